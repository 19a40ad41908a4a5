package com.drarovel.all_in_one.taxi.activities.NewCategoryView;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.ModelOutStanding;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages.CarSelectionInterfaceCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackageItemCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackagesCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderTransferPackageItemCategory;
import com.drarovel.all_in_one.taxi.activities.SplashActivity;
import com.drarovel.all_in_one.taxi.activities.addStops.AddStopsActivity;
import com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions;
import com.drarovel.all_in_one.taxi.pulse.PulsatorLayout;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sam.placer.PlaceHolderView;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.json.JSONArray;

import unnamed.MapDelegate;
import unnamed.MapReadyCallback;
import androidx.core.content.ContextCompat;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import unnamed.CountryCounter;
import unnamed.ErrorLogger2;
import androidx.core.app.ActivityCompat;
import com.google.android.material.snackbar.Snackbar;

public class NewMainActivity extends BaseActivity implements MapReadyCallback,
        ApiManagerNew.APIFETCHER, CarSelectionInterfaceCategory, HolderRentalPackagesCategory.HolderCarsListenersForRental,
        TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener,
        HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItemCategory.PackageTransferSelected,
        HolderRentalPackageItemCategory.PackageRentalSelected {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.menu_btn)
    LinearLayout menuBtn;
    @BindView(R.id.profile_menu_btn)
    LinearLayout profileMenuBtn;
    @BindView(R.id.pick_address_txt)
    TextView pickAddressTxt;
    @BindView(R.id.drop_address_txt)
    TextView dropAddressTxt;
    @BindView(R.id.pick_layout)
    LinearLayout pickLayout;
    @BindView(R.id.drop_layout)
    LinearLayout dropLayout;
    @BindView(R.id.gps_btn)
    CardView gpsBtn;
    @BindView(R.id.pick_fav_image)
    ImageView pickFavImage;
    @BindView(R.id.drop_fav_image)
    ImageView dropFavImage;
    @BindView(R.id.cancel_fav)
    Button cancelFav;
    @BindView(R.id.home)
    RadioButton home;
    @BindView(R.id.work)
    RadioButton work;
    @BindView(R.id.others)
    RadioButton others;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.address_name)
    EditText addressName;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.progressBar)
    CardView progressBar;
    @BindView(R.id.pulsator)
    PulsatorLayout pulsator;
    @BindView(R.id.ride_now_clock)
    RelativeLayout rideLaterClock;
    @BindView(R.id.rideLater)
    LinearLayout rideLater;
    @BindView(R.id.ride_now)
    Button rideNow;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.cancel)
    CardView cancel;
    @BindView(R.id.loading_layout)
    FrameLayout loadingLayout;
    @BindView(R.id.loadingRideTypeText)
    TextView loadingRideTypeText;
    @BindView(R.id.bottom_layout)
    CardView bottomLayout;
    @BindView(R.id.pin_color)
    ImageView pinColor;
    @BindView(R.id.ride_now_btn)
    CardView rideNowBtn;
    @BindView(R.id.pickLayoutAdd)
    LinearLayout packageSelectorLayout;
    public static PlaceHolderView add_location;

    /**
     * Static, so the stops array is shared by every instance and outlives this activity.
     */
    public static JSONArray array1 = null;
    JSONArray jsArray;
    int NEW_SERVICE_ID = 0;
    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    public static ModelViewServcesAndCarsCategory mModelViewServcesAndCars;
    BottomSheetBehavior sheetBehavior;
    private LatLng CURRENT_LOCATION, PICK_LOCATION, DROP_LOCATION;
    private int SELECTED_LAYOUT = 1;
    private String SELECTED_SERVICE_ID = "";
    private String SELECTED_VEHICLE_ID = "";
    private String SELECTED_AREA_ID = "";
    private boolean IS_FAV_SHOW;

    private MapDelegate mGoogleMap;
    private HashMap<String, String> data;
    int pendingIndex;
    Runnable mRunnable;
    Handler mHandler;
    Handler mHandlerNew;
    Runnable mRunnableNew;
    Location targetLocation;
    int i = 0;
    int onCallreverseGeoCode;
    String favorite_address = "1";
    public static Activity activity;
    ModelViewServcesAndCarsCategory modelViewServcesAndCars;

    /**
     * Runs each task on one worker thread and posts its result back to the main looper, so the
     * callback may touch views. If the task throws, the stack trace is printed and the callback is
     * never called.
     */
    public static class TaskRunner {
        private final Executor executor = Executors.newSingleThreadExecutor();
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
     * Non-static so the call can use this activity's doInBackground. It runs on the TaskRunner
     * worker thread.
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

    private void callDriversAPI() {

        if (Config.isConnectingToInternet(this)) {

            try {
                // data is shared by all requests and is cleared before refill. A null
                // PICK_LOCATION throws here and is only logged.
                data.clear();
                data.put("area", "" + SELECTED_AREA_ID);
                data.put("service_type", "" + SELECTED_SERVICE_ID);
                data.put("vehicle_type", "" + SELECTED_VEHICLE_ID);
                // Search distance and segment are fixed at "5" and "1" for every driver lookup.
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

    private void callOutStationsDetailsApi() {
        try {
            data.clear();
            // NEW_SERVICE_ID is an index into the service types list, not an id. An index out of
            // range throws inside the try, yet the layouts below still slide away.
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
        // Slides the top layout up by 500 and shrinks the ride button whether or not the request
        // was sent.
        MapUtils.slideToTop(topLayout, -500);
        rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shrink));
        pinColor.setVisibility(View.GONE);
    }

    private void callPoolRideMethod() {
        // The bottom sheet is collapsed before the drop area is checked.
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        checkDropLoactionArea();
    }

    /**
     * Sends whatever data already holds plus segment_id, with no clear first, so data must be
     * filled for checkout before this is called.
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

    private void checkDropLoactionArea() {
        // Internet is checked before the drop location, so offline users see only the connectivity
        // toast. Duration 0 is Toast.LENGTH_SHORT.
        if (Config.isConnectingToInternet(this)) {
            if (DROP_LOCATION != null) {
                this.data.clear();
                this.data.put("area_id", "" + SELECTED_AREA_ID);
                this.data.put("latitude", "" + DROP_LOCATION.latitude);
                this.data.put("longitude", "" + DROP_LOCATION.longitude);
                // This lookup sits outside the try, so a bad NEW_SERVICE_ID or a missing model
                // fails here rather than being caught.
                this.data.put("service_type", "" + ((ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean) CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID)).getId());
                try {
                    apiManagerNew._post("CHECK_DROP_AREA", "api/user/check-droplocation/area", this.data, sessionManager);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            Toast.makeText(this, getResources().getString(R.string.please_enter_drop_location), 0).show();
            return;
        }
        Toast.makeText(this, getResources().getString(R.string.no_internet_connectivity), 0).show();
    }

    private boolean checkPermission() {
        // Returns true when either fine or coarse location is granted (0 is PERMISSION_GRANTED).
        // The request asks only for fine location, with request code 858.
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(
                        this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            ActivityCompat.requestPermissions(this, new String[] {
                    "android.permission.ACCESS_FINE_LOCATION" }, 858);
            Toast.makeText(this, "Please give location permission", 0).show();
            return false;
        }
        return true;
    }

    private void getJsonObject() {
        JSONArray array = array1;
        // A null or empty stored array, or service ids 2 to 5, rebuild the JSON. Any other service
        // reuses array1 as is. The early return skips the log.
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

    private void hideLoadigView() {

        // The whole body is in one try. If a handler is still null, every later step is skipped
        // without notice, but rideLoaderActivity is already reset to 0.
        try{

            Constants.rideLoaderActivity=0;
        // Pending loader callbacks are removed first, so they cannot fire after the overlay is
        // hidden.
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

    public static void resumeMapReady(NewMainActivity activity) {
        activity.setupMapReady();
    }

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
        // Passing a null listener still marks the loading overlay clickable, so taps on it are
        // consumed instead of reaching the map and buttons underneath.
        loadingLayout.setOnClickListener(null);
        try {
            // The active-booking check is sent with no parameters as soon as the listeners are
            // wired.
            apiManagerNew._post("ACTIVE_RIDE", "api/user/booking/active", null,
                    sessionManager);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
        }
    }

    public static void handleUncaughtException(Thread thread, Throwable th) {
        logUncaughtException(thread, th);
    }

    public static void dismissDialog(Dialog dialog, View view) {
        dismissOutstandingDialog(dialog, view);
    }

    public static void slideLayoutsForMap(NewMainActivity activity, int i) {
        activity.slideLayoutsOnCameraMove(i);
    }

    private static void logUncaughtException(Thread thread, Throwable th) {
        // Frame 2 of the current stack is the method that called handleUncaughtException's helper
        // chain. Frames 0 and 1 are getStackTrace and this method.
        Log.e("Error" + Thread.currentThread().getStackTrace()[2], th.getLocalizedMessage());
    }

    private void onFavoriteRadioChanged(RadioGroup radioGroup, int i) {
        // Home maps to "1", work to "2" and others to "3". Only others shows the name field and
        // keyboard. With nothing checked, favorite_address keeps its last value.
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

    private void onDropClick(View view) {
        checkDropLoactionArea();
    }

    private void onAddStopsClick(View view) {

        Log.d("*AAAAAAAAAAA", "" + pendingIndex);
        // Starting from an empty array makes the "jsonArray" extra "[]" rather than null on the
        // first visit.
        if (array1 == null) {
            array1 = new JSONArray();
        }
        // Pick location is read together with the drop, so it must be set whenever DROP_LOCATION
        // is. The result comes back with request code 199.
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
                -1).show();
    }

    private void slideLayoutsOnCameraMove(int i) {
        // Panels stay in place while the favourite panel is open; otherwise a camera move hides
        // them to clear the map.
        if (!IS_FAV_SHOW) {
            MapUtils.slideiewToBottom(bottomLayout);
            MapUtils.slideToTop(topLayout,-120);
            rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shrink));
        }
    }

    private void onGeocodeResult(String s) {
        onPostExecute(s);
    }

    private void setupMapReady() {

        setLocationAndIcon(mGoogleMap.getCameraPosition().target);
        // listenTag only runs when both ids are set. Its key joins the response id, service id,
        // vehicle id and the fixed values 1, 1 and 2 with "@@", for example "7@@1@@3@@1@@1@@2".
        if (SELECTED_SERVICE_ID.equals("") || SELECTED_VEHICLE_ID.equals("")) {
            Log.e("Id's are missing", "id's are missing");
        } else {
            try {
                listenTag(mGoogleMap.getCameraPosition().target.latitude,
                        mGoogleMap.getCameraPosition().target.longitude,
                        modelViewServcesAndCars.getData().getResponse_data().getId() + "@@" + SELECTED_SERVICE_ID + "@@" + SELECTED_VEHICLE_ID + "@@1@@1@@2");
            } catch (Exception e) {

            }
        }
        // In layout 2 the map centre picks the drop point, so the camera target overwrites
        // DROP_LOCATION.
        if (SELECTED_LAYOUT == 2) {
            DROP_LOCATION = new LatLng(mGoogleMap.getCameraPosition().target.latitude,
                    mGoogleMap.getCameraPosition().target.longitude);
        }
        try {
            // Without a current fix, the method returns before any reverse geocoding; the
            // listenTag and drop-location steps above still run.
            if (CURRENT_LOCATION == null) {
                return;
            } else {
                targetLocation = new Location("");
                targetLocation.setLatitude(mGoogleMap.getCameraPosition().target.latitude);
                targetLocation.setLongitude(mGoogleMap.getCameraPosition().target.longitude);
                sessionManager.setLocation(String.valueOf(mGoogleMap.getCameraPosition().target.latitude),String.valueOf(mGoogleMap.getCameraPosition().target.longitude));
                // The progress bar is shown only on the first geocode after the flag is 0; later
                // camera moves leave it as it is.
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
            // Each camera settle gets its own runner, and with it its own single-thread executor.
            // The geocode string comes back on the main thread through onGeocodeResult.
            TaskRunner taskRunner2 = new TaskRunner();
            taskRunner2.executeAsync(new LongRunningTask(targetLocation), s -> onGeocodeResult(s));
        } catch (Exception e) {

        }
    }

    private static void dismissDialogOnly(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void restartAfterLanguageChange(DialogInterface dialogInterface, int i) {
        // The language is stored before the restart, so the splash screen starts with it. i
        // indexes the configured languages list.
        sessionManager.setUpdatedStringVersion("0.0");
        sessionManager.setLanguage("" + sessionManager.getAppConfig().getData().getLanguages().get(i).getLocale());
        finish();
        // Finishes both this instance and the static activity reference before starting the splash
        // screen.
        activity.finish();
        startActivity(new Intent(this, SplashActivity.class));
        dialogInterface.dismiss();
    }

    private void openPaymentOptions(ModelOutStanding modelOutStanding, Dialog dialog, View view) {
        // "chnage_payment" is the key as it stands; "3" is its value for paying an outstanding
        // amount.
        startActivity(new Intent(this, PaymentOptions.class).putExtra("booking_id", modelOutStanding.getData().getBooking_id()).putExtra("OUTSTANDING_ID", "" + modelOutStanding.getData().getOutstanding_id()).putExtra("chnage_payment", "3"));
        dialog.dismiss();
    }

    private static void dismissOutstandingDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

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
}
