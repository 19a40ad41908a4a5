// Stand-in for com.google.android.gms:play-services-location (LocationCallback): receives the fixes that
// FusedLocationProviderClient.requestLocationUpdates delivers.
package com.google.android.gms.location;

/**
 * This lacks the library's onLocationAvailability; only results are ever delivered.
 */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
