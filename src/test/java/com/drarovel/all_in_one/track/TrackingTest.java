/*
 * Drives the taxi tracking screens under Robolectric against the BackendRule server. acceptedRide
 * books a ride over HTTP and has a driver accept it. track opens TrackingActivity for that booking
 * and blocks until the driver name and status are filled. driverStep moves the driver on by one
 * step and feeds the returned push into MyFirebaseMessagingService, so the open screen reacts. The
 * tests then check the screen's text views, the map's single driver marker, the QR dialog's bitmap
 * and the booking status the server reports. Constants.IS_TRACING_ACTIVITY_OPEN is static state
 * shared across tests, and the @After hook resets it after each one.
 */
package com.drarovel.all_in_one.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.drarovel.all_in_one.multiService.ui.placepicker.NewPlacePickerActivity;
import com.drarovel.all_in_one.taxi.activities.FareActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivityOldTaxiDesign;
import com.drarovel.all_in_one.taxi.firebase.MyFirebaseMessagingService;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.RemoteMessage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tracking screen follows the booking its BOOKING_ID names as the stand-in driver moves it on. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    /**
     * Each test gets its own rule. The static helpers take the rule as a parameter, so
     * TripHistoryTest can reuse acceptedRide with its own rule.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** The host does not pause the screens a test leaves open: the tracking screen's open flag is set back. */
    @After
    public void trackingClosed() {
        // The static field keeps its value between tests run in the same class loader, so without
        // this reset the next test would start with the flag still set.
        Constants.IS_TRACING_ACTIVITY_OPEN = false;
    }

    /** A ride of token's user from Rainbow Street to Mecca Mall that a driver has accepted; its booking id. */
    static String acceptedRide(BackendRule backend, String token) throws Exception {
        // Checkout takes the pickup as plain form fields and the drop-offs as a URL-encoded JSON
        // array of stops. Its single stop is the Mecca Mall drop that the tracking screen later
        // shows. The data.id returned here is the checkout id, not yet a booking.
        String checkout = backend.postJson("api/user/checkout", "pick_up_location=Rainbow+Street&pickup_latitude=31.95&pickup_longitude=35.92"
                + "&drop_location=%5B%7B%22stop%22%3A1%2C%22drop_location%22%3A%22Mecca+Mall%22%2C%22drop_latitude%22%3A31.97"
                + "%2C%22drop_longitude%22%3A35.87%7D%5D", token).getJSONObject("data").getString("id");
        // Confirming the checkout with segment 1 creates the booking, whose own id is what every
        // later call and the BOOKING_ID extra use.
        String booking = backend.postJson("api/user/confirm", "checkout=" + checkout + "&segment_id=1", token)
                .getJSONObject("data").getString("id");
        // The acceptance is requested directly from the server, so the booking is already accepted
        // before any screen opens it.
        backend.post("standin/accept", "booking_id=" + booking);
        return booking;
    }

    /** The stand-in driver's next step, its push handed to the app's push handler as the host would; the step's answer. */
    static JSONObject driverStep(BackendRule backend, String booking) throws Exception {
        // A null token posts without the user's access token. The reply's data holds the driver's
        // new coordinates and the push to deliver.
        JSONObject step = backend.postJson("standin/driver-step", "booking_id=" + booking, null).getJSONObject("data");
        Bundle bundle = new Bundle();
        // Only the push's data string is copied, under the key "data", so the service finds it in
        // the message's data map as a real push would carry it.
        bundle.putString("data", step.getJSONObject("push").getString("data"));
        // setupService creates the service through its lifecycle, so each step is handled by a
        // fresh instance.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        return step;
    }

    private TrackingActivity track(String booking) throws Exception {
        TrackingActivity tracking = backend.open(TrackingActivity.class, new Intent().putExtra("BOOKING_ID", booking));
        // Both texts must be non-empty, which shows the booking details have loaded before a test
        // reads or clicks anything.
        BackendRule.waitFor(() -> text(tracking, R.id.driver_name).length() > 0 && text(tracking, R.id.status).length() > 0);
        return tracking;
    }

    private static String text(android.app.Activity activity, int id) {
        // Prefixing with "" turns any CharSequence into a String for equals checks, and turns a
        // null text into "null" instead of throwing.
        return "" + ((TextView) activity.findViewById(id)).getText();
    }

    @Test
    public void followsTheRideToTheFare() throws Exception {
        backend.session().setAccessToken("rider");
        String booking = acceptedRide(backend, "rider");
        JSONObject driver = backend.postJson("api/user/booking/history/detail", "booking_id=" + booking, "rider")
                .getJSONObject("data").getJSONObject("holder_driver").getJSONObject("data");
        TrackingActivity tracking = track(booking);
        // A one-element array lets the callback lambda store the map, since a lambda may only
        // capture effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) tracking.getSupportFragmentManager().findFragmentById(R.id.map_frag_main)).getMapAsync(m -> map[0] = m);
        // Waits for the map callback and for exactly one marker, the driver's. Index 0 below
        // relies on that single marker.
        BackendRule.waitFor(() -> map[0] != null && map[0].markers.size() == 1);
        assertEquals(driver.getString("highlighted_text"), text(tracking, R.id.driver_name));
        assertEquals("Mecca Mall", text(tracking, R.id.location_name));
        assertEquals("Driver on the way", text(tracking, R.id.status));
        // The position before any step is kept to prove that the next step really moves the
        // marker.
        LatLng approaching = map[0].markers.get(0).getPosition();

        // First step: the driver arrives. The marker must then sit at exactly the latitude the
        // step reported, within 1e-9.
        JSONObject arrived = driverStep(backend, booking);
        BackendRule.waitFor(() -> text(tracking, R.id.status).equals("Driver has arrived"));
        assertEquals("Driver has arrived", text(tracking, R.id.status));
        assertEquals(arrived.getDouble("driver_latitude"), map[0].markers.get(0).getPosition().latitude, 1e-9);
        // This asserts a change from the approach position, so a marker that is never updated
        // fails here.
        assertNotEquals(approaching.latitude, map[0].markers.get(0).getPosition().latitude, 1e-9);

        // Second step: the ride starts. The marker now follows the step's longitude.
        JSONObject started = driverStep(backend, booking);
        BackendRule.waitFor(() -> text(tracking, R.id.status).equals("Ride started"));
        assertEquals(started.getDouble("driver_longitude"), map[0].markers.get(0).getPosition().longitude, 1e-9);

        // Third step ends the ride. The screen is then expected to start FareActivity for the same
        // booking rather than show another status.
        driverStep(backend, booking);
        Intent fare = BackendRule.waitForStartedActivity(tracking);
        assertEquals(FareActivity.class.getName(), fare.getComponent().getClassName());
        assertEquals(booking, fare.getStringExtra("BOOKING_ID"));
    }

    @Test
    public void changesTheDestination() throws Exception {
        backend.session().setAccessToken("rider");
        TrackingActivity tracking = track(acceptedRide(backend, "rider"));
        // The destination button starts the place picker for a result. The test answers with a
        // result directly instead of running the picker.
        tracking.findViewById(R.id.destination_btn).performClick();
        Intent picker = shadowOf(tracking).getNextStartedActivityForResult().intent;
        assertEquals(NewPlacePickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picked latitude and longitude travel as String extras, not doubles.
        shadowOf(tracking).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("ADDRESS_NAME", "City Mall").putExtra("LATITUDE", "31.98").putExtra("LONGITUDE", "35.83"));
        BackendRule.waitFor(() -> text(tracking, R.id.location_name).equals("City Mall"));
        assertEquals("City Mall", text(tracking, R.id.location_name));
    }

    @Test
    public void qrButtonShowsTheBookingIdAsAQrCode() throws Exception {
        backend.session().setAccessToken("rider");
        String booking = acceptedRide(backend, "rider");
        // Both tracking designs use the same qr_code_btn and iv_QrCode ids, so one loop checks
        // each of them.
        for (Class<? extends Activity> screen : Arrays.asList(TrackingActivity.class, TrackingActivityOldTaxiDesign.class)) {
            Activity tracking = backend.open(screen, new Intent().putExtra("BOOKING_ID", booking));
            // Keeping the latest dialog from before the click proves that the click opened a new
            // dialog rather than leaving an earlier one on top.
            Dialog before = ShadowDialog.getLatestDialog();
            tracking.findViewById(R.id.qr_code_btn).performClick();
            Dialog qr = ShadowDialog.getLatestDialog();
            assertNotSame(before, qr);
            Bitmap image = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_QrCode)).getDrawable()).getBitmap();
            // RGBLuminanceSource takes packed ARGB ints, so the pixels are copied with a stride
            // equal to the width. Decoding the QR code must give back exactly the booking id.
            int[] pixels = new int[image.getWidth() * image.getHeight()];
            image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
            BinaryBitmap code = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
            assertEquals(booking, new QRCodeReader().decode(code).getText());
        }
    }

    @Test
    public void cancelsOnlyWithAChosenReason() throws Exception {
        backend.session().setAccessToken("rider");
        String booking = acceptedRide(backend, "rider");
        TrackingActivity tracking = track(booking);
        // First attempt: the positive button is pressed with no reason selected.
        tracking.findViewById(R.id.cancel_ride).performClick();
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        reasons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal comes as a toast, and the server's status for the booking stays at "1002".
        assertEquals(tracking.getString(R.string.select_cancel_reason), ShadowToast.getTextOfLatestToast());
        assertEquals("1002", backend.postJson("api/user/booking/tracking", "booking_id=" + booking, "rider").getJSONObject("data").getString("booking_status"));

        tracking.findViewById(R.id.cancel_ride).performClick();
        // A second click builds a new dialog. Waiting until it differs from the first keeps the
        // test from acting on the stale dialog.
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() != reasons);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick(1) selects the second reason. With a reason chosen, the positive button
        // cancels: the screen finishes and the server status becomes "1006".
        shadowOf(again.getListView()).performItemClick(1);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(tracking::isFinishing);
        assertTrue(tracking.isFinishing());
        assertEquals("1006", backend.postJson("api/user/booking/tracking", "booking_id=" + booking, "rider").getJSONObject("data").getString("booking_status"));
    }
}
