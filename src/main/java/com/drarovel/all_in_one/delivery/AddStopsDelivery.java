/*
 * Lets the user build an ordered list of drop-off stops for a trip and hands it back to the caller
 * as a JSON string. The first drop comes from intent extras, and earlier stops are replayed from
 * an incoming "jsonArray" extra. New stops come from a place picker, or from DropLoacationActivity
 * when MAIN is "DELIVERY"; picks made outside delivery mode are first sent to the server in a
 * CHECK_DROP_AREA request and added only when it answers "1". Three lists are read together by
 * index: arrayList holds addresses, latLngs holds coordinates and stops holds stop numbers. When
 * the user confirms, these are packed into JSON objects and returned with RESULT_OK.
 */
package com.drarovel.all_in_one.delivery;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelResultCheck;
import com.drarovel.all_in_one.multiService.ui.placepicker.NewPlacePickerActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SamLocationRequestService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.sam.placer.PlaceHolderView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoadingDialog;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.app.ActivityCompat;

public class AddStopsDelivery extends BaseActivity implements com.drarovel.all_in_one.multiService.utils.ApiManagerNew.APIFETCHER, View.OnClickListener, HolderDropOffDelivery.callback {

    /**
     * Request code for the location-permission prompt raised by checkPermission.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 858;
    public static int stopIndex;
    /**
     * Request code for NewPlacePickerActivity; onActivityResult compares against the literal 111,
     * so both must stay equal.
     */
    private final int PLACE_PICKER_ACTIVITY = 111;
    private final int CONFIRM_RIDE_ACTIVITY = 222;
    private FusedLocationProviderClient mFusedLocationClient;
    @BindView(R.id.add_location)
    PlaceHolderView placeHolderView;
    @BindView(R.id.drop_fav_image)
    LinearLayout drop_fav_image;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.pick_address_txt)
    TextView pick_address_txt;
    @BindView(R.id.drop_address_txt)
    TextView drop_address_txt;
    @BindView(R.id.bck)
    LinearLayout bck;
    Double DROP_LATITUDE, DROP_LONGITUDE;
    String DROP_LOCATION;
    String main = "";
    ArrayList<String> address = new ArrayList<>();
    /**
     * Stop numbers: 0 for the drop read from the extras, then 1, 2, ... handed out from stopsInt
     * as entries are added.
     */
    ArrayList<Integer> stops = new ArrayList<>();
    int poistion = 0;
    /**
     * Incremented for every stop added and decremented when a holder is cancelled.
     */
    int totalDestinations = 0;
    /**
     * Next stop number to hand out; it starts at 1 so the drop from the extras gets stopsInt - 1 =
     * 0.
     */
    int stopsInt = 1;
    int position_click = 0;
    LatLng lng = new LatLng(0d, 0d);
    /**
     * Latest picked place, kept in fields so onFetchComplete can add it once the area check
     * answers.
     */
    String STOP_DROP_LONGITUDE, STOP_DROP_LATITUDE, STOP_ADDRESS = "", PICK_LOCATION;
    Double PICK_LATITUDE, PICK_LONGITUDE;
    String jsonArray, SELECTED_AREA_ID, SELECTED_SERVICE_ID;
    JSONArray jsArray;
    ArrayList<Boolean> select_add;
    ApiManagerNew apiManagerNew;
    /**
     * Addresses in stop order; index 0 is always the drop from the extras, and later indexes match
     * the holders in placeHolderView shifted by one.
     */
    ArrayList<String> arrayList;
    /**
     * Coordinates in the same order as arrayList.
     */
    ArrayList<com.google.android.gms.maps.model.LatLng> latLngs;
    private HashMap<String, String> data1 = new HashMap<>();
    SessionManager sessionManager;
    JSONObject jsonObject;
    SamLocationRequestService samLocationRequestService;
    LoadingDialog progressDialog;

    /**
     * Returns true when fine location is granted; otherwise it shows the system prompt and a toast
     * and returns false, so the user has to tap again after granting.
     */
    private boolean checkPermission() {
        // Ensure all permissions are granted before we fire location hookups
        if (ContextCompat.checkSelfPermission(AddStopsDelivery.this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                AddStopsDelivery.this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
            Toast.makeText(this, "Please give location permission", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }


    /**
     * Seeds index 0 of the lists with the main drop; Double.valueOf throws if any coordinate extra
     * is missing or not numeric. The lists must already exist, so this runs after
     * initializeListsForMultipleLocations.
     */
    private void getIntentsForLocations() {
        PICK_LATITUDE = Double.valueOf(getIntent().getStringExtra("PICK_LATITUDE"));
        PICK_LONGITUDE = Double.valueOf(getIntent().getStringExtra("PICK_LONGITUDE"));
        DROP_LATITUDE = Double.valueOf(getIntent().getStringExtra("DROP_LATITUDE"));
        DROP_LONGITUDE = Double.valueOf(getIntent().getStringExtra("DROP_LONGITUDE"));
        PICK_LOCATION = getIntent().getStringExtra("PICK_LOCATION");
        DROP_LOCATION = getIntent().getStringExtra("DROP_LOCATION");

        pick_address_txt.setText("" + PICK_LOCATION);
        drop_address_txt.setText("" + DROP_LOCATION);


        com.google.android.gms.maps.model.LatLng l = new com.google.android.gms.maps.model.LatLng(DROP_LATITUDE, DROP_LONGITUDE);
        arrayList.add(DROP_LOCATION);
        latLngs.add(l);
        stops.add(stopsInt - 1);


    }

    public static void cancelDialog(DialogInterface dialog, int id) {

        dialog.cancel();

    }

    private void initialization() {

        // Views must be bound before getIntentsForLocations writes the address texts.
        ButterKnife.bind(this);

        sessionManager = new SessionManager(this);
        progressDialog = new LoadingDialog(AddStopsDelivery.this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        apiManagerNew = new ApiManagerNew(this, this);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Lists are created here because getIntentsForLocations appends to them just below.
        initializeListsForMultipleLocations();

        DrarovelLog.logE("Stops", "" + arrayList.size());

        getIntentsForLocations();

        try {
            main = getIntent().getStringExtra("MAIN");
            SELECTED_AREA_ID = getIntent().getStringExtra("SELECTED_AREA_ID");
            SELECTED_SERVICE_ID = getIntent().getStringExtra("SELECTED_SERVICE_ID");
            if (getIntent().getStringExtra("jsonArray") != null) {
                jsonArray = getIntent().getStringExtra("jsonArray");
            }
            if (jsonArray != null) {
                jsArray = new JSONArray(jsonArray);
            }

            // This tests the length of the JSON text, not the number of entries; an empty array
            // still passes and its loop simply runs zero times.
            if (jsonArray != null && jsonArray.length() > 1) {
                for (int i = 0; i < jsArray.length(); i++) {
                    JSONObject jsonObject = jsArray.getJSONObject(i);
                    Double Lat = Double.valueOf(jsonObject.getString("drop_latitude"));
                    Double Lng = Double.valueOf(jsonObject.getString("drop_longitude"));
                    String drop_location = jsonObject.getString("drop_location");
                    // Entry 0 is not added to the lists or the view, because index 0 already holds
                    // the drop from the extras; totalDestinations and stops still advance for it.
                    // Example: three entries add two holders, so arrayList ends with three items.
                    if (i != 0) {
                        arrayList.add(drop_location);
                        latLngs.add(new LatLng(Lat, Lng));
                        placeHolderView.addView(new HolderDropOffDelivery(this, placeHolderView, "" + drop_location,
                                this, this));
                    }
                    totalDestinations++;
                    stops.add(stopsInt++);


                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The click is routed through the static onAddStopClicked helper, which forwards to
        // handleAddStopClick.
        drop_fav_image.setOnClickListener(v -> onAddStopClicked(this, v));
        btnDone.setOnClickListener(this);
        bck.setOnClickListener(this);
    }


    private void initializeListsForMultipleLocations() {
        arrayList = new ArrayList<>();
        latLngs = new ArrayList<>();
    }

    /**
     * Called when add stop is clicked
     */
    public static void onAddStopClicked(AddStopsDelivery instance, View view) {
        instance.handleAddStopClick(view);
    }

    private void handleAddStopClick(@SuppressWarnings("unused") View v) {
        // arrayList holds the main drop plus every extra stop, so the picker opens only while it
        // has fewer than total_destionation + 1 items. Example: "3" allows up to four entries.
        // parseInt throws if the extra is missing.
        if (arrayList.size() != Integer.parseInt(getIntent().getStringExtra("total_destionation")) + 1) {

            startPlacePickerActivity();

        } else {

            // Fallback text for the limit, used only if reading the extra throws.
            String max_stops = "3";
            try {
                max_stops = getIntent().getStringExtra("total_destionation");
            } catch (Exception e) {

            }
            showAlertDialog(getResources().getString(R.string.add_stops_message) + " " + max_stops + " "
                    + getResources().getString(R.string.stops));
        }

    }


    /**
     * Checks the permission again before use. In DELIVERY mode it opens DropLoacationActivity with
     * request code 112 whatever the location is. In other modes it needs a last known location to
     * centre the picker; if that is null it asks samLocationRequestService for an update.
     * onMessageEvent opens the picker when a Location is posted on the EventBus.
     */
    private void onLocationPermissionGranted() {

        // Check for permissions before proceeding
        if (!checkPermission()) {
            return;
        }

        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // Got last known location. In some rare situations this can be null.

                if (main.equals("DELIVERY")) {
                    Intent intent1 = new Intent(AddStopsDelivery.this, DropLoacationActivity.class)
                            .putExtra("from", "pickup");
                    startActivityForResult(
                            intent1
                            , 112);
                } else {

                    if (location != null) {

                        Intent intent = new Intent(AddStopsDelivery.this, NewPlacePickerActivity.class)
                                .putExtra("LATITUDE", "" + location.getLatitude())
                                .putExtra("LONGITUDE", "" + location.getLongitude());


                        startActivityForResult(intent, PLACE_PICKER_ACTIVITY);

                    } else {
                        samLocationRequestService.requestLocationUpdate();
                    }
                }
            }
        });
    }


    /**
     * Shows the stops selection limit alert dialog
     */
    private void showAlertDialog(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(true);
        // The OK button only cancels the dialog; the stop list is not changed.
        alertDialog.setPositiveButton(getResources().getString(R.string.ok), (dialog, id) -> cancelDialog(dialog, id));
        alertDialog.create().show();
    }

    private void startPlacePickerActivity() {

        // Check for permissions before proceeding
        if (checkPermission()) {
            onLocationPermissionGranted();
        }
    }

    /**
     * Confirmation shown for the done button, the back arrow and the system back key. Only type 1
     * is handled: OK serializes the lists and closes the screen, while Cancel leaves the user
     * editing.
     */
    public void ShowAlertDialog(int type) {
        new android.app.AlertDialog.Builder(AddStopsDelivery.this, android.R.style.Theme_Material_Dialog_Alert)
                .setMessage(R.string.are_you_sure_you_want_to_make_changes)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type == 1) {

                            jsArray = null;
                            jsArray = new JSONArray();
                            for (int i = 0; i < arrayList.size(); i++) {
                                try {
                                    jsonObject = new JSONObject();
                                    // LatLng.toString gives "lat/lng: (a,b)"; stripping the
                                    // brackets and prefix leaves "a,b". Example: "lat/lng:
                                    // (12.5,77.1)" becomes "12.5,77.1" and splits into "12.5" and
                                    // "77.1". The coordinates are stored as strings, the same form
                                    // initialization reads back with getString.
                                    String s = latLngs.get(i).toString().replace(")", "")
                                            .replace("(", "")
                                            .replace("lat/lng:", "").trim();
                                    String[] segments = s.split(",");
                                    // Any exception while building one entry is logged and that
                                    // entry is skipped, so the remaining stops are still written.
                                    jsonObject.put("stop", stops.get(i));
                                    jsonObject.put("drop_latitude", segments[0]);
                                    jsonObject.put("drop_longitude", segments[1]);
                                    jsonObject.put("drop_location", arrayList.get(i));
                                    jsonObject.put("status", "1");
                                    jsArray.put(jsonObject);
                                } catch (Exception a) {
                                    Log.e("Exception", "" + a);
                                }
                            }
                            Intent intent = new Intent();
                            // The caller reads the stops back from the "jsonArray" extra as a JSON
                            // text.
                            intent.putExtra("jsonArray", jsArray.toString());
                            setResult(RESULT_OK, intent);
                            dialog.dismiss();
                            finish();
                        }


                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onAPIRunningState(int state, String message) {
        // State 0 marks a request as started; any other state hides the loader.
        if (state == 0) {
            progressDialog.showLoading();
        } else {
            progressDialog.dismiss();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Result from NewPlacePickerActivity. An empty ADDRESS_NAME abandons the pick. A cancelled
        // picker with null data throws inside this try and is swallowed, so nothing is added.
        if (requestCode == 111) {
            try {
                if (data.getExtras().getString("ADDRESS_NAME").equals("")) {

                    return;
                } else {
                    STOP_ADDRESS = data.getExtras().getString("ADDRESS_NAME");
                    STOP_DROP_LATITUDE = data.getExtras().getString("LATITUDE");
                    STOP_DROP_LONGITUDE = data.getExtras().getString("LONGITUDE");
                    // Delivery picks are added at once; other picks wait for the server to confirm
                    // the area in onFetchComplete.
                    if (main.equals("DELIVERY")) {
                        arrayList.add("" + STOP_ADDRESS);
                        latLngs.add(new LatLng(Double.parseDouble("" + STOP_DROP_LATITUDE), Double.parseDouble("" + STOP_DROP_LONGITUDE)));
                        placeHolderView.addView(new HolderDropOffDelivery(this, placeHolderView, "" + STOP_ADDRESS,
                                this, this));
                        totalDestinations++;
                        stops.add(stopsInt++);

                    } else {
                        // data1 is reused for every request, so it is cleared to drop the previous
                        // values.
                        data1.clear();
                        data1.put("area_id", "" + SELECTED_AREA_ID);
                        data1.put("latitude", "" + data.getExtras().getString("LATITUDE"));
                        data1.put("longitude", "" + data.getExtras().getString("LONGITUDE"));
                        data1.put("service_type", "" + SELECTED_SERVICE_ID);
                        try {
                            apiManagerNew._post("CHECK_DROP_AREA", "api/user/check-droplocation/area", data1, sessionManager);

                        } catch (Exception a) {
                            a.printStackTrace();
                        }
                    }
                }

            } catch (Exception e) {
            }
        } else if (requestCode == 112) {
            // Result from DropLoacationActivity, which uses the keys pick_point, lat and lng. A
            // parse failure or null data is swallowed and no stop is added.
            try {
                STOP_ADDRESS = data.getStringExtra("pick_point");
                STOP_DROP_LATITUDE = data.getExtras().getString("lat");
                STOP_DROP_LONGITUDE = data.getExtras().getString("lng");
                arrayList.add("" + STOP_ADDRESS);
                latLngs.add(new LatLng(Double.parseDouble("" + STOP_DROP_LATITUDE), Double.parseDouble("" + STOP_DROP_LONGITUDE)));
                placeHolderView.addView(new HolderDropOffDelivery(this, placeHolderView, "" + STOP_ADDRESS, this, this));
                totalDestinations++;
                stops.add(stopsInt++);

            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so the screen closes only through OK in the
        // confirmation dialog.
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
        setContentView(R.layout.activity_add_stops_delivery);

        // Created before initialization so it is ready when a pick finds no last known location.
        samLocationRequestService = new SamLocationRequestService(this, true);
        initialization();

    }

    @Override
    public void onFetchComplete(Object result, String fetch_type) {

        try {
            switch (fetch_type) {


                case "CHECK_DROP_AREA":
                    ModelResultCheck modelResultCheck = SingletonGson.getInstance().fromJson("" + result, ModelResultCheck.class);
                    // A result of "1" means the picked point lies in the served area; any other
                    // value adds nothing. A parse failure is swallowed by the outer catch.
                    if (modelResultCheck.result.equals("1")) {
                        arrayList.add("" + STOP_ADDRESS);
                        latLngs.add(new LatLng(Double.parseDouble("" + STOP_DROP_LATITUDE), Double.parseDouble("" + STOP_DROP_LONGITUDE)));

                        placeHolderView.addView(new HolderDropOffDelivery(this, placeHolderView, "" + STOP_ADDRESS,
                                this, this));
                        totalDestinations++;
                        stops.add(stopsInt++);

                    }


                    break;
            }


        } catch (Exception a) {

        }
    }

    @Override
    public void onFetchResultZero(String reason, String type) {
        // Shows the reason given by the server when a request returns no result.
        Toast.makeText(this, "" + reason, Toast.LENGTH_SHORT).show();
    }

    /**
     * Delivered on the main thread because it starts an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Location lastLocation) {
        /**
         * Open the activity to add location
         */
        startActivityForResult(new Intent(this, NewPlacePickerActivity.class)
                .putExtra("LATITUDE", "" + lastLocation.getLatitude())
                .putExtra("LONGITUDE", "" + lastLocation.getLongitude()), PLACE_PICKER_ACTIVITY);


    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop, so a Location posted while the screen is
        // stopped does not open the picker.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPostion(int position) {
        poistion = position;
    }

    @Override
    public void setPostionCancel(int positionX) {

        totalDestinations--;
        arrayList.remove(positionX + 1);
        latLngs.remove(positionX + 1);
        placeHolderView.removeView(positionX);
        placeHolderView.getAdapter().notifyDataSetChanged();
    }

    private void onCheckDropLocation() {
    }


}
