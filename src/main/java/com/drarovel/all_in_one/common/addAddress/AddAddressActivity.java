/*
 * Lets the user pick a point on a map and enter address details in a bottom sheet. In onCreate the
 * map is requested asynchronously, and the camera starts at a LatLng passed in the intent
 * ("currentLocation") or at the device's last known location ("addLocation"). Once the map is set
 * up with location permission, each time the camera stops moving its center is stored in
 * new_latlng and reverse-geocoded on an io thread, and the result is shown in txt_address. The
 * search row opens the Places autocomplete screen, and a chosen place moves the camera, which
 * starts the same update. The confirm button first expands the sheet, then builds an
 * AddAddressRequest from the fields and new_latlng and passes it to callAddAddress, which checks
 * the required fields.
 */
package com.drarovel.all_in_one.common.addAddress;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.AddAddressRequest;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.di.components.DaggerApplicationComponent;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import com.google.android.gms.maps.CameraUpdateFactory;
import unnamed.LoadingDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import androidx.core.content.ContextCompat;
import com.google.android.gms.common.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddAddressActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Matched in onActivityResult so that only the autocomplete result moves the camera.
     */
    private static int PLACE_AUTOCOMPLETE_REQUEST_CODE = 101;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.ll_enter_address)
    RelativeLayout ll_enter_address;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.edt_officename)
    EditText edt_officename;
    @BindView(R.id.edt_floor)
    EditText edt_floor;
    @BindView(R.id.edt_tower)
    EditText edt_tower;
    @BindView(R.id.edt_landmark)
    EditText edt_landmark;
    @BindView(R.id.serach)
    LinearLayout search;
    /**
     * Starting camera target, taken from the intent extra or from the last known location.
     */
    LatLng latLng;


    @Inject
    SessionManager sessionManager;


    /**
     * The sheet state decides what confirm does and whether ll_enter_address is shown.
     */
    BottomSheetBehavior behavior;
    FusedLocationProviderClient mFusedLocationClient;
    LoadingDialog progressDialog;
    Geocoder geocoder;

    /**
     * Holds the reverse-geocoding subscriptions until onDestroy disposes them.
     */
    CompositeDisposable compositeDisposablel;

    private SupportMapFragment mapFragment;
    /**
     * Null until setupMap runs, and both updateAddressFromCameraCenter and onActivityResult call
     * through it.
     */
    private GoogleMap mGoogleMap;
    /**
     * Center of the camera at its most recent idle, and null until the first idle.
     */
    LatLng new_latlng;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Views must be bound after setContentView, and sessionManager must be injected before the
        // search click reads it.
        ButterKnife.bind(this);
        DaggerApplicationComponent.builder().applicationModule(new ApplicationModule(getApplication())).build().injection(this);
        geocoder = new Geocoder(this, Locale.getDefault());
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        compositeDisposablel = new CompositeDisposable();
        View bottomSheet = findViewById(R.id.bottom_sheet);
        progressDialog = new LoadingDialog(this);

        behavior = BottomSheetBehavior.from(bottomSheet);

        mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady does nothing, so the second request below is the one that stores the map and
        // installs the idle listener.
        mapFragment.getMapAsync(this);
        mapFragment.getMapAsync(googleMap -> setupMap(googleMap));

        // The intent must carry a type here, because a null type throws NullPointerException, and
        // any type other than the two handled leaves the camera where it is.
        if (getIntent().getType().equals("currentLocation")) {
            latLng = getIntent().getExtras().getParcelable("latlong");
            Log.e("####",latLng.latitude+"");
            Preconditions.checkNotNull(latLng, "location must not be null.");
            GoogleMap map = mGoogleMap;
            CameraPosition newCameraPosition = new CameraPosition(latLng, 16.0f, 0, 0);
            // The move is queued through getMapAsync because mGoogleMap may still be null in
            // onCreate. The position uses zoom 16, tilt 0 and bearing 0.
            mapFragment.getMapAsync(readyMap -> readyMap.moveCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition)));

        } else if (getIntent().getType().equals("addLocation")) {

            // The last location can be null, for example on a device with no fix yet.
            // moveCameraToLocation ignores that case, so the camera keeps its default position.
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, location -> moveCameraToLocation(location));
        }

        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the expanded and collapsed states change visibility, and dragging or
                // settling leaves it as it was.
                if (newState == behavior.STATE_EXPANDED) {
                    ll_enter_address.setVisibility(View.VISIBLE);
                } else if (newState == behavior.STATE_COLLAPSED) {
                    ll_enter_address.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        btn_confirm.setOnClickListener(view -> onConfirmClick(view));
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exceptions from Places setup or from reading the config are only printed, so the
                // tap then has no effect.
                try {
                    openGooglePlaceAPiDialoge();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Stores the new center before the lookup starts, so a confirm made before the lookup returns
     * already sends these coordinates.
     */
    private void updateAddressFromCameraCenter() {
        LatLng latlng = mGoogleMap.getCameraPosition().target;
        new_latlng = latlng;
        getAddress(latlng.latitude, latlng.longitude, geocoder);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
    }

    private void setupMap(GoogleMap googleMap) {

        this.mGoogleMap = googleMap;

        // The idle listener is installed only if fine or coarse permission is already granted.
        // Without it new_latlng stays null, so confirm can only expand the sheet.
        if ((ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(this,
                        "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {

            mGoogleMap.clear();
            mGoogleMap.setOnCameraIdleListener(() -> updateAddressFromCameraCenter());
        }
    }

    private void moveCameraToLocation(Location location) {

        if (location != null) {
            latLng = new LatLng(location.getLatitude(),
                    location.getLongitude());
            GoogleMap map = mGoogleMap;
            CameraPosition newCameraPosition = new CameraPosition(latLng, 16.0f, 0, 0);
            mapFragment.getMapAsync(readyMap -> readyMap.moveCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition)));
        }
    }


    private void onConfirmClick(View view) {

        // The first tap only expands the sheet, and a tap while expanded submits once new_latlng
        // is set. new_latlng is set only once the camera has gone idle at least once.
        if (behavior.getState() == behavior.STATE_EXPANDED && new_latlng != null) {
            view.animate().setDuration(200);
            Log.e("###", "kdkf");
            // The first argument is always an empty string. The coordinates are sent as decimal
            // strings, so an idle center of 12.97, 77.59 sends "12.97" and "77.59".
            callAddAddress(new AddAddressRequest(
                    "",
                    edt_officename.getText().toString(),
                    edt_floor.getText().toString(),
                    edt_tower.getText().toString(),
                    txt_address.getText().toString(),
                    edt_landmark.getText().toString(),
                    "" + new_latlng.latitude,
                    "" + new_latlng.longitude));

        } else {
            Log.e("###", "kadkksddkf");
            view.animate().setDuration(200);
            behavior.setState(behavior.STATE_EXPANDED);
        }
    }

    private void openGooglePlaceAPiDialoge() throws Exception {
        // Places is initialized once per process with locale US, and later taps reuse it.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(this), Locale.US);
        }

        ArrayList<String> countries = new ArrayList<>();
        countries.add(sessionManager.getCountryCode());
        // Only name and lat/lng are requested, so the address, attributions, id and website logged
        // in onActivityResult can be null.
        List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG);


        // Start the autocomplete intent.
        Intent intent;


        // A flag in the app config restricts the search to the one country code held in the
        // session.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isRestrict_country_wise_searching()) {
            intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields).setCountries(countries).build(this);

        } else {
            intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields)
                    .build(this);
        }

        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
    }


    public void callAddAddress(AddAddressRequest addAddressRequest) {

        // A toast is shown if any of the three fields is an empty string, and this method does
        // nothing more in either case.
        if (addAddressRequest.getHouse_name().equals("") ||
                addAddressRequest.getAddress().equals("") ||
                addAddressRequest.getBuilding().equals("")) {

            Toast.makeText(this, getString(R.string.require_field_missing), Toast.LENGTH_SHORT).show();
        }

    }


    // Reverse-geocodes the position on a background scheduler and shows the first address line.
    public void getAddress(final double latitude, final double longitude, final Geocoder geocoder) {
        // getFromLocation blocks, which is why this runs on Schedulers.io(). An empty result list
        // makes get(0) throw, and that reaches onError, so only a log is written and the text
        // stays unchanged.
        SingleOnSubscribe<String> onSubscribe = new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                try {
                    String addressLine = geocoder.getFromLocation(latitude, longitude, 1).get(0).getAddressLine(0);
                    emitter.onSuccess(addressLine);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        };
        // Delivers the result on the main thread so the TextView can be updated. Tracked so that
        // onDestroy cancels lookups still in flight and no text is set after destroy.
        compositeDisposablel.add(Single.create(onSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(address -> setAddressText(address),
                        throwable -> Log.e("getAddress", "" + throwable)));
    }


    private void setAddressText(String address) throws Exception {
        txt_address.setText(address);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Cancelled or failed autocomplete results are ignored.
            if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE && resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.d("*#*# getAddress", place.getAddress() + "");
                Log.d("*#*# getAttributions", place.getAttributions() + "");
                Log.d("*#*# getname", place.getName() + "");
                Log.d("*#*# getId", place.getId() + "");
                Log.d("*#*# geWebsiteURI", place.getWebsiteUri() + "");
                //zoom to this location
                LatLng placeLatLng = place.getLatLng();
                Preconditions.checkNotNull(placeLatLng, "location must not be null.");
                CameraPosition newCameraPosition = new CameraPosition(placeLatLng, 16.0f, 0, 0);
                // The move ends in a camera idle, which updates new_latlng and the address text.
                // Any exception here, such as a null lat/lng or a map that is not ready, is
                // swallowed, and the camera stays put.
                mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition));
            }
        } catch (Exception e) {
        }
    }


    /**
     * FETCHING shows the loading dialog, and every other status dismisses it if it is visible.
     */
    public void onChanged(Status statusResponse) {
        if (statusResponse == Status.FETCHING) {
            progressDialog.show();
        } else {
            if (progressDialog.isVisible()) {
                progressDialog.dismiss();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels geocoding still in flight so that no result reaches txt_address after destroy.
        compositeDisposablel.dispose();
    }
}
