/*
 * Reads the currently active Firebase Remote Config values and logs each one. These cover a base
 * URL, force and OTP flags, a user update link and version, a Google Play flag and a config
 * version. It then hands them all to a listener in a single call. check() reads only what the
 * Remote Config singleton already holds and does not fetch, so the values reflect the last
 * activation. The listener comes from the constructor and may be null, in which case check() only
 * logs.
 */
package com.drarovel.all_in_one.common.remoteconfig;

import android.content.Context;

import com.drarovel.all_in_one.common.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class UpdateHelper {

    /**
     * Constant names differ from their key strings: KEY_UPDATE_ENABLE looks up "forceURL" and
     * KEY_UPDATE_URL looks up "baseURL".
     */
    public static final String KEY_UPDATE_ENABLE = "forceURL";
    public static final String KEY_UPDATE_URL = "baseURL";
    public static final String KEY_FORCE_OTP1 = "forceOTP1";
    public static final String KEY_FORCE_OTP2 = "forceOTP2";
    public static final String KEY_FORCE_OTP3 = "forceOTP3";
    public static final String KEY_FORCE_UPDATE_USER = "forceUpDateUser";
    public static final String KEY_UPDATE_LINK_USER = "updateLinkUser";
    public static final String KEY_APP_VERSION_USER = "appVersionUser";
    public static final String isGoogle_Play_Stopped = "isGooglePlayUserStopped";
    public static final String TRACKING_USER = "trackingUser";
    private static final String TAG = UpdateHelper.class.getSimpleName();
    private Context context;
    private onUpdateCheckListener onUpdateCheckListener;


    public interface onUpdateCheckListener {
        /**
         * Argument order follows the reads in check(): url comes first, then the flag read from
         * "forceURL". trackingTime is the last fetch time in milliseconds since the epoch.
         */
        public void onUpdateCheck( String url, Boolean enbleforce,Boolean otp1,Boolean otp2,Boolean otp3,boolean forceUpDateUser,String updateLinkUser,String appVersionUser,boolean isGooglePlayStopped,long trackingTime,String appConfigVersion);
    }


    public UpdateHelper(Context context, UpdateHelper.onUpdateCheckListener onUpdateCheckListener) {
        this.context = context;
        this.onUpdateCheckListener = onUpdateCheckListener;
    }

    /**
     * Synchronous: every value is read and logged on the calling thread before the listener is
     * invoked.
     */
    public  void check() {
        try
            {
                FirebaseRemoteConfig appConfig = FirebaseRemoteConfig.getInstance();
                // Missing keys come back as Remote Config's static defaults, which are false for
                // booleans and an empty string for strings, so an unset key does not yield null
                // here.
                boolean val = appConfig.getBoolean(UpdateHelper.KEY_UPDATE_ENABLE);
                String url = appConfig.getString(UpdateHelper.KEY_UPDATE_URL);
                boolean forceOTP1 = appConfig.getBoolean(UpdateHelper.KEY_FORCE_OTP1);
                boolean forceOTP2 = appConfig.getBoolean(UpdateHelper.KEY_FORCE_OTP2);
                boolean forceOTP3 = appConfig.getBoolean(KEY_FORCE_OTP3);
                boolean forceUpDateUser = appConfig.getBoolean(KEY_FORCE_UPDATE_USER);
                String updateLinkUser =appConfig.getString(KEY_UPDATE_LINK_USER);
                String appVersionUser =appConfig.getString(KEY_APP_VERSION_USER);
                boolean isGooglePlayStopped =appConfig.getBoolean(isGoogle_Play_Stopped);
                long  trackingTimeUpdate = appConfig.getInfo().getFetchTimeMillis();
                // This key is read from a string literal rather than one of the constants above.
                String appConfigVersion = appConfig.getString("appConfigVersion");
                Log.i("Config_forceUpdate", String.valueOf(val));
                Log.i("Config_baseURLUser", url);
                Log.i("Config_forceOTP1", String.valueOf(forceOTP1));
                Log.i("Config_forceOTP2", String.valueOf(forceOTP2));
                Log.i("Config_forceOTP3", String.valueOf(forceOTP3));
                Log.i("forceUpDateUser", String.valueOf(forceUpDateUser));
                Log.i("updateLinkUser", updateLinkUser);
                Log.i("appVersionUser", appVersionUser);
                Log.i("isGooglePlayStopped", String.valueOf(isGooglePlayStopped));
                Log.i("trackingTimeUpdate", String.valueOf(trackingTimeUpdate));
                Log.i("appConfigVersion", appConfigVersion);
                // With no listener the values are still read and logged, but nothing else happens.
                if (onUpdateCheckListener != null) {
                    onUpdateCheckListener.onUpdateCheck(url, val,forceOTP1,forceOTP2,forceOTP3,forceUpDateUser, updateLinkUser,appVersionUser,isGooglePlayStopped,trackingTimeUpdate,appConfigVersion);
                }


        } catch (Exception e) {

            // An exception thrown while reading or logging stops the method before the listener is
            // called. An exception thrown by the listener itself is also caught and printed here.
            e.printStackTrace();
        }
    }
}
