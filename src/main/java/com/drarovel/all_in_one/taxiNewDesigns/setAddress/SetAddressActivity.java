/*
 * Lets a rider pick pickup and drop-off points for a taxi booking and returns them to the calling
 * screen as extras, with the drops packed into a JSON array string under jsonArray. A place can
 * come from a search dialog backed by PlacesAutoCompleteAdapter, from the saved and recent address
 * lists, from a saved-address screen, or from panning the map. The map's idle camera target is
 * reverse-geocoded on a shared single-thread executor and shown in destinationTextView. Each pick
 * writes into shared fields: the parallel lists arrayList, latLngs and stops for a multi-drop
 * result, or selected_lat, selected_lng and address_description_selected for a single drop, and
 * FLAG tells handleDoneClick which set to pack. Server calls go through ApiManagerNew and come
 * back by tag to onFetchComplete or onFetchResultZero.
 */
package com.drarovel.all_in_one.taxiNewDesigns.setAddress;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.SearchData;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelFavourite;
import com.drarovel.all_in_one.multiService.model.ModelGoogleApiStatus;
import com.drarovel.all_in_one.multiService.model.ModelGooglePlacePicker;
import com.drarovel.all_in_one.multiService.model.ModelPlaceIdResponse;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.addStops.AddStopsActivity;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.drarovel.all_in_one.taxiNewDesigns.viewListSavedAddresses.ViewListSavedAddress;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sam.placer.PlaceHolderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import com.onesignal.OneSignal;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.google.android.gms.maps.CameraUpdateFactory;
import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.androidnetworking.interfaces.StringRequestListener;
import unnamed.TextSetter;
import com.sam.placer.annotations.Layout;
import androidx.core.content.ContextCompat;
import io.realm.Realm;
import io.realm.RealmResults;
import androidx.core.app.ActivityCompat;

/**
 * Implements ApiManagerNew.APIFETCHER for tagged server replies and OnMapReadyCallback for the
 * map. It implements View.OnTouchListener for slideDown and
 * PlacesAutoCompleteAdapter.ClickListener, so picks from the search dialog arrive in ItemClick.
 */
@SuppressWarnings({"FieldCanBeLocal", "MismatchedReadAndWriteOfArray"})
public class SetAddressActivity extends BaseActivity implements ApiManagerNew.APIFETCHER, View.OnTouchListener, OnMapReadyCallback, PlacesAutoCompleteAdapter.ClickListener {

