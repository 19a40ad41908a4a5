/*
 * Drives the new taxi home of a signed-in rider. Before each test a configured session is logged
 * in and location permission and GPS are granted. Helpers then register an account when a test
 * needs a server-side token, store the rider's location, build the home, and read what it shows
 * through its views, the map it gets asynchronously, and the activities it starts. Menu actions go
 * through confirmMenu, which clicks a row and its dialog, and assertBackAtTheSplash, which expects
 * the home to finish into the splash with the task cleared. The logout test calls the setup again
 * because logging out clears the session.
 */
package com.drarovel.all_in_one.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.sam.placer.PlaceHolderView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The taxi home of a signed-in rider: cars, drivers, address, balance, side menu. */
@RunWith(RobolectricTestRunner.class)
public class TaxiHomeTest {
    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * The session shared by setup, the helpers and the tests. openAt and signUp write the location
     * and token into it before the home is built.
     */
    private SessionManager session;

    @Before
    public void signedInWithGpsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The configured session already holds the app configuration, which the home needs, for
        // example for the number of menu rows checked in carsOfTheUsersAreaAreListed.
        session = backend.configuredSession();
        session.createLoginSession("7", "Sam", "Lee", "sam@example.com", "", "791234567", "+962", "null", "1", "1", "1",
                "1", "", "JOD", "0", "0");
        session.makUserLoggedIn();
        // Fine location permission and an enabled GPS provider are both set up front, so the home
        // starts from the stored location instead of stopping at a permission or GPS prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Registers a new account on the backend and stores its token in the session, so the home's
     * requests act for that account. The token is also returned for direct backend calls, such as
     * checking it after logout.
     */
    private String signUp(String phone) throws Exception {
        String token = backend.register("first_name=Sam&last_name=Lee&phone=" + phone);
        session.setAccessToken(token);
        return token;
    }

    /**
     * The location is stored as text, so 31.95 becomes "31.95". The home reads it when it is
     * built, which is why setLocation has to come first.
     */
    private NewTaxiHomeActivity openAt(double lat, double lng) {
        session.setLocation("" + lat, "" + lng);
        return Robolectric.buildActivity(NewTaxiHomeActivity.class).setup().get();
    }

    private static GoogleMap mapOf(NewTaxiHomeActivity home) {
        // A one-element array lets the callback hand the map out of the lambda. Idling the main
        // looper runs the getMapAsync callback, and the method returns null if that never happens.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) home.getSupportFragmentManager().findFragmentById(R.id.map_frag_main)).getMapAsync(m -> map[0] = m);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return map[0];
    }

