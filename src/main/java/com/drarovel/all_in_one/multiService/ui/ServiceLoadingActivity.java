/*
 * Activity that asks the fused location provider for the last known position when it is created
 * and keeps that position in CURRENT_LOCATION. It implements the APIFETCHER callbacks. A
 * "MULTI_SERVICE_API" reply is parsed into a local model that nothing else sees, and the other two
 * callbacks do nothing. This class's code never sends a request itself.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.location.Location;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import unnamed.ErrorLogger2;

public class ServiceLoadingActivity extends AppCompatActivity implements ApiManagerNew.APIFETCHER {


    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    /**
     * Stays null until a last-known location arrives, and a null location never replaces it.
     */
    LatLng CURRENT_LOCATION;

    private FusedLocationProviderClient mFusedLocationClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_loading);

        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The listener is tied to this activity, so the Play services task stops delivering to it
        // once the activity stops.
        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, this::deliverLocation);

    }

    private void deliverLocation(Location location) {
        // getLastLocation can succeed with null when the device has no cached fix, so the position
        // is set only for a real location.
        if (location != null) {
            CURRENT_LOCATION = new LatLng(location.getLatitude(), location.getLongitude());
        }
    }


    @Override
    public void onFetchComplete(Object response, String apiName) {
        switch (apiName) {
            case "MULTI_SERVICE_API":
                // The parsed model lives only in this local variable, so nothing outside the
                // method can read it.
                ModelMultService modelMultService = ErrorLogger2.parseJson("", response, SingletonGson.getInstance(), ModelMultService.class);
                break;
        }
    }

    @Override
    public void onAPIRunningState(int state, String apiName) {

    }

    @Override
    public void onFetchResultZero(String msg, String apiName) {

    }
}
