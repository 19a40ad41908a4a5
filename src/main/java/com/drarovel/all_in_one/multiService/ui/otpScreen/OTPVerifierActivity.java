/*
 * Collects a phone number (the first country's code plus the typed digits) or an email address and
 * asks api/user/otp to send an OTP, without the user token. The code that comes back is kept in
 * otp. generateOtp starts the request. onFetchComplete stores the code, fills it in when the reply
 * allows auto fill, and swaps the entry card for the OTP card. submitOtp compares the typed code
 * with the stored one on the device, with no second request. verifyData and otp are shared between
 * these steps, so the value passed on is always the one from the last generateOtp call.
 */
package com.drarovel.all_in_one.multiService.ui.otpScreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelOTPVerifier;
import com.drarovel.all_in_one.multiService.ui.resetPassword.ResetPasswordActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.otpview.OTPTextView;

import java.util.HashMap;

/**
 * Verifies a phone number or an email address with an OTP from api/user/otp. VERIFIER_MODE is
 * PHONE, EMAIL or FIREBASE (a phone number; the OTP still comes from the server here), VERIFIER_TYPE
 * is SIGNUP_VERIFIER (the verified value goes back to the caller as extra "phone_number", with the
 * country's "country_id") or
 * FORGOT_VERIFIER (goes on to ResetPasswordActivity with VERIFIER_DATA).
 */
public class OTPVerifierActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    public static final int SIGNUP_VERIFIER = 1;
    public static final int FORGOT_VERIFIER = 2;

    TextView country_id;
    EditText phone_number;
    Button generate_otp;
    OTPTextView otp_input;
    LinearLayout submit_otp_layout;
    ImageView back;
    CardView phoneLayout;
    TextView reenterButton;
    CardView otpLayout;
    LinearLayout llEmailLayout;
    LinearLayout llPhoneLayout;
    EditText edt_enter_email;
    TextView tvTittle;
    TextView tvOtpHeading;

    /**
     * mode and type hold the intent extras as text, verifyData holds the value last sent for an
     * OTP, and otp holds the code from the last successful reply; otp is empty until a reply
     * arrives.
     */
    String mode, type, verifyData, otp = "";
    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpverifier);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        // Prefixing "" turns a missing extra into the text "null", which is neither EMAIL nor "2",
        // so the screen then shows the phone entry and ends on the sign-up branch.
        mode = "" + getIntent().getStringExtra("VERIFIER_MODE");
        type = "" + getIntent().getStringExtra("VERIFIER_TYPE");
        boolean email = mode.equals("EMAIL");
        llEmailLayout.setVisibility(email ? View.VISIBLE : View.GONE);
        llPhoneLayout.setVisibility(email ? View.GONE : View.VISIBLE);
        // The first country in the app config supplies the code shown here, and submitOtp returns
        // the id of that same first entry, so both must stay on index 0 together.
        country_id.setText(sessionManager.getAppConfig().getData().getCountries().get(0).getPhonecode());
        otpLayout.setVisibility(View.GONE);
        back.setOnClickListener(v -> finish());
        // Going back to the entry card keeps the stored otp; a new generate replaces it only when
        // its reply arrives.
        reenterButton.setOnClickListener(v -> {
            otpLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
        });
        generate_otp.setOnClickListener(v -> generateOtp(email));
        submit_otp_layout.setOnClickListener(v -> submitOtp());
    }

    private void generateOtp(boolean email) {
        // For a phone, the code text is joined to the digits with nothing between them; for
        // example "91" and "9876543210" give "919876543210".
        verifyData = email ? edt_enter_email.getText().toString().trim()
                : country_id.getText().toString() + phone_number.getText().toString().trim();
        // The emptiness check looks at the typed field alone, so the country code by itself does
        // not count as input.
        if ((email ? edt_enter_email : phone_number).getText().toString().trim().isEmpty()) {
            Toast.makeText(this, R.string.require_field_missing, Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("for", email ? "EMAIL" : "PHONE");
        map.put("user_name", verifyData);
        apiManagerNew._post_with_secreteonly("OTP", "api/user/otp", map, sessionManager);
    }

    private void submitOtp() {
        if (!otp_input.getOtp().equals(otp)) {
            Toast.makeText(this, R.string.valid_otp, Toast.LENGTH_SHORT).show();
        } else if (type.equals("" + FORGOT_VERIFIER)) {
            startActivity(new Intent(this, ResetPasswordActivity.class).putExtra("VERIFIER_DATA", verifyData));
            finish();
        } else {
            setResult(RESULT_OK, new Intent().putExtra("phone_number", verifyData)
                    .putExtra("country_id", sessionManager.getAppConfig().getData().getCountries().get(0).getId()));
            finish();
        }
    }

    @Override
    public void onAPIRunningState(int state, String tag) {
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        // Every reply here comes from the one OTP request, so the tag is not checked.
        ModelOTPVerifier model = SingletonGson.getInstance().fromJson("" + response, ModelOTPVerifier.class);
        otp = model.getData().getOtp();
        if (model.getData().isAuto_fill()) {
            otp_input.setOTP(otp);
        }
        phoneLayout.setVisibility(View.GONE);
        otpLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
