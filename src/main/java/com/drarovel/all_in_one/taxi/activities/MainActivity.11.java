package com.drarovel.all_in_one.taxi.activities;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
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
import com.drarovel.all_in_one.multiService.events.EventNotification;
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ReferAndEarnActivity;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.ChildListActivity;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.categoryWiseView.rentalService.HolderRentalPackages;
import com.drarovel.all_in_one.taxi.holders.HolderRentalPackageItem;
import com.drarovel.all_in_one.taxi.holders.HolderTransferPackageItem;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.google.android.gms.maps.model.LatLng;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import unnamed.CountryCounter;
import unnamed.LocationListenerRegistry;
import unnamed.MainMapListener;
import unnamed.Oz0;
import unnamed.Pq1;
import unnamed.ClickDispatcher2;
import unnamed.SocketCallback;
import unnamed.n91;
import unnamed.ErrorLogger2;
import unnamed.DialogClickListener2;
import androidx.appcompat.app.AlertDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.google.android.material.snackbar.Snackbar;

/**
 * Hosts the taxi home screen. It answers API results by flag, draws the map and driver markers,
 * runs the side menu, and sends ride-now or ride-later checkout requests for the selected service.
 */
public class MainActivity extends BaseActivity implements Pq1, ApiManagerNew.APIFETCHER, CarSelectionInterface, HolderRentalPackages.HolderCarsListenersForRental, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener, HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItem.PackageTransferSelected, HolderRentalPackageItem.PackageRentalSelected {

