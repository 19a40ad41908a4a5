/*
 * Feeds pushes through OneSignal.receive and OneSignal.open and checks what the app's listeners
 * post and start. One test walks a received ride, then opened promotion, order and logout pushes
 * in that order. The tray is cleared between steps so that each shown() check reads only the
 * latest notification.
 */
package com.drarovel.all_in_one.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A OneSignal push reaches the listeners MyApplication registers, and so OneSignalServiceClass. */
@RunWith(RobolectricTestRunner.class)
public class OneSignalPushTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** What tapping the one notification shown starts. */
    private static Intent shown(NotificationManager tray) {
        // Fails unless exactly one notification is in the tray, so a leftover from an earlier push
        // can never be read by mistake.
        assertEquals(1, shadowOf(tray).size());
        return shadowOf(shadowOf(tray).getAllNotifications().get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void arrivedRideOpensTrackingAndAnOpenedLogoutEndsTheSession() throws Exception {
        backend.signedInRiderAt(31.95, 35.91);
        SessionManager session = backend.session();
        Constants.IS_TRACING_ACTIVITY_OPEN = false;
        JSONObject ride = new JSONObject().put("segment_type", "TAXI").put("notification_type", "ACCEPT_BOOKING")
                .put("segment_data", new JSONObject().put("booking_id", "77"));
        // receive is a push arriving while the app runs; it must post a notification whose tap
        // opens tracking for booking 77.
        OneSignal.receive("Ride", "Your driver is near", ride);

        NotificationManager tray = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent opens = shadowOf(shadowOf(tray).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(TrackingActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("77", opens.getStringExtra("BOOKING_ID"));
        assertEquals(1, shadowOf(tray).size());

        // Tapped while the app is not running, an opened promotion's notification opens the home
        // on its notifications; an order's goes through the router to the home, which takes it without a crash.
        tray.cancelAll();
        OneSignal.open("Offer", "A ride for less", new JSONObject().put("segment_type", "NOTIFICATION")
                .put("notification_type", "PROMOTION_NOTIFICATION").put("segment_data", new JSONObject()), null);
        // The home is opened from the intent the tapped promotion posted; it starts the
        // notifications screen only after loading, hence the polling.
        NewTaxiHomeActivity home = backend.open(NewTaxiHomeActivity.class, shown(tray));
        Intent[] started = new Intent[1];
        BackendRule.waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(NotificationActivity.class.getName(), started[0].getComponent().getClassName());
        // Cleared again so shown() sees only the order's notification.
        tray.cancelAll();
        OneSignal.open("Order", "Your order is on its way", new JSONObject().put("segment_type", "FOOD").put("notification_type", "ORDER_STATUS")
                .put("segment_data", new JSONObject().put("order_id", "41").put("order_status", "3").put("type", "1")), null);
        assertEquals(MultiHomeScreenActivity.class.getName(), shown(tray).getComponent().getClassName());
        // The router, opened with the order's intent, passes it on to the taxi home with a
        // notification extra of "1".
        Intent routed = BackendRule.waitForStartedActivity(backend.open(MultiHomeScreenActivity.class, shown(tray)));
        assertEquals("1", routed.getStringExtra("notification"));
        NewTaxiHomeActivity orderHome = backend.open(NewTaxiHomeActivity.class, routed);
        // Once the home has handled the order it removes the notification extra from its intent;
        // waiting for that shows the order was taken without failing.
        BackendRule.waitFor(() -> !orderHome.getIntent().hasExtra("notification"));
        assertFalse(orderHome.getIntent().hasExtra("notification"));

        // A LOGOUT segment needs no notification type or segment data; opening it signs the
        // session out.
        OneSignal.open("Account", "Signed out", new JSONObject().put("segment_type", "LOGOUT"), null);
        assertFalse(session.isLoggedIn());
    }
}
