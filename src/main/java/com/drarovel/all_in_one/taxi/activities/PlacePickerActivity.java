/*
 * Lets the user pick a point for a favourite address: a map whose centre is reverse-geocoded into
 * an edit field, above a list of place suggestions and saved favourites, with the chosen
 * coordinates and text handed to SaveFavoriteAddress. The device's last known fix moves the
 * camera, and each camera stop after that fix is geocoded on TaskRunner's background thread, with
 * the text going back into the field on the main thread through setAddressTet. Suggestions are
 * requested through ApiManagerNew, for the first geocoded locality or, after a 2-second pause in
 * typing, for the field text. They come back in onFetchComplete, which adds HolderAddress rows,
 * caches them by lowercased query in memory and in SessionManager, and appends the favourites.
 * CURRENT_LOCATION gates geocoding and the done button, FLAG and isFirstTime mark the first fill
 * of the field, requestCount caps suggestion calls, and modelFavourite must be loaded by the
 * favourites request before a list can be completed.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.model.ModelFavourite;
import com.drarovel.all_in_one.multiService.model.ModelGoogleApiStatus;
import com.drarovel.all_in_one.multiService.model.ModelGooglePlacePicker;
import com.drarovel.all_in_one.multiService.model.ModelPlaceIdResponse;
import com.drarovel.all_in_one.multiService.ui.holder.HolderHeader;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.addStops.AddStopsActivity;
import com.drarovel.all_in_one.taxiNewDesigns.setAddress.PlacesAutoCompleteAdapter;
import com.drarovel.all_in_one.taxiNewDesigns.viewListSavedAddresses.SaveFavoriteAddress;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.sam.placer.PlaceHolderView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.onesignal.OneSignal;
import com.androidnetworking.error.ANError;
import com.androidnetworking.AndroidNetworking;
import com.google.android.gms.maps.CameraUpdateFactory;
import unnamed.ErrorLogger2;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.androidnetworking.interfaces.StringRequestListener;
import com.sam.placer.annotations.Layout;
import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

/**
 * Receives API results as an ApiManagerNew.APIFETCHER, the map through OnMapReadyCallback and
 * autocomplete picks through PlacesAutoCompleteAdapter.ClickListener; all of these callbacks work
 * on the same instance fields below.
 */
