/*
 * Runs the delivery booking screen on one pattern: a tap, activity result or lifecycle step posts
 * a request through apiManagerNew under a code such as CARRIERS, and the reply comes back to
 * onFetchComplete, or onFetchResultZero when nothing is found, which switch on that code.
 * Location, area, carrier, drop-off and package fields carry the booking between steps until
 * checkout reads them. Checkout keeps an order: validation, then the drop-off area check, and only
 * its successful reply posts the checkout. Each onResume asks for the active booking, whose status
 * starts the searching loader with its two timers, tracking or the fare screen.
 */
package com.drarovel.all_in_one.delivery;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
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

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelGoogleApiStatus;
import com.drarovel.all_in_one.multiService.model.ModelResultCheck;
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ReferAndEarnActivity;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.Holder_Navigation;
import com.drarovel.all_in_one.taxi.activities.EditProfileActivity;
import com.drarovel.all_in_one.taxi.activities.FareActivity;
import com.drarovel.all_in_one.taxi.activities.FavouriteDriverActivity;
import com.drarovel.all_in_one.taxi.activities.ModelGetAddress;
import com.drarovel.all_in_one.taxi.activities.SplashActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.holders.delivery.HolderCarrier;
import com.drarovel.all_in_one.taxi.holders.delivery.HolderPackage;
import com.drarovel.all_in_one.taxi.models.ModelActiveRide;
import com.drarovel.all_in_one.taxi.models.ModelAutoCancel;
import com.drarovel.all_in_one.taxi.models.delivery.ModelSelectedPackage;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponseCarrier;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponseCheckOut;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponsePackageList;
import com.drarovel.all_in_one.taxi.pulse.PulsatorLayout;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.sam.placer.PlaceHolderView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Delivery home screen with the navigation drawer. Views are bound by MainScreenActivity_ViewBinding.
 * The user picks the pick-up and drop-off points (DropLoacationActivity), more drop-offs
 * (AddStopsDelivery), a carrier (HolderCarrier rows) and the goods (GoodsTypeActivity, listed as
 * HolderPackage rows), instant or later; the drop-off is checked against the area and the delivery
 * checkout goes on to RideInfoActivity (one drop-off) or DeliveryProductsSteps (several). A booking
 * still searching for a driver shows the loader here until a driver accepts (tracking) or it is
 * cancelled.
 */
