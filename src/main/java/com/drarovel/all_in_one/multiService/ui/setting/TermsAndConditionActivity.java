/*
 * Posts a slug to api/user/cms/pages when the screen is created and shows the returned page
 * description, wrapped in minimal HTML, in the WebView. An error reported by the server appears as
 * a toast.
 */
package com.drarovel.all_in_one.multiService.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAboutUs;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;

/**
 * Terms and conditions (extra "from": "1" the app's terms, "2" the family-member terms), read like
 * AboutActivity's pages from api/user/cms/pages.
 */
public class TermsAndConditionActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);
        findViewById(R.id.bck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        HashMap<String, String> paramsMap = new HashMap<>();
        // Calling equals on the literal means a missing extra gives false rather than an
        // exception, so any value other than "2", including none, gives terms_and_conditions.
        paramsMap.put("slug", "2".equals(getIntent().getStringExtra("from")) ? "child_terms" : "terms_and_conditions");
        // An exception thrown while the request is set up is only printed, which leaves the
        // WebView empty.
        try {
            new ApiManagerNew(this, this)._post("CMS_PAGES", "api/user/cms/pages", paramsMap, new SessionManager(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAPIRunningState(int apiRunningState, String apiNameEndPoint) {
    }

    @Override
    public void onFetchComplete(Object response, String apiNameEndPoint) {
        // The description is placed between the body tags as it is, so its HTML markup is rendered
        // rather than shown as text.
        ModelAboutUs page = SingletonGson.getInstance().fromJson("" + response, ModelAboutUs.class);
        WebView webView = (WebView) findViewById(R.id.webview);
        // With a null base URL the page loads as about:blank, so relative links and images in the
        // description have no real base to resolve against.
        webView.loadDataWithBaseURL(null, "<html><body>" + page.getData().getDescription() + "</body></html>", "text/html", "UTF-8", null);
    }

    @Override
    public void onFetchResultZero(String message, String apiNameEndPoint) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
