/*
 * Runs a password-recovery screen that asks for a one-time code for an email address or a phone
 * number, then opens OtpScreenActivity with that code and the value being verified. The app
 * configuration held by SessionManager picks one of three routes: email through the backend
 * "api/user/otp" endpoint, phone through Firebase phone authentication, or phone through the same
 * backend endpoint. initialization prepares the dialog, session and API manager, then
 * setCountrieCode limits the picker to the configured countries. Each country choice resets the
 * phone length filter and calls setLoginMethodViaConfig to show the matching input layout. Backend
 * replies come back through the ApiManagerNew.APIFETCHER callbacks under the api name "OTP", and
 * Firebase replies come through mCallBack.
 */
package com.drarovel.all_in_one.multiService.ui.forgotpassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.model.ModelOTPVerifier;
import com.drarovel.all_in_one.multiService.ui.otpScreen.OtpScreenActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import unnamed.CountryCounter;
import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import unnamed.TextSetter;
import com.google.android.gms.common.internal.Preconditions;
import unnamed.ParamBuilderHelpers;

public class NewForgotPassoword extends BaseActivity implements ApiManagerNew.APIFETCHER {

    private final String TAG = "NewForgotPassword";
    @BindView(R.id.ccp)
    CountryCodePicker countryCodePicker;
    @BindView(R.id.edt_phone_login)
    EditText edt_phone_login;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.edt_email_login)
    EditText edt_email_login;
    @BindView(R.id.llEmailLayout)
    LinearLayout llEmailLayout;
    @BindView(R.id.llPhoneLayout)
    LinearLayout llPhoneLayout;
    /**
     * Value sent as VERIFY_DATA when Firebase reports a sent code; it is assigned only on the
     * Firebase route of callApiForSendForgotOtp.
     */
    String verifiyData = "";
    /**
     * Set to 1 when phone OTP is configured and to 2 otherwise, on the Firebase route only.
     */
    int VERIFIER_MODE = 0;
    String countryIso;
    /**
     * Index into the configured country list that matches the picker selection; the phone-code
     * lookups use it, and it stays 0 until a country matches.
     */
    int Slected_country_code;
    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    LoadingDialog progressDialog;
    /**
     * OTP forwarded to the next screen. It is empty on the Firebase code-sent path, is filled from
     * the backend reply on the backend path, and holds the SMS code after a Firebase sign-in.
     */
    String CODE = "";
    public static Activity activity;
    private FirebaseAuth mAuth;
    /**
     * Filled by onCodeSent and paired with an SMS code in verifyCode to build a credential.
     */
    private String verificationId = "";
    /**
     * Overwritten from the selected country's getMaxNumPhone each time
     * setCountryCodeWithValidation runs.
     */
    private int MAX_PHONE_LENGTH = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_forgot_passoword);
        // Binding must follow setContentView so the ids resolve, and it must precede
        // initialization, which uses countryCodePicker.
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {
        activity = this;
        progressDialog = new LoadingDialog(this);
        progressDialog.setLoadingText(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        sessionManager = new SessionManager(this);
        // Reapplies the stored language.
        sessionManager.setLanguage(sessionManager.getLanguage());
        // This activity is both the context and the listener that receives API results.
        apiManagerNew = new ApiManagerNew(this,this);
        TelephonyManager simCountryIso = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Session country code, used later to preselect the picker and the matching configured
        // country.
        countryIso = sessionManager.getCountryCode();
        countryCodePicker.resetToDefaultCountry();
        findViewById(R.id.ivBack).setOnClickListener(view -> finishScreen(view));
        // Runs last because it needs sessionManager and countryIso to be set.
        setCountrieCode();

    }

    private void finishScreen(View view) {
        finish();
    }

    /**
     * Firebase phone-verification callbacks; each one dismisses the dialog shown by
     * sendVerificationCode or verifyCode.
     */
    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBack = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onCodeSent(String verificationcode, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            progressDialog.dismiss();
            verificationId = verificationcode;
            CODE = "";
            startActivity(new Intent(NewForgotPassoword.this, OtpScreenActivity.class).putExtra("CODE", CODE).putExtra("AUTOFILL", false).putExtra("VERIFY_DATA", verifiyData).putExtra("verificationId", verificationId).putExtra("VERIFIER_TYPE", "2"));
        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            progressDialog.dismiss();
            String code = phoneAuthCredential.getSmsCode();
            if (code != null) {
                verifyCode(code);
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            progressDialog.dismiss();
            Toast.makeText(NewForgotPassoword.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    };

    private void signInWithCredential(PhoneAuthCredential credential) {
        // Sign-in is asynchronous, and its outcome is handled in processSignInResult.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(task -> processSignInResult(credential, task));
    }

    /**
     * On success the SMS code becomes CODE, and VERIFY_DATA is the configured phonecode at
     * Slected_country_code followed by the typed digits. On failure the exception message is shown
     * in a toast.
     */
    private void processSignInResult(PhoneAuthCredential credential, Task task) {
        if (task.isSuccessful()) {
            progressDialog.dismiss();
            CODE = credential.getSmsCode();
            startActivity(new Intent(NewForgotPassoword.this, OtpScreenActivity.class).putExtra("CODE", CODE).putExtra("AUTOFILL", false).putExtra("VERIFIER_TYPE", "2").putExtra("VERIFY_DATA", sessionManager.getAppConfig().getData().getCountries().get(Slected_country_code).getPhonecode() + edt_phone_login.getText().toString()));

        } else {
            progressDialog.dismiss();
            Toast.makeText(NewForgotPassoword.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void verifyCode(String code) {
        // processSignInResult dismisses this dialog in both outcomes.
        progressDialog.showLoading();
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithCredential(credential);
    }


    // Builds the phone verification options inline and starts the phone number verification
    private void sendVerificationCode(String mobile) {
        progressDialog.showLoading();
        // Created on first use unless setLoginMethodViaConfig already created it.
        if (mAuth == null) {
            mAuth = FirebaseAuth.getInstance();
        }
        FirebaseAuth firebaseAuth = mAuth;
        TimeUnit unit = TimeUnit.SECONDS;
        // Converting seconds to seconds returns the input unchanged, so the timeout is 0 seconds.
        long timeoutInMilliseconds = unit.convert(0L, unit);
        Preconditions.checkNotNull(mAuth);
        Long timeout = timeoutInMilliseconds;
        // These checks repeat the PhoneAuthOptions builder rules: callbacks must be set, the
        // timeout must lie in 0..120 seconds (0 passes), and the number must be non-empty,
        // otherwise an exception is thrown.
        Preconditions.checkNotNull(mCallBack, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
        if (timeout < 0L || timeout > 120L) {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        } else {
            Preconditions.checkNotEmpty(mobile, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
            Activity hostActivity = this;
            // No resend token is supplied, and this activity hosts the verification flow.
            PhoneAuthOptions options = PhoneAuthOptions.newBuilder(firebaseAuth).setPhoneNumber(mobile).setTimeout(timeout, TimeUnit.SECONDS).setActivity(hostActivity).setCallbacks(mCallBack).setForceResendingToken(null).build();
            // The result arrives in mCallBack.
            PhoneAuthProvider.verifyPhoneNumber(options);
        }
    }

    @Override
    public void onAPIRunningState(int pleaseWait, String message) {
        try {
            if (pleaseWait == 0) {
                progressDialog.showLoading();
            }
            else {
                if(progressDialog.isVisible()) {
                    progressDialog.dismiss();
                }
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onFetchComplete(Object response, String apiName) {
        try {
            switch (apiName) {
                case "OTP":
                    try {
                        ModelOTPVerifier modelVerifyPhone = SingletonGson.getInstance().fromJson("" + response, ModelOTPVerifier.class);
                        Toast.makeText(NewForgotPassoword.this, "" + modelVerifyPhone.getMessage(), Toast.LENGTH_SHORT).show();
                        CODE = modelVerifyPhone.getData().getOtp();
                        if (sessionManager.getAppConfig().getData().getRegister().isUser_email_otp()) {
                            startActivity(new Intent(NewForgotPassoword.this, OtpScreenActivity.class).putExtra("CODE", CODE).putExtra("VERIFIER_TYPE", "2").putExtra("AUTOFILL", modelVerifyPhone.getData().isAuto_fill()).putExtra("VERIFY_DATA", edt_email_login.getText().toString()));
                        } else {
                            startActivity(new Intent(NewForgotPassoword.this, OtpScreenActivity.class).putExtra("CODE", CODE).putExtra("VERIFIER_TYPE", "2").putExtra("AUTOFILL", modelVerifyPhone.getData().isAuto_fill()).putExtra("VERIFY_DATA", countryCodePicker.getSelectedCountryCodeWithPlus() + edt_phone_login.getText().toString()));
                        }
                    } catch (Exception e) {
                        DrarovelLog.logE(TAG, "Exception caught while parsing " + e.getMessage());
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.btnContinue)
    public void onClickContinue() {
        callApiForSendForgotOtp();
    }

    @Override
    public void onFetchResultZero(String resultResponse, String apiName) {
        Toast.makeText(NewForgotPassoword.this, "" + resultResponse, Toast.LENGTH_SHORT).show();
    }

    /**
     * Chooses the route from the configuration: email OTP goes to the backend; phone goes to
     * Firebase when CountryCounter.isOtpFromFirebase says so, and to the backend otherwise.
     */
    private void callApiForSendForgotOtp() {
        if (sessionManager.getAppConfig().getData().getRegister().isUser_email_otp()) {
            // An empty email field stops here and sends no request.
            if (TextSetter.isTextEqual(edt_email_login, "")) {
                Toast.makeText(this, R.string.enter_email, Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            // The "OTP" name passed to the call comes back as apiName in onFetchComplete.
            params.put("type", "2");
            params.put("for", "EMAIL");
            params.put("user_name", edt_email_login.getText().toString());
            try {
                apiManagerNew._post_with_secreteonly("OTP", "api/user/otp", params, sessionManager);
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
            }
        } else {
            // This branch applies no length check before Firebase is asked to send the SMS.
            if (CountryCounter.isOtpFromFirebase(sessionManager)) {
                try {
                    if (sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                        VERIFIER_MODE = 1;
                        verifiyData = countryCodePicker.getSelectedCountryCodeWithPlus() + edt_phone_login.getText().toString();
                    } else {
                        verifiyData = edt_email_login.getText().toString();
                        VERIFIER_MODE = 2;
                    }
                } catch (Exception e) {

                }
                Log.e("***Firebase sent number", "" + sessionManager.getAppConfig().getData().getCountries().get(Slected_country_code).getPhonecode() + edt_phone_login.getText().toString());
                // The number sent is the picker code with plus followed by the typed digits.
                sendVerificationCode(countryCodePicker.getSelectedCountryCodeWithPlus() + edt_phone_login.getText().toString());
            } else {
                // Numbers shorter than 6 characters are rejected, e.g. "12345" shows the
                // valid-phone toast.
                if (edt_phone_login.getText().toString().length() < 6) {
                    Toast.makeText(this, R.string.valid_phone, Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "2");
                params.put("for", "PHONE");
                // Passes the phone field, a builder holding the selected country's configured
                // phonecode, the map and the key "user_name" to ParamBuilderHelpers.putFieldText.
                ParamBuilderHelpers.putFieldText(edt_phone_login, new StringBuilder().append(sessionManager.getAppConfig().getData().getCountries().get(Slected_country_code).getPhonecode()).append(""), params, "user_name");
                try {
                    apiManagerNew._post_with_secreteonly("OTP", "api/user/otp", params, sessionManager);
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
                }
            }
        }
    }

    /**
     * With email OTP on, Firebase-sourced OTP shows the phone layout and prepares Firebase, and
     * backend OTP shows the email layout; with email OTP off, the phone layout is shown. It runs
     * on every country selection.
     */
    public void setLoginMethodViaConfig() {
        if (sessionManager.getAppConfig().getData().getRegister().isUser_email_otp()) {
            if (CountryCounter.isOtpFromFirebase(sessionManager)) {
                {
                    mAuth = FirebaseAuth.getInstance();
                    FirebaseApp.initializeApp(this);
                    // Installs the Play Integrity App Check provider before any verification
                    // request is made.
                    FirebaseAppCheck.getInstance().installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance());
                    llEmailLayout.setVisibility(View.GONE);
                    llPhoneLayout.setVisibility(View.VISIBLE);
                }
            } else {
                llEmailLayout.setVisibility(View.VISIBLE);
                llPhoneLayout.setVisibility(View.GONE);
            }
        } else {
            llEmailLayout.setVisibility(View.GONE);
            llPhoneLayout.setVisibility(View.VISIBLE);
        }
    }


    // Restricts the picker to the countries from the app configuration
    private void setCountrieCode() {
        // Collects the configured country codes into an array for the listener and into a list
        // built with "," as the separator for the picker.
        String[] country_codes = new String[CountryCounter.getCountryCount(sessionManager)];
        String countryCodeList = "";
        for (int i = 0; i < CountryCounter.getCountryCount(sessionManager); i++) {
            String conntry_code = CountryCounter.getCountryAt(sessionManager, i).getCountry_code();
            countryCodeList = TextSetter.concat(countryCodeList, conntry_code, ",");
            country_codes[i] = conntry_code;
        }
        countryCodePicker.setCustomMasterCountries(countryCodeList);
        // Preselects the session country within the restricted list.
        countryCodePicker.setCountryForNameCode(countryIso + "");

        countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                // Maps the picked name code back to its configured index, ignoring case; if codes
                // repeat, the last match wins.
                for (int i = 0; i < country_codes.length; i++) {
                    if (countryCodePicker.getSelectedCountryNameCode().equalsIgnoreCase("" + CountryCounter.getCountryAt(sessionManager, i).getCountry_code())) {
                        setCountryCodeWithValidation(i);
                        Slected_country_code = i;
                    }
                }
            }
        });



        // Applies the session country once at start, so the length filter and layout are set
        // before any user selection.
        for (int i = 0; i < CountryCounter.getCountryCount(sessionManager); i++) {
            if (countryIso.equalsIgnoreCase(CountryCounter.getCountryAt(sessionManager, i).getCountry_code())) {
                setCountryCodeWithValidation(i);
                Slected_country_code = i;
            }
        }
    }

    private void setCountryCodeWithValidation(int pos) {

        // With no configured countries nothing changes.
        if (CountryCounter.getCountryCount(sessionManager) > 0) {
            // The value is parsed through its string form, so a non-numeric max length throws
            // NumberFormatException.
            MAX_PHONE_LENGTH = Integer.parseInt(CountryCounter.getCountryAt(sessionManager, pos).getMaxNumPhone() + "");
            // Clears the field first, since an earlier number may be longer than the new limit.
            edt_phone_login.setText("");
            edt_phone_login.setFilters(new InputFilter[]{AppUtils.filter, new InputFilter.LengthFilter(MAX_PHONE_LENGTH)});
            setLoginMethodViaConfig();
        }

    }
}
