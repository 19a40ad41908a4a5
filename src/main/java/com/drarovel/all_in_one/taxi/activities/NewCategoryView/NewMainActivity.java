package com.drarovel.all_in_one.taxi.activities.NewCategoryView;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.location.Location;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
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

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.Holder_Navigation_Drawer;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.ModelNewNearestDriver;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages.CarSelectionInterfaceCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.fragment.CarsFragmentCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.fragment.PackageFragmentsCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackageItemCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackagesCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderTransferPackageItemCategory;
import com.drarovel.all_in_one.taxi.models.ModelConfirm;
import com.drarovel.all_in_one.taxi.pulse.PulsatorLayout;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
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
import unnamed.CountryCounter;

public class NewMainActivity extends BaseActivity implements MapReadyCallback, ApiManagerNew.APIFETCHER, CarSelectionInterfaceCategory, HolderRentalPackagesCategory.HolderCarsListenersForRental,
        TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener, HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItemCategory.PackageTransferSelected, HolderRentalPackageItemCategory.PackageRentalSelected {

    int noOfRiders;
    int rideType = 0;
    ArrayList<Fragment> fragments = new ArrayList<>();
    PackageFragmentsCategory packageFragments;
    LoadingDialog progressDialog;
    ModelViewServcesAndCarsCategory modelViewServcesAndCars;
    Holder_Navigation_Drawer holder_navigation_drawer;
    Handler handler;
    Handler mHandler;
    Handler mHandlerNew;
    Handler mHandlerRadius;
    Runnable runnable;
    Runnable mRunnable;
    Runnable mRunnableNew;
    public static Activity activity;
    public static int staticCounter;
    int counter;
    private MapDelegate mGoogleMap;
    private SessionManager sessionManager;

    private LocationClient mFusedLocationClient;

    public static final int LOCATION_PERMISSION_REQUEST_CODE = 858;

    List<LatLng> latLngs;
    int total_drop_points;
    Location targetLocation;
    Location userLocation;
    URL url;

    @BindView(R.id.gps_btn)
    CardView gpsBtn;
    @BindView(R.id.pulsator)
    PulsatorLayout pulsator;
    @BindView(R.id.progress_bar)
    CardView progressBar;
    @BindView(R.id.pickup_from)
    TextView pickupfrom;
    @BindView(R.id.dropoff)
    TextView dropoff;
    @BindView(R.id.outstation_layout)
    LinearLayout outstation_layout;
    @BindView(R.id.rrl)
    RelativeLayout rlAllView;
    @BindView(R.id.container_parent)
    RelativeLayout container_parent;


    @BindView(R.id.surcharge_txt)
    TextView surcharge_txt;

    @BindView(R.id.outstaion)
    RelativeLayout outstation;
    public static PlaceHolderView add_location;

    @BindView(R.id.ride_clock)
    RelativeLayout rideLaterClock;
    @BindView(R.id.placeholder_rental_packages)
    PlaceHolderView rentalPackages;
    private HolderRentalPackagesCategory holderRentalPackages;

    @BindView(R.id.placeholder_trasfer_packages)
    PlaceHolderView transferPackages;

    @BindView(R.id.ride_Now)
    Button rideNow;
    @BindView(R.id.ride_now_btn)
    CardView rideNowBtn;
    @BindView(R.id.ride_later)
    LinearLayout rideLater;
    @BindView(R.id.nav_placeholder)
    PlaceHolderView nav_placeholder;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.menuBtn)
    LinearLayout menuBtn;
    @BindView(R.id.backBtn)
    LinearLayout backBtn;
    @BindView(R.id.gps_img)
    ImageView gpsImg;
    @BindView(R.id.container)
    ViewPager container;
    @BindView(R.id.pager_header)
    TabLayout pager_header;
    @BindView(R.id.cancel)
    CardView cancel;


    @BindView(R.id.main_layout)
    ImageView main_layout;

    @BindView(R.id.profileMenuBtn)
    LinearLayout profileMenuBtn;
    @BindView(R.id.iv_profile_pic)
    CircleImageView ivProfilePic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.badge_chat_tv)
    TextView badge_chat_tv;

    @BindView(R.id.pin_color)
    ImageView pinColor;
    @BindView(R.id.placeholder_bottom_sheet)
    PlaceHolderView placeholderBottomSheet;

    @BindView(R.id.progressBar1)
    ProgressBar positionProgress;
    @BindView(R.id.tv_progress_text)
    TextView tvProgressText;
    BottomSheetBehavior sheetBehavior;

    @BindView(R.id.layout_sliing_button)
    CardView layout_sliing_button;
    @BindView(R.id.ll_bottom_bttons)
    LinearLayout llBottomBttons;
    @BindView(R.id.bottom_layout)
    CardView bottomLayout;


    @BindView(R.id.top_layout)
    LinearLayout topLayout;

    CarsFragmentCategory carsFragment;

    @BindView(R.id.loading_layout)
    FrameLayout loadingLayout;
    @BindView(R.id.loading_ride_type_text)
    TextView loadingRideTypeText;

    @BindView(R.id.surcharge_layout)
    LinearLayout surcharge_layout;

    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.home)
    RadioButton home;
    @BindView(R.id.work)
    RadioButton work;
    @BindView(R.id.others)
    RadioButton others;

    @BindView(R.id.favourite_layout)
    LinearLayout favouriteLayout;

    @BindView(R.id.address_name)
    EditText addressName;

    @BindView(R.id.save)
    Button save;
    @BindView(R.id.cancel_fav)
    Button cancelFav;
    @BindView(R.id.initialPlusator)
    CircleImageView initialPlusator;
    @BindView(R.id.initialLodingText)
    TextView initialLoadingText;

    @BindView(R.id.alpha_center)
    ImageView alphaCenter;
    @BindView(R.id.pick_layout)
    LinearLayout pickLayout;
    @BindView(R.id.pick_address_txt)
    TextView pickAddressTxt;
    @BindView(R.id.dotted_line)
    TextView dottedLine;
    @BindView(R.id.drop_layout)
    LinearLayout dropLayout;
    @BindView(R.id.drop_address_txt)
    TextView dropAddressTxt;

    @BindView(R.id.pick_fav_image)
    ImageView pickFavImage;

    @BindView(R.id.drop_fav_image)
    ImageView dropFavImage;

    @BindView(R.id.fav_address)

    TextView favAddress;

    @BindView(R.id.ll_stops)
    LinearLayout llStops;
    @BindView(R.id.tv_stops)
    TextView tvStops;

    @BindView(R.id.package_layout)
    LinearLayout packageLayout;
    @BindView(R.id.package_name_txt)
    TextView packageNameTxt;
    @BindView(R.id.package_selector_layout)
    LinearLayout packageSelectorLayout;


    @BindView(R.id.llServiceAvailable)
    LinearLayout llServiceAvailable;
    @BindView(R.id.tv_service_name_text)
    TextView tvServiceNameText;


    private HashMap<String, String> data = new HashMap<String, String>();


    private final int PLACE_PICKER_ACTIVITY = 111;
    private final int CONFIRM_RIDE_ACTIVITY = 222;
    JSONArray jsArray;
    private final String TAG = "NewMainActivity";
    ArrayList<Boolean> select_add;
    List<String> arrayList;

    CountDownTimer countDownTimer1;
    public static JSONArray array1;
    private HashMap<String, DriverMarker> mDriver = new HashMap<>();
    private ApiManagerNew apiManagerNew;
    private ModelConfirm modelConfirm;
    /**
     * Index into the service types list; callCheckOutAPI reads it to derive SELECTED_SERVICE_ID
     * for every service except "5".
     */
    int NEW_SERVICE_ID = 0;
    int NEW_SERVICE_ID1 = 0;
    static int openTrackScreen;
    int checkRadiusApiFirst = 0;
    int clearServiceMarker = 0;
    int showAddress = 0;
    public static int SELECTED_POSITION;
    int i = 0;
    private boolean doubleBackToExitPressedOnce = false;
    String booking_id;
    int dynamic_time;
    String surcharge_value = "";
    int poistion = 0;

    int poistionaa = 0;
    /**
     * This variable holds the current location
     */
    private LatLng CURRENT_LOCATION;

    /**
     * This variable will hold fav location
     */
    private LatLng FAV_LOCATION;
    /**
     * This variable will hold pickup location
     */
    private LatLng PICK_LOCATION;
    /**
     * This variable will hold drop location
     */
    private LatLng DROP_LOCATION;

    static String map_icon = "";

    /**
     * Placeholder position at latitude 0, longitude 0.
     */
    LatLng lng = new LatLng(0.0, 0.0);
    ArrayList<String> address = new ArrayList<>();
    ArrayList<String> stops = new ArrayList<>();
    int position_click = 0;
    String favorite_address = "1";
    public static int openScreenTerms;
    SupportMapFragment mapFragment;

    View locationButtonView;
    private int SELECTED_LAYOUT = 1;

    /**
     * Selection fields start as empty strings. callCheckOutAPI appends them as-is, so an unset
     * value goes out as an empty value rather than "null".
     */
    private String SELECTED_CITY_DROP = "";
    private String SELECTED_CITY = "";
    private String SELECTED_SERVICE_ID = "";
    private String SELECTED_VEHICLE_ID = "";
    private String PACKAGE_ID = "";
    private String SELECTED_AREA_ID = "";
    private String LATERDATE = "";
    private String LATERTIME = "";
    private boolean IS_FAV_SHOW = false;

    ObjectAnimator objAnim = null;
    Handler mHandelerDrivers = new Handler();
    Runnable mRunnableDrivers;
    Boolean makeJson = Boolean.TRUE;
    int onCarLoaded = 0;
    int selectTabPosition = 0;
    int onCallViewServices = 0;
    int onCallreverseGeoCode = 0;

    @BindView(R.id.main_placeholder)
    PlaceHolderView main_placeholder;

    private static ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean mSelectedService;

    /**
     * Selected rental and transfer packages
     */
    public static int SELECTED_RENTAL_PACKAGE;
    public static int SELECTED_TRANSFER_PACKAGE;
    int SELECTED_SERVICE_POSITION = 0;
    int SELECTED_PACKAGE_POSITION = 0;

    public static ModelViewServcesAndCarsCategory mModelViewServcesAndCars;


    /**
     * Static accessors that read or write one instance's private state. Each takes the activity as
     * an explicit argument, so callers need an instance.
     */
    public static String getSelectedVehicleId(NewMainActivity newMainActivity) {
        return newMainActivity.SELECTED_VEHICLE_ID;
    }

    public static ApiManagerNew getApiManager(NewMainActivity newMainActivity) {
        return newMainActivity.apiManagerNew;
    }

    public static HashMap getDriverMap(NewMainActivity newMainActivity) {
        return newMainActivity.mDriver;
    }

    public static MapDelegate getGoogleMap(NewMainActivity newMainActivity) {
        return newMainActivity.mGoogleMap;
    }

    public static SessionManager getSessionManager(NewMainActivity newMainActivity) {
        return newMainActivity.sessionManager;
    }

    public static void setCurrentLocation(NewMainActivity newMainActivity, LatLng currentLocation) {
        newMainActivity.CURRENT_LOCATION = currentLocation;
    }

    public static void setSelectedServiceId(NewMainActivity newMainActivity, String selectedServiceId) {
        newMainActivity.SELECTED_SERVICE_ID = selectedServiceId;
    }

    public static void dispatchListenTag(NewMainActivity newMainActivity, double driverDoubleLat, double driverDoubleLong, String driverIcon) {
        newMainActivity.listenTag(driverDoubleLat, driverDoubleLong, driverIcon);
    }

    /**
     * The returned value is thrown so, as far as the compiler is concerned, this path always ends
     * here.
     */
    public static void applyPackagesForRentalAndTransfer(NewMainActivity newMainActivity, ModelViewServcesAndCarsCategory modelViewServcesAndCars) {
        try {
            newMainActivity.setPackagesForRentalAndTransfer(modelViewServcesAndCars);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static void invokeSetDataForHolderCars(NewMainActivity newMainActivity) {
        newMainActivity.setdataForHolderCars();
    }

    public static void invokeSettleupMarkers(NewMainActivity newMainActivity, String icons, Location location) {
        newMainActivity.settleupMarkers(icons, location);
    }

    public static void invokeShowStopsAccordingToService(NewMainActivity newMainActivity) {
        newMainActivity.showStopsAccordingToService();
    }

    /**
     * Reads a nearest-driver response and syncs the driver markers. Markers are kept only when
     * result is 1 and at least one driver is listed. Otherwise, and on any parse failure,
     * animation stops and both Markerbank lists are emptied so no stale drivers stay on the map.
     */
    private void afficher(String response) {
        try {
            ModelNewNearestDriver modelNewNearestDrivers = (ModelNewNearestDriver) SingletonGson.getInstance().fromJson("" + response, ModelNewNearestDriver.class);
            if (modelNewNearestDrivers.getResult() == 1)

            {
                if (modelNewNearestDrivers.getResponse().getValues().size() > 0) {
                    try {
                        // A different driver count means the stored lists no longer line up with
                        // the response. Both are cleared before setMarkerNew so it starts from
                        // empty lists. With an equal count the existing entries are left in place.
                        if (MapUtils.Markerbank.markers_data.size() != modelNewNearestDrivers.getResponse().getValues().size()) {
                            mGoogleMap.stopAnimation();
                            MapUtils.Markerbank.driver_id_data.clear();
                            MapUtils.Markerbank.markers_data.clear();
                        }
                        MapUtils.setMarkerNew(this, modelNewNearestDrivers, mGoogleMap, "car.png");
                    } catch (Exception ex) {
                        DrarovelLog.logE(TAG, "Exception caught while setting marker " + ex.getMessage());
                    }
                } else {
                    mGoogleMap.stopAnimation();
                    MapUtils.Markerbank.driver_id_data.clear();
                    MapUtils.Markerbank.markers_data.clear();
                }
            } else

            {
                mGoogleMap.stopAnimation();
                MapUtils.Markerbank.driver_id_data.clear();
                MapUtils.Markerbank.markers_data.clear();
            }
        } catch (Exception e) {
            Log.e("Exception", "" + e);
            mGoogleMap.stopAnimation();
            handler.removeCallbacks(runnable);
            MapUtils.Markerbank.driver_id_data.clear();
            MapUtils.Markerbank.markers_data.clear();

        }
    }

    /**
     * Converts Arabic-Indic digits (U+0660–U+0669) and Extended Arabic-Indic digits
     * (U+06F0–U+06F9) to ASCII '0'–'9'. Every other char passes through unchanged, so the length
     * never changes. A null argument throws NullPointerException.
     */
    private static String arabicToDecimal(String arabicNumber) {
        char[] chars = new char[arabicNumber.length()];
        for (int i = 0; i < arabicNumber.length(); i++) {
            char ch = arabicNumber.charAt(i);
            if (ch >= 0x0660 && ch <= 0x0669)
                ch -= 0x0660 - '0';
            else if (ch >= 0x06f0 && ch <= 0x06F9)
                ch -= 0x06f0 - '0';
            chars[i] = ch;
        }
        return new String(chars);
    }

    /**
     * Builds the request map for the selected service and sends it. Service ids "1" to "5" each
     * have their own branch. They are exclusive, so at most one branch runs, and any other id
     * sends nothing.
     */
    private void callCheckOutAPI(String MODE, String MODE1) throws Exception {
        // For service "5" the current SELECTED_SERVICE_ID is kept. For any other service it is
        // replaced by the id at index NEW_SERVICE_ID of the service types list, which must be in
        // range.
        if (SELECTED_SERVICE_ID.equals("5")) {
        } else {
            SELECTED_SERVICE_ID = String.valueOf(((ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean) CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID)).getId());

        }
        // Cleared first so keys left over from an earlier call are not sent with this one.
        data.clear();

        data.put("service_type", new StringBuilder().append(SELECTED_SERVICE_ID).toString());
        if (SELECTED_SERVICE_ID.equals("5")) {
            data.put("vehicle_type", "");
        } else {
            data.put("vehicle_type", new StringBuilder().append(SELECTED_VEHICLE_ID).toString());
        }
        data.put("area", new StringBuilder().append(SELECTED_AREA_ID).toString());
        // The key string is sent exactly as written; changing its spelling changes the request.
        data.put("pick_up_locaion", "" + pickAddressTxt.getText().toString());

        data.put("later_date", new StringBuilder().append(LATERDATE).toString());
        data.put("later_time", new StringBuilder().append(LATERTIME).toString());
        // An int field defaults to 0, so 0 riders is sent if noOfRiders was never set.
        data.put("number_of_rider", String.valueOf(noOfRiders));

        // With no pickup chosen the keys are still sent, with empty values, rather than left out.
        if (PICK_LOCATION == null) {
            data.put("pickup_latitude", "");
            data.put("pickup_longitude", "");
        } else {
            data.put("pickup_latitude", new StringBuilder().append(PICK_LOCATION.latitude).toString());
            data.put("pickup_longitude", new StringBuilder().append(PICK_LOCATION.longitude).toString());
        }

        // For service "1" drop points are optional. jsArray is read only when DROP_LOCATION is
        // set; otherwise an empty drop with a count of 0 is sent.
        if (SELECTED_SERVICE_ID.equals("1")) {
            data.put("service_package_id", "");
            if (DROP_LOCATION == null) {
                data.put("drop_location", "");
                data.put("total_drop_location", 0 + "");
                data.put("booking_type", "" + MODE);
                callRideNowApi();
            } else {
                data.put("drop_location", "" + jsArray);
                data.put("total_drop_location", jsArray.length() + "");
                data.put("booking_type", "" + MODE);
                callRideNowApi();
            }


        }
        // Service "5" always sends jsArray, so it must be non-null before this call.
        if (SELECTED_SERVICE_ID.equals("5")) {
            data.put("service_package_id", "");
            data.put("drop_location", "" + jsArray);
            data.put("total_drop_location", jsArray.length() + "");
            data.put("booking_type", "" + MODE);
            callRideNowApi();

        }
        // For service "2" the package comes from SELECTED_RENTAL_PACKAGE, and the app config
        // decides whether drop points are included. MODE "2" is checked against the ride_later
        // setting and any other MODE against ride_now.
        if (SELECTED_SERVICE_ID.equals("2")) {
            if (MODE.equals("2")) {
                if (sessionManager.getAppConfig().getData().getRide_config().getRental().getDrop_location().isRide_later()) {
                    data.put("service_package_id", new StringBuilder().append(SELECTED_RENTAL_PACKAGE).toString());
                    data.put("drop_location", "" + jsArray);
                    data.put("total_drop_location", jsArray.length() + "");
                    data.put("booking_type", MODE);
                    callRideNowApi();

                } else {
                    data.put("service_package_id", new StringBuilder().append(SELECTED_RENTAL_PACKAGE).toString());
                    data.put("drop_location", "");
                    data.put("total_drop_location", 0 + "");
                    data.put("booking_type", MODE);
                    callRideNowApi();
                }
            } else {
                if (sessionManager.getAppConfig().getData().getRide_config().getRental().getDrop_location().isRide_now()) {
                    data.put("service_package_id", new StringBuilder().append(SELECTED_RENTAL_PACKAGE).toString());
                    data.put("drop_location", "" + jsArray);
                    data.put("total_drop_location", jsArray.length() + "");
                    data.put("booking_type", MODE);
                    callRideNowApi();

                } else {
                    data.put("service_package_id", new StringBuilder().append(SELECTED_RENTAL_PACKAGE).toString());
                    data.put("drop_location", "");
                    data.put("total_drop_location", 0 + "");
                    data.put("booking_type", MODE);
                    callRideNowApi();
                }

            }
        }
        // Service "3" sends the transfer package id and never any drop points.
        if (SELECTED_SERVICE_ID.equals("3")) {

            data.put("service_package_id", new StringBuilder().append(SELECTED_TRANSFER_PACKAGE).toString());
            data.put("drop_location", "");
            data.put("total_drop_location", 0 + "");
            data.put("booking_type", "" + MODE);
            callRideNowApi();
        }
        // Service "4" needs a drop location. Without one only a toast is shown and no request is
        // made; with one the outstation details API is called instead of callRideNowApi.
        if (SELECTED_SERVICE_ID.equals("4")) {
            if (DROP_LOCATION == null) {
                Toast.makeText(NewMainActivity.this, getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
            } else {

                callOutStationsDetailsApi();
            }
        }
    }

}