    /** Taps the side menu row named name and agrees to the dialog it opens. */
    private static void confirmMenu(NewTaxiHomeActivity home, String name) {
        PlaceHolderView menu = home.findViewById(R.id.nav_placeholder);
        // The list is never laid out here, so each row is created and bound by hand at its
        // position to read its name. Every row whose name matches is clicked, not only the first.
        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> rows = menu.getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.createViewHolder(menu, rows.getItemViewType(i));
            rows.bindViewHolder(row, i);
            if (name.contentEquals(((TextView) row.itemView.findViewById(R.id.tv_item_name)).getText())) {
                row.itemView.findViewById(R.id.ll_item).performClick();
            }
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void assertBackAtTheSplash(NewTaxiHomeActivity home) throws Exception {
        BackendRule.waitFor(home::isFinishing);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MultiServiceSplashScreen.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK has to be set, so the splash starts a new task rather than
        // sitting on top of the old home.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void carsOfTheUsersAreaAreListed() throws Exception {
        // Adding 7 to the new account's wallet before the home opens is what makes the balance
        // read "7.0" below.
        backend.post("api/user/wallet/addMoney", "amount=7", signUp("791234567"));
        NewTaxiHomeActivity home = openAt(31.95, 35.91);
        GoogleMap map = mapOf(home);
        PlaceHolderView services = home.findViewById(R.id.placeHolderServices);
        PlaceHolderView categories = home.findViewById(R.id.categoryPlaceholder);
        TextView pickup = home.findViewById(R.id.tv_product_image);
        TextView balance = home.findViewById(R.id.wallet_amount_text);
        // All the asynchronous results are awaited in one condition (categories, three driver
        // markers, the reverse-geocoded pickup and the balance), so the assertions that follow do
        // not race the requests.
        BackendRule.waitFor(() -> categories.getAdapter().getItemCount() > 0 && map.markers.size() == 3
                && pickup.getText().toString().endsWith("Amman") && "7.0".contentEquals(balance.getText()));
        assertEquals(3, services.getAdapter().getItemCount());
        assertEquals(1, categories.getAdapter().getItemCount());
        assertEquals(3, map.markers.size());
        assertTrue(pickup.getText().toString().endsWith(", Amman"));
        assertEquals("7.0", balance.getText().toString());
        // The side menu has one row for each navigation_drawer entry in the stored configuration.
        assertEquals(session.getAppConfig().getData().getNavigation_drawer().size(),
                ((PlaceHolderView) home.findViewById(R.id.nav_placeholder)).getAdapter().getItemCount());
    }

    @Test
    public void noCarsInTheArea() throws Exception {
        NewTaxiHomeActivity home = openAt(31.95, 35.91);
        PlaceHolderView categories = home.findViewById(R.id.categoryPlaceholder);
        BackendRule.waitFor(() -> categories.getAdapter().getItemCount() > 0);
        assertEquals(1, categories.getAdapter().getItemCount());
        // The rider drags the map out of the service area: the server has no cars there.
        mapOf(home).moveCamera(CameraUpdateFactory.newLatLng(new LatLng(51.5, -0.12)));
        // The camera move makes the home ask again for the new point, and the category list
        // empties once that answer arrives.
        BackendRule.waitFor(() -> categories.getAdapter().getItemCount() == 0);
        assertEquals(0, categories.getAdapter().getItemCount());
    }

    @Test
    public void activeRideOpensItsTracking() throws Exception {
        // A ride booked earlier (the checkout's two requests); this rider takes one ride at a time (multiple_rides 0).
        backend.post("api/user/checkout", "pick_up_location=Rainbow+Street");
        // A null token posts without the account's access token; the booking id is read from
        // data.id of the confirm reply.
        String booking = backend.postJson("api/user/confirm", "checkout=1", null).getJSONObject("data").getString("id");
        backend.post("standin/accept", "booking_id=" + booking);
        NewTaxiHomeActivity home = openAt(31.95, 35.91);
        Intent[] started = new Intent[1];
        // getNextStartedActivity uses up each start it returns, so the loop skips any earlier
        // starts until the tracking screen shows up. The array keeps the last intent for the
        // assertions.
        BackendRule.waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(TrackingActivity.class.getName()));
        assertEquals(TrackingActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(booking, started[0].getStringExtra("BOOKING_ID"));
    }

    @Test
    public void logoutAndAccountDeleteFromTheMenuReturnToTheSplash() throws Exception {
        String token = signUp("791234567");
        NewTaxiHomeActivity home = openAt(31.95, 35.91);
        confirmMenu(home, "Logout");
        assertBackAtTheSplash(home);
        assertFalse(session.isLoggedIn());
        // The old token is sent to the server after logout, and the test expects result "0", so
        // logout is checked on the server as well as in the local session.
        assertEquals("0", backend.postJson("api/user/details", "", token).getString("result"));

        // Logout emptied the session, so the setup runs again to sign in before the second account
        // is registered.
        signedInWithGpsOn();
        // A different phone number makes this a second account, so deleting it does not depend on
        // the first one.
        signUp("791234568");
        NewTaxiHomeActivity again = openAt(31.95, 35.91);
        confirmMenu(again, "Account Delete");
        assertBackAtTheSplash(again);
        assertFalse(session.isLoggedIn());
        // After the delete, the on-board check for the deleted phone is expected to return result
        // "0".
        assertEquals("0", backend.postJson("api/user/on-board", "phone=791234568", null).getString("result"));
    }
}
