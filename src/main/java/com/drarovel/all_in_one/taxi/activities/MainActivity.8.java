package com.drarovel.all_in_one.taxi.activities;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Holder_Navigation;
import com.drarovel.all_in_one.taxi.Holder_Navigation_Drawer;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.categoryWiseView.rentalService.HolderRentalPackages;
import com.drarovel.all_in_one.taxi.holders.HolderRentalPackageItem;
import com.drarovel.all_in_one.taxi.holders.HolderTransferPackageItem;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sam.placer.PlaceHolderView;
import java.util.HashMap;
import org.json.JSONArray;

import unnamed.CountryCounter;
import unnamed.ClientKey;
import unnamed.AppConstants;
import unnamed.LocationClient;
import unnamed.MapDelegate;
import unnamed.MapReadyCallback;
import unnamed.RadioCheckedListener;
import unnamed.be1;
import unnamed.AnalyticsHelper;
import unnamed.MainClickListener;
import unnamed.LoadingDialog;
import unnamed.ErrorLogger2;
import androidx.appcompat.app.AlertDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import unnamed.TextSetter;
import com.google.android.material.snackbar.Snackbar;

/**
 * Main taxi booking screen. It hosts the map, the pickup and drop rows, the navigation drawer, the
 * favourite-address form and the booking buttons, and it is the callback target for map, API, car,
 * rental, transfer, seat and date events.
 */
