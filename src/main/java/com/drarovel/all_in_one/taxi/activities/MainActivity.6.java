package com.drarovel.all_in_one.taxi.activities;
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
import com.drarovel.all_in_one.taxi.activities.categoryWiseView.rentalService.HolderRentalPackages;
import com.drarovel.all_in_one.taxi.holders.HolderRentalPackageItem;
import com.drarovel.all_in_one.taxi.holders.HolderTransferPackageItem;
import com.drarovel.all_in_one.taxi.models.ModelConfirm;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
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

import unnamed.be1;
import unnamed.CountryCounter;
import unnamed.ErrorLogger2;
import unnamed.LocationListenerRegistry;
import unnamed.MapDelegate;
import unnamed.MapReadyCallback;
import unnamed.SocketListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.google.android.material.snackbar.Snackbar;

public class MainActivity extends BaseActivity implements
        MapReadyCallback, ApiManagerNew.APIFETCHER, CarSelectionInterface,
        HolderRentalPackages.HolderCarsListenersForRental,
        TimePickerDialog.OnTimeSetListener,DatePickerDialog.OnDateSetListener ,View.OnClickListener,HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItem.PackageTransferSelected, HolderRentalPackageItem.PackageRentalSelected
{
    public static Activity activity;

    @BindView(R.id.llStops)
    LinearLayout llStops;
    public static PlaceHolderView add_location;
    @BindView(R.id.bottomLayout)
    CardView bottomLayout;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rideNow)
    Button rideNow;
    @BindView(R.id.rideLater)
    LinearLayout rideLater;
    @BindView(R.id.pinColor)
    ImageView pinColor;
    @BindView(R.id.rideNowBtn)
    CardView rideNowBtn;
    @BindView(R.id.progress_bar)
    CardView progressBar;
    int total_drop_points;

    @BindView(R.id.tvStops)
    TextView tvStops;
    @BindView(R.id.cancelFav)
    Button cancelFav;
    @BindView(R.id.save)
    Button save;
    private ApiManagerNew apiManagerNew;
    private MapDelegate mGoogleMap;

    public static JSONArray array1;
    static String map_icon = "";
    private LatLng DROP_LOCATION;
    private LatLng PICK_LOCATION;
    ModelViewServcesAndCars modelViewServcesAndCars;
    Location targetLocation;

    int counter;
    String booking_id;
    private ModelConfirm modelConfirm;
    public static int addressEntryCount;
    private SessionManager sessionManager;
    int showAddress = 0;
    private boolean doubleBackToExitPressedOnce = false;
    String surcharge_value = "";
    int poistion = 0;
    JSONArray jsArray;

    LatLng lng = new LatLng(0.0, 0.0);
    ArrayList<String> address = new ArrayList<>();
    ArrayList<String> stops = new ArrayList<>();

    private int SELECTED_LAYOUT = 1;
    private String SELECTED_CITY = "";
    private String SELECTED_SERVICE_ID = "";
    private String SELECTED_VEHICLE_ID = "";
    private String PACKAGE_ID = "";
    private boolean IS_FAV_SHOW;
    int SELECTED_PACKAGE_POSITION;

    int onCallViewServices;


    public String doInBackground(Location... params) {
        Geocoder geocoder = new Geocoder(MainActivity.this, Locale.getDefault());
        // Address found using the Geocoder.
        List<Address> addresses = null;

        Location location = params[0];

        try {
            // Call the geocoder.
            addresses = geocoder.getFromLocation(
                    location.getLatitude(), location.getLongitude(),
                    // Get just a single address.
                    1);
        } catch (IOException ioException) {
            // Catch network or other I/O problems.
            Log.e("LocationSampleActivity",
                    "IO Exception in getFromLocation()");

            // Print the stack trace.
            ioException.printStackTrace();

            // Fall back to the server-side address lookup.
            try {
                // The fallback request uses the targetLocation field, not params[0], so
                // targetLocation must be set before this runs. The empty return only means no
                // address is available yet; the server reply arrives under the key
                // GOOGLE_PLACE_PICKER.
                apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress/" + targetLocation.getLatitude() + "," + targetLocation.getLongitude());
            } catch (Exception ez) {
                ErrorLogger2.logException(ez, new StringBuilder("Exception caught while calling API "), "MainActivity");
            }
            // Returning "" rather than an error text lets callers treat an I/O failure the same as
            // "no result yet".
            return "";


        } catch (IllegalArgumentException illegalArgumentException) {
            // Catch invalid latitude or longitude values.
            // Construct a message containing the invalid arguments.
            String errorString = "Illegal arguments " + Double.toString(location.getLatitude()) + " , " +
                    Double.toString(location.getLongitude()) + " passed to address service";


            // Log the original exception and the error string.
            Log.e("LocationSampleActivity", errorString);
            illegalArgumentException.printStackTrace();

            // Return the error message.
            return errorString;
        }

        // If the reverse geocode returned an address.
        if (addresses != null && addresses.size() > 0) {
            // Get the first address.
            Address address = addresses.get(0);
            try {
                // Storing the country code is best effort: any failure is swallowed so it never
                // blocks returning the address.
                String st = addresses.get(0).getCountryCode();
                sessionManager.setCountrCode(st);
            } catch (Exception e) {

            }
            Log.i("***Address", "" + address);
            // Construct the string of lines to show.
            String addressDetails = "";

            if (address.getMaxAddressLineIndex() <= 0) {
                addressDetails += address.getAddressLine(0);
            }
            // Side effect: the selected city is overwritten on every successful lookup, and it may
            // be null when the geocoder has no locality.
            SELECTED_CITY = address.getLocality();
            Log.e("SELECTED_CITY", "" + SELECTED_CITY);
            return addressDetails.toString();
        } else {
            try {
                // No geocoder match falls back to the same server lookup as the I/O failure path
                // above.
                apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress/" + targetLocation.getLatitude() + "," + targetLocation.getLongitude());
            } catch (Exception ez) {
                ErrorLogger2.logException(ez, new StringBuilder("Exception caught while calling API "), "MainActivity");
            }
            return "";
        }
    }


    @Override
    public void onAPIRunningState(int mode, String apiKey) {
        // For every key, mode 0 marks a request starting and any other mode marks it finishing. UI
        // locked on start must be unlocked on finish, or the map stays frozen.
        switch (apiKey) {
            case "CHECK_DROP_AREA": {
                if (mode == 0) {
                    // mGoogleMap must already be assigned before any of these requests is started,
                    // or this call throws.
                    mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    mGoogleMap.getUiSettings().setAllGesturesEnabled(true);
                    progressBar.setVisibility(View.GONE);
                }
                // The drop point count is reset on both start and finish of this request.
                total_drop_points = 0;

                break;
            }
            case "CHECK_OUT_RIDE_NOW": {
                if (mode == 0) {
                    // Both ride buttons are disabled while checkout runs, so a second booking
                    // cannot be submitted at the same time.
                    rideNow.setEnabled(false);
                    rideLater.setEnabled(false);
                    mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    rideNow.setEnabled(true);
                    rideLater.setEnabled(true);
                    mGoogleMap.getUiSettings().setAllGesturesEnabled(true);
                    progressBar.setVisibility(View.GONE);
                }
                // The drop point count is reset on both start and finish of the checkout request
                // as well.
                total_drop_points = 0;

                break;
            }


            case "OUTSTAION_RIDE_DETAILS": {
                if (mode == 0) {
                    mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    mGoogleMap.getUiSettings().setAllGesturesEnabled(true);
                    progressBar.setVisibility(View.GONE);
                }
                break;
            }
            case "VIEW_CARS_AND_SERVICES": {
                if (mode == 0) {
                    // The spinner shows only on the first car list request. Later starts hide it,
                    // so refreshes do not cover the screen again.
                    if (onCallViewServices == 0) {
                        progressBar.setVisibility(View.VISIBLE);
                        onCallViewServices = 1;
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                break;
            }
            case "ADD_FAVOURITE_LOCATION": {
                if (mode == 0) {
                    cancelFav.setVisibility(View.GONE);
                    save.setText(R.string.saving_address);
                    save.setEnabled(false);
                } else {
                    cancelFav.setVisibility(View.VISIBLE);
                    save.setText(R.string.save);
                    save.setEnabled(true);
                }
                break;
            }
        }
    }

    /*Activity Result*/

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch runs inside this catch. A null Intent, a missing extra or an unparsable
        // coordinate ("" + null gives "null") is only logged, and the remaining steps of that
        // branch are skipped.
        try {
            if (requestCode == 111) {
                showStopsAccordingToService();
                // The address picker result. An empty ADDRESS_NAME means nothing was chosen, and
                // the state is left untouched.
                String ADDRESS_NAME = data.getExtras().getString("ADDRESS_NAME");
                if (!ADDRESS_NAME.equals("")) {

                    showAddress = 1;
                    if (SELECTED_LAYOUT == 3) {
                        addressEntryCount = addressEntryCount + 1;
                        counter = counter + 1;
                        // The stops list must already hold an entry at poistion, or set() throws
                        // and the catch below skips the rest of this branch.
                        stops.set(poistion, String.valueOf(counter));
                        add_location.setVisibility(View.VISIBLE);
                    }

                    setAddressTet("" + data.getExtras().getString("ADDRESS_NAME"));
                    setLocationAndIcon(new LatLng(Double.parseDouble("" + data.getExtras().getString("LATITUDE"))
                            , Double.parseDouble("" + data.getExtras().getString("LONGITUDE"))));

                    if (SELECTED_LAYOUT == 1) {
                        mGoogleMap.setCameraBounds(be1.Y(new CameraPosition(new LatLng(Double.parseDouble("" + data.getExtras().getString("LATITUDE"))
                                , Double.parseDouble("" + data.getExtras().getString("LONGITUDE"))), Config.MapDefaultZoom, 00, 00)));
                    }
                    if (SELECTED_LAYOUT == 2) {
                        // In layout 2 the drop list is rebuilt with a single entry, stop "0", so
                        // any earlier stops are discarded.
                        jsArray = new JSONArray();
                        DROP_LOCATION = new LatLng(Double.parseDouble("" + data.getExtras().getString("LATITUDE"))
                                , Double.parseDouble("" + data.getExtras().getString("LONGITUDE")));
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("stop", "0");
                        jsonObject.put("drop_latitude", "" + DROP_LOCATION.latitude);
                        jsonObject.put("drop_longitude", "" + DROP_LOCATION.longitude);
                        jsonObject.put("drop_location", "" + data.getExtras().getString("ADDRESS_NAME"));
                        jsonObject.put("status", "1");

                        jsArray.put(jsonObject);

                        mGoogleMap.setCameraBounds(be1.Y(new CameraPosition(new LatLng(Double.parseDouble("" + data.getExtras().getString("LATITUDE"))
                                , Double.parseDouble("" + data.getExtras().getString("LONGITUDE"))), Config.MapDefaultZoom, 00, 00)));
                        // The car list is refreshed only when the app config enables the home
                        // screen fare estimate. PICK_LOCATION must be non-null here.
                        if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare()) {
                            if (Config.isConnectingToInternet(this)) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("latitude", "" + PICK_LOCATION.latitude);
                                map.put("longitude", "" + PICK_LOCATION.longitude);
                                map.put("segment_id", "1");
                                if (DROP_LOCATION == null) {
                                    map.put("drop_location", "");
                                } else {
                                    map.put("drop_location", "" + jsArray);
                                }
                                apiManagerNew._post("VIEW_CARS_AND_SERVICES", "api/user/cars", map, sessionManager);
                            } else {
                                Snackbar.make(drawerLayout, "" + getResources().getString(R.string.no_internet_connectivity), -1).show();
                            }
                        }
                    }

                }
            } else if (requestCode == 199) {
                // The stops screen result, a JSON array whose first entry is the drop and whose
                // later entries are extra stops.
                String jsonArray = data.getExtras().getString("jsonArray");

                try {
                    array1 = new JSONArray(jsonArray);
                    Log.e("JsonArray", "" + array1);
                    if (array1 != null) {
                        // The stop count excludes the drop. For example, 3 entries show "2 stops",
                        // while 1 entry shows the "add stops" prompt.
                        if (array1.length() > 1) {
                            llStops.setVisibility(View.VISIBLE);
                            int stop = array1.length() - 1;
                            tvStops.setText((stop) + " " + getString(R.string.stops));
                        } else {
                            llStops.setVisibility(View.VISIBLE);
                            tvStops.setText(R.string.add_stops);

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The estimate request sends the full drop and stop array, but only when a drop
                // location has been set.
                if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare()) {
                    if (Config.isConnectingToInternet(this)) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("latitude", "" + PICK_LOCATION.latitude);
                        map.put("longitude", "" + PICK_LOCATION.longitude);
                        map.put("segment_id", "1");
                        if (DROP_LOCATION == null) {
                            map.put("drop_location", "");
                        } else {
                            map.put("drop_location", "" + array1);
                        }
                        apiManagerNew._post("VIEW_CARS_AND_SERVICES", "api/user/cars", map, sessionManager);

                    } else {
                        Snackbar.make(drawerLayout, "" + getResources().getString(R.string.no_internet_connectivity), -1).show();
                    }
                }

            } else if (requestCode == 222) {
                progressBar.setVisibility(View.GONE);
                // An empty SCRIPT means no booking was made, so the else branch restores the map
                // controls to their pre-booking positions.
                if (!data.getExtras().getString("SCRIPT").equals("")) {
                    modelConfirm = SingletonGson.getInstance().fromJson("" + data.getExtras().getString("SCRIPT"), ModelConfirm.class);
                    // Only booking type "1" opens the ride loader. Any other type shows the server
                    // message instead.
                    if (modelConfirm.getData().getBooking_type().equals("1")) {
                        Constants.rideLoaderActivity = 1;
                        booking_id = String.valueOf(modelConfirm.getData().getId());
                        // A merchant booking id of 0 means no loading view is shown, even though
                        // the booking id is still stored.
                        if (modelConfirm.getData().getMerchant_booking_id() != 0) {
                            showLoadingView(modelConfirm.getData().getMerchant_booking_id() + "", modelConfirm.getData().getId() + "");
                        }

                    } else {
                        Snackbar.make(drawerLayout, modelConfirm.getMessage() + "", -1).show();
                    }
                } else {
                    MapUtils.showViewtooriginalPosition(bottomLayout);
                    MapUtils.showViewtooriginalPosition(topLayout);
                    rideNowBtn.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.unshrink));
                    pinColor.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ez) {
            Log.e("Exception", "" + ez);
        }
    }


    /*Back Press*/

    @Override
    public void onBackPressed() {
        // Priority order: the favourites panel closes first, then the drawer, then the activity
        // finishes.
        if (IS_FAV_SHOW) {
            showFavouiteLayout(false);
        } else if (sessionManager.getMultipleSegments()) {
            boolean isDrawerOpen = drawerLayout.isDrawerOpen(Gravity.START);
            if (isDrawerOpen) {
                drawerLayout.closeDrawers();
            } else {
                finish();
            }
        } else {
            // With a single segment, the first press only sets the flag and shows a toast. Every
            // later press closes the drawer or finishes.
            if (doubleBackToExitPressedOnce) {
                boolean isDrawerOpen = drawerLayout.isDrawerOpen(Gravity.START);
                if (isDrawerOpen) {
                    drawerLayout.closeDrawers();
                } else {
                    finish();
                }
            } else {
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(MainActivity.this, getResources().getString(R.string.back_click), Toast.LENGTH_SHORT).show();
            }
        }


    }


    @Override
    // Called when the user selects a car
    public void onCarClick(final String map_icon, final int share_status, final int total_shares, final String surcharge_value, final String vehicle_type_id,
                           final String service_type, final String service_type_id, int fare) {
        // The vehicle id is cleared before the new values are applied.
        this.SELECTED_VEHICLE_ID = "";
        this.surcharge_value = surcharge_value;
        MainActivity.map_icon = map_icon;
        // service_type_id must be an integer string, or this throws NumberFormatException before
        // any selection state changes.
        this.sessionManager.setServiceTypeId(Integer.valueOf(service_type_id));
        Log.d("**SURCHARGE VALUE==", surcharge_value);
        this.SELECTED_VEHICLE_ID = vehicle_type_id;
        this.SELECTED_SERVICE_ID = service_type_id;
        setButtonsAccrodingToService(Integer.parseInt(this.SELECTED_SERVICE_ID), share_status, total_shares, surcharge_value);
        showStopsAccordingToService();
        this.SELECTED_PACKAGE_POSITION = fare;

        mGoogleMap.stopAnimation();
        Log.e("*********ID_SERVICE", "" + this.SELECTED_SERVICE_ID);
        Log.e("*********ID_VEHICLE", "" + this.SELECTED_VEHICLE_ID);
        // Changing the car drops any previously chosen package.
        this.PACKAGE_ID = "";
        // A value of 2 routes driver positions through the socket. Both success and failure then
        // register the same listen tag, so a socket failure still subscribes.
        if (sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 2) {
            LocationListenerRegistry.register(new SocketListener() {
                public void onSuccess(String data) {
                    if (!MainActivity.getSelectedServiceId(MainActivity.this).equals("") && !MainActivity.getSelectedVehicleId(MainActivity.this).equals("")) {
                        // The tag is "@@"-joined: response id, service id, vehicle id, then the
                        // fixed "1@@1@@2". For example, ids 12, 3 and 7 give "12@@3@@7@@1@@1@@2".
                        // It is sent only when both the service and vehicle ids are non-empty.
                        MainActivity.invokeListenTag(MainActivity.this, MainActivity.getGoogleMap(MainActivity.this).getCameraPosition().target.latitude, MainActivity.getGoogleMap(MainActivity.this).getCameraPosition().target.longitude, modelViewServcesAndCars.getData().getResponse_data().getId() + "@@" + MainActivity.getSelectedServiceId(MainActivity.this) + "@@" + MainActivity.getSelectedVehicleId(MainActivity.this) + "@@1@@1@@2");
                    } else {
                        Log.e("Id's are missing", "");
                    }
                }

                @Override
                public void onFailed(String data) {
                    ErrorLogger2.logValue("", data, "Socket Failed");
                    if (!MainActivity.getSelectedServiceId(MainActivity.this).equals("") && !MainActivity.getSelectedVehicleId(MainActivity.this).equals("")) {
                        MainActivity.invokeListenTag(MainActivity.this, MainActivity.getGoogleMap(MainActivity.this).getCameraPosition().target.latitude, MainActivity.getGoogleMap(MainActivity.this).getCameraPosition().target.longitude, modelViewServcesAndCars.getData().getResponse_data().getId() + "@@" + MainActivity.getSelectedServiceId(MainActivity.this) + "@@" + MainActivity.getSelectedVehicleId(MainActivity.this) + "@@1@@1@@2");
                    } else {
                        Log.e("Id's are missing", "");
                    }
                }
            });
        } else {
            mGoogleMap.stopAnimation();
            // Without the socket, cached driver markers are cleared so markers from the previous
            // car type are not kept.
            MapUtils.Markerbank.driver_id_data.clear();
            MapUtils.Markerbank.markers_data.clear();
            MapUtils.marker = null;
            MapUtils.Markerbank.clearMarkerBank();
        }
    }
}
