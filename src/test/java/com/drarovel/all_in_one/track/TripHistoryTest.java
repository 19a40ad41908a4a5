/*
 * Exercises TripHistoryActivity and SpecificTripDetailsActivity against BackendRule, creating
 * rides with TrackingTest.acceptedRide. Helpers find the RecyclerView of a given tab fragment,
 * count its rows, read that tab's no-record text and open the detail screen of the first row. The
 * first test cancels one ride and mails the invoice of another from their detail screens, then
 * reopens the history to see both lists change. The second test checks that a history started with
 * another module id still shows that module's empty list after it is recreated.
 */
package com.drarovel.all_in_one.track;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.Fragments.ActiveFragment;
import com.drarovel.all_in_one.taxi.Fragments.PastFragment;
import com.drarovel.all_in_one.taxi.activities.SpecificTripDetailsActivity;
import com.drarovel.all_in_one.taxi.activities.TripHistoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The trip history lists the user's rides, active and past; from a ride's details the rider cancels it or mails its invoice. */
@RunWith(RobolectricTestRunner.class)
public class TripHistoryTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Returns the place_holder list of the first fragment of that class that already has a view.
     * It returns null when none has one yet, which rows counts as zero rows.
     */
    private static RecyclerView list(TripHistoryActivity history, Class<? extends Fragment> tab) {
        for (Fragment fragment : history.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment) && fragment.getView() != null) return fragment.getView().findViewById(R.id.place_holder);
        }
        return null;
    }

    /** The tab's "no record" text. */
    private static TextView noRecord(TripHistoryActivity history, Class<? extends Fragment> tab) {
        // The no-record text is a sibling of the list, reached through the list's parent. This
        // needs the tab's list to exist, or the call throws.
        return ((View) list(history, tab).getParent()).findViewById(R.id.tvNoRecordFound);
    }

    private static int rows(TripHistoryActivity history, Class<? extends Fragment> tab) {
        RecyclerView list = list(history, tab);
        // A missing list and a missing adapter both count as 0, so waitFor can poll before the tab
        // has loaded.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private SpecificTripDetailsActivity details(TripHistoryActivity history, Class<? extends Fragment> tab) throws Exception {
        RecyclerView list = list(history, tab);
        // Measuring and laying out forces the RecyclerView to create its view holders. Without
        // this, findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Under Robolectric the click only records the started intent, so the details activity is
        // built by hand from that intent.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(history).getNextStartedActivity();
        SpecificTripDetailsActivity details = Robolectric.buildActivity(SpecificTripDetailsActivity.class, started).setup().get();
        // The support button becoming visible is taken as the sign that the ride's details have
        // loaded.
        BackendRule.waitFor(() -> details.findViewById(R.id.support_btn).getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void listsRidesAndCancelsOrMailsFromTheDetails() throws Exception {
        backend.configuredSession().setAccessToken("rider");
        // Two accepted rides are created. The second is stepped three times to the end of the
        // ride, so it is listed as past while the first stays active.
        String active = TrackingTest.acceptedRide(backend, "rider");
        String past = TrackingTest.acceptedRide(backend, "rider");
        for (int i = 0; i < 3; i++) backend.post("standin/driver-step", "booking_id=" + past);

        TripHistoryActivity history = Robolectric.buildActivity(TripHistoryActivity.class).setup().get();
        // The two tabs load independently, so the wait requires both counts before the assertions
        // run.
        BackendRule.waitFor(() -> rows(history, ActiveFragment.class) == 1 && rows(history, PastFragment.class) == 1);
        assertEquals(1, rows(history, ActiveFragment.class));
        assertEquals(1, rows(history, PastFragment.class));
        assertEquals(View.GONE, noRecord(history, ActiveFragment.class).getVisibility());
        assertEquals(View.GONE, noRecord(history, PastFragment.class).getVisibility());

        SpecificTripDetailsActivity ended = details(history, PastFragment.class);
        assertEquals(past, ended.getIntent().getStringExtra("BOOKING_ID"));
        ended.findViewById(R.id.mail_invoice_btn).performClick();
        AlertDialog mail = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(mail).getView()).setText("rider@example.com");
        mail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Success is shown as a Snackbar, found by the Material library's snackbar_text id once it
        // is attached.
        BackendRule.waitFor(() -> ended.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("The invoice was sent to rider@example.com",
                "" + ((TextView) ended.findViewById(com.google.android.material.R.id.snackbar_text)).getText());

        SpecificTripDetailsActivity ongoing = details(history, ActiveFragment.class);
        assertEquals(active, ongoing.getIntent().getStringExtra("BOOKING_ID"));
        ongoing.findViewById(R.id.cance_trip_btn).performClick();
        // The mail dialog may still be the latest one, so the wait requires a different
        // AlertDialog: the list of cancel reasons.
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != mail);
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing reason 0 cancels at once, with no confirm button. The cancel button then hides
        // and the server status becomes "1006".
        shadowOf(reasons.getListView()).performItemClick(0);
        BackendRule.waitFor(() -> ongoing.findViewById(R.id.cance_trip_btn).getVisibility() == View.GONE);
        assertEquals("1006", backend.postJson("api/user/booking/tracking", "booking_id=" + active, "rider")
                .getJSONObject("data").getString("booking_status"));

        // The cancelled ride is a past one; the empty active list gives way to the no-record text
        TripHistoryActivity again = backend.open(TripHistoryActivity.class, null);
        // Both conditions are waited for together because each tab fills on its own.
        BackendRule.waitFor(() -> rows(again, PastFragment.class) == 2
                && noRecord(again, ActiveFragment.class).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noRecord(again, ActiveFragment.class).getVisibility());
        assertEquals("No record found", "" + noRecord(again, ActiveFragment.class).getText());
        assertEquals(View.GONE, noRecord(again, PastFragment.class).getVisibility());
    }

    @Test
    public void aRecreatedHistoryKeepsItsOwnModule() throws Exception {
        backend.configuredSession().setAccessToken("rider");
        TrackingTest.acceptedRide(backend, "rider");
        // This history is started with "selctedModule" set to "22", while backend.open starts a
        // second one without the extra. Only the second should list the accepted ride.
        ActivityController<TripHistoryActivity> delivery = Robolectric.buildActivity(TripHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TripHistoryActivity.class).putExtra("selctedModule", "22")).setup();
        TripHistoryActivity taxi = backend.open(TripHistoryActivity.class, null);
        BackendRule.waitFor(() -> rows(taxi, ActiveFragment.class) == 1);
        // recreate destroys the activity and builds it again from its intent and saved state, so
        // the module choice must survive that path.
        delivery.recreate();
        BackendRule.waitFor(() -> list(delivery.get(), ActiveFragment.class) != null
                && noRecord(delivery.get(), ActiveFragment.class).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(delivery.get(), ActiveFragment.class));
        assertEquals(View.VISIBLE, noRecord(delivery.get(), ActiveFragment.class).getVisibility());
    }
}
