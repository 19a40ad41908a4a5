/*
 * Obtains one high-accuracy location fix through the fused location provider and publishes it. The
 * constructor builds the request and the callback. requestLocationUpdate then checks that a GPS or
 * network provider is enabled, optionally prompting the user to open location settings, and that a
 * location permission is granted, before it registers the callback on the calling thread's looper.
 * The first non-null fix stops updates, stores latitude and longitude as strings in
 * SessionManager, and posts the Location object on the default EventBus.
 */
package com.drarovel.all_in_one.multiService.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import androidx.appcompat.app.AlertDialog;
import org.greenrobot.eventbus.EventBus;

public class SamLocationRequestService {

    private final String TAG = "BackgroundLocation";
    /**
     * Both intervals are one second (1000 ms). Updates are removed after the first non-null fix,
     * so these values mainly affect how soon that fix arrives.
     */
    private static final long INTERVAL = 1000 * 1;
    private static final long FASTEST_INTERVAL = 1000 * 1;
    Context context;
    
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    private FusedLocationProviderClient mFusedLocationClient;
    private Location mCurrentLocation;
     /**
      * When false, checkGPSisOnOrNot still builds the settings prompt but never shows it, so a
      * disabled provider only shows up as a false return.
      */
     boolean mShoeDialog;

    public SamLocationRequestService(Context context , boolean mShoeDialog) {
        this.context = context;
        this.mShoeDialog = mShoeDialog;
        locationSettings();
    }


    /**
     * Returns true when either the GPS or the network provider is enabled; a provider whose check
     * throws counts as disabled. When both are off, it builds a dialog whose positive button opens
     * the system location settings, shows it only if mShoeDialog is set, and still returns false.
     */
    private boolean checkGPSisOnOrNot() {
        LocationManager manager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );
        boolean network_enabled = false;
        boolean gps_enabled = false;
        try {
            gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {

        }
        try {
            network_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
        }
        if (!gps_enabled && !network_enabled) {

            try {
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setMessage(R.string.enable_app_location);
                dialog.setPositiveButton(R.string.open_location_settings, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(myIntent);
                    }
                });
                dialog.setNegativeButton(R.string.cancel_new, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    }
                });
                if(mShoeDialog)
                {
                    dialog.show();
                }
            } catch(Exception e){}
        }
        return network_enabled || gps_enabled;
    }

    /**
     * The constructor calls this, so mFusedLocationClient and mLocationCallback are set before
     * requestLocationUpdate or stopLocationUpdates can run.
     */
    public void locationSettings(){
        mLocationRequest =  LocationRequest.create();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        // validate and set the request priority
        mLocationRequest.setPriority(Priority.PRIORITY_HIGH_ACCURACY);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult( LocationResult locationResult) {

                Log.e(TAG, "Location Received");
                // getLastLocation gives the newest location in the batch. A null result leaves
                // updates running, so a later callback can still deliver a fix.
                mCurrentLocation = locationResult.getLastLocation();
                if(mCurrentLocation!= null)
                {
                    Log.e("Lat" , " " + mCurrentLocation.getLatitude());
                    Log.e("Long" , " " + mCurrentLocation.getLongitude());
                    // Removing updates here makes the request one-shot: after a location is stored
                    // and posted, nothing more arrives until requestLocationUpdate is called
                    // again.
                    stopLocationUpdates();
                    SessionManager sessionManager = new SessionManager(context);
                    sessionManager.setLocation(mCurrentLocation.getLatitude()+"",mCurrentLocation.getLongitude()+"");
                    EventBus.getDefault().post(mCurrentLocation);
                }




            }
        };
    }

    /**
     * Registers only when a provider is on and either fine or coarse permission is already
     * granted; otherwise it returns without requesting anything and without asking for permission.
     * Looper.myLooper() delivers callbacks on the calling thread's looper.
     */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdate(){
        if(checkGPSisOnOrNot())
        {
            if (context.checkSelfPermission( Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || context.checkSelfPermission( Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
            }
        }
    }

    /**
     * Removes mLocationCallback from the client. The null check only matters if this runs before
     * locationSettings has created the client.
     */
    public void stopLocationUpdates() {
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            Log.e(TAG, "Location Update Callback Removed");
        }
        Log.d("LocationRequestService", "Location update stopped .......................");
    }


}
