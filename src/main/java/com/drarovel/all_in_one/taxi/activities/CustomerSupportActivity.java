/*
 * Shows a support form prefilled from the stored user details. It sends the name, email, phone and
 * message to the customer support endpoint and confirms success in a modal dialog that closes the
 * screen. A reusable map held by the activity collects the request parameters and is cleared and
 * refilled on every send. ApiManagerNew drives a loading dialog through onAPIRunningState and
 * hands the reply to onFetchComplete. A separate row opens a WhatsApp chat, or the store listing
 * when the app is not installed.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.models.ModelMailInvoice;

import java.util.HashMap;

import unnamed.CountryCounter;
import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import unnamed.ParamBuilderHelpers;
import unnamed.TextSetter;

public class CustomerSupportActivity extends BaseActivity implements ApiManagerNew.APIFETCHER,
        View.OnClickListener {
    private String TAG = "CustomerSupportActivity";
    @BindView(R.id.user_name_edt)
    EditText user_name_edt;
    @BindView(R.id.email_edt)
    EditText email_edt;
    @BindView(R.id.pone_edt)
    EditText pone_edt;
    @BindView(R.id.query_edt)
    EditText query_edt;
    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    /**
     * Request parameters for the send button. The map is shared through getData and reused across
     * sends.
     */
    private HashMap<String, String> data = new HashMap<>();
    @BindView(R.id.whatsUpAction)
    LinearLayout whatsUpAction;
    @BindView(R.id.root)
    LinearLayout root;
    LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_support);
        ButterKnife.bind(this);
        whatsUpAction.setOnClickListener(this);
        // Created before any request can start, because onAPIRunningState relies on it.
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));

        findViewById(R.id.ll_back_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        finish();
            }
        });

        // If a detail comes back null, concatenation shows it as the text null, so a user with no
        // stored names would see null null.
        user_name_edt.setText(sessionManager.getUserDetails().get("user_first_name") + " " +
        sessionManager.getUserDetails().get("user_last_name"));
        email_edt.setText("" + sessionManager.getUserDetails().get("user_email"));
        // The phone code and number are joined with no separator between them.
        pone_edt.setText(sessionManager.getUserDetails().get("user_phone_code") +
        sessionManager.getUserDetails().get("user_phone_number"));

        findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        // Name, email and message are mandatory. The phone field may be left empty and is still
        // sent.
        if (TextSetter.isTextEqual(user_name_edt, "") ||
                TextSetter.isTextEqual(email_edt, "")
                || TextSetter.isTextEqual(query_edt, "")) {
                    Toast.makeText(CustomerSupportActivity.this, R.string.please_enter_the_maindatory_details, Toast.LENGTH_SHORT).show();
            } else {
                    // Cleared first so values from an earlier send never linger in the reused map.
                    getData(CustomerSupportActivity.this).clear();
                    // Each helper call targets the shared map under the request key given last:
                    // name, email, phone and message.
                    ParamBuilderHelpers.putFieldText(user_name_edt, new StringBuilder(""),
                        getData(CustomerSupportActivity.this), "name");
                    ParamBuilderHelpers.putFieldText(email_edt, new StringBuilder(""),
                        getData(CustomerSupportActivity.this), "email");
                    ParamBuilderHelpers.putFieldText(pone_edt, new StringBuilder(""),
                        getData(CustomerSupportActivity.this), "phone");
                    ParamBuilderHelpers.putFieldText(query_edt, new StringBuilder(""),
                        getData(CustomerSupportActivity.this), "message");
                try {
                        apiManagerNew._post("CUSTOMER_SUPPORT",
                        "api/user/customer_support", getData(CustomerSupportActivity.this), sessionManager);

                } catch (Exception e) {
                    // A failure to start the request is only printed, and the user gets no
                    // feedback.
                    e.printStackTrace();
                }
            }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the WhatsApp row is routed through this listener, and other ids are ignored.
        switch (v.getId()) {
            case R.id.whatsUpAction:
                openWhatsApp();
                break;
        }
    }

    @SuppressWarnings({"deprecation", "SimplifiableIfStatement"})
    private void openWhatsApp() {
        // When the package is absent, the store listing is opened instead. The not-installed toast
        // appears either way, even when no app can open the market link.
        if (!whatsappInstalledOrNot("com.whatsapp")) {
            try {
                Uri uri = Uri.parse("market://details?id=com.whatsapp");
                Intent uriIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(uriIntent);
                Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                PackageManager packageManager = getPackageManager();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setPackage("com.whatsapp");
                String url = "https://api.whatsapp.com/send?phone=+15550100000&text=";
                i.setData(Uri.parse(url));
                // Starting only when something resolves the intent avoids an
                // ActivityNotFoundException if nothing can handle the link.
                if (i.resolveActivity(packageManager) != null) {
                    startActivity(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean whatsappInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which is how
            // absence is detected. Any other exception also counts as not installed.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (Exception e) {
            e.printStackTrace();
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public void onFetchComplete(Object data, String tag) {
        try {
            switch (tag) {
                case "CUSTOMER_SUPPORT":
                    // A reply that fails to parse, or that has a null result, throws here and is
                    // reported by the catch as a toast and a log entry.
                    ModelMailInvoice mailInvoice = SingletonGson.getInstance().fromJson(
                            "" + data, ModelMailInvoice.class);
                    // Only the result text 1 counts as success. Any other value shows the server's
                    // message as a toast and keeps the form open.
                    if (mailInvoice.getResult().equals("1")) {
                        dialogForQueryComplete(mailInvoice.getMessage());
                    } else {
                        Toast.makeText(this, "" + mailInvoice.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), TAG + "");
        }
    }

    /**
     * A zero result shows nothing and leaves the form as it was.
     */
    @Override
    public void onFetchResultZero(String message, String tag) {

    }

    @Override
    public void onAPIRunningState(int state, String tag) {
        // State 0 shows the loading dialog, and any other state dismisses it.
        if (state == 0) {
            progressDialog.showLoading();
        } else {
            progressDialog.dismiss();
        }
    }

    public void dialogForQueryComplete(String message) {

        final Dialog customerSupportDialog = new Dialog(CustomerSupportActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        customerSupportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customerSupportDialog.getWindow().setGravity(Gravity.CENTER);
        customerSupportDialog.setContentView(R.layout.dialog_for_query_complete);
        // Not cancelable, so the back key cannot close it. Only the OK row dismisses it, and that
        // also finishes the activity.
        customerSupportDialog.setCancelable(false);

        TextView query_response_message = (TextView) customerSupportDialog.findViewById(R.id.quer_response_message);
        query_response_message.setText("" + message);

        LinearLayout ll_ok = (LinearLayout) customerSupportDialog.findViewById(R.id.ll_ok);
        ll_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerSupportDialog.dismiss();
                finish();
            }
        });
        customerSupportDialog.show();
    }

    /**
     * Returns the activity's own map rather than a copy, so changes made through it affect the
     * next request.
     */
    public static HashMap getData(CustomerSupportActivity customerSupportActivity) {
        return customerSupportActivity.data;
    }
}
