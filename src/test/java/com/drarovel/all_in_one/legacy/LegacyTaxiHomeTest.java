/*
 * Drives the legacy taxi home (MainActivity) under Robolectric against the backend BackendRule
 * serves, from the router's start through the booking flows. Static helpers open the home through
 * MultiHomeScreenActivity, find the vehicle list of the visible service page, bind single rows
 * off-screen, and choose a drop-off by feeding a result to the place picker request. The helpers
 * wait by counting the cars requests AnalyticsDbManager has logged, because every cars answer
 * rebuilds the service pages and leaves earlier views stale. Each test then clicks through a flow,
 * opens every started Intent with backend.open and hands results back with receiveResult.
 */
package com.drarovel.all_in_one.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.database.AnalyticsDbManager;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.taxi.Fragments.CarsFragment;
import com.drarovel.all_in_one.taxi.Fragments.PackageFragments;
import com.drarovel.all_in_one.taxi.CheckOutFavDriver;
import com.drarovel.all_in_one.taxi.activities.CheckOutActivity;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.activities.PlacePickerOldTaxiDesign;
import com.drarovel.all_in_one.taxi.activities.TrackingActivityOldTaxiDesign;
import com.drarovel.all_in_one.taxi.activities.TripHistoryActivity;
import com.drarovel.all_in_one.taxi.activities.outstationsScreen.CheckOutOutStation;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.sam.placer.PlaceHolderView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The legacy taxi home, opened by the router when ride_config.category_vehicle_type_module is false. */
@RunWith(RobolectricTestRunner.class)
public class LegacyTaxiHomeTest {
    /**
     * An instance rule, so JUnit wraps every test in its own BackendRule started with
     * --legacy-taxi-home; ModuleSelectionTest declares the same rule.
     */
    @Rule
    public BackendRule backend = new BackendRule("--legacy-taxi-home");

    /**
     * Set before each test; only aFavouriteDriverIsAskedForInTheCheckout uses it, to post to the
     * backend as this rider.
     */
    private String token;

    @Before
    public void signedIn() throws Exception {
        // Every test starts signed in with the rider at 31.95, 35.91; the drop-offs below are
        // chosen relative to that point.
        token = backend.signedInRiderAt(31.95, 35.91);
    }

    private MainActivity openHome() throws Exception {
        // Shortcut for the tests of this class; other classes pass their own rule to the static
        // overload.
        return openHome(backend);
    }

    /**
     * Opens the home as the router does and waits for the cars of the area. The home asks for them three times
     * (at once, then after each of its two address look-ups) and each answer rebuilds the service pages and selects
     * the first service again, so this waits for the third answer.
     */
    public static MainActivity openHome(BackendRule backend) throws Exception {
        // The router is opened with no Intent, as a launcher start would open it, and the test
        // then waits for it to start another screen.
        MultiHomeScreenActivity router = backend.open(MultiHomeScreenActivity.class, null);
        Intent started = BackendRule.waitForStartedActivity(router);
        // The router must pick MainActivity here, which is how the legacy flag shows up in the
        // routing.
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The router's own Intent is reused, so the home gets whatever extras the router put in
        // it.
        MainActivity home = backend.open(MainActivity.class, started);
        ViewPager pager = home.findViewById(R.id.container);
        // All three conditions must hold at once: the pager adapter exists, a visible CarsFragment
        // has at least one row, and at least three cars requests are logged. Waiting for the list
        // alone would return after the first answer, and the two later answers would rebuild the
        // pages under the test.
        BackendRule.waitFor(() -> pager.getAdapter() != null && vehicles(home) != null
                && new AnalyticsDbManager().getApiLogs(backend.url + "api/user/cars").size() >= 3);
        return home;
    }