public class PlacePickerActivity extends com.drarovel.all_in_one.multiService.baseClass.BaseActivity
        implements ApiManagerNew.APIFETCHER, OnMapReadyCallback,
        PlacesAutoCompleteAdapter.ClickListener{
    double LAT, LNG;
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 858;

    SupportMapFragment mapFragment;

    /**
     * Centre of the camera at its most recent stop, set on every idle even before a fix; while it
     * is null, the done button falls back to CURRENT_LOCATION.
     */
    LatLng DROP_LOCATION;
    Location userLocation;
    /**
     * Point most recently handed to the geocoder; callGoogleAPi reads it later as well, so a newer
     * camera stop changes what that fallback request asks for.
     */
    Location targetLocation;
    private ModelFavourite modelFavourite;
    /**
     * Row whose delete request is in flight, so the DELETE_FAVORITE_LOCATION reply knows which
     * view to drop; a second delete tap before the reply replaces it, and then only the later row
     * is removed.
     */
    private HolderAddress deletingHolder;

    /**
     * Root view of the map fragment, searched in onLocationPermissionGranted for the built-in My
     * Location button.
     */
    View locationButtonView;
    /**
     * 0 until the field's text first changes, 1 after; that first change, normally the geocoded
     * address set by setAddressTet, starts no typed search.
     */
    int FLAG = 0;

    double lat, lng;

    /**
     * True until the first OK suggestions reply; that reply is cached under locality, later ones
     * under the field text.
     */
    boolean isFirstTime = true;
    private String TAG = "PlacePickerActivity";
    @BindView(R.id.root)
    CoordinatorLayout root;
    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.done)
    Button done;

    @BindView(R.id.location_list)
    CardView location_list;

    /**
     * Category codes compared as strings with a favourite's category and used as mType in
     * HolderAddress; 4 marks rows from search results.
     */
    String CATEGORY_HOME = "1";
    String CATEGORY_WORK = "2";
    String CATEGORY_OTHER = "3";
    String CATEGORY_SEARCHED = "4";

    private GoogleMap mGoogleMap;

    BottomSheetBehavior behavior;
    private SessionManager sessionManager;

    /**
     * Last fix as text, empty until onLocationPermissionGranted gets one; getPlaceAutoCompleteUrl
     * appends both to every suggestion request.
     */
    String LATITUDE = "";
    String LONGITUDE = "";

    String googlemapKey = "";
    String ADDRESS = "";
    /**
     * Locality of the last geocoded address, written on the TaskRunner thread and read on the main
     * thread by setAddressTet and onFetchComplete; null until a geocode returns one.
     */
    String locality;
    private ApiManagerNew apiManagerNew;
    private FusedLocationProviderClient mFusedLocationClient;
    private LatLng CURRENT_LOCATION;
    /**
     * Debounce handler, created on the first eligible keystroke; onTextChanged runs on the main
     * thread, so the no-argument constructor binds it to the main looper.
     */
    private Handler handler;
    /**
     * Counts suggestion lookups that missed the cache, typed and locality ones together; nothing
     * here resets it, so after ten misses only cached queries still fill the list.
     */
    private int requestCount = 0; // Track the number of requests made

    private final int REQUEST_LIMIT = 10; // Maximum allowed requests

    /**
     * Suggestions keyed by trimmed, lowercased query, shared by typed and locality searches; the
     * loader started in onCreate swaps in SessionManager's stored map by reassigning this field.
     */
    private Map<String, List<ModelGooglePlacePicker.PredictionsBean>> cache = new HashMap<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_picker);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(PlacePickerActivity.this);
        apiManagerNew = new ApiManagerNew(this, this);

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_frag_main);
        locationButtonView = mapFragment.getView();

        // onMapReady runs once the map has loaded; mGoogleMap stays null until then, which
        // onRequestPermissionsResult checks.
        mapFragment.getMapAsync(PlacePickerActivity.this);

        // Loads stored predictions off the main thread; until it finishes, lookups see the empty
        // map the field was created with.
        Executors.newSingleThreadExecutor().execute(() -> {
            cache= sessionManager.getPredictionsList();
            android.util.Log.e("cache", cache.toString());
        });
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Starts collapsed; the callback below makes the done button visible again each time the
        // sheet collapses.
        behavior = BottomSheetBehavior.from(location_list);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        done.setOnClickListener(v -> {
            try {
                // Sends the camera centre, or the device's last known fix until the camera first
                // stops, together with whatever text the field holds. Does nothing before the first fix.
                if (CURRENT_LOCATION != null) {
                    LatLng picked = DROP_LOCATION != null ? DROP_LOCATION : CURRENT_LOCATION;
                    // Unlike a tapped HolderAddress row, the done path opens SaveFavoriteAddress
                    // without finishing this screen.
                    startActivity(new Intent(PlacePickerActivity.this, SaveFavoriteAddress.class)
                            .putExtra("LAT", "" + picked.latitude)
                            .putExtra("LNG", "" + picked.longitude)
                            .putExtra("ADDRESS", ""+edittext.getText().toString()));
                    overridePendingTransition(R.anim.enter,R.anim.exit);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                Log.e("££", "hello");
                // Expanding changes nothing here; only the collapsed state touches the done
                // button.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    done.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.e("££", "hello");
            }
        });
        googlemapKey = sessionManager.getAppConfig().getData().getGeneral_config().getGoogleKey();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlacePickerActivity.this.finish();
                PlacePickerActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The first change of any origin only flips FLAG; only later ones can start a
                // search.
                if (FLAG == 0) {
                    FLAG = 1;
                } else {
                    Log.e("Lenghth" ,""+s.length());
                    Log.e("AUtoCompleteChracters" ,""+sessionManager.getAppConfig().getData().getGeneral_config().getAutocomplete_start());
                    // The threshold comes from the app config; with a start of 3, "ab" does
                    // nothing, while "abc" clears the list and schedules a search.
                    if (s.length()>= sessionManager.getAppConfig().getData().getGeneral_config().getAutocomplete_start()) {

                        try {
                            // Old rows must go first because results are only ever appended to the
                            // list.
                            PlacePickerActivity.this.placeholder.removeAllViews();
                        } catch (Exception e) {

                        }

                        Runnable runnable = () -> searchPlaces(s);
                        // Each keystroke cancels the pending search and posts a new one 2 s out,
                        // so typing p-a-r-k within one second runs a single search for "park"
                        // about 2 s after the k.
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        } else {
                            handler = new Handler();
                        }
                        handler.postDelayed(runnable, 2000);
                    }

                }
            }
            // Runs on the main thread from the debounce handler; the cache key is the text trimmed
            // and lowercased, so "  Park " and "park" share one entry.
            private void searchPlaces(CharSequence s) {
                try {
                    if (cache.containsKey(s.toString().trim().toLowerCase())) {
                        List<ModelGooglePlacePicker.PredictionsBean> cachedResults = cache.get(s.toString().trim().toLowerCase());
                        System.out.println("Using cached results: " + cachedResults);
                        for (int i = 0; i < cachedResults.size(); i++) {
                            placeholder.addView(new HolderAddress(cachedResults.get(i).getStructured_formatting().getMain_text(), "" + cachedResults.get(i).getDescription(), "longitude", "longitude", "" + cachedResults.get(i).getPlace_id(), CATEGORY_SEARCHED));
                        }
                        // Favourites follow cached rows just as they follow fresh ones in
                        // onFetchComplete.
                        addfavouriteBlock(modelFavourite);
                        return;
                    }

                    // Check if the request limit has been reached
                    if (requestCount < REQUEST_LIMIT) {
                        // Increment the request count and make the API call
                        requestCount++;

                        // The count rises even when nothing is sent: with autocomplete_start at 3,
                        // a pause on "abc" uses one of the ten slots but, being under four
                        // characters, makes no request.
                        if (s.toString().toLowerCase().trim().length() >= 4) {
                            // The reply comes back in onFetchComplete under GOOGLE_PLACE_PICKER.
                            apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", getPlaceAutoCompleteUrl(s.toString().trim().toLowerCase()));
                        }
                    }
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), ""+ TAG);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        try {
            // Fetches favourites once at start; addfavouriteBlock needs modelFavourite, so a
            // suggestion list built before this reply ends after the header.
            apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "api/user/get-favourite-location", null, sessionManager);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "" + TAG);
        }

        // The back gesture behaves like the back arrow: finish with the slide-out animation.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                PlacePickerActivity.this.finish();
                PlacePickerActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

            }
        });
    }

    /**
     * Adds a header, then one row per favourite with its address as both title and description and
     * its id in the place_id slot, which deleteclick sends; if modelFavourite is not loaded yet
     * the call throws to its caller's catch.
     */
    private void addfavouriteBlock(ModelFavourite modelFavourite) throws Exception {
        placeholder.addView(new HolderHeader());
        if(modelFavourite.getData().isEmpty()){

        }else {
            for (int i = 0; i < modelFavourite.getData().size(); i++) {
                placeholder.addView(new PlacePickerActivity.HolderAddress(modelFavourite.getData().get(i).getAddress(), modelFavourite.getData().get(i).getAddress(), modelFavourite.getData().get(i).getLatitude(), modelFavourite.getData().get(i).getLongitude(), modelFavourite.getData().get(i).getId() + "", modelFavourite.getData().get(i).getCategory() + ""));
            }
        }
    }

    /**
     * Hands the address and coordinates back to the caller as RESULT_OK extras ADDRESS_NAME,
     * LATITUDE and LONGITUDE, then closes.
     */
    private void finalizeActivity(String addressName, String latitude, String longitude) {
        Intent intent = new Intent();
        intent.putExtra("ADDRESS_NAME", "" + addressName);
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("LONGITUDE", longitude);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Dispatches on APINAME; any exception while parsing or building views is logged once and ends
     * that branch.
     */
    @Override
    public void onFetchComplete(Object jsnResponse, String APINAME) {
        try {
            switch (APINAME) {
                case "GOOGLE_PLACE_PICKER": {
                    // The status is read first so that only an OK body is parsed as predictions;
                    // replies to callGoogleAPi use the same name and take this path too.
                    ModelGoogleApiStatus modelGoogleApiStatus = SingletonGson.getInstance().fromJson("" + String.valueOf(jsnResponse), ModelGoogleApiStatus.class);
                    if (modelGoogleApiStatus.getStatus().equals("OK")) {
                        ModelGooglePlacePicker modelGooglePlacePicker = SingletonGson.getInstance().fromJson("" + String.valueOf(jsnResponse), ModelGooglePlacePicker.class);
                        // Searched rows carry no coordinates; HolderAddress.setOnClick resolves
                        // them from place_id when the row is tapped.
                        for (int i = 0; i < modelGooglePlacePicker.getPredictions().size(); i++) {
                            placeholder.addView(new HolderAddress(modelGooglePlacePicker.getPredictions().get(i).getStructured_formatting().getMain_text(), "" + modelGooglePlacePicker.getPredictions().get(i).getDescription(), "longitude", "longitude", "" + modelGooglePlacePicker.getPredictions().get(i).getPlace_id(), CATEGORY_SEARCHED));
                        }
                        // After the first OK reply the key is the field's text when the reply
                        // arrives, which can differ from the query sent if the user kept typing;
                        // the first reply is stored under locality, or not at all when locality is
                        // null.
                        if(isFirstTime == false) {
                            cache.put(edittext.getText().toString().trim().toLowerCase() , modelGooglePlacePicker.getPredictions());
                            // Persisted off the main thread so that a later onCreate can load it
                            // back.
                            Executors.newSingleThreadExecutor().execute(() -> sessionManager.savePredictions(edittext.getText().toString().trim().toLowerCase(), modelGooglePlacePicker.getPredictions()));
                        }
                        else if (locality != null) {
                            cache.put(locality.trim().toLowerCase(), modelGooglePlacePicker.getPredictions());
                            Executors.newSingleThreadExecutor().execute(() -> sessionManager.savePredictions(locality.toLowerCase().trim(), modelGooglePlacePicker.getPredictions()));

                        }
                        addfavouriteBlock(modelFavourite);
                        // Set false even when nothing was cached, so from here on only the field
                        // text serves as key.
                        isFirstTime = false;
                    }
                    // Only REQUEST_DENIED gets a message; any other non-OK status leaves the list
                    // as it is.
                    if (modelGoogleApiStatus.getStatus().equals("REQUEST_DENIED")) {
                        Snackbar.make(root, "Permission denied from google api console ", Snackbar.LENGTH_SHORT).show();

                    }
                }
                break;
                case "DELETE_FAVORITE_LOCATION": {
                    progressbar.setVisibility(View.GONE);
                    ModelDeleteFavorite modelDeleteFavorite = SingletonGson.getInstance().fromJson("" + String.valueOf(jsnResponse), ModelDeleteFavorite.class);
                    // "1" is the success value; the row tapped for deletion is removed at once,
                    // then favourites are fetched again so that modelFavourite matches the server.
                    if (modelDeleteFavorite.getResult().equals("1")) {
                        if (deletingHolder != null) {
                            placeholder.removeView(deletingHolder);
                            deletingHolder = null;
                        }
                        apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "api/user/get-favourite-location", null, sessionManager);
                    }
                }
                break;
                case "VIEW_FAVOURITE_LOCATION": {
                    // Only stores the model; its rows appear the next time a suggestion list is
                    // built.
                    modelFavourite = SingletonGson.getInstance().fromJson("" + String.valueOf(jsnResponse), ModelFavourite.class);

                }
                break;



            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), ""+TAG);
        }
    }

    /**
     * Only logs; the list and the spinner stay as they are.
     */
    @Override
    public void onFetchResultZero(String APINAME, String jsnResponse) {
        Log.i("onFetchResultZero", APINAME);
        Log.i("APINAME", jsnResponse);
    }

    /**
     * Builds the relative path user/autocomplete/<query>/<lat>,<lng> with the query URL-encoded as
     * UTF-8; for "main st" at 12.5, 77.1 it gives user/autocomplete/main+st/12.5,77.1, and before
     * the first fix the tail is a lone comma.
     */
    public String getPlaceAutoCompleteUrl(String input) {
        StringBuilder urlString = new StringBuilder();
        urlString.append("user/autocomplete/");
        try {
            urlString.append(URLEncoder.encode(input, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        urlString.append("/");
        urlString.append(LATITUDE.toString());
        urlString.append(",");
        urlString.append(LONGITUDE.toString());
        Log.d("FINAL URL:::   ", urlString.toString());
        return urlString.toString();
    }

    @Override
    public void onAPIRunningState(int flag, String apiName) {
        // 0 means an API call has started
        if (flag == 0) {
            progressbar.setVisibility(View.VISIBLE);
        } else {
            progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the map reference, enables the My Location button, caps zoom at 20, starts location if
     * permission is held and registers the camera-idle geocoder.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        try {
            mGoogleMap = googleMap;

            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);

            mGoogleMap.clear();

            mGoogleMap.setMaxZoomPreference(20.0f);

            // Prompt for permission if needed.
            if (checkPermission()) {
                // Without permission, checkPermission has already asked;
                // onRequestPermissionsResult resumes from here once it is granted.
                onLocationPermissionGranted();
            }

            // Reverse-geocode the map centre whenever the camera stops moving.
            mGoogleMap.setOnCameraIdleListener(() -> {
                // Recorded on every stop, so the done button sends the centre the user last
                // settled on.
                DROP_LOCATION = new LatLng(mGoogleMap.getCameraPosition().target.latitude, mGoogleMap.getCameraPosition().target.longitude);
                lat = mGoogleMap.getCameraPosition().target.latitude;
                lng = mGoogleMap.getCameraPosition().target.longitude;

                try {

                    // No geocoding before the first fix; the camera move made for that fix ends in
                    // an idle event that passes this check.
                    if (CURRENT_LOCATION != null) {
                        targetLocation = new Location("");//provider name is unecessary
                        targetLocation.setLatitude(mGoogleMap.getCameraPosition().target.latitude);
                        targetLocation.setLongitude(mGoogleMap.getCameraPosition().target.longitude);


                        // Stores the centre in the session as decimal strings on each stop.
                        sessionManager.setLocation(String.valueOf(mGoogleMap.getCameraPosition().target.latitude), String.valueOf(mGoogleMap.getCameraPosition().target.longitude));

                        // A fresh runner per stop still uses the one static executor, so geocodes
                        // run one at a time in the order of the stops.
                        TaskRunner runner = new TaskRunner();
                        try {
                            runner.executeAsync(new LongRunningTask(targetLocation), (result) -> {
                                // Runs on the main thread, where the view updates in setAddressTet
                                // have to happen.
                                onPostExecute(result);

                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }


                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "error ");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one Callable on a single background thread and posts the result to the main looper. If
     * the Callable throws, the exception is only printed and the callback never runs. All
     * TaskRunners share one executor, and onMapReady creates one runner per camera stop.
     */
    public static class TaskRunner {
        private static final Executor executor = Executors.newSingleThreadExecutor();
        /**
         * Bound to the main looper, so callbacks land on the UI thread whichever thread created
         * the runner.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        public interface Callback<R> {
            void onComplete(R result);
        }

        public <R> void executeAsync(Callable<R> callable, AddStopsActivity.TaskRunner.Callback<R> callback) {
            executor.execute(() -> {
                try {
                    final R result = callable.call();
                    handler.post(() -> callback.onComplete(result));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Adapts one Location to the runner's Callable; call runs on the executor thread and delegates
     * to doInBackground.
     */
    public class LongRunningTask implements Callable<String> {

        private final android.location.Location input;

        public LongRunningTask(android.location.Location input) {
            this.input = input;
        }

        @Override
        public String call() {
            return PlacePickerActivity.this.doInBackground(input);
        }
    }

    /**
     * Reverse-geocodes params[0] into one line of text and blocks while doing so, so it belongs
     * off the main thread; returns an empty string after starting the server fallback, or an error
     * text for bad coordinates.
     */
    public String doInBackground(android.location.Location... params) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        // Get the current location from the input parameter list
        android.location.Location loc = params[0];

        // Create a list to contain the result address
        List<Address> addresses = null;
        try {
            /*
             * Return 1 address.
             */
            addresses = geocoder.getFromLocation(loc.getLatitude(),
                    loc.getLongitude(), 1);
        } catch (IOException e1) {
            // The geocoder failed, so the server lookup takes over and the field gets an empty
            // string.
            Log.e("LocationSampleActivity",
                    "IO Exception in getFromLocation()");
            e1.printStackTrace();
            callGoogleAPi();
            return "";
        } catch (IllegalArgumentException e2) {
            // Error message to post in the log
            String errorString = "Illegal arguments "
                    + Double.toString(loc.getLatitude()) + " , "
                    + Double.toString(loc.getLongitude())
                    + " passed to address service";
            Log.e("LocationSampleActivity", errorString);
            e2.printStackTrace();
            // This message is returned as the address, so it is what the field shows; latitude
            // 95.0 and longitude 10.0 give "Illegal arguments 95.0 , 10.0 passed to address
            // service".
            return errorString;
        }
        // If the reverse geocode returned an address
        if (addresses != null && !addresses.isEmpty()) {
            // Get the first address
            Address address = addresses.get(0);
            // Kept for setAddressTet's locality search and for onFetchComplete's cache key.
            locality = addresses.get(0).getLocality();
            Log.i("***Address", "" + address);
            String addressText = "" + (address.getMaxAddressLineIndex() > 0 ? getAddress(address) : address.getAddressLine(0));
            return addressText.toString();
        } else {
            // No match: ask the server and leave the field empty for now.
            callGoogleAPi();
            return "";

        }
    }

    /**
     * Builds a short label from parts: no locality but a feature and country gives "Pier 3,
     * Italy"; with a locality and feature, feature plus locality; otherwise the sub-locality
     * alone, else an empty string.
     */
    public String getAddress(Address address) {
        try {
            if (address.getLocality() == null && address.getCountryName() != null && address.getFeatureName() != null) {
                return address.getFeatureName() + ", " + address.getCountryName();
            } else if (address.getLocality() != null && address.getFeatureName() != null) {
                return address.getFeatureName() + ", " + address.getLocality();
            } else if (address.getSubLocality() != null) {
                return address.getSubLocality();
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Main-thread end of a geocode; exceptions from filling the field are dropped.
     */
    public void onPostExecute(String input) {
        try {
            setAddressTet("" + input);

        } catch (Exception e) {
        }
    }

    /**
     * Puts the geocoded text in the field; the first fill also searches by locality, while later
     * fills leave searching to the text watcher.
     */
    private void setAddressTet(String address) {
        if (FLAG == 0) {
            // setText fires onTextChanged synchronously, which sees FLAG 0 and sets it to 1, so
            // this first fill starts no debounced search of its own.
            edittext.setText(""+address);

            try {
                // Same cache, limit and four-character rule as the typed search, but keyed by
                // locality; a null locality throws into the catch below, which only logs.
                if (cache.containsKey(locality.trim().toLowerCase())) {
                    List<ModelGooglePlacePicker.PredictionsBean> cachedResults = cache.get(locality.trim().toLowerCase());
                    System.out.println("Using cached results: " + cachedResults);
                    for (int i = 0; i < cachedResults.size(); i++) {
                        placeholder.addView(new HolderAddress(cachedResults.get(i).getStructured_formatting().getMain_text(), "" + cachedResults.get(i).getDescription(), "longitude", "longitude", "" + cachedResults.get(i).getPlace_id(), CATEGORY_SEARCHED));
                    }
                    addfavouriteBlock(modelFavourite);
                    return;
                }

                // Check if the request limit has been reached
                if (requestCount < REQUEST_LIMIT) {
                    // Increment the request count and make the API call
                    requestCount++;

                    if (locality.toLowerCase().trim().length() >= 4) {
                        apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", getPlaceAutoCompleteUrl(locality.trim().toLowerCase()));
                    }
                }
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), ""+ TAG);
            }
        }
        else {
            // With FLAG already 1 the watcher treats this like typing: if the text is long enough,
            // the list is cleared and a search for the address text follows 2 s later.
            edittext.setText(""+address);
        }

    }

   /**
    * Asks the server for place data at targetLocation under the GOOGLE_PLACE_PICKER name, so its
    * reply is handled as suggestions in onFetchComplete; it is called from the geocoder thread.
    */
   private void callGoogleAPi() {
        try {

            apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress/" + targetLocation.getLatitude() + "," + targetLocation.getLongitude());
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), ""+ TAG);
        }

    }

    /**
     * Acts only for position 0: a Place, or a ModelPlaceIdResponse with geometry, opens
     * SaveFavoriteAddress with its coordinates and address, and other data is ignored; this screen
     * stays open.
     */
    @Override
    public void ItemClick(Object data, int position) {
        if (position == 0) {

            try {
                if (data instanceof Place) {
                    Log.d(" getAddress", "" + ((Place) data).getAddress());
                    Log.d(" getAttributions", "" + ((Place) data).getAttributions());
                    Log.d(" getname", "" + ((Place) data).getName());
                    Log.d(" getId", "" + ((Place) data).getId());
                    Log.d(" geWebsiteURI", "" + ((Place) data).getWebsiteUri());

                    startActivity(new Intent(PlacePickerActivity.this, SaveFavoriteAddress.class).putExtra("LAT", "" + String.valueOf(((Place) data).getLatLng().latitude)).putExtra("LNG", "" + String.valueOf(((Place) data).getLatLng().longitude)).putExtra("ADDRESS", "" + ((Place) data).getAddress()));
                    overridePendingTransition(R.anim.enter,R.anim.exit);

                    return;
                }
                if (data instanceof ModelPlaceIdResponse) {
                    Log.d("*#*# getAddress", "" + ((ModelPlaceIdResponse) data).getAddress());
                    Log.d("*#*# getname", "" + ((ModelPlaceIdResponse) data).getName());
                    Log.d("*#*# PlaceID", "" + ((ModelPlaceIdResponse) data).getPlaceID());
                    if (((ModelPlaceIdResponse) data).getResult().getGeometry() != null) {
                        startActivity(new Intent(PlacePickerActivity.this, SaveFavoriteAddress.class)
                                .putExtra("LAT", "" + ((ModelPlaceIdResponse) data).getResult().getGeometry().getLocation().getLat())
                                .putExtra("LNG", "" + String.valueOf(((ModelPlaceIdResponse) data).getResult().getGeometry().getLocation().getLng()))
                                .putExtra("ADDRESS", "" + ((ModelPlaceIdResponse) data).getAddress()));
                        overridePendingTransition(R.anim.enter,R.anim.exit);

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gson target for the delete reply; onFetchComplete reads only result.
     */
    public class ModelDeleteFavorite {

        private String result;
        private String message;
        private List<?> data;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<?> getData() {
            return data;
        }

        public void setData(List<?> data) {
            this.data = data;
        }
    }

    /**
     * One list row, filled when PlaceHolderView resolves it; searched rows carry a place_id from
     * the suggestions, favourite rows carry the favourite's id in the same field.
     */
    @Layout(R.layout.holder_address)
    public class HolderAddress {

        @com.sam.placer.annotations.View(R.id.main_address)
        TextView mainAddress;
        @com.sam.placer.annotations.View(R.id.address_description)
        TextView addressDescription;
        @com.sam.placer.annotations.View(R.id.address_image)
        ImageView addressImage;
        @com.sam.placer.annotations.View(R.id.delete_favorite_location)
        ImageView delete_favorite_location;

        private String mLatitude;
        private String mLongitude;
        private String mType;
        private String addressName;
        private String addressdescription;
        private String place_id;

        public HolderAddress(String addressName, String addressdescription, String mLatitude, String mLongitude, String place_id, String mType) {
            this.addressName = addressName;
            this.addressdescription = addressdescription;
            this.mType = mType;
            this.mLatitude = mLatitude;
            this.mLongitude = mLongitude;
            this.place_id = place_id;
        }

        /**
         * The description always shows; mType picks the title, icon and delete visibility, home
         * and work show the localized label instead of the address, and a type outside 1 to 4 sets
         * only the description.
         */
        @Resolve
        private void setdata() {
            addressDescription.setText("" + addressdescription);
            if (mType.equals("" + CATEGORY_SEARCHED)) {
                delete_favorite_location.setVisibility(View.GONE);
                mainAddress.setText("" + addressName);
                addressImage.setImageResource(R.drawable.ic_location);
            }
            if (mType.equals("" + CATEGORY_OTHER)) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + addressName);
                addressImage.setImageResource(R.drawable.ic_favorite_black_24dp);
            }
            if (mType.equals("" + CATEGORY_HOME)) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.home));
                addressImage.setImageResource(R.drawable.ic_home_black_24dp);
            }
            if (mType.equals("" + CATEGORY_WORK)) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.work));
                addressImage.setImageResource(R.drawable.ic_work_black_24dp);
            }

        }

        /**
         * Deletes this favourite by id; deletingHolder lets the reply remove exactly this row, and
         * the spinner shown here is hidden in that reply branch.
         */
        @Click(R.id.delete_favorite_location) public void deleteclick() {
            progressbar.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            map.put("id", place_id);
            deletingHolder = this;
            try {
                apiManagerNew._post("DELETE_FAVORITE_LOCATION", "api/user/delete-favourite-location", map, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        /**
         * Checks sessionManager for stored place details first, and an empty string means none. On
         * a miss, the raw details response is stored by place_id once it parses with a location,
         * so the next tap on the same place skips the request. Either way the resolved coordinates and the row
         * description go to SaveFavoriteAddress and this screen finishes.
         */
        @Click(R.id.address_row)
        private void setOnClick() {
            // Each tap starts a new thread, so the stored lookup and Gson parsing stay off the
            // main thread; the spinner change is posted with runOnUiThread.
            Executors.newSingleThreadExecutor().execute(() -> {
                String data = sessionManager.isPlaceIDFound(place_id);
                if (data.isEmpty()) {
                    String postUrl = "user/place_details/" + place_id;
                    runOnUiThread(() -> progressbar.setVisibility(View.VISIBLE));

                    AndroidNetworking.get(sessionManager.getDefaultBaseURL() + postUrl).build().getAsString(new StringRequestListener() {
                        @Override
                        public void onError(ANError error) {
                            Toast.makeText(PlacePickerActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                progressbar.setVisibility(View.GONE);

                                ModelPlaceIdResponse modelPlaceIdResponse = SingletonGson.getInstance().fromJson("" + response, ModelPlaceIdResponse.class);
                                String lat = modelPlaceIdResponse.getResult().getGeometry().getLocation().getLat() + "";
                                String lng = "" + modelPlaceIdResponse.getResult().getGeometry().getLocation().getLng();
                                Executors.newSingleThreadExecutor().execute(() -> {
                                    sessionManager.setPlacesIDs(place_id, response);
                                });

                                startActivity(new Intent(PlacePickerActivity.this, SaveFavoriteAddress.class).putExtra("LAT", lat).putExtra("LNG", lng).putExtra("ADDRESS", "" + addressdescription));
                                overridePendingTransition(R.anim.enter,R.anim.exit);
                                finish();

                            } catch (Exception e) {
                                ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), ""+TAG);
                            }

                        }
                    });
                } else {
                    ModelPlaceIdResponse modelPlaceIdResponse = SingletonGson.getInstance().fromJson("" + data, ModelPlaceIdResponse.class);
                    // A stored entry without result or geometry does nothing: no request is made
                    // and the screen stays open.
                    if (modelPlaceIdResponse != null && modelPlaceIdResponse.getResult() != null && modelPlaceIdResponse.getResult().getGeometry() != null) {
                        startActivity(new Intent(PlacePickerActivity.this, SaveFavoriteAddress.class).putExtra("LAT", modelPlaceIdResponse.getResult().getGeometry().getLocation().getLat() + "").putExtra("LNG", "" + modelPlaceIdResponse.getResult().getGeometry().getLocation().getLng()).putExtra("ADDRESS", "" + addressdescription));
                        overridePendingTransition(R.anim.enter,R.anim.exit);
                        finish();
                    }
                }


            });

        }
    }

    /**
     * Continues setup only for this screen's request code, a granted first result and a ready map;
     * a denial leaves location off with no further prompt from here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && mGoogleMap != null) {
            onLocationPermissionGranted();
        }
    }

    /**
     * Returns true if fine or coarse location is held; only when both are missing does it ask for
     * fine location, show a toast and return false, with the answer arriving later in
     * onRequestPermissionsResult.
     */
    private boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
            // Permission to access the location is missing. Request it.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
            Toast.makeText(this, "Please give location permission", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Turns on the blue dot, restyles the My Location button and centres the camera on the last
     * known fix.
     */
    private void onLocationPermissionGranted() {
        try {
            // Checked again because setMyLocationEnabled needs the permission; on failure this
            // also prompts again.
            if (!checkPermission()) {
                return;
            }
            mGoogleMap.setMyLocationEnabled(true);

            if (locationButtonView != null) {

                // The My Location button is the child with ID 2 of the parent of the view with ID 1.
                View zoomControls = (View) locationButtonView.findViewById(Integer.parseInt("1")).getParent();
                View myLocationButton = zoomControls.findViewById(Integer.parseInt("2"));

                // Reposition the button and give it a custom icon
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) myLocationButton.getLayoutParams();
                // 0 removes ALIGN_PARENT_TOP and -1 (RelativeLayout.TRUE) adds CENTER_IN_PARENT;
                // the margins are 30 px on the right and 200 px at the bottom.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                layoutParams.setMargins(0, 0, 30, 200);
                ((ImageView) myLocationButton).setImageResource(R.drawable.mylocation);
            }

            // Get the most recent location of the device, which may be null
            // when a location is not available.

            mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // Runs on the main thread because the listener is scoped to this activity.
                    if (location != null) {
                        userLocation = location;

                        LatLng MY_LOCATION = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());

                        CameraPosition CAMERA_POSITION_DROP =
                                new CameraPosition(MY_LOCATION, 17f, 0, 0);
                        // These feed the location bias in getPlaceAutoCompleteUrl.
                        LATITUDE = String.valueOf(userLocation.getLatitude());
                        LONGITUDE = String.valueOf(userLocation.getLongitude());

                        // Setting this unlocks the done button and the camera-idle geocoder.
                        CURRENT_LOCATION = new LatLng(location.getLatitude(), location.getLongitude());
                        // Tags the push-notification user with the fix as "lat,lng".
                        OneSignal.getUser().addTag("user_location", location.getLatitude() + "," + location.getLongitude());
                        // Jumps to zoom 17 without animation; the camera idle that follows
                        // triggers the first geocode.
                        mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CAMERA_POSITION_DROP));


                    } else {
                        // No fix: CURRENT_LOCATION stays null, so done and geocoding stay
                        // inactive, and nothing here asks again.
                        userLocation = null;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
