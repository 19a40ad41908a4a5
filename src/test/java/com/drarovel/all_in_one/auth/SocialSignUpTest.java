/*
 * Drives the legacy login screen's Google and Facebook buttons, answers the sign-in service's
 * result with a prepared account, and follows the app into its social sign-up screens and the
 * phone OTP verifier. socialSignIn is the shared path: it taps a button, keeps the intent the app
 * started for a result, returns RESULT_OK with the answer, and waits for the screen the app opens
 * next. The verifier is built from the intent that the sign-up screen started for a result, and
 * its result intent is handed back to the sign-up screen by hand. The backend is also called
 * directly to register a social account before a second sign-in.
 */
package com.drarovel.all_in_one.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.otpScreen.OTPVerifierActivity;
import com.drarovel.all_in_one.multiService.ui.signup.FacebookSignUpActivity;
import com.drarovel.all_in_one.multiService.ui.signup.GoogleSignUpActivity;
import com.drarovel.all_in_one.taxi.activities.LoginActivity;
import com.drarovel.all_in_one.taxi.activities.ModuleSelectionScreen;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.otpview.OTPTextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Completing a Google sign-up (phone checked with an OTP), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocialSignUpTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private SessionManager session;

    @Before
    public void configured() throws Exception {
        // Unlike the other auth tests, this setup sets no country code and grants no storage
        // permission.
        session = backend.configuredSession();
    }

    /** The legacy login screen, signed in through the sign-in service whose button is clicked with this answer. */
    private static Intent socialSignIn(int button, Intent answer) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(button).performClick();
        // The tapped button starts the sign-in service for a result; its intent is kept so that
        // receiveResult answers that same request.
        Intent service = shadowOf(login).getNextStartedActivityForResult().intent;
        // The starts are cleared so that the following wait returns only what the app opens after
        // the answer.
        shadowOf(login).clearNextStartedActivities();
        shadowOf(login).receiveResult(service, Activity.RESULT_OK, answer);
        return BackendRule.waitForStartedActivity(login);
    }

    @Test
    public void googleSignUpVerifiesThePhoneAndRegisters() throws Exception {
        Intent intent = socialSignIn(R.id.ll_google,
                GoogleSignInResult.toIntent(new GoogleSignInAccount("g-10442", "huda@example.com", "Huda", null)));
        assertEquals(GoogleSignUpActivity.class.getName(), intent.getComponent().getClassName());
        GoogleSignUpActivity signUp = Robolectric.buildActivity(GoogleSignUpActivity.class, intent).setup().get();
        // Tapping the phone field opens the OTP verifier for a result instead of editing the
        // number in place.
        signUp.findViewById(R.id.phone_edt).performClick();
        Intent toVerifier = shadowOf(signUp).getNextStartedActivityForResult().intent;
        assertEquals(OTPVerifierActivity.class.getName(), toVerifier.getComponent().getClassName());

        OTPVerifierActivity verifier = Robolectric.buildActivity(OTPVerifierActivity.class, toVerifier).setup().get();
        ((EditText) verifier.findViewById(R.id.edt_enter_phone)).setText("797778889");
        verifier.findViewById(R.id.generate_otp).performClick();
        // OTP generation is asynchronous; the code entry layout becomes visible once the backend
        // has answered, and the wait depends on that.
        BackendRule.waitFor(() -> verifier.findViewById(R.id.otp_layout).getVisibility() == android.view.View.VISIBLE);
        // the user types the code the server sent by SMS (the one the screen got back from api/user/otp)
        java.lang.reflect.Field sent = OTPVerifierActivity.class.getDeclaredField("otp");
        // getDeclaredField throws if the private field is renamed, which fails the test rather
        // than typing a wrong code.
        sent.setAccessible(true);
        ((OTPTextView) verifier.findViewById(R.id.edit_verify_otp)).setOTP((String) sent.get(verifier));
        verifier.findViewById(R.id.otp_register).performClick();
        // A matching code finishes the verifier with RESULT_OK; its result intent is delivered to
        // the sign-up screen, which then shows the number in +962 form.
        assertEquals(Activity.RESULT_OK, shadowOf(verifier).getResultCode());
        shadowOf(signUp).receiveResult(toVerifier, Activity.RESULT_OK, shadowOf(verifier).getResultIntent());
        assertEquals("+962797778889", ((TextView) signUp.findViewById(R.id.phone_edt)).getText().toString());

        // Earlier starts are cleared so that the wait below returns the screen opened by the
        // register tap.
        shadowOf(signUp).clearNextStartedActivities();
        signUp.findViewById(R.id.ll_register).performClick();
        Intent started = BackendRule.waitForStartedActivity(signUp);
        assertEquals(MultiHomeScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Huda", session.getUserDetails().get("user_first_name"));
        assertTrue(session.isLoggedIn());
    }

    @Test
    public void facebookSignInFillsItsSignUpAndSignsInAKnownUser() throws Exception {
        // The Facebook answer carries an id, first and last names and an email.
        Intent answer = LoginManager.toIntent(new JSONObject()
                .put("id", "fb-2031").put("first_name", "Samir").put("last_name", "Qasem").put("email", "samir@example.com"));
        Intent started = socialSignIn(R.id.facebook_btn_lout, answer);
        assertEquals(FacebookSignUpActivity.class.getName(), started.getComponent().getClassName());
        FacebookSignUpActivity signUp = Robolectric.buildActivity(FacebookSignUpActivity.class, started).setup().get();
        // The sign-up screen shows the first and last names joined with a single space.
        assertEquals("Samir Qasem", ((TextView) signUp.findViewById(R.id.social_name_txt)).getText().toString());

        // Registers this social id directly with the backend, so the second sign-in with the same
        // answer must go to ModuleSelectionScreen and store the first name.
        backend.post("api/user/social-reg", "social_id=fb-2031&first_name=Samir&phone=%2B962795550001&platfrom=3");
        assertEquals(ModuleSelectionScreen.class.getName(), socialSignIn(R.id.facebook_btn_lout, answer).getComponent().getClassName());
        assertEquals("Samir", session.getUserDetails().get("user_first_name"));
    }

    @Test
    public void wrongVerifierOtpIsRefused() throws Exception {
        // Opens the verifier directly in PHONE mode; once the code layout shows, a code containing
        // a letter must be refused with the valid_otp toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPVerifierActivity.class)
                .putExtra("VERIFIER_MODE", "PHONE").putExtra("VERIFIER_TYPE", "1");
        OTPVerifierActivity verifier = Robolectric.buildActivity(OTPVerifierActivity.class, intent).setup().get();
        ((EditText) verifier.findViewById(R.id.edt_enter_phone)).setText("797778889");
        verifier.findViewById(R.id.generate_otp).performClick();
        BackendRule.waitFor(() -> verifier.findViewById(R.id.otp_layout).getVisibility() == android.view.View.VISIBLE);
        ((OTPTextView) verifier.findViewById(R.id.edit_verify_otp)).setOTP("00000x");
        verifier.findViewById(R.id.otp_register).performClick();
        assertEquals(verifier.getString(R.string.valid_otp), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
