/*
 * Runs the entry screen shown before login: the logo, a consent line with two clickable links,
 * login, sign-up and optional demo buttons, a language picker and a support icon. onCreate must
 * run first, because it creates the sessionManager, API manager and loading dialog that every
 * later callback uses. Server replies arrive in onFetchComplete, tagged by request. A LOGIN reply,
 * or a social reply for a known account, stores the access token and requests the user details.
 * The USER_DETAILS reply builds the login session, and checkNextScreenAfterLogin then picks the
 * home or document screen from the signup status.
 */
package com.drarovel.all_in_one.multiService.ui.intoScreen;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.model.GoogleResponse;
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.demo.DemoActivity;
import com.drarovel.all_in_one.multiService.ui.docpackage.DocumentActivity;
import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginActivity;
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.ui.signup.FacebookSignUpActivity;
import com.drarovel.all_in_one.multiService.ui.signup.GoogleSignUpActivity;
import com.drarovel.all_in_one.multiService.ui.signup.SignUpScreenActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxiNewDesigns.SupportActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashMap;

import com.google.android.gms.common.api.GoogleApiClient;
import unnamed.LoadingDialog;
import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import unnamed.ParamBuilderHelpers;
import androidx.core.app.ActivityCompat;

/**
 * Acts as its own click listener and as the receiver for ApiManagerNew's state and result
 * callbacks, which are created with this activity in onCreate.
 */
