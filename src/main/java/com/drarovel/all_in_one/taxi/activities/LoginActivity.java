/*
 * Runs the sign-in screen. It reads the session's app configuration to decide which login options
 * to show, collects a phone number or email with a password (or a Google or Facebook identity),
 * and posts it through ApiManagerNew. Every network result comes back to onFetchComplete,
 * onFetchResultZero or onFetchResultTwo, keyed by the api name string given at the call. A
 * token-returning call leads to getUserDetailFromToken, which stores the token and requests
 * "USER_DETAILS". That reply builds the login session and picks the next screen. The shared click
 * flag, set by the demo dialog, decides which details model is parsed.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.delivery.MainScreenActivity;
import com.drarovel.all_in_one.multiService.baseClass.BaseClassFragmentActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.model.ModelOTPVerifier;
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.demo.DemoActivity;
import com.drarovel.all_in_one.multiService.ui.docpackage.DocumentActivity;
import com.drarovel.all_in_one.multiService.ui.otpScreen.OTPVerifierActivity;
import com.drarovel.all_in_one.multiService.ui.signup.FacebookSignUpActivity;
import com.drarovel.all_in_one.multiService.ui.signup.GoogleSignUpActivity;
import com.drarovel.all_in_one.multiService.ui.updatePassword.UpdatePassowrdActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.drarovel.all_in_one.multiService.utils.FacebookConfig;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.common.api.GoogleApiClient;
import unnamed.CountryCounter;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import unnamed.LoadingDialog;
import unnamed.ErrorLogger2;
import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import unnamed.ParamBuilderHelpers;
import unnamed.TextSetter;
import androidx.core.app.ActivityCompat;

/**
 * Implements the connection-failure listener for the auto-managed Google client and both
 * ApiManagerNew callback interfaces, so every request made from here reports its state and result
 * back to this same instance.
 */
