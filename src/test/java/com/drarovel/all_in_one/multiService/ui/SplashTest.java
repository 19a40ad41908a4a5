/*
 * Starts MultiServiceSplashScreen under Robolectric and checks where its start chain ends:
 * IntroActivity after consent or after a denied location permission, NewTaxiHomeActivity for a
 * stored login, and the no-internet dialog without a network. Static helpers grant the permissions
 * and GPS, build the splash and wait until it either finishes or shows a dialog, then read the
 * next started screen or the dialog's message; SplashMaintenanceTest reuses them. One class-level
 * backend serves all tests.
 */
package com.drarovel.all_in_one.multiService.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The start chain of MultiServiceSplashScreen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * A class rule, so all tests share one backend; anything a test stores there may be seen by
     * later tests.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    Context app;

    @Before
    public void setUp() {
        // Runs before every test, so each test starts with location and notification permissions
        // and GPS on; the denied-permission test takes fine location back afterwards.
        app = hostGrantsPermissionsAndGps();
    }

    static Context hostGrantsPermissionsAndGps() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        // Enables the GPS provider on the LocationManager shadow.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return app;
    }

    /** As on Android, the Application's posted work (Remote Config's listener) runs before the launcher starts. */
    static Activity start() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Activity splash = Robolectric.buildActivity(MultiServiceSplashScreen.class).setup().get();
        // Either outcome ends the wait, so callers must check which one happened: nextScreen after
        // a finish, dialogMessage after a dialog.
        BackendRule.waitFor(() -> splash.isFinishing() || (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return splash;
    }

    static String nextScreen(Activity splash) {
        // Takes the first screen the splash recorded as started.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    static String dialogMessage() {
        // Reads the latest dialog's message through the standard android.R.id.message view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void freshInstallReachesIntroOnceConsentIsAccepted() throws InterruptedException {
        Activity splash = start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(splash::isFinishing);
        assertEquals(IntroActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void storedLoginStartsTaxiHome() throws InterruptedException {
        SessionManager session = new SessionManager(app);
        // Set to false as in the other tests that expect no consent dialog.
        session.setPrivacyPolicy1(false);
        session.createLoginSession("7", "Sam", "Lee", "sam@example.com", "", "791234567", "+962", "", "1", "1", "1",
                "1", "", "JOD", "1", "0");
        // Marks the stored session as logged in, which is what sends the splash to
        // NewTaxiHomeActivity.
        session.makUserLoggedIn();
        Activity splash = start();
        assertEquals(NewTaxiHomeActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void deniedLocationPermissionStillReachesIntro() throws InterruptedException {
        new SessionManager(app).setPrivacyPolicy1(false);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(Looper.getMainLooper()).idle();
        MultiServiceSplashScreen splash = Robolectric.buildActivity(MultiServiceSplashScreen.class).setup().get();
        // The permission callback is called directly with request code 1 and a denial, instead of
        // going through a system dialog.
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        BackendRule.waitFor(splash::isFinishing);
        assertTrue(splash.isFinishing());
        assertEquals(IntroActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void noNetworkShowsTheNoInternetDialog() throws InterruptedException {
        new SessionManager(app).setPrivacyPolicy1(false);
        // An active network that reports DISCONNECTED over Wi-Fi.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.DISCONNECTED));
        // start returns once the no-internet dialog shows, since the splash does not finish.
        start();
        assertEquals(app.getString(R.string.it_seems_you_are_out_of_internet_connection),
                dialogMessage());
    }
}
