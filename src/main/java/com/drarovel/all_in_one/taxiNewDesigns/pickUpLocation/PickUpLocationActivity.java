/*
 * Lets the user fix a pickup point on a map, shows an address for wherever the camera comes to
 * rest, then sends a checkout request and a confirmation and waits on the booking's status. Each
 * camera stop reverse-geocodes the target through doInBackground on the TaskRunner's single
 * background thread, and onPostExecute either shows the result as the pickup address or, on null,
 * clears it and asks the app server instead. The select button adds the camera target, the
 * intent's booking values and, when the session flag multiple_rides is "1", the note, order number
 * and mobile fields to the map received by intent, then posts CHECK_OUT_RIDE_NOW; its reply
 * triggers CONFIRM_BOOKING, which for most booking types starts a 60-second timer that polls
 * CHECK_STATUS each second and posts AUTO_CANCEL when it ends. All server replies come back
 * through onFetchComplete keyed by request name, while ride-status strings from EventBus or a
 * local broadcast can end the wait by opening TrackingActivity.
 */
package com.drarovel.all_in_one.taxiNewDesigns.pickUpLocation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.CancelTripService;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelGoogleApiStatus;
import com.drarovel.all_in_one.multiService.ui.placepicker.NewPlacePickerActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.ModelGetAddress;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.models.ModelAutoCancel;
import com.drarovel.all_in_one.taxi.models.ModelCheckOut;
import com.drarovel.all_in_one.taxi.models.ModelConfirm;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.drarovel.all_in_one.taxiNewDesigns.newCheckout.NewCheckoutActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.mackhartley.roundedprogressbar.RoundedProgressBar;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import androidx.work.Data;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.app.ActivityCompat;

public class PickUpLocationActivity extends BaseActivity implements OnMapReadyCallback, ApiManagerNew.APIFETCHER {

    /**
     * Microphone permission request code; onRequestPermissionsResult matches it with the literal
     * case 1, so the two must change together.
     */
    public static final Integer RecordAudioRequestCode = 1;

