/*
 * Collects the remaining sign-up details for a user whose name, email, id and photo are already
 * held in FacebookConfig, then registers that user through two chained API calls. onCreate reads
 * the session's app configuration to show or hide the gender, smoker and phone sections, fills the
 * profile header through setData and attaches the click handlers. The phone number comes from one
 * of two places, chosen by the isUser_phone_otp flag: OTPVerifierActivity returns it through
 * onActivityResult into phoneEdt, or the user picks a country code and types into edt_enter_phone.
 * onRegisterClick posts SOCIAL_REGISTER; onFetchComplete then stores the access token, posts
 * USER_DETAILS, saves the login session and opens the home screen.
 */
package com.drarovel.all_in_one.multiService.ui.signup;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.otpScreen.OTPVerifierActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.FacebookConfig;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import unnamed.CountryCounter;
import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import unnamed.TextSetter;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.snackbar.Snackbar;

/**
 * apiManagerNew is built with this activity as its listener, so loading state, results and
 * zero-result messages come back through the three overrides below.
 */
public class FacebookSignUpActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    private final String TAG = "GoogleSignUpActivity";
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.google_image)
    CircleImageView googleImage;
    @BindView(R.id.social_name_txt)
    TextView socialNameTxt;
    @BindView(R.id.social_email_txt)
    TextView socialEmailTxt;
    @BindView(R.id.phone_edt)
    TextView phoneEdt;
    @BindView(R.id.ll_register)
    TextView llRegister;
    @BindView(R.id.root)
    LinearLayout root;

    @BindView(R.id.tvSelectPhone) TextView tvSelectPhone;
    private LoadingDialog progressDialog;
    /**
     * Request code passed by both OTP launches in onPhoneVerifyClick and matched in
     * onActivityResult.
     */
    private int KEY_REGISTER = 212;
    private SessionManager sessionManager;
    private ApiManagerNew apiManagerNew;

    /**
     * Sent as country_id in the registration map. It is set by the country picker, by setData's
     * preselection of the first country, or by the OTP result, and stays 0 if none of these ran.
     */
    int country_id;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    /**
     * 1 for the first gender button and 2 for the second. It is 0 until the user picks one, and is
     * sent as user_gender only when gender is enabled.
     */
    int radioSelectedValue;
    @BindView(R.id.smoker_radio_group)
    RadioGroup smoker_radio_group;

    /**
     * Same mapping for the smoker group, sent as smoker_type only when smoker is enabled.
     */
    int radioSmokerValue;
    @BindView(R.id.llShowGenderLayout)
    LinearLayout llShowGenderLayout;
    @BindView(R.id.llSmokerLayout)
    LinearLayout llSmokerLayout;
        @BindView(R.id.ll_smokerAllow)
    LinearLayout ll_smokerAllow;
    @BindView(R.id.edt_referral_code)
    EditText edt_referral_code;
    @BindView(R.id.llPhoneVerifyLayout)
    LinearLayout llPhoneVerifyLayout;
    @BindView(R.id.viewEdtPhone)
    View viewEdtPhone;
    @BindView(R.id.edt_enter_phone)
    EditText edt_enter_phone;

    /**
     * Filled in onCreate by concatenating FacebookConfig values with "". A null value therefore
     * becomes the text "null", which is why setData and onRegisterClick test for "null".
     */
    String SocialEmail = "", SocialId = "", SocialPhoto = "", SocialName = "";

    private static final int FIREBASE_OTP_REQUEST_CODE = 1000;

    /**
     * Limit for edt_enter_phone's length filter, replaced by each country's maximum in
     * setCountryCodeWithValidation.
     */
    private int MAX_PHONE_LENGTH= 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_sign_up);

        // Must run before any annotated view field is used below; until then those fields are
        // null.
        ButterKnife.bind(this);

        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage("" + getResources().getString(R.string.loading));

        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);

        // An exception here is shown as a toast and logged, but onCreate continues. setData still
        // runs with whatever Social values were assigned before the failure; the rest stay empty.
        try {

            llShowGenderLayout.setVisibility(sessionManager.getAppConfig().getData().getRegister().isGender()
                    ? View.VISIBLE : View.GONE);


            llSmokerLayout.setVisibility(sessionManager.getAppConfig().getData().getRegister().isSmoker()
                    ? View.VISIBLE : View.GONE);

            ll_smokerAllow.setVisibility(sessionManager.getAppConfig().getData().getRegister().isSmoker()
                    ? View.VISIBLE : View.GONE);



            SocialEmail = FacebookConfig.facebook_Mail + "";
            SocialId = FacebookConfig.facebook_ID + "";
            SocialName = FacebookConfig.facebook_firstname +" "+ FacebookConfig.facebook_Lastname;
            SocialPhoto = FacebookConfig.facebook_Image+"";

            Log.e("#####",SocialPhoto);

        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);

        }

        // The hint follows the same mandatory flag that onRegisterClick enforces before sending.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isReferral_code_mandatory_user_signup()) {
            edt_referral_code.setHint(getResources().getString(R.string.enter_referral_code));
        } else {
            edt_referral_code.setHint(getResources().getString(R.string.enter_referral_code_if_any));
        }


        // Must run after the Social fields are filled, since it renders them and, in non-OTP mode,
        // preselects the first country.
        setData();

        tvSelectPhone.setOnClickListener(this::onCountryPickerClick);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                {
                    // Maps the checked button to its position in the group. Index 0 gives 1 and
                    // index 1 gives 2; any other index keeps the previous value.
                    View radioButton = radioGroup.findViewById(checkedId);
                    int index = radioGroup.indexOfChild(radioButton);

                    switch (index) {
                        case 0: // first button
                            radioSelectedValue = 1;
                            break;
                        case 1: // second button
                            radioSelectedValue = 2;
                            break;
                    }
                }
            }
        });
        smoker_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                {
                    View radioButton = smoker_radio_group.findViewById(checkedId);
                    int index = smoker_radio_group.indexOfChild(radioButton);

                    switch (index) {
                        case 0: // first button
                            radioSmokerValue = 1;
                            break;
                        case 1: // second button
                            radioSmokerValue = 2;
                            break;
                    }
                }
            }
        });
        phoneEdt.setOnClickListener(this::onPhoneVerifyClick);
        llRegister.setOnClickListener(this::onRegisterClick);
        back.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Checks run in order and stop at the first failure, which shows a message and sends nothing.
     * The phone is checked against phoneEdt in OTP mode or edt_enter_phone otherwise, and then the
     * referral code is checked if it is mandatory.
     */
    private void onRegisterClick(View view) {
        try {

            if (phoneEdt.getText().toString().isEmpty() && sessionManager.getAppConfig().getData().getRegister().isPhone() && sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                Snackbar.make(root, R.string.please_enter_your_phone, Snackbar.LENGTH_SHORT).show();
                return;
            }
            if (edt_enter_phone.getText().toString().isEmpty() && sessionManager.getAppConfig().getData().getRegister().isPhone() && !sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                Snackbar.make(root, R.string.please_enter_your_phone, Snackbar.LENGTH_SHORT).show();
                return;
            }
            if (edt_referral_code.getText().toString().equals("") && sessionManager.getAppConfig().getData().getGeneral_config().isReferral_code_mandatory_user_signup()) {
                Toast.makeText(this, "" + getResources().getString(R.string.enter_referral_code), Toast.LENGTH_SHORT).show();
                return;
            }
            // Form body for api/user/social-reg; keys such as "platfrom" are sent exactly as
            // written.
            HashMap<String, String> map = new HashMap<>();
            map.put("social_id", SocialId + "");
            map.put("platfrom", "3");
            map.put("first_name", FacebookConfig.facebook_firstname + "");
            map.put("last_name", FacebookConfig.facebook_Lastname+ "");
            if (sessionManager.getAppConfig().getData().getRegister().isGender()) {
                map.put("user_gender", String.valueOf(radioSelectedValue));
            }
            if (sessionManager.getAppConfig().getData().getRegister().isSmoker()) {
                map.put("smoker_type", String.valueOf(radioSmokerValue));
                map.put("allow_other_smoker", getPrefrenceSmoker());
            }
            // In OTP mode the verified number in phoneEdt is sent unchanged. Otherwise the
            // picker's code text is prepended: code text 91 and number 9876543210 give
            // 919876543210.
            if (sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                map.put("phone", phoneEdt.getText().toString());
            } else {
                map.put("phone", tvSelectPhone.getText().toString() + edt_enter_phone.getText().toString());
            }
            if (SocialEmail == null || "null".equals(SocialEmail)) {
                map.put("email", SocialId + "@facebook.com");
            } else {
                map.put("email", SocialEmail + "");
            }
            map.put("country_id", country_id + "");
            // ANDROID_ID from Settings.Secure identifies the device; the "" concatenation sends a
            // null result as "null".
            map.put("unique_no", "" + Settings.Secure.getString(this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
            map.put("package_name", "com.example.user");
            map.put("apk_version", "5.23.11");
            map.put("device", "1");
            map.put("operating_system", Build.VERSION.SDK_INT + "");
            map.put("manufacture", Build.MANUFACTURER + "");
            map.put("model", Build.MODEL + "");


            // The response returns to onFetchComplete under the name "SOCIAL_REGISTER". An
            // exception while building the map is only logged, and no message is shown.
            apiManagerNew._post_with_secreteonly("SOCIAL_REGISTER", "api/user/social-reg", map, sessionManager);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }

    /**
     * Firebase mode is checked first; otherwise the verifier opens only when phone OTP is enabled,
     * so a tap does nothing when neither applies. Both launches use the signup verifier type and
     * KEY_REGISTER, so onActivityResult handles either.
     */
    private void onPhoneVerifyClick(View view) {

        if (CountryCounter.isOtpFromFirebase(sessionManager)){
            Intent intent = new Intent(this, OTPVerifierActivity.class).putExtra("VERIFIER_MODE", "FIREBASE");
            startActivityForResult(intent.putExtra("VERIFIER_TYPE", "" + OTPVerifierActivity.SIGNUP_VERIFIER), KEY_REGISTER);
        }else {
            if (sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                Intent intent = new Intent(this, OTPVerifierActivity.class).putExtra("VERIFIER_MODE", "PHONE");
                startActivityForResult(intent.putExtra("VERIFIER_TYPE", "" + OTPVerifierActivity.SIGNUP_VERIFIER), KEY_REGISTER);

            }
        }
    }

    /**
     * Each country is listed as "phonecode name" in CountryCounter's order, so the clicked
     * position maps straight back to getCountryAt(which).
     */
    private void onCountryPickerClick(View view) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle(R.string.select_country);
        final ArrayAdapter<String> a = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
        for (int i = 0; i < CountryCounter.getCountryCount(sessionManager); i++) {
            a.add(CountryCounter.getCountryAt(sessionManager, i).getPhonecode() + " " + CountryCounter.getCountryAt(sessionManager, i).getName());
        }

        adb.setNegativeButton(getResources().getString(R.string.cancel), FacebookSignUpActivity::handleDismissDialog);
        adb.setAdapter(a, this::handleCountrySelected);
        adb.show();
    }

    private static void handleDismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The chosen country is kept locally for the registration map and also in the session, and
     * then the phone field is reset for that country's limit.
     */
    private void handleCountrySelected(DialogInterface dialog, int which) {
        tvSelectPhone.setText(CountryCounter.getCountryAt(sessionManager, which).getPhonecode() + "");
        country_id = CountryCounter.getCountryAt(sessionManager, which).getId();
        sessionManager.setcountryid(country_id);
        setCountryCodeWithValidation(which);
        dialog.dismiss();
    }

    private void setCountryCodeWithValidation(int which) {
        tvSelectPhone.setText(CountryCounter.getCountryAt(sessionManager, which).getPhonecode() + "");
        // The country's maximum digit count is parsed from its string form; a value that is not a
        // plain integer throws NumberFormatException here.
        MAX_PHONE_LENGTH= Integer.parseInt(CountryCounter.getCountryAt(sessionManager, which).getMaxNumPhone() + "");
        // Clears the old number, which may exceed the new limit. The new length filter is combined
        // with AppUtils.filter.
        edt_enter_phone.setText("");
        edt_enter_phone.setFilters(new InputFilter[]{AppUtils.filter, new InputFilter.LengthFilter(MAX_PHONE_LENGTH)});
    }

    private void setData() {
        // The photo loads only when it holds a real value, not null, "null" or empty.
        if (SocialPhoto != null && !SocialPhoto.equals("null") && !SocialPhoto.equals("")) {
            Glide.with(this).load(SocialPhoto + "").into(googleImage);
        }
        TextSetter.setText(new StringBuilder(""), SocialName, socialNameTxt);

        if (SocialEmail == null || "null".equals(SocialEmail)) {
            socialEmailTxt.setText(SocialId + "@facebook.com");
        } else {
            TextSetter.setText(new StringBuilder(""), SocialEmail, socialEmailTxt);
        }

        // OTP mode hides the manual phone section and shows phoneEdt, which is filled after
        // verification. Otherwise the manual section is shown and the first country is
        // preselected, so country_id and the length limit are set before the picker is ever
        // opened.
        if (sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
            llPhoneVerifyLayout.setVisibility(View.GONE);
            viewEdtPhone.setVisibility(View.GONE);
            phoneEdt.setVisibility(View.VISIBLE);
        } else {
            llPhoneVerifyLayout.setVisibility(View.VISIBLE);
            viewEdtPhone.setVisibility(View.VISIBLE);
            phoneEdt.setVisibility(View.GONE);
            country_id = CountryCounter.getCountryAt(sessionManager, 0).getId();
            sessionManager.setcountryid(country_id);
            setCountryCodeWithValidation(0);
        }

    }


    /**
     * Looks up the smoker checkbox by id, since it is not one of the bound fields, and returns "1"
     * or "0" for allow_other_smoker.
     */
    public String getPrefrenceSmoker() {
        CheckBox pref = findViewById(R.id.smoker_ckbx);

        if (pref.isChecked()) {

            return "1";
        } else {
            return "0";
        }
    }

    @Override
    public void onAPIRunningState(int isRunning, String api_name) {
        // isRunning 0 means a call has started, and the dialog is shown unless already added; a
        // failing show is ignored. Any other value dismisses the dialog if it is visible.
        if (isRunning == 0) {
            if (!progressDialog.isAdded()) {
                try {
                    progressDialog.show();
                } catch (Exception ex) {

                }
            }
        } else {
            if (progressDialog.isVisible()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onFetchComplete(Object data, String api_name) {


        try {
            // The two responses are chained. SOCIAL_REGISTER leads to the USER_DETAILS post, and
            // USER_DETAILS ends on the home screen. A parse failure or missing data shows a
            // snackbar and is logged.
            switch (api_name) {
                case "SOCIAL_REGISTER":
                    ModelSignupLogin successevent = SingletonGson.getInstance().fromJson("" + data, ModelSignupLogin.class);
                    // The token is saved in the session before the USER_DETAILS post, which is
                    // given that same session manager.
                    sessionManager.setAccessToken("" + successevent.getData().getAccess_token());

                    HashMap<String, String> map = new HashMap<>();
                    // Push identifiers from OneSignal and Firebase are sent together with the
                    // device details.
                    map.put("player_id", AppUtils.getOnesignalToken() + "");
                    map.put("firebase_id", AppUtils.getFireBaseToken(FacebookSignUpActivity.this) + "");
                    map.put("apk_version", "5.23.11");
                    map.put("device", "1");
                    map.put("operating_system", Build.VERSION.SDK_INT + "");
                    map.put("manufacture", Build.MANUFACTURER + "");
                    map.put("model", Build.MODEL + "");
                    map.put("unique_no", "" + Settings.Secure.getString(this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
                    map.put("package_name", "com.example.user");

                    apiManagerNew._post("USER_DETAILS", "api/user/details", map, sessionManager);

                    break;

                case "USER_DETAILS":

                    ModelUserDetails modelUserDetails = SingletonGson.getInstance().fromJson(String.valueOf(data), ModelUserDetails.class);
                    sessionManager.createLoginSession(modelUserDetails.getData().getId() + "", modelUserDetails.getData().getFirst_name(),
                            modelUserDetails.getData().getLast_name(), modelUserDetails.getData().getEmail()
                            , modelUserDetails.getData().getPassword(),
                            modelUserDetails.getData().getUserPhone(), modelUserDetails.getData().getPhone_code()+"",
                            modelUserDetails.getData().getUserProfileImage() + "",
                            modelUserDetails.getData().getUser_gender() + "",
                            String.valueOf(modelUserDetails.getData().getSmoker_type()),
                            String.valueOf(modelUserDetails.getData().getAllow_other_smoker()),
                            modelUserDetails.getData().getUserSignupType() + "",
                            "", modelUserDetails.getData().getIsoCode(),
                            modelUserDetails.getData().isMultiple_rides(),
                            modelUserDetails.getData().getPoints(),
                            modelUserDetails.getData().getNotify_area_id() + "");

                    // The user is marked logged in after the profile is stored. finish() removes
                    // this screen so that going back from home does not return to sign-up.
                    sessionManager.makUserLoggedIn();
                    startActivity(new Intent(this, MultiHomeScreenActivity.class));
                    finish();
                    break;
            }
        } catch (Exception e) {
            Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }

    @Override
    public void onFetchResultZero(String message, String api_name) {
        // The server message is only shown; no state changes, so the user can edit the form and
        // register again.
        Snackbar.make(root, "" + message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with this code is read, including a cancelled one. Null data or extras throw,
        // and the snackbar shows the error while the fields keep their old values. A missing
        // phone_number is shown as "null", and a missing country_id gives 0.
        if (requestCode == KEY_REGISTER) {
            try {

                phoneEdt.setText("" + data.getExtras().getString("phone_number"));
                country_id = data.getExtras().getInt("country_id");

            } catch (Exception e) {
                Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }

    }

}
