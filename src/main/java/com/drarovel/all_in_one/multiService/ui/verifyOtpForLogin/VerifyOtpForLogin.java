/*
 * Runs the phone-number login screen: it takes the number and a server-issued code from the
 * launching intent, then either starts Firebase phone verification or relies on the server code,
 * depending on CountryCounter.isOtpFromFirebase. A code can be typed, delivered by the SMS User
 * Consent flow (receiver, then consent prompt, then six-digit parse), or auto-retrieved by
 * Firebase, and every accepted path ends in makeLogin. The login response comes back through
 * onFetchComplete as LOGIN_WITH_OTP, which fetches USER_DETAILS, fills the session and opens the
 * home screen. verificationId and forceToken are set only by the Firebase callbacks.
 */
package com.drarovel.all_in_one.multiService.ui.verifyOtpForLogin;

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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.MenaMeUtill;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelOTPVerifier;
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.otpview.OTPTextView;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.LoadingDialog;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import com.google.android.gms.common.internal.Preconditions;
import unnamed.CountryCounter;

public class VerifyOtpForLogin extends BaseActivity implements ApiManagerNew.APIFETCHER {

    /**
     * Assigned by ButterKnife.bind in onCreate through the generated binding, so it is null before
     * that call.
     */
    @BindView(R.id.edt_reg_otp)
    OTPTextView edt_reg_otp;

    @BindView(R.id.btn_otp_screen)
    Button btn_otp_screen;
    @BindView(R.id.buttonResendOtp)
    Button buttonResendOtp;
    @BindView(R.id.txt_otp_number_phone)
    TextView txt_otp_number_phone;

    /**
     * Server-issued code, first read from the "otp" intent extra and replaced by a successful
     * "OTP" response after a resend; it stays null if the extra was absent, so comparisons against
     * it then fail.
     */
    String otp = "";
    String phone = "";
    SessionManager sessionManager;
    /**
     * Trimmed text of the OTP field, captured on each press of the confirm button.
     */
    String input_OTP = "";
    private FirebaseAuth mAuth;
    /**
     * Set by onCodeSent; while non-null, a resend passes it to Firebase instead of starting a
     * fresh verification.
     */
    private PhoneAuthProvider.ForceResendingToken forceToken;
    ApiManagerNew apiManagerNew;

    private static final int FIREBASE_OTP_REQUEST_CODE = 1000;

    /**
     * Receives the result of the consent prompt launched by smsVerificationReceiver; only
     * RESULT_OK with extras is acted on, and a cancelled prompt does nothing.
     */
    ActivityResultLauncher someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

        try {
            ActivityResult resultt = result;
            if (resultt.getResultCode() == Activity.RESULT_OK) {
                // Handle the Intent
                Intent data = resultt.getData();
                if(data!=null) {
                    if (data.getExtras() != null) {
                        // For example, the message "Code 123456 for login" gives "123456"; a null
                        // message makes the matcher throw, and the outer catch turns that into a
                        // toast.
                        String oneTimeCode = parseOneTimeCode(data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE));
                        edt_reg_otp.setOTP(oneTimeCode);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The Firebase path reads the code back from the field, while the
                                // server path compares the parsed value directly.
                                if (CountryCounter.isOtpFromFirebase(sessionManager)) {
                                    verifyCode(edt_reg_otp.getOtp().toString());
                                } else {
                                    // Comparing oneTimeCode against otp stays false when otp is
                                    // null, because equals(null) returns false.
                                    if (oneTimeCode.equals(otp)){
                                        makeLogin();
                                    }else {
                                        Toast.makeText(VerifyOtpForLogin.this, R.string.valid_otp, Toast.LENGTH_SHORT).show();
                                    }

                                }
                            }
                        }, 50);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in handling the result, including a null message, is reported as a long
            // toast.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    });

