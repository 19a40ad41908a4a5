/*
 * Shows a support screen: the call and WhatsApp buttons open a picker of contact entries fetched
 * from the server, and the email button opens a mail chooser addressed from the stored app
 * configuration. onCreate binds the views, gives all four buttons the activity as their click
 * listener, and asks apiManagerNew for "api/support" under the tag "USER_SUPPORT". onFetchComplete
 * parses the reply for that tag into supportResponse. The call and WhatsApp handlers both read
 * that field, so until a reply has been parsed it is null. Their try blocks then catch the failure
 * and no picker appears.
 */
package com.drarovel.all_in_one.taxiNewDesigns;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.SupportResponse;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.ArrayList;

import unnamed.LoadingDialog;
import androidx.appcompat.app.AlertDialog;

/**
 * The activity is its own API callback and its own click listener, so onClick switches on the view
 * id to tell the buttons apart.
 */
public class SupportActivity extends BaseActivity implements ApiManagerNew.APIFETCHER, View.OnClickListener {
    @BindView(R.id.CallAction)
    LinearLayout CallAction;
    @BindView(R.id.SendEmailAction)
    LinearLayout SendEmailAction;
    ApiManagerNew apiManagerNew;
    @BindView(R.id.ll_back_about)
    LinearLayout back;
    LoadingDialog loadingDialog;
    SessionManager sessionManager;
    /**
     * Holds the last parsed support reply. It is null until onFetchComplete succeeds, and the
     * picker dialogs depend on it.
     */
    SupportResponse supportResponse;
    @BindView(R.id.whatsUpAction)
    LinearLayout whatsUpAction;

    /**
     * getPackageInfo throws when the package is absent, so the catch turns "not installed", or any
     * other failure, into false.
     */
    private boolean whatsappInstalledOrNot(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds a list of entry titles, and a tap opens a WhatsApp chat for the chosen entry's value.
     * The whole body is inside a try block, so a null supportResponse or a failing dialog shows
     * nothing.
     */
    private void openWhatsApp() {
        try {
            final ArrayList<SupportResponse.Support> data = this.supportResponse.getData();
            final String[] strArr = new String[data.size()];
            // Titles are copied by index, so a dialog item's position equals its index in data.
            // The listener relies on this to find the tapped entry. An empty list gives a dialog
            // with no items.
            for (int i = 0; i < data.size(); i++) {
                strArr[i] = data.get(i).getTitle();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("اختر");
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Drops the first character of the stored value and prefixes "+962"; for
                    // example, a value "07..." becomes "+9627...".
                    String phone = "+962" + data.get(which).getValue().substring(1);
                    if (SupportActivity.isWhatsappInstalled(SupportActivity.this)) {
                        try {
                            PackageManager packageManager = SupportActivity.this.getPackageManager();
                            Intent intent = new Intent("android.intent.action.VIEW");
                            String url = "https://api.whatsapp.com/send?phone=" + phone + "&text=";
                            intent.setPackage("com.whatsapp");
                            intent.setData(Uri.parse(url));
                            // If no activity can handle the link with the package pinned, the tap
                            // silently does nothing.
                            if (intent.resolveActivity(packageManager) == null) {
                                return;
                            }
                            SupportActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // When the app is missing, this opens its store listing. The toast
                            // appears on both this path and the failure path below.
                            SupportActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.whatsapp")));
                            Toast.makeText(SupportActivity.this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(SupportActivity.this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };
            builder.setItems(strArr, listener);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_support);
        // setContentView must come before bind so that the ids exist, and bind must come before
        // the listener calls, which would otherwise hit null fields.
        ButterKnife.bind(this);
        this.CallAction.setOnClickListener(this);
        this.whatsUpAction.setOnClickListener(this);
        this.SendEmailAction.setOnClickListener(this);
        this.back.setOnClickListener(this);
        this.loadingDialog = new LoadingDialog(this);
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.setMessage(getResources().getString(R.string.loading));
        this.sessionManager = new SessionManager(this);
        this.apiManagerNew = new ApiManagerNew(this, this);
        // Starts the fetch last, after apiManagerNew and sessionManager exist, because the request
        // uses both.
        getSupport();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.CallAction:
                try {
                    // Same picker approach as openWhatsApp; here the tap opens the dialer
                    // prefilled with the chosen entry's value, which the user still has to
                    // confirm.
                    final ArrayList<SupportResponse.Support> data = this.supportResponse.getData();
                    final String[] strArr = new String[data.size()];
                    for (int i = 0; i < data.size(); i++) {
                        strArr[i] = data.get(i).getTitle();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("اختر");
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            Intent intent = new Intent("android.intent.action.DIAL");
                            intent.setData(Uri.parse("tel:" + data.get(which).getValue()));
                            SupportActivity.this.startActivity(intent);
                        }
                    };
                    builder.setItems(strArr, listener);
                    builder.show();
                    return;
                } catch (Exception unused) {
                    return;
                }
            case R.id.SendEmailAction:
                try {
                    // The address comes from the cached app configuration. If any link in that
                    // chain is null, the resulting exception is caught below and shown as a toast
                    // with its message.
                    Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "" + this.sessionManager.getAppConfig().getData().getCustomer_support().getMail(), null));
                    intent.putExtra("android.intent.extra.SUBJECT", "" + getResources().getString(R.string.report_issue));
                    intent.putExtra("android.intent.extra.TEXT", "");
                    // The chooser lets the user pick a mail app. If none can handle the Intent,
                    // startActivity throws and the catch shows the message.
                    startActivity(Intent.createChooser(intent, "" + getResources().getString(R.string.send_email)));
                    intent.setType("text/plain");
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.ll_back_about:
                finish();
                return;
            case R.id.whatsUpAction:
                openWhatsApp();
                return;
            default:
                return;
        }
    }

    /**
     * Static wrapper around the private check with the package name fixed, called from the
     * anonymous dialog listener through SupportActivity.this.
     */
    public static boolean isWhatsappInstalled(SupportActivity supportActivity) {
        return supportActivity.whatsappInstalledOrNot("com.whatsapp");
    }

    public void getSupport() {
        try {
            // The tag passed here must match the one onFetchComplete tests, or the reply is never
            // parsed.
            this.apiManagerNew._get("USER_SUPPORT", "api/support", this.sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.drarovel.all_in_one.multiService.utils.ApiManagerNew.APIFETCHER
    public void onFetchComplete(Object response, String tag) {
        try {
            // Only the exact tag "USER_SUPPORT" is parsed; other tags are ignored.
            if (!tag.equals("USER_SUPPORT")) {
                return;
            }
            // The response is turned into text and parsed as JSON; a parse failure is caught and
            // leaves the previous response in place.
            this.supportResponse = SingletonGson.getInstance().fromJson("" + response, SupportResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.drarovel.all_in_one.multiService.utils.ApiManagerNew.APIFETCHER
    public void onAPIRunningState(int state, String tag) {
    }

    @Override // com.drarovel.all_in_one.multiService.utils.ApiManagerNew.APIFETCHER
    public void onFetchResultZero(String message, String tag) {
        // Concatenating with "" turns a null message into the text "null" instead of throwing.
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
