/*
 * Verifies a one-time code during sign-up or password reset, then registers the user, loads their
 * details and moves on to the next screen. The expected code comes either from Firebase phone
 * auth, when CountryCounter.isOtpFromFirebase says so, or from the app's own "OTP" API call, whose
 * result is kept in code and compared locally. The SMS User Consent API can read an incoming
 * message, pull out the six-digit code and fill the field. All network results arrive in
 * onFetchComplete, keyed by tag: REGISTER stores the access token and requests USER_DETAILS, which
 * creates the login session and opens either the document screen or the home screen. A
 * VERIFIER_TYPE of "2" sends a verified user to ResetPasswordActivity instead of registering.
 */
package com.drarovel.all_in_one.multiService.ui.otpScreen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.MenaMeUtill;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelOTPVerifier;
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.docpackage.DocumentActivity;
import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginActivity;
import com.drarovel.all_in_one.multiService.ui.resetPassword.ResetPasswordActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.otpview.OTPTextView;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import com.google.android.gms.common.internal.Preconditions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import unnamed.CountryCounter;

/**
 * Implements APIFETCHER so ApiManagerNew reports progress, results and zero-result errors back to
 * this screen; onCreate must run initialization before getIntentMethod, because getIntentMethod
 * may start a Firebase send that needs mAuth, mCallBack and progressDialog.
 */
