/*
 * Collects an optional name and email plus a phone number for a demo account, posts them to the
 * demo-onboard endpoint, then uses the returned access token to fetch the user's details and open
 * a logged-in session before showing the home screen. Two paths send the onboarding request under
 * the same "DEMO_LOGIN" tag: the demo button, which needs a phone number and sends it with the
 * picked country code, and the skip button, whose confirmation dialog sends a differently keyed
 * parameter set. ApiManagerNew reports back through the APIFETCHER callbacks, where
 * onFetchComplete chains the "DEMO_LOGIN" reply into the "USER_DETAILS" request and handles its
 * result.
 */
package com.drarovel.all_in_one.multiService.ui.demo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;

import com.ixromex.ats_sdk.ATS;
import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import unnamed.ParamBuilderHelpers;
import androidx.appcompat.app.AlertDialog;
import unnamed.TextSetter;

/**
 * apiManager, sessionManager and progressDialog stay null until initialoization runs from
 * onCreate, and every request and callback below uses them.
 */
public class DemoActivity  extends BaseActivity implements ApiManagerNew.APIFETCHER { ApiManagerNew apiManager;
    SessionManager sessionManager;
    LoadingDialog progressDialog;
    /**
     * Looked up with findViewById in onCreate rather than through ButterKnife, and reset to its
     * default country there.
     */
    CountryCodePicker country_code;

    @BindView(R.id.demo_namel)
    EditText demo_namel;
    @BindView(R.id.demo_last)
    EditText demo_last;
    @BindView(R.id.demo_email)
    EditText demo_email;
    @BindView(R.id.demo_phone)
    EditText demo_phone;
    /**
     * Set to 1 when the instruction dialog's OK is pressed, just before the skip-path request is
     * sent.
     */
    int click=0;


    /**
     * The skip path doesn't call the API directly; the request is sent only from the dialog's OK
     * button.
     */
    @OnClick(R.id.skip_btn)
    public void onCLickSkipButton()
    {
        showInstructionsDialog();
    }

    @OnClick(R.id.back_demo)
    public void onClickBack()
    {
        finish();
    }

