/*
 * Runs the user sign-up form and the request chain behind it. initialization reads the app config
 * held by SessionManager to show or hide the image, gender, smoker and referral inputs and to
 * restrict the country picker. The Register button then normalises the phone, checks fields in a
 * fixed order, needs a last known location and a confirmation dialog, and posts a validation
 * request. Every server reply comes back through onFetchComplete, keyed by the tag string given to
 * ApiManagerNew. That dispatch moves from validation to building params, then to either the OTP
 * screen or a direct registration, then to user details, a login session and navigation. The field
 * map data is created in makeRegister, filled by singupParams and handed to the OTP screen, so
 * that order has to hold.
 */
package com.drarovel.all_in_one.multiService.ui.signup;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.common.ModelValidationApi;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.model.ModelOTPVerifier;
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.docpackage.DocumentActivity;
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivity;
import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginActivity;
import com.drarovel.all_in_one.multiService.ui.otpScreen.OtpScreenActivity;
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.ImageCompressMode;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.ixromex.ats_sdk.ATS;
import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;
import com.google.firebase.auth.FirebaseAuth;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.hbb20.CountryCodePicker;
import com.marsad.stylishdialogs.StylishAlertDialog;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.tashila.pleasewait.PleaseWaitDialog;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SignUpScreenFragment extends BaseFragment implements ApiManagerNew.APIFETCHER {
    /**
     * Request code for the older credential hint flow; onActivityResult reads a Credential from
     * the result under this code and puts its id into the phone field.
     */
    private static final int RESOLVE_HINT = 1011;
    /**
     * Preview bitmap decoded in the gallery branch (request code 101) of onActivityResult; it is
     * only shown, never uploaded.
     */
    Bitmap bitmap1;
    CheckBox checkBox;
    RelativeLayout back;
    RadioGroup radioGroup;
    Button llRegister;
    LinearLayout llLogin;
    CountryCodePicker country_code;
    ImageView passwordhide, passwordshow, ivDriverImage;
    EditText your_last_name_edit;
    EditText your_first_name_edit;
    EditText email_edttt;
    EditText edt_enter_phone;
    EditText edt_pass_signup;
    EditText edt_referral_code;
    /**
     * mobNumber holds the raw credential id from the RESOLVE_HINT result. appVersionName is filled
     * by getAppVersionCode and stays null if the package lookup fails.
     */
    String mobNumber, appVersionName;
    RadioButton radio1;
    /**
     * Country area names gathered from the USER_DETAILS reply and saved through
     * sessionmanager.setDetails; the list is never reset here, so every reply adds its names to
     * what is already there.
     */
    ArrayList<String> arrayList1 = new ArrayList<String>();
    View rootView;
    private static final int RC_CAMERA_PERM = 123;
    LinearLayout ll_referral_code, refer_layout, llShowGenderLayout, llShowSmokerLayout, email_layout;
    RadioGroup smokerRadioGroup;
    TextView tvText, tv_heading_referral;
    private Uri imageUri;
    PleaseWaitDialog loading_dialouge;
    SessionManager sessionmanager;
    CardView driver_image;
    Uri selectedImage;
    /**
     * Server id of the selected country; set by setCountryCodeWithValidation and setConfiguration,
     * and sent with both the validation and the registration requests.
     */
    int country_id;
    private Bitmap thumbnail;
    private ContentValues values;
    /**
     * Set to 1 for phone verification or 2 for email in openOtpSubmitScreen, and passed to the OTP
     * screen under the key VERIFIER_MODDE.
     */
    int VERIFIER_MODE = 0;
    private static final int FIREBASE_OTP_REQUEST_CODE = 1000;


    /**
     * Request code for the camera capture launched by cameraTask; its branch in onActivityResult
     * reads the photo back from imageUri.
     */
    private static final int CAMERS_PICKER = 122;
    private static final int KEY_REGISTER = 110;
    private static final int KEY_EMAIL = 111;
    /**
     * Static, so the value is shared by every instance. setCountryCodeWithValidation overwrites
     * MAX_PHONE_LENGTH with the limit of the last country applied, and isValidPhoneNumber reads
     * it.
     */
    private static int MIN_PHONE_LENGTH = 6;
    private static int MAX_PHONE_LENGTH = 10;
    /**
     * The phone with a plus-prefixed dial code, or the email, that the OTP screen is asked to
     * verify; built in openOtpSubmitScreen.
     */
    String verifiyData = "";

    /**
     * Local part of the phone number without a country code, normalised from the phone field by
     * the Register click, singupParams and openOtpSubmitScreen.
     */
    String phone_numer = "";

    private final String TAG = "SignUpScreenActivity";

    /**
     * Registration fields. makeRegister creates the map and its location callback adds latitude
     * and longitude; singupParams adds the rest. The map is then posted directly or passed to the
     * OTP screen under REGISTER_REQUEST.
     */
    HashMap<String, String> data;
    /**
     * Upload files keyed by form field name; singupParams creates it, adding profile_image only
     * when the config enables user images.
     */
    HashMap<String, File> images;
    ApiManagerNew apimanager;

    //for phone auth
    private FirebaseAuth mAuth;
    private String verificationId;
    ModelOTPVerifier modelOTPVerifier;

    /**
     * OTP code returned in the server OTP reply; it stays empty on the Firebase path and is passed
     * to the OTP screen under the key CODE.
     */
    String CODE = "";
    /**
     * Parsed form of the number given to sendVerificationCode; it is only stored here.
     */
    Phonenumber.PhoneNumber swissNumberProto;
    /**
     * Gender and smoker choices as sent to the server: 1 for the first radio button and 2 for the
     * second. Both default to 1 until a radio listener fires.
     */
    int radioSelectedValue = 1;
    int radioSmokerSelectedValue = 1;
    /**
     * Index into the config country list for the chosen country. Used everywhere a phone code,
     * country code or id is read, so it must stay inside that list's bounds.
     */
    int SELECTED_COUNTRY_POSITION = 0;
    /**
     * 1 while the terms checkbox is ticked and 0 otherwise; makeRegister refuses to go on while it
     * is 0.
     */
    int checkBoxTerms = 0;
    String imagePath = "";
    /**
     * Path of the compressed profile image. An empty string means no usable image yet, and
     * makeRegister blocks registration on that when user images are required.
     */
    String imagePathCompressed = "";
    public FusedLocationProviderClient mFusedLocationClient;
    String countryIso;

    /**
     * The launcher must be registered during fragment construction, which is why it is a field
     * initialiser. The callback reads the chosen number from the hint result, removes every
     * occurrence of the literal "+962" and writes what is left into the phone field. Any
     * exception, for example when the picker was dismissed, is only printed.
     */
    ActivityResultLauncher<IntentSenderRequest> phoneNumberHintIntentResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    try {
                        String phoneNumber = Identity.getSignInClient(
                                getActivity()).getPhoneNumberFromIntent(result.getData());
                        String REPLACE = phoneNumber.replace("+962","");
                        edt_enter_phone.setText(REPLACE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

    /**
     * Sets the phone field after a 2000 ms delay, posted through a Handler bound to the calling
     * thread's looper, so the view must still exist when the runnable runs.
     */
    public void setPhoneNumber(String phoneNumber) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                edt_enter_phone.setText(phoneNumber);
            }
        },2000);
    }

    public SignUpScreenFragment() {
    }

    /**
     * Factory for the fragment; it passes no arguments.
     */
    public static SignUpScreenFragment newInstance() {
        return new SignUpScreenFragment();
    }
    /**
     * Inflates the layout, binds ButterKnife views into the fields, then runs initialization. If
     * any step of initialization throws, the host activity is finished instead of showing a
     * half-configured form.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_sinup_fragment, container, false);
        ButterKnife.bind(this, rootView);
        try {
            initialization();
        } catch (Exception e) {
            getActivity().finish();
        }
        return rootView;
    }

    /**
     * Needs rootView and the bound views, so it runs only from onCreateView after inflation. It
     * builds the helpers first, because setCountryCodes, which runs near the end, reads
     * sessionmanager and writes the phone field.
     */
    private void initialization() {
        // Construct a FusedLocationProviderClient.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        country_code = rootView.findViewById(R.id.country_code);
        Typeface typeface2 = ResourcesCompat.getFont(getActivity(), R.font.amman_font_bold);
        country_code.setTypeFace(typeface2);
        country_code.showNameCode(false);
        apimanager = new ApiManagerNew(this, getActivity());
        loading_dialouge = new PleaseWaitDialog(getActivity());
        sessionmanager = new SessionManager(getActivity());
        loading_dialouge.setTitle("" + getResources().getString(R.string.loading));
        try {
            // Shows the profile image card only when the config enables user images; if the config
            // is missing, the exception is swallowed and the card keeps its layout visibility.
            driver_image.setVisibility(sessionmanager.getAppConfig().getData().getRegister().isUserImage_enable() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {

        }
        radio1.setVisibility(View.VISIBLE);

        // Session country code; setCountryCodes uses it to preselect the default country.
        countryIso = sessionmanager.getCountryCode();
        try {
            // Builds two clickable links inside one sentence. The first link runs from len(one)+1
            // to len(one)+len(two)+1; the second from len(one)+2+len(two)+len(three) to the end of
            // the full string. With part lengths 20, 18 and 5 and a full length of 60, the links
            // cover 21 to 39 and 45 to 60. Offsets that fall outside the string make setSpan
            // throw, and the catch then leaves tvText unset.
            Spannable Message = new SpannableString(getResources().getString(R.string.by_continuing_main));

            Message.setSpan(new CustomClickableSpan(), (getResources().getString(R.string.by_continuingmain_one).length()) + 1,
                    (getResources().getString(R.string.by_continuingmain_one).length() +
                            getResources().getString(R.string.by_continuingmain_two).length() + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Message.setSpan(new CustomClickableSpan2(), (getResources().getString(R.string.by_continuingmain_one).length()) + 2 +
                            getResources().getString(R.string.by_continuingmain_two).length() + getResources().getString(R.string.by_continuingmain_three).length(),
                    getResources().getString(R.string.by_continuing_main).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what sends taps on the text to the ClickableSpan objects;
            // without it the links would not respond.
            tvText.setMovementMethod(LinkMovementMethod.getInstance());
            tvText.setText(Message);
        } catch (Exception e) {
            Log.e("Exception", "" + e);
        }

        // Only the hint changes here: when the config does not require an email, "(Optional)" is
        // appended. The actual requirement is enforced in makeRegister.
        if (sessionmanager.getAppConfig().getData().getRegister().isEmail()) {
            email_edttt.setHint((getResources().getString(R.string.johndoe_gmail_com)));
        } else {
            email_edttt.setHint((getResources().getString(R.string.johndoe_gmail_com)) + "(Optional)");
        }

        // The referral row is shown only when referral codes are enabled; validationapi and
        // singupParams check the same flag before reading the field.
        if (sessionmanager.getAppConfig().getData().getGeneral_config().isReferral_code_enable()) {
            ll_referral_code.setVisibility(View.VISIBLE);
        } else {
            ll_referral_code.setVisibility(View.GONE);
        }

        // The wording changes when a referral code is mandatory; whether it is really required is
        // decided by the server's validation reply (result "3").
        if (sessionmanager.getAppConfig().getData().getGeneral_config().isReferral_code_mandatory_user_signup()) {
            tv_heading_referral.setText(getResources().getString(R.string.multi_enter_referral_code));
            edt_referral_code.setHint(getResources().getString(R.string.multi_enter_referral_code));

        } else {
            tv_heading_referral.setText(getResources().getString(R.string.multi_enter_referral_code_if_any));
            edt_referral_code.setHint(getResources().getString(R.string.multi_enter_referral_code_if_any));

        }

        // Firebase auth and App Check with the Play Integrity provider are set up only when the
        // config sends OTPs through Firebase.
        if (sessionmanager.getAppConfig().getData().getGeneral_config().isOtp_from_firebase()) {
            mAuth = FirebaseAuth.getInstance();
            FirebaseApp.initializeApp(getActivity());
            FirebaseAppCheck firebaseAppCheck = FirebaseAppCheck.getInstance();
            firebaseAppCheck.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance());

        }
        // setCountryCodes has to run before callListeners and before any click, because it sets
        // SELECTED_COUNTRY_POSITION, country_id and the phone length filter.
        setCountryCodes();
        getAppVersionCode();
        callListeners();

    }

    /**
     * Asks the server to check email, phone and referral code before registering; the reply comes
     * back under VALIDATION_API. The local map shadows the field data, so the registration map
     * built in makeRegister is left untouched.
     */
    private void validationapi() {

        HashMap<String, String> data = new HashMap<>();
        data.put("email", "" + email_edttt.getText().toString());
        // The phone here combines the picker's plus-prefixed dial code with phone_numer, while
        // singupParams takes the config phone code for the selected position.
        data.put("UserPhone", country_code.getSelectedCountryCodeWithPlus() + phone_numer);
        // When referral codes are disabled, an empty referral_code is still sent, so the key is
        // always present.
        if (sessionmanager.getAppConfig().getData().getGeneral_config().isReferral_code_enable())
            data.put("referral_code", "" + edt_referral_code.getText().toString());
        else
            data.put("referral_code", "");
        data.put("country_id", String.valueOf(country_id));

        try {
            apimanager._post_with_secreteonly("VALIDATION_API", "api/user/validate-data", data, sessionmanager);
        } catch (Exception e) {
            DrarovelLog.logE("Exception Caught while calling API " + e.getMessage(), "");
        }
    }

    /**
     * Limits the picker to the countries in the app config and chooses the starting one. It builds
     * a comma-separated list of their country codes, installs a change listener that maps the
     * picked code back to a config index, and preselects the session country. It ends with
     * setConfiguration, which reads the position chosen here.
     */
    private void setCountryCodes() {

        StringBuilder values = new StringBuilder();
        String[] codes = new String[sessionmanager.getAppConfig().getData().getCountries().size()];
        String iso = sessionmanager.getCountryCode();


        for (int i = 0; i < sessionmanager.getAppConfig().getData().getCountries().size(); i++) {
            String code = sessionmanager.getAppConfig().getData().getCountries().get(i).getCountry_code();
            // Every code is followed by a comma, trailing one included; for two countries with
            // codes "aa" and "bb" the picker receives "aa,bb,".
            values.append(code).append(",");
            codes[i] = code;
        }
        country_code.setCustomMasterCountries(values.toString());
        country_code.setCountryForNameCode(iso);
        Log.e("@@@@@", countryIso);
        // On each picker change, the config list is scanned for the selected name code, compared
        // case-insensitively. A match applies that country's phone length and id and records its
        // index; the loop does not stop, so if codes repeat the last match wins.
        country_code.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                for (int s = 0; s < codes.length; s++) {
                    if (country_code.getSelectedCountryNameCode().equalsIgnoreCase("" +
                            sessionmanager.getAppConfig().getData().getCountries().get(s).getCountry_code())) {
                        setCountryCodeWithValidation(s);
                        SELECTED_COUNTRY_POSITION = s;
                    }
                }

            }
        });

        // for default country
        for (int p = 0; p < sessionmanager.getAppConfig().getData().getCountries().size(); p++) {
            if (countryIso.equalsIgnoreCase(sessionmanager.getAppConfig().getData().getCountries().get(p).getCountry_code())) {
                Log.e("###", "" + sessionmanager.getAppConfig().getData().getCountries().get(p).toString());
                Log.e("@@@@@", "" + countryIso + "    " + sessionmanager.getAppConfig().getData().getCountries().get(p).getCountry_code() + sessionmanager.getAppConfig().getData().getCountries().get(p).getId());
                setCountryCodeWithValidation(p);
                SELECTED_COUNTRY_POSITION = p;
                break;
            }
        }

        // Must come after the default selection so that country_id and the stored country id come
        // from the chosen position.
        setConfiguration();
    }

    /**
     * Attaches every click and change listener of the form; called once from initialization.
     */
    private void callListeners() {

        // Tapping the hide icon masks the password and swaps in the show icon; the show listener
        // below does the reverse. Exactly one of the two icons is visible at a time.
        passwordhide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordshow.setVisibility(View.VISIBLE);
                passwordhide.setVisibility(View.GONE);
                edt_pass_signup.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        passwordshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordhide.setVisibility(View.VISIBLE);
                passwordshow.setVisibility(View.GONE);
                edt_pass_signup.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });

        // Keeps checkBoxTerms in step with the terms checkbox.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBoxTerms = 1;
                } else {
                    checkBoxTerms = 0;
                }
            }
        });
        // The checked button's child index is mapped to the value sent to the server: index 0
        // gives 1 and index 1 gives 2. Any other index leaves the earlier value, and the default
        // is 1.
        smokerRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {

            View radioButton = smokerRadioGroup.findViewById(checkedId);
            int index = smokerRadioGroup.indexOfChild(radioButton);

            switch (index) {
                case 0:
                    radioSmokerSelectedValue = 1;
                    break;
                case 1:
                    radioSmokerSelectedValue = 2;
                    break;
            }

        });
        // Same index-to-value mapping for gender: the first button gives 1 and the second gives 2.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            View radioButton = radioGroup.findViewById(checkedId);
            int index = radioGroup.indexOfChild(radioButton);

            switch (index) {
                case 0:
                    radioSelectedValue = 1;
                    break;
                case 1:
                    radioSelectedValue = 2;
                    break;
            }


        });
        // Opens a single-image picker with request code 100; the case 100 branch of
        // onActivityResult reads the result and compresses it.
        ivDriverImage.setOnClickListener(v -> {
            ImagePicker.with(SignUpScreenFragment.this)                         //  Initialize ImagePicker with activity or fragment context
                    .setToolbarColor("#212121")         //  Toolbar color
                    .setStatusBarColor("#000000")       //  StatusBar color
                    .setToolbarTextColor("#FFFFFF")     //  Toolbar text color (Title and Done button)
                    .setToolbarIconColor("#FFFFFF")     //  Toolbar icon color (Back and Camera button)
                    .setProgressBarColor("#4CAF50")     //  ProgressBar color
                    .setBackgroundColor("#212121")      //  Background color
                    .setCameraOnly(false)               //  Camera mode
                    .setMultipleMode(false)              //  Select multiple images or single image
                    .setFolderMode(false)                //  Folder mode
                    .setShowCamera(true)                //  Show camera button
                    .setFolderTitle(getResources().getString(R.string.albums))               //  Folder title (works with FolderMode = true)
                    .setImageTitle(getResources().getString(R.string.albums))          //  Image title (works with FolderMode = false)
                    .setDoneTitle(getResources().getString(R.string.done))                //  Done button title
                    .setLimitMessage("You have reached selection limit")    // Selection limit message
                    .setMaxSize(1)                     //  Max images can be selected
                    .setSavePath("ImagePicker")         //  Image capture folder name
                    .setAlwaysShowDoneButton(true)      //  Set always show done button in multiple mode
                    .setRequestCode(100)                //  Set request code
                    .setKeepScreenOn(true)              //  Keep screen on when selecting images
                    .start();
        });


        // Back only hides the keyboard and, for a logged-in session, closes the intro and login
        // activities through finilalizeActivity.
        back.setOnClickListener(v -> {
            finilalizeActivity();
        });


        // Normalises phone_numer before validation. When the config accepts numbers without a
        // leading zero, every leading zero is stripped, so "00791" becomes "791". Otherwise only a
        // 10-character entry that starts with '0' loses that digit, and the field is rewritten:
        // "0791234567" becomes "791234567". Any exception, such as missing config, falls back to
        // the raw text.
        llRegister.setOnClickListener(v -> {
            try {
                if (sessionmanager.getAppConfig().getData().getAccept_mobile_number_without_zero()) {
                    phone_numer = trimLeadingZeros(edt_enter_phone.getText().toString());
                } else {
                    phone_numer = (edt_enter_phone.getText().toString());
                    if (phone_numer.length() == 10) {
                        char firstChar = phone_numer.charAt(0);
                        if (firstChar == '0') {
                            phone_numer = phone_numer.substring(1);
                            edt_enter_phone.setText(phone_numer);
                        }
                    }
                }
            } catch (Exception e) {
                phone_numer = (edt_enter_phone.getText().toString());
            }
            makeRegister();
        });

    }

    /**
     * Runs the local checks in order, and the first failure shows a toast and stops. Once they all
     * pass, it needs a location permission and a last known location, puts the coordinates into a
     * new data map, and asks the user to confirm the number. Only Yes goes on to validationapi,
     * whose reply drives the rest of the flow.
     */
    void makeRegister() {
        // The image check comes first: with user images enabled, an empty compressed path blocks
        // every other check.
        if (sessionmanager.getAppConfig().getData().getRegister().isUserImage_enable() && imagePathCompressed.equals("")) {
            Toast.makeText(getActivity(), R.string.please_upload_gogd_quality_2, Toast.LENGTH_SHORT).show();
        } else if (your_first_name_edit.getText().toString().equals("")) {
            Toast.makeText(getActivity(), R.string.first_name_signup, Toast.LENGTH_SHORT).show();
        } else if (!email_edttt.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+.[a-z]+.[a-z]+")
                && sessionmanager.getAppConfig().getData().getRegister().isEmail()) {
            Toast.makeText(getActivity(), R.string.correct_email, Toast.LENGTH_SHORT).show();
        } else if (email_edttt.getText().toString().isEmpty() && sessionmanager.getAppConfig().getData().getRegister().isEmail()) {
            Toast.makeText(getActivity(), R.string.empty_email, Toast.LENGTH_SHORT).show();
        } else if (edt_enter_phone.getText().toString().isEmpty() && sessionmanager.getAppConfig().getData().getRegister().isPhone() &&
                sessionmanager.getAppConfig().getData().getRegister().isPhone()) {
            Toast.makeText(getActivity(), R.string.empty_phone, Toast.LENGTH_SHORT).show();
        } else if (edt_enter_phone.getText().toString().length() < 9 && sessionmanager.getAppConfig().getData().getRegister().isPhone()) {
            Toast.makeText(getActivity(), "" + getActivity().getResources().getString(R.string.wrong_mobile), Toast.LENGTH_SHORT).show();
        } else if (checkBoxTerms == 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.please_accept_terms_conditions2), Toast.LENGTH_SHORT).show();
        } else {
            // A fresh map on each attempt, so fields from an earlier attempt are dropped;
            // singupParams later adds to this same instance.
            data = new HashMap<>();
            // Registration goes on if either fine or coarse location is granted; with neither, the
            // user is told to enable location and nothing is sent.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), R.string.enable_app_location, Toast.LENGTH_SHORT).show();
                return;
            }
            // Binding the listener to the activity means it is removed when the activity stops. A
            // null last location shows the same enable-location toast and ends the attempt.
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(getActivity(), location -> {
                        // Got last known location. In some rare situations this can be null.
                        if (location != null) {

                            data.put("latitude", String.valueOf(location.getLatitude()));
                            data.put("longitude", String.valueOf(location.getLongitude()));
                            new StylishAlertDialog(getActivity(), 3, true)
                                    .setTitleText(getString(R.string.confirmed_new))
                                    .setContentText(String.format(getString(R.string.does_your_number_s_is_correct),phone_numer))
                                    .setConfirmText(getString(R.string.yes))
                                    .setConfirmClickListener(new StylishAlertDialog.OnStylishClickListener() {
                                        @Override
                                        public void onClick(StylishAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            validationapi();
                                        }
                                    })
                                    .setCancelButton(getString(R.string.no), new StylishAlertDialog.OnStylishClickListener() {
                                        @Override
                                        public void onClick(StylishAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                        }
                                    })
                                    .show();

                        } else {
                            Toast.makeText(getActivity(), R.string.enable_app_location, Toast.LENGTH_SHORT).show();
                        }
                    });

        }
    }

    /**
     * Shows the gender and smoker sections according to the config, then records the id of the
     * country at SELECTED_COUNTRY_POSITION and persists it in the session.
     */
    private void setConfiguration() {

        llShowGenderLayout.setVisibility(sessionmanager.getAppConfig().getData().getRegister().isGender() ? View.VISIBLE : View.GONE);
        country_id = sessionmanager.getAppConfig().getData().getCountries().get(SELECTED_COUNTRY_POSITION).getId();
        sessionmanager.setcountryid(country_id);
        if (sessionmanager.getAppConfig().getData().getRegister().isSmoker()) {
            llShowSmokerLayout.setVisibility(View.VISIBLE);
        } else {
            llShowSmokerLayout.setVisibility(View.GONE);
        }
    }

    //****************************************number selector*****************************************************************//
    private void getPhone() {

        // Asks Play services for a phone number hint intent; on success it starts that intent
        // through phoneNumberHintIntentResultLauncher, whose callback fills the phone field. A
        // failure is only logged.
        GetPhoneNumberHintIntentRequest request =
                GetPhoneNumberHintIntentRequest.builder().build();

        Identity.getSignInClient(getActivity()).getPhoneNumberHintIntent(request)
                .addOnSuccessListener(
                        new OnSuccessListener<PendingIntent>() {
                            @Override
                            public void onSuccess(PendingIntent result) {
                                try {
                                    IntentSender intentSender = result.getIntentSender();
                                    phoneNumberHintIntentResultLauncher.launch(
                                            new IntentSenderRequest.Builder(intentSender).build());
                                } catch (Exception e) {
                                    Log.i("Error launching", "error occurred in launching Activity result");
                                }
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {

                                Log.i("Failure occurred", "Failure getting phone number");
                            }
                        });
    }

    /*
     *  to verify entered number
     *  for sending otp
     * */
    private void sendVerificationCode(String number) {
        String phone = "" + number;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            swissNumberProto = phoneUtil.parse(phone, "" + sessionmanager.getAppConfig().getData().getCountries().get(SELECTED_COUNTRY_POSITION).getCountry_code());
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }

        openOtpSubmitScreen();

    }

    /**
     * Posts the country list request with a fixed iso_code parameter under the tag COUNTRY_LIST.
     */
    private void callCountryListApi() {
        HashMap<String, String> params = new HashMap<>();
        params.put("iso_code", "+91");

        try {
            apimanager._post_with_secreteonly("COUNTRY_LIST", "api/country-list", params, sessionmanager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text from the first character that is not '0': "00123" gives "123", and "000" or
     * "" gives "". A null input throws, which the callers' try blocks turn into a fallback to the
     * raw field text.
     */
    public static String trimLeadingZeros(String input) {
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) != '0') {
                return input.substring(i);
            }
        }
        return "";
    }

    /**
     * Runs only after the server validation returns "1", and adds the profile, phone, device and
     * push identifiers to the data map that makeRegister created with the coordinates. When phone
     * or email OTP is enabled it hands off to verification: the Firebase path goes through
     * sendVerificationCode, otherwise through the server OTP request. Otherwise it registers
     * directly, as a multipart upload when images are enabled.
     */
    private void singupParams() {
        images = new HashMap<>();
        data.put("first_name", "" + your_first_name_edit.getText().toString());
        data.put("last_name", "" + your_last_name_edit.getText().toString());
        data.put("password", "" + "12345678" + edt_pass_signup.getText().toString());

        // The phone is normalised again with the same rules as the Register click, because the
        // field may have been edited while the dialog and validation were pending.
        try {
            if (sessionmanager.getAppConfig().getData().getAccept_mobile_number_without_zero()) {
                phone_numer = trimLeadingZeros(edt_enter_phone.getText().toString());

            } else {
                phone_numer = (edt_enter_phone.getText().toString());
                if (phone_numer.length() == 10) {
                    char firstChar = phone_numer.charAt(0);
                    if (firstChar == '0') {
                        phone_numer = phone_numer.substring(1);
                        edt_enter_phone.setText(phone_numer);
                    }
                }
            }
        } catch (Exception e) {
            phone_numer = (edt_enter_phone.getText().toString());
        }

        // The phone sent for registration is the config phone code for the selected position
        // followed by phone_numer.
        data.put("phone", "" + sessionmanager.getAppConfig().getData().getCountries().get(SELECTED_COUNTRY_POSITION).getPhonecode()
                + phone_numer);
        data.put("player_id", "" + AppUtils.getOnesignalToken());
        data.put("firebase_id","" + AppUtils.getFireBaseToken(getActivity()) );
        data.put("email", email_edttt.getText().toString());
        data.put("country_id", String.valueOf(country_id));
        data.put("ats_id", "" + ATS.getAtsid());
        // Gender, smoker and referral fields are added only when their config flag is on, so the
        // server receives just the sections the form showed.
        if (sessionmanager.getAppConfig().getData().getRegister().isGender()) {
            data.put("user_gender", String.valueOf(radioSelectedValue));
        }
        if (sessionmanager.getAppConfig().getData().getRegister().isSmoker()) {
            data.put("smoker_type", String.valueOf(radioSmokerSelectedValue));
            data.put("allow_other_smoker", getPrefrenceSmoker());
        }
        if (sessionmanager.getAppConfig().getData().getGeneral_config().isReferral_code_enable()) {
            data.put("referral_code", "" + edt_referral_code.getText().toString());
        }

        //****************************************************************//
        String android_id = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        data.put("unique_no", "" + android_id);
        data.put("package_name", "com.ontimeapps.user");
        data.put("apk_version", "4.42");
        data.put("device", "" + 1);
        data.put("operating_system", "" + Build.VERSION.SDK_INT);
        data.put("manufacture", "" + Build.MANUFACTURER);
        data.put("model", "" + Build.MODEL);
        data.put("ats_id", "" + ATS.getAtsid());

        //****************************************************************//

        if (sessionmanager.getAppConfig().getData().getRegister().isUserImage_enable())

            images.put("profile_image", new File(imagePathCompressed));

        // Either OTP flag sends the user to verification first; the registration request is then
        // expected to be made from the OTP screen with the data and images passed to it.
        if (sessionmanager.getAppConfig().getData().getRegister().isUser_phone_otp() ||
                sessionmanager.getAppConfig().getData().getRegister().isUser_email_otp()) {
            if (sessionmanager.getAppConfig().getData().getGeneral_config().isOtp_from_firebase()) {
                Log.e("**phone", phone_numer);
                sendVerificationCode(sessionmanager.getAppConfig().getData().getCountries().get(SELECTED_COUNTRY_POSITION).getPhonecode() + phone_numer);
            } else
                checkOtpApiEmailOrPhone();


        } else {

            // call register Api without OTP//
            if (sessionmanager.getAppConfig().getData().getRegister().isUserImage_enable()) {
                try {
                    apimanager._post_image_with_secreteonly("REGISTER", "api/user/normal-reg", data, images);
                } catch (Exception e) {
                    DrarovelLog.logE("Exception Caught while calling API " + e.getMessage(), "");
                }
            } else {
                try {
                    apimanager._post_with_secreteonly("REGISTER", "api/user/normal-reg", data, sessionmanager);
                } catch (Exception e) {
                    DrarovelLog.logE("Exception Caught while calling API " + e.getMessage(), "");
                }
            }

        }

    }

    /**
     * Reads the smoker_ckbx checkbox from rootView and returns "1" when it is ticked, "0"
     * otherwise; sent as allow_other_smoker.
     */
    protected String getPrefrenceSmoker() {
        CheckBox chk = rootView.findViewById(R.id.smoker_ckbx);
        if (chk.isChecked())
            return "1";
        else return "0";
    }

    /**
     * Requests a server-generated OTP, and the reply arrives under the OTP tag. Email OTP is
     * checked first, so when both flags are on only the email is verified. Both requests send type
     * "1".
     */
    private void checkOtpApiEmailOrPhone() {
        if (sessionmanager.getAppConfig().getData().getRegister().isUser_email_otp()) {
            if (email_edttt.getText().toString().equals("")) {
                Toast.makeText(getActivity(), R.string.enter_email, Toast.LENGTH_SHORT).show();
            } else {

                // call Otp Api
                HashMap<String, String> data = new HashMap<>();
                data.put("type", "1");
                data.put("for", "EMAIL");
                data.put("user_name", email_edttt.getText().toString());

                try {
                    apimanager._post_with_secreteonly("OTP", "api/user/otp", data, sessionmanager);
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }
            }
        } else if (sessionmanager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
            // Like makeRegister, this checks the raw field length against 9 characters before
            // asking for a phone OTP.
            if (edt_enter_phone.getText().length() < 9) {
                Toast.makeText(getActivity(), R.string.valid_phone, Toast.LENGTH_SHORT).show();
            } else {
                // call Otp Api
                HashMap<String, String> data = new HashMap<>();
                data.put("type", "1");
                data.put("for", "PHONE");
                // The OTP target is the config phone code followed by phone_numer, the same form
                // as the registration phone.
                data.put("user_name", sessionmanager.getAppConfig().getData().getCountries().get(SELECTED_COUNTRY_POSITION).getPhonecode()
                        + phone_numer);

                try {
                    apimanager._post_with_secreteonly("OTP", "api/user/otp", data, sessionmanager);
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }
            }
        }

    }

    /**
     * Returns false for null or for a length outside MIN_PHONE_LENGTH..MAX_PHONE_LENGTH inclusive,
     * then defers to the platform phone pattern. With MAX_PHONE_LENGTH 9, "0791234567" (10
     * characters) is rejected before the pattern is tried.
     */
    public static final boolean isValidPhoneNumber(CharSequence target) {
        if (target == null || target.length() < MIN_PHONE_LENGTH || target.length() > MAX_PHONE_LENGTH) {
            return false;
        } else {
            return android.util.Patterns.PHONE.matcher(target).matches();
        }
    }

    /**
     * Applies the phone rules of the config country at postion. The per-country maximum is parsed
     * from its string form, so a non-numeric value throws NumberFormatException. The field is
     * cleared, and setFilters replaces all earlier filters with AppUtils.filter plus a
     * LengthFilter; a maximum of 9 caps entry at 9 characters.
     */
    private void setCountryCodeWithValidation(int postion) {
        MAX_PHONE_LENGTH = Integer.parseInt("" + sessionmanager.getAppConfig().getData().getCountries().get(postion).getMaxNumPhone());
        edt_enter_phone.setText("");
        edt_enter_phone.setFilters(new InputFilter[]{AppUtils.filter, new InputFilter.LengthFilter(MAX_PHONE_LENGTH)});
        country_id = sessionmanager.getAppConfig().getData().getCountries().get(postion).getId();
        Log.e("@@@@@@", "" + country_id);
    }

    /**
     * Hides the soft keyboard if a view has focus. When the session is logged in it also finishes
     * the intro and login activities through their static references; a null reference throws and
     * is caught, and later steps are skipped.
     */
    private void finilalizeActivity() {

        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        try {
            if (sessionmanager.isLoggedIn()) {
                IntroActivity.activity.finish();
                NewLoginActivity.activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Stores the installed versionName; a failed lookup is printed and leaves appVersionName null.
     */
    private void getAppVersionCode() {
        try {
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            appVersionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*****************************API FETCH CALLBACKS*****************************************************************/

    @Override
    public void onAPIRunningState(int apiRuningMode, String tag) {
        // A running state of 0 means a request has started and shows the wait dialog once; any
        // other value hides it if it is showing.
        if (apiRuningMode == 0) {
            if (!loading_dialouge.getShowsDialog()) {
                loading_dialouge.show();
            }
        } else {
            if (loading_dialouge.getShowsDialog()) {
                loading_dialouge.dismiss();
            }
        }
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        // Every server reply is routed by its request tag, and an exception anywhere in the
        // dispatch is swallowed, so a malformed reply leaves the screen unchanged.
        try {
            switch (tag) {
                case "VALIDATION_API":
                    try {
                        // Result "1" moves on to building the registration; "2" outlines the email
                        // row in red and "3" the referral row, each showing the server message.
                        // Any other result does nothing.
                        ModelValidationApi modelValidationApi = SingletonGson.getInstance().fromJson("" + response, ModelValidationApi.class);

                        if (modelValidationApi.getResult().equals("1")) {
                            singupParams();
                        } else if (modelValidationApi.getResult().equals("2")) {

                            email_layout.setBackgroundResource(R.drawable.red_border);
                            Toast.makeText(getActivity(), "" + modelValidationApi.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (modelValidationApi.getResult().equals("3")) {

                            refer_layout.setBackgroundResource(R.drawable.red_border);
                            Toast.makeText(getActivity(), "" + modelValidationApi.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        DrarovelLog.logE(TAG, "Exception caught while parsing " + e.getMessage());
                    }
                    break;


                case "REGISTER":
                    // The access token from the registration reply is saved first, because the
                    // follow-up user details call goes through _post with the session rather than
                    // the secret-only variant.
                    ModelSignupLogin modelSignupLogin = SingletonGson.getInstance().fromJson("" + response, ModelSignupLogin.class);

                    sessionmanager.setAccessToken("" + modelSignupLogin.getData().getAccess_token());

                    HashMap<String, String> data1 = new HashMap<>();
                    try {
                        // Both branches send the same push identifiers; the Firebase branch also
                        // saves the push flag and logs the token stored under "regId". Any failure
                        // here is ignored, and the request goes ahead with whatever was added.
                        if (modelSignupLogin.getData().getPush_notification().isFire_base()) {
                            sessionmanager.setFirebaseNotification(modelSignupLogin.getData().getPush_notification().isFire_base());

                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("FireBase", Context.MODE_PRIVATE);
                            String refreshDeviceToken = sharedPreferences.getString("regId", "");
                            Log.e("**Firebase", "" + refreshDeviceToken);

                            data1.put("player_id", "" + AppUtils.getOnesignalToken());
                            data1.put("firebase_id", "" + AppUtils.getFireBaseToken(getActivity()));

                        } else {
                            data1.put("player_id", "" + AppUtils.getOnesignalToken());
                            data1.put("firebase_id", "" + AppUtils.getFireBaseToken(getActivity()));
                        }
                    }catch (Exception e){

                    }

                    data1.put("apk_version", "4.42");
                    data1.put("device", "" + 1);
                    data1.put("operating_system", "" + Build.VERSION.SDK_INT);
                    data1.put("manufacture", "" + Build.MANUFACTURER);
                    data1.put("model", "" + Build.MODEL);


                    //********************************************************//
                    String android_id = Settings.Secure.getString(getActivity().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    data1.put("unique_no", "" + android_id);
                    data1.put("package_name", "com.ontimeapps.user");

                    // Requests the full user record; its reply, under USER_DETAILS, creates the
                    // login session.
                    apimanager._post("USER_DETAILS", "api/user/UserDetail", data1, sessionmanager);

                    break;


                case "USER_DETAILS":
                    ModelUserDetails modelUserDetails = SingletonGson.getInstance().fromJson("" + response, ModelUserDetails.class);
                    try {
                        // Area names from the reply are added to arrayList1 and saved in the
                        // session; a reply without areas throws inside the try and is skipped.
                        for (int crt = 0; crt < modelUserDetails.getData().getCountry_areas().size(); crt++) {
                            arrayList1.add(modelUserDetails.getData().getCountry_areas().get(crt).getName());
                        }
                        sessionmanager.setDetails(arrayList1);
                    } catch (Exception e) {

                    }

                    // Writes the login session from the user record. Numbers and other values are
                    // turned into strings through concatenation or String.valueOf, so null values
                    // are stored as "null".
                    sessionmanager.createLoginSession("" + modelUserDetails.getData().getId(),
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
                            "", modelUserDetails.getData().getIsoCode(), modelUserDetails.getData().isMultiple_rides(), modelUserDetails.getData().getPoints());

                    // When user documents are required, the document screen opens without marking
                    // the user logged in or finishing this screen. Otherwise the user is marked
                    // logged in, the home screen starts with clear-task and clear-top flags, and
                    // the host and intro activities are finished.
                    if(sessionmanager.getAppConfig().getData().getGeneral_config().isUser_document()){
                        Intent documentActivityIntent = new Intent(getActivity(), DocumentActivity.class);
                        startActivity(documentActivityIntent);
                    }else {
                        try {
                            sessionmanager.makUserLoggedIn();
                            Intent intent = new Intent(getActivity(), MultiHomeScreenActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                            // A null static intro activity reference throws here; the catch shows
                            // the exception message as a toast.
                            IntroActivity.activity.finish();
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    try {
                        // The country id from the reply is stored if it parses as an integer;
                        // otherwise the id set by setConfiguration stays.
                        sessionmanager.setcountryid(Integer.parseInt(modelUserDetails.getData().getCountry_id()));
                    } catch (Exception e) {
                    }
                    // Runs after navigation starts, so the intro and login activities close once
                    // the session is logged in.
                    finilalizeActivity();
                    break;

                case "OTP":
                    try {
                        // The server's OTP reply is kept in modelOTPVerifier, its message is
                        // shown, and its code goes into CODE before the OTP screen opens.
                        modelOTPVerifier = SingletonGson.getInstance().fromJson("" + response, ModelOTPVerifier.class);
                        Toast.makeText(getActivity(), "" + modelOTPVerifier.getMessage(), Toast.LENGTH_SHORT).show();
                        CODE = modelOTPVerifier.getData().getOtp();
                        openOtpSubmitScreen();
                    } catch (Exception e) {
                        DrarovelLog.logE(TAG, "Exception caught while parsing " + e.getMessage());
                    }
                    break;

            }

        } catch (Exception e) {

        }

    }

    /**
     * Decides what is being verified and starts OtpScreenActivity with the registration map and
     * images. Phone OTP takes precedence: mode 1, with the plus-prefixed picker code and the
     * normalised number. Otherwise it is mode 2 with the email. The Firebase path passes
     * verificationId and AUTOFILL false; the server path takes AUTOFILL from the OTP reply.
     */
    private void openOtpSubmitScreen() {


        if(sessionmanager.getAppConfig().getData().getRegister().isUser_phone_otp()){
            VERIFIER_MODE=1;
            try {
                if (sessionmanager.getAppConfig().getData().getAccept_mobile_number_without_zero()) {
                        // Unlike the Register click and singupParams, this branch does not drop a
                        // single leading zero from a 10-character entry; only the full trim
                        // applies, and only when the config accepts numbers without zero.
                        phone_numer = trimLeadingZeros(edt_enter_phone.getText().toString());

                } else {
                    phone_numer = (edt_enter_phone.getText().toString());

                }
            } catch (Exception e) {
                phone_numer = (edt_enter_phone.getText().toString());
            }
            verifiyData = country_code.getSelectedCountryCodeWithPlus() + phone_numer;
        }else {
            verifiyData = email_edttt.getText().toString();
            VERIFIER_MODE =2;
        }

        // The two Firebase branches put identical extras in a different order; the image flag
        // changes nothing in the intent.
        if(sessionmanager.getAppConfig().getData().getGeneral_config().isOtp_from_firebase()){
            if (sessionmanager.getAppConfig().getData().getRegister().isUserImage_enable()) {
                // HashMap and File are both Serializable, so data and images are sent as
                // Serializable extras and rebuilt in the OTP screen.
                Intent i = new Intent(getActivity(), OtpScreenActivity.class)
                        .putExtra("REGISTER_REQUEST", data)
                        .putExtra("CODE", CODE)
                        .putExtra("VERIFIER_MODDE", VERIFIER_MODE)
                        .putExtra("verificationId",verificationId)
                        .putExtra("VERIFY_DATA",verifiyData)
                        .putExtra("VERIFIER_TYPE", "1")
                        .putExtra("AUTOFILL",false)
                        .putExtra("IMAGE_REQUEST", images);
                startActivity(i);
            } else {
               Intent i = new Intent(getActivity(), OtpScreenActivity.class)
                        .putExtra("REGISTER_REQUEST", data)
                        .putExtra("CODE", CODE)
                        .putExtra("AUTOFILL",false)
                       .putExtra("verificationId",verificationId)
                       .putExtra("VERIFIER_MODDE", VERIFIER_MODE)
                       .putExtra("VERIFY_DATA",verifiyData)
                       .putExtra("VERIFIER_TYPE", "1")
                        .putExtra("IMAGE_REQUEST", images);
                startActivity(i);
            }

        }
        else {
            if (modelOTPVerifier==null && !modelOTPVerifier.getData().isAuto_fill()) {
                if (sessionmanager.getAppConfig().getData().getRegister().isUserImage_enable()) {
                    Intent i = new Intent(getActivity(), OtpScreenActivity.class)
                            .putExtra("REGISTER_REQUEST", data)
                            .putExtra("VERIFIER_MODDE", VERIFIER_MODE)
                            .putExtra("VERIFY_DATA",verifiyData)
                            .putExtra("CODE", CODE)
                            .putExtra("VERIFIER_TYPE", "1")
                            .putExtra("AUTOFILL",modelOTPVerifier.getData().isAuto_fill())
                            .putExtra("IMAGE_REQUEST", images);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), OtpScreenActivity.class)
                            .putExtra("REGISTER_REQUEST", data)
                            .putExtra("VERIFIER_MODDE", VERIFIER_MODE)
                            .putExtra("VERIFY_DATA",verifiyData)
                            .putExtra("CODE", CODE)
                            .putExtra("VERIFIER_TYPE", "1")
                            .putExtra("AUTOFILL",modelOTPVerifier.getData().isAuto_fill())
                            .putExtra("IMAGE_REQUEST", images);
                    startActivity(i);
                }
            } else {
                // Used when a server OTP reply exists; AUTOFILL tells the OTP screen whether the
                // code may be filled in automatically.
                Intent i = new Intent(getActivity(), OtpScreenActivity.class)
                        .putExtra("REGISTER_REQUEST", data)
                        .putExtra("CODE", CODE)
                        .putExtra("AUTOFILL",modelOTPVerifier.getData().isAuto_fill())
                        .putExtra("VERIFIER_MODDE", VERIFIER_MODE)
                        .putExtra("VERIFY_DATA",verifiyData)
                        .putExtra("VERIFIER_TYPE", "1")
                        .putExtra("IMAGE_REQUEST", images);
                startActivity(i);
            }
        }

    }

    /**
     * Shows the request tag string as the toast text when a request returns a zero result.
     */
    @Override
    public void onFetchResultZero(String tag, String message) {
        Toast.makeText(getActivity(), "" + tag, Toast.LENGTH_SHORT).show();
    }
    /**
     * Returns a new bitmap rotated by angle degrees with filtering; at 90 degrees a 400x300 source
     * gives a 300x400 result.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera result. The photo was written to imageUri by cameraTask. Its file path is
            // resolved through the content resolver, a sampled and rotated copy is shown as the
            // preview, and a compressed copy becomes the upload path. A cancelled capture leaves
            // the earlier image in place.
            case CAMERS_PICKER:
                if (resultCode != Activity.RESULT_OK) break;
                try {
                    thumbnail = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                imagePath = getRealPathFromURI(imageUri);
                Bitmap bitmap = null;
                try {
                    bitmap = AppUtils.handleSamplingAndRotationBitmap(getActivity(), imagePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                ivDriverImage.setImageBitmap(bitmap);

                ImageCompressMode imageCompressMode = new ImageCompressMode(getActivity());
                imagePathCompressed = imageCompressMode.compressImage(imagePath);
                break;
            // Picker result for request code 100. A null intent means the picker was cancelled.
            // The first image's path is turned into a Uri and compressed in the background;
            // comppressImageFile then updates the preview and imagePathCompressed.
            case 100:
                if (data == null) break;
                ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
                comppressImageFile(Uri.parse(images.get(0).getPath()));
                break;

            // Gallery result, handled only when user images are enabled. The sample size doubles
            // while both halved dimensions stay at 300 or more: 1600x1200 goes to 800x600 and then
            // 400x300, giving scale 4. This branch only sets the preview and leaves
            // imagePathCompressed unchanged, and any failure is ignored.
            case 101:
                try {
                    if (sessionmanager.getAppConfig().getData().getRegister().isUserImage_enable()) {
                        selectedImage = data.getData();
                        imagePath = getPath(selectedImage);
                        String[] filePath = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePath, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePath[0]);
                        String picturePath = cursor.getString(columnIndex);
                        cursor.close();

                        final int REQUIRED_SIZE = 300;
                        BitmapFactory.Options o = new BitmapFactory.Options();
                        o.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(picturePath, o);
                        int width_tmp = o.outWidth, height_tmp = o.outHeight;
                        int scale = 1;
                        while (true) {
                            if (width_tmp / 2 < REQUIRED_SIZE
                                    || height_tmp / 2 < REQUIRED_SIZE) {
                                break;
                            }
                            width_tmp /= 2;
                            height_tmp /= 2;
                            scale *= 2;
                        }
                        BitmapFactory.Options o2 = new BitmapFactory.Options();
                        o2.inSampleSize = scale;
                        o2.inJustDecodeBounds = false;
                        bitmap1 = null;
                        bitmap1 = BitmapFactory.decodeFile(picturePath, o2);

                        ivDriverImage.setImageBitmap(bitmap1);
                    }
                } catch (Exception e) {

                }
                break;

            // Shows the chosen image with Glide and compresses the file found through the content
            // resolver; any failure, such as a null intent, is ignored.
            case 124:
                try {
                    ImageCompressMode compressMode = new ImageCompressMode(getActivity());
                    Glide.with(getActivity()).load(data.getData()).into(ivDriverImage);
                    imagePathCompressed = compressMode.compressImage(getRealPathFromURI(data.getData()));
                } catch (Exception e) {

                }
                break;

            // Reads the credential picked in the hint dialog; every "+962" in its id is removed
            // before it goes into the phone field, and a missing credential shows a short "err"
            // toast.
            case RESOLVE_HINT:

                if (resultCode == Activity.RESULT_OK) {
                    Credential cred = data.getParcelableExtra(Credential.EXTRA_KEY);
                    if (cred != null) {
                        mobNumber = cred.getId();
                        String REPLACE = mobNumber.replace("+962","");
                        edt_enter_phone.setText(REPLACE);
                    } else {
                        Toast.makeText(getActivity(), "err", Toast.LENGTH_SHORT).show();
                    }
                }

                break;


        }
    }

    /**
     * Compresses the file at the Uri's path on the io scheduler and handles the result on the main
     * thread, setting the preview and imagePathCompressed. Errors in either the compression or the
     * preview are dropped, so the earlier path stays.
     */
    private void comppressImageFile(Uri fileUri) {

        Observable.fromCallable(() -> new Compressor(getActivity()).compressToFile(new File(fileUri.getPath())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        try {
                            ivDriverImage.setImageBitmap(AppUtils.handleSamplingAndRotationBitmap(getActivity(), file.getPath()));

                            imagePathCompressed = file.getPath();
                        } catch (Exception e) {

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }

    /**
     * Reruns through EasyPermissions once request code 123 is granted. With camera permission it
     * inserts an empty MediaStore image entry to get a Uri for the camera to write into, then
     * starts the capture with CAMERS_PICKER. Without permission it asks for it with the rationale
     * text.
     */
    @AfterPermissionGranted(123)
    public void cameraTask() throws Exception {
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
            try {
                values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, CAMERS_PICKER);
            } catch (Exception e) {

            }
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_camera),
                    RC_CAMERA_PERM,
                    Manifest.permission.CAMERA);
        }
    }

    /**
     * Calls cameraTask directly whenever the first result is a grant, whatever the request code;
     * exceptions from it are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) cameraTask();
        } catch (Exception e) {

        }
    }

    /**
     * Queries every column for the Uri and returns the MediaStore DATA column of the first row. A
     * null cursor or a missing column throws to the caller, and the cursor is not closed.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
    }

    /**
     * Reads the DATA column through the activity's managedQuery. getColumnIndexOrThrow raises
     * IllegalArgumentException when the column is absent; an empty result leaves the cursor
     * without a row to read.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Link in the terms sentence that opens the terms screen with from set to "1"; the getActivity
     * check skips the click when the fragment is detached.
     */
    private class CustomClickableSpan extends ClickableSpan {
        public void onClick(View textView) {
            if (getActivity() != null) {
                startActivity(new Intent(getActivity(), TermsAndConditionActivity.class)
                        .putExtra("from", "1"));
            }
        }
    }

    /**
     * Second link in the same sentence; it opens the about screen with from set to "2", under the
     * same detached-fragment check.
     */
    private class CustomClickableSpan2 extends ClickableSpan {
        public void onClick(View textView) {
            if (getActivity() != null) {
                startActivity(new Intent(getActivity(), AboutActivity.class)
                        .putExtra("from", "2"));
            }
        }
    }
}
