/*
 * Books taxi rides end to end under Robolectric for a rider signed in at Amman. The rider goes
 * from the taxi home through a category and a car to the checkout, then either books now and waits
 * on the pick-up screen or schedules a later ride. Each screen is built from the intent the
 * previous one started, taken with started. Server answers arrive on other threads and are awaited
 * with BackendRule.waitFor. Screen timers move only when the test advances the main looper's clock
 * through tickUntil or idleFor. Outcomes are checked on the screens and by reading booking 1001's
 * status back from the server.
 */
package com.drarovel.all_in_one.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.drarovel.all_in_one.taxiNewDesigns.newCheckout.NewCheckoutActivity;
import com.drarovel.all_in_one.taxiNewDesigns.pickUpLocation.PickUpLocationActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.sam.placer.PlaceHolderView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** From the taxi home a car is chosen, the checkout booked now and a driver awaited. */
@RunWith(RobolectricTestRunner.class)
public class BookRideTest {
    /**
     * The answer the address screen would give: a JSON array with one drop stop, its coordinates
     * and its name, passed to the home in the jsonArray extra.
     */
    static final String DROP = "[{\"stop\":\"0\",\"drop_latitude\":\"31.99\",\"drop_longitude\":\"35.87\","
            + "\"drop_location\":\"Mecca Mall\",\"status\":\"1\"}]";

    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * Token of the signed-in rider, passed to the server calls the test makes itself, such as
     * bookingStatus.
     */
    String token;

    @Before
    public void signedInAtAmman() throws Exception {
        // Signs the rider in with the device at 31.95, 35.91; the pick-up screen resolves this to
        // an address ending in ", Amman".
        token = backend.signedInRiderAt(31.95, 35.91);
    }

    /** Pick-up screens a test opened: stopped after it, so that none stays subscribed to the app's event bus. */
    final java.util.List<ActivityController<PickUpLocationActivity>> pickUps = new java.util.ArrayList<>();

    @org.junit.After
    public void stopPickUpScreens() {
        for (ActivityController<PickUpLocationActivity> screen : pickUps) {
            // A screen the test already destroyed, as in the leaving test, is skipped; any other
            // is paused and stopped.
            if (!screen.get().isDestroyed()) screen.pause().stop();
        }
    }

    /** The pick-up screen the checkout's Ride Now or Ride Later opens, once it shows the pickup's address. */
    PickUpLocationActivity pickUpOf(NewCheckoutActivity checkout) throws Exception {
        // started waits for the checkout to start this screen, dropping any other starts in
        // between.
        ActivityController<PickUpLocationActivity> controller = Robolectric.buildActivity(PickUpLocationActivity.class,
                started(checkout, PickUpLocationActivity.class)).setup();
        pickUps.add(controller);
        TextView address = controller.get().findViewById(R.id.drop_address_txt);
        // The address fills in only after the pickup is looked up, so it is awaited before the
        // caller taps anything.
        BackendRule.waitFor(() -> address.getText().toString().endsWith(", Amman"));
        return controller.get();
    }

