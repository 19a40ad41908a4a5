package com.drarovel.all_in_one.legacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.activities.ModuleSelectionScreen;
import com.sam.placer.PlaceHolderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Issue 15, J16: the legacy module selection names the rider's place and opens the legacy taxi home. */
@RunWith(RobolectricTestRunner.class)
public class ModuleSelectionTest {
    @Rule
    public BackendRule backend = new BackendRule("--legacy-taxi-home");

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Screens the test opened are closed after it, so that none stays subscribed to the event bus. */
    @After
    public void screensClosed() {
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
            }
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @Test
    public void showsTheRidersAddressAndTheTaxiTileOpensTheLegacyHome() throws Exception {
        SessionManager session = backend.configuredSession();
        session.createLoginSession("7", "Sam", "Lee", "sam@example.com", "", "791234567", "+962", "null", "1", "1", "1",
                "1", "", "JOD", "0", "0");
        session.setAccessToken(backend.register("first_name=Sam&last_name=Lee&phone=791234567"));
        session.makUserLoggedIn();
        BackendRule.deviceAt(31.95, 35.91);
        // as the legacy login opens it when the configuration offers more than one segment
        ModuleSelectionScreen modules = open(ModuleSelectionScreen.class, null);
        TextView place = modules.findViewById(R.id.tvLocation);
        String expected = new JSONObject(backend.post("user/getGoogleAddress/31.95,35.91", ""))
                .getJSONArray("results").getJSONObject(0).getString("formatted_address");
        BackendRule.waitFor(() -> expected.contentEquals(place.getText()));
        assertEquals(expected, place.getText().toString());
        View taxi = LegacyTaxiHomeTest.row(modules.findViewById(R.id.modulePlaceholder), 0);
        assertEquals("Taxi", ((TextView) taxi.findViewById(R.id.tv_heading)).getText().toString());
        taxi.findViewById(R.id.root).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(modules).getNextStartedActivity().getComponent().getClassName());
    }
}
