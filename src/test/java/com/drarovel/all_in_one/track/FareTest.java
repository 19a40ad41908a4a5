/*
 * Ends a ride before each test: a newly registered rider gets an accepted ride, three driver steps
 * take it to its end, and FareActivity opens on that booking and waits for its three receipt
 * cards. The tests then act on those cards and compare the screen with the backend's receipt,
 * favourite drivers and booking detail. They cover tipping through TipActivity, paying with the
 * first or the second method in the dialog, keeping the driver as favourite, rating, and the taxi
 * home reopening the fare of an unpaid ride. A card is only reached after the list is scrolled and
 * laid out so that its views exist.
 */
package com.drarovel.all_in_one.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.TipActivity;
import com.drarovel.all_in_one.taxi.activities.FareActivity;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.sam.placer.PlaceHolderView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** At the ride's end the fare screen shows the receipt; the rider tips, pays, keeps the driver as favourite and rates. */
@RunWith(RobolectricTestRunner.class)
public class FareTest {
    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * The rider's token and the ended booking, set before each test and used to query the backend.
     */
    private String token, booking;
    private ActivityController<FareActivity> controller;
    private FareActivity fare;

    @Before
    public void rideEnded() throws Exception {
        SessionManager session = backend.configuredSession();
        token = backend.register("first_name=Rana&last_name=Aziz&phone=%2B962790001122&email=rana%40example.com");
        session.setAccessToken(token);
        booking = TrackingTest.acceptedRide(backend, token);
        // Three driver-step calls take the accepted ride on to its end before the fare screen
        // opens.
        for (int i = 0; i < 3; i++) backend.post("standin/driver-step", "booking_id=" + booking);
        controller = Robolectric.buildActivity(FareActivity.class, new Intent().putExtra("BOOKING_ID", booking)).setup();
        fare = controller.get();
        waitForReceipt();
    }

    /** Until the receipt's three cards (fare, favourite, rating) are in the list, the fare card on screen. */
    private void waitForReceipt() throws InterruptedException {
        PlaceHolderView list = fare.findViewById(R.id.placeholder);
        // Both checks are needed: the count shows that all three cards are bound, and the lookup
        // shows that the first card is laid out with its price view.
        BackendRule.waitFor(() -> list.getViewResolverCount() == 3 && card(0, R.id.price_text) != null);
    }

    /** The view id of the receipt's card at position, that card scrolled on screen (each card fills the list). */
    private <T extends android.view.View> T card(int position, int id) {
        // Only laid-out cards have views, so the list is scrolled, then measured and laid out by
        // hand at 1000 by 2000 before the id is looked up in the activity.
        PlaceHolderView list = fare.findViewById(R.id.placeholder);
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return fare.findViewById(id);
    }

    private String text(int id) {
        // A view that is not on screen gives an empty string instead of a null pointer.
        TextView view = fare.findViewById(id);
        return view == null ? "" : "" + view.getText();
    }

    private JSONObject receipt() throws Exception {
        // The backend's receipt for the booking; holder_ride_info's value_text is the price line
        // the screen should show.
        return backend.postJson("api/user/receipt", "booking_id=" + booking, token).getJSONObject("data");
    }

    @Test
    public void tipsPaysAndKeepsTheDriver() throws Exception {
        String fareOnly = receipt().getJSONObject("holder_ride_info").getString("value_text");
        assertEquals(fareOnly, text(R.id.price_text));
        assertEquals("Pay " + fareOnly, text(R.id.finalise_button));

        card(0, R.id.btnAddTip).performClick();
        // The tip button starts TipActivity for a result, and that intent is used to build the tip
        // screen.
        Intent tipScreen = shadowOf(fare).getNextStartedActivityForResult().intent;
        assertEquals(TipActivity.class.getName(), tipScreen.getComponent().getClassName());
        TipActivity tip = Robolectric.buildActivity(TipActivity.class, tipScreen).setup().get();
        // The second preset amount is chosen; the sum check below expects it to add 2.
        tip.findViewById(R.id.ll_amnt_two).performClick();
        tip.findViewById(R.id.rl_submit).performClick();
        BackendRule.waitFor(tip::isFinishing);
        // Pausing and resuming stands in for coming back from the tip screen; the test then waits
        // for a reloaded receipt with a new price.
        controller.pause().resume();
        waitForReceipt();
        BackendRule.waitFor(() -> card(0, R.id.price_text) != null && !text(R.id.price_text).equals(fareOnly));
        String total = receipt().getJSONObject("holder_ride_info").getString("value_text");
        assertEquals(total, text(R.id.price_text));
        // The number is the part before the first space: for a fare text starting "5.00" the total
        // must parse to 7.0, compared as exact doubles.
        assertTrue(Double.parseDouble(total.split(" ")[0]) == Double.parseDouble(fareOnly.split(" ")[0]) + 2);

        // The favourite button is on the second card; once the progress bar is gone, the backend's
        // first favourite driver must be this receipt's driver.
        card(1, R.id.fav_image).performClick();
        BackendRule.waitFor(() -> fare.findViewById(R.id.progress_bar).getVisibility() != android.view.View.VISIBLE);
        assertEquals(receipt().getJSONObject("holder_driver_favourite").getJSONObject("driver_data").getString("driver_id"),
                backend.postJson("api/user/favourite/drivers", "", token).getJSONArray("data").getJSONObject(0).getString("id"));

        fare.findViewById(R.id.finalise_button).performClick();
        AlertDialog methods = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first method succeeds: the button turns to Done, a toast confirms, and the receipt's
        // bottom action becomes FINISH.
        shadowOf(methods.getListView()).performItemClick(0);
        BackendRule.waitFor(() -> text(R.id.finalise_button).equals("Done"));
        assertEquals("Payment done", ShadowToast.getTextOfLatestToast());
        assertEquals("FINISH", receipt().getJSONObject("holder_bottom_button").getString("action"));

        fare.findViewById(R.id.finalise_button).performClick();
        BackendRule.waitFor(() -> fare.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertTrue(fare.isFinishing());
        assertNull(fare.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text));
    }

