/*
 * Checks that the new password and its confirmation match, then posts the old and new passwords
 * with the user's token to api/user/change-password. The ApiManagerNew callbacks close the screen
 * on success, or show the server's message in a snackbar on the root layout.
 */
package com.drarovel.all_in_one.multiService.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

/** Old, new and confirmed password; the change is sent to api/user/change-password. */
public class ChangePasswordActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    @BindView(R.id.ll_back_change_password)
    LinearLayout llBackChangePassword;
    @BindView(R.id.edt_o_pass)
    EditText edtOPass;
    @BindView(R.id.edt_n_pass)
    EditText edtNPass;
    @BindView(R.id.edt_c_pass)
    EditText edtCPass;
    @BindView(R.id.ll_done_change_password)
    CardView llDoneChangePassword;
    @BindView(R.id.root)
    LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        llBackChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        llDoneChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the two new fields are compared, character for character, and the old
                // password field is not checked here; two empty fields count as a match, so the
                // request is still sent.
                if (!edtNPass.getText().toString().equals(edtCPass.getText().toString())) {
                    Snackbar.make(root, "Passwords do not match", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                // The confirmation is not posted; the server receives only old_password and
                // new_password.
                params.put("old_password", edtOPass.getText().toString());
                params.put("new_password", edtNPass.getText().toString());
                // A fresh manager is made on each tap, and its callbacks come back to this
                // activity on the main thread.
                new ApiManagerNew(ChangePasswordActivity.this, ChangePasswordActivity.this)
                        ._post("CHANGE_PASSWORD", "api/user/change-password", params, new SessionManager(ChangePasswordActivity.this));
            }
        });
    }

    @Override
    public void onAPIRunningState(int apiRunningState, String apiNameEndPoint) {
    }

    @Override
    public void onFetchComplete(Object response, String apiNameEndPoint) {
        // Any reply whose result is not 0 counts as success; the tag is not checked because this
        // is the only request.
        Toast.makeText(this, "Password changed", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onFetchResultZero(String message, String apiNameEndPoint) {
        // message is the server's text or a network error text; the "" prefix turns a null into
        // the text "null".
        Snackbar.make(root, "" + message, Snackbar.LENGTH_SHORT).show();
    }
}