public class IntroActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener,
        ApiManagerNew.APIFETCHER, ApiManagerNew.APIFETCHER_FOR_GOOGLE {

    private static final String TAG = "IntroScreen";
    /**
     * Holds the latest created instance, assigned in onCreate, so it stays set after this screen
     * finishes.
     */
    public static Activity activity;
    /**
     * Google account read in the SOCIAL_LOGINGoogle branch to prefill sign-up extras; when null,
     * that branch shows a toast instead.
     */
    private   GoogleSignInAccount acct;
    @BindView(R.id.llLogin)
    Button btnLogin;
    @BindView(R.id.btnSignUp)
    Button btnSignUp;
    @BindView(R.id.tvEnglish)
    TextView tvEnglish;
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.btnLoginDemo)
    Button btnLoginDemo;
    @BindView(R.id.llDemo)
    LinearLayout llDemo;
    @BindView(R.id.app_logo)
    ImageView app_logo;
    @BindView(R.id.call_support)
    ImageView callSupport;
    private int RC_SIGN_IN = 112;
    private ViewPager mViewPager;
    /**
     * Sends every request from this screen; its replies come back through onAPIRunningState and
     * onFetchComplete.
     */
    private ApiManagerNew api_manager_google;
    /**
     * Dot views for the pager indicator, rebuilt on each page change; dotsCount matches the
     * adapter's page count of 3.
     */
    private ImageView[] dots;
    private int dotsCount = 3;
    /**
     * Blocking loading dialog driven by onAPIRunningState; it is made non-cancelable in onCreate.
     */
    LoadingDialog progressDialog;
    SessionManager sessionManager;
    String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    GsonBuilder gsonBuilder;
    Gson gson;
    LinearLayout llGoogle;
    LinearLayout llFacebook;


    LinearLayout linearLayout;


    /**
     * Signup status "2" finishes login at once. Any other status, for example "1", opens
     * DocumentActivity when the config requires user documents, without marking the user logged in
     * or closing this screen. Otherwise the user is logged in as for "2".
     */
    private void checkNextScreenAfterLogin(String signup_status) {

        // equalsIgnoreCase is called on the argument, so it must not be null; callers prefix it
        // with "" to ensure that.
        if (signup_status.equalsIgnoreCase("2")) {
            // The session is marked logged in before the home screen starts, so that screen sees a
            // logged-in user.
            sessionManager.makUserLoggedIn();
            switchToNextScreen();
            finish();

        } else {
            if ((sessionManager.getAppConfig().getData().getGeneral_config().isUser_document())) {
                startActivity(new Intent(this, DocumentActivity.class));
            } else {
                sessionManager.makUserLoggedIn();
                switchToNextScreen();
                finish();
                finish();
            }
        }
    }

    /**
     * Rebuilds the indicator from scratch: old dots are removed, then dotsCount new ones are
     * added. For position 1, dot 1 gets ic_oval and dots 0 and 2 get ic_oval_copy.
     */
    private void drawPageSelectionIndicators(int mPosition) {

        // Null on the first call, before the container has been looked up.
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        linearLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            if (i == mPosition)
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.ic_oval));
            else
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.ic_oval_copy));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margins are in pixels, giving a 4 px gap on each side of every dot.
            params.setMargins(4, 0, 4, 0);

            linearLayout.addView(dots[i], params);
        }

    }


    /**
     * Parses a login-style reply for its access token, saves the token, then posts a
     * device-details request tagged USER_DETAILS. That reply is handled in the USER_DETAILS case
     * of onFetchComplete. Both LOGIN and social replies with an existing account pass through
     * here.
     */
    private void getUserDetailFromToken(String response, String s) throws Exception {
        ModelSignupLogin response_details = SingletonGson.getInstance().fromJson("" + response, ModelSignupLogin.class);
        // The token is saved before the post below, so it is already in the session passed with
        // that request.
        sessionManager.setAccessToken("" + response_details.getData().getAccess_token());
        final HashMap<String, String> details_post = new HashMap<>();
        // firebase_id is the text the helper returns for the player_id key and this map, with the
        // Firebase token appended.
        details_post.put("firebase_id", ParamBuilderHelpers.putTokenAndRenew("player_id", "", new StringBuilder(""), details_post).append(AppUtils.getFireBaseToken(IntroActivity.this)).toString());
        details_post.put("apk_version", "5.23.11");
        details_post.put("device", "1");
        // The nested helpers receive the SDK version, manufacturer and model, each with its key
        // (operating_system, manufacture, model) and this map. ANDROID_ID is appended to their
        // final builder to form unique_no.
        details_post.put("unique_no", ParamBuilderHelpers.appendPutAndRenew(ParamBuilderHelpers.appendPutAndRenew(ParamBuilderHelpers.appendPutAndRenew(new StringBuilder(""), Build.VERSION.SDK_INT, details_post, "operating_system", ""), Build.MANUFACTURER, details_post, "manufacture", ""), Build.MODEL, details_post, "model", "").append(android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID)).toString());
        details_post.put("package_name", "com.example.userapp");
        api_manager_google._post("USER_DETAILS", "api/user/details", details_post, sessionManager);
    }

    private void switchToNextScreen() {
        try {
            // CLEAR_TASK and CLEAR_TOP are added so the home screen replaces the pre-login screens
            // on the back stack. A failure to start it is swallowed, and callers still run
            // finish().
            startActivity(new Intent(this, MultiHomeScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } catch (Exception e) {

        }
    }

    @Override
    public void onAPIRunningState(int mode, String message) {
        // Mode 0 means a request has started. Any other mode hides the dialog if it is showing.
        // The message is not used.
        if (mode == 0) {
            progressDialog.showDialog();
        } else {
            if (progressDialog.isVisible()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.into_layout);
        // Runs after setContentView, since the @BindView fields are looked up in that layout. The
        // support-icon listener below depends on it.
        ButterKnife.bind(this);

        callSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntroActivity.this, SupportActivity.class));

            }
        });
        // Any exception from this setup shows the restart toast. Steps done before the failure
        // stay in effect.
        try {

            api_manager_google = new ApiManagerNew(this, this, this);
            progressDialog = new LoadingDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
            sessionManager = new SessionManager(this);

            mViewPager = (ViewPager) findViewById(R.id.viewpager);
            // The demo login row appears only when the app config's demo flag is set.
            llDemo.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isDemo() ? View.VISIBLE : View.GONE);
            try {
                // Make the terms part and the about part of the consent text clickable
                SpannableString spannableString = new SpannableString(getResources().getString(R.string.by_continuing_main));
                // Both branches compute the same offsets from the three part strings. With part
                // one 10 chars, part two 12 and part three 5, the terms span covers [11, 23). The
                // about span runs from 10+2+12+5 = 29 to the end of the full text. End offsets are
                // exclusive.
                if (sessionManager.getLanguage().equals("sw")) {
                    spannableString.setSpan(new CustomClickableSpan(), getResources().getString(R.string.by_continuingmain_one).length() + 1, getResources().getString(R.string.by_continuingmain_one).length() + getResources().getString(R.string.by_continuingmain_two).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new CustomClickableSpan2(), getResources().getString(R.string.by_continuingmain_one).length() + 2 + getResources().getString(R.string.by_continuingmain_two).length() + getResources().getString(R.string.by_continuingmain_three).length(), getResources().getString(R.string.by_continuing_main).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new CustomClickableSpan(), getResources().getString(R.string.by_continuingmain_one).length() + 1, getResources().getString(R.string.by_continuingmain_one).length() + getResources().getString(R.string.by_continuingmain_two).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new CustomClickableSpan2(), getResources().getString(R.string.by_continuingmain_one).length() + 2 + getResources().getString(R.string.by_continuingmain_two).length() + getResources().getString(R.string.by_continuingmain_three).length(), getResources().getString(R.string.by_continuing_main).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Without LinkMovementMethod, taps on the ClickableSpans would not reach their
                // onClick.
                tvText.setMovementMethod(LinkMovementMethod.getInstance());
                tvText.setText(spannableString);
            } catch (Exception e) {
                // Offsets beyond the text length make setSpan throw; that is caught here, and
                // tvText keeps its layout text.
                Log.e("Exception", "" + e);
            }

            // Storage permissions are requested with request code 1, and only when at least one is
            // missing.
            if (!AppUtils.hasPermissions(this, PERMISSIONS)) {
                DrarovelLog.logI(TAG, "Checking Permission On Splash");
                ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
            }
            gsonBuilder = new GsonBuilder();
            gson = gsonBuilder.create();
            mViewPager.setAdapter(new IntroAdapter(getSupportFragmentManager()));
            mViewPager.setPageTransformer(false, new IntroPageTransformer());
            // The pager is set up with its adapter, transformer and page listener but kept hidden,
            // and the logo is shown in its place.
            mViewPager.setVisibility(View.GONE);
            app_logo.setVisibility(View.VISIBLE);
            btnLogin.setOnClickListener(this);
            btnSignUp.setOnClickListener(this);
            // The demo button and language spinner use method references instead of the shared
            // onClick switch.
            btnLoginDemo.setOnClickListener(this::startDemoScreen);
            findViewById(R.id.spinnerLanugage).setOnClickListener(this::showLanguageDialog);
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    drawPageSelectionIndicators(position);
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
            // Only the exact code "en" shows "English"; every other language code shows the Arabic
            // label.
            if (sessionManager.getLanguage().equals("en")) {
                tvEnglish.setText("English");
            } else {
                tvEnglish.setText("العربية");
            }

        } catch (Exception e) {

            Toast.makeText(this, R.string.please_restart_the_app, Toast.LENGTH_LONG).show();

        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; only the login and sign-up buttons are registered with this
        // listener.
        switch (v.getId()) {
            case R.id.llLogin:
                startActivity(new Intent(this, NewLoginActivity.class));
                break;
            case R.id.btnSignUp:
                startActivity(new Intent(this, SignUpScreenActivity.class));
                break;
        }

    }

    /**
     * Attached over the terms part of the consent text; tapping it opens the terms screen with
     * "from" set to "1".
     */
    public class CustomClickableSpan extends ClickableSpan {
        private CustomClickableSpan() {
        }

        @Override
        public void onClick(View textView) {
            startActivity(new Intent(IntroActivity.this, TermsAndConditionActivity.class).putExtra("from", "1"));
        }
    }

    /**
     * Attached over the final part of the consent text; tapping it opens the about screen with
     * "from" set to "2".
     */
    public class CustomClickableSpan2 extends ClickableSpan {
        private CustomClickableSpan2() {
        }

        @Override
        public void onClick(View textView) {
            startActivity(new Intent(IntroActivity.this, AboutActivity.class).putExtra("from", "2"));
        }
    }

    /**
     * Routes each reply by its request tag. Any parse or null error inside is swallowed, so a bad
     * reply leaves the user on this screen with no message.
     */
    @Override
    public void onFetchComplete(Object result, String tag_string_req) {
        try {
            switch (tag_string_req) {
                case "LOGIN":
                    // A LOGIN reply has the same token shape as the social reply, so it goes
                    // through the same user-details request.
                    getUserDetailFromToken("" + result, "login");
                    break;

                case "USER_DETAILS":
                    ModelUserDetails user_details = SingletonGson.getInstance().fromJson(String.valueOf(result), ModelUserDetails.class);
                    // A non-numeric country id is ignored at this first parse, so the session below is
                    // still created.
                    try {
                        // The country id is parsed twice, before and after createLoginSession. A
                        // non-numeric id fails both times without stopping the session or routing.
                        sessionManager.setcountryid(Integer.parseInt(user_details.getData().getCountry_id()));
                    } catch (Exception e) {

                    }
                    // Each value prefixed with "" becomes a string. A null phone code, for
                    // example, is stored as the text "null".
                    sessionManager.createLoginSession("" + user_details.getData().getId(), user_details.getData().getFirst_name(), user_details.getData().getLast_name(),
                            user_details.getData().getEmail(), user_details.getData().getPassword(), user_details.getData().getUserPhone(), "" + user_details.getData().getPhone_code(),
                            "" + user_details.getData().getUserProfileImage(), "" + user_details.getData().getUser_gender(), "" + user_details.getData().getSmoker_type(),
                            "" + user_details.getData().getAllow_other_smoker(), "" + user_details.getData().getUserSignupType(),
                            "", user_details.getData().getIsoCode(), user_details.getData().isMultiple_rides(), user_details.getData().getPoints(), "" + user_details.getData().getNotify_area_id());
                    try {
                        sessionManager.setcountryid(Integer.parseInt(user_details.getData().getCountry_id()));
                    } catch (Exception e) {

                    }
                    // Routing happens only after the session and country id are stored, since
                    // checkNextScreenAfterLogin may mark the user logged in.
                    checkNextScreenAfterLogin("" + user_details.getData().getSignup_status());
                    break;
                case "SOCIAL_LOGINfacebook":
                    GoogleResponse respose = SingletonGson.getInstance().fromJson("" + result, GoogleResponse.class);
                    // An existing social id means the reply already carries an access token, so it
                    // is passed on to fetch user details.
                    if (respose.getData().isIs_social_id_exist()) {
                        getUserDetailFromToken("" + result, "social_login");
                    } else if (tag_string_req == "SOCIAL_LOGINfacebook") {

                            // No account exists for this Facebook id, so the Facebook sign-up
                            // screen is opened with no extras.
                            startActivity(new Intent(IntroActivity.this, FacebookSignUpActivity.class));
                    } else {
                        Toast.makeText(IntroActivity.this, "" + result, Toast.LENGTH_SHORT).show();
                    }

                    break;

                case "SOCIAL_LOGINGoogle":
                    GoogleResponse google = SingletonGson.getInstance().fromJson("" + result, GoogleResponse.class);
                    // An existing Google id means the reply already carries an access token, so it
                    // goes on to the user-details request.
                    if (google.getData().isIs_social_id_exist()) {
                        getUserDetailFromToken("" + result, "social_login");
                    } else {
                        if (acct != null){
                            // Each extra is prefixed with "", so a missing email or photo URL
                            // reaches sign-up as the text "null".
                            startActivity(new Intent(IntroActivity.this, GoogleSignUpActivity.class).
                                    putExtra("SOCIAL_ID", "" + acct.getId()).
                                    putExtra("SOCIAL_MAIL", "" + acct.getEmail()).
                                    putExtra("SOCIAL_NAME", "" + acct.getDisplayName()).
                                    putExtra("SOCIAL_PHOTO", "" + acct.getPhotoUrl()));
                        } else {
                             Toast.makeText(IntroActivity.this, R.string.unable_to_extract_info_google, Toast.LENGTH_SHORT).show();
                        }

                    }
                    break;
            }
        } catch (Exception r) {

        }

    }

    @Override
    public void onFetchResultTwo(Object result, String tag_string_req) {
        // Second-channel results are only logged on this screen.
        Log.d("**script", String.valueOf(result));
    }

    @Override
    public void onFetchResultZero(String result, String tag_string_req) {
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Holder for Facebook profile fields. Its private constructor means only this activity's code
     * can create one.
     */
    public class FacebookModel {
        private String id;
        private String last_name;
        private String first_name;
        private String email;
        private String gender;
        private String birthday;

        private FacebookModel() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }

    /**
     * Builds the on-board body for a social id and posts it with the secret-only call. Any
     * login_type other than "facebook" takes the Google path. The two bodies are the same except
     * for the tag, which selects the matching case in onFetchComplete.
     */
    private void loginSocialID(String social_id, String login_type) throws Exception {
        if (login_type.equals("facebook")) {
            final HashMap<String, String> facebook = new HashMap<>();
            facebook.put("social_id", "" + social_id);
            // Here unique_no is the raw ANDROID_ID, unlike getUserDetailFromToken, which appends
            // it to the helper-built text.
            facebook.put("unique_no", "" + android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
            facebook.put("package_name", "com.example.userapp");
            facebook.put("apk_version", "5.23.11");
            facebook.put("device", "1");
            StringBuilder builder = ParamBuilderHelpers.appendPutAndRenew(ParamBuilderHelpers.appendPutAndRenew(new StringBuilder(""), Build.VERSION.SDK_INT, facebook, "operating_system", ""), Build.MANUFACTURER, facebook, "manufacture", "");
            // The model value is passed with the builder returned by the operating-system and
            // manufacturer helpers, and this map.
            ParamBuilderHelpers.appendAndPut(Build.MODEL, "model", builder, facebook);
            api_manager_google._post_with_secreteonly("SOCIAL_LOGINfacebook", "api/user/social-on-board", facebook, sessionManager);
        } else {

            final HashMap<String, String> google = new HashMap<>();
            google.put("social_id", "" + social_id);
            google.put("unique_no", "" + android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
            google.put("package_name", "com.example.userapp");
            google.put("apk_version", "5.23.11");
            google.put("device", "1");
            StringBuilder builder = ParamBuilderHelpers.appendPutAndRenew(ParamBuilderHelpers.appendPutAndRenew(new StringBuilder(""), Build.VERSION.SDK_INT, google, "operating_system", ""), Build.MANUFACTURER, google, "manufacture", "");
            ParamBuilderHelpers.appendAndPut(Build.MODEL, "model", builder, google);
            api_manager_google._post_with_secreteonly("SOCIAL_LOGINGoogle", "api/user/social-on-board", google, sessionManager);
        }

    }


    /**
     * `which` indexes the config language list, while the dialog shows two fixed rows: English,
     * then Arabic. The list order must match those rows. An index past the list end throws here,
     * outside the try in showLanguageDialog. The app restarts from the splash screen, which fetches
     * the new language's strings and rebuilds this screen in it.
     */
    private void selectLanguageFromDialog(DialogInterface dialog, int which) {
        sessionManager.setUpdatedStringVersion("0.0");
        sessionManager.setLanguage("" + sessionManager.getAppConfig().getData().getLanguages().get(which).getLocale());
        sessionManager.setDefaultLanguage(sessionManager.getAppConfig().getData().getLanguages().get(which).getLocale());
        startActivity(new Intent(IntroActivity.this, MultiServiceSplashScreen.class));
        finish();
        dialog.dismiss();
    }

    /**
     * Shows a two-row single-choice list. A tap is handled by selectLanguageFromDialog with the
     * row index, and Cancel just closes the dialog. Errors while building the dialog are ignored.
     */
    private void showLanguageDialog(View v) {
        try {
            AlertDialog.Builder im = new AlertDialog.Builder(IntroActivity.this);
            im.setTitle(R.string.select_language);
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(IntroActivity.this, android.R.layout.select_dialog_singlechoice);
            arrayAdapter.add("" + getString(R.string.english));
            arrayAdapter.add("" + getString(R.string.arabic));
            im.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
            im.setAdapter(arrayAdapter, this::selectLanguageFromDialog);
            im.show();
        } catch (Exception e) {

        }
    }

    /**
     * The clicked view is unused; the demo button only opens DemoActivity.
     */
    private void startDemoScreen(View v) {
        startActivity(new Intent(IntroActivity.this, DemoActivity.class));
    }


}