    /** The row at position of a PlaceHolderView, bound as the list shows it. */
    static View row(PlaceHolderView list, int position) {
        // The adapter is used raw, and its rows are created and bound outside any layout pass. The
        // row's view and its listeners therefore exist without relying on the list laying them
        // out.
        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> rows = list.getAdapter();
        RecyclerView.ViewHolder holder = rows.createViewHolder(list, rows.getItemViewType(position));
        rows.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static GoogleMap mapOf(androidx.fragment.app.FragmentActivity screen, int id) {
        // A one-element array holds the map because the lambda can only write into an effectively
        // final variable; idling the main looper runs the getMapAsync callback before the map is
        // returned.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(id)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** Runs the main looper a second of clock at a time (the screens' timers), letting answers arrive, until the
     *  condition holds; seconds at most. */
    static void tickUntil(int seconds, BooleanSupplier condition) throws InterruptedException {
        // Runs at most `seconds` rounds and stops early once the condition holds. With an
        // always-false condition it advances exactly that many seconds, so tickUntil(5, () ->
        // false) moves the clock 5 s.
        for (int i = 0; i < seconds && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Real time for answers on background threads to land; the idle after it runs what
            // they posted to the main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next screen of class screen that from starts, passing over other starts (null when none comes in 10 s). */
    static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        // Each poll removes one start from the queue, so starts of other classes are dropped; the
        // lambda keeps the last intent taken in next.
        BackendRule.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(screen.getName()));
        // waitFor can return on timeout without the condition holding, so the match is checked
        // again and null is returned when it fails.
        return next[0] != null && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(screen.getName()) ? next[0] : null;
    }

    /** The taxi home with the rider's drop chosen on the address screen and its first category tapped. */
    private static NewTaxiHomeActivity homeWithTheDropAndFirstCategory() throws Exception {
        NewTaxiHomeActivity home = Robolectric.buildActivity(NewTaxiHomeActivity.class).setup().get();
        PlaceHolderView categories = home.findViewById(R.id.categoryPlaceholder);
        // Categories load from the server after setup, so the list must be filled before the
        // destination is chosen.
        BackendRule.waitFor(() -> categories.getAdapter().getItemCount() > 0);
        home.findViewById(R.id.llSelectDestination).performClick();
        // The destination tap starts the address screen for a result; that intent is answered
        // directly instead of running the screen.
        Intent setAddress = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(setAddress, Activity.RESULT_OK, new Intent().putExtra("jsonArray", DROP)
                .putExtra("PICK_LAT", "31.95").putExtra("PICK_LNG", "35.91").putExtra("PICK_UP_ADDRESS", "Rainbow Street"));
        // The list is awaited again after the drop is set, before its first row is bound and
        // tapped.
        BackendRule.waitFor(() -> categories.getAdapter().getItemCount() > 0);
        row(categories, 0).findViewById(R.id.root_cat).performClick();
        return home;
    }

    /** The taxi home with the rider's drop chosen on the address screen, then the first car of the first category. */
    static NewCheckoutActivity checkoutFromTheHome() throws Exception {
        NewTaxiHomeActivity home = homeWithTheDropAndFirstCategory();
        // The first row of the car list is bound, and its view is not kept, before Select is
        // tapped; this is the step that yields the first car for the checkout.
        row(home.findViewById(R.id.place_holder2), 0);
        home.findViewById(R.id.selected).performClick();
        NewCheckoutActivity checkout = Robolectric.buildActivity(NewCheckoutActivity.class, started(home, NewCheckoutActivity.class)).setup().get();
        GoogleMap map = mapOf(checkout, R.id.map);
        // The checkout draws the pickup and drop markers 100 ms after its map is ready; waitFor moves no clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Two markers are the pickup and the drop. The fare must read like "JOD 12.50": digits, a
        // point, then two decimals.
        BackendRule.waitFor(() -> map.markers.size() == 2 && ((TextView) checkout.findViewById(R.id.est_amount_txt)).getText()
                .toString().matches("JOD \\d+\\.\\d\\d"));
        // Asserted again because waitFor can give up without the condition holding.
        assertEquals(2, map.markers.size());
        assertTrue(((TextView) checkout.findViewById(R.id.est_amount_txt)).getText().toString().matches("JOD \\d+\\.\\d\\d"));
        return checkout;
    }

    /** Confirms the pickup on the pick-up screen the checkout's Ride Now opens; the screen then searches. */
    ActivityController<PickUpLocationActivity> searching(NewCheckoutActivity checkout) throws Exception {
        checkout.findViewById(R.id.tvConfirm).performClick();
        PickUpLocationActivity pickUp = pickUpOf(checkout);
        pickUp.findViewById(R.id.select_loaction).performClick();
        // The loading panel becomes visible once the screen is searching for a driver.
        BackendRule.waitFor(() -> pickUp.findViewById(R.id.rlLoadingRequest).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, pickUp.findViewById(R.id.rlLoadingRequest).getVisibility());
        // pickUpOf appended this screen's controller, so it is the last element of the list.
        return pickUps.get(pickUps.size() - 1);
    }

    /** The status of the rider's first booking (id 1001), as the server keeps it. */
    String bookingStatus() throws Exception {
        return backend.postJson("api/check-booking-status", "booking_id=1001", token).getJSONObject("data").getString("booking_status");
    }

    @Test
    public void rideNowWaitsForADriverAndOpensTheTracking() throws Exception {
        NewCheckoutActivity checkout = checkoutFromTheHome();
        PickUpLocationActivity pickUp = searching(checkout).get();
        // Five seconds of clock pass while the screen searches; with no driver yet, the booking
        // keeps status "1001".
        tickUntil(5, () -> false);
        assertEquals("1001", bookingStatus());
        // The backend is told a driver accepted booking 1001. Three more seconds let the screen
        // learn of it and open tracking with that booking id, finishing itself and the checkout.
        backend.post("standin/accept", "booking_id=1001");
        tickUntil(3, () -> false);
        Intent tracking = started(pickUp, TrackingActivity.class);
        assertEquals("1001", tracking.getStringExtra("BOOKING_ID"));
        assertTrue(pickUp.isFinishing() && checkout.isFinishing());
    }

    @Test
    public void aRideNobodyAcceptsIsAutoCancelledWhenTheWaitEnds() throws Exception {
        NewCheckoutActivity checkout = checkoutFromTheHome();
        PickUpLocationActivity pickUp = searching(checkout).get();
        // Up to 70 s of clock, stopping as soon as the pick-up screen finishes by itself; the
        // server must then hold "1016", the status this test expects of an auto-cancelled booking.
        tickUntil(70, pickUp::isFinishing);
        assertTrue(pickUp.isFinishing());
        assertEquals("1016", bookingStatus());
    }

    @Test
    public void leavingWhileSearchingCancelsTheRideInTheBackground() throws Exception {
        ActivityController<PickUpLocationActivity> pickUp = searching(checkoutFromTheHome());
        tickUntil(2, () -> false);
        // Destroying the searching screen must cancel the booking in the background.
        pickUp.pause().stop().destroy();
        String[] status = new String[1];
        // A server call may fail while polling; a failure counts as "not yet", and the last status
        // read is kept for the assertion.
        BackendRule.waitFor(() -> {
            try {
                return "1016".equals(status[0] = bookingStatus());
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("1016", status[0]);
    }

    @Test
    public void rideLaterIsBookedForTheChosenDayAndTime() throws Exception {
        NewCheckoutActivity checkout = checkoutFromTheHome();
        java.util.Calendar day = java.util.Calendar.getInstance();
        // Calendar.getInstance gives the current time; one day on gives tomorrow, the day passed
        // to the date callback.
        day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        checkout.findViewById(R.id.tvScheduleRide).performClick();
        // The date and time callbacks are called directly without any picker; MONTH is zero-based,
        // as the date picker reports it.
        checkout.onDateSet(null, day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        checkout.onTimeSet(null, 10, 30, 0);
        // For a scheduled ride, select on the pick-up screen books the ride instead of starting a
        // search.
        pickUpOf(checkout).findViewById(R.id.select_loaction).performClick();
        // The expected toast is tomorrow formatted as yyyy/MM/dd, followed by 10:30.
        String when = new java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.ENGLISH).format(day.getTime()) + " 10:30";
        BackendRule.waitFor(() -> ("Your ride is booked for " + when).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("Your ride is booked for " + when, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("1001", bookingStatus());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void checkoutGetsTheEtaOfTheChosenCar() throws Exception {
        NewTaxiHomeActivity home = homeWithTheDropAndFirstCategory();
        // The first category row holds its own list of cars; both car rows are bound before Select
        // is tapped.
        PlaceHolderView cars = row(home.findViewById(R.id.place_holder2), 0).findViewById(R.id.placeHolderCategories);
        row(cars, 0);
        row(cars, 1);
        home.findViewById(R.id.selected).performClick();
        Intent checkout = started(home, NewCheckoutActivity.class);
        // The checkout's hashMap extra carries the vehicle's estimated time, expected here as "3
        // min".
        assertEquals("3 min", ((java.util.HashMap<String, String>) checkout.getSerializableExtra("hashMap")).get("estimateTimeOfVehicle"));
    }

    @Test
    public void withNoDropRequiredForRideNowTheChosenCarOpensTheCheckout() throws Exception {
        SessionManager session = backend.session();
        // The stored app configuration is edited before the home is built, setting ride_now under
        // the normal ride's drop_location to false.
        org.json.JSONObject config = new org.json.JSONObject(session.getAppConfigString());
        config.getJSONObject("data").getJSONObject("ride_config").getJSONObject("normal").getJSONObject("drop_location").put("ride_now", false);
        session.setAppConfig(config.toString());
        NewTaxiHomeActivity home = homeWithTheDropAndFirstCategory();
        row(home.findViewById(R.id.place_holder2), 0);
        home.findViewById(R.id.selected).performClick();
        Intent checkout = started(home, NewCheckoutActivity.class);
        assertNotNull(checkout);
        // With the drop not required for Ride Now, the checkout built from the intent must stay
        // open.
        assertFalse(Robolectric.buildActivity(NewCheckoutActivity.class, checkout).setup().get().isFinishing());
    }
}
