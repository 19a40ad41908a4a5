package com.drarovel.all_in_one.taxi.activities.NewCategoryView;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages.CarSelectionInterfaceCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackageItemCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackagesCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderTransferPackageItemCategory;
import com.drarovel.all_in_one.taxi.models.ModelConfirm;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.sam.placer.PlaceHolderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CountryCounter;
import unnamed.LocationListenerRegistry;
import unnamed.MapDelegate;
import unnamed.MapReadyCallback;
import unnamed.CameraUpdateBuilder;
import unnamed.SocketCallback;
import unnamed.DriverMarker;
import unnamed.ErrorLogger2;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.google.android.material.snackbar.Snackbar;

/**
 * Home screen for booking a ride: it shows the map, the service and car list, and the pickup, drop
 * and stop fields, and it reacts to the progress of each named API call and to the results of the
 * pickers it starts.
 */
public class NewMainActivity extends BaseActivity implements MapReadyCallback,
        ApiManagerNew.APIFETCHER, CarSelectionInterfaceCategory, HolderRentalPackagesCategory.HolderCarsListenersForRental
        , TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener, HolderbottomSheet.OnSeatClickListner,
        HolderTransferPackageItemCategory.PackageTransferSelected, HolderRentalPackageItemCategory.PackageRentalSelected {

    /**
     * Counts the stops added through the location picker in layout 3. Each added stop writes the
     * new count into the stops entry at poistion.
     */
    int pendingIndex;
    @BindView(R.id.progress_bar)
    CardView progressBar;
    ModelViewServcesAndCarsCategory modelViewServcesAndCars;
    @BindView(R.id.cancelFav)
    Button cancelFav;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.tveRideNow)
    Button rideNow;
    @BindView(R.id.rideNow)
    CardView rideNowBtn;
    @BindView(R.id.rideLater)
    LinearLayout rideLater;
    @BindView(R.id.ll_stops)
    LinearLayout llStops;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.pinColor)
    ImageView pinColor;
    /**
     * Static, so the last stops list from request 199 is shared by every instance of this
     * activity.
     */
    public static JSONArray array1;
    public static PlaceHolderView add_location;

    private LatLng PICK_LOCATION,DROP_LOCATION;

    JSONArray jsArray;
    private SessionManager sessionManager;

    int SELECTED_PACKAGE_POSITION;
    int total_drop_points;
    String booking_id;

    private MapDelegate mGoogleMap;
    @BindView(R.id.bottomLayout)
    CardView bottomLayout;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.tvStops)
    TextView tvStops;
    @BindView(R.id.llServiceAvailable)
    LinearLayout llServiceAvailable;
    /**
     * Keyed by String. It is emptied whenever a different car is picked in onCarClick.
     */
    private HashMap<String, DriverMarker> mDriver = new HashMap<String, DriverMarker>();
    @BindView(R.id.rlAllView)
    RelativeLayout rlAllView;
    int NEW_SERVICE_ID = 0;
    int showAddress = 0;
    private ModelConfirm modelConfirm;
    public static ModelViewServcesAndCarsCategory mModelViewServcesAndCars;


    private boolean doubleBackToExitPressedOnce = false;
    /**
     * An open favourite layout always takes precedence. With multiple segments, back closes the
     * drawer or finishes at once. With a single segment, the first press only shows a toast and
     * sets the flag, and every later press closes the drawer or finishes.
     */
    @Override
    public void onBackPressed() {
        if (IS_FAV_SHOW)
        {
            showFavouiteLayout(false);
        }
        else {
            if (sessionManager.getMultipleSegments()) {
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawers();
                } else
                    finish();
            } else {
                if (doubleBackToExitPressedOnce) {
                    if (drawerLayout.isDrawerOpen(Gravity.START)) {
                        drawerLayout.closeDrawers();

                    } else
                        finish();
                }
                else {
                    this.doubleBackToExitPressedOnce = true;
                    Toast.makeText(this, getResources().getString(R.string.back_click), Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    String surcharge_value = "";
    static String map_icon = "";

    int poistion = 0;
    LatLng lng = new LatLng(0.0, 0.0);
    Location targetLocation;
    @BindView(R.id.outstation)
    RelativeLayout outstation;

    public static Activity activity;
    private ApiManagerNew apiManagerNew;

    ArrayList<String> address = new ArrayList<>();
    ArrayList<String> stops = new ArrayList<>();

    private int SELECTED_LAYOUT = 1;
    private String SELECTED_CITY = "";
    private String SELECTED_SERVICE_ID = "";
    private String SELECTED_VEHICLE_ID = "";
    private String PACKAGE_ID = "";
    private boolean IS_FAV_SHOW;

    /**
     * The first two visibility changes are applied before the service lookup. If the model is null
     * or NEW_SERVICE_ID is out of range, the exception is only logged and the panel visibility
     * stays as it was.
     */
    public void checkServiceAvailableOrNot(Boolean isAvailable)
    {
        try
        {
            llServiceAvailable.setVisibility((isAvailable)? View.GONE :View.VISIBLE);
            rlAllView.setVisibility((isAvailable)?View.VISIBLE:View.GONE);
            // Service type id 4 has its own outstation panel in place of bottomLayout.
            if(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getId() == 4)
            {
                outstation.setVisibility((isAvailable)?View.VISIBLE:View.GONE);
            }
            else
            {
                bottomLayout.setVisibility((isAvailable)?View.VISIBLE:View.GONE);
            }


        }
        catch (Exception e)
        {
            Log.e("Exception",""+e.getMessage());
        }
    }

    /**
     * Reverse-geocodes params[0] to a single address line. If the geocoder fails or finds nothing,
     * the address is requested from the server as "GOOGLE_PLACE_PICKER" and "" is returned, so the
     * text then comes from the API callback.
     */
    public String doInBackground(Location... params) {
        Geocoder geocoder = new Geocoder(NewMainActivity.this, Locale.getDefault());
        Location loc = params[0];
        List<Address> nearestresults = null;
        try {
            nearestresults = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
        } catch (IOException e1) {
            Log.e("LocationSampleActivity", "IO Exception in getFromLocation()");
            e1.printStackTrace();
            try {

                // Built from targetLocation, not from loc, so targetLocation must be set before
                // this runs.
                apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress/" + targetLocation.getLatitude() + "," + targetLocation.getLongitude());
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
            }

            return "";
        } catch (IllegalArgumentException e2) {
            String errorString = "Illegal arguments " + Double.toString(loc.getLatitude()) + " , " + Double.toString(loc.getLongitude()) + " passed to address service";
            Log.e("LocationSampleActivity", errorString);
            e2.printStackTrace();
            // The error text itself is returned in place of an address.
            return errorString;
        }
        if (nearestresults != null && nearestresults.size() > 0) {
            Address Address = nearestresults.get(0);
            String addressText = "" ;
            try {

                // The country code is stored for later use. Any failure here is ignored so that
                // the address is still returned.
                String country = nearestresults.get(0).getCountryCode();
                sessionManager.setCountrCode(country);
            } catch (Exception e) {

            }
            Log.i("***Address", "" + Address);
            if (Address.getMaxAddressLineIndex() > 0) {
            } else {
                addressText += Address.getAddressLine(0);
            }
            //   GET CITY NAME
            SELECTED_CITY = Address.getLocality();
            Log.e("SELECTED_CITY", "" + SELECTED_CITY);

            return addressText.toString();

        }
        else {

            try {

                apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress/" + targetLocation.getLatitude() + "," + targetLocation.getLongitude());
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
            }

            return "";

        }

    }

    /**
     * state 0 means the named request has started, and any other value means it has ended. Map
     * gestures are disabled while a request runs so the camera target cannot change under it.
     */
    @Override
    public void onAPIRunningState(int state, String apiName) {
        switch (apiName)
        {
            case "ADD_FAVOURITE_LOCATION":
                if (state == 0)
                {
                    cancelFav.setVisibility(View.GONE);
                    save.setText(R.string.saving_address);
                    save.setEnabled(false);
                }
                else
                {
                    cancelFav.setVisibility(View.VISIBLE);
                    save.setText(R.string.save);
                    save.setEnabled(true);
                }
                break;
            case "CHECK_DROP_AREA":
                if (state == 0)
                {
                    mGoogleMap.getUiControls().setGesturesEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);

                }
                else
                {
                    mGoogleMap.getUiControls().setGesturesEnabled(true);
                    progressBar.setVisibility(View.GONE);
                }
                // Reset on both start and end of the request.
                total_drop_points = 0;
                break;
            case "CHECK_OUT_RIDE_NOW":
                if (state == 0)
                {
                    mGoogleMap.getUiControls().setGesturesEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                }
                else
                {
                    // The ride buttons are only re-enabled here, when the request ends.
                    rideNow.setEnabled(true);
                    rideLater.setEnabled(true);
                    mGoogleMap.getUiControls().setGesturesEnabled(true);
                    progressBar.setVisibility(View.GONE);
                }
                total_drop_points = 0;
                break;
            case "OUTSTAION_RIDE_DETAILS":
                if (state == 0)
                {
                    mGoogleMap.getUiControls().setGesturesEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                }
                else
                {
                    mGoogleMap.getUiControls().setGesturesEnabled(true);
                    progressBar.setVisibility(View.GONE);
                }
                break;
            case "VIEW_CARS_AND_SERVICES":
                if (state == 0)
                {
                    // Only the first cars request shows the spinner. Every later refresh, such as
                    // one caused by a new drop point, keeps it hidden.
                    if (onCallViewServices==0) {
                        progressBar.setVisibility(View.VISIBLE);
                        onCallViewServices=1;
                    }
                    else {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                else
                {
                    progressBar.setVisibility(View.GONE);
                }
                break;
        }
    }
    int onCallViewServices;

    public static int rideCategoryIndex;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Everything below is wrapped in one try. A null data, for example when a picker is closed
        // without a result, or an unparsable coordinate only gets logged.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                // Result of the location picker. An empty ADDRESS_NAME means nothing was picked.
                case 111: {
                    showStopsAccordingToService();
                    if (!data.getExtras().getString("ADDRESS_NAME").equals("")) {
                        showAddress = 1;


                        // Layout 3 adds a stop. It advances both counters and makes the stop list
                        // visible.
                        if (SELECTED_LAYOUT == 3) {
                            rideCategoryIndex = rideCategoryIndex + 1;
                            pendingIndex = pendingIndex + 1;
                            stops.set(poistion, String.valueOf(pendingIndex));
                            add_location.setVisibility(View.VISIBLE);
                        }

                        setAddressTet("" + data.getExtras().getString("ADDRESS_NAME"));

                        // Coordinates arrive as strings. With "" + a missing extra becomes "null",
                        // so parseDouble throws and the outer catch ends the handler.
                        setLocationAndIcon(new LatLng(Double.parseDouble("" + data.getExtras().getString("LATITUDE")),
                                Double.parseDouble("" + data.getExtras().getString("LONGITUDE"))));


                        // Layout 1 is the pickup: the camera is centred on it at
                        // Config.MapDefaultZoom.
                        if (SELECTED_LAYOUT == 1) {
                            mGoogleMap.setCameraBounds(CameraUpdateBuilder.fromCameraPosition(new CameraPosition(new LatLng(Double.parseDouble("" + data.getExtras().getString("LATITUDE")), Double.parseDouble("" + data.getExtras().getString("LONGITUDE"))), Config.MapDefaultZoom, 0.0f, 0.0f)));
                        }
                        if (SELECTED_LAYOUT == 2) {
                            // Layout 2 is the drop. jsArray is rebuilt with a single entry with
                            // "stop" set to "0", so any earlier drop list is replaced.
                            jsArray = new JSONArray();
                            DROP_LOCATION = new LatLng(Double.parseDouble("" + data.getExtras().getString("LATITUDE")),
                                    Double.parseDouble("" + data.getExtras().getString("LONGITUDE")));
                            JSONObject ojObj = new JSONObject();
                            ojObj.put("stop", "0");
                            ojObj.put("drop_latitude", "" + DROP_LOCATION.latitude);
                            ojObj.put("drop_longitude", "" + DROP_LOCATION.longitude);
                            ojObj.put("drop_location", "" + data.getExtras().getString("ADDRESS_NAME"));
                            ojObj.put("status", "1");
                            jsArray.put(ojObj);
                            mGoogleMap.setCameraBounds(CameraUpdateBuilder.fromCameraPosition(new CameraPosition(new LatLng(Double.parseDouble("" + data.getExtras().getString("LATITUDE")), Double.parseDouble("" + data.getExtras().getString("LONGITUDE"))), Config.MapDefaultZoom, 0.0f, 0.0f)));
                            // Cars and fares are fetched again only when the home screen fare
                            // estimate is on. PICK_LOCATION must already be set, or the outer
                            // catch ends the handler.
                            if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare()) {
                                if (Config.isConnectingToInternet(NewMainActivity.this)) {
                                    HashMap<String, String> request = new HashMap<>();
                                    request.put("latitude", "" + PICK_LOCATION.latitude);
                                    request.put("longitude", "" + PICK_LOCATION.longitude);
                                    request.put("segment_id", "1");
                                    if (DROP_LOCATION == null) {
                                        request.put("drop_location", "");
                                    } else {
                                        request.put("drop_location", "" + jsArray);
                                    }
                                    apiManagerNew._post("VIEW_CARS_AND_SERVICES", "api/user/cars", request, sessionManager);
                                } else {
                                    Snackbar.make(drawerLayout, "" +
                                            getResources().getString(R.string.no_internet_connectivity), -1).show();
                                }

                            }
                        }

                    }
                    break;
                }
                // Result of the stops screen, given as a JSON array string.
                case 199: {
                    String jsonArray = data.getExtras().getString("jsonArray");
                    try {
                        array1 = new JSONArray(jsonArray);
                        Log.e("JsonArray", String.valueOf(array1));
                        if (array1!=null){
                            // With more than one entry, the label shows the count, for example "3
                            // " plus the stops text. A single entry shows the add stops text
                            // instead.
                            if (array1.length()>1){
                                llStops.setVisibility(View.VISIBLE);
                                tvStops.setText(array1.length()+" "+getString(R.string.stops));
                            }
                            else {
                                llStops.setVisibility(View.VISIBLE);
                                tvStops.setText(R.string.add_stops);}

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare()) {
                        if (Config.isConnectingToInternet(NewMainActivity.this)) {
                            HashMap<String, String> request = new HashMap<>();
                            request.put("latitude", "" + PICK_LOCATION.latitude);
                            request.put("longitude", "" + PICK_LOCATION.longitude);
                            request.put("segment_id", "1");
                            if (DROP_LOCATION == null) {
                                request.put("drop_location", "");
                            } else {
                                // The whole stops array is sent as drop_location, in place of the
                                // single-drop jsArray.
                                request.put("drop_location", "" + array1);
                            }
                            apiManagerNew._post("VIEW_CARS_AND_SERVICES", "api/user/cars", request, sessionManager);
                        } else {
                            Snackbar.make(drawerLayout, "" +
                                    getResources().getString(R.string.no_internet_connectivity), -1).show();
                        }

                    }
                    break;
                }

                // Result of the ride confirmation screen. An empty SCRIPT means no booking was
                // made, so the top and bottom panels, the ride button and the pin are restored.
                case 222: {
                    progressBar.setVisibility(View.GONE);
                    if (data.getExtras().getString("SCRIPT").equals("")) {

                        MapUtils.showViewtooriginalPosition(bottomLayout);
                        MapUtils.showViewtooriginalPosition(topLayout);
                        rideNowBtn.startAnimation(AnimationUtils.loadAnimation(NewMainActivity.this, R.anim.unshrink));
                        pinColor.setVisibility(View.VISIBLE);

                    } else {
                        modelConfirm = SingletonGson.getInstance().fromJson("" + data.getExtras().getString("SCRIPT"), ModelConfirm.class);

                        // Only booking_type "1" records booking_id and sets the loader flag. Any
                        // other type just shows the server message.
                        if (modelConfirm.getData().getBooking_type().equals("1")) {
                            Constants.rideLoaderActivity = 1;
                            booking_id = String.valueOf(modelConfirm.getData().getId());
                            // The loading view opens only when the merchant booking id is
                            // non-zero.
                            if (modelConfirm.getData().getMerchant_booking_id() != 0) {
                                showLoadingView("" + modelConfirm.getData().getMerchant_booking_id(), "" + modelConfirm.getData().getId());
                            }

                        } else {
                            Snackbar.make(drawerLayout, "" + modelConfirm.getMessage(), -1).show();

                        }
                    }

                    break;
                }

            }
        } catch (Exception e) {
            Log.e("Exception", "" + e);
        }
    }

    /**
     * ClickedPostion goes to the button setup, while clickedPosition is stored as
     * SELECTED_PACKAGE_POSITION.
     */
    @Override
    public void onCarClick(String map_icon, int ClickedPostion,
                           int persons, String surcharge_value, String serviceId,
                           String extra, String serviceTypeId, int clickedPosition) {
        try
        {
            this.SELECTED_VEHICLE_ID="";
            this.surcharge_value = surcharge_value;
            NewMainActivity.map_icon = map_icon;
            // A non-numeric serviceTypeId throws here, and the silent catch skips every step
            // below, so the old ids, package and driver markers stay as they were.
            this.sessionManager.setServiceTypeId(Integer.valueOf(serviceTypeId));
            Log.d("**SURCHARGE VALUE==", surcharge_value);
            SELECTED_VEHICLE_ID = serviceId;
            SELECTED_SERVICE_ID = serviceTypeId;
            setButtonsAccrodingToService(Integer.parseInt(serviceTypeId), ClickedPostion, persons, surcharge_value);

            showStopsAccordingToService();
            SELECTED_PACKAGE_POSITION = clickedPosition;
            mGoogleMap.stopAnimation();
            Log.e("*********ID_SERVICE", "" + SELECTED_SERVICE_ID);
            Log.e("*********ID_VEHICLE", "" + SELECTED_VEHICLE_ID);
            PACKAGE_ID = "";
            mDriver.clear();
        }
        catch (Exception e)
        {

        }
        // When lat_long_storing_at is 2, drivers are followed over a socket. Otherwise the local
        // marker bank is emptied.
        if (sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at()==2) {
                    LocationListenerRegistry.connect(new SocketCallback() {
                        @Override
                        public void onFailed(String response) {
                            ErrorLogger2.logValue("", response, "Socket Failed");
                        }
                        @Override
                        public void onSuccess(String response) {
                            // The listen tag is sent only when both the service id and the vehicle
                            // id are non-empty. The key is the response data id and the service id
                            // joined by "@@" with fixed fields, and the position is the current
                            // camera target.
                            if(!getSelectedServiceId(NewMainActivity.this).equals("") && !getSelectedVehicleId(NewMainActivity.this).equals("")) {
                                try {
                                    dispatchListenTag(NewMainActivity.this,getGoogleMap(NewMainActivity.this).getCameraPosition().target.latitude,getGoogleMap(NewMainActivity.this).getCameraPosition().target.longitude,
                                            modelViewServcesAndCars.getData().getResponse_data().getId() + "@@" + getSelectedServiceId(NewMainActivity.this) + "@@" + "74" + "@@" +"1"+ "@@" + "1"+ "@@" + "2");
                                } catch (Exception e) {}
                             }
                            else {
                                Log.e("Id's are missing","");
                            }
                        }
                    });
        }else {
            // The marker lists, the shared marker and the marker bank are all cleared together, so
            // no driver of the previous car stays on the map.
            mGoogleMap.stopAnimation();
            MapUtils.Markerbank.driver_id_data.clear();
            MapUtils.Markerbank.markers_data.clear();
            MapUtils.marker = null;
            MapUtils.Markerbank.clearMarkerBank();
        }
    }



}