    /**
     * Only the phone field is checked; name and email are sent as typed, possibly empty.
     */
    @OnClick(R.id.demo_btn)
    public void onClickDemoButton()
    {
        // When this check on the phone field holds, a toast asks for the number and no request is
        // sent.
        if (TextSetter.isTextEqual(demo_phone, ""))
        {
            Toast.makeText(this, getResources().getString(R.string.please_enter_your_phone), Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap<String,String> params = new HashMap<>();
        params.put("first_name",""+demo_namel.getText().toString());
        params.put("last_name",""+demo_last.getText().toString());
        params.put("email",""+demo_email.getText().toString());
        // The country code is prefixed to the typed number, e.g. "+91" and "9876543210" give
        // "+919876543210".
        params.put("phone_number",country_code.getSelectedCountryCodeWithPlus()+demo_phone.getText().toString());
        // "" + a null ANDROID_ID yields the text "null" rather than a null value.
        params.put("unique_no",""+ Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        // The value is the StringBuilder returned by the helper, which is also handed params, with
        // the Firebase token appended.
        params.put("firebase_id",ParamBuilderHelpers.putTokenAndRenew("player_id", "", new StringBuilder(""), params)
                .append(AppUtils.getFireBaseToken(this)).toString());
        params.put("ats_id",""+ ATS.getAtsid());

        // A failure to send is logged and swallowed with no toast; a reply comes back through
        // onFetchComplete as "DEMO_LOGIN".
        try {
            apiManager._post_with_secreteonly("DEMO_LOGIN","api/user/demo-onboard",params,sessionManager);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception Caught while calling api "), "TAG");
        }
    }


    /**
     * Skip-path request, sent from the dialog's OK. It uses other keys than the demo button:
     * "unique_number" for the Android ID, "name" from the first-name field only, "phone" without a
     * country code, trimmed values, plus device details.
     */
    private void callApiForDemo()
    {
        HashMap<String,String> params = new HashMap<>();
        params.put("unique_number",""+ Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("firebase_id",ParamBuilderHelpers.putTokenAndRenew("player_id", "", new StringBuilder(""), params)
                .append(AppUtils.getFireBaseToken(this)).toString());
        params.put("name",""+demo_namel.getText().toString().trim());
        params.put("email",""+demo_email.getText().toString().trim());
        params.put("phone",""+demo_phone.getText().toString().trim());
        params.put("apk_version", "5.23.11");
        params.put("device","1");
        // Each helper call is given the previous StringBuilder, a Build value, params and a key;
        // ANDROID_ID is appended to the final builder to form unique_no.
        params.put("unique_no",ParamBuilderHelpers.appendPutAndRenew(
                ParamBuilderHelpers.appendPutAndRenew(
                        ParamBuilderHelpers.appendPutAndRenew(new StringBuilder(""),
                                Build.VERSION.SDK_INT,params,"operating_system",""),
                        Build.MANUFACTURER,params,"manufacture",""),
                Build.MODEL,params,"model","")
                .append(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)).toString());
        params.put("package_name","com.example.user");

        // Same tag as the demo button, so both paths continue through the same "DEMO_LOGIN"
        // handling.
        try {
            apiManager._post_with_secreteonly("DEMO_LOGIN","api/user/demo-onboard",params,sessionManager);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes this activity for both ApiManagerNew arguments, so its APIFETCHER methods receive the
     * results.
     */
    private void initialoization()
    {
        apiManager = new ApiManagerNew(this,this);
        sessionManager = new SessionManager(this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and findViewById, since both look up
        // views in it.
        setContentView(R.layout.activity_demo);
        ButterKnife.bind(this);
        country_code = findViewById(R.id.country_code);
        country_code.resetToDefaultCountry();
        initialoization();
    }

    @Override
    public void onAPIRunningState(int reqCode,String callingFunction) {
        // A reqCode of 0 shows the loading dialog; any other value dismisses it.
        if (reqCode==0)
        {
            progressDialog.showLoading();
        }
        else {
            progressDialog.dismiss();
        }

    }

    @Override
    public void onFetchComplete(Object jorsonarray, String callingFunction) {
        // Branches on the tag given when the request was made; other tags are ignored.
        switch (callingFunction)
        {
            case "DEMO_LOGIN":
                // The reply text goes to getUserDetailFromToken, which stores the token and sends
                // the "USER_DETAILS" request.
                getUserDetailFromToken(TextSetter.concat(jorsonarray, ""), "demo_login");
                break;


            case "USER_DETAILS":
                ModelUserDetails model_user_details = ErrorLogger2.parseJson("", jorsonarray,
                        SingletonGson.getInstance(), ModelUserDetails.class);

                // A non-numeric or null country_id is skipped here, and the user is still marked
                // logged in and the session data written.
                try {
                    sessionManager.setcountryid(Integer.parseInt(model_user_details.getData().getCountry_id()));
                } catch (Exception e) {
                }
                // Profile values are prefixed with "" where a string is needed, so a null field is
                // stored as "null".
                sessionManager.makUserLoggedIn();
                sessionManager.createLoginSession("" + model_user_details.getData().getId(),
                        model_user_details.getData().getFirst_name(),
                        model_user_details.getData().getLast_name(),
                        model_user_details.getData().getEmail(),
                        model_user_details.getData().getPassword(),
                        model_user_details.getData().getUserPhone(),
                        "" + model_user_details.getData().getPhone_code(),
                        "" + model_user_details.getData().getUserProfileImage(),
                        "" + model_user_details.getData().getUser_gender(),
                        "" + model_user_details.getData().getSmoker_type(),
                        "" + model_user_details.getData().getAllow_other_smoker(),
                        "" + model_user_details.getData().getUserSignupType(),
                        "",
                        model_user_details.getData().getIsoCode(),
                        model_user_details.getData().isMultiple_rides(),model_user_details.getData().getPoints(),
                        "" + model_user_details.getData().getNotify_area_id());


                try {
                    sessionManager.setcountryid(Integer.parseInt(model_user_details.getData().getCountry_id()));
                }catch (Exception w)
                {
                }
                // Opens the home screen and finishes this activity so Back doesn't return to the
                // demo form.
                startActivity(new Intent(this, MultiHomeScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
        }


    }

    @Override
    public void onFetchResultZero(String callingFunction, String message) {

        // Shows the request tag, e.g. "DEMO_LOGIN"; the message argument isn't displayed.
        Toast.makeText(this, "" + callingFunction, Toast.LENGTH_SHORT).show();
    }


    private void getUserDetailFromToken(String token, String apicall)
    {
        // The onboarding reply is parsed as ModelSignupLogin; a reply without data throws here,
        // outside any catch.
        ModelSignupLogin signup_model = SingletonGson.getInstance().fromJson("" + token, ModelSignupLogin.class);
        // The access token is stored before the details request, which is handed the same
        // sessionManager.
        sessionManager.setAccessToken("" + signup_model.getData().getAccess_token());



        HashMap<String,String> params = new HashMap<>();
        params.put("firebase_id",ParamBuilderHelpers.putTokenAndRenew("player_id", "", new StringBuilder(""), params)
                .append(AppUtils.getFireBaseToken(this)).toString());
        params.put("apk_version", "5.23.11");
        params.put("device","1");
        params.put("unique_no",ParamBuilderHelpers.appendPutAndRenew(
                ParamBuilderHelpers.appendPutAndRenew(
                        ParamBuilderHelpers.appendPutAndRenew(new StringBuilder(""),
                                Build.VERSION.SDK_INT,params,"operating_system",""),
                        Build.MANUFACTURER,params,"manufacture",""),
                Build.MODEL,params,"model","")
                .append(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)).toString());
        params.put("package_name","com.example.user");

        try {
            // Sent with _post rather than _post_with_secreteonly; the result arrives as
            // "USER_DETAILS".
            apiManager._post("USER_DETAILS","api/user/details",params,sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void showInstructionsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so only the OK or Cancel button closes it.
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.demo_testing));
        builder.setMessage(getResources().getString(R.string.make_sure));
        builder.setPositiveButton(R.string.ok, (dialog, which) -> onInstructionsOk(this, dialog, which));
        builder.setNegativeButton(R.string.cancel_new, DemoActivity::onInstructionsCancel);
        builder.create().show();
    }

    private static void performInstructionsCancel(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void performInstructionsOk(DialogInterface dialog, int which) {
        // Marks the skip path, sends the request, then closes the dialog.
        click = 1;
        callApiForDemo();
        dialog.dismiss();
    }


    // Entry points used by the instruction dialog's button listeners
    public static void onInstructionsOk(DemoActivity activity, DialogInterface dialog, int which) {
        activity.performInstructionsOk(dialog, which);
    }

    public static void onInstructionsCancel(DialogInterface dialog, int which) {
        performInstructionsCancel(dialog, which);
    }
}
