package com.drarovel.all_in_one.taxi.activities;
import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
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
import com.drarovel.all_in_one.delivery.AddStopsDelivery;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew.APIFETCHER;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.HolderbottomSheet.OnSeatClickListner;
import com.drarovel.all_in_one.taxi.activities.categoryWiseView.rentalService.HolderRentalPackages.HolderCarsListenersForRental;
import com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions;
import com.drarovel.all_in_one.taxi.holders.HolderRentalPackageItem;
import com.drarovel.all_in_one.taxi.holders.HolderTransferPackageItem;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxi.pulse.PulsatorLayout;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.sam.placer.PlaceHolderView;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AnalyticsHelper;
import unnamed.CountryCounter;
import unnamed.DriverMarker;
import unnamed.ErrorLogger2;
import unnamed.LocationClient;
import unnamed.LocationEventListener;
import unnamed.LocationListenerRegistry;
import unnamed.MapDelegate;
import unnamed.MapReadyCallback;
import unnamed.be1;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import unnamed.TextSetter;
import androidx.core.app.ActivityCompat;
import com.google.android.material.snackbar.Snackbar;

public class MainActivity extends BaseActivity implements MapReadyCallback, APIFETCHER, CarSelectionInterface, HolderCarsListenersForRental, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener, OnSeatClickListner, HolderTransferPackageItem.PackageTransferSelected, HolderRentalPackageItem.PackageRentalSelected {