    private ApiManagerNew apiManagerNew;
    public static Activity activity;
    public static int b;
    @BindView(R.id.driver_car_data_holder)
    CardView bottomLayout;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.ll_bottom_bttons)
    LinearLayout llBottomBttons;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;

    @BindView(R.id.package_name)
    TextView packageNameTxt;
    @BindView(R.id.tv_service_name)
    TextView tvServiceNameText;

    @BindView(R.id.pinColor)
    ImageView pinColor;

    private HashMap<String, n91> mDriver = new HashMap<>();

    private Oz0 mGoogleMap;

    @BindView(R.id.cancel)
    CardView cancel;

    private ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean mSelectedService;

    int clearServiceMarker = 0;

    @BindView(R.id.tv_stops)
    TextView tvStops;
    int showAddress = 0;
    ModelViewServcesAndCars modelViewServcesAndCars;
    Location targetLocation;
    JSONArray jsArray;
    private LatLng DROP_LOCATION;


    /**
     * Static, so the stop list lives past this activity instance. onResume reads its length to
     * label the stops button.
     */
    public static JSONArray array1;
    private boolean doubleBackToExitPressedOnce = false;

    /**
     * Both package ids are static and shared by every instance. onServiceSelectedForRental writes
     * the same id to both.
     */
    public static int SELECTED_TRANSFER_PACKAGE = 0;
    public static int SELECTED_RENTAL_PACKAGE = 0;

    /**
     * Empty string means "not chosen yet". The driver subscription in onMapReady and onResume is
     * skipped while the service or vehicle id is empty.
     */
    private String SELECTED_CITY = "";
    private String SELECTED_SERVICE_ID = "";
    private String SELECTED_VEHICLE_ID = "";
    private String SELECTED_AREA_ID = "";
    private String LATERTIME = "";
    private SessionManager sessionManager;

    @BindView(R.id.badge_chat_tv)
    TextView badge_chat_tv;

    Handler mHandler;
    Handler mHandlerNew;
    Runnable mRunnable;
    Runnable mRunnableNew;

    Handler mHandelerDrivers;
    Runnable mRunnableDrivers;

    int rideType;
    int onServiceSelected;


    @BindView(R.id.ride_now_btn)
    CardView rideNowBtn;

    @BindView(R.id.ll_service_available)
    LinearLayout llServiceAvailable;
    @BindView(R.id.progressBar)
    CardView progressBar;
    @Override
    public void onFetchResultZero(String result, String flag) {
        // An unknown flag changes nothing in the switch. The layout restore after it still runs
        // for every flag.
        switch (flag) {

            case "VIEW_CARS_AND_SERVICES":
                tvServiceNameText.setText(result);
                bottomLayout.setVisibility(View.GONE);
                llServiceAvailable.setVisibility(View.VISIBLE);
                llBottomBttons.setVisibility(View.GONE);
                break;
            case "REVERSE_GEOCODE":
                Snackbar.make(drawerLayout, result + "", -1).show();
                break;
            case "DRIVERS":
                // A zero drivers result clears the map and both marker bank maps together, so no
                // stale driver marker or id mapping is left.
                mGoogleMap.f();
                MapUtils.Markerbank.driver_id_data.clear();
                MapUtils.Markerbank.markers_data.clear();
                break;
            case "CHECK_DROP_AREA":
                showDialogNoAreaFound(result);
                break;
            case "CHECK_OUT_RIDE_NOW":
                Snackbar.make(drawerLayout, result + "", -1).show();
                // Plays unshrink on the ride button so it returns to size after a checkout gives a
                // zero result.
                rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unshrink));
                break;
            case "OUTSTAION_RIDE_DETAILS":
                Snackbar.make(drawerLayout, result + "", -1).show();
                break;
            case "CHECK_OUT_RIDE_LATER":
                Snackbar.make(drawerLayout, result + "", -1).show();
                rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unshrink));
                break;
        }
        // Runs for every flag, so the top and bottom panels and the pin always come back after a
        // zero result.
        MapUtils.showViewtooriginalPosition(bottomLayout);
        MapUtils.showViewtooriginalPosition(topLayout);
        pinColor.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMapReady(Oz0 googleMap) {
        mGoogleMap = googleMap;
        // The try below also absorbs failures from a missing model or config.
        mGoogleMap.n();
        mGoogleMap.m(20);

        if (checkPermission()) {
            onLocationPermissionGranted();
        }
        try {
            sessionManager.setLocation(mGoogleMap.g().a.a + "", mGoogleMap.g().a.b + "");

            if (mGoogleMap != null && !SELECTED_SERVICE_ID.equals("") && !SELECTED_VEHICLE_ID.equals("")) {
                // The tag joins fields with "@@". For example, area 12, service "1" and vehicle
                // "3" give "12@@1@@3@@1@@1@@2".
                listenTag(mGoogleMap.g().a.a, mGoogleMap.g().a.b, modelViewServcesAndCars.getData().getResponse_data().getId() + "@@" + SELECTED_SERVICE_ID + "@@" + SELECTED_VEHICLE_ID + "@@1@@1@@2");

            }
        } catch (Exception e) {

        }
        // Both listeners are set after the permission check and the subscription, and a new
        // instance is passed to each.
        mGoogleMap.p(new MainMapListener(this));
        mGoogleMap.o(new MainMapListener(this));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNotification data) {

        try {
            // Only promotion notifications are counted, matched without regard to case. Other
            // event types are ignored.
            if (data.type.equalsIgnoreCase("PROMOTION_NOTIFICATION"))
            {
                if(!badge_chat_tv.getText().toString().isEmpty())
                {
                    badge_chat_tv.setVisibility(View.VISIBLE);
                    // Adds one to the number already in the badge. Text that does not parse
                    // throws, the catch below logs it, and the badge stays as it was.
                    int chatCount = Integer.parseInt(badge_chat_tv.getText().toString())+1;
                    badge_chat_tv.setText(chatCount+"");

                }else {
                    badge_chat_tv.setVisibility(View.VISIBLE);
                    // An empty badge starts the count at 1.
                    int chatCount = 1;
                    badge_chat_tv.setText(chatCount+"");

                }
            }


        }
        catch (Exception e){
            Log.d("mainactivity",""+e);
        }
    }

    public void onNavigationMenuClick(String s) {
        // An unknown key does nothing. child-list, emergency-contacts, favourite-driver and
        // price-card leave the drawer as it is.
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
                // The "from" extra picks the page AboutActivity shows. This menu uses 1 for
                // about-us, 2 for privacy-policy and 5 for refund-policy.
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
                            // The logout request goes out here. Its result comes back through the
                            // API fetcher callbacks.
                            MainActivity.getApiManagerNew(MainActivity.this)._post("LOGOUT", "api/user/logout", null, MainActivity.getSessionManager(MainActivity.this));
                        } catch (Exception e) {
                            Snackbar.make(drawerLayout, e.getMessage() + "", -1).show();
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

                    // Entries are added in the order of the config language list, so a picked
                    // position matches the same index in that list.
                    for (int i = 0; i < sessionManager.getAppConfig().getData().getLanguages().size(); i++) {


                        a.add(sessionManager.getAppConfig().getData().getLanguages().get(i).getName() + "");
                    }


                    builder2.setNegativeButton(getResources().getString(R.string.cancel), new DialogClickListener2(16));
                    builder2.setAdapter(a, new ClickDispatcher2(this, 12));

                    builder2.show();

                } catch (Exception e) {
                    Snackbar.make(drawerLayout, e.getMessage() + "", -1).show();
                    return;
                }
                break;
            case "contact-us":
                drawerLayout.closeDrawers();
                try {
                    // The address comes from the customer-support mail in the app config. A
                    // failure shows its message in a snackbar and leaves the method.
                    Intent Email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", sessionManager.getAppConfig().getData().getCustomer_support().getMail() + "", null));
                    Email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.report_issue));
                    Email.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(Email, getResources().getString(R.string.send_email)));


                    Email.setType("text/plain");
                } catch (Exception e) {
                    Snackbar.make(drawerLayout, e.getMessage() + "", -1).show();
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
                // Passes the current area id. It stays empty until a service has been selected.
                startActivity(new Intent(MainActivity.this, PriceCardActivity.class).putExtra("SELECTED_AREA_ID", "" + SELECTED_AREA_ID).putExtra("segment", "1"));
                break;
        }
    }

    @Override
    public void onPause() {

        try {
            // mGoogleMap stays null until onMapReady. The try covers a pause before the map or
            // handlers exist.
            mGoogleMap.f();

            mDriver.clear();
            mHandler.removeCallbacks(mRunnable);
            mHandelerDrivers.removeCallbacks(mRunnableDrivers);
            mHandlerNew.removeCallbacks(mRunnableNew);
        } catch (Exception e) {

        }

        Constants.IS_MAINACTIVTY_OPEN = false;
        super.onPause();
        // Pairs with Wi0.b().j(this) in onResume.
        EventBus.getDefault().unregister(this);
        try {
            // In storing mode 2, drivers come over the socket path instead of the polling started
            // in onResume for mode 1.
            if (sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 2) {
                LocationListenerRegistry.d(new SocketCallback() {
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


    public void onPostExecute(String addressTest) {

        try {
            if (!addressTest.equals("")) {
                // showAddress works as a one-shot flag. When it is 1, one address update is
                // skipped and the flag is reset to 0.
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
                // An empty address requests a lookup, for example
                // "user/getGoogleAddress/28.6,77.2". Meanwhile the raw "28.6,77.2" is shown and
                // the progress bar is hidden.
                try {
                    apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress/" + targetLocation.getLatitude() + "," + targetLocation.getLongitude());
                } catch (Exception e) {
                    DrarovelLog.logE("MainActivity", "Exception caught while calling API " + e.getMessage());
                }
                try {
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
        super.onResume();
        doubleBackToExitPressedOnce = false;
        Constants.IS_MAINACTIVTY_OPEN = true;
        setUpView();
        // Removes any pending driver runnable before starting again, so repeated resumes never
        // queue two polling loops.
        mHandelerDrivers.removeCallbacks(mRunnableDrivers);
        if (sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 1) {
            startDriverFetchingInterval();

        }
        EventBus.getDefault().register(this);
        if (array1 != null) {
            // The first entry of array1 is not counted as a stop. A length of 3 shows "2 stops",
            // and a null, empty or single-entry array shows the add-stops label.
            if (array1.length() > 1) {
                showStopsAccordingToService();
                tvStops.setText((array1.length() - 1) + " stops");
            } else {
                showStopsAccordingToService();
                tvStops.setText(R.string.add_stops);
            }
        } else {
            showStopsAccordingToService();
            tvStops.setText(R.string.add_stops);
        }
        if (mGoogleMap != null && !SELECTED_SERVICE_ID.equals("") && !SELECTED_VEHICLE_ID.equals("")) {

            try {
                listenTag(mGoogleMap.g().a.a, mGoogleMap.g().a.b, modelViewServcesAndCars.getData().getResponse_data().getId() + "@@" + SELECTED_SERVICE_ID + "@@" + SELECTED_VEHICLE_ID + "@@1@@1@@2");

            } catch (Exception e) {

            }
        }
    }




    public void onServiceSelected(int position, int service_id, ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean holder_data, int vehical_id) {
        SELECTED_AREA_ID = String.valueOf(modelViewServcesAndCars.getData().getResponse_data().getId());
        this.mSelectedService = holder_data;
        // The stored vehicle id is position. vehical_id is used only as an index into the package
        // list, so it must be below that list's size.
        SELECTED_VEHICLE_ID = String.valueOf(position);
        Log.e("*********ID_SERVICE_SELECTED", "" + SELECTED_SERVICE_ID);

        if (mSelectedService.getPackageX().size() > 0) {
            packageNameTxt.setText((mSelectedService.getPackageX().get(vehical_id).getName()) + "");
        }
        MapUtils.marker = null;
        MapUtils.Markerbank.clearMarkerBank();
        // The map is cleared only on the first service selection after the field starts at 0.
        // Later selections keep existing map content.
        if (clearServiceMarker == 0) {
            clearServiceMarker = 1;
            mGoogleMap.f();

        }
        if (sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 2) {


            LocationListenerRegistry.d(new SocketCallback() {
                @Override
                public void onFailed(String error) {
                    ErrorLogger2.logValue("", error, "Socket Failed");
                }

                public void onSuccess(String data) {
                    // The ids are read when the socket callback fires, not when it is registered,
                    // so the subscription uses the latest selection.
                    if (!getSelectedServiceId(MainActivity.this).equals("") && !getSelectedVehicleId(MainActivity.this).equals("")) {
                        invokeListenTag(MainActivity.this, getGoogleMap(MainActivity.this).g().a.a, getGoogleMap(MainActivity.this).g().a.b, modelViewServcesAndCars.getData().getResponse_data().getId() + "@@" + getSelectedServiceId(MainActivity.this) + "@@" + getSelectedVehicleId(MainActivity.this) + "@@1@@1@@2");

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

    @Override
    public void onServiceSelectedForRental(NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean packages) {
        SELECTED_RENTAL_PACKAGE = packages.getId();
        SELECTED_TRANSFER_PACKAGE = packages.getId();

    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Pads hour and minute to two digits. For example, 9 and 5 give "09:05".
        String hourString = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
        String minuteString = minute < 10 ? "0" + minute : "" + minute;

        LATERTIME = hourString + ":" + minuteString;
        try {
            // Starts a fresh array on each pick, so no drop point from an earlier pick is carried
            // over. It is filled only when a drop location is set.
            jsArray = new JSONArray();

            if (DROP_LOCATION != null) {
                getJsonObject();
            }
            if (SELECTED_SERVICE_ID.equals("1")) {
                if (DROP_LOCATION != null) {
                    // For service "1", an area check runs only when a drop is set and config marks
                    // the drop for ride later. rideType 1 marks that check as a ride-later check.
                    // Otherwise checkout is sent directly.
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
                    // For service "2", when config marks the drop for ride later, checkout is
                    // blocked until a drop location exists.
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


                // Service "4" always goes through the drop area check, even with no drop location.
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


}
