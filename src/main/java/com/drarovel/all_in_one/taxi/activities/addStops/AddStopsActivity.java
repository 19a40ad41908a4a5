/*
 * Lets a rider add intermediate stops to a trip and returns the finished list to the calling
 * screen as a JSON string. On create it binds views, reads the pickup and drop from intent extras,
 * loads favourite addresses from the server and recent searches from Realm, and starts the map.
 * Each time the map camera settles, its target is reverse-geocoded on a shared background thread
 * and the text is posted back to the main thread. Stops come from the Places autocomplete overlay,
 * a tapped favourite or recent row, or a result with request code 112, and each of these paths
 * appends to the index-aligned lists arrayList and latLngs. Done, back and the back button all ask
 * for confirmation, then serialise those lists as the activity result and finish.
 */
package com.drarovel.all_in_one.taxi.activities.addStops;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.SearchData;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelFavourite;
import com.drarovel.all_in_one.multiService.model.ModelResultCheck;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.ModelDropLocationAddress;
import com.drarovel.all_in_one.taxi.holders.HolderDropOff;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.sam.placer.PlaceHolderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import com.onesignal.OneSignal;
import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import unnamed.TextSetter;
import com.sam.placer.annotations.Layout;
import com.google.android.gms.maps.CameraUpdateFactory;
import androidx.core.content.ContextCompat;
import io.realm.Realm;
import io.realm.RealmResults;
import androidx.core.app.ActivityCompat;

public class AddStopsActivity extends BaseActivity implements ApiManagerNew.APIFETCHER, HolderDropOff.callback, View.OnClickListener, OnMapReadyCallback {

    /**
     * Request code for the runtime location permission prompt raised by checkPermission.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 858;
    public static int sharedCounter = 0;
    private final int PLACE_PICKER_ACTIVITY = 111;
    private final int CONFIRM_RIDE_ACTIVITY = 222;

    @BindView(R.id.bck)
    LinearLayout bck;

    @BindView(R.id.btnDone)
    Button btnDone;

    @BindView(R.id.plus)
    ImageView plus;

    @BindView(R.id.lldrop_point_one)
    LinearLayout lldrop_point_one;

    @BindView(R.id.edit_text_view_one)
    View edit_text_view_one;

    @BindView(R.id.plus2)
    ImageView plus2;

    @BindView(R.id.lldrop_point_two)
    LinearLayout lldrop_point_two;

    @BindView(R.id.edit_text_view_two)
    View edit_text_view_two;

    @BindView(R.id.tv_drop_one)
    TextView tv_drop_one;

    @BindView(R.id.tv_drop_two)
    TextView tv_drop_two;

    @BindView(R.id.circle_one)
    LinearLayout circle_one;

    @BindView(R.id.circle_two)
    View circle_two;

    @BindView(R.id.view_one)
    View view_one;

    @BindView(R.id.view_two)
    View view_two;

    @BindView(R.id.tv_pick_up)
    TextView tv_pick_up;

    @BindView(R.id.placeHolderView)
    PlaceHolderView placeHolderView;


    /**
     * Drop addresses in stop order. Index 0 is the drop location from the intent, and each entry
     * pairs with the LatLng at the same index in latLngs, so both lists must be added to and
     * removed from together.
     */
    ArrayList<String> arrayList;
    /**
     * Incremented for each stop added from autocomplete, request code 112 or a CHECK_DROP_AREA
     * success, and decremented on cancel. The stop limit in onAddStopClick uses arrayList.size()
     * instead.
     */
    int totalDestinations;
    /**
     * Coordinates matching arrayList by index; ShowAlertDialog reads both lists at the same index
     * when it builds the result.
     */
    ArrayList<LatLng> latLngs;
    String jsonArray;
    JSONArray jsArray;
    JSONObject jsonObject;
    ArrayList<ModelDropLocationAddress> locationclass;

    SessionManager sessionManager;
    String PICK_LATITUDE, PICK_LONGITUDE, DROP_LATITUDE, DROP_LONGITUDE, SELECTED_SERVICE_ID, SELECTED_AREA_ID, PICK_LOCATION, DROP_LOCATION;

    ApiManagerNew apiManagerNew;
    @BindView(R.id.view_oe)
    View view_oe;
    private String TAG = "AddStop";

    @BindView(R.id.pick_address_txt)
    TextView pick_address_txt;
    @BindView(R.id.drop_address_txt)
    TextView drop_address_txt;

    @BindView(R.id.tvDestination)
    TextView tvDestination;

    @BindView(R.id.placeholderRecent)
    PlaceHolderView placeholderRecent;

