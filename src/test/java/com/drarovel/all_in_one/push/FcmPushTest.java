/*
 * Drives the app's FCM handling through the same entry Play services uses: the service the
 * manifest registers for MESSAGING_EVENT is resolved, built by Robolectric and handed the event in
 * onStartCommand. push builds the server's JSON payload, deliver marks it as a MESSAGING_EVENT,
 * and start resolves and runs the service; RideStatusTest reuses deliver. Each test then reads
 * notification id 0 from the shadow NotificationManager and checks which activity its tap would
 * start, with which extras. The signed-in session and the tracking flag set before each test are
 * the state the routing reads.
 */
package com.drarovel.all_in_one.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.ChatActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each FCM push family, delivered as Google Play services does, routes as the service writes. */
@RunWith(RobolectricTestRunner.class)
public class FcmPushTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private SessionManager session;

    /**
     * Every test starts signed in with a token. The tracking flag is a static field shared by all
     * tests in the process, so it is set back to false here instead of keeping whatever the
     * previous test left.
     */
    @Before
    public void signedIn() {
        session = new SessionManager(app);
        session.makUserLoggedIn();
        session.setAccessToken("rider");
        Constants.IS_TRACING_ACTIVITY_OPEN = false;
    }

    /** The host's part: Play services starts the service the manifest names for MESSAGING_EVENT with the event. */
    @SuppressWarnings("unchecked")
    static void start(Intent event) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent filter = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // resolveService finds the service this package declares for the action, and its class is
        // loaded by name, so the test follows whatever the manifest registers.
        ResolveInfo service = app.getPackageManager().resolveService(filter, 0);
        // create runs onCreate first; startCommand(0, 1) then passes the event with no flags and
        // start id 1, as a started-service command.
        Robolectric.buildService((Class<? extends Service>) Class.forName(service.serviceInfo.name), event).create().startCommand(0, 1);
    }

    /** A push: its data as the extras of MESSAGING_EVENT. */
    static void deliver(Intent push) throws Exception {
        // setAction leaves the push's extras as they are, so the data arrives exactly as it was
        // put.
        start(push.setAction("com.google.firebase.MESSAGING_EVENT"));
    }

    /** A push of the server's shape: the notification as JSON under "data". */
    static void push(String segment, String type, String segmentData) throws Exception {
        // The whole notification is one JSON string under the "data" extra; segment_data is parsed
        // from the given text first, so a malformed segmentData throws JSONException before
        // anything is delivered.
        deliver(new Intent().putExtra("data", new JSONObject().put("title", "Ride").put("message", "Your driver is near")
                .put("segment_type", segment).put("notification_type", type)
                .put("segment_data", new JSONObject(segmentData)).toString()));
    }

    /**
     * Only id 0 is read; the no-data test expects null here when nothing was posted.
     */
    private Notification shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    private Intent opens() {
        // The shadow of the PendingIntent keeps the Intent it wraps, which is what a tap would
        // start.
        return shadowOf(shown().contentIntent).getSavedIntent();
    }

    private String text() {
        // Concatenating with "" turns a missing text into "null" instead of throwing.
        return "" + shown().extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    @Test
    public void rideAcceptedOpensTheTrackingOfItsBooking() throws Exception {
        // For TAXI/ACCEPT_BOOKING the booking_id 77 in segment_data must arrive as the tracking
        // screen's BOOKING_ID, and the push's message must become the text.
        push("TAXI", "ACCEPT_BOOKING", "{\"booking_id\": \"77\"}");
        assertEquals("Your driver is near", text());
        assertEquals(TrackingActivity.class.getName(), opens().getComponent().getClassName());
        assertEquals("77", opens().getStringExtra("BOOKING_ID"));
    }

    @Test
    public void chatMessageOpensTheChatWithItsDriver() throws Exception {
        // A chat push shows the chat line rather than the push's own message, and passes the
        // sender's username and the booking to the chat screen.
        push("TAXI", "CHAT", "{\"booking_id\": \"77\", \"message\": \"I am at the gate\", \"username\": \"Karim\"}");
        assertEquals("I am at the gate", text());
        assertEquals(ChatActivity.class.getName(), opens().getComponent().getClassName());
        assertEquals("Karim", opens().getStringExtra("DRIVER_NAME"));
        assertEquals("77", opens().getStringExtra("BOOKING_ID"));
    }

    @Test
    public void walletUpdateOpensTheWalletEvenSignedOut() throws Exception {
        // Signing out first shows that the wallet route does not depend on a session.
        session.logoutUser();
        push("WALLET_UPDATE", "WALLET_UPDATE", "{}");
        assertEquals(WalletActivity.class.getName(), opens().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheSplash() throws Exception {
        // The push itself clears the session: the logged-in flag drops and the token reads back
        // empty.
        push("TAXI", "LOGOUT", "{}");
        assertFalse(session.isLoggedIn());
        assertEquals("", session.getAccessToken());
        assertEquals(MultiServiceSplashScreen.class.getName(), opens().getComponent().getClassName());
    }

    /** Tapped while the app is not running, it goes through the router to the taxi home. */
    @Test
    public void promotionOpensTheHomeOnItsNotifications() throws Exception {
        backend.signedInRiderAt(31.95, 35.91);
        push("NOTIFICATION", "PROMOTION_NOTIFICATION", "{}");
        assertEquals(MultiHomeScreenActivity.class.getName(), opens().getComponent().getClassName());
        assertEquals("NOTIFICATION", opens().getStringExtra("segment_type"));
        MultiHomeScreenActivity router = backend.open(MultiHomeScreenActivity.class, opens());
        Intent home = BackendRule.waitForStartedActivity(router);
        assertEquals(NewTaxiHomeActivity.class.getName(), home.getComponent().getClassName());
        // Tapped while the router is open, the tap comes to its onNewIntent, which opens the notifications itself.
        router.onNewIntent(opens());
        assertEquals(NotificationActivity.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
        // The home starts the notifications screen only after its own loading, so the test polls
        // for the started activity.
        NewTaxiHomeActivity taxiHome = backend.open(NewTaxiHomeActivity.class, home);
        Intent[] started = new Intent[1];
        BackendRule.waitFor(() -> (started[0] = shadowOf(taxiHome).getNextStartedActivity()) != null);
        assertEquals(NotificationActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void deliveryAtDropOpensTrackingEvenWhileTrackingIsOpen() throws Exception {
        // Even with tracking marked open, a delivery that reached the drop posts a notification
        // that opens tracking for booking 91.
        Constants.IS_TRACING_ACTIVITY_OPEN = true;
        push("DELIVERY", "REACH_AT_DROP", "{\"booking_id\": \"91\"}");
        assertEquals(TrackingActivity.class.getName(), opens().getComponent().getClassName());
        assertEquals("91", opens().getStringExtra("BOOKING_ID"));
    }

    @Test
    public void newTokenIsKeptForTheServer() throws Exception {
        // A NEW_TOKEN event goes through the same service; afterwards AppUtils must report its
        // token.
        start(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-2"));
        assertEquals("fcm-token-2", AppUtils.getFireBaseToken(app));
    }

    @Test
    public void pushWithoutDataShowsNothing() throws Exception {
        // An event with no data extra posts nothing and, unlike the logout push, leaves the
        // session signed in.
        deliver(new Intent());
        assertEquals(null, shown());
        assertTrue(session.isLoggedIn());
    }
}
