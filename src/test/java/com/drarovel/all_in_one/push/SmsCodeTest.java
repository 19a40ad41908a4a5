/*
 * Plays the SMS User Consent flow on the two code screens. smsArrives sends the SMS_RETRIEVED
 * broadcast with a consent intent, expects the screen to start that intent, and answers it with
 * the message text. Each test then checks that the code lands in the OTP view and that the screen
 * moves on without a button press: to password reset for the reset flow, and to the multi-service
 * home after a login code the backend issued.
 */
package com.drarovel.all_in_one.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.otpScreen.OtpScreenActivity;
import com.drarovel.all_in_one.multiService.ui.verifyOtpForLogin.VerifyOtpForLogin;
import com.drarovel.all_in_one.multiService.ui.resetPassword.ResetPasswordActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.otpview.OTPTextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The code screens read the code from the SMS that the user lets the app see. */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** The host's part: Play services' SMS_RETRIEVED broadcast (it holds SEND_PERMISSION), then the user allows the consent screen it opens. */
    private static void smsArrives(Activity screen, String text) {
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.USER_CONSENT");
        // The status is success, and the consent intent is the one the screen must then start.
        screen.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS).putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent), SmsRetriever.SEND_PERMISSION);
        // Idling the main looper delivers the broadcast before the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(consent.getAction(), asked.getAction());
        // RESULT_OK with the SMS text is what the consent screen returns when the user allows; the
        // short idle then lets the screen take the code out of the text and act on it.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    @Test
    public void resetCodeScreenFillsTheCodeAndGoesOn() throws Exception {
        backend.configuredSession();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtpScreenActivity.class)
                .putExtra("CODE", "482913").putExtra("VERIFIER_TYPE", "2").putExtra("VERIFY_DATA", "+962791234567");
        OtpScreenActivity otp = Robolectric.buildActivity(OtpScreenActivity.class, intent).setup().get();
        smsArrives(otp, "Your code is 482913");
        assertEquals("482913", "" + ((OTPTextView) otp.findViewById(R.id.edit_verify_otp)).getOtp());
        assertEquals(ResetPasswordActivity.class.getName(), BackendRule.waitForStartedActivity(otp).getComponent().getClassName());
    }

    @Test
    public void loginCodeScreenFillsTheCodeAndSignsIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        backend.configuredSession().setCountrCode("JO");
        backend.register("first_name=Rana&phone=%2B962791234567");
        // The code comes from the backend's OTP endpoint for the phone registered just before, so
        // signing in with it succeeds against that backend.
        String code = backend.postJson("api/user/otp", "type=3&for=PHONE&user_name=%2B962791234567", null)
                .getJSONObject("data").getString("otp");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyOtpForLogin.class)
                .putExtra("otp", code).putExtra("Phone", "+962791234567");
        VerifyOtpForLogin verify = Robolectric.buildActivity(VerifyOtpForLogin.class, intent).setup().get();
        smsArrives(verify, "Your code is " + code);
        assertEquals(code, "" + ((OTPTextView) verify.findViewById(R.id.edt_reg_otp)).getOtp());
        assertEquals(MultiHomeScreenActivity.class.getName(), BackendRule.waitForStartedActivity(verify).getComponent().getClassName());
    }
}
