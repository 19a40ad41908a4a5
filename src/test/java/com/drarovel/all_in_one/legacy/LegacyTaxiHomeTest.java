package com.drarovel.all_in_one.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Fragments.CarsFragment;
import com.drarovel.all_in_one.taxi.activities.CheckOutActivity;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.activities.PlacePickerOldTaxiDesign;

import com.sam.placer.PlaceHolderView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 15, J14: the legacy taxi home, opened by the router when ride_config.category_vehicle_type_module is false. */
@RunWith(RobolectricTestRunner.class)
public class LegacyTaxiHomeTest {
    @Rule
    public BackendRule backend = new BackendRule("--legacy-taxi-home");
    private SessionManager session;
    private String token;

    @Before
    public void signedIn() throws Exception {
        session = backend.configuredSession();
        session.createLoginSession("7", "Sam", "Lee", "sam@example.com", "", "791234567", "+962", "null", "1", "1", "1",
                "1", "", "JOD", "0", "0");
        token = backend.register("first_name=Sam&last_name=Lee&phone=791234567");
        session.setAccessToken(token);
        session.makUserLoggedIn();
        session.setLocation("31.95", "35.91");
        BackendRule.deviceAt(31.95, 35.91);
    }

    /** Opens the home as the router does and waits for the cars of the area. */
    private MainActivity openHome() throws Exception {
        MultiHomeScreenActivity router = Robolectric.buildActivity(MultiHomeScreenActivity.class).setup().get();
        Intent started = BackendRule.waitForStartedActivity(router);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        ViewPager pager = home.findViewById(R.id.container);
        BackendRule.waitFor(() -> pager.getAdapter() != null && vehicles(home) != null);
        return home;
    }

    /** The vehicle list of the service page on screen. */
    private static PlaceHolderView vehicles(MainActivity home) {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof CarsFragment && page.getView() != null && page.getUserVisibleHint()) {
                PlaceHolderView list = page.getView().findViewById(R.id.placeholder);
                return list.getAdapter().getItemCount() > 0 ? list : null;
            }
        }
        return null;
    }

    /** Row i of a list, bound as the list shows it. */
    @SuppressWarnings("unchecked")
    static View row(PlaceHolderView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = list.getAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(i));
        rows.bindViewHolder(row, i);
        return row.itemView;
    }

    /** Chooses the drop-off in the place picker the home opens. */
    private static void dropAt(MainActivity home, String name, double lat, double lng) throws Exception {
        home.findViewById(R.id.drop_layout).performClick();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).getNextStartedActivity();
        assertEquals(PlacePickerOldTaxiDesign.class.getName(), picker.getComponent().getClassName());
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("ADDRESS_NAME", name).putExtra("LATITUDE", "" + lat).putExtra("LONGITUDE", "" + lng));
    }

    @Test
    public void rideNowWithAChosenVehicleOpensTheCheckout() throws Exception {
        MainActivity home = openHome();
        ViewPager pager = home.findViewById(R.id.container);
        assertEquals(5, pager.getAdapter().getCount());
        PlaceHolderView list = vehicles(home);
        assertEquals(2, list.getAdapter().getItemCount());
        View comfort = row(list, 1);
        assertEquals("Comfort", ((TextView) comfort.findViewById(R.id.car_name)).getText().toString());
        comfort.findViewById(R.id.card_view).performClick();
        dropAt(home, "Rainbow Street", 31.99, 35.93);
        home.findViewById(R.id.ride_now).performClick();
        Intent checkout = BackendRule.waitForStartedActivity(home);
        assertEquals(CheckOutActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("1", new JSONObject(checkout.getStringExtra("SCRIPT")).getJSONObject("data").getString("id"));
    }
}
