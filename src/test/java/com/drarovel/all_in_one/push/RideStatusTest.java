/*
 * Puts PickUpLocationActivity in the state of searching for a driver for booking 1001, then sends
 * an ACCEPT_BOOKING status either as an FCM push through FcmPushTest.deliver or as a broadcast to
 * MyBroadcastReceiver. Both paths must end the same way: the screen starts tracking for that
 * booking and finishes. Setup order matters: the session, the device location and a new event bus
 * must all be in place before the screen is built, and the screen is paused and stopped after each
 * test.
 */
package com.drarovel.all_in_one.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.drarovel.all_in_one.taxi.utils.MyBroadcastReceiver;
import com.drarovel.all_in_one.taxiNewDesigns.pickUpLocation.PickUpLocationActivity;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.HashMap;

/** The pick-up screen searching for a driver opens the tracking when the ride status comes by push or by the relay. */
@RunWith(RobolectricTestRunner.class)
public class RideStatusTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<PickUpLocationActivity> screen;
    private PickUpLocationActivity pickUp;

    /** The rider at Amman confirms the pickup of a ride now; the screen searches for booking 1001. */
    @Before
    public void searching() throws Exception {
        SessionManager session = backend.configuredSession();
        // createLoginSession takes the profile fields in this order; the session is then marked
        // logged in and given a token the backend issued on register.
        session.createLoginSession("7", "Sam", "Lee", "sam@example.com", "", "791234567", "+962", "null", "1", "1", "1",
                "1", "", "JOD", "0", "0");
        session.makUserLoggedIn();
        session.setAccessToken(backend.register("first_name=Sam&last_name=Lee&phone=791234567"));
        session.setLocation("31.95", "35.91");
        // The device location matches the session's, so the screen's address lookup resolves to
        // the expected city.
        BackendRule.deviceAt(31.95, 35.91);
        Constants.IS_TRACING_ACTIVITY_OPEN = false;
        // A device starts each run in a new process: screens of earlier tests, never stopped here, would still
        // be subscribed to the default bus and take the status first.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Setting the static default instance to null makes the next EventBus.getDefault build a
        // new bus with no subscribers.
        bus.set(null, null);
        // The empty later date and time go with a ride booked now; the screen reads these extras
        // when it is set up.
        screen = Robolectric.buildActivity(PickUpLocationActivity.class, new Intent(app, PickUpLocationActivity.class)
                .putExtra("BOOKING_TYPE", "1").putExtra("LATERDATE", "").putExtra("LATERTIME", "").putExtra("PICK_LAT", "31.95")
                .putExtra("PICK_LNG", "35.91").putExtra("CHECKOUT_ID", "").putExtra("hashMap", new HashMap<String, String>())).setup();
        pickUp = screen.get();
        TextView address = pickUp.findViewById(R.id.drop_address_txt);
        // The address text is filled from a lookup, so the confirm click waits until it ends with
        // the city.
        BackendRule.waitFor(() -> address.getText().toString().endsWith(", Amman"));
        pickUp.findViewById(R.id.select_loaction).performClick();
        // The confirmed booking's answer swaps the address sheet for the search card.
        BackendRule.waitFor(() -> pickUp.findViewById(R.id.rlDesBottomSheet).getVisibility() == View.GONE);
        assertEquals(View.GONE, pickUp.findViewById(R.id.rlDesBottomSheet).getVisibility());
    }

    @After
    public void leave() {
        // Stopped here so this test's screen does not stay around for the next test.
        screen.pause().stop();
    }

    private void opensTheTrackingOfTheBooking() throws InterruptedException {
        // Waits for the screen to start an activity, then requires tracking for booking 1001 and
        // the pick-up screen finishing.
        Intent tracking = BackendRule.waitForStartedActivity(pickUp);
        assertEquals(TrackingActivity.class.getName(), tracking.getComponent().getClassName());
        assertEquals("1001", tracking.getStringExtra("BOOKING_ID"));
        assertTrue(pickUp.isFinishing());
    }

    @Test
    public void acceptedByPush() throws Exception {
        FcmPushTest.deliver(new Intent().putExtra("data", new JSONObject().put("title", "Ride").put("message", "Accepted")
                .put("segment_type", "TAXI").put("notification_type", "ACCEPT_BOOKING")
                .put("segment_data", new JSONObject().put("booking_id", "1001")).toString()));
        opensTheTrackingOfTheBooking();
    }

    @Test
    public void acceptedByTheRelayedBroadcast() throws Exception {
        // An explicit broadcast to the receiver class, carrying the status and ride id under its
        // own extra names instead of the push's JSON.
        app.sendBroadcast(new Intent().setClassName(app, MyBroadcastReceiver.class.getName())
                .putExtra("ride_status", "ACCEPT_BOOKING").putExtra("ride_id", "1001"));
        opensTheTrackingOfTheBooking();
    }
}
