/*
 * Runs a two-step email check. The user enters an email, a POST to api/user/otp returns a code,
 * and the user types that code back to finish. The activity is its own ApiManagerNew listener:
 * request progress toggles the loading dialog, and the parsed reply is kept in modelOTPVerifier,
 * which links the request step to the check step. The VERIFIER_TYPE extra read in onCreate goes
 * with the request and decides where a correct code leads. The forgot type opens
 * UpdatePassowrdActivity; any other type returns the email to the caller.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.drarovel.all_in_one.multiService.ui.updatePassword.UpdatePassowrdActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;
import java.util.Optional;

import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import unnamed.ParamBuilderHelpers;
import unnamed.TextSetter;

public class Email_VerifyOtp extends BaseActivity implements ApiManagerNew.APIFETCHER {
    /**
     * Only FORGOT_VERIFIER is compared in the verify handler, so every other VERIFIER_TYPE value,
     * SIGNUP_VERIFIER included, takes the return-a-result branch.
     */
    public static String SIGNUP_VERIFIER = "1", FORGOT_VERIFIER = "2";
    private final String TAG = "OTPVerifierActivity";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.email_layout)
    CardView email_layout;
    @BindView(R.id.otp_register)
    LinearLayout otp_register;
    @BindView(R.id.layout_otp)
    CardView layout_otp;
    @BindView(R.id.edit_verify_otp_email)
    EditText edit_verify_otp_email;
    @BindView(R.id.reenterButton)
    TextView reenterButton;
    /**
     * input_email is captured when a code is requested and is the value later returned to the
     * caller. input_OTP holds the trimmed code from the last verify tap.
     */
    String otp, input_email, input_OTP;
    @BindView(R.id.edt_enter_email)
    EditText edt_enter_email;
    @BindView(R.id.otp_generate)
    Button otp_generate;
    ApiManagerNew apiManager;
    GsonBuilder gsonBuilder;
    LoadingDialog pd;
    String code;
    String VERIFIER_TYPE = "";
    /**
     * Reply from the last successful OTP request. It is set in onFetchComplete, cleared by the
     * re-enter button, and read by the verify button to compare codes.
     */
    private ModelOTPVerifier modelOTPVerifier = null;
    SessionManager sessionManager;

    /**
     * Checks length only; a null argument would throw, which is why removeLastCharOptional filters
     * nulls out first.
     */
    private static boolean isNonEmptyString(String value) {
        return !(value.length() == 0);
    }

    /**
     * Delegates to TextSetter.trimSuffixRange with the arguments 1 and 0, then the string.
     */
    private static String trimLastChar(String value) {

        return TextSetter.trimSuffixRange(1, 0, value);
    }

    public static void resetToEmailLayout(Email_VerifyOtp v) {
        v.showTypeLayout(1);
    }

    /**
     * Null and empty inputs come back unchanged. Null empties the Optional and orElse returns s,
     * which is null; for an empty string the isNonEmpty filter fails. Only a non-empty string
     * reaches removeLastChar.
     */
    public static String removeLastCharOptional(final String s) {
        return Optional.ofNullable(s).filter(sStr -> isNonEmpty(sStr)).map(sObj -> removeLastChar(sObj)).orElse(s);
    }

    public static boolean isNonEmpty(String str) {
        return isNonEmptyString(str);
    }

    public static String removeLastChar(String str) {
        return trimLastChar(str);
    }

    /**
     * Returns the stored reply, which is null before any successful request and after a re-enter.
     */
    public static ModelOTPVerifier getModelOTPVerifier(Email_VerifyOtp v) {
        return v.modelOTPVerifier;
    }

    public static void clearModelOTPVerifier(Email_VerifyOtp v) {
        v.modelOTPVerifier = null;
    }

    /**
     * 1 shows the email card and 2 shows the OTP card; any other code leaves both visibilities as
     * they were.
     */
    private void showTypeLayout(int code) {

        if (code == 1) {
            email_layout.setVisibility(View.VISIBLE);
            layout_otp.setVisibility(View.GONE);
        } else if (code == 2) {
            email_layout.setVisibility(View.GONE);
            layout_otp.setVisibility(View.VISIBLE);
        }


    }

    public void hideKeyboard(View v) {
        InputMethodManager inputMethodManager =

                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity passes itself as both context and callback, so apiManager results arrive in
        // the three listener methods below.
        gsonBuilder = new GsonBuilder();
        apiManager = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);


        // ButterKnife.bind must follow setContentView because it looks up the @BindView ids in the
        // content just set.
        setContentView(R.layout.activity_email__verify_otp);
        ButterKnife.bind(this);
        pd = new LoadingDialog(this);
        pd.setLoadingText(getResources().getString(R.string.loading));
        // A non-cancelable dialog stops the user dismissing it mid-request; only onAPIRunningState
        // shows and hides it.
        pd.setCancelable(false);
        pd.setCancelable(false);


        try {
            // When there are no extras, getExtras returns null and getString throws. The toast is
            // shown and VERIFIER_TYPE keeps its initial value, which is not FORGOT_VERIFIER.
            Bundle bundle = getIntent().getExtras();
            VERIFIER_TYPE = bundle.getString("VERIFIER_TYPE");

        } catch (Exception e) {
            Toast.makeText(this, "No Purpose defined for OTP", Toast.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while fetch intent "), TAG);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        showTypeLayout(1);

        reenterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returning to the email step also drops the stored reply, so a fresh request is
                // needed before a code can be checked.
                Email_VerifyOtp.resetToEmailLayout(Email_VerifyOtp.this);
                Email_VerifyOtp.clearModelOTPVerifier(Email_VerifyOtp.this);

            }
        });


        otp_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                input_OTP = edit_verify_otp_email.getText().toString().trim();

                // Blank or whitespace-only input is rejected before the stored reply is consulted.
                if (input_OTP.equals("")) {

                    Toast.makeText(Email_VerifyOtp.this, R.string.valid_otp, Toast.LENGTH_SHORT).show();

                    return;
                }


                // The typed text must equal the stored OTP exactly. For example, a reply with otp
                // 4821 and typed 4821 passes, while 4820 shows invalid_otp and stays here.
                if (!edit_verify_otp_email.getText().toString().equals(Email_VerifyOtp.getModelOTPVerifier(Email_VerifyOtp.this).getData().getOtp())) {

                    Toast.makeText(Email_VerifyOtp.this, R.string.invalid_otp, Toast.LENGTH_SHORT).show();
                    return;

                } else if (VERIFIER_TYPE.equals(FORGOT_VERIFIER)) {
                    // The forgot branch reads the email field afresh and closes this screen, so
                    // pressing back from the password screen does not return here.
                    startActivity(new Intent(Email_VerifyOtp.this, UpdatePassowrdActivity.class)
                            .putExtra("EMAIL", edt_enter_email.getText().toString()));
                    finish();
                } else {
                    // Other types return the email captured at request time under the key email,
                    // with RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("email", input_email);
                    setResult(RESULT_OK, intent);
                    finish();
                }


            }
        });


        otp_generate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The trimmed address is kept so that the verify step returns the one that was
                // submitted.
                input_email = edt_enter_email.getText().toString().trim();

                HashMap<String, String> params = new HashMap<>();


                StringBuilder sb = new StringBuilder().append("");
                // The verifier type and the key type are passed to
                // ParamBuilderHelpers.appendAndPut with sb and params, while for and user_name are
                // put directly.
                ParamBuilderHelpers.appendAndPut(VERIFIER_TYPE, "type", sb, params);
                params.put("for", "EMAIL");
                params.put("user_name", input_email);
                try {
                    // Exceptions thrown while starting the request are only logged, so the user
                    // sees no message and stays on the email step.
                    apiManager._post_with_secreteonly("OTP", "api/user/otp", params, sessionManager);
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
                }
            }
        });


    }

    /**
     * Codes other than 0 and 2 are ignored.
     */
    @Override
    public void onAPIRunningState(int code, String message) {
        // 0: request started, 2: request finished
        if (code == 0) {
            pd.showLoading();
        }
        if (code == 2) {
            pd.dismiss();
        }
    }


    /**
     * methodName is not checked, so any successful reply from apiManager is parsed as an OTP
     * reply; this screen issues only the OTP request.
     */
    @Override
    public void onFetchComplete(Object type, String methodName) {
        try {
            Gson gson = SingletonGson.getInstance();
            String data = String.valueOf(type);
            // A parse failure jumps to the catch before the reply is stored or the layout changes,
            // so the user stays on the email step.
            ModelOTPVerifier modelOTP = gson.fromJson("" + data, ModelOTPVerifier.class);
            this.modelOTPVerifier = modelOTP;
            Toast.makeText(this, "" + modelOTP.getMessage(), Toast.LENGTH_SHORT).show();
            showTypeLayout(2);
            // With auto_fill set, the code is only placed in the field; the user still taps
            // verify, which checks it against the same stored value.
            if (modelOTPVerifier.getData().isAuto_fill()) {
                edit_verify_otp_email.setText("" + modelOTPVerifier.getData().getOtp());
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), TAG);
        }
    }

    @Override
    public void onFetchResultZero(String message, String methodName) {

        // Only the message is shown; the layout and any stored reply stay unchanged, so the user
        // can request again.
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
