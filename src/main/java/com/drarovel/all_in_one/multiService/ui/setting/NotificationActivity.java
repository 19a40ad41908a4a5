/*
 * Shows the notification layout and stores a notification count of 0 in SessionManager each time
 * the screen is created; the back view closes it.
 */
package com.drarovel.all_in_one.multiService.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

/** Notifications screen (opened from the bell and from pushes); opening it marks them read. */
public class NotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // The reset is in onCreate, not onResume, so returning to an existing instance does not
        // clear the count again.
        new SessionManager(this).setNotificationCount(0);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
