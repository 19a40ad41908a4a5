/*
 * Tests stops, saved places and unpaid dues on the legacy taxi home. A rider is signed in at the
 * same point before each test, and the token is kept for building an unpaid ride directly on the
 * backend. The helpers feed place-picker results into the stops screen as if the picker had
 * returned, and check the checkout map's route lines against given coordinates. Each test goes
 * from the home to the screen it starts, takes that intent, opens the screen with backend.open,
 * and passes results back with receiveResult.
 */
package com.drarovel.all_in_one.legacy;

import static com.drarovel.all_in_one.legacy.LegacyTaxiHomeTest.dropAt;
import static com.drarovel.all_in_one.legacy.LegacyTaxiHomeTest.openHome;
import static com.drarovel.all_in_one.legacy.LegacyTaxiHomeTest.row;
import static com.drarovel.all_in_one.legacy.LegacyTaxiHomeTest.vehicles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.delivery.AddStopsDelivery;
import com.drarovel.all_in_one.taxi.activities.CheckOutActivity;
import com.drarovel.all_in_one.taxi.activities.FareActivity;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.activities.PlacePickerOldTaxiDesign;
import com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.sam.placer.PlaceHolderView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Stops, favourite home/work and outstanding dues on the legacy taxi home. */
@RunWith(RobolectricTestRunner.class)
public class LegacyStopsPlacesDuesTest {
    @Rule
    public BackendRule backend = new BackendRule("--legacy-taxi-home");

    /**
     * The signed-in rider's token, used by unpaidRide so the backend ride belongs to the same
     * account the home shows.
     */
    private String token;

    @Before
    public void signedIn() throws Exception {
        token = backend.signedInRiderAt(31.95, 35.91);
    }

    /** Adds a stop on the stops screen through the place picker it opens. */
    private static void addStop(AddStopsDelivery stops, String name, double lat, double lng) throws Exception {
        PlaceHolderView rows = stops.findViewById(R.id.add_location);
        // The row count before the stop is kept, so the wait below ends only once this stop has
        // been added. A stop that gets refused would leave the wait unmet.
        int before = rows.getAdapter().getItemCount();
        stops.findViewById(R.id.drop_fav_image).performClick();
        // The picker is not run. Its result is handed straight to the stops screen with the name
        // and the coordinates as text, for example "31.97".
        shadowOf(stops).receiveResult(BackendRule.waitForStartedActivity(stops), Activity.RESULT_OK, new Intent()
                .putExtra("ADDRESS_NAME", name).putExtra("LATITUDE", "" + lat).putExtra("LONGITUDE", "" + lng));
        BackendRule.waitFor(() -> rows.getAdapter().getItemCount() > before);
    }

    private static boolean passesThrough(GoogleMap map, double lat, double lng) {
        // True when any point of any route line lies within 1e-4 degrees of the given place on
        // both axes. An exact match would fail on small rounding in the route's points.
        return map.polylines.stream().anyMatch(line -> line.getPoints().stream()
                .anyMatch(p -> Math.abs(p.latitude - lat) < 1e-4 && Math.abs(p.longitude - lng) < 1e-4));
    }

    @Test
    public void stopsAddedOnTheHomeGoThroughTheCheckoutAndItsRoute() throws Exception {
        MainActivity home = openHome(backend);
        // Row index 1 of the vehicle list is chosen before the drop-off.
        row(vehicles(home), 1).findViewById(R.id.card_view).performClick();
        dropAt(home, "Rainbow Street", 31.99, 35.93);
        home.findViewById(R.id.llStops).performClick();
        Intent opened = BackendRule.waitForStartedActivity(home);
        AddStopsDelivery stops = backend.open(AddStopsDelivery.class, opened);
        addStop(stops, "Mecca Mall", 31.97, 35.87);
        addStop(stops, "Abdoun", 31.94, 35.88);
        // Done asks for confirmation in a platform AlertDialog, not the appcompat one. Its
        // positive button sets the result that the home then gets.
        stops.findViewById(R.id.btnDone).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, shadowOf(stops).getResultIntent());
        assertEquals("2 stops", ((TextView) home.findViewById(R.id.tvStops)).getText().toString());

