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

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import unnamed.LoadingDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import unnamed.CountryCounter;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.animation.AnimationUtils;
import com.drarovel.all_in_one.taxi.activities.ModelOutStanding;
import com.drarovel.all_in_one.taxi.activities.SplashActivity;
import com.drarovel.all_in_one.taxi.activities.addStops.AddStopsActivity;
import com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.drarovel.all_in_one.taxi.utils.Constants;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import androidx.core.content.ContextCompat;
import unnamed.ErrorLogger2;
import androidx.core.app.ActivityCompat;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.tasks.OnSuccessListener;
import org.json.JSONObject;
import com.onesignal.OneSignal;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.ixromex.ats_sdk.LocationEventListener;
import com.ixromex.ats_sdk.ATS;
import unnamed.TextSetter;
import android.graphics.Color;
import com.bumptech.glide.Glide;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.drarovel.all_in_one.taxi.Fragments.PackageFragments;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import com.drarovel.all_in_one.multiService.ui.placepicker.NewPlacePickerActivity;
import com.drarovel.all_in_one.multiService.utils.MapUtilsMulti;
import java.util.Calendar;
import android.location.Address;
import android.location.Geocoder;
import java.io.IOException;
import java.util.Locale;
import org.json.JSONException;
import com.ixromex.ats_sdk.SocketCallback;
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.drarovel.all_in_one.taxi.activities.EditProfileActivity;
import com.drarovel.all_in_one.taxi.activities.SettingsActivity;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import androidx.appcompat.app.AlertDialog;
import android.os.Bundle;
import butterknife.ButterKnife;
import com.drarovel.all_in_one.taxi.Holder_Navigation;
import com.google.android.gms.location.LocationServices;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.wdullaer.materialdatetimepicker.time.Timepoint;
import com.drarovel.all_in_one.multiService.model.ModelGoogleApiStatus;
import com.drarovel.all_in_one.multiService.model.ModelResultCheck;
import com.drarovel.all_in_one.multiService.model.ModelReverseGeocode;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.taxi.activities.CheckOutActivity;
import com.drarovel.all_in_one.taxi.activities.FareActivity;
import com.drarovel.all_in_one.taxi.activities.ModelGetAddress;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.activities.outstationsScreen.CheckOutOutStation;
import com.drarovel.all_in_one.taxi.holders.ResultCheckHomeServices;
import com.drarovel.all_in_one.taxi.models.ModelActiveRide;
import com.drarovel.all_in_one.taxi.models.ModelAddAddress;
import com.drarovel.all_in_one.taxi.models.ModelAutoCancel;
import com.drarovel.all_in_one.taxi.models.ModelDrivers;
import androidx.core.app.ActivityOptionsCompat;
import android.net.Uri;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import com.drarovel.all_in_one.multiService.events.EventNotification;
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ReferAndEarnActivity;
import com.drarovel.all_in_one.taxi.ChildListActivity;
import com.drarovel.all_in_one.taxi.activities.CustomerSupportActivity;
import com.drarovel.all_in_one.taxi.activities.EmergencyContatcsActivity;
import com.drarovel.all_in_one.taxi.activities.FavouriteDriverActivity;
import com.drarovel.all_in_one.taxi.activities.PriceCardActivity;
import com.drarovel.all_in_one.taxi.activities.TripHistoryActivity;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.fragment.app.FragmentManager;
import com.drarovel.all_in_one.taxi.utils.NotificationClassForTaxi;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import androidx.fragment.app.FragmentPagerAdapter;

