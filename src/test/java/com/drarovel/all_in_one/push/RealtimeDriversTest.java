package com.drarovel.all_in_one.push;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import com.drarovel.all_in_one.BackendRule;
import com.ixromex.ats_sdk.ATS;
import com.ixromex.ats_sdk.LocationEventListener;
import com.ixromex.ats_sdk.SocketCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Issue 17, item 4: the realtime location SDK, as the legacy homes call it (connect, listen to
 * "area@@service@@vehicle@@1@@1@@2" at the map centre, stop), reports the backend's drivers near the point.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeDriversTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private final List<String> events = new ArrayList<>();

    @After
    public void noServer() {
        System.clearProperty("ats.serverURL");
    }

    private SocketCallback record(String what) {
        return new SocketCallback() {
            @Override
            public void onSuccess(String message) {
                events.add(what);
            }

            @Override
            public void onFailed(String message) {
                events.add("failed " + message);
            }
        };
    }

    private final LocationEventListener drivers = new LocationEventListener() {
        @Override
        public void onAdd(Location location, String key) {
            events.add("add " + key + " " + location.getLatitude() + "," + location.getLongitude());
        }

        @Override
        public void onChange(Location location, String key) {
            events.add("change " + key);
        }

        @Override
        public void onRemove(Location location, String key) {
            events.add("remove " + key);
        }

        @Override
        public void onSuccess(String message) {
        }

        @Override
        public void onFailed(String message) {
            events.add("failed " + message);
        }
    };

    @Test
    public void listenedTagReportsTheDriversNearItsPointUntilStopped() throws Exception {
        System.setProperty("ats.serverURL", backend.url);
        ATS.connect(record("connected"));
        BackendRule.waitFor(() -> events.contains("connected"));
        ATS.listen("1@@1@@1@@1@@1@@2", 31.95, 35.91, "YOUR_CHANNEL_SECRET", drivers);
        BackendRule.waitFor(() -> events.size() == 4);
        List<String> expected = new ArrayList<>();
        expected.add("connected");
        JSONArray near = backend.postJson("api/user/homescree/driver", "latitude=31.95&longitude=35.91", null)
                .getJSONObject("data").getJSONArray("response_data");
        for (int i = 0; i < near.length(); i++) {
            JSONObject driver = near.getJSONObject(i);
            expected.add("add " + driver.getInt("id") + " " + driver.getDouble("current_latitude") + "," + driver.getDouble("current_longitude"));
        }
        assertEquals(expected, events);

        events.clear();
        ATS.listen("1@@1@@1@@1@@1@@2", 25.0, 35.91, "YOUR_CHANNEL_SECRET", drivers);
        BackendRule.waitFor(() -> events.size() == 3);
        assertEquals(List.of("remove 1", "remove 2", "remove 3"), events);

        events.clear();
        ATS.stopListening(record("stopped"));
        BackendRule.waitFor(() -> events.contains("stopped"));
        assertEquals(List.of("stopped"), events);
    }
}