    LoadingDialog progressDialog;
    private GoogleMap mGoogleMap;
    private LatLng CURRENT_LOCATION;
    private Realm realm;
    SupportMapFragment mapFragment;
    View locationButtonView;


    @BindView(R.id.fav_layout)
    LinearLayout fav_layout;

    @BindView(R.id.drop_fav_image)
    LinearLayout drop_fav_image;

    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;

    /**
     * Address category codes compared against mType in the holders' setdata to choose the title
     * and icon.
     */
    int CATEGORY_HOME = 1, CATEGORY_WORK = 2, CATEGORY_OTHER = 3, CATEGORY_SEARCHED = 4;

    private ModelFavourite modelFavourite;

    @BindView(R.id.setlocationmapnew)
    RelativeLayout setlocationmapnew;
    private FusedLocationProviderClient mFusedLocationClient;
    Location userLocation;
    private String SELECTED_CITY_DROP = "", SELECTED_CITY = "";

    String main = "";

    /**
     * Selects which drop field the next autocomplete result fills: 1 for tv_drop_one, 2 for
     * tv_drop_two, 0 for neither. With 0 the stop is still appended to the lists.
     */
    int FLAG = 0;

    ArrayList<String> address = new ArrayList<>();
    /**
     * Receives the stopsInt values 1, 2, 3 and so on, one per added stop, from onActivityResult
     * and onFetchComplete.
     */
    ArrayList<Integer> stops = new ArrayList<>();
    int poistion = 0, stopsInt = 1;
    int position_click = 0;
    LatLng lng = new LatLng(0.0, 0.0);
    private HashMap<String, String> data1 = new HashMap<>();


    /**
     * Adds one HolderAddress row per favourite. Title and id are joined to an empty string, so a
     * null value shows as the text null instead of throwing.
     */
    private void addfavouriteBlock(ModelFavourite modelFavourite) {
        if (modelFavourite.getData().size() > 0) {
            for (int i = 0; i < modelFavourite.getData().size(); i++) {
                placeholder.addView(new HolderAddress("" + modelFavourite.getData().get(i).getAddress_title(),
                        modelFavourite.getData().get(i).getAddress(),
                        modelFavourite.getData().get(i).getLatitude(),
                        modelFavourite.getData().get(i).getLongitude(),
                        "" + modelFavourite.getData().get(i).getId(),
                        modelFavourite.getData().get(i).getCategory()));

            }
        }

    }

