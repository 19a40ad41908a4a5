/*
 * Shows a web page in a WebView with a progress bar that hides when loading finishes; the back
 * control closes the screen.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;

/** A home banner's page (extra "web_url") in a WebView. */
public class BannerWebActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progressBar)
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_web);
        // Must follow setContentView, because the bindings look the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Nothing makes the bar visible again, so it stays hidden for any later navigation
                // inside the page.
                progress.setVisibility(View.GONE);
            }
        });
        // Prefixing "" turns a missing extra into the text "null" instead of passing a null URL.
        webview.loadUrl("" + getIntent().getStringExtra("web_url"));
    }
}