public class MainScreenActivity extends BaseActivity implements ApiManagerNew.APIFETCHER, HolderCarrier.HolderCarrierListeners,
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Request code passed with the location permission prompt in checkPermission.
     */
    private static final int MY_PERMISSIONS_REQUEST = 99;
    /**
     * Request codes that onActivityResult switches on to tell which launched screen returned: the
     * pick-up picker, the drop-off picker, AddStopsDelivery or GoodsTypeActivity.
     */
    private static final int PICK_LOCATION_ACTIVITY = 112;
    private static final int DROP_LOCATION_ACTIVITY = 113;
    private static final int REQUEST_ADD_STOPS = 114;
    private static final int GOODS_TYPE_ACTIVITY = 115;

    /**
     * ButterKnife.bind in onCreate fills every bound view field below from the layout set just
     * before it, so none of them may be used before that call.
     */
    @BindView(R.id.car_layout)
    LinearLayout carLayout;
    @BindView(R.id.recentlaceholder)
    PlaceHolderView recentlaceholder;
    @BindView(R.id.package_layout)
    LinearLayout packageLayout;
    @BindView(R.id.rental_packages)
    PlaceHolderView rentalPackages;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.transfer_packages)
    PlaceHolderView transferPackages;
    @BindView(R.id.llBottomBttons)
    LinearLayout llBottomBttons;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.llBottomBttonsDelivery)
    LinearLayout llBottomBttonsDelivery;
    @BindView(R.id.favourite_layout)
    LinearLayout favouriteLayout;
    @BindView(R.id.bottom_layout_new)
    LinearLayout bottom_layout_new;
    @BindView(R.id.home)
    RadioButton home;
    @BindView(R.id.work)
    RadioButton work;
    @BindView(R.id.others)
    RadioButton others;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.fav_address)
    TextView favAddress;
    @BindView(R.id.cancel_fav)
    Button cancelFav;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.current_location)
    TextView current_location;
    @BindView(R.id.drop_address_txt_new)
    TextView drop_address_txt_new;
    @BindView(R.id.pick_address_first_screen)
    CardView pick_address_first_screen;
    @BindView(R.id.bottomSheetSearch)
    CardView bottomSheetSearch;
    @BindView(R.id.top_layout_mainscreen)
    LinearLayout top_layout_mainscreen;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.menu_btn)
    ImageView menuBtn;
    @BindView(R.id.iv_profile_pic)
    CircleImageView ivProfilePic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.nav_placeholder)
    PlaceHolderView nav_placeholder;
    @BindView(R.id.backBtn)
    RelativeLayout backBtn;
    @BindView(R.id.ll_pickup_delivery)
    LinearLayout ll_pickup_delivery;
    @BindView(R.id.ph_carrier)
    PlaceHolderView ph_carrier;
    @BindView(R.id.pick_address_txt)
    TextView pick_address_txt;
    @BindView(R.id.tv_drop_point)
    TextView tv_drop_point;
    @BindView(R.id.ll_instant)
    CardView ll_instant;
    @BindView(R.id.ll_latter_delivery)
    TextView ll_latter_delivery;
    @BindView(R.id.llStops)
    ImageView llStops;
    @BindView(R.id.tvStops)
    TextView tvStops;
    @BindView(R.id.placeHolderCars)
    PlaceHolderView placeHolderCar;
    @BindView(R.id.tv_checkout_delivery)
    TextView tv_checkout_delivery;
    @BindView(R.id.linearProgress_bar)
    ProgressBar linearProgress_bar;
    @BindView(R.id.profile_menu_btn)
    LinearLayout profile_menu_btn;
    @BindView(R.id.loading_ride_type_text)
    TextView loadingRideTypeText;
    @BindView(R.id.green_icon)
    ImageView green_icon;
    @BindView(R.id.loading_layout)
    FrameLayout loadingLayout;
    @BindView(R.id.pulsator)
    PulsatorLayout pulsator;
    @BindView(R.id.cancel)
    CardView cancel;
    @BindView(R.id.llServiceAvailable)
    LinearLayout llServiceAvailable;
    @BindView(R.id.address_name)
    EditText addressName;
    @BindView(R.id.pick_fav_image)
    ImageView pickFavImage;
    @BindView(R.id.drop_fav_image)
    ImageView dropFavImage;
    @BindView(R.id.first_layout)
    LinearLayout first_layout;

    /**
     * Source of the user details for the drawer header, the app config read for the drawer
     * entries, ride limits and languages, the stored language and the selected carrier index.
     */
    private SessionManager sessionManager;
    /**
     * Posts each request under a code and calls this activity back, as its listener, with the
     * result under the same code.
     */
    private ApiManagerNew apiManagerNew;
    /**
     * Shared request body for the carriers, drop-off area check, checkout and favourite requests;
     * each of them clears it before filling so keys left from an earlier request are not sent
     * again. CHECK_STATUS, AUTO_CANCEL and ACTIVE_RIDE build their own maps instead.
     */
    private HashMap<String, String> data = new HashMap<>();
    /**
     * PICK_LOCATION and DROP_LOCATION stay null until the device location or a picker result sets
     * them, and the checks in openAddStops and proceedToCheckout rely on that null. FAV_LOCATION
     * is whichever of the two was passed when the favourite panel opened.
     */
    private LatLng PICK_LOCATION, DROP_LOCATION, FAV_LOCATION;
    /**
     * The drop-offs as AddStopsDelivery keeps them: {stop, drop_latitude, drop_longitude,
     * drop_location, status}, the main drop-off first.
     */
    private JSONArray jsArray = new JSONArray();
    /**
     * Area of the pick-up as given by the carriers reply; reset to empty when no carriers are
     * found, and sent with the stops screen, the area check and the checkout.
     */
    private String SELECTED_AREA_ID = "";
    /**
     * Set by the selectedCarrier callback of a HolderCarrier row and cleared whenever the carriers
     * list is reloaded or comes back empty, so a carrier from an earlier area is not kept.
     */
    private ModelResponseCarrier.DataBean selectedCarrier;
    /**
     * Loaded by the PACKAGE_LIST request in onCreate; while it is null the goods screen cannot
     * open.
     */
    private ModelResponsePackageList modelResponsePackageList;
    /**
     * Null until GoodsTypeActivity returns; passed back into that screen so the earlier choice
     * goes with it, and sent as JSON at checkout.
     */
    private ArrayList<ModelSelectedPackage> modelSelectedPackageList;
    /** "1" instant, "2" later (LATERDATE and LATERTIME then set). */
    private String booking_type = "1";
    /**
     * Both empty for an instant booking; LATERDATE is formatted yyyy/MM/dd and LATERTIME HH:mm,
     * and they are sent as later_date and later_time.
     */
    private String LATERDATE = "", LATERTIME = "";
    /**
     * Favourite category sent with a saved place, kept in step with the radio group.
     */
    private String favorite_address = "1";
    /**
     * Set to 1 once tracking has been opened so repeated status replies do not start
     * TrackingActivity again; onResume sets it back to 0.
     */
    private int openTrackScreen = 0;
    /**
     * mHandler holds the auto-cancel timeout and mHandlerNew the delayed status check; both
     * runnables are kept in fields so they can be removed when the loader is hidden, restarted or
     * the activity is destroyed.
     */
    private Handler mHandler = new Handler(), mHandlerNew = new Handler();
    private Runnable mRunnable, mRunnableNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        // Must follow setContentView so the views to bind exist.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        // The activity is both the context and the listener for every reply.
        apiManagerNew = new ApiManagerNew(this, this);
        setContentToNavHeader();
        // One Holder_Navigation row per configured drawer entry, each given its index and this
        // activity.
        for (int i = 0; i < sessionManager.getAppConfig().getData().getNavigation_drawer().size(); i++) {
            nav_placeholder.addView(new Holder_Navigation(this, sessionManager, i, this));
        }
        // The drawer opens from the right when the stored language is ar and from the left
        // otherwise.
        menuBtn.setOnClickListener(v -> drawerLayout.openDrawer(sessionManager.getLanguage().equals("ar") ? Gravity.RIGHT : Gravity.LEFT));
        // No carrier row is selected until the user picks one.
        sessionManager.setCarriers(-1);
        initializeClickListeners();
        // The screen starts on the first layout with the favourite panel, the loader and the
        // no-service notice hidden.
        showDeliveryLayout(false);
        favouriteLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        llServiceAvailable.setVisibility(View.GONE);
        try {
            // The goods catalogue is fetched at once, with no parameters, so it can be ready when
            // the goods screen is opened.
            apiManagerNew._post("PACKAGE_LIST", "api/user/delivery/packages", null, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without permission no pick-up is set here and the user chooses one through the picker.
        // The lookup is asynchronous; onLastLocation runs when it succeeds.
        if (checkPermission()) {
            LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(this, this::onLastLocation);
        }
    }

    /**
     * Pick-up and drop-off each have two views leading to the same picker, one on the first layout
     * and one on the delivery details.
     */
    private void initializeClickListeners() {
        profile_menu_btn.setOnClickListener(v -> {
            startActivity(new Intent(this, EditProfileActivity.class));
            drawerLayout.closeDrawers();
        });
        pick_address_first_screen.setOnClickListener(v -> openLocationPicker("pickup", PICK_LOCATION_ACTIVITY));
        pick_address_txt.setOnClickListener(v -> openLocationPicker("pickup", PICK_LOCATION_ACTIVITY));
        bottomSheetSearch.setOnClickListener(v -> openLocationPicker("drop", DROP_LOCATION_ACTIVITY));
        tv_drop_point.setOnClickListener(v -> openLocationPicker("drop", DROP_LOCATION_ACTIVITY));
        // Back returns to the first layout but keeps the chosen locations, stops, carrier and
        // goods.
        backBtn.setOnClickListener(v -> showDeliveryLayout(false));
        llStops.setOnClickListener(v -> openAddStops());
        btnContinue.setOnClickListener(v -> openGoodsType());
        // Instant booking drops any later date and time and puts the Later label back.
        ll_instant.setOnClickListener(v -> {
            booking_type = "1";
            LATERDATE = "";
            LATERTIME = "";
            ll_latter_delivery.setText(R.string.later_txt);
        });
        ll_latter_delivery.setOnClickListener(v -> bookDeliveryLater());
        tv_checkout_delivery.setOnClickListener(v -> proceedToCheckout());
        // Either the pick-up or the drop-off, with the text shown for it, can be saved as a
        // favourite; a null location stops at the snackbar in showFavouriteLayout.
        pickFavImage.setOnClickListener(v -> showFavouriteLayout(PICK_LOCATION, pick_address_txt.getText().toString()));
        dropFavImage.setOnClickListener(v -> showFavouriteLayout(DROP_LOCATION, tv_drop_point.getText().toString()));
        radio.setOnCheckedChangeListener((group, checkedId) -> {
            // Favourite types are 1 for home, 2 for work and 3 for others; only others takes a name.
            favorite_address = home.isChecked() ? "1" : work.isChecked() ? "2" : "3";
            addressName.setVisibility(others.isChecked() ? View.VISIBLE : View.GONE);
        });
        save.setOnClickListener(v -> saveFavourite());
        cancelFav.setOnClickListener(v -> favouriteLayout.setVisibility(View.GONE));
        // Cancel sends the auto-cancel for the booking id that showLoadingView stored as the
        // loader text's tag.
        cancel.setOnClickListener(v -> onLoadingRequestTimeout(String.valueOf(loadingRideTypeText.getTag())));
        // A null listener still leaves the overlay clickable, so taps on the loader do not reach the
        // screen beneath it.
        loadingLayout.setOnClickListener(null);
    }

    /**
     * True when fine or coarse location is already granted. Otherwise asks for fine location,
     * shows a toast and returns false, so onCreate skips reading the location.
     */
    private boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST);
            Toast.makeText(this, "Please give location permission", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The device's position is the first pick-up point: its address is looked up and the carriers of
     * its area are listed. A null location leaves the pick-up to the picker.
     */
    private void onLastLocation(Location location) {
        if (location != null) {
            PICK_LOCATION = new LatLng(location.getLatitude(), location.getLongitude());
            // The reverse lookup's reply comes back as GOOGLE_PLACE_PICKER and fills the pick-up
            // text.
            apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress/" + location.getLatitude() + "," + location.getLongitude());
            // Carriers depend only on the pick-up point, so they are fetched as soon as it is
            // known.
            callCarriersApi();
        }
    }

    /**
     * "pickup" gives a pick_point result, any other value a drop_point one.
     */
    private void openLocationPicker(String from, int requestCode) {
        startActivityForResult(new Intent(this, DropLoacationActivity.class).putExtra("from", from), requestCode);
    }

    /**
     * The first screen (pick-up and drop-off search) or, once a drop-off is set, the delivery details.
     */
    private void showDeliveryLayout(boolean show) {
        first_layout.setVisibility(show ? View.GONE : View.VISIBLE);
        ll_pickup_delivery.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Needs PICK_LOCATION to be set; both callers set it just before. The reply fills the carrier
     * rows and the area id, or shows the no-service notice when none are found.
     */
    private void callCarriersApi() {
        data.clear();
        data.put("latitude", "" + PICK_LOCATION.latitude);
        data.put("longitude", "" + PICK_LOCATION.longitude);
        try {
            apiManagerNew._post("CARRIERS", "api/user/delivery/carriers", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The drop-off must be set before stops are added. The limit comes from the ride config.
     */
    private void openAddStops() {
        // Both ends are checked because the stops screen is sent the pick-up and the drop-off.
        if (PICK_LOCATION == null) {
            Toast.makeText(this, R.string.select_pick_point, Toast.LENGTH_SHORT).show();
            return;
        }
        if (DROP_LOCATION == null) {
            Snackbar.make(drawerLayout, "" + getResources().getString(R.string.please_enter_drop_location), Snackbar.LENGTH_SHORT).show();
            return;
        }
        // AddStopsDelivery gets both ends, the area and the current drop-off array, so stops added
        // earlier are kept, and the limit of destinations from the config; the whole array comes
        // back in jsonArray.
        startActivityForResult(new Intent(this, AddStopsDelivery.class).putExtra("MAIN", "DELIVERY")
                .putExtra("PICK_LATITUDE", String.valueOf(PICK_LOCATION.latitude)).putExtra("PICK_LONGITUDE", String.valueOf(PICK_LOCATION.longitude))
                .putExtra("PICK_LOCATION", pick_address_txt.getText().toString())
                .putExtra("DROP_LATITUDE", String.valueOf(DROP_LOCATION.latitude)).putExtra("DROP_LONGITUDE", String.valueOf(DROP_LOCATION.longitude))
                .putExtra("DROP_LOCATION", tv_drop_point.getText().toString()).putExtra("SELECTED_AREA_ID", SELECTED_AREA_ID)
                .putExtra("jsonArray", jsArray.toString())
                .putExtra("total_destionation", "" + sessionManager.getAppConfig().getData().getRide_config().getTotal_distination()), REQUEST_ADD_STOPS);
    }

    private void openGoodsType() {
        if (modelResponsePackageList == null) {
            Toast.makeText(this, R.string.select_package, Toast.LENGTH_SHORT).show();
            return;
        }
        // Both the catalogue and the current choice go along; the new choice comes back as
        // PACKAGE_LIST.
        startActivityForResult(new Intent(this, GoodsTypeActivity.class).putExtra("PACKAGE_LIST", modelResponsePackageList)
                .putExtra("SELECTED_PACKAGES", modelSelectedPackageList), GOODS_TYPE_ACTIVITY);
    }

    /**
     * Opens the date picker on today; the chosen date goes to onDateSet, which then asks for the
     * time.
     */
    private void bookDeliveryLater() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Days before today cannot be chosen.
        dpd.setMinDate(now);
        // The last day allowed is today plus ride_later_max_num_days, so 7 allows the coming week;
        // if that value is missing or not a number the exception is ignored and no upper bound is
        // set.
        try {
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.DATE, Integer.parseInt(sessionManager.getAppConfig().getData().getRide_later().getRide_later_max_num_days()));
            dpd.setMaxDate(endDate);
        } catch (Exception ignored) {
        }
        dpd.show(getSupportFragmentManager(), "Date Picker Dialog");
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // The calendar keeps the current time of day, but the format below only uses its date
        // fields.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        LATERDATE = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(calendar.getTime());
        // While a later booking is already chosen, the label shows the new date with the old time
        // until a time is picked.
        if (booking_type.equals("2")) {
            ll_latter_delivery.setText(LATERDATE + " " + LATERTIME);
        }
        Calendar current = Calendar.getInstance();
        // The time picker opens on the current hour and minute in 24-hour mode; booking_type only
        // becomes 2 in onTimeSet, so closing it without a time keeps the earlier booking type.
        TimePickerDialog.newInstance(this, current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE), true)
                .show(getSupportFragmentManager(), "Time Picker Dialog");
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Pads hour and minute to two digits: 9 and 5 give 09:05, 14 and 30 give 14:30. The
        // seconds argument is not used.
        LATERTIME = (hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay) + ":" + (minute < 10 ? "0" + minute : "" + minute);
        // A later booking needs both parts, so the type is set here, after the date has been
        // picked.
        booking_type = "2";
        ll_latter_delivery.setText(LATERDATE + " " + LATERTIME);
    }

    /**
     * Pick-up, drop-off, carrier and goods must be chosen; the drop-off's area is checked first and
     * the checkout follows its answer.
     */
    private void proceedToCheckout() {
        // The order of the checks decides the message: with no pick-up that message shows even
        // when the other choices are missing too.
        if (PICK_LOCATION == null) {
            Toast.makeText(this, R.string.select_pick_point, Toast.LENGTH_SHORT).show();
        } else if (DROP_LOCATION == null) {
            Toast.makeText(this, R.string.please_enter_drop_location, Toast.LENGTH_SHORT).show();
        } else if (selectedCarrier == null) {
            Toast.makeText(this, R.string.select_your_carrier, Toast.LENGTH_SHORT).show();
        } else if (modelSelectedPackageList == null || modelSelectedPackageList.isEmpty()) {
            Toast.makeText(this, R.string.select_package, Toast.LENGTH_SHORT).show();
        } else {
            checkDropLoactionArea();
        }
    }

    /**
     * Relies on DROP_LOCATION and selectedCarrier, which proceedToCheckout has checked. With no
     * connection nothing is sent. A success reply goes on to callCheckOutAPI and a zero result
     * opens showDialogNoAreaFound with the server's message.
     */
    private void checkDropLoactionArea() {
        if (!Config.isConnectingToInternet(this)) {
            Toast.makeText(this, getResources().getString(R.string.no_internet_connectivity), Toast.LENGTH_SHORT).show();
            return;
        }
        data.clear();
        data.put("area_id", "" + SELECTED_AREA_ID);
        data.put("latitude", "" + DROP_LOCATION.latitude);
        data.put("longitude", "" + DROP_LOCATION.longitude);
        // service_type carries the chosen carrier's id.
        data.put("service_type", "" + selectedCarrier.getId());
        try {
            apiManagerNew._post("CHECK_DROP_AREA", "api/user/check-droplocation/area", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only from the CHECK_DROP_AREA reply, so the drop-off area check has passed before the
     * checkout is posted.
     */
    private void callCheckOutAPI() {
        data.clear();
        // The same segment value 2 is sent as segment_type by the active booking request in
        // onResume.
        data.put("segment_id", "2");
        data.put("area", "" + SELECTED_AREA_ID);
        data.put("vehicle_type", "" + selectedCarrier.getId());
        data.put("pick_up_location", "" + pick_address_txt.getText().toString());
        data.put("pickup_latitude", "" + PICK_LOCATION.latitude);
        data.put("pickup_longitude", "" + PICK_LOCATION.longitude);
        // The whole drop-off array goes as its JSON text, with its length as total_drop_location:
        // a main drop-off and two stops give 3.
        data.put("drop_location", "" + jsArray);
        data.put("total_drop_location", "" + jsArray.length());
        // An instant booking sends booking_type 1 with empty later fields.
        data.put("booking_type", booking_type);
        data.put("later_date", LATERDATE);
        data.put("later_time", LATERTIME);
        // The chosen packages are turned into JSON with the shared Gson instance.
        data.put("packages", SingletonGson.getInstance().toJson(modelSelectedPackageList));
        try {
            apiManagerNew._post("CHECKOUT", "api/user/delivery/checkout", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full-screen translucent dialog with the server's message; setCancelable(false) means only
     * its OK button closes it.
     */
    private void showDialogNoAreaFound(String msg) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_no_driver_available);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.text)).setText("" + msg);
        dialog.findViewById(R.id.ll_ok_accept).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Remembers the location to save and empties the name left from the last save before showing
     * the panel.
     */
    private void showFavouriteLayout(LatLng location, String address) {
        if (location == null) {
            Snackbar.make(drawerLayout, "" + getResources().getString(R.string.please_enter_drop_location), Snackbar.LENGTH_SHORT).show();
            return;
        }
        FAV_LOCATION = location;
        favAddress.setText(address);
        addressName.setText("");
        favouriteLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only the others category requires a name; for home and work the name field is sent as it
     * stands. FAV_LOCATION was set when the panel opened. The reply shows the server's message and
     * closes the panel.
     */
    private void saveFavourite() {
        if (favorite_address.equals("3") && addressName.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, R.string.please_enter_address_name, Toast.LENGTH_SHORT).show();
            return;
        }
        data.clear();
        data.put("latitude", FAV_LOCATION.latitude + "");
        data.put("longitude", FAV_LOCATION.longitude + "");
        data.put("location", favAddress.getText().toString() + "");
        data.put("category", favorite_address + "");
        data.put("other_name", addressName.getText().toString() + "");
        try {
            apiManagerNew._post("ADD_FAVOURITE_LOCATION", "api/user/add-favourite-location", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void selectedCarrier(ModelResponseCarrier.DataBean carrierBean) {
        selectedCarrier = carrierBean;
    }

    /**
     * The loader of a booking still searching for a driver: its status is asked now and after 15 s,
     * and it is cancelled when nobody accepts within the configured user_request_timeout.
     */
    private void showLoadingView(String bookingId) {
        pulsator.start();
        loadingLayout.setVisibility(View.VISIBLE);
        loadingRideTypeText.setText(getString(R.string.ride_id_main_screen) + bookingId);
        loadingRideTypeText.setTag(bookingId);
        // Removing the pending runnables first means a second call, as a later onResume can make,
        // restarts both timers instead of stacking them.
        mHandlerNew.removeCallbacks(mRunnableNew);
        mRunnableNew = () -> checkRideStatus(bookingId);
        mHandlerNew.postDelayed(mRunnableNew, 15000);
        // Runs the status check at once on the UI thread as well; the delayed post gives the
        // second check after 15 s.
        runOnUiThread(mRunnableNew);
        try {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = () -> onLoadingRequestTimeout(bookingId);
            // The timeout is user_request_timeout seconds times 1000, so 60 gives 60000 ms; if the
            // value cannot be parsed the empty catch leaves no timeout and the loader waits for a
            // status reply or Cancel.
            mHandler.postDelayed(mRunnable, Long.parseLong(sessionManager.getAppConfig().getData().getRide_config().getUser_request_timeout()) * 1000);
        } catch (Exception e) {
        }
    }

    /**
     * Both timers are removed before hiding so no late status check or auto-cancel is posted for a
     * closed loader.
     */
    private void hideLoadingView() {
        mHandler.removeCallbacks(mRunnable);
        mHandlerNew.removeCallbacks(mRunnableNew);
        pulsator.stop();
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Its reply is handled together with AUTO_CANCEL in onFetchComplete, since both carry a
     * booking status.
     */
    private void checkRideStatus(String bookingId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("booking_id", bookingId);
        try {
            apiManagerNew._post("CHECK_STATUS", "api/check-booking-status", params, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used both by the timeout and by the Cancel button; the reply's status decides whether the
     * loader closes or tracking opens.
     */
    private void onLoadingRequestTimeout(String bookingId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("booking_id", bookingId);
        try {
            apiManagerNew._post("AUTO_CANCEL", "api/user/booking/autocancel", params, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always hides the loader, but starts TrackingActivity only once until the next onResume.
     */
    private void openTracking(String bookingId) {
        hideLoadingView();
        if (openTrackScreen == 0) {
            openTrackScreen = 1;
            startActivity(new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID", "" + bookingId));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset so a booking accepted after coming back here can open tracking again.
        openTrackScreen = 0;
        HashMap<String, String> params = new HashMap<>();
        // The active delivery booking is asked for on every resume, so a booking still searching
        // or in progress is found again after the user returns.
        params.put("segment_type", "2");
        try {
            apiManagerNew._post("ACTIVE_RIDE", "api/user/booking/active", params, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending timers are dropped so they post no requests and touch no views after the
        // activity is gone.
        mHandler.removeCallbacks(mRunnable);
        mHandlerNew.removeCallbacks(mRunnableNew);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or an empty result changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // A bad lat or lng number, a JSON error or a missing list is printed and the rest of that
        // case is skipped.
        try {
            switch (requestCode) {
                case PICK_LOCATION_ACTIVITY:
                    // A new pick-up can lie in another area, so the carriers and the area id are
                    // fetched again.
                    PICK_LOCATION = new LatLng(Double.parseDouble(data.getStringExtra("lat")), Double.parseDouble(data.getStringExtra("lng")));
                    setPickAddress(data.getStringExtra("pick_point"));
                    callCarriersApi();
                    break;
                case DROP_LOCATION_ACTIVITY: {
                    DROP_LOCATION = new LatLng(Double.parseDouble(data.getStringExtra("lat")), Double.parseDouble(data.getStringExtra("lng")));
                    drop_address_txt_new.setText(data.getStringExtra("drop_point"));
                    tv_drop_point.setText(data.getStringExtra("drop_point"));
                    // A new drop-off replaces the stops chosen for the earlier one.
                    JSONObject drop = new JSONObject();
                    drop.put("stop", 0);
                    drop.put("drop_latitude", "" + DROP_LOCATION.latitude);
                    drop.put("drop_longitude", "" + DROP_LOCATION.longitude);
                    drop.put("drop_location", data.getStringExtra("drop_point"));
                    drop.put("status", "1");
                    jsArray = new JSONArray().put(drop);
                    // The label goes back to add stops since the earlier stops were discarded.
                    tvStops.setText(R.string.add_stops);
                    showDeliveryLayout(true);
                    break;
                }
                case REQUEST_ADD_STOPS:
                    // AddStopsDelivery returns the full array, main drop-off included, which
                    // replaces jsArray.
                    jsArray = new JSONArray(data.getStringExtra("jsonArray"));
                    // The count leaves out the main drop-off: an array of 3 shows 2 stops.
                    tvStops.setText((jsArray.length() - 1) + " " + getString(R.string.stops));
                    break;
                case GOODS_TYPE_ACTIVITY:
                    // The cast is unchecked; the rows below are rebuilt from the new list so
                    // packages taken out no longer show.
                    modelSelectedPackageList = (ArrayList<ModelSelectedPackage>) data.getSerializableExtra("PACKAGE_LIST");
                    placeHolderCar.removeAllViews();
                    for (int i = 0; i < modelSelectedPackageList.size(); i++) {
                        placeHolderCar.addView(new HolderPackage(this, modelSelectedPackageList.get(i)));
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the first-layout and details pick-up texts in step; the details text is what checkout,
     * the stops screen and favourites send.
     */
    private void setPickAddress(String address) {
        current_location.setText(address);
        pick_address_txt.setText(address);
    }

    private void setContentToNavHeader() {
        // Concatenating with an empty string turns a missing or null user_image into the text
        // null, so no image load is tried for it.
        if (!("" + sessionManager.getUserDetails().get("user_image")).equals("null")) {
            Glide.with(this).load("" + sessionManager.getUserDetails().get("user_image")).into(ivProfilePic);
        }
        tvPhoneNumber.setText("" + sessionManager.getUserDetails().get("user_phone_number"));
        tvName.setText(sessionManager.getUserDetails().get("user_first_name") + " " + sessionManager.getUserDetails().get("user_last_name"));
    }

    /**
     * slug is a drawer entry key from the config. Keys not listed here only close the drawer.
     */
    public void onNavigationMenuClick(String slug) {
        // The drawer closes before any screen opens.
        drawerLayout.closeDrawers();
        switch (slug) {
            case "refer-and-earn":
                startActivity(new Intent(this, ReferAndEarnActivity.class));
                break;
            case "promotion-views":
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            case "favourite-driver":
                startActivity(new Intent(this, FavouriteDriverActivity.class));
                break;
            case "terms-and-condition":
                // Terms have their own screen, while privacy policy and about share AboutActivity
                // and are told apart by from 2 and 1.
                startActivity(new Intent(this, TermsAndConditionActivity.class).putExtra("from", "1"));
                break;
            case "privacy-policy":
                startActivity(new Intent(this, AboutActivity.class).putExtra("from", "2"));
                break;
            case "about-us":
                startActivity(new Intent(this, AboutActivity.class).putExtra("from", "1")
                        .putExtra("app_version", "" + getIntent().getStringExtra("app_version")));
                break;
            case "language": {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.select_language);
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
                // The dialog lists the configured languages in order, so the tapped position
                // indexes the same list in selectLanguage.
                for (int i = 0; i < sessionManager.getAppConfig().getData().getLanguages().size(); i++) {
                    arrayAdapter.add("" + sessionManager.getAppConfig().getData().getLanguages().get(i).getName());
                }
                builder.setNegativeButton(getResources().getString(R.string.cancel), MainScreenActivity::dismissDialog);
                builder.setAdapter(arrayAdapter, (dialog, which) -> selectLanguage(this, dialog, which));
                builder.show();
                break;
            }
            case "logout":
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle(R.string.logout_small)
                        .setMessage(R.string.are_you_sure_to_log_out)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            try {
                                // The reply comes back as LOGOUT and clears the session there; a
                                // failure to send only shows the error's message.
                                apiManagerNew._post("LOGOUT", "api/user/logout", null, sessionManager);
                            } catch (Exception e) {
                                Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNeutralButton(R.string.cancel_new, MainScreenActivity::dismissDialog)
                        .show();
                break;
        }
    }

    /**
     * Stores the language at position in the configured list and restarts from SplashActivity.
     */
    public static void selectLanguage(MainScreenActivity activity, DialogInterface dialog, int position) {
        // The locale of the chosen entry is stored, not its display name.
        activity.sessionManager.setLanguage("" + activity.sessionManager.getAppConfig().getData().getLanguages().get(position).getLocale());
        activity.finish();
        activity.startActivity(new Intent(activity, SplashActivity.class));
        dialog.dismiss();
    }

    /**
     * Used as the cancel button of both the language and the logout dialogs.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onAPIRunningState(int state, String apiCode) {
        // Only the carriers and checkout requests show the thin progress bar; state 0 shows it and
        // any other state hides it.
        if (apiCode.equals("CHECKOUT") || apiCode.equals("CARRIERS")) {
            linearProgress_bar.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFetchComplete(Object data, String apiCode) {
        try {
            switch (apiCode) {
                case "LOGOUT":
                    sessionManager.logoutUser();
                    sessionManager.cleartAccessToken("");
                    finish();
                    // The flags clear the task so the splash starts alone, with no earlier screen
                    // to go back to.
                    startActivity(new Intent(this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    break;
                case "GOOGLE_PLACE_PICKER": {
                    // Only an "OK" status sets the pick-up's address.
                    if (SingletonGson.getInstance().fromJson("" + data, ModelGoogleApiStatus.class).getStatus().equals("OK")) {
                        ModelGetAddress address = SingletonGson.getInstance().fromJson("" + data, ModelGetAddress.class);
                        // The first result's formatted address is taken.
                        setPickAddress("" + address.getResults().get(0).getFormatted_address());
                    }
                    break;
                }
                case "CARRIERS": {
                    ModelResponseCarrier carriers = SingletonGson.getInstance().fromJson("" + data, ModelResponseCarrier.class);
                    // The new area id and carrier rows replace the old ones, and any earlier
                    // carrier choice is dropped together with the selected row index.
                    SELECTED_AREA_ID = "" + carriers.getArea_id();
                    llServiceAvailable.setVisibility(View.GONE);
                    selectedCarrier = null;
                    sessionManager.setCarriers(-1);
                    ph_carrier.removeAllViews();
                    for (int i = 0; i < carriers.getData().size(); i++) {
                        ph_carrier.addView(new HolderCarrier(this, carriers.getData().get(i), this, ph_carrier, getSupportFragmentManager()));
                    }
                    break;
                }
                case "PACKAGE_LIST":
                    // Kept as parsed and handed to the goods screen.
                    modelResponsePackageList = SingletonGson.getInstance().fromJson("" + data, ModelResponsePackageList.class);
                    break;
                case "CHECK_DROP_AREA":
                    // The area check only has to succeed; its body is not read.
                    callCheckOutAPI();
                    break;
                case "CHECKOUT": {
                    ModelResponseCheckOut modelResponseCheckOut = SingletonGson.getInstance().fromJson("" + data, ModelResponseCheckOut.class);
                    // charges is the price of one additional mover, empty when movers are not offered.
                    String charges = modelResponseCheckOut.getData().getAdditional_mover_enable() ? "" + modelResponseCheckOut.getData().getAdditional_mover_charge() : "";
                    // One drop-off takes its receiver and goods on RideInfoActivity; several take
                    // them per drop-off on DeliveryProductsSteps.
                    Class<?> next = jsArray.length() > 1 ? DeliveryProductsSteps.class : RideInfoActivity.class;
                    // The checkout response and the mover charge go to the next screen.
                    startActivity(new Intent(this, next).putExtra("CHECK_OUT_RESPONSE", modelResponseCheckOut).putExtra("charges", charges));
                    break;
                }
                case "ADD_FAVOURITE_LOCATION":
                    Toast.makeText(this, "" + SingletonGson.getInstance().fromJson("" + data, ModelResultCheck.class).message, Toast.LENGTH_SHORT).show();
                    favouriteLayout.setVisibility(View.GONE);
                    break;
                case "ACTIVE_RIDE": {
                    ModelActiveRide active = SingletonGson.getInstance().fromJson("" + data, ModelActiveRide.class);
                    // Only the first booking in the list is looked at; an empty list throws and is
                    // caught below.
                    String status = active.getData().get(0).getBooking_status();
                    if (status.equals("1001")) {
                        showLoadingView("" + active.getData().get(0).getId());
                    } else if (status.equals("1002") || status.equals("1003") || status.equals("1004")) {
                        // Users whose details set multiple_rides to 1 stay on this screen instead
                        // of being sent to tracking.
                        if (!sessionManager.getUserDetails().get("multiple_rides").equals("1")) {
                            openTracking(active.getData().get(0).getId());
                        }
                    } else if (status.equals("1005") && active.getData().get(0).getPayment_status() != 1) {
                        startActivity(new Intent(this, FareActivity.class).putExtra("BOOKING_ID", "" + active.getData().get(0).getId()));
                    }
                    break;
                }
                case "CHECK_STATUS":
                case "AUTO_CANCEL": {
                    ModelAutoCancel status = SingletonGson.getInstance().fromJson("" + data, ModelAutoCancel.class);
                    // The status arrives as text and is parsed; a non-numeric value throws and is
                    // caught below.
                    int code = Integer.parseInt(status.getData().getBooking_status());
                    // 1001 is still searching; 1005 and the cancelled ones close the loader; an
                    // accepted booking opens its tracking.
                    if (code == 1002 || code == 1003 || code == 1004) {
                        openTracking(status.getData().getBooking_id());
                    } else if (code != 1001) {
                        if (code != 1005) {
                            // 1005 closes the loader without a message; other closing statuses
                            // show the server's message first.
                            Toast.makeText(this, "" + status.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        hideLoadingView();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFetchResultZero(String msg, String apiCode) {
        // Zero results arrive here instead of onFetchComplete; codes not listed are ignored.
        switch (apiCode) {
            case "CARRIERS":
                // No carriers in the pick-up's area: no delivery can be booked from there.
                ph_carrier.removeAllViews();
                selectedCarrier = null;
                SELECTED_AREA_ID = "";
                llServiceAvailable.setVisibility(View.VISIBLE);
                break;
            case "CHECK_DROP_AREA":
                // The drop-off lies outside the area, so the checkout is not posted.
                showDialogNoAreaFound(msg);
                break;
            case "CHECKOUT":
            case "ADD_FAVOURITE_LOCATION":
                Snackbar.make(drawerLayout, msg + "", Snackbar.LENGTH_SHORT).show();
                break;
            case "AUTO_CANCEL":
                // The loader closes even when the cancel request finds nothing.
                hideLoadingView();
                break;
        }
    }
}
