/*
 * Lets the user choose a point by panning a Google map. Each time the camera settles, its target
 * becomes lat/lng and is reverse-geocoded, and the address fills the on-screen text views. The
 * device Geocoder runs on TaskRunner's worker thread through LongRunningTask and doInBackground.
 * onPostExecute then applies the result on the main thread; when that result is null it calls the
 * Geocoding web service, whose JSON reply comes back through onFetchComplete. Geocoding waits
 * until a last known device location has set CURRENT_LOCATION. A place picker screen can also
 * supply address and coordinates, and the select button returns them to the caller.
 */
package com.drarovel.all_in_one.delivery;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.model.ModelGoogleApiStatus;
import com.drarovel.all_in_one.multiService.ui.placepicker.NewPlacePickerActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.ModelGetAddress;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.onesignal.OneSignal;
import unnamed.ErrorLogger2;
import androidx.core.content.ContextCompat;
import unnamed.TextSetter;
import androidx.core.app.ActivityCompat;

/**
 * Serves as its own map-ready callback and as the ApiManagerNew listener, so web-service replies
 * arrive in onFetchComplete on this activity.
 */
public class DropLoacationActivity extends AppCompatActivity implements OnMapReadyCallback, ApiManagerNew.APIFETCHER {


    SupportMapFragment mapFragment;
    private GoogleMap mGoogleMap;

    /**
     * Matched in onRequestPermissionsResult to tell this screen's location request apart from
     * others.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 858;
    private FusedLocationProviderClient mFusedLocationClient;
    Location userLocation;

    /**
     * Stays null until getLastLocation reports a position, and the camera-idle listener geocodes
     * only once it is set.
     */
    private LatLng CURRENT_LOCATION;
    private LatLng DROP_LOCATION;

    @BindView(R.id.drop_address_txt)
    TextView dropAddressTxt;
    @BindView(R.id.drop_point)
    LinearLayout drop_layout;
    @BindView(R.id.drop_location)
    TextView drop_location;
    @BindView(R.id.pickup_point)
    TextView pickup_point;
    @BindView(R.id.select_loaction)
    ImageView select_loaction;




    /**
     * Root view of the map fragment, captured in onCreate so onLocationPermissionGranted can look
     * up the my-location button under it.
     */
    View locationButtonView;
    private LatLng PICK_LOCATION;

    SessionManager sessionManager;

    String location_type;

    private String SELECTED_CITY_DROP="";
    private LatLng FAV_LOCATION;

    /**
     * City name shown in pickup_point. It is written by doInBackground on the worker thread or by
     * onFetchComplete, and read by onPostExecute on the main thread.
     */
    private  String SELECTED_CITY="";

    ApiManagerNew apiManagerNew;

    private final String TAG  = "DropLocation";
    /**
     * Request code for NewPlacePickerActivity, matched in onActivityResult.
     */
    private final int PLACE_PICKER_ACTIVITY=111;

   private boolean IS_FAV_SHOW=false;


    /**
     * Fallback reverse geocoding through the Google Geocoding web service, used when the device
     * Geocoder throws an IOException or finds nothing. It reads targetLocation, so that must be
     * set first. onPostExecute sends it on the main thread, and the reply arrives in
     * onFetchComplete.
     */
    private void callGoogleAPi(){
        try {




            // Coordinates are read from targetLocation when this runs, not when the device lookup
            // started. If a later camera idle has replaced the field, the newest target is looked
            // up.
            String url = "https://maps.googleapis.com/maps/api/geocode/json?latlng="+targetLocation.getLatitude()+","+targetLocation.getLongitude()+"&key="+Config.getEncodedApiKey(this)+"&sensor=true";



            // This name is the case onFetchComplete switches on to handle the reply.
            apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER",url);

        } catch(Exception e) {
            // A failure is only logged, so the address views stay as onPostExecute cleared them.
            ErrorLogger2.logException(e,new StringBuilder("Exception caught while calling API "),TAG);
        }
    }

    /**
     * Returns true when either fine or coarse location is granted. Otherwise it requests fine
     * location only and returns false, and the user's answer arrives in
     * onRequestPermissionsResult.
     */
    private boolean checkPermission() {
        int access_fine, access_coarse;


        access_fine = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        access_coarse = ContextCompat
                .checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);