public class LoginActivity extends BaseClassFragmentActivity implements GoogleApiClient.OnConnectionFailedListener, ApiManagerNew.APIFETCHER,
        ApiManagerNew.APIFETCHER_FOR_GOOGLE
{
    private final String TAG = "LoginActivity";
    /**
     * Static handle set in onCreate to the most recently created instance; used as a Toast context
     * in the language-picker error path and in onFetchResultZero.
     */
    public static Activity activity;
    /**
     * api_manager carries password login, demo login and user details; api_manager_google is built
     * with the three-argument constructor, which also passes this activity as the Google fetcher,
     * and carries both social logins.
     */
    private ApiManagerNew api_manager, api_manager_google;
    private SessionManager sessionManager;
    @BindView(R.id.btnLoginDemo)
    Button btnLoginDemo;
    @BindView(R.id.login_btn)
    LinearLayout login_btn;
    @BindView(R.id.signup_btn)
    LinearLayout signup_btn;
    @BindView(R.id.edt_phone_login)
    EditText edt_phone_login;
    @BindView(R.id.edt_pass_login)
    EditText edt_pass_login;
    @BindView(R.id.demo_user_btn)
    LinearLayout demo_user_btn;
    @BindView(R.id.forgot_password)
    LinearLayout forgot_password;
    @BindView(R.id.facebook_btn_lout)
    LinearLayout facebook_btn_lout;
    @BindView(R.id.ll_google)
    LinearLayout ll_google;
    @BindView(R.id.llChooseLanguage)
    LinearLayout llChooseLanguage;
    @BindView(R.id.llSocialLogin)
    LinearLayout llSocialLogin;
    @BindView(R.id.root)
    FrameLayout root;
    /**
     * Request code used when starting the Google sign-in intent; onActivityResult matches it to
     * route the returned intent to handleSignInResult.
     */
    private int RC_SIGN_IN = 112;
    /**
     * Created once with the activity, registered with LoginManager in setListeners, and fed every
     * onActivityResult call; without that forwarding the Facebook callback never fires.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();
    /**
     * Starts at 10 and is replaced by the chosen country's maximum in
     * setCountryCodeWithValidation; setLoginMethodViaConfig turns it into a LengthFilter, so a
     * country with maximum "9" limits the field to 9 digits.
     */
    private int MAX_PHONE_LENGTH = 10;
    /**
     * Holds the last successful Google account; the result-zero and result-two handlers read it to
     * prefill GoogleSignUpActivity and show a toast instead when it is still null.
     */
    private GoogleSignInAccount acct;
    private final static int FIREBASE_OTP_REQUEST_CODE = 1000;
    GsonBuilder gsonBuilder;
    Gson gson;
    @BindView(R.id.tvSocialText)
    TextView tvSocialText;
    @BindView(R.id.countryCode)
    TextView countryCode;
    /**
     * Stays 0 unless a demo dialog button was pressed; when it is 1, the USER_DETAILS reply is
     * parsed as ModelUserDetailsDemo instead of ModelUserDetails.
     */
    int click = 0;
    /**
     * Sent as the PHONE extra to UpdatePassowrdActivity when an "OTP" reply reports result "1".
     */
    private String phoneNumber = "";
    private LoadingDialog progressDialog;

    /**
     * Storage permissions requested in onCreate with request code 1 and checked again in
     * onRequestPermissionsResult.
     */
    String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Binding must happen before setListeners and setDataAccToConfigurations, which read and
        // change the bound views.
        ButterKnife.bind(this);
        // Non-cancelable loading dialog; onAPIRunningState shows it when a request starts and
        // dismisses it when it ends.
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        activity = LoginActivity.this;
        sessionManager = new SessionManager(this);
        Log.e("***AndroidId", Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID));
        api_manager = new ApiManagerNew(this, this);
        api_manager_google = new ApiManagerNew(this, this, this);
        // When the push token is null or empty, the screen shows a retry dialog that restarts
        // SplashActivity. Any exception from the check is swallowed so the screen still loads.
        try {
            if (AppUtils.getOnesignalToken() == null || AppUtils.getOnesignalToken().equals("")) {
                showPlayerIdNullDialog();
            }
        } catch (Exception e) {

        }
        gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();
        // setListeners also selects country index 0 and applies the phone or email input mode, so
        // the visibility pass below runs on a fully set up form.
        setListeners();
        setDataAccToConfigurations();

        // Permission results arrive asynchronously in onRequestPermissionsResult with request code
        // 1; the login form works either way.
        if (!AppUtils.hasPermissions(LoginActivity.this, PERMISSIONS)) {
            DrarovelLog.logI(TAG, "Checking Permission On Splash");
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }

    }



    /**
     * Shows or hides the whole social section and its label from the social enable flag.
     * setListeners sets each social button from its own flag, so a button appears only when both
     * the section flag and its own flag are true.
     */
    private void setDataAccToConfigurations() {
        if (sessionManager.getAppConfig().getData().getSocial().isEnable()) {
            llSocialLogin.setVisibility(View.VISIBLE);
            tvSocialText.setVisibility(View.VISIBLE);
        } else {
            llSocialLogin.setVisibility(View.GONE);
            tvSocialText.setVisibility(View.GONE);
        }
    }

    /**
     * Applies per-button visibility from the configuration, builds the Google client, registers
     * every click handler and the Facebook callback, and finally picks the first country, which
     * also sets the login field's input mode.
     */
    private void setListeners() {
        btnLoginDemo.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isDemo() ?
                View.VISIBLE : View.GONE);
        facebook_btn_lout.setVisibility(sessionManager.getAppConfig().getData().getSocial().isFacebook() ?
                View.VISIBLE : View.GONE);
        ll_google.setVisibility(sessionManager.getAppConfig().getData().getSocial().isGoogle() ?
                View.VISIBLE : View.GONE);
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and sends failures to onConnectionFailed. The sign-in options request email, so the
        // returned account can carry an address.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this).addApi(Auth.GOOGLE_SIGN_IN_API,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()).build();
        ll_google.setOnClickListener(view -> startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), RC_SIGN_IN));
        // A successful Facebook login fires a Graph "me" request. Its JSON is parsed into
        // FacebookModel, copied into the static FacebookConfig fields, and the profile id is
        // posted as a "facebook" social login. Cancel does nothing; an error shows its message in
        // a toast.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                    FacebookModel profile = gson.fromJson(object.toString(), FacebookModel.class);
                    FacebookConfig.facebook_ID = profile.getId();
                    FacebookConfig.facebook_Mail = profile.getEmail();
                    FacebookConfig.facebook_firstname = profile.getFirst_name();
                    FacebookConfig.facebook_Lastname = profile.getLast_name();
                    try {
                        loginSocialID(profile.getId(), "facebook");
                    } catch (Exception e) {
                        ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
                    }
                });
                // The requested field names match FacebookModel's field names, which lets Gson map
                // the response directly onto the model.
                Bundle fields = new Bundle();
                fields.putString("fields", "id,first_name,last_name,email,gender,birthday");
                request.setParameters(fields);
                // The request runs in the background; loginSocialID is only reached from the
                // callback above once the profile has arrived.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(LoginActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Asks for public_profile and email. The outcome comes back through onActivityResult,
        // which hands it to callbackManager and from there to the callback registered above.
        facebook_btn_lout.setOnClickListener(view ->
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email")));
        // Country picker. Each row reads "phonecode name" and is added in index order, so the
        // tapped position which is also the country index passed to setCountryCodeWithValidation.
        countryCode.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
            builder.setTitle(R.string.select_country);

            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(LoginActivity.this, android.R.layout.select_dialog_singlechoice);
            for (int i = 0; i < CountryCounter.getCountryCount(sessionManager); i++) {
                arrayAdapter.add(
                        CountryCounter.getCountryAt(sessionManager, i).getPhonecode() + " " +
                                CountryCounter.getCountryAt(sessionManager, i).getName());
            }

            builder.setNegativeButton(getResources().getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss());
            builder.setAdapter(arrayAdapter, (dialog, which) -> {
                setCountryCodeWithValidation(which);
                dialog.dismiss();
            });
            builder.show();
        });
        btnLoginDemo.setOnClickListener(view ->
                startActivity(new Intent(LoginActivity.this, DemoActivity.class)));
        // Language picker listing the configured language names by index. A choice resets the
        // stored string version to "0.0", saves that language's locale, and restarts at
        // SplashActivity. Any exception while building the list is shown as a toast.
        llChooseLanguage.setOnClickListener(view -> {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                builder.setTitle(R.string.select_language);

                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(LoginActivity.this,
                        android.R.layout.select_dialog_singlechoice);
                for (int i = 0; i < sessionManager.getAppConfig().getData().getLanguages().size(); i++) {
                    arrayAdapter.add("" + sessionManager.getAppConfig().getData().getLanguages().get(i).getName());
                }
                builder.setNegativeButton(getResources().getString(R.string.cancel),
                        (dialogInterface, i) -> dialogInterface.dismiss());
                builder.setAdapter(arrayAdapter, (dialog, which) -> {
                    sessionManager.setUpdatedStringVersion("0.0");
                    sessionManager.setLanguage("" + sessionManager.getAppConfig().getData().getLanguages().get(which).getLocale());
                    finish();
                    startActivity(new Intent(LoginActivity.this, SplashActivity.class));
                    dialog.dismiss();
                });
                builder.show();
            } catch (Exception e) {
                Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Both fields must be non-empty, otherwise a toast is shown and no request is made. The
        // map is posted as "LOGIN", and its reply goes through onFetchComplete to
        // getUserDetailFromToken.
        login_btn.setOnClickListener(view -> {
            if (TextSetter.isTextEqual(edt_phone_login, "") || TextSetter.isTextEqual(edt_pass_login, "")) {
                Toast.makeText(LoginActivity.this, "" + getResources().getString(R.string.require_field_missing), Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap<String, String> data = new HashMap<>();
            // In email mode the "phone" key is filled from a blank builder. In phone mode the
            // builder handed to the helper already holds the country code text shown beside the
            // field.
            if (sessionManager.getAppConfig().getData().getLogin().isEmail())
                ParamBuilderHelpers.putFieldText(edt_phone_login, new StringBuilder(""), data, "phone");

            else
                ParamBuilderHelpers.putFieldText(edt_phone_login,
                        new StringBuilder("").append(countryCode.getText().toString()), data, "phone");

            data.put("password", "" + edt_pass_login.getText().toString());
            data.put("unique_no", "" + Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            // The helpers receive the map together with the keys player_id and package_name. The
            // builder they return gets the Firebase token appended, and that string is stored as
            // firebase_id.
            data.put("firebase_id", ParamBuilderHelpers.putTokenAndRenew("player_id", "",
                    ParamBuilderHelpers.putAndNewBuilder(data, "package_name", "com.example.userapp", ""), data)
                    .append(AppUtils.getFireBaseToken(LoginActivity.this)).toString());
            data.put("apk_version", "5.23.11");
            data.put("device", "1");
            // The nested helpers are given the SDK level, manufacturer and model with the keys
            // operating_system, manufacture and model, so the device description travels with the
            // login request.
            StringBuilder builder = ParamBuilderHelpers.appendPutAndRenew(
                    ParamBuilderHelpers.appendPutAndRenew(new StringBuilder(""), Build.VERSION.SDK_INT, data, "operating_system", ""),
                    Build.MANUFACTURER, data, "manufacture", "");
            ParamBuilderHelpers.appendAndPut(Build.MODEL, "model", builder, data);
            try {
                // A failure to post is only logged; the user sees no message and the loading
                // dialog state is left to onAPIRunningState.
                api_manager._post_with_secreteonly("LOGIN", "api/user/on-board", data, sessionManager);
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception Caught while calling api "),
                        TAG);
            }
        });
        signup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, NormalSignUpActivity.class));
            }
        });
        // Chooses the verifier mode for password recovery: EMAIL when login is by email, otherwise
        // FIREBASE when the configuration asks for Firebase OTP, otherwise PHONE. Every path uses
        // the forgot-password verifier type.
        forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sessionManager.getAppConfig().getData().getLogin().isEmail()) {
                    startActivity(new Intent(LoginActivity.this, OTPVerifierActivity.class)
                            .putExtra("VERIFIER_MODE", "EMAIL")
                            .putExtra("VERIFIER_TYPE", OTPVerifierActivity.FORGOT_VERIFIER + ""));
                } else {
                    if (sessionManager.getAppConfig().getData().getGeneral_config().isOtp_from_firebase()) {
                        startActivity(new Intent(LoginActivity.this, OTPVerifierActivity.class)
                                .putExtra("VERIFIER_MODE", "FIREBASE")
                                .putExtra("VERIFIER_TYPE", OTPVerifierActivity.FORGOT_VERIFIER + ""));
                    } else {
                        startActivity(new Intent(LoginActivity.this, OTPVerifierActivity.class)
                                .putExtra("VERIFIER_MODE", "PHONE")
                                .putExtra("VERIFIER_TYPE", OTPVerifierActivity.FORGOT_VERIFIER + ""));
                    }
                }
            }
        });
        demo_user_btn.setOnClickListener(view -> {
        });
        // Default selection is index 0, so the form starts with the first configured country's
        // code and length limit.
        setCountryCodeWithValidation(0);
    }

    /**
     * Does nothing when no countries are configured, leaving the code label, length limit and
     * input mode as the layout defines them. Otherwise it shows the code, takes the country's
     * maximum length, clears the field so old input cannot exceed the new limit, and reapplies the
     * input mode.
     */
    private void setCountryCodeWithValidation(int which) {
        if (CountryCounter.getCountryCount(sessionManager) > 0) {
            countryCode.setText("" + CountryCounter.getCountryAt(sessionManager, which).getPhonecode());
            MAX_PHONE_LENGTH = Integer.parseInt("" + CountryCounter.getCountryAt(sessionManager, which).getMaxNumPhone());
            edt_phone_login.setText("");
            setLoginMethodViaConfig();
        }
    }

    /**
     * Full-screen translucent, non-cancelable dialog for demo login. The request map is created
     * once, when the dialog opens, with device id and Firebase token. Both action buttons set
     * click to 1 and post "DEMO_LOGIN". Input containing "@" is sent as email with a blank phone;
     * anything else is sent as phone with a blank email.
     */
    private void showDemoUserDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.demo_uesr_dialog);
        dialog.setCancelable(false);
        EditText demo_name = dialog.findViewById(R.id.demo_name);
        EditText demo_phone_email = dialog.findViewById(R.id.demo_phone_email);
        View demo_ok_btn = dialog.findViewById(R.id.demo_ok_btn);
        View skip = dialog.findViewById(R.id.skip);
        View back_close = dialog.findViewById(R.id.back_close);
        back_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        HashMap<String, String> data = new HashMap<>();
        data.put("unique_number", "" + Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID));
        data.put("firebase_id", ParamBuilderHelpers.putTokenAndRenew("player_id", "", new StringBuilder(""), data)
                .append(AppUtils.getFireBaseToken(LoginActivity.this)).toString());

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click = 1;
                if (demo_phone_email.getText().toString().contains("@")) {
                    ParamBuilderHelpers.putFieldText(demo_name, new StringBuilder(""), data, "name");
                    ParamBuilderHelpers.putFieldText(demo_phone_email, new StringBuilder(""), data, "email");
                    data.put("phone", "");
                    try {
                        api_manager._post_with_secreteonly("DEMO_LOGIN", "api/user/demo-onboard",
                                data, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ParamBuilderHelpers.putFieldText(demo_name, new StringBuilder(""), data, "name");
                    data.put("email", "");
                    ParamBuilderHelpers.putFieldText(demo_phone_email, new StringBuilder(""), data, "phone");
                    try {
                        api_manager._post_with_secreteonly("DEMO_LOGIN", "api/user/demo-onboard",
                                data, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });

        demo_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click = 1;
                if (demo_phone_email.getText().toString().contains("@")) {
                    ParamBuilderHelpers.putFieldText(demo_name, new StringBuilder(""), data, "name");
                    ParamBuilderHelpers.putFieldText(demo_phone_email, new StringBuilder(""), data, "email");
                    data.put("phone", "");
                    try {
                        api_manager._post("DEMO_LOGIN", "api/user/demo-onboard",
                                data, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ParamBuilderHelpers.putFieldText(demo_name, new StringBuilder(""), data, "name");
                    data.put("email", "");
                    ParamBuilderHelpers.putFieldText(demo_phone_email, new StringBuilder(""), data, "phone");
                    try {
                        api_manager._post_with_secreteonly("DEMO_LOGIN", "api/user/demo-onboard",
                                data, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Non-cancelable notice. OK opens the demo user dialog; cancel only closes the notice.
     */
    private void showInstructionsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this /*Activity context*/);
        builder.setCancelable(false);
        builder.setTitle("For Demo Testing");
        builder.setMessage("Make Sure you logged as Demo in Driver app as well.");
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            showDemoUserDialog();
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.cancel_new, (dialog, which) -> {

        });
        builder.create().show();
    }

    /**
     * Non-cancelable and with only a retry button, so the user must go back through
     * SplashActivity, and this screen finishes.
     */
    private void showPlayerIdNullDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this /*Activity context*/);
        builder.setCancelable(false);
        builder.setMessage(R.string.it_seems_you_are_out_of_internet_connection);
        builder.setPositiveButton(R.string.retry, (dialog, which) -> {
            dialog.dismiss();
            startActivity(new Intent(LoginActivity.this, SplashActivity.class));
            finish();
        });
        builder.create().show();
    }


    /**
     * On success the account is kept in the acct field for the later sign-up redirect and posted
     * as a "Google" social login, but only when it has an id. On failure the result is only logged
     * and nothing is posted.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Status status = result.getStatus();
        GoogleSignInAccount acct = result.getSignInAccount();
        Log.d(TAG, "**handleSignInResult:" + status.isSuccess());
        if (result.getStatus().isSuccess()) {
            LoginActivity.this.acct = acct;
            Log.d("**GOOGLE_ACC", "" + acct);
            Log.d("**GOOGLE_DATA Email", "" + LoginActivity.this.acct.getEmail());
            Log.d("**GOOGLE_DATA ID", "" + LoginActivity.this.acct.getId());
            Log.d("**GOOGLE_DATA Display name", "" + LoginActivity.this.acct.getDisplayName());
            Log.d("**GOOGLE_DATA phojt url ", "" + LoginActivity.this.acct.getPhotoUrl());
            // Logs only whether a server auth code exists, not its value.
            Log.d("**GOOGLE_DATA auth code", LoginActivity.this.acct.getServerAuthCode() != null ? "present" : "null");
            if (LoginActivity.this.acct.getId() != null) {
                try {
                    loginSocialID("" + LoginActivity.this.acct.getId(), "Google");
                } catch (Exception e) {
                    Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
                }
            }
        } else {
            Log.d(TAG, "UI updation is false");
        }
    }

    /**
     * Only the exact string "facebook" takes the first branch; any other value, such as "Google",
     * takes the second. Both build the same map and differ only in the api name, which decides
     * which branch of the result handlers runs. Post failures are thrown to the caller.
     */
    private void loginSocialID(String s, String facebook) throws Exception {
        if (facebook.equals("facebook")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("social_id", "" + s);
            map.put("unique_no", "" + Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            map.put("package_name", "com.example.userapp");
            map.put("apk_version", "5.23.11");
            map.put("device", "1");
            StringBuilder builder = ParamBuilderHelpers.appendPutAndRenew(
                    ParamBuilderHelpers.appendPutAndRenew(new StringBuilder(""), Build.VERSION.SDK_INT, map, "operating_system", ""),
                    Build.MANUFACTURER, map, "manufacture", "");
            ParamBuilderHelpers.appendAndPut(Build.MODEL, "model", builder, map);
            api_manager_google._post_with_secreteonly("SOCIAL_LOGINfacebook", "api/user/social-on-board", map, sessionManager);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("social_id", "" + s);
            map.put("unique_no", "" + Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            map.put("package_name", "com.example.userapp");
            map.put("apk_version", "5.23.11");
            map.put("device", "1");
            StringBuilder builder = ParamBuilderHelpers.appendPutAndRenew(
                    ParamBuilderHelpers.appendPutAndRenew(new StringBuilder(""), Build.VERSION.SDK_INT, map, "operating_system", ""),
                    Build.MANUFACTURER, map, "manufacture", "");
            ParamBuilderHelpers.appendAndPut(Build.MODEL, "model", builder, map);
            api_manager_google._post_with_secreteonly("SOCIAL_LOGINGoogle", "api/user/social-on-board", map, sessionManager);
        }

    }

    /**
     * Dispatches on the api name given at the call. LOGIN, DEMO_LOGIN and both social logins carry
     * a token and lead to a USER_DETAILS request, whose reply builds the session. Any parse or
     * session exception is logged and the user stays on this screen.
     */
    @Override
    public void onFetchComplete(Object data, String apiName) {
        try {
            if (apiName.equals("LOGIN")) {
                getUserDetailFromToken("" + data, "login");
            } else if (apiName.equals("DEMO_LOGIN")) {
                getUserDetailFromToken("" + data, "semo_login");
            } else if (apiName.equals("USER_DETAILS")) {
                // Demo path: the last name and iso code are passed as empty, and the user is
                // marked logged in and moved on without a sign-up status check.
                if (click == 1) {
                    ModelUserDetailsDemo modelUserDetails = SingletonGson.getInstance().fromJson("" + data, ModelUserDetailsDemo.class);
                    sessionManager.createLoginSession(
                            "" + modelUserDetails.getData().getId(),
                            modelUserDetails.getData().getFirst_name(),
                            "",
                            modelUserDetails.getData().getEmail(),
                            modelUserDetails.getData().getPassword(),
                            modelUserDetails.getData().getUserPhone(),
                            "" + modelUserDetails.getData().getPhone_code(),
                            "" + modelUserDetails.getData().getUserProfileImage(),
                            "" + modelUserDetails.getData().getUser_gender(),
                            "" + modelUserDetails.getData().getSmoker_type(),
                            "" + modelUserDetails.getData().getAllow_other_smoker(),
                            "" + modelUserDetails.getData().getUserSignupType(),
                            "",
                            "",
                            modelUserDetails.getData().isMultiple_rides(),
                            modelUserDetails.getData().getPoints(),
                            "" + modelUserDetails.getData().getNotify_area_id());
                    sessionManager.makUserLoggedIn();
                    // A missing or non-numeric country id is ignored, so the stored country id is
                    // left as it was.
                    try {
                        sessionManager.setcountryid(Integer.parseInt(modelUserDetails.getData().getCountry_id()));
                    } catch (Exception e) {
                    }

                    switchToNextScreen();
                    finish();
                } else {
                    // Normal path: the session is created first, then checkNextScreenAfterLogin
                    // uses the sign-up status to pick between the main flow and document upload.
                    ModelUserDetails modelUserDetails = SingletonGson.getInstance().fromJson("" + data, ModelUserDetails.class);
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
                            "" + modelUserDetails.getData().getSmoker_type(),
                            "" + modelUserDetails.getData().getAllow_other_smoker(),
                            "" + modelUserDetails.getData().getUserSignupType(),
                            "",
                            modelUserDetails.getData().getIsoCode(),
                            modelUserDetails.getData().isMultiple_rides(),
                            modelUserDetails.getData().getPoints(),
                            "" + modelUserDetails.getData().getNotify_area_id());

                    try {
                        sessionManager.setcountryid(Integer.parseInt(modelUserDetails.getData().getCountry_id()));
                    } catch (Exception e) {
                    }
                    checkNextScreenAfterLogin(String.valueOf(modelUserDetails.getData().getSignup_status()));
                }
            } else if (apiName.equals("SOCIAL_LOGINfacebook")) {
                getUserDetailFromToken("" + data, "social_login");
            } else if (apiName.equals("SOCIAL_LOGINGoogle")) {
                getUserDetailFromToken("" + data, "social_login");
            } else if (apiName.equals("OTP")) {
                // Only result "1" opens the password update screen; any other result leaves the
                // user here without a message.
                ModelOTPVerifier modelOTPVerifier = SingletonGson.getInstance().fromJson("" + data, ModelOTPVerifier.class);
                if (modelOTPVerifier.getResult().equalsIgnoreCase("1")) {
                    startActivity(new Intent(LoginActivity.this, UpdatePassowrdActivity.class)
                            .putExtra("VERIFIER_MODE", "PHONE")
                            .putExtra("PHONE", phoneNumber));
                }
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), TAG);
        }
    }

    /**
     * Parses the access token from a login reply and stores it in the session before the details
     * request is posted with that same SessionManager. The map carries the Firebase token, the
     * device fields and the device id, and the reply returns to onFetchComplete as "USER_DETAILS".
     */
    private void getUserDetailFromToken(String data, String apiName) throws Exception {
        ModelSignupLogin modelSignupLogin = SingletonGson.getInstance().fromJson("" + data, ModelSignupLogin.class);
        sessionManager.setAccessToken("" + modelSignupLogin.getData().getAccess_token());
        HashMap<String, String> map = new HashMap<>();
        map.put("firebase_id", ParamBuilderHelpers.putTokenAndRenew("player_id", "", new StringBuilder(""), map)
                .append(AppUtils.getFireBaseToken(LoginActivity.this)).toString());
        map.put("apk_version", "5.23.11");
        map.put("device", "1");
        // The nested helpers put operating_system, manufacture and model into the map on the way
        map.put("unique_no", ParamBuilderHelpers.appendPutAndRenew(
                ParamBuilderHelpers.appendPutAndRenew(
                        ParamBuilderHelpers.appendPutAndRenew(new StringBuilder(""), Build.VERSION.SDK_INT, map, "operating_system", ""),
                        Build.MANUFACTURER, map, "manufacture", ""),
                Build.MODEL, map, "model", "")
                .append(Settings.Secure.getString(this.getContentResolver(),
                        Settings.Secure.ANDROID_ID)).toString());
        map.put("package_name", "com.example.userapp");
        api_manager._post("USER_DETAILS", "api/user/details", map, sessionManager);
    }

    /**
     * Status "2" marks the user logged in and leaves for the main flow. Any other status opens
     * DocumentActivity when the configuration requires user documents; that path neither marks the
     * user logged in nor finishes this screen. Otherwise the user is logged in and moved on.
     */
    private void checkNextScreenAfterLogin(String signup_status) {
        if (signup_status.equalsIgnoreCase("2")) {
            sessionManager.makUserLoggedIn();
            switchToNextScreen();
            finish();
        } else {
            if (sessionManager.getAppConfig().getData().getGeneral_config().isUser_document()) {
                startActivity(new Intent(LoginActivity.this, DocumentActivity.class));
            } else {
                sessionManager.makUserLoggedIn();
                switchToNextScreen();
                finish();
                finish();
            }
        }
    }

    /**
     * More than one configured segment opens ModuleSelectionScreen. Exactly one opens MainActivity
     * for slag "TAXI" or MainScreenActivity for "DELIVERY", compared without case; any other slag
     * starts nothing here. Zero segments, or any exception while reading the configuration, falls
     * back to MainActivity.
     */
    private void switchToNextScreen() {
        try {
            if (sessionManager.getAppConfig().getData().getSegments().size() > 1) {
                startActivity(new Intent(LoginActivity.this, ModuleSelectionScreen.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else if (sessionManager.getAppConfig().getData().getSegments().size() == 1) {
                if (sessionManager.getAppConfig().getData().getSegments().get(0).getSlag().equalsIgnoreCase("TAXI")) {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (sessionManager.getAppConfig().getData().getSegments().get(0).getSlag().equalsIgnoreCase("DELIVERY")) {
                    startActivity(new Intent(LoginActivity.this, MainScreenActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            } else {
                startActivity(new Intent(LoginActivity.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        } catch (Exception e) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    /**
     * Email mode hides the country code label, switches the field to email text and sets a
     * 50-pixel left margin in its place. Phone mode shows the label, allows digits only, and
     * replaces the field's filters with AppUtils.filter plus the current length limit, so choosing
     * another country updates the limit.
     */
    public void setLoginMethodViaConfig() {
        if (sessionManager.getAppConfig().getData().getLogin().isEmail()) {
            countryCode.setVisibility(View.GONE);
            edt_phone_login.setHint(getResources().getString(R.string.enter_email));
            edt_phone_login.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            LinearLayout.MarginLayoutParams marginLayoutParams = (LinearLayout.LayoutParams) edt_phone_login.getLayoutParams();
            marginLayoutParams.setMargins(50, 0, 0, 0);
            edt_phone_login.setLayoutParams(marginLayoutParams);
        } else {
            countryCode.setVisibility(View.VISIBLE);
            edt_phone_login.setHint(getResources().getString(R.string.enter_phone));
            edt_phone_login.setInputType(InputType.TYPE_CLASS_NUMBER);
            edt_phone_login.setFilters(new InputFilter[]{AppUtils.filter, new InputFilter.LengthFilter(MAX_PHONE_LENGTH)});
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * State 0 means a request started and shows the loading dialog. Any other state dismisses it,
     * but only if it is visible, so repeated end states are harmless.
     */
    @Override
    public void onAPIRunningState(int state, String apiName) {
        if (state == 0)
            progressDialog.show();
        else {
            if (progressDialog.isVisible()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * For either social login, message "2" sends the user to that provider's sign-up screen; every
     * message is also toasted. Other api names only toast the message.
     */
    @Override
    public void onFetchResultZero(String message, String apiName) {
        Log.d("**APINAME==", apiName + "---" + message);
        if (apiName == "SOCIAL_LOGINGoogle") {
            Toast.makeText(LoginActivity.this, "" + message, Toast.LENGTH_SHORT).show();
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            if (message.equals("2")) {
                if (acct != null) {
                    Intent intent = new Intent(LoginActivity.this, GoogleSignUpActivity.class);
                    // Each helper call adds one extra under the given key and returns the intent
                    // for the next call, giving SOCIAL_ID, SOCIAL_MAIL and SOCIAL_NAME. A null
                    // photo URL becomes the text "null" through string concatenation.
                    Intent withId = ErrorLogger2.appendAndPutExtra(new StringBuilder(""), acct.getId(), intent, "SOCIAL_ID");
                    Intent withMail = ErrorLogger2.appendAndPutExtra(new StringBuilder(""), acct.getEmail(), withId, "SOCIAL_MAIL");
                    startActivity(ErrorLogger2.appendAndPutExtra(new StringBuilder(""), acct.getDisplayName(), withMail, "SOCIAL_NAME")
                            .putExtra("SOCIAL_PHOTO", "" + acct.getPhotoUrl()));
                } else {
                    Toast.makeText(this, getString(R.string.unable_to_extract_info_google), Toast.LENGTH_SHORT).show();
                }
            }

        } else if (apiName == "SOCIAL_LOGINfacebook") {
            Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
            if (message.equals("2")) {
                startActivity(new Intent(this, FacebookSignUpActivity.class));
            }
        } else {
            Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routes social replies straight to the matching sign-up screen, with the same Google extras
     * as the result-zero path; other api names only toast the raw response.
     */
    @Override
    public void onFetchResultTwo(Object responseString, String apiName) {
        Log.d("**script", String.valueOf(responseString));
        if (apiName == "SOCIAL_LOGINGoogle") {
            if (acct != null) {
                Intent intent = new Intent(LoginActivity.this, GoogleSignUpActivity.class);
                Intent withId = ErrorLogger2.appendAndPutExtra(new StringBuilder(""), acct.getId(), intent, "SOCIAL_ID");
                Intent withMail = ErrorLogger2.appendAndPutExtra(new StringBuilder(""), acct.getEmail(), withId, "SOCIAL_MAIL");
                startActivity(ErrorLogger2.appendAndPutExtra(new StringBuilder(""), acct.getDisplayName(), withMail, "SOCIAL_NAME")
                        .putExtra("SOCIAL_PHOTO", "" + acct.getPhotoUrl()));
            } else {
                Toast.makeText(this, getString(R.string.unable_to_extract_info_google), Toast.LENGTH_SHORT).show();

            }

        } else if (apiName == "SOCIAL_LOGINfacebook") {
            startActivity(new Intent(this, FacebookSignUpActivity.class));
        } else {
            Toast.makeText(this, "" + responseString, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every result goes to the Facebook callbackManager first, whatever the request code.
     * RC_SIGN_IN results are then decoded as a Google sign-in. Request code 2 reads its MESSAGE
     * extra as JSON, and a parse error is only printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
        if (requestCode == 2) {
            try {
                JSONObject jsonObject = new JSONObject(data.getStringExtra("MESSAGE"));
                String result = jsonObject.getString("result");
                boolean phone_status = result.equals("1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only logs when storage permissions are still missing; nothing is blocked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                boolean hasAllPermissions = AppUtils.hasPermissions(LoginActivity.this, PERMISSIONS);
                if (!hasAllPermissions) {
                    DrarovelLog.logI(TAG, "Some Permissions are missing");
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Gson target for the Graph profile response. Its field names match the requested Graph field
     * names, and the private no-argument constructor is reached by Gson through reflection.
     */
    public class FacebookModel {

        private String id;
        private String first_name;
        private String last_name;
        private String email;
        private String gender;
        private String birthday;

        private FacebookModel() {
        }

        public String getBirthday() {
            return birthday;
        }

        public String getEmail() {
            return email;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }
    }

}