    /**
     * Requests the saved favourite addresses; the response arrives in onFetchComplete under
     * VIEW_FAVOURITE_LOCATION, and any exception thrown while sending is ignored.
     */
    private void callApiForViewFavoriteAddress() {
        try {
            apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "api/user/get-favourite-location", null, sessionManager);
        } catch (Exception e) {

        }
    }

    /**
     * Fallback address lookup used when the device Geocoder fails or finds nothing. It reads the
     * targetLocation field set by updateCurrentLocation, not the location passed to
     * doInBackground.
     */
    private void callGoogleAPi() {
        try {
            apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress?latlng=" + targetLocation.getLatitude() + "," + targetLocation.getLongitude());
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "" + TAG);
        }
    }

    /**
     * Needs initializeListsForMultipleLocations to have run first, because it seeds arrayList and
     * latLngs with the intent's drop location as entry 0. A missing or non-numeric DROP_LATITUDE
     * or DROP_LONGITUDE makes parseDouble throw here, which aborts initialization.
     */
    private void getIntentsForLocations() {
        PICK_LATITUDE = getIntent().getStringExtra("PICK_LATITUDE");

        PICK_LONGITUDE = getIntent().getStringExtra("PICK_LONGITUDE");

        DROP_LATITUDE = getIntent().getStringExtra("DROP_LATITUDE");

        DROP_LONGITUDE = getIntent().getStringExtra("DROP_LONGITUDE");

        PICK_LOCATION = getIntent().getStringExtra("PICK_LOCATION");

        DROP_LOCATION = getIntent().getStringExtra("DROP_LOCATION");

        TextSetter.setText(new StringBuilder(""), PICK_LOCATION, pick_address_txt);
        TextSetter.setText(new StringBuilder(""), DROP_LOCATION, drop_address_txt);
        TextSetter.setText(new StringBuilder(""), PICK_LOCATION, tv_pick_up);

        tvDestination.setText("" + DROP_LOCATION);

        LatLng latLng = new LatLng(Double.parseDouble(DROP_LATITUDE), Double.parseDouble(DROP_LONGITUDE));

        arrayList.add(DROP_LOCATION);
        latLngs.add(latLng);

    }

    /**
     * Order matters here. Views must be bound before anything touches them, the lists must exist
     * before getIntentsForLocations fills them, and apiManagerNew must exist before either
     * favourites request is sent.
     */
    private void initialization() {
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));

        apiManagerNew = new ApiManagerNew(this, this);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationclass = new ArrayList<>();

        initializeListsForMultipleLocations();

        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_frag_main);
        // Keeps the fragment's root view so onLocationPermissionGranted can find and restyle the
        // map's built-in location button.
        locationButtonView = mapFragment.getView();
        mapFragment.getMapAsync(this);

        DrarovelLog.logE("Stops", "" + arrayList.size());


        getIntentsForLocations();
        // setUpDataBase sends the same favourites request again. Each non-empty response clears
        // the placeholder before re-adding rows, so the list does not double.
        callApiForViewFavoriteAddress();
        setUpDataBase();


        // Tapping the map area hides the favourites panel.
        setlocationmapnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fav_layout.setVisibility(View.GONE);
            }
        });

        // Reveals the first extra drop row and hides its own plus button.
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_text_view_one.setVisibility(View.VISIBLE);
                lldrop_point_one.setVisibility(View.VISIBLE);
                circle_one.setVisibility(View.VISIBLE);
                view_one.setVisibility(View.VISIBLE);
                plus.setVisibility(View.INVISIBLE);
            }
        });

        // Marks the coming autocomplete result for tv_drop_one before opening the Places overlay.
        lldrop_point_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    FLAG = 1;
                    openGooglePlaceAPiDialogedest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Marks the coming autocomplete result for tv_drop_two.
        lldrop_point_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    FLAG = 2;
                    openGooglePlaceAPiDialogedest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A second stop row can be shown only after the first is filled, detected by tv_drop_one
        // no longer showing the placeholder text Enter Destination.
        plus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextSetter.isTextEqual(tv_drop_one, "Enter Destination")) {
                    Toast.makeText(AddStopsActivity.this, ""+getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();

                } else {
                    edit_text_view_two.setVisibility(View.VISIBLE);
                    lldrop_point_two.setVisibility(View.VISIBLE);
                    circle_two.setVisibility(View.VISIBLE);
                    view_two.setVisibility(View.VISIBLE);
                    plus2.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The favourites button opens autocomplete only while the stop limit has not been reached.
        drop_fav_image.setOnClickListener(this::onAddStopClick);

        btnDone.setOnClickListener(this);
        bck.setOnClickListener(this);
    }

    private void initializeListsForMultipleLocations() {
        arrayList = new ArrayList<>();
        latLngs = new ArrayList<>();
    }


    /**
     * The extra total_destionation is the number of extra stops allowed, and arrayList also holds
     * the original drop, hence the plus one. With a value of 3, picking is allowed until arrayList
     * holds 4 entries, after which an alert names the limit. A missing or non-numeric extra makes
     * parseInt throw.
     */
    private void onAddStopClick(View v) {
        if (arrayList.size() != Integer.parseInt(getIntent().getStringExtra("total_destionation")) + 1) {
            startPlacePickerActivity();
        } else {
            String stops = "3";
            try {
                stops = getIntent().getStringExtra("total_destionation");
            } catch (Exception e) {

            }
            showAlertDialog(getResources().getString(R.string.add_stops_message) + " " + stops + " " + getResources().getString(R.string.stops));
        }
    }

    /**
     * Gives TaskRunner a Callback-shaped target for the geocoded text.
     */
    private void forwardPostExecute(String result) {
        onPostExecute(result);
    }

    /**
     * Runs on every camera-idle event. It records the camera target in lat_new, lng_new,
     * CURRENT_LOCATION, targetLocation and the session, then starts a reverse geocode whose result
     * returns through forwardPostExecute.
     */
    private void updateCurrentLocation() {
        lat_new = mGoogleMap.getCameraPosition().target.latitude;
        lng_new = mGoogleMap.getCameraPosition().target.longitude;
        LatLng mhere = new LatLng(mGoogleMap.getCameraPosition().target.latitude, mGoogleMap.getCameraPosition().target.longitude);
        CURRENT_LOCATION = mhere;

        try {
            // targetLocation must be set before the task is queued, because callGoogleAPi reads
            // this field from the background thread when the Geocoder fails.
            targetLocation = new Location("");
            targetLocation.setLatitude(mGoogleMap.getCameraPosition().target.latitude);
            targetLocation.setLongitude(mGoogleMap.getCameraPosition().target.longitude);
            LatLng latLng = new LatLng(mGoogleMap.getCameraPosition().target.latitude, mGoogleMap.getCameraPosition().target.longitude);
            CURRENT_LOCATION = latLng;
            sessionManager.setLocation(String.valueOf(mGoogleMap.getCameraPosition().target.latitude), String.valueOf(mGoogleMap.getCameraPosition().target.longitude));
            try {
                // Each camera idle builds its own runner; all runners share one single-thread
                // executor.
                TaskRunner taskRunner = new TaskRunner();
                LongRunningTask callable = new LongRunningTask(targetLocation);
                TaskRunner.Callback<String> callback = this::forwardPostExecute;
                taskRunner.executeAsync(callable, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "error ");
        }
    }

    /**
     * Static so it can serve as a method reference for the OK button in showAlertDialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Returns at once without permission. Otherwise it enables the location layer, restyles the
     * built-in location button, and animates to the last known fix at zoom 17 when one exists.
     */
    private void onLocationPermissionGranted() {
        if (!checkPermission()) return;
        mGoogleMap.setMyLocationEnabled(true);
        if (locationButtonView != null) {
            // move the map's own location button and give it the app icon
            View locationButton = ((View) locationButtonView.findViewById(Integer.parseInt("1"))
                    .getParent()).findViewById(Integer.parseInt("2"));
            // Repositions the button inside its RelativeLayout: the top-alignment rule is cleared,
            // and the button is centred with right and bottom margins of 30 and 200 pixels.
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

            rlp.setMargins(0, 0, 30, 200);
            ((ImageView) locationButton).setImageResource(R.drawable.mylocation);
        }

        // getLastLocation can deliver null when no fix is cached. In that case the camera stays
        // where it is and userLocation is cleared.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            userLocation = location; // set this userLocation object to the location from getLastLocation()
                            LatLng latLng = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
                            CameraPosition build = new CameraPosition(latLng, 17, 0, 0);
                            LatLng mhere = new LatLng(location.getLatitude(), location.getLongitude());

                            CURRENT_LOCATION = mhere;
                            // Tags the OneSignal user with a latitude,longitude string such as
                            // 12.5,77.1.
                            OneSignal.getUser()
                                    .addTag("user_location", location.getLatitude() + "," + location.getLongitude());
                            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(build));
                        } else {
                            userLocation = null; // set this userLocation object to null
                        }
                    }
                });
    }

    /**
     * Initialises Places on first use, then opens the autocomplete overlay asking for name,
     * coordinates, address and components. The app config decides whether results are limited to
     * the session's country code. The result returns to onActivityResult under request code 200.
     */
    private void openGooglePlaceAPiDialogedest() throws Exception {
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(this));
        }

        List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
        Intent intent;
        java.util.ArrayList<String> availableCountries = new ArrayList<>();
        availableCountries.add(sessionManager.getCountryCode());
        if (sessionManager.getAppConfig().getData().getGeneral_config().isRestrict_country_wise_searching()) {
            intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).setCountries(availableCountries).build(this);
        } else {
            intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(this);// not restrict autocomplete
        }
        startActivityForResult(intent, 200);
    }


    /**
     * Fills the recent-searches list from every SearchData row in Realm, hiding the list and its
     * divider when there are none, then posts the favourites request. Any failure in the Realm
     * part is swallowed, so the favourites request is still sent.
     */
    private void setUpDataBase() {
        try {

            try {
                realm = Realm.getDefaultInstance();
                RealmResults recentSearches = realm.where(SearchData.class).findAll();
                recentSearches.load();
                if (recentSearches.size() > 0) {
                    placeholderRecent.setVisibility(View.VISIBLE);

                    view_oe.setVisibility(View.VISIBLE);
                    for (int i = 0; i < recentSearches.size(); i++) {
                        Log.e("-----------SearchData", "" + ((SearchData) recentSearches.get(i)).getAddress_description());
                        // getTYPE is stored as text and parsed here. A non-numeric value throws,
                        // which ends the loop and keeps the rows added so far.
                        placeholderRecent.addView(new HolderAddressRecent(((SearchData) recentSearches.get(i)).getAddress_name(), "" + ((SearchData) recentSearches.get(i)).getAddress_description(), ((SearchData) recentSearches.get(i)).getLatitude(), ((SearchData) recentSearches.get(i)).getLongitude(), "" + ((SearchData) recentSearches.get(i)).getPlace_id(), Integer.parseInt(((SearchData) recentSearches.get(i)).getTYPE())));

                    }
                } else {
                    placeholderRecent.setVisibility(View.GONE);
                    view_oe.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
            apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "api/user/get-favourite-location", null, sessionManager);
        } catch (Exception e) {

        }
    }


    /**
     * Pending stop, set from request code 112 extras and read again when CHECK_DROP_AREA succeeds.
     */
    String STOP_ADDRESS = "";
    String STOP_DROP_LATITUDE;
    String STOP_DROP_LONGITUDE;

    /**
     * Cancelable message box used for the stop-limit notice.
     */
    private void showAlertDialog(String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(getResources().getString(R.string.ok), AddStopsActivity::dismissDialog);
        builder.create().show();
    }

    /**
     * Adapts doInBackground to Callable so TaskRunner can run it off the main thread.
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
     * Latest camera target, written on each camera-idle event.
     */
    double lat_new, lng_new;

    /**
     * Returns true when either fine or coarse location is granted. Only when both are denied does
     * it request fine location, show a toast and return false.
     */
    private boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
            Toast.makeText(this, "Please give location permission", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Enables location features first when permission is held, then opens autocomplete with FLAG
     * 0. The chosen place is appended to the stop lists without filling either drop field.
     */
    private void startPlacePickerActivity() {
        if (checkPermission()) {
            onLocationPermissionGranted();
        }
        try {
            FLAG = 0;
            openGooglePlaceAPiDialogedest();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only action 1 is handled. For any other value the dialog still shows, but OK does nothing
     * further.
     */
    public void ShowAlertDialog(final int action) {
        new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
                .setMessage(R.string.are_you_sure_you_want_to_make_changes)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (action == 1) {
                            jsArray = null;
                            jsArray = new JSONArray();
                            // Builds one object per stop with a 1-based stop number, coordinates,
                            // address and status 1. A failure on one entry is logged, and that
                            // entry is skipped.
                            for (int i = 0; i < arrayList.size(); i++) {
                                try {
                                    jsonObject = new JSONObject();
                                    // Extracts the two numbers from LatLng.toString, which reads
                                    // like lat/lng: (12.5,77.1). Removing the brackets and the
                                    // prefix and splitting on the comma yields 12.5 and 77.1.
                                    String[] latLng = latLngs.get(i).toString().replace(")", "").replace("(", "").replace("lat/lng:", "").trim().split(",");
                                    jsonObject.put("stop", "" + (i + 1));
                                    jsonObject.put("drop_latitude", latLng[0]);
                                    jsonObject.put("drop_longitude", latLng[1]);
                                    jsonObject.put("drop_location", arrayList.get(i));
                                    jsonObject.put("status", "1");
                                    jsArray.put(jsonObject);
                                } catch (Exception e) {
                                    Log.e("Exception", "" + e);
                                }
                            }

                            Intent intent = new Intent();
                            // The caller receives the whole stop list, including the original drop
                            // as stop 1, as a JSON string under jsonArray.
                            intent.putExtra("jsonArray", jsArray.toString());
                            setResult(RESULT_OK, intent);
                            dialog.dismiss();
                            finish();
                        }
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * Runs on the TaskRunner thread and asks the device Geocoder for one address. An I/O failure
     * or an empty answer falls back to callGoogleAPi and yields an empty string, and bad
     * coordinates yield an error message. A hit yields the formatted address and sets
     * SELECTED_CITY from its locality.
     */
    public String doInBackground(Location... locations) {
        Geocoder geocoder =
                new Geocoder(AddStopsActivity.this, Locale.getDefault());

        String errorMessage = "";
        Location loc = locations[0];

        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(loc.getLatitude(),
                    loc.getLongitude(),
                    // Get just a single address.
                    1);
        } catch (IOException ioException) {
            Log.e("LocationSampleActivity", "IO Exception in getFromLocation()");
            ioException.printStackTrace();

            callGoogleAPi();
            return "";

        } catch (IllegalArgumentException illegalArgumentException) {
            errorMessage = "Illegal arguments " +
                    Double.toString(loc.getLatitude()) +
                    " , " +
                    Double.toString(loc.getLongitude()) +
                    " passed to address service";
            Log.e("LocationSampleActivity", errorMessage);
            illegalArgumentException.printStackTrace();
            return errorMessage;
        }
        // Handle case where no address was found.
        if (addresses == null || addresses.size() <= 0) {
            // errorMessage is still empty on this path, so the fallback always runs when the
            // Geocoder returns no address.
            if (errorMessage.isEmpty()) {

                callGoogleAPi();

            }
        } else {
            Address address = addresses.get(0);
            Log.i("***Address", "" + address);

            String address_new;
            // When the address has more than one line, getAddress builds a short form; otherwise
            // the first line is used as is.
            if (address.getMaxAddressLineIndex() > 0) {
                address_new = "" + getAddress(address);
            } else {
                address_new = "" + address.getAddressLine(0);

            }
            SELECTED_CITY = "";
            SELECTED_CITY = address.getLocality();
            Log.e("SELECTED_CITY", "" + SELECTED_CITY);
            return address_new;
        }

        return "";

    }

    /**
     * Builds a short label in order of preference: feature and country when locality is missing,
     * feature and locality when both exist, then sub-locality alone, else empty. For example,
     * feature 12 with locality Springfield gives 12, Springfield.
     */
    public String getAddress(Address address) {
        try {
            String address_new = "";
            if (address.getLocality() == null && address.getCountryName() != null && address.getFeatureName() != null) {
                address_new = address.getFeatureName() + ", " + address.getCountryName();
            } else if (address.getLocality() != null && address.getFeatureName() != null) {
                address_new = address.getFeatureName() + ", " + address.getLocality();
            } else if (address.getSubLocality() != null) {
                address_new = address.getSubLocality();
            } else {
                address_new = "";
            }
            return address_new;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Handles two request codes: 200 from the Places overlay, and 112 from a screen returning
     * pick_point, lat and lng extras. Both append to arrayList and latLngs and advance the stop
     * counters. Exceptions, including a null data intent, are silently ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:

                try {
                    if (resultCode == RESULT_OK) {

                        Place place = Autocomplete.getPlaceFromIntent(data);
                        Log.d("*#*# getAddress", data.getExtras().toString());
                        Log.d("*#*# getAddress", "" + place.getAddress());
                        Log.d("*#*# getAttributions", "" + place.getAttributions());
                        Log.d("*#*# getname", "" + place.getName());
                        Log.d("*#*# getId", "" + place.getId());
                        Log.d("*#*# geWebsiteURI", "" + place.getWebsiteUri());

                        // Records the chosen place as a recent search before it is added as a
                        // stop.
                        MyApplication.addToDataBase(place.getName(), place.getAddress(), String.valueOf(place.getLatLng().latitude), String.valueOf(place.getLatLng().longitude), String.valueOf(place.getLatLng().latitude), "" + "5");

                        arrayList.add("" + place.getAddress());
                        latLngs.add(new LatLng(place.getLatLng().latitude, place.getLatLng().longitude));
                        // FLAG was set by whichever row launched the overlay; a place picked with
                        // FLAG 0 goes only into the lists.
                        if (FLAG == 1) {
                            tv_drop_one.setText("" + place.getAddress());
                        } else if (FLAG == 2) {
                            tv_drop_two.setText("" + place.getAddress());
                        }
                        totalDestinations++;
                        stops.add(stopsInt++);

                    } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                        Log.i("*****", Autocomplete.getStatusFromIntent(data).getStatusMessage());

                    }
                } catch (Exception e) {

                }
                break;
            case 112:
                try {
                    STOP_ADDRESS = data.getStringExtra("pick_point");
                    STOP_DROP_LATITUDE = data.getExtras().getString("lat");
                    STOP_DROP_LONGITUDE = data.getExtras().getString("lng");
                    arrayList.add("" + STOP_ADDRESS);
                    latLngs.add(new LatLng(Double.parseDouble("" + STOP_DROP_LATITUDE), Double.parseDouble("" + STOP_DROP_LONGITUDE)));
                    totalDestinations++;
                    stops.add(stopsInt++);
                } catch (Exception e) {

                }
                break;
        }

    }


    /**
     * Back never leaves directly; it goes through the same confirmation that returns the stop
     * list.
     */
    @Override
    public void onBackPressed() {
        ShowAlertDialog(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDone:
                ShowAlertDialog(1);
                break;

            case R.id.bck:
                ShowAlertDialog(1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_stops);
        initialization();
    }

    /**
     * Dispatches API responses by the tag given when each request was sent; any parse error is
     * swallowed.
     */
    @Override
    public void onFetchComplete(Object result, String api) {
        try {
            switch (api) {
                case "CHECK_DROP_AREA":

                    ModelResultCheck modelResultCheck = SingletonGson.getInstance().fromJson("" + result, ModelResultCheck.class);
                    // A result of 1 accepts the stop held in STOP_ADDRESS, STOP_DROP_LATITUDE and
                    // STOP_DROP_LONGITUDE and appends it like the other paths do.
                    if (modelResultCheck.result.equals("1")) {
                        arrayList.add("" + STOP_ADDRESS);
                        latLngs.add(new LatLng(Double.parseDouble("" + STOP_DROP_LATITUDE), Double.parseDouble("" + STOP_DROP_LONGITUDE)));
                        totalDestinations++;
                        stops.add(stopsInt++);
                    }
                    break;

                case "DELETE_FAVORITE_LOCATION":
                    // After a deletion the rows are cleared and the list is fetched again, instead
                    // of removing one row locally.
                    placeholder.removeAllViews();
                    callApiForViewFavoriteAddress();
                    break;

                case "VIEW_FAVOURITE_LOCATION":
                    modelFavourite = SingletonGson.getInstance().fromJson("" + result, ModelFavourite.class);
                    // An empty list leaves the existing rows in place; only a non-empty reply
                    // replaces them.
                    if (modelFavourite.getData().size() > 0) {
                        placeholder.removeAllViews();
                        placeholder.getViewAdapter().notifyDataSetChanged();
                        addfavouriteBlock(modelFavourite);
                    }
                    break;
            }

        } catch (Exception e) {

        }

    }

    @Override
    public void onFetchResultZero(String message, String api) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAPIRunningState(int isRunning, String api) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    Location targetLocation;

    /**
     * Sets the zoom controls and maximum zoom, enables location when permitted, and registers the
     * camera-idle listener that drives updateCurrentLocation. mGoogleMap is set only here, and
     * both of those methods use it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setZoomControlsEnabled(true);
        mGoogleMap.clear();
        mGoogleMap.setMaxZoomPreference(20);
        if (checkPermission()) onLocationPermissionGranted();
        mGoogleMap.setOnCameraIdleListener(this::updateCurrentLocation);
    }

    /**
     * Receives the geocoded text on the main thread through TaskRunner's handler and passes it to
     * setAddressTet, swallowing any exception.
     */
    public void onPostExecute(String result) {
        try {
            setAddressTet("" + result);
        } catch (Exception e) {

        }
    }

    private void onCheckDropLocation() {
    }

    private void setAddressTet(String result) {
    }

    @Override
    public void setPostion(int position) {
        this.poistion = position;
    }

    /**
     * Index 0 of arrayList and latLngs is the intent's drop location, so holder position p maps to
     * list index p+1. Cancelling position 0 removes entry 1 from both lists, then the holder at
     * position 0.
     */
    @Override
    public void setPostionCancel(int position) {
        totalDestinations--;
        arrayList.remove(position + 1);
        latLngs.remove(position + 1);
        placeHolderView.removeView(position);
        placeHolderView.getAdapter().notifyDataSetChanged();
    }


    /**
     * Favourite-address row. setdata chooses the title and icon by category; a category outside
     * the four constants keeps the layout's default title and image.
     */
    @Layout(R.layout.holder_save_address)
    public class HolderAddress {

        @com.sam.placer.annotations.View(R.id.main_address)
        TextView mainAddress;

        @com.sam.placer.annotations.View(R.id.address_description)
        TextView addressDescription;

        @com.sam.placer.annotations.View(R.id.address_image)
        ImageView addressImage;

        @com.sam.placer.annotations.View(R.id.delete_favorite_location)
        ImageView delete_favorite_location;

        private String addressName;
        private String addressdescription;
        int mType;


        private String mLatitude;
        private String mLongitude;
        private String place_id;

        public HolderAddress(String addressName, String addressdescription, String mLatitude, String mLongitude, String mPlace_id, int mType) {
            this.addressName = addressName;
            this.addressdescription = addressdescription;
            this.mType = mType;
            this.mLatitude = mLatitude;
            this.mLongitude = mLongitude;
            this.place_id = mPlace_id;
        }

        /**
         * Fills the first drop field still showing Enter Destination, or else the second. The
         * address is appended to both lists even when both fields are already filled. Coordinates
         * are parsed from the stored strings, so a non-numeric value throws.
         */
        @Click(R.id.lyt_main)
        private void setOnClick() {
            if (TextSetter.isTextEqual(tv_drop_one, "Enter Destination")) {
                tv_drop_one.setText("" + addressDescription.getText().toString());
            } else {
                if (TextSetter.isTextEqual(tv_drop_two, "Enter Destination")) {
                    tv_drop_two.setText("" + addressDescription.getText().toString());
                }
            }
            arrayList.add("" + addressDescription.getText().toString());
            latLngs.add(new LatLng(Double.parseDouble(mLatitude), Double.parseDouble(mLongitude)));
        }


        @Resolve
        private void setdata() {
            TextSetter.setText(new StringBuilder(""), addressdescription, addressDescription);
            if (mType == CATEGORY_SEARCHED) {
                delete_favorite_location.setVisibility(View.GONE);
                TextSetter.setText(new StringBuilder(""), addressName, mainAddress);
                addressImage.setImageResource(R.drawable.ic_location);
            }

            if (mType == CATEGORY_OTHER) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                TextSetter.setText(new StringBuilder(""), addressName, mainAddress);
                addressImage.setImageResource(R.drawable.ic_favorite_black_24dp);
            }

            if (mType == CATEGORY_HOME) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.home));
                addressImage.setImageResource(R.drawable.ic_home_black_24dp);
            }

            if (mType == CATEGORY_WORK) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.work));
                addressImage.setImageResource(R.drawable.ic_work_black_24dp);
            }


        }

        /**
         * Deletes this favourite by its id; the response in onFetchComplete reloads the whole
         * list.
         */
        @Click(R.id.delete_favorite_location)
        public void deleteclick() {
            HashMap<String, String> params1 = new HashMap<>();
            params1.put("id", place_id);

            try {
                apiManagerNew._post("DELETE_FAVORITE_LOCATION", "api/user/delete-favourite-location", params1, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Recent-search row built from Realm data. Unlike HolderAddress, its setdata treats any
     * unknown category like a searched address, with no delete button and the history icon.
     */
    @Layout(R.layout.holder_address)
    public class HolderAddressRecent {

        @com.sam.placer.annotations.View(R.id.main_address)
        TextView mainAddress;

        @com.sam.placer.annotations.View(R.id.address_description)
        TextView addressDescription;

        @com.sam.placer.annotations.View(R.id.address_image)
        ImageView addressImage;

        @com.sam.placer.annotations.View(R.id.delete_favorite_location)
        ImageView delete_favorite_location;
        private String addressName;
        private String addressdescription;
        private String mLatitude;
        private String mLongitude;
        private String place_id;
        int mType;


        public HolderAddressRecent(String addressName, String addressdescription, String mLatitude, String mLongitude, String mPlace_id, int mType) {
            this.addressName = addressName;
            this.addressdescription = addressdescription;
            this.mType = mType;
            this.mLatitude = mLatitude;
            this.mLongitude = mLongitude;
            this.place_id = mPlace_id;
        }


        /**
         * Uses the same selection rule as HolderAddress: the first empty drop field gets the text,
         * and the stop is always appended to both lists.
         */
        @Click(R.id.lyt_main)
        private void setOnClick() {
            if (TextSetter.isTextEqual(tv_drop_one, "Enter Destination")) {
                tv_drop_one.setText("" + addressDescription.getText().toString());
            } else {
                if (TextSetter.isTextEqual(tv_drop_two, "Enter Destination")) {
                    tv_drop_two.setText("" + addressDescription.getText().toString());
                }
            }
            arrayList.add("" + addressDescription.getText().toString());
            latLngs.add(new LatLng(Double.parseDouble(mLatitude), Double.parseDouble(mLongitude)));
        }

        @Resolve
        private void setdata() {
            TextSetter.setText(new StringBuilder(""), addressdescription, addressDescription);

            if (mType == CATEGORY_SEARCHED) {
                delete_favorite_location.setVisibility(View.GONE);
                TextSetter.setText(new StringBuilder(""), addressName, mainAddress);
                addressImage.setImageResource(R.drawable.ic_new_time);
            } else if (mType == CATEGORY_OTHER) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                TextSetter.setText(new StringBuilder(""), addressName, mainAddress);
                addressImage.setImageResource(R.drawable.ic_favorite_black_24dp);
            } else if (mType == CATEGORY_HOME) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.home));
                addressImage.setImageResource(R.drawable.ic_home_black_24dp);
            } else if (mType == CATEGORY_WORK) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.work));
                addressImage.setImageResource(R.drawable.ic_work_black_24dp);
            } else {
                delete_favorite_location.setVisibility(View.GONE);
                TextSetter.setText(new StringBuilder(""), addressName, mainAddress);
                addressImage.setImageResource(R.drawable.ic_new_time);
            }


        }

        /**
         * Sends the same delete request as a favourite row, keyed by this row's place id.
         */
        @Click(R.id.delete_favorite_location)
        public void deleteclick() {
            HashMap<String, String> params1 = new HashMap<>();
            params1.put("id", place_id);
            try {
                apiManagerNew._post("DELETE_FAVORITE_LOCATION", "api/user/delete-favourite-location", params1, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs a Callable off the main thread and delivers its result on the main thread.
     */
    public static class TaskRunner {
        /**
         * Static, so every TaskRunner shares one worker thread and tasks run one at a time in
         * submission order. A slow geocode delays the ones queued after it.
         */
        private static final Executor executor = Executors.newSingleThreadExecutor();
        /**
         * Bound to the main looper so callbacks can touch views.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        /**
         * If the callable throws, the exception is printed and the callback is never invoked.
         */
        private void runAndPost(final Callable callable, final Callback callback) {
            try {
                final Object result = callable.call();
                handler.post(() -> callback.onComplete(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
            executor.execute(() -> runAndPost(callable, callback));
        }

        public interface Callback<R> {
            void onComplete(R result);
        }
    }
}
