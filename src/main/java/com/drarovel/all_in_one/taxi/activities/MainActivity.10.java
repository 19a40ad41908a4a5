package com.drarovel.all_in_one.taxi.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelGoogleApiStatus;
import com.drarovel.all_in_one.multiService.model.ModelResultCheck;
import com.drarovel.all_in_one.multiService.model.ModelReverseGeocode;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.categoryWiseView.rentalService.HolderRentalPackages;
import com.drarovel.all_in_one.taxi.activities.outstationsScreen.CheckOutOutStation;
import com.drarovel.all_in_one.taxi.holders.HolderRentalPackageItem;
import com.drarovel.all_in_one.taxi.holders.HolderTransferPackageItem;
import com.drarovel.all_in_one.taxi.holders.ResultCheckHomeServices;
import com.drarovel.all_in_one.taxi.models.ModelActiveRide;
import com.drarovel.all_in_one.taxi.models.ModelAddAddress;
import com.drarovel.all_in_one.taxi.models.ModelAutoCancel;
import com.drarovel.all_in_one.taxi.models.ModelDrivers;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.google.android.gms.maps.model.LatLng;
import com.sam.placer.PlaceHolderView;
import java.util.ArrayList;
import org.json.JSONArray;
import unnamed.ErrorLogger2;
import unnamed.MapDelegate;
import unnamed.MapReadyCallback;
import androidx.core.app.ActivityOptionsCompat;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

/**
 * The activity is its own listener for map readiness, API results, car and package choice, date
 * and time pickers, seat clicks and clicks, so every one of these callbacks runs on this instance.
 */
public class MainActivity extends BaseActivity implements MapReadyCallback, ApiManagerNew.APIFETCHER, CarSelectionInterface, HolderRentalPackages.HolderCarsListenersForRental, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener, HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItem.PackageTransferSelected, HolderRentalPackageItem.PackageRentalSelected {
    /**
     * Set back to 0 every time the tracking screen is opened from here.
     */
    int checkRadiusApiFirst = 0;
    ArrayList<String> address = new ArrayList<>();
    ModelViewServcesAndCars modelViewServcesAndCars;
    /**
     * Filled from the same response as modelViewServcesAndCars. Because it is static, it outlives
     * this activity instance.
     */
    public static ModelViewServcesAndCars mModelViewServcesAndCars;
    String outstation_booking_type;

    private String SELECTED_CITY_DROP = "";
    private String SELECTED_CITY = "";
    private String SELECTED_SERVICE_ID = "";
    private String SELECTED_AREA_ID = "";
    Runnable mRunnable, mRunnableNew;
    Runnable mRunnableDrivers;

    private MapDelegate mGoogleMap;

    @BindView(value = R.id.pick_address_txt)
    TextView pickAddressTxt;
    @BindView(value = R.id.drop_address_txt)
    TextView dropAddressTxt;
    @BindView(value = R.id.pick_fav_img)
    ImageView pickFavImage;
    @BindView(value = R.id.drop_fav_img)
    ImageView dropFavImage;

    @BindView(value = R.id.main_placeholder)
    PlaceHolderView main_placeholder;
    @BindView(value = R.id.progress_bar_cardview)
    CardView progressBar;

    @BindView(value = R.id.ll_bottom_bttons)
    LinearLayout llBottomBttons;
    @BindView(value = R.id.ll_no_service)
    LinearLayout llServiceAvailable;

    /**
     * 1 selects the pickup side and any other value the drop side. This decides which favourite
     * icon fills after a location is saved.
     */
    private int SELECTED_LAYOUT = 1;

    private SessionManager sessionManager;
    Handler mHandelerDrivers;
    private LatLng PICK_LOCATION, DROP_LOCATION;
    Handler mHandler, mHandlerNew;
    int rideType;

    @BindView(value = R.id.rideNow)
    Button rideNow;
    @BindView(value = R.id.ride_later_ll)
    LinearLayout rideLater;
    @BindView(value = R.id.cancel_btn)
    CardView cancel;
    public static Activity activity;
    public static JSONArray array1;
    public static int openScreenTerms = 0;
    /**
     * Once set to 1, this flag stops tracking from opening again. Because it is static, it holds
     * across new instances of this activity.
     */
    static int openTrackScreen = 0;

