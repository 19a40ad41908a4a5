package com.drarovel.all_in_one.taxi.activities.NewCategoryView;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.placepicker.NewPlacePickerActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.MapUtilsMulti;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.ModelOutStanding;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages.CarSelectionInterfaceCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.fragment.PackageFragmentsCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackageItemCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackagesCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderTransferPackageItemCategory;
import com.drarovel.all_in_one.taxi.pulse.PulsatorLayout;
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
import unnamed.DriverMarker;
import unnamed.RideRequestRunnable;
import unnamed.ErrorLogger2;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.google.android.material.snackbar.Snackbar;

public class NewMainActivity extends BaseActivity implements MapReadyCallback, ApiManagerNew.APIFETCHER, CarSelectionInterfaceCategory,
        HolderRentalPackagesCategory.HolderCarsListenersForRental, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener, HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItemCategory.PackageTransferSelected,HolderRentalPackageItemCategory.PackageRentalSelected {

    @BindView(R.id.pulsator)
    PulsatorLayout pulsator;
    @BindView(R.id.loadingLayout)
    FrameLayout loadingLayout;
    @BindView(R.id.ll_stops)
    LinearLayout llStops;
    @BindView(R.id.loadingRideTypeText)
    TextView loadingRideTypeText;
    /**
     * Driver markers currently on the map, keyed by the id given to settleupMarkers.
     */
    private HashMap<String, DriverMarker> mDriver = new HashMap<>();
    LatLng lng = new LatLng(0.0, 0.0);
    Runnable mRunnable, mRunnableDrivers, mRunnableNew;
    Handler mHandler, mHandlerNew;
    private SessionManager sessionManager;
    private LatLng PICK_LOCATION, DROP_LOCATION;
    private MapDelegate mGoogleMap;
    /**
     * Static, so the value is shared by every instance of this activity.
     */
    static String map_icon = "";
    private ApiManagerNew apiManagerNew;
    @BindView(R.id.addressName)
    EditText addressName;
    @BindView(R.id.bottomLayout)
    CardView bottomLayout;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.favouriteLayout)
    LinearLayout favouriteLayout;
    @BindView(R.id.rideNowBtn)
    CardView rideNowBtn;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    JSONArray jsArray;
    PackageFragmentsCategory packageFragments;
    /**
     * Only 1 and 2 are tested in callViewCarsApi; 1 uses the camera target as pickup and 2 uses
     * PICK_LOCATION.
     */
    private int SELECTED_LAYOUT = 1;
    private String SELECTED_CITY_DROP = "", SELECTED_CITY = "", SELECTED_SERVICE_ID = "";
    String outstation_booking_type;
    private boolean IS_FAV_SHOW;

    private void settleupMarkers(String s, Location location) {
        // Both branches are the same except for the icon passed for new markers: an empty string
        // when map_icon is empty, otherwise map_icon.
        if (map_icon.equals("")) {
            // Markers are keyed by the id in s, so each id keeps a single marker that is moved
            // instead of added again.
            DriverMarker driverMarker = mDriver.get(s);
            if (driverMarker != null) {
                final LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                // The marker is animated toward the new point, then its position is set to that
                // point directly.
                MapUtilsMulti.animateMarker(latlng, mGoogleMap, driverMarker, location.getBearing(), "2131230931");
                driverMarker.setTitle(s);
                driverMarker.showInfoWindow();
                driverMarker.setPosition(latlng);
                mDriver.put(s, driverMarker);
            } else {
                // The first sighting of an id creates the marker at the reported location before
                // it is animated.
                DriverMarker mm = MapUtilsMulti.setNormalmarker(mGoogleMap,
                        new LatLng(location.getLatitude(), location.getLongitude())
                        , R.drawable.blue_car, "");
                mDriver.put(s, mm);
                MapUtilsMulti.animateMarker(new LatLng(location.getLatitude(), location.getLongitude())
                        , mGoogleMap, mm, location.getBearing(), "2131230931");
            }
        } else {
            DriverMarker driverMarker = mDriver.get(s);
            if (driverMarker != null) {
                final LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                MapUtilsMulti.animateMarker(latlng, mGoogleMap, driverMarker, location.getBearing(), "2131230931");
                driverMarker.setTitle(s);
                driverMarker.showInfoWindow();
                driverMarker.setPosition(latlng);
                mDriver.put(s, driverMarker);
            } else {
                DriverMarker mm = MapUtilsMulti.setNormalmarker(mGoogleMap, new LatLng(location.getLatitude(), location.getLongitude()), R.drawable.blue_car, map_icon);
                mDriver.put(s, mm);
                MapUtilsMulti.animateMarker(new LatLng(location.getLatitude(), location.getLongitude()), mGoogleMap, mm, location.getBearing(), "2131230931");
            }
        }
    }

    private void showDialofForViewOusStanding(final ModelOutStanding outStanding) {
        // The dialog is not cancelable, so the back key does not close it; the pay button and the
        // close view both receive the dialog.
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
        // outStanding.getData() must be non-null, or the first setText throws.
        tvAmount.setText(outStanding.getData().getAmount());
        tvDropLoc.setText(outStanding.getData().getDrop_location());
        tvRideId.setText(outStanding.getData().getBooking_id());
        tvPickUp.setText(outStanding.getData().getPickup_location());
        Button pay = (Button) dialog.findViewById(R.id.btnPay);
        View rl_close = dialog.findViewById(R.id.rl_close);
        pay.setOnClickListener(new PayButtonListener(this,outStanding,dialog,3));
        rl_close.setOnClickListener(new CloseClickListener(dialog,1));
        dialog.show();
    }


    private void showDialogNoAreaFound(String server_response) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_no_driver_available);
        dialog.setCancelable(false);
        TextView text = (TextView) dialog.findViewById(R.id.text);
        // A null response is shown as the text "null", because "" + null produces that string.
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
     * IS_FAV_SHOW records which panel is visible. The address field is cleared whether the panel
     * opens or closes.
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
            // The keyboard is hidden only on close; the address field can hold focus while the
            // favourite panel is open.
            MapUtils.hideKeyboard(NewMainActivity.this);
        }
        addressName.setText("");
    }

    private void showLoadingView(String ride_type_header, String ride_number) {
        pulsator.start();
        loadingLayout.setVisibility(View.VISIBLE);
        loadingRideTypeText.setText(getString(R.string.ride_id_main_screen) + ride_type_header);
        rideNowBtn.startAnimation(AnimationUtils.loadAnimation(NewMainActivity.this, R.anim.shrink));
        MapUtils.slideToTop(topLayout, -500);
        mRunnableNew = new RideRequestRunnable(this, ride_number, 0);
        // The same runnable is posted for 15 s (15 × 1000 ms) later and also run right away, so it
        // runs once now and once more after the delay. mHandlerNew must already be assigned here;
        // this call sits outside the try, so a null handler throws out of the method.
        mHandlerNew.postDelayed(mRunnableNew, 1000 * 15);
        runOnUiThread(mRunnableNew);
        try {
            mRunnable = new RideRequestRunnable(this, ride_number, 1);
            // The timeout comes from the config in seconds, scaled to milliseconds; for example
            // "60" posts the runnable 60000 ms later. A null mHandler, missing config or a
            // non-numeric value is swallowed by the catch, and then no timeout runnable is posted.
            mHandler.postDelayed(mRunnable, Long.parseLong(sessionManager.getAppConfig().getData().getRide_config().getUser_request_timeout()) * 1000);
        } catch (Exception e) {
        }
    }


    private void showStopsAccordingToService() {
        // When multi-destination is off, the stops row keeps its current visibility. When it is
        // on, the listed service ids hide the row and every other id shows it.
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


    private void startDriverFetchingInterval() {
        try {
            // The runnable is run once on the UI thread right away rather than posted with a
            // delay. Exceptions thrown while it runs are swallowed by the catch.
            mRunnableDrivers = new DriverFetchRunnable(this, 6);
            runOnUiThread(mRunnableDrivers);
        } catch (Exception e) {
        }
    }

    private void startPlacePickerActivity() {
        // The camera target is passed as strings under LATITUDE and LONGITUDE. The picked place
        // comes back with request code 111.
        Intent intent = new Intent(NewMainActivity.this, NewPlacePickerActivity.class).putExtra("LATITUDE", "" + mGoogleMap.getCameraPosition().target.latitude).
                putExtra("LONGITUDE", "" + mGoogleMap.getCameraPosition().target.longitude);
        startActivityForResult(intent, 111);
    }

    /**
     * Opens the ride-later date picker for service ids 1, 2 and 4; any other id does nothing. For
     * ids 1 and 2, when the service's drop-location config has ride-later set, a drop location
     * must be chosen first, otherwise only a snackbar is shown.
     */
    public void bookRideLater() {
        if (SELECTED_SERVICE_ID.equals("1")) {
            if (sessionManager.getAppConfig().getData().getRide_config().getNormal().getDrop_location().isRide_later()) {
                if (DROP_LOCATION == null) {
                    Snackbar.make(drawerLayout, "" + getResources().getString(R.string.please_enter_drop_location),
                            -1).show();
                } else {
                    final Calendar calendar = Calendar.getInstance();
                    DatePickerDialog dpd = DatePickerDialog.newInstance(
                            NewMainActivity.this,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                    // The earliest selectable date is the current moment.
                    dpd.setMinDate(calendar);
                    try {
                        Calendar max_cal = Calendar.getInstance();
                        // The latest date is today plus ride_later_max_num_days; for example "7"
                        // on the 10th allows up to the 17th. If parsing fails, no maximum is set.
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
                // Only this branch attaches DialogCancelListener; the other branches attach an
                // empty cancel listener.
                dpd.setOnCancelListener(new DialogCancelListener(3));
                dpd.show(getSupportFragmentManager(), "Date Picker Dialog");
            }
        } else if (SELECTED_SERVICE_ID.equals("2")) {
            if (sessionManager.getAppConfig().getData().getRide_config().getRental().getDrop_location().isRide_later()) {
                if (DROP_LOCATION == null) {
                    Snackbar.make(drawerLayout, "" + getResources().getString(R.string.please_enter_drop_location),
                            -1).show();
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
            // Service 4 records booking type "2" before the picker opens, so the value is already
            // in place when a date is chosen.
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


    public void callViewCarsApi(String address, String city) throws Exception {
        // SELECTED_CITY is updated on every call, but SELECTED_CITY_DROP only when layout 2 is
        // active.
        SELECTED_CITY = city;
        // Layout 2 builds a one-stop drop array from DROP_LOCATION and the given address, so
        // DROP_LOCATION must be non-null here or a NullPointerException leaves the method. This
        // runs before the request branch, because any layout other than 1 sends this jsArray as it
        // is.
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
        // Layout 1 takes the pickup from the map camera target, not from PICK_LOCATION, and
        // rebuilds jsArray on every call.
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
                    // Concatenating the JSONArray with "" sends its JSON text. With no drop
                    // location, an empty string is sent instead.
                    map.put("drop_location", jsArray + "");
                }

                apiManagerNew._post("VIEW_CARS_AND_SERVICES", "api/user/cars", map, sessionManager);
            } else {
                Snackbar.make(drawerLayout, "" + getResources().getString(R.string.no_internet_connectivity),
                        -1).show();
            }
        } else {
            // Outside layout 1, the cars request goes out only when the home-screen fare estimate
            // is enabled; otherwise this call sends nothing.
            if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare()) {
                if (Config.isConnectingToInternet(NewMainActivity.this)) {
                    HashMap<String, String> map = new HashMap<>();
                    // PICK_LOCATION must be set before a non-1 layout reaches this point.
                    map.put("latitude", "" + PICK_LOCATION.latitude);
                    map.put("longitude", "" + PICK_LOCATION.longitude);
                    map.put("segment_id", "1");
                    if (DROP_LOCATION == null) {
                        map.put("drop_location", "");
                    } else {
                        // jsArray here is whatever was built last: by the layout 2 step above, or
                        // by an earlier call for any other layout value.
                        map.put("drop_location", jsArray + "");
                    }
                    apiManagerNew._post("VIEW_CARS_AND_SERVICES", "api/user/cars", map, sessionManager);
                } else {
                    Snackbar.make(drawerLayout, "" + getResources().getString(R.string.no_internet_connectivity),
                            -1).show();
                }
            }
        }
    }

    /**
     * Exceptions thrown here, including one from a packageFragments that is not yet assigned, are
     * shown as a toast and logged rather than rethrown.
     */
    public void changeDatainPackagePager(ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean packageItem, int position) {
        try {
            packageFragments.setDataInsidePlaceHolder(packageItem, position);
        } catch (Exception e) {
            Toast.makeText(NewMainActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            ErrorLogger2.logException(e,new StringBuilder(""), "NewMainActivity");
        }
    }
}
