/*
 * Runs the login screen: it reads the app configuration stored in the session to choose phone or
 * email entry, OTP or password layout, the allowed countries and the maximum phone length. A login
 * press checks the input, normalizes the number into phone_numer, asks the user to confirm it, and
 * posts an on-board request; on success it requests an OTP and opens the verification screen,
 * while a zero result passes the number to the host activity's registration fragment. The demo
 * button posts a demo request, stores the returned access token, fetches user details, saves the
 * session and routes by signup status. Every response comes back through the APIFETCHER callbacks
 * and is told apart by the api name string given with each request, so the names used when sending
 * and when switching on the response must match.
 */
package com.drarovel.all_in_one.multiService.ui.loginScreen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.model.ModelOTPVerifier;
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.docpackage.DocumentActivity;
import com.drarovel.all_in_one.multiService.ui.forgotpassword.NewForgotPassoword;
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivity;
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivityLoginSignUp;
import com.drarovel.all_in_one.multiService.ui.signup.SignUpScreenActivity;
import com.drarovel.all_in_one.multiService.ui.updatePassword.UpdatePassowrdActivity;
import com.drarovel.all_in_one.multiService.ui.verifyOtpForLogin.VerifyOtpForLogin;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.ixromex.ats_sdk.ATS;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hbb20.CountryCodePicker;
import com.marsad.stylishdialogs.StylishAlertDialog;
import com.tashila.pleasewait.PleaseWaitDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewLoginFragment extends  BaseFragment implements ApiManagerNew.APIFETCHER{

    /**
     * Static reference that other screens can reach without holding this fragment; nothing shown
     * here assigns it.
     */
    public static Activity activity;
    View rootView;

    LinearLayout ll_country_code;
    LinearLayout ll_phone_layout;
    EditText edt_phone_login;
    EditText edt_email_login;
    EditText edt_pass_login;
    Button login_btn;
    TextView forgot_password;
    LinearLayout signup_btn;
    Button btnLoginDemo;
    LinearLayout llViaPhone;
    LinearLayout llViaEmail;
    LinearLayout llBack;
    Button btnLoginWithOtp;
    LinearLayout llPassword;
    TextView tvPassword;
    ImageView passwordshow;
    ImageView passwordhide;
    LinearLayout Skip_Layout;

    /**
     * ISO country code read from the session; setCountrieCode compares it with each configured
     * country to pick the starting country and its phone length.
     */
    String countryIso;
    PleaseWaitDialog progressDialog;
    CountryCodePicker  country_code;
    private ApiManagerNew apiManagerNew;


    private SessionManager sessionManager;
    private ApiManagerNew api_manager;
    GsonBuilder gsonBuilder;
    Gson gson;
    ArrayList<String> arrayList1 = new ArrayList<>();
    /**
     * Log tag passed to every DrarovelLog call in this fragment.
     */
    private final String TAG = "NewLoginActivity";

    /**
     * Storage permissions requested once from initialization with request code 1, the same code
     * that onRequestPermissionsResult checks for.
     */
    String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Upper limit for the phone field's LengthFilter; it stays 10 until
     * setCountryCodeWithValidation loads the selected country's maxNumPhone.
     */
    private int MAX_PHONE_LENGTH = 10;
    /**
     * Index into the configured countries list of the country last applied, updated together with
     * setCountryCodeWithValidation.
     */
    int Selected_country_postion;
    int click = 0;
    /**
     * Decides which branch handles an OTP response: while it is empty the OTP is forwarded to
     * VerifyOtpForLogin, otherwise a result of "1" opens the password update screen for this
     * number.
     */
    private String phoneNumber = "";



    /**
     * Writes straight into the bound phone field, so it may only be called after onCreateView has
     * run; before that edt_phone_login is null.
     */
    public void setPhoneNumber(String phone_number) {
        edt_phone_login.setText(phone_number);
    }

    public static NewLoginFragment newInstance() {
        NewLoginFragment fragment = new NewLoginFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and bound first because initialization and setListeners read the
        // view fields that ButterKnife fills here.
        rootView = inflater.inflate(R.layout.activity_new_login_fragment, container, false);
        ButterKnife.bind(this, rootView);
        apiManagerNew = new ApiManagerNew(this, getActivity());
        sessionManager = new SessionManager(getActivity());
        initialization();
        return rootView;
    }

    private void initialization() {
        // The wait dialog is not cancelable, so it stays up until a response callback dismisses
        // it.
        progressDialog = new PleaseWaitDialog(getActivity());
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);

        countryIso = sessionManager.getCountryCode();
        country_code = (CountryCodePicker) rootView.findViewById(R.id.country_code);
        country_code.showNameCode(false);
        // Runs before setListeners, so the country picker is filled and the phone length is set
        // before the login method layout is applied.
        setCountrieCode();

        Log.e("***AndroidId", Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));

        // All requests sent from this fragment use this manager, and it reports back to this
        // fragment's onFetchComplete and onFetchResultZero.
        api_manager = new ApiManagerNew(this, getContext());
        gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();

        setListeners();

        // Applied after setListeners so the phone field gets its hint, input type and length
        // filter for the current mode; setCountryCodeWithValidation may already have applied it
        // once.
        setLoginMethodViaConfig();

        // Request code 1 ties this request to the case 1 branch of onRequestPermissionsResult,
        // which only logs when something is still denied.
        if (!AppUtils.hasPermissions(getActivity(), PERMISSIONS)) {
            DrarovelLog.logI(TAG, "Checking Permission On Splash");
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, 1);
        }


        // The two eye icons take turns being visible: pressing the visible one hides it, shows the
        // other, and switches the field between masked and plain text.
        passwordhide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordshow.setVisibility(View.VISIBLE);
                passwordhide.setVisibility(View.GONE);
                edt_pass_login.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });

        passwordshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordhide.setVisibility(View.VISIBLE);
                passwordshow.setVisibility(View.GONE);
                edt_pass_login.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });


        // Skipping logs in with fixed credentials, using an email-shaped value in email mode and a
        // phone-shaped value otherwise. The request is sent as "LOGIN", so its success goes
        // through the same makeOTP path as a normal login.
        Skip_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, String> params = new HashMap<>();


                if(sessionManager.getAppConfig().getData().getLogin().isEmail()){
                    params.put("phone","test@example.com");
                }else {
                    params.put("phone","+91000000000");
                }

                params.put("password","12345678");
                // Adding "" in front turns a null Android ID into the text "null" instead of
                // throwing, and the same holds for the tokens and ATS id below.
                params.put("unique_no", "" + Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
                params.put("package_name", "com.ontimeapps.user");
                params.put("player_id", "" + AppUtils.getOnesignalToken());
                params.put("firebase_id", "" + AppUtils.getFireBaseToken(getActivity()));
                params.put("ats_id", "" + ATS.getAtsid());
                params.put("apk_version", "4.42");
                params.put("device", "1");
                params.put("operating_system", "" + android.os.Build.VERSION.SDK_INT);
                params.put("manufacture", "" + Build.MANUFACTURER);
                params.put("model", "" + Build.MODEL);



                try {
                    // Any exception while building or sending the request is only logged, and no
                    // dialog is shown first, so the screen simply stays as it is.
                    api_manager._post_with_secreteonly("LOGIN", "api/user/on-board", params, sessionManager);
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception Caught while calling api " + e.getMessage());
                }
            }
        });


    }

    /**
     * Builds a comma-separated master list from the configured country codes, for example codes A
     * and B give "A,B,", limits the picker to those countries and preselects the session's
     * country.
     */
    private void setCountrieCode() {


        StringBuilder stringBuilder = new StringBuilder();
        // Same length as the configured countries list, so an index into this array also indexes
        // that list in the selection listener.
        String[] country_codes = new String[sessionManager.getAppConfig().getData().getCountries().size()];
        String country_code_ = sessionManager.getCountryCode();
        for (int a = 0; a < sessionManager.getAppConfig().getData().getCountries().size(); a++) {

            String country_code = sessionManager.getAppConfig().getData().getCountries().get(a).getCountry_code();
            stringBuilder.append(country_code).append(",");
            country_codes[a] = country_code;
        }
        Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.amman_font_bold);
        country_code.setTypeFace(typeface);

        country_code.showNameCode(false);
        country_code.setCustomMasterCountries(stringBuilder.toString());
        country_code.setCountryForNameCode(country_code_);
        country_code.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {

                // Scans every configured country and applies each match, so if codes repeat, the
                // last matching index becomes the selected one.
                for (int a = 0; a < country_codes.length; a++) {
                    if (country_code.getSelectedCountryNameCode().equalsIgnoreCase(sessionManager.getAppConfig().getData().getCountries().get(a).getCountry_code() + "")) {
                        setCountryCodeWithValidation(a);
                        Selected_country_postion = a;
                    }
                }


            }
        });


        // Applies the session's country at start-up so MAX_PHONE_LENGTH and the field filter match
        // it before the user picks anything; if no country matches, the defaults stay.
        for (int a = 0; a < sessionManager.getAppConfig().getData().getCountries().size(); a++) {
            if (countryIso.equalsIgnoreCase(sessionManager.getAppConfig().getData().getCountries().get(a).getCountry_code())) {
                setCountryCodeWithValidation(a);
                Selected_country_postion = a;
            }
        }


    }


    /**
     * Sets the password or OTP layout from config, then wires the buttons; the login and OTP
     * buttons both lead to makeLogin, so the same validation and confirm dialog run either way.
     */
    private void setListeners() {

        // In OTP mode the password row, its label and the forgot-password link are hidden and the
        // OTP button is shown; password mode shows the reverse.
        if (sessionManager.getAppConfig().getData().getLogin().isOtp()) {
            llPassword.setVisibility(View.GONE);
            tvPassword.setVisibility(View.GONE);
            btnLoginWithOtp.setVisibility(View.VISIBLE);
            forgot_password.setVisibility(View.GONE);
        } else {
            llPassword.setVisibility(View.VISIBLE);
            tvPassword.setVisibility(View.VISIBLE);
            btnLoginWithOtp.setVisibility(View.GONE);
            forgot_password.setVisibility(View.VISIBLE);
        }


        // Back closes the whole host activity, not just this fragment.
        llBack.setOnClickListener(view -> getActivity().finish());

        country_code.setOnCountryChangeListener(() -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("iso_code", sessionManager.getAppConfig().getData().getCountries().get(Selected_country_postion).getPhonecode() + "");
        });

        rootView.findViewById(R.id.btnLoginWithOtp).setOnClickListener(v -> {
            makeLogin();
        });

        // The demo request sends only device and push identifiers; its response is handled under
        // "DEMO_LOGIN" in onFetchComplete, which dismisses the dialog shown here.
        btnLoginDemo.setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("unique_no", "" + Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
            params.put("player_id", "" + AppUtils.getOnesignalToken());
            params.put("firebase_id", "" + AppUtils.getFireBaseToken(getActivity()));
            params.put("ats_id", "" + ATS.getAtsid());

            try {
                progressDialog.show();
                api_manager._post_with_secreteonly("DEMO_LOGIN", "api/user/demo-onboard", params, sessionManager);
            } catch (Exception e) {
                DrarovelLog.logE(TAG, "Exception Caught while calling api " + e.getMessage());
            }
        });



        login_btn.setOnClickListener(view -> {

            makeLogin();
        });

        // Sign-up opens its own screen and finishes the host activity, so going back from sign-up
        // does not return here.
        signup_btn.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SignUpScreenActivity.class);
            startActivity(intent);
            getActivity().finish();
        });

        forgot_password.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), NewForgotPassoword.class));
        });

    }


    /**
     * Called only after a successful "LOGIN" response; it validates again, normalizes the number
     * and asks for an OTP of type 3 for PHONE.
     */
    private void makeOTP() {
        if (newValidation()) {
            try {
                // When config accepts numbers without a zero, every leading zero is trimmed;
                // otherwise only a 10-character number starting with '0' loses that one zero, for
                // example "0791234567" becomes "791234567" and is also written back to the field.
                if (sessionManager.getAppConfig().getData().getAccept_mobile_number_without_zero()) {
                        phone_numer = trimLeadingZeros(edt_phone_login.getText().toString());
                } else {
                    phone_numer = edt_phone_login.getText().toString();
                    if (phone_numer.length() == 10) {
                        if(phone_numer.charAt(0)=='0'){
                            phone_numer = phone_numer.substring(1);
                            edt_phone_login.setText(phone_numer);
                        }
                    }
                }
            } catch (Exception e) {
                phone_numer = edt_phone_login.getText().toString();
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("type", "3");
            params.put("for", "PHONE");
            // The user name is the picker's dial code with a plus sign followed by the normalized
            // number; the OTP handler rebuilds the same string from phone_numer for
            // VerifyOtpForLogin.
            params.put("user_name", country_code.getSelectedCountryCodeWithPlus() + phone_numer);

            try {
                progressDialog.show();
                api_manager._post_with_secreteonly("OTP", "api/user/otp", params, sessionManager);
            } catch (Exception e) {
                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
            }
        }
    }

    /**
     * Validates, normalizes the number into phone_numer, builds the on-board parameters, and sends
     * them only after the user confirms the number in a dialog.
     */
    private void makeLogin() {

        if (newValidation()) {

            HashMap<String, String> param = new HashMap<>();

            try {
                // Unlike makeOTP, no 10-digit single-zero rule is used here, so without the config
                // flag the number is sent exactly as typed.
                if (sessionManager.getAppConfig().getData().getAccept_mobile_number_without_zero()) {
                        phone_numer = trimLeadingZeros(edt_phone_login.getText().toString());
                } else {
                    phone_numer=edt_phone_login.getText().toString();
                }
            } catch (Exception e) {
                phone_numer = edt_phone_login.getText().toString();
            }

            // In email mode the field holds an email address and is sent as typed under the
            // "phone" key with no dial code.
            if (sessionManager.getAppConfig().getData().getLogin().isEmail()) {
                param.put("phone", "" + edt_phone_login.getText().toString());
            } else {
                param.put("phone", country_code.getSelectedCountryCodeWithPlus() + phone_numer);
            }

            param.put("password", "12345678");
            param.put("unique_no", "" + Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
            param.put("package_name", "com.ontimeapps.user");
            param.put("player_id", "" + AppUtils.getOnesignalToken());
            param.put("firebase_id", "" + AppUtils.getFireBaseToken(getActivity()));
            param.put("ats_id", "" + ATS.getAtsid());
            param.put("apk_version", "4.42");
            param.put("device", "1");
            param.put("operating_system", "" + android.os.Build.VERSION.SDK_INT);
            param.put("manufacture", "" + Build.MANUFACTURER);
            param.put("model", "" + Build.MODEL);


            try {
                new StylishAlertDialog(getActivity(), 3, true)
                        .setCancelledOnTouchOutside(true)
                        .setTitleText(getString(R.string.confirmed_new))
                        .setContentText(String.format(getString(R.string.does_your_number_s_is_correct), "0" + phone_numer))
                        .setConfirmText(getString(R.string.yes))
                        .setConfirmClickListener(new StylishAlertDialog.OnStylishClickListener() {
                            @Override
                            public void onClick(StylishAlertDialog dialog) {
                                dialog.dismissWithAnimation();
                                try {
                                    progressDialog.show();
                                    // The request is sent only on confirm; choosing no just closes
                                    // the dialog and leaves the form untouched.
                                    api_manager._post_with_secreteonly("LOGIN", "api/user/on-board", param, sessionManager);
                                } catch (Exception e) {
                                    DrarovelLog.logE(TAG, "Exception Caught while calling api " + e.getMessage());
                                }

                            }
                        })
                        .setCancelButton(getString(R.string.no),
                                new StylishAlertDialog.OnStylishClickListener() {
                                    @Override
                                    public void onClick(StylishAlertDialog dialog) {
                                        dialog.dismissWithAnimation();
                                    }
                                }).show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns false and shows a toast only in phone mode, when the field is empty or shorter than
     * 9 characters; for example 8 digits fail and 9 pass. In email mode it always returns true.
     */
    boolean newValidation() {
        if (edt_phone_login.getText().toString().equals("") && sessionManager.getAppConfig().getData().getLogin().isPhone()) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.require_field_missing) + "", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (edt_phone_login.getText().toString().length() < 9) {
                if (sessionManager.getAppConfig().getData().getLogin().isPhone()) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.wrong_mobile) + "", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Returns true when a check fails and false when all pass, the reverse of newValidation. It
     * also requires 9 or 10 phone characters in phone mode, a non-empty email field in email mode,
     * and a non-empty password in any mode.
     */
    boolean validation() {
        if (edt_phone_login.getText().toString().equals("") && sessionManager.getAppConfig().getData().getLogin().isPhone()) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.require_field_missing) + "", Toast.LENGTH_SHORT).show();
            return true;
        } else if (edt_phone_login.getText().toString().length() != 10 && edt_phone_login.getText().toString().length() != 9 && sessionManager.getAppConfig().getData().getLogin().isPhone()) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.wrong_mobile) + "", Toast.LENGTH_SHORT).show();
            return true;
        } else if (edt_email_login.getText().toString().equals("") && sessionManager.getAppConfig().getData().getLogin().isEmail()) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.require_field_missing) + "", Toast.LENGTH_SHORT).show();
            return true;
        } else if (edt_pass_login.getText().toString().equals("")) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.require_field_missing) + "", Toast.LENGTH_SHORT).show();
            return true;
        }

        return false;
    }

    /**
     * Index a must point into the configured countries list; the size check only guards an empty
     * list. A maxNumPhone value that is not numeric makes parseInt throw, and nothing here catches
     * it.
     */
    private void setCountryCodeWithValidation(int a) {

        if (sessionManager.getAppConfig().getData().getCountries().size() > 0) {


            MAX_PHONE_LENGTH = Integer.parseInt(sessionManager.getAppConfig().getData().getCountries().get(a).getMaxNumPhone() + "");
            // A LengthFilter only limits later edits, so the field is cleared first to make sure
            // no old text longer than the new limit stays in it.
            edt_phone_login.setText("");
            // Reapplies the input filters so the new MAX_PHONE_LENGTH takes effect; the
            // LengthFilter keeps the value it had when it was created.
            setLoginMethodViaConfig();
        }

    }

    protected void setLoginMethodViaConfig() {
        // Email mode hides the country picker and lets the phone row fill the width with weight 1,
        // then turns the phone field into an email field with a 50-pixel left margin.
        if (sessionManager.getAppConfig().getData().getLogin().isEmail()) {
            country_code.setVisibility(View.GONE);
            ll_country_code.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            ll_phone_layout.setLayoutParams(params);
            edt_phone_login.setHint(getResources().getString(R.string.enter_email));
            edt_phone_login.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            LinearLayout.LayoutParams textparams = (LinearLayout.LayoutParams) edt_phone_login.getLayoutParams();
            textparams.setMargins(50, 0, 0, 0);
            edt_phone_login.setLayoutParams(textparams);
        } else {
            ll_country_code.setVisibility(View.VISIBLE);
            country_code.setVisibility(View.VISIBLE);
            edt_phone_login.setHint(getResources().getString(R.string.enter_phone));
            edt_phone_login.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Phone mode installs AppUtils.filter together with a LengthFilter built from the
            // current MAX_PHONE_LENGTH, so this method has to run again whenever that limit
            // changes.
            edt_phone_login.setFilters(new InputFilter[]{AppUtils.filter, new InputFilter.LengthFilter(MAX_PHONE_LENGTH)});

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1, the storage request sent from initialization, is handled, and a
        // refusal is just logged.
        switch (requestCode) {
            case 1:
                if (!AppUtils.hasPermissions(getActivity(), PERMISSIONS)) {
                    DrarovelLog.logI(TAG, "Some Permissions are missing");
                }
                break;
        }

    }

    @Override
    public void onFetchComplete(Object response, String apiName) {

        // The wait dialog is closed before the response is handled, so a parse failure in the try
        // below leaves no dialog open.
        progressDialog.dismiss();

        try {
            switch (apiName) {
                case "DEMO_LOGIN":
                    getUserDetailFromToken(response + "", "demo_login");
                    break;
                case "LOGIN":
                    // A successful on-board response does not log the user in here; it starts the
                    // OTP request, using the phone_numer set by makeLogin.
                    makeOTP();
                    break;
                case "OTP":
                    if (phoneNumber.equals("")) {
                        try {
                            // Parsing or navigation errors in this branch are logged and the user
                            // stays on this screen.
                            ModelOTPVerifier modelOTPVerifier = SingletonGson.getInstance().fromJson(response + "", ModelOTPVerifier.class);
                            startActivity(new Intent(getActivity(), VerifyOtpForLogin.class)
                                    .putExtra("otp", modelOTPVerifier.getData().getOtp())
                                    .putExtra("Phone", country_code.getSelectedCountryCodeWithPlus() + phone_numer));

                        } catch (Exception e) {
                            DrarovelLog.logE(TAG, "Exception caught while parsing " + e.getMessage());
                        }
                    } else {
                        ModelOTPVerifier modelOTPVerifier = SingletonGson.getInstance().fromJson(response + "", ModelOTPVerifier.class);
                        if (modelOTPVerifier.getResult().equalsIgnoreCase("1")) {
                            startActivity(new Intent(getActivity(), UpdatePassowrdActivity.class).putExtra("VERIFIER_MODE", "PHONE")
                                    .putExtra("PHONE", phoneNumber));
                        }
                    }
                    break;
                case "USER_DETAILS":
                    ModelUserDetails modelUserDetails = SingletonGson.getInstance().fromJson(response + "", ModelUserDetails.class);
                    //*************COUNTRY AREA*************************
                    try {
                        // Area names are appended to arrayList1 and the whole list is stored in
                        // the session; any failure here is ignored so the login still goes on.
                        for (int a = 0; a < modelUserDetails.getData().getCountry_areas().size(); a++) {
                            arrayList1.add(modelUserDetails.getData().getCountry_areas().get(a).getName());
                        }
                        sessionManager.setDetails(arrayList1);
                    } catch (Exception e) {
                    }
                    sessionManager.makUserLoggedIn();
                    // Saves the user's id, names, contact, profile and preference fields into the
                    // session; empty text is passed in one position.
                    sessionManager.createLoginSession(modelUserDetails.getData().getId() + "", modelUserDetails.getData().getFirst_name(), modelUserDetails.getData().getLast_name(),
                            modelUserDetails.getData().getEmail(), modelUserDetails.getData().getPassword(), modelUserDetails.getData().getUserPhone(),
                            modelUserDetails.getData().getPhone_code() + "", modelUserDetails.getData().getUserProfileImage() + "",
                            modelUserDetails.getData().getUser_gender() + "", modelUserDetails.getData().getSmoker_type() + "",
                            modelUserDetails.getData().getAllow_other_smoker() + "", modelUserDetails.getData().getUserSignupType() + "",
                            "", modelUserDetails.getData().getIsoCode(), modelUserDetails.getData().isMultiple_rides(),
                            modelUserDetails.getData().getPoints());

                    try {
                        // A country id that is missing or not numeric is ignored, and the stored
                        // country id stays as it was.
                        sessionManager.setcountryid(Integer.parseInt(modelUserDetails.getData().getCountry_id()));
                    } catch (Exception e) {
                    }


                    // The signup status number is turned into text so checkNextScreenAfterLogin
                    // can compare it with "3".
                    checkNextScreenAfterLogin(String.valueOf(modelUserDetails.getData().getSignup_status()));

                    break;
            }
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while parsing " + e.getMessage());
        }
    }

    /**
     * Parses the demo response, stores its access token before anything else, and then asks for
     * user details; the reply comes back to onFetchComplete as "USER_DETAILS".
     */
    private void getUserDetailFromToken(String response, String demo_login) {
        ModelSignupLogin modelLogin = SingletonGson.getInstance().fromJson("" + response, ModelSignupLogin.class);
        sessionManager.setAccessToken("" + modelLogin.getData().getAccess_token());
        HashMap<String, String> map = new HashMap<>();

        try {
            // The firebase flag is saved only when it is true; both branches send the same player
            // and firebase ids, and a missing push_notification block is ignored.
            if (modelLogin.getData().getPush_notification().isFire_base()) {
                sessionManager.setFirebaseNotification(modelLogin.getData().getPush_notification().isFire_base());
                map.put("player_id", "" + AppUtils.getOnesignalToken());
                map.put("firebase_id", "" + AppUtils.getFireBaseToken(getActivity()));
            } else {
                map.put("player_id", "" + AppUtils.getOnesignalToken());
                map.put("firebase_id", "" + AppUtils.getFireBaseToken(getActivity()));
            }
        } catch (Exception e) {

        }

        map.put("apk_version", "4.42");
        map.put("device", "1");
        map.put("operating_system", "" + android.os.Build.VERSION.SDK_INT);
        map.put("manufacture", "" + Build.MANUFACTURER);
        map.put("model", "" + Build.MODEL);
        map.put("unique_no", "" + Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
        map.put("package_name", "com.ontimeapps.user");


        try {
            progressDialog.show();
            // Sent with _post, not _post_with_secreteonly, after the access token has been written
            // to the session passed here.
            api_manager._post("USER_DETAILS", "api/user/UserDetail", map, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the home screen with clear-task and clear-top flags, but it neither finishes this
     * activity nor marks the user as logged in.
     */
    private void switchToNextScreen() {
        startActivity(new Intent(getActivity(), MultiHomeScreenActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    // Signup status "3" means the account is complete; otherwise documents may still be required
    private void checkNextScreenAfterLogin(String signupStatus) {
        // Status "3" marks the user logged in, opens home, finishes the host activity and also
        // finishes the intro activity through its static reference, which must not be null.
        if (signupStatus.equalsIgnoreCase("3")) {
            sessionManager.makUserLoggedIn();
            startActivity(new Intent(getActivity(), MultiHomeScreenActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            getActivity().finish();
            IntroActivity.activity.finish();
        } else if (sessionManager.getAppConfig().getData().getGeneral_config().isUser_document()) {
            startActivity(new Intent(getActivity(), DocumentActivity.class));
        } else {
            // With documents turned off, an incomplete signup is treated like a complete one and
            // goes straight to home.
            sessionManager.makUserLoggedIn();
            startActivity(new Intent(getActivity(), MultiHomeScreenActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            getActivity().finish();
            IntroActivity.activity.finish();
        }
    }


    @Override
    public void onFetchResultZero(String result, String apiName) {
        // Handles responses whose result is zero: the server text is always shown as a toast, and
        // for a failed "LOGIN" the number is also handed to the host's registration fragment.
        try{
            Log.d("**APINAME==", apiName + "---" + result);
            progressDialog.dismiss();
            switch (apiName) {
                case "LOGIN":
                    Toast.makeText(getActivity(), "" + result, Toast.LENGTH_SHORT).show();
                    ((IntroActivityLoginSignUp) getActivity()).setRegisterFragment(phone_numer);
                    break;
                default:
                    Toast.makeText(getActivity(), "" + result, Toast.LENGTH_SHORT).show();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAPIRunningState(int state, String endPoint) {

    }

    /**
     * Asks the identity client for a phone-number hint screen; on success its IntentSender is
     * launched through phoneNumberHintIntentResultLauncher, and on failure only a log line is
     * written.
     */
    private void getPhone() {
        GetPhoneNumberHintIntentRequest request = GetPhoneNumberHintIntentRequest.builder().build();
        Identity.getSignInClient(getActivity()).getPhoneNumberHintIntent(request)
                .addOnSuccessListener(
                        result -> {
                            try {
                                IntentSender intent = result.getIntentSender();
                                phoneNumberHintIntentResultLauncher.launch(new IntentSenderRequest.Builder(intent).build());
                            } catch (Exception e) {
                                Log.i("Error launching", "error occurred in launching Activity result");
                            }
                        })
                .addOnFailureListener(
                        e -> Log.i("Failure occurred", "Failure getting phone number"));
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires.
     */
    ActivityResultLauncher<IntentSenderRequest> phoneNumberHintIntentResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(final ActivityResult result) {
                    try {
                        // The chosen number has the literal "+962" prefix removed before it fills
                        // the field; any error, for example when the user cancels, is printed and
                        // the field is left unchanged.
                        String mobile = Identity.getSignInClient(getActivity().getApplicationContext())
                                .getPhoneNumberFromIntent(result.getData()).replace("+962","");
                        edt_phone_login.setText(mobile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

    String mobNumber;
    /**
     * Request code checked in onActivityResult for the credential-based hint flow.
     */
    private static final int RESOLVE_HINT = 1011;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the hint request with RESULT_OK, the credential id is the phone number; the same
        // literal prefix is removed before it is shown, and a missing credential shows a short
        // toast instead.
        if (requestCode == RESOLVE_HINT && resultCode == Activity.RESULT_OK) {
            Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
            if (credential != null) {
                mobNumber = credential.getId();
                String number =mobNumber.replace("+962","");
                  edt_phone_login.setText(number);
            } else {
                Toast.makeText(getActivity(), "err", Toast.LENGTH_SHORT).show();
            }

        }


        // For request code 2, the "MESSAGE" extra is parsed as JSON and its "result" field is
        // read; a JSON error is only printed.
        if (requestCode == 2) {


            try {
                JSONObject jsonObject = new JSONObject(data.getStringExtra("MESSAGE"));
                String res = jsonObject.getString("result");

                if (res.equals("1")) {
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Normalized phone number shared across calls: makeLogin and makeOTP set it before sending,
     * and the OTP handler and onFetchResultZero read it, so it holds the number from the latest
     * request.
     */
    String phone_numer = "";
    /**
     * Drops every leading '0' by returning the rest from the first other character, for example
     * "00790" gives "790"; an all-zero or empty input gives "".
     */
    public static String trimLeadingZeros(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) != '0') {
                return value.substring(i);
            }
        }
        return "";
    }
}
