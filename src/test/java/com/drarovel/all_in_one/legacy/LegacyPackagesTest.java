/*
 * Robolectric tests of the legacy taxi home that cover pool seat booking, transfer and rental
 * packages, and the outstation round trip. Each test opens the home through LegacyTaxiHomeTest's
 * helper, moves its ViewPager to a service tab by position, and drives taps through the page. It
 * then follows the started intent into CheckOutActivity or CheckOutOutStation, opened through
 * backend.open. The booking details sent on are read from the intent's SCRIPT extra, a JSON object
 * with a data member. The confirm helper closes the checkout and passes its result back to the
 * activity that started it, and the home shows its booking state only after that.
 */
package com.drarovel.all_in_one.legacy;

import static com.drarovel.all_in_one.legacy.LegacyTaxiHomeTest.dropAt;
import static com.drarovel.all_in_one.legacy.LegacyTaxiHomeTest.fare;
import static com.drarovel.all_in_one.legacy.LegacyTaxiHomeTest.packageCars;
import static com.drarovel.all_in_one.legacy.LegacyTaxiHomeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.activities.CheckOutActivity;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.activities.outstationsScreen.CheckOutOutStation;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sam.placer.PlaceHolderView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The legacy home's pool seats, transfer packages and the outstation round trip. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPackagesTest {
    /**
     * The backend rule is built with the legacy-home option; signedIn and every backend.open call
     * in these tests go through it.
     */
    @Rule
    public BackendRule backend = new BackendRule("--legacy-taxi-home");

    @Before
    public void signedIn() throws Exception {
        // Every trip below starts from this Amman position; the drop-offs and packages are priced
        // from it.
        backend.signedInRiderAt(31.95, 35.91);
    }

    /** Opens the home as the router does, on the service tab at the given position. */
    private MainActivity openHomeOn(int tab) throws Exception {
        MainActivity home = LegacyTaxiHomeTest.openHome(backend);
        ViewPager pager = home.findViewById(R.id.container);
        // The positions used here are 1 for the Rental page, 2 for Transfer, 3 for outstation
        // trips and 4 for pool seats.
        pager.setCurrentItem(tab);
        // Idling lets the chosen page's fragment create its views before callers look them up.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Confirms the checkout (no note to the driver) and hands its result to the home. */
    private static void confirm(MainActivity home, Intent opened, CheckOutActivity checkout) throws Exception {
        // Confirming opens a driver-note dialog; tapping its cancel view skips the note. The test
        // then waits, because the checkout finishes only after the booking call returns.
        checkout.findViewById(R.id.confirm_txt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.notecancel_tv).performClick();
        BackendRule.waitFor(checkout::isFinishing);
        // Hands back the intent that opened the checkout, so the home matches the result to its
        // request.
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, shadowOf(checkout).getResultIntent());
    }

    @Test
    public void poolSeatsChosenOnTheHomeAreBooked() throws Exception {
        MainActivity home = openHomeOn(4);
        // The pool flow needs a drop-off before the seat sheet opens;
        // poolRideWithoutADropOffAsksForIt covers the case without one.
        dropAt(home, "Rainbow Street", 31.99, 35.93);
        home.findViewById(R.id.ride_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(home.findViewById(R.id.bottom_sheet)).getState());
        // the sheet lists the configured seat counts; the rider takes 2
        PlaceHolderView seats = home.findViewById(R.id.placeHolderBottomSheet);
        // Two seat counts are configured, and row 1 (the second row) is the one labelled "2".
        assertEquals(2, seats.getAdapter().getItemCount());
        View two = row(seats, 1);
        assertEquals("2", ((TextView) two.findViewById(R.id.seat_txt)).getText().toString());
        two.findViewById(R.id.rl_seat).performClick();
        Intent opened = BackendRule.waitForStartedActivity(home);
        // A seat tap goes straight to checkout, without a car card or ride_now tap, and the script
        // carries the pool service type.
        assertEquals("5", new JSONObject(opened.getStringExtra("SCRIPT")).getJSONObject("data").getString("service_type_id"));
        CheckOutActivity checkout = backend.open(CheckOutActivity.class, opened);
        // The seat row appears only for pool checkouts, and it shows the count chosen on the home.
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.llSelectSeats).getVisibility());
        assertEquals("2", ((TextView) checkout.findViewById(R.id.tvOfSeatsNo)).getText().toString());
        confirm(home, opened, checkout);
        assertTrue(((TextView) home.findViewById(R.id.loading_ride_type_text)).getText().toString().endsWith("1001"));
    }

    @Test
    public void poolRideWithoutADropOffAsksForIt() throws Exception {
        MainActivity home = openHomeOn(4);
        home.findViewById(R.id.ride_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter drop location", ShadowToast.getTextOfLatestToast());
        // Without a drop-off the sheet stays collapsed and only the toast appears.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(home.findViewById(R.id.bottom_sheet)).getState());
    }

    @Test
    public void aChosenTransferPackageIsBookedInTheChosenCar() throws Exception {
        // the rider first takes a rental package on the Rental tab (the Transfer page is made beside it): it fills the Rental page only
        MainActivity home = openHomeOn(1);
        row(home.findViewById(R.id.rental_packages), 1).findViewById(R.id.mainContainer).performClick();
        // The car fares refresh after a short delay, so the looper is run 200 ms ahead rather than
        // just idled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("JOD 16.80", fare(packageCars(home), 1));
        ((ViewPager) home.findViewById(R.id.container)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The Transfer page shows its own fare for row 1, which shows that the rental choice did
        // not change it.
        assertEquals("JOD 16.33", fare(packageCars(home), 1));
        PlaceHolderView packages = home.findViewById(R.id.transfer_packages);
        assertEquals(View.VISIBLE, packages.getVisibility());
        assertEquals(2, packages.getAdapter().getItemCount());
        View deadSea = row(packages, 1);
        assertEquals("Dead Sea Transfer", ((TextView) deadSea.findViewById(R.id.package_name)).getText().toString());
        // Taking the second package, Dead Sea Transfer, swaps the car list for that package's cars
        // and fares.
        deadSea.findViewById(R.id.mainContainer).performClick();
        // the page lists the cars of that package with its fares; the rider takes the Comfort car
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PlaceHolderView cars = packageCars(home);
        assertEquals("JOD 23.57", fare(cars, 1));
        View comfort = row(cars, 1);
        // The car must be selected before ride_now, or the checkout would not carry the Comfort
        // car and its 23.57 fare.
        comfort.findViewById(R.id.card_view).performClick();
        home.findViewById(R.id.ride_now).performClick();
        Intent opened = BackendRule.waitForStartedActivity(home);
        CheckOutActivity checkout = backend.open(CheckOutActivity.class, opened);
        assertEquals("Comfort", ((TextView) checkout.findViewById(R.id.car_name)).getText().toString());
        assertEquals("Dead Sea", ((TextView) checkout.findViewById(R.id.destination_txt)).getText().toString());
        assertEquals("JOD 23.57", ((TextView) checkout.findViewById(R.id.est_amount_txt)).getText().toString());
        confirm(home, opened, checkout);
        assertTrue(((TextView) home.findViewById(R.id.loading_ride_type_text)).getText().toString().endsWith("1001"));
    }

    @Test
    public void aTransferPackageChosenInThePackageSelectorIsBooked() throws Exception {
        MainActivity home = openHomeOn(2);
        home.findViewById(R.id.package_selector_layout).performClick();
        // The selector lists package names as plain adapter items, and index 1 is the Dead Sea
        // package.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Dead Sea Transfer", list.getAdapter().getItem(1));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("Dead Sea Transfer", ((TextView) home.findViewById(R.id.package_name_txt)).getText().toString());
        home.findViewById(R.id.ride_now).performClick();
        Intent opened = BackendRule.waitForStartedActivity(home);
        // The script carries the chosen package's id, not its name.
        assertEquals("4", new JSONObject(opened.getStringExtra("SCRIPT")).getJSONObject("data").getString("package_id"));
    }

    /** Opens the outstation checkout for a trip to Zarqa and takes the round-trip Comfort package. */
    private CheckOutOutStation roundTripToZarqa(MainActivity home) throws Exception {
        // Choosing Zarqa on the outstation tab makes ride_now open the outstation checkout instead
        // of CheckOutActivity.
        dropAt(home, "Zarqa", 32.07, 36.09);
        home.findViewById(R.id.ride_now).performClick();
        CheckOutOutStation outstation = backend.open(CheckOutOutStation.class, BackendRule.waitForStartedActivity(home));
        // radio2 switches to the round-trip list, and row 1 there is the Comfort package.
        outstation.findViewById(R.id.radio2).performClick();
        row(outstation.findViewById(R.id.placeHolderRound), 1).findViewById(R.id.llRoot).performClick();
        return outstation;
    }

    /** The fill colour of an outstation package row. */
    private static int fill(View row) {
        // Rows are filled through a GradientDrawable, so the colour is read as the default of its
        // colour state list.
        return ((GradientDrawable) row.findViewById(R.id.llRoot).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void theChosenPackageIsFilledInBothTripLists() throws Exception {
        CheckOutOutStation outstation = roundTripToZarqa(openHomeOn(3));
        int chosen = outstation.getColor(R.color.colorPrimary);
        // The primary colour marks the chosen row; row 0, left unchosen, stays white.
        assertEquals(chosen, fill(row(outstation.findViewById(R.id.placeHolderRound), 1)));
        // back on one-way, the rider takes the same Comfort package there
        outstation.findViewById(R.id.radio1).performClick();
        // The one-way list keeps its own selection, so the same package must be tapped again there
        // to fill it.
        row(outstation.findViewById(R.id.placeHolderSingle), 1).findViewById(R.id.llRoot).performClick();
        assertEquals(chosen, fill(row(outstation.findViewById(R.id.placeHolderSingle), 1)));
        assertEquals(outstation.getColor(R.color.white), fill(row(outstation.findViewById(R.id.placeHolderSingle), 0)));
    }

    @Test
    public void outstationRoundTripIsBookedWithItsReturn() throws Exception {
        MainActivity home = openHomeOn(3);
        CheckOutOutStation outstation = roundTripToZarqa(home);
        // The round-trip price is read from the row before the return is set, and checkout must
        // show the same amount.
        String price = ((TextView) row(outstation.findViewById(R.id.placeHolderRound), 1).findViewById(R.id.tvPrice)).getText().toString();
        // the rider comes back tomorrow at 18:00
        outstation.findViewById(R.id.llSelectRoundTrip).performClick();
        // The return day is taken from the current date, and the same Calendar formats the
        // expected return_date, so the test holds on any day.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The click shows the pickers; the test finds each one by its fragment tag and calls the
        // activity's callbacks directly, as a picked value would.
        outstation.onDateSet((DatePickerDialog) outstation.getSupportFragmentManager().findFragmentByTag("Date Picker Dialog"),
                tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        outstation.onTimeSet((TimePickerDialog) outstation.getSupportFragmentManager().findFragmentByTag("Time Picker Dialog"), 18, 0, 0);
        assertTrue(((TextView) outstation.findViewById(R.id.tvSelectedRoundtripDate)).getText().toString().endsWith(" 18:00"));
        outstation.findViewById(R.id.llSelectpackage).performClick();
        Intent toCheckout = BackendRule.waitForStartedActivity(outstation);
        JSONObject trip = new JSONObject(toCheckout.getStringExtra("SCRIPT")).getJSONObject("data");
        // return_date is sent as yyyy-MM-dd in English digits, whatever the device locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(tomorrow.getTime()), trip.getString("return_date"));
        assertEquals("18:00", trip.getString("return_time"));
        CheckOutActivity checkout = backend.open(CheckOutActivity.class, toCheckout);
        assertEquals("Comfort", ((TextView) checkout.findViewById(R.id.car_name)).getText().toString());
        assertEquals(price, ((TextView) checkout.findViewById(R.id.est_amount_txt)).getText().toString());
        checkout.findViewById(R.id.confirm_txt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.notecancel_tv).performClick();
        BackendRule.waitFor(checkout::isFinishing);
        shadowOf(outstation).receiveResult(toCheckout, Activity.RESULT_OK, shadowOf(checkout).getResultIntent());
        // The outstation screen finishes once the confirmed checkout's result reaches it.
        assertTrue(outstation.isFinishing());
    }

    @Test
    public void aReturnMovedToAnotherDayWithItsTimeCancelledIsBookedAsShown() throws Exception {
        CheckOutOutStation outstation = roundTripToZarqa(openHomeOn(3));
        // the rider comes back tomorrow at 18:00, then moves the return a day on and cancels its time
        Calendar day = Calendar.getInstance();
        // Pass 1 sets tomorrow and 18:00. Pass 2 moves the date to the day after and skips
        // onTimeSet, so the time picker is left unanswered.
        for (int move = 1; move <= 2; move++) {
            day.add(Calendar.DATE, 1);
            outstation.findViewById(R.id.llSelectRoundTrip).performClick();
            outstation.onDateSet((DatePickerDialog) outstation.getSupportFragmentManager().findFragmentByTag("Date Picker Dialog"),
                    day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            if (move == 1) outstation.onTimeSet((TimePickerDialog) outstation.getSupportFragmentManager().findFragmentByTag("Time Picker Dialog"), 18, 0, 0);
        }
        outstation.findViewById(R.id.llSelectpackage).performClick();
        JSONObject trip = new JSONObject(BackendRule.waitForStartedActivity(outstation).getStringExtra("SCRIPT")).getJSONObject("data");
        // Rebuilds the shown text from what was sent: return_date reformatted as "d MMM, yyyy" in
        // the default locale, plus return_time. The screen must match this exactly.
        String sent = new SimpleDateFormat("d MMM, yyyy", Locale.getDefault())
                .format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(trip.getString("return_date"))) + " " + trip.getString("return_time");
        assertEquals(sent, ((TextView) outstation.findViewById(R.id.tvSelectedRoundtripDate)).getText().toString());
    }

    @Test
    public void roundTripWithoutAReturnIsNotCheckedOut() throws Exception {
        CheckOutOutStation outstation = roundTripToZarqa(openHomeOn(3));
        // No return date or time has been set, so checkout is refused with a toast and no activity
        // is started.
        outstation.findViewById(R.id.llSelectpackage).performClick();
        assertEquals("please select drop date and time", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(outstation).getNextStartedActivity());
    }
}
