/*
 * Shows one of several CMS pages (about us, privacy policy, help center or refund policy), chosen
 * by the from extra, together with the installed version name. onCreate sets the title and posts
 * the matching slug to the CMS_PAGES endpoint. ApiManagerNew then calls onFetchComplete, which
 * parses the reply with Gson and renders the returned HTML description in a WebView. The loading
 * dialog follows the WebView's page progress, not the API running-state callback, and a zero
 * result or a non-1 result appears as a Snackbar on the root layout.
 */
package com.drarovel.all_in_one.multiService.ui.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAboutUs;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;

import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import com.google.android.material.snackbar.Snackbar;

public class AboutActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
     /**
      * Tag passed to ErrorLogger2 when the about-us request throws.
      */
     private final String TAG = "AboutActivity";
    @BindView(R.id.bck)
    LinearLayout bck;

    @BindView(R.id.versionnametextV)
    TextView versionnametextV;

    @BindView(R.id.about_us_text)
    TextView titleText;

    @BindView(R.id.root)
    LinearLayout root;

    private SessionManager sessionManager;
    private ApiManagerNew apiManagerNew;
   /**
    * Shown and hidden from the WebView progress callback set up in onFetchComplete.
    */
   LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        progressDialog = new LoadingDialog(this);
        sessionManager = new SessionManager(this);
        // This activity receives the callbacks for the CMS request started below.
        apiManagerNew = new ApiManagerNew(this, this);
        PackageInfo pInfo = null;
        try {
            // Flag 0 asks for no extra package data, since only versionName is read.
            pInfo = AboutActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
            versionnametextV.setText("Version Name :" + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Picks the page: "1" is about us, "2" privacy policy, "9" help center, and any other
        // value the refund policy; for "1" the title keeps its layout text.
        String a = getIntent().getStringExtra("from");
        if (a.equals("1")) {
            try {
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("slug","about_us");
                apiManagerNew._post("CMS_PAGES","api/user/cms/pages",paramsMap,sessionManager);
            } catch (Exception e) {
                Snackbar.make(root,""+e.getMessage(),Snackbar.LENGTH_SHORT).show();
                // Only the about-us branch reports a failure to the user and to ErrorLogger2; the
                // other branches just print the stack trace.
                ErrorLogger2.logException(e,new StringBuilder("Exception caught while calling API "),TAG);
            }
        } else if(a.equals("2")){
            titleText.setText(getResources().getString(R.string.Privacy_policy));
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("slug", "privacy_policy");
            try {
                apiManagerNew._post("CMS_PAGES", "api/user/cms/pages", paramsMap, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(a.equals("9")){
            titleText.setText(R.string.help_center);
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("slug", "help_center");
            try {
                apiManagerNew._post("CMS_PAGES", "api/user/cms/pages", paramsMap, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            titleText.setText(getResources().getString(R.string.Refund_policy));

            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("slug", "refund_policy");
            try {
                apiManagerNew._post("CMS_PAGES", "api/user/cms/pages", paramsMap, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog.setMessage("Loading Data...");
            progressDialog.setCancelable(false);
        }
        // The back container closes the screen without waiting for the request to finish.
        bck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
             finish();
            }
        });
    }

   @Override
    public void onAPIRunningState(int apiRunningState, String apiNameEndPoint) {

    }

   @Override
    public void onFetchComplete(Object response, String apiNameEndPoint) {

        try
            {
                ModelAboutUs modelPrivacyRefund= SingletonGson.getInstance().fromJson(""+response, ModelAboutUs.class);

                // The result is compared as the string "1"; any other value, including "0", shows
                // the Snackbar instead of loading the page.
                if (modelPrivacyRefund.getResult().equals("1"))
                {
                    WebView myWebView = (WebView) findViewById(R.id.webview);
                    myWebView.requestFocus();
                    // JavaScript and geolocation are enabled, so scripts in the CMS HTML can run
                    // in the view.
                    myWebView.getSettings().setJavaScriptEnabled(true);
                    myWebView.getSettings().setGeolocationEnabled(true);
                    myWebView.setSoundEffectsEnabled(true);
                    // Wraps the description in a minimal html/body shell; the base URL resolves
                    // relative links and images in it, and the null history URL adds no entry.
                    myWebView.loadDataWithBaseURL("https://www.company.example",  "<html><body>" +modelPrivacyRefund.getData().getDescription()+ "</body></html>", "text/html", "UTF-8", null);

                    // Shows the dialog while progress is below 100 and dismisses it at exactly
                    // 100; any exception from the dialog is ignored.
                    myWebView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int progress) {
                            try {
                                if (progress < 100) {
                                    AboutActivity.this.progressDialog.show();
                                }
                                if (progress == 100) {
                                    AboutActivity.this.progressDialog.dismiss();
                                }
                            } catch (Exception e) { }
                        }
                    });

                }else {
                    Snackbar.make(root, "No Pages are added from admin panel", Snackbar.LENGTH_SHORT).show();
                }
            }catch (Exception e){

            }

    }

    @Override
    public void onFetchResultZero(String message, String apiNameEndPoint) {
        // A zero result from the server is shown with its message in a Snackbar.
        Snackbar.make(root,""+message,Snackbar.LENGTH_SHORT).show();
    }
}