public class MainActivity extends BaseActivity implements MapReadyCallback, ApiManagerNew.APIFETCHER, CarSelectionInterface, HolderRentalPackages.HolderCarsListenersForRental
        , TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener, HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItem.PackageTransferSelected, HolderRentalPackageItem.PackageRentalSelected {
    int noOfRiders;
    String surcharge_value = "";
    @BindView(R.id.mainLayout)
    ImageView main_layout;
    @BindView(R.id.ride_now)
    Button rideNow;
    @BindView(R.id.pick_address)
    TextView pickAddressTxt;
    @BindView(R.id.drop_address)
    TextView dropAddressTxt;
    @BindView(R.id.ride_types)
    TextView loadingRideTypeText;
    @BindView(R.id.cancel)
    CardView cancel;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.favouriteLayout)
    LinearLayout favouriteLayout;
    @BindView(R.id.address_name)
    EditText addressName;
    @BindView(R.id.fav_address)
    TextView favAddress;
    @BindView(R.id.backBtn)
    LinearLayout backBtn;
    @BindView(R.id.bt_save)
    Button save;
    @BindView(R.id.chat_badge_tv)
    TextView badge_chat_tv;
    private MapDelegate mGoogleMap;
    private LocationClient mFusedLocationClient;
    SupportMapFragment mapFragment;
    private LatLng PICK_LOCATION;
    private LatLng DROP_LOCATION;
    private LatLng FAV_LOCATION;
    LatLng lng = new LatLng(0, 0);
    Handler mHandler, mHandlerRadius;
    Runnable mRunnable;
    private ApiManagerNew apiManagerNew;
    private HashMap<String, String> data;
    private SessionManager sessionManager;
    LoadingDialog progressDialog;
    View locationButtonView;
    /**
     * Sent as the favourite "category". The value "3" is the only one that requires the user to
     * type an address name.
     */
    String favorite_address = "1";
    @BindView(R.id.tv_progress_text)
    TextView tvProgressText;
    Handler mHandlerNew;
    String booking_id;
    public static Activity activity;
    BottomSheetBehavior sheetBehavior;
    @BindView(R.id.main_view)
    PlaceHolderView nav_placeholder;
    /**
     * 1 means the pickup row is active and 2 means the drop row is active. The pick, drop and
     * favourite handlers all branch on it.
     */
    private int SELECTED_LAYOUT = 1;
    Holder_Navigation_Drawer holder_navigation_drawer;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.llStops)
    LinearLayout llStops;
    @BindView(R.id.outstation_layout)
    LinearLayout outstation_layout;
    /**
     * These are static, so they are shared by every instance of this activity. onCreate replaces
     * array1 with a new empty array.
     */
    public static JSONArray array1;
    public static int count;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.favourite_driver_button:
                // Each menu button passes its own fixed number, 1 through 11, to
                // getNavigationDrawerItem. Changing a number changes which drawer item that button
                // opens.
                CountryCounter.openNavigationItem((ModelAppConfiguration.DataBean.NavigationDrawerBean) CountryCounter.getNavigationItem(sessionManager, 2), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.trips_menu_btn:
                CountryCounter.openNavigationItem((ModelAppConfiguration.DataBean.NavigationDrawerBean) CountryCounter.getNavigationItem(sessionManager, 1), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.rate_card_menu_btn:
                CountryCounter.openNavigationItem((ModelAppConfiguration.DataBean.NavigationDrawerBean) CountryCounter.getNavigationItem(sessionManager, 3), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.refer_menu_btn:
                CountryCounter.openNavigationItem((ModelAppConfiguration.DataBean.NavigationDrawerBean) CountryCounter.getNavigationItem(sessionManager, 4), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.notification_menu_btn:
                CountryCounter.openNavigationItem((ModelAppConfiguration.DataBean.NavigationDrawerBean) CountryCounter.getNavigationItem(sessionManager, 5), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.language_menu_btn:
                CountryCounter.openNavigationItem((ModelAppConfiguration.DataBean.NavigationDrawerBean) CountryCounter.getNavigationItem(sessionManager, 6), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.report_issue_menu_btn:
                CountryCounter.openNavigationItem((ModelAppConfiguration.DataBean.NavigationDrawerBean) CountryCounter.getNavigationItem(sessionManager, 7), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.customer_support:
                CountryCounter.openNavigationItem((ModelAppConfiguration.DataBean.NavigationDrawerBean) CountryCounter.getNavigationItem(sessionManager, 8), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.terms_and_condition_menu_btn:
                CountryCounter.openNavigationItem((ModelAppConfiguration.DataBean.NavigationDrawerBean) CountryCounter.getNavigationItem(sessionManager, 9), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.about_menu_btn:
                CountryCounter.openNavigationItem((ModelAppConfiguration.DataBean.NavigationDrawerBean) CountryCounter.getNavigationItem(sessionManager, 10), new StringBuilder(""), holder_navigation_drawer);
                break;
            case R.id.ll_privacy_policy:
                CountryCounter.openNavigationItem((ModelAppConfiguration.DataBean.NavigationDrawerBean) CountryCounter.getNavigationItem(sessionManager, 11), new StringBuilder(""), holder_navigation_drawer);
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
            case R.id.cancel:
                try {
                    final HashMap<String, String> data = new HashMap<>();
                    String ride_type_and_request_number = loadingRideTypeText.getText().toString();
                    String[] parts1 = ride_type_and_request_number.split("#");
                    // If booking_id was never set, the string concatenation sends the text "null"
                    // rather than failing.
                    data.put("booking_id", "" + booking_id);
                    // The cancel request is sent first. If _post throws, the pending runnable is
                    // not removed and the loading view stays visible.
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
            case R.id.logout_btn: {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                // The dialog cannot be dismissed from outside. The user has to choose OK (log out)
                // or cancel (do nothing).
                builder.setCancelable(false);
                builder.setTitle(R.string.logout_small);
                builder.setMessage(R.string.are_you_sure_to_log_out);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            MainActivity.getApiManagerNew(MainActivity.this)._post("LOGOUT", "api/user/logout", null, MainActivity.getSessionManager(MainActivity.this));
                        } catch (Exception e) {
                            // The snackbar shows "null" when the exception has no message.
                            Snackbar.make(MainActivity.this.drawerLayout, "" + e.getMessage(), -1).show();
                            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel_new, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                // The drawer is closed before the dialog is shown, so the dialog appears over the
                // map screen.
                drawerLayout.closeDrawers();
                builder.create().show();
                break;
            }
            case R.id.menu_btn:
                // Only the exact language code "ar" passes 5. Every other language passes 3.
                if (sessionManager.getLanguage().equals("ar")) {
                    drawerLayout.openDrawer(5);
                } else {
                    drawerLayout.openDrawer(3);
                }
                break;
            case R.id.ride_later:
                // The surcharge dialog appears only when surcharge is enabled in the app config
                // and a surcharge value is known. An empty value books directly. The second
                // argument tells the dialog which button was pressed.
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
            case R.id.pick_layout:
                // Tapping the inactive row makes it active and recenters the camera on its known
                // location, or opens the place picker if it has none yet. Tapping the row that is
                // already active always opens the picker.
                if (SELECTED_LAYOUT == 2) {
                    SELECTED_LAYOUT = 1;
                    setPickerView();
                    if (PICK_LOCATION != null) {
                        mGoogleMap.moveCamera(be1.Y(new CameraPosition(PICK_LOCATION, Config.MapDefaultZoom, 0f, 0f)));
                    } else {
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
                    if (DROP_LOCATION != null) {
                        mGoogleMap.moveCamera(be1.Y(new CameraPosition(DROP_LOCATION, Config.MapDefaultZoom, 0f, 0f)));
                    } else {
                        startPlacePickerActivity();
                    }
                } else {
                    // Any value other than 1 is forced to 2 here. The pickup branch does not do
                    // the same for values other than 2.
                    SELECTED_LAYOUT = 2;
                    startPlacePickerActivity();
                }
                break;
            case R.id.pick_fav_image:
                // The favourite form opens even when the pickup text equals either listed value;
                // in that case only the snackbar is added. The drop-row handler below opens the
                // form only for other text.
                if (!TextSetter.isTextEqual(pickAddressTxt, "2132017258") && !TextSetter.isTextEqual(pickAddressTxt, "2132017264")) {
                    if (SELECTED_LAYOUT == 1) {
                        favAddress.setText("" + pickAddressTxt.getText().toString());
                        // The favourite takes the location of the active row, not of the row whose
                        // icon was tapped. If SELECTED_LAYOUT is neither 1 nor 2, the address and
                        // FAV_LOCATION keep their earlier values.
                        FAV_LOCATION = PICK_LOCATION;
                    } else if (SELECTED_LAYOUT == 2) {
                        favAddress.setText("" + dropAddressTxt.getText().toString());
                        FAV_LOCATION = DROP_LOCATION;
                    }
                } else {
                    Snackbar.make(drawerLayout, getResources().getString(R.string.please_enter_drop_location), -1).show();
                }
                showFavouiteLayout(true);
                break;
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
            case R.id.save:
                // Without a favourite location nothing is sent. This check runs before the name
                // check for category "3".
                if (FAV_LOCATION == null) {
                    Snackbar.make(drawerLayout, "" + getResources().getString(R.string.please_enter_drop_location), -1).show();
                    return;
                }
                if (favorite_address.equals("3")) {
                    if (TextUtils.isEmpty(addressName.getText().toString())) {
                        Toast.makeText(this, R.string.please_enter_address_name, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The shared request map is cleared first, so keys from an earlier request are
                    // not sent with this one.
                    data.clear();
                    data.put("latitude", FAV_LOCATION.latitude + "");
                    data.put("longitude", FAV_LOCATION.longitude + "");
                    // Concatenating with "" makes every value a string. Latitude and longitude go
                    // out as the double's decimal text.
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


    @Override
    public void onClickSeat(int seatSelected) {
        // seatSelected is a zero-based index. Index 0 means 1 rider, and index 2 means 3 riders.
        noOfRiders = seatSelected + 1;
        callPoolRideMethod();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because the bound fields are looked up
        // in the inflated view tree.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The static reference points at the most recently created instance.
        activity = this;
        // A Handler created with no arguments is tied to the current thread's looper. Created
        // here, all three handlers post to the main thread.
        mHandler = new Handler();
        mHandlerNew = new Handler();
        mHandlerRadius = new Handler();

        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));

        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        holder_navigation_drawer = new Holder_Navigation_Drawer(this, this);

        ClientKey locationKey = AppConstants.LOCATION_KEY;
        mFusedLocationClient = new zzbi(this);
        // Any failure while tagging the user is swallowed so onCreate continues. The tag is added
        // only when getFirebaseNotification returns false.
        try {
            if (!sessionManager.getFirebaseNotification()){
                AnalyticsHelper.getInstance().addTag("user_id", "" + sessionManager.getUserDetails().get("user_id"));
            }
        } catch (Exception e) {
        }

        // onCreate passes this activity to the map fragment through mapFragment.m.
        mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_frag_main));
        locationButtonView = mapFragment.getView();
        mapFragment.m(this);
        MapUtils.slideToTop(favouriteLayout, -800);
        sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        // The badge is hidden only when its text is exactly "0".
        if (TextSetter.isTextEqual(badge_chat_tv, "0")) {
            badge_chat_tv.setVisibility(View.GONE);
        }


        try {
            sessionManager.getAppConfig().getData().getRide_config().getRide_button_later_text().equals("");

            // An empty configured label falls back to the built-in "ride now" text.
            if (sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
                rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
            } else {
                rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
            }
            // Color.parseColor throws on a malformed color string. The catch then leaves the
            // button's default background, while the label set above is kept.
            rideNow.setBackgroundColor(Color.parseColor(sessionManager.getAppConfig().getData().getTheme_cofig().getPrimary_color_user()));
        } catch (Exception e) {

        }
        // If initializeClickListeners throws, array1 is not reset, the progress text is not set
        // and the pool seat data is skipped.
        try {
            initializeClickListeners();
            array1 = new JSONArray();
            tvProgressText.setText(getResources().getString(R.string.loading));
            setDataForPoolSeat();
        } catch (Exception e) {

        }

        // One navigation holder is added for each drawer entry in the app config, and the entry's
        // index is passed to the holder. An empty list adds none.
        for (int i = 0; i < sessionManager.getAppConfig().getData().getNavigation_drawer().size(); i++) {
            nav_placeholder.addView(new Holder_Navigation(this, sessionManager, i, this));
        }
        if (sessionManager.getAppConfig().getData().getGeneral_config().isShow_logo_main()) {
            main_layout.setVisibility(View.GONE);
        } else {
            main_layout.setVisibility(View.GONE);
        }
        // The integer passed to each listener selects which handler runs: 0 for the outstation
        // layout, 1 for the stops layout.
        radio.setOnCheckedChangeListener(new RadioCheckedListener(this, 1));
        outstation_layout.setOnClickListener(new MainClickListener(this, 0));
        llStops.setOnClickListener(new MainClickListener(this, 1));

    }


}