    // checkPermission passes this to requestPermissions when neither fine nor coarse location is
    // granted.
    final public static int LOCATION_PERMISSION_REQUEST_CODE = 858;
    // onActivityResult matches these request codes, and each branch reads an Autocomplete Place
    // from the returned intent. ADD appends an extra stop, FOR_PICKUP replaces the pickup and
    // FOR_DROP appends a drop.
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE_ADD = 333;
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE_FOR_PICKUP = 335;
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE_FOR_DROP = 332;
    // Stops JSON sent to AddStopsActivity. The plus handler creates it empty when it is null, so
    // it goes out as [].
    public JSONArray array1;
    // Drop names, kept index-aligned with latLngs and stops because handleDoneClick and
    // confirmAlertDialog read entry i from all three. Every append site adds to all three lists
    // one after another.
    ArrayList<String> arrayList;
    @BindView(R.id.layout_destination)
    CardView layout_destination;
    ArrayList<LatLng> latLngs;
    @BindView(R.id.top_layout)
    LinearLayout top_layout;
    // Coordinates of a single chosen drop. handleDoneClick reads them when FLAG is 2, and the
    // saved-address result and the address rows' pick dialogs write them.
    double selected_lat;
    double selected_lng;
    @BindView(R.id.Viewone)
    View Viewone;
    double lng;
    // Latest drop point. The plus handler needs it to be non-null before it opens
    // AddStopsActivity. updateMapLocation overwrites it on each camera idle, so while the user is
    // map-picking it follows the map.
    LatLng DROP_LOCATION;
    @BindView(R.id.lldrop_point_one)
    LinearLayout lldrop_point_one;
    double lat;
    @BindView(R.id.edit_text_view_one)
    View edit_text_view_one;
    Dialog dialog;
    JSONObject jsonObject;
    JSONArray jsArray;
    @BindView(R.id.tv_pick_up)
    TextView tv_pick_up;
    // Pickup as strings. They start from the PICKUP, LAT and LNG intent extras, any pickup pick
    // replaces them, and they go back unchanged in every result intent.
    String PICK_LAT, PICK_LNG, PICK_UP_ADDRESS;
    private ApiManagerNew apiManagerNew;
    private String TAG = "SetAddressActivity";
    int totalDestinations = 0;
    // Next stop number for the add-stop paths, which store stopsInt and then increment it. Drop
    // paths store stopsInt - 1 and leave it unchanged. From the start value 1, a drop gets 0, two
    // added stops then get 1 and 2, and a later drop gets 2.
    int stopsInt = 1;
    int poistion = 0;
    int lastAction;
    // Camera target of the last idle map position. callGoogleAPi reads it on the geocoding worker
    // thread to build its request path.
    Location targetLocation;
    String addressStr = "";
    String addressStrPickup = "";
    ArrayList<String> address = new ArrayList<>();
    ArrayList<Integer> stops = new ArrayList<>();
    String address_description_selected = "";
    private String SELECTED_CITY_DROP = "", SELECTED_CITY = "";
    LatLng PICKUP_LOCATION;
    // The point that confirm_destination commits as a drop. The last known location, each camera
    // idle and search case 3 set it.
    private LatLng CURRENT_LOCATION;
    // Chooses what handleDoneClick builds: 1 packs the arrayList/latLngs/stops lists, 2 packs the
    // single selected drop, and 0 leaves Done doing nothing.
    int FLAG = 0;
    // Read by the bottom-sheet callback. Any value other than 1 makes a collapse switch the screen
    // into the map-pick layout. Pick paths set 1, so their own collapse only reveals the stop list
    // and the Done button.
    int STATE_COLLAPSE = 0;
    String DROP_LOCATION_ADD = "";
    String PICKUP_LOCATION_ADD = "";
    private SessionManager sessionManager;
    LoadingDialog progressDialog;
    @BindView(R.id.llSetAddressnew)
    LinearLayout llSetAddressnew;
    SupportMapFragment mapFragment;
    Location userLocation;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.inbetween_layout)
    LinearLayout inbetween_layout;
    @BindView(R.id.confirm_destination)
    Button confirm_destination;
    @BindView(R.id.back_arrow)
    ImageView back_arrow;
    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;
    @BindView(R.id.placeholdernew)
    PlaceHolderView placeholdernew;
    @BindView(R.id.placeholderRecent)
    PlaceHolderView placeholderRecent;
    @BindView(R.id.placeHolderView)
    PlaceHolderView placeHolderView;
    @BindView(R.id.setlocationmap)
    RelativeLayout setlocationmap;
    @BindView(R.id.plus)
    ImageView plus;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.placeholderRecentnew)
    PlaceHolderView placeholderRecentnew;
    @BindView(R.id.circle_one)
    LinearLayout circle_one;
    @BindView(R.id.view_add)
    View view_add;
    @BindView(R.id.tvDestination)
    TextView tvDestination;
    @BindView(R.id.llSavedAddressnew)
    RelativeLayout llSavedAddressnew;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottom_sheet;
    @BindView(R.id.tv_drop_one)
    TextView tv_drop_one;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.setlocationmapnew)
    RelativeLayout setlocationmapnew;
    @BindView(R.id.destinationTextView)
    TextView destinationTextView;
    BottomSheetBehavior behavior;
    // Debounce handler for filterTextWatcher, created on the first text change.
    private Handler handler;
    private RecyclerView recyclerView;
    private GoogleMap mGoogleMap;
    double dX, dY;
    // Root view of the map fragment. onLocationPermissionGranted searches under it to restyle the
    // my-location button.
    View locationButtonView;
    private FusedLocationProviderClient mFusedLocationClient;
    // The first showCustomDialog call creates it. Later dialogs reuse it and only change its
    // option, click listener and host RecyclerView.
    private PlacesAutoCompleteAdapter mAutoCompleteAdapter;
    private ModelFavourite modelFavourite;
    private Realm realm;
    // The leading zero makes these octal literals. Single digits below 8 mean the same in octal,
    // so the values are 1, 2, 3 and 4. HolderAddress.setdata and setOnClick compare mType against
    // them.
    int CATEGORY_HOME = 01;
    int CATEGORY_WORK = 02;
    int CATEGORY_OTHER = 03;
    int CATEGORY_SEARCHED = 04;

    @Override
    @SuppressWarnings("CatchMayIgnoreException")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_address);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binds the @BindView fields. Every listener below uses them, so this must run before any
        // of them is touched.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        // getMapAsync delivers onMapReady later. Until then mGoogleMap is null, and
        // updateMapLocation only runs from the idle listener registered there.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().
                findFragmentById(R.id.map_frag_main);
        locationButtonView = mapFragment.getView();
        mapFragment.getMapAsync(this);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Shared loading dialog. onAPIRunningState shows and hides it, and onActivityResult
        // dismisses it on every result.
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        arrayList = new ArrayList<>();
        latLngs = new ArrayList<>();
        // Missing extras leave these null. The saved-address intents then send the text null,
        // because they append an empty string to the value.
        PICK_UP_ADDRESS = getIntent().getStringExtra("PICKUP");
        PICK_LAT = getIntent().getStringExtra("LAT");
        PICK_LNG = getIntent().getStringExtra("LNG");
        // Both setup calls post the same favourites request, so two VIEW_FAVOURITE_LOCATION
        // replies arrive. onFetchComplete clears both lists before refilling them, so the second
        // reply replaces the first instead of doubling it.
        setUpDataBase();
        setUpDataBaseNew();
        // The sheet starts expanded to show the search and saved lists. Collapsing it reveals the
        // map.
        behavior = BottomSheetBehavior.from(bottom_sheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        tv_pick_up.setText(PICK_UP_ADDRESS);
        // Leaving through the arrow sets no result, so the caller receives RESULT_CANCELED.
        back_arrow.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });
        // Enters map-pick mode. STATE_COLLAPSE 2 lets the sheet callback repeat the same layout
        // switch once the sheet settles collapsed.
        setlocationmap.setOnClickListener(view -> {
            btnDone.setVisibility(View.GONE);
            top_layout.setVisibility(View.GONE);
            layout_destination.setVisibility(View.VISIBLE);
            back.setVisibility(View.VISIBLE);
            STATE_COLLAPSE = 2;
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });

        // Same map-pick entry as setlocationmap, but with STATE_COLLAPSE 1 so the callback leaves
        // the layout alone, and it also hides the stop list.
        setlocationmapnew.setOnClickListener(view -> {
            btnDone.setVisibility(View.GONE);
            top_layout.setVisibility(View.GONE);
            layout_destination.setVisibility(View.VISIBLE);
            back.setVisibility(View.VISIBLE);
            STATE_COLLAPSE = 1;
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            inbetween_layout.setVisibility(View.GONE);
        });
        // Sends the same request as openSavedAddresses. A reply under 1033 sets a single drop and
        // FLAG 2.
        llSavedAddressnew.setOnClickListener(view -> {
            Intent intent1 = new Intent(this, ViewListSavedAddress.class)
                    .putExtra("BOOKING_TYPE", "1");
            intent1.putExtra("PICK_LAT", PICK_LAT + "");
            intent1.putExtra("PICK_LNG", PICK_LNG + "");
            intent1.putExtra("PICK_LOC", PICK_UP_ADDRESS + "");

            startActivityForResult(intent1, 1033);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        });
        // Only a settled COLLAPSED state acts. Dragging, settling and expanding are ignored, and
        // so is any collapse while STATE_COLLAPSE is 1. Because STATE_COLLAPSE starts at 0,
        // dragging the sheet down by hand before any pick also enters map-pick mode.
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.e("££", "hello");

                if (newState != BottomSheetBehavior.STATE_EXPANDED) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        if (STATE_COLLAPSE != 1) {
                            top_layout.setVisibility(View.GONE);
                            layout_destination.setVisibility(View.VISIBLE);
                            back.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.e("££", "hello");
            }
        });

        // Opens the search dialog with option 3. If Places setup throws, the exception is printed
        // and no dialog is shown.
        search.setOnClickListener(v -> {
            try {
                openGooglePlaceAPiDialogedest();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Opens AddStopsActivity to add more stops, but only once a destination exists. If the
        // TextSetter check finds the Enter Destination wording, a toast is shown; a null
        // DROP_LOCATION returns silently.
        plus.setOnClickListener(v -> {
            if (TextSetter.isTextEqual(tvDestination, "Enter Destination")) {

                Toast.makeText(SetAddressActivity.this, "" +
                        getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
                return;

            }
            // Created before the DROP_LOCATION check, so array1 stays non-null even after the
            // early return.
            if (array1 == null) {
                array1 = new JSONArray();
            }
            if (DROP_LOCATION == null) {
                return;
            }
            // Request 199. A RESULT_OK reply is forwarded straight to this screen's caller, with
            // the returned jsonArray in place of any list built here. The maximum destination
            // count comes from the session's app config.
            startActivityForResult(new Intent(SetAddressActivity.this, AddStopsActivity.class)
                    .putExtra("MAIN", "TAXI")
                    .putExtra("PICK_LATITUDE", String.valueOf(PICK_LAT))
                    .putExtra("PICK_LONGITUDE", String.valueOf(PICK_LNG))
                    .putExtra("PICK_LOCATION", PICK_UP_ADDRESS)
                    .putExtra("SELECTED_SERVICE_ID", "")
                    .putExtra("SELECTED_AREA_ID", "")
                    .putExtra("DROP_LATITUDE", String.valueOf(DROP_LOCATION.latitude))
                    .putExtra("DROP_LONGITUDE", String.valueOf(DROP_LOCATION.longitude))
                    .putExtra("jsonArray", array1.toString())
                    .putExtra("DROP_LOCATION", DROP_LOCATION_ADD)
                    .putExtra("total_destionation",
                            "" + sessionManager
                                    .getAppConfig().getData().getRide_config().getTotal_distination()), 199);

        });

        // Commits the map-picked point as a drop. It copies destinationTextView's text, turns
        // CURRENT_LOCATION into DROP_LOCATION, sets FLAG 1 and appends to the three parallel lists
        // with stop stopsInt - 1.
        confirm_destination.setOnClickListener(v -> {
            try {
                top_layout.setVisibility(View.VISIBLE);
                layout_destination.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                tvDestination.setText("" + destinationTextView.getText().toString());
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottom_sheet.getLayoutParams();
                // Pushes the sheet below the now visible top bar. A top_layout height of 300 px
                // gives a top margin of 377 px.
                params.setMargins(0, top_layout.getHeight() + 77, 0, 0);
                bottom_sheet.setLayoutParams(params);
                // Throws while CURRENT_LOCATION is still null, and the catch swallows it. The
                // visibility, text and margin changes above then stay, while FLAG and the lists
                // below keep their old values.
                DROP_LOCATION = new LatLng(CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude);
                addressStr = "" + destinationTextView.getText().toString();
                DROP_LOCATION_ADD = destinationTextView.getText().toString();
                FLAG = 1;
                inbetween_layout.setVisibility(View.VISIBLE);
                btnDone.setVisibility(View.VISIBLE);
                STATE_COLLAPSE = 1;
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                LatLng destinationLoc = new LatLng(DROP_LOCATION.latitude, DROP_LOCATION.longitude);
                arrayList.add("" + destinationTextView.getText().toString());
                latLngs.add(destinationLoc);
                stops.add(stopsInt - 1);
                tvDestination.setText("" + destinationTextView.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Leaves map-pick mode without committing anything, re-expands the sheet and applies the
        // same margin rule as confirm_destination.
        back.setOnClickListener(view -> {
            top_layout.setVisibility(View.VISIBLE);
            layout_destination.setVisibility(View.GONE);
            back.setVisibility(View.GONE);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottom_sheet.getLayoutParams();
            params.setMargins(0, top_layout.getHeight() + 77, 0, 0);
            bottom_sheet.setLayoutParams(params);
        });
        findViewById(R.id.tvDestination).setOnClickListener(view -> openDropDialog(view));
        findViewById(R.id.tv_pick_up).setOnClickListener(view -> openPickUpDialog(view));
        findViewById(R.id.llSavedAddress).setOnClickListener(view -> openSavedAddresses(view));
        btnDone.setOnClickListener(view -> handleDoneClick(view));
        // System back behaves like back_arrow: it finishes with no result and plays the slide-out
        // animation.
        getOnBackPressedDispatcher().
                addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                });
    }

    // Builds the result according to FLAG. With 1, each list entry becomes a drop object; with 2,
    // finalizeActivity packs the single selected drop; any other value leaves the screen open. For
    // example, FLAG 1 with one entry (stop 0, point 12.5,77.3, name A) yields one object with stop
    // 0, drop_latitude 12.5, drop_longitude 77.3, drop_location A and status 1.
    private void handleDoneClick(View view) {
        if (FLAG == 1) {
            jsArray = null;
            jsArray = new JSONArray();
            for (int i = 0; i < arrayList.size(); i++) {
                try {
                    jsonObject = new JSONObject();
                    // LatLng.toString() gives "lat/lng: (lat,lng)"
                    String cordinateString = latLngs.get(i).toString();
                    // Worked trace: lat/lng: (12.5,77.3) loses both parentheses and then the
                    // lat/lng: prefix, and trim leaves 12.5,77.3, which splits into 12.5 and 77.3.
                    // The coordinates go out as strings, in the same form LatLng printed them.
                    cordinateString = cordinateString.replace(")", "").replace("(", "").replace("lat/lng:", "").trim();
                    String cordinatearray[] = cordinateString.split(",");
                    // Here stop is stored as an int, while finalizeActivity stores the string 0.
                    jsonObject.put("stop", stops.get(i));
                    jsonObject.put("drop_latitude", cordinatearray[0]);
                    jsonObject.put("drop_longitude", cordinatearray[1]);
                    jsonObject.put("drop_location", arrayList.get(i));
                    jsonObject.put("status", "1");
                    jsArray.put(jsonObject);
                    // After the loop these hold the last entry's name and point.
                    DROP_LOCATION_ADD = arrayList.get(i);
                    DROP_LOCATION = new LatLng(Double.parseDouble(cordinatearray[0]), Double.parseDouble(cordinatearray[1]));
                } catch (Exception exp) {
                    Log.e("Exception", "" + exp);
                }
            }
            Intent returnIntent = new Intent();
            returnIntent.putExtra("PICK_LAT", PICK_LAT);
            returnIntent.putExtra("PICK_LNG", PICK_LNG);
            returnIntent.putExtra("PICK_UP_ADDRESS", PICK_UP_ADDRESS);
            // When a pickup pick set FLAG 1 but no drops were listed, this is the empty array [].
            returnIntent.putExtra("jsonArray", jsArray.toString());
            setResult(RESULT_OK, returnIntent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            finish();
        } else if (FLAG == 2) {
            DROP_LOCATION_ADD = address_description_selected;
            DROP_LOCATION = new LatLng(selected_lat, selected_lng);
            // finalizeActivity adds no drop when the description is empty. A null description is
            // concatenated into the text null, which is not empty, so it still produces an entry.
            finalizeActivity(address_description_selected + "", selected_lat + "", selected_lng + "");
        }
    }

    // Main-thread callback from the geocoding TaskRunner. It hands the text to onPostExecute.
    private void postMapAddress(String address) {
        onPostExecute(address);
    }

    // Runs on each camera idle. It records the target in DROP_LOCATION, lat/lng, CURRENT_LOCATION
    // and the session, then reverse-geocodes it in the background so destinationTextView follows
    // the map.
    private void updateMapLocation() {
        DROP_LOCATION = new LatLng(mGoogleMap.getCameraPosition().target.latitude, mGoogleMap.getCameraPosition().target.longitude);
        lat = mGoogleMap.getCameraPosition().target.latitude;
        lng = mGoogleMap.getCameraPosition().target.longitude;
        try {
            targetLocation = new Location("");
            targetLocation.setLatitude(mGoogleMap.getCameraPosition().target.latitude);
            targetLocation.setLongitude(mGoogleMap.getCameraPosition().target.longitude);
            LatLng latLng = new LatLng(mGoogleMap.getCameraPosition().target.latitude, mGoogleMap.getCameraPosition().target.longitude);
            CURRENT_LOCATION = latLng;
            sessionManager.setLocation(String.valueOf(mGoogleMap.getCameraPosition().target.latitude), String.valueOf(mGoogleMap.getCameraPosition().target.longitude));
            try {
                // A target whose latitude or longitude is exactly 0 is not geocoded, so
                // destinationTextView keeps its previous text.
                if (targetLocation.getLatitude() != 0 && targetLocation.getLongitude() != 0) {
                    // Each call makes its own TaskRunner, but all share one single-thread
                    // executor, so quick successive camera moves geocode in order and the last
                    // move's reply wins.
                    TaskRunner taskRunner = new TaskRunner();
                    taskRunner.executeAsync(new LongRunningTask(targetLocation), result -> postMapAddress(result));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception exp) {
            ErrorLogger2.logException(exp, new StringBuilder("Exception caught while calling API "), "error ");
        }

    }

    // Close icon of the search dialog. It dismisses the dialog that showCustomDialog showed last.
    private void dismissDialog(View view) {
        dialog.dismiss();
    }

    // Rebuilds one recents list from every SearchData row in the default Realm. Each pick path
    // calls it again after addToDataBase so that new rows appear. Each row's TYPE string is parsed
    // as the holder's category, and an empty table hides the list.
    private void loadLocalLocationsNew(PlaceHolderView placeHolderView) {
        try {
            // Cleared first so that repeated calls replace the rows instead of appending to them.
            placeHolderView.removeAllViews();
            placeHolderView.getViewAdapter().notifyDataSetChanged();
            realm = Realm.getDefaultInstance();
            RealmResults<SearchData> searchData = realm.where(SearchData.class).findAll();
            searchData.load();
            if (!searchData.isEmpty()) {
                placeHolderView.setVisibility(View.VISIBLE);
                for (int i = 0; i < searchData.size(); i++) {
                    Log.e("-----------SearchData", "" + searchData.get(i).getAddress_description());
                    // A TYPE that is not a number throws here. The empty catch below then ends the
                    // loop, keeping only the rows already added.
                    placeHolderView.addView(new HolderAddress(searchData.get(i).getAddress_name(),
                            "" + searchData.get(i).getAddress_description(),
                            searchData.get(i).getLatitude(),
                            searchData.get(i).getLongitude(),
                            "" + searchData.get(i).getPlace_id(),
                            Integer.parseInt(searchData.get(i).getTYPE())));
                }

            } else {
                placeHolderView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }

    }

    // Opens the saved-address list with request 1033 and sends the current pickup.
    // onActivityResult reads ADDRESS_NAME, LATITUDE and LONGITUDE back from the reply.
    private void openSavedAddresses(View view) {
        Intent intent1 = new Intent(this, ViewListSavedAddress.class)
                .putExtra("BOOKING_TYPE", "1");
        intent1.putExtra("PICK_LAT", PICK_LAT + "");
        intent1.putExtra("PICK_LNG", PICK_LNG + "");
        intent1.putExtra("PICK_LOC", PICK_UP_ADDRESS + "");
        startActivityForResult(intent1, 1033);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    // Opens the search dialog with option 0. Any exception from Places setup is printed and no
    // dialog is shown.
    private void openPickUpDialog(View view) {
        try {
            openGooglePlaceAPiDialogeForPickUp();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Opens the search dialog with option 1. Any exception from Places setup is printed and no
    // dialog is shown.
    private void openDropDialog(View view) {
        try {
            openGooglePlaceAPiDialogeDrop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Positive-button handler of ShowAlertDialog. With alertValue 1 it packs the parallel lists
    // like the FLAG 1 branch of handleDoneClick, but leaves DROP_LOCATION untouched, plays no
    // transition and dismisses the alert before finishing. Any other value does nothing here, and
    // the alert closes as alert buttons do.
    private void confirmAlertDialog(int alertValue, DialogInterface dialog, int which) {
        if (alertValue == 1) {
            jsArray = null;
            jsArray = new JSONArray();
            for (int i = 0; i < arrayList.size(); i++) {
                try {
                    jsonObject = new JSONObject();
                    String cordinateString = latLngs.get(i).toString();
                    cordinateString = cordinateString.replace(")", "").replace("(", "").replace("lat/lng:", "").trim();
                    String cordinatearray[] = cordinateString.split(",");
                    jsonObject.put("stop", stops.get(i));
                    jsonObject.put("drop_latitude", cordinatearray[0]);
                    jsonObject.put("drop_longitude", cordinatearray[1]);
                    jsonObject.put("drop_location", arrayList.get(i));
                    jsonObject.put("status", "1");
                    jsArray.put(jsonObject);
                } catch (Exception exp) {
                    Log.e("Exception", "" + exp);
                }
            }
            Intent returnIntent = new Intent();
            returnIntent.putExtra("PICK_LAT", PICK_LAT);
            returnIntent.putExtra("PICK_LNG", PICK_LNG);
            returnIntent.putExtra("PICK_UP_ADDRESS", PICK_UP_ADDRESS);
            returnIntent.putExtra("jsonArray", jsArray.toString());
            setResult(RESULT_OK, returnIntent);
            dialog.dismiss();
            finish();
        }
    }

    // Runs a Callable off the main thread and posts its result back to the main looper.
    public static class TaskRunner {
        /**
         * Static, so every instance of this activity shares the same worker thread as well.
         */
        private static final Executor executor = Executors.newSingleThreadExecutor();
        /**
         * Each runner builds its own handler, but it is bound to the main looper, so onComplete
         * runs on the main thread whichever thread created the runner.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        // Callback to notify UI
        public interface Callback<R> {
            void onComplete(R result);
        }

        /**
         * Tasks given to any TaskRunner run one at a time, in the order submitted.
         */
        public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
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

    // Inner, not static, so call() can reach this activity's doInBackground. As an inner instance
    // it keeps a reference to the activity while it waits in the queue.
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

    // Runs on the TaskRunner worker thread. It reverse-geocodes the first location to at most one
    // Address in the device locale and returns the text to show. An I/O failure or no match falls
    // back to the server lookup through callGoogleAPi and returns an empty string. Bad coordinates
    // return a message, which the callback then puts into destinationTextView.
    public String doInBackground(Location... locations) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        String result = "";
        List<Address> addresses = null;
        Location loc = locations[0];
        try {
            addresses = geocoder.getFromLocation(
                    loc.getLatitude(),
                    loc.getLongitude(),
                    1);
        } catch (IOException ioException) {
            // Catch network or other I/O problems.
            Log.e("LocationSampleActivity", "IO Exception in getFromLocation()");
            ioException.printStackTrace();
            // Try Google API
            callGoogleAPi();
            return result;
        } catch (IllegalArgumentException illegalArgumentException) {
            String errorString = "Illegal arguments " +
                    Double.toString(loc.getLatitude()) +
                    " , " +
                    Double.toString(loc.getLongitude()) +
                    " passed to address service";
            Log.e("LocationSampleActivity", errorString);
            illegalArgumentException.printStackTrace();
            return errorString;
        }
        if (addresses != null && !addresses.isEmpty()) {
            Address address = addresses.get(0);
            Log.i("***Address", "" + address);
            result += address.getMaxAddressLineIndex() > 0 ? getAddress(address) : address.getAddressLine(0);
            // Written from the worker thread.
            SELECTED_CITY = address.getLocality();
            Log.e("SELECTED_CITY", "" + SELECTED_CITY);
        } else {
            callGoogleAPi();
        }
        return result;
    }

    // Requests the address for targetLocation under tag GOOGLE_PLACE_PICKER, for example with the
    // path user/getGoogleAddress/12.5,77.3. onFetchComplete handles the reply. doInBackground
    // calls this from the geocoding worker thread.
    private void callGoogleAPi() {
        try {

            apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress/" + targetLocation.getLatitude() + "," + targetLocation.getLongitude());
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }

    }

    // Builds a short label from the first rule that matches. With no locality, it is feature plus
    // country; with both locality and feature, it is feature plus locality; otherwise it is the
    // sub-locality. Example: feature 12, no locality and country C give 12, C. When nothing
    // matches, it returns an empty string.
    public String getAddress(Address address) {
        String adddress = "";

        try {
            if (address.getLocality() == null && address.getCountryName() != null && address.getFeatureName() != null) {
                return address.getFeatureName() + ", " + address.getCountryName();

            }
            if (address.getLocality() != null && address.getFeatureName() != null) {
                return address.getFeatureName() + ", " + address.getLocality();
            }
            if (address.getSubLocality() != null) {
                return address.getSubLocality();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return adddress;
    }


    // A value of 0 shows the loading dialog, and any other value hides it. Both go through
    // runOnUiThread, so this can be called from a background thread.
    @Override
    public void onAPIRunningState(int i, String api_name) {
        try {
            if (i == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.showLoading();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
        }
    }


    // Dispatches server replies by tag. Any parse or null failure is logged and the remaining
    // steps are skipped.
    @Override
    public void onFetchComplete(Object data, String TAGS) {
        try {
            switch (TAGS) {
                case "GOOGLE_PLACE_PICKER":
                    // The status is parsed on its own first, and the predictions are read only
                    // when it is OK.
                    ModelGoogleApiStatus modelGoogleApiStatus = SingletonGson.getInstance().fromJson("" + String.valueOf(data), ModelGoogleApiStatus.class);
                    if (modelGoogleApiStatus.getStatus().equals("OK")) {
                        ModelGooglePlacePicker modelGooglePlacePicker = SingletonGson.getInstance().fromJson("" + String.valueOf(data), ModelGooglePlacePicker.class);
                        // placeholder is not cleared here, so prediction rows are appended after
                        // what it already holds, and the favourites from modelFavourite follow
                        // again. If favourites have not arrived yet, modelFavourite is null and
                        // that call throws into the catch after the predictions are added. The
                        // longitude strings are never parsed, because searched rows get their
                        // coordinates from place details when clicked.
                        for (int i = 0; i < modelGooglePlacePicker.getPredictions().size(); i++) {
                            placeholder.addView(new HolderAddress
                                    (
                                            modelGooglePlacePicker.getPredictions().get(i).getStructured_formatting().getMain_text(),
                                            modelGooglePlacePicker.getPredictions().get(i).getDescription() + "",
                                            "longitude", "longitude",
                                            "" + modelGooglePlacePicker.getPredictions().get(i).getPlace_id(),
                                            CATEGORY_SEARCHED
                                    ));
                        }
                        addfavouriteBlock(modelFavourite);
                    }
                    if (modelGoogleApiStatus.getStatus().equals("REQUEST_DENIED")) {
                        Toast.makeText(this, "Permission denied from google api console !", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Each favourites reply clears and refills both lists.
                case "VIEW_FAVOURITE_LOCATION":
                    modelFavourite = SingletonGson.getInstance().fromJson("" + String.valueOf(data), ModelFavourite.class);
                    placeholder.removeAllViews();
                    placeholder.getViewAdapter().notifyDataSetChanged();
                    placeholdernew.removeAllViews();
                    placeholdernew.getViewAdapter().notifyDataSetChanged();
                    addfavouriteBlock(modelFavourite);
                    addfavouriteBlocknew(modelFavourite);
                    break;

                // A result of 1 refetches the favourites, which rebuilds both lists.
                case "DELETE_FAVORITE_LOCATION":
                    ModelDeleteFavorite modelDeleteFavorite = SingletonGson.getInstance().fromJson("" + String.valueOf(data), ModelDeleteFavorite.class);
                    if (modelDeleteFavorite.getResult().equals("1")) {
                        apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "api/user/get-favourite-location", null, sessionManager);
                    }
                    break;
            }
        } catch (Exception exp) {
            ErrorLogger2.logException(exp, new StringBuilder("Exception caught while parsing "), TAG);
        }
    }

    // Handles favourites and deletes routed here the same way as onFetchComplete, except that only
    // placeholder is cleared before both blocks are added, so placeholdernew keeps its earlier
    // rows.
    @Override
    public void onFetchResultZero(String data, String TAGS) {
        try {
            switch (TAGS) {
                case "VIEW_FAVOURITE_LOCATION":
                    modelFavourite = SingletonGson.getInstance().fromJson("" + String.valueOf(data), ModelFavourite.class);
                    placeholder.removeAllViews();
                    placeholder.getViewAdapter().notifyDataSetChanged();
                    addfavouriteBlock(modelFavourite);
                    addfavouriteBlocknew(modelFavourite);
                    break;

                case "DELETE_FAVORITE_LOCATION":
                    ModelDeleteFavorite modelDeleteFavorite = SingletonGson.getInstance().fromJson("" + String.valueOf(data), ModelDeleteFavorite.class);
                    if (modelDeleteFavorite.getResult().equals("1")) {
                        apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "api/user/get-favourite-location", null, sessionManager);
                    }
                    break;
            }
        } catch (Exception exp) {
            ErrorLogger2.logException(exp, new StringBuilder("Exception caught while parsing "), TAG);
        }
    }
    
    // Adds each favourite to placeholder and refreshes both lists. A null data list throws to the
    // caller's catch.
    private void addfavouriteBlock(ModelFavourite modelFavourite) throws Exception {
        if (!modelFavourite.getData().isEmpty()) {
            for (int i = 0; i < modelFavourite.getData().size(); i++) {
                placeholder.addView(new HolderAddress(modelFavourite.getData().get(i).getAddress(),
                        modelFavourite.getData().get(i).getAddress(), modelFavourite.getData().get(i).getLatitude(),
                        modelFavourite.getData().get(i).getLongitude(), "" + modelFavourite.getData().get(i).getId(),
                        modelFavourite.getData().get(i).getCategory()));
            }
            placeholder.getViewAdapter().notifyDataSetChanged();
            placeholdernew.getViewAdapter().notifyDataSetChanged();

        }
    }

    // Fills placeholdernew from the same data but makes no notify call of its own. Like
    // addfavouriteBlock, it throws on a null model or a null data list.
    private void addfavouriteBlocknew(ModelFavourite modelFavourite) throws Exception {
        if (!modelFavourite.getData().isEmpty()) {
            for (int i = 0; i < modelFavourite.getData().size(); i++) {
                placeholdernew.addView(new HolderAddress(modelFavourite.getData().get(i).getAddress(),
                        modelFavourite.getData().get(i).getAddress(), modelFavourite.getData().get(i).getLatitude(),
                        modelFavourite.getData().get(i).getLongitude(), "" + modelFavourite.getData().get(i).getId(),
                        modelFavourite.getData().get(i).getCategory()));
            }
        }
    }

    // Sets up the map, centres it on the last known location when permission is held, and
    // registers the idle listener that drives updateMapLocation. The listener is registered even
    // without permission, so panning still geocodes.
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);
        mGoogleMap.clear();
        mGoogleMap.setMaxZoomPreference(20);
        // When permission is missing, checkPermission also requests it and shows a toast.
        if (checkPermission()) {
            onLocationPermissionGranted();
        }
        googleMap.setOnCameraIdleListener(() -> updateMapLocation());
    }

    // Checks permission again because the location call needs it. It then clears the map, restyles
    // the my-location button and moves the camera to the last known fix.
    @SuppressLint("MissingPermission")
    private void onLocationPermissionGranted() {

        if (!checkPermission()) {
            return;
        }
        mGoogleMap.clear();
        try {
            // Get the button view
            if (locationButtonView != null) {
                // If either lookup returns null, this throws and the catch below prints it,
                // leaving the button as it was.
                View locationButton = ((View) locationButtonView.findViewById(Integer.parseInt("1"))
                        .getParent()).findViewById(Integer.parseInt("2"));
                // and re-place it, centred in its parent
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        locationButton.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                // Margins are in pixels: 30 on the right and 200 on the bottom.
                layoutParams.setMargins(0, 0, 30, 200);
                ((ImageView) locationButton).setImageResource(R.drawable.mylocation);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // getLastLocation can deliver null when no fix is cached. In that case the camera stays
        // where it is and CURRENT_LOCATION is not set here.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(SetAddressActivity.this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            userLocation = location;
                            LatLng latLng = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
                            // Zoom 17 with no tilt or bearing. moveCamera leads to a camera idle,
                            // so updateMapLocation geocodes this point straight away.
                            CameraPosition googlePlex = new CameraPosition(latLng, 17, 0, 0);
                            CURRENT_LOCATION = new LatLng(location.getLatitude(), location.getLongitude());
                            // Tags the push-notification user with the fix as lat,lng text.
                            OneSignal.getUser().addTag("user_location",userLocation.getLatitude()+","+userLocation.getLongitude());
                            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(googlePlex));
                        } else {
                            userLocation = null;
                        }
                    }
                });
    }

    // Returns true when fine or coarse location is granted. When neither is granted, it requests
    // fine location under LOCATION_PERMISSION_REQUEST_CODE, shows a toast and returns false
    // without waiting for the user's answer.
    private boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            String[] permissions_list = {
                    Manifest.permission.ACCESS_FINE_LOCATION};
            ActivityCompat.requestPermissions(this, permissions_list,
                    LOCATION_PERMISSION_REQUEST_CODE);
            Toast.makeText(this, "Please give location permission", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    // Initialises Places once per process with the Arabic locale, then opens the search dialog
    // with option 1. The four openers differ only in the option number.
    private void openGooglePlaceAPiDialogeDrop() throws Exception {
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(this), new Locale("ar"));
        }
        showCustomDialog(1);
    }

    // Option 2; startPlacePickerActivity is the caller.
    private void openGooglePlaceAPiDialogeForAdd() throws Exception {
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(this), new Locale("ar"));
        }
        showCustomDialog(2);
    }

    // Option 0; the pickup text view opens it through openPickUpDialog.
    private void openGooglePlaceAPiDialogeForPickUp() throws Exception {
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(this), new Locale("ar"));
        }
        showCustomDialog(0);
    }

    // Option 3; the search bar opens it.
    private void openGooglePlaceAPiDialogedest() throws Exception {
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(this), new Locale("ar"));
        }
        showCustomDialog(3);
    }

    // Routes results by request code: 1033 is a saved address, 199 is AddStopsActivity, and the
    // others are Autocomplete places. The loading dialog is dismissed first for every result, and
    // any failure in the later branches, such as a null intent, is dropped silently.
    @SuppressWarnings({"MissingPermission", "deprecation"})
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        progressDialog.dismiss();
        if (requestCode == 1033) {
            if (resultCode == RESULT_OK) {
                try {

                    // A null intent throws before anything changes. Unparsable coordinates throw
                    // after FLAG, the layout and address_description_selected have already been
                    // updated, so selected_lat and selected_lng keep their previous values.
                    String ADDRESS_NAME = data.getExtras().getString("ADDRESS_NAME");
                    String SelectedAddressLatitude = data.getStringExtra("LATITUDE");
                    String SelectedAddressLongitude = data.getStringExtra("LONGITUDE");
                    FLAG = 2;
                    inbetween_layout.setVisibility(View.VISIBLE);
                    btnDone.setVisibility(View.VISIBLE);
                    STATE_COLLAPSE = 1;
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    address_description_selected = ADDRESS_NAME;
                    selected_lng = Double.parseDouble(SelectedAddressLongitude);
                    selected_lat = Double.parseDouble(SelectedAddressLatitude);
                    tvDestination.setText("" + ADDRESS_NAME);
                    DROP_LOCATION_ADD = address_description_selected;
                    DROP_LOCATION = new LatLng(selected_lat, selected_lng);
                } catch (Exception exception) {
                }

            }
        } else {
            try {
                if (requestCode == 199) {
                    if (resultCode == RESULT_OK) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("PICK_LAT", PICK_LAT);
                        returnIntent.putExtra("PICK_LNG", PICK_LNG);
                        returnIntent.putExtra("PICK_UP_ADDRESS", PICK_UP_ADDRESS);
                        // Concatenating with an empty string turns a missing jsonArray extra into
                        // the text null.
                        returnIntent.putExtra("jsonArray", "" + data.getStringExtra("jsonArray"));
                        setResult(RESULT_OK, returnIntent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                        finish();
                    }
                } else if (requestCode == 200) {
                    // Handled like a map-destination pick. The place is saved to recents and moves
                    // CURRENT_LOCATION and both destination texts, leaving confirm_destination to
                    // commit it as a drop.
                    if (resultCode == Activity.RESULT_OK) {
                        Place place = Autocomplete.getPlaceFromIntent(data);
                        Log.d(" getAddress", data.getExtras().toString());
                        Log.d(" getAddress", "" + place.getAddress());
                        Log.d(" getAttributions", "" + place.getAttributions());
                        Log.d(" getname", "" + place.getName());
                        Log.d(" getId", "" + place.getId());
                        Log.d(" geWebsiteURI", "" + place.getWebsiteUri());
                        // The fifth argument here is the latitude again, whereas ItemClick passes
                        // the place ID in that position for ModelPlaceIdResponse picks.
                        MyApplication.addToDataBase(place.getName(), place.getAddress(), place.getLatLng().latitude + "",
                                place.getLatLng().longitude + "", place.getLatLng().latitude + "", "5");
                        loadLocalLocationsNew(placeholderRecent);
                        loadLocalLocationsNew(placeholderRecentnew);
                        CURRENT_LOCATION = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                        destinationTextView.setText("" + place.getName());
                        tvDestination.setText("" + place.getName());

                    } else if (resultCode == 2) {
                        Status status = Autocomplete.getStatusFromIntent(data);
                        Log.i("*****", status.getStatusMessage());
                    }
                } else if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE_FOR_PICKUP) {
                    if (resultCode == Activity.RESULT_OK) {
                        Place place = Autocomplete.getPlaceFromIntent(data);
                        Log.d(" getAddress", data.getExtras().toString());
                        Log.d(" getAddress", "" + place.getAddress());
                        Log.d(" getAttributions", "" + place.getAttributions());
                        Log.d(" getname", "" + place.getName());
                        Log.d(" getId", "" + place.getId());
                        Log.d(" geWebsiteURI", "" + place.getWebsiteUri());
                        MyApplication.addToDataBase(place.getName(), place.getAddress(), place.getLatLng().latitude + "",
                                place.getLatLng().longitude + "", place.getLatLng().latitude + "", "5");
                        loadLocalLocationsNew(placeholderRecent);
                        loadLocalLocationsNew(placeholderRecentnew);
                        // A pickup pick replaces the pickup fields but touches neither FLAG nor
                        // the drop lists.
                        PICKUP_LOCATION = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                        PICK_LAT = "" + PICKUP_LOCATION.latitude;
                        PICK_LNG = "" + PICKUP_LOCATION.longitude;
                        addressStrPickup = "" + place.getName();
                        PICK_UP_ADDRESS = place.getName();
                        tv_pick_up.setText("" + place.getName());

                    } else if (resultCode == 2) {
                        Status status = Autocomplete.getStatusFromIntent(data);
                        Log.i("*****", status.getStatusMessage());
                    }
                } else if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE_FOR_DROP) {
                    if (resultCode == Activity.RESULT_OK) {
                        Place place = Autocomplete.getPlaceFromIntent(data);
                        Log.d(" getAddress", data.getExtras().toString());
                        Log.d(" getAddress", "" + place.getAddress());
                        Log.d(" getAttributions", "" + place.getAttributions());
                        Log.d(" getname", "" + place.getName());
                        Log.d(" getId", "" + place.getId());
                        Log.d(" geWebsiteURI", "" + place.getWebsiteUri());
                        MyApplication.addToDataBase(place.getName(), place.getAddress(), place.getLatLng().latitude + "",
                                place.getLatLng().longitude + "", place.getLatLng().latitude + "", "5");
                        loadLocalLocationsNew(placeholderRecent);
                        loadLocalLocationsNew(placeholderRecentnew);
                        // A drop pick does the same list append as confirm_destination, with stop
                        // stopsInt - 1 and FLAG 1.
                        DROP_LOCATION = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                        addressStr = "" + place.getName();
                        DROP_LOCATION_ADD = place.getName();
                        FLAG = 1;
                        inbetween_layout.setVisibility(View.VISIBLE);
                        btnDone.setVisibility(View.VISIBLE);
                        STATE_COLLAPSE = 1;
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        LatLng destinationLoc = new LatLng(DROP_LOCATION.latitude, DROP_LOCATION.longitude);
                        arrayList.add("" + place.getName());
                        latLngs.add(destinationLoc);
                        stops.add(stopsInt - 1);
                        tvDestination.setText("" + place.getName());


                    } else if (resultCode == 2) {
                        Status status = Autocomplete.getStatusFromIntent(data);
                        Log.i("*****", status.getStatusMessage());
                    }
                } else if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE_ADD) {
                    if (resultCode == Activity.RESULT_OK) {
                        Place place = Autocomplete.getPlaceFromIntent(data);
                        Log.d(" getAddress", data.getExtras().toString());
                        Log.d(" getAddress", "" + place.getAddress());
                        Log.d(" getAttributions", "" + place.getAttributions());
                        Log.d(" getname", "" + place.getName());
                        Log.d(" getId", "" + place.getId());
                        Log.d(" geWebsiteURI", "" + place.getWebsiteUri());
                        MyApplication.addToDataBase(place.getName(), place.getAddress(), place.getLatLng().latitude + "",
                                place.getLatLng().longitude + "", place.getLatLng().latitude + "", "5");
                        loadLocalLocationsNew(placeholderRecent);
                        loadLocalLocationsNew(placeholderRecentnew);
                        // An extra-stop pick appends with stop stopsInt, increments stopsInt and
                        // counts totalDestinations. FLAG is not set here, so Done returns these
                        // rows only once another path has set FLAG to 1.
                        inbetween_layout.setVisibility(View.VISIBLE);
                        STATE_COLLAPSE = 1;
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        btnDone.setVisibility(View.VISIBLE);
                        DROP_LOCATION = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                        arrayList.add("" + place.getName());
                        latLngs.add(new LatLng(place.getLatLng().latitude, place.getLatLng().longitude));
                        placeHolderView.setVisibility(View.VISIBLE);
                        totalDestinations++;
                        stops.add(stopsInt++);


                    } else if (resultCode == 2) {
                        Status status = Autocomplete.getStatusFromIntent(data);
                        Log.i("*****", status.getStatusMessage());
                    }
                }
            } catch (Exception exp) {
            }
        }
    }

    // Fills placeholderRecent from Realm and requests the favourites. setUpDataBaseNew does the
    // same for placeholderRecentnew, so onCreate sends the favourites request twice.
    private void setUpDataBase() {
        loadLocalLocationsNew(placeholderRecent);

        try {
            apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "api/user/get-favourite-location", null, sessionManager);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }

    private void setUpDataBaseNew() {
        loadLocalLocationsNew(placeholderRecentnew);

        try {
            apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "api/user/get-favourite-location", null, sessionManager);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }

    // Down and move events slide myView down and are consumed. An up event is consumed only when
    // lastAction equals ACTION_DOWN, and every other event is passed on. myView must be set before
    // a touch arrives, because slideDown reads its height.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                slideDown(myView);
                break;
            case MotionEvent.ACTION_MOVE:
                slideDown(myView);
                break;
            case MotionEvent.ACTION_UP:
                if (lastAction == MotionEvent.ACTION_DOWN) {

                    break;
                } else {
                    return false;
                }
            default:
                return false;
        }
        return true;
    }

    // Moves the view down by its own height over 500 ms, and setFillAfter keeps it drawn at the
    // end position while its layout bounds stay put. A 120 px view ends up drawn 120 px lower.
    public void slideDown(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0,  // fromXDelta
                0,  // toXDelta
                0,  // fromYDelta
                view.getHeight()); // toYDelta
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    View myView;

    // Returns a single-drop result: an array with one drop marked stop 0 when dropText is
    // non-empty, or an empty array when it is empty, plus the unchanged pickup extras.
    private void finalizeActivity(String dropText, String drop_lat, String drop_lng) {
        jsArray = null;
        jsArray = new JSONArray();
        try {
            {
                if (!dropText.equals("")) {
                    jsonObject = new JSONObject();
                    jsonObject.put("stop", "0");
                    jsonObject.put("drop_latitude", "" + drop_lat);
                    jsonObject.put("drop_longitude", "" + drop_lng);
                    jsonObject.put("drop_location", dropText);
                    jsonObject.put("status", "1");
                    jsArray.put(jsonObject);
                }
            }
        } catch (Exception exp) {
            Log.e("Exception", "" + exp);
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtra("PICK_LAT", PICK_LAT);
        returnIntent.putExtra("PICK_LNG", PICK_LNG);
        returnIntent.putExtra("PICK_UP_ADDRESS", PICK_UP_ADDRESS);
        returnIntent.putExtra("jsonArray", jsArray.toString());
        setResult(RESULT_OK, returnIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        finish();
    }

    // Gson target for the delete reply. onFetchComplete and onFetchResultZero read only result,
    // and a value of 1 triggers a favourites refresh.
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

    // One address row in a PlaceHolderView, used for recents, favourites and search predictions.
    // mType picks the icon, the title and the delete button. place_id holds the favourite id for
    // favourites and the place ID for predictions. mLatitude and mLongitude are used only by
    // non-search rows.
    @Layout(R.layout.holder_address)
    public class HolderAddress {

        @com.sam.placer.annotations.View(R.id.address_description)
        TextView addressDescription;
        @com.sam.placer.annotations.View(R.id.main_address)
        TextView mainAddress;
        @com.sam.placer.annotations.View(R.id.delete_favorite_location)
        ImageView delete_favorite_location;
        int mType;
        @com.sam.placer.annotations.View(R.id.address_image)
        ImageView addressImage;
        private String addressName, addressdescription;
        private String mLatitude, mLongitude, place_id;

        public HolderAddress(String addressName, String addressdescription, String mLatitude, String mLongitude, String place_id, int i) {
            this.addressName = addressName;
            this.addressdescription = addressdescription;
            this.mType = i;
            this.mLatitude = mLatitude;
            this.mLongitude = mLongitude;
            this.place_id = place_id;
        }
        /**
         * Searched and unknown categories show addressName with a clock icon and no delete button.
         * OTHER shows addressName with the delete button. HOME and WORK show their localized label
         * instead of addressName. Every category sets the description line.
         */
        @Resolve
        private void setdata() {
            TextSetter.setText(new StringBuilder(""), addressdescription,addressDescription);
            if (mType == CATEGORY_SEARCHED) {
                delete_favorite_location.setVisibility(View.GONE);
                TextSetter.setText(new StringBuilder(""), addressName,mainAddress);
                addressImage.setImageResource(R.drawable.ic_new_time);
            } else if (mType == CATEGORY_OTHER) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                TextSetter.setText(new StringBuilder(""), addressName,mainAddress);
                addressImage.setImageResource(R.drawable.ic_favorite_black_24dp);
            } else if (mType == CATEGORY_HOME) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText(""+getResources().getString(R.string.home));
                addressImage.setImageResource(R.drawable.ic_home_black_24dp);
            }  else if (mType == CATEGORY_WORK) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText(""+getResources().getString(R.string.work));
                addressImage.setImageResource(R.drawable.ic_work_black_24dp);
            } else {
                delete_favorite_location.setVisibility(View.GONE);
                TextSetter.setText(new StringBuilder(""), addressName,mainAddress);
                addressImage.setImageResource(R.drawable.ic_new_time);
            }
        }

        /**
         * Asks the server to delete the favourite whose id is place_id. The
         * DELETE_FAVORITE_LOCATION reply triggers a refetch, and that refetch is what removes the
         * row.
         */
        @Click(R.id.delete_favorite_location)
        public void deleteclick() {
            HashMap<String, String> parms = new HashMap<>();
            parms.put("id", place_id);
            try {
                apiManagerNew._post("DELETE_FAVORITE_LOCATION", "api/user/delete-favourite-location", parms, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Searched rows need coordinates first. A worker thread looks for a cached place-details
         * reply by place_id and fetches one from the server when none is cached. Other rows
         * already carry coordinates and go straight to chooseLocation.
         */
        @Click(R.id.address_click)
        private void setOnClick() {
            if (mType == CATEGORY_SEARCHED) {
                Executors.newSingleThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        String places = sessionManager.isPlaceIDFound(place_id);
                        // An empty cached value counts as not cached.
                        if(places.isEmpty()) {
                            String firstPart = sessionManager.getDefaultBaseURL();
                            String lastParts = "user/place_details/"+place_id;
                            // Request URL: the default base URL followed by user/place_details/
                            // and the place ID.
                            AndroidNetworking.get(firstPart+lastParts).
                                    build().
                                    getAsString(new StringRequestListener() {
                                        @Override
                                        public void onError(ANError error) {
                                            Toast.makeText(SetAddressActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onResponse(final String response) {
                                            try {
                                                ModelPlaceIdResponse fetched = SingletonGson.getInstance().fromJson("" + response, ModelPlaceIdResponse.class);
                                                // Only replies that contain a location are cached,
                                                // on a separate worker thread, so a reply without
                                                // coordinates is fetched again on the next click.
                                                if (HolderAddress.this.hasLocation(fetched)) {
                                                    Executors.newSingleThreadExecutor().execute(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            sessionManager.setPlacesIDs(place_id,response);
                                                        }
                                                    });
                                                }


                                                // Collapses the sheet and shows the stop list and
                                                // Done before the user chooses. FLAG 2 makes Done
                                                // return the single selected drop.
                                                inbetween_layout.setVisibility(View.VISIBLE);
                                                btnDone.setVisibility(View.VISIBLE);
                                                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                                STATE_COLLAPSE = 1;
                                                FLAG = 2;
                                                HolderAddress.this.chooseLocation2(response, mainAddress,
                                                        mLatitude, mLongitude);
                                            } catch (Exception exp) {

                                            }
                                        }
                                    });
                        }
                        else{
                            // views and dialogs must be touched on the main thread
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    inbetween_layout.setVisibility(View.VISIBLE);
                                    btnDone.setVisibility(View.VISIBLE);
                                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                    STATE_COLLAPSE = 1;
                                    FLAG = 2;
                                    HolderAddress.this.chooseLocation2(places, mainAddress,
                                            mLatitude, mLongitude);
                                }
                            });
                        }
                    }
                });
            } else {
                chooseLocation(mainAddress, mLatitude, mLongitude);
            }
        }

        /**
         * Asks whether the row is the pickup or the drop. Pickup replaces the pickup texts and
         * sets the PICK_LAT and PICK_LNG strings as given. Drop parses the strings into
         * selected_lat, selected_lng and DROP_LOCATION. Both choices set FLAG 2, so Done returns a
         * single drop.
         */
        public void chooseLocation(final TextView mainAddress, final String mLatitude, final String mLongitude) {
            final String items[] = {getString(R.string.pick_up_point),
                    getString(R.string.drop_off_point)};
            AlertDialog.Builder builder = new AlertDialog.Builder(SetAddressActivity.this);
            builder.setTitle(R.string.select_new);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    try {
                        switch (which) {
                            case 0: {
                                btnDone.setVisibility(View.VISIBLE);
                                FLAG = 2;
                                tv_pick_up.setText("" + mainAddress.getText().toString());
                                PICK_UP_ADDRESS = "" + mainAddress.getText().toString();
                                PICK_LNG = mLongitude;
                                PICK_LAT = mLatitude;
                                PICKUP_LOCATION = new LatLng(selected_lat, selected_lng);
                            }
                            break;
                            case 1: {
                                btnDone.setVisibility(View.VISIBLE);
                                FLAG = 2;
                                tvDestination.setText("" + mainAddress.getText().toString());
                                address_description_selected = mainAddress.getText().toString();
                                // A non-numeric string throws here after tvDestination and
                                // address_description_selected have already changed, and the catch
                                // only prints it.
                                selected_lat = Double.parseDouble(mLatitude);
                                selected_lng = Double.parseDouble(mLongitude);
                                DROP_LOCATION_ADD = address_description_selected;
                                DROP_LOCATION = new LatLng(selected_lat, selected_lng);
                            }
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.show();
        }

        /**
         * True only when every step from the reply down to geometry.location is present, so the
         * chained getters that follow cannot hit a null.
         */
        private boolean hasLocation(ModelPlaceIdResponse response) {
            return response != null && response.getResult() != null
                    && response.getResult().getGeometry() != null
                    && response.getResult().getGeometry().getLocation() != null;
        }

        /**
         * Offers the same choice for search rows, with coordinates taken from the place-details
         * JSON instead of the row's own strings.
         */
        public void chooseLocation2(final String data,final TextView mainAddress, String mLatitude, String mLongitude) {
            final String items[] = {getString(R.string.pick_up_point),
                    getString(R.string.drop_off_point)};
            AlertDialog.Builder builder = new AlertDialog.Builder(SetAddressActivity.this);
            builder.setTitle(R.string.select_new);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The JSON is parsed again on every click. A reply without a location makes
                    // the choice do nothing, and the list dialog still closes.
                    if (!hasLocation(SingletonGson.getInstance().fromJson("" + String.valueOf(data), ModelPlaceIdResponse.class))) {
                        return;
                    }
                    switch (which) {
                        case 0: {
                            btnDone.setVisibility(View.VISIBLE);

                            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            STATE_COLLAPSE = 1;
                            FLAG = 2;
                            ModelPlaceIdResponse modelPlaceIdResponse = SingletonGson.getInstance().fromJson("" + String.valueOf(data), ModelPlaceIdResponse.class);
                            tv_pick_up.setText("" + mainAddress.getText().toString());
                            PICK_UP_ADDRESS = "" + mainAddress.getText().toString();
                            PICK_LNG = String.valueOf(modelPlaceIdResponse.getResult().getGeometry().getLocation().getLng());
                            PICK_LAT = String.valueOf(modelPlaceIdResponse.getResult().getGeometry().getLocation().getLat());
                            PICKUP_LOCATION = new LatLng(modelPlaceIdResponse.getResult().getGeometry().getLocation().getLat(), modelPlaceIdResponse.getResult().getGeometry().getLocation().getLng());
                        }
                        break;
                        case 1: {
                            btnDone.setVisibility(View.VISIBLE);

                            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            STATE_COLLAPSE = 1;
                            FLAG = 2;
                            ModelPlaceIdResponse modelPlaceIdResponse = SingletonGson.getInstance().fromJson("" + String.valueOf(data), ModelPlaceIdResponse.class);
                            // The stored drop name is the row's addressName, while tvDestination
                            // shows the current text of mainAddress.
                            address_description_selected = addressName;
                            selected_lat = modelPlaceIdResponse.getResult().getGeometry().getLocation().getLat();
                            selected_lng = modelPlaceIdResponse.getResult().getGeometry().getLocation().getLng();
                            tvDestination.setText(String.format("%s", mainAddress.getText().toString()));
                            DROP_LOCATION_ADD = address_description_selected;
                            DROP_LOCATION = new LatLng(selected_lat, selected_lng);

                        }
                        break;
                    }
                }
            });
            builder.show();
        }
    }

    // Handles a pick from the search dialog by TYPES_FLAG: 0 sets the pickup, 1 appends a drop
    // with stop stopsInt - 1, 2 appends an extra stop numbered stopsInt and increments it, and 3
    // only moves the map-pick point and its texts. Each case accepts a Place or a
    // ModelPlaceIdResponse, saves it to recents, refreshes both recent lists and closes the
    // dialog. Other object types and flags do nothing.
    @Override
    public void ItemClick(Object obj, int TYPES_FLAG) {
        try {
            switch (TYPES_FLAG) {
                case 0:
                    if (obj instanceof Place) {
                        Log.d(" getAddress", "" + ((Place) obj).getAddress());
                        Log.d(" getAttributions", "" + ((Place) obj).getAttributions());
                        Log.d(" getname", "" + ((Place) obj).getName());
                        Log.d(" getId", "" + ((Place) obj).getId());
                        Log.d(" geWebsiteURI", "" + ((Place) obj).getWebsiteUri());
                        MyApplication.addToDataBase(((Place) obj).getName(), ((Place) obj).getAddress(), ((Place) obj).getLatLng().latitude + "", ((Place) obj).getLatLng().longitude + "", ((Place) obj).getLatLng().latitude + "", "5");
                        loadLocalLocationsNew(placeholderRecent);
                        loadLocalLocationsNew(placeholderRecentnew);
                        // FLAG 1 with empty lists makes Done return an empty drop array together
                        // with the new pickup.
                        FLAG = 1;
                        PICKUP_LOCATION = new LatLng(((Place) obj).getLatLng().latitude, ((Place) obj).getLatLng().longitude);
                        PICK_LAT = "" + PICKUP_LOCATION.latitude;
                        PICK_LNG = "" + PICKUP_LOCATION.longitude;
                        addressStrPickup = "" + ((Place) obj).getName();
                        PICK_UP_ADDRESS = ((Place) obj).getName();
                        tv_pick_up.setText("" + ((Place) obj).getName());
                        btnDone.setVisibility(View.VISIBLE);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } else if (obj instanceof ModelPlaceIdResponse) {
                        Log.d("*#*# getAddress", "" + ((ModelPlaceIdResponse) obj).getAddress());
                        Log.d("*#*# getname", "" + ((ModelPlaceIdResponse) obj).getName());
                        Log.d("*#*# PlaceID", "" + ((ModelPlaceIdResponse) obj).getPlaceID());
                        // For a ModelPlaceIdResponse the coordinates come from
                        // result.geometry.location. If any step is missing, this throws into the
                        // catch at the end before anything is saved or changed.
                        MyApplication.addToDataBase(((ModelPlaceIdResponse) obj).getName(), ((ModelPlaceIdResponse) obj).getAddress(), ((ModelPlaceIdResponse) obj).getResult().getGeometry().getLocation().getLat() + "", ((ModelPlaceIdResponse) obj).getResult().getGeometry().getLocation().getLng() + "", ((ModelPlaceIdResponse) obj).getPlaceID() + "", "5");
                        loadLocalLocationsNew(placeholderRecent);
                        loadLocalLocationsNew(placeholderRecentnew);
                        FLAG = 1;
                        PICKUP_LOCATION = new LatLng(((ModelPlaceIdResponse) obj).getResult().getGeometry().getLocation().getLat(), ((ModelPlaceIdResponse) obj).getResult().getGeometry().getLocation().getLng());
                        PICK_LAT = "" + PICKUP_LOCATION.latitude;
                        PICK_LNG = "" + PICKUP_LOCATION.longitude;
                        addressStrPickup = "" + ((ModelPlaceIdResponse) obj).getAddress();
                        PICK_UP_ADDRESS = ((ModelPlaceIdResponse) obj).getName();
                        tv_pick_up.setText("" + ((ModelPlaceIdResponse) obj).getName());
                        btnDone.setVisibility(View.VISIBLE);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    break;
                case 1:
                    if (obj instanceof Place) {
                        Log.d(" getAddress", "" + ((Place) obj).getAddress());
                        Log.d(" getAttributions", "" + ((Place) obj).getAttributions());
                        Log.d(" getname", "" + ((Place) obj).getName());
                        Log.d(" getId", "" + ((Place) obj).getId());
                        Log.d(" geWebsiteURI", "" + ((Place) obj).getWebsiteUri());
                        MyApplication.addToDataBase(((Place) obj).getName(), ((Place) obj).getAddress(), ((Place) obj).getLatLng().latitude + "", ((Place) obj).getLatLng().longitude + "", ((Place) obj).getLatLng().latitude + "", "5");
                        loadLocalLocationsNew(placeholderRecent);
                        loadLocalLocationsNew(placeholderRecentnew);
                        DROP_LOCATION = new LatLng(((Place) obj).getLatLng().latitude, ((Place) obj).getLatLng().longitude);
                        addressStr = "" + ((Place) obj).getName();
                        DROP_LOCATION_ADD = ((Place) obj).getName();
                        FLAG = 1;
                        inbetween_layout.setVisibility(View.VISIBLE);
                        btnDone.setVisibility(View.VISIBLE);
                        STATE_COLLAPSE = 1;
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        LatLng destinationLoc = new LatLng(DROP_LOCATION.latitude, DROP_LOCATION.longitude);
                        arrayList.add("" + ((Place) obj).getName());
                        latLngs.add(destinationLoc);
                        stops.add(stopsInt - 1);
                        tvDestination.setText("" + ((Place) obj).getName());
                        btnDone.setVisibility(View.VISIBLE);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } else if (obj instanceof ModelPlaceIdResponse) {
                        Log.d("*#*# getAddress", "" + ((ModelPlaceIdResponse) obj).getAddress());
                        Log.d("*#*# getname", "" + ((ModelPlaceIdResponse) obj).getName());
                        Log.d("*#*# PlaceID", "" + ((ModelPlaceIdResponse) obj).getPlaceID());
                        MyApplication.addToDataBase(((ModelPlaceIdResponse) obj).getName(), ((ModelPlaceIdResponse) obj).getAddress(), ((ModelPlaceIdResponse) obj).getResult().getGeometry().getLocation().getLat() + "", ((ModelPlaceIdResponse) obj).getResult().getGeometry().getLocation().getLng() + "", ((ModelPlaceIdResponse) obj).getPlaceID() + "", "5");
                        loadLocalLocationsNew(placeholderRecent);
                        loadLocalLocationsNew(placeholderRecentnew);
                        DROP_LOCATION = new LatLng(((ModelPlaceIdResponse) obj).getResult().getGeometry().getLocation().getLat(), ((ModelPlaceIdResponse) obj).getResult().getGeometry().getLocation().getLng());
                        addressStr = "" + ((ModelPlaceIdResponse) obj).getName();
                        DROP_LOCATION_ADD = ((ModelPlaceIdResponse) obj).getName();
                        FLAG = 1;
                        inbetween_layout.setVisibility(View.VISIBLE);
                        btnDone.setVisibility(View.VISIBLE);
                        STATE_COLLAPSE = 1;
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        LatLng destinationLoc = new LatLng(DROP_LOCATION.latitude, DROP_LOCATION.longitude);
                        arrayList.add("" + ((ModelPlaceIdResponse) obj).getName());
                        latLngs.add(destinationLoc);
                        stops.add(stopsInt - 1);
                        tvDestination.setText("" + ((ModelPlaceIdResponse) obj).getName());
                        btnDone.setVisibility(View.VISIBLE);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    break;
                case 2:
                    if (obj instanceof Place) {
                        Log.d(" getAddress", "" + ((Place) obj).getAddress());
                        Log.d(" getAttributions", "" + ((Place) obj).getAttributions());
                        Log.d(" getname", "" + ((Place) obj).getName());
                        Log.d(" getId", "" + ((Place) obj).getId());
                        Log.d(" geWebsiteURI", "" + ((Place) obj).getWebsiteUri());
                        MyApplication.addToDataBase(((Place) obj).getName(), ((Place) obj).getAddress(), ((Place) obj).getLatLng().latitude + "", ((Place) obj).getLatLng().longitude + "", ((Place) obj).getLatLng().latitude + "", "5");
                        loadLocalLocationsNew(placeholderRecent);
                        loadLocalLocationsNew(placeholderRecentnew);
                        inbetween_layout.setVisibility(View.VISIBLE);
                        STATE_COLLAPSE = 1;
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        btnDone.setVisibility(View.VISIBLE);
                        DROP_LOCATION = new LatLng(((Place) obj).getLatLng().latitude, ((Place) obj).getLatLng().longitude);
                        arrayList.add("" + ((Place) obj).getName());
                        latLngs.add(new LatLng(((Place) obj).getLatLng().latitude, ((Place) obj).getLatLng().longitude));
                        placeHolderView.setVisibility(View.VISIBLE);
                        totalDestinations++;
                        stops.add(stopsInt++);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } else if (obj instanceof ModelPlaceIdResponse) {
                        Log.d(" getAddress", "" + ((ModelPlaceIdResponse) obj).getAddress());
                        Log.d(" getname", "" + ((ModelPlaceIdResponse) obj).getName());
                        Log.d(" getId", "" + ((ModelPlaceIdResponse) obj).getPlaceID());
                        MyApplication.addToDataBase(((ModelPlaceIdResponse) obj).getName(), ((ModelPlaceIdResponse) obj).getAddress(), ((ModelPlaceIdResponse) obj).getResult().getGeometry().getLocation().getLat() + "", ((ModelPlaceIdResponse) obj).getResult().getGeometry().getLocation().getLng() + "", ((ModelPlaceIdResponse) obj).getPlaceID() + "", "5");
                        loadLocalLocationsNew(placeholderRecent);
                        loadLocalLocationsNew(placeholderRecentnew);
                        inbetween_layout.setVisibility(View.VISIBLE);
                        STATE_COLLAPSE = 1;
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        btnDone.setVisibility(View.VISIBLE);
                        DROP_LOCATION = new LatLng(((ModelPlaceIdResponse) obj).getResult().getGeometry().getLocation().getLat(), ((ModelPlaceIdResponse) obj).getResult().getGeometry().getLocation().getLng());
                        arrayList.add("" + ((ModelPlaceIdResponse) obj).getName());
                        latLngs.add(new LatLng(((ModelPlaceIdResponse) obj).getResult().getGeometry().getLocation().getLat(), ((ModelPlaceIdResponse) obj).getResult().getGeometry().getLocation().getLng()));
                        placeHolderView.setVisibility(View.VISIBLE);
                        totalDestinations++;
                        stops.add(stopsInt++);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    break;
                case 3:
                    if (obj instanceof Place) {
                        Log.d(" getAddress", "" + ((Place) obj).getAddress());
                        Log.d(" getAttributions", "" + ((Place) obj).getAttributions());
                        Log.d(" getname", "" + ((Place) obj).getName());
                        Log.d(" getId", "" + ((Place) obj).getId());
                        Log.d(" geWebsiteURI", "" + ((Place) obj).getWebsiteUri());
                        MyApplication.addToDataBase(((Place) obj).getName(), ((Place) obj).getAddress(), ((Place) obj).getLatLng().latitude + "", ((Place) obj).getLatLng().longitude + "", ((Place) obj).getLatLng().latitude + "", "5");
                        loadLocalLocationsNew(placeholderRecent);
                        loadLocalLocationsNew(placeholderRecentnew);
                        // Case 3 commits nothing. confirm_destination later turns CURRENT_LOCATION
                        // into a drop.
                        CURRENT_LOCATION = new LatLng(((Place) obj).getLatLng().latitude, ((Place) obj).getLatLng().longitude);
                        destinationTextView.setText("" + ((Place) obj).getName());
                        tvDestination.setText("" + ((Place) obj).getName());
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } else if (obj instanceof ModelPlaceIdResponse) {
                        Log.d(" getAddress", "" + ((ModelPlaceIdResponse) obj).getAddress());
                        Log.d(" getname", "" + ((ModelPlaceIdResponse) obj).getName());
                        Log.d(" getId", "" + ((ModelPlaceIdResponse) obj).getPlaceID());
                        MyApplication.addToDataBase(((ModelPlaceIdResponse) obj).getName(), ((ModelPlaceIdResponse) obj).getAddress(), ((ModelPlaceIdResponse) obj).getResult().getGeometry().getLocation().getLat() + "", ((ModelPlaceIdResponse) obj).getResult().getGeometry().getLocation().getLng() + "", ((ModelPlaceIdResponse) obj).getPlaceID() + "", "5");
                        loadLocalLocationsNew(placeholderRecent);
                        loadLocalLocationsNew(placeholderRecentnew);
                        CURRENT_LOCATION = new LatLng(((ModelPlaceIdResponse) obj).getResult().getGeometry().getLocation().getLat(), ((ModelPlaceIdResponse) obj).getResult().getGeometry().getLocation().getLng());
                        destinationTextView.setText("" + ((ModelPlaceIdResponse) obj).getName());
                        tvDestination.setText("" + ((ModelPlaceIdResponse) obj).getName());
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                    break;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    // Asks for confirmation. OK passes alertValue to confirmAlertDialog, and Cancel only closes
    // the alert.
    public void ShowAlertDialog(int alertValue) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        builder.setMessage("Are you sure you want to proceed")
                .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> confirmAlertDialog(alertValue, dialog, which))
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    // Every search dialog shares this watcher. It reads the recyclerView and mAutoCompleteAdapter
    // fields, so it acts on the dialog shown last.
    private TextWatcher filterTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Old results are cleared at once on each keystroke, before the delay starts.
            mAutoCompleteAdapter.getmResultList().clear();
            recyclerView.getRecycledViewPool().clear();
            mAutoCompleteAdapter.notifyDataSetChanged();
            // filter one second after the last change
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    String query = s.toString();


                    // Queries shorter than 5 characters after trimming hide the list. For example,
                    // Main followed by a space trims to Main, which has 4 characters and stays
                    // hidden. Mains has 5 and is filtered as mains.
                    if (query.trim().length() >= 5) {
                        mAutoCompleteAdapter.getFilter().filter(query.trim().toLowerCase());
                        if (recyclerView.getVisibility() == View.GONE) {
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (recyclerView.getVisibility() == View.VISIBLE) {
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            };
            if (handler != null) {
                // removeCallbacksAndMessages(null) drops any pending search, so typing ABCDE
                // within one second filters only once, for the final text.
                handler.removeCallbacksAndMessages(null);
            } else {
                // Created from afterTextChanged, which runs on the main thread, so the delayed
                // search runs there too.
                handler = new Handler();
            }
            handler.postDelayed(runnable, 1000);
        }
    };

    // Builds a fresh search dialog on each call and stores it in dialog, which ItemClick and
    // dismissDialog close. The adapter is created once and reused, and each call gives it the new
    // option, this activity as click listener and the new RecyclerView. Results from an earlier
    // dialog stay until the first text change clears them.
    @SuppressLint("ClickableViewAccessibility")
    private void showCustomDialog(final int SETTER_VALUES) {
        dialog = new Dialog(this);
        final View view = getLayoutInflater().inflate(R.layout.dialog_custom, null);
        dialog.setContentView(view);
        if (dialog.getWindow() != null)
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText editText = (EditText) view.findViewById(R.id.editTextSearch);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        close.setOnClickListener(v -> dismissDialog(v));
        recyclerView = view.findViewById(R.id.recyclerViewResults);
        editText.addTextChangedListener(filterTextWatcher);

        if (mAutoCompleteAdapter == null) {
            mAutoCompleteAdapter = new PlacesAutoCompleteAdapter(this, SETTER_VALUES);
        }
        mAutoCompleteAdapter.setOption(SETTER_VALUES);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                SetAddressActivity.this, LinearLayoutManager.VERTICAL, false));
        mAutoCompleteAdapter.setClickListener(this);
        recyclerView.setAdapter(mAutoCompleteAdapter);
        mAutoCompleteAdapter.notifyDataSetChanged();
        dialog.show();
    }

    // Puts the geocoded text into destinationTextView through TextSetter with an empty prefix.
    private void setAddressTet(String updateSrcLatLng) {
        TextSetter.setPrefixedText(destinationTextView, "", updateSrcLatLng);
    }

    // Any failure while setting the text is ignored.
    public void onPostExecute(String result) {
        try {
            setAddressTet("" + result);
        } catch (Exception e) {
        }
    }

    // Opens the search dialog with option 2 and prints any setup failure.
    private void startPlacePickerActivity() {
        try {
            openGooglePlaceAPiDialogeForAdd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
