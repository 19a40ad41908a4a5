/*
 * Shows the chat page whose address comes in the "URL" intent extra, in a WebView with JavaScript
 * turned on.
 */
package com.drarovel.all_in_one.multiService;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;

/** The live-chat web page (extra "URL") in a WebView. */
public class LiveChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_chat);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        // Concatenating with a string turns a missing extra into the text "null" instead of
        // passing null.
        webView.loadUrl("" + getIntent().getStringExtra("URL"));
    }
}
