/*
 * Drives the forgot-password, registration, reset-OTP and demo-login screens under Robolectric
 * against the HTTP backend that BackendRule serves. Each step takes the Intent the previous screen
 * started and builds the next activity from it. Every test starts from the session that
 * SignInTest.configuredForSignIn prepares, so storage permissions, the server configuration and
 * country JO are in place before any screen is built. OTP codes come from the extras the app puts
 * on the OTP intent, so no test needs to know the generated code in advance. Taps go through
 * SignInTest.click so that ButterKnife's debounce does not swallow them.
 */
package com.drarovel.all_in_one.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.demo.DemoActivity;
import com.drarovel.all_in_one.multiService.ui.forgotpassword.NewForgotPassoword;
import com.drarovel.all_in_one.multiService.ui.otpScreen.OtpScreenActivity;
import com.drarovel.all_in_one.multiService.ui.resetPassword.ResetPasswordActivity;
import com.drarovel.all_in_one.multiService.ui.signup.SignUpScreenActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.otpview.OTPTextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration, forgot / reset password and the demo login, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndDemoTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Session returned by the shared setup; the assertions on stored user details and login state
     * read it.
     */
    private SessionManager session;

    @Before
    public void configured() throws Exception {
        session = SignInTest.configuredForSignIn(backend);
    }

    @Test
    public void forgotPasswordResetsItAfterTheOtp() throws Exception {
        // Registers the account the reset targets, under the nine typed digits below with the +962
        // prefix; %2B is the form-encoded plus sign.
        backend.register("first_name=Rana&phone=%2B962791234567&password=old");
        NewForgotPassoword forgot = Robolectric.buildActivity(NewForgotPassoword.class).setup().get();
        ((EditText) forgot.findViewById(R.id.edt_phone_login)).setText("791234567");
        SignInTest.click(forgot.findViewById(R.id.btnContinue));
        // The continue tap answers only after a backend round trip, so the started intent is
        // polled for rather than read at once.
        Intent toOtp = BackendRule.waitForStartedActivity(forgot);
        assertEquals(OtpScreenActivity.class.getName(), toOtp.getComponent().getClassName());

        OtpScreenActivity otp = Robolectric.buildActivity(OtpScreenActivity.class, toOtp).setup().get();
        ((OTPTextView) otp.findViewById(R.id.edit_verify_otp)).setOTP(toOtp.getStringExtra("CODE"));
        SignInTest.click(otp.findViewById(R.id.otp_register));
        // Unlike the continue tap, the OTP check starts the reset screen with no wait, so the next
        // started activity is read directly.
        Intent toReset = shadowOf(otp).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), toReset.getComponent().getClassName());

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, toReset).setup().get();
        ((EditText) reset.findViewById(R.id.edt_pass_login)).setText("n3w-secret");
        ((EditText) reset.findViewById(R.id.edt_confirm_pass_login)).setText("n3w-secret");
        SignInTest.click(reset.findViewById(R.id.login_btn));
        // waitFor returns after its timeout without failing, so the assertion that follows is what
        // fails the test if the screen never finishes.
        BackendRule.waitFor(reset::isFinishing);
        assertTrue(reset.isFinishing());
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationOtpCreatesTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sign-up reads a location, so both location permissions are granted and the GPS provider
        // is enabled before the activity is built.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        SignUpScreenActivity signUp = Robolectric.buildActivity(SignUpScreenActivity.class).setup().get();
        Location amman = new Location(LocationManager.GPS_PROVIDER);
        amman.setLatitude(31.95);
        amman.setLongitude(35.91);
        // The location is simulated after setup so that any listener the screen registered
        // receives it, and idling the main looper delivers it.
        shadowOf(locations).simulateLocation(amman);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) signUp.findViewById(R.id.your_first_name_edit)).setText("Lina");
        ((EditText) signUp.findViewById(R.id.your_last_name_edit)).setText("Odeh");
        ((EditText) signUp.findViewById(R.id.email_edttt)).setText("lina@example.com");
        ((EditText) signUp.findViewById(R.id.edt_enter_phone)).setText("795556667");
        ((android.widget.RadioGroup) signUp.findViewById(R.id.radio_group)).getChildAt(1).performClick(); // the second gender
        ((CheckBox) signUp.findViewById(R.id.checkBox)).setChecked(true);
        // The register tap opens a confirmation AlertDialog; only its positive button lets the
        // flow continue to the OTP screen.
        SignInTest.click(signUp.findViewById(R.id.ll_register));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent toOtp = BackendRule.waitForStartedActivity(signUp);
        assertEquals(OtpScreenActivity.class.getName(), toOtp.getComponent().getClassName());

        OtpScreenActivity otp = Robolectric.buildActivity(OtpScreenActivity.class, toOtp).setup().get();
        ((OTPTextView) otp.findViewById(R.id.edit_verify_otp)).setOTP(toOtp.getStringExtra("CODE"));
        SignInTest.click(otp.findViewById(R.id.otp_register));
        // After the registration OTP the app opens home and fills the session; the second gender
        // radio is stored as "2".
        assertEquals(MultiHomeScreenActivity.class.getName(), BackendRule.waitForStartedActivity(otp).getComponent().getClassName());
        assertEquals("Lina", session.getUserDetails().get("user_first_name"));
        assertEquals("2", session.getUserDetails().get("user_gender"));
        // Asks the on-board endpoint about the newly registered number, formatted with +962, and
        // expects result "1" for it.
        assertEquals("1", backend.postJson("api/user/on-board", "phone=%2B962795556667", null).getString("result"));
    }

    @Test
    public void wrongResetOtpIsRefused() throws Exception {
        // Opens the OTP screen directly with expected code 482913, so typing 111111, which
        // differs, must produce the valid_otp toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtpScreenActivity.class)
                .putExtra("CODE", "482913").putExtra("VERIFIER_TYPE", "2").putExtra("VERIFY_DATA", "+962791234567");
        OtpScreenActivity otp = Robolectric.buildActivity(OtpScreenActivity.class, intent).setup().get();
        ((OTPTextView) otp.findViewById(R.id.edit_verify_otp)).setOTP("111111");
        SignInTest.click(otp.findViewById(R.id.otp_register));
        assertEquals(otp.getString(R.string.valid_otp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void demoLoginOpensHome() throws Exception {
        // Demo login: three filled fields and one tap must open home, log the session in and store
        // the first and last names.
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        ((EditText) demo.findViewById(R.id.demo_namel)).setText("Sami");
        ((EditText) demo.findViewById(R.id.demo_phone)).setText("790001112");
        ((EditText) demo.findViewById(R.id.demo_last)).setText("Nasser");
        SignInTest.click(demo.findViewById(R.id.demo_btn));
        Intent home = BackendRule.waitForStartedActivity(demo);
        assertEquals(MultiHomeScreenActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(session.isLoggedIn());
        assertEquals("Sami", session.getUserDetails().get("user_first_name"));
        assertEquals("Nasser", session.getUserDetails().get("user_last_name"));
    }
}
