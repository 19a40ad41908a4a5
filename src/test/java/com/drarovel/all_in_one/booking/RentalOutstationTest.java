/*
 * Books a rental package and outstation trips from the taxi home's service chips under
 * Robolectric, for a rider signed in at Amman. serviceChip builds the home, waits for the chips
 * and the pickup address, taps one chip and returns the intent it started. Date and time are set
 * by calling the screens' picker callbacks directly. Each later screen is built from the intent
 * the previous one started, using row and started from BookRideTest and optionsOf and text from
 * CheckoutOptionsTest. A completed booking is checked through the first of the rider's active
 * bookings on the server.
 */
package com.drarovel.all_in_one.booking;

import static com.drarovel.all_in_one.booking.BookRideTest.row;
import static com.drarovel.all_in_one.booking.BookRideTest.started;
import static com.drarovel.all_in_one.booking.CheckoutOptionsTest.optionsOf;
import static com.drarovel.all_in_one.booking.CheckoutOptionsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.drarovel.all_in_one.taxiNewDesigns.outstation.OutStationDetailsNewActivity;
import com.drarovel.all_in_one.taxiNewDesigns.outstation.OutStationMainActivity;
import com.drarovel.all_in_one.taxiNewDesigns.outstation.OutStationReviewActivity;
import com.drarovel.all_in_one.taxiNewDesigns.rental.RentalCheckoutActivity;
import com.drarovel.all_in_one.taxiNewDesigns.rental.RentalMainActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.sam.placer.PlaceHolderView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A rental package and an outstation trip booked from the taxi home's service chips. */
@RunWith(RobolectricTestRunner.class)
public class RentalOutstationTest {
    @Rule
    public BackendRule backend = new BackendRule();
    String token;
    /**
     * A new instance is created for each test, so the single day added before each test never
     * accumulates.
     */
    Calendar tomorrow = Calendar.getInstance();

    @Before
    public void signedInAtAmman() throws Exception {
        token = backend.signedInRiderAt(31.95, 35.91);
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
    }

    /** The screen the taxi home's service chip at position opens, once the pickup address is known. */
    static Intent serviceChip(int position) throws Exception {
        NewTaxiHomeActivity home = Robolectric.buildActivity(NewTaxiHomeActivity.class).setup().get();
        PlaceHolderView services = home.findViewById(R.id.placeHolderServices);
        // Three chips and an address ending in Amman mean both the services and the pickup lookup
        // have returned. In these tests, position 1 opens the rental screen and position 2 opens
        // the outstation screen.
        BackendRule.waitFor(() -> services.getAdapter().getItemCount() == 3 && text(home, R.id.tv_product_image).endsWith("Amman"));
        row(services, position).findViewById(R.id.cardViewService).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    String activeStatus() throws Exception {
        // Reads the status of the rider's first active booking; a confirmed booking is expected to
        // show "1001".
        return backend.postJson("api/user/booking/active", "", token).getJSONArray("data").getJSONObject(0).getString("booking_status");
    }

    @Test
    public void rentalPackageIsBookedAndPaidFromTheWallet() throws Exception {
        // Money is added to the wallet first so the package can be paid from it.
        backend.post("api/user/wallet/addMoney", "amount=10", token);
        RentalMainActivity rental = Robolectric.buildActivity(RentalMainActivity.class, serviceChip(1)).setup().get();
        PlaceHolderView packages = rental.findViewById(R.id.placeHolderPackage);
        BackendRule.waitFor(() -> packages.getAdapter().getItemCount() == 2);
        rental.findViewById(R.id.llDropLocation).performClick();
        // The drop tap starts the Places search for a result; the test builds that search screen
        // itself and passes its result back.
        Intent toSearch = shadowOf(rental).getNextStartedActivityForResult().intent;
        AutocompleteActivity search = Robolectric.buildActivity(AutocompleteActivity.class, toSearch).setup().get();
        // The search field is taken as the first child of the screen's content view; the IME
        // search action then runs the query "Mall".
        EditText query = (EditText) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        query.setText("Mall");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        BackendRule.waitFor(search::isFinishing);
        shadowOf(rental).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        rental.findViewById(R.id.llbtnViewCabs).performClick();
        // Arguments match what the pickers would report, with MONTH zero-based.
        rental.onDateSet(null, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        rental.onTimeSet(null, 10, 30, 0);

        RentalCheckoutActivity checkout = Robolectric.buildActivity(RentalCheckoutActivity.class,
                started(rental, RentalCheckoutActivity.class)).setup().get();
        assertEquals("JOD 6.00", text(checkout, R.id.tvAmount));
        checkout.findViewById(R.id.llChangePayment).performClick();
        Intent toOptions = started(checkout, PaymentOptions.class);
        PaymentOptions options = Robolectric.buildActivity(PaymentOptions.class, toOptions).setup().get();
        // Tapping row 1 of the option list finishes the options screen. Its result is handed to
        // the checkout, which must then show "|Wallet".
        row(optionsOf(options, 3), 1).findViewById(R.id.ll_inner).performClick();
        BackendRule.waitFor(options::isFinishing);
        shadowOf(checkout).receiveResult(toOptions, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        assertEquals("|Wallet", text(checkout, R.id.tvPaymentMethod));
        checkout.findViewById(R.id.llBtnConfirm).performClick();
        BackendRule.waitFor(checkout::isFinishing);
        // Confirming must finish both the checkout and the rental screen.
        assertTrue(checkout.isFinishing() && rental.isFinishing());
        assertEquals("1001", activeStatus());
    }

    /** The outstation home with a one-way trip to Irbid Mall chosen. */
    private OutStationMainActivity oneWayToIrbid() throws Exception {
        OutStationMainActivity main = Robolectric.buildActivity(OutStationMainActivity.class, serviceChip(2)).setup().get();
        // radio1 selects the one-way trip.
        main.findViewById(R.id.radio1).performClick();
        main.findViewById(R.id.llDropLocation).performClick();
        // The drop search is answered directly with a Place under the extra key that the
        // outstation screen reads, so no search screen is opened.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("places/selected_place", new Place("32.55,35.85|Irbid Mall", "Irbid Mall", "University Street, Irbid",
                        new LatLng(32.55, 35.85))));
        return main;
    }

