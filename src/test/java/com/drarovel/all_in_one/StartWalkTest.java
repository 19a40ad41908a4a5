/*
 * Walks the first-run path as one long test. Each step touches a control with touch(), and next()
 * then waits for the activity that step started and opens it with the intent the app itself built.
 * Dialogs are found through StartApp.showingDialog() and the home's consent sheet through its
 * fragment tag. Data passes only along this chain of intents, as with the OTP that the login
 * screen puts into VerifyOtpForLogin's intent, so the steps must run in this order.
 */
package com.drarovel.all_in_one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivity;
import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginActivity;
import com.drarovel.all_in_one.multiService.ui.signup.SignUpScreenActivity;
import com.drarovel.all_in_one.multiService.ui.verifyOtpForLogin.VerifyOtpForLogin;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.mxn.soul.flowingdrawer_core.FlowingDrawer;
import com.otpview.OTPTextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From a fresh install to the taxi home on a 360 x 740 dp phone, by real touches only: each control touched must have
 * a size, lie wholly in its window and take the touch at its centre (the consent, the welcome screen, log in with
 * phone + OTP as in SignInTest with a look at the sign-up link, the multi-service home, the taxi home it opens, its consent
 * sheet, its drawer and the wallet entry).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalkTest {
    /**
     * A class rule, so it is applied once around the test below, and register() and open() go
     * through this same instance.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void freshInstallToTaxiHome() throws Exception {
        // The account's phone is given in international form, +962791234567 encoded as
        // %2B962791234567, while the login field below gets the local form 0791234567.
        backend.register("first_name=Rana&last_name=Haddad&phone=%2B962791234567&email=rana%40example.com");
        Intent launch = StartApp.launch();
        // The splash is opened with the same intent a launcher tap would send, so its extras and
        // flags are the real ones.
        Activity splash = backend.open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // Unlike StartApp, a splash that simply finishes does not end this wait: a fresh install
        // has to show the consent dialog.
        BackendRule.waitFor(() -> StartApp.showingDialog() != null);

        touch(positiveButton()); // the consent: Agree
        IntroActivity intro = next(splash, IntroActivity.class);

        // Opens the login screen from the welcome screen.
        touch(intro.findViewById(R.id.llLogin));
        NewLoginActivity login = next(intro, NewLoginActivity.class);
        // The intent checked on the next line is taken off the login's queue, so the sign-up form
        // is never opened and the login screen stays the one under test.
        touch(login.findViewById(R.id.signup_btn)); // "Sign up" opens the sign-up form
        assertEquals(SignUpScreenActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        ((EditText) login.findViewById(R.id.edt_phone_login)).setText("0791234567");
        // Asks for an OTP for the number typed above, which first brings up a confirmation dialog.
        touch(login.findViewById(R.id.btnLoginWithOtp));
        touch(positiveButton()); // "is your number correct?"
        VerifyOtpForLogin verify = next(login, VerifyOtpForLogin.class);

        ((OTPTextView) verify.findViewById(R.id.edt_reg_otp)).setOTP(verify.getIntent().getStringExtra("otp"));
        // The code set from the intent's "otp" extra is submitted here.
        touch(verify.findViewById(R.id.btn_otp_screen));
        MultiHomeScreenActivity multiHome = next(verify, MultiHomeScreenActivity.class);
        NewTaxiHomeActivity home = next(multiHome, NewTaxiHomeActivity.class); // the stand-in configures the taxi service
        // The sheet is added after the home opens, so its fragment has to be waited for.
        BackendRule.waitFor(() -> consent(home) != null);
        touch(consent(home).getDialog().findViewById(R.id.btn_accept)); // the privacy consent sheet over the home
        // Accepting dismisses the sheet and removes its fragment, after which the tag lookup gives
        // null.
        BackendRule.waitFor(() -> consent(home) == null);
        assertNull(consent(home));

        // The string in the next line is the failure message; the assertion itself requires the
        // menu to be visible after this touch.
        touch(home.findViewById(R.id.menu_btn));
        assertTrue("the drawer is closed", ((FlowingDrawer) home.findViewById(R.id.drawer_layout)).isMenuVisible());
        // touch() checks that this row lies in the window and that its click fires, so it passes
        // only with the drawer open.
        touch(home.findViewById(R.id.walletContainer));
        assertEquals(WalletActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The privacy consent sheet the home shows on a first visit, or null. */
    private static DialogFragment consent(NewTaxiHomeActivity home) {
        // Gives null once the fragment is removed; a fragment tagged "alert" that is not a
        // DialogFragment would fail the cast.
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("alert");
    }

    /** The positive button of the AlertDialog showing now. */
    private static View positiveButton() {
        assertNotNull("no dialog showing", StartApp.showingDialog());
        // The cast means only an androidx AlertDialog will do; a platform dialog fails here.
        return ((AlertDialog) StartApp.showingDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** Waits for the activity that from starts next, checks its class and opens it with that intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // The intent comes from the activity's own started-activity record, so a step that starts
        // nothing fails on the assert below.
        Intent started = BackendRule.waitForStartedActivity(from);
        assertNotNull(from.getClass().getSimpleName() + " started nothing", started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        // The returned activity is opened with the started intent, so its extras reach it
        // unchanged.
        return backend.open(type, started);
    }

    /** A finger on the view's centre: it must have a size, lie wholly in its window, and its click must run. */
    private static void touch(View view) throws Exception {
        // Used only in failure messages, for example "btn_accept", or toString() for a view with
        // no id.
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        View root = view.getRootView();
        int[] at = new int[2];
        // Window coordinates share their origin with the root view, so they can be compared with
        // its size directly.
        view.getLocationInWindow(at);
        assertTrue(name + " has no size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        // For example, a 200 x 48 view at 100,700 in a 360 x 740 root ends at 748, past 740, and
        // fails.
        assertTrue(name + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + " is not wholly in its window "
                + root.getWidth() + "x" + root.getHeight(), at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        // An array, so the anonymous delegate can set it while the local itself stays effectively
        // final.
        boolean[] clicked = {false};
        // View.performClick() sends TYPE_VIEW_CLICKED, so the delegate sees the click whatever
        // listener the view has.
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                // Or-ing keeps a click that was seen even if other event types follow.
                clicked[0] |= eventType == AccessibilityEvent.TYPE_VIEW_CLICKED;
                super.sendAccessibilityEvent(host, eventType);
            }
        });
        // ButterKnife ignores a click until a runnable posted to the first test's main looper has run (SignInTest)
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the null target sets it for every debounced listener.
        enabled.setBoolean(null, true);
        // Aims at the exact centre, for example 100 + 200 / 2 = 200 for a 200-wide view at x 100.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Both events share the down time t, and the up comes 50 ms later, well under the
        // long-press timeout, so the pair reads as a tap.
        long t = SystemClock.uptimeMillis();
        // Dispatching from the root lets normal hit-testing pick the target, so a view covered by
        // another one never gets the touch.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view posts performClick() on ACTION_UP instead of calling it directly, so the main
        // looper must run before clicked can be true.
        shadowOf(Looper.getMainLooper()).idle();
        // Removes the delegate so later clicks and accessibility events on this view are not
        // recorded.
        view.setAccessibilityDelegate(null);
        assertTrue(name + ": the touch at its centre did not reach it", clicked[0]);
    }
}
