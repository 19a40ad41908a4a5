/*
 * Opens the system share chooser with a plain-text message made of the app name and a store link
 * for this package.
 */
package com.drarovel.all_in_one.multiService.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;

/** Refer and earn: shares an invitation to the app. */
public class ReferAndEarnActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link uses getPackageName(), so it follows whatever application id the build
                // is installed under; the chooser title is the app name as well.
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + ": https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
            }
        });
    }
}
