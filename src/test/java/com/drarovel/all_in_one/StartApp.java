/*
 * Drives one app start under Robolectric and prints what a user would see, and its package-private
 * launch() and showingDialog() are reused as the first steps of StartWalkTest. start() gets the
 * launcher intent from launch(), builds that activity through its whole lifecycle, then waits
 * until the start settles. Afterwards it walks the activity's and any open dialog's view trees
 * recursively with print().
 */
package com.drarovel.all_in_one;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of starting the app (README, "Start"): starts the backend stand-in, lets Robolectric create
 * the manifest's Application, grants the permissions the manifest asks for, starts the launcher activity,
 * runs the main looper until the start settles (a dialog shows or the screen finishes) and prints the screen's
 * text, the dialog's text and the activity started next. Not a test: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * JUnit applies a class rule once around all of the class's tests, so whatever it sets up is
     * in place before start() builds the activity.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = launch();
        // The launcher class is loaded by name from the intent's component; asSubclass throws if
        // it is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and makes the window visible, so the view
        // tree has been laid out before anything is printed.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Either end stops the wait; a dialog that is already dismissed does not count, since
        // showingDialog() also checks isShowing().
        BackendRule.waitFor(() -> activity.isFinishing() || showingDialog() != null);

        System.out.println("application: " + app.getClass().getName() + "\nscreen: " + launcher.getName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = showingDialog();
        if (dialog != null) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView());
        }
        // getNextStartedActivity takes the intent off the shadow's queue, so it can be read only
        // once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An intent with no component is printed whole through its toString().
        System.out.println("started next: " + (next == null ? "-" : next.getComponent() == null ? next : next.getComponent().getClassName()));
    }

    /** Grants the permissions the manifest asks for, runs the Application's posted work and gives the launcher's intent. */
    static Intent launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS is needed for requestedPermissions to be filled in, and granting all of
        // them makes the app's permission checks pass.
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        shadowOf(Looper.getMainLooper()).idle(); // the Application's posted work runs before the launch, as on Android
        // Gives the intent for the activity the manifest marks as MAIN/LAUNCHER, or null if there
        // is none, and then start() fails on getComponent().
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static Dialog showingDialog() {
        // Only the most recently shown dialog is examined, so if it was dismissed this gives null
        // even while an older dialog is still open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void print(View view) {
        // isShown() is false if this view or any ancestor is not visible, so returning here skips
        // whole hidden subtrees.
        if (!view.isShown()) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels and input are printed, while
        // empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