    /** The tip screen that the fare card's tip button opens. */
    private TipActivity tipScreen() {
        // Each call presses the tip button again and builds the tip screen from the newest intent
        // started for a result.
        card(0, R.id.btnAddTip).performClick();
        return Robolectric.buildActivity(TipActivity.class, shadowOf(fare).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void aTypedTipIsAdded() throws Exception {
        String fareOnly = receipt().getJSONObject("holder_ride_info").getString("value_text");
        TipActivity tip = tipScreen();
        // Choosing to type an amount, entering 3 and submitting must raise the receipt total by
        // exactly 3.
        tip.findViewById(R.id.ll_choose_amount).performClick();
        ((EditText) tip.findViewById(R.id.et_amount)).setText("3");
        tip.findViewById(R.id.rl_submit).performClick();
        BackendRule.waitFor(tip::isFinishing);
        assertTrue(tip.isFinishing());
        String total = receipt().getJSONObject("holder_ride_info").getString("value_text");
        assertTrue(Double.parseDouble(total.split(" ")[0]) == Double.parseDouble(fareOnly.split(" ")[0]) + 3);
    }

    @Test
    public void theTipIsSkipped() throws Exception {
        TipActivity tip = tipScreen();
        // Skipping finishes the tip screen at once, with nothing to wait for.
        tip.findViewById(R.id.ll_skip).performClick();
        assertTrue(tip.isFinishing());
    }

    @Test
    public void theHomeOpensTheFareOfAnUnpaidRide() throws Exception {
        // A session for the same rider the backend registered is created at the same position, so
        // the home can find this unpaid ride.
        SessionManager session = new SessionManager(fare);
        session.createLoginSession("1", "Rana", "Aziz", "rana@example.com", "", "790001122", "+962", "null", "1", "1", "1",
                "1", "", "JOD", "0", "0", "0");
        session.makUserLoggedIn();
        session.setLocation("31.95", "35.91");
        BackendRule.deviceAt(31.95, 35.91);
        NewTaxiHomeActivity home = Robolectric.buildActivity(NewTaxiHomeActivity.class).setup().get();
        Intent[] opened = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so the loop keeps polling past
        // any other screen the home starts until one is the fare screen.
        BackendRule.waitFor(() -> (opened[0] = shadowOf(home).getNextStartedActivity()) != null
                && opened[0].getComponent().getClassName().equals(FareActivity.class.getName()));
        assertEquals(FareActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(booking, opened[0].getStringExtra("BOOKING_ID"));
    }

    @Test
    public void aRefusedPaymentIsShown() throws Exception {
        fare.findViewById(R.id.finalise_button).performClick();
        AlertDialog methods = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second method is refused: the snackbar shows the backend's message and the bottom
        // action stays MAKE_PAYMENT.
        shadowOf(methods.getListView()).performItemClick(1);
        BackendRule.waitFor(() -> fare.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Insufficient wallet balance", "" + ((TextView) fare.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text)).getText());
        assertEquals("MAKE_PAYMENT", receipt().getJSONObject("holder_bottom_button").getString("action"));
    }

    @Test
    public void ratesOnlyWithStars() throws Exception {
        // Submitting with no stars shows a prompt and starts nothing; with four stars the screen
        // goes to the taxi home and the booking's driver rating reads 4.0.
        card(2, R.id.submit).performClick();
        BackendRule.waitFor(() -> fare.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Please choose a rating", "" + ((TextView) fare.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text)).getText());
        assertNull(shadowOf(fare).getNextStartedActivity());

        ((RatingBar) card(2, R.id.ratingBar)).setRating(4);
        card(2, R.id.submit).performClick();
        Intent home = BackendRule.waitForStartedActivity(fare);
        assertEquals(NewTaxiHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("4.0", backend.postJson("api/user/booking/history/detail", "booking_id=" + booking, token)
                .getJSONObject("data").getJSONObject("holder_driver").getJSONObject("data").getString("rating"));
    }
}
