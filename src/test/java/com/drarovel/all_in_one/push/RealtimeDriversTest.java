package com.drarovel.all_in_one.push;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Fragments.CarsFragment;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.sam.placer.PlaceHolderView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.List;

/**
 * Issue 17, item 4: with the configuration's lat_long_storing_at 2, the legacy taxi home takes the drivers near it
 * from the realtime location SDK (connect, listen to "area@@service@@vehicle@@1@@1@@2" at the map centre), whose
 * server (ats.serverURL) reports the backend's drivers of the chosen car.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeDriversTest {
    @Rule
    public BackendRule legacy = new BackendRule("--legacy-taxi-home");

    private ActivityController<MainActivity> screen;

    /** The host does not pause the screens a test leaves open: this one would stay subscribed to the event bus. */
    @After
    public void leave() {
        System.clearProperty("ats.serverURL");
        if (screen != null) screen.pause().stop();
    }

    /** Row i of a list, bound as the list shows it. */
    @SuppressWarnings("unchecked")
    private static View row(PlaceHolderView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = list.getAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(i));
        rows.bindViewHolder(row, i);
        return row.itemView;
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

    @Test
    public void legacyHomeShowsTheDriversNearItOnceACarIsChosen() throws Exception {
        System.setProperty("ats.serverURL", legacy.url);
        SessionManager session = legacy.session();
        session.setAppConfig(legacy.post("api/user/configuration", "language_code=en")
                .replace("\"lat_long_storing_at\": 1", "\"lat_long_storing_at\": 2"));
        session.createLoginSession("7", "Sam", "Lee", "sam@example.com", "", "791234567", "+962", "null", "1", "1", "1",
                "1", "", "JOD", "0", "0");
        session.setAccessToken(legacy.register("first_name=Sam&last_name=Lee&phone=791234567"));
        session.makUserLoggedIn();
        session.setLocation("31.95", "35.91");
        BackendRule.deviceAt(31.95, 35.91);
        MultiHomeScreenActivity router = Robolectric.buildActivity(MultiHomeScreenActivity.class).setup().get();
        screen = Robolectric.buildActivity(MainActivity.class, BackendRule.waitForStartedActivity(router)).setup();
        MainActivity home = screen.get();
        BackendRule.waitFor(() -> vehicles(home) != null);
        assertEquals(0, MainActivity.getDriverMap(home).size());

        View economy = row(vehicles(home), 0);
        economy.findViewById(R.id.card_view).performClick();
        BackendRule.waitFor(() -> MainActivity.getDriverMap(home).size() == 3);
        assertEquals(new HashSet<>(List.of("1", "2", "3")), MainActivity.getDriverMap(home).keySet());
    }
}
