// Stand-in for the private realtime location SDK com.ixromex.ats_sdk (not served): the settings the app
// gives it at start-up. The SDK's own server (serverUrl) cannot be had here; see ATS.serverAddress().
package com.ixromex.ats_sdk;

import android.content.Context;

public class AtsConfig {
    /** Prefix of the auth query parameter sent to the socket server, e.g. "auth_token=". */
    public String authPrefix;
    public String notificationTitle;
    public String notificationText;
    public int onlineColor;
    public int offlineColor;
    public Context context;
    public String serverUrl;
}
