/*
 * Drives the taxi checkout and the payment options screen under Robolectric against BackendRule's
 * server, with a rider signed in at Amman before each test. Each test clicks a view, takes the
 * intent the screen started, builds the target activity from it, acts there, and hands that
 * activity's result code and intent back to the caller with receiveResult, so the caller updates
 * as if the platform had delivered the result. The helpers text and optionsOf are shared with the
 * other booking tests: one reads a TextView by id, the other waits until the payment screen lists
 * a given number of methods.
 */
package com.drarovel.all_in_one.booking;

import static com.drarovel.all_in_one.booking.BookRideTest.row;
import static com.drarovel.all_in_one.booking.BookRideTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.drarovel.all_in_one.taxi.activities.CouponActivity;
import com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions;
import com.drarovel.all_in_one.taxiNewDesigns.newCheckout.NewCheckoutActivity;
import com.sam.placer.PlaceHolderView;

import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The checkout's promo code and payment method; a booking's payment method and dues. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutOptionsTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own rule and backend
     * state.
     */
    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * Access token of the signed-in rider, sent with the test's own direct API posts.
     */
    String token;

    @Before
    public void signedInAtAmman() throws Exception {
        // Runs before every test, so each one starts signed in at the same coordinates.
        token = backend.signedInRiderAt(31.95, 35.91);
    }

    /**
     * The cast fails with ClassCastException if the id names a view that is not a TextView.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The payment screen an intent opens, once its options are listed. */
    static PlaceHolderView optionsOf(PaymentOptions screen, int count) throws InterruptedException {
        PlaceHolderView rows = screen.findViewById(R.id.place_holder);
        // The rows appear only after the payment methods arrive, so poll for exactly count; the
        // assertion then reports the actual number on a mismatch.
        BackendRule.waitFor(() -> rows.getAdapter().getItemCount() == count);
        assertEquals(count, rows.getAdapter().getItemCount());
        return rows;
    }

    @Test
    public void promoCodeLowersTheEstimateAndAnUnknownCodeIsRefused() throws Exception {
        NewCheckoutActivity checkout = BookRideTest.checkoutFromTheHome();
        // The estimate reads as a three-letter currency and a space, e.g. "JOD 5.00"; substring(4)
        // drops those four characters so 5.00 parses.
        double fare = Double.parseDouble(text(checkout, R.id.est_amount_txt).substring(4));
        checkout.findViewById(R.id.rl_apply_coupon).performClick();
        Intent toCoupon = started(checkout, CouponActivity.class);
        CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class, toCoupon).setup().get();
        TextView invalid = coupon.findViewById(R.id.tv_coupon_invalid);
        ((EditText) coupon.findViewById(R.id.editTextcc)).setText("BOGUS");
        // An unknown code is tried first; the screen stays open and shows its invalid label.
        coupon.findViewById(R.id.apply_btn).performClick();
        BackendRule.waitFor(() -> invalid.getVisibility() == View.VISIBLE);
        assertEquals("Invalid promo code", invalid.getText().toString());

        ((EditText) coupon.findViewById(R.id.editTextcc)).setText("WELCOME10");
        // A known code finishes the coupon screen, whose result is then passed back to the
        // checkout.
        coupon.findViewById(R.id.apply_btn).performClick();
        BackendRule.waitFor(coupon::isFinishing);
        shadowOf(checkout).receiveResult(toCoupon, shadowOf(coupon).getResultCode(), shadowOf(coupon).getResultIntent());
        // Locale.US keeps a dot as the decimal sign whatever the default locale; a fare of 5.00
        // gives "JOD 4.50".
        assertEquals(String.format(Locale.US, "JOD %.2f", fare - fare * 10 / 100), text(checkout, R.id.est_cut_amount_txt));
    }

    @Test
    public void walletPaysTheRideOnceItsBalanceCoversTheFareAndASavedCardStaysMarked() throws Exception {
        NewCheckoutActivity checkout = BookRideTest.checkoutFromTheHome();
        checkout.findViewById(R.id.rl_paymentOptions).performClick();
        // With no balance yet, tapping row 1 (the wallet) shows an alert dialog rather than
        // choosing it.
        PaymentOptions poor = Robolectric.buildActivity(PaymentOptions.class, started(checkout, PaymentOptions.class)).setup().get();
        row(optionsOf(poor, 3), 1).findViewById(R.id.ll_inner).performClick();
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
        // This screen is ended by hand, since the checkout opens a new one after the top-up.
        poor.finish();

        // A top-up of 20 is made straight through the API, not through the app's screens.
        backend.post("api/user/wallet/addMoney", "amount=20", token);
        checkout.findViewById(R.id.rl_paymentOptions).performClick();
        Intent toOptions = started(checkout, PaymentOptions.class);
        // Before any choice the checkout passes method id "1" to the payment screen.
        assertEquals("1", toOptions.getStringExtra("PAYMENT_OPTION_ID"));
        PaymentOptions options = Robolectric.buildActivity(PaymentOptions.class, toOptions).setup().get();
        row(optionsOf(options, 3), 1).findViewById(R.id.ll_inner).performClick();
        BackendRule.waitFor(options::isFinishing);
        shadowOf(checkout).receiveResult(toOptions, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        checkout.findViewById(R.id.rl_paymentOptions).performClick();
        toOptions = started(checkout, PaymentOptions.class);
        // After the wallet result the checkout passes "3", so ids do not follow row order: the
        // wallet row at index 1 carries id 3.
        assertEquals("3", toOptions.getStringExtra("PAYMENT_OPTION_ID"));

        // A saved card chosen on the payment screen; reopened, the screen marks that card's row.
        backend.post("api/user/save-card", "card_number=4242424242424242&exp_month=12&exp_year=2030&cvv=123", token);
        options = backend.open(PaymentOptions.class, toOptions);
        // Row 2 does not finish the screen; it opens the saved-card list.
        row(optionsOf(options, 3), 2).findViewById(R.id.ll_inner).performClick();
        Intent toCards = started(options, CardListActivity.class);
        CardListActivity cards = backend.open(CardListActivity.class, toCards);
        PlaceHolderView saved = cards.findViewById(R.id.placeholder);
        // One card was saved above, so the list must show exactly one row.
        BackendRule.waitFor(() -> saved.getAdapter().getItemCount() == 1);
        row(saved, 0).findViewById(R.id.root).performClick();
        // The card list's result goes to the payment screen, which finishes; its own result then
        // goes to the checkout.
        shadowOf(options).receiveResult(toCards, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        BackendRule.waitFor(options::isFinishing);
        shadowOf(checkout).receiveResult(toOptions, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        checkout.findViewById(R.id.rl_paymentOptions).performClick();
        PlaceHolderView again = optionsOf(backend.open(PaymentOptions.class, started(checkout, PaymentOptions.class)), 3);
        // On reopening, only the card row shows the selected mark; the wallet row, chosen earlier,
        // no longer does.
        assertEquals(View.VISIBLE, row(again, 2).findViewById(R.id.ivSelected).getVisibility());
        assertEquals(View.GONE, row(again, 1).findViewById(R.id.ivSelected).getVisibility());
    }

    @Test
    public void aBookingsPaymentMethodChangesAndItsDuesRefuseCash() throws Exception {
        // The booking is made straight through the API: a checkout, then a confirm whose data.id
        // is the booking id.
        backend.post("api/user/checkout", "pickup_latitude=31.95&pickup_longitude=35.91&vehicle_type=1", token);
        String booking = backend.postJson("api/user/confirm", "checkout=1", token).getJSONObject("data").getString("id");
        // Built directly with extras, as another screen would open it for an existing booking;
        // chnage_payment "2" with a booking id lets row 0 finish the screen.
        PaymentOptions change = Robolectric.buildActivity(PaymentOptions.class, new Intent()
                .putExtra("chnage_payment", "2").putExtra("booking_id", booking).putExtra("PAYMENT_OPTION_ID", "1")).setup().get();
        row(optionsOf(change, 3), 0).findViewById(R.id.ll_inner).performClick();
        BackendRule.waitFor(change::isFinishing);
        assertTrue(change.isFinishing());

        // With chnage_payment "3" and OUTSTANDING_ID, the same cash row is refused with a toast
        // and the screen is not finished.
        PaymentOptions dues = Robolectric.buildActivity(PaymentOptions.class, new Intent().putExtra("chnage_payment", "3")
                .putExtra("booking_id", booking).putExtra("OUTSTANDING_ID", "1").putExtra("PAYMENT_OPTION_ID", "1")).setup().get();
        row(optionsOf(dues, 3), 0).findViewById(R.id.ll_inner).performClick();
        assertEquals("Please select other option", ShadowToast.getTextOfLatestToast());
    }
}
