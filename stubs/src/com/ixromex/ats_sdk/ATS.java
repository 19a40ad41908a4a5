// Stand-in for the private realtime location SDK com.ixromex.ats_sdk (not served): holds the app's
// AtsConfig, the battery level and whether an activity of the app is started. The socket server is this
// machine's, named by a setting: the Java system property "ats.serverURL" (e.g. http://127.0.0.1:3040);
// unset, the SDK has no server and stays offline. The address in AtsConfig.serverUrl is never called.
package com.ixromex.ats_sdk;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;

public final class ATS {
    public static AtsConfig config;
    /** Battery charge in percent, -1 until the first ACTION_BATTERY_CHANGED. */
    public static int batteryLevel = -1;
    private static int startedActivities;

    public static final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0) {
                batteryLevel = level * 100 / scale;
            }
        }
    };

    private ATS() {
    }

    /** The device's id on the location server, given when the socket connects: "" while offline. */
    public static String getAtsid() {
        return "";
    }

    /** The socket server's address: the setting "ats.serverURL", or null when it is not set. */
    public static String serverAddress() {
        return System.getProperty("ats.serverURL");
    }

    /**
     * Connects the socket. There is no socket client for the location server here, so the answer is
     * always onFailed: "offline" when ats.serverURL is unset, otherwise "not connected".
     */
    public static void connect(SocketCallback callback) {
        callback.onFailed(serverAddress() == null ? "offline" : "not connected");
    }

    /** Listens to the drivers under tag near (latitude, longitude): while not connected, no events. */
    public static void listen(String tag, double latitude, double longitude, String key, LocationEventListener listener) {
        listener.onFailed(serverAddress() == null ? "offline" : "not connected");
    }

    /** Stops listening: nothing is listened to while not connected, so this always succeeds. */
    public static void stopListening(SocketCallback callback) {
        callback.onSuccess("stopped");
    }

    public static boolean isAppInForeground() {
        return startedActivities > 0;
    }

    /** Counts the app's started activities, so the SDK knows whether the app is in the foreground. */
    public static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
