/*
 * Drives the welcome, login, OTP and sign-up screens under Robolectric against the server
 * BackendRule provides, and checks which screen each action starts and what the session holds.
 * Each test starts from configuredForSignIn, which grants storage access and sets the country to
 * JO, so typed numbers become +962 numbers. Screens are built with Robolectric.buildActivity. Taps
 * on ButterKnife-bound views go through click. Started screens are read from the shadow activity's
 * queue of started intents, either directly with next or, after a server round trip, with
 * BackendRule.waitForStartedActivity. The following screen is then built from that intent.
 */
package com.drarovel.all_in_one.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivity;
import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginActivity;
import com.drarovel.all_in_one.multiService.ui.signup.SignUpScreenActivity;
import com.drarovel.all_in_one.multiService.ui.verifyOtpForLogin.VerifyOtpForLogin;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.NormalSignUpActivity;
import com.otpview.OTPTextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Welcome screen and log in with phone + OTP, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets a fresh rule with
     * its own server, configured session and waiting helpers.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Kept so tests can read back the language, login state and user details that the screens
     * write to the session.
     */
    private SessionManager session;

    /** What the splash leaves behind: the base URL and the configuration the server sent. */
    @Before
    public void configured() throws Exception {
        session = configuredForSignIn(backend);
    }

    /** The sign-in screens' start: storage granted, the configured session, the country JO. */
    static SessionManager configuredForSignIn(BackendRule backend) throws Exception {
        // Granted on the application before any screen is built, so screens that check storage
        // permission during creation find it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        SessionManager session = backend.configuredSession();
        // The country sets the dialling prefix. logInWithPhoneAndOtp types 0791234567 and expects
        // the OTP screen to receive +962791234567: the leading 0 is dropped and Jordan's 962
        // prefix is added.
        session.setCountrCode("JO");
        return session;
    }

    /**
     * ButterKnife's click listeners ignore a click until a runnable posted to the first test's main
     * looper has run; a later test's looper never runs it, so the flag is set back before each click.
     */
    static void click(android.view.View view) throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so setting it on null re-enables every debounced listener at once;
        // without this, a click in any test after the first would be silently ignored.
        enabled.setBoolean(null, true);
        view.performClick();
    }

    private static Intent next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls see
        // consecutive starts, and null means nothing more was started.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Types the number on the login screen, taps "log in with OTP" and confirms the number. */
    private NewLoginActivity askOtp(String number) throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_phone_login)).setText(number);
        // The OTP button is a ButterKnife click and goes through click; the confirmation dialog's
        // positive button below is a plain dialog button and is tapped directly.
        click(login.findViewById(R.id.btnLoginWithOtp));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return login;
    }

    @Test
    public void welcomeScreenOpensLogin() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        click(intro.findViewById(R.id.llLogin));
        // Each next call takes the intent started by the tap just before it, so the login start
        // and the sign-up start are checked in turn.
        assertEquals(NewLoginActivity.class.getName(), next(intro).getComponent().getClassName());
        click(intro.findViewById(R.id.btnSignUp));
        assertEquals(SignUpScreenActivity.class.getName(), next(intro).getComponent().getClassName());
        // another language restarts through the splash, which fetches that language's strings
        intro.findViewById(R.id.spinnerLanugage).performClick();
        // The language spinner opens a list dialog; choosing row 1 must store "ar" in the session
        // and restart the app through the splash.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        assertEquals("ar", session.getLanguage());
        assertEquals(MultiServiceSplashScreen.class.getName(), next(intro).getComponent().getClassName());
    }

    @Test
    public void logInWithPhoneAndOtp() throws Exception {
        // The phone is form-encoded, with %2B as the plus sign, so the registered number equals
        // the one the login screen derives from the typed 0791234567.
        backend.register("first_name=Rana&last_name=Haddad&phone=%2B962791234567&email=rana%40example.com");
        NewLoginActivity login = askOtp("0791234567"); // typed with its leading 0
        // The OTP request answer arrives off the main thread, so the start is awaited rather than
        // read once with next.
        Intent started = BackendRule.waitForStartedActivity(login);
        assertEquals(VerifyOtpForLogin.class.getName(), started.getComponent().getClassName());
        assertEquals("+962791234567", started.getStringExtra("Phone"));

        VerifyOtpForLogin verify = Robolectric.buildActivity(VerifyOtpForLogin.class, started).setup().get();
        ((OTPTextView) verify.findViewById(R.id.edt_reg_otp)).setOTP(started.getStringExtra("otp"));
        click(verify.findViewById(R.id.btn_otp_screen));
        started = BackendRule.waitForStartedActivity(verify);
        assertEquals(MultiHomeScreenActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(session.isLoggedIn());
        assertEquals("Rana", session.getUserDetails().get("user_first_name"));
    }

    @Test
    public void unknownPhoneGoesToSignUp() throws Exception {
        // This number is not registered, so the login flow must open sign-up and pass the number
        // exactly as typed, without a prefix.
        NewLoginActivity login = askOtp("798887776");
        Intent started = BackendRule.waitForStartedActivity(login);
        assertEquals(SignUpScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("798887776", started.getStringExtra("phone"));
    }

    @Test
    public void wrongOtpIsRefused() throws Exception {
        backend.register("first_name=Rana&phone=%2B962791234567");
        // The OTP is requested from the server directly, and the verify screen is built with the
        // same extras the login screen passes.
        String otp = backend.postJson("api/user/otp", "type=3&for=PHONE&user_name=%2B962791234567", null)
                .getJSONObject("data").getString("otp");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyOtpForLogin.class)
                .putExtra("otp", otp).putExtra("Phone", "+962791234567");
        VerifyOtpForLogin verify = Robolectric.buildActivity(VerifyOtpForLogin.class, intent).setup().get();
        ((OTPTextView) verify.findViewById(R.id.edt_reg_otp)).setOTP(otp.equals("135790") ? "135791" : "135790");
        click(verify.findViewById(R.id.btn_otp_screen));
        assertEquals("Please enter a valid OTP", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(verify));
    }

    @Test
    public void signUpWithoutFirstNameIsRefused() throws Exception {
        SignUpScreenActivity signUp = Robolectric.buildActivity(SignUpScreenActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.edt_enter_phone)).setText("791112223");
        click(signUp.findViewById(R.id.ll_register));
        assertEquals(signUp.getString(R.string.first_name_signup), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpPhotoPickerClosedWithoutAPhotoKeepsTheForm() throws Exception {
        SignUpScreenActivity signUp = Robolectric.buildActivity(SignUpScreenActivity.class).setup().get();
        // The photo tap starts a picker. Answering it with RESULT_CANCELED and a null data intent
        // checks that the result handler copes with missing data and keeps the form open.
        signUp.findViewById(R.id.ivDriverImage).performClick();
        shadowOf(signUp).receiveResult(next(signUp), Activity.RESULT_CANCELED, null);
        assertFalse(signUp.isFinishing());
    }

    /** Taps the profile photo and picks "Camera" in its dialog. */
    private static void pickCamera(NormalSignUpActivity signUp) {
        signUp.findViewById(R.id.driver_image).performClick();
        // Row 0 of the photo dialog's list is the camera choice.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
    }

    @Test
    public void normalSignUpCameraClosedWithoutAPhotoKeepsTheForm() throws Exception {
        // Camera permission is granted so the tap starts the camera straight away instead of
        // asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        NormalSignUpActivity signUp = Robolectric.buildActivity(NormalSignUpActivity.class).setup().get();
        pickCamera(signUp);
        Intent camera = next(signUp);
        // the camera was closed, so nothing was written to the row's file
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String notTaken = new java.io.File(signUp.getCacheDir(), "not-taken.jpg").getPath();
        // Any column of the row resolves to the path of a cache file that was never created, and
        // the URI's stream is empty, so whatever the activity reads back finds no photo.
        shadowOf(signUp.getContentResolver()).setCursor(photo, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return notTaken; }
        });
        shadowOf(signUp.getContentResolver()).registerInputStream(photo, new java.io.ByteArrayInputStream(new byte[0]));
        shadowOf(signUp).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void normalSignUpCameraRefusedIsNotAskedAgain() throws Exception {
        // Camera permission is denied so that choosing Camera leads to a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        NormalSignUpActivity signUp = Robolectric.buildActivity(NormalSignUpActivity.class).setup().get();
        pickCamera(signUp);
        ShadowActivity.PermissionsRequest asked = shadowOf(signUp).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The denial is delivered by calling the callback directly, with the request's own code
        // and permissions.
        signUp.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // assertSame holds only if no new request was made after the denial.
        assertSame(asked, shadowOf(signUp).getLastRequestedPermission());
    }

    @Test
    public void emptyPhoneIsRefused() throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // With no number typed, the tap must toast the required-field message and start nothing.
        click(login.findViewById(R.id.btnLoginWithOtp));
        assertEquals(login.getString(R.string.require_field_missing), ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(login));
    }
}
