/*
 * Drives the taxi home screen. A Google map's resting camera point becomes the pickup, drop or
 * stop, the cars endpoint supplies one tab per service type, and buttons book a ride now or later.
 * Camera idle reverse geocodes on a single background thread, and the result feeds onPostExecute
 * and then the cars request. Server requests go through ApiManagerNew, and answers arrive in
 * onAPIRunningState, onFetchComplete or onFetchResultZero under the same type string. Booking
 * state sits in shared fields such as SELECTED_SERVICE_ID, PICK_LOCATION, jsArray and the reused
 * data map. onCreate binds views and creates handlers before onMapReady installs camera listeners
 * and onResume starts driver polling.
 */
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
import java.util.Collections;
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
import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.LayoutInflater;
import com.drarovel.all_in_one.delivery.AddStopsDelivery;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew.APIFETCHER;
import com.drarovel.all_in_one.taxi.HolderbottomSheet.OnSeatClickListner;
import com.drarovel.all_in_one.taxi.activities.categoryWiseView.rentalService.HolderRentalPackages.HolderCarsListenersForRental;
import com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.tasks.OnSuccessListener;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.json.JSONObject;
import com.onesignal.OneSignal;
import unnamed.CountryCounter;
import unnamed.ErrorLogger2;
import com.ixromex.ats_sdk.LocationEventListener;
import com.ixromex.ats_sdk.ATS;
import com.google.android.gms.maps.CameraUpdateFactory;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import unnamed.TextSetter;
import androidx.core.app.ActivityCompat;
import com.google.android.material.snackbar.Snackbar;
import android.graphics.Color;
import com.bumptech.glide.Glide;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import com.drarovel.all_in_one.multiService.utils.MapUtilsMulti;
import java.util.Calendar;
import android.location.Address;
import android.location.Geocoder;
import java.io.IOException;
import java.util.Locale;
import org.json.JSONException;
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;
import android.os.Bundle;
import android.text.TextUtils;
import butterknife.ButterKnife;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.taxi.Holder_Navigation;
import com.google.android.gms.location.LocationServices;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.wdullaer.materialdatetimepicker.time.Timepoint;
import com.drarovel.all_in_one.multiService.model.ModelGoogleApiStatus;
import com.drarovel.all_in_one.multiService.model.ModelResultCheck;
import com.drarovel.all_in_one.multiService.model.ModelReverseGeocode;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.taxi.activities.outstationsScreen.CheckOutOutStation;
import com.drarovel.all_in_one.taxi.holders.ResultCheckHomeServices;
import com.drarovel.all_in_one.taxi.models.ModelActiveRide;
import com.drarovel.all_in_one.taxi.models.ModelAddAddress;
import com.drarovel.all_in_one.taxi.models.ModelAutoCancel;
import com.drarovel.all_in_one.taxi.models.ModelDrivers;
import androidx.core.app.ActivityOptionsCompat;
import android.net.Uri;
import com.drarovel.all_in_one.multiService.events.EventNotification;
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ReferAndEarnActivity;
import com.drarovel.all_in_one.taxi.ChildListActivity;
import org.greenrobot.eventbus.ThreadMode;
import com.ixromex.ats_sdk.SocketCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.fragment.app.FragmentManager;
import com.drarovel.all_in_one.taxi.utils.NotificationClassForTaxi;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class MainActivity extends com.drarovel.all_in_one.multiService.baseClass.BaseActivity
        implements OnMapReadyCallback, ApiManagerNew.APIFETCHER, CarSelectionInterface,
        HolderRentalPackages.HolderCarsListenersForRental, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener,
        View.OnClickListener, HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItem.PackageTransferSelected,
        HolderRentalPackageItem.PackageRentalSelected {

    /**
     * Static stop list returned by the add-stops screen and shared by every instance. onCreate
     * resets it to an empty array, openAddStops creates it when null, and a checkout response sets
     * it to null. Entries past the first are extra stops, so a length of 3 is shown as "2 stops".
     */
    public static JSONArray array1;
    /**
     * Static count raised by one for each place-picker result that arrives while SELECTED_LAYOUT
     * is 3.
     */
    public static int addressEntryCount;
    /**
     * Logo image; onCreate sets it to GONE after reading the show-logo flag.
     */
    @BindView(R.id.mainLayout)
    ImageView main_layout;

    /**
     * Hidden when a cars-and-services response carries no home_screen block.
     */
    @BindView(R.id.main_placeholder)
    PlaceHolderView main_placeholder;

    /**
     * Drawer list; onCreate adds one Holder_Navigation row per configured navigation_drawer entry
     * and passes each row its index.
     */
    @BindView(R.id.main_view)
    PlaceHolderView nav_placeholder;

    @BindView(R.id.backBtn)
    LinearLayout backBtn;

    @BindView(R.id.gpsBtn)
    CardView gpsBtn;

    @BindView(R.id.menuBtn)
    LinearLayout menuBtn;

    /**
     * Rental package chips, rebuilt by setPackagesForRentalAndTransfer; the tab listener shows
     * either this list or transferPackages for tabs 1 to 3.
     */
    @BindView(R.id.rentalPackages)
    PlaceHolderView rentalPackages;

    /**
     * Transfer package chips for a service type whose id is 3; setdataForHolderCars gives them a
     * horizontal layout manager.
     */
    @BindView(R.id.transferPackages)
    PlaceHolderView transferPackages;

    /**
     * Pickup address text; its content is sent as pick_up_location at checkout and passed to the
     * add-stops and outstation screens.
     */
    @BindView(R.id.pickAddressTxt)
    TextView pickAddressTxt;

    @BindView(R.id.car_layout)
    LinearLayout carLayout;

    @BindView(R.id.pickLayout)
    LinearLayout pickLayout;

    /**
     * Favourite-save panel, moved with MapUtils.slideToTop(-800) in onCreate and put back in place
     * by showFavouiteLayout(true).
     */
    @BindView(R.id.favouriteLayout)
    LinearLayout favouriteLayout;

    /**
     * Row holding the ride-now and ride-later buttons; shown when the cars response succeeds and
     * hidden on a zero result.
     */
    @BindView(R.id.llBottomBttons)
    LinearLayout llBottomBttons;

    @BindView(R.id.dropLayout)
    LinearLayout dropLayout;
    @BindView(R.id.dropAddressTxt)
    TextView dropAddressTxt;
    @BindView(R.id.gps_img)
    ImageView gpsImg;
    @BindView(R.id.position_progress)
    ProgressBar positionProgress;

    @BindView(R.id.dropFavImage)
    ImageView dropFavImage;

    @BindView(R.id.pickFavImage)
    ImageView pickFavImage;
    @BindView(R.id.address_name)
    EditText addressName;
    @BindView(R.id.cancelFav)
    Button cancelFav;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.home)
    RadioButton home;
    @BindView(R.id.work)
    RadioButton work;
    @BindView(R.id.others)
    RadioButton others;
    @BindView(R.id.radio)
    RadioGroup radio;

    /**
     * Centre pin over the map; setPickerView tints it green for pickup and red for drop, and it is
     * hidden while a booking request is in flight.
     */
    @BindView(R.id.pinColor)
    ImageView pinColor;
    @BindView(R.id.alpha_center)
    ImageView alphaCenter;
    @BindView(R.id.dropoff)
    TextView dropoff;
    @BindView(R.id.rideLater)
    LinearLayout rideLater;

    @BindView(R.id.pickupfrom)
    TextView pickupfrom;
    @BindView(R.id.rideNowClock)
    RelativeLayout rideLaterClock;

    /**
     * Book-now button. Its label is the config text, the default string, or the continue string
     * for outstation, and rideNowMethod reads the label to choose the outstation booking type.
     */
    @BindView(R.id.ride_now)
    Button rideNow;

    URL url;

    @BindView(R.id.packageNameTxt)
    TextView packageNameTxt;

    /**
     * Full-screen searching overlay shown by showLoadingView and hidden by hideLoadigView.
     */
    @BindView(R.id.loadingLayout)
    FrameLayout loadingLayout;


    /**
     * Pulse animation started with the searching overlay and stopped when the overlay hides.
     */
    @BindView(R.id.pulsator)
    PulsatorLayout pulsator;

    /**
     * Cancel control on the searching overlay; its click posts AUTO_CANCEL for booking_id.
     */
    @BindView(R.id.cancel)
    CardView cancel;

    /**
     * No-service panel; checkServiceAvailableOrNot shows it exactly when it hides bottomLayout,
     * and hides it when bottomLayout shows.
     */
    @BindView(R.id.llServiceAvailable)
    LinearLayout llServiceAvailable;

    @BindView(R.id.outstation_layout)
    LinearLayout outstation_layout;


    @BindView(R.id.packageLayout)
    LinearLayout packageLayout;

    @BindView(R.id.packageSelectorLayout)
    LinearLayout packageSelectorLayout;

    @BindView(R.id.pager_header)
    TabLayout pager_header;

    /**
     * Bottom-sheet list with one HolderbottomSheet row per configured pool seat option; a tap
     * comes back through onClickSeat.
     */
    @BindView(R.id.placeholder_bottom_sheet)
    PlaceHolderView placeholderBottomSheet;

    /**
     * Surcharge banner shown for five seconds by show_surcharge_view.
     */
    @BindView(R.id.surcharge_layout)
    LinearLayout surcharge_layout;


    SupportMapFragment mapFragment;
    @BindView(R.id.bottom_layout)
    CardView bottomLayout;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;

    /**
     * Most recently created or selected pages; PagerAdapter.getItem and the tab listener reassign
     * them.
     */
    PackageFragments packageFragments;
    CarsFragment carsFragment;

    /**
     * Pages indexed by tab position. Each new PagerAdapter replaces this list with null slots
     * sized to the service count, and getItem fills a slot when it creates that page. A slot
     * holding a CarsFragment makes the PackageFragments casts in this class throw, and their
     * callers fall into catch branches.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Pickup point; set from the camera target while SELECTED_LAYOUT is 1 or from a picked place.
     * Checkout sends empty coordinates when it is null.
     */
    private LatLng PICK_LOCATION;
    /**
     * Drop point; null until a drop is chosen, and many booking flows stop with a
     * please-enter-drop message while it is null.
     */
    private LatLng DROP_LOCATION;
    /**
     * Last known device fix; setupMapLocation returns before geocoding until it is set.
     */
    private LatLng CURRENT_LOCATION;
    /**
     * Point to save as a favourite; while the favourite panel is open, camera idle writes here
     * instead of to pickup or drop.
     */
    private LatLng FAV_LOCATION;
    /**
     * Which point the camera edits: 1 is pickup, 2 is drop, 3 is the stop at index poistion. After
     * a stop is set it becomes 5, which matches no branch in setAddressTet or setLocationAndIcon,
     * so later camera moves change neither point.
     */
    private int SELECTED_LAYOUT = 1;
    /**
     * City given for the drop; logged when the outstation drop check passes.
     */
    private String SELECTED_CITY_DROP = "";
    private String SELECTED_CITY = "";
    /**
     * Service type id as a string, empty until onCarLoaded or onCarClick. The branches read "1"
     * with the normal config, "2" as rental, "3" as transfer, "4" as outstation, and "5" as the
     * service that opens the seat sheet.
     */
    private String SELECTED_SERVICE_ID = "";
    /**
     * Vehicle type id sent with driver and checkout requests; empty until a car is loaded or
     * clicked.
     */
    private String SELECTED_VEHICLE_ID = "";
    private String PACKAGE_ID = "";
    /**
     * Area id from the cars response, sent as area or area_id in most requests.
     */
    private String SELECTED_AREA_ID = "";
    /**
     * Later-booking date in yyyy/MM/dd form, set by onDateSet.
     */
    private String LATERDATE = "";
    /**
     * Later-booking time in HH:mm form, set by onTimeSet.
     */
    private String LATERTIME = "";
    /**
     * Request codes; startPlacePickerActivity and onActivityResult use the same values 111 and 222
     * as literals.
     */
    private final int PLACE_PICKER_ACTIVITY = 111;
    private final int CONFIRM_RIDE_ACTIVITY = 222;
    /**
     * True while the favourite panel is open; camera and address updates then go to FAV_LOCATION
     * and favAddress, and the ride panels are not moved.
     */
    private boolean IS_FAV_SHOW = false;
    private boolean IS_INITIAL_LOADING_SHOW = true;
    /**
     * Sends every server request; answers come back to this activity's APIFETCHER methods under
     * the type string passed first.
     */
    private ApiManagerNew apiManagerNew;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Shared request map. Builders clear and refill it; callCheckOutAPI fills it and
     * callRideNowApi then adds segment_id and posts it, so nothing may clear it between those two
     * steps.
     */
    private HashMap<String, String> data = new HashMap<>();
    @BindView(R.id.dotted_line)
    TextView dottedLine;

    @BindView(R.id.llStops)
    LinearLayout llStops;
    /**
     * Set to this instance in onCreate; the checkout response toast uses it as its context.
     */
    public static Activity activity;
    /**
     * Package id sent as service_package_id for service 2; defaults to the first package of the
     * rental service type.
     */
    public static int SELECTED_RENTAL_PACKAGE;
    /**
     * Package id sent as service_package_id for service 3; defaults to the first transfer package.
     */
    public static int SELECTED_TRANSFER_PACKAGE;
    private final String TAG = "MainActivity";
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.container_parent)
    RelativeLayout container_parent;
   @BindView(R.id.show_surcharge)
    TextView surcharge_txt;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    /**
     * Static tab index used to pick the service type and page. PagerAdapter.getItem also writes it
     * for each page it builds, so right after page creation it holds that page's position.
     */
    public static int SELECTED_POSITION;
    @BindView(R.id.container)
    ViewPager container;
    @BindView(R.id.progress_bar)
    CardView progressBar;
    Handler handler;
    Runnable runnable;
    /**
     * Id of the booking shown on the searching overlay; set from the checkout result and sent by
     * the overlay's cancel.
     */
    String booking_id;
    private SessionManager sessionManager;
    LoadingDialog progressDialog;
    Location userLocation;
    /**
     * Static copy of the latest cars-and-services response, read by the tabs, package lists and
     * page listener.
     */
    public static ModelViewServcesAndCars mModelViewServcesAndCars;
    /**
     * Instance copy of the same response, read for the area id in onServiceSelected and in
     * live-location tags.
     */
    ModelViewServcesAndCars modelViewServcesAndCars;
    /**
     * Service type of the current tab; showPackageSelectorDialog lists its packages.
     */
    private ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean mSelectedService;
    @BindView(R.id.tvName)
    @Nullable
    TextView tvName;
    @BindView(R.id.tvPhoneNumber)
    @Nullable
    TextView tvPhoneNumber;
    @BindView(R.id.initial_loading_text)
    @Nullable
    TextView initialLoadingText;
    @BindView(R.id.ivProfilePic)
    @Nullable
    CircleImageView ivProfilePic;
    @BindView(R.id.initial_plusator)
    @Nullable
    CircleImageView initialPlusator;
    /**
     * Both names are bound to the same view: onCreate sets loading text on it and showLoadingView
     * replaces that with the ride id.
     */
    @BindView(R.id.tv_progress_text)
    @Nullable
    TextView loadingRideTypeText, tvProgressText;
    @BindView(R.id.tv_service_name)
    @Nullable
    TextView tvServiceNameText;
    @BindView(R.id.tvStops)
    TextView tvStops;

    /**
     * Stop counter raised for each stop picked in stop mode and stored as text in stops at index
     * poistion.
     */
    int counter;
    /**
     * Static map icon name of the chosen vehicle; when empty, settleupMarkers passes an empty icon
     * to setNormalmarker.
     */
    static String map_icon = "";
    /**
     * Timer that hides the surcharge banner; cancelled before a new one starts.
     */
    CountDownTimer countDownTimer1;
    @BindView(R.id.layout_sliing_button)
    CardView layout_sliing_button;
    @BindView(R.id.btnSwitchDrkMode)
    SwitchCompat btnSwitchDrkMode;
    /**
     * Live driver markers keyed by the id from the location listener; onPause clears it together
     * with the map.
     */
    private HashMap<String, Marker> mDriver = new HashMap<>();
    /**
     * mHandler runs the request-timeout runnable mRunnable and mHandlerNew runs the status check
     * mRunnableNew; onCreate creates them on the main thread.
     */
    Handler mHandler, mHandlerNew, mHandlerRadius;
    Runnable mRunnable, mRunnableDrivers, mRunnableRadius, mRunnableNew;
    /**
     * clearServiceMarker lets onServiceSelected clear the map once per service change; showAddress
     * set to 1 makes the next geocode result skip the address text once; checkRadiusApiFirst is
     * reset when tracking opens.
     */
    int checkRadiusApiFirst = 0, clearServiceMarker=0,showAddress=0;
    @BindView(R.id.badge_chat_tv)
    TextView badge_chat_tv;


    int i=0;
    /**
     * Static stop list view found in initializeClickListeners and refreshed when a stop location
     * is set.
     */
    public static PlaceHolderView add_location;
    /**
     * Set by the first back press when the app runs a single segment; the second press then closes
     * the drawer or finishes, and onResume resets it.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Static guard: 0 until a tracking screen is opened, then 1 for the rest of the process, so
     * acceptance seen by any path opens tracking at most once.
     */
    static int openTrackScreen;
    /**
     * Static guard so the terms screen opens at most once per process from a drivers response.
     */
    public static int openScreenTerms;
    /**
     * Outstation booking type sent to CheckOutOutStation: "1" for now and "2" for later.
     */
    String outstation_booking_type;
    /**
     * dynamic_time is the ride-later offset in seconds added to the current time;
     * total_drop_points is reset to 0 on each drop-check or checkout running-state change.
     */
    int dynamic_time, total_drop_points;
    LatLng lng= new LatLng(0.0,0.0);
    /**
     * address, stops, arrayList, latLngs and select_add are read and written at index poistion for
     * the stop being edited.
     */
    ArrayList<String> address= new ArrayList<>();
    ArrayList<String> stops= new ArrayList<>();
    List<String> arrayList;
    int position_click=0;
    /**
     * Surcharge text of the chosen vehicle; when surcharge is on in config and this is not empty,
     * booking first shows the surcharge dialog.
     */
    String surcharge_value = "";
    ObjectAnimator objAnim = null;
    /**
     * Riders sent as number_of_rider; onClickSeat sets it to the seat index plus one.
     */
    int noOfRiders;
    @BindView(R.id.profileMenuBtn)
    LinearLayout profileMenuBtn;
    /**
     * Runs the 4-second driver poll; created during construction on the main thread.
     */
    Handler mHandelerDrivers = new Handler();
    @BindView(R.id.rl_outstation)
    RelativeLayout outstation;
    /**
     * Camera target at the last idle; the geocoder fallbacks build their server lookup path from
     * it.
     */
    Location targetLocation;
    List<LatLng> latLngs;
    /**
     * Drop points sent as drop_location, each a JSON object with stop, drop_latitude,
     * drop_longitude, drop_location and status.
     */
    JSONArray jsArray;
    private ModelConfirm modelConfirm;
    Holder_Navigation_Drawer holder_navigation_drawer;
    /**
     * Favourite category sent as category: "1" home, "2" work, "3" others, which also needs a
     * name.
     */
    String favorite_address="1";
    private GoogleMap mGoogleMap;
    Boolean makeJson = true;
    int carApi = 0;
    int SELECTED_SERVICE_POSITION = 0;
    int SELECTED_PACKAGE_POSITION = 0;
    /**
     * Booking type chosen before the drop check: 0 for now, 1 for later; the CHECK_DROP_AREA
     * answer turns 1 into booking type "2".
     */
    int rideType=0;
    private HolderRentalPackages holderRentalPackages;
    /**
     * Root view of the map fragment, searched for the my-location button once permission is
     * granted.
     */
    View locationButtonView;
    /**
     * Index of the stop being edited in the stop lists.
     */
    int poistion= 0;
    @BindView(R.id.fav_address)
    TextView favAddress;

    /**
     * Same value as MY_PERMISSIONS_REQUEST.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 858;

    /**
     * 0 until the first services response applies the default vehicle and buttons through
     * onCarLoaded; later responses keep the user's choice.
     */
    int onCarLoaded = 0;
    int onServiceSelected = 0;
    int selectTabPosition = 0;
    /**
     * The services spinner shows only for the first cars request.
     */
    int onCallViewServices =0;
    /**
     * Seat-selection bottom sheet; expanded for service 5 and collapsed once a seat is picked.
     */
    BottomSheetBehavior sheetBehavior;
    @BindView(R.id.ride_now_btn)
    CardView rideNowBtn;
    ArrayList<Boolean> select_add;

    /**
     * The geocode spinner is shown only on the first camera idle that reaches geocoding.
     */
    int onCallreverseGeoCode = 0;
    /**
     * Kept so setdataForHolderCars can remove the old listener before adding a new one, leaving
     * one listener after repeated responses.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Request code for AddStopsDelivery; onActivityResult checks the literal 199.
     */
    private static final int REQUEST_ADD_STOPS = 199;
    private static final int MY_PERMISSIONS_REQUEST = 858;


    /**
     * Requests drivers near the pickup (distance 5) for the selected area, service and vehicle
     * under DRIVERS; the DRIVERS case of onFetchComplete draws them. Nothing is sent offline, and
     * a null PICK_LOCATION throws inside the try and is logged.
     */
    private void callDriversAPI() {
        if (Config.isConnectingToInternet(this)) {
            try {
                data.clear();
                data.put("area", "" + SELECTED_AREA_ID);
                data.put("service_type", "" + SELECTED_SERVICE_ID);
                // Service 5 sends an empty vehicle_type instead of the selected vehicle id.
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
        // The output keeps the input length because each char maps to one char; chars outside both
        // digit ranges are copied unchanged.
        char[] iarr = new char[arabicDigits.length()];
        for (int i = 0; i < arabicDigits.length(); i++) {
            iarr[i] = (char) (arabicDigits.charAt(i));
            // 1632 to 1641 are U+0660 to U+0669; minus 1584 gives 48 to 57, the ASCII '0' to '9'.
            // Example: 1637 becomes 53, which is '5'.
            if (iarr[i] >= 1632 && iarr[i] <= 1641) iarr[i] -= 1584;
            // 1776 to 1785 are U+06F0 to U+06F9; minus 1728 gives 48 to 57. Example: 1776 becomes
            // 48, which is '0'.
            if (iarr[i] >= 1776 && iarr[i] <= 1785) iarr[i] -= 1728;

        }
        return new String(iarr);
    }


    /**
     * Posts pickup and drop to the outstation details endpoint; the OUTSTAION_RIDE_DETAILS answer
     * opens CheckOutOutStation. A null DROP_LOCATION or PICK_LOCATION throws inside the try and
     * only prints a trace.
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

        // Panels slide out and the pin hides even if posting failed; onFetchResultZero and
        // hideLoadigView move them back.
        MapUtils.slideiewToBottom(bottomLayout);
        MapUtils.slideToTop(topLayout, -500);
        rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shrink));
        pinColor.setVisibility(View.GONE);
    }

    /**
     * Draws nearest drivers from a JSON answer. A non-1 result, an empty list or a parse failure
     * wipes the map and the marker bank; otherwise markers are drawn with the car.png icon.
     */
    private void afficher(String data) {
        try {

            ModelNewNearestDriver modelNearestDrivers = SingletonGson.getInstance().fromJson("" + data, ModelNewNearestDriver.class);

            if (modelNearestDrivers.getResult() == 1) {
                if (modelNearestDrivers.getResponse().getValues().size() > 0) {
                    try {

                        // A driver count that differs from the held markers wipes the map and bank
                        // first; an equal count keeps them and passes the list to setMarkerNew.
                        if (MapUtils.Markerbank.markers_data.size() != modelNearestDrivers.getResponse().getValues().size()) {
                            // GoogleMap.clear removes every marker and overlay on the map, not
                            // only driver markers.
                            mGoogleMap.clear();

                            MapUtils.Markerbank.driver_id_data.clear();
                            MapUtils.Markerbank.markers_data.clear();

                        }
               MapUtils.setMarkerNew(this, modelNearestDrivers, mGoogleMap,"car.png");

                    } catch (Exception e) {

                        DrarovelLog.logE(TAG, "Exception caught while setting marker " + e.getMessage());
                    }
                } else {
                    mGoogleMap.clear();

                    MapUtils.Markerbank.driver_id_data.clear();
                    MapUtils.Markerbank.markers_data.clear();
                }

            } else {
                mGoogleMap.clear();

                MapUtils.Markerbank.driver_id_data.clear();
                MapUtils.Markerbank.markers_data.clear();
            }

        } catch (Exception e) {


            Log.e("Exception", "" + e);
            mGoogleMap.clear();
            handler.removeCallbacks(runnable);
            MapUtils.Markerbank.driver_id_data.clear();
            MapUtils.Markerbank.markers_data.clear();
        }


    }

    /**
     * Builds checkout parameters in data and posts them through callRideNowApi; booking_type "1"
     * is now and "2" is later. Each service id from 1 to 5 has its own branch, and service 4
     * instead checks for a drop and calls the outstation details endpoint. Both buttons are
     * disabled first, and the CHECK_OUT_RIDE_NOW running state enables them when the post
     * finishes.
     */
    private void callCheckOutAPI(String booking_type, String ride_type) throws Exception {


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
        // noOfRiders stays 0 unless a pool seat was picked.
        data.put("number_of_rider", String.valueOf(noOfRiders));
        // A missing pickup sends empty coordinates rather than failing.
        if (PICK_LOCATION == null) {
            data.put("pickup_latitude", "");
            data.put("pickup_longitude", "");
        } else {
            data.put("pickup_latitude", "" + PICK_LOCATION.latitude);
            data.put("pickup_longitude", "" + PICK_LOCATION.longitude);
        }




        // Service 1 without a drop sends an empty drop list and a count of 0; with one, jsArray
        // (built by rideNowMethod or onTimeSet) goes as a JSON string with its length. Example: a
        // jsArray of 2 entries sends total_drop_location 2.
        if (SELECTED_SERVICE_ID.equals("1")) {
            data.put("service_package_id", "");
            if (DROP_LOCATION == null) {
                data.put("drop_location", "");
                data.put("total_drop_location", "" + "0");
                data.put("booking_type", "" + booking_type);
                callRideNowApi();

            } else {
                data.put("drop_location", "" + jsArray);
                data.put("total_drop_location", "" + jsArray.length());
                data.put("booking_type", "" + booking_type);
                callRideNowApi();

            }
        }


        // Service 5 reads jsArray without a drop check here; rideNowMethod opens the seat sheet
        // only once a drop exists.
        if (SELECTED_SERVICE_ID.equals("5")) {
            data.put("service_package_id", "");
            data.put("drop_location", "" + jsArray);
            data.put("total_drop_location", "" + jsArray.length());
            data.put("booking_type", "" + booking_type);
            callRideNowApi();
        }


        // Rental
        if (SELECTED_SERVICE_ID.equals("2")) {
            // Rental reads the config flag for the booking type: later bookings use isRide_later,
            // now bookings isRide_now. A true flag sends jsArray and its length, a false one sends
            // no drops and a count of 0.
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
            data.put("service_package_id", "" + SELECTED_TRANSFER_PACKAGE);
            data.put("drop_location", "");
            data.put("total_drop_location", "" + "0");
            data.put("booking_type", "" + booking_type);
            callRideNowApi();
        }

        // Outstation
        if (SELECTED_SERVICE_ID.equals("4")) {
            // Outstation needs a drop; without one only a toast is shown.
            if (DROP_LOCATION == null) {
                Toast.makeText(this,  getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
                return;
            }
            callOutStationsDetailsApi();
        }
    }

    /**
     * Runs after a seat is picked: collapses the seat sheet and starts the drop-area check, whose
     * answer leads to checkout.
     */
    private void callPoolRideMethod() {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            checkDropLoactionArea();

    }



    /**
     * Adds segment_id to the map built by callCheckOutAPI and posts it under CHECK_OUT_RIDE_NOW
     * for now and later bookings alike, so one onFetchComplete case handles both. The panels then
     * slide out and the pin hides until a result restores them.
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
     * Validates the drop on the server before booking. A successful CHECK_DROP_AREA answer leads
     * to outstation details for service 4 and to checkout for others; a zero result shows the
     * no-area dialog. Offline or without a drop it only shows a toast.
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

    /**
     * Asks for fine location only when both fine and coarse are denied, so coarse alone counts as
     * granted. After asking it returns false, and callers skip the my-location setup this time.
     */
    private boolean checkPermission() {
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST);
            Toast.makeText(MainActivity.this, "Please give location permission", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Builds the pool-ride dialog from dailog_pool_ride and wires its cancel button to dismiss it.
     */
    private void dialogPool() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater li = getLayoutInflater();
        View view = li.inflate(R.layout.dailog_pool_ride, null);
        alertDialogBuilder.setView(view);

        Button cancle = view.findViewById(R.id.cancel);
        final Dialog dialog = alertDialogBuilder.create();

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Chooses the drop list. With no stops, makeJsonObject appends the single drop to jsArray;
     * with stops, services 2 to 5 still send only the single drop, and any other id uses array1 as
     * jsArray. Example: array1 with 3 entries and service "1" makes jsArray those 3 entries.
     */
    private void getJsonObject() {
        if (array1 == null || array1.length() == 0) {
            makeJsonObject();
        } else {
            if (SELECTED_SERVICE_ID.equals("2") || SELECTED_SERVICE_ID.equals("3") || SELECTED_SERVICE_ID.equals("4") || SELECTED_SERVICE_ID.equals("5")) {
                makeJsonObject();
            } else {
                jsArray = array1;
            }
            Log.d("****Object==>", "***Array==>" + jsArray);
        }
    }

    /**
     * Ends the searching state: rideLoaderActivity 0 makes a pending timeout do nothing, both
     * runnables are removed, the overlay hides and panels and pin return. Any exception is
     * swallowed, such as mHandler being null after onDestroy.
     */
    private void hideLoadigView() {
        try {
            Constants.rideLoaderActivity = 0;
            mHandler.removeCallbacks(mRunnable);
            mHandlerNew.removeCallbacks(mRunnableNew);
            pulsator.stop();
            loadingLayout.setVisibility(View.GONE);
            MapUtils.showViewtooriginalPosition(bottomLayout);
            MapUtils.showViewtooriginalPosition(topLayout);
            rideNowBtn.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.unshrink));
            pinColor.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Routes taps on these views to onClick. Setting a null listener on loadingLayout still makes
     * it clickable, so the overlay takes taps that would otherwise reach the map.
     */
    private void initializeClickListeners() {
        add_location = (PlaceHolderView) findViewById(R.id.add_location);
        pickLayout.setOnClickListener(this);
        dropLayout.setOnClickListener(this);
        menuBtn.setOnClickListener(this);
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
    }

    /**
     * Opens AddStopsDelivery with pickup, drop, area, service, the current stops and the
     * configured destination limit; the answer returns under request 199. array1 is created first
     * so its toString is valid. Without a drop only a snackbar shows.
     */
    private void openAddStops(View view) {
        Log.d("*AAAAAAAAAAA", "" + counter);
        if (array1 == null)
            array1 = new JSONArray();

        if (DROP_LOCATION != null) {
            startActivityForResult(new Intent(MainActivity.this, AddStopsDelivery.class).putExtra("MAIN", "TAXI").putExtra("PICK_LATITUDE", String.valueOf(PICK_LOCATION.latitude)).putExtra("PICK_LONGITUDE", String.valueOf(PICK_LOCATION.longitude)).putExtra("PICK_LOCATION", pickAddressTxt.getText().toString()).putExtra("SELECTED_SERVICE_ID", SELECTED_SERVICE_ID).putExtra("SELECTED_AREA_ID", SELECTED_AREA_ID).putExtra("DROP_LATITUDE", String.valueOf(DROP_LOCATION.latitude)).putExtra("DROP_LONGITUDE", String.valueOf(DROP_LOCATION.longitude)).putExtra("jsonArray", array1.toString()).putExtra("DROP_LOCATION", dropAddressTxt.getText().toString()).putExtra("total_destionation", "" + sessionManager.getAppConfig().getData().getRide_config().getTotal_distination()), REQUEST_ADD_STOPS);
        } else {
            Snackbar.make(MainActivity.this.drawerLayout, "" + getResources().getString(R.string.please_enter_drop_location), Snackbar.LENGTH_SHORT).show();
        }
    }

    private void checkDropArea(View view) {
        checkDropLoactionArea();
    }

    /**
     * Asks the server for the booking status; the CHECK_STATUS case decides whether to keep
     * waiting, stop or open tracking.
     */
    private void checkRideStatus(String status) {
        try {
            HashMap<String, String> params = new HashMap<>();
            String[] arrOfStr = loadingRideTypeText.getText().toString().split("#");
            params.put("booking_id", status);

            apiManagerNew._post("CHECK_STATUS", "api/check-booking-status", params, sessionManager);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
        }
    }

    /**
     * Maps the checked radio to favorite_address; "others" shows the name field and opens the
     * keyboard, while home and work hide it and close the keyboard.
     */
    private void onRideTypeChanged(RadioGroup group, int checkedId) {
        if (home.isChecked()) {
            Log.d("pppp", "selected home");
            addressName.setVisibility(View.GONE);
            MapUtils.hideKeyboard(MainActivity.this);
            favorite_address = "1";
        } else if (work.isChecked()) {
            Log.d("pppp", "selected work");
            addressName.setVisibility(View.GONE);
            MapUtils.hideKeyboard(MainActivity.this);
            favorite_address = "2";
        } else if (others.isChecked()) {
            Log.d("pppp", "edittext visible selected others");
            addressName.setVisibility(View.VISIBLE);
            MapUtils.showSoftKeyboard(addressName, MainActivity.this);
            favorite_address = "3";
        }
    }

    /**
     * Camera-move start: unless the favourite panel is open, slides the bottom panel down and the
     * top panel up by 120 and shrinks the ride button; setLocationAndIcon restores them at idle.
     */
    private void showRideNowButton(int status) {
        if (!IS_FAV_SHOW) {
            MapUtils.slideiewToBottom(bottomLayout);
            MapUtils.slideToTop(topLayout, -120);
            rideNowBtn.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.shrink));
        }
    }

    private void handleTaskResult(String result) {
        onPostExecute(result);
    }

    /**
     * Wraps doInBackground as a Callable so TaskRunner runs geocoding off the main thread.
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
     * Camera idle: stores the target through setLocationAndIcon, re-listens for drivers around it
     * and saves it in the session. It then geocodes the target on TaskRunner's worker thread and
     * hands the address to onPostExecute on the main thread.
     */
    private void setupMapLocation() {
        setLocationAndIcon(mGoogleMap.getCameraPosition().target);
        if (SELECTED_SERVICE_ID.equals("")
                || SELECTED_VEHICLE_ID.equals("")) {
            // Data is not yet fetched - IGNORE
            Log.e("Id's are missing", "id's are missing");
        } else {
            try {
                // Tag layout is area@@service@@vehicle@@1@@1@@2. Example: area 12, service 1,
                // vehicle 7 gives 12@@1@@7@@1@@1@@2.
                listenTag(mGoogleMap.getCameraPosition().target.latitude, mGoogleMap.getCameraPosition().target.longitude, modelViewServcesAndCars.getData().getResponse_data().getId() + "@@" + SELECTED_SERVICE_ID + "@@" + SELECTED_VEHICLE_ID + "@@1@@1@@2");
            } catch (Exception e) {
            }
        }
        if (SELECTED_LAYOUT == 2) {
            DROP_LOCATION = new LatLng(mGoogleMap.getCameraPosition().target.latitude, mGoogleMap.getCameraPosition().target.longitude);
        }

        try {
            // Until a last known fix is set, camera moves still update pickup or drop but no
            // address lookup runs.
            if (CURRENT_LOCATION == null) {
                return;
            }
            targetLocation = new Location("");//provider name is unecessary
            targetLocation.setLatitude(mGoogleMap.getCameraPosition().target.latitude);
            targetLocation.setLongitude(mGoogleMap.getCameraPosition().target.longitude);
            sessionManager.setLocation(String.valueOf(mGoogleMap.getCameraPosition().target.latitude), String.valueOf(mGoogleMap.getCameraPosition().target.longitude));
            // The spinner is shown only for the first lookup; onPostExecute's empty branch and the
            // address responses hide it.
            if (onCallreverseGeoCode == 0) {
                progressBar.setVisibility(View.VISIBLE);
                onCallreverseGeoCode = 1;
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
            return;
        }
        try {
            // A new TaskRunner per idle still shares one static executor, so lookups run one at a
            // time in order.
            TaskRunner taskRunner = new TaskRunner();
            taskRunner.executeAsync(new LongRunningTask(targetLocation), result -> handleTaskResult(result));
        } catch (Exception e) {
        }
    }

    public static void cancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Saves the locale at index which of the configured languages, the same order as the dialog
     * list, resets the stored version to "0.0", and restarts from the splash screen in a cleared
     * task.
     */
    private void restartApp(DialogInterface dialog, int which) {
        sessionManager.setUpdatedStringVersion("0.0");
        sessionManager.setLanguage("" + sessionManager.getAppConfig().getData().getLanguages().get(which).getLocale());
        finish();
        Intent mStartActivity = new Intent(this, MultiServiceSplashScreen.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity);
        dialog.dismiss();
    }

    private void payOutstanding(ModelOutStanding outstanding, Dialog dialog, View view) {
        // PaymentOptions' rows parse PAYMENT_OPTION_ID as a number; dues have no option chosen yet (ids start at 1).
        startActivity(new Intent(MainActivity.this, PaymentOptions.class).putExtra("booking_id", outstanding.getData().getBooking_id()).putExtra("OUTSTANDING_ID", outstanding.getData().getOutstanding_id()).putExtra("chnage_payment", "3").putExtra("PAYMENT_OPTION_ID", "0"));
        dialog.dismiss();
    }

    /**
     * Close button of the outstanding dialog; it only dismisses the dialog.
     */
    public static void showOutstandingDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Runs user_request_timeout seconds after the searching overlay appears. It acts only while
     * rideLoaderActivity is 1, so a request already ended by hideLoadigView is left alone;
     * otherwise it posts AUTO_CANCEL and hides the overlay.
     */
    private void onLoadingRequestTimeout(String status) {
        if (Constants.rideLoaderActivity == 1) {
            try {
                HashMap<String, String> params = new HashMap<>();
                String[] arrOfStr = loadingRideTypeText.getText().toString().split("#");
                params.put("booking_id", status);
                apiManagerNew._post("AUTO_CANCEL", "api/user/booking/autocancel", params, sessionManager);
                mHandler.removeCallbacks(mRunnable);
                hideLoadigView();
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
            }
        }
    }

    /**
     * Book button of the surcharge dialog: "ride_now" or "ride_later" continues the matching flow,
     * then the dialog closes.
     */
    private void showSurchargeDialog(String status, Dialog dialog, View view) {
        if (status.equals("ride_now"))
            rideNowMethod();
        if (status.equals("ride_later"))
            bookRideLater();
        dialog.cancel();
    }

    /**
     * One driver poll, then schedules the next in 4000 ms, so polling goes on until
     * mRunnableDrivers is removed in onPause, onDestroy, onResume or logout. The request itself
     * also needs a logged-in user and lat-long storing mode 1.
     */
    private void startDriverFetching() {
        if (SELECTED_AREA_ID != ""
                && SELECTED_SERVICE_ID != ""
                && SELECTED_VEHICLE_ID != ""
                && mGoogleMap.getCameraPosition().target.latitude != 0.0
                && mGoogleMap.getCameraPosition().target.longitude != 0.0) {
            if (sessionManager.isLoggedIn()) {
                Log.e("CallDriverApi", "CallDriverApi");
                // Data is fetched
                if (sessionManager.isLoggedIn()
                        && sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 1) {
                    callDriversAPI();
                }
            }
        } else {
            DrarovelLog.logE("MainActivity", "Unable to fetch drivers in a runnable thread as requirments are not yet set up properly");
        }
        try {
            mHandelerDrivers.postDelayed(mRunnableDrivers, 4000);
        } catch (Exception e) {
        }
    }

    /**
     * In lat-long storing mode 2, registers an ATS listener for drivers under tag around the
     * point. Add and change events move or create markers through settleupMarkers; remove deletes
     * the marker and its map entry.
     */
    private void listenTag(double latitude, double longitude, String tag) {
        ErrorLogger2.logValue("", tag, "****Tag");
        // Listen for driver locations under this tag
        if (sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 2) {
            ATS.listen(TextSetter.concat("", tag), latitude, longitude, "YOUR_CHANNEL_SECRET", new LocationEventListener() {
                public void onAdd(Location location, String key) {
                    Log.d("MainActivity", "Listener register successfully Add " + location + " " + key);
                    MainActivity.invokeSettleupMarkers(MainActivity.this, key, location);
                }

                public void onChange(Location location, String key) {
                    Log.d("MainActivity", "Listener register successfully Change " + location + " " + key);
                    MainActivity.invokeSettleupMarkers(MainActivity.this, key, location);
                }

                public void onRemove(Location location, String key) {
                    Log.d("MainActivity", "Listener register successfully Remove " + location + " " + key);
                    Marker mrkr = (Marker) MainActivity.getDriverMap(MainActivity.this).get(key);
                    if (mrkr != null) {
                        mrkr.remove();
                        MainActivity.getDriverMap(MainActivity.this).remove(key);
                    }

                }

                public void onSuccess(String message) {
                    Log.d("MainActivity", "Listener register successfully " + message);
                }

                @Override
                public void onFailed(String message) {
                    ErrorLogger2.logValue("", message, "Socket Failed");
                }
            });
        }
    }

    //In Stops taxi functionality.
    private void makeJsonObject() {
        // Appends the current drop as stop "1" to jsArray. Callers create jsArray first; any
        // exception, such as a null DROP_LOCATION, is swallowed and leaves jsArray unchanged.
        try {
            JSONObject mainData = new JSONObject().put("stop", "1").put("drop_latitude", "" + DROP_LOCATION.latitude).put("drop_longitude", "" + DROP_LOCATION.longitude).put("drop_location", dropAddressTxt.getText().toString()).put("status", "1");
            jsArray.put(mainData);
        } catch (Exception e) {
        }
    }

    /**
     * Runs once location permission is confirmed: moves the map's location button, then reads the
     * last known fix. A fix centres the camera at zoom 17, sets CURRENT_LOCATION and tags the
     * OneSignal user with "lat,lng"; no fix leaves CURRENT_LOCATION unchanged.
     */
    private void onLocationPermissionGranted() {
        if (!checkPermission()) {
            return;
        }

        if (locationButtonView != null) {
            // Move the map's "My Location" button and set its icon
            View locationButton = ((View) locationButtonView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();

            // Removes the top-align rule, centres the button (-1 is RelativeLayout.TRUE) and sets
            // a right margin of 30 and a bottom margin of 200 px.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            rlp.setMargins(0, 0, 30, 200);
            ((ImageView) locationButton).setImageResource(R.drawable.mylocation);
        }

        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    userLocation = location;
                    LatLng currentlatlan = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
                    CameraPosition camPos = new CameraPosition(currentlatlan, //Centre of the location
                            17f,        //zoom
                            0,          //tilt
                            0);         //bearing
                    MainActivity.setCurrentLocation(MainActivity.this, new LatLng(location.getLatitude(), location.getLongitude()));
                    OneSignal.getUser().addTag("user_location", location.getLatitude() + "," + location.getLongitude());
                    MainActivity.getGoogleMap(MainActivity.this).moveCamera(CameraUpdateFactory.newCameraPosition(camPos));
                } else {
                    userLocation = null;
                }
            }
        });
    }

    /**
     * Writes an address to the field being edited: pickup text for 1, drop text for 2, both stop
     * lists at poistion for 3, or the favourite text while that panel is open. Other layout values
     * write nothing.
     */
    private void setAddressTet(String text) {
        Log.e("**SELECTED_LAYOUT", "" + SELECTED_LAYOUT);
        if (!IS_FAV_SHOW) {
            if (SELECTED_LAYOUT == 1) {
                TextSetter.setPrefixedText(pickAddressTxt, "", text);
            } else if (SELECTED_LAYOUT == 2) {
                TextSetter.setPrefixedText(dropAddressTxt, "", text);
            } else if (SELECTED_LAYOUT == 3) {
                arrayList.set(poistion, "" + text);
                address.set(poistion, "" + text);
            }
        } else {
            TextSetter.setPrefixedText(favAddress, "", text);
        }
    }

    /**
     * Stores a resting point by SELECTED_LAYOUT and puts the panels back. A new pickup or drop
     * resets its heart to the outline, since it is not a saved favourite yet. For a stop it marks
     * the slot as set, refreshes add_location and moves to layout 5.
     */
    private void setLocationAndIcon(LatLng latLng) {
        if (!IS_FAV_SHOW) {
            MapUtils.showViewtooriginalPosition(bottomLayout);
            MapUtils.showViewtooriginalPosition(topLayout);

            rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unshrink));

            if (SELECTED_LAYOUT == 1) {
                PICK_LOCATION = latLng;
                pickFavImage.setImageResource(R.drawable.ic_favorite_border_grey_24dp);
            } else if (SELECTED_LAYOUT == 2) {
                DROP_LOCATION = latLng;
                dropFavImage.setImageResource(R.drawable.ic_favorite_border_grey_24dp);
            } else if (SELECTED_LAYOUT == 3) {
                latLngs.set(poistion, latLng);
                Log.e("****SIZE_OF_ARRAYLIST", "" + arrayList.size());
                Log.e("****SELECTADD", "" + select_add);
                Log.e("****POSITION_CLICK", "" + position_click);
                select_add.set(poistion, true);
                add_location.removeAllViews();
                add_location.getAdapter().notifyDataSetChanged();
                Log.d("****LatLongs", "" + latLngs);
                SELECTED_LAYOUT = 5;
            }
        } else {
            FAV_LOCATION = latLng;
        }
    }

    /**
     * Fills the package lists and takes each list's first package as default. When tab 0 is
     * service 1, tabs 1 and 2 are checked: id 3 fills the transfer list, any other id the rental
     * list. Otherwise tab 0's packages, if any, fill the rental list and a vehicle is selected for
     * SELECTED_POSITION. Example: tabs with ids 1, 2, 3 give rental chips from tab 1 and transfer
     * chips from tab 2.
     */
    private void setPackagesForRentalAndTransfer(ModelViewServcesAndCars modelViewServcesAndCars) throws Exception {
        mModelViewServcesAndCars = modelViewServcesAndCars;
        if (CountryCounter.getServiceType(modelViewServcesAndCars, 0).getId() == 1) {
            if (CountryCounter.getServiceType(modelViewServcesAndCars, 1).getPackageX().size() > 0) {
                try {
                    if (modelViewServcesAndCars.getData().getResponse_data().getService_types().get(1).getId() == 3) {
                        SELECTED_TRANSFER_PACKAGE = modelViewServcesAndCars.getData().getResponse_data().getService_types().get(1).getPackageX().get(0).getId();
                        transferPackages.removeAllViews();
                        for (int j = 0; j < modelViewServcesAndCars.getData().getResponse_data().getService_types().get(1).getPackageX().size(); j++) {
                            transferPackages.addView(new HolderTransferPackageItem(this, modelViewServcesAndCars.getData().getResponse_data().getService_types().get(1).getPackageX().get(j),
                                    transferPackages, this));
                        }
                    } else {
                        try {
                            SELECTED_RENTAL_PACKAGE = modelViewServcesAndCars.getData().getResponse_data().getService_types().get(1).getPackageX().get(0).getId();
                            rentalPackages.removeAllViews();
                            rentalPackages.getAdapter().notifyDataSetChanged();
                            rentalPackages.refresh();
                            for (int i = 0; i < modelViewServcesAndCars.getData().getResponse_data().getService_types().get(1).getPackageX().size(); i++) {
                                rentalPackages.addView(new HolderRentalPackageItem(this, modelViewServcesAndCars.getData().getResponse_data().getService_types().get(1).getPackageX().get(i),
                                        rentalPackages, this));
                            }
                        } catch (Exception e) {
                            Log.e("Exception", "" + e);
                        }

                    }

                } catch (Exception e) {
                    Log.e("Exception", "" + e);
                }
            }
            try {
                if (modelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().size() > 0) {
                    if (modelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getId() == 3) {
                        SELECTED_TRANSFER_PACKAGE = modelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().get(0).getId();
                        transferPackages.removeAllViews();
                        for (int j = 0; j < modelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().size(); j++) {
                            transferPackages.addView(new HolderTransferPackageItem(this, modelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().get(j),
                                    transferPackages, this));
                        }
                    } else {
                        SELECTED_RENTAL_PACKAGE = modelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().get(0).getId();
                        rentalPackages.removeAllViews();
                        rentalPackages.getAdapter().notifyDataSetChanged();
                        rentalPackages.refresh();
                        for (int i = 0; i < modelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().size(); i++) {

                            rentalPackages.addView(new HolderRentalPackageItem(this, modelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().get(i),
                                    rentalPackages, this));
                        }
                    }
                }
            } catch (Exception e) {

            }
        } else {
            if (CountryCounter.getServiceType(modelViewServcesAndCars, 0).getPackageX().size() > 0) {
                SELECTED_RENTAL_PACKAGE = CountryCounter.getServiceType(modelViewServcesAndCars, 0).getPackageX().get(0).getId();
                try {
                    rentalPackages.removeAllViews();
                    rentalPackages.getAdapter().notifyDataSetChanged();
                    rentalPackages.refresh();

                    for (int i = 0; i < modelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getPackageX().size(); i++) {
                        rentalPackages.addView(new HolderRentalPackageItem(this, modelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getPackageX().get(i),
                                rentalPackages, this));
                    }
                    rentalPackages.setVisibility(View.VISIBLE);
                    transferPackages.setVisibility(View.GONE);
                } catch (Exception e) {

                }
                if (CountryCounter.getServiceType(modelViewServcesAndCars, 0).getPackageX().size() <= 0) {
                    MapUtils.animateHeightOfLayout(0, packageLayout);
                }
                clearServiceMarker = 0;
                // The cast fails when that tab's page is a CarsFragment; the catch then selects
                // with package position 0.
                try {
                    packageFragments = (PackageFragments) fragments.get(SELECTED_POSITION);

                    if (modelViewServcesAndCars.getData().getResponse_data().getService_types().get(SELECTED_POSITION).getId() == 2) {
                        // Service 2 picks its vehicle at the rental cart-type index, other
                        // services at the normal one.
                        onServiceSelected(modelViewServcesAndCars.getData().getResponse_data().getService_types().get(SELECTED_POSITION).getVehicles().get(sessionManager.getCartYpeRental()).getId(), 0, modelViewServcesAndCars.getData().getResponse_data().getService_types().get(0), PackageFragments.SELECTED_PACKAGE_POSITION);
                    } else {
                        onServiceSelected(modelViewServcesAndCars.getData().getResponse_data().getService_types().get(SELECTED_POSITION).getVehicles().get(sessionManager.getCartYpe()).getId(), 0, modelViewServcesAndCars.getData().getResponse_data().getService_types().get(0), PackageFragments.SELECTED_PACKAGE_POSITION);
                    }
                } catch (Exception e) {
                    if (modelViewServcesAndCars.getData().getResponse_data().getService_types().get(SELECTED_POSITION).getId() == 2) {
                        onServiceSelected(modelViewServcesAndCars.getData().getResponse_data().getService_types().get(SELECTED_POSITION).getVehicles().get(sessionManager.getCartYpeRental()).getId(), 0, CountryCounter.getServiceType(modelViewServcesAndCars, 0), 0);
                    } else {
                        onServiceSelected(modelViewServcesAndCars.getData().getResponse_data().getService_types().get(SELECTED_POSITION).getVehicles().get(sessionManager.getCartYpe()).getId(), 0, CountryCounter.getServiceType(modelViewServcesAndCars, 0), 0);
                    }
                    ErrorLogger2.logException(e, new StringBuilder(""), "MainActivity");
                }

            }

        }
    }


    /**
     * Highlights the edited field: active text #333333, inactive #bbbbbb, pin green for pickup and
     * red for drop, and only the active field's heart visible. Layouts other than 1 and 2 leave
     * the view as it was.
     */
    private void setPickerView() {
        if (SELECTED_LAYOUT == 1) {
            pickAddressTxt.setTextColor(Color.parseColor("#333333"));
            dropAddressTxt.setTextColor(Color.parseColor("#bbbbbb"));
            pinColor.setColorFilter(ContextCompat.getColor(this, R.color.icons_8_muted_green_1));
            pickFavImage.setVisibility(View.VISIBLE);
            dropFavImage.setVisibility(View.GONE);

        } else if (SELECTED_LAYOUT == 2) {
            pickAddressTxt.setTextColor(Color.parseColor("#bbbbbb"));
            dropAddressTxt.setTextColor(Color.parseColor("#333333"));
            pinColor.setColorFilter(ContextCompat.getColor(this, R.color.icons_8_muted_red));
            pickFavImage.setVisibility(View.GONE);
            dropFavImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes the header on each resume: profile image unless the stored value is the text
     * "null", label colours from config, name and phone. It also requests the active ride and sets
     * the stops row from the multi-destination flag.
     */
    private void setUpView() {
        Log.e("ImageUrl", "" + sessionManager.getUserDetails().get("user_image"));
        if (!sessionManager.getUserDetails().get("user_image").equals("null")) {
            Glide.with(this).load("" + sessionManager.getUserDetails().get("user_image")).into(ivProfilePic);
        }

        try {
            // Color.parseColor throws on a malformed colour; the catch keeps the layout's colours.
            pickupfrom.setTextColor(Color.parseColor(sessionManager.getAppConfig().getData().getRide_config().getPickup_color()));
            dropoff.setTextColor(Color.parseColor(sessionManager.getAppConfig().getData().getRide_config().getDropoff_color()));
        } catch (Exception e) {

        }
        TextSetter.setText(new StringBuilder("").append(sessionManager.getUserDetails().get("user_phone_code")).append(" "), sessionManager.getUserDetails().get("user_phone_number"), tvPhoneNumber);
        TextSetter.setText(new StringBuilder("").append(sessionManager.getUserDetails().get("user_first_name")).append(" "), sessionManager.getUserDetails().get("user_last_name"), tvName);
        try {
            data.clear();
            data.put("segment_type", "1");
            // The ACTIVE_RIDE answer may move the user to tracking or to the fare screen.
            apiManagerNew._post("ACTIVE_RIDE", "api/user/booking/active", null, sessionManager);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
        }
        llStops.setVisibility(sessionManager.getAppConfig().getData().getRide_config().isMulti_destination() ? View.VISIBLE : View.GONE);

        setPickerView();
    }

    /**
     * Book-now entry. jsArray is rebuilt from the drop and stops, rideType is set to now, and the
     * service picks the next step: a drop-area check, direct checkout, or the seat sheet for
     * service 5.
     */
    private void rideNowMethod() {
        Log.e("***makeJson", "" + makeJson);
        jsArray = new JSONArray();
        if (DROP_LOCATION != null) {
            getJsonObject();
        }
        rideType = 0;

        if (SELECTED_SERVICE_ID.equals("1")) {
            // When config requires a drop for normal ride-now, the drop check runs and shows a
            // toast if no drop is set.
            if (sessionManager.getAppConfig().getData().getRide_config().getNormal().getDrop_location().isRide_now()) {
                checkDropLoactionArea();
            } else {
                if (DROP_LOCATION == null) {
                    try {
                        callCheckOutAPI("1", "CHECK_OUT_RIDE_NOW");
                    } catch (Exception e) {
                        ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
                    }
                } else {
                    checkDropLoactionArea();
                }
            }
        } else if (SELECTED_SERVICE_ID.equals("4")) {
            // The continue label is set when outstation ride-now is off, so that label books a
            // later outstation trip of type "2".
            if (rideNow.getText().toString().equals(getResources().getString(R.string.continuee))) {
                outstation_booking_type = "2";
            } else {
                outstation_booking_type = "1";
            }
            checkDropLoactionArea();
        } else if (SELECTED_SERVICE_ID.equals("5")) {
            if (DROP_LOCATION == null) {
                Toast.makeText(this, "" + getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } else if (SELECTED_SERVICE_ID.equals("3")) {
            try {
                callCheckOutAPI("1", "CHECK_OUT_RIDE_NOW");
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
            }
        } else if (SELECTED_SERVICE_ID.equals("2")) {
            // Rental with a drop required needs DROP_LOCATION; without that flag checkout goes
            // ahead with no drops.
            if (sessionManager.getAppConfig().getData().getRide_config().getRental().getDrop_location().isRide_now()) {
                if (DROP_LOCATION == null) {
                    Toast.makeText(this, "" + getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        callCheckOutAPI("1", "CHECK_OUT_RIDE_NOW");
                    } catch (Exception e) {
                        ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
                    }
                }
            } else {
                try {
                    callCheckOutAPI("1", "CHECK_OUT_RIDE_NOW");
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
                }
            }
        }
    }


    /**
     * Applies a cars-and-services response: package layouts, tab header (shown for more than one
     * service), a new PagerAdapter, the saved tab, package lists, first-time defaults and the
     * vehicle at the stored cart index. It then marks the service available and re-registers the
     * tab listener.
     */
    private void setdataForHolderCars() {
        try {
            bottomLayout.setVisibility(View.VISIBLE);
            try {

                // Packages are laid out horizontally when any of the first services offers more than one
                if (rentalPackages != null) {
                    if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getPackageX().size() > 1 ||
                            mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(1).getPackageX().size() > 1 ||
                            mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().size() > 1 ||
                            mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(3).getPackageX().size() > 1) {
                        rentalPackages.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    }
                }
            } catch (Exception e) {

            }

            try {
                transferPackages.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
            } catch (Exception e) {

            }

            if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().size() > 1) {
                pager_header.setVisibility(View.VISIBLE);
            } else {
                pager_header.setVisibility(View.GONE);
            }
         // A new adapter replaces fragments with empty slots, so pages are rebuilt for every
         // response.
         container.setAdapter(new PagerAdapter(getSupportFragmentManager(),mModelViewServcesAndCars));

            pager_header.setupWithViewPager(container);

            Log.e("Tab_id", "" + selectTabPosition);
            // Restores the previously chosen tab before packages and vehicle are applied.
            container.setCurrentItem(selectTabPosition, true);
            try {
                setPackagesForRentalAndTransfer(mModelViewServcesAndCars);
            } catch (Exception e) {

            }

            // Defaults apply only to the first response so later refreshes keep the chosen
            // vehicle.
            if (onCarLoaded == 0) {
                try {
                    onCarLoaded(mModelViewServcesAndCars);
                    onCarLoaded = 1;
                } catch (Exception e) {
                    Log.e("Exception", "" + e);
                }
            }

            // Service id 2 picks its vehicle by the rental cart-type index, and every other
            // service by the normal one. The call passes the selected tab's service type and
            // package position 0.
            if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(selectTabPosition).getId() == 2) {
                onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(selectTabPosition).getVehicles().get(sessionManager.getCartYpeRental()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(selectTabPosition), 0);
            } else {
                onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(selectTabPosition).getVehicles().get(sessionManager.getCartYpe()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(selectTabPosition), 0);
            }

            try {
                checkServiceAvailableOrNot(true);
            } catch (Exception e) {
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
        }

        // Updates buttons, package lists and the selected vehicle when the service tab changes
        if (pageChangeListener != null) container.removeOnPageChangeListener(pageChangeListener);
        container.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                          @Override
                          public void onPageSelected(final int position) {
                              // Both indexes follow the tab the user lands on.
                              selectTabPosition = position;
                              SELECTED_POSITION = position;

                              // The service id first comes from the tab's service type; service 1
                              // overwrites it below with the vehicle's own service_type_id.
                              setSelectedServiceId(MainActivity.this, String.valueOf(CountryCounter.getServiceType(mModelViewServcesAndCars, position).getId()));


                              // Service 1 takes button flags and surcharge from the vehicle at the
                              // normal cart index.
                              if (getSelectedServiceId(MainActivity.this).equals("1"))
                              {
                                  try {
                                      setButtonsAccrodingToService(Integer.parseInt(String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(getSessionManager(MainActivity.this).getCartYpe()).getService_type_id())), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(getSessionManager(MainActivity.this).getCartYpe()).getRide_now(), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(getSessionManager(MainActivity.this).getCartYpe()).getRide_later(), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(getSessionManager(MainActivity.this).getCartYpe()).getSurcharge());
                                      setSelectedServiceId(MainActivity.this, String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(getSessionManager(MainActivity.this).getCartYpe()).getService_type_id()));

                                  } catch (Exception e) {
                                  }

                              } else if (getSelectedServiceId(MainActivity.this).equals("4")) {
                                  // Outstation forces ride-now on and ride-later off with no
                                  // surcharge.
                                  setButtonsAccrodingToService(CountryCounter.getServiceType(mModelViewServcesAndCars, position).getId(), 1, 0, "");
                              } else {
                                  try {
                                      // Other services read the flags of the selected package's
                                      // vehicle: a null ride_now leaves only later, a null
                                      // ride_later leaves only now, and both present show both.
                                      // Any failure shows both.
                                      if(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getPackageX().get(SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(MainActivity.this).getCartYpeRental()).getRide_now()==null)
                                      {
                                          setButtonsAccrodingToService(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getId(), 0, 1, "");

                                      }else if(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getPackageX().get(SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(MainActivity.this).getCartYpeRental()).getRide_later()==null)
                                      {
                                          setButtonsAccrodingToService(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getId(), 1, 0, "");

                                      }else{
                                          setButtonsAccrodingToService(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getId(), 1, 1, "");

                                      }
                                  }catch (Exception e)
                                  {
                                      setButtonsAccrodingToService(CountryCounter.getServiceType(mModelViewServcesAndCars, position).getId(), 1, 1, "");
                                  }
                              }


                              Log.e("*********ID_SERVICE_PAGE_SELECTED", "" + getSelectedServiceId(MainActivity.this));


                              // Updates the stops row for the new service id.
                              invokeShowStopsAccordingToService(MainActivity.this);

                              // Tabs 1 to 3 show transfer chips for service 3 and rental chips for
                              // service 2; other ids leave visibility as it was.
                              if (position == 1) {
                                  try {
                                      if (getSelectedServiceId(MainActivity.this).equals("3")) {
                                          rentalPackages.setVisibility(View.GONE);
                                          transferPackages.setVisibility(View.VISIBLE);
                                      } else if (getSelectedServiceId(MainActivity.this).equals("2")) {
                                          rentalPackages.setVisibility(View.VISIBLE);


                                          transferPackages.setVisibility(View.GONE);
                                      }
                                  } catch (Exception e) {
                                  }
                              }

                              if (position == 2) {
                                  try {
                                      if (getSelectedServiceId(MainActivity.this).equals("3")) {
                                          rentalPackages.setVisibility(View.GONE);
                                          transferPackages.setVisibility(View.VISIBLE);
                                      } else if (getSelectedServiceId(MainActivity.this).equals("2")) {
                                          rentalPackages.setVisibility(View.VISIBLE);


                                          transferPackages.setVisibility(View.GONE);
                                      }
                                  } catch (Exception e) {
                                  }
                              }

                              if (position == 3) {
                                  try {
                                      if (getSelectedServiceId(MainActivity.this).equals("3")) {
                                          rentalPackages.setVisibility(View.GONE);
                                          transferPackages.setVisibility(View.VISIBLE);
                                      } else if (getSelectedServiceId(MainActivity.this).equals("2")) {
                                          rentalPackages.setVisibility(View.VISIBLE);
                                          transferPackages.setVisibility(View.GONE);
                                      }
                                  } catch (Exception e) {
                                  }
                              }

                              // A service with no packages collapses the package area to height 0.
                              if (CountryCounter.getServiceType(mModelViewServcesAndCars, position).getPackageX().size() <= 0) {

                                  MapUtils.animateHeightOfLayout(0, packageLayout);
                              }


                              // Lets the next onServiceSelected clear the map once.
                              clearServiceMarker = 0;

                              try {
                                  // The cast throws when this page is a CarsFragment, which leads
                                  // to the fallbacks below.
                                  packageFragments = (PackageFragments) fragments.get(SELECTED_POSITION);
                                  if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getId() == 2) {
                                      onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(getSessionManager(MainActivity.this).getCartYpeRental()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position), packageFragments.SELECTED_PACKAGE_POSITION);

                                  } else {
                                      onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(getSessionManager(MainActivity.this).getCartYpe()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position), packageFragments.SELECTED_PACKAGE_POSITION);

                                  }
                              } catch (Exception e) {
                                  // Fallbacks by tab: outstation uses its first vehicle, other
                                  // services try the selected package's vehicle at the cart index
                                  // and then at index 0.
                                  if (position == 1) {

                                      if (CountryCounter.getServiceType(mModelViewServcesAndCars, position).getId() == 4) {
                                          onServiceSelected(CountryCounter.getServiceType(mModelViewServcesAndCars, position).getVehicles().get(0).getId(), SELECTED_POSITION, CountryCounter.getServiceType(mModelViewServcesAndCars, position), 0);

                                      } else {
                                          try {

                                              if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getId() == 2) {
                                                  onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getPackageX().get(packageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(MainActivity.this).getCartYpeRental()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position), 0);

                                              } else {
                                                  onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getPackageX().get(packageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(MainActivity.this).getCartYpe()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position), 0);

                                              }
                                          } catch (Exception ex) {
                                              onServiceSelected(CountryCounter.getServiceType(mModelViewServcesAndCars, position).getPackageX().get(packageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(0).getId(), SELECTED_POSITION, CountryCounter.getServiceType(mModelViewServcesAndCars, position), 0);

                                          }

                                      }
                                  } else if (position == 2) {
                                      if (CountryCounter.getServiceType(mModelViewServcesAndCars, position).getId() == 4) {

                                          // Outstation on tab 2 passes vehicle id 1 directly.
                                          onServiceSelected(1, SELECTED_POSITION, CountryCounter.getServiceType(mModelViewServcesAndCars, position), 0);
                                      } else {
                                          try {

                                              if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getId() == 2) {
                                                  onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getPackageX().get(packageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(MainActivity.this).getCartYpeRental()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position), 0);

                                              } else {
                                                  onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getPackageX().get(packageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(MainActivity.this).getCartYpe()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position), 0);

                                              }
                                          } catch (Exception ex) {
                                              onServiceSelected(CountryCounter.getServiceType(mModelViewServcesAndCars, position).getPackageX().get(packageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(0).getId(), SELECTED_POSITION, CountryCounter.getServiceType(mModelViewServcesAndCars, position), 0);

                                          }
                                      }
                                      ErrorLogger2.logException(e, new StringBuilder(""), "MainActivity");


                                  } else if (position == 3) {
                                      // Tab 3 passes vehicle id 1 directly.
                                      onServiceSelected(1, SELECTED_POSITION, CountryCounter.getServiceType(mModelViewServcesAndCars, position), 0);
                                      ErrorLogger2.logException(e, new StringBuilder(""), "MainActivity");
                                  } else {
                                      // Tabs other than 1 to 3 retry with the service's own
                                      // vehicle list instead of package vehicles. Success is
                                      // logged through DrarovelLog, and a failed retry is logged
                                      // through ErrorLogger2.
                                      try {
                                          if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getId() == 2) {
                                              onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(getSessionManager(MainActivity.this).getCartYpeRental()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position), 0);
                                          } else {
                                              onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(getSessionManager(MainActivity.this).getCartYpe()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position), 0);
                                          }

                                          DrarovelLog.logE("MainActivity", "" + e.getMessage());
                                      } catch (Exception ex) {
                                          onServiceSelected(CountryCounter.getServiceType(mModelViewServcesAndCars, position).getVehicles().get(0).getId(), SELECTED_POSITION, CountryCounter.getServiceType(mModelViewServcesAndCars, position), 0);
                                          ErrorLogger2.logException(ex, new StringBuilder(""), "MainActivity");
                                      }
                                  }
                              }
                          }

                          @Override
                          public void onPageScrollStateChanged(int state) {


                          }

                          @Override
                          public void onPageScrolled(int position, float positionOffset,
                                                     int positionOffsetPixels) {

                          }

                      }

        );
    }

    /**
     * Moves or creates the live marker for driver id. A known marker is animated to the new point
     * and bearing and tagged with the id; an unknown one is created with the blue car drawable and
     * map_icon and then animated. Both branches store the marker in mDriver.
     */
    private void settleupMarkers(String id, Location mLoc) {


        if (map_icon.equals("")) {
            Marker mMarker = mDriver.get(id);

            if (mMarker != null) {
                LatLng mNew = new LatLng(mLoc.getLatitude(), mLoc.getLongitude());
                MapUtilsMulti.animateMarker(mNew, mGoogleMap, mMarker, mLoc.getBearing(), "2131230931");
                mMarker.setTag(id);
                mMarker.setPosition(mNew);
                mDriver.put(id, mMarker);
            } else {
                Marker mFirst = MapUtilsMulti.setNormalmarker(mGoogleMap, new LatLng(mLoc.getLatitude(),
                        mLoc.getLongitude()), R.drawable.blue_car, "");
                mDriver.put(id, mFirst);
                MapUtilsMulti.animateMarker(new LatLng(mLoc.getLatitude(), mLoc.getLongitude()), mGoogleMap, mFirst,
                        mLoc.getBearing(), "2131230931");
            }
        } else {

            Marker mMarker = mDriver.get(id);

            if (mMarker != null) {
                LatLng mNew = new LatLng(mLoc.getLatitude(), mLoc.getLongitude());
                MapUtilsMulti.animateMarker(mNew, mGoogleMap, mMarker, mLoc.getBearing(), "2131230931");
                mMarker.setTag(id);
                mMarker.setPosition(mNew);
                mDriver.put(id, mMarker);
            } else {
                Marker mFirst = MapUtilsMulti.setNormalmarker(mGoogleMap, new LatLng(mLoc.getLatitude(),
                        mLoc.getLongitude()), R.drawable.blue_car, map_icon);
                mDriver.put(id, mFirst);
                MapUtilsMulti.animateMarker(new LatLng(mLoc.getLatitude(), mLoc.getLongitude()), mGoogleMap, mFirst,
                        mLoc.getBearing(), "2131230931");
            }


        }
    }

    /**
     * Shown when checkout returns an outstanding amount: a full-screen, non-cancellable dialog
     * with the amount, pickup, drop and booking id. Pay opens PaymentOptions and close only
     * dismisses.
     */
    private void showDialofForViewOusStanding(ModelOutStanding body) {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setCancelable(false);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.outsatnding_layout);

        TextView tvPickUp = (TextView) dialog.findViewById(R.id.tvPickUp);
        TextView tvDropLocation = (TextView) dialog.findViewById(R.id.tvDropLocation);
        TextView tvRideId = (TextView) dialog.findViewById(R.id.tvRideId);
        TextView amount = (TextView) dialog.findViewById(R.id.tvAmount);
        amount.setText(body.getData().getAmount());

        tvDropLocation.setText(body.getData().getDrop_location());
        tvRideId.setText(body.getData().getBooking_id());
        tvPickUp.setText(body.getData().getPickup_location());

        Button btnPay = (Button) dialog.findViewById(R.id.btnPay);

        btnPay.setOnClickListener(v -> payOutstanding(body, dialog, v));

        dialog.findViewById(R.id.rl_close).setOnClickListener(v -> showOutstandingDialog(dialog, v));

        dialog.show();
    }

    /**
     * Shows the server message for a failed drop check in a non-cancellable dialog closed by its
     * OK control.
     */
    private void showDialogNoAreaFound(String msg) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_no_driver_available);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.text)).setText("" + msg);
        dialog.findViewById(R.id.ll_ok_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens or closes the favourite panel and sets IS_FAV_SHOW, which redirects camera and address
     * updates. Closing also hides the keyboard; either way the name field is cleared.
     */
    private void showFavouiteLayout(boolean show) {
        if (show) {
            IS_FAV_SHOW = true;
            MapUtils.slideiewToBottom(bottomLayout);
            MapUtils.showViewtooriginalPosition(favouriteLayout);
            rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shrink));
        } else {
            IS_FAV_SHOW = false;
            MapUtils.slideToTop(favouriteLayout, -800);
            MapUtils.showViewtooriginalPosition(bottomLayout);
            rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unshrink));
            MapUtils.hideKeyboard(this);
        }
        addressName.setText("");
    }


    /**
     * Shows the searching overlay with the ride id. The status check runs now and once more after
     * 15 s; it does not repeat on its own. Auto-cancel runs after user_request_timeout seconds, so
     * "60" gives 60000 ms; a non-numeric value makes parseLong throw and sets no timeout.
     */
    private void showLoadingView(String data, String bookingIdText) {
        pulsator.start();
        loadingLayout.setVisibility(View.VISIBLE);
        loadingRideTypeText.setText(getString(R.string.ride_id_main_screen) + data);
        MapUtils.slideiewToBottom(bottomLayout);
        rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shrink));
        MapUtils.slideToTop(topLayout, -500);
        mRunnableNew = () -> checkRideStatus(bookingIdText);
        mHandlerNew.postDelayed(mRunnableNew, 15000);
        runOnUiThread(mRunnableNew);
        try {
            mRunnable = () -> onLoadingRequestTimeout(bookingIdText);
            Log.d("MainActivity", "showLoadingView: "+sessionManager.getAppConfig().getData().getRide_config().getUser_request_timeout());
            mHandler.postDelayed(mRunnable, Long.parseLong(sessionManager.getAppConfig().getData().getRide_config().getUser_request_timeout()) * 1000);
        } catch (Exception e) {

        }
    }

    /**
     * Lists the current service's package names. A choice sets the transfer package for service 3
     * or else the rental package, then updates the package page and the label.
     */
    private void showPackageSelectorDialog() {

        AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        mAlertDialogBuilder.setTitle("" + getResources().getString(R.string.select_package));
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(MainActivity.this, android.R.layout.select_dialog_singlechoice);
        for (int i = 0; i < mSelectedService.getPackageX().size(); i++) {
            arrayAdapter.add("" + mSelectedService.getPackageX().get(i).getName());
        }

        mAlertDialogBuilder.setNegativeButton("" + getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        mAlertDialogBuilder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getSelectedService(MainActivity.this).getId() == 3) {
                    SELECTED_TRANSFER_PACKAGE = getSelectedService(MainActivity.this).getPackageX().get(which).getId();
                } else {
                    SELECTED_RENTAL_PACKAGE = getSelectedService(MainActivity.this).getPackageX().get(which).getId();
                }
                changeDatainPackagePager(
                        getSelectedService(MainActivity.this).getPackageX().get(which), which);
                packageNameTxt.setText("" + getSelectedService(MainActivity.this).getPackageX().get(which).getName());
                dialog.dismiss();
            }
        });


        mAlertDialogBuilder.show();

    }

    /**
     * With multi-destination on, hides the stops row for services 2 to 5 and for a two-space id
     * and shows it otherwise, including for an empty id; with it off the row is left as it is.
     */
    private void showStopsAccordingToService() {
        if (sessionManager.getAppConfig().getData().getRide_config().isMulti_destination()) {
            llStops.setVisibility(SELECTED_SERVICE_ID.equals("  ") || SELECTED_SERVICE_ID.equals("2") ||
                    SELECTED_SERVICE_ID.equals("3") || SELECTED_SERVICE_ID.equals("4") ||
                    SELECTED_SERVICE_ID.equals("5") ? View.GONE : View.VISIBLE);
        }

    }


    /**
     * Stores the polling runnable and runs the first poll at once; each poll then reposts itself.
     */
    private void startDriverFetchingInterval() {
        try {
            runOnUiThread(mRunnableDrivers =
                    () -> startDriverFetching());
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the place picker at the camera target; the result returns under 111 and applies to the
     * field in SELECTED_LAYOUT.
     */
    private void startPlacePickerActivity() {
        Intent intent1 = new Intent(MainActivity.this, PlacePickerOldTaxiDesign.class);
        intent1.putExtra("LATITUDE", "" + mGoogleMap.getCameraPosition().target.latitude);
        intent1.putExtra("LONGITUDE", "" + mGoogleMap.getCameraPosition().target.longitude);
        intent1.putExtra("VISIBLE", "2");
        startActivityForResult(intent1, 111);
    }

    /**
     * The static methods from here on forward to this activity's private members and add no logic
     * of their own.
     */
    public static void onRideLaterDialogCancel(DialogInterface dialog) {
        bookRideLaterDialogClick(dialog);
    }

    public static void onLoadingRequestTimeout(MainActivity activity, String bookingIdText) {
        activity.onLoadingRequestTimeout(bookingIdText);
    }

    public static void onRideTypeChanged(MainActivity activity, RadioGroup group, int checkedId) {
        activity.onRideTypeChanged(group, checkedId);
    }

    public static void onOutstandingPayClick(MainActivity activity, ModelOutStanding body, Dialog dialog, View v) {
        activity.payOutstanding(body, dialog, v);
    }

    public static void onSurchargeConfirmClick(MainActivity activity, String data, Dialog dialog, View view) {
        activity.showSurchargeDialog(data, dialog, view);
    }

    public static String getSelectedServiceId(MainActivity activity) {
        return activity.SELECTED_SERVICE_ID;
    }

    public static String getSelectedVehicleId(MainActivity activity) {
        return activity.SELECTED_VEHICLE_ID;
    }

    public static ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean getSelectedService(MainActivity activity) {
        return activity.mSelectedService;
    }

    public static ApiManagerNew getApiManagerNew(MainActivity activity) {
        return activity.apiManagerNew;
    }

    public static HashMap getDriverMap(MainActivity activity) {
        return activity.mDriver;
    }

    public static GoogleMap getGoogleMap(MainActivity activity) {
        return activity.mGoogleMap;
    }

    public static SessionManager getSessionManager(MainActivity activity) {
        return activity.sessionManager;
    }

    public static void setCurrentLocation(MainActivity activity, LatLng currentLocation) {
        activity.CURRENT_LOCATION = currentLocation;
    }

    public static void setSelectedServiceId(MainActivity activity, String selectedServiceId) {
        activity.SELECTED_SERVICE_ID = selectedServiceId;
    }

    public static void invokeListenTag(MainActivity activity, double latitude, double longitude, String tag) {
        activity.listenTag(latitude, longitude, tag);
    }

    public static void invokeSettleupMarkers(MainActivity activity, String icons, Location location) {
        activity.settleupMarkers(icons, location);
    }

    public static void invokeShowStopsAccordingToService(MainActivity activity) {
        activity.showStopsAccordingToService();
    }

    public static void restartApp(MainActivity activity, DialogInterface dialog, int which) {
        activity.restartApp(dialog, which);
    }

    public static void showRideNowButton(MainActivity activity, int status) {
        activity.showRideNowButton(status);
    }

    public static void setupMapLocation(MainActivity activity) {
        activity.setupMapLocation();
    }

    public static void handleTaskResult(MainActivity activity, String result) {
        activity.handleTaskResult(result);
    }

    /**
     * Opens a date picker from today up to ride_later_max_num_days ahead; a non-numeric limit
     * leaves no maximum. Services 1 and 2 need a drop when their config asks for it, service 4
     * sets outstation booking type "2", and other ids open nothing. The picked date goes to
     * onDateSet. Example: a limit of 7 on the 10th allows the 10th to the 17th.
     */
    public void bookRideLater() {
        if (SELECTED_SERVICE_ID.equals("1")) {
            if (sessionManager.getAppConfig().getData().getRide_config().getNormal().getDrop_location().isRide_later()) {
                if (DROP_LOCATION == null) {
                    Snackbar.make(drawerLayout, "" + getResources().getString(R.string.please_enter_drop_location), Snackbar.LENGTH_SHORT).show();
                } else {
                    Calendar now = Calendar.getInstance();
                    DatePickerDialog dpd = DatePickerDialog.newInstance(
                            MainActivity.this,
                            now.get(Calendar.YEAR),
                            now.get(Calendar.MONTH),
                            now.get(Calendar.DAY_OF_MONTH)
                    );
                    dpd.setMinDate(now);
                    try {

                        Calendar endDate = Calendar.getInstance();
                        endDate.add(Calendar.DATE, Integer.parseInt(sessionManager.getAppConfig().getData().getRide_later().getRide_later_max_num_days()));
                        dpd.setMaxDate(endDate);
                    } catch (Exception ignored) {}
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


                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        MainActivity.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setMinDate(now);
                try {
                    Calendar endDate = Calendar.getInstance();
                    endDate.add(Calendar.DATE, Integer.parseInt(sessionManager.getAppConfig().getData().getRide_later().getRide_later_max_num_days()));
                    dpd.setMaxDate(endDate);
                } catch (Exception ignored) {}
                dpd.setCancelText("" + getResources().getString(R.string.cancel));
                dpd.setOkText("" + getResources().getString(R.string.ok));
                dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
                dpd.setOnCancelListener(d -> bookRideLaterDialogClick(d));
                dpd.show(getSupportFragmentManager(), "Date Picker Dialog");
            }
        } else if (SELECTED_SERVICE_ID.equals("2")) { // For Rental service
            if (sessionManager.getAppConfig().getData().getRide_config().getRental().getDrop_location().isRide_later()) {
                if (DROP_LOCATION == null) {
                    Snackbar.make(drawerLayout, "" + getResources().getString(R.string.please_enter_drop_location), Snackbar.LENGTH_SHORT).show();
                } else {
                    Calendar now = Calendar.getInstance();
                    DatePickerDialog dpd = DatePickerDialog.newInstance(
                            MainActivity.this,
                            now.get(Calendar.YEAR),
                            now.get(Calendar.MONTH),
                            now.get(Calendar.DAY_OF_MONTH)
                    );
                    dpd.setMinDate(now);
                    try {
                        Calendar endDate = Calendar.getInstance();
                        endDate.add(Calendar.DATE, Integer.parseInt(sessionManager.getAppConfig().getData().getRide_later().getRide_later_max_num_days()));
                        dpd.setMaxDate(endDate);
                    } catch (Exception ignored) {}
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
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        MainActivity.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setMinDate(now);

                try {
                    Calendar endDate = Calendar.getInstance();
                    endDate.add(Calendar.DATE, Integer.parseInt(sessionManager.getAppConfig().getData().getRide_later().getRide_later_max_num_days()));
                    dpd.setMaxDate(endDate);
                } catch (Exception ignored) {}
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
        }  else if (SELECTED_SERVICE_ID.equals("4")) {


            outstation_booking_type = "2";
            Calendar now = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    MainActivity.this,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)
            );
            dpd.setMinDate(now);

            try {
                Calendar endDate = Calendar.getInstance();
                endDate.add(Calendar.DATE, Integer.parseInt(sessionManager.getAppConfig().getData().getRide_later().getRide_later_max_num_days()));
                dpd.setMaxDate(endDate);
            } catch (Exception ignored) {}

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
     * Requests services and fares, after setting SELECTED_CITY to txtAddress. In drop mode jsArray
     * is first rebuilt with the drop, named by latLangStr. Pickup mode sends the request whenever
     * online, at the camera target; other modes send it only when the home-screen estimate flag is
     * on, at the pickup.
     */
    public void callViewCarsApi(String latLangStr, String txtAddress) throws Exception {
        SELECTED_CITY = txtAddress;
        if (SELECTED_LAYOUT == 2) {
            SELECTED_CITY_DROP = txtAddress;
            jsArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("stop", "1");
            jsonObject.put("drop_latitude", "" + DROP_LOCATION.latitude);
            jsonObject.put("drop_longitude", "" + DROP_LOCATION.longitude);
            jsonObject.put("drop_location", "" + latLangStr);
            jsonObject.put("status", "1");
            jsArray.put(jsonObject);
        }

        if (SELECTED_LAYOUT == 1) {
            if (Config.isConnectingToInternet(MainActivity.this)) {
                HashMap<String, String> mData = new HashMap<>();
                mData.put("latitude", "" + mGoogleMap.getCameraPosition().target.latitude);
                mData.put("longitude", "" + String.valueOf(mGoogleMap.getCameraPosition().target.longitude));
                mData.put("segment_id", "1");
                if (DROP_LOCATION == null) {
                    mData.put("drop_location", "");
                } else {
                    if (DROP_LOCATION != null) {
                        jsArray = new JSONArray();
                        getJsonObject();
                    }
                    mData.put("drop_location", "" + jsArray);
                }
                apiManagerNew._post("VIEW_CARS_AND_SERVICES", "api/user/cars", mData, sessionManager);
            } else {
                Snackbar.make(drawerLayout, "" + getResources().getString(R.string.no_internet_connectivity), Snackbar.LENGTH_SHORT).show();
            }
        } else {
            if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare()) {
                if (Config.isConnectingToInternet(MainActivity.this)) {
                    HashMap<String, String> mData = new HashMap<>();
                    mData.put("latitude", "" + PICK_LOCATION.latitude);
                    mData.put("longitude", "" + String.valueOf(PICK_LOCATION.longitude));
                    mData.put("segment_id", "1");
                    if (DROP_LOCATION == null) {
                        mData.put("drop_location", "");
                    } else {
                        mData.put("drop_location", "" + jsArray);
                    }
                    apiManagerNew._post("VIEW_CARS_AND_SERVICES", "api/user/cars", mData, sessionManager);

                } else {
                    Snackbar.make(drawerLayout, "" + getResources().getString(R.string.no_internet_connectivity), Snackbar.LENGTH_SHORT).show();
                }


            }
        }


    }


    /**
     * Passes a package to the page of the current tab. A non-package page makes the cast throw,
     * and the message is shown in a toast and logged.
     */
    public void changeDatainPackagePager(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean packageBean, int position) {
        try {
            packageFragments = (PackageFragments) fragments.get(container.getCurrentItem());
            packageFragments.setDataInsidePlaceHolder(packageBean, position);
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder(""), "MainActivity");
        }
    }

    /**
     * true shows bottomLayout and hides the no-service panel; false does the reverse.
     */
    public void checkServiceAvailableOrNot(Boolean data) {
        try {
            if (data) {
                llServiceAvailable.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                llServiceAvailable.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Log.e("Exception", "" + ex.getMessage());
        }
    }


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
                apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress/" + targetLocation.getLatitude() + "," + targetLocation.getLongitude());
            } catch (Exception ez) {
                ErrorLogger2.logException(ez, new StringBuilder("Exception caught while calling API "), "MainActivity");
            }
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
            SELECTED_CITY = address.getLocality();
            Log.e("SELECTED_CITY", "" + SELECTED_CITY);
            return addressDetails.toString();
        } else {
            try {
                apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress/" + targetLocation.getLatitude() + "," + targetLocation.getLongitude());
            } catch (Exception ez) {
                ErrorLogger2.logException(ez, new StringBuilder("Exception caught while calling API "), "MainActivity");
            }
            return "";
        }
    }


    /**
     * Busy state of each request: mode 0 is start, any other value is end. Drop check, checkout
     * and outstation details lock map gestures and show the spinner while running, and checkout
     * also disables both buttons. The favourite save turns the save button into a disabled saving
     * label.
     */
    @Override
    public void onAPIRunningState(int mode, String apiKey) {
        switch (apiKey) {
            case "CHECK_DROP_AREA": {
                if (mode == 0) {
                    mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    mGoogleMap.getUiSettings().setAllGesturesEnabled(true);
                    progressBar.setVisibility(View.GONE);
                }
                total_drop_points = 0;

                break;
            }
            case "CHECK_OUT_RIDE_NOW": {
                if (mode == 0) {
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
                    // Later refreshes keep the spinner hidden so repeated camera moves do not
                    // flash it.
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
        // Handles returns from the place picker (111), add-stops (199) and checkout (222). A
        // missing intent, as after back, throws inside the try and is only logged.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 111) {
                showStopsAccordingToService();
                String ADDRESS_NAME = data.getExtras().getString("ADDRESS_NAME");
                // An empty name means nothing was picked, and the result is ignored.
                if (!ADDRESS_NAME.equals("")) {

                    // Moving the camera below fires camera idle and a new geocode; showAddress 1
                    // keeps that result from replacing the picked name once.
                    showAddress = 1;
                    // Stop mode counts the stop and shows the stop list.
                    if (SELECTED_LAYOUT == 3) {
                        addressEntryCount = addressEntryCount + 1;
                        counter = counter + 1;
                        stops.set(poistion, String.valueOf(counter));
                        add_location.setVisibility(View.VISIBLE);
                    }

                    setAddressTet("" + data.getExtras().getString("ADDRESS_NAME"));
                    setLocationAndIcon(new LatLng(Double.parseDouble("" + data.getExtras().getString("LATITUDE"))
                            , Double.parseDouble("" + data.getExtras().getString("LONGITUDE"))));

                    if (SELECTED_LAYOUT == 1) {
                        mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.parseDouble("" + data.getExtras().getString("LATITUDE"))
                                , Double.parseDouble("" + data.getExtras().getString("LONGITUDE"))), Config.MapDefaultZoom, 00, 00)));
                    }
                    // Drop mode rebuilds jsArray with the picked drop as stop "0" and refreshes
                    // fares when the estimate flag is on.
                    if (SELECTED_LAYOUT == 2) {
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

                        mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.parseDouble("" + data.getExtras().getString("LATITUDE"))
                                , Double.parseDouble("" + data.getExtras().getString("LONGITUDE"))), Config.MapDefaultZoom, 00, 00)));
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
                                Snackbar.make(drawerLayout, "" + getResources().getString(R.string.no_internet_connectivity), Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }

                }
            } else if (requestCode == 199) {
                // Add-stops returns the full list; the label shows its length minus one. Example:
                // 3 entries show "2 stops", and 1 entry shows the add-stops text.
                String jsonArray = data.getExtras().getString("jsonArray");

                try {
                    array1 = new JSONArray(jsonArray);
                    Log.e("JsonArray", "" + array1);
                    if (array1 != null) {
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
                // Fares are refreshed with array1, the full stop list.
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
                        Snackbar.make(drawerLayout, "" + getResources().getString(R.string.no_internet_connectivity), Snackbar.LENGTH_SHORT).show();
                    }
                }

            } else if (requestCode == 222) {
                // A booking_type of "1" with a non-zero merchant booking id starts the searching
                // overlay; another type shows the message. An empty SCRIPT means checkout was
                // left, and the panels come back.
                progressBar.setVisibility(View.GONE);
                if (!data.getExtras().getString("SCRIPT").equals("")) {
                    modelConfirm = SingletonGson.getInstance().fromJson("" + data.getExtras().getString("SCRIPT"), ModelConfirm.class);
                    if (modelConfirm.getData().getBooking_type().equals("1")) {
                        Constants.rideLoaderActivity = 1;
                        booking_id = String.valueOf(modelConfirm.getData().getId());
                        if (modelConfirm.getData().getMerchant_booking_id() != 0) {
                            showLoadingView(modelConfirm.getData().getMerchant_booking_id() + "", modelConfirm.getData().getId() + "");
                        }

                    } else {
                        Snackbar.make(drawerLayout, modelConfirm.getMessage() + "", Snackbar.LENGTH_SHORT).show();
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
        // Back press closes the favourite panel first; with multiple segments it closes the drawer
        // or finishes; otherwise the first press only warns and the second closes the drawer or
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


    /**
     * Car tap: stores icon, surcharge and ids, updates buttons and stops, sets
     * SELECTED_PACKAGE_POSITION from the fare argument and clears the map. In storing mode 2 it
     * reconnects ATS and listens with the new tag whether connect succeeds or fails; otherwise it
     * empties the marker bank.
     */
    @Override
    // Called when the user selects a car
    public void onCarClick(final String map_icon, final int share_status, final int total_shares, final String surcharge_value, final String vehicle_type_id,
                           final String service_type, final String service_type_id, int fare) {
        this.SELECTED_VEHICLE_ID = "";
        this.surcharge_value = surcharge_value;
        MainActivity.map_icon = map_icon;
        // Integer.valueOf throws for a non-numeric id, leaving SELECTED_VEHICLE_ID empty.
        this.sessionManager.setServiceTypeId(Integer.valueOf(service_type_id));
        Log.d("**SURCHARGE VALUE==", surcharge_value);
        this.SELECTED_VEHICLE_ID = vehicle_type_id;
        this.SELECTED_SERVICE_ID = service_type_id;
        setButtonsAccrodingToService(Integer.parseInt(this.SELECTED_SERVICE_ID), share_status, total_shares, surcharge_value);
        showStopsAccordingToService();
        this.SELECTED_PACKAGE_POSITION = fare;

        mGoogleMap.clear();
        Log.e("*********ID_SERVICE", "" + this.SELECTED_SERVICE_ID);
        Log.e("*********ID_VEHICLE", "" + this.SELECTED_VEHICLE_ID);
        this.PACKAGE_ID = "";
        if (sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 2) {
            ATS.connect(new SocketCallback() {
                public void onSuccess(String data) {
                    if (!MainActivity.getSelectedServiceId(MainActivity.this).equals("") && !MainActivity.getSelectedVehicleId(MainActivity.this).equals("")) {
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
            mGoogleMap.clear();
            MapUtils.Markerbank.driver_id_data.clear();
            MapUtils.Markerbank.markers_data.clear();
            MapUtils.marker = null;
            MapUtils.Markerbank.clearMarkerBank();
        }
    }


  /**
   * Applies defaults from the first services response: cart indexes 0, the area id, and service,
   * vehicle and icon from tab 0's first vehicle. Button visibility then follows the service:
   * rental reads its first package's first vehicle, outstation the config flag, and most others
   * the vehicle's flags, where 1 means shown.
   */
  public void onCarLoaded(ModelViewServcesAndCars list_carItems) {
    Log.i("***onCarLodedMethodCall" , "onCarLodedMethodCall");
    sessionManager.setCarType(0);
    sessionManager.setCarTypeRental(0);
    SELECTED_AREA_ID = "" + list_carItems.getData().getResponse_data().getId();
    SELECTED_SERVICE_ID = list_carItems.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getService_type_id() + "";
    SELECTED_VEHICLE_ID = list_carItems.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getId() + "";
    map_icon = list_carItems.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getMap_icon() + "";
    if (SELECTED_SERVICE_ID.equals("2")) {
      rideLater.setVisibility(list_carItems.getData().getResponse_data().getService_types().get(0).getPackageX().get(0).getVehicles().get(0).getRide_later() == 1 ? View.VISIBLE : View.GONE);
      rideNow.setVisibility(list_carItems.getData().getResponse_data().getService_types().get(0).getPackageX().get(0).getVehicles().get(0).getRide_now() == 1 ? View.VISIBLE : View.GONE);
      if (sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
        rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
      } else {
        rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
      }
    } else if (SELECTED_SERVICE_ID.equals("3")) {
      // Service 3 leaves the ride buttons as they are
    } else if (SELECTED_SERVICE_ID.equals("4")) {
      if (sessionManager.getAppConfig().getData().getRide_config().isOutstation_ride_now_enabled()) {
        llBottomBttons.setVisibility(View.VISIBLE);
      } else {
        rideNow.setText(getResources().getString(R.string.continuee));
        rideLater.setVisibility(View.GONE);
      }
    } else if (SELECTED_SERVICE_ID.equals("5")) {
      rideLater.setVisibility(list_carItems.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getRide_later() == 1 ? View.VISIBLE : View.GONE);
      rideNow.setVisibility(list_carItems.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getRide_now() == 1 ? View.VISIBLE : View.GONE);
      if (sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
        rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
      } else {
        rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
      }
    } else {
      rideLater.setVisibility(list_carItems.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getRide_later() == 1 ? View.VISIBLE : View.GONE);
      rideNow.setVisibility(list_carItems.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getRide_now() == 1 ? View.VISIBLE : View.GONE);
      if (sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
        rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
      } else {
        rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
      }
    }
    showStopsAccordingToService();
  }

  /**
   * Both package ids take the first package of service type index 1.
   */
  @Override
  public void onCarLoadedForRental(NewCategoryWiseModel list_carItems) {
    SELECTED_RENTAL_PACKAGE = list_carItems.getData().getService_types().get(1).getPackageX().get(0).getId();
    SELECTED_TRANSFER_PACKAGE = list_carItems.getData().getService_types().get(1).getPackageX().get(0).getId();
  }

    @Override
    public void onClick(View v) {
        // Drawer and screen controls; navigation items open through CountryCounter with indexes 1
        // to 11.
        switch (v.getId()) {
            case R.id.favourite_driver_button:
                CountryCounter.openNavigationItem(CountryCounter.getNavigationItem(sessionManager, 2), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.trips_menu_btn:
                CountryCounter.openNavigationItem(CountryCounter.getNavigationItem(sessionManager, 1), new StringBuilder(""), holder_navigation_drawer);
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
            case R.id.report_issue_menu_btn:
                CountryCounter.openNavigationItem(CountryCounter.getNavigationItem(sessionManager, 7), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.customer_support:
                CountryCounter.openNavigationItem(CountryCounter.getNavigationItem(sessionManager, 8), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.terms_and_condition_menu_btn:
                CountryCounter.openNavigationItem(CountryCounter.getNavigationItem(sessionManager, 9), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.about_menu_btn:
                CountryCounter.openNavigationItem(CountryCounter.getNavigationItem(sessionManager, 10), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.ll_privacy_policy:
                CountryCounter.openNavigationItem(CountryCounter.getNavigationItem(sessionManager, 11), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.backBtn:
                finish();
                break;
            case R.id.package_selector_layout:
                showPackageSelectorDialog();
                break;
            case R.id.ride_later_clock:
                startActivity(new Intent(MainActivity.this, NotificationActivity.class));
                badge_chat_tv.setText("");
                badge_chat_tv.setVisibility(View.GONE);
                break;
            // Cancels the pending request by booking_id through a local map, leaving the shared
            // data map as it was.
            case R.id.cancel:
                try {
                    final HashMap<String, String> data = new HashMap<>();
                    String ride_type_and_request_number = loadingRideTypeText.getText().toString();
                    String[] parts1 = ride_type_and_request_number.split("#");
                    data.put("booking_id", "" + booking_id);
                    apiManagerNew._post("AUTO_CANCEL", "api/user/booking/autocancel", data, sessionManager);
                    mHandler.removeCallbacks(mRunnable);
                    hideLoadigView();
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
                }
                break;
            case R.id.cancel_fav:
                MapUtils.hideKeyboard(MainActivity.this);
                showFavouiteLayout(false);
                break;
            case R.id.profile_menu_btn:
                Intent intent = new Intent(MainActivity.this, EditProfileActivity.class);
                startActivity(intent);
                drawerLayout.closeDrawers();
                break;
            case R.id.payment_menu_btn:
                Intent intent1 = new Intent(MainActivity.this, CardListActivity.class);
                startActivity(intent1);
                drawerLayout.closeDrawers();
                break;
            case R.id.wallet_btn:
                Intent intent3 = new Intent(MainActivity.this, WalletActivity.class);
                startActivity(intent3);
                drawerLayout.closeDrawers();
                break;
            case R.id.settings_menu_btn:
                Intent intent4 = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intent4);
                drawerLayout.closeDrawers();
                break;
            // Logout asks first; OK posts LOGOUT, and its answer clears the session.
            case R.id.logout_btn: {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setCancelable(false);
                builder.setTitle(R.string.logout_small);
                builder.setMessage(R.string.are_you_sure_to_log_out);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            MainActivity.getApiManagerNew(MainActivity.this)._post("LOGOUT", "api/user/logout", null, MainActivity.getSessionManager(MainActivity.this));
                        } catch (Exception e) {
                            Snackbar.make(MainActivity.this.drawerLayout, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
                            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel_new, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                drawerLayout.closeDrawers();
                builder.create().show();
                break;
            }
            // Arabic opens the drawer from gravity 5 (Gravity.RIGHT), other languages from 3
            // (Gravity.LEFT).
            case R.id.menu_btn:
                if (sessionManager.getLanguage().equals("ar")) {
                    drawerLayout.openDrawer(5);
                } else {
                    drawerLayout.openDrawer(3);
                }
                break;
            // With surcharge on and a non-empty surcharge, booking waits for the surcharge dialog.
            case R.id.ride_later:
                if (sessionManager.getAppConfig().getData().getGeneral_config().isSur_charge()) {
                    if (!surcharge_value.equals("")) {
                        showSurchargeDialog(surcharge_value, "ride_later");
                    } else {
                        bookRideLater();
                    }
                } else {
                    bookRideLater();
                }
                break;
            case R.id.ride_now:
                if (sessionManager.getAppConfig().getData().getGeneral_config().isSur_charge()) {
                    if (!surcharge_value.equals("")) {
                        showSurchargeDialog(surcharge_value, "ride_now");
                    } else {
                        rideNowMethod();
                    }
                } else {
                    rideNowMethod();
                }
                break;
            // From drop mode, switches to pickup and moves the camera to the stored pickup, which
            // fires camera idle again; with no pickup, or when already in pickup mode, the place
            // picker opens.
            case R.id.pick_layout:
                if (SELECTED_LAYOUT == 2) {
                    SELECTED_LAYOUT = 1;
                    setPickerView();
                    if (PICK_LOCATION != null) {
                        mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(PICK_LOCATION, Config.MapDefaultZoom, 0f, 0f)));
                    } else {
                        startPlacePickerActivity();
                    }
                } else {
                    startPlacePickerActivity();
                }
                break;
            // From pickup mode, switches to drop and moves the camera to the stored drop; any
            // other mode sets drop mode and opens the picker.
            case R.id.drop_layout:
                if (SELECTED_LAYOUT == 1) {
                    SELECTED_LAYOUT = 2;
                    setPickerView();
                    if (DROP_LOCATION != null) {
                        mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(DROP_LOCATION, Config.MapDefaultZoom, 0f, 0f)));
                    } else {
                        startPlacePickerActivity();
                    }
                } else {
                    SELECTED_LAYOUT = 2;
                    startPlacePickerActivity();
                }
                break;
            // When the pickup text differs from both given values, the active field's address and
            // point become the favourite; the panel opens in either case.
            case R.id.pick_fav_image:
                if (!TextSetter.isTextEqual(pickAddressTxt, "2132017258") && !TextSetter.isTextEqual(pickAddressTxt, "2132017264")) {
                    if (SELECTED_LAYOUT == 1) {
                        favAddress.setText("" + pickAddressTxt.getText().toString());
                        FAV_LOCATION = PICK_LOCATION;
                    } else if (SELECTED_LAYOUT == 2) {
                        favAddress.setText("" + dropAddressTxt.getText().toString());
                        FAV_LOCATION = DROP_LOCATION;
                    }
                } else {
                    Snackbar.make(drawerLayout, getResources().getString(R.string.please_enter_drop_location), Snackbar.LENGTH_SHORT).show();
                }
                showFavouiteLayout(true);
                break;
            // Same check on the drop text, but here the panel opens only when it passes.
            case R.id.drop_fav_image:
                if (!TextSetter.isTextEqual(dropAddressTxt, "2132017258") && !TextSetter.isTextEqual(dropAddressTxt, "2132017264")) {
                    if (SELECTED_LAYOUT == 1) {
                        favAddress.setText("" + pickAddressTxt.getText().toString());
                        FAV_LOCATION = PICK_LOCATION;
                    } else if (SELECTED_LAYOUT == 2) {
                        favAddress.setText("" + dropAddressTxt.getText().toString());
                        FAV_LOCATION = DROP_LOCATION;
                    }
                    showFavouiteLayout(true);
                } else {
                    favAddress.setText("2132017871");
                }
                break;
            // Saving needs a favourite point, and category "3" also needs a name; both branches
            // send the same fields.
            case R.id.save:
                if (FAV_LOCATION == null) {
                    Snackbar.make(drawerLayout, "" + getResources().getString(R.string.please_enter_drop_location), Snackbar.LENGTH_SHORT).show();
                    return;
                }
                if (favorite_address.equals("3")) {
                    if (TextUtils.isEmpty(addressName.getText().toString())) {
                        Toast.makeText(this, R.string.please_enter_address_name, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    data.clear();
                    data.put("latitude", FAV_LOCATION.latitude + "");
                    data.put("longitude", FAV_LOCATION.longitude + "");
                    data.put("location", favAddress.getText().toString() + "");
                    data.put("category", favorite_address + "");
                    data.put("other_name", addressName.getText().toString() + "");
                    Log.d("MainActivity", data + "");
                    try {
                        apiManagerNew._post("ADD_FAVOURITE_LOCATION", "api/user/add-favourite-location", data, sessionManager);
                    } catch (Exception e) {
                        ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
                    }
                } else {
                    data.clear();
                    data.put("latitude", FAV_LOCATION.latitude + "");
                    data.put("longitude", FAV_LOCATION.longitude + "");
                    data.put("location", favAddress.getText().toString() + "");
                    data.put("category", favorite_address + "");
                    data.put("other_name", addressName.getText().toString() + "");
                    Log.d("MainActivity", data + "");
                    try {
                        apiManagerNew._post("ADD_FAVOURITE_LOCATION", "api/user/add-favourite-location", data, sessionManager);
                    } catch (Exception e) {
                        ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * The seat index is 0-based, so riders is the index plus one: the second row gives 2. The drop
     * check follows.
     */
    @Override
    public void onClickSeat(int seatSelected) {
        noOfRiders = seatSelected + 1;
        callPoolRideMethod();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before any listener is set, and the handlers exist before any runnable
        // is posted.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        activity = this;
        mHandler = new Handler();
        mHandlerNew = new Handler();
        mHandlerRadius = new Handler();

        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));

        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        holder_navigation_drawer = new Holder_Navigation_Drawer(this, this);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        try {
            // Tags the OneSignal user with user_id unless getFirebaseNotification returns true.
            if (!sessionManager.getFirebaseNotification()){
                OneSignal.getUser().addTag("user_id", "" + sessionManager.getUserDetails().get("user_id"));
            }
        } catch (Exception e) {
        }

        mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_frag_main));
        locationButtonView = mapFragment.getView();
        // onMapReady runs once the map is ready and installs the camera listeners.
        mapFragment.getMapAsync(this);
        MapUtils.slideToTop(favouriteLayout, -800);
        sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        // The badge starts hidden when its text is "0".
        if (TextSetter.isTextEqual(badge_chat_tv, "0")) {
            badge_chat_tv.setVisibility(View.GONE);
        }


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
        // One try covers these steps, so a failure skips those after it.
        try {
            initializeClickListeners();
            array1 = new JSONArray();
            tvProgressText.setText(getResources().getString(R.string.loading));
            setDataForPoolSeat();
        } catch (Exception e) {

        }

        for (int i = 0; i < sessionManager.getAppConfig().getData().getNavigation_drawer().size(); i++) {
            nav_placeholder.addView(new Holder_Navigation(this, sessionManager, i, this));
        }
        if (sessionManager.getAppConfig().getData().getGeneral_config().isShow_logo_main()) {
            main_layout.setVisibility(View.GONE);
        } else {
            main_layout.setVisibility(View.GONE);
        }
        radio.setOnCheckedChangeListener((group, checkedId) -> onRideTypeChanged(group, checkedId));
        outstation_layout.setOnClickListener(v -> checkDropArea(v));
        llStops.setOnClickListener(v -> openAddStops(v));

    }

    @Override
    public void onDestroy() {
        // Stops all posted runnables so none runs after the activity is gone; mHandler becomes
        // null, which a later hideLoadigView tolerates through its catch.
        super.onDestroy();
        sessionManager.setTabSelected(0);
        mHandelerDrivers.removeCallbacks(mRunnableDrivers);
        mHandlerNew.removeCallbacks(mRunnableNew);
        mHandler.removeCallbacks(mRunnable);
        mHandler = null;
        mRunnable = null;
    }

 
    @Override
    public void onDateSet(DatePickerDialog dialog, int selectedyear, int selectedmonth, int selectedday) {
        // The English locale keeps the date digits ASCII.
        DateFormat simpleformat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.set(selectedyear, selectedmonth, selectedday);
        LATERDATE = simpleformat.format(calendar.getTime());
        Calendar current = Calendar.getInstance();
        // Ride-later offset depends on the selected service
        try {
            if (SELECTED_SERVICE_ID.equals("2")) {
                // Service "2" uses the rental offset and "3" the transfer offset; any other id,
                // including empty, falls back to the general one. A config value that is not
                // numeric makes parseInt throw, and then no time picker opens.
                dynamic_time = Integer.parseInt(sessionManager.getAppConfig().getData().getRide_later().getRental_ride_later_hours() + "");
            } else {
                if (SELECTED_SERVICE_ID.equals("3")) {
                    dynamic_time = Integer.parseInt(sessionManager.getAppConfig().getData().getRide_later().getTransfer_ride_later_hours() + "");
                } else {
                    dynamic_time = Integer.parseInt(sessionManager.getAppConfig().getData().getRide_later().getRide_later_hours() + "");
                }
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "MainActivity");
            return;
        }
        // The offset is added as seconds: with dynamic_time 3600 at 14:20 the picker opens at
        // 15:20.
        current.add(Calendar.SECOND, dynamic_time);
        TimePickerDialog tpd = TimePickerDialog.newInstance(this, current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE), true);
        // When the chosen day of month equals today's, the picker cannot go earlier than now.
        if (Calendar.getInstance().getTime().getDate() == selectedday) {
            Date date = Calendar.getInstance().getTime();
            try {
                Timepoint mindate = new Timepoint(date.getHours(), date.getMinutes(), date.getSeconds());
                Log.e("SECONDS", "" + mindate);
                tpd.setMinTime(mindate);
            } catch (Exception e) {
                Snackbar.make(drawerLayout, "unable to set dynamic later time " , Snackbar.LENGTH_SHORT).show();
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
            }
        }
        tpd.setOkText(getResources().getString(R.string.ok) + "");
        tpd.setCancelText(getResources().getString(R.string.cancel) + "");
        tpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        tpd.setOnCancelListener(d -> onDateSetDialogClick(d));
        tpd.show(getSupportFragmentManager(), "Time Picker Dialog");
    }

    // Routes each API response to its handler by response type
    @Override
    public void onFetchComplete(Object data, String type) {
        switch (type) {
            case "GOOGLE_PLACE_PICKER":
                try {
                    Log.e("Obejetc", "" + data);
                    ModelGoogleApiStatus modelGoogleApiStatus = SingletonGson.getInstance().fromJson("" + data, ModelGoogleApiStatus.class);
                    // Status OK takes the city from address component 3 of the first result and
                    // shows the first formatted address without "Unnamed", checking up to the
                    // third result. Too few results show the first one. Services are then
                    // requested.
                    if (modelGoogleApiStatus.getStatus().equals("OK")) {
                        ModelGetAddress address = SingletonGson.getInstance().fromJson("" + data, ModelGetAddress.class);
                        try {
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
                                setAddressTet("" + address_topshow);
                            }
                            progressBar.setVisibility(View.GONE);
                            if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare()) {
                                try {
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
                    // A result other than "1" returns early, keeping the previous tabs.
                    ResultCheckHomeServices resultCheckHomeServices = SingletonGson.getInstance().fromJson("" + data, ResultCheckHomeServices.class);
                    if (resultCheckHomeServices.getResult().equals("1")) {
                        llServiceAvailable.setVisibility(View.GONE);
                        llBottomBttons.setVisibility(View.VISIBLE);
                    } else {
                        return;
                    }
                    // Without a home_screen block the main placeholder is hidden; in both cases
                    // the response is parsed into the static and instance models before the tabs
                    // are rebuilt.
                    if (resultCheckHomeServices.getHome_screen() == null) {
                        try {
                            mModelViewServcesAndCars = SingletonGson.getInstance().fromJson("" + data, ModelViewServcesAndCars.class);
                        } catch (Exception e) {
                        }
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
                    // The server's reverse-geocoded address goes to the field being edited.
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
                    // The response content is not checked; the panel closes and the active field's
                    // heart turns solid.
                    ModelAddAddress modelGetRide = SingletonGson.getInstance().fromJson("" + data, ModelAddAddress.class);
                    showFavouiteLayout(false);
                    if (SELECTED_LAYOUT == 1) {
                        pickFavImage.setImageResource(R.drawable.ic_favorite_black_24dp);
                    } else {
                        dropFavImage.setImageResource(R.drawable.ic_favorite_black_24dp);
                    }


                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "MainActivity");
                }

                break;

            // Draws polled drivers with the vehicle's map image, and an empty list wipes the map
            // and marker bank. A term_status of 1 opens the terms screen once per process.
            case "DRIVERS":
                try {
                    ModelDrivers drivers = SingletonGson.getInstance().fromJson("" + data, ModelDrivers.class);
                    try {
                        if (drivers.getData().getResponse_data().size() > 0) {
                            try {
                                // Reset the markers when the driver count changed
                                if (MapUtils.Markerbank.markers_data.size() != drivers.getData().getResponse_data().size()) {
                                    mGoogleMap.clear();
                                    MapUtils.Markerbank.driver_id_data.clear();
                                    MapUtils.Markerbank.markers_data.clear();
                                }

                                MapUtils.setMarker(MainActivity.this, drivers, mGoogleMap, drivers.getData().getVehicle().getVehicleTypeMapImage());
                            } catch (Exception e) {
                                DrarovelLog.logE("MainActivity", "Exception caught while setting marker " + e.getMessage());
                            }
                        } else {
                            mGoogleMap.clear();
                            MapUtils.Markerbank.driver_id_data.clear();
                            MapUtils.Markerbank.markers_data.clear();
                        }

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
                    // Shows the server message, then opens CheckOutActivity with the raw response
                    // as SCRIPT under request 222.
                    ModelOutStanding modelOutStanding = SingletonGson.getInstance().fromJson("" + data, ModelOutStanding.class);
                    Toast.makeText(activity, "" + modelOutStanding.getMessage(), Toast.LENGTH_SHORT).show();
                    // Result "3" means there is an outstanding amount to show first
                    if (modelOutStanding.getResult().equals("3")) {
                        showDialofForViewOusStanding(modelOutStanding);
                        return;
                    }
                    rideNow.setEnabled(true);
                    rideLater.setEnabled(true);
                    ActivityOptionsCompat activityTransition = ActivityOptionsCompat.makeSceneTransitionAnimation(MainActivity.this, progressBar, progressBar.getTransitionName());
                    // Centre of the progress bar for the transition. Width/2 is integer division:
                    // x 100 and width 61 give 100 + 30 = 130.
                    float xNew = (progressBar.getX() + (progressBar.getWidth() / 2));
                    float yNew = (progressBar.getY() + (progressBar.getHeight() / 2));
                    int xInt = (int) xNew;
                    int yInt = (int) yNew;
                    // Stops are cleared so the next booking starts without them.
                    array1 = null;
                    startActivityForResult(new Intent(MainActivity.this, CheckOutActivity.class)
                                    .putExtra("x", xInt)
                                    .putExtra("y", yInt)
                                    .putExtra("NAVIGATION", "1")
                                    .putExtra("SCRIPT", "" + data),
                            222
                            , activityTransition.toBundle());
                } catch (Exception e) {
                    // A parse failure still opens checkout with the raw response.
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
                    // Status 1002, 1003 or 1004 hides the overlay and, unless multiple_rides is
                    // "1", opens tracking once; status 1005 opens the fare screen unless
                    // payment_status is 1.
                    ModelActiveRide modelActiveRide = SingletonGson.getInstance().fromJson("" + data, ModelActiveRide.class);
                    if (modelActiveRide.getData().get(0).getBooking_status().equals("1002") || modelActiveRide.getData().get(0).getBooking_status().equals("1003") || modelActiveRide.getData().get(0).getBooking_status().equals("1004")) {
                        hideLoadigView();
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
                    mHandler.removeCallbacks(mRunnable);
                    // Status 1002 opens tracking once and 1016 shows the message; in every parsed
                    // case the overlay hides.
                    ModelAutoCancel modelActiveRide = SingletonGson.getInstance().fromJson("" + data, ModelAutoCancel.class);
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
                    // Clears the session and token, stops all runnables and restarts at the splash
                    // screen in a cleared task.
                    sessionManager.logoutUser();
                    sessionManager.cleartAccessToken("");
                    try {
                        mHandler.removeCallbacks(mRunnable);
                        mHandelerDrivers.removeCallbacks(mRunnableDrivers);
                        mHandlerNew.removeCallbacks(mRunnableNew);
                    } catch (Exception ex) {
                    }
                    startActivity(new Intent(MainActivity.this, MultiServiceSplashScreen.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "MainActivity");
                }

                break;

            case "OUTSTAION_RIDE_DETAILS":
                try {
                    // Opens CheckOutOutStation with both points, their addresses, area, service,
                    // transition centre, booking type and raw response; it returns under 222.
                    ActivityOptionsCompat activityTransition = ActivityOptionsCompat.makeSceneTransitionAnimation(MainActivity.this, progressBar, progressBar.getTransitionName());
                    float xNew = (progressBar.getX() + (progressBar.getWidth() / 2));
                    float yNew = (progressBar.getY() + (progressBar.getHeight() / 2));
                    int xInt = (int) xNew;
                    int yInt = (int) yNew;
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
                            // rideType 1 books later as type "2", and any other value books now as
                            // type "1".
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

                    // Status 1006, 1007, 1008 or 1016 stops waiting and shows the message; 1001
                    // keeps waiting with the timeout still pending; 1005 hides the overlay; any
                    // other status opens tracking once.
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
    @Override
    public void onFetchResultZero(String result, String flag) {
        // Handles a non-success result by type, then for every flag puts the panels and pin back.
        switch (flag) {

            case "VIEW_CARS_AND_SERVICES":
                // Shows the message as the no-service text and hides the booking panels.
                tvServiceNameText.setText(result);
                bottomLayout.setVisibility(View.GONE);
                llServiceAvailable.setVisibility(View.VISIBLE);
                llBottomBttons.setVisibility(View.GONE);
                break;
            case "REVERSE_GEOCODE":
                Snackbar.make(drawerLayout, result + "", Snackbar.LENGTH_SHORT).show();
                break;
            case "DRIVERS":
                mGoogleMap.clear();
                MapUtils.Markerbank.driver_id_data.clear();
                MapUtils.Markerbank.markers_data.clear();
                break;
            case "CHECK_DROP_AREA":
                showDialogNoAreaFound(result);
                break;
            case "CHECK_OUT_RIDE_NOW":
                Snackbar.make(drawerLayout, result + "", Snackbar.LENGTH_SHORT).show();
                rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unshrink));
                break;
            case "OUTSTAION_RIDE_DETAILS":
                Snackbar.make(drawerLayout, result + "", Snackbar.LENGTH_SHORT).show();
                break;
            case "CHECK_OUT_RIDE_LATER":
                Snackbar.make(drawerLayout, result + "", Snackbar.LENGTH_SHORT).show();
                rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unshrink));
                break;
        }
        MapUtils.showViewtooriginalPosition(bottomLayout);
        MapUtils.showViewtooriginalPosition(topLayout);
        pinColor.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Caps zoom at 20, turns on the location layer when permitted, and listens for drivers if
        // ids are already set.
        mGoogleMap = googleMap;
        mGoogleMap.setMaxZoomPreference(20);

        if (checkPermission()) {
            mGoogleMap.setMyLocationEnabled(true);
            onLocationPermissionGranted();
        }
        try {
            sessionManager.setLocation(mGoogleMap.getCameraPosition().target.latitude + "", mGoogleMap.getCameraPosition().target.longitude + "");

            if (mGoogleMap != null && !SELECTED_SERVICE_ID.equals("") && !SELECTED_VEHICLE_ID.equals("")) {
                listenTag(mGoogleMap.getCameraPosition().target.latitude, mGoogleMap.getCameraPosition().target.longitude, modelViewServcesAndCars.getData().getResponse_data().getId() + "@@" + SELECTED_SERVICE_ID + "@@" + SELECTED_VEHICLE_ID + "@@1@@1@@2");

            }
        } catch (Exception e) {

        }
        // Camera-move start slides the panels aside; camera idle sets the location and starts a
        // lookup.
        mGoogleMap.setOnCameraMoveStartedListener(reason -> showRideNowButton(reason));
        mGoogleMap.setOnCameraIdleListener(() -> setupMapLocation());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNotification data) {

        try {
            // Promotion pushes add one to the badge, starting at 1 when it is empty; non-numeric
            // text makes parseInt throw, and the error is logged.
            if (data.type.equalsIgnoreCase("PROMOTION_NOTIFICATION"))
            {
                if(!badge_chat_tv.getText().toString().isEmpty())
                {
                    badge_chat_tv.setVisibility(View.VISIBLE);
                    int chatCount = Integer.parseInt(badge_chat_tv.getText().toString())+1;
                    badge_chat_tv.setText(chatCount+"");

                }else {
                    badge_chat_tv.setVisibility(View.VISIBLE);
                    int chatCount = 1;
                    badge_chat_tv.setText(chatCount+"");

                }
            }


        }
        catch (Exception e){
            Log.d("mainactivity",""+e);
        }
    }

    /**
     * Opens the screen for a drawer key from config. "about-us" passes on this activity's
     * app_version extra, and AboutActivity gets from "1", "2" or "5" by key. Logout and language
     * open dialogs first, and contact-us opens a mail chooser to the configured support address.
     */
    public void onNavigationMenuClick(String s) {
        switch (s) {
            case "trip-history":
                startActivity(new Intent(MainActivity.this, TripHistoryActivity.class));
                drawerLayout.closeDrawers();
                break;
            case "wallet-activity":
                startActivity(new Intent(MainActivity.this, WalletActivity.class));
                drawerLayout.closeDrawers();
                break;
            case "refer-and-earn":
                startActivity(new Intent(MainActivity.this, ReferAndEarnActivity.class));
                drawerLayout.closeDrawers();
                break;
            case "promotion-views":
                startActivity(new Intent(MainActivity.this, NotificationActivity.class));
                drawerLayout.closeDrawers();
                break;
            case "card-list":
                startActivity(new Intent(MainActivity.this, CardListActivity.class));
                drawerLayout.closeDrawers();
                break;
            case "about-us":
                drawerLayout.closeDrawers();
                startActivity(new Intent(MainActivity.this, AboutActivity.class).putExtra("from", "1").putExtra("app_version", "" + getIntent().getStringExtra("app_version")));
                break;
            case "privacy-policy":
                drawerLayout.closeDrawers();
                startActivity(new Intent(MainActivity.this, AboutActivity.class).putExtra("from", "2"));
                break;
            case "refund-policy":
                drawerLayout.closeDrawers();
                startActivity(new Intent(MainActivity.this, AboutActivity.class).putExtra("from", "5"));
                break;
            case "customer-support":
                drawerLayout.closeDrawers();
                startActivity(new Intent(MainActivity.this, CustomerSupportActivity.class));
                break;

            case "terms-and-condition":
                drawerLayout.closeDrawers();
                startActivity(new Intent(MainActivity.this, TermsAndConditionActivity.class).putExtra("from", "1"));
                break;
            case "logout":

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

                // dialog cannot be cancelled
                builder.setCancelable(false);
                builder.setTitle(R.string.logout_small);
                builder.setMessage(R.string.are_you_sure_to_log_out);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            MainActivity.getApiManagerNew(MainActivity.this)._post("LOGOUT", "api/user/logout", null, MainActivity.getSessionManager(MainActivity.this));
                        } catch (Exception e) {
                            Snackbar.make(drawerLayout, e.getMessage() + "", Snackbar.LENGTH_SHORT).show();
                            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel_new, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                drawerLayout.closeDrawers();
                builder.create().show();
                break;
            case "language":
                drawerLayout.closeDrawers();
                try {

                    AlertDialog.Builder builder2 = new AlertDialog.Builder(MainActivity.this);
                    builder2.setTitle(R.string.select_language);

                    final ArrayAdapter<String> a = new ArrayAdapter<>(MainActivity.this, android.R.layout.select_dialog_singlechoice);

                    for (int i = 0; i < sessionManager.getAppConfig().getData().getLanguages().size(); i++) {


                        a.add(sessionManager.getAppConfig().getData().getLanguages().get(i).getName() + "");
                    }


                    builder2.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> cancelDialog(dialog, which));
                    // A pick restarts the app with the language at that index.
                    builder2.setAdapter(a, (dialog, which) -> restartApp(dialog, which));

                    builder2.show();

                } catch (Exception e) {
                    Snackbar.make(drawerLayout, e.getMessage() + "", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                break;
            case "contact-us":
                drawerLayout.closeDrawers();
                try {
                    Intent Email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", sessionManager.getAppConfig().getData().getCustomer_support().getMail() + "", null));
                    Email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.report_issue));
                    Email.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(Email, getResources().getString(R.string.send_email)));


                    Email.setType("text/plain");
                } catch (Exception e) {
                    Snackbar.make(drawerLayout, e.getMessage() + "", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                break;
            case "child-list":
                startActivity(new Intent(MainActivity.this, ChildListActivity.class));
                break;
            case "emergency-contacts":
                startActivity(new Intent(MainActivity.this, EmergencyContatcsActivity.class));
                break;
            case "favourite-driver":
                startActivity(new Intent(MainActivity.this, FavouriteDriverActivity.class));
                break;
            case "price-card":
                startActivity(new Intent(MainActivity.this, PriceCardActivity.class).putExtra("SELECTED_AREA_ID", "" + SELECTED_AREA_ID).putExtra("segment", "1"));
                break;
        }
    }

    @Override
    public void onPause() {

        // Clears the map and live markers and stops every runnable so nothing polls while paused.
        try {
            mGoogleMap.clear();

            mDriver.clear();
            mHandler.removeCallbacks(mRunnable);
            mHandelerDrivers.removeCallbacks(mRunnableDrivers);
            mHandlerNew.removeCallbacks(mRunnableNew);
        } catch (Exception e) {

        }

        Constants.IS_MAINACTIVTY_OPEN = false;
        super.onPause();
        // Pairs with register in onResume; EventBus throws when a subscriber registers twice.
        EventBus.getDefault().unregister(this);
        try {
            // In storing mode 2 stops live location listening; onResume starts it again.
            if (sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 2) {
                ATS.stopListening(new SocketCallback() {
                    @Override
                    public void onFailed(String error) {
                        ErrorLogger2.logValue("", error, "Stop Listening");
                    }

                    public void onSuccess(String data) {
                        ErrorLogger2.logValue("", data, "Start Listening");
                    }
                });
            }

        } catch (Exception e) {

        }
    }


    /**
     * Main-thread result of the geocoder. A non-empty address is shown unless a picked place just
     * set it, "Unnamed" asks the server instead, and services are then requested. An empty result
     * asks the server, shows "lat,lng" meanwhile, hides the spinner and still requests services.
     */
    public void onPostExecute(String addressTest) {

        try {
            if (!addressTest.equals("")) {
                if (showAddress == 1) {
                    showAddress = 0;

                } else if (addressTest.contains("Unnamed")) {
                    try {

                        apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress/" + targetLocation.getLatitude() + "," + targetLocation.getLongitude());
                    } catch (Exception e) {
                        DrarovelLog.logE("MainActivity", "Exception caught while calling API " + e.getMessage());
                    }

                } else {

                    setAddressTet(addressTest);
                }
                if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare() == true) {
                    try {

                        callViewCarsApi(addressTest, SELECTED_CITY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        callViewCarsApi(addressTest, SELECTED_CITY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            } else {
                try {
                    apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress/" + targetLocation.getLatitude() + "," + targetLocation.getLongitude());
                } catch (Exception e) {
                    DrarovelLog.logE("MainActivity", "Exception caught while calling API " + e.getMessage());
                }
                try {
                    // Example: a target of 12.5, 77.25 shows "12.5,77.25" until the server address
                    // arrives.
                    setAddressTet(targetLocation.getLatitude() + "," + targetLocation.getLongitude());
                    progressBar.setVisibility(View.GONE);
                    if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare() == true) {
                        try {
                            callViewCarsApi(addressTest, SELECTED_CITY);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            callViewCarsApi(addressTest, SELECTED_CITY);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    return;
                }
            }
        } catch (Exception e) {

        }

    }


    @Override
    public void onRentalPackageSelected(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean packages, int indexx) {
        changeDatainPackagePager(packages, indexx);
    }


    @Override
    public void onResume() {
        // Back is reset, the header and active ride refresh, and in mode 1 the driver poll
        // restarts after any earlier chain is removed, so one chain runs.
        super.onResume();
        doubleBackToExitPressedOnce = false;
        Constants.IS_MAINACTIVTY_OPEN = true;
        setUpView();
        mHandelerDrivers.removeCallbacks(mRunnableDrivers);
        if (sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 1) {
            startDriverFetchingInterval();

        }
        // Registration is paired with unregister in onPause.
        EventBus.getDefault().register(this);
        if (array1 != null) {
            if (array1.length() > 1) {
                showStopsAccordingToService();
                // Entries past the first are stops: a length of 3 shows "2 stops".
                tvStops.setText((array1.length() - 1) + " stops");
            } else {
                showStopsAccordingToService();
                tvStops.setText(R.string.add_stops);
            }
        } else {
            showStopsAccordingToService();
            tvStops.setText(R.string.add_stops);
        }
        // Live listening resumes once the map and ids exist.
        if (mGoogleMap != null && !SELECTED_SERVICE_ID.equals("") && !SELECTED_VEHICLE_ID.equals("")) {

            try {
                listenTag(mGoogleMap.getCameraPosition().target.latitude, mGoogleMap.getCameraPosition().target.longitude, modelViewServcesAndCars.getData().getResponse_data().getId() + "@@" + SELECTED_SERVICE_ID + "@@" + SELECTED_VEHICLE_ID + "@@1@@1@@2");

            } catch (Exception e) {

            }
        }
    }




    /**
     * Stores the tab's service type and, as SELECTED_VEHICLE_ID, the first argument; the fourth
     * indexes the package whose name fills the label. The marker bank is reset and the map cleared
     * once per change. In storing mode 2 ATS stops listening and, on success, listens with the new
     * tag.
     */
    public void onServiceSelected(int position, int service_id, ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean holder_data, int vehical_id) {
        SELECTED_AREA_ID = String.valueOf(modelViewServcesAndCars.getData().getResponse_data().getId());
        this.mSelectedService = holder_data;
        SELECTED_VEHICLE_ID = String.valueOf(position);
        Log.e("*********ID_SERVICE_SELECTED", "" + SELECTED_SERVICE_ID);

        if (mSelectedService.getPackageX().size() > 0) {
            packageNameTxt.setText((mSelectedService.getPackageX().get(vehical_id).getName()) + "");
        }
        MapUtils.marker = null;
        MapUtils.Markerbank.clearMarkerBank();
        if (clearServiceMarker == 0) {
            clearServiceMarker = 1;
            mGoogleMap.clear();

        }
        if (sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 2) {


            ATS.stopListening(new SocketCallback() {
                @Override
                public void onFailed(String error) {
                    ErrorLogger2.logValue("", error, "Socket Failed");
                }

                public void onSuccess(String data) {
                    if (!getSelectedServiceId(MainActivity.this).equals("") && !getSelectedVehicleId(MainActivity.this).equals("")) {
                        invokeListenTag(MainActivity.this, getGoogleMap(MainActivity.this).getCameraPosition().target.latitude, getGoogleMap(MainActivity.this).getCameraPosition().target.longitude, modelViewServcesAndCars.getData().getResponse_data().getId() + "@@" + getSelectedServiceId(MainActivity.this) + "@@" + getSelectedVehicleId(MainActivity.this) + "@@1@@1@@2");

                    } else {
                        Log.e("Id's are missing", "");
                    }
                }
            });

        } else {
            MapUtils.marker = null;
            MapUtils.Markerbank.clearMarkerBank();

        }


    }

    /**
     * Both package ids take the chosen package's id.
     */
    @Override
    public void onServiceSelectedForRental(NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean packages) {
        SELECTED_RENTAL_PACKAGE = packages.getId();
        SELECTED_TRANSFER_PACKAGE = packages.getId();

    }

    /**
     * Pads hour and minute to two digits, so 9 and 5 give "09:05", and drops seconds. It then
     * rebuilds jsArray and books later by service: a drop-area check where service 1's config
     * needs a drop and for service 4, a drop-required check for 2, and direct checkout otherwise.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String hourString = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
        String minuteString = minute < 10 ? "0" + minute : "" + minute;

        LATERTIME = hourString + ":" + minuteString;
        try {
            jsArray = new JSONArray();

            if (DROP_LOCATION != null) {
                getJsonObject();
            }
            if (SELECTED_SERVICE_ID.equals("1")) {
                if (DROP_LOCATION != null) {
                    // rideType 1 makes the drop-check answer book type "2".
                    if (sessionManager.getAppConfig().getData().getRide_config().getNormal().getDrop_location().isRide_later() == true) {
                        rideType = 1;
                        checkDropLoactionArea();
                    } else {
                        callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");
                    }
                } else {
                    callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");
                }
            } else if (SELECTED_SERVICE_ID.equals("2")) {
                if (sessionManager.getAppConfig().getData().getRide_config().getRental().getDrop_location().isRide_later() == true) {
                    if (DROP_LOCATION == null) {
                        Toast.makeText(MainActivity.this, "" + getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
                    } else {
                        try {

                            callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");
                        } catch (Exception e) {
                            DrarovelLog.logE("MainActivity", "Exception caught while calling API " + e.getMessage());
                        }
                    }
                } else {
                    try {

                        callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");
                    } catch (Exception e) {
                        DrarovelLog.logE("MainActivity", "Exception caught while calling API " + e.getMessage());
                    }
                }
            } else if (SELECTED_SERVICE_ID.equals("4")) {


                // Outstation goes through the drop check; outstation_booking_type is already "2"
                // from bookRideLater.
                checkDropLoactionArea();
            } else {
                try {

                    callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");
                } catch (Exception e) {
                    DrarovelLog.logE("MainActivity", "Exception caught while calling API " + e.getMessage());
                }

            }


        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
        }
    }

    @Override
    public void onTransferPackageSelected(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean packages, int indexx) {
        changeDatainPackagePager(packages, indexx);
    }

    /**
     * Sets ride buttons for a service type. Type 4 shows the button row when outstation ride-now
     * is on, otherwise relabels ride-now as continue and hides later; type 5 hides later. Other
     * types show each button whose flag is 1 and take the config label or the default.
     * surcharge_value is updated in every case except type 4 with ride-now on.
     */
    public void setButtonsAccrodingToService(int type, int ride_now_enabled, int ride_later_enabled, String surcharge_cost) {
        if(type == 4 || type == 5) {
            if(type == 4) {
                if(sessionManager.getAppConfig().getData().getRide_config().isOutstation_ride_now_enabled()) {
                    llBottomBttons.setVisibility(View.VISIBLE);
                } else {
                    rideNow.setText(getResources().getString(R.string.continuee));
                    rideLater.setVisibility(View.GONE);
                    surcharge_value = surcharge_cost;
                }
            } else {
                if(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")){
                    rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
                }else {
                    rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
                }
                this.surcharge_value = surcharge_cost;
                rideLater.setVisibility(View.GONE);
            }
        } else {
            this.surcharge_value = surcharge_cost;

            if(ride_now_enabled == 1) {
                rideNow.setVisibility(View.VISIBLE);
            } else {
                rideNow.setVisibility(View.GONE);
            }

            if(ride_later_enabled == 1) {
                rideLater.setVisibility(View.VISIBLE);
            } else {
                rideLater.setVisibility(View.GONE);
            }

            if(!sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
                rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
            } else {
                rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
            }
        }
    }


    /**
     * Shows panels by service id: 1 the bottom panel; 2 the bottom panel plus rental packages from
     * service type index 1; 3 neither; other ids the outstation panel only.
     */
    public void setData(NewCategoryWiseModel model, final NewCategoryWiseModel.DataBean.ServiceTypesBean service_types_model, int id) {
        Log.e("Id", id+"");
          SELECTED_SERVICE_ID = String.valueOf(id);
        if (id == 1) {
            bottomLayout.setVisibility(View.VISIBLE);

        } else if (id == 2) {
            bottomLayout.setVisibility(View.VISIBLE);
            outstation.setVisibility(View.GONE);
            holderRentalPackages = new HolderRentalPackages(this,getSupportFragmentManager(), mGoogleMap , sessionManager,this,model,model.getData().getService_types().get(1),"1",this);

        } else if(id == 3) {
            outstation.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }else{
            outstation.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Adds one seat row per configured pool seat option, in config order.
     */
    public void setDataForPoolSeat() {
        for (int s = 0; s < sessionManager.getAppConfig().getData().getGeneral_config().getNo_of_pool_seats().size(); s++) {

            placeholderBottomSheet.addView(new HolderbottomSheet(this, sessionManager.getAppConfig().getData().getGeneral_config().getNo_of_pool_seats().get(s).getName(),this));

        }
    }

    /**
     * Shows chargeDetails in a cancellable dialog; booking runs the flow named by surchargecost,
     * "ride_now" or "ride_later".
     */
    public void showSurchargeDialog(String chargeDetails, final String surchargecost){

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        dialog.setCancelable(true);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.dialog_surge_charge);
        TextView txt_surchrge = dialog.findViewById(R.id.txt_surchrge);
        txt_surchrge.setText(chargeDetails);
        dialog.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.findViewById(R.id.ll_book).setOnClickListener(v -> showSurchargeDialog(surchargecost, dialog, v));

        dialog.show();
    }

    /**
     * Shows cost in the surcharge banner for five seconds when surcharge is on; an empty cost
     * hides the banner.
     */
    public void show_surcharge_view(String cost){
        if(sessionManager.getAppConfig().getData().getGeneral_config().isSur_charge()){
            if(!cost.equals("")) {
                surcharge_layout.setVisibility(View.GONE);
                surcharge_layout.setVisibility(View.VISIBLE);
                surcharge_txt.setText(cost);
                // Cancelling any earlier timer makes each new cost restart the full display
                // time.
                if (countDownTimer1 != null) countDownTimer1.cancel();
                countDownTimer1 = new CountDownTimer(5000, 1000) {

                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        surcharge_layout.setVisibility(View.GONE);
                    }
                }.start();
            }else{
                surcharge_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancel handler for the time picker; it does nothing.
     */
    private static void onDateSetDialogClick(DialogInterface dialog) {
    }

    /**
     * Cancel handler for the date picker; it does nothing.
     */
    private static void bookRideLaterDialogClick(DialogInterface dialog) {
    }


    /**
     * One page per service type in the response, titled with its name padded by two spaces on each
     * side.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private ModelViewServcesAndCars modelViewServcesAndCars;

        public PagerAdapter(FragmentManager fm, ModelViewServcesAndCars modelViewServcesAndCars) {
            super(fm);
            this.modelViewServcesAndCars = modelViewServcesAndCars;
            // The model is assigned before this line because getCount reads it.
            fragments = new ArrayList<>(Collections.nCopies(getCount(), (Fragment) null));
        }

        @Override
        public Fragment getItem(int position) {

            SELECTED_POSITION = position;
            // A service with at least one package gets a PackageFragments page; an empty package
            // list gets a CarsFragment page. Every page created is put in fragments at its position.
            if (CountryCounter.getServiceType(modelViewServcesAndCars, position).getPackageX().size() > 0) {
                packageFragments = new PackageFragments(CountryCounter.getServiceType(modelViewServcesAndCars, position).getPackageX(), position, MainActivity.this);
                fragments.set(position, packageFragments);
                return packageFragments;
            } else {
                carsFragment = new CarsFragment(CountryCounter.getServiceType(modelViewServcesAndCars, position).getVehicles(), MainActivity.this);
                fragments.set(position, carsFragment);
                return carsFragment;
            }
        }

        @Override
        public int getCount() {
            return modelViewServcesAndCars.getData().getResponse_data().getService_types().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "  " + CountryCounter.getServiceType(modelViewServcesAndCars, position).getServiceName() + "  ";
        }
    }


    /**
     * ACCEPT_BOOKING pushes end the search and open tracking once; other types and malformed JSON
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String notification1) {
        try {
            NotificationClassForTaxi notificationClass = SingletonGson.getInstance().fromJson("" + notification1, NotificationClassForTaxi.class);
            if (notificationClass.getNotification_type().equals("ACCEPT_BOOKING")) {
                hideLoadigView();
                mHandler.removeCallbacks(mRunnable);
                if (openTrackScreen == 0) {
                    openTrackScreen = 1;
                    checkRadiusApiFirst = 0;
                    startActivity(new Intent(this, TrackingActivityOldTaxiDesign.class).putExtra("BOOKING_ID", notificationClass.getSegment_data().getBooking_id() + ""));
                }
            }
        } catch (Exception e) {

        }


    }

    /**
     * Placeholder row with a position and a service name view; its resolve and click handlers are
     * empty.
     */
    @Layout(R.layout.holder_services)
    public class HolderServicesCtegory {
        @Position
        int mPosition;
        @com.sam.placer.annotations.View(R.id.service_name)
        TextView serviceName;


        @Resolve
        private void setData() {

        }


        @Click(R.id.service_name)
        private void performClick() {


        }

    }

    public static class TaskRunner {
        /**
         * A single worker thread, shared by all instances, runs tasks one at a time, in the order
         * they are submitted. The handler posts results onto the main thread.
         */
        private static final Executor executor = Executors.newSingleThreadExecutor();
        /**
         * Posts results to the main thread so callbacks may touch views.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        public interface Callback<R> {
            void onComplete(R result);
        }

        /**
         * Queues the callable on the shared worker; the callback later runs on the main thread.
         */
        public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
            executor.execute(() -> executeCallable(callable, callback));
        }


        /**
         * Worker-side step: an exception is printed and the callback is not called.
         */
        private void executeCallable(Callable callable, Callback callback){
            try {
                Object localResult = callable.call();
                handler.post(() -> executeCallbackResult(callback, localResult));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Runs the callable on the calling thread and posts the result to the main thread.
         */
        public static void executeTask(TaskRunner taskRunner, Callable callable, Callback callback) {
            taskRunner.executeCallable(callable, callback);
        }

        /**
         * Runs the callback directly on the calling thread.
         */
        public static void deliverResult(Callback callback, Object localResult) {
            executeCallbackResult(callback, localResult);
        }

        private static void executeCallbackResult(Callback callback,Object localResult){
            callback.onComplete(localResult);
        }
    }


}