    /** The vehicle list of the service page on screen. */
    public static PlaceHolderView vehicles(MainActivity home) {
        // The ViewPager keeps several pages attached; getUserVisibleHint picks the one it marks as
        // current, and pages without a view are skipped.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof CarsFragment && page.getView() != null && page.getUserVisibleHint()) {
                PlaceHolderView list = page.getView().findViewById(R.id.placeholder);
                // An empty list counts as null, so callers polling with waitFor keep waiting until
                // rows arrive; a non-null result always has at least one row.
                return list.getAdapter().getItemCount() > 0 ? list : null;
            }
        }
        return null;
    }

    /** Row i of a list, bound as the list shows it. */
    @SuppressWarnings("unchecked")
    public static View row(PlaceHolderView list, int i) {
        // The raw adapter is cast to a ViewHolder-typed one, hence the unchecked warning. The row
        // gets a new holder of its own view type and is bound at position i, so the returned view
        // is a separate copy and not the one on screen; clicks on it run whatever listeners
        // binding attached.
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = list.getAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(i));
        rows.bindViewHolder(row, i);
        return row.itemView;
    }

    /** The vehicle list of the package page on screen. */
    static PlaceHolderView packageCars(MainActivity home) {
        // Unlike vehicles, this returns the list even when it is empty and does not skip pages
        // without a view; callers first move the pager to the package tab and let the looper idle.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof PackageFragments && page.getUserVisibleHint()) {
                return page.getView().findViewById(R.id.placeholder);
            }
        }
        return null;
    }

    /** The fare row i of a vehicle list shows. */
    static String fare(PlaceHolderView list, int i) {
        // The row is bound again on every call, so the text reflects the adapter's data at the
        // time of the call.
        return ((TextView) row(list, i).findViewById(R.id.est_fare_view)).getText().toString();
    }

    /** Chooses the drop-off in the place picker the home opens. */
    static void dropAt(MainActivity home, String name, double lat, double lng) throws Exception {
        // The drop-off field starts the picker for a result.
        home.findViewById(R.id.drop_layout).performClick();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        // Robolectric records a start-for-result in both queues; popping the plain one here keeps
        // the picker out of later getNextStartedActivity and waitForStartedActivity calls.
        shadowOf(home).getNextStartedActivity();
        assertEquals(PlacePickerOldTaxiDesign.class.getName(), picker.getComponent().getClassName());
        // The coordinates are built into String extras by concatenation, so 31.99 travels as
        // "31.99".
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("ADDRESS_NAME", name).putExtra("LATITUDE", "" + lat).putExtra("LONGITUDE", "" + lng));
    }

    /**
     * As dropAt, then waits for the cars of the trip: the home asks for them four times (for the drop-off, then after
     * the map moves there and its address look-ups) and each answer rebuilds the service pages.
     */
    static void dropAtAndWait(MainActivity home, String name, double lat, double lng) throws Exception {
        // A static method has no rule instance, so the base URL is read from the system property.
        String cars = System.getProperty("remoteconfig.baseURL") + "api/user/cars";
        // Count before choosing; after openHome this is at least 3, and the wait below ends once
        // at least 7 answers are logged.
        int answered = new AnalyticsDbManager().getApiLogs(cars).size();
        dropAt(home, name, lat, lng);
        BackendRule.waitFor(() -> new AnalyticsDbManager().getApiLogs(cars).size() >= answered + 4);
    }

    @Test
    public void aRecreatedHomeStaysOpen() throws Exception {
        // The second controller is built with the home's own Intent, so it starts as the router's
        // hand-off did.
        MainActivity home = openHome();
        org.robolectric.android.controller.ActivityController<MainActivity> again =
                org.robolectric.Robolectric.buildActivity(MainActivity.class, home.getIntent()).setup();
        again.recreate();
        // Runs the work the recreation posted before the checks, so a late finish or redirect
        // would be caught.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.get().isFinishing());
        assertNull(shadowOf(again.get()).getNextStartedActivity());
    }

    @Test
    public void rideNowWithAChosenVehicleOpensTheCheckout() throws Exception {
        MainActivity home = openHome();
        ViewPager pager = home.findViewById(R.id.container);
        // The pager holds five service pages; the first is the one on screen after openHome.
        assertEquals(5, pager.getAdapter().getCount());
        PlaceHolderView list = vehicles(home);
        // Two vehicles: row 0 and row 1, which must be Comfort.
        assertEquals(2, list.getAdapter().getItemCount());
        View comfort = row(list, 1);
        assertEquals("Comfort", ((TextView) comfort.findViewById(R.id.car_name)).getText().toString());
        // The vehicle is chosen before the drop-off; the four rebuilds that follow must keep
        // Comfort chosen for ride now to book it.
        comfort.findViewById(R.id.card_view).performClick();
        dropAtAndWait(home, "Rainbow Street", 31.99, 35.93);
        // the service page shows the fares of the trip to the drop-off (the checkout's Comfort fare is JOD 4.11)
        assertEquals("JOD 2.93", fare(vehicles(home), 0));
        assertEquals("JOD 4.11", fare(vehicles(home), 1));
        home.findViewById(R.id.ride_now).performClick();
        Intent checkout = BackendRule.waitForStartedActivity(home);
        assertEquals(CheckOutActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout gets the booking as a JSON string in the SCRIPT extra; its data.id is read
        // from there.
        assertEquals("1", new JSONObject(checkout.getStringExtra("SCRIPT")).getJSONObject("data").getString("id"));
    }

    /** Books a ride now in the Comfort car to the given drop-off and returns the checkout the home opens. */
    private static Intent rideNowTo(MainActivity home, double lat, double lng) throws Exception {
        // Unlike dropAtAndWait, this does not wait for the trip's fares before pressing ride now.
        row(vehicles(home), 1).findViewById(R.id.card_view).performClick();
        dropAt(home, "Rainbow Street", lat, lng);
        home.findViewById(R.id.ride_now).performClick();
        return BackendRule.waitForStartedActivity(home);
    }

    @Test
    public void confirmingTheCheckoutWaitsForADriver() throws Exception {
        MainActivity home = openHome();
        Intent opened = rideNowTo(home, 31.99, 35.93);
        CheckOutActivity checkout = backend.open(CheckOutActivity.class, opened);
        assertEquals("Comfort", ((TextView) checkout.findViewById(R.id.car_name)).getText().toString());
        assertEquals("JOD 4.11", ((TextView) checkout.findViewById(R.id.est_amount_txt)).getText().toString());
        // the route from the pick-up to the drop-off is drawn (api/map-load)
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.map_frag_main)).getMapAsync(m -> map[0] = m);
        // Waits for getMapAsync's callback and for at least one polyline on that map.
        BackendRule.waitFor(() -> map[0] != null && !map[0].polylines.isEmpty());
        assertTrue(!map[0].polylines.isEmpty());
        checkout.findViewById(R.id.confirm_txt).performClick();
        // the configuration asks for a note to the driver first
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.note_edittext)).setText("Gate 2");
        note.findViewById(R.id.notedone_tv).performClick();
        BackendRule.waitFor(checkout::isFinishing);
        // Hands the checkout's result to the home under the Intent the home started it with, as
        // the system would on return.
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, shadowOf(checkout).getResultIntent());
        // The home's waiting text must end with the new booking's id, 1001.
        assertTrue(((TextView) home.findViewById(R.id.loading_ride_type_text)).getText().toString().endsWith("1001"));
        // a driver accepts; the home asks again 15 s later and opens the ride's tracking
        backend.post("standin/accept", "booking_id=1001");
        // Advances the main looper clock by 15 seconds so the home's delayed check runs after the
        // accept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Intent tracking = BackendRule.waitForStartedActivity(home);
        assertEquals(TrackingActivityOldTaxiDesign.class.getName(), tracking.getComponent().getClassName());
        assertEquals("1001", tracking.getStringExtra("BOOKING_ID"));
    }

    @Test
    public void rideLaterBooksForTheChosenDayAndTime() throws Exception {
        MainActivity home = openHome();
        row(vehicles(home), 0).findViewById(R.id.card_view).performClick();
        dropAt(home, "Rainbow Street", 31.99, 35.93);
        home.findViewById(R.id.ride_later).performClick();
        // the rider picks tomorrow at 10:30 in the pickers the home shows
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The pickers are found by their fragment tags and the home's callbacks are called
        // directly. Calendar.MONTH is zero-based and passed unchanged, as DatePickerDialog's
        // callback delivers it.
        home.onDateSet((DatePickerDialog) home.getSupportFragmentManager().findFragmentByTag("Date Picker Dialog"),
                tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        // 10 hours, 30 minutes, 0 seconds.
        home.onTimeSet((TimePickerDialog) home.getSupportFragmentManager().findFragmentByTag("Time Picker Dialog"), 10, 30, 0);
        Intent opened = BackendRule.waitForStartedActivity(home);
        JSONObject later = new JSONObject(opened.getStringExtra("SCRIPT")).getJSONObject("data");
        // Booking type 2 is what a ride-later booking carries in the SCRIPT data.
        assertEquals("2", later.getString("booking_type"));
        // The date is formatted as yyyy/MM/dd in an English locale, so the digits and separators
        // match whatever the device locale is.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(tomorrow.getTime()), later.getString("later_date"));
        assertEquals("10:30", later.getString("later_time"));
        CheckOutActivity checkout = backend.open(CheckOutActivity.class, opened);
        checkout.findViewById(R.id.confirm_txt).performClick();
        // Cancels the note dialog, so the booking goes ahead without a note.
        ShadowDialog.getLatestDialog().findViewById(R.id.notecancel_tv).performClick();
        BackendRule.waitFor(checkout::isFinishing);
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, shadowOf(checkout).getResultIntent());
        // a booking for later waits for no driver now
        assertEquals("", ((TextView) home.findViewById(R.id.loading_ride_type_text)).getText().toString());
        assertEquals("2", new JSONObject(shadowOf(checkout).getResultIntent().getStringExtra("SCRIPT")).getJSONObject("data").getString("booking_type"));
    }

    @Test
    public void dropOffOutsideTheAreaIsRefused() throws Exception {
        MainActivity home = openHome();
        row(vehicles(home), 0).findViewById(R.id.card_view).performClick();
        // 51.5, -0.12 is far from the rider's 31.95, 35.91 pick-up.
        dropAt(home, "Oxford Street", 51.5, -0.12);
        home.findViewById(R.id.ride_now).performClick();
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("The drop-off location is outside the service area",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
        // The refusal must also stop the home from opening any checkout.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aFavouriteDriverIsAskedForInTheCheckout() throws Exception {
        // Posted with the rider's token before the home opens, so the favourites list in the
        // checkout has this driver.
        backend.post("api/user/favourite-driver", "driver_id=1", token);
        MainActivity home = openHome();
        Intent opened = rideNowTo(home, 31.99, 35.93);
        CheckOutActivity checkout = backend.open(CheckOutActivity.class, opened);
        checkout.findViewById(R.id.rl_fav_driver).performClick();
        // The favourite-driver screen is started for a result, and its Intent is then opened like
        // any other screen.
        Intent asked = shadowOf(checkout).getNextStartedActivityForResult().intent;
        CheckOutFavDriver drivers = backend.open(CheckOutFavDriver.class, asked);
        PlaceHolderView list = drivers.findViewById(R.id.placeholder);
        // The driver list fills asynchronously; the test waits for exactly one row.
        BackendRule.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View omar = row(list, 0);
        assertEquals("Omar Haddad", ((TextView) omar.findViewById(R.id.driver_name)).getText().toString());
        omar.findViewById(R.id.ll_book).performClick();
        // The driver screen's result is handed back under the Intent the checkout used to start
        // it.
        shadowOf(checkout).receiveResult(asked, 112, shadowOf(drivers).getResultIntent());
        // choosing the driver books at once (after the note the configuration asks for)
        ShadowDialog.getLatestDialog().findViewById(R.id.notecancel_tv).performClick();
        BackendRule.waitFor(checkout::isFinishing);
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void ridersBeyondTheCarsSeatsAreRefusedInTheCheckout() throws Exception {
        MainActivity home = openHome();
        CheckOutActivity checkout = backend.open(CheckOutActivity.class, rideNowTo(home, 31.99, 35.93));
        checkout.findViewById(R.id.llSelectBabySeats).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        // Five plus clicks try to add more riders than the Comfort car's four seats.
        for (int i = 0; i < 5; i++) options.findViewById(R.id.person_btn_plus).performClick();
        options.findViewById(R.id.btnSubmit).performClick();
        String refused = "The car takes 4 riders at most";
        // The refusal appears asynchronously, so the test polls the shown dialogs before the final
        // check.
        BackendRule.waitFor(() -> shown(refused));
        assertTrue(shown(refused));
    }

    @Test
    public void rentalPackageIsBookedFromItsTab() throws Exception {
        MainActivity home = openHome();
        ((ViewPager) home.findViewById(R.id.container)).setCurrentItem(1);
        // Lets the page change settle before choosing the drop-off, so the drop-off applies to the
        // rental page.
        shadowOf(Looper.getMainLooper()).idle();
        dropAtAndWait(home, "Rainbow Street", 31.99, 35.93);
        // the package selector lists the rental's packages; the rider takes the second, which fills the Rental page
        home.findViewById(R.id.package_selector_layout).performClick();
        ListView packages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Two packages are listed, and the second must read "4 hours / 40 km".
        assertEquals(2, packages.getAdapter().getCount());
        assertEquals("4 hours / 40 km", packages.getAdapter().getItem(1));
        // Clicks position 1 with id 1 through the list's own item click path, using a view taken
        // from the adapter for that position.
        packages.performItemClick(packages.getAdapter().getView(1, null, packages), 1, 1);
        // Gives the package page 200 ms of looper time to refill its cars before the fare is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PlaceHolderView cars = packageCars(home);
        assertEquals("JOD 16.80", fare(cars, 1));
        row(cars, 1).findViewById(R.id.card_view).performClick();
        home.findViewById(R.id.ride_now).performClick();
        JSONObject rental = new JSONObject(BackendRule.waitForStartedActivity(home).getStringExtra("SCRIPT")).getJSONObject("data");
        // The booking carries service type 2 and package 2 from the rental page.
        assertEquals("2", rental.getString("service_type_id"));
        assertEquals("2", rental.getString("package_id"));
    }

    @Test
    public void outstationRideIsBookedThroughItsCheckout() throws Exception {
        MainActivity home = openHome();
        ((ViewPager) home.findViewById(R.id.container)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        dropAt(home, "Zarqa", 32.07, 36.09);
        home.findViewById(R.id.ride_now).performClick();
        Intent opened = BackendRule.waitForStartedActivity(home);
        assertEquals(CheckOutOutStation.class.getName(), opened.getComponent().getClassName());
        CheckOutOutStation outstation = backend.open(CheckOutOutStation.class, opened);
        // the rider takes the one-way Comfort package
        row(outstation.findViewById(R.id.placeHolderSingle), 1).findViewById(R.id.llRoot).performClick();
        outstation.findViewById(R.id.llSelectpackage).performClick();
        // Choosing the package starts the ordinary CheckOutActivity from the outstation screen.
        Intent toCheckout = BackendRule.waitForStartedActivity(outstation);
        CheckOutActivity checkout = backend.open(CheckOutActivity.class, toCheckout);
        assertEquals("Comfort", ((TextView) checkout.findViewById(R.id.car_name)).getText().toString());
        checkout.findViewById(R.id.confirm_txt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.notecancel_tv).performClick();
        BackendRule.waitFor(checkout::isFinishing);
        // Results are handed back in the order the screens opened: the checkout's result goes to
        // the outstation screen, which must then finish, and its own result goes back to the home.
        shadowOf(outstation).receiveResult(toCheckout, Activity.RESULT_OK, shadowOf(checkout).getResultIntent());
        assertTrue(outstation.isFinishing());
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, shadowOf(outstation).getResultIntent());
        // After that chain the home shows booking 1001 as waiting, as in the ride-now flow.
        assertTrue(((TextView) home.findViewById(R.id.loading_ride_type_text)).getText().toString().endsWith("1001"));
    }

    @Test
    public void drawerOpensTheTripHistory() throws Exception {
        MainActivity home = openHome();
        home.findViewById(R.id.menu_btn).performClick();
        PlaceHolderView menu = home.findViewById(R.id.nav_placeholder);
        // Counts drawer rows named Account Delete across the whole list.
        int deletes = 0;
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View item = row(menu, i);
            if ("Trip History".contentEquals(((TextView) item.findViewById(R.id.tv_item_name)).getText())) {
                // Clicking Trip History does not stop the loop, so every row is still checked for
                // duplicates.
                item.findViewById(R.id.ll_item).performClick();
            }
            if ("Account Delete".contentEquals(((TextView) item.findViewById(R.id.tv_item_name)).getText())) deletes++;
        }
        // each entry of the configuration's drawer is listed once
        assertEquals(1, deletes);
        // Read after the loop, and it must be the first screen started, so no other drawer row may
        // start anything while the rows are bound.
        assertEquals(TripHistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean shown(String message) {
        // getShownDialogs includes dialogs already dismissed, so only those still showing are
        // checked, through the standard android.R.id.message view.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView text = d.isShowing() ? d.findViewById(android.R.id.message) : null;
            // contentEquals compares the CharSequence directly; dialogs without a message view are
            // skipped, and false comes back when none match.
            if (text != null && message.contentEquals(text.getText())) return true;
        }
        return false;
    }
}
