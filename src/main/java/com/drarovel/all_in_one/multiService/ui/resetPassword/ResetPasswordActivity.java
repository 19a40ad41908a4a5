/*
 * Lets the user choose a new password at the end of the forgot-password flow and sends it to the
 * server. The identifier verified earlier arrives in the VERIFIER_DATA extra. The continue button
 * checks both fields, then posts the password with that identifier and an EMAIL or PHONE channel
 * read from the stored app config. ApiManagerNew reports back through the APIFETCHER callbacks:
 * the running state shows or hides the loading dialog, success closes this screen and the two
 * earlier flow screens, and a zero result shows the server message.
 */
package com.drarovel.all_in_one.multiService.ui.resetPassword;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelForgotPassword;
import com.drarovel.all_in_one.multiService.ui.forgotpassword.NewForgotPassoword;
import com.drarovel.all_in_one.multiService.ui.otpScreen.OtpScreenActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;

import unnamed.LoadingDialog;

public class ResetPasswordActivity  extends BaseActivity implements ApiManagerNew.APIFETCHER{
    /**
     * Read once in initialization(); it is null if the launching intent did not supply the extra.
     */
    String verifierData;

    @BindView(R.id.edt_pass_login)
    EditText edt_pass_login;
    @BindView(R.id.edt_confirm_pass_login)
    EditText edt_confirm_pass_login;

    ApiManagerNew apiManagerNew;
    SessionManager sessionManager;
    LoadingDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization()
    {
        // Passing this as the listener makes this activity receive all three APIFETCHER callbacks
        // for requests made here.
        apiManagerNew = new ApiManagerNew(this,this);
        sessionManager = new SessionManager(this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // Not cancelable, so the user cannot dismiss it mid-request; only onAPIRunningState hides
        // it.
        progressDialog.setCancelable(false);
        verifierData =  getIntent().getStringExtra("VERIFIER_DATA");

    }

    @OnClick(R.id.login_btn) public void onClickContinueButton() {
        try{
            // If either field is empty, no request is sent; for example "abc" with an empty
            // confirm field shows the please-enter message.
            if(edt_pass_login.getText().toString().equals("") || edt_confirm_pass_login.getText().toString().equals("")){
                Toast.makeText(ResetPasswordActivity.this,R.string.please_enter_password, Toast.LENGTH_SHORT).show();
            }
            else if (edt_pass_login.getText().toString().equals(""+edt_confirm_pass_login.getText().toString())) {
                HashMap<String, String> map = new HashMap();
                map.put("password", "" + edt_pass_login.getText().toString());
                // The channel follows the config flag for email OTP, not the kind of identifier
                // the user entered.
                if (sessionManager.getAppConfig().getData().getRegister().isUser_email_otp()) {
                    map.put("for", "EMAIL");
                } else {
                    map.put("for", "PHONE");
                }
                // The verified identifier is always sent under the phone key, whichever channel
                // was chosen above.
                map.put("phone", "" + verifierData);
                // The FORGOT_PASSWORD tag comes back as apiNameEndPoint in the callbacks.
                apiManagerNew._post_with_secreteonly("FORGOT_PASSWORD", "api/user/forgotpassword", map, sessionManager);
            } else {
                Toast.makeText(ResetPasswordActivity.this, R.string.password_doees_not_matches, Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e)
        {
            // Any exception while building or sending the request ends here as a toast showing its
            // message.
            Toast.makeText(ResetPasswordActivity.this,""+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.llBack) public void onBackClick() {
        finish();
    }

    @Override
    public void onAPIRunningState(int loadingState, String apiNameEndPoint) {
        // 0 means the request has started; any other value counts as finished, and the dialog is
        // dismissed only if it is showing.
        if (loadingState == 0) {
            progressDialog.show();
        } else if (progressDialog.isVisible()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onFetchComplete(Object response, String apiNameEndPoint) {
        try {
            ModelForgotPassword modelVerifyData = SingletonGson.getInstance().fromJson("" + String.valueOf(response), ModelForgotPassword.class);
            Toast.makeText(ResetPasswordActivity.this,""+modelVerifyData.getMessage(), Toast.LENGTH_SHORT).show();
            // Closes the forgot-password and OTP screens through their static activity references,
            // then this one, so the whole reset flow leaves the back stack together.
            NewForgotPassoword.activity.finish();
            OtpScreenActivity.activity.finish();
            finish();
        }catch (Exception e){

        }

    }

    @Override
    public void onFetchResultZero(String message, String apiNameEndPoint) {
        // A zero result leaves the screen open so the user can change the input and try again.
        Toast.makeText(ResetPasswordActivity.this,""+message,Toast.LENGTH_SHORT).show();
    }
}