    /**
     * Returns the first run of exactly six digits that stands alone between word boundaries.
     * "123456." gives "123456", while "1234567" gives "" because no six-digit run there has a
     * boundary on both sides.
     */
    private String parseOneTimeCode(String message) {
        Pattern pattern = Pattern.compile("\\b(\\d{6})\\b");
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return ""; // Return an empty string if no match is found
        }
    }

    /**
     * Listens for SMS_RETRIEVED_ACTION and, on a SUCCESS status, launches the consent intent
     * carried in the extras so that the user is asked to share the message. Other status codes are
     * ignored, and a missing consent activity is silently dropped.
     */
    private final BroadcastReceiver smsVerificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle extras;
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(action)) {
                 extras = intent.getExtras();
                // Assumes the broadcast carries extras and a status; if either is missing, the
                // receiver throws.
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                if (smsRetrieverStatus.getStatusCode() == CommonStatusCodes.SUCCESS) {
                    Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    try {
                        someActivityResultLauncher.launch(consentIntent, null);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            }
        }
    };


    /**
     * Order matters here: views are bound before edt_reg_otp is touched, and the extras and
     * progressDialog are set before the branch chain, which may show the dialog or schedule a
     * login.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp_for_login);
        ButterKnife.bind(this);
        // Focus the OTP input field when it is available
        View otpInput = edt_reg_otp.otpChildEditText;
        if (otpInput != null) {
            otpInput.requestFocus();
        }
        mAuth = FirebaseAuth.getInstance();
        SmsRetrieverClient client = SmsRetriever.getClient(this);

        // A null sender means an SMS from any sender can trigger the consent broadcast; the
        // success and failure of starting this request are ignored.
        Task<Void> client1 = client.startSmsUserConsent(null);

        // The outcome of starting the consent flow is not used
        client1.addOnSuccessListener(unused -> {
        });
        client1.addOnFailureListener(e -> {
        });


// Register the new receiver
        IntentFilter optVeriFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // API 34 and above must state the export flag explicitly. On those levels and on API 26
        // and above, only broadcasters holding SmsRetriever.SEND_PERMISSION reach the receiver,
        // and it runs on the main looper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(smsVerificationReceiver, optVeriFilter, SmsRetriever.SEND_PERMISSION, new Handler(Looper.getMainLooper()), Context.RECEIVER_EXPORTED);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.registerReceiver(smsVerificationReceiver, optVeriFilter, SmsRetriever.SEND_PERMISSION,
                    new Handler(Looper.getMainLooper()));
        } else {
            this.registerReceiver(smsVerificationReceiver, optVeriFilter);
        }

        // If the "Phone" extra is missing, phone is null and the startsWith check below throws.
        Intent intent = getIntent();

        otp = intent.getStringExtra("otp");
        phone = intent.getStringExtra("Phone");
        sessionManager = new SessionManager(VerifyOtpForLogin.this);

        apiManagerNew = new ApiManagerNew(this, this);
        progressDialog = new LoadingDialog((this));
        progressDialog.setMessage(getResources().getString(R.string.loading));

        txt_otp_number_phone.setText("" + phone);
        // The first matching branch wins. The listed prefixes, when their DEFAULT_OTP flag is set,
        // skip sending a code and log in through makeDelay; the Firebase setting sends a code;
        // otherwise the current date is recorded and the server code is awaited.
        if (phone.startsWith("+962790000000")) {
            makeDelay();
        } else if (phone.startsWith("+96279") && new SessionManager(this).getDefaultOTP("DEFAULT_OTP1")) {
            makeDelay();
        } else if (phone.startsWith("+96277") && new SessionManager(this).getDefaultOTP("DEFAULT_OTP2")) {
            makeDelay();
        } else if (phone.startsWith("+96278") && new SessionManager(this).getDefaultOTP("DEFAULT_OTP3")) {
            makeDelay();
        } else if (CountryCounter.isOtpFromFirebase(sessionManager)) {
            sendVerificationCode(phone);
        } else {
            sessionManager.setLastAccessOTP(MenaMeUtill.getCurrentDate());
        }
        findViewById(R.id.back).setOnClickListener(this::back);
        btn_otp_screen.setOnClickListener(v -> onBtnOtpScreenClicked());
        buttonResendOtp.setOnClickListener(v -> onViewClicked());
    }


    /**
     * After 3000 ms, fills the field with MenaMeUtill.getRandomString() and calls makeLogin, so
     * that string is what login_otp carries.
     */
    public void makeDelay() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                edt_reg_otp.setOTP(MenaMeUtill.getRandomString());
                makeLogin();

            }
        }, 3000);

    }

    /**
     * Pairs with the registerReceiver call in onCreate; the receiver is registered exactly once
     * per instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(smsVerificationReceiver);
    }

    /**
     * State 0 shows the loading dialog and state 2 hides it; any other value leaves the dialog as
     * it is.
     */
    @Override
    public void onAPIRunningState(int position, String key) {
        if (position == 0) {
            progressDialog.show();
        }
        if (position == 2) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds the credential from the verificationId saved by onCodeSent. If no code has been sent
     * yet, verificationId is null, and the resulting exception dismisses the dialog and shows its
     * message.
     */
    private void verifyCode(String code) {

        progressDialog.show();
        try {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            signInWithCredential(credential);
        } catch (Exception e) {
            progressDialog.dismiss();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * The completion listener always dismisses the dialog opened by verifyCode; success continues
     * to the server login, and failure shows Firebase's message.
     */
    private void signInWithCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(task -> {
                    progressDialog.dismiss();
                    if (task.isSuccessful()) {
                        makeLogin();
                    } else {
                        Toast.makeText(VerifyOtpForLogin.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                    }
                });

    }

    /**
     * Initializes Firebase and installs the Play Integrity App Check provider before requesting a
     * code. It disables both buttons, and one of the mCallBack callbacks enables them again. No
     * resend token is passed, so Firebase starts a new verification.
     */
    private void sendVerificationCode(String number) {
        FirebaseApp.initializeApp(this);

        FirebaseAppCheck.getInstance().installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance());


        progressDialog.show();
        buttonResendOtp.setEnabled(false);
        btn_otp_screen.setEnabled(false);

        FirebaseAuth mAuth = this.mAuth;
        Preconditions.checkNotNull(mAuth);
        Long timeout = Long.valueOf(0L);
        TimeUnit unit = TimeUnit.SECONDS;
        long timeout1 = timeout.longValue();

        // Converting between the same unit returns the value unchanged, so the timeout stays 0
        // seconds.
        timeout1 = unit.convert(timeout1, unit);
        Long timeout2 = timeout1;
        PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = mCallBack;
        Activity activity = this;
        PhoneAuthProvider.ForceResendingToken forceResendingToken = null;
        Preconditions.checkNotNull(callbacks,
                "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
        // The auto-retrieval timeout must lie in 0 to 120 seconds; here it is 0.
        if (timeout2.longValue() < 0 || timeout2.longValue() > 120L) {
            throw new IllegalArgumentException(
                    "We only support 0-120 seconds for sms-auto-retrieval timeout");
        }
        Preconditions.checkNotEmpty(number, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");

        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(mAuth).setPhoneNumber(number).setTimeout(timeout2, TimeUnit.SECONDS)
                .setActivity(activity).setCallbacks(callbacks).setForceResendingToken(forceResendingToken).build());
    }

    /**
     * Repeats the send with the stored forceToken so that Firebase resends to the same number.
     * Until onCodeSent has supplied a token, it falls back to a fresh send.
     */
    private void reRendVerificationCode(String number) {
        progressDialog.show();
        buttonResendOtp.setEnabled(false);
        btn_otp_screen.setEnabled(false);
        if (forceToken != null) {
            FirebaseAuth mAuth = this.mAuth;
            Preconditions.checkNotNull(mAuth);
            Long timeout = Long.valueOf(0L);
            TimeUnit unit = TimeUnit.SECONDS;
            long timeout1 = timeout.longValue();

            timeout1 = unit.convert(timeout1, unit);
            Long timeout2 = timeout1;
            PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = mCallBack;
            Activity activity = this;
            PhoneAuthProvider.ForceResendingToken forceResendingToken = forceToken;
            Preconditions.checkNotNull(callbacks,
                    "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
                if (timeout2.longValue() < 0 || timeout2.longValue() > 120L) {
                throw new IllegalArgumentException(
                        "We only support 0-120 seconds for sms-auto-retrieval timeout");
            }
            Preconditions.checkNotEmpty(number, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");

            PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(mAuth).setPhoneNumber(number).setTimeout(timeout2, TimeUnit.SECONDS)
                .setActivity(activity).setCallbacks(callbacks).setForceResendingToken(forceResendingToken).build());
        } else {
            // The fallback sends to the phone field, not to the number parameter; the only caller
            // passes phone, so the two match.
            sendVerificationCode(phone);
        }

    }


    /**
     * Written by onCodeSent and read by verifyCode(String); it is null until the first code is
     * sent.
     */
    private String verificationId;
    /**
     * Shared by the fresh-send path and the resend path, so every outcome of either restores the
     * buttons and the dialog in the same way.
     */
    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBack = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        // Saves the verification id and resend token, enables both buttons and reveals the resend
        // button.
        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken token) {
            progressDialog.dismiss();
            buttonResendOtp.setVisibility(View.VISIBLE);
            buttonResendOtp.setEnabled(true);
            btn_otp_screen.setEnabled(true);
            verificationId = s;
            forceToken = token;
        }

        // When the credential carries an SMS code, the code is shown in the field and checked
        // through verifyCode(String); instant verification has no code, so the credential signs in
        // directly.
        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredentials) {
            progressDialog.dismiss();
            buttonResendOtp.setEnabled(true);
            btn_otp_screen.setEnabled(true);
            String code = phoneAuthCredentials.getSmsCode();
            if (code != null) {
                edt_reg_otp.setOTP(code);
                verifyCode(code);
            } else {
                verifyCode(phoneAuthCredentials);
            }
        }

        // Logs the failure, enables both buttons again so the user can retry, and shows Firebase's
        // message.
        @Override
        public void onVerificationFailed(FirebaseException e) {
            Log.w("Error", "onVerificationFailed" + e.getMessage());
            progressDialog.dismiss();
            buttonResendOtp.setEnabled(true);
            btn_otp_screen.setEnabled(true);
            e.printStackTrace();
            Toast.makeText(VerifyOtpForLogin.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * The dialog shown here is dismissed by signInWithCredential's completion listener.
     */
    private void verifyCode(PhoneAuthCredential credentials) {
        progressDialog.show();
        try {
            signInWithCredential(credentials);
        } catch (Exception e) {

            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    private void back(View view) {
        finish();
    }

    LoadingDialog progressDialog;

    /**
     * Dispatches on the key given when the request was posted; an exception in any branch is
     * caught and dropped without a message.
     */
    @Override
    public void onFetchComplete(Object result, String typeOfAPi) {

        try {

            switch (typeOfAPi) {
                case "USER_DETAILS":
                    // Fields are joined with "" before they are stored, so a null value is saved
                    // as the text "null"; for example, a null phone code becomes "null".
                    ModelUserDetails d =  SingletonGson.getInstance().fromJson("" + result, ModelUserDetails.class);

                    sessionManager.createLoginSession(
                            "" + d.getData().getId(),
                            d.getData().getFirst_name(),
                            d.getData().getLast_name(),
                            d.getData().getEmail(),
                            d.getData().getPassword(),
                            d.getData().getUserPhone(),
                            "" + d.getData().getPhone_code(),
                            "" + d.getData().getUserProfileImage(),
                            "" + d.getData().getUser_gender(),
                            "" + d.getData().getSmoker_type(),
                            "" + d.getData().getAllow_other_smoker(),
                            "" + d.getData().getUserSignupType(),
                            "",
                            d.getData().getIsoCode(),
                            d.getData().isMultiple_rides(),
                            d.getData().getPoints(),
                            "" + d.getData().getNotify_area_id()

                    );
                    sessionManager.makUserLoggedIn();
                    try {
                        // A missing or non-numeric country id is ignored, and the session keeps
                        // its earlier country id.
                        sessionManager.setcountryid(Integer.parseInt(d.getData().getCountry_id()));
                    }catch (Exception e){}
                    Intent i = new Intent(this, MultiHomeScreenActivity.class);
                    // These flags clear the task, so going back from the home screen cannot return
                    // to this screen.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    break;

                // A parsed resend response replaces otp for later comparisons; if parsing fails,
                // it is logged and the old code stays.
                case "OTP":
                    try {
                        ModelOTPVerifier modelOTPVerifier = SingletonGson.getInstance().fromJson("" + result, ModelOTPVerifier.class);
                        otp = modelOTPVerifier.getData().getOtp();
                    } catch (Exception e) {
                        DrarovelLog.logE("VerifyOTP", "Exception caught while parsing " + e.getMessage());
                    }
                    break;

                // The login response holds the access token, and getUserDetailFromToken uses it to
                // chain the details request.
                case "LOGIN_WITH_OTP":
                    getUserDetailFromToken("" + result);
                    break;
            }
        } catch (Exception e) {
        }

    }

    /**
     * Shows the server's message whenever a request returns no usable result.
     */
    @Override
    public void onFetchResultZero(String message, String key) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }


    /**
     * Input shorter than six characters is rejected; for example, "12345" shows valid_otp. The
     * branch order follows onCreate, except that the first number must match exactly here rather
     * than as a prefix.
     */
    private void onBtnOtpScreenClicked() {
        input_OTP = edt_reg_otp.getOtp().toString().trim();
        if (input_OTP.isEmpty() || input_OTP.length() < 6) {
            Toast.makeText(this, R.string.valid_otp, Toast.LENGTH_SHORT).show();
            return;
        }


        if (phone.equals("+962790000000")) {
            makeLogin();
        } else if (phone.startsWith("+96279") && new SessionManager(this).getDefaultOTP("DEFAULT_OTP1")) {
            makeLogin();
        } else if (phone.startsWith("+96277") && new SessionManager(this).getDefaultOTP("DEFAULT_OTP2")) {
            makeLogin();
        } else if (phone.startsWith("+96278") && new SessionManager(this).getDefaultOTP("DEFAULT_OTP3")) {
            makeLogin();
        } else if (CountryCounter.isOtpFromFirebase(sessionManager)) {
            // In the Firebase path, the typed code is checked against the verificationId from
            // onCodeSent.
            verifyCode(input_OTP);
        } else {
            if (input_OTP.equals(otp) || input_OTP.equals("YOUR_MASTER_OTP")) {
                makeLogin();
            } else {
                Toast.makeText(this, R.string.valid_otp, Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Posts whatever the OTP field holds at this moment, together with the phone and device
     * details; the reply returns to onFetchComplete under "LOGIN_WITH_OTP", which must match the
     * key given here.
     */
    private void makeLogin() {
        HashMap<String, String> map = new HashMap<>();
        map.put("player_id", "");
        map.put("firebase_id", "" + AppUtils.getFireBaseToken(this));
        map.put("login_otp",  "" + edt_reg_otp.getOtp().toString());
        map.put("phone", phone);
        // ANDROID_ID is sent as the device's unique number, once here and again in the details
        // request.
        map.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        map.put("package_name", "com.example.userapp");
        map.put("apk_version", "5.23.11");
        map.put("device", "1");
        map.put("operating_system", "" + Build.VERSION.SDK_INT);
        map.put("manufacture", "" + Build.MANUFACTURER);
        map.put("model", "" + Build.MODEL);
        try {
            apiManagerNew._post_with_secreteonly("LOGIN_WITH_OTP", "api/user/login/otp", map, sessionManager);
        } catch (Exception e) {
            DrarovelLog.logE("Exception", "Exception caught while calling API " + e.getMessage());
        }
    }

    /**
     * Stores the access token in the session before posting the details request, which receives
     * the same sessionManager. A malformed response throws to onFetchComplete, where the exception
     * is dropped.
     */
    private void getUserDetailFromToken(String s) throws Exception {
        ModelSignupLogin modelSignupLogin =
                SingletonGson.getInstance().fromJson("" + s, ModelSignupLogin.class);

        sessionManager.setAccessToken("" + modelSignupLogin.getData().getAccess_token());

        HashMap<String, String> map = new HashMap<>();
        map.put("player_id", "");
        map.put("firebase_id", "" + AppUtils.getFireBaseToken(this));
        map.put("apk_version", "5.23.11");
        map.put("device", "1");
        map.put("operating_system", "" + Build.VERSION.SDK_INT);
        map.put("manufacture", "" + Build.MANUFACTURER);
        map.put("model", "" + Build.MODEL);
        map.put("unique_no","" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

        map.put("package_name", "com.example.userapp");
        apiManagerNew._post("USER_DETAILS", "api/user/details", map, sessionManager);
    }

    /**
     * Resend goes through Firebase or through the server, using the same setting as onCreate.
     */
    private void onViewClicked() {
        if (CountryCounter.isOtpFromFirebase(sessionManager)) {
            reRendVerificationCode(phone);
        } else {
            makeOTP();
        }
    }

    /**
     * Asks the server for a new code; the reply lands in the "OTP" branch of onFetchComplete, and
     * onAPIRunningState hides the dialog shown here.
     */
    private void makeOTP() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "3");
        map.put("for", "PHONE");
        map.put("user_name", phone);
        try {
            progressDialog.show();

            apiManagerNew._post_with_secreteonly("OTP", "api/user/otp", map, sessionManager);
        } catch (Exception e) {
            DrarovelLog.logE("VerifyOTP", "Exception caught while calling API " + e.getMessage());
        }
    }
}
