/*
 * Wraps AppUtils.isNetworkConnected around a stored context, so each call reports the state at
 * that moment; nothing is cached.
 */
package com.drarovel.all_in_one.common;

import android.content.Context;

import com.drarovel.all_in_one.multiService.utils.AppUtils;

/**
 * The network check handed to the view models by the Dagger graph.
 */
public class NetworkConnection {

    private final Context context;

    public NetworkConnection(Context context) {
        this.context = context;
    }

    public boolean isNetworkConnected() {
        return AppUtils.isNetworkConnected(context);
    }
}
