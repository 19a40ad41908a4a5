// Stand-in for com.google.android.play:app-update / review (Play Core), which talk to the Play Store app.
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int FLEXIBLE = 0, IMMEDIATE = 1;

    private AppUpdateType() {
    }
}
