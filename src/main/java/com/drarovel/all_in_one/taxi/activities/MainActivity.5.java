package com.drarovel.all_in_one.taxi.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.MapUtilsMulti;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Fragments.PackageFragments;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.categoryWiseView.rentalService.HolderRentalPackages;
import com.drarovel.all_in_one.taxi.holders.HolderRentalPackageItem;
import com.drarovel.all_in_one.taxi.holders.HolderTransferPackageItem;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxi.pulse.PulsatorLayout;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.google.android.gms.maps.model.LatLng;
import java.util.Calendar;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PayButtonListener;
import unnamed.MapDelegate;
import unnamed.MapReadyCallback;
import unnamed.DriverFetchRunnable;
import unnamed.DialogCancelListener;
import unnamed.CloseClickListener;
import unnamed.RequestTimeoutRunnable;
import unnamed.DriverMarker;
import unnamed.ErrorLogger2;
import androidx.appcompat.app.AlertDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.google.android.material.snackbar.Snackbar;

public class MainActivity extends BaseActivity implements MapReadyCallback, ApiManagerNew.APIFETCHER,
        CarSelectionInterface, HolderRentalPackages.HolderCarsListenersForRental, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener,
        HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItem.PackageTransferSelected, HolderRentalPackageItem.PackageRentalSelected {


    private LatLng DROP_LOCATION, PICK_LOCATION;

    public static int addressEntryCount;

    private String SELECTED_CITY_DROP = "", SELECTED_CITY = "";
    private String SELECTED_SERVICE_ID = "", SELECTED_VEHICLE_ID = "";


    private boolean IS_FAV_SHOW;


    String outstation_booking_type;


    /**
     * Static, so the icon is shared by every instance of this activity and persists while the
     * process lives.
     */
    static String map_icon = "";


    PackageFragments packageFragments;

    /**
     * Keeps one marker per driver id in mDriver. A known driver's marker is animated from its
     * current spot, then moved and refreshed. An unknown driver gets a new marker, which is stored
     * before it is animated. The two branches differ only in the icon string used when a marker is
     * first created.
     */
    private void settleupMarkers(String id, Location mLoc) {


        // An empty map_icon is passed through as "", unlike the other branch, which passes the
        // configured icon.
        if (map_icon.equals("")) {
            DriverMarker mMarker = mDriver.get(id);

            if (mMarker != null) {
                LatLng mNew = new LatLng(mLoc.getLatitude(), mLoc.getLongitude());
                MapUtilsMulti.animateMarker(mNew, mGoogleMap, mMarker, mLoc.getBearing(), "2131230931");
                mMarker.setDriverId(id);
                mMarker.refresh();
                mMarker.setPosition(mNew);
                mDriver.put(id, mMarker);
            } else {
                DriverMarker mFirst = MapUtilsMulti.setNormalmarker(mGoogleMap, new LatLng(mLoc.getLatitude(),
                        mLoc.getLongitude()), R.drawable.blue_car, "");
                mDriver.put(id, mFirst);
                MapUtilsMulti.animateMarker(new LatLng(mLoc.getLatitude(), mLoc.getLongitude()), mGoogleMap, mFirst,
                        mLoc.getBearing(), "2131230931");
            }
        } else {

            DriverMarker mMarker = mDriver.get(id);

            if (mMarker != null) {
                LatLng mNew = new LatLng(mLoc.getLatitude(), mLoc.getLongitude());
                MapUtilsMulti.animateMarker(mNew, mGoogleMap, mMarker, mLoc.getBearing(), "2131230931");
                mMarker.setDriverId(id);
                mMarker.refresh();
                mMarker.setPosition(mNew);
                mDriver.put(id, mMarker);
            } else {
                DriverMarker mFirst = MapUtilsMulti.setNormalmarker(mGoogleMap, new LatLng(mLoc.getLatitude(),
                        mLoc.getLongitude()), R.drawable.blue_car, map_icon);
                mDriver.put(id, mFirst);
                MapUtilsMulti.animateMarker(new LatLng(mLoc.getLatitude(), mLoc.getLongitude()), mGoogleMap, mFirst,
                        mLoc.getBearing(), "2131230931");
            }


        }
    }

    /**
     * The dialog is not cancelable, so the back key does not close it. Only the pay and close
     * views have handlers.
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

        btnPay.setOnClickListener(new PayButtonListener(this, body, dialog, 2));

        dialog.findViewById(R.id.rl_close).setOnClickListener(new CloseClickListener(dialog, 0));

        dialog.show();
    }

    /**
     * A null msg is shown as the text "null" because of the string concatenation.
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
     * IS_FAV_SHOW must mirror which panel is on screen. The address field is cleared in both
     * directions, so a reopened panel starts empty.
     */
    private void showFavouiteLayout(boolean show) {
        if (show) {
            IS_FAV_SHOW = true;
            MapUtils.slideiewToBottom(bottomLayout);
            MapUtils.showViewtooriginalPosition(favouriteLayout);
            rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shrink));
        } else {
            IS_FAV_SHOW = false;
            // The favourites panel is pushed 800 px upward instead of being hidden, so it can be
            // slid back later.
            MapUtils.slideToTop(favouriteLayout, -800);
            MapUtils.showViewtooriginalPosition(bottomLayout);
            rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unshrink));
            MapUtils.hideKeyboard(this);
        }
        addressName.setText("");
    }


    /**
     * Starts two timeouts for the pending request. The first runs once right away and again after
     * a fixed 15000 ms. The second waits for the configured user_request_timeout in seconds, so
     * "60" gives 60000 ms. If that value is missing or not a number, the exception is swallowed
     * and only the first timeout is scheduled.
     */
    private void showLoadingView(String data, String bookingIdText) {
        pulsator.start();
        loadingLayout.setVisibility(View.VISIBLE);
        loadingRideTypeText.setText(getString(R.string.ride_id_main_screen) + data);
        MapUtils.slideiewToBottom(bottomLayout);
        rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shrink));
        MapUtils.slideToTop(topLayout, -500);
        mRunnableNew = new RequestTimeoutRunnable(this,bookingIdText,0);
        mHandlerNew.postDelayed(mRunnableNew, 15000);
        // runOnUiThread runs the runnable at once when already on the UI thread, so mRunnableNew
        // fires once now as well as after the delay posted above.
        runOnUiThread(mRunnableNew);
        try {
            mRunnable = new RequestTimeoutRunnable(this,bookingIdText,1);
            Log.d("MainActivity", "showLoadingView: "+sessionManager.getAppConfig().getData().getRide_config().getUser_request_timeout());
            mHandler.postDelayed(mRunnable, Long.parseLong(sessionManager.getAppConfig().getData().getRide_config().getUser_request_timeout()) * 1000);
        } catch (Exception e) {

        }
    }

    private void showPackageSelectorDialog() {

        AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        mAlertDialogBuilder.setTitle("" + getResources().getString(R.string.select_package));
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(MainActivity.this, android.R.layout.select_dialog_singlechoice);
        // Adapter rows follow the order of getPackageX, so a row position equals a package index.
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
                // which indexes the package list of getSelectedService, while the adapter was
                // filled from mSelectedService. Both must be the same list in the same order, or
                // the wrong package is picked.
                changeDatainPackagePager(
                        getSelectedService(MainActivity.this).getPackageX().get(which), which);
                packageNameTxt.setText("" + getSelectedService(MainActivity.this).getPackageX().get(which).getName());
                dialog.dismiss();
            }
        });


        mAlertDialogBuilder.show();

    }

    private void showStopsAccordingToService() {
        if (sessionManager.getAppConfig().getData().getRide_config().isMulti_destination()) {
            // Stops are hidden for service ids "  ", "2", "3", "4" and "5" and shown for any other
            // id, such as "1". When multi-destination is off, the visibility is left unchanged.
            llStops.setVisibility(SELECTED_SERVICE_ID.equals("  ") || SELECTED_SERVICE_ID.equals("2") ||
                    SELECTED_SERVICE_ID.equals("3") || SELECTED_SERVICE_ID.equals("4") ||
                    SELECTED_SERVICE_ID.equals("5") ? View.GONE : View.VISIBLE);
        }

    }


    /**
     * Runs the driver fetch once immediately and keeps the runnable in mRunnableDrivers. Any
     * exception while creating or running it is ignored.
     */
    private void startDriverFetchingInterval() {
        try {
            runOnUiThread(mRunnableDrivers =
                    new DriverFetchRunnable(this,4));
        } catch (Exception ignored) {
        }
    }

    /**
     * Coordinates go to the picker as strings. The result comes back through onActivityResult with
     * request code 111.
     */
    private void startPlacePickerActivity() {
        Intent intent1 = new Intent(MainActivity.this, PlacePickerOldTaxiDesign.class);
        intent1.putExtra("LATITUDE", "" + mGoogleMap.getCameraPosition().target.latitude);
        intent1.putExtra("LONGITUDE", "" + mGoogleMap.getCameraPosition().target.longitude);
        intent1.putExtra("VISIBLE", "2");
        startActivityForResult(intent1, 111);
    }

    /**
     * These static methods let the separate listener and runnable classes reach this activity's
     * private handlers and fields.
     */
    public static void onRideLaterDialogCancel(DialogInterface dialog) {
        handleRideLaterCancel(dialog);
    }

    public static void onLoadingRequestTimeout(MainActivity activity, String bookingIdText) {
        activity.handleLoadingTimeout(bookingIdText);
    }

    public static void onRideTypeChanged(MainActivity activity, RadioGroup group, int checkedId) {
        activity.handleRideTypeChange(group, checkedId);
    }

    public static void onOutstandingPayClick(MainActivity activity, ModelOutStanding body, Dialog dialog, View v) {
        activity.handleOutstandingPay(body, dialog, v);
    }

    public static void onSurchargeConfirmClick(MainActivity activity, String data, Dialog dialog, View view) {
        activity.handleSurchargeConfirm(data, dialog, view);
    }

    public static String getSelectedServiceId(MainActivity activity) {
        return activity.SELECTED_SERVICE_ID;
    }

    public static String getSelectedVehicleId(MainActivity activity) {
        return activity.SELECTED_VEHICLE_ID;
    }

    /**
     * Only service ids "1", "2" and "4" open the date picker; any other id does nothing. For "1"
     * and "2", a drop location is required first only when that service's ride-later config says
     * so. Otherwise the picker opens directly.
     */
    public void bookRideLater() {
        if (SELECTED_SERVICE_ID.equals("1")) {
            if (sessionManager.getAppConfig().getData().getRide_config().getNormal().getDrop_location().isRide_later()) {
                if (DROP_LOCATION == null) {
                    Snackbar.make(drawerLayout, "" + getResources().getString(R.string.please_enter_drop_location), -1).show();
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
                        // The last selectable day is today plus ride_later_max_num_days, so "7"
                        // allows dates up to a week ahead. If the value cannot be parsed, no
                        // maximum date is set.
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
                // Only this branch installs a DialogCancelListener. Every other branch cancels the
                // picker with an empty listener.
                dpd.setOnCancelListener(new DialogCancelListener(0));
                dpd.show(getSupportFragmentManager(), "Date Picker Dialog");
            }
        } else if (SELECTED_SERVICE_ID.equals("2")) { // For Rental service
            if (sessionManager.getAppConfig().getData().getRide_config().getRental().getDrop_location().isRide_later()) {
                if (DROP_LOCATION == null) {
                    Snackbar.make(drawerLayout, "" + getResources().getString(R.string.please_enter_drop_location), -1).show();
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


            // Outstation bookings made through this path are marked as booking type "2" before the
            // date is chosen, with no drop location check.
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
     * SELECTED_CITY is overwritten on every call. In layout 2 the address is also recorded as the
     * drop city, and the stop array is rebuilt from DROP_LOCATION, which must be non-null at that
     * point. Layout 1 queries around the map camera target. Any other layout queries around
     * PICK_LOCATION, and only when homescreen fare estimates are enabled; otherwise no request is
     * sent.
     */
    public void callViewCarsApi(String latLangStr, String txtAddress) throws Exception {
        SELECTED_CITY = txtAddress;
        if (SELECTED_LAYOUT == 2) {
            SELECTED_CITY_DROP = txtAddress;
            // The array is replaced, not appended to, so it always holds exactly one stop marked
            // "stop" = "1".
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
                    // The array is sent as its JSON text, for example
                    // [{"stop":"1","drop_latitude":"..."}]. With no drop location an empty string
                    // is sent instead.
                    mData.put("drop_location", "" + jsArray);
                }
                apiManagerNew._post("VIEW_CARS_AND_SERVICES", "api/user/cars", mData, sessionManager);
            } else {
                Snackbar.make(drawerLayout, "" + getResources().getString(R.string.no_internet_connectivity), -1).show();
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
                    Snackbar.make(drawerLayout, "" + getResources().getString(R.string.no_internet_connectivity), -1).show();
                }


            }
        }


    }


    /**
     * A failure is shown as a toast with the exception message and logged, but it is not rethrown,
     * so the pager keeps its previous data.
     */
    public void changeDatainPackagePager(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean packageBean, int position) {
        try {
            packageFragments.setDataInsidePlaceHolder(packageBean, position);
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder(""), "MainActivity");
        }
    }

    /**
     * Exactly one of the two layouts is visible afterwards. A null Boolean fails on unboxing
     * inside the try, is only logged, and leaves both visibilities unchanged.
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


    public static Activity activity;
    private MapDelegate mGoogleMap;
    Handler mHandler;
    Handler mHandlerNew;
    Runnable mRunnable, mRunnableDrivers, mRunnableNew;
    /**
     * Keyed by driver id, so repeated locations for the same driver update one marker instead of
     * adding new ones.
     */
    private HashMap<String, DriverMarker> mDriver = new HashMap<>();
    @BindView(R.id.bottomLayout)
    CardView bottomLayout;

    @BindView(R.id.topLayout)
    LinearLayout topLayout;


    @BindView(R.id.rideNowBtn)
    CardView rideNowBtn;
    @BindView(R.id.cancel)
    CardView cancel;

    @BindView(R.id.loadingLayout)
    FrameLayout loadingLayout;


    @BindView(R.id.pulsator)
    PulsatorLayout pulsator;


    @BindView(R.id.loadingRideTypeText)
    TextView loadingRideTypeText;


    @BindView(R.id.favouriteLayout)
    LinearLayout favouriteLayout;


    @BindView(R.id.addressName)
    EditText addressName;


    @BindView(R.id.llServiceAvailable)
    LinearLayout llServiceAvailable;

    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.llStops)
    LinearLayout llStops;


    @BindView(R.id.packageNameTxt)
    TextView packageNameTxt;

    /**
     * Holds the drop stop sent as drop_location. It is rebuilt before each request that uses it.
     */
    JSONArray jsArray;


    /**
     * 1 means the address being handled belongs to the map camera position; 2 means it is the drop
     * address.
     */
    private int SELECTED_LAYOUT = 1;


    private SessionManager sessionManager;


    private ApiManagerNew apiManagerNew;


    private ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean mSelectedService;
    LatLng lng = new LatLng(0.0, 0.0);

}
