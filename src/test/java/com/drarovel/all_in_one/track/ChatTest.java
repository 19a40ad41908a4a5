/*
 * Covers the rider's chat with the driver, opened the way a rider reaches it: from the tracking
 * screen's chat button, for a ride that TrackingTest.acceptedRide books and accepts. Sent lines
 * are checked in the placeholder list and on the backend's chat endpoint. A driver's reply is
 * fetched from the backend's standin/driver-message endpoint and handed to
 * MyFirebaseMessagingService as a RemoteMessage. The other tests cover an all-blank message and a
 * send that fails.
 */
package com.drarovel.all_in_one.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.ChatActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.firebase.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sam.placer.PlaceHolderView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat with the driver, opened from tracking; the driver's answers arrive by push. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** The host does not pause the screens a test leaves open: the tracking screen's open flag is set back. */
    @After
    public void trackingClosed() {
        Constants.IS_TRACING_ACTIVITY_OPEN = false;
    }

    private ChatActivity openFromTracking(String booking) throws Exception {
        TrackingActivity tracking = Robolectric.buildActivity(TrackingActivity.class, new Intent().putExtra("BOOKING_ID", booking)).setup().get();
        // The chat button is pressed only once the tracking status text is non-empty, so the chat
        // intent comes from a loaded screen.
        BackendRule.waitFor(() -> ((TextView) tracking.findViewById(R.id.status)).getText().length() > 0);
        tracking.findViewById(R.id.chat_btn).performClick();
        Intent chat = shadowOf(tracking).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Robolectric records the started intent without starting it, so the chat screen is built
        // from that intent.
        return Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
    }

    private JSONArray lines(String booking) throws Exception {
        // The backend's own record of the booking's chat, read with the rider token, independent
        // of what the screen shows.
        return backend.postJson("api/user/chat", "booking_id=" + booking, "rider").getJSONObject("data").getJSONArray("chat");
    }

    @Test
    public void writesToTheDriverAndReadsTheAnswer() throws Exception {
        SessionManager session = backend.session();
        session.setAccessToken("rider");
        session.makUserLoggedIn();
        String booking = TrackingTest.acceptedRide(backend, "rider");
        ChatActivity chat = openFromTracking(booking);
        // The name the chat must show is taken from the booking detail's holder_driver
        // highlighted_text rather than written into the test.
        String driver = backend.postJson("api/user/booking/history/detail", "booking_id=" + booking, "rider")
                .getJSONObject("data").getJSONObject("holder_driver").getJSONObject("data").getString("highlighted_text");
        assertEquals(driver, "" + ((TextView) chat.findViewById(R.id.driverNameTxt)).getText());
        assertEquals("Driver on the way", "" + ((TextView) chat.findViewById(R.id.driverRidingStatus)).getText());
        PlaceHolderView list = chat.findViewById(R.id.placeholder);

        ((EditText) chat.findViewById(R.id.messageEdt)).setText("I am at the gate");
        chat.findViewById(R.id.sendBtn).performClick();
        // One view resolver per chat line: after the send the list holds exactly one, and the
        // backend has stored the same text.
        BackendRule.waitFor(() -> list.getViewResolverCount() == 1);
        assertEquals("I am at the gate", lines(booking).getJSONObject(0).getString("message"));

        // The endpoint stores the driver's reply and returns the push payload; its data string
        // goes into the RemoteMessage bundle under "data".
        String push = backend.postJson("standin/driver-message", "booking_id=" + booking + "&message=Coming", null)
                .getJSONObject("data").getJSONObject("push").getString("data");
        Bundle data = new Bundle();
        data.putString("data", push);
        // onMessageReceived is called directly on a set-up service instead of going through the
        // manifest route FcmPushTest uses.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        BackendRule.waitFor(() -> list.getViewResolverCount() == 2);
        assertEquals(2, list.getViewResolverCount());

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The reply also posts a notification whose tap reopens the chat with the current status
        // and an empty driver image.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("Driver on the way", opens.getStringExtra("STATUS"));
        assertEquals("", opens.getStringExtra("DRIVER_IMAGE"));
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        backend.session().setAccessToken("rider");
        String booking = TrackingTest.acceptedRide(backend, "rider");
        ChatActivity chat = openFromTracking(booking);
        ((EditText) chat.findViewById(R.id.messageEdt)).setText("   ");
        // A message of spaces only leaves the button enabled and stores no line on the backend.
        chat.findViewById(R.id.sendBtn).performClick();
        assertTrue(chat.findViewById(R.id.sendBtn).isEnabled());
        assertEquals(0, lines(booking).length());
    }

    @Test
    public void aFailedSendLetsTheUserSendAgain() throws Exception {
        backend.session().setAccessToken("rider");
        // The booking id matches nothing on the backend, so the send fails; the button is disabled
        // while the request runs and enabled again afterwards.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("BOOKING_ID", "no-such-booking")).setup().get();
        ((EditText) chat.findViewById(R.id.messageEdt)).setText("Hello");
        chat.findViewById(R.id.sendBtn).performClick();
        assertFalse(chat.findViewById(R.id.sendBtn).isEnabled());
        BackendRule.waitFor(() -> chat.findViewById(R.id.sendBtn).isEnabled());
        assertTrue(chat.findViewById(R.id.sendBtn).isEnabled());
    }
}
