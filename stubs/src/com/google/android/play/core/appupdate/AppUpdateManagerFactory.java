// Stand-in for com.google.android.play:app-update / review (Play Core), which talk to the Play Store app.
// There is no store here: the manager always answers that no update is available.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