    // Routes each API response to its handler by response type
    @Override
    public void onFetchComplete(Object data, String type) {
        // Types not listed fall through to default and are ignored. `"" + data` turns the payload
        // into text, so a null payload becomes "null".
        switch (type) {
            case "GOOGLE_PLACE_PICKER":
                try {
                    Log.e("Obejetc", "" + data);
                    ModelGoogleApiStatus modelGoogleApiStatus = SingletonGson.getInstance().fromJson("" + data, ModelGoogleApiStatus.class);
                    // Only an "OK" status updates the address and the car list. Any other status
                    // leaves both unchanged.
                    if (modelGoogleApiStatus.getStatus().equals("OK")) {
                        ModelGetAddress address = SingletonGson.getInstance().fromJson("" + data, ModelGetAddress.class);
                        try {
                            // The city is the short name of component index 3 of the first result.
                            // With fewer than four components this throws, the empty catch
                            // swallows it, and SELECTED_CITY keeps its previous value.
                            SELECTED_CITY = address.getResults().get(0).getAddress_components().get(3).getShort_name();
                        } catch (Exception e) {
                        }

                        try {
                            String address_topshow = address.getResults().get(0).getFormatted_address();
                            // Skip "Unnamed" results and fall back to the next ones
                            try {
                                if (address_topshow.contains("Unnamed")) {
                                    if (address.getResults().get(1).getFormatted_address().contains("Unnamed")) {
                                        setAddressTet("" + address.getResults().get(2).getFormatted_address());
                                    } else {
                                        setAddressTet("" + address.getResults().get(1).getFormatted_address());
                                    }
                                } else {
                                    setAddressTet(address_topshow);
                                }
                            } catch (Exception e) {
                                // If the results run out before a named one is found, the first
                                // result is shown even though it contains "Unnamed".
                                setAddressTet("" + address_topshow);
                            }
                            progressBar.setVisibility(View.GONE);
                            if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare()) {
                                try {
                                    // The car lookup always gets the first result's address, even
                                    // when a later result was the one displayed.
                                    callViewCarsApi(address_topshow, SELECTED_CITY);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    callViewCarsApi(address_topshow, SELECTED_CITY);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception es) {
                        }
                    }

                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "MainActivity");
                }
                break;

            case "VIEW_CARS_AND_SERVICES":
                try {
                    ResultCheckHomeServices resultCheckHomeServices = SingletonGson.getInstance().fromJson("" + data, ResultCheckHomeServices.class);
                    // Any result other than "1" returns at once. The no-service panel, the bottom
                    // buttons and the car list stay as they were.
                    if (resultCheckHomeServices.getResult().equals("1")) {
                        llServiceAvailable.setVisibility(View.GONE);
                        llBottomBttons.setVisibility(View.VISIBLE);
                    } else {
                        return;
                    }
                    // The placeholder is hidden only when home_screen is null. Otherwise its
                    // visibility is left as it is.
                    if (resultCheckHomeServices.getHome_screen() == null) {
                        try {
                            mModelViewServcesAndCars = SingletonGson.getInstance().fromJson("" + data, ModelViewServcesAndCars.class);
                        } catch (Exception e) {
                        }
                        // This parse has no inner catch, so a failure here goes to the outer catch
                        // and setdataForHolderCars is not called.
                        modelViewServcesAndCars = SingletonGson.getInstance().fromJson("" + data, ModelViewServcesAndCars.class);
                        main_placeholder.setVisibility(View.GONE);
                        try {
                            setdataForHolderCars();
                        } catch (Exception e) {

                        }

                    } else {
                        try {
                            mModelViewServcesAndCars = SingletonGson.getInstance().fromJson("" + data, ModelViewServcesAndCars.class);
                        } catch (Exception e) {
                        }
                        modelViewServcesAndCars = SingletonGson.getInstance().fromJson("" + data, ModelViewServcesAndCars.class);

                        try {
                            setdataForHolderCars();
                        } catch (Exception e) {
                        }

                    }
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "MainActivity");
                }

                break;

            case "REVERSE_GEOCODE":
                try {
                    ModelReverseGeocode revrseGeocde = SingletonGson.getInstance().fromJson("" + data, ModelReverseGeocode.class);
                    setAddressTet("" + revrseGeocde.getData().getAddress());
                    progressBar.setVisibility(View.GONE);
                    if (!revrseGeocde.getData().getCity().equals("CITY_NOT_FOUND")
                            && !sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare()) {
                        SELECTED_CITY.equals("" + revrseGeocde.getData().getCity());
                    }
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "MainActivity");
                }
                break;