    private static final int REQUEST_ADD_STOPS = 199;
    public static JSONArray array1;
    int i = 0;
    LatLng lng = new LatLng(0.0, 0.0);
    Handler mHandler;
    Handler mHandlerNew;
    int counter;
    private int SELECTED_LAYOUT = 1;
    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.bottomLayout)
    CardView bottomLayout;
    @BindView(R.id.rideNowBtn)
    CardView rideNowBtn;

    @BindView(R.id.menuBtn)
    LinearLayout menuBtn;
    @BindView(R.id.packageSelectorLayout)
    LinearLayout packageSelectorLayout;

    @BindView(R.id.pickLayout)
    LinearLayout pickLayout;
    @BindView(R.id.pickAddressTxt)
    TextView pickAddressTxt;
    @BindView(R.id.pickFavImage)
    ImageView pickFavImage;

    @BindView(R.id.dropLayout)
    LinearLayout dropLayout;
    @BindView(R.id.dropFavImage)
    ImageView dropFavImage;
    @BindView(R.id.dropAddressTxt)
    TextView dropAddressTxt;

    @BindView(R.id.cancelFav)
    Button cancelFav;
    @BindView(R.id.addressName)
    EditText addressName;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.home)
    RadioButton home;
    @BindView(R.id.work)
    RadioButton work;
    @BindView(R.id.others)
    RadioButton others;
    @BindView(R.id.save)
    Button save;

    @BindView(R.id.loadingLayout)
    FrameLayout loadingLayout;
    @BindView(R.id.pulsator)
    PulsatorLayout pulsator;
    @BindView(R.id.loadingRideTypeText)
    TextView loadingRideTypeText;
    @BindView(R.id.cancel)
    CardView cancel;

    @BindView(R.id.rideNow)
    Button rideNow;
    View locationButtonView;

    @BindView(R.id.profileMenuBtn)
    LinearLayout profileMenuBtn;

    @BindView(R.id.pinColor)
    ImageView pinColor;

    @BindView(R.id.rideNowClock)
    RelativeLayout rideLaterClock;

    @BindView(R.id.rideLater)
    LinearLayout rideLater;

    @BindView(R.id.gpsBtn)
    CardView gpsBtn;

    @BindView(R.id.progressBar)
    CardView progressBar;

    private String SELECTED_SERVICE_ID = "";
    private String SELECTED_VEHICLE_ID = "";
    private String SELECTED_AREA_ID = "";
    private LatLng PICK_LOCATION;
    private LatLng DROP_LOCATION;
    private LatLng CURRENT_LOCATION;
    ModelViewServcesAndCars modelViewServcesAndCars;

    private MapDelegate mGoogleMap;

    String favorite_address = "1";

    Runnable mRunnable;
    Runnable mRunnableNew;
    Runnable mRunnableDrivers;
    Handler mHandelerDrivers;
    private static final int MY_PERMISSIONS_REQUEST = 858;
    private LocationClient mFusedLocationClient;
    Location userLocation;
    Location targetLocation;
    public static PlaceHolderView add_location;
    public static int addressEntryCount;
    private boolean IS_FAV_SHOW;
    int onCallreverseGeoCode;
    JSONArray jsArray;

    /**
     * Returns true when either fine or coarse location is granted. Only when both are missing does
     * it request fine location, show a toast and return false; callers must stop on false.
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
     * The cancel button closes the dialog built from the pool layout.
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
     * array1 is static, so the stops list outlives this activity instance within the process. When
     * it is empty, or the service id is 2 to 5, a first stop is built from the drop point;
     * otherwise the shared array is reused.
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
     * Resetting rideLoaderActivity stops onLoadingRequestTimeout from auto-cancelling. Any
     * exception is swallowed, and a step that throws skips all the steps after it.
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
        // A null listener still leaves the overlay clickable, so taps on the loading screen are
        // consumed here instead of reaching the map and buttons beneath it.
        loadingLayout.setOnClickListener(null);
    }

    /**
     * The drop point must be set before stops can be added; otherwise a snackbar asks for it.
     * PICK_LOCATION is read without a check, so it must already be set. Coordinates travel as
     * strings, and the stop limit comes from the ride config. The result returns under
     * REQUEST_ADD_STOPS.
     */
    private void openAddStops(View view) {
        Log.d("*AAAAAAAAAAA", "" + counter);
        if (array1 == null)
            array1 = new JSONArray();

        if (DROP_LOCATION != null) {
            startActivityForResult(new Intent(MainActivity.this, AddStopsDelivery.class).putExtra("MAIN", "TAXI").putExtra("PICK_LATITUDE", String.valueOf(PICK_LOCATION.latitude)).putExtra("PICK_LONGITUDE", String.valueOf(PICK_LOCATION.longitude)).putExtra("PICK_LOCATION", pickAddressTxt.getText().toString()).putExtra("SELECTED_SERVICE_ID", SELECTED_SERVICE_ID).putExtra("SELECTED_AREA_ID", SELECTED_AREA_ID).putExtra("DROP_LATITUDE", String.valueOf(DROP_LOCATION.latitude)).putExtra("DROP_LONGITUDE", String.valueOf(DROP_LOCATION.longitude)).putExtra("jsonArray", array1.toString()).putExtra("DROP_LOCATION", dropAddressTxt.getText().toString()).putExtra("total_destionation", "" + sessionManager.getAppConfig().getData().getRide_config().getTotal_distination()), REQUEST_ADD_STOPS);
        } else {
            Snackbar.make(MainActivity.this.drawerLayout, "" + getResources().getString(R.string.please_enter_drop_location), -1).show();
        }
    }

    private void checkDropArea(View view) {
        checkDropLoactionArea();
    }

    /**
     * The argument is sent as booking_id. The reply comes back through the APIFETCHER callback
     * under the CHECK_STATUS tag.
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
     * Favourite types are 1 for home, 2 for work and 3 for others. Only others shows the name
     * field and the keyboard. If no button is checked, the previous value is kept.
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
     * While the favourite panel is shown (IS_FAV_SHOW), the bars stay in place. Otherwise the
     * bottom bar slides down, the top bar moves up by 120, and the button shrinks.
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
     * Wraps doInBackground so it runs on the runner's worker thread with a fixed Location.
     * setupMapLocation builds a new targetLocation each time, so a pending task keeps the
     * coordinates it was started with.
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
     * Each instance owns its own single-thread executor. Results are posted to the main looper, so
     * callbacks may touch views. setupMapLocation makes a new runner per camera move, so lookups
     * for successive moves run on separate threads and can finish in any order.
     */
    public static class TaskRunner {
        private final Executor executor = Executors.newSingleThreadExecutor();
        private final Handler handler = new Handler(Looper.getMainLooper());

        public interface Callback<R> {
            void onComplete(R result);
        }

        public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
            executor.execute(() -> runAndPost(callable, callback));
        }

        /**
         * If the callable throws, the trace is printed and the callback is never called, so the
         * caller gets no result for that run.
         */
        private void runAndPost(Callable callable, final Callback callback) {
            try {
                final Object result = callable.call();
                handler.post(() -> deliverResult(callback, result));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        private static void deliverResult(final Callback callback, final Object result) {
            callback.onComplete(result);
        }
    }

    private void setupMapLocation() {
        setLocationAndIcon(mGoogleMap.getCameraPosition().target);
        if (SELECTED_SERVICE_ID.equals("")
                || SELECTED_VEHICLE_ID.equals("")) {
            // Data is not yet fetched - IGNORE
            Log.e("Id's are missing", "id's are missing");
        } else {
            try {
                listenTag(mGoogleMap.getCameraPosition().target.latitude, mGoogleMap.getCameraPosition().target.longitude, modelViewServcesAndCars.getData().getResponse_data().getId() + "@@" + SELECTED_SERVICE_ID + "@@" + SELECTED_VEHICLE_ID + "@@1@@1@@2");
            } catch (Exception e) {
            }
        }
        if (SELECTED_LAYOUT == 2) {
            DROP_LOCATION = new LatLng(mGoogleMap.getCameraPosition().target.latitude, mGoogleMap.getCameraPosition().target.longitude);
        }

        try {
            if (CURRENT_LOCATION == null) {
                return;
            }
            // A Location needs a provider string, but only its coordinates are used here.
            targetLocation = new Location("");//provider name is unecessary
            targetLocation.setLatitude(mGoogleMap.getCameraPosition().target.latitude);
            targetLocation.setLongitude(mGoogleMap.getCameraPosition().target.longitude);
            // The camera target is stored in the session as strings, so it is saved even when the
            // lookup that follows fails.
            sessionManager.setLocation(String.valueOf(mGoogleMap.getCameraPosition().target.latitude), String.valueOf(mGoogleMap.getCameraPosition().target.longitude));
            // The progress bar is shown only on the first lookup. The flag is never reset here, so
            // later camera moves do not show it again.
            if (onCallreverseGeoCode == 0) {
                progressBar.setVisibility(View.VISIBLE);
                onCallreverseGeoCode = 1;
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
            return;
        }
        try {
            TaskRunner taskRunner = new TaskRunner();
            taskRunner.executeAsync(new LongRunningTask(targetLocation), result -> handleTaskResult(result));
        } catch (Exception e) {
        }
    }

    /**
     * Closes the dialog without any other action.
     */
    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * which is the index into the configured languages list chosen in the dialog. The activity
     * finishes and the splash screen starts with the task cleared, so the new locale applies from
     * a fresh start.
     */
    private void restartApp(DialogInterface dialog, int which) {
        sessionManager.setUpdatedStringVersion("0.0");
        sessionManager.setLanguage("" + sessionManager.getAppConfig().getData().getLanguages().get(which).getLocale());
        finish();
        Intent mStartActivity = new Intent(this, MultiServiceSplashScreen.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity);
        dialog.dismiss();
    }

    private void payOutstanding(ModelOutStanding outstanding, Dialog dialog, View view) {
        startActivity(new Intent(MainActivity.this, PaymentOptions.class).putExtra("booking_id", outstanding.getData().getBooking_id()).putExtra("OUTSTANDING_ID", outstanding.getData().getOutstanding_id()).putExtra("chnage_payment", "3"));
        dialog.dismiss();
    }

    private static void showOutstandingDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Acts only while rideLoaderActivity is 1. The argument is sent as booking_id for auto-cancel.
     * hideLoadigView then resets the flag to 0, so a repeated timeout does nothing.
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
     * ride_now and ride_later start their matching booking flow. Any other value only closes the
     * dialog.
     */
    private void showSurchargeDialog(String status, Dialog dialog, View view) {
        if (status.equals("ride_now"))
            rideNowMethod();
        if (status.equals("ride_later"))
            bookRideLater();
        dialog.cancel();
    }

    /**
     * Drivers are fetched by API only when lat_long_storing_at is 1; mode 2 uses the listener in
     * listenTag instead. A camera target of exactly 0.0 latitude or longitude counts as not ready.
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
        // The runnable is re-posted every 4000 ms whether or not a fetch happened, so polling
        // continues until its callbacks are removed.
        try {
            mHandelerDrivers.postDelayed(mRunnableDrivers, 4000);
        } catch (Exception e) {
        }
    }

    /**
     * Active only when lat_long_storing_at is 2. Add and change events both refresh the marker
     * stored under the driver key. Remove deletes the marker and its map entry, and an unknown key
     * is ignored.
     */
    private void listenTag(double latitude, double longitude, String tag) {
        ErrorLogger2.logValue("", tag, "****Tag");
        // Listen for driver locations under this tag
        if (sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 2) {
            LocationListenerRegistry.registerListener(TextSetter.concat("", tag), latitude, longitude, "YOUR_CHANNEL_SECRET", new LocationEventListener() {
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
                    DriverMarker mrkr = (DriverMarker) MainActivity.getDriverMap(MainActivity.this).get(key);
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
        try {
            JSONObject mainData = new JSONObject().put("stop", "1").put("drop_latitude", "" + DROP_LOCATION.latitude).put("drop_longitude", "" + DROP_LOCATION.longitude).put("drop_location", dropAddressTxt.getText().toString()).put("status", "1");
            jsArray.put(mainData);
        } catch (Exception e) {
        }
    }

    private void onLocationPermissionGranted() {
        if (!checkPermission()) {
            return;
        }

        if (locationButtonView != null) {
            // Move the map's "My Location" button and set its icon
            View locationButton = ((View) locationButtonView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();

            // Passing 0 removes the top-align rule. -1 is RelativeLayout.TRUE, so the button is
            // centred in its parent. Margins are 30 px right and 200 px bottom.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            rlp.setMargins(0, 0, 30, 200);
            ((ImageView) locationButton).setImageResource(R.drawable.mylocation);
        }

        // The last known location can be null when no fix exists yet. In that case userLocation is
        // cleared and the camera stays where it is. Otherwise the camera centres on the fix at
        // zoom 17 with no tilt or bearing.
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
                    AnalyticsHelper.getInstance().addTag("user_location", location.getLatitude() + "," + location.getLongitude());
                    MainActivity.getGoogleMap(MainActivity.this).setCameraBounds(be1.Y(camPos));
                } else {
                    userLocation = null;
                }
            }
        });
    }

}
