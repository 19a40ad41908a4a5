/*
 * Renders HTML passed in through the intent and watches its navigations. The first URL that begins
 * with the success or fail prefix ends the activity with that outcome. Any other navigation loads
 * normally in the same WebView.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;

/**
 * Peach Payments checkout page: shows the page the server prepared ("web_view") and returns STATUS
 * SUCCESS or FAILED when the page goes to "success_url" or "fail_url"; leaving it returns no result.
 */
public class PeachPaymentWebviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peach_payment_webview);
        String successUrl = getIntent().getStringExtra("success_url");
        String failUrl = getIntent().getStringExtra("fail_url");
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // A prefix match, so a success or fail URL followed by query parameters still
                // counts.
                if (url.startsWith(successUrl) || url.startsWith(failUrl)) {
                    // The success prefix is tested first, so a URL that matches both prefixes
                    // reports SUCCESS.
                    setResult(RESULT_OK, new Intent().putExtra("STATUS", url.startsWith(successUrl) ? "SUCCESS" : "FAILED"));
                    finish();
                    // Returning true stops the WebView from loading the result page itself.
                    return true;
                }
                return false;
            }
        });
        // The page arrives as an HTML string in the extra, not as a URL, and a null base URL gives
        // it no origin of its own.
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("web_view"), "text/html", "UTF-8", null);
    }
}