            case "ADD_FAVOURITE_LOCATION":
                try {
                    ModelAddAddress modelGetRide = SingletonGson.getInstance().fromJson("" + data, ModelAddAddress.class);
                    showFavouiteLayout(false);
                    // Any parsable reply counts as success. The favourite panel closes and the
                    // icon fills on the pickup side when SELECTED_LAYOUT is 1, otherwise on the
                    // drop side.
                    if (SELECTED_LAYOUT == 1) {
                        pickFavImage.setImageResource(R.drawable.ic_favorite_black_24dp);
                    } else {
                        dropFavImage.setImageResource(R.drawable.ic_favorite_black_24dp);
                    }


                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "MainActivity");
                }

                break;

            case "DRIVERS":
                try {
                    ModelDrivers drivers = SingletonGson.getInstance().fromJson("" + data, ModelDrivers.class);
                    try {
                        if (drivers.getData().getResponse_data().size() > 0) {
                            try {
                                // Reset the markers when the driver count changed
                                if (MapUtils.Markerbank.markers_data.size() != drivers.getData().getResponse_data().size()) {
                                    mGoogleMap.stopAnimation();
                                    MapUtils.Markerbank.driver_id_data.clear();
                                    MapUtils.Markerbank.markers_data.clear();
                                }

                                MapUtils.setMarker(MainActivity.this, drivers, mGoogleMap, drivers.getData().getVehicle().getVehicleTypeMapImage());
                            } catch (Exception e) {
                                DrarovelLog.logE("MainActivity", "Exception caught while setting marker " + e.getMessage());
                            }
                        } else {
                            // An empty driver list stops the animation and clears both lists, so
                            // no marker from the previous response stays on the map.
                            mGoogleMap.stopAnimation();
                            MapUtils.Markerbank.driver_id_data.clear();
                            MapUtils.Markerbank.markers_data.clear();
                        }

                        // The terms screen opens at most once while openScreenTerms is 1, however
                        // many DRIVERS responses arrive. The flag is static, so it also holds for
                        // later instances of this activity.
                        if (drivers.getData().getTerm_status() == 1 && openScreenTerms == 0) {
                            startActivity(new Intent(MainActivity.this, TermsAndConditionActivity.class).putExtra("termscondition", "acceptmain").putExtra("from", "1"));
                            openScreenTerms = 1;
                        }
                    } catch (Exception ex) {

                        DrarovelLog.logE("MainActivity", "Exception caught while setting marker " + ex.getMessage());
                    }
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "MainActivity");
                }

                break;

            case "CHECK_OUT_RIDE_NOW":
                try {
                    ModelOutStanding modelOutStanding = SingletonGson.getInstance().fromJson("" + data, ModelOutStanding.class);
                    // The server message is shown for every result, including one that goes on to
                    // checkout.
                    Toast.makeText(activity, "" + modelOutStanding.getMessage(), Toast.LENGTH_SHORT).show();
                    // Result "3" means there is an outstanding amount to show first
                    if (modelOutStanding.getResult().equals("3")) {
                        showDialofForViewOusStanding(modelOutStanding);
                        return;
                    }
                    rideNow.setEnabled(true);
                    rideLater.setEnabled(true);
                    ActivityOptionsCompat activityTransition = ActivityOptionsCompat.makeSceneTransitionAnimation(MainActivity.this, progressBar, progressBar.getTransitionName());
                    // getWidth() / 2 is integer division, done before the float add. Example:
                    // getX() 100.0 and width 51 give 100 + 25 = 125.0, sent as 125.
                    float xNew = (progressBar.getX() + (progressBar.getWidth() / 2));
                    float yNew = (progressBar.getY() + (progressBar.getHeight() / 2));
                    int xInt = (int) xNew;
                    int yInt = (int) yNew;
                    // array1 is cleared each time a checkout screen is about to open.
                    array1 = null;
                    // Request code 222 is also used by the outstation checkout, so the result
                    // handler can't tell the two screens apart by code. SCRIPT passes the whole
                    // raw response string.
                    startActivityForResult(new Intent(MainActivity.this, CheckOutActivity.class)
                                    .putExtra("x", xInt)
                                    .putExtra("y", yInt)
                                    .putExtra("NAVIGATION", "1")
                                    .putExtra("SCRIPT", "" + data),
                            222
                            , activityTransition.toBundle());
                } catch (Exception e) {
                    // Any failure above, including a failed parse, still re-enables both buttons
                    // and opens checkout with the raw response. The only exception is result "3",
                    // which returns before this point.
                    try {
                        rideNow.setEnabled(true);
                        rideLater.setEnabled(true);
                        ActivityOptionsCompat activityTransition = ActivityOptionsCompat.makeSceneTransitionAnimation(MainActivity.this, progressBar, progressBar.getTransitionName());
                        float xNew = (progressBar.getX() + (progressBar.getWidth() / 2));
                        float yNew = (progressBar.getY() + (progressBar.getHeight() / 2));
                        int xInt = (int) xNew;
                        int yInt = (int) yNew;
                        array1 = null;
                        startActivityForResult(new Intent(MainActivity.this, CheckOutActivity.class)
                                        .putExtra("x", xInt)
                                        .putExtra("y", yInt)
                                        .putExtra("NAVIGATION", "1")
                                        .putExtra("SCRIPT", "" + data),
                                222
                                , activityTransition.toBundle());
                    } catch (Exception ex) {
                        ErrorLogger2.logException(ex, new StringBuilder("Exception caught while parsing "), "MainActivity");
                    }
                }

                break;

            case "ACTIVE_RIDE":
                try {
                    ModelActiveRide modelActiveRide = SingletonGson.getInstance().fromJson("" + data, ModelActiveRide.class);
                    // Only the first booking in the list is checked. An empty list throws and is
                    // only logged.
                    if (modelActiveRide.getData().get(0).getBooking_status().equals("1002") || modelActiveRide.getData().get(0).getBooking_status().equals("1003") || modelActiveRide.getData().get(0).getBooking_status().equals("1004")) {
                        hideLoadigView();
                        // When multiple_rides is "1" the user stays on this screen. Otherwise
                        // tracking opens, but only once.
                        if (sessionManager.getUserDetails().get("multiple_rides").equals("1")) {
                            hideLoadigView();
                        } else {
                            hideLoadigView();
                            if (openTrackScreen == 0) {
                                openTrackScreen = 1;
                                checkRadiusApiFirst = 0;
                                startActivity(new Intent(MainActivity.this, TrackingActivityOldTaxiDesign.class).putExtra("BOOKING_ID", "" + modelActiveRide.getData().get(0).getId()));
                            }
                        }
                    } else if (modelActiveRide.getData().get(0).getBooking_status().equals("1005")) {
                        hideLoadigView();
                        // A 1005 booking with payment_status 1 needs nothing more. Any other
                        // payment status opens the fare screen.
                        if (modelActiveRide.getData().get(0).getPayment_status() == 1) {
                        } else {
                            startActivity(new Intent(MainActivity.this, FareActivity.class).putExtra("BOOKING_ID", "" + modelActiveRide.getData().get(0).getId()));
                        }
                    }
                } catch (Exception es) {
                    ErrorLogger2.logException(es, new StringBuilder("Exception caught while parsing "), "MainActivity");
                }

                break;

            case "AUTO_CANCEL":
                try {
                    // The polling runnable is removed before parsing, so polling stops even when
                    // the response can't be parsed.
                    mHandler.removeCallbacks(mRunnable);
                    ModelAutoCancel modelActiveRide = SingletonGson.getInstance().fromJson("" + data, ModelAutoCancel.class);
                    // A non-numeric booking status makes Integer.parseInt throw. The catch below
                    // logs it, and hideLoadigView is skipped.
                    if (Integer.parseInt(modelActiveRide.getData().getBooking_status()) == 1002) {
                        if (openTrackScreen == 0) {
                            openTrackScreen = 1;
                            checkRadiusApiFirst = 0;
                            startActivity(new Intent(MainActivity.this, TrackingActivityOldTaxiDesign.class).putExtra("BOOKING_ID", "" + modelActiveRide.getData().getBooking_id()));
                        }
                    }
                    if (Integer.parseInt(modelActiveRide.getData().getBooking_status()) == 1016) {
                        Toast.makeText(MainActivity.this, "" + modelActiveRide.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    hideLoadigView();
                } catch (Exception es) {
                    ErrorLogger2.logException(es, new StringBuilder("Exception caught while parsing "), "MainActivity");
                }
                break;

            case "LOGOUT":
                try {
                    // The session and access token are cleared before leaving, so the splash
                    // screen starts signed out.
                    sessionManager.logoutUser();
                    sessionManager.cleartAccessToken("");
                    // The handlers are stopped in their own try, so a handler or runnable that was
                    // never set can't stop the move to the splash screen.
                    try {
                        mHandler.removeCallbacks(mRunnable);
                        mHandelerDrivers.removeCallbacks(mRunnableDrivers);
                        mHandlerNew.removeCallbacks(mRunnableNew);
                    } catch (Exception ex) {
                    }
                    startActivity(new Intent(MainActivity.this, MultiServiceSplashScreen.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "MainActivity");
                }

                break;

            case "OUTSTAION_RIDE_DETAILS":
                try {
                    ActivityOptionsCompat activityTransition = ActivityOptionsCompat.makeSceneTransitionAnimation(MainActivity.this, progressBar, progressBar.getTransitionName());
                    float xNew = (progressBar.getX() + (progressBar.getWidth() / 2));
                    float yNew = (progressBar.getY() + (progressBar.getHeight() / 2));
                    int xInt = (int) xNew;
                    int yInt = (int) yNew;
                    // PICK_LOCATION and DROP_LOCATION must be set before this response arrives. If
                    // either is null this throws, the outstation checkout doesn't open, and the
                    // error is only logged.
                    startActivityForResult(new Intent(MainActivity.this, CheckOutOutStation.class)
                                    .putExtra("PICK_LATITUDE", PICK_LOCATION.latitude)
                                    .putExtra("PICK_LONGITUDE", PICK_LOCATION.longitude)
                                    .putExtra("PICK_LOCATION", pickAddressTxt.getText().toString())

                                    .putExtra("DROP_LATITUDE", DROP_LOCATION.latitude)
                                    .putExtra("DROP_LONGITUDE", DROP_LOCATION.longitude)
                                    .putExtra("DROP_LOCATION", dropAddressTxt.getText().toString())

                                    .putExtra("area_id", SELECTED_AREA_ID)
                                    .putExtra("Services_type", SELECTED_SERVICE_ID)
                                    .putExtra("x", xInt)
                                    .putExtra("y", yInt)
                                    .putExtra("OUTSTATION_BOOKING_TYPE", outstation_booking_type)
                                    .putExtra("SCRIPT", "" + data),
                            222
                            , activityTransition.toBundle());
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "MainActivity");
                }

                break;

            case "CHECK_DROP_AREA":
                try {
                    ModelResultCheck modelDropLoc = SingletonGson.getInstance().fromJson("" + data, ModelResultCheck.class);

                    // Service "4" is the outstation service
                    if (SELECTED_SERVICE_ID.equals("4")) {
                        Log.e("Drop_CITY", "" + SELECTED_CITY_DROP);
                        callOutStationsDetailsApi();
                    } else {
                        try {
                            // rideType 1 sends booking type "2" under CHECK_OUT_RIDE_LATER. Every
                            // other value sends "1" under CHECK_OUT_RIDE_NOW.
                            if (rideType == 1) {
                                callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");
                            } else {
                                callCheckOutAPI("1", "CHECK_OUT_RIDE_NOW");
                            }
                        } catch (Exception e) {
                            DrarovelLog.logE("MainActivity", "Exception caught while calling API " + e.getMessage());
                        }
                    }

                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "MainActivity");
                }

                break;

            case "CHECK_STATUS":
                try {
                    ModelAutoCancel modelAutoCancel = SingletonGson.getInstance().fromJson("" + data, ModelAutoCancel.class);

                    // Status codes fall into four groups. 1006, 1007, 1008 and 1016 stop the
                    // polling runnable, show the server message and hide the loader. 1001 changes
                    // nothing, so polling and the loader both carry on. 1005 only hides the
                    // loader. Any other status stops polling and opens tracking.
                    if (Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1006 || Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1007 || Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1008 || Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1016) {
                        try {
                            mHandler.removeCallbacks(mRunnable);
                        } catch (Exception ex) {

                        }
                        Toast.makeText(MainActivity.this, "" + modelAutoCancel.getMessage(), Toast.LENGTH_SHORT).show();
                        hideLoadigView();
                    } else if (Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1001) {
                    } else if (Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1005) {
                        hideLoadigView();
                    } else {
                        try {
                            mHandler.removeCallbacks(mRunnable);
                        } catch (Exception ex) {

                        }
                        // openTrackScreen is static and shared by the ACTIVE_RIDE, AUTO_CANCEL and
                        // CHECK_STATUS branches, so tracking opens only once while it stays 1,
                        // whichever response gets there first.
                        if (openTrackScreen == 0) {
                            openTrackScreen = 1;
                            checkRadiusApiFirst = 0;
                            startActivity(new Intent(MainActivity.this, TrackingActivityOldTaxiDesign.class).putExtra("BOOKING_ID", "" + modelAutoCancel.getData().getBooking_id()));
                        }
                        hideLoadigView();
                    }
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "MainActivity");
                }

                break;

            default:
                break;
        }
    }
}