public class OtpScreenActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    @BindView(R.id.back)
    LinearLayout back;

    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;

    @BindView(R.id.tv_resend_code)
    Button tvResendCode;

    @BindView(R.id.edit_verify_otp)
    OTPTextView edit_verify_otp;

    /**
     * Registration fields taken from the "REGISTER_REQUEST" extra and posted unchanged to
     * api/user/normal-reg; if the extra is absent the cast yields null and this map becomes null.
     */
    HashMap<String, String> data = new HashMap<>();
    /**
     * Replaced only when "IMAGE_REQUEST" is present, so it stays an empty map otherwise; it is
     * uploaded only when user images are enabled in the app config.
     */
    HashMap<String, File> images = new HashMap<>();
    LoadingDialog progressDialog;
    GsonBuilder gsonBuilder;
    /**
     * Set to the current instance in initialization, giving other code a static handle to this
     * screen.
     */
    public static Activity activity;
    private static final int SMS_CONSENT_REQUEST = 2;
    /**
     * Registered in initialization and unregistered in onDestroy; on a retrieved-SMS broadcast
     * with SUCCESS status it launches the consent dialog, and every other status is ignored.
     */
    private final BroadcastReceiver smsVerificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                // The extras of this broadcast are read without a null check, and the status is
                // cast directly from them.
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get consent intent
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        // If no activity can show the consent dialog, the exception is swallowed
                        // and the user must type the code by hand.
                        try {
                            // Start activity to show consent dialog to user
                            someActivityResultLauncher.launch(consentIntent, null);
                        } catch (ActivityNotFoundException e) {
                        }
                        break;
                }
            }
        }
    };

    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires; each result is routed through the static onConsentResult
     * bridge.
     */
    ActivityResultLauncher someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onConsentResult(this, result));

    /**
     * Returns the first run of exactly six digits that stands alone as a word, or "" when there is
     * none. For example, "Your code is 482913." yields "482913", while "1234567" yields "" because
     * no word boundary follows any six of its digits. A null message makes matcher throw, which
     * onConsentResult catches.
     */
    private String parseOneTimeCode(String message) {
        // regex pattern to search OTP
        Pattern pattern = Pattern.compile("\\b(\\d{6})\\b");
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    ApiManagerNew apiManager;
    SessionManager sessionManager;
    /**
     * Boxed so it stays null until getIntentMethod reads "AUTOFILL"; the later null check covers a
     * failed read.
     */
    Boolean autoFill;
    /**
     * Read from the "VERIFIER_MODDE" extra, defaulting to 1.
     */
    int VERIFIER_MMODE;
    /**
     * VERIFIER_TYPE "2" selects the reset-password route; verifyData is the phone or email being
     * verified; code is the expected OTP in non-Firebase mode, coming from the "CODE" extra or the
     * OTP response, and in Firebase mode it is later set from the credential's SMS code.
     */
    String VERIFIER_TYPE, verifyData, code;

    //OTP
    private static final int FIREBASE_OTP_REQUEST_CODE = 1000;
    private final String TAG = "OTPVerifierActivity";

    private FirebaseAuth mAuth;
    /**
     * First taken from the "verificationId" extra, then replaced whenever Firebase calls
     * onCodeSent; verifyCode needs it to build a credential.
     */
    private String verificationId;
    /**
     * Assigned in the instance initializer at the end of the class, which runs during
     * construction, so it is set before onCreate.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBack;
    /**
     * Stays null until onCodeSent supplies a token; while null, a resend falls back to a fresh
     * send.
     */
    private PhoneAuthProvider.ForceResendingToken forceResendingToken;


    @OnClick
    public void backPressed() {
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        // Reapplies the stored language before the layout is inflated.
        sessionManager.setLanguage(sessionManager.getLanguage());
        setContentView(R.layout.activity_otp_screen);
        ButterKnife.bind(this);
        // Focuses the first box of the OTP view so typing can start at once.
        View firstOtpField = edit_verify_otp.otpChildEditText;
        if (firstOtpField != null) {
            firstOtpField.requestFocus();
        }
        initialization();
        getIntentMethod();

        // The system back action simply finishes this screen, the same as the back control.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    /**
     * Hides the keyboard if a view has focus and, once the session is logged in, also closes
     * NewLoginActivity so going back does not return to login; any error there is only printed
     * before this screen finishes.
     */
    private void finilalizeActivity() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        try {
            if (sessionManager.isLoggedIn()) {
                BaseActivity.finishActivityByName(NewLoginActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Static bridge used by the launcher lambda to reach the instance method.
     */
    public static void onConsentResult(OtpScreenActivity activity, ActivityResult result) {
        activity.onConsentResult(result);
    }

    private void onConsentResult(ActivityResult result) {
        // Only RESULT_OK is handled; if the user declines consent, the field is left untouched.
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                // Get SMS message content
                Intent data = result.getData();
                if (data != null && data.getExtras() != null) {
                    String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    String oneTimeCode = parseOneTimeCode(message);
                    Log.i("oneTimeCode", oneTimeCode);
                    edit_verify_otp.setOTP(oneTimeCode);
                    // Waits 50 ms after filling the field, then follows the same checks as
                    // onClickCheckOtp, except that the six-character length check is skipped. The
                    // Handler is created on the main thread, so the runnable runs there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (CountryCounter.isOtpFromFirebase(sessionManager)) {
                                verifyCode(edit_verify_otp.getOtp().toString());
                            } else {
                                if (edit_verify_otp.getOtp().toString().equals(code)) {
                                    if (VERIFIER_TYPE.equals("2")) {
                                        startActivity(new Intent(OtpScreenActivity.this, ResetPasswordActivity.class)
                                                .putExtra("VERIFIER_DATA", verifyData));
                                    } else {
                                        callRegisterApi();
                                    }
                                } else {
                                    Toast.makeText(OtpScreenActivity.this, R.string.valid_otp, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }, 50);
                }
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Creates the loading dialog and API manager, creates FirebaseAuth only in Firebase mode
     * (mAuth stays null otherwise), starts SMS consent listening and registers the SMS receiver.
     */
    private void initialization() {
        activity = this;
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        apiManager = new ApiManagerNew(this, this);
        if (CountryCounter.isOtpFromFirebase(sessionManager)) {
            mAuth = FirebaseAuth.getInstance();
        }
        tvResendCode.setVisibility(View.VISIBLE);

        // A null sender means a message from any number can trigger the consent dialog; the
        // success and failure listeners lead to empty handlers.
        Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);
        task.addOnSuccessListener(OtpScreenActivity::onConsentStarted);
        task.addOnFailureListener(OtpScreenActivity::onConsentStartFailed);

        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // The receiver requires SmsRetriever.SEND_PERMISSION from the sender; from API 34 an
        // exported flag must be given explicitly, and from API 26 the handler overload runs
        // onReceive on the main looper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(smsVerificationReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, new Handler(Looper.getMainLooper()), Context.RECEIVER_EXPORTED);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(smsVerificationReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, new Handler(Looper.getMainLooper()));
        } else {
            registerReceiver(smsVerificationReceiver, intentFilter);
        }
    }


    /**
     * Static setters and invokers used by the Firebase callbacks and other static bridges to reach
     * the private state of a given instance.
     */
    public static void setForceResendingToken(OtpScreenActivity activity, PhoneAuthProvider.ForceResendingToken token) {
        activity.forceResendingToken = token;
    }
    public static void setVerificationId(OtpScreenActivity activity, String str) {
        activity.verificationId = str;
    }


    public static void invokeRegisterApi(OtpScreenActivity mainActivity) {
        mainActivity.callRegisterApi();
    }
    public static void invokeVerifyCode(OtpScreenActivity activity, String str) {
        activity.verifyCode(str);
    }

    /**
     * Reads the request extras; the casts and reads that might fail are wrapped so a missing or
     * mistyped extra leaves the field at its default.
     */
    private void getIntentMethod() {
        try {
            data = (HashMap<String, String>) getIntent().getSerializableExtra("REGISTER_REQUEST");
        } catch (Exception e) {
        }
        VERIFIER_TYPE = getIntent().getStringExtra("VERIFIER_TYPE");
        VERIFIER_MMODE = getIntent().getIntExtra("VERIFIER_MODDE", 1);
        try {
            verificationId = getIntent().getStringExtra("verificationId");
        } catch (Exception e) {
        }
        // Only a non-empty "CODE" replaces code, so code stays null when none was supplied.
        if (getIntent().getStringExtra("CODE") != null && !getIntent().getStringExtra("CODE").equals("")) {
            code = getIntent().getStringExtra("CODE");
        }
        try {
            autoFill = getIntent().getBooleanExtra("AUTOFILL", false);
        } catch (Exception e) {
        }
        // Prefills the field with the supplied code when "AUTOFILL" is true; no verification
        // starts from this.
        if (autoFill != null && autoFill) {
            edit_verify_otp.setOTP(code);
        }
        verifyData = (getIntent().getStringExtra("VERIFY_DATA"));
        tvPhoneNumber.setText(getIntent().getStringExtra("VERIFY_DATA"));
        try {
            if (getIntent().getSerializableExtra("IMAGE_REQUEST") != null) {
                images = (HashMap<String, File>) getIntent().getSerializableExtra("IMAGE_REQUEST");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For the fixed number, or for a prefix whose stored DEFAULT_OTP flag is set, no code is
        // sent and makeDelay registers directly. In every other case Firebase sends a code, or in
        // API mode the current time is recorded so the five-minute resend wait counts from now.
        if (verifyData.equals("+962790000000")) {
            makeDelay();
        } else if (verifyData.startsWith("+96279") && new SessionManager(this).getDefaultOTP("DEFAULT_OTP1")) {
            makeDelay();
        } else if (verifyData.startsWith("+96277") && new SessionManager(this).getDefaultOTP("DEFAULT_OTP2")) {
            makeDelay();
        } else if (verifyData.startsWith("+96278") && new SessionManager(this).getDefaultOTP("DEFAULT_OTP3")) {
            makeDelay();
        } else {
            if (CountryCounter.isOtpFromFirebase(sessionManager)) {
                sendVerificationCode(tvPhoneNumber.getText().toString());
            } else {
                sessionManager.setLastAccessOTP(MenaMeUtill.getCurrentDate());
            }
        }
    }

    /**
     * After 3000 ms fills the field with MenaMeUtill.getRandomString() and calls callRegisterApi
     * without comparing anything against code.
     */
    public void makeDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                edit_verify_otp.setOTP(MenaMeUtill.getRandomString());
                callRegisterApi();
            }
        }, 3000);
    }

    @Override
    public void onAPIRunningState(int percentage, String apiName) {
        try {
            if (percentage == 0) {
                progressDialog.showLoading();
            } else {
                if (progressDialog.isVisible()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches results by tag. "OTP" stores the new expected code, "REGISTER" stores the token
     * and requests user details, and "USER_DETAILS" builds the session and leaves the screen.
     */
    @Override
    public void onFetchComplete(Object response, String tag) {
        try {
            switch (tag) {
                case "OTP":
                    try {
                        Gson gson = SingletonGson.getInstance();
                        // The response is turned into a string with "" + before parsing, so any
                        // object type is accepted.
                        ModelOTPVerifier modelOTPVerifier = gson.fromJson("" + response, ModelOTPVerifier.class);
                        Toast.makeText(this, "" + modelOTPVerifier.getMessage(), Toast.LENGTH_SHORT).show();
                        // A newly received code overwrites the previous one, so an older code no
                        // longer matches in onClickCheckOtp.
                        code = modelOTPVerifier.getData().getOtp();
                        if (modelOTPVerifier.getData().isAuto_fill()) {
                            edit_verify_otp.setOTP(code);
                        }
                        // Restarts the resend wait from the moment the server answered.
                        sessionManager.setLastAccessOTP(MenaMeUtill.getCurrentDate());
                    } catch (Exception e) {
                        DrarovelLog.logE(TAG, "Exception caught while parsing " + e.getMessage());
                    }
                    break;
                case "REGISTER":
                    Gson gson = SingletonGson.getInstance();
                    ModelSignupLogin modelSignupLogin = gson.fromJson("" + response, ModelSignupLogin.class);
                    // The access token is saved before the details request is sent with the same
                    // sessionManager.
                    sessionManager.setAccessToken("" + modelSignupLogin.getData().getAccess_token());
                    Toast.makeText(this, "" + modelSignupLogin.getMessage(), Toast.LENGTH_SHORT).show();
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("player_id", "" + AppUtils.getOnesignalToken());
                    hashMap.put("firebase_id", "" + AppUtils.getFireBaseToken(this));
                    hashMap.put("apk_version", "5.23.11");
                    hashMap.put("device", "1");
                    hashMap.put("operating_system", "" + Build.VERSION.SDK_INT);
                    hashMap.put("manufacture", "" + Build.MANUFACTURER);
                    hashMap.put("model", "" + Build.MODEL);
                    hashMap.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    hashMap.put("package_name", "com.example.user");
                    // Its answer returns to this method under the "USER_DETAILS" tag.
                    apiManager._post("USER_DETAILS", "api/user/details", hashMap, sessionManager);
                    break;
                case "USER_DETAILS":
                    Gson gson1 = SingletonGson.getInstance();
                    ModelUserDetails modelUserDetails = gson1.fromJson("" + response, ModelUserDetails.class);
                    sessionManager.createLoginSession("" + modelUserDetails.getData().getId(), modelUserDetails.getData().getFirst_name(),
                            modelUserDetails.getData().getLast_name(), modelUserDetails.getData().getEmail(), modelUserDetails.getData().getPassword(),
                            modelUserDetails.getData().getUserPhone(), "" + modelUserDetails.getData().getPhone_code(), "" + modelUserDetails.getData().getUserProfileImage(),
                            "" + modelUserDetails.getData().getUser_gender(), "" + modelUserDetails.getData().getSmoker_type(), "" + modelUserDetails.getData().getAllow_other_smoker(),
                            "" + modelUserDetails.getData().getUserSignupType(), "", modelUserDetails.getData().getIsoCode(),
                            modelUserDetails.getData().isMultiple_rides(), modelUserDetails.getData().getPoints(), modelUserDetails.getData().getNotify_area_id() + "");
                    try {
                        // A missing or non-numeric country id is ignored and leaves the stored
                        // value unchanged.
                        sessionManager.setcountryid(Integer.parseInt(modelUserDetails.getData().getCountry_id()));
                    } catch (Exception e) {
                    }
                    // When the config requires user documents, the user goes to DocumentActivity
                    // without makUserLoggedIn being called; otherwise the session is marked logged
                    // in and the home screen opens in a cleared task.
                    if (sessionManager.getAppConfig().getData().getGeneral_config().isUser_document()) {
                        startActivity(new Intent(this, DocumentActivity.class));
                    } else {
                        sessionManager.makUserLoggedIn();
                        try {
                            startActivity(new Intent(this, MultiHomeScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }catch (Exception ex){
                            Toast.makeText(this, ""+ex.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs after both branches and finishes this screen.
                    finilalizeActivity();
                    break;
            }
        } catch (Exception e) {
            // A parse failure in REGISTER or USER_DETAILS is only printed, and the screen stays
            // open.
            e.printStackTrace();
        }
    }

    @OnClick
    public void onChangeVerifyData() {
        finish();
    }

    /**
     * In Firebase mode this resends through Firebase with no wait. In API mode a new request is
     * refused within five minutes of the last one; for example, a last send 3 minutes ago gives
     * diffInMinutes 3 and a message to wait 2 more. Because convert truncates, 4 min 59 s counts
     * as 4 minutes. Once five minutes have passed, the stored time is cleared and the request is
     * sent.
     */
    @OnClick
    public void onResendOtp() {

        if (CountryCounter.isOtpFromFirebase(sessionManager)) {
            reSendVerificationCode(verifyData);
        } else {

            if (!sessionManager.getLastAccessOTP().isEmpty()) {
                Date date = MenaMeUtill.getDateFromString(sessionManager.getLastAccessOTP());
                Calendar now = Calendar.getInstance();

                Date date2 = now.getTime();

                // Find out how far apart they are
                long diffInMills = date2.getTime() - date.getTime();
                long diffInMinutes = TimeUnit.MINUTES.convert(diffInMills, TimeUnit.MILLISECONDS);
                if (diffInMinutes < 5) {
                    Toast.makeText(this, String.format(Locale.ENGLISH, getString(R.string.please_wait_and_try_again_after_5_minutes), (5 - diffInMinutes)), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    sessionManager.setLastAccessOTP("");
                }
            }
            checkOtpApiEmailOrPhone();
        }
    }

    private void checkOtpApiEmailOrPhone() {
        // The email OTP takes priority when both are enabled; if neither is enabled, no request is
        // made and nothing is shown.
        if (sessionManager.getAppConfig().getData().getRegister().isUser_email_otp()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "1");
            hashMap.put("for", "EMAIL");
            hashMap.put("user_name", verifyData);
            try {
                apiManager._post_with_secreteonly("OTP", "api/user/otp", hashMap, sessionManager);
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
            }
        } else if (sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "1");
            hashMap.put("for", "PHONE");
            hashMap.put("user_name", verifyData);
            try {
                apiManager._post_with_secreteonly("OTP", "api/user/otp", hashMap, sessionManager);
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
            }
        }
    }

    @Override
    public void onFetchResultZero(String response, String tag) {
        progressDialog.dismiss();
        Toast.makeText(this, "" + response, Toast.LENGTH_SHORT).show();
    }

    @OnClick
    public void onClickCheckOtp() {
        // Rejects a blank entry or one shorter than 6 characters; for example, "12345" is refused,
        // while longer text goes on to the comparison.
        if (edit_verify_otp.getOtp().toString().trim().isEmpty() || edit_verify_otp.getOtp().toString().length() < 6) {
            Toast.makeText(this, R.string.enter_correct_otp, Toast.LENGTH_SHORT).show();
        } else {
            if (CountryCounter.isOtpFromFirebase(sessionManager)) {
                verifyCode(edit_verify_otp.getOtp().toString());
            } else {
                // Plain string equality with code; if no code was ever received, code is null and
                // the comparison fails, showing the invalid-OTP message.
                if (edit_verify_otp.getOtp().toString().equals(code)) {
                    if (VERIFIER_TYPE.equals("2")) {
                        startActivity(new Intent(this, ResetPasswordActivity.class)
                                .putExtra("VERIFIER_DATA", verifyData));
                    } else {
                        callRegisterApi();
                    }
                } else {
                    Toast.makeText(this, R.string.valid_otp, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Unregisters the receiver registered in initialization; the two calls must stay paired.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(smsVerificationReceiver);
    }

    /**
     * Uses a multipart post with images when user images are enabled and a plain post otherwise;
     * both report back under the "REGISTER" tag, and a failure to start the call is only printed.
     */
    private void callRegisterApi() {
        if (sessionManager.getAppConfig().getData().getRegister().isUserImage_enable()) {
            try {
                apiManager._post_image_with_secreteonly("REGISTER", "api/user/normal-reg", data, images);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                apiManager._post_with_secreteonly("REGISTER", "api/user/normal-reg", data, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onConsentStarted(Void result) {
        handleConsentStarted(result);
    }

    private static void handleConsentStarted(Void result) {
    }
    public static void onConsentStartFailed(Exception exc) {
        handleConsentStartFailure(exc);
    }

    private static void handleConsentStartFailure(Exception exc) {
    }
    /**
     * Shows the dialog, which the Firebase callbacks later dismiss. When a resend token exists, it
     * is passed so Firebase sends a new SMS for the same number; otherwise the number currently
     * shown on screen gets a fresh send.
     */
    private void reSendVerificationCode(String phoneNumber) {
        progressDialog.showLoading();
        if (forceResendingToken != null) {
            FirebaseAuth firebaseAuth = mAuth;
            Preconditions.checkNotNull(firebaseAuth);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // A timeout of 0 seconds is passed to setTimeout; the range check that follows tests a
            // value computed from the constant 0.
            Long timeout = 0L;
            long toSeconds = timeUnit.toSeconds(0);
            PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = mCallBack;
            PhoneAuthProvider.ForceResendingToken token = forceResendingToken;
            Preconditions.checkNotNull(callbacks, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
            if (toSeconds >= 0 && toSeconds <= 120) {
                Preconditions.checkNotEmpty(phoneNumber, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
                PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(firebaseAuth).setPhoneNumber(phoneNumber).setTimeout(timeout, TimeUnit.SECONDS).setActivity(this).setCallbacks(callbacks).setForceResendingToken(token).build());
            } else {
                throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
            }

        } else {
            sendVerificationCode(tvPhoneNumber.getText().toString());
        }
    }
    /**
     * Starts a Firebase phone verification with no resend token, and results arrive in mCallBack.
     * mAuth exists only in Firebase mode, so checkNotNull throws NullPointerException if this runs
     * in API mode.
     */
    private void sendVerificationCode(String phoneNumber) {
        progressDialog.showLoading();
        FirebaseAuth firebaseAuth = mAuth;
        Preconditions.checkNotNull(firebaseAuth);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Long timeout = 0L;
        long toSeconds = timeUnit.toSeconds(0);
        PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = mCallBack;
        Preconditions.checkNotNull(callbacks, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
        if (toSeconds >= 0 && toSeconds <= 120) {
            Preconditions.checkNotEmpty(phoneNumber, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
            PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(firebaseAuth).setPhoneNumber(phoneNumber).setTimeout(timeout, TimeUnit.SECONDS).setActivity(this).setCallbacks(callbacks).setForceResendingToken(null).build());
        } else {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        }
    }
    /**
     * Signs in with the credential, and completion is routed through the static onSignInComplete
     * bridge.
     */
    private void signInWithCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(task -> onSignInComplete(this, credential, task));
    }
    public static void onSignInComplete(OtpScreenActivity activity, PhoneAuthCredential credential, Task task) {
        activity.onCredentialSignInComplete(credential, task);
    }
    /**
     * On success, the SMS code is stored in code and the flow follows the same route as a manual
     * match: reset password for type "2", registration otherwise. On failure, the task's exception
     * message is shown.
     */
    private void onCredentialSignInComplete(PhoneAuthCredential credential, Task task) {
        if (task.isSuccessful()) {
            progressDialog.dismiss();
            code = credential.getSmsCode();
            if (VERIFIER_TYPE.equals("2")) {
                startActivity(new Intent(this, ResetPasswordActivity.class)
                        .putExtra("VERIFIER_DATA", verifyData));
            } else {
                callRegisterApi();
            }
        } else {
            progressDialog.dismiss();
            Toast.makeText(this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Shows the dialog and builds a credential from verificationId and the entered code; if
     * building it throws, the dialog is dismissed and the error is only printed.
     */
    private void verifyCode(String code) {
        progressDialog.showLoading();
        try {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            signInWithCredential(credential);
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
    {
        // Instance initializer, run during construction, so the callbacks exist before any send in
        // getIntentMethod.
        mCallBack = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                progressDialog.dismiss();
                if (credential.getSmsCode() != null) {
                    // Goes through verifyCode rather than signing in with the given credential
                    // directly, so a verificationId must already be set.
                    verifyCode(credential.getSmsCode());
                }
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                progressDialog.dismiss();
                Toast.makeText(OtpScreenActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                progressDialog.dismiss();
                setVerificationId(OtpScreenActivity.this, s);
                setForceResendingToken(OtpScreenActivity.this, forceResendingToken);
                tvResendCode.setVisibility(View.VISIBLE);
            }
        };
    }

}