        // Coarse permission alone is enough to pass, because both must be denied to reach the
        // request.
        if (access_fine != PackageManager.PERMISSION_GRANTED && access_coarse != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
            Toast.makeText(this, "Please give location permission", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
    /**
     * Turns on the my-location layer, moves the my-location button and centres the camera at the
     * last known position. Does nothing without permission.
     */
    private void onLocationPermissionGranted() {

        // Checked again because this is also reached from onRequestPermissionsResult.
        // setMyLocationEnabled below requires a granted location permission.
        if (checkPermission()==false)
            return;

        mGoogleMap.setMyLocationEnabled(true);
        if(locationButtonView!=null) {
            View locationButton = ((View) locationButtonView.findViewById(Integer.parseInt("1")).
                    getParent()).findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // Passing 0 removes the ALIGN_PARENT_TOP rule, and -1 (RelativeLayout.TRUE) turns on
            // CENTER_IN_PARENT.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            // Margins are left, top, right, bottom in pixels, so only the right and bottom edges
            // get space.
            rlp.setMargins(0, 0, 30, 200);
            ((ImageView) locationButton).setImageResource(R.drawable.mylocation);
        }

        // The result arrives later on the main thread, bound to this activity's lifecycle. If it
        // is null, CURRENT_LOCATION keeps its earlier value, so geocoding stays off if no fix was
        // ever received.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Got last known location. In some rare situations this can be null.
                        if (location != null) {

                            userLocation = location;



                            LatLng position = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
                            // Zoom 17 with no tilt and no bearing.
                            CameraPosition cameraPosition = new CameraPosition(position,17,0,0);


                            // Set before moveCamera so that the camera idle caused by this move
                            // passes the CURRENT_LOCATION check and geocodes this point.
                            CURRENT_LOCATION = new LatLng(location.getLatitude(),location.getLongitude());




                            // The tag value is latitude and longitude joined by a comma, for
                            // example "12.5,77.6".
                            OneSignal.getUser().addTag("user_location",
                                    location.getLatitude() + "," + location.getLongitude());

                            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));



                        } else {
                            userLocation = null;
                        }
                    }
                });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is interrupted. If the map is not ready yet,
        // onMapReady calls onLocationPermissionGranted itself.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && mGoogleMap != null) {
            onLocationPermissionGranted();
        }
    }

    /**
     * Writes the same text into both address views. dropAddressTxt is the one whose text the
     * select button returns.
     */
    private void setAddressTet(String result) {
        TextSetter.setPrefixedText(dropAddressTxt, "", result);
        TextSetter.setPrefixedText(drop_location, "", result);
    }


    private void startPlacePickerActivity() {
        Intent intent = new Intent(DropLoacationActivity.this, NewPlacePickerActivity.class);

        // Reads the camera target, so it needs mGoogleMap from onMapReady. Coordinates are passed
        // as strings.
        intent.putExtra("LATITUDE", "" + mGoogleMap.getCameraPosition().target.latitude);
        intent.putExtra("LONGITUDE", "" + mGoogleMap.getCameraPosition().target.longitude);

        startActivityForResult(intent, PLACE_PICKER_ACTIVITY);
    }

    /**
     * Set on each camera idle that passes the CURRENT_LOCATION check, and read later by
     * callGoogleAPi.
     */
    Location targetLocation;

    /**
     * Runs on the TaskRunner worker thread through LongRunningTask. Returns null when the web
     * fallback is needed, and the error text for invalid coordinates. Sets SELECTED_CITY as a
     * side effect.
     */
    public String doInBackground(Location... locations) {
        Activity mContext = DropLoacationActivity.this;
        Geocoder geocoder =
                new Geocoder(mContext, Locale.getDefault());

        List<Address> addresses = null;
        Address address = null;

        // Only the first location is geocoded.
        Location loc = locations[0];
        try {
            /*
             * Return 1 address.
             */
            addresses = geocoder.getFromLocation(loc.getLatitude(),
                    loc.getLongitude(), 1);
        } catch (IOException e1) {
            Log.e("LocationSampleActivity",
                    "IO Exception in getFromLocation()");
            e1.printStackTrace();
            // null: onPostExecute clears the address views, then sends the fallback, whose reply
            // overwrites them.
            return null;
        } catch (IllegalArgumentException e2) {
            // Error message to post in the log
            String errorString = "Illegal arguments "
                    + Double.toString(loc.getLatitude()) + " , "
                    + Double.toString(loc.getLongitude())
                    + " passed to address service";
            Log.e("LocationSampleActivity", errorString);
            e2.printStackTrace();
            // This text is not null, so onPostExecute shows it as the address and sends no web
            // fallback.
            return errorString;
        }
        // If the reverse geocode returned an address
        if (addresses != null && !addresses.isEmpty()) {
            // Get the first address
            address = addresses.get(0);
            Log.i("***Address",""+address);

            String addressText="";

            // getMaxAddressLineIndex is 0 for a single line, which is then used in full. With
            // index 2 (three lines), getAddress builds a short form instead.
            if (address.getMaxAddressLineIndex() > 0) {
                addressText += (address.getMaxAddressLineIndex() > 0) ? getAddress(address) : address.getAddressLine(0);
            } else {
                addressText += address.getAddressLine(0);
            }

            // Written on the worker thread; onPostExecute reads it after the handler posts the
            // result.
            SELECTED_CITY = address.getLocality();

            Log.e("SELECTED_CITY",""+SELECTED_CITY);

            return addressText;

        }

        // An empty or null list also returns null, which triggers the web fallback.
        return null;
    }


    /**
     * Picks the first rule that fits. With no locality, feature "12" and country "X" give "12, X".
     * With feature "12" and locality "Springfield" the result is "12, Springfield". Otherwise the
     * sub-locality is used, or "" when nothing applies or an exception is thrown.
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
     * Runs a Callable on a background thread and posts the result to the main thread. All
     * instances share one single-thread executor. A new instance is made on each camera idle, and
     * results from different idles arrive in submission order.
     */
    public static class TaskRunner {
        /**
         * Static, so every TaskRunner queues on the same single thread and tasks run one at a
         * time.
         */
        private static final Executor executor = Executors.newSingleThreadExecutor();
        /**
         * Bound to the main looper, so callbacks can touch views.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        public interface Callback<R> {
            void onComplete(R result);
        }

        public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs on the worker thread; only the callback is posted to the main
                        // thread.
                        final R result = callable.call();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete(result);
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * A non-static inner class, so call() can reach the activity's doInBackground and the fields
     * that it sets.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any exception here, such as no data intent or a non-numeric coordinate, is caught and
        // leaves the views and lat/lng unchanged.
        if (requestCode == PLACE_PICKER_ACTIVITY) {

            try {
                // All three extras must be non-empty before anything is applied.
                if (!data.getExtras().getString("ADDRESS_NAME").equals("") && !data.getExtras().getString("LATITUDE").equals("") && !data.getExtras().getString("LONGITUDE").equals("")) {

                    setAddressTet("" + data.getExtras().getString("ADDRESS_NAME"));
                    // The camera is not moved to the picked place, so these values last until the
                    // user pans and the next camera idle overwrites them.
                    lat = Double.parseDouble(data.getExtras().getString("LATITUDE"));
                    lng = Double.parseDouble(data.getExtras().getString("LONGITUDE"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }

    /**
     * Returned by the select button. Both are 0.0 until a camera idle or the place picker sets
     * them.
     */
    double lat,lng;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drop_loacation);
        ButterKnife.bind(this);
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_frag_main);
        // Captured here for the my-location button lookup in onLocationPermissionGranted.
        locationButtonView = mapFragment.getView();
        // onMapReady runs later, once the map is ready.
        mapFragment.getMapAsync(this);



        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        apiManagerNew = new ApiManagerNew(this,this);
        sessionManager = new SessionManager(this);
                // The "from" extra: "pickup" selects the pick_point result key, and any other
                // value selects drop_point.
                location_type  = getIntent().getStringExtra("from");



        drop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlacePickerActivity();
            }
        });



        select_loaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address comes from dropAddressTxt and the coordinates are sent as decimal
                // strings. For example, lat 12.5 is sent as "12.5".
                if (location_type.equals("pickup"))
                {

                    Intent intent = new Intent();
                    intent.putExtra("pick_point", "" + dropAddressTxt.getText().toString()).putExtra("lat", "" + lat).putExtra("lng", "" + lng);
                    setResult(RESULT_OK, intent);
                    finish();

                }

                else {
                    Intent intent = new Intent();
                    intent.putExtra("drop_point", "" + dropAddressTxt.getText().toString()).putExtra("lat", "" + lat).putExtra("lng", "" + lng);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });

    }




    @Override
    public void onAPIRunningState(int apiCode, String apiName) {

    }

    @Override
    public void onFetchComplete(Object obj, String apiName) {

        // Only the GOOGLE_PLACE_PICKER reply is handled; other API names fall through.
        switch (apiName) {
            case "GOOGLE_PLACE_PICKER":

                Log.e("Obejetc",""+obj);
                // Only the status is parsed first; the full address model is parsed only when the
                // status is "OK".
                ModelGoogleApiStatus modelGoogleApiStatus = ErrorLogger2.parseJson("", obj, SingletonGson.getInstance(), ModelGoogleApiStatus.class);

                // Any other status leaves the views as onPostExecute cleared them.
                if (modelGoogleApiStatus.getStatus().equals("OK")) {
                    ModelGetAddress modelGetAddress = ErrorLogger2.parseJson("", obj, SingletonGson.getInstance(), ModelGetAddress.class);

                    try {
                        // Takes the short name of the fourth address component. Missing results or
                        // fewer than four components leave SELECTED_CITY unchanged. pickup_point
                        // is written only in onPostExecute, so this city appears after the next
                        // geocode.
                        SELECTED_CITY = modelGetAddress.getResults().get(0).getAddress_components().get(3).getShort_name();
                    } catch (Exception e) {
                    }

                    try {



                        // Shows the formatted address of the first result.
                        setAddressTet( "" + modelGetAddress.getResults().get(0).getFormatted_address());



                    } catch (Exception ex) {
                    }
                }


                break;


        }
    }

    @Override
    public void onFetchResultZero(String obj, String apiName) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mGoogleMap=googleMap;

        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);

        // Removes anything already drawn on the map before use.
        mGoogleMap.clear();

        // Caps zoom at level 20.
        mGoogleMap.setMaxZoomPreference(20);

        // Runs after mGoogleMap is assigned, because onLocationPermissionGranted turns on the
        // my-location layer and moves its camera.
        if (checkPermission()) {
            onLocationPermissionGranted();
        }

        // When the camera settles, reverse-geocode its target as the selected point
        googleMap.setOnCameraIdleListener(() -> {
                DROP_LOCATION =new LatLng(googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude);


                 // Updated on every idle, even before CURRENT_LOCATION is set, so the select
                 // button always returns the current camera target.
                 lat=googleMap.getCameraPosition().target.latitude;
                 lng=googleMap.getCameraPosition().target.longitude;



                try {

                    if (CURRENT_LOCATION != null) {


                        targetLocation = new Location("");
                        targetLocation.setLatitude(googleMap.getCameraPosition().target.latitude);
                        targetLocation.setLongitude(googleMap.getCameraPosition().target.longitude);




                        // Saves the target to the session as two strings on every geocoded idle.
                        sessionManager.setLocation(String.valueOf(googleMap.getCameraPosition().target.latitude), String.valueOf(googleMap.getCameraPosition().target.longitude));

                        try {
                            // A new TaskRunner is made for each idle, but its shared executor runs
                            // lookups in order, so results arrive in the order the idles happened.
                            new TaskRunner().executeAsync(new LongRunningTask(targetLocation), new TaskRunner.Callback<String>() {
                                @Override
                                public void onComplete(String result) {
                                    onPostExecute(result);

                                }
                            });
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }


                    }
                }
                catch (Exception e){
                    ErrorLogger2.logException(e,new StringBuilder("Exception caught while calling API "),"error ");

                }

        });

    }

    /**
     * Runs on the main thread through TaskRunner's handler.
     */
    public void onPostExecute(String  result) {
        try {
            // A null result clears both address views to "".
            setAddressTet(result == null ? "" : result);
            // Shows SELECTED_CITY, which may still hold an earlier lookup's city when this lookup
            // set none.
            pickup_point.setText(""+SELECTED_CITY);
            if (result == null) {
                // Sent here, after the clearing, so that the server's answer cannot come before it.
                callGoogleAPi();
            }


        } catch (Exception ex) {
        }
    }


}
