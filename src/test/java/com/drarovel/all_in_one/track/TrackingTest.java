package com.drarovel.all_in_one.track;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J29: the tracking screen shows the booking its BOOKING_ID names, as the backend stand-in keeps it. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void showsTheBookedRide() throws Exception {
        backend.session().setAccessToken("rider");
        String checkout = backend.postJson("api/user/checkout", "pick_up_location=Rainbow+Street&drop_location="
                + "%5B%7B%22stop%22%3A1%2C%22drop_location%22%3A%22Mecca+Mall%22%7D%5D", "rider").getJSONObject("data").getString("id");
        String booking = backend.postJson("api/user/confirm", "checkout=" + checkout + "&segment_id=1", "rider")
                .getJSONObject("data").getString("id");
        backend.post("standin/accept", "booking_id=" + booking);
        JSONObject driver = backend.postJson("api/user/booking/history/detail", "booking_id=" + booking, "rider")
                .getJSONObject("data").getJSONObject("holder_driver").getJSONObject("data");

        TrackingActivity tracking = Robolectric.buildActivity(TrackingActivity.class,
                new Intent().putExtra("BOOKING_ID", booking)).setup().get();
        TextView name = tracking.findViewById(R.id.driver_name);
        BackendRule.waitFor(() -> name.getText().length() > 0);
        assertEquals(driver.getString("highlighted_text"), "" + name.getText());
        assertEquals("Mecca Mall", "" + ((TextView) tracking.findViewById(R.id.location_name)).getText());
    }
}
