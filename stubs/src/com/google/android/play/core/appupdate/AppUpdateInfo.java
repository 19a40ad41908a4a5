// Stand-in for com.google.android.play:app-update / review (Play Core), which talk to the Play Store app.
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /**
     * Always false, whatever the store would allow.
     */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
