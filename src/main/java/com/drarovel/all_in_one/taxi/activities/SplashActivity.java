/*
 * Picks the first screen from the stored login state and removes itself from the back stack. The
 * static task callbacks are separate from that flow and only log how a Play services task ended.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.gms.tasks.Task;

/**
 * Legacy start screen: a logged-in user goes to ModuleSelectionScreen, anyone else to LoginActivity.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Intent intent;
        // The session is checked once per launch, and only at this point.
        if (new SessionManager(this).isLoggedIn()) {
            intent = new Intent(this, ModuleSelectionScreen.class);
            try {
                // Looks up the version name of this app's own package; if that fails the extra is
                // left out and the next screen still opens.
                intent.putExtra("app_version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        // NEW_TASK with CLEAR_TOP drops any activities above an existing instance of the target;
        // finish keeps back from returning to the splash.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * A cancelled task needs no action.
     */
    public static void onTaskCanceled() {
    }

    /**
     * task.getResult throws when the task failed, hence the try. Only the token's presence is logged.
     */
    public static void onTaskComplete(Task task) {
        try {
            // The cast assumes the result is a String; any other type throws, and the catch below
            // handles it.
            Log.v("Token", "Token retrieved : " + !TextUtils.isEmpty((String) task.getResult()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only prints the failure; nothing is retried.
     */
    public static void onTaskFailure(Exception e) {
        e.printStackTrace();
    }
}