    @Test
    public void oneWayOutstationTripIsReviewedAndBooked() throws Exception {
        OutStationMainActivity main = oneWayToIrbid();
        main.findViewById(R.id.llPickUpDate).performClick();
        main.onDateSet(null, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        main.onTimeSet(null, 9, 5, 0);
        main.findViewById(R.id.llbtnViewCabs).performClick();

        OutStationDetailsNewActivity details = Robolectric.buildActivity(OutStationDetailsNewActivity.class,
                started(main, OutStationDetailsNewActivity.class)).setup().get();
        // The destination city shown comes from the drop's address.
        assertEquals("Irbid", text(details, R.id.tv_destCity));
        details.findViewById(R.id.llContinue).performClick();
        OutStationReviewActivity review = Robolectric.buildActivity(OutStationReviewActivity.class,
                started(details, OutStationReviewActivity.class)).setup().get();
        assertTrue(text(review, R.id.pick_up_location_txt).endsWith(", Amman"));
        assertTrue(text(review, R.id.tvPrice).startsWith("JOD "));
        review.findViewById(R.id.llbtnViewCabs).performClick();
        BackendRule.waitFor(review::isFinishing);
        // The review button books the trip and must finish the review, details and main screens.
        assertTrue(review.isFinishing() && details.isFinishing() && main.isFinishing());
        assertEquals("1001", activeStatus());
    }

    @Test
    public void aDepartureMovedToAnotherDayWithItsTimeCancelledIsBookedAsShown() throws Exception {
        OutStationMainActivity main = oneWayToIrbid();
        // the rider leaves tomorrow at 9:05, then moves the departure a day on and cancels its time
        for (int move = 1; move <= 2; move++) {
            // Round 1 sets tomorrow and 9:05. Round 2 sets the following day and no time, as when
            // the time picker is cancelled.
            main.findViewById(R.id.llPickUpDate).performClick();
            main.onDateSet(null, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
            if (move == 1) main.onTimeSet(null, 9, 5, 0);
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        }
        main.findViewById(R.id.llbtnViewCabs).performClick();
        String sent = started(main, OutStationDetailsNewActivity.class).getStringExtra("SEND_LEAVE_ON");
        // SEND_LEAVE_ON is sent as yyyy-MM-dd. Reformatted as d MMM, yyyy, it must equal the date
        // shown on screen, so the booked day is the displayed one.
        assertEquals(new SimpleDateFormat("d MMM, yyyy", Locale.ENGLISH).format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(sent)),
                text(main, R.id.tv_pickUp_date));
    }

    @Test
    public void returnTimePickedBeforeTheDepartureIsShown() throws Exception {
        OutStationMainActivity main = Robolectric.buildActivity(OutStationMainActivity.class, serviceChip(2)).setup().get();
        // The return date is picked while no departure has been set.
        main.findViewById(R.id.llDropDate).performClick();
        main.onDateSet(null, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        main.onTimeSet(null, 18, 0, 0);
        // 18:00 must be shown in 12-hour form as 6:00 PM.
        assertEquals("6:00 PM", text(main, R.id.tv_drop_time));
    }
}
