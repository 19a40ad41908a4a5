/*
 * Checks that MultiServiceSplashScreen stops at the maintenance dialog when the backend starts
 * with --maintenance. It reuses SplashTest's static helpers to grant permissions and GPS, start
 * the splash and read the dialog's message.
 */
package com.drarovel.all_in_one.multiService.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A configuration answer with app_maintainance.show_dialog on stops the start at the maintenance dialog. */
@RunWith(RobolectricTestRunner.class)
public class SplashMaintenanceTest {
    /**
     * One backend serves every test of the class, started with --maintenance.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule("--maintenance");

    @Test
    public void maintenanceShowsTheMaintenanceDialog() throws InterruptedException {
        Context app = SplashTest.hostGrantsPermissionsAndGps();
        // Set to false as the other no-consent tests do, so the start is not held at the consent
        // dialog.
        new SessionManager(app).setPrivacyPolicy1(false);
        SplashTest.start();
        assertEquals(app.getString(R.string.your_app_is_in_maintainance), SplashTest.dialogMessage());
    }
}
