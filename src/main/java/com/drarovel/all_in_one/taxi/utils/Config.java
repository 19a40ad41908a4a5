/*
 * Static helpers the taxi screens share: constants for the map zoom and the ride-status broadcast
 * action, a Google key read from the stored app config, a network check delegated to AppUtils, and
 * a marker-name pass-through.
 */
package com.drarovel.all_in_one.taxi.utils;

import android.content.Context;

import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

/**
 * Settings shared by the taxi screens: map zoom, the ride-status broadcast, the Google key and the
 * network check.
 */
public class Config {

    public static final float MapDefaultZoom = 17f;

    /**
     * Action of the broadcast MyBroadcastReceiver relays ride_id and ride_status with.
     */
    public static final String BROADCASTNAME = "com.drarovel.all_in_one.RIDE_STATUS";

    /**
     * The Google key from the stored configuration (general_config.googleKey).
     */
    public static String getEncodedApiKey(Context context) {
        // Each step of the chain is dereferenced without a check, so a stored config lacking data
        // or general_config throws here.
        return new SessionManager(context).getAppConfig().getData().getGeneral_config().getGoogleKey();
    }

    public static boolean isConnectingToInternet(Context context) {
        return AppUtils.isNetworkConnected(context);
    }

    /**
     * The asset path of a vehicle's map marker, named by MapUtils.getImageNameMap.
     */
    public static String getMarkerIcon(String name) {
        // Returns the name unchanged; no folder or extension is added.
        return name;
    }
}
