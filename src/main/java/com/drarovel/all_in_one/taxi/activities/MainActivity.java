package com.drarovel.all_in_one.taxi.activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.location.Location;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.Fragments.CarsFragment;
import com.drarovel.all_in_one.taxi.Fragments.PackageFragments;
import com.drarovel.all_in_one.taxi.Holder_Navigation_Drawer;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.categoryWiseView.rentalService.HolderRentalPackages;
import com.drarovel.all_in_one.taxi.holders.HolderRentalPackageItem;
import com.drarovel.all_in_one.taxi.holders.HolderTransferPackageItem;
import com.drarovel.all_in_one.taxi.models.ModelConfirm;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxi.pulse.PulsatorLayout;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sam.placer.PlaceHolderView;

import de.hdodenhof.circleimageview.CircleImageView;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;

import unnamed.LocationClient;
import unnamed.MapDelegate;
import unnamed.MapReadyCallback;
import unnamed.DriverMarker;
import unnamed.LoadingDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

public class MainActivity extends com.drarovel.all_in_one.multiService.baseClass.BaseActivity
        implements MapReadyCallback, ApiManagerNew.APIFETCHER, CarSelectionInterface,
        HolderRentalPackages.HolderCarsListenersForRental, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener,
        View.OnClickListener, HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItem.PackageTransferSelected,
        HolderRentalPackageItem.PackageRentalSelected {

    public static JSONArray array1;
    public static int b;
    @BindView
    ImageView main_layout;

    @BindView
    PlaceHolderView main_placeholder;

    @BindView
    PlaceHolderView nav_placeholder;

    @BindView
    LinearLayout backBtn;

    @BindView
    CardView gpsBtn;

    @BindView
    LinearLayout menuBtn;

    @BindView
    PlaceHolderView rentalPackages;

    @BindView
    PlaceHolderView transferPackages;

    @BindView
    TextView pickAddressTxt;

    @BindView
    LinearLayout carLayout;

    @BindView
    LinearLayout pickLayout;

    @BindView
    LinearLayout favouriteLayout;

    @BindView
    LinearLayout llBottomBttons;

    @BindView
    LinearLayout dropLayout;
    @BindView
    TextView dropAddressTxt;
    @BindView
    ImageView gpsImg;
    @BindView
    ProgressBar positionProgress;

    @BindView
    ImageView dropFavImage;

    @BindView
    ImageView pickFavImage;
    @BindView
    EditText addressName;
    @BindView
    Button cancelFav;
    @BindView
    Button save;
    @BindView
    RadioButton home;
    @BindView
    RadioButton work;
    @BindView
    RadioButton others;
    @BindView
    RadioGroup radio;

    @BindView
    ImageView pinColor;
    @BindView
    ImageView alphaCenter;
    @BindView
    TextView dropoff;
    @BindView
    LinearLayout rideLater;

    @BindView
    TextView pickupfrom;
    @BindView
    RelativeLayout rideLaterClock;

    @BindView
    Button rideNow;

    URL url;

    @BindView
    TextView packageNameTxt;

    @BindView
    FrameLayout loadingLayout;


    @BindView
    PulsatorLayout pulsator;

    @BindView
    CardView cancel;

    @BindView
    LinearLayout llServiceAvailable;

    @BindView
    LinearLayout outstation_layout;


    @BindView
    LinearLayout packageLayout;

    @BindView
    LinearLayout packageSelectorLayout;

    @BindView
    TabLayout pager_header;

    @BindView
    PlaceHolderView placeholderBottomSheet;

    @BindView
    LinearLayout surcharge_layout;


    SupportMapFragment mapFragment;
    @BindView
    CardView bottomLayout;
    @BindView
    LinearLayout topLayout;

    PackageFragments packageFragments;
    CarsFragment carsFragment;

    ArrayList<Fragment> fragments = new ArrayList<>();
    private LatLng PICK_LOCATION;
    private LatLng DROP_LOCATION;
    private LatLng CURRENT_LOCATION;
    private LatLng FAV_LOCATION;
    private int SELECTED_LAYOUT = 1;
    private String SELECTED_CITY_DROP = "";
    private String SELECTED_CITY = "";
    private String SELECTED_SERVICE_ID = "";
    private String SELECTED_VEHICLE_ID = "";
    private String PACKAGE_ID = "";
    private String SELECTED_AREA_ID = "";
    private String LATERDATE = "";
    private String LATERTIME = "";
    private final int PLACE_PICKER_ACTIVITY = 111;
    private final int CONFIRM_RIDE_ACTIVITY = 222;
    private boolean IS_FAV_SHOW = false;
    private boolean IS_INITIAL_LOADING_SHOW = true;
    private ApiManagerNew apiManagerNew;
    private LocationClient mFusedLocationClient;
    /**
     * Shared request body reused by every API call in this class. Each request builder clears it
     * first, so two requests must not be assembled at the same time.
     */
    private HashMap<String, String> data = new HashMap<>();
    @BindView
    TextView dottedLine;

    @BindView
    LinearLayout llStops;
    public static Activity activity;
    public static int SELECTED_RENTAL_PACKAGE;
    public static int SELECTED_TRANSFER_PACKAGE;
    private final String TAG = "MainActivity";
    @BindView
    DrawerLayout drawerLayout;
    @BindView
    RelativeLayout container_parent;
   @BindView
    TextView surcharge_txt;
    @BindView
    SmartTabLayout viewpagertab;
    public static int SELECTED_POSITION;
    @BindView
    ViewPager container;
    @BindView
    CardView progressBar;
    Handler handler;
    Runnable runnable;
    String booking_id;
    private SessionManager sessionManager;
    LoadingDialog progressDialog;
    Location userLocation;
    public static ModelViewServcesAndCars mModelViewServcesAndCars;
    ModelViewServcesAndCars modelViewServcesAndCars;
    private ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean mSelectedService;
    @BindView
    @Nullable
    TextView tvName;
    @BindView
    @Nullable
    TextView tvPhoneNumber;
    @BindView
    @Nullable
    TextView initialLoadingText;
    @BindView
    @Nullable
    CircleImageView ivProfilePic;
    @BindView
    @Nullable
    CircleImageView initialPlusator;
    @BindView
    @Nullable
    TextView loadingRideTypeText, tvProgressText;
    @BindView
    @Nullable
    TextView tvServiceNameText;
    @BindView
    TextView tvStops;

    int counter;
    static String map_icon = "";
    CountDownTimer countDownTimer1;
    @BindView
    CardView layout_sliing_button;
    @BindView
    SwitchCompat btnSwitchDrkMode;
    private HashMap<String, DriverMarker> mDriver = new HashMap<>();
    Handler mHandler, mHandlerNew, mHandlerRadius;
    Runnable mRunnable, mRunnableDrivers, mRunnableRadius, mRunnableNew;
    int checkRadiusApiFirst = 0, clearServiceMarker=0,showAddress=0;
    @BindView
    TextView badge_chat_tv;


    int i=0;
    public static PlaceHolderView add_location;
    private boolean doubleBackToExitPressedOnce = false;
    static int openTrackScreen;
    public static int openScreenTerms;
    String outstation_booking_type;
    int dynamic_time, total_drop_points;
    LatLng lng= new LatLng(0.0,0.0);
    ArrayList<String> address= new ArrayList<>();
    ArrayList<String> stops= new ArrayList<>();
    List<String> arrayList;
    int position_click=0;
    String surcharge_value = "";
    ObjectAnimator objAnim = null;
    int noOfRiders;
    @BindView
    LinearLayout profileMenuBtn;
    Handler mHandelerDrivers = new Handler();
    @BindView
    RelativeLayout outstation;
    Location targetLocation;
    List<LatLng> latLngs;
    JSONArray jsArray;
    private ModelConfirm modelConfirm;
    Holder_Navigation_Drawer holder_navigation_drawer;
    String favorite_address="1";
    private MapDelegate mGoogleMap;
    Boolean makeJson = true;
    int carApi = 0;
    int SELECTED_SERVICE_POSITION = 0;
    int SELECTED_PACKAGE_POSITION = 0;
    int rideType=0;
    private HolderRentalPackages holderRentalPackages;
    View locationButtonView;
    int poistion= 0;
    @BindView
    TextView favAddress;

    public static final int LOCATION_PERMISSION_REQUEST_CODE = 858;

    int onCarLoaded = 0;
    int onServiceSelected = 0;
    int selectTabPosition = 0;
    int onCallViewServices =0;
    BottomSheetBehavior sheetBehavior;
    @BindView
    CardView rideNowBtn;
    ArrayList<Boolean> select_add;

    int onCallreverseGeoCode = 0;


    /**
     * Requests nearby drivers around the pickup point with a fixed "distance" of 5. It does
     * nothing when offline. A null pickup throws inside the try and is only logged, so no request
     * goes out.
     */
    private void callDriversAPI() {
        if (Config.isConnectingToInternet(this)) {
            try {
                data.clear();
                data.put("area", "" + SELECTED_AREA_ID);
                data.put("service_type", "" + SELECTED_SERVICE_ID);
                // Service "5" sends an empty vehicle_type instead of the selected vehicle, the
                // same rule as in the checkout body.
                if (SELECTED_SERVICE_ID.equals("5"))
                    data.put("vehicle_type", "");
                else
                    data.put("vehicle_type", "" + SELECTED_VEHICLE_ID);
                data.put("segment_id", "1");
                data.put("distance", "5");
                data.put("latitude", "" + PICK_LOCATION.latitude);
                data.put("longitude", "" + PICK_LOCATION.longitude);
                apiManagerNew._postForTracking("DRIVERS", "api/user/driver", data, sessionManager);
            } catch (Exception e) {
                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
            }
        }
    }

    // Converts Arabic-Indic and Extended Arabic-Indic digits to ASCII digits
    private static String arabicToDecimal(String arabicDigits) {
        // The output has the same length as the input. Every char outside the two digit ranges is
        // copied unchanged, so an empty string gives an empty string.
        char[] iarr = new char[arabicDigits.length()];
        for (int i = 0; i < arabicDigits.length(); i++) {
            iarr[i] = (char) (arabicDigits.charAt(i));
            // U+0660..U+0669 map onto '0'..'9'. For example, 1635 - 1584 = 51, which is '3'.
            if (iarr[i] >= 1632 && iarr[i] <= 1641) iarr[i] -= 1584;
            // U+06F0..U+06F9 map the same way, e.g. 1785 - 1728 = 57, which is '9'. A char already
            // converted by the line above is in 48..57 and cannot match here.
            if (iarr[i] >= 1776 && iarr[i] <= 1785) iarr[i] -= 1728;

        }
        return new String(iarr);
    }


    /**
     * Outstation checkout posts to its own endpoint instead of the general checkout. A null pickup
     * or drop location throws inside the try and is only printed.
     */
    private void callOutStationsDetailsApi() {
        try {
            data.clear();
            data.put("area", "" + SELECTED_AREA_ID);
            data.put("pickup_lat", "" + PICK_LOCATION.latitude);
            data.put("pickup_long", "" + PICK_LOCATION.longitude);
            data.put("drop_lat", "" + DROP_LOCATION.latitude);
            data.put("drop_long", "" + DROP_LOCATION.longitude);
            data.put("segment_id", "1");
            data.put("service_type", "" + SELECTED_SERVICE_ID);

            apiManagerNew._post("OUTSTAION_RIDE_DETAILS", "api/user/outstation-details", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These view changes run after the try whether or not the request was sent.
        MapUtils.slideiewToBottom(bottomLayout);
        MapUtils.slideToTop(topLayout, -500);
        rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shrink));
        pinColor.setVisibility(View.GONE);
    }

    /**
     * Parses the nearest-driver response and redraws the driver markers. A failed result, an empty
     * list or any exception stops marker animation and empties both marker collections, so no old
     * drivers stay on the map.
     */
    private void afficher(String data) {
        try {

            ModelNewNearestDriver modelNearestDrivers = SingletonGson.getInstance().fromJson("" + data, ModelNewNearestDriver.class);

            if (modelNearestDrivers.getResult() == 1) {
                if (modelNearestDrivers.getResponse().getValues().size() > 0) {
                    try {

                        // When the driver count has changed, both marker collections are cleared
                        // before setMarkerNew runs. With an equal count, the existing collections
                        // are passed on as they are.
                        if (MapUtils.Markerbank.markers_data.size() != modelNearestDrivers.getResponse().getValues().size()) {
                            mGoogleMap.stopAnimation();

                            MapUtils.Markerbank.driver_id_data.clear();
                            MapUtils.Markerbank.markers_data.clear();

                        }
               MapUtils.setMarkerNew(this, modelNearestDrivers, mGoogleMap,"car.png");

                    } catch (Exception e) {

                        DrarovelLog.logE(TAG, "Exception caught while setting marker " + e.getMessage());
                    }
                } else {
                    mGoogleMap.stopAnimation();

                    MapUtils.Markerbank.driver_id_data.clear();
                    MapUtils.Markerbank.markers_data.clear();
                }

            } else {
                mGoogleMap.stopAnimation();

                MapUtils.Markerbank.driver_id_data.clear();
                MapUtils.Markerbank.markers_data.clear();
            }

        } catch (Exception e) {


            Log.e("Exception", "" + e);
            mGoogleMap.stopAnimation();
            // Only the exception path also removes the pending runnable from the handler, so it
            // does not run again from here.
            handler.removeCallbacks(runnable);
            MapUtils.Markerbank.driver_id_data.clear();
            MapUtils.Markerbank.markers_data.clear();
        }


    }

    /**
     * Builds the checkout body for the selected service id and posts it. Only ids "1" to "5" send
     * anything, and booking_type is forwarded as given. Exceptions thrown while building the body
     * reach the caller.
     */
    private void callCheckOutAPI(String booking_type, String ride_type) throws Exception {


        // Both booking buttons are disabled before any request is built. This method never enables
        // them again.
        rideNow.setEnabled(false);
        rideLater.setEnabled(false);
        data.clear();
        data.put("service_type", "" + SELECTED_SERVICE_ID);
        if (SELECTED_SERVICE_ID.equals("5"))
            data.put("vehicle_type", "");
        else
            data.put("vehicle_type", "" + SELECTED_VEHICLE_ID);
        data.put("area", "" + SELECTED_AREA_ID);
        data.put("pick_up_location", "" + pickAddressTxt.getText().toString());
        data.put("later_date", "" + LATERDATE);
        data.put("later_time", "" + LATERTIME);
        data.put("number_of_rider", String.valueOf(noOfRiders));
        // A missing pickup is sent as empty coordinates rather than stopping the request.
        if (PICK_LOCATION == null) {
            data.put("pickup_latitude", "");
            data.put("pickup_longitude", "");
        } else {
            data.put("pickup_latitude", "" + PICK_LOCATION.latitude);
            data.put("pickup_longitude", "" + PICK_LOCATION.longitude);
        }




        // Service "1" treats the drop as optional. Without DROP_LOCATION it sends an empty drop
        // list and a count of "0".
        if (SELECTED_SERVICE_ID.equals("1")) {
            data.put("service_package_id", "");
            if (DROP_LOCATION == null) {
                data.put("drop_location", "");
                data.put("total_drop_location", "" + "0");
                data.put("booking_type", "" + booking_type);
                callRideNowApi();

            } else {
                // total_drop_location is taken from the same jsArray that is sent, so the count
                // always matches the list.
                data.put("drop_location", "" + jsArray);
                data.put("total_drop_location", "" + jsArray.length());
                data.put("booking_type", "" + booking_type);
                callRideNowApi();

            }
        }


        // Service "5" always sends jsArray and does not check DROP_LOCATION.
        if (SELECTED_SERVICE_ID.equals("5")) {
            data.put("service_package_id", "");
            data.put("drop_location", "" + jsArray);
            data.put("total_drop_location", "" + jsArray.length());
            data.put("booking_type", "" + booking_type);
            callRideNowApi();
        }


        // Rental
        if (SELECTED_SERVICE_ID.equals("2")) {
            // booking_type "2" is checked against the rental ride_later flag, and any other value
            // against ride_now. When the flag is off, the drops are replaced by an empty list and
            // "0".
            if (booking_type.equals("2")) {
                if (sessionManager.getAppConfig().getData().getRide_config().getRental().getDrop_location().isRide_later()) {
                    data.put("service_package_id", "" + SELECTED_RENTAL_PACKAGE);
                    data.put("drop_location", "" + jsArray);
                    data.put("total_drop_location", "" + jsArray.length());
                    data.put("booking_type", booking_type);
                    callRideNowApi();
                } else {
                    data.put("service_package_id", "" + SELECTED_RENTAL_PACKAGE);
                    data.put("drop_location", "");
                    data.put("total_drop_location", "" + "0");
                    data.put("booking_type", booking_type);
                    callRideNowApi();
                }
            } else {
                if (sessionManager.getAppConfig().getData().getRide_config().getRental().getDrop_location().isRide_now()) {
                    data.put("service_package_id", "" + SELECTED_RENTAL_PACKAGE);
                    data.put("drop_location", "" + jsArray);
                    data.put("total_drop_location", "" + jsArray.length());
                    data.put("booking_type", booking_type);
                    callRideNowApi();
                } else {
                    data.put("service_package_id", "" + SELECTED_RENTAL_PACKAGE);
                    data.put("drop_location", "");
                    data.put("total_drop_location", "" + "0");
                    data.put("booking_type", booking_type);
                    callRideNowApi();
                }

            }

        }

        // Transfer Api
        if (SELECTED_SERVICE_ID.equals("3")) {
            // Transfer bookings never carry drop points, only the selected transfer package id.
            data.put("service_package_id", "" + SELECTED_TRANSFER_PACKAGE);
            data.put("drop_location", "");
            data.put("total_drop_location", "" + "0");
            data.put("booking_type", "" + booking_type);
            callRideNowApi();
        }

        // Outstation
        if (SELECTED_SERVICE_ID.equals("4")) {
            // Outstation needs a drop point. Without one, only a toast is shown and no request is
            // made.
            if (DROP_LOCATION == null) {
                Toast.makeText(this,  getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
                return;
            }
            callOutStationsDetailsApi();
        }
    }

    /**
     * Collapses the bottom sheet before the drop-area check, which may return early with only a
     * toast.
     */
    private void callPoolRideMethod() {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            checkDropLoactionArea();

    }



    /**
     * Adds segment_id to the already filled body, so callers must finish filling data before
     * calling this. A failed post is only printed, and the views still animate.
     */
    private void callRideNowApi() {
        data.put("segment_id", "1");
        try {

            apiManagerNew._post("CHECK_OUT_RIDE_NOW", "api/user/checkout", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MapUtils.slideiewToBottom(bottomLayout);
        MapUtils.slideToTop(topLayout, -500);
        rideNowBtn.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.shrink));
        pinColor.setVisibility(View.GONE);
    }

    /**
     * Checks connectivity and the drop location before asking the server about the drop point for
     * the selected area. This body uses the key "area_id", unlike "area" in the other requests.
     */
    private void checkDropLoactionArea() {
        if (!Config.isConnectingToInternet(this)) {
            Toast.makeText(this,  getResources().getString(R.string.no_internet_connectivity), Toast.LENGTH_SHORT).show();
            return;
        }
        if (DROP_LOCATION == null) {
            Toast.makeText(this,  getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
            return;
        }
        data.clear();
        data.put("area_id", "" + SELECTED_AREA_ID);
        data.put("latitude", "" + DROP_LOCATION.latitude);
        data.put("longitude", "" + DROP_LOCATION.longitude);
        data.put("service_type", "" + SELECTED_SERVICE_ID);
        try {
            apiManagerNew._post("CHECK_DROP_AREA", "api/user/check-droplocation/area", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
