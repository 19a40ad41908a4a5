/*
 * Robolectric tests that drive the multi-service home, profile and trip-history fragments against
 * the backend supplied by BackendRule, with a rider registered and logged in before each test.
 * Most tests attach the fragment under test to a freshly set-up host activity, then wait on or
 * idle the main looper until views filled from backend data appear. They then check shown text,
 * started intents, or the tag that reaches the host's change callback. Segment data for the
 * history and service-option tests comes from a real post to the segments endpoint, parsed with
 * the shared Gson instance.
 */
package com.drarovel.all_in_one.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.delivery.fragments.TripHistoryDeliveryFragment;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.drarovel.all_in_one.multiService.ui.SearchService.SearchScreenActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.drarovel.all_in_one.multiService.ui.fragments.TripHistoryFragment;
import com.drarovel.all_in_one.multiService.ui.fragments.holders.ServiceOptionsView;
import com.drarovel.all_in_one.multiService.ui.fragments.holders.SetHomeScreenData;
import com.drarovel.all_in_one.multiService.ui.fragments.profile.ProfileScreenFragment;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.Fragments.TripHistoryTaxiFragment;
import com.google.android.gms.maps.model.LatLng;
import com.sam.placer.PlaceHolderView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The multi-service home, profile and trip-history tabs. Their host activity is absent from the tree;
 * Host stands in for it with the two callbacks MultiHomeFragment asks of its host.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiServiceFragmentsTest {
    /**
     * Gives each test its backend and the configured session used by the setup below.
     */
    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * Kept across the test so the logout and delete tests can read its login flag after the
     * profile tab acts on it.
     */
    private SessionManager session;

    public static class Host extends FragmentActivity
            implements MultiHomeFragment.OnFrgamentChange, MultiHomeFragment.OnAddressChangeListenr {
        /**
         * Null until a fragment calls fragmentChangeListner; the home and service-option tests
         * expect "TAXI" here after a tap.
         */
        String chosen;

        @Override
        public void fragmentChangeListner(String tag, ModelMultService.DataBean.CellContentsBean data, String listtype) {
            chosen = tag;
        }

        /**
         * Left empty: no test here checks address selection, but the host must still implement the
         * listener.
         */
        @Override
        public void onAddressSelected(LatLng latLng) {
        }
    }

    @Before
    public void signedIn() throws Exception {
        session = backend.configuredSession();
        // The token from registration is stored before the login session is built, so segments()
        // and the fragments can send it with their backend calls.
        session.setAccessToken(backend.register("first_name=Sam&last_name=Lee&phone=791234567&email=sam%40example.com"));
        // The "Sam" and "Lee" name fields are what the home greeting and the profile name
        // assertions look for; the other positional values are passed as they stand.
        session.createLoginSession("7", "Sam", "Lee", "sam@example.com", "", "791234567", "+962", "null", "1", "1", "1",
                "1", "", "JOD", "1", "0");
        // The logout and delete-account tests expect this flag to be false by the end.
        session.makUserLoggedIn();
    }

    /** The segments the backend gives the signed-in rider near Amman. */
    private ModelMultService segments() throws Exception {
        // Uses the same Amman coordinates that the tests pass to the fragments, so the segments
        // match the location the tabs show.
        return SingletonGson.getInstance().fromJson(
                backend.post("api/user/segments", "latitude=31.95&longitude=35.91", session.getAccessToken()), ModelMultService.class);
    }

    /**
     * setup() drives the activity to resumed, and commitNow() attaches the tab synchronously, so
     * callers can look up its views as soon as this returns.
     */
    private static <T extends FragmentActivity> T host(Class<T> type, Fragment tab) {
        T host = Robolectric.buildActivity(type).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host;
    }

    @Test
    public void homeTabShowsTheAddressAndTheSearchedServiceReachesTheHost() throws Exception {
        Host host = host(Host.class, MultiHomeFragment.newInstance(31.95, 35.91, "", null, 0));
        TextView where = host.findViewById(R.id.tvLocation);
        // The address is resolved asynchronously, so the test polls until the location text gains
        // its ", Amman" ending before asserting.
        BackendRule.waitFor(() -> where.getText().toString().endsWith(", Amman"));
        assertTrue(where.getText().toString().endsWith(", Amman"));
        assertTrue(((TextView) host.findViewById(R.id.txt_user_name)).getText().toString().endsWith("Sam"));

        host.findViewById(R.id.llSearch).performClick();
        // The search screen is started for a result; this same intent is later handed to
        // receiveResult so the reply matches that request.
        Intent search = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SearchScreenActivity.class.getName(), search.getComponent().getClassName());
        SearchScreenActivity screen = Robolectric.buildActivity(SearchScreenActivity.class, search).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        // The list gets its adapter only once the services have loaded, so the test waits for it
        // before tapping the first row.
        BackendRule.waitFor(() -> list.getAdapter() != null);
        list.getAdapter().getView(0, null, list).findViewById(R.id.llService).performClick();
        // Passes the search screen's result intent back to the host; the home fragment then
        // reports the chosen service's tag to Host.
        shadowOf(host).receiveResult(search, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("TAXI", host.chosen);
    }

    @Test
    public void homeTabRebuiltFromItsSavedArgumentsShowsTheAddress() throws Exception {
        android.os.Bundle args = new android.os.Bundle();
        args.putDouble("lat", 31.95);
        args.putDouble("lng", 35.91);
        // Clearing the static instance keeps the tab from reusing a cached fragment, so it must
        // rebuild its state from the lat and lng arguments alone.
        MultiHomeFragment.frag = null; // a new process, where the system rebuilds the tab from its saved arguments
        MultiHomeFragment tab = new MultiHomeFragment();
        tab.setArguments(args);
        Host host = host(Host.class, tab);
        TextView where = host.findViewById(R.id.tvLocation);
        BackendRule.waitFor(() -> where.getText().toString().endsWith(", Amman"));
        assertTrue(where.getText().toString().endsWith(", Amman"));
    }

    @Test
    public void profileTabShowsTheRiderOpensTheWalletAndLogsOutToTheSplash() throws Exception {
        FragmentActivity host = host(FragmentActivity.class, ProfileScreenFragment.newInstance());
        TextView name = host.findViewById(R.id.tvUserName);
        // The name is filled after loading; contentEquals compares the CharSequence without
        // converting it first.
        BackendRule.waitFor(() -> "Sam Lee".contentEquals(name.getText()));
        assertEquals("Sam Lee", name.getText().toString());
        host.findViewById(R.id.rlWallet).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        host.findViewById(R.id.rlLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming logout ends with the host finishing, so the test waits for that before
        // checking the splash intent and the cleared session.
        BackendRule.waitFor(host::isFinishing);
        assertEquals(MultiServiceSplashScreen.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertFalse(session.isLoggedIn());
    }

    @Test
    public void deletingTheAccountLogsOutToTheSplash() throws Exception {
        FragmentActivity host = host(FragmentActivity.class, ProfileScreenFragment.newInstance());
        // Account deletion follows the same confirm-dialog path as logout and is expected to reach
        // the same end state.
        host.findViewById(R.id.rlDeleteAccount).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(host::isFinishing);
        assertEquals(MultiServiceSplashScreen.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertFalse(session.isLoggedIn());
    }

    @Test
    public void historyTabShowsTheTaxiHistoryOfTheOnlySegment() throws Exception {
        ModelMultService segments = segments();
        TripHistoryFragment history = TripHistoryFragment.newInstance(segments, "", 0, 31.95, 35.91);
        host(FragmentActivity.class, history);
        // Idling lets the history tab commit its child fragment transaction before the test looks
        // the child up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment taxi = history.getChildFragmentManager().findFragmentByTag("TAXI");
        assertTrue(taxi instanceof TripHistoryTaxiFragment);
        // The taxi history child holds a ViewPager whose adapter is expected to have two pages.
        assertEquals(2, ((ViewPager) taxi.getView().findViewById(R.id.container)).getAdapter().getCount());
    }

    @Test
    public void historyTabShowsAGrocerySegmentAndAHandymanOneChosenAfterTheTaxi() throws Exception {
        ModelMultService segments = segments();
        // The history tab chooses its child by this sub-group, and 2 yields a GROCERY tag holding
        // a delivery history fragment.
        segments.getData().get(0).getCell_contents().get(0).setSegment_sub_group(2); // the only segment is a grocery one
        TripHistoryFragment history = TripHistoryFragment.newInstance(segments, "", 0, 31.95, 35.91);
        host(FragmentActivity.class, history);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(history.getChildFragmentManager().findFragmentByTag("GROCERY") instanceof TripHistoryDeliveryFragment);
        // Choosing taxi and then handyman by tag and position; the idle afterwards commits the
        // replacements, and the handyman child is looked up at the end.
        history.onClick("TAXI", 1);
        history.onClick("HANDYMAN", 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(history.getChildFragmentManager().findFragmentByTag("HANDYMAN") instanceof TripHistoryDeliveryFragment);
    }

    @Test
    public void aServiceOptionShowsItsNameAndATapReachesTheHost() throws Exception {
        ModelMultService segments = segments();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PlaceHolderView options = new PlaceHolderView(host);
        options.addView(new ServiceOptionsView(host, segments.getData().get(0).getCell_contents().get(0), 1, 31.95, 35.91, host));
        // PlaceHolderView is never laid out here, so the test creates and binds the first row by
        // hand through its adapter.
        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> rows = options.getAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(options, rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        assertEquals("Taxi", ((TextView) row.itemView.findViewById(R.id.tvServiceName)).getText().toString());
        // Tapping the card sends the option's tag up through the listener passed in as host.
        row.itemView.findViewById(R.id.cardview).performClick();
        assertEquals("TAXI", host.chosen);
    }

    @Test
    public void theAllServicesCellShowsItsServices() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PlaceHolderView home = new PlaceHolderView(host);
        // The all-services cell gets the whole segments model; setting it as content and idling
        // lets its rows inflate so findViewById can reach them.
        home.addView(new SetHomeScreenData(host, segments(), 31.95, 35.91, host));
        host.setContentView(home);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Taxi", ((TextView) host.findViewById(R.id.tvServiceName)).getText().toString());
    }
}