        home.findViewById(R.id.ride_now).performClick();
        Intent toCheckout = BackendRule.waitForStartedActivity(home);
        // total_drop_location is "3", the drop-off plus the two stops, and the checkout shows the
        // last stop, Abdoun, as the destination.
        assertEquals("3", new JSONObject(toCheckout.getStringExtra("SCRIPT")).getJSONObject("data").getString("total_drop_location"));
        CheckOutActivity checkout = backend.open(CheckOutActivity.class, toCheckout);
        assertEquals("Abdoun", ((TextView) checkout.findViewById(R.id.destination_txt)).getText().toString());
        // the route runs from the pick-up through the drop-off and the first stop to the last stop
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.map_frag_main)).getMapAsync(m -> map[0] = m);
        // The checkout's map and its route arrive asynchronously, so the test waits for at least
        // one polyline.
        BackendRule.waitFor(() -> map[0] != null && !map[0].polylines.isEmpty());
        assertTrue(passesThrough(map[0], 31.99, 35.93));
        assertTrue(passesThrough(map[0], 31.97, 35.87));
        assertTrue(passesThrough(map[0], 31.94, 35.88));
    }

    @Test
    public void aStopOutsideTheServiceAreaIsNotAdded() throws Exception {
        MainActivity home = openHome(backend);
        dropAt(home, "Rainbow Street", 31.99, 35.93);
        home.findViewById(R.id.llStops).performClick();
        AddStopsDelivery stops = backend.open(AddStopsDelivery.class, BackendRule.waitForStartedActivity(home));
        stops.findViewById(R.id.drop_fav_image).performClick();
        shadowOf(stops).receiveResult(BackendRule.waitForStartedActivity(stops), Activity.RESULT_OK, new Intent()
                .putExtra("ADDRESS_NAME", "Oxford Street").putExtra("LATITUDE", "51.5").putExtra("LONGITUDE", "-0.12"));
        // The place is checked against the service area after the picker result comes back, and a
        // refused stop only shows this toast.
        String refused = "The drop-off location is outside the service area";
        BackendRule.waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // The refused stop leaves the list empty.
        assertEquals(0, ((PlaceHolderView) stops.findViewById(R.id.add_location)).getAdapter().getItemCount());
    }

    @Test
    public void aDropOffSavedAsWorkIsOfferedByThePlacePicker() throws Exception {
        MainActivity home = openHome(backend);
        dropAt(home, "Rainbow Street", 31.99, 35.93);
        // The heart next to the drop-off opens the save form filled with the drop-off's name.
        // Choosing work and saving is expected to turn the heart into the filled favourite icon
        // once the save completes.
        home.findViewById(R.id.drop_fav_image).performClick();
        assertEquals("Rainbow Street", ((TextView) home.findViewById(R.id.fav_address)).getText().toString());
        home.findViewById(R.id.work).performClick();
        home.findViewById(R.id.save).performClick();
        // getCreatedFromResId tells which drawable resource the icon was loaded from, so the wait
        // ends when the saved state is shown.
        BackendRule.waitFor(() -> R.drawable.ic_favorite_black_24dp == shadowOf(((ImageView) home.findViewById(R.id.drop_fav_image)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_favorite_black_24dp,
                shadowOf(((ImageView) home.findViewById(R.id.drop_fav_image)).getDrawable()).getCreatedFromResId());

        // the place picker of the drop-off lists it as Work and gives its place back
        home.findViewById(R.id.drop_layout).performClick();
        Intent opened = BackendRule.waitForStartedActivity(home);
        PlacePickerOldTaxiDesign picker = backend.open(PlacePickerOldTaxiDesign.class, opened);
        PlaceHolderView places = picker.findViewById(R.id.placeholder);
        // The picker's list holds two rows once its request answers, and the saved place is row
        // index 1.
        BackendRule.waitFor(() -> places.getAdapter().getItemCount() == 2);
        View work = row(places, 1);
        assertEquals("Work", ((TextView) work.findViewById(R.id.main_address)).getText().toString());
        work.findViewById(R.id.rl_parent).performClick();
        // Picking the saved row returns the stored name and the coordinates as text, the same keys
        // the stops helper uses.
        assertEquals("Rainbow Street", shadowOf(picker).getResultIntent().getStringExtra("ADDRESS_NAME"));
        assertEquals("31.99", shadowOf(picker).getResultIntent().getStringExtra("LATITUDE"));
    }

    /** A ride of the rider's that a driver took to its end and that is not paid; its booking id. */
    private String unpaidRide() throws Exception {
        // drop_location is a URL-encoded JSON array with a single drop. The checkout id comes from
        // data.id and is then confirmed under segment 1.
        String checkout = backend.postJson("api/user/checkout", "pick_up_location=Rainbow+Street&pickup_latitude=31.95&pickup_longitude=35.92"
                + "&vehicle_type=1&drop_location=%5B%7B%22stop%22%3A1%2C%22drop_location%22%3A%22Mecca+Mall%22%2C%22drop_latitude%22%3A31.97"
                + "%2C%22drop_longitude%22%3A35.87%7D%5D", token).getJSONObject("data").getString("id");
        String booking = backend.postJson("api/user/confirm", "checkout=" + checkout + "&segment_id=1", token).getJSONObject("data").getString("id");
        backend.post("standin/accept", "booking_id=" + booking);
        // Three driver-step posts move the accepted booking to its end without payment.
        for (int i = 0; i < 3; i++) backend.post("standin/driver-step", "booking_id=" + booking);
        return booking;
    }

    @Test
    public void duesOfAnUnpaidRideBlockTheNextRideUntilPaid() throws Exception {
        String owed = unpaidRide();
        MainActivity home = openHome(backend);
        // the home opens the unpaid ride's fare screen; the rider leaves it unpaid and books again
        assertEquals(FareActivity.class.getName(), BackendRule.waitForStartedActivity(home).getComponent().getClassName());
        row(vehicles(home), 0).findViewById(R.id.card_view).performClick();
        dropAt(home, "Rainbow Street", 31.99, 35.93);
        home.findViewById(R.id.ride_now).performClick();
        // The wait ends only when the newest dialog is the dues dialog with a pay button, not some
        // other dialog the home showed.
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnPay) != null);
        Dialog dues = ShadowDialog.getLatestDialog();
        assertEquals(owed, ((TextView) dues.findViewById(R.id.tvRideId)).getText().toString());
        // The dues dialog shows the unpaid booking's id and its amount of JOD 3.09.
        assertEquals("JOD 3.09", ((TextView) dues.findViewById(R.id.tvAmount)).getText().toString());
        // While dues are open, ride now starts nothing.
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        dues.findViewById(R.id.btnPay).performClick();
        Intent toPay = shadowOf(home).getNextStartedActivity();
        PaymentOptions pay = backend.open(PaymentOptions.class, toPay);
        PlaceHolderView options = pay.findViewById(R.id.place_holder);
        // The payment screen loads its three options asynchronously. Row index 0 is cash and row
        // index 2 is card.
        BackendRule.waitFor(() -> options.getAdapter().getItemCount() == 3);
        // dues are not taken in cash; an approved card pays them
        row(options, 0).findViewById(R.id.ll_inner).performClick();
        assertEquals("Please select other option", ShadowToast.getTextOfLatestToast());
        // Card approval is set up before the card row is picked, so its payment succeeds and the
        // payment screen finishes.
        backend.post("standin/approve", "gateway=card");
        row(options, 2).findViewById(R.id.ll_inner).performClick();
        BackendRule.waitFor(pay::isFinishing);
        assertTrue(pay.isFinishing());

        home.findViewById(R.id.ride_now).performClick();
        // With the dues paid, the same ride now button now reaches the checkout.
        assertEquals(CheckOutActivity.class.getName(), BackendRule.waitForStartedActivity(home).getComponent().getClassName());
    }
}
