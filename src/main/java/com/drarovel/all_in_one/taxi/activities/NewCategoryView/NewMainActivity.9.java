package com.drarovel.all_in_one.taxi.activities.NewCategoryView;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Holder_Navigation_Drawer;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.drarovel.all_in_one.taxi.activities.EditProfileActivity;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages.CarSelectionInterfaceCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackageItemCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackagesCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderTransferPackageItemCategory;
import com.drarovel.all_in_one.taxi.activities.SettingsActivity;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import java.util.HashMap;

import unnamed.MapCameraUpdates;
import unnamed.CountryCounter;
import unnamed.ErrorLogger2;
import unnamed.MapDelegate;
import unnamed.MapReadyCallback;
import androidx.appcompat.app.AlertDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import unnamed.TextSetter;
import com.google.android.material.snackbar.Snackbar;

// Main ride screen. Handles view clicks for the navigation drawer, the map and pickup/drop
// controls, favourites, and ride booking.
public class NewMainActivity extends BaseActivity implements MapReadyCallback, ApiManagerNew.APIFETCHER, CarSelectionInterfaceCategory, HolderRentalPackagesCategory.HolderCarsListenersForRental, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener,HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItemCategory.PackageTransferSelected, HolderRentalPackageItemCategory.PackageRentalSelected {

    /**
     * Static, so one value is shared by every instance of this activity.
     */
    public static int sharedIndex;

    @BindView(R.id.menu_btn)
    LinearLayout backBtn;

    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;

    @BindView(R.id.pick_address)
    TextView pickAddressTxt;

    @BindView(R.id.drop_address)
    TextView dropAddressTxt;

    @BindView(R.id.cancel)
    CardView cancel;

    @BindView(R.id.loading_ride_text)
    TextView loadingRideTypeText;

    @BindView(R.id.save)
    Button save;

    @BindView(R.id.address_name)
    EditText addressName;
    @BindView(R.id.txt_fav_address)
    TextView favAddress;
    String booking_id;
    int noOfRiders;
    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    private HashMap<String,String> data;
    Holder_Navigation_Drawer holder_navigation_drawer;
    Handler mHandler;
    Runnable mRunnable;
    private LatLng PICK_LOCATION, DROP_LOCATION, FAV_LOCATION;
    private MapDelegate mGoogleMap;
    /**
     * An empty string means no surcharge. The ride buttons then book directly, even when the app
     * config enables surcharges.
     */
    String surcharge_value = "";
    LatLng lng = new LatLng(0.0, 0.0);
    /**
     * Category sent with a saved favourite. Only "3" requires a typed name before saving.
     */
    String favorite_address = "1";

    /**
     * Which address field is active: 1 means pickup, 2 means drop. It starts at 1, and the
     * favourite buttons and the place picker act on whichever field is active.
     */
    private int SELECTED_LAYOUT = 1;
    @BindView(R.id.badge_chat_tv)
    TextView badge_chat_tv;

