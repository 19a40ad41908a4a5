// Stand-in for com.google.android.gms:play-services-location (LocationServices), whose fused provider needs
// Google Play services: the client answers from the platform's LocationManager (see FusedLocationProviderClient).
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