public class NewMainActivity extends BaseActivity implements OnMapReadyCallback, ApiManagerNew.APIFETCHER, CarSelectionInterfaceCategory, HolderRentalPackagesCategory.HolderCarsListenersForRental,
        TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener, HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItemCategory.PackageTransferSelected, HolderRentalPackageItemCategory.PackageRentalSelected {

    /**
     * Number of riders for a pool booking. onClickSeat sets it to the tapped seat row index plus
     * one, so row 0 means one rider, and callCheckOutAPI sends it as number_of_rider for every
     * service.
     */
    int noOfRiders;
    /**
     * Checkout mode to use once the drop-area check succeeds. onTimeSet sets 1 when a scheduled
     * normal ride needs the check, and rideNowMethod resets it to 0. The CHECK_DROP_AREA result
     * calls callCheckOutAPI with "2" when it is 1 and "1" otherwise.
     */
    int rideType = 0;
    /**
     * Every fragment the pager adapter creates is appended here in creation order. onPageSelected
     * reads the entry at SELECTED_POSITION and casts it to PackageFragmentsCategory. If that
     * lookup or cast throws, its catch block picks the vehicle by page position instead.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The package fragment the adapter created last, or the one onPageSelected picked.
     * changeDatainPackagePager forwards package taps to it and shows any failure, including a null
     * fragment, as a toast.
     */
    PackageFragmentsCategory packageFragments;
    LoadingDialog progressDialog;
    /**
     * Parsed from the VIEW_CARS_AND_SERVICES response next to the static copy. Its response-data
     * id becomes SELECTED_AREA_ID in onServiceSelected and is the first field of every ATS listen
     * tag.
     */
    ModelViewServcesAndCarsCategory modelViewServcesAndCars;
    Holder_Navigation_Drawer holder_navigation_drawer;
    /**
     * handler and runnable are only cleared in afficher's error path. mHandler/mRunnable hold the
     * auto-cancel timeout and mHandlerNew/mRunnableNew the booking-status check; showLoadingView
     * arms both, and hideLoadigView, onPause and onDestroy remove them.
     */
    Handler handler;
    Handler mHandler;
    Handler mHandlerNew;
    Handler mHandlerRadius;
    Runnable runnable;
    Runnable mRunnable;
    Runnable mRunnableNew;
    /**
     * Set to this instance in onCreate. The CHECK_OUT_RIDE_NOW toast uses it as context, and
     * restartAfterLanguageChange finishes it together with this.
     */
    public static Activity activity;
    /**
     * Goes up by one together with pendingIndex each time the place picker returns an address for
     * a stop (SELECTED_LAYOUT 3). pendingIndex is then written as text into stops at the edited
     * stop's slot.
     */
    public static int rideCategoryIndex;
    int pendingIndex;
    /**
     * Null until onMapReady. Many handlers dereference it directly; those outside a try block
     * would throw if they ran before the map is ready.
     */
    private GoogleMap mGoogleMap;
    private SessionManager sessionManager;

    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * checkPermission passes the same value, 858, as a literal when it requests location
     * permission.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 858;

    List<LatLng> latLngs;
    /**
     * Reset to 0 on every state change of a CHECK_DROP_AREA or CHECK_OUT_RIDE_NOW request.
     */
    int total_drop_points;
    /**
     * Built from the camera target each time the camera settles while CURRENT_LOCATION is known.
     * It is the geocoder's input, and doInBackground and onPostExecute read its coordinates for
     * the fallback server address request.
     */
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
    /**
     * Not bound by ButterKnife: initializeClickListeners looks it up by id. setLocationAndIcon
     * clears and refreshes it when a stop position is set, and a stop picked in the place picker
     * makes it visible.
     */
    public static PlaceHolderView add_location;

    @BindView(R.id.ride_clock)
    RelativeLayout rideLaterClock;
    /**
     * setPackagesForRentalAndTransfer fills it with one HolderRentalPackageItemCategory per
     * package. setdataForHolderCars hides it when no category has more than one package, and lays
     * it out horizontally otherwise.
     */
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
    /**
     * Holds one fragment per category of the selected service type. setdataForHolderCars replaces
     * its adapter and its page listener on every run.
     */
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

    /**
     * Centre pin. setPickerView tints it green while the pickup is being chosen and red for the
     * drop. It is hidden while a checkout request or the waiting view is on screen.
     */
    @BindView(R.id.pin_color)
    ImageView pinColor;
    @BindView(R.id.placeholder_bottom_sheet)
    PlaceHolderView placeholderBottomSheet;

    @BindView(R.id.progressBar1)
    ProgressBar positionProgress;
    @BindView(R.id.tv_progress_text)
    TextView tvProgressText;
    /**
     * Built in onCreate from the bottom_sheet view that holds the seat choices. rideNowMethod
     * expands it for service "5", and a seat tap collapses it again.
     */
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

    /**
     * Shown by showLoadingView while a ride-now booking waits for a driver.
     * initializeClickListeners gives it a null click listener; setOnClickListener still makes the
     * view clickable, so taps stop at it instead of reaching the views behind.
     */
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

    /**
     * Panel for saving a favourite address. onCreate slides it off screen to -800, and
     * showFavouiteLayout moves it in and out.
     */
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

    /**
     * Opens AddStopsActivity when tapped. Its visibility follows the multi-destination setting in
     * setUpView and the selected service in showStopsAccordingToService.
     */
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


    /**
     * Request map shared by callCheckOutAPI, callDriversAPI, callOutStationsDetailsApi,
     * checkDropLoactionArea and the favourite save. Each of them clears it before filling it, so
     * afterwards it holds only the latest request's fields; callRideNowApi adds segment_id to
     * whatever callCheckOutAPI left in it.
     */
    private HashMap<String, String> data = new HashMap<String, String>();


    /**
     * Request codes for the place picker and checkout screens. onActivityResult and the
     * startActivityForResult calls use the same values as literals, 111 and 222, plus 199 for the
     * stops screen.
     */
    private final int PLACE_PICKER_ACTIVITY = 111;
    private final int CONFIRM_RIDE_ACTIVITY = 222;
    /**
     * Drop points for the request being built: a JSON array of objects with stop, drop_latitude,
     * drop_longitude, drop_location and status. rideNowMethod, onTimeSet, callViewCarsApi and the
     * drop branch of onActivityResult each start it anew before filling it.
     */
    JSONArray jsArray;
    private final String TAG = "NewMainActivity";
    /**
     * select_add, arrayList, address, stops and latLngs are per-stop lists indexed by poistion.
     * setLocationAndIcon and setAddressTet write the entry of the stop being edited while
     * SELECTED_LAYOUT is 3.
     */
    ArrayList<Boolean> select_add;
    List<String> arrayList;

    /**
     * onCreate creates an empty timer here so show_surcharge_view always has one to cancel. Each
     * surcharge notice replaces it with a 5-second timer that hides surcharge_layout when it ends.
     */
    CountDownTimer countDownTimer1;
    /**
     * Stops returned by AddStopsActivity (request 199), kept static so onResume can show their
     * count. getJsonObject sends this same array for service "1". The checkout response sets it to
     * null, so the next booking starts without stops.
     */
    public static JSONArray array1;
    /**
     * Driver markers from the ATS listener, keyed by the listener's key string. settleupMarkers
     * adds or moves entries, onRemove deletes one, and onCarClick and onPause clear the whole map.
     */
    private HashMap<String, Marker> mDriver = new HashMap<>();
    private ApiManagerNew apiManagerNew;
    private ModelConfirm modelConfirm;
    /**
     * An index into the service-type list of the cars response, not a server id. It comes from the
     * session's saved main service or from the tapped service chip, and is 0 by default.
     */
    int NEW_SERVICE_ID = 0;
    int NEW_SERVICE_ID1 = 0;
    /**
     * Static guard so the tracking screen opens only once. ACTIVE_RIDE, AUTO_CANCEL, CHECK_STATUS
     * and the ACCEPT_BOOKING event each set it to 1 just before starting TrackingActivity, and
     * skip the start when it is already 1.
     */
    static int openTrackScreen;
    int checkRadiusApiFirst = 0;
    /**
     * When 0, the next onServiceSelected clears the map and sets it to 1. Page changes and package
     * setup put it back to 0, so each new category clears old markers once.
     */
    int clearServiceMarker = 0;
    /**
     * Set to 1 when the place picker returns an address, so the geocode that the picker's camera
     * move triggers does not overwrite the chosen name. onPostExecute consumes it by setting it
     * back to 0.
     */
    int showAddress = 0;
    /**
     * Index of the category page. onPageSelected sets it, and so does PagerAdapter.getItem each
     * time it builds a page, so it holds the index from whichever of the two ran last.
     */
    public static int SELECTED_POSITION;
    int i = 0;
    /**
     * The first back press on a single-segment setup sets it; onResume clears it. While it is set,
     * the next back press closes the drawer or finishes the activity.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Id of the booking from the checkout result; the cancel button sends it as booking_id.
     */
    String booking_id;
    /**
     * Offset added to the current time, in seconds, to seed the time picker in onDateSet. It is
     * read from the ride-later config for the chosen service.
     */
    int dynamic_time;
    /**
     * Surcharge text of the selected vehicle. When it is non-empty and surcharge is enabled in
     * config, both ride buttons open a confirmation dialog first.
     */
    String surcharge_value = "";
    /**
     * Index of the stop being edited while SELECTED_LAYOUT is 3; it indexes latLngs, select_add,
     * arrayList, address and stops.
     */
    int poistion = 0;

    /**
     * Category page index recorded by onPageSelected; setdataForHolderCars resets it to 0.
     */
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

    /**
     * Map icon of the selected vehicle, static so the ATS callbacks see the current one.
     * settleupMarkers passes it when it creates a marker, or "" when it is empty.
     */
    static String map_icon = "";

    LatLng lng = new LatLng(0.0, 0.0);
    ArrayList<String> address = new ArrayList<>();
    ArrayList<String> stops = new ArrayList<>();
    int position_click = 0;
    /**
     * Favourite category sent on save: "1" home, "2" work, "3" others. The radio listener updates
     * it, and only "3" needs a typed name.
     */
    String favorite_address = "1";
    /**
     * Static guard so the terms screen opens only once, when a DRIVERS response has term_status 1.
     */
    public static int openScreenTerms;
    SupportMapFragment mapFragment;

    View locationButtonView;
    /**
     * Which point the camera centre edits: 1 pickup, 2 drop, 3 a stop. Once a stop is placed it
     * becomes 5, which setAddressTet and setLocationAndIcon ignore. It starts at 1.
     */
    private int SELECTED_LAYOUT = 1;

    private String SELECTED_CITY_DROP = "";
    private String SELECTED_CITY = "";
    /**
     * Service ids are kept as strings "1" to "5" and compared with equals. An empty service or
     * vehicle id means nothing is chosen yet, which stops driver polling and ATS listening.
     */
    private String SELECTED_SERVICE_ID = "";
    private String SELECTED_VEHICLE_ID = "";
    private String PACKAGE_ID = "";
    private String SELECTED_AREA_ID = "";
    /**
     * onDateSet fills LATERDATE as "yyyy/MM/dd" and onTimeSet fills LATERTIME as "HH:mm". Both are
     * sent as later_date and later_time in every checkout request.
     */
    private String LATERDATE = "";
    private String LATERTIME = "";
    /**
     * While true, the camera centre edits FAV_LOCATION and favAddress instead of the pickup or
     * drop, camera moves leave the panels in place, and back closes the favourite panel.
     */
    private boolean IS_FAV_SHOW = false;

    ObjectAnimator objAnim = null;
    /**
     * Built with the no-argument Handler constructor when the activity object is created, so
     * fetchDriversPeriodically posts back onto that thread's looper.
     */
    Handler mHandelerDrivers = new Handler();
    Runnable mRunnableDrivers;
    Boolean makeJson = Boolean.TRUE;
    /**
     * setdataForHolderCars sets it to 1 after the first successful onCarLoaded, so the default
     * vehicle is picked only once per activity instance.
     */
    int onCarLoaded = 0;
    int selectTabPosition = 0;
    /**
     * Only the first VIEW_CARS_AND_SERVICES start shows the progress bar; later starts hide it.
     */
    int onCallViewServices = 0;
    /**
     * Only the first camera settle with a known location shows the progress bar; later settles
     * leave it alone.
     */
    int onCallreverseGeoCode = 0;
    /**
     * Kept so setdataForHolderCars can remove the old listener before adding a new one, leaving
     * exactly one listener on the pager.
     */
    ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * The default handler that was installed before this class installed its own;
     * handleUncaughtException passes every exception on to it.
     */
    private static Thread.UncaughtExceptionHandler previousUncaughtHandler;
    private static boolean uncaughtHandlerInstalled;

    @BindView(R.id.main_placeholder)
    PlaceHolderView main_placeholder;

    /**
     * Category passed to the latest onServiceSelected; its package list supplies the package name
     * shown.
     */
    private static ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean mSelectedService;

    /**
     * Selected rental and transfer packages
     */
    public static int SELECTED_RENTAL_PACKAGE;
    /**
     * Both are set to the first package's id when packages load and change on package taps.
     * callCheckOutAPI sends the rental one for service "2" and the transfer one for service "3" as
     * service_package_id.
     */
    public static int SELECTED_TRANSFER_PACKAGE;
    int SELECTED_SERVICE_POSITION = 0;
    int SELECTED_PACKAGE_POSITION = 0;

    /**
     * Static copy parsed from the same response as modelViewServcesAndCars. Most category and
     * package lookups go through this one.
     */
    public static ModelViewServcesAndCarsCategory mModelViewServcesAndCars;
    /**
     * "1" or "2", passed to CheckOutOutStation. The OUTSTAION_RIDE_DETAILS response sets it to "2"
     * before opening that screen.
     */
    String outstation_booking_type;


    /**
     * Static accessors like this one let inner and anonymous classes reach private state through
     * an explicit instance.
     */
    public static String getSelectedVehicleId(NewMainActivity newMainActivity) {
        return newMainActivity.SELECTED_VEHICLE_ID;
    }

    public static String getSelectedServiceId(NewMainActivity newMainActivity) {
        return newMainActivity.SELECTED_SERVICE_ID;
    }

    public static ApiManagerNew getApiManager(NewMainActivity newMainActivity) {
        return newMainActivity.apiManagerNew;
    }

    public static HashMap getDriverMap(NewMainActivity newMainActivity) {
        return newMainActivity.mDriver;
    }

    public static GoogleMap getGoogleMap(NewMainActivity newMainActivity) {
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

    /**
     * Lets ATS callbacks register listening again with the latest ids and the camera target.
     */
    public static void dispatchListenTag(NewMainActivity newMainActivity, double driverDoubleLat, double driverDoubleLong, String driverIcon) {
        newMainActivity.listenTag(driverDoubleLat, driverDoubleLong, driverIcon);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is to an erased type parameter, so nothing is checked at run time and the
        // original Throwable is thrown unchanged. The RuntimeException return type only lets
        // callers write throw in front of the call.
        throw (T) thrown;
    }

    /**
     * Wraps a method that declares Exception so the page listener can call it without a throws
     * clause; any failure comes out unchanged.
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
     * Parses a nearest-driver response and redraws car markers. With result 1 and a non-empty
     * list, MapUtils.setMarkerNew places or moves the markers; any other result, an empty list or
     * a parse failure clears the map and both marker-bank lists.
     */
    private void afficher(String response) {
        try {
            ModelNewNearestDriver modelNewNearestDrivers = SingletonGson.getInstance().fromJson("" + response, ModelNewNearestDriver.class);
            if (modelNewNearestDrivers.getResult() == 1)

            {
                if (modelNewNearestDrivers.getResponse().getValues().size() > 0) {
                    try {
                        // Example: 3 stored markers and 4 drivers differ, so the map is wiped and
                        // all 4 are drawn again; 4 markers and 4 drivers keep the existing markers
                        // for setMarkerNew to update.
                        if (MapUtils.Markerbank.markers_data.size() != modelNewNearestDrivers.getResponse().getValues().size()) {
                            mGoogleMap.clear();
                            MapUtils.Markerbank.driver_id_data.clear();
                            MapUtils.Markerbank.markers_data.clear();
                        }
                        MapUtils.setMarkerNew(this, modelNewNearestDrivers, mGoogleMap, "car.png");
                    } catch (Exception ex) {
                        DrarovelLog.logE(TAG, "Exception caught while setting marker " + ex.getMessage());
                    }
                } else {
                    mGoogleMap.clear();
                    MapUtils.Markerbank.driver_id_data.clear();
                    MapUtils.Markerbank.markers_data.clear();
                }
            } else

            {
                mGoogleMap.clear();
                MapUtils.Markerbank.driver_id_data.clear();
                MapUtils.Markerbank.markers_data.clear();
            }
        } catch (Exception e) {
            Log.e("Exception", "" + e);
            mGoogleMap.clear();
            // On a parse failure, pending posts of runnable on handler are removed as well.
            handler.removeCallbacks(runnable);
            MapUtils.Markerbank.driver_id_data.clear();
            MapUtils.Markerbank.markers_data.clear();

        }
    }

    /**
     * Replaces Arabic-Indic digits (U+0660 to U+0669) and Extended Arabic-Indic digits (U+06F0 to
     * U+06F9) with ASCII digits and keeps every other character. Example: U+0663 minus (0x0660 -
     * '0') is 0x33, the character '3'.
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
     * Builds the checkout request in data and posts it through callRideNowApi; outstation goes to
     * callOutStationsDetailsApi instead. MODE is the booking_type: "1" for ride now, "2" for ride
     * later. SELECTED_SERVICE_ID holds one value, so at most one service block below runs.
     */
    private void callCheckOutAPI(String MODE, String MODE1) throws Exception {
        // Service "5" keeps its id. Any other id is replaced by the id of the service type at
        // NEW_SERVICE_ID, so the blocks below match that type and not the vehicle's own
        // service_type_id.
        if (SELECTED_SERVICE_ID.equals("5")) {
        } else {
            SELECTED_SERVICE_ID = String.valueOf(CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId());

        }
        data.clear();

        data.put("service_type", new StringBuilder().append(SELECTED_SERVICE_ID).toString());
        if (SELECTED_SERVICE_ID.equals("5")) {
            // Service "5" is sent with an empty vehicle type.
            data.put("vehicle_type", "");
        } else {
            data.put("vehicle_type", new StringBuilder().append(SELECTED_VEHICLE_ID).toString());
        }
        data.put("area", new StringBuilder().append(SELECTED_AREA_ID).toString());
        data.put("pick_up_locaion", "" + pickAddressTxt.getText().toString());

        data.put("later_date", new StringBuilder().append(LATERDATE).toString());
        data.put("later_time", new StringBuilder().append(LATERTIME).toString());
        data.put("number_of_rider", String.valueOf(noOfRiders));

        // Without a pickup point both coordinates go out as empty strings; the pickup address text
        // is always sent.
        if (PICK_LOCATION == null) {
            data.put("pickup_latitude", "");
            data.put("pickup_longitude", "");
        } else {
            data.put("pickup_latitude", new StringBuilder().append(PICK_LOCATION.latitude).toString());
            data.put("pickup_longitude", new StringBuilder().append(PICK_LOCATION.longitude).toString());
        }

        // Normal rides: drop points are optional. With a drop set, jsArray must already be filled
        // by getJsonObject, and total_drop_location is its length, for example 2 for a drop plus
        // one stop.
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
        // Service "5" always sends jsArray. rideNowMethod reaches this only through the seat
        // sheet, after it has confirmed a drop exists.
        if (SELECTED_SERVICE_ID.equals("5")) {
            data.put("service_package_id", "");
            data.put("drop_location", "" + jsArray);
            data.put("total_drop_location", jsArray.length() + "");
            data.put("booking_type", "" + MODE);
            callRideNowApi();

        }
        // Rental: the package id is always sent. Drop points are sent only when the config for
        // this mode asks for a drop location (ride_later for MODE "2", ride_now otherwise).
        // Example: MODE "1" with the ride_now drop flag off sends drop_location "" and total 0.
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
        // Transfer: only the transfer package, never any drop points.
        if (SELECTED_SERVICE_ID.equals("3")) {

            data.put("service_package_id", new StringBuilder().append(SELECTED_TRANSFER_PACKAGE).toString());
            data.put("drop_location", "");
            data.put("total_drop_location", 0 + "");
            data.put("booking_type", "" + MODE);
            callRideNowApi();
        }
        // Outstation never posts checkout from here. A drop is required, and the outstation
        // details request runs instead.
        if (SELECTED_SERVICE_ID.equals("4")) {
            if (DROP_LOCATION == null) {
                Toast.makeText(NewMainActivity.this, getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
            } else {

                callOutStationsDetailsApi();
            }
        }
    }

    /**
     * Runs each task on one worker thread, shared by all instances, and posts its result back to
     * the main looper, so the callback may touch views. If the task throws, the stack trace is
     * printed and the callback is never called.
     */
    public static class TaskRunner {
        /**
         * Shared by every TaskRunner instance, so geocodes from successive camera settles run one
         * after another in submission order, never at the same time.
         */
        private static final Executor executor = Executors.newSingleThreadExecutor();
        /**
         * Each runner binds its own handler to the main looper, so the callback runs on the UI
         * thread whichever thread created the runner.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        public interface Callback<R> {
            void onComplete(R result);
        }

        public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
            executor.execute(() -> executeTask(this, callable, callback));
        }

        public static void executeTask(TaskRunner taskRunner, Callable callable, Callback callback) {
            taskRunner.callAndPostResult(callable, callback);
        }

        // Runs the task on the worker thread and hands its result to the main thread
        private void callAndPostResult(Callable callable, Callback callback) {
            try {
                Object call = callable.call();
                // A null result is posted like any other value, so the callback must accept null.
                handler.post(() -> notifyCallback(callback, call));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void notifyCallback(Callback callback, Object result) {
            deliverResult(callback, result);
        }

        private static void deliverResult(Callback callback, Object result) {
            callback.onComplete(result);
        }

    }

    /**
     * Non-static so that call can reach the activity's doInBackground. The location is captured
     * when the task is created, before the worker runs it.
     */
    public class LongRunningTask implements Callable<String> {

        private final Location input;

        public LongRunningTask(Location input) {
            this.input = input;
        }

        @Override
        public String call() {
            return doInBackground(input);
        }
    }

    /**
     * Polling source of driver markers, used when lat_long_storing_at is 1. Sends the selected
     * area, service and vehicle with a fixed distance of "5" and segment "1" around PICK_LOCATION;
     * a null pickup throws inside the try and is only logged. The DRIVERS response draws the
     * markers, and a zero result clears them.
     */
    private void callDriversAPI() {

        if (Config.isConnectingToInternet(this)) {

            try {
                data.clear();
                data.put("area", "" + SELECTED_AREA_ID);
                data.put("service_type", "" + SELECTED_SERVICE_ID);
                data.put("vehicle_type", "" + SELECTED_VEHICLE_ID);
                data.put("distance", "5");
                data.put("segment_id", "1");
                data.put("latitude", "" + PICK_LOCATION.latitude);
                data.put("longitude", "" + PICK_LOCATION.longitude);
                apiManagerNew._postForTracking("DRIVERS",
                        "api/user/driver", data, sessionManager);
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
            }
        }
    }

    /**
     * Outstation step after the drop check. The service id is reset from the service type at
     * NEW_SERVICE_ID, and both pickup and drop coordinates are posted. A failed post is only
     * printed, and the panels slide away in either case; the response opens CheckOutOutStation.
     */
    private void callOutStationsDetailsApi() {
        try {
            data.clear();
            SELECTED_SERVICE_ID = "" + mModelViewServcesAndCars.getData().getResponse_data().
                    getService_types().get(NEW_SERVICE_ID).getId();
            data.put("service_type", "" + SELECTED_SERVICE_ID);
            data.put("segment_id", "1");
            data.put("area", "" + SELECTED_AREA_ID);
            data.put("pickup_lat", "" + PICK_LOCATION.latitude);
            data.put("pickup_long", "" + PICK_LOCATION.longitude);
            data.put("drop_lat", "" + DROP_LOCATION.latitude);
            data.put("drop_long", "" + DROP_LOCATION.longitude);
            apiManagerNew._post("OUTSTAION_RIDE_DETAILS", "api/user/outstation-details", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MapUtils.slideToTop(topLayout, -500);
        rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shrink));
        pinColor.setVisibility(View.GONE);
    }

    /**
     * Runs after a seat count is chosen for service "5": the seat sheet collapses, and the
     * drop-area check then leads to checkout.
     */
    private void callPoolRideMethod() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        checkDropLoactionArea();
    }

    /**
     * Last step of every checkout: adds segment "1" to the map callCheckOutAPI built, posts it,
     * then slides the top panel away, shrinks the ride button and hides the pin. hideLoadigView,
     * onFetchResultZero and an empty checkout result bring them back.
     */
    private void callRideNowApi() {
        data.put("segment_id", "1");
        try {
            apiManagerNew._post("CHECK_OUT_RIDE_NOW", "api/user/checkout", data,
                    sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MapUtils.slideToTop(topLayout, -500);
        rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shrink));
        pinColor.setVisibility(View.GONE);
    }

    /**
     * Checks that the drop point lies in a served area. No connection shows a toast, no drop shows
     * a toast, and otherwise CHECK_DROP_AREA is posted. Its success continues to outstation
     * details for service "4" or to checkout in the mode rideType selects; a zero result shows the
     * no-area dialog.
     */
    private void checkDropLoactionArea() {
        if (Config.isConnectingToInternet(this)) {
            if (DROP_LOCATION != null) {
                this.data.clear();
                this.data.put("area_id", "" + SELECTED_AREA_ID);
                this.data.put("latitude", "" + DROP_LOCATION.latitude);
                this.data.put("longitude", "" + DROP_LOCATION.longitude);
                // The service type sent here is the id of the service type at NEW_SERVICE_ID, not
                // SELECTED_SERVICE_ID.
                this.data.put("service_type", "" + CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId());
                try {
                    apiManagerNew._post("CHECK_DROP_AREA", "api/user/check-droplocation/area", this.data, sessionManager);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            Toast.makeText(this, getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, getResources().getString(R.string.no_internet_connectivity), Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns false and requests fine location with code 858 only when both fine and coarse
     * location are denied (0 is the granted value). With either one granted it returns true.
     */
    private boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(
                        this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            ActivityCompat.requestPermissions(this, new String[] {
                    "android.permission.ACCESS_FINE_LOCATION" }, 858);
            Toast.makeText(this, "Please give location permission", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Fills jsArray for a request; the caller has just reset it and a drop exists. With no saved
     * stops, or for services "2" to "5", it appends one drop object built from DROP_LOCATION. For
     * service "1" with stops it takes array1 itself. Example: service "1" with 3 stops in array1
     * gives a 3-element jsArray.
     */
    private void getJsonObject() {
        JSONArray array = array1;
        if (array == null || array.length() == 0) {
            makeJsonObject();
            return;
        } else if (SELECTED_SERVICE_ID.equals("2")
                || SELECTED_SERVICE_ID.equals("3")
                || SELECTED_SERVICE_ID.equals("4")
                || SELECTED_SERVICE_ID.equals("5")) {
            makeJsonObject();
        } else {
            jsArray = array1;
        }
        Log.d("****Object==>", "***Array==>" + jsArray);
    }

    /**
     * Ends the waiting state. rideLoaderActivity goes to 0 so a pending autoCancelBook does
     * nothing, both timers are removed, the pulse stops, and panels, button and pin come back. An
     * exception part way through is ignored, so the later steps are then skipped.
     */
    private void hideLoadigView() {

        try{

            Constants.rideLoaderActivity=0;
        mHandler.removeCallbacks(mRunnable);
        mHandlerNew.removeCallbacks(mRunnableNew);
        pulsator.stop();
        loadingLayout.setVisibility(View.GONE);
        MapUtils.showViewtooriginalPosition(bottomLayout);
        MapUtils.showViewtooriginalPosition(topLayout);
        rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unshrink));
        pinColor.setVisibility(View.VISIBLE);
        }catch (Exception e){

        }

    }

    /**
     * Static entry that reruns the camera-settle logic from outside the activity.
     */
    public static void resumeMapReady(NewMainActivity activity) {
        activity.setupMapReady();
    }

    /**
     * Wires the fixed views to onClick, then asks for the active ride; that result may send the
     * user straight to the tracking or fare screen.
     */
    private void initializeClickListeners() {
        add_location = findViewById(R.id.add_location);

        menuBtn.setOnClickListener(this);
        pickLayout.setOnClickListener(this);
        dropLayout.setOnClickListener(this);
        pickFavImage.setOnClickListener(this);
        dropFavImage.setOnClickListener(this);
        cancelFav.setOnClickListener(this);
        radio.setOnClickListener(this);
        save.setOnClickListener(this);
        rideNow.setOnClickListener(this);
        rideNowBtn.setOnClickListener(this);
        rideLater.setOnClickListener(this);
        rideLaterClock.setOnClickListener(this);
        profileMenuBtn.setOnClickListener(this);
        cancel.setOnClickListener(this);
        packageSelectorLayout.setOnClickListener(this);
        gpsBtn.setOnClickListener(this);
        loadingLayout.setOnClickListener(null);
        try {
            // Posted with a null body; the ACTIVE_RIDE case in onFetchComplete reads the first
            // booking of the response.
            apiManagerNew._post("ACTIVE_RIDE", "api/user/booking/active", null,
                    sessionManager);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
        }
    }

    /**
     * Installed as the default uncaught-exception handler. The finally block hands the exception
     * to the earlier handler even if logging itself throws.
     */
    public static void handleUncaughtException(Thread thread, Throwable th) {
        try {
            logUncaughtException(thread, th);
        } finally {
            if (previousUncaughtHandler != null) {
                previousUncaughtHandler.uncaughtException(thread, th);
            }
        }
    }

    public static void dismissDialog(Dialog dialog, View view) {
        dismissOutstandingDialog(dialog, view);
    }

    public static void slideLayoutsForMap(NewMainActivity activity, int i) {
        activity.slideLayoutsOnCameraMove(i);
    }

    private static void logUncaughtException(Thread thread, Throwable th) {
        // Frame 0 is getStackTrace and frame 1 this method, so frame 2 is its caller, which
        // becomes part of the tag.
        Log.e("Error" + Thread.currentThread().getStackTrace()[2], th.getLocalizedMessage());
    }

    /**
     * Listener for the favourite category radios. "Others" shows the name field and opens the
     * keyboard; home and work hide both. The arguments are ignored; the checked state of each
     * button decides.
     */
    private void onFavoriteRadioChanged(RadioGroup radioGroup, int i) {
        if (home.isChecked()) {
            Log.d("pppp", "selected home");
            addressName.setVisibility(View.GONE);
            MapUtils.hideKeyboard(this);
            favorite_address = "1";
            return;
        } else if (work.isChecked()) {
            Log.d("pppp", "selected work");
            addressName.setVisibility(View.GONE);
            MapUtils.hideKeyboard(this);
            favorite_address = "2";
            return;
        } else {
            if (others.isChecked()) {
                Log.d("pppp", "edittext visible selected others");
                addressName.setVisibility(View.VISIBLE);
                MapUtils.showSoftKeyboard(addressName, this);
                favorite_address = "3";
            }
            return;
        }
    }

    /**
     * A tap on the outstation layout goes straight to the drop-area check.
     */
    private void onDropClick(View view) {
        checkDropLoactionArea();
    }

    /**
     * Opens AddStopsActivity (request 199) with pickup, drop, the current stops and the configured
     * maximum number of destinations. Both PICK_LOCATION and DROP_LOCATION are read; without a
     * drop only a snackbar appears. A null array1 is replaced by an empty one first, so the extra
     * is "[]".
     */
    private void onAddStopsClick(View view) {

        Log.d("*AAAAAAAAAAA", "" + pendingIndex);
        if (array1 == null) {
            array1 = new JSONArray();
        }
        if (DROP_LOCATION != null) {
            startActivityForResult(
                    new Intent(this, AddStopsActivity.class).putExtra("MAIN",
                            "TAXI").putExtra("PICK_LATITUDE",
                                    String.valueOf(PICK_LOCATION.latitude)).putExtra("PICK_LONGITUDE",
                                            String.valueOf(PICK_LOCATION.longitude)).putExtra(
                                                    "PICK_LOCATION", pickAddressTxt.getText().toString()).putExtra(
                                                            "SELECTED_SERVICE_ID", SELECTED_SERVICE_ID).putExtra(
                                                                    "SELECTED_AREA_ID", SELECTED_AREA_ID).putExtra("DROP_LATITUDE",
                                                                            String.valueOf(DROP_LOCATION.latitude)).putExtra("DROP_LONGITUDE", String.valueOf(
                                                                                    DROP_LOCATION.longitude)).putExtra("jsonArray", array1.toString()).putExtra("DROP_LOCATION",
                                                                                            dropAddressTxt.getText().toString()).putExtra("total_destionation", "" + sessionManager.getAppConfig().getData().getRide_config().getTotal_distination()),
                    199);
            return;
        }
        Snackbar.make(drawerLayout, "" + getResources().getString(R.string.please_enter_drop_location),
                Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Camera-move-started handler: slides the bottom and top panels aside and shrinks the ride
     * button, leaving the map clear while dragging. The reason code is ignored, and nothing moves
     * while the favourite panel is open.
     */
    private void slideLayoutsOnCameraMove(int i) {
        if (!IS_FAV_SHOW) {
            MapUtils.slideiewToBottom(bottomLayout);
            MapUtils.slideToTop(topLayout,-120);
            rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shrink));
        }
    }

    private void onGeocodeResult(String s) {
        onPostExecute(s);
    }

    /**
     * Camera-idle handler. setLocationAndIcon stores the settled centre as pickup, drop, stop or
     * favourite, and ATS listening is refreshed when both ids are set. Only once a current
     * location exists is the centre saved to the session and reverse-geocoded on the worker
     * thread; the result arrives in onPostExecute.
     */
    private void setupMapReady() {

        setLocationAndIcon(mGoogleMap.getCameraPosition().target);
        if (SELECTED_SERVICE_ID.equals("") || SELECTED_VEHICLE_ID.equals("")) {
            Log.e("Id's are missing", "id's are missing");
        } else {
            try {
                // Tag shape: area id, service id and vehicle id joined by "@@" and followed by
                // three fixed fields. Example: area 7, service "1", vehicle "3" gives
                // "7@@1@@3@@1@@1@@2". A null model throws and is ignored.
                listenTag(mGoogleMap.getCameraPosition().target.latitude,
                        mGoogleMap.getCameraPosition().target.longitude,
                        modelViewServcesAndCars.getData().getResponse_data().getId() + "@@" + SELECTED_SERVICE_ID + "@@" + SELECTED_VEHICLE_ID + "@@1@@1@@2");
            } catch (Exception e) {

            }
        }
        if (SELECTED_LAYOUT == 2) {
            DROP_LOCATION = new LatLng(mGoogleMap.getCameraPosition().target.latitude,
                    mGoogleMap.getCameraPosition().target.longitude);
        }
        try {
            // Until the first last-known location arrives, a camera settle stores the point but
            // does no address lookup.
            if (CURRENT_LOCATION == null) {
                return;
            } else {
                targetLocation = new Location("");
                targetLocation.setLatitude(mGoogleMap.getCameraPosition().target.latitude);
                targetLocation.setLongitude(mGoogleMap.getCameraPosition().target.longitude);
                sessionManager.setLocation(String.valueOf(mGoogleMap.getCameraPosition().target.latitude),String.valueOf(mGoogleMap.getCameraPosition().target.longitude));
                if(onCallreverseGeoCode==0) {
                    progressBar.setVisibility(View.VISIBLE);
                    onCallreverseGeoCode = 1;
                }
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
            return;
        }
        try {
            // Each camera settle gets its own runner; all runners share one single-thread
            // executor. The geocode string comes back on the main thread through onGeocodeResult.
            TaskRunner taskRunner2 = new TaskRunner();
            taskRunner2.executeAsync(new LongRunningTask(targetLocation), s -> onGeocodeResult(s));
        } catch (Exception e) {

        }
    }

    private static void dismissDialogOnly(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Runs for the tapped row of the language list. Rows were added in config order, so i is the
     * index of the same language. The locale is stored, this activity and the static one finish,
     * and SplashActivity starts so the new language loads.
     */
    private void restartAfterLanguageChange(DialogInterface dialogInterface, int i) {
        sessionManager.setUpdatedStringVersion("0.0");
        sessionManager.setLanguage("" + sessionManager.getAppConfig().getData().getLanguages().get(i).getLocale());
        finish();
        activity.finish();
        startActivity(new Intent(this, SplashActivity.class));
        dialogInterface.dismiss();
    }

    /**
     * Pay button of the dues dialog: opens PaymentOptions with the booking id, the outstanding id
     * and chnage_payment "3", then closes the dialog.
     */
    private void openPaymentOptions(ModelOutStanding modelOutStanding, Dialog dialog, View view) {
        startActivity(new Intent(this, PaymentOptions.class).putExtra("booking_id", modelOutStanding.getData().getBooking_id()).putExtra("OUTSTANDING_ID", "" + modelOutStanding.getData().getOutstanding_id()).putExtra("chnage_payment", "3"));
        dialog.dismiss();
    }

    private static void dismissOutstandingDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Asks the server for the booking's status. The CHECK_STATUS response decides whether to keep
     * waiting, stop with a message, or open tracking. The request uses its own map, so the shared
     * data map is left as it is.
     */
    private void checkBookingStatus(String str) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            this.loadingRideTypeText.getText().toString().split("#");
            hashMap.put("booking_id", str);
            this.apiManagerNew._post("CHECK_STATUS", "api/check-booking-status", hashMap, this.sessionManager);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
        }
    }

    // Asks the server to auto-cancel the booking while the ride loader is showing.
    private void autoCancelBooking(String s) {
        // rideLoaderActivity is 1 only between a ride-now checkout result and hideLoadigView, so a
        // timeout that fires after the wait has ended does nothing.
        if (Constants.rideLoaderActivity == 1) {
            try {
                HashMap<String, String> map = new HashMap<>();
                loadingRideTypeText.getText().toString().split("#");
                map.put("booking_id", s);
                apiManagerNew._post("AUTO_CANCEL", "api/user/booking/autocancel", map, sessionManager);
                mHandler.removeCallbacks(mRunnable);
                hideLoadigView();
                return;
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
                return;
            }
        }
    }

    /**
     * Book button of the surcharge dialog: continues with the ride-now or ride-later action the
     * dialog was opened for, then closes the dialog.
     */
    private void onTransferDialogClick(String dialog_type, Dialog dialog, View view) {
        if (dialog_type.equals("ride_now")) {
            rideNowMethod();
        }
        if (dialog_type.equals("ride_later")) {
            bookRideLater();
        }
        dialog.cancel();
    }

    // Fetches nearby drivers when area, service and vehicle are chosen, then reschedules itself.
    private void fetchDriversPeriodically() {
        // A camera target of exactly 0,0 counts as a map not yet positioned. Example: area "12",
        // service "1", vehicle "3" and a real target, with the user logged in and
        // lat_long_storing_at 1, calls callDriversAPI.
        if (!SELECTED_AREA_ID.equals("") && !SELECTED_SERVICE_ID.equals("") && !SELECTED_VEHICLE_ID.equals("")
                && mGoogleMap.getCameraPosition().target.latitude != 0.0
                && mGoogleMap.getCameraPosition().target.longitude != 0.0) {
            Log.e("CallDriverApi", "CallDriverApi");
            if (sessionManager.isLoggedIn()
                    && sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 1) {
                callDriversAPI();
            }
        } else {
            DrarovelLog.logE("NewMainActivity",
                    "Unable to fetch drivers in a runnable thread as requirments are not yet set up properly");
        }
        try {
            // Schedules itself again after 4000 ms whether or not the request was sent. The loop
            // ends only when mRunnableDrivers is removed from mHandelerDrivers in onPause,
            // onDestroy, logout, or in onResume just before restarting.
            mHandelerDrivers.postDelayed(mRunnableDrivers, 4000L);
        } catch (Exception e) {}
    }

    /**
     * Registers with ATS for live driver positions when lat_long_storing_at is 2, and does nothing
     * otherwise. An added or changed location moves or creates the marker for the reported key; a
     * removed one deletes it from the map and from mDriver.
     */
    private void listenTag(double d, double d1, String s) {
        ErrorLogger2.logValue("", s, "****Tag");
        if (sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 2) {
            ATS.listen(TextSetter.concat("", s), d, d1, "YOUR_APP_ID", new LocationEventListener() {
                public void onAdd(Location location, String s) {
                    Log.d("NewMainActivity", "Listener register successfully Add " + location + " " + s);
                    NewMainActivity.invokeSettleupMarkers(NewMainActivity.this, s, location);
                }

                public void onChange(Location location, String s) {
                    Log.d("NewMainActivity", "Listener register successfully Change " + location + " " + s);
                    NewMainActivity.invokeSettleupMarkers(NewMainActivity.this, s, location);
                }

                @Override
                public void onFailed(String s) {
                    ErrorLogger2.logValue("", s, "Socket Failed");
                }

                public void onRemove(Location location, String s) {
                    Log.d("NewMainActivity", "Listener register successfully Remove " + location + " " + s);
                    Marker marker = (Marker) NewMainActivity.getDriverMap(NewMainActivity.this).get(s);
                    if (marker != null) {
                        marker.remove();
                        NewMainActivity.getDriverMap(NewMainActivity.this).remove(s);
                    }
                }

                public void onSuccess(String s) {
                    Log.d("NewMainActivity", "Listener register successfully " + s);
                }
            });
        }
    }

    // Static bridges through which listeners reach the private handlers.
    public static void relayCreateGroupChecked(NewMainActivity activity, RadioGroup group, int checkedId) {
        activity.onFavoriteRadioChanged(group, checkedId);
    }

    /**
     * Appends one drop object to jsArray with stop "1", status "1", the DROP_LOCATION coordinates
     * and the drop text. A null drop or array throws, and the object is silently not added.
     */
    private void makeJsonObject() {
        try {
            JSONObject object = new JSONObject().put("stop", "1").put("drop_latitude", "" + DROP_LOCATION.latitude)
                    .put("drop_longitude", "" + DROP_LOCATION.longitude)
                    .put("drop_location", dropAddressTxt.getText().toString()).put("status", "1");
            jsArray.put(object);
        } catch (Exception e) {}
    }

    public static void relayNavigationMenuDialogClick(DialogInterface di, int which) {
        dismissDialogOnly(di, which);
    }

    public static void relayCreateViewClick(NewMainActivity activity, View view) {
        activity.onDropClick(view);
    }

    /**
     * Runs only with location permission: turns on the my-location layer, restyles its button,
     * then centres the map on the last known location.
     */
    private void onLocationPermissionGranted() {
        if (!checkPermission()) {
            return;
        }
        mGoogleMap.setMyLocationEnabled(true);
        View locationButtonView = this.locationButtonView;
        if (locationButtonView != null) {
            // Moves the map's own "my location" button to the bottom right.
            View view = ((View) locationButtonView.findViewById(Integer.parseInt("1")).getParent())
                    .findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.addRule(10, 0);
            layoutParams.addRule(13, -1);
            // setMargins takes left, top, right and bottom in pixels, so the button sits 30 from
            // the right edge and 200 from the bottom.
            layoutParams.setMargins(0, 0, 30, 200);
            ((ImageView) view).setImageResource(R.drawable.mylocation);
        }
        // Setting CURRENT_LOCATION here is what lets setupMapReady start geocoding, and the camera
        // animation to zoom 17 then fires the camera-idle handler. A null location clears
        // userLocation and leaves CURRENT_LOCATION and the camera as they were.
        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location userLocation) {
                if (userLocation != null) {
                    NewMainActivity.this.userLocation = userLocation;
                    LatLng lng = new LatLng(userLocation.getLatitude(),
                            NewMainActivity.this.userLocation.getLongitude());
                    CameraPosition position = new CameraPosition(lng, 17.0F, 0.0F, 0.0F);
                    NewMainActivity.setCurrentLocation(NewMainActivity.this,
                            new LatLng(userLocation.getLatitude(), userLocation.getLongitude()));
                    OneSignal.getUser().addTag("user_location", userLocation.getLatitude() + "," + userLocation.getLongitude());
                    NewMainActivity.getGoogleMap(NewMainActivity.this).animateCamera(CameraUpdateFactory.newCameraPosition(position));
                    return;
                }
                NewMainActivity.this.userLocation = null;
            }
        });
    }

    public static void relayOutStandingDialogClick(NewMainActivity activity, ModelOutStanding standing, Dialog dialog, View view) {
        activity.openPaymentOptions(standing, dialog, view);
    }

    public static void relayDateSetDialogEvent(DialogInterface di) {
        dismissDateSetDialog(di);
    }

    public static void relayTransferDialogClick(NewMainActivity activity, String dialog_type, Dialog dialog, View view) {
        activity.onTransferDialogClick(dialog_type, dialog, view);
    }

    /**
     * Ride-now entry for every service. jsArray is reset and, when a drop exists, refilled by
     * getJsonObject; rideType 0 makes a later drop check continue as ride now. Each service then
     * checks the drop area, goes straight to checkout, or asks for seats; ids outside "1" to "5"
     * do nothing.
     */
    private void rideNowMethod() {
        Log.e("***makeJson", "" + makeJson);
        jsArray = new JSONArray();
        if (DROP_LOCATION != null) {
            getJsonObject();
        }
        rideType = 0;
        if (SELECTED_SERVICE_ID.equals("1")) {
            // When the config requires a drop for a normal ride now, the check runs even without a
            // drop, and checkDropLoactionArea then asks for one.
            if (sessionManager.getAppConfig().getData().getRide_config().getNormal().getDrop_location().isRide_now()) {
                checkDropLoactionArea();
                return;
            }
            if (DROP_LOCATION == null) {
                try {
                    callCheckOutAPI("1", "CHECK_OUT_RIDE_NOW");
                    return;
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
                    return;
                }
            }
            checkDropLoactionArea();
            return;
        }
        if (SELECTED_SERVICE_ID.equals("4")) {
            // setButtonsAccrodingToService puts the "continue" label on the button when outstation
            // ride now is disabled, so that label means a scheduled outstation booking, type "2".
            if (rideNow.getText().toString().equals(getResources().getString(R.string.continuee))) {
                outstation_booking_type = "2";
            } else {
                outstation_booking_type = "1";
            }
            checkDropLoactionArea();
            return;
        }
        if (SELECTED_SERVICE_ID.equals("5")) {
            if (DROP_LOCATION == null) {
                Toast.makeText(this,
                        "" + getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            // State 3 expands the seat sheet; a seat tap continues the booking through
            // onClickSeat.
            sheetBehavior.setState(3);
            return;
        }
        if (SELECTED_SERVICE_ID.equals("3")) {
            try {
                callCheckOutAPI("1", "CHECK_OUT_RIDE_NOW");
                return;
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
                return;
            }
        }
        // Rental: a drop is required only when the ride-now config asks for one. Both paths then
        // go straight to checkout, without the drop-area check.
        if (SELECTED_SERVICE_ID.equals("2")) {
            if (sessionManager.getAppConfig().getData().getRide_config().getRental().getDrop_location().isRide_now()) {
                if (DROP_LOCATION == null) {
                    Toast.makeText(this,
                            "" + getResources().getString(R.string.please_enter_drop_location),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    callCheckOutAPI("1", "CHECK_OUT_RIDE_NOW");
                    return;
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
                    return;
                }
            }
            try {
                callCheckOutAPI("1", "CHECK_OUT_RIDE_NOW");
                return;
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
                return;
            }
        }
    }

    public static void relayFetchDriversPeriodically(NewMainActivity activity) {
        activity.fetchDriversPeriodically();
    }

    /**
     * Writes an address string to the field the camera is editing: pickup text for layout 1, drop
     * text for 2, the stop lists for 3. Layout 5 writes nothing. While the favourite panel is open
     * the text goes to favAddress instead.
     */
    private void setAddressTet(String s) {
        Log.e("**SELECTED_LAYOUT", "" + SELECTED_LAYOUT);
        if (!IS_FAV_SHOW) {
            int layout = SELECTED_LAYOUT;
            if (layout == 1) {
                TextSetter.setPrefixedText(pickAddressTxt, "", s);
                return;
            }
            if (layout == 2) {
                TextSetter.setPrefixedText(dropAddressTxt, "", s);
                return;
            }
            if (layout == 3) {
                arrayList.set(poistion, "" + s);
                address.set(poistion, "" + s);
            }
            return;
        }
        TextSetter.setPrefixedText(favAddress, "", s);
    }

    /**
     * Stores a map point by the same routing as setAddressTet, after bringing back the panels that
     * a camera move slid away. A new pickup or drop resets its heart icon to the outline, since
     * the new point is not known to be a favourite.
     */
    private void setLocationAndIcon(LatLng lng) {
        if (!IS_FAV_SHOW) {
            MapUtils.showViewtooriginalPosition(bottomLayout);
            MapUtils.showViewtooriginalPosition(topLayout);
            rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unshrink));
            int layout = SELECTED_LAYOUT;
            if (layout == 1) {
                PICK_LOCATION = lng;
                pickFavImage.setImageResource(R.drawable.ic_favorite_border_grey_24dp);
                return;
            }
            if (layout == 2) {
                DROP_LOCATION = lng;
                dropFavImage.setImageResource(R.drawable.ic_favorite_border_grey_24dp);
                return;
            }
            if (layout == 3) {
                latLngs.set(poistion, lng);
                Log.e("****SIZE_OF_ARRAYLIST", "" + arrayList.size());
                Log.e("****SELECTADD", "" + select_add);
                Log.e("****POSITION_CLICK", "" + position_click);
                select_add.set(poistion, Boolean.TRUE);
                add_location.removeAllViews();
                add_location.getAdapter().notifyDataSetChanged();
                Log.d("****LatLongs", "" + latLngs);
                // Switching to 5 once the stop is placed keeps the next camera settle from
                // overwriting that stop.
                SELECTED_LAYOUT = 5;
            }
            return;
        }
        FAV_LOCATION = lng;
    }

    /**
     * Fills the package lists for the service type at NEW_SERVICE_ID and picks its first package
     * as the default. For service type id 1, category 1 fills the rental list, and category 2
     * fills the transfer list when service type index 2 has id 3, the rental list otherwise. Other
     * service types use category 0. The lookup in the first condition is outside any try, so it
     * throws to the caller.
     */
    private void setPackagesForRentalAndTransfer(ModelViewServcesAndCarsCategory mModelViewServcesAndCars) throws Exception {

        this.mModelViewServcesAndCars = mModelViewServcesAndCars;

        if (CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId() == 1) {
            // Rental and transfer packages

            if (CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(1).getPackages().size() > 0)
            {
                try{
                    this.SELECTED_RENTAL_PACKAGE       = mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(1).getPackages().get(0).getId();

                    // The rental list is emptied before adding, so repeated calls do not duplicate
                    // its items.
                    rentalPackages.removeAllViews();
                    rentalPackages.getAdapter().notifyDataSetChanged();
                    rentalPackages.refresh();

                    for(int carnew  = 0;  carnew < mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(1).getPackages().size() ;carnew++ ) {
                        rentalPackages.addView(new HolderRentalPackageItemCategory(this, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(1).getPackages().get(carnew), rentalPackages, this));
                    }
                }
                catch (Exception e){
                    try{
                        Log.e("Exception" , ""+e) ;
                    }catch (Exception e1){
                        Log.e("Exception" , ""+e1) ;
                    }
                }
            }
            try{
                if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(2).getPackages().size() > 0)
                {

                    // This check reads the service type at list index 2, not the one at
                    // NEW_SERVICE_ID.
                    if(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getId()==3){



                        this.SELECTED_TRANSFER_PACKAGE       = mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(2).getPackages().get(0).getId();

                        for(int ik  = 0;  ik < mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(2).getPackages().size() ;ik++ ) {
                            transferPackages.addView(new HolderTransferPackageItemCategory(this, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(2).getPackages().get(ik), transferPackages, this));
                        }
                    }
                    else{
                        this.SELECTED_RENTAL_PACKAGE       = mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(2).getPackages().get(0).getId();

                        rentalPackages.removeAllViews();
                        rentalPackages.getAdapter().notifyDataSetChanged();
                        rentalPackages.refresh();

                        for(int carnew  = 0;  carnew < mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(2).getPackages().size() ;carnew++ ) {
                            rentalPackages.addView(new HolderRentalPackageItemCategory(this, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(2).getPackages().get(carnew), rentalPackages, this));
                        }
                    }
                }
            }

            catch (Exception e){

            }




        }

        else {


            // Example: a service type with two packages in category 0 sets SELECTED_RENTAL_PACKAGE
            // to the first one's id, shows two rental items and hides the transfer list.
            if (CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getPackages().size() > 0)
            {
                this.SELECTED_RENTAL_PACKAGE        = CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getPackages().get(0).getId();

                try{
                    rentalPackages.removeAllViews();
                    rentalPackages.getAdapter().notifyDataSetChanged();
                    rentalPackages.refresh();

                    for(int package_id  = 0;  package_id < mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(0).getPackages().size();package_id++ ) {
                        rentalPackages.addView(new HolderRentalPackageItemCategory(this, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(0).getPackages().get(package_id), rentalPackages, this));
                    }

                    rentalPackages.setVisibility(View.VISIBLE);
                    transferPackages.setVisibility(View.GONE);
                }
                catch (Exception e){

                }



                if (CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getPackages().size() <= 0)
                {
                    MapUtils.animateHeightOfLayout(0, packageLayout);
                }

                clearServiceMarker = 0;
            }
        }

    }

    /**
     * Marks the active end: dark text, its heart icon and a green pin for the pickup (layout 1),
     * or the same for the drop with a red pin (layout 2). Other layouts leave every view as it is.
     */
    private void setPickerView()
    {
        if (SELECTED_LAYOUT == 1)
        {
            pickAddressTxt.setTextColor(Color.parseColor("#333333"));
            dropAddressTxt.setTextColor(Color.parseColor("#bbbbbb"));

            pickFavImage.setVisibility(View.VISIBLE);
            pinColor.setColorFilter(ContextCompat.getColor(this,  com.drarovel.all_in_one.R.color.icons_8_muted_green_1));
            dropFavImage.setVisibility(View.GONE);
        }
        else if (SELECTED_LAYOUT == 2)
        {
            pickAddressTxt.setTextColor(Color.parseColor("#bbbbbb"));
            dropAddressTxt.setTextColor(Color.parseColor("#333333"));

            pickFavImage.setVisibility(View.GONE);
            pinColor.setColorFilter(ContextCompat.getColor(this,  com.drarovel.all_in_one.R.color.icons_8_muted_red));
            dropFavImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every resume: refreshes the drawer header, the pickup and drop label colours and the
     * stops row, and asks for the active ride again. The profile image loads only when the stored
     * value is not the text "null"; a bad colour string is caught and the default colours stay.
     */
    private void setUpView()
    {
        Log.e("ImageUrl" , ""+sessionManager.getUserDetails().get("user_image"));
        if (!sessionManager.getUserDetails().get("user_image").equals("null"))
        {
            Glide.with(this).load("" + sessionManager.getUserDetails().get("user_image")).into(ivProfilePic);
        }

        try {
            pickupfrom.setTextColor(Color.parseColor(sessionManager.getAppConfig().getData().getRide_config().getPickup_color()));
            dropoff.setTextColor(Color.parseColor(sessionManager.getAppConfig().getData().getRide_config().getDropoff_color()));
        }catch (Exception e){

        }
        TextSetter.setText(new StringBuilder("").append(sessionManager.getUserDetails().get("user_phone_code")).append(" "), sessionManager.getUserDetails().get("user_phone_number"), tvPhoneNumber);
        TextSetter.setText(new StringBuilder("").append(sessionManager.getUserDetails().get("user_first_name")).append(" "), sessionManager.getUserDetails().get("user_last_name"), tvName);

        try{
            this.data.clear();
            this.data.put("segment_type", "1");
            apiManagerNew._post("ACTIVE_RIDE", "api/user/booking/active", null, sessionManager);
        }catch (Exception e){
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
        }
        // Shown only when multi-destination is enabled; showStopsAccordingToService may then hide
        // it for the selected service.
        llStops.setVisibility(sessionManager.getAppConfig().getData().getRide_config().isMulti_destination() ? View.VISIBLE : View.GONE);


        setPickerView();
    }


    /**
     * Rebuilds the service UI for NEW_SERVICE_ID after a cars response or a chip tap: panel
     * choice, package row, category tabs and packages, the one-time default vehicle, the first
     * vehicle selection and the page listener. Most steps have their own try block, so one missing
     * category does not stop the rest.
     */
    private void setdataForHolderCars() {
        // Outstation (service type id 4) uses its own panel in place of the bottom booking layout.
        if(CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId()==4){
            outstation.setVisibility(View.VISIBLE);

            bottomLayout.setVisibility(View.GONE);

        }else {
            bottomLayout.setVisibility(View.VISIBLE);

            outstation.setVisibility(View.GONE);

        }
        try {
            if(rentalPackages!=null){
                // Example: package counts 1, 0, 1 and 0 across four categories hide the package
                // row, while any category with 2 or more lays it out horizontally. Fewer than four
                // categories throws and is ignored, leaving the row as it was.
                if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(0).getPackages().size() <= 1 &&
                        mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(1).getPackages().size() <= 1
                        && mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(2).getPackages().size() <= 1
                        && mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(3).getPackages().size() <= 1) {
                    rentalPackages.setVisibility(View.GONE);

                } else {

                    rentalPackages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                }
            }


        }catch (Exception e){}


        try {

            if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getId() == 1) {
                MapUtils.animateHeightOfLayout(0, packageLayout);
            }
            try {
                transferPackages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            }catch (Exception e){

            }
            // A new adapter each time, so the previous service type's pages are replaced; the
            // fragments it creates are appended to fragments.
            container.setAdapter(new PagerAdapter(getSupportFragmentManager(), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category()));
            pager_header.setupWithViewPager(container);
            Log.e("Tab_id", "" + selectTabPosition);

            // Returns to the tab the user selected last rather than the first one.
            container.setCurrentItem(selectTabPosition,true);


            try {
                setPackagesForRentalAndTransfer(mModelViewServcesAndCars);
            }catch (Exception e){

            }
            if(onCarLoaded==0){
                try {
                    onCarLoaded(mModelViewServcesAndCars);
                    onCarLoaded=1;
                }catch (Exception e){
                    Log.e("Exception",""+e);
                }

            }
            poistionaa = 0;

            // Category 106 picks its vehicle by the session's car-type index, other categories by
            // the rental car-type index. The category passed along is always index 0, with package
            // position 0.
            if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(selectTabPosition).getCategory_id()==106) {
                onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(selectTabPosition).getVehicle().get(sessionManager.getCartYpe()).getId(),SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(0), 0);

            } else {
                onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(selectTabPosition).getVehicle().get(sessionManager.getCartYpeRental()).getId(),SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(0), 0);

            }
            try {
                // Shows the booking views again, since a zero result for an earlier cars request
                // may have hidden them.
                checkServiceAvailableOrNot(true);
            }catch (Exception e){}

        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
        }

        if (pageChangeListener != null) {
            container.removeOnPageChangeListener(pageChangeListener);
        }
        // Keeps SELECTED_SERVICE_ID, the buttons, the package lists and the vehicle selection in
        // step with the visible category page.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTabPosition = position;
                SELECTED_POSITION = position;
                // First reset to the service type's id; the branches below may replace it with the
                // vehicle's service_type_id.
                setSelectedServiceId(NewMainActivity.this, String.valueOf(CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId()));

                try {
                    applyPackagesForRentalAndTransfer(NewMainActivity.this, mModelViewServcesAndCars);
                }catch (Exception e){}
                // Service "1" or session service type 5: the buttons follow the vehicle's own
                // ride_now, ride_later and surcharge, and the service id becomes that vehicle's
                // service_type_id.
                if (getSelectedServiceId(NewMainActivity.this).equals("1") || (getSessionManager(NewMainActivity.this).getServiceTypeId()==5)) {
                    try {
                        if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getCategory_id()==106) {
                            setButtonsAccrodingToService(Integer.parseInt(String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpe()).getService_type_id())), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpe()).getRide_now(), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpe()).getRide_later(), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpe()).getSurcharge());
                            setSelectedServiceId(NewMainActivity.this, String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpe()).getService_type_id()));

                        } else {
                            setButtonsAccrodingToService(Integer.parseInt(String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getService_type_id())), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getRide_now(), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getRide_later(), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getSurcharge());
                            setSelectedServiceId(NewMainActivity.this, String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getService_type_id()));

                        }
                    }catch (Exception e){}
                } else if (getSelectedServiceId(NewMainActivity.this).equals("4")) {
                    // Outstation shows ride now only, without a surcharge.
                    setButtonsAccrodingToService(CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId(), 1, 0, "");

                } else {
                    try{
                        // Packaged services show the transfer list for "3" and the rental list for
                        // "2".
                        if(getSelectedServiceId(NewMainActivity.this).equals("3")){
                            rentalPackages.setVisibility(View.GONE);
                            transferPackages.setVisibility(View.VISIBLE);
                        }else if(getSelectedServiceId(NewMainActivity.this).equals("2")){
                            rentalPackages.setVisibility(View.VISIBLE);
                            transferPackages.setVisibility(View.GONE);
                        }
                    }catch (Exception e){}
                    try {
                        // The buttons follow the selected package's vehicle: ride_now 0 gives ride
                        // later only, ride_later 0 gives ride now only, otherwise both. Any lookup
                        // failure shows both.
                        if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(NewMainActivity.this).getCartYpe()).getRide_now() == 0) {
                            setButtonsAccrodingToService(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getId(), 0, 1, "");
                        } else if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(NewMainActivity.this).getCartYpe()).getRide_later() == 0) {
                            setButtonsAccrodingToService(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getId(), 1, 0, "");

                        } else {
                            setButtonsAccrodingToService(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getId(), 1, 1, "");
                        }
                    } catch (Exception e) {
                        setButtonsAccrodingToService(CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId(), 1, 1, "");
                    }
                }
                invokeShowStopsAccordingToService(NewMainActivity.this);
                try {
                    poistionaa = position;
                    if(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().size()<=0){
                        MapUtils.animateHeightOfLayout(0,    packageLayout);

                    }

                    // Lets the next onServiceSelected clear the map once for the new category.
                    clearServiceMarker=0;
                } catch (Exception e) {

                }

                try {
                    // The cast throws for a cars fragment or an index past the list's end, which
                    // sends control to the fallbacks below.
                    packageFragments = (PackageFragmentsCategory) fragments.get(SELECTED_POSITION);
                    if(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getCategory_id()==106){
                        onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpe()).getId(), SELECTED_POSITION,mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), PackageFragmentsCategory.SELECTED_PACKAGE_POSITION);

                    }else {
                        onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getId(), SELECTED_POSITION,mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), PackageFragmentsCategory.SELECTED_PACKAGE_POSITION);

                    }
                }catch (Exception e){
                    // Fallbacks choose a vehicle by page position. Service type 1 retries by
                    // category id, then takes vehicle 0. Positions 1, 2 and higher try the
                    // package's vehicle by car-type index, then vehicle 0. Outstation takes the
                    // category's first vehicle, except position 2; position 2 for outstation and
                    // position 3 always pass the fixed id 1.
                    if (CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId() == 1) {
                        try {
                            if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getCategory_id() == 106) {
                                onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpe()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), 0);
                            } else {
                                onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), 0);
                            }
                            DrarovelLog.logE("NewMainActivity", "" + e.getMessage());
                        }catch (Exception e1){
                            try {
                                onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(0).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), 0);

                                DrarovelLog.logE("NewMainActivity",""+e1.getMessage());
                            }catch (Exception e2){

                            }

                        }

                    } else if (position == 1) {
                        if (CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId() == 4) {
                            onServiceSelected(CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(0).getId(), SELECTED_POSITION, CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position), 0);

                        } else {
                            try {
                                if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getCategory_id() == 106) {
                                    onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(PackageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(NewMainActivity.this).getCartYpe()).getId(),SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), 0);
                                } else {
                                    onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(PackageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getId(),SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), 0);
                                }
                            }  catch (Exception e1) {
                                onServiceSelected(CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(PackageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(0).getId(),SELECTED_POSITION, CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position), 0);

                            }
                        }

                    } else if (position == 2) {
                        if (CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId() == 4) {
                            onServiceSelected(1, SELECTED_POSITION, CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position), 0);

                        } else {
                            try {
                                if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getCategory_id() == 106) {
                                    onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(PackageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(NewMainActivity.this).getCartYpe()).getId(),SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), 0);
                                } else {
                                    onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(PackageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getId(),SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), 0);
                                }
                            }catch (Exception e1){
                                onServiceSelected(CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(PackageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(0).getId(),SELECTED_POSITION, CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position), 0);

                            }

                        }
                        ErrorLogger2.logException(e, new StringBuilder(""), "NewMainActivity");

                    } else if (position == 3) {
                        onServiceSelected(1, SELECTED_POSITION, CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position), 0);

                        ErrorLogger2.logException(e, new StringBuilder(""), "NewMainActivity");
                    } else {
                        if (CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId() == 4) {
                            onServiceSelected(CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(0).getId(), SELECTED_POSITION, CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position), 0);

                        } else {
                            try {
                                if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getCategory_id() == 106) {
                                    onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(PackageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(NewMainActivity.this).getCartYpe()).getId(),SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), 0);
                                } else {
                                    onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(PackageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getId(),SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), 0);
                                }
                            }catch (Exception e1){
                                onServiceSelected(CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(PackageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(0).getId(), SELECTED_POSITION,CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position), 0);

                            }

                        }

                    }

                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        container.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Places or moves the ATS marker for one driver key. An existing marker is animated to the new
     * point with the location's bearing, titled with the key and moved there; a new key gets a new
     * car marker, stored in mDriver before it is animated. The two branches differ only in the
     * icon passed when a marker is created.
     */
    private void settleupMarkers(String s, Location location) {
        if (map_icon.equals("")) {
            Marker driverMarker = mDriver.get(s);
            if (driverMarker != null) {
                final LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                MapUtilsMulti.animateMarker(latlng, mGoogleMap, driverMarker, location.getBearing(), "2131230931");
                driverMarker.setTitle(s);
                driverMarker.showInfoWindow();
                driverMarker.setPosition(latlng);
                mDriver.put(s, driverMarker);
            } else {
                Marker mm = MapUtilsMulti.setNormalmarker(mGoogleMap,
                        new LatLng(location.getLatitude(), location.getLongitude())
                        , R.drawable.blue_car, "");
                mDriver.put(s, mm);
                MapUtilsMulti.animateMarker(new LatLng(location.getLatitude(), location.getLongitude())
                        , mGoogleMap, mm, location.getBearing(), "2131230931");
            }
        } else {
            Marker driverMarker = mDriver.get(s);
            if (driverMarker != null) {
                final LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                MapUtilsMulti.animateMarker(latlng, mGoogleMap, driverMarker, location.getBearing(), "2131230931");
                driverMarker.setTitle(s);
                driverMarker.showInfoWindow();
                driverMarker.setPosition(latlng);
                mDriver.put(s, driverMarker);
            } else {
                Marker mm = MapUtilsMulti.setNormalmarker(mGoogleMap, new LatLng(location.getLatitude(), location.getLongitude()), R.drawable.blue_car, map_icon);
                mDriver.put(s, mm);
                MapUtilsMulti.animateMarker(new LatLng(location.getLatitude(), location.getLongitude()), mGoogleMap, mm, location.getBearing(), "2131230931");
            }
        }
    }

    /**
     * Shows the unpaid dues from a checkout response in a full-screen dialog that back cannot
     * close. It ends only through Pay, which opens payment options, or through the close view.
     */
    private void showDialofForViewOusStanding(final ModelOutStanding outStanding) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.outsatnding_layout);
        TextView tvAmount = (TextView) dialog.findViewById(R.id.tvAmount);
        TextView tvRideId = (TextView) dialog.findViewById(R.id.tvRideId);
        TextView tvPickUp = (TextView) dialog.findViewById(R.id.tvPickUp);
        TextView tvDropLoc = (TextView) dialog.findViewById(R.id.tvDropLocation);
        tvAmount.setText(outStanding.getData().getAmount());
        tvDropLoc.setText(outStanding.getData().getDrop_location());
        tvRideId.setText(outStanding.getData().getBooking_id());
        tvPickUp.setText(outStanding.getData().getPickup_location());
        Button pay = (Button) dialog.findViewById(R.id.btnPay);
        View rl_close = dialog.findViewById(R.id.rl_close);
        pay.setOnClickListener(v -> openPaymentOptions(outStanding, dialog, v));
        rl_close.setOnClickListener(v -> dismissOutstandingDialog(dialog, v));
        dialog.show();
    }


    /**
     * Shows the server's message after a failed drop-area check; only its OK view closes it.
     */
    private void showDialogNoAreaFound(String server_response) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_no_driver_available);
        dialog.setCancelable(false);
        TextView text = (TextView) dialog.findViewById(R.id.text);
        text.setText("" + server_response);
        LinearLayout ll_ok_accept = (LinearLayout) dialog.findViewById(R.id.ll_ok_accept);
        ll_ok_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens or closes the favourite panel and sets IS_FAV_SHOW, which sends camera results to the
     * favourite fields. The name field is cleared either way.
     */
    private void showFavouiteLayout(boolean show) {
        if (show) {
            IS_FAV_SHOW = true;
            MapUtils.slideiewToBottom(bottomLayout);
            MapUtils.showViewtooriginalPosition(favouriteLayout);
            rideNowBtn.startAnimation(AnimationUtils.loadAnimation(NewMainActivity.this, R.anim.shrink));
        } else {
            IS_FAV_SHOW = false;
            MapUtils.slideToTop(favouriteLayout, -800);
            MapUtils.showViewtooriginalPosition(bottomLayout);
            rideNowBtn.startAnimation(AnimationUtils.loadAnimation(NewMainActivity.this, R.anim.unshrink));
            MapUtils.hideKeyboard(NewMainActivity.this);
        }
        addressName.setText("");
    }

    /**
     * Starts the wait for a driver after a ride-now checkout. runOnUiThread runs at once when
     * already on the UI thread, so the status check happens now and again after 15 s. The
     * auto-cancel fires after user_request_timeout seconds, for example "60" gives 60000 ms; a
     * timeout that does not parse arms no auto-cancel.
     */
    private void showLoadingView(String ride_type_header, String ride_number) {
        pulsator.start();
        loadingLayout.setVisibility(View.VISIBLE);
        loadingRideTypeText.setText(getString(R.string.ride_id_main_screen) + ride_type_header);
        rideNowBtn.startAnimation(AnimationUtils.loadAnimation(NewMainActivity.this, R.anim.shrink));
        MapUtils.slideToTop(topLayout, -500);
        mRunnableNew = () -> checkBookingStatus(ride_number);
        mHandlerNew.postDelayed(mRunnableNew, 1000 * 15);
        runOnUiThread(mRunnableNew);
        try {
            mRunnable = () -> autoCancelBooking(ride_number);
            mHandler.postDelayed(mRunnable, Long.parseLong(sessionManager.getAppConfig().getData().getRide_config().getUser_request_timeout()) * 1000);
        } catch (Exception e) {
        }
    }


    /**
     * Acts only when multi-destination is on: stops are hidden for services "2" to "5" and shown
     * for any other id, including "1" and empty. With the setting off the current visibility
     * stays.
     */
    private void showStopsAccordingToService() {
        if (sessionManager.getAppConfig().getData().getRide_config().isMulti_destination()) {
            if (SELECTED_SERVICE_ID.equals("  ") ||
                    SELECTED_SERVICE_ID.equals("2") ||
                    SELECTED_SERVICE_ID.equals("3") ||
                    SELECTED_SERVICE_ID.equals("4") ||
                    SELECTED_SERVICE_ID.equals("5")) {
                llStops.setVisibility(View.GONE);
            } else {
                llStops.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Builds the polling runnable and runs the first fetch at once; fetchDriversPeriodically then
     * schedules each next run.
     */
    private void startDriverFetchingInterval() {
        try {
            mRunnableDrivers = () -> fetchDriversPeriodically();
            runOnUiThread(mRunnableDrivers);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the place picker at the camera centre (request 111); onActivityResult routes the
     * chosen place by SELECTED_LAYOUT.
     */
    private void startPlacePickerActivity() {
        Intent intent = new Intent(NewMainActivity.this, NewPlacePickerActivity.class).putExtra("LATITUDE", "" + mGoogleMap.getCameraPosition().target.latitude).
                putExtra("LONGITUDE", "" + mGoogleMap.getCameraPosition().target.longitude);
        startActivityForResult(intent, 111);
    }

    /**
     * Scheduled booking: opens a date picker limited to today through today plus
     * ride_later_max_num_days, or with no upper limit when that value does not parse. Normal and
     * rental rides first require a drop when their ride-later config asks for one. Service ids
     * other than "1", "2" and "4" open no picker. The picked date continues in onDateSet.
     */
    public void bookRideLater() {
        if (SELECTED_SERVICE_ID.equals("1")) {
            if (sessionManager.getAppConfig().getData().getRide_config().getNormal().getDrop_location().isRide_later()) {
                if (DROP_LOCATION == null) {
                    Snackbar.make(drawerLayout, "" + getResources().getString(R.string.please_enter_drop_location),
                            Snackbar.LENGTH_SHORT).show();
                } else {
                    final Calendar calendar = Calendar.getInstance();
                    DatePickerDialog dpd = DatePickerDialog.newInstance(
                            NewMainActivity.this,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                    // setMinDate gets the current moment, so every earlier day is disabled.
                    dpd.setMinDate(calendar);
                    try {
                        Calendar max_cal = Calendar.getInstance();
                        max_cal.add(Calendar.DATE, Integer.parseInt(sessionManager.getAppConfig().getData().getRide_later().getRide_later_max_num_days()));
                        dpd.setMaxDate(max_cal);
                    } catch (Exception e) {
                    }
                    dpd.setCancelText("" + getResources().getString(R.string.cancel));
                    dpd.setOkText("" + getResources().getString(R.string.ok));
                    dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
                    dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
                    dpd.show(getSupportFragmentManager(), "Date Picker Dialog");
                }
            } else {
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        NewMainActivity.this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dpd.setMinDate(calendar);
                try {
                    Calendar max_cal = Calendar.getInstance();
                    max_cal.add(Calendar.DATE, Integer.parseInt(sessionManager.getAppConfig().getData().getRide_later().getRide_later_max_num_days()));
                    dpd.setMaxDate(max_cal);
                } catch (Exception e) {
                }
                dpd.setCancelText("" + getResources().getString(R.string.cancel));
                dpd.setOkText("" + getResources().getString(R.string.ok));
                dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
                dpd.setOnCancelListener(d -> dismissBookRideLaterDialog(d));
                dpd.show(getSupportFragmentManager(), "Date Picker Dialog");
            }
        } else if (SELECTED_SERVICE_ID.equals("2")) {
            if (sessionManager.getAppConfig().getData().getRide_config().getRental().getDrop_location().isRide_later()) {
                if (DROP_LOCATION == null) {
                    Snackbar.make(drawerLayout, "" + getResources().getString(R.string.please_enter_drop_location),
                            Snackbar.LENGTH_SHORT).show();
                } else {
                    final Calendar calendar = Calendar.getInstance();
                    DatePickerDialog dpd = DatePickerDialog.newInstance(
                            NewMainActivity.this,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                    dpd.setMinDate(calendar);
                    try {
                        Calendar max_cal = Calendar.getInstance();
                        max_cal.add(Calendar.DATE, Integer.parseInt(sessionManager.getAppConfig().getData().getRide_later().getRide_later_max_num_days()));
                        dpd.setMaxDate(max_cal);
                    } catch (Exception e) {
                    }
                    dpd.setCancelText("" + getResources().getString(R.string.cancel));
                    dpd.setOkText("" + getResources().getString(R.string.ok));
                    dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
                    dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
                    dpd.show(getSupportFragmentManager(), "Date Picker Dialog");
                }
            } else {
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        NewMainActivity.this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dpd.setMinDate(calendar);
                try {
                    Calendar max_cal = Calendar.getInstance();
                    max_cal.add(Calendar.DATE, Integer.parseInt(sessionManager.getAppConfig().getData().getRide_later().getRide_later_max_num_days()));
                    dpd.setMaxDate(max_cal);
                } catch (Exception e) {
                }
                dpd.setCancelText("" + getResources().getString(R.string.cancel));
                dpd.setOkText("" + getResources().getString(R.string.ok));
                dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
                dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
                dpd.show(getSupportFragmentManager(), "Date Picker Dialog");
            }
        } else if (SELECTED_SERVICE_ID.equals("4")) {
            // Bookings from this path are always outstation type "2".
            outstation_booking_type = "2";
            final Calendar calendar = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    NewMainActivity.this,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            dpd.setMinDate(calendar);
            try {
                Calendar max_cal = Calendar.getInstance();
                max_cal.add(Calendar.DATE, Integer.parseInt(sessionManager.getAppConfig().getData().getRide_later().getRide_later_max_num_days()));
                dpd.setMaxDate(max_cal);
            } catch (Exception e) {
            }
            dpd.setCancelText("" + getResources().getString(R.string.cancel));
            dpd.setOkText("" + getResources().getString(R.string.ok));
            dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
            dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
            dpd.show(getSupportFragmentManager(), "Date Picker Dialog");
        }
    }


    /**
     * Requests services and fares for the current points; the result arrives as
     * VIEW_CARS_AND_SERVICES. Layout 2 first rebuilds jsArray as one drop with the given address.
     * Layout 1 always posts, with the camera centre and, when a drop exists, the points from
     * getJsonObject. Other layouts post only with home-screen fare estimates on, using
     * PICK_LOCATION. A null point throws to the caller.
     */
    public void callViewCarsApi(String address, String city) throws Exception {
        SELECTED_CITY = city;
        if (SELECTED_LAYOUT == 2) {
            SELECTED_CITY_DROP = city;
            jsArray = new JSONArray();
            JSONObject jsSingleObject = new JSONObject();
            jsSingleObject.put("stop", "1");
            jsSingleObject.put("drop_latitude", "" + DROP_LOCATION.latitude);
            jsSingleObject.put("drop_longitude", "" + DROP_LOCATION.longitude);
            jsSingleObject.put("drop_location", "" + address);
            jsSingleObject.put("status", "1");
            jsArray.put(jsSingleObject);
        }
        if (SELECTED_LAYOUT == 1) {
            if (Config.isConnectingToInternet(NewMainActivity.this)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("latitude", "" + mGoogleMap.getCameraPosition().target.latitude);
                map.put("longitude", "" + mGoogleMap.getCameraPosition().target.longitude);
                map.put("segment_id", "1");
                if (DROP_LOCATION == null) {
                    map.put("drop_location", "");
                } else {
                    if (DROP_LOCATION != null) {
                        jsArray = new JSONArray();
                        getJsonObject();
                    }
                    // drop_location carries the JSON text of jsArray, or "" without a drop.
                    map.put("drop_location", jsArray + "");
                }

                apiManagerNew._post("VIEW_CARS_AND_SERVICES", "api/user/cars", map, sessionManager);
            } else {
                Snackbar.make(drawerLayout, "" + getResources().getString(R.string.no_internet_connectivity),
                        Snackbar.LENGTH_SHORT).show();
            }
        } else {
            if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare()) {
                if (Config.isConnectingToInternet(NewMainActivity.this)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("latitude", "" + PICK_LOCATION.latitude);
                    map.put("longitude", "" + PICK_LOCATION.longitude);
                    map.put("segment_id", "1");
                    if (DROP_LOCATION == null) {
                        map.put("drop_location", "");
                    } else {
                        map.put("drop_location", jsArray + "");
                    }
                    apiManagerNew._post("VIEW_CARS_AND_SERVICES", "api/user/cars", map, sessionManager);
                } else {
                    Snackbar.make(drawerLayout, "" + getResources().getString(R.string.no_internet_connectivity),
                            Snackbar.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Forwards a package tap to the current package fragment; any failure is shown as a toast and
     * logged.
     */
    public void changeDatainPackagePager(ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean packageItem, int position) {
        try {
            packageFragments.setDataInsidePlaceHolder(packageItem, position);
        } catch (Exception e) {
            Toast.makeText(NewMainActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            ErrorLogger2.logException(e,new StringBuilder(""), "NewMainActivity");
        }
    }
    /**
     * Back first closes the favourite panel. With multiple segments it closes the drawer or
     * finishes. Otherwise the first press only sets doubleBackToExitPressedOnce and shows a hint,
     * and the next press closes the drawer or finishes.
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

    /**
     * true shows the booking views and hides the service-unavailable notice; false does the
     * opposite. Outstation toggles its own panel instead of the bottom layout.
     */
    public void checkServiceAvailableOrNot(Boolean isAvailable)
    {
        try
        {
            llServiceAvailable.setVisibility((isAvailable)? View.GONE :View.VISIBLE);
            rlAllView.setVisibility((isAvailable)?View.VISIBLE:View.GONE);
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
     * Runs on the TaskRunner worker thread. Reverse-geocodes one location with the platform
     * Geocoder and returns the first address line, "" when nothing usable is found, or an error
     * text for invalid coordinates. On an I/O error or no result it also asks the server for an
     * address, which returns as GOOGLE_PLACE_PICKER. It stores the country code and sets
     * SELECTED_CITY from the locality.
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

                apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress/" + targetLocation.getLatitude() + "," + targetLocation.getLongitude());
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
            }

            return "";
        } catch (IllegalArgumentException e2) {
            String errorString = "Illegal arguments " + Double.toString(loc.getLatitude()) + " , " + Double.toString(loc.getLongitude()) + " passed to address service";
            Log.e("LocationSampleActivity", errorString);
            e2.printStackTrace();
            return errorString;
        }
        if (nearestresults != null && nearestresults.size() > 0) {
            Address Address = nearestresults.get(0);
            String addressText = "" ;
            try {

                String country = nearestresults.get(0).getCountryCode();
                sessionManager.setCountrCode(country);
            } catch (Exception e) {

            }
            Log.i("***Address", "" + Address);
            // Only an address whose highest line index is 0 yields text; with more lines "" is
            // returned, which onPostExecute handles like a failed lookup.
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
     * Progress hook keyed by request name. State 0 locks the save button or the map gestures and
     * shows progress, and any other state undoes that. Request names not listed here are ignored.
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
                    mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);

                }
                else
                {
                    mGoogleMap.getUiSettings().setAllGesturesEnabled(true);
                    progressBar.setVisibility(View.GONE);
                }
                total_drop_points = 0;
                break;
            case "CHECK_OUT_RIDE_NOW":
                if (state == 0)
                {
                    mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                }
                else
                {
                    rideNow.setEnabled(true);
                    rideLater.setEnabled(true);
                    mGoogleMap.getUiSettings().setAllGesturesEnabled(true);
                    progressBar.setVisibility(View.GONE);
                }
                total_drop_points = 0;
                break;
            case "OUTSTAION_RIDE_DETAILS":
                if (state == 0)
                {
                    mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                }
                else
                {
                    mGoogleMap.getUiSettings().setAllGesturesEnabled(true);
                    progressBar.setVisibility(View.GONE);
                }
                break;
            case "VIEW_CARS_AND_SERVICES":
                if (state == 0)
                {
                    // Only the first cars request shows the spinner, so the refresh after each
                    // camera settle does not flash it.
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
    /**
     * Handles the results of the place picker (111), the stops screen (199) and the checkout
     * screen (222). A null result Intent or a missing extra throws into the outer catch and is
     * only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                case 111: {
                    showStopsAccordingToService();
                    // An empty address name means nothing was chosen, and the result is ignored.
                    if (!data.getExtras().getString("ADDRESS_NAME").equals("")) {
                        // Keeps the geocode that the camera move below triggers from replacing the
                        // chosen name.
                        showAddress = 1;


                        // Editing a stop increases both counters and writes the new pendingIndex
                        // into the stop's slot.
                        if (SELECTED_LAYOUT == 3) {
                            rideCategoryIndex = rideCategoryIndex + 1;
                            pendingIndex = pendingIndex + 1;
                            stops.set(poistion, String.valueOf(pendingIndex));
                            add_location.setVisibility(View.VISIBLE);
                        }

                        setAddressTet("" + data.getExtras().getString("ADDRESS_NAME"));

                        setLocationAndIcon(new LatLng(Double.parseDouble("" + data.getExtras().getString("LATITUDE")),
                                Double.parseDouble("" + data.getExtras().getString("LONGITUDE"))));


                        // Moving the camera fires camera idle, which stores the point again
                        // through setLocationAndIcon.
                        if (SELECTED_LAYOUT == 1) {
                            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.parseDouble("" + data.getExtras().getString("LATITUDE")), Double.parseDouble("" + data.getExtras().getString("LONGITUDE"))), Config.MapDefaultZoom, 0.0f, 0.0f)));
                        }
                        if (SELECTED_LAYOUT == 2) {
                            // A picked drop replaces jsArray with one drop marked stop "0" before
                            // the fare estimate request.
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
                            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.parseDouble("" + data.getExtras().getString("LATITUDE")), Double.parseDouble("" + data.getExtras().getString("LONGITUDE"))), Config.MapDefaultZoom, 0.0f, 0.0f)));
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
                                            getResources().getString(R.string.no_internet_connectivity), Snackbar.LENGTH_SHORT).show();
                                }

                            }
                        }

                    }
                    break;
                }
                case 199: {
                    String jsonArray = data.getExtras().getString("jsonArray");
                    try {
                        array1 = new JSONArray(jsonArray);
                        Log.e("JsonArray", String.valueOf(array1));
                        if (array1!=null){
                            // Example: 3 entries show "3" followed by the stops text; 0 or 1
                            // entries show the add-stops label.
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
                                request.put("drop_location", "" + array1);
                            }
                            apiManagerNew._post("VIEW_CARS_AND_SERVICES", "api/user/cars", request, sessionManager);
                        } else {
                            Snackbar.make(drawerLayout, "" +
                                    getResources().getString(R.string.no_internet_connectivity), Snackbar.LENGTH_SHORT).show();
                        }

                    }
                    break;
                }

                case 222: {
                    progressBar.setVisibility(View.GONE);
                    // Empty SCRIPT means the checkout screen closed without a booking, so the home
                    // panels come back. Otherwise the confirmation is parsed: booking type "1" is
                    // ride now and starts the wait when the merchant booking id is non-zero, and
                    // any other type shows the server message.
                    if (data.getExtras().getString("SCRIPT").equals("")) {

                        MapUtils.showViewtooriginalPosition(bottomLayout);
                        MapUtils.showViewtooriginalPosition(topLayout);
                        rideNowBtn.startAnimation(AnimationUtils.loadAnimation(NewMainActivity.this, R.anim.unshrink));
                        pinColor.setVisibility(View.VISIBLE);

                    } else {
                        modelConfirm = SingletonGson.getInstance().fromJson("" + data.getExtras().getString("SCRIPT"), ModelConfirm.class);

                        if (modelConfirm.getData().getBooking_type().equals("1")) {
                            // Must be 1 before showLoadingView, or the auto-cancel timer it arms
                            // would do nothing.
                            Constants.rideLoaderActivity = 1;
                            booking_id = String.valueOf(modelConfirm.getData().getId());
                            if (modelConfirm.getData().getMerchant_booking_id() != 0) {
                                showLoadingView("" + modelConfirm.getData().getMerchant_booking_id(), "" + modelConfirm.getData().getId());
                            }

                        } else {
                            Snackbar.make(drawerLayout, "" + modelConfirm.getMessage(), Snackbar.LENGTH_SHORT).show();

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
     * Category fragments call this when a vehicle is tapped. The second and third arguments go to
     * setButtonsAccrodingToService as the ride-now and ride-later flags. Markers are cleared; in
     * ATS mode the socket connects and listens with the new ids, otherwise the polling marker bank
     * is emptied for the next DRIVERS result. A failure in the first block silently skips the rest
     * of it.
     */
    @Override
    public void onCarClick(String map_icon, int ClickedPostion,
                           int persons, String surcharge_value, String serviceId,
                           String extra, String serviceTypeId, int clickedPosition) {
        try
        {
            // Cleared first, so a failure below leaves no stale vehicle id.
            this.SELECTED_VEHICLE_ID="";
            this.surcharge_value = surcharge_value;
            NewMainActivity.map_icon = map_icon;
            this.sessionManager.setServiceTypeId(Integer.valueOf(serviceTypeId));
            Log.d("**SURCHARGE VALUE==", surcharge_value);
            SELECTED_VEHICLE_ID = serviceId;
            SELECTED_SERVICE_ID = serviceTypeId;
            setButtonsAccrodingToService(Integer.parseInt(serviceTypeId), ClickedPostion, persons, surcharge_value);

            showStopsAccordingToService();
            SELECTED_PACKAGE_POSITION = clickedPosition;
            mGoogleMap.clear();
            Log.e("*********ID_SERVICE", "" + SELECTED_SERVICE_ID);
            Log.e("*********ID_VEHICLE", "" + SELECTED_VEHICLE_ID);
            PACKAGE_ID = "";
            mDriver.clear();
        }
        catch (Exception e)
        {

        }
        if (sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at()==2) {
                    ATS.connect(new SocketCallback() {
                        @Override
                        public void onFailed(String response) {
                            ErrorLogger2.logValue("", response, "Socket Failed");
                        }
                        @Override
                        public void onSuccess(String response) {
                            // The listen tag is sent only when both the service id and the vehicle
                            // id are non-empty. The key is the response data id, the service id and
                            // the vehicle id joined by "@@" with fixed fields, and the position is
                            // the current camera target.
                            if(!getSelectedServiceId(NewMainActivity.this).equals("") && !getSelectedVehicleId(NewMainActivity.this).equals("")) {
                                try {
                                    dispatchListenTag(NewMainActivity.this,getGoogleMap(NewMainActivity.this).getCameraPosition().target.latitude,getGoogleMap(NewMainActivity.this).getCameraPosition().target.longitude,
                                            modelViewServcesAndCars.getData().getResponse_data().getId() + "@@" + getSelectedServiceId(NewMainActivity.this) + "@@" + getSelectedVehicleId(NewMainActivity.this) + "@@" +"1"+ "@@" + "1"+ "@@" + "2");
                                } catch (Exception e) {}
                             }
                            else {
                                Log.e("Id's are missing","");
                            }
                        }
                    });
        }else {
            mGoogleMap.clear();
            MapUtils.Markerbank.driver_id_data.clear();
            MapUtils.Markerbank.markers_data.clear();
            MapUtils.marker = null;
            MapUtils.Markerbank.clearMarkerBank();
        }
    }
    /**
     * Picks the default vehicle after the first cars response. Session car-type indexes go back to
     * 0, the area comes from the response, and service, vehicle and icon come from the first
     * vehicle of category 0; the ride buttons are then set per service. The local onCarLoaded
     * hides the field and is always 0.
     */
    public void onCarLoaded(ModelViewServcesAndCarsCategory modelViewServcesAndCars) {
        Log.i("***onCarLodedMethodCall", "onCarLodedMethodCall");
        sessionManager.setCarType(0);
        sessionManager.setCarTypeRental(0);
        int onCarLoaded = 0;
        SELECTED_AREA_ID = "" + modelViewServcesAndCars.getData().getResponse_data().getId();
        SELECTED_SERVICE_ID = "" + CountryCounter.getServiceTypes(modelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getVehicle().get(onCarLoaded).getService_type_id();
        SELECTED_VEHICLE_ID = "" + CountryCounter.getServiceTypes(modelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getVehicle().get(0).getId();
        map_icon = "" + CountryCounter.getServiceTypes(modelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getVehicle().get(0).getMap_icon();
        if (SELECTED_SERVICE_ID.equals("2")) {
            // Rental reads the flags of the first vehicle of the first package.
            rideLater.setVisibility((CountryCounter.getServiceTypes(modelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getPackages().get(onCarLoaded).getVehicles().get(0).getRide_later() == 1 ) ? View.VISIBLE : View.GONE);
            rideNow.setVisibility((CountryCounter.getServiceTypes(modelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getPackages().get(onCarLoaded).getVehicles().get(0).getRide_now() == 1) ? View.VISIBLE : View.GONE);
            if (sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
                rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
            } else {
                rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
            }
        } else if (SELECTED_SERVICE_ID.equals("3")) {
            // service 3 leaves the buttons unchanged
        } else if (SELECTED_SERVICE_ID.equals("4")) {
            if (!sessionManager.getAppConfig().getData().getRide_config().isOutstation_ride_now_enabled()) {
                rideNow.setText(getResources().getString(R.string.continuee));
                rideLater.setVisibility(View.GONE);
            } else {
                llBottomBttons.setVisibility(View.VISIBLE);
            }

        } else if (SELECTED_SERVICE_ID.equals("5")) {
            rideLater.setVisibility(CountryCounter.getServiceTypes(modelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getVehicle().get(onCarLoaded).getRide_later() == 1 ? View.VISIBLE : View.GONE);
            rideNow.setVisibility(CountryCounter.getServiceTypes(modelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getVehicle().get(0).getRide_now() == 1 ? View.VISIBLE : View.GONE);
            if (sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
                rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
            } else {
                rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
            }
        } else {
            rideLater.setVisibility(CountryCounter.getServiceTypes(modelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getVehicle().get(0).getRide_later() == 1 ? View.VISIBLE : View.GONE);
            rideNow.setVisibility(CountryCounter.getServiceTypes(modelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getVehicle().get(0).getRide_now() == 1 ? View.VISIBLE : View.GONE);
            if (sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
                rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
            } else {
                rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
            }
        }
        showStopsAccordingToService();
    }

    @Override
    public void onCarLoadedForRental(NewCategoryWiseModel ser) {
        // Both package ids take the first package of service type index 1.
        SELECTED_RENTAL_PACKAGE = ser.getData().getService_types().get(1).getPackageX().get(0).getId();
        SELECTED_TRANSFER_PACKAGE = ser.getData().getService_types().get(1).getPackageX().get(0).getId();
    }

    @Override
    public void onClick(View view) {
        // Click handler for the home screen and drawer views, switched on view id.
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.menu_btn:
                if (sessionManager.getLanguage().equals("ar")){
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }

                break;
            case R.id.pick_layout:
                // Tapping the inactive end makes it active and moves the camera to its stored
                // point. Tapping the active end, or an end with no point yet, opens the place
                // picker.
                if (SELECTED_LAYOUT == 2) {
                    SELECTED_LAYOUT = 1;
                    setPickerView();
                    if(PICK_LOCATION != null)
                    {
                        mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(PICK_LOCATION,
                                Config.MapDefaultZoom, 0f, 0f)));
                    }else {
                        startPlacePickerActivity();
                    }
                } else {
                    startPlacePickerActivity();
                }
                break;

            case R.id.drop_layout:
                if (SELECTED_LAYOUT == 1) {
                    SELECTED_LAYOUT = 2;
                    setPickerView();
                    if(DROP_LOCATION != null) {
                        mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(DROP_LOCATION,
                                Config.MapDefaultZoom, 0f, 0f)));
                    }else {
                        startPlacePickerActivity();
                    }
                } else {
                    // A drop tap always leaves the drop as the active end.
                    SELECTED_LAYOUT = 2;
                    startPlacePickerActivity();
                }
                break;
            case R.id.profile_menu_btn:
                startActivity(new Intent(NewMainActivity.this, EditProfileActivity.class));
                drawerLayout.closeDrawers();
                break;
            case R.id.settings_menu_btn:
                startActivity(new Intent(NewMainActivity.this, SettingsActivity.class));
                drawerLayout.closeDrawers();
                break;
            case R.id.wallet_btn:
                startActivity(new Intent(NewMainActivity.this, WalletActivity.class));
                drawerLayout.closeDrawers();
                break;
            case R.id.payment_menu_btn:
                startActivity(new Intent(NewMainActivity.this, CardListActivity.class));
                drawerLayout.closeDrawers();
                break;

            case R.id.logout_btn:
                // Logout asks for confirmation first; OK posts LOGOUT, and the LOGOUT result
                // clears the session.
                AlertDialog.Builder alert = new AlertDialog.Builder(NewMainActivity.this);
                alert.setCancelable(false);
                alert.setTitle(R.string.logout_small);
                alert.setMessage(R.string.are_you_sure_to_log_out);
                alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            getApiManager(NewMainActivity.this)._post("LOGOUT", "api/user/logout", null, getSessionManager(NewMainActivity.this));
                        } catch (Exception e) {
                            Snackbar.make(drawerLayout, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
                            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "),"NewMainActivity");
                        }
                    }
                });
                alert.setNegativeButton(R.string.cancel_new, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                drawerLayout.closeDrawers();
                alert.create().show();
                break;
            case R.id.cancel:
                // Manual cancel while waiting: posts AUTO_CANCEL for booking_id, removes the
                // timeout and hides the waiting view. The AUTO_CANCEL response decides what
                // follows.
                try {
                    HashMap<String,String> hashMap=new HashMap<>();
                    String  number=loadingRideTypeText.getText().toString();
                    String[] split=number.split("#");
                    hashMap.put("booking_id",""+booking_id);
                    apiManagerNew._post("AUTO_CANCEL", "api/user/booking/autocancel", hashMap,sessionManager);
                    mHandler.removeCallbacks(mRunnable);
                    hideLoadigView();
                }
                catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "),"NewMainActivity");
                }
                break;

            case R.id.ride_Now:
                // The surcharge dialog comes first only when surcharge is enabled in config and
                // the selected vehicle has a non-empty surcharge text.
                if(sessionManager.getAppConfig().getData().getGeneral_config().isSur_charge())
                {
                    if (!surcharge_value.equals(""))
                            showSurchargeDialog(surcharge_value,"ride_now");
                            else
                                rideNowMethod();
                }
                else
                    rideNowMethod();
                break;

            case R.id.ride_later:
                if(sessionManager.getAppConfig().getData().getGeneral_config().isSur_charge())
                {
                    if (!surcharge_value.equals(""))
                        showSurchargeDialog(surcharge_value,"ride_later");
                            else
                                bookRideLater();
                }
                else
                    bookRideLater();
                break;

            case R.id.ride_later_clock:
                // Opens notifications and clears the unread badge.
                startActivity(new Intent(NewMainActivity.this, NotificationActivity.class));
                badge_chat_tv.setText("");
                badge_chat_tv.setVisibility(View.GONE);
                break;

            case R.id.ll_privacy_policy:
                // Drawer shortcuts: each opens the navigation item at a fixed position through
                // CountryCounter.
                CountryCounter.openNavigationItem(CountryCounter.getNavigationItem(sessionManager, 11), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.rate_card_menu_btn:
                CountryCounter.openNavigationItem(CountryCounter.getNavigationItem(sessionManager, 3), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.refer_menu_btn:
                CountryCounter.openNavigationItem(CountryCounter.getNavigationItem(sessionManager, 4), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.notification_menu_btn:
                CountryCounter.openNavigationItem(CountryCounter.getNavigationItem(sessionManager, 5), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.language_menu_btn:
                CountryCounter.openNavigationItem(CountryCounter.getNavigationItem(sessionManager, 6), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.about_menu_btn:
                CountryCounter.openNavigationItem(CountryCounter.getNavigationItem(sessionManager, 10), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.customer_support:
                CountryCounter.openNavigationItem(CountryCounter.getNavigationItem(sessionManager, 8), new StringBuilder(""), holder_navigation_drawer);
                break;

            case R.id.favourite_driver_button:
                CountryCounter.openNavigationItem(CountryCounter.getNavigationItem(sessionManager, 2), new StringBuilder(""), holder_navigation_drawer);
                break;

            case R.id.trips_menu_btn:
                CountryCounter.openNavigationItem(CountryCounter.getNavigationItem(sessionManager, 1), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.report_issue_menu_btn:
                CountryCounter.openNavigationItem(CountryCounter.getNavigationItem(sessionManager, 7), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.terms_and_condition_menu_btn:
                CountryCounter.openNavigationItem(CountryCounter.getNavigationItem(sessionManager, 9), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.save:
                // A favourite needs a point, and category "3" also needs a typed name.
                // Coordinates, address text, category and name are posted; the result closes the
                // panel and fills the heart icon.
                if (FAV_LOCATION==null){
                    Snackbar.make(drawerLayout, "" + getResources().getString(R.string.please_enter_drop_location), Snackbar.LENGTH_SHORT).show();
                }else {
                    if (favorite_address.equals("3")) {
                        if (!TextSetter.isTextEqual(addressName, "")) {
                            data.clear();
                            data.put("latitude", "" + FAV_LOCATION.latitude);
                            data.put("longitude", "" + FAV_LOCATION.longitude);
                            data.put("location", "" + favAddress.getText().toString());
                            data.put("category", "" + favorite_address);
                            data.put("other_name", "" + addressName.getText().toString());
                            com.drarovel.all_in_one.common.Log.d("NewMainActivity", "" + data);
                            try {

                                apiManagerNew._post("ADD_FAVOURITE_LOCATION", "api/user/add-favourite-location", data, sessionManager);
                            } catch (Exception e) {
                                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "),"NewMainActivity");
                            }
                        }else
                        {
                            Toast.makeText(NewMainActivity.this,R.string.please_enter_address_name, Toast.LENGTH_SHORT).show();
                        }

                    }
                    else {
                        data.clear();
                        data.put("latitude", "" + FAV_LOCATION.latitude);
                        data.put("longitude", "" + FAV_LOCATION.longitude);
                        data.put("location", "" + favAddress.getText().toString());
                        data.put("category", "" + favorite_address);
                        data.put("other_name", "" + addressName.getText().toString());
                        com.drarovel.all_in_one.common.Log.d("NewMainActivity", "" + data);
                        try {
                            apiManagerNew._post("ADD_FAVOURITE_LOCATION", "api/user/add-favourite-location", data, sessionManager);
                        } catch (Exception e) {
                            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "),"NewMainActivity");
                        }
                    }
                }
                break;

            case R.id.cancel_fav:
                MapUtils.hideKeyboard(NewMainActivity.this);
                showFavouiteLayout(false);
                break;

            case R.id.pick_fav_image:
                // When the pickup text equals either of two fixed strings, a snackbar asks for a
                // location; otherwise the active end's text and point become the favourite. The
                // panel opens in both cases.
                if (TextSetter.isTextEqual(pickAddressTxt, "2132017258") || TextSetter.isTextEqual(pickAddressTxt, "2132017264"))
                {
                    Snackbar.make(drawerLayout, getResources().getString(R.string.please_enter_drop_location), Snackbar.LENGTH_SHORT).show();
                }

                else
                {
                    if (SELECTED_LAYOUT == 1)
                    {
                        favAddress.setText("" + pickAddressTxt.getText().toString());
                        FAV_LOCATION = PICK_LOCATION;
                    }
                    else if (SELECTED_LAYOUT == 2)
                    {
                        favAddress.setText("" + dropAddressTxt.getText().toString());
                        FAV_LOCATION = DROP_LOCATION;
                    }
                }
                showFavouiteLayout(true);
                break;

            case R.id.drop_fav_image:
                // For the drop, the fixed-string case only sets a fixed text and does not open the
                // panel.
                if (TextSetter.isTextEqual(dropAddressTxt, "2132017258") || TextSetter.isTextEqual(dropAddressTxt, "2132017264")) {

                    favAddress.setText("2132017871");
                } else {
                    if (SELECTED_LAYOUT == 1) {
                        favAddress.setText("" + pickAddressTxt.getText().toString());
                        FAV_LOCATION = PICK_LOCATION;
                    } else if (SELECTED_LAYOUT == 2) {
                        favAddress.setText("" + dropAddressTxt.getText().toString());
                        FAV_LOCATION = DROP_LOCATION;
                    }
                    showFavouiteLayout(true);
                }
                break;
        }
    }

    @Override
    public void onClickSeat(int position) {
        // Seat rows are 0-based, so the first row books one rider.
        noOfRiders=position+1;
        callPoolRideMethod();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the process-wide default handler for every thread once, keeping the handler
        // that was in place so exceptions are passed on to it after logging.
        if (!uncaughtHandlerInstalled) {
            uncaughtHandlerInstalled = true;
            previousUncaughtHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(NewMainActivity::handleUncaughtException);
        }
        // ButterKnife.bind must follow setContentView so the views exist; every @BindView field is
        // null until it runs.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        activity=NewMainActivity.this;
        // The handlers for the waiting timers are created here, before any path can post to them.
        mHandler=new Handler();
        mHandlerNew=new Handler();
        mHandlerRadius=new Handler();
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // apiManagerNew and sessionManager must exist before initializeClickListeners, which posts
        // the active-ride request.
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        holder_navigation_drawer = new Holder_Navigation_Drawer(NewMainActivity.this, this);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);


        if (!sessionManager.getFirebaseNotification()) {
            // When getFirebaseNotification is false, the user id is added as a OneSignal tag.
            OneSignal.getUser().addTag("user_id", "" + sessionManager.getUserDetails().get("user_id"));
        }


        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_frag_main);
        if (mapFragment != null) {
            try {
                // The map fragment's root view is kept so onLocationPermissionGranted can find the
                // my-location button inside it.
                locationButtonView = mapFragment.getView();
                mapFragment.getMapAsync(this);
                MapUtils.slideToTop(favouriteLayout, -800);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));

        try {

            sessionManager.getAppConfig().getData().getRide_config().getRide_button_later_text().equals("");

            if (sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
                rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
            } else {
                rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());

            }

            rideNow.setBackgroundColor(Color.parseColor(sessionManager.getAppConfig().getData().getTheme_cofig().getPrimary_color_user()));

        } catch (Exception e) {
        }

        try {
            initializeClickListeners();

            array1 = new JSONArray();
            tvProgressText.setText(getResources().getString(R.string.loading));
            setDataForPoolSeat();


        } catch (Exception e) {

        }

        // One drawer row per configured navigation item, in config order.
        for (int i = 0; i < sessionManager.getAppConfig().getData().getNavigation_drawer().size(); i++) {
            nav_placeholder.addView(new Holder_Navigation(NewMainActivity.this, sessionManager, i, this));
        }


        if (sessionManager.getAppConfig().getData().getGeneral_config().isShow_logo_main()) {
            main_layout.setVisibility(View.GONE);
        } else {
            main_layout.setVisibility(View.GONE);

        }


        countDownTimer1 = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
            }


        };
        // The radio listener updates favorite_address, and the outstation layout and stops row get
        // their own handlers here rather than through onClick.
        radio.setOnCheckedChangeListener((group, checkedId) -> onFavoriteRadioChanged(group, checkedId));


        outstation_layout.setOnClickListener(v -> onDropClick(v));
        llStops.setOnClickListener(v -> onAddStopsClick(v));
    }

    /**
     * Stores the picked date and opens a time picker seeded at now plus the configured offset. The
     * picker's month is 0-based, as Calendar.set expects.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {

        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        Calendar newDate = Calendar.getInstance();
        newDate.set(year, month, day);

        LATERDATE = dateFormat.format(newDate.getTime());

        Calendar now = Calendar.getInstance();

        try {
            if (SELECTED_SERVICE_ID.equals("2")) {

                // A missing value becomes the text "null" and fails to parse. Non-numeric config
                // throws NumberFormatException, and then no time picker opens.
                dynamic_time = Integer.parseInt("" + sessionManager.getAppConfig().getData().getRide_later().getRental_ride_later_hours());
            } else if (SELECTED_SERVICE_ID.equals("3")) {

                dynamic_time = Integer.parseInt("" + sessionManager.getAppConfig().getData().getRide_later().getTransfer_ride_later_hours());

            } else {
                dynamic_time = Integer.parseInt("" + sessionManager.getAppConfig().getData().getRide_later().getRide_later_hours());

            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "NewMainActivity");
            return;
        }
        // dynamic_time is added as seconds: a config value of "3600" opens the picker one hour
        // ahead.
        now.add(Calendar.SECOND, dynamic_time);

        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(NewMainActivity.this, now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                true
        );


        // the current time is the earliest pickable time only when today is chosen
        Calendar today = Calendar.getInstance();
        if (today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month
                && today.get(Calendar.DAY_OF_MONTH) == day) {

            Date dnow = Calendar.getInstance().getTime();
            try {
                // The minimum is the current time, not the seeded time.
                Timepoint tv = new Timepoint(dnow.getHours(), dnow.getMinutes(), dnow.getSeconds());
                Log.e("SECONDS", "" + tv);
                timePickerDialog.setMinTime(tv);
            } catch (Exception e) {

                Snackbar.make(drawerLayout, "unable to set dynamic later time ", Snackbar.LENGTH_SHORT).show();
                Log.e("NewMainActivity", "Exception caught while calling API " + e.toString());

            }
        }
        timePickerDialog.setOkText("" + getResources().getString(R.string.ok));

        timePickerDialog.setCancelText("" + getResources().getString(R.string.cancel));


        timePickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePickerDialog.setOnCancelListener(d -> dismissDateSetDialog(d));

        timePickerDialog.show(getSupportFragmentManager(), "Time Picker Dialog");
    }

    /**
     * Resets the saved tab and removes all three timers; mHandler is set to null last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        sessionManager.setTabSelected(0);
        mHandelerDrivers.removeCallbacks(mRunnableDrivers);
        mHandlerNew.removeCallbacks(mRunnableNew);
        mHandler.removeCallbacks(mRunnable);
        mHandler = null;
        mRunnable = null;
    }

    /**
     * Success callback of ApiManagerNew for every request key. Each case parses scriptObject with
     * Gson into its model. Any exception, parse errors included, ends in the outer catch and is
     * logged.
     */
    @Override
    public void onFetchComplete(Object scriptObject, String fetchType) {
        try {
            switch (fetchType) {

                case "VIEW_CARS_AND_SERVICES":
                    ResultCheckHomeServices driverDetails = SingletonGson.getInstance().fromJson("" +scriptObject, ResultCheckHomeServices.class);
                    // Only result "1" goes on; any other result is ignored.
                    if (driverDetails.getResult().equals("1")) {
                        llServiceAvailable.setVisibility(View.GONE);
                        llBottomBttons.setVisibility(View.VISIBLE);
                    }
                    else {
                        return;
                    }
                    String homeScreen = driverDetails.getHome_screen();
                    // Both branches parse the cars model into the static and the instance field,
                    // restore the service index from the session, rebuild the tabs, and add one
                    // service chip per service type.
                    if(homeScreen==null){
                        try {
                            mModelViewServcesAndCars = SingletonGson.getInstance().fromJson("" + scriptObject, ModelViewServcesAndCarsCategory.class);
                        } catch (Exception ex) {
                        }
                        try {
                            modelViewServcesAndCars = SingletonGson.getInstance().fromJson("" + scriptObject, ModelViewServcesAndCarsCategory.class);

                            main_placeholder.setVisibility(View.VISIBLE);
                            main_placeholder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                            if (sessionManager.getServiceMainId() != null && sessionManager.getServiceMainId() != 0) {
                                NEW_SERVICE_ID = sessionManager.getServiceMainId();
                            } else {
                                NEW_SERVICE_ID = 0;
                            }

                            try {
                                setdataForHolderCars();

                            } catch (Exception e1) {

                            }

                            main_placeholder.removeAllViews();
                            for (int i = 0; i < mModelViewServcesAndCars.getData().getResponse_data().getService_types().size(); i++) {

                                main_placeholder.addView(new HolderServicesCtegory(main_placeholder,mModelViewServcesAndCars,mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(i) ));
                            }

                        }catch (Exception e){
                            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "NewMainActivity");
                        }
                        return;
                    }
                    else {
                        try {
                            mModelViewServcesAndCars = SingletonGson.getInstance().fromJson("" + scriptObject, ModelViewServcesAndCarsCategory.class);
                        } catch (Exception ex) {
                        }
                        try {
                            modelViewServcesAndCars = SingletonGson.getInstance().fromJson("" + scriptObject, ModelViewServcesAndCarsCategory.class);

                            main_placeholder.setVisibility(View.VISIBLE);
                            main_placeholder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                            if (sessionManager.getServiceMainId() != null && sessionManager.getServiceMainId() != 0) {
                                NEW_SERVICE_ID = sessionManager.getServiceMainId();
                            } else {
                                NEW_SERVICE_ID = 0;
                            }

                            try {
                                setdataForHolderCars();

                            } catch (Exception e1) {

                            }

                            main_placeholder.removeAllViews();
                            for (int i = 0; i < mModelViewServcesAndCars.getData().getResponse_data().getService_types().size(); i++) {

                                main_placeholder.addView(new HolderServicesCtegory(main_placeholder,mModelViewServcesAndCars,mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(i) ));
                            }

                        }catch (Exception e1){
                            ErrorLogger2.logException(e1, new StringBuilder("Exception caught while parsing "), "NewMainActivity");
                        }
                        return;
                    }
                case "GOOGLE_PLACE_PICKER":
                    Log.e("Obejetc",""+scriptObject);
                    ModelGoogleApiStatus modeloogleApiStatus = SingletonGson.getInstance().fromJson(""+scriptObject, ModelGoogleApiStatus.class);
                    ModelGetAddress address;
                    // Any status other than "OK" is ignored.
                    if (modeloogleApiStatus.getStatus().equals("OK")) {
                        address = SingletonGson.getInstance().fromJson(""+ scriptObject, ModelGetAddress.class);
                    } else {
                        return;
                    }
                    try {
                        // The city comes from the short name of the fourth address component, when
                        // there is one.
                        SELECTED_CITY = address.getResults().get(0).getAddress_components().get(3).getShort_name();

                    } catch (Exception e) {
                    }

                    try {

                        String location = address.getResults().get(0).getFormatted_address();

                        setAddressTet(location+"");
                        progressBar.setVisibility(View.GONE);
                        // The same cars request runs whether fare estimates are on or off.
                        if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare() == false) {

                            try {
                                callViewCarsApi(location, SELECTED_CITY);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            try {
                                callViewCarsApi(location, SELECTED_CITY);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (Exception o) {
                    }
                    break;

                case "REVERSE_GEOCODE":
                    ModelReverseGeocode reverseGeocodeData = SingletonGson.getInstance().fromJson(""+scriptObject, ModelReverseGeocode.class);
                    // Sets the address text from the server geocode and hides the progress bar.
                    setAddressTet(reverseGeocodeData.getData().getAddress()+"");
                    progressBar.setVisibility(View.GONE);
                    if (!reverseGeocodeData.getData().getCity().equals("CITY_NOT_FOUND")) {
                        if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare() == false) {
                            SELECTED_CITY.equals(""+reverseGeocodeData.getData().getCity());
                        }
                    }

                    break;

                case "ADD_FAVOURITE_LOCATION":
                    ModelAddAddress favoourite= SingletonGson.getInstance().fromJson(""+scriptObject, ModelAddAddress.class);
                    showFavouiteLayout(false);
                    // The filled heart goes on the active end.
                    if(SELECTED_LAYOUT == 1){
                        pickFavImage.setImageResource(R.drawable.ic_favorite_black_24dp);
                    }else{
                        dropFavImage.setImageResource(R.drawable.ic_favorite_black_24dp);
                    }
                    break;

                case "DRIVERS":
                    ModelDrivers drivers = SingletonGson.getInstance().fromJson( "" +scriptObject, ModelDrivers.class);
                    try {
                        if (drivers.getData().getResponse_data().size() > 0) {
                            try {
                                // Rebuild the markers when the number of drivers changed
                                if (MapUtils.Markerbank.markers_data.size() != drivers.getData().getResponse_data().size()) {
                                    mGoogleMap.clear();
                                    MapUtils.Markerbank.driver_id_data.clear();
                                    MapUtils.Markerbank.markers_data.clear();
                                }
                                MapUtils.setMarker(this, drivers, mGoogleMap, drivers.getData().getVehicle().getVehicleTypeMapImage());

                            } catch (Exception e) {

                                DrarovelLog.logE("NewMainActivity", "Exception caught while setting marker " + e.getMessage());

                            }
                        } else {
                            mGoogleMap.clear();
                            MapUtils.Markerbank.driver_id_data.clear();
                            MapUtils.Markerbank.markers_data.clear();
                        }

                        // The terms screen opens once per process, when the server reports
                        // term_status 1.
                        if (drivers.getData().getTerm_status() == 1  && openScreenTerms == 0) {

                            startActivity(new Intent(this, TermsAndConditionActivity.class).putExtra("termscondition","acceptmain").putExtra("from","1"));
                            openScreenTerms = 1;

                        }

                    } catch (Exception e) {

                        DrarovelLog.logE("NewMainActivity", "Exception caught while setting marker " + e.getMessage());

                    }
                    break;



                case "OUTSTAION_RIDE_DETAILS":
                    // Outstation always opens its checkout screen as type "2". The transition
                    // starts from progressBar, and x and y are its midpoint in its parent's
                    // coordinates.
                    outstation_booking_type="2";

                    {
                        ActivityOptionsCompat a = ActivityOptionsCompat.makeSceneTransitionAnimation(this, progressBar, progressBar.getTransitionName());
                        int x = (int) (progressBar.getX() + (progressBar.getWidth() / 2));
                        int y = (int) (progressBar.getY() + (progressBar.getHeight() / 2));
                        startActivityForResult(new Intent(this, CheckOutOutStation.class).putExtra("PICK_LATITUDE", PICK_LOCATION.latitude).putExtra("PICK_LONGITUDE", PICK_LOCATION.longitude).putExtra("PICK_LOCATION", pickAddressTxt.getText().toString()).putExtra("DROP_LATITUDE", DROP_LOCATION.latitude).putExtra("DROP_LONGITUDE", DROP_LOCATION.longitude).putExtra("DROP_LOCATION", dropAddressTxt.getText().toString()).putExtra("x", x).putExtra("y", y).putExtra("OUTSTATION_BOOKING_TYPE",outstation_booking_type).putExtra("SCRIPT", ""+scriptObject), 222, a.toBundle());
                    }
                    break;


                case "ACTIVE_RIDE":
                    ModelActiveRide mModelActiverides = SingletonGson.getInstance().fromJson("" +scriptObject, ModelActiveRide.class);

                    // Statuses 1002, 1003 and 1004 open tracking once unless multiple_rides is
                    // "1"; 1005 opens the fare screen under the same condition. Any other status,
                    // or an empty list that throws, leaves the screen as it is.
                    if (mModelActiverides.getData().get(0).getBooking_status().equals("1002")
                            || mModelActiverides.getData().get(0).getBooking_status().equals("1003")
                            || mModelActiverides.getData().get(0).getBooking_status().equals("1004")) {
                        hideLoadigView();

                        if (!sessionManager.getUserDetails().get("multiple_rides").equals("1")) {
                            hideLoadigView();

                            if (openTrackScreen==0) {

                                openTrackScreen=1;

                                checkRadiusApiFirst = 0;
                                startActivity(new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID", "" + mModelActiverides.getData().get(0).getId()));

                            }

                        } else {

                            hideLoadigView();

                        }
                    } else if(mModelActiverides.getData().get(0).getBooking_status().equals("1005")){

                        hideLoadigView();

                        if(!sessionManager.getUserDetails().get("multiple_rides").equals("1")) {
                            startActivity(new Intent(this, FareActivity.class).putExtra("BOOKING_ID", "" + mModelActiverides.getData().get(0).getId()));

                        }
                    }
                    else{
                        return;
                    }
                    return;


                case "CHECK_DROP_AREA":
                    ModelResultCheck modelResultCheck = SingletonGson.getInstance().fromJson("" +scriptObject, ModelResultCheck.class);

                    // Reaching this case means the drop area was accepted; the parsed result is
                    // not read further.
                    if(SELECTED_SERVICE_ID.equals("4")) {
                        Log.e("Drop_CITY",""+SELECTED_CITY_DROP);
                        callOutStationsDetailsApi();
                    }
                    else {
                        try {

                            // rideType picks the mode: 1 books for later ("2"), anything else
                            // books now ("1").
                            if (rideType == 1) {

                                callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");
                            } else {

                                callCheckOutAPI("1", "CHECK_OUT_RIDE_NOW");
                            }

                        } catch (Exception e) {

                            DrarovelLog.logE("NewMainActivity", "Exception caught while calling API " + e.getMessage());

                        }
                    }

                    break;

                case "CHECK_OUT_RIDE_NOW":
                    try {
                        ModelOutStanding modelOutStanding = SingletonGson.getInstance().fromJson(""+ scriptObject, ModelOutStanding.class);
                        Toast.makeText(activity, "" + modelOutStanding.getMessage(), Toast.LENGTH_SHORT).show();
                        // Pending dues stop the flow with a payment dialog. Otherwise the checkout
                        // screen opens with the response as SCRIPT (request 222), and a parse
                        // failure opens it the same way. array1 is cleared so the stops are not
                        // reused.
                        if (modelOutStanding.getData().getPay_later_payment() == true){
                            showDialofForViewOusStanding(modelOutStanding);
                        }else{
                            rideNow.setEnabled(true);
                            rideLater.setEnabled(true);
                            ActivityOptionsCompat a = ActivityOptionsCompat.makeSceneTransitionAnimation(this, progressBar, progressBar.getTransitionName());
                            int x = (int) (progressBar.getX() + (progressBar.getWidth() / 2));
                            int y = (int) (progressBar.getY() + (progressBar.getHeight() / 2));
                            array1 = null;
                            startActivityForResult(new Intent(this, CheckOutActivity.class).putExtra("x",
                                    x).putExtra("y", y).putExtra("NAVIGATION","1").putExtra("SCRIPT", ""+scriptObject), 222,
                                    a.toBundle());

                        }
                    }catch (Exception e){
                        rideNow.setEnabled(true);
                        rideLater.setEnabled(true);
                        ActivityOptionsCompat a = ActivityOptionsCompat.makeSceneTransitionAnimation(this, progressBar, progressBar.getTransitionName());
                        int x = (int) (progressBar.getX() + (progressBar.getWidth() / 2));
                        int y = (int) (progressBar.getY() + (progressBar.getHeight() / 2));
                        array1 = null;
                        startActivityForResult(new Intent(this, CheckOutActivity.class).putExtra("x",
                                x).putExtra("y", y).putExtra("NAVIGATION","1").putExtra("SCRIPT", ""+scriptObject), 222,
                                a.toBundle());
                    }
                    break;

                case "AUTO_CANCEL":



                    {
                        // The timeout is removed before parsing, so even an unparseable response
                        // stops the auto-cancel.
                        mHandler.removeCallbacks(mRunnable);
                    }

                    ModelAutoCancel canceled = SingletonGson.getInstance().fromJson("" + scriptObject, ModelAutoCancel.class);
                    String bookingStatus = canceled.getData().getBooking_status();

                    // 1002 opens tracking once and 1016 shows the server message; the waiting view
                    // closes in every case.
                    if (Integer.parseInt(bookingStatus) == 1002) {


                        if (openTrackScreen==0) {
                            openTrackScreen=1;
                            checkRadiusApiFirst = 0;
                            startActivity(new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID", "" + canceled.getData().getBooking_id()));

                        }
                    }
                    if (Integer.parseInt(bookingStatus) == 1016) {
                        String message = canceled.getMessage();
                        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();

                    }
                    hideLoadigView();

                    break;
                case "CHECK_STATUS":
                    ModelAutoCancel autoCancelBook = SingletonGson.getInstance().fromJson("" + scriptObject, ModelAutoCancel.class);

                    // 1006, 1007, 1008 and 1016 end the wait with the server message. 1001 keeps
                    // waiting with the loader on, and 1005 only hides the loader. Any other status
                    // opens tracking once.
                    if (Integer.parseInt(autoCancelBook.getData().getBooking_status()) == 1006 ||
                            Integer.parseInt(autoCancelBook.getData().getBooking_status()) == 1007 ||
                            Integer.parseInt(autoCancelBook.getData().getBooking_status()) == 1008 ||
                            Integer.parseInt(autoCancelBook.getData().getBooking_status()) == 1016) {
                        try {
                            mHandler.removeCallbacks(mRunnable);
                        } catch (Exception e) {

                        }

                        String messageString = autoCancelBook.getMessage();
                        Toast.makeText(this, "" + messageString, Toast.LENGTH_SHORT).show();
                        hideLoadigView();

                    } else if (Integer.parseInt(autoCancelBook.getData().getBooking_status()) == 1001) {
                        return;

                    } else if (Integer.parseInt(autoCancelBook.getData().getBooking_status()) == 1005) {
                        hideLoadigView();

                    }else {

                        try {
                            mHandler.removeCallbacks(mRunnable);
                        } catch (Exception e) {

                        }
                        if (openTrackScreen==0) {
                            openTrackScreen=1;
                            checkRadiusApiFirst = 0;
                            startActivity(new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID", "" + autoCancelBook.getData().getBooking_id()));

                        }
                        hideLoadigView();
                    }
                    break;

                case "LOGOUT":
                    // The session is cleared before the timers stop and the activity finishes.
                    sessionManager.logoutUser();
                    sessionManager.cleartAccessToken("");
                    try{
                        mHandler.removeCallbacks(mRunnable);
                        mHandelerDrivers.removeCallbacks(mRunnableDrivers);
                        mHandlerNew.removeCallbacks(mRunnableNew);
                    }catch (Exception e){
                    }
                    // The activity finishes before the splash screen starts in a new, cleared task.
                    finish();
                    startActivity(new Intent(this, MultiServiceSplashScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    break;
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "NewMainActivity");
        }
    }


    /**
     * Stores the map, caps zoom at 20, enables location when permitted, saves the initial centre
     * and starts ATS listening when both ids are set. It then installs the camera listeners that
     * drive the rest of the screen.
     */
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        mGoogleMap = googleMap;
        googleMap.setMaxZoomPreference(20f);
        if (checkPermission())
        {
            onLocationPermissionGranted();
        }

          try
          {
              sessionManager.setLocation(String.valueOf(mGoogleMap.getCameraPosition().target.latitude), String
                      .valueOf(
                              mGoogleMap.getCameraPosition().target.longitude));
              if (mGoogleMap != null && !SELECTED_SERVICE_ID.equals("") && !SELECTED_VEHICLE_ID.equals("")) {
                  listenTag(mGoogleMap.getCameraPosition().target.latitude , mGoogleMap.getCameraPosition().target.longitude , modelViewServcesAndCars.getData().getResponse_data().getId()+"@@"+SELECTED_SERVICE_ID+"@@"+SELECTED_VEHICLE_ID+"@@1@@1@@2");
              }
          }
          catch (Exception e){

          }

          // A camera move slides the panels away; once the camera settles the centre is read again.
          mGoogleMap.setOnCameraMoveStartedListener(i -> slideLayoutsOnCameraMove(i));
          mGoogleMap.setOnCameraIdleListener(() -> setupMapReady());
    }

    /**
     * Handles a request the server answered with a zero result, showing its message per key;
     * VIEW_CARS_AND_SERVICES shows the unavailable notice and hides the booking views. After every
     * key, the panels and pin that a request may have moved are restored.
     */
    @Override
    public void onFetchResultZero(String message , String TAG)
    {
        switch (TAG)
        {
            case "CHECK_OUT_RIDE_LATER":

                Snackbar.make(drawerLayout, "" + message, Snackbar.LENGTH_SHORT).show();
                Animation unshrinkAnim = AnimationUtils.loadAnimation(this, R.anim.unshrink);
                rideNowBtn.startAnimation(unshrinkAnim);

            break;

            case "CHECK_OUT_RIDE_NOW":

                Snackbar.make(drawerLayout, "" + message, Snackbar.LENGTH_SHORT).show();

                break;

            case "REVERSE_GEOCODE":

                Snackbar.make(drawerLayout, "" + message, Snackbar.LENGTH_SHORT).show();
                break;


            case "CHECK_DROP_AREA":

                showDialogNoAreaFound(message);


                break;


            case "DRIVERS":

                // A zero DRIVERS result removes every car marker.
                mGoogleMap.clear();
                MapUtils.Markerbank.driver_id_data.clear();
                MapUtils.Markerbank.markers_data.clear();

                break;

            case "VIEW_CARS_AND_SERVICES":

                rlAllView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                tvServiceNameText.setText(message);
                llServiceAvailable.setVisibility(View.VISIBLE);
                llBottomBttons.setVisibility(View.GONE);
                break;


                case "OUTSTAION_RIDE_DETAILS":

                    Snackbar.make(drawerLayout, "" + message, Snackbar.LENGTH_SHORT).show();

                break;

        }

        MapUtils.showViewtooriginalPosition(bottomLayout);
        MapUtils.showViewtooriginalPosition(topLayout);
        pinColor.setVisibility(View.VISIBLE);
    }

    /**
     * Drawer item handler keyed by tag; most entries open a screen and close the drawer.
     */
    public void onNavigationMenuClick(String currentTag)
    {

            switch (currentTag)
            {
                case "trip-history":

                    startActivity(new Intent(NewMainActivity.this, TripHistoryActivity.class));
                    drawerLayout.closeDrawers();

                    break;

                case "wallet-activity":

                    startActivity(new Intent(NewMainActivity.this, WalletActivity.class));
                    drawerLayout.closeDrawers();

                    break;

                case "card-list":

                    startActivity(new Intent(NewMainActivity.this, CardListActivity.class));
                    drawerLayout.closeDrawers();

                    break;

                case "promotion-views":

                    startActivity(new Intent(NewMainActivity.this, NotificationActivity.class));
                    drawerLayout.closeDrawers();

                    break;

                case "refer-and-earn":

                    startActivity(new Intent(NewMainActivity.this, ReferAndEarnActivity.class));
                    drawerLayout.closeDrawers();

                    break;


                case "customer-support":

                    drawerLayout.closeDrawers();
                    startActivity(new Intent(NewMainActivity.this, CustomerSupportActivity.class));
                    break;

                case "price-card":

                    // The price card gets the area id and segment "1".
                    Intent intent = new Intent(NewMainActivity.this, PriceCardActivity.class);
                    intent.putExtra("SELECTED_AREA_ID", ""+SELECTED_AREA_ID).putExtra("segment","1");
                    startActivity(intent);
                    break;

                case "about-us":

                    drawerLayout.closeDrawers();
                    startActivity(new Intent(NewMainActivity.this, AboutActivity.class).putExtra("from","1").putExtra("app_version",""+getIntent().getStringExtra("app_version")));
                    break;

                case "terms-and-condition":

                    drawerLayout.closeDrawers();
                    startActivity(new Intent(NewMainActivity.this, TermsAndConditionActivity.class).putExtra("from","1"));
                    break;

                case "privacy-policy":

                    drawerLayout.closeDrawers();
                    startActivity(new Intent(NewMainActivity.this, AboutActivity.class).putExtra("from","2"));
                    break;

                case "refund-policy":

                    drawerLayout.closeDrawers();
                    startActivity(new Intent(NewMainActivity.this, AboutActivity.class).putExtra("from","5"));
                    break;

                case "contact-us":

                    drawerLayout.closeDrawers();

                    try
                    {
                        // Opens a mail chooser addressed to the configured support mail, with the
                        // report-issue text as subject.
                        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                "mailto","" + sessionManager.getAppConfig().getData().getCustomer_support().getMail(), null));
                        email.putExtra(Intent.EXTRA_SUBJECT, "" + getResources().getString(R.string.report_issue));
                        email.putExtra(Intent.EXTRA_TEXT, "");
                        startActivity(Intent.createChooser(email, "" + getResources().getString(R.string.send_email)));
                        email.setType("text/plain");

                    } catch (Exception e)
                    {
                        Snackbar.make(drawerLayout, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                    break;

                case "logout":

                    AlertDialog.Builder builder = new AlertDialog.Builder(NewMainActivity.this);
                    builder.setCancelable(false);
                    builder.setTitle(R.string.logout_small);
                    builder.setMessage(R.string.are_you_sure_to_log_out);
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                    {
                      @Override
                      public void onClick(DialogInterface dialog, int which)
                      {
                          try
                          {
                              getApiManager(NewMainActivity.this)._post("LOGOUT", "api/user/logout", null, getSessionManager(NewMainActivity.this));
                          } catch (Exception e) {
                              Snackbar.make(drawerLayout, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
                              DrarovelLog.logE("NewMainActivity", "Exception caught while calling API " + e.getMessage());
                          }
                      }
                    });
                   builder.setNegativeButton(R.string.cancel_new, new DialogInterface.OnClickListener()
                   {
                      @Override
                      public void onClick(DialogInterface dialog, int which)
                      {

                      }
                  });
                   drawerLayout.closeDrawers();
                   builder.create().show();


                   break;

                case "emergency-contacts":

                    startActivity(new Intent(NewMainActivity.this, EmergencyContatcsActivity.class));

                    break;

                case "child-list":

                    startActivity(new Intent(NewMainActivity.this, ChildListActivity.class));

                    break;

                case "favourite-driver":

                    startActivity(new Intent(NewMainActivity.this, FavouriteDriverActivity.class));

                    break;

                case "language":

                    drawerLayout.closeDrawers();
                    AlertDialog.Builder builder1;

                    try
                    {
                        builder1 = new AlertDialog.Builder(NewMainActivity.this);
                        builder1.setTitle(R.string.select_language);
                        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                                NewMainActivity.this,
                                android.R.layout.select_dialog_singlechoice);


                        // Languages are listed in config order, which restartAfterLanguageChange
                        // relies on to map the tapped row back to a locale.
                        for (int i = 0; i < sessionManager.getAppConfig().getData().getLanguages().size(); i++) {

                            String languageName = "" + sessionManager.getAppConfig().getData().getLanguages().get(i).getName();
                            arrayAdapter.add(languageName);
                        }

                        builder1.setNegativeButton(NewMainActivity.this.getResources().getString(R.string.cancel),
                                (dialog, id) -> dismissDialogOnly(dialog, id));

                        builder1.setAdapter(arrayAdapter, (dialog, id) -> restartAfterLanguageChange(dialog, id));
                        builder1.show();

                    } catch (Exception e) {
                        Snackbar.make(drawerLayout, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }

                    break;

            }


    }


    /**
     * Clears markers and every timer so nothing polls in the background, marks the home screen
     * closed, unregisters from EventBus to pair with the register in onResume, and stops ATS
     * listening. onResume starts polling and listening again.
     */
    @Override
    public void onPause()
    {

        try {

            mGoogleMap.clear();


            mDriver.clear();

            mHandler.removeCallbacks(mRunnable);
            mHandelerDrivers.removeCallbacks(mRunnableDrivers);
            mHandlerNew.removeCallbacks(mRunnableNew);


        } catch (Exception e ) { }



        Constants.IS_MAINACTIVTY_OPEN = false;
        super.onPause();
        EventBus.getDefault().unregister(this);

        try {
            ATS.stopListening(
                    new SocketCallback() {
                        @Override public void onFailed(String err)
                        {
                            ErrorLogger2.logValue("" , err , "Stop Listening");
                        }
                        public void onSuccess(String success) {
                            ErrorLogger2.logValue("" , success , "Stop Listening");
                        }
                    }
            );
        } catch (Exception e) {
            Log.e("Exception" , ""+e);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNotification mEventNotification)
    {
        try {


            // Type "2" notifications add one to the badge: "4" becomes "5", empty becomes "1". A
            // non-numeric badge throws and is only logged.
            if (mEventNotification.type.equalsIgnoreCase("2"))
            {

                if (!badge_chat_tv.getText().toString().isEmpty()) {
                    badge_chat_tv.setVisibility(View.VISIBLE);
                    int count = Integer.valueOf("" + badge_chat_tv.getText().toString()) + 1;
                    badge_chat_tv.setText("" + count);

                } else {
                    badge_chat_tv.setVisibility(View.VISIBLE);
                    badge_chat_tv.setText("" + 1);
                }
            }
        }catch(Exception e){
            Log.d("mainactivity",""+ e);

        }

    }

    /**
     * Receives the geocode result on the main thread. A non-empty result sets the address, except
     * when showAddress asks to skip one or the text contains "Unnamed", which asks the server
     * instead; services are refreshed either way. An empty result asks the server, shows raw
     * coordinates, hides progress and refreshes services with an empty address.
     */
    public void onPostExecute(String response)
    {
        try
        {
            if(!response.equals(""))
            {
                if(showAddress==1)
                {
                    showAddress=0;
                }
                else {
                    if(response.contains("Unnamed"))
                    {
                        try {
                            apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress/" + targetLocation
                                    .getLatitude() + "," + targetLocation.getLongitude());
                        } catch (Exception e){

                            DrarovelLog.logE("NewMainActivity", "Exception caught while calling API "+e.getMessage());

                        }

                    } else
                    {

                        setAddressTet(response);

                    }
                }

                if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare()) {
                    try {
                        callViewCarsApi(response, SELECTED_CITY);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    try {
                        callViewCarsApi(response, SELECTED_CITY);
                    }catch (Exception e){e.printStackTrace();}
                }


            }
            else {

                try {
                    apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress/" + targetLocation
                            .getLatitude() + "," + targetLocation.getLongitude());
                }catch (Exception e){
                    DrarovelLog.logE("NewMainActivity","Exception caught while calling API "+e.getMessage());
                }
                // Example: latitude 12.5 and longitude 77.25 show "12.5,77.25" until the server
                // address arrives.
                setAddressTet(targetLocation.getLatitude() + "," + targetLocation.getLongitude());
                progressBar.setVisibility(View.GONE);

                if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare()) {
                    try {
                        callViewCarsApi(response, SELECTED_CITY);
                    }catch (Exception e){e.printStackTrace();}
                } else {
                    try {
                        callViewCarsApi(response, SELECTED_CITY);
                    }catch (Exception e){e.printStackTrace();}
                }



            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onRentalPackageSelected(ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean packageSelected, int position)
    {
        changeDatainPackagePager(packageSelected , position);
    }

    /**
     * Starts again what onPause stopped: view refresh, driver polling in mode 1 (removed first, so
     * two loops never run), EventBus registration and ATS listening. It also refreshes the stops
     * label.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        doubleBackToExitPressedOnce = false;
        Constants.IS_MAINACTIVTY_OPEN = true;
        setUpView();
        mHandelerDrivers.removeCallbacks(mRunnableDrivers);

        if(sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 1)
        {
            startDriverFetchingInterval();
        }


        EventBus.getDefault().register(this);


            if(NewMainActivity.array1!=null) {
                // The label counts the entries after the first: 3 entries show "2 stops".
                if (NewMainActivity.array1.length() > 1) {
                    showStopsAccordingToService();
                    tvStops.setText("" + (NewMainActivity.array1.length() - 1) + " stops");
                } else {
                    showStopsAccordingToService();
                    tvStops.setText(R.string.add_stops);
                }
            } else {
                showStopsAccordingToService();
                tvStops.setText(R.string.add_stops);
            }

            if (mGoogleMap != null) {

                if (!SELECTED_SERVICE_ID.equals("") && !SELECTED_VEHICLE_ID.equals("")) {
                    try {
                        listenTag(mGoogleMap.getCameraPosition().target.latitude , mGoogleMap.getCameraPosition().target.longitude , modelViewServcesAndCars.getData().getResponse_data().getId()+"@@"+SELECTED_SERVICE_ID+"@@"+SELECTED_VEHICLE_ID+"@@1@@1@@2");
                    } catch (Exception e) {}
                }

            }
    }

    /**
     * position is a vehicle id despite its name. Sets area and vehicle, shows the package at
     * selectedIndex, empties the marker bank and clears the map once per clearServiceMarker reset.
     * In ATS mode listening stops and, once stopped, starts again with the new ids.
     */
    public void onServiceSelected(int position, int pos_two, ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean service, int selectedIndex)
    {
        SELECTED_AREA_ID = String.valueOf(modelViewServcesAndCars.getData().getResponse_data().getId());

        mSelectedService = service;

       SELECTED_VEHICLE_ID = String.valueOf(position);

        if (mSelectedService.getPackages().size() > 0) {
            // selectedIndex must lie within the package list whenever it has packages, or this
            // throws to the caller.
            packageNameTxt.setText(""+mSelectedService.getPackages().get(selectedIndex).getName());
        }

        MapUtils.marker = null;
            MapUtils.Markerbank.clearMarkerBank();

        if (clearServiceMarker == 0)
        {
            clearServiceMarker = 1;
            mGoogleMap.clear();
        }


        try {

            if(sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 2) {

                ATS.stopListening(new SocketCallback()
                    {
                            @Override public void onFailed(String err) {
                                ErrorLogger2.logValue("", err, "Socket Failed");
                            }

                        public void onSuccess(String success)
                        {
                            if (!getSelectedServiceId(NewMainActivity.this).equals("") && !getSelectedVehicleId(NewMainActivity.this).equals(""))
                            {

                                try
                                {
                                    dispatchListenTag(NewMainActivity.this , getGoogleMap(NewMainActivity.this).getCameraPosition().target.latitude,
                                            getGoogleMap(NewMainActivity.this).getCameraPosition().target.longitude,
                                            modelViewServcesAndCars.getData().getResponse_data().getId() + "@@" + getSelectedServiceId(NewMainActivity.this) + "@@" + getSelectedVehicleId(NewMainActivity.this) + "@@1@@1@@2");

                                } catch(Exception e) {}

                            } else {
                                Log.e("Id's are missing", "");
                            }
                        }
                    });
            }

        } catch (Exception e){}

    }

    /**
     * Sets the ride buttons for a service. Services other than 4 and 5 follow both flags and store
     * the surcharge. Outstation shows the button row when its ride now is enabled, and otherwise
     * relabels ride now as "continue" and hides ride later. Service 5 shows ride now only.
     * Example: serviceId 2 with flags 0 and 1 hides ride now and shows ride later.
     */
    public void setButtonsAccrodingToService(int serviceId, int rideNowEnabled, int rideLaterEnabled, String surcharge_value) {
        if (serviceId != 4 && serviceId != 5) {
            this.surcharge_value = surcharge_value;
            rideLater.setVisibility(rideLaterEnabled == 1 ? View.VISIBLE : View.GONE);
            rideNow.setVisibility(rideNowEnabled != 1 ? View.GONE : View.VISIBLE);
            if (sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
                rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
                return;
            }
            rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
            return;
        }
        if (serviceId == 4) {
            if (sessionManager.getAppConfig().getData().getRide_config().isOutstation_ride_now_enabled()) {
                llBottomBttons.setVisibility(View.VISIBLE);
                return;
            }
            rideNow.setText(getResources().getString(R.string.continuee));
            rideLater.setVisibility(View.GONE);
            this.surcharge_value = surcharge_value;
            return;
        }
        if (sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
            rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
        } else {
            rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
        }
        this.surcharge_value = surcharge_value;
        rideLater.setVisibility(View.GONE);
    }

    public void setDataForPoolSeat(){
        // One row per configured pool seat option; a tap calls onClickSeat with the row index.
        for(int counter=0; counter<sessionManager.getAppConfig().getData().getGeneral_config().getNo_of_pool_seats().size();counter++){
            placeholderBottomSheet.addView(new HolderbottomSheet(this, sessionManager.getAppConfig().getData().getGeneral_config().getNo_of_pool_seats().get(counter).getName(),this));
        }
    }

    /**
     * Surcharge confirmation. Book continues with "ride_now" or "ride_later" through
     * onTransferDialogClick, and cancel or a tap outside only closes it.
     */
    public void showSurchargeDialog(String data, final String serviceBookingObject) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = dialog.getWindow();
        dialog.setCancelable(true);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_surge_charge);
        TextView txt_surchrge = (TextView) dialog.findViewById(R.id.txt_surchrge);
        txt_surchrge.setText(data);
        dialog.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });
        dialog.findViewById(R.id.ll_book).setOnClickListener(v -> onTransferDialogClick(serviceBookingObject, dialog, v));
        dialog.show();
    }

    /**
     * Shows the surcharge text for 5 seconds when surcharge is enabled. A new call cancels the
     * running timer, so the 5 seconds start again; an empty text hides the notice.
     */
    public void show_surcharge_view(String surcharge_txt_str) {
        if (sessionManager.getAppConfig().getData().getGeneral_config().isSur_charge()) {
            if (!surcharge_txt_str.equals("")) {
                surcharge_layout.setVisibility(View.GONE);
                surcharge_layout.setVisibility(View.VISIBLE);
                surcharge_txt.setText(surcharge_txt_str);
                countDownTimer1.cancel();
                countDownTimer1 = new CountDownTimer(5000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        surcharge_layout.setVisibility(View.GONE);

                    }
                }.start();

            } else {
                surcharge_layout.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void onServiceSelectedForRental(NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean packageBean) {
        // A rental package tap sets both package ids to the tapped package's id.
        SELECTED_RENTAL_PACKAGE = packageBean.getId();
        SELECTED_TRANSFER_PACKAGE = packageBean.getId();
    }
    private void showPackageSelectorDialog() {
    }

    private static void dismissBookRideLaterDialog(DialogInterface d) {
    }

    private static void dismissDateSetDialog(DialogInterface d) {
    }

    @Override
    public void onTransferPackageSelected(ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean packagesBean, int temp) {
        changeDatainPackagePager(packagesBean, temp);
    }

    /**
     * Formats the time as zero-padded HH:mm (9 and 5 give "09:05"), rebuilds jsArray and continues
     * by service. A normal ride with a drop checks the area first when ride-later config requires
     * a drop, with rideType 1 so the check ends in a "2" checkout; otherwise it checks out at
     * once. Rental needs a drop when configured, outstation checks the area, and other services
     * check out.
     */
    @Override
    public void onTimeSet(TimePickerDialog radialPickerLayout, int hour, int minutes, int seconds) {
        LATERTIME = (hour < 10 ? "0" + hour : "" + hour) +
                ":" + (minutes < 10 ? "0" + minutes : "" + minutes);
        try {
            jsArray = new JSONArray();
            if (DROP_LOCATION != null) {
                getJsonObject();
            }
            if (SELECTED_SERVICE_ID.equals("1")) {
                if (DROP_LOCATION != null) {
                    if (sessionManager.getAppConfig().getData().getRide_config().getNormal().getDrop_location().isRide_later()) {
                        rideType = 1;
                        checkDropLoactionArea();
                    } else {
                        callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");
                    }
                } else {
                    callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");
                }
            } else if (SELECTED_SERVICE_ID.equals("2")) {
                if (sessionManager.getAppConfig().getData().getRide_config().getRental().getDrop_location().isRide_later()) {
                    if (DROP_LOCATION == null) {
                        Toast.makeText(NewMainActivity.this, "" + getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");

                        } catch (Exception e) {
                            DrarovelLog.logE("NewMainActivity", "Exception caught while calling API " + e.getMessage());
                        }
                    }
                } else {
                    try {
                        callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");
                    } catch (Exception e) {
                        DrarovelLog.logE("NewMainActivity", "Exception caught while calling API " + e.getMessage());
                    }
                }
            } else if (SELECTED_SERVICE_ID.equals("4")) {
                checkDropLoactionArea();
            } else {
                try {
                    callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");
                } catch (Exception e) {
                    DrarovelLog.logE("NewMainActivity", "Exception caught while calling API " + e.getMessage());
                }
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
        }

    }

    /**
     * EventBus string events carry notification JSON. ACCEPT_BOOKING ends the wait and opens
     * tracking once; other types and parse failures are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String string) {
        try {
            NotificationClassForTaxi notificationClass = SingletonGson.getInstance().fromJson("" + string, NotificationClassForTaxi.class);
            if (notificationClass.getNotification_type().equals("ACCEPT_BOOKING")) {
                hideLoadigView();
                mHandler.removeCallbacks(mRunnable);
                if (openTrackScreen == 0) {
                    openTrackScreen = 1;
                    checkRadiusApiFirst = 0;
                    startActivity(new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID", "" + notificationClass.getSegment_data().getBooking_id()));
                }

            }
        } catch (Exception e) {

        }
    }

    @Layout(R.layout.holder_services)
    public class HolderServicesCtegory {
        @com.sam.placer.annotations.View(R.id.service_name)
        TextView service_name;
        @com.sam.placer.annotations.View(R.id.cardViewService)
        LinearLayout cardViewService;
        ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean serviceTypesBean;
        PlaceHolderView placeHolderView;
        @Position
        int mPosition;
        ModelViewServcesAndCarsCategory modelViewServcesAndCars;

        public HolderServicesCtegory(PlaceHolderView placeHolderView, ModelViewServcesAndCarsCategory modelViewServcesAndCars, ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean mArrayServiceTypes) {
            this.modelViewServcesAndCars = modelViewServcesAndCars;
            this.serviceTypesBean = mArrayServiceTypes;
            this.placeHolderView = placeHolderView;

        }

        @Click(R.id.service_name)
        private void performClick() {
            placeHolderView.refresh();
            getSessionManager(NewMainActivity.this).setServiceType(mPosition);
            NEW_SERVICE_ID = mPosition;
            getSessionManager(NewMainActivity.this).setServiceMainId(NEW_SERVICE_ID);
            try {
                invokeSetDataForHolderCars(NewMainActivity.this);
            } catch (Exception e) {

            }
        }

        @Resolve
        private void setData() {
            if (getSessionManager(NewMainActivity.this).getServiceType() == mPosition) {
                cardViewService.setBackground(getResources().getDrawable(R.drawable.service_fill_view));
                service_name.setTextColor(getResources().getColor(R.color.white));
            } else {
                cardViewService.setBackground(getResources().getDrawable(R.drawable.border_service_layout));
                service_name.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            service_name.setText(serviceTypesBean.getServiceName());

        }
    }

    /**
     * One page per category. Categories with packages get a PackageFragmentsCategory and the
     * others a CarsFragmentCategory; both report taps to onCarClick.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        List<ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean> arr_category;

        public PagerAdapter(FragmentManager fm, List<ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean> arr_category) {
            super(fm);
            this.arr_category = arr_category;
        }

        @Override
        public int getCount() {
            return arr_category.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Also writes SELECTED_POSITION, since the adapter builds pages only as they are
            // needed.
            SELECTED_POSITION = position;
            Fragment fragment = null;

            if (arr_category.get(position).getPackages().size() > 0) {
                packageFragments = new PackageFragmentsCategory(NEW_SERVICE_ID,
                        arr_category.get(position).getPackages(), position, NewMainActivity.this::onCarClick);
                fragment = packageFragments;
                fragments.add(fragment);
            } else {
                carsFragment = new CarsFragmentCategory(arr_category.get(position).getVehicle(), NewMainActivity.this::onCarClick);
                fragment = carsFragment;
                fragments.add(fragment);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are padded with two spaces on each side.
            return "  " + arr_category.get(position).getName() + "  ";
        }
    }

}