    @Override
    public void onClick(View view) {
        // Drawer entries and map controls share this one handler, keyed by view id. Ids with no
        // case are ignored.
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.menu_btn:
                // The gravity depends on the language code. Only "ar" uses RIGHT; every other
                // language uses LEFT.
                if (sessionManager.getLanguage().equals("ar")){
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }

                break;
            case R.id.pick_layout:
                // The first tap on an inactive field only makes it active and moves the camera to
                // its stored point. A second tap on the same field opens the place picker.
                if (SELECTED_LAYOUT == 2) {
                    SELECTED_LAYOUT = 1;
                    setPickerView();
                    if(PICK_LOCATION != null)
                    {
                        // The camera moves at the default zoom with zero tilt and bearing. If no
                        // pickup point exists yet, the picker opens instead.
                        mGoogleMap.moveCamera(MapCameraUpdates.newCameraPositionUpdate(new CameraPosition(PICK_LOCATION,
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
                        mGoogleMap.moveCamera(MapCameraUpdates.newCameraPositionUpdate(new CameraPosition(DROP_LOCATION,
                                Config.MapDefaultZoom, 0f, 0f)));
                    }else {
                        startPlacePickerActivity();
                    }
                } else {
                    // The else branch covers any value other than 1, so the drop field is set
                    // active before the picker opens.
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
                AlertDialog.Builder alert = new AlertDialog.Builder(NewMainActivity.this);
                alert.setCancelable(false);
                alert.setTitle(R.string.logout_small);
                alert.setMessage(R.string.are_you_sure_to_log_out);
                alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            getApiManager(NewMainActivity.this)._post("LOGOUT", "api/user/logout", null, getSessionManager(NewMainActivity.this));
                        } catch (Exception e) {
                            // A null exception message shows as the text "null", because of the
                            // string concatenation.
                            Snackbar.make(drawerLayout, "" + e.getMessage(), -1).show();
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
                try {
                    HashMap<String,String> hashMap=new HashMap<>();
                    String  number=loadingRideTypeText.getText().toString();
                    String[] split=number.split("#");
                    // A null booking_id is sent as the text "null".
                    hashMap.put("booking_id",""+booking_id);
                    apiManagerNew._post("AUTO_CANCEL", "api/user/booking/autocancel", hashMap,sessionManager);
                    // The runnable is removed only after the cancel request is posted. If _post
                    // throws, the runnable stays scheduled and the loading view stays visible.
                    mHandler.removeCallbacks(mRunnable);
                    hideLoadigView();
                }
                catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "),"NewMainActivity");
                }
                break;

            case R.id.ride_now:
                // The surcharge dialog appears only when surcharges are enabled in config and a
                // surcharge value is set. Otherwise the ride is booked at once.
                if(sessionManager.getAppConfig().getData().getGeneral_config().isSur_charge())
                {
                    // The second argument names the action the dialog was shown for.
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
                    // Same rule as ride_now, with "ride_later" as the action name.
                    if (!surcharge_value.equals(""))
                        showSurchargeDialog(surcharge_value,"ride_later");
                            else
                                bookRideLater();
                }
                else
                    bookRideLater();
                break;

            case R.id.ride_later_clock:
                startActivity(new Intent(NewMainActivity.this, NotificationActivity.class));
                // The badge is cleared as soon as the notification screen opens.
                badge_chat_tv.setText("");
                badge_chat_tv.setVisibility(View.GONE);
                break;

            case R.id.ll_privacy_policy:
                // Each drawer entry passes its own fixed index, from 1 to 11, to look up its
                // navigation item in the session.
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
                // Without a chosen favourite point the save is refused. The message reuses the
                // drop-location text.
                if (FAV_LOCATION==null){
                    Snackbar.make(drawerLayout, "" + getResources().getString(R.string.please_enter_drop_location), -1).show();
                }else {
                    // Category "3" is sent only with a non-empty address name. Other categories
                    // send the name field as it is, even when it is empty.
                    if (favorite_address.equals("3")) {
                        if (!TextSetter.isTextEqual(addressName, "")) {
                            // The data map is reused between requests, so it is cleared first to
                            // drop keys left over from an earlier call.
                            data.clear();
                            data.put("latitude", "" + FAV_LOCATION.a);
                            data.put("longitude", "" + FAV_LOCATION.b);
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
                        data.put("latitude", "" + FAV_LOCATION.a);
                        data.put("longitude", "" + FAV_LOCATION.b);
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
                // If the pickup field shows either of these two texts, only a warning is shown and
                // FAV_LOCATION keeps its earlier value.
                if (TextSetter.isTextEqual(pickAddressTxt, "2132017258") || TextSetter.isTextEqual(pickAddressTxt, "2132017264"))
                {
                    Snackbar.make(drawerLayout, getResources().getString(R.string.please_enter_drop_location), -1).show();
                }

                else
                {
                    // The copied address follows the active field, not the icon that was tapped.
                    // If SELECTED_LAYOUT is neither 1 nor 2, nothing is copied.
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
                // This runs in both branches, so the favourite layout opens even after the
                // warning.
                showFavouiteLayout(true);
                break;

            case R.id.drop_fav_image:
                // Unlike the pickup icon, this case only sets the label and does not open the
                // favourite layout. FAV_LOCATION is left unchanged.
                if (TextSetter.isTextEqual(dropAddressTxt, "2132017258") || TextSetter.isTextEqual(dropAddressTxt, "2132017264")) {

                    favAddress.setText("2132017871");
                } else {
                    // The copied address follows the active field here too, so tapping the drop
                    // icon while pickup is active saves the pickup address.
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
        // Position is zero-based: position 0 gives 1 rider and position 2 gives 3. The count is
        // set before the pool request reads it.
        noOfRiders=position+1;
        callPoolRideMethod();
    }
}