    private final String TAG = PickUpLocationActivity.class.getSimpleName();
    /**
     * Request code that onActivityResult checks so only the place picker's reply is applied.
     */
    private final int PLACE_PICKER_ACTIVITY = 111;
    /**
     * City from the latest address lookup, written both by doInBackground on the background thread
     * and by the GOOGLE_PLACE_PICKER reply on the main thread.
     */
    private String SELECTED_CITY = "";
    /**
     * The wait timer, created only by runProgressBar after a confirmed booking; stopWaiting checks
     * it for null before cancelling.
     */
    CountDownTimer countDown;
    /**
     * True from the first timer tick until the timer finishes, stopWaiting runs or an AUTO_CANCEL
     * reply arrives; onDestroy reads it to decide whether to enqueue the cancel worker.
     */
    boolean isRunning = false;
    @BindView(R.id.progress)
    RoundedProgressBar progress;
    @BindView(R.id.rlDesBottomSheet)
    CardView rlDesBottomSheet;
    @BindView(R.id.rlLoadingRequest)
    CardView rlLoadingRequest;
    @BindView(R.id.drop_address_txt)
    TextView dropAddressTxt;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.select_loaction)
    TextView select_loaction;
    /**
     * Booking values read from the launching intent in onCreate and copied into the checkout
     * request; PICK_LAT and PICK_LNG only set the first camera position, and PICKUP_ADDRESS is
     * replaced by every later address lookup.
     */
    String bookingType, LATER_DATE = "", LATER_TIME = "", PICK_LAT, PICK_LNG, checkout_id = "", PICKUP_ADDRESS = "";
    LoadingDialog progressDialog;
    ApiManagerNew apiManagerNew;
    SupportMapFragment mapFragment;
    SessionManager sessionManager;
    ModelConfirm modelConfirm;
    /**
     * Last CHECK_STATUS reply, kept in a field while the local modelAutoCancel holds AUTO_CANCEL
     * replies.
     */
    ModelAutoCancel modelAutoCancel1;
    private GoogleMap mGoogleMap;
    View locationButtonView;
    /**
     * Set from the CONFIRM_BOOKING reply; before that it is empty, so a cancel tap posts
     * booking_id "" and tracking would be opened with "".
     */
    String booking_id = "";
    /**
     * Request body handed over by the launching intent; callCheckOutAPI adds its fields to this
     * same map in place, so a second submit resends every earlier key with fresh values.
     */
    HashMap<String, String> hashMap;

    /**
     * Guard that lets the AUTO_CANCEL and CHECK_STATUS replies open TrackingActivity once; it is
     * static, so it is shared by every instance and reset to 0 in onCreate.
     */
    static int openTrackScreen;

    String location_type;


    /**
     * Matched in onRequestPermissionsResult to resume map setup once location access is granted.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 858;

    /**
     * Latest camera target, or the place picked in onActivityResult; overwritten on every camera
     * stop.
     */
    double lat, lng;
    /**
     * Set only when PICK_LAT and PICK_LNG parse in onLocationPermissionGranted; while null,
     * updateTargetLocation skips all lookups. The local of the same name in onActivityResult does
     * not touch this field.
     */
    private LatLng CURRENT_LOCATION;
    /**
     * Camera target built in updateTargetLocation; callGoogleAPi reads it for the server fallback.
     */
    Location targetLocation;

    /**
     * Wraps one location so the TaskRunner can run doInBackground on it off the main thread; the
     * string it returns, or null, becomes the callback's result.
     */
    public class LongRunningTask implements Callable<String> {
        private final Location input;

        public LongRunningTask(Location input) {
            this.input = input;
        }

        @Override
        public String call() {
            // do long running operation
            return doInBackground(input);
        }
    }

    /**
     * Runs a Callable on the shared background executor and hands its result to a callback on the
     * main thread.
     */
    public static class TaskRunner {
        /**
         * One thread shared by all runners, so tasks run in submission order.
         */
        private static final Executor executor = Executors.newSingleThreadExecutor();
        /**
         * Bound to the main looper, so callbacks may touch views.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        public interface Callback<R> {
            void onComplete(R result);
        }

        /**
         * Returns at once; the callable runs later, after any tasks queued before it.
         */
        public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
            executor.execute(() -> runCallableAsync(callable, callback));
        }

        private static <R> void deliverCallback(Callback<R> callback, R result) {
            callback.onComplete(result);
        }

        // runs on the executor thread and posts the result back to the main thread
        private void runCallableAsync(Callable callable, PickUpLocationActivity.TaskRunner.Callback callback) {

            // If the callable throws, only the stack trace is printed and no callback is posted,
            // so that run produces no result at all.
            try {
                Object result = callable.call();
                handler.post(() -> deliverCallback(callback, result));
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }


    LinearLayout mainContainer;
    EditText noteEtd, mobileNumber, orderNumber;
    /**
     * Bound only when multiple_rides is "1"; otherwise these and speechRecognizer stay null.
     */
    private ImageView micButton, micButton1, micButton2;
    private SpeechRecognizer speechRecognizer;

    /**
     * Which field the recognizer is filling: 0 note, 1 order number, 2 mobile, -1 none yet. Each
     * mic button's touch listener sets it before listening starts, and the recognition callbacks
     * read it.
     */
    int index = -1;

    /**
     * Binds the order fields and, in multiple-rides mode, asks for microphone permission if
     * missing and wires three mic buttons to one shared SpeechRecognizer.
     */
    private void OrderViewInit() {
        noteEtd = (EditText) findViewById(R.id.noteEtd);
        mobileNumber = (EditText) findViewById(R.id.edt_phone_login);
        orderNumber = (EditText) findViewById(R.id.orderNumber);
        mainContainer = (LinearLayout) findViewById(R.id.mainContainer);


        // Speech setup runs only in this mode; onDestroy checks the same flag before destroying
        // speechRecognizer.
        if (sessionManager.getUserDetails().get("multiple_rides").equals("1")) {
            // The request is asynchronous; the setup below continues without waiting for the
            // user's answer.
            if (ContextCompat.checkSelfPermission(PickUpLocationActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                checkPermission2();
            }


            micButton = (ImageView) findViewById(R.id.button);
            micButton1 = (ImageView) findViewById(R.id.button1);
            micButton2 = (ImageView) findViewById(R.id.button2);
            // One recognizer serves all three buttons, so index alone decides which field a result
            // goes to.
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);

            speechRecognizer.setRecognitionListener(new RecognitionListener() {
                @Override
                public void onReadyForSpeech(Bundle bundle) {

                }

                @Override
                public void onBeginningOfSpeech() {
                    // Clears the target field as speech begins, so the result replaces its old
                    // text instead of joining it.
                    if (index == 0) {
                        noteEtd.setText("");
                    } else if (index == 1) {
                        orderNumber.setText("");
                    } else if (index == 2) {
                        mobileNumber.setText("");
                    }

                }

                @Override
                public void onRmsChanged(float v) {

                }

                @Override
                public void onBufferReceived(byte[] bytes) {

                }

                @Override
                public void onEndOfSpeech() {

                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onResults(Bundle bundle) {

                    // Resets the active button's icon to the off drawable and uses only the first
                    // recognition hypothesis.
                    int id_index = index;
                    if (id_index == 0) {
                        micButton.setImageResource(R.drawable.ic_mic_black_off);

                        List<String> result_arr = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                        noteEtd.setText(result_arr.get(0));
                    } else if (id_index == 1) {
                        micButton1.setImageResource(R.drawable.ic_mic_black_off);
                        List<String> result_arr = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                        try {
                            // Kept only if, with spaces removed, it parses as an int: "12 34"
                            // becomes "1234" and is set, while "abc" or any value past
                            // Integer.MAX_VALUE throws and leaves the field cleared.
                            Integer.parseInt(result_arr.get(0).replace(" ", ""));

                            orderNumber.setText(result_arr.get(0).replace(" ", ""));
                        } catch (NumberFormatException e) {

                        }
                    } else if (id_index == 2) {
                        micButton2.setImageResource(R.drawable.ic_mic_black_off);


                        List<String> result_arr = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                        try {
                            // Same int check as the order number; what is set is the digits with
                            // spaces removed.
                            Integer.parseInt(result_arr.get(0).replace(" ", ""));

                            mobileNumber.setText(result_arr.get(0).replace(" ", ""));
                        } catch (NumberFormatException e) {

                        }
                    }


                }

                @Override
                public void onPartialResults(Bundle bundle) {

                }

                @Override
                public void onEvent(int i, Bundle bundle) {

                }
            });


            // Each listener sets index before startSpeech so the callbacks route to the right
            // field; returning false leaves the touch event unconsumed.
            micButton.setOnTouchListener(new View.OnTouchListener() {


                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    index = 0;

                    Intent speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

                    speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

                    // All three fields are recognized with the language tag "ar".
                    speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar");

                    startSpeech(motionEvent, speechRecognizerIntent);
                    return false;

                }
            });

            micButton1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    index = 1;
                    Intent speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

                    speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

                    speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar");

                    startSpeech(motionEvent, speechRecognizerIntent);

                    return false;
                }
            });

            micButton2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    index = 2;
                    Intent speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

                    speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

                    speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar");

                    startSpeech(motionEvent, speechRecognizerIntent);

                    return false;
                }
            });
        }


    }








    /**
     * Binds views, reads the booking extras, starts async map loading and wires the buttons;
     * OrderViewInit must come after sessionManager is created because it reads the session flag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_up_location);
        ButterKnife.bind(this);
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);

        // Lets this instance open TrackingActivity once, whatever an earlier instance left in the
        // static guard.
        openTrackScreen = 0;

        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // Shown while a checkout, confirm or cancel request runs, driven by onAPIRunningState.
        progressDialog.setCancelable(false);


        findViewById(R.id.ivBack).setOnClickListener(view -> onBackClicked(view));

        // Back only finishes; a booking still being waited on is cancelled by the worker that
        // onDestroy enqueues.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });

        OrderViewInit();

        // Unchecked cast of the serializable extra; callCheckOutAPI writes into this map, so it
        // must be supplied before checkout.
        hashMap = (HashMap<String, String>) getIntent().getSerializableExtra("hashMap");
        try {
            bookingType = getIntent().getStringExtra("BOOKING_TYPE");
            LATER_DATE = getIntent().getStringExtra("LATERDATE");
            LATER_TIME = getIntent().getStringExtra("LATERTIME");
            PICK_LAT = getIntent().getStringExtra("PICK_LAT");
            PICK_LNG = getIntent().getStringExtra("PICK_LNG");
            checkout_id = getIntent().getStringExtra("CHECKOUT_ID");
            PICKUP_ADDRESS = getIntent().getStringExtra("PICKUP_ADDRESS");
            dropAddressTxt.setText("" + PICKUP_ADDRESS);
        } catch (Exception e) {

        }


        try {
            mapFragment = (SupportMapFragment)
                    getSupportFragmentManager().findFragmentById(R.id.map);
            locationButtonView = mapFragment.getView();
            // The map arrives later in onMapReady; handlers that read mGoogleMap's camera, such as
            // checkout and the place picker, assume it has already run.
            mapFragment.getMapAsync(this);




            // Order fields are visible only in multiple-rides mode, matching the speech setup in
            // OrderViewInit.
            if (sessionManager.getUserDetails().get("multiple_rides").equals("1")) {
                mainContainer.setVisibility(View.VISIBLE);
            } else {
                mainContainer.setVisibility(View.GONE);
            }
            location_type = getIntent().getStringExtra("from");
            dropAddressTxt.setOnClickListener(view -> startPlacePickerFromClick(view));

            tvCancel.setOnClickListener(view -> onAutoCancelClicked(view));

            select_loaction.setOnClickListener(view -> onCheckOutClicked(view));
        } catch (Exception ex) {

        }


    }

    private void startPlacePickerFromClick(View view) {
        startPlacePickerActivity();
    }

    private void showCountryNotProvidedToast() {
        Toast.makeText(this, R.string.this_country_not_provided_with_services, Toast.LENGTH_LONG).show();
    }

    private void onCheckOutClicked(View view) {

        try {
            callCheckOutAPI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the pickup address and optional mobile number, fills the shared request map and
     * posts CHECK_OUT_RIDE_NOW; the select button stays hidden unless onFetchResultZero shows it
     * again.
     */
    private void callCheckOutAPI() throws Exception {

        // An empty address means the last lookup failed or was outside the served country, so the
        // same not-served toast is used.
        if (PICKUP_ADDRESS == null || PICKUP_ADDRESS.isEmpty()) {
            Toast.makeText(PickUpLocationActivity.this, R.string.this_country_not_provided_with_services, Toast.LENGTH_LONG).show();

        } else {
            if (sessionManager.getUserDetails().get("multiple_rides").equals("1")) {
                // An empty mobile is allowed; a non-empty one must be exactly 10 characters after
                // trimming, so "079123456" (9) is rejected and nothing is sent.
                if (!mobileNumber.getText().toString().trim().isEmpty() && mobileNumber.getText().toString().trim().length() != 10) {
                    Toast.makeText(this, getString(R.string.wrong_mobile), Toast.LENGTH_LONG).show();
                    return;
                } else {

                    if (orderNumber.getText().toString().trim().isEmpty()) {
                        // An empty order number is sent as "0".
                        hashMap.put("orderNumber", "0");
                    } else {
                        // Single quotes in each free-text field become spaces, e.g. "it's" is sent
                        // as "it s".
                        hashMap.put("orderNumber", orderNumber.getText().toString().trim().replace("'", " "));
                    }

                    hashMap.put("mobile", mobileNumber.getText().toString().trim().replace("'", " "));
                    hashMap.put("note", noteEtd.getText().toString().trim().replace("'", " "));
                }
            }


            hashMap.put("booking_type", "" + bookingType);


            // Coordinates come from the camera target at this moment, so the point at the map's
            // centre is what is submitted, not the picked place's own coordinates.
            hashMap.put("pickup_latitude", "" + mGoogleMap.getCameraPosition().target.latitude);
            hashMap.put("pickup_longitude", "" + mGoogleMap.getCameraPosition().target.longitude);
            hashMap.put("pick_up_location", "" + PICKUP_ADDRESS);

            hashMap.put("later_date", "" + LATER_DATE);
            hashMap.put("later_time", "" + LATER_TIME);


            hashMap.put("checkout_id", "" + checkout_id);
            hashMap.put("checkout_step", "2");

            MapUtils.hideKeyboard(PickUpLocationActivity.this);
            // Hidden so a second tap cannot resend while the request runs; a zero-result reply
            // brings it back.
            select_loaction.setVisibility(View.GONE);

            callRideNowApi();
        }


    }

    private void callRideNowApi() {
        try {
            apiManagerNew._post("CHECK_OUT_RIDE_NOW", "api/user/checkout", hashMap, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts AUTO_CANCEL for the current booking_id using a fresh local map, leaving the checkout
     * map field untouched; the reply's status then decides in onFetchComplete whether to track,
     * close or stay.
     */
    private void onAutoCancelClicked(View view) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("booking_id", "" + booking_id);
            apiManagerNew._post("AUTO_CANCEL", "api/user/booking/autocancel", hashMap, sessionManager);

        } catch (Exception ex) {


            ErrorLogger2.logException(ex, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Clears the map and caps zoom at 20, then, if location permission is already held, enables
     * the location layer and moves to the intent's pickup point; otherwise the permission result
     * handler does this later.
     */
    @Override
    public void onMapReady(GoogleMap mGoogleMap) {
        this.mGoogleMap = mGoogleMap;
        mGoogleMap.getUiSettings().setZoomControlsEnabled(true);
        this.mGoogleMap.clear();
        this.mGoogleMap.setMaxZoomPreference(20.0f);

        if (checkPermission()) {
            onLocationPermissionGranted();
        }


        // Each settled pan or zoom runs updateTargetLocation, which starts a new address lookup.
        mGoogleMap.setOnCameraIdleListener(() -> updateTargetLocation());

    }


    /**
     * Builds a short label: feature plus country when locality is missing, feature plus locality
     * when both exist, else the sub-locality, else "". For example, feature "12" with locality
     * "Springfield" gives "12, Springfield".
     */
    public String getAddress(Address address) {
        String output = "";
        try {

            if (address.getLocality() == null && address.getCountryName() != null && address.getFeatureName() != null) {
                output += address.getFeatureName() + ", " + address.getCountryName();

            } else if (address.getLocality() != null && address.getFeatureName() != null) {
                output += address.getFeatureName() + ", " + address.getLocality();
            } else if (address.getSubLocality() != null) {
                output += address.getSubLocality();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return output;
    }


    /**
     * taskCode 0 means a request started and shows the dialog; any other code hides it. Requests
     * not listed, such as CHECK_STATUS and GOOGLE_PLACE_PICKER, show no dialog, so the one-second
     * polling does not keep flashing it.
     */
    @Override
    public void onAPIRunningState(int taskCode, String apiName) {
        try {
            switch (apiName) {

                case "AUTO_CANCEL":
                    if (taskCode == 0) {
                        progressDialog.showLoading();
                    } else {
                        progressDialog.dismiss();
                    }
                    break;

                case "CONFIRM_BOOKING":
                    if (taskCode == 0) {
                        progressDialog.showLoading();
                    } else {
                        progressDialog.dismiss();
                    }
                    break;

                case "CHECK_OUT_RIDE_NOW":
                    if (taskCode == 0) {
                        progressDialog.showLoading();
                    } else {
                        progressDialog.dismiss();
                    }
                    break;


            }
        } catch (Exception ex) {

        }

    }


    /**
     * Runs for a zero-result reply to any request; it always re-shows the select button, so a
     * failed checkout can be retried.
     */
    @Override
    public void onFetchResultZero(String message, String apiName) {
        select_loaction.setVisibility(View.VISIBLE);
        Toast.makeText(PickUpLocationActivity.this, "" + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dispatches each successful reply by request name; CHECK_OUT_RIDE_NOW chains into
     * CONFIRM_BOOKING, which starts the wait that drives CHECK_STATUS and AUTO_CANCEL.
     */
    @Override
    public void onFetchComplete(Object response, String apiName) {

        switch (apiName) {
            case "AUTO_CANCEL":

                // The cancel reply ends the wait state, so onDestroy will not enqueue a second
                // cancel.
                isRunning = false;
                ModelAutoCancel modelAutoCancel = ErrorLogger2.parseJson("", response, SingletonGson.getInstance(), ModelAutoCancel.class);
                // Status 1002 opens tracking once under openTrackScreen; 1006 or 1007 stops the
                // timer and closes this and the checkout screen; 1016 closes only this screen; any
                // other status leaves it open.
                if (Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1002) {

                    if (openTrackScreen == 0) {
                        openTrackScreen = 1;
                        stopWaiting();
                        startActivity(new Intent(PickUpLocationActivity.this, TrackingActivity.class).putExtra("BOOKING_ID", "" + modelAutoCancel.getData().getBooking_id()));
                        try {
                            // Also finishes any open NewCheckoutActivity; an exception from that
                            // lookup is ignored so this screen still finishes.
                            BaseActivity.finishActivityByName(NewCheckoutActivity.class);

                        } catch (Exception e) {

                        }
                        finish();

                    }
                } else if (Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1006 || Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1007) {

                    countDown.cancel();
                    rlLoadingRequest.setVisibility(View.GONE);

                    try {
                        BaseActivity.finishActivityByName(NewCheckoutActivity.class);

                    } catch (Exception e) {

                    }
                    finish();
                } else if (Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1016) {
                    finish();


                }

                break;

            case "CHECK_OUT_RIDE_NOW":

                try {
                    // The confirm request uses the id from this reply; this local shadows the
                    // checkout_id field, which keeps the intent's value.
                    String checkout_id = String.valueOf(SingletonGson.getInstance().fromJson("" + response, ModelCheckOut.class).getData().getId());

                    HashMap<String, String> hashMap = new HashMap<>();

                    hashMap.put("checkout", "" + checkout_id);
                    hashMap.put("segment_id", "1");
                    apiManagerNew._post("CONFIRM_BOOKING", "api/user/confirm", hashMap, sessionManager);


                } catch (Exception e) {

                }


                break;


            case "CHECK_STATUS":


                // Polled every tick: 1006, 1007, 1008 or 1016 closes both screens; 1001 or 1005
                // keeps waiting; any other status stops the timer and opens tracking once.
                modelAutoCancel1 = ErrorLogger2.parseJson("", response, SingletonGson.getInstance(), ModelAutoCancel.class);
                if (Integer.parseInt(modelAutoCancel1.getData().getBooking_status()) == 1006 || Integer.parseInt(modelAutoCancel1.getData().getBooking_status()) == 1007 || Integer.parseInt(modelAutoCancel1.getData().getBooking_status()) == 1008 || Integer.parseInt(modelAutoCancel1.getData().getBooking_status()) == 1016) {
                    try {
                        BaseActivity.finishActivityByName(NewCheckoutActivity.class);

                    } catch (Exception e) {

                    }
                    finish();
                } else if (Integer.parseInt(modelAutoCancel1.getData().getBooking_status()) == 1001 || Integer.parseInt(modelAutoCancel1.getData().getBooking_status()) == 1005) {


                } else {


                    if (openTrackScreen == 0) {
                        openTrackScreen = 1;
                        stopWaiting();
                        startActivity(new Intent(PickUpLocationActivity.this, TrackingActivity.class).putExtra("BOOKING_ID", "" + modelAutoCancel1.getData().getBooking_id()));
                        try {
                            BaseActivity.finishActivityByName(NewCheckoutActivity.class);

                        } catch (Exception e) {

                        }
                        finish();

                    }

                }
                break;


            // Server geocoding fallback, used only when the reply's status is "OK": the city is
            // the fourth address component's short name and the shown address is the first
            // result's formatted address, each skipped by itself if missing.
            case "GOOGLE_PLACE_PICKER":

                Log.e("Objet", "" + response);
                if (ErrorLogger2.parseJson("", response, SingletonGson.getInstance(), ModelGoogleApiStatus.class).getStatus().equals("OK")) {
                    ModelGetAddress modelGetAddress = ErrorLogger2.parseJson("", response, SingletonGson.getInstance(), ModelGetAddress.class);
                    try {
                        SELECTED_CITY = modelGetAddress.getResults().get(0).getAddress_components().get(3).getShort_name();
                    } catch (Exception e) {

                    }

                    try {
                        setAddressTet("" + modelGetAddress.getResults().get(0).getFormatted_address());
                    } catch (Exception e) {

                    }
                }
                break;


            // Stores booking_id for cancel and tracking. Booking type "2" only shows the server
            // message; any other type swaps the bottom sheet for the loading card and starts the
            // 60-second wait.
            case "CONFIRM_BOOKING":
                modelConfirm = ErrorLogger2.parseJson("", response, SingletonGson.getInstance(), ModelConfirm.class);
                booking_id = String.valueOf(modelConfirm.getData().getId());

                if (bookingType.equals("2")) {
                    Toast.makeText(PickUpLocationActivity.this, "" + modelConfirm.getMessage(), Toast.LENGTH_SHORT).show();

                } else {
                    rlDesBottomSheet.setVisibility(View.GONE);
                    rlLoadingRequest.setVisibility(View.VISIBLE);
                    runProgressBar(modelConfirm.getData().getId());
                }


                break;

        }


    }


    /**
     * If the wait is still running, the timer would die with the activity and its final
     * AUTO_CANCEL would never be sent, so a CancelTripService work request carrying the booking id
     * is enqueued instead.
     */
    @Override
    public void onDestroy() {
        try {

            if (modelConfirm != null) {
                if (isRunning) {
                    LinkedHashMap body = new LinkedHashMap();
                    body.put("id", "" + modelConfirm.getData().getId());
                    // The booking id travels in the worker's input under the key "id".
                    Data inputData = new Data.Builder().putAll(body).build();
                    OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(CancelTripService.class);
                    // pass the booking id to the cancel worker as its input data
                    requestBuilder.setInputData(inputData);
                    OneTimeWorkRequest request = requestBuilder.build();
                    WorkManager workmanager = WorkManager.getInstance(this);
                    workmanager.enqueue(request);


                }
            }

            countDown.cancel();
        } catch (Exception e) {

        }

        super.onDestroy();
        // speechRecognizer exists only in multiple-rides mode, hence the same flag check before
        // destroy.
        if (sessionManager.getUserDetails().get("multiple_rides").equals("1")) {
            speechRecognizer.destroy();
        }
    }


    /**
     * A press shows the active icon on the button chosen by index and starts listening; a release
     * stops listening so results arrive through onResults. Other actions, such as moves, are
     * ignored.
     */
    private void startSpeech(MotionEvent motionEvent, Intent speechRecognizerIntent) {

        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            speechRecognizer.stopListening();
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (index == 0) {
                micButton.setImageResource(R.drawable.ic_mic_black_24dp);
            } else if (index == 1) {
                micButton1.setImageResource(R.drawable.ic_mic_black_24dp);
            } else if (index == 2) {
                micButton2.setImageResource(R.drawable.ic_mic_black_24dp);
            }
            speechRecognizer.startListening(speechRecognizerIntent);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    int permissionToRecord = grantResults[0];
                    if (permissionToRecord == PackageManager.PERMISSION_GRANTED) {
                    }
                }
                break;
            // Resumes map setup only if the map is already ready; otherwise onMapReady checks
            // permission itself.
            case LOCATION_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && mGoogleMap != null) {
                    onLocationPermissionGranted();
                }
                break;
        }
    }


    private void checkPermission2() {
        ActivityCompat.requestPermissions(PickUpLocationActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, RecordAudioRequestCode);

    }

    /**
     * True if either fine or coarse location is held; otherwise it requests fine location, shows a
     * toast and returns false, so the caller must wait for onRequestPermissionsResult.
     */
    private boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
            Toast.makeText(this, "Please give location permission", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Re-checks permission (which may request it again), turns on the location layer, repositions
     * a map control, then centres the camera at zoom 17 on the intent's PICK_LAT and PICK_LNG.
     */
    @SuppressLint("MissingPermission")
    private void onLocationPermissionGranted() {

        try {


            if (!checkPermission()) {
                return;
            }
            mGoogleMap.setMyLocationEnabled(true);

            if (locationButtonView != null) {
                // Finds views inside the map fragment by the ids 1 and 2 and moves the second to
                // the centre (-1 is RelativeLayout.TRUE, 0 removes the top rule) with right and
                // bottom margins of 30 and 200 px; any missing view throws and is caught, leaving
                // the layout as it was.
                View locationButton = locationButtonView.findViewById(Integer.parseInt("1"));
                View rlView = (View) locationButton.getParent();
                View zoomButtons = rlView.findViewById(Integer.parseInt("2"));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) zoomButtons.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                params.setMargins(0, 0, 30, 200);
                ((ImageView) zoomButtons).setImageResource(R.drawable.mylocation);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        try {
            // If either extra is null or not numeric, parsing throws, the camera stays put and
            // CURRENT_LOCATION stays null, which keeps updateTargetLocation from geocoding.
            CURRENT_LOCATION = new LatLng(Double.parseDouble(PICK_LAT), Double.parseDouble(PICK_LNG));
            com.google.android.gms.maps.model.CameraPosition currentCameraPosition =
                    new com.google.android.gms.maps.model.CameraPosition(CURRENT_LOCATION, 17, 0, 0);
            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(currentCameraPosition));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a 60-second timer ticking each second; every tick advances the progress bar and posts
     * CHECK_STATUS for the booking, and the finish posts AUTO_CANCEL.
     */
    private void runProgressBar(int id) {
        try {
            int duration = 60000;
            countDown = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long l) {
                    // Set on every tick, so it first turns true at the first tick, which
                    // CountDownTimer delivers right after start.
                    isRunning = true;
                    // Percent elapsed: with 45000 ms left, (60000 - 45000) / 60000 * 100 = 25.
                    int i = (int) ((duration - l) / (float) duration * 100.0);
                    progress.setProgressPercentage(i, true);

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("booking_id", "" + id);

                    try {
                        apiManagerNew._post("CHECK_STATUS", "api/check-booking-status", hashMap, sessionManager);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFinish() {
                    // Cleared before the cancel is sent, so onDestroy does not also enqueue the
                    // cancel worker.
                    isRunning = false;
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("booking_id", "" + id);
                    try {
                        apiManagerNew._post("AUTO_CANCEL", "api/user/booking/autocancel", hashMap, sessionManager);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps PICKUP_ADDRESS and the shown text in step; an empty string is what makes
     * callCheckOutAPI refuse to submit.
     */
    private void setAddressTet(String address) {
        PICKUP_ADDRESS = "" + address;
        dropAddressTxt.setText("" + address);
    }

    /**
     * Called before leaving for tracking, so polling stops and onDestroy does not enqueue a cancel
     * for the accepted booking.
     */
    private void stopWaiting() {
        isRunning = false;
        if (countDown != null) {
            countDown.cancel();
        }
    }

    /**
     * Asks the app server to geocode the last camera target, sent in the path as "lat,lng"; the
     * reply lands in the GOOGLE_PLACE_PICKER case.
     */
    private void callGoogleAPi() {
        try {

            apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress" + "/" + targetLocation.getLatitude() + "," + targetLocation.getLongitude());

        } catch (Exception ex) {
            ErrorLogger2.logException(ex, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }

    /**
     * Opens the place picker at the current camera target; requires onMapReady to have run.
     */
    private void startPlacePickerActivity() {
        startActivityForResult(new Intent(PickUpLocationActivity.this, NewPlacePickerActivity.class).putExtra("LATITUDE", "" + mGoogleMap.getCameraPosition().target.latitude).putExtra("LONGITUDE", "" + mGoogleMap.getCameraPosition().target.longitude), PLACE_PICKER_ACTIVITY);
    }

    /**
     * Applies the picked place only if its name, latitude and longitude are all non-empty, shows
     * the name, then animates the camera there at zoom 17. When CURRENT_LOCATION is set, the
     * camera stop that follows runs a fresh lookup whose result overwrites the picked name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PLACE_PICKER_ACTIVITY && data != null) {
            try {
                if (data == null || data.getExtras() == null || data.getExtras().getString("ADDRESS_NAME").equals("") || data.getExtras().getString("LATITUDE").equals("") || data.getExtras().getString("LONGITUDE").equals("")) {
                    return;
                }
                setAddressTet("" + data.getExtras().getString("ADDRESS_NAME"));
                lat = Double.parseDouble(data.getExtras().getString("LATITUDE"));
                lng = Double.parseDouble(data.getExtras().getString("LONGITUDE"));


                LatLng CURRENT_LOCATION = new LatLng(lat, lng);
                com.google.android.gms.maps.model.CameraPosition currentCameraPosition =
                        new com.google.android.gms.maps.model.CameraPosition(CURRENT_LOCATION, 17, 0, 0);
                mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(currentCameraPosition));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void forwardPostExecute(String result){
        onPostExecute(result);
    }

    /**
     * Handles the three outcomes of doInBackground: null clears the address and asks the server;
     * "0" clears it and shows the not-served toast 100 ms later; any other string becomes the
     * address.
     */
    public void onPostExecute(String result) {
        try {
            if (result == null) {
                // Made here, after the clearing, so that the server's answer cannot come before it.
                setAddressTet("");
                callGoogleAPi();
            } else if (result.equals("0")) {
                setAddressTet("");
                final Handler handler = new Handler();
                handler.postDelayed(() -> showCountryNotProvidedToast(), 100);


            } else {
                setAddressTet(result);
            }
        } catch (Exception e) {

        }
    }

    /**
     * On each camera stop, records the target in lat and lng and in the session, then queues a
     * device geocode for it; nothing is looked up until CURRENT_LOCATION has been set from the
     * intent.
     */
    private void updateTargetLocation() {
        lat = mGoogleMap.getCameraPosition().target.latitude;
        lng = mGoogleMap.getCameraPosition().target.longitude;
        try {
            if (CURRENT_LOCATION != null) {
                targetLocation = new Location("");//provider name is unecessary
                targetLocation.setLatitude(mGoogleMap.getCameraPosition().target.latitude);
                targetLocation.setLongitude(mGoogleMap.getCameraPosition().target.longitude);

                // Saved to the session as strings on every stop, before the address resolves.
                sessionManager.setLocation(String.valueOf(mGoogleMap.getCameraPosition().target.latitude), String.valueOf(mGoogleMap.getCameraPosition().target.longitude));

                try {
                    TaskRunner taskRunner = new TaskRunner();
                    // Each camera stop creates a new TaskRunner; all share one executor, so
                    // lookups run in order and the last camera stop sets the address.
                    taskRunner.executeAsync(new LongRunningTask(targetLocation), result -> forwardPostExecute(result));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception ex) {
            ErrorLogger2.logException(ex, new StringBuilder("Exception caught while calling API "), "error ");
        }

    }

    /**
     * Reverse-geocodes one location with the platform Geocoder in the device locale. It returns a
     * label, "0" for a country other than "JO", null when there is no result, or an error text for
     * bad coordinates.
     */
    public String doInBackground(Location... params) {
        String requiredAddress = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        Location loc = params[0];
        List<Address> addresses = null;

        try {
            // This runs on the TaskRunner thread, not the main thread. An IOException, like no
            // address, returns null: onPostExecute clears the shown address and falls back to the
            // server geocoding call.
            addresses = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
        } catch (IOException e1) {
            Log.e("LocationSampleActivity", "IO Exception in getFromLocation()");
            e1.printStackTrace();
            return null;
        } catch (IllegalArgumentException e2) {
            String errorString = "Illegal arguments " + loc.getLatitude() + " , " + loc.getLongitude() + " passed to address service";
            Log.e("LocationSampleActivity", errorString);
            e2.printStackTrace();
            return errorString;
        }

        if (addresses != null && !addresses.isEmpty()) {
            Address address = addresses.get(0);
            Log.i("***Address", "" + address);
            String countryCode = address.getCountryCode();
            Log.d("country location service", countryCode);
            // A missing or empty country code counts as served: null or "JO" gives an address,
            // while "FR" gives "0".
            if (countryCode != null && !countryCode.isEmpty() && !countryCode.equals("JO")) {
                requiredAddress = "0";
            } else {
                String addressName = "";
                if (address.getMaxAddressLineIndex() > 0) {
                    addressName = getAddress(address);

                } else {
                    addressName = address.getAddressLine(0);
                }

                requiredAddress = "" + addressName;
                // Written here on the background thread.
                SELECTED_CITY = address.getLocality();
                Log.e("SELECTED_CITY", "" + SELECTED_CITY);
            }


        } else {
            return null;
        }

        return requiredAddress;
    }

    /**
     * Non-cancelable dialog: the positive button opens the system location settings and dismisses
     * it; the negative button closes this screen.
     */
    public void showGPSDialog() {
        DrarovelLog.logI("TAG", "Now GPS Status = false, Now Showing Dialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(PickUpLocationActivity.this);
        builder.setCancelable(false); // Equivalent of dialog.setCancelable(false);
        builder.setTitle(R.string.enable_app_location);
        builder.setMessage(R.string.in_order_to_use_app_settings);
        builder.setPositiveButton(R.string.open_location_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel_new, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    public void onResume() {
        // Checks again on every resume, so coming back from settings with location still off shows
        // the dialog again.
        super.onResume();

        if (!AppUtils.checkGPSisOnOrNot(PickUpLocationActivity.this)) {
            showGPSDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so status events are handled only while the
        // screen is started.
        EventBus.getDefault().register(this); //eventbus
        // The ride status that MyBroadcastReceiver relays reaches the same handler as the pushes' status.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The flag-taking overload exists from API 33; RECEIVER_NOT_EXPORTED keeps broadcasts
            // from other apps out.
            registerReceiver(rideStatusReceiver, new IntentFilter(Config.BROADCASTNAME), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(rideStatusReceiver, new IntentFilter(Config.BROADCASTNAME));
        }
    }

    private final BroadcastReceiver rideStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra becomes the string "null", which matches no status and is ignored.
            onMessageEvent("" + intent.getStringExtra("ride_status"));
        }
    };

    /**
     * On ACCEPT_BOOKING or ARRIVED_AT_PICKUP, stops the wait, opens TrackingActivity unless the
     * global Constants flag says one is already open, and closes this and the checkout screen;
     * other strings do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String status) {
        Log.d("onMessageEvent", status.toString());
        if (status.equals("ACCEPT_BOOKING") || status.equals("ARRIVED_AT_PICKUP")) {
            stopWaiting();
            if (!Constants.IS_TRACING_ACTIVITY_OPEN) {
                Constants.IS_TRACING_ACTIVITY_OPEN = true;
                startActivity(new Intent(PickUpLocationActivity.this, TrackingActivity.class).putExtra("BOOKING_ID", "" + booking_id));
            }
            try {
                BaseActivity.finishActivityByName(NewCheckoutActivity.class);

            } catch (Exception e) {

            }
            finish();
        }
    }

    @Override
    public void onStop() {
        // Undoes both registrations from onStart; while stopped, only the polling timer's replies
        // can still move the booking on.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(rideStatusReceiver);
        super.onStop();
    }



}
