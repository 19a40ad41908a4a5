package com.drarovel.all_in_one.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 17, item 2: a OneSignal push reaches the listeners MyApplication registers, and so OneSignalServiceClass. */
@RunWith(RobolectricTestRunner.class)
public class OneSignalPushTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void arrivedRideOpensTrackingAndAnOpenedLogoutEndsTheSession() throws Exception {
        SessionManager session = backend.configuredSession();
        session.makUserLoggedIn();
        Constants.IS_TRACING_ACTIVITY_OPEN = false;
        JSONObject ride = new JSONObject().put("segment_type", "TAXI").put("notification_type", "ACCEPT_BOOKING")
                .put("segment_data", new JSONObject().put("booking_id", "77"));
        OneSignal.receive("Ride", "Your driver is near", ride);

        NotificationManager tray = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent opens = shadowOf(shadowOf(tray).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(TrackingActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("77", opens.getStringExtra("BOOKING_ID"));
        assertEquals(1, shadowOf(tray).size());

        OneSignal.open("Account", "Signed out", new JSONObject().put("segment_type", "LOGOUT"), null);
        assertFalse(session.isLoggedIn());
    }
}
