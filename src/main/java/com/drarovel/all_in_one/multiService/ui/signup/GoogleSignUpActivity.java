/*
 * Finishes registering a user who arrived with a social account. It reads the social id, name,
 * email and photo from the launching intent's extras, shows them, and collects a phone number,
 * gender, smoker choices and a referral code as the session's app config requires. The phone comes
 * either from OTPVerifierActivity, returned under KEY_REGISTER, or from a country-code picker plus
 * a typed number. A register click validates the form and posts SOCIAL_REGISTER. onFetchComplete
 * stores the returned access token before it posts USER_DETAILS, and that reply creates the login
 * session and opens the home screen. ApiManagerNew reports loading through onAPIRunningState and
 * non-success replies through onFetchResultZero.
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
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.otpScreen.OTPVerifierActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import unnamed.TextSetter;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.snackbar.Snackbar;
import unnamed.CountryCounter;

public class GoogleSignUpActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    /**
     * Passed to ErrorLogger2 with each exception this screen logs.
     */
    private final String TAG = GoogleSignUpActivity.class.getSimpleName();
    private LoadingDialog progressDialog;
    private SessionManager sessionManager;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.google_image)
    CircleImageView googleImage;
    @BindView(R.id.social_name_txt)
    TextView socialNameTxt;
    @BindView(R.id.social_email_txt)
    TextView socialEmailTxt;
    /**
     * Set by the country picker, by setData's first-country default, or by the verifier result,
     * and sent as country_id; it stays 0 if none of these runs.
     */
    int country_id;
    @BindView(R.id.phone_edt)
    TextView phoneEdt;
    private ApiManagerNew apiManagerNew;
    @BindView(R.id.ll_register)
    TextView llRegister;
    /**
     * Request code for the verifier screen; onActivityResult reads results only for this code.
     */
    private int KEY_REGISTER = 212;
    @BindView(R.id.llPhoneVerifyLayout)
    LinearLayout llPhoneVerifyLayout;
    @BindView(R.id.tvSelectPhone)
    TextView tvSelectPhone;
    @BindView(R.id.edt_enter_phone)
    EditText edt_enter_phone;
    @BindView(R.id.root)
    LinearLayout root;

    @BindView(R.id.smoker_radio_group)
    RadioGroup smoker_radio_group;
    @BindView(R.id.llSmokerLayout)
    LinearLayout llSmokerLayout;
    @BindView(R.id.llAllowSmoker)
    LinearLayout llAllowSmoker;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    /**
     * Both stay 0 until the user picks a button, so an untouched group sends "0"; a pick stores 1
     * for the first child and 2 for the second.
     */
    int radioSelectedValue;
    int radioSmokerValue;


    /**
     * Empty until onCreate overwrites them from the intent extras; getString returns null for an
     * absent key, which is why setData null-checks the photo.
     */
    String SocialEmail = "";
    String SocialId = "";
    String SocialPhoto = "";
    String SocialName = "";
    @BindView(R.id.edt_referral_code)
    EditText edt_referral_code;
    @BindView(R.id.llShowGenderLayout)
    LinearLayout llShowGenderLayout;

    /**
     * Replaced per country by setCountryCodeWithValidation and used only to build the length
     * filter there.
     */
    private int MAX_PHONE_LENGTH = 10;

    private static final int FIREBASE_OTP_REQUEST_CODE = 1000;

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Checks run in order and only the first failing one shows a message; nothing is sent unless
     * all pass.
     */
    private void onRegisterClick(View v) {

        try {
            // In OTP mode phoneEdt is filled only by the verifier result; with OTP off the typed
            // number in edt_enter_phone is checked instead, under the second condition.
            if (phoneEdt.getText().toString().isEmpty() && sessionManager.getAppConfig().getData().getRegister().isPhone()
                    && sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                Snackbar.make(root, R.string.please_enter_your_phone, Snackbar.LENGTH_SHORT).show();
            }
            else if (edt_enter_phone.getText().toString().isEmpty() && sessionManager.getAppConfig().getData().getRegister().isPhone()
                    && !sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                Snackbar.make(root, R.string.please_enter_your_phone, Snackbar.LENGTH_SHORT).show();
            }
            else if (edt_referral_code.getText().toString().equals("")
                    && sessionManager.getAppConfig().getData().getGeneral_config().isReferral_code_mandatory_user_signup()) {
                // A blank referral code blocks sign-up only when the general config makes it
                // mandatory.
                Toast.makeText(this, "" + (getResources().getString(R.string.enter_referral_code)), Toast.LENGTH_SHORT).show();
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("social_id", "" + SocialId);
                map.put("platfrom", "2");
                map.put("first_name", "" + SocialName);
                // Gender and smoker fields are sent only when their config flags are on, the same
                // flags that decide in onCreate whether their layouts show.
                if (sessionManager.getAppConfig().getData().getRegister().isGender()) {
                    map.put("user_gender", String.valueOf(radioSelectedValue));
                }

                if (sessionManager.getAppConfig().getData().getRegister().isSmoker()) {
                    map.put("smoker_type", String.valueOf(radioSmokerValue));
                    map.put("allow_other_smoker", getPrefrenceSmoker());
                }
                // With OTP the verified number is sent unchanged; otherwise the picked code and
                // typed digits are joined with no separator, so "+44" and "7700900123" become
                // "+447700900123".
                if (sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp())
                    map.put("phone", phoneEdt.getText().toString());
                else
                    map.put("phone", "" + tvSelectPhone.getText().toString() + edt_enter_phone.getText().toString());

                map.put("email", "" + SocialEmail);
                map.put("country_id", "" + country_id);
                map.put("referral_code", "" + edt_referral_code.getText().toString());
                // The device's Settings.Secure ANDROID_ID goes in as unique_no; the USER_DETAILS
                // request sends it again.
                map.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                map.put("package_name", "com.example.user");
                map.put("apk_version", "5.23.11");
                map.put("device", "1");
                map.put("operating_system", "" + Build.VERSION.SDK_INT);
                map.put("manufacture", "" + Build.MANUFACTURER);
                map.put("model", "" + Build.MODEL);
                // The "SOCIAL_REGISTER" key passed here comes back in onFetchComplete and picks
                // the branch that handles the reply.
                apiManagerNew._post_with_secreteonly("SOCIAL_REGISTER", "api/user/social-reg", map, sessionManager);
            }
        } catch (Exception e) {
            // Any exception while building the map, such as missing config data, is only logged,
            // and no request is sent.
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }

    /**
     * The CountryCounter check comes first, so FIREBASE mode wins when both conditions hold; if
     * neither holds the tap does nothing.
     */
    private void onPhoneClick(View v) {
        Intent in;
        if (CountryCounter.isOtpFromFirebase(sessionManager)) {
            in = new Intent(this, OTPVerifierActivity.class)
                    .putExtra("VERIFIER_MODE", "FIREBASE");
            in.putExtra("VERIFIER_TYPE", "" + OTPVerifierActivity.SIGNUP_VERIFIER);
            startActivityForResult(in, KEY_REGISTER);
        } else if (sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
            in = new Intent(this, OTPVerifierActivity.class)
                    .putExtra("VERIFIER_MODE", "PHONE");
            in.putExtra("VERIFIER_TYPE", "" + OTPVerifierActivity.SIGNUP_VERIFIER);
            startActivityForResult(in, KEY_REGISTER);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_sign_up);
        ButterKnife.bind(this);

        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage("" + getResources().getString(R.string.loading));
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        try {
            llShowGenderLayout.setVisibility(sessionManager.getAppConfig().getData().getRegister().isGender() ? View.VISIBLE : View.GONE);
            llSmokerLayout.setVisibility(sessionManager.getAppConfig().getData().getRegister().isSmoker() ? View.VISIBLE : View.GONE);
            llAllowSmoker.setVisibility(sessionManager.getAppConfig().getData().getRegister().isSmoker() ? View.VISIBLE : View.GONE);

            // If the intent has no extras, getExtras() returns null and the exception is caught,
            // leaving all four social fields empty.
            SocialEmail = getIntent().getExtras().getString("SOCIAL_MAIL");
            SocialId = getIntent().getExtras().getString("SOCIAL_ID");
            SocialName = getIntent().getExtras().getString("SOCIAL_NAME");
            SocialPhoto = getIntent().getExtras().getString("SOCIAL_PHOTO");
            Log.d("**SOCIAL NAME ==", "" + getResources().getString(R.string.hello) + " " + SocialName + " " + SocialPhoto);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
        if (sessionManager.getAppConfig().getData().getGeneral_config().isReferral_code_mandatory_user_signup()) {
            edt_referral_code.setHint(getResources().getString(R.string.enter_referral_code));
        } else {
            edt_referral_code.setHint(getResources().getString(R.string.enter_referral_code_if_any));
        }
        // Runs after the extras are read because it displays them, and it sets the default country
        // when OTP is off.
        setData();
        tvSelectPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(GoogleSignUpActivity.this);
                builder.setTitle(R.string.select_country);
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(GoogleSignUpActivity.this, android.R.layout.select_dialog_singlechoice);
                // Each entry reads "phonecode name" in config order, so the clicked index `which`
                // points to the same country in getCountries().
                for (int i = 0; i < sessionManager.getAppConfig().getData().getCountries().size(); i++) {
                    adapter.add("" + sessionManager.getAppConfig().getData().getCountries().get(i).getPhonecode() + " " + sessionManager.getAppConfig().getData().getCountries().get(i).getName());
                }
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvSelectPhone.setText("" + sessionManager.getAppConfig().getData().getCountries().get(which).getPhonecode());
                        country_id = sessionManager.getAppConfig().getData().getCountries().get(which).getId();
                        // The chosen country is also stored in the session, not only in
                        // country_id.
                        sessionManager.setcountryid(country_id);
                        setCountryCodeWithValidation(which);
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The value comes from the button's position in the group, not its id, so
                // reordering the layout's buttons changes what is sent; any position past the
                // second leaves the old value.
                View radioButton = radioGroup.findViewById(checkedId);
                int index = radioGroup.indexOfChild(radioButton);


                switch (index) {
                    case 0: // first button
                        radioSelectedValue = 1;
                        break;
                    case 1: // secondbutton
                        radioSelectedValue = 2;
                        break;

                }
            }
        });

        smoker_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                View radioButton = smoker_radio_group.findViewById(i);
                int index = smoker_radio_group.indexOfChild(radioButton);

                switch (index) {
                    case 0: // first button
                        radioSmokerValue = 1;
                        break;
                    case 1: // secondbutton
                        radioSmokerValue = 2;
                        break;

                }
            }
        });
        // phoneEdt is visible only in OTP mode (see setData), so this listener only matters there.
        phoneEdt.setOnClickListener(this::onPhoneClick);
        llRegister.setOnClickListener(this::onRegisterClick);
        back.setOnClickListener(this::onBackClick);
    }

    /**
     * Shows the country's phone code and rebuilds the phone field's filters with that country's
     * maximum length. The typed number is cleared first so that a number longer than the new limit
     * cannot stay. Example: getMaxNumPhone() of 9 allows at most 9 characters, and AppUtils.filter
     * is applied as well.
     */
    private void setCountryCodeWithValidation(int position) {
        tvSelectPhone.setText("" + sessionManager.getAppConfig().getData().getCountries().get(position).getPhonecode());
        MAX_PHONE_LENGTH = Integer.parseInt("" + sessionManager.getAppConfig().getData().getCountries().get(position).getMaxNumPhone());
        edt_enter_phone.setText("");
        edt_enter_phone.setFilters(new InputFilter[]{AppUtils.filter, new InputFilter.LengthFilter(MAX_PHONE_LENGTH)});
    }


    private void setData() {
        // The photo loads only when it is non-null, not the literal text "null", and not empty;
        // otherwise googleImage keeps its layout image.
        if (SocialPhoto != null && !SocialPhoto.equals("null") && !SocialPhoto.equals("")) {
            Glide.with(this).load("" + SocialPhoto).into(googleImage);
        }
        TextSetter.setText(new StringBuilder().append(getResources().getString(R.string.hello)).append(" "), SocialName, socialNameTxt);
        TextSetter.setText(new StringBuilder(""), SocialEmail, socialEmailTxt);

        // OTP mode shows only the tap-to-verify field. Otherwise the code picker and number entry
        // show, and the first configured country is selected, which needs a non-empty country
        // list.
        if (sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
            llPhoneVerifyLayout.setVisibility(View.GONE);
            phoneEdt.setVisibility(View.VISIBLE);
        } else {
            llPhoneVerifyLayout.setVisibility(View.VISIBLE);
            phoneEdt.setVisibility(View.GONE);
            country_id = sessionManager.getAppConfig().getData().getCountries().get(0).getId();
            sessionManager.setcountryid(country_id);
            setCountryCodeWithValidation(0);
        }
    }

    /**
     * Returns "1" when the allow-other-smokers box is checked and "0" otherwise. The box is looked
     * up by id on each call rather than bound.
     */
    public String getPrefrenceSmoker() {
        CheckBox smoker_ckbx = (CheckBox) findViewById(R.id.smoker_ckbx);
        String terms_and_conditions;

        if (smoker_ckbx.isChecked()) {
            terms_and_conditions = "1";
        } else {
            terms_and_conditions = "0";
        }
        return terms_and_conditions;
    }

    @Override
    public void onAPIRunningState(int what, String api) {
        // A 0 shows the loading dialog; any other value hides it, but only if it is showing.
        if (what == 0) {
            progressDialog.show();
        } else {
            if (progressDialog.isVisible()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The verified phone and its country_id replace any earlier values, and country_id can
        // differ from the picker's choice. Missing extras throw, and the exception message is
        // shown in a snackbar.
        if (requestCode == KEY_REGISTER && resultCode == RESULT_OK) {
            try {
                phoneEdt.setText("" + data.getExtras().getString("phone_number"));
                country_id = data.getExtras().getInt("country_id");
            } catch (Exception ex) {
                Snackbar.make(root, "" + ex.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFetchComplete(Object data, String key) {
        try {
            switch (key) {
                // After social registration the access token is stored and the user details are requested
                case "SOCIAL_REGISTER": {
                    // The token is saved before the details request so that the request can carry
                    // it through sessionManager.
                    ModelSignupLogin model = SingletonGson.getInstance().fromJson("" + data, ModelSignupLogin.class);
                    sessionManager.setAccessToken("" + model.getData().getAccess_token());
                    HashMap<String, String> map = new HashMap<>();
                    map.put("player_id", "" + AppUtils.getOnesignalToken());
                    map.put("firebase_id", "" + AppUtils.getFireBaseToken(this));
                    map.put("apk_version", "5.23.11");
                    map.put("device", "1");
                    map.put("operating_system", "" + Build.VERSION.SDK_INT);
                    map.put("manufacture", "" + Build.MANUFACTURER);
                    map.put("model", "" + Build.MODEL);
                    map.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    map.put("package_name", "com.example.user");
                    // Unlike the registration call this uses _post, and its reply comes back under
                    // "USER_DETAILS".
                    apiManagerNew._post("USER_DETAILS", "api/user/details", map, sessionManager);
                }
                break;
                case "USER_DETAILS": {
                    ModelUserDetails modelUserDetails = SingletonGson.getInstance().fromJson("" + data, ModelUserDetails.class);
                    // Arguments go in the positional order createLoginSession expects; several are
                    // turned into strings with "" + or String.valueOf.
                    sessionManager.createLoginSession(
                            "" + modelUserDetails.getData().getId(),
                            modelUserDetails.getData().getFirst_name(),
                            modelUserDetails.getData().getLast_name(),
                            modelUserDetails.getData().getEmail(),
                            modelUserDetails.getData().getPassword(),
                            modelUserDetails.getData().getUserPhone(),
                            "" + modelUserDetails.getData().getPhone_code(),
                            "" + modelUserDetails.getData().getUserProfileImage(),
                            "" + modelUserDetails.getData().getUser_gender(),
                            String.valueOf(modelUserDetails.getData().getSmoker_type()),
                            String.valueOf(modelUserDetails.getData().getAllow_other_smoker()),
                            "" + modelUserDetails.getData().getUserSignupType(),
                            "",
                            modelUserDetails.getData().getIsoCode(),
                            modelUserDetails.getData().isMultiple_rides(),
                            modelUserDetails.getData().getPoints(),
                            "" + modelUserDetails.getData().getNotify_area_id()
                    );

                    // The user is marked logged in before the home screen opens, and finish()
                    // takes this screen off the back stack.
                    sessionManager.makUserLoggedIn();
                    startActivity(new Intent(this, MultiHomeScreenActivity.class));
                    finish();
                }
                break;
            }
        } catch (Exception e) {
            // A parse failure in either branch is only logged, so the user stays on this screen
            // with no message.
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }

    @Override
    public void onFetchResultZero(String data, String key) {
        // Shows the server's message for a non-success reply to either request, and the form stays
        // as it was.
        Snackbar.make(root, "" + data, Snackbar.LENGTH_SHORT).show();
    }
}
