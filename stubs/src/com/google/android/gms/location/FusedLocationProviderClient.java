// Stand-in for com.google.android.gms:play-services-location (FusedLocationProviderClient), whose fused
// provider needs Google Play services. It answers from the platform's LocationManager: the last location is
// the newest last-known fix of the enabled providers; updates come from every enabled provider (GPS alone for
// PRIORITY_HIGH_ACCURACY when GPS is on), each fix delivered to the callback as a LocationResult on the looper.
// Without the location permission the Tasks fail with the SecurityException, as the SDK's do.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final Map<LocationCallback, LocationListener> listeners = Collections.synchronizedMap(new HashMap<>());
    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getElapsedRealtimeNanos() > best.getElapsedRealtimeNanos())) {
                    best = location;
                }
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        List<String> providers = manager.getProviders(true);
        if (request.getPriority() == Priority.PRIORITY_HIGH_ACCURACY && providers.contains(LocationManager.GPS_PROVIDER)) {
            providers = Collections.singletonList(LocationManager.GPS_PROVIDER);
        }
        try {
            for (String provider : providers) {
                // Only the interval is passed on, with a minimum distance of zero. The fastest
                // interval and wait-for-accurate flag that the fused provider honours are ignored
                // here.
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, looper);
            }
        } catch (SecurityException e) {
            manager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        listeners.put(callback, listener);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            manager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
