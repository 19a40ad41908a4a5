/*
 * Lets the rider choose a rental vehicle type and package, pick a drop point, then a date and
 * time, and posts a scheduled checkout. onCreate reads the pickup from the intent and requests
 * rental options. The reply fills a horizontal vehicle list and a package list, whose items call
 * onHolderSendRoundData and onHolderSendRoundDataForPackage to change the selection. The view-cabs
 * button opens the date picker, onDateSet opens the time picker, and onTimeSet posts the checkout,
 * whose reply opens RentalCheckoutActivity. The shared fields data, jsArray and the SELECTED_
 * values carry state between these steps.
 */
package com.drarovel.all_in_one.taxiNewDesigns.rental;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.sam.placer.PlaceHolderView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.android.gms.location.FusedLocationProviderClient;
import unnamed.LoadingDialog;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

public class RentalMainActivity extends BaseActivity implements ApiManagerNew.APIFETCHER, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * onActivityResult matches this code to tell the Places autocomplete result apart from other
     * results.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 332;
    /**
     * One request map serves both posts; each builder clears it first, so rental-details keys
     * never reach the checkout request.
     */
    private HashMap<String, String> data = new HashMap<>();
    @BindView(R.id.placeHolderView)
    PlaceHolderView placeHolderView;
    @BindView(R.id.placeHolderPackage)
    PlaceHolderView placeHolderPackage;
    private ApiManagerNew apiManagerNew;
    
    SessionManager sessionManager;
    LoadingDialog progressDialog;
     
    @BindView(R.id.pick_up_location_txt)
    TextView pick_up_location_txt;

    @BindView(R.id.destination_txt)
    TextView destination_txt;

    @BindView(R.id.llDropLocation)
    LinearLayout llDropLocation;

    /**
     * Pickup coordinates stay 0.0 if the intent extras are missing or not numeric, while
     * DROP_LONGITUDE stays null until a place is picked.
     */
    Double PICK_LATITUDE=0.0,PICK_LONGITUDE=0.0,DROP_LATITUDE=0.0,DROP_LONGITUDE;

    /**
     * DROP_LOCATION starts empty, and the view-cabs click treats the empty string as meaning that
     * no drop has been chosen yet.
     */
    String DROP_LOCATION="",PICK_LOCATION,area_id="";
    /**
     * Both selections start as the first vehicle and its first package when the list loads, and
     * change when the user taps list items.
     */
    String SELECTED_VEHICLE_ID="";
    String SELECTED_RENTAL_PACKAGE="";

    /** late or ride now*/
    String LATERDATE="";
    /**
     * Holds the hour and minute as "HH:mm", set in onTimeSet just before checkout.
     */
    String LATERTIME="";

    private FusedLocationProviderClient mFusedLocationClient;
    JSONObject jsonObject;
    /**
     * Holds a single drop-stop object built in onActivityResult; it stays null until a place is
     * chosen.
     */
    JSONArray jsArray;
    /**
     * Static reference to the most recently created instance; onFetchResultZero uses it as the
     * Toast context.
     */
    public static Activity activity;
     

    /**
     * Seconds offset read from the app config in onDateSet; it sets the time picker's starting
     * hour and minute.
     */
    int dynamic_time;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_main);
        ButterKnife.bind(this);

        activity=RentalMainActivity.this;
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        sessionManager = new SessionManager(RentalMainActivity.this);
        apiManagerNew = new ApiManagerNew(RentalMainActivity.this, getApplicationContext());

        // A missing extra or a non-numeric coordinate throws, and the empty catch skips the
        // remaining lines. For example, if PICK_LAT is absent, Double.valueOf throws, so the
        // longitude and the pickup label are never set.
        try {

            area_id=getIntent().getStringExtra("AREA_ID");
            PICK_LOCATION=getIntent().getStringExtra("PICKUP_ADDRESS");
            PICK_LATITUDE=Double.valueOf(getIntent().getStringExtra("PICK_LAT"));
            PICK_LONGITUDE=Double.valueOf(getIntent().getStringExtra("PICK_LNG"));
            pick_up_location_txt.setText(""+PICK_LOCATION);
        } catch (Exception e) {
        }

        // Runs after the intent is read so that the area and pickup coordinates go into the
        // request.
        callApiForRentalDetails();


        findViewById(R.id.cardViewBack).setOnClickListener(view -> finish());
        findViewById(R.id.llbtnViewCabsBack).setOnClickListener(view -> finish());

        findViewById(R.id.llbtnViewCabs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checkout reads jsArray, which exists only after a place is picked, so the date
                // flow is blocked until a drop location is set.
                if (DROP_LOCATION.equals("")){
                    Toast.makeText(RentalMainActivity.this, ""+getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
                } else {

                    Calendar now = Calendar.getInstance();
                    DatePickerDialog dpd = DatePickerDialog.newInstance
                            (
                                    RentalMainActivity.this,
                                    now.get(Calendar.YEAR),
                                    now.get(Calendar.MONTH),
                                    now.get(Calendar.DAY_OF_MONTH)
                            );
                    dpd.setOkText(""+getResources().getString(R.string.ok));
                    dpd.setCancelText(""+getResources().getString(R.string.cancel));
                    // Days before today are unselectable; today is still allowed, and onDateSet
                    // limits its time.
                    dpd.setMinDate(now);
                    dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
                    dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
                    // This activity is the listener passed above, so picking a date lands in
                    // onDateSet.
                    dpd.show(getSupportFragmentManager(), "Date Picker Dialog");
                }
            }
        });



        llDropLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    openGooglePlaceAPiDialoge();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the area and pickup position under the tag RENTAL_DETAILS. The reply comes back
     * through onAPIRunningState and onFetchComplete.
     */
    private void callApiForRentalDetails() {
        try{
            data.clear();
            data.put("area_id", "" + area_id);
            data.put("latitude", "" + PICK_LATITUDE);
            data.put("longitude", "" + PICK_LONGITUDE);
            data.put("drop_location", "" + jsArray);
            data.put("service_type", "2");
            data.put("segment_id", "1");
            data.put("ride_type", "1");
            apiManagerNew._post("RENTAL_DETAILS", "api/user/rental-cars", data, sessionManager);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAPIRunningState(int runningState, String SCRIPT_Name) {
        try {
            switch (SCRIPT_Name){
                case "RENTAL_DETAILS" :
                    if (runningState == 0) {
                        progressDialog.showLoading();
                    } else {
                        progressDialog.dismiss();
                    }
                    break;

                case "CHECK_OUT_RIDE_NOW":
                    if (runningState == 0) {
                        progressDialog.showLoading();
                    } else {
                        progressDialog.dismiss();
                    }
                    break;
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onFetchComplete(Object response, String apiName) {
        try {
            switch (apiName) {
                case "RENTAL_DETAILS":
                    Gson gson = SingletonGson.getInstance();
                    // The response object is turned into a string and parsed with the shared Gson
                    // instance.
                    ModleRentalDetails modleRentalDetails = gson.fromJson("" + String.valueOf(response), ModleRentalDetails.class);
                    placeHolderView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    // Both session values are reset to 0 at the same point where the selection
                    // defaults to the first vehicle and its first package.
                    sessionManager.setServiceTypeForRental(0);
                    sessionManager.setServiceTypeForRentalPackage(0);

                    // If the vehicle list or the first vehicle's package list is empty, get(0)
                    // throws, the ignored catch ends the case, and no rows are added.
                    SELECTED_VEHICLE_ID = String.valueOf(modleRentalDetails.getData().get(0).getVehicle_type_id());
                    SELECTED_RENTAL_PACKAGE= String.valueOf(modleRentalDetails.getData().get(0).getArr_package().get(0).getId());

                    for (int i = 0; i < modleRentalDetails.getData().size(); i++) {
                        placeHolderView.addView(new RentalCartYpes(RentalMainActivity.this, placeHolderView, RentalMainActivity.this, modleRentalDetails.getData().get(i)));
                    }

                    // Only the first vehicle's packages are shown at first; onHolderSendRoundData
                    // replaces them when another vehicle is tapped.
                    for (int i = 0; i < modleRentalDetails.getData().get(0).getArr_package().size(); i++) {
                        placeHolderPackage.addView(new RentalCartYpesForPackage(RentalMainActivity.this, placeHolderPackage, RentalMainActivity.this, modleRentalDetails.getData().get(0).getArr_package().get(i)));
                    }

                    break;

                case "CHECK_OUT_RIDE_NOW":
                    // The raw checkout response is passed on as the SCRIPT extra.
                    startActivity(new Intent(RentalMainActivity.this, RentalCheckoutActivity.class).putExtra("SCRIPT",""+response));
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFetchResultZero(String response, String apiName) {
        try {
            // Shows the server's message for a call to any tag that returns no result.
            Toast.makeText(activity, ""+response, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

    /* To get the drop location while making a ride */
    private void openGooglePlaceAPiDialoge() throws Exception {

        // Places is initialized only once per process, using the key from Config.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(this));
        }

// Set the fields to specify which types of place data to return.
        List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS,Place.Field.ADDRESS_COMPONENTS);

// Start the autocomplete intent.
        Intent intent;
        // An app-config flag limits autocomplete suggestions to the session's country code.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isRestrict_country_wise_searching()){  // if country wise restrict for auto search
            intent  = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY, fields)
                    .setCountry(sessionManager.getCountryCode())
                    .build(this);

        } else {
            intent  = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY, fields)
                    .build(this);
        }
        // The chosen place returns through onActivityResult under PLACE_AUTOCOMPLETE_REQUEST_CODE.
        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            try {
                // RESULT_OK carries a place; result code 2 is the autocomplete error branch.
                if (resultCode == RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    Log.d("*#*# getAddress", "" + data.getExtras().toString());
                    Log.d("*#*# getAddress", "" + place.getAddress());
                    Log.d("*#*# getAttributions", "" + place.getAttributions());
                    Log.d("*#*# getname", "" + place.getName());
                    Log.d("*#*# getId", "" + place.getId());
                    Log.d("*#*# geWebsiteURI", "" + place.getWebsiteUri());
                    // getting the drop location
                    DROP_LOCATION = place.getName() + " " + place.getAddress();
                    // Coordinates are present because LAT_LNG is among the requested fields.
                    DROP_LATITUDE = place.getLatLng().latitude;
                    DROP_LONGITUDE = place.getLatLng().longitude;
                    destination_txt.setText(DROP_LOCATION);
                    jsArray=null;
                    // A new array replaces the old one on each pick, so it always holds exactly
                    // one stop: stop "0", status "1", plus the coordinates and label.
                    jsArray = new JSONArray();
                    try {
                        jsonObject = new JSONObject();
                        jsonObject.put("stop", "0");
                        jsonObject.put("drop_latitude", "" + DROP_LATITUDE);
                        jsonObject.put("drop_longitude", "" + DROP_LONGITUDE);
                        jsonObject.put("drop_location", DROP_LOCATION);
                        jsonObject.put("status", "1");
                        jsArray.put(jsonObject);
                    } catch (Exception w) {

                        Log.e("Exception", "" + w);
                    }

                } else if (resultCode == 2) {
                    // the autocomplete returned an error
                    Log.i("*****", Autocomplete.getStatusFromIntent(data).getStatusMessage());
                }
            } catch (Exception w) {

            }
        }


    }

    /**
     * Called when a vehicle type is picked. The package list is emptied and refilled with that
     * vehicle's packages. SELECTED_RENTAL_PACKAGE is reset to that vehicle's first package until
     * onHolderSendRoundDataForPackage runs.
     */
    public void onHolderSendRoundData(ModleRentalDetails.DataBean dataBean) {
        // Old package rows are removed and the view is refreshed before the new vehicle's rows are
        // added.
        placeHolderPackage.removeAllViews();
        placeHolderPackage.getAdapter().notifyDataSetChanged();
        placeHolderPackage.refresh();
        SELECTED_VEHICLE_ID= String.valueOf(dataBean.getVehicle_type_id());
        sessionManager.setServiceTypeForRentalPackage(0);
        // A vehicle with no packages gets an empty package id and no rows.
        SELECTED_RENTAL_PACKAGE = dataBean.getArr_package().size() > 0 ? String.valueOf(dataBean.getArr_package().get(0).getId()) : "";

        for (int i = 0; i < dataBean.getArr_package().size(); i++) {
            placeHolderPackage.addView(new RentalCartYpesForPackage(RentalMainActivity.this, placeHolderPackage, RentalMainActivity.this, dataBean.getArr_package().get(i)));
        }
    }

    public void onHolderSendRoundDataForPackage(ModleRentalDetails.DataBean.ArrPackageBean dataBean) {
        // Records the tapped package's id; the vehicle selection is left as it is.
        SELECTED_RENTAL_PACKAGE= String.valueOf(dataBean.getId());
    }



    /** converts Arabic-Indic and Extended Arabic-Indic digits to ASCII digits */

    private static String arabicToDecimal(String arabicNo) {
        char[] chars = new char[arabicNo.length()];
        for (int i = 0; i < arabicNo.length(); i++) {
            char ch = arabicNo.charAt(i);
            if (ch >= 0x0660 && ch <= 0x0669) {
                // Shifts the digit to ASCII. For example, 0x0663 minus (0x0660 - '0') gives '3';
                // characters outside both ranges are copied unchanged, so the length is kept.
                ch -= 0x0660 - '0';
            } else if (ch >= 0x06f0 && ch <= 0x06F9) {
                ch -= 0x06f0 - '0';
            }
            chars[i] = ch;
        }
        return new String(chars);
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar1 = Calendar.getInstance();
        // monthOfYear is zero-based like Calendar, so it is passed as is; the MM pattern prints it
        // one higher, e.g. 0 becomes "01". Only the date part of the result is used.
        calendar1.set(year, monthOfYear, dayOfMonth);
        DateFormat outputformatter = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);// for output format
        String date = outputformatter.format(calendar1.getTime());
        LATERDATE=date;

        Calendar now = Calendar.getInstance();
        // The configured value is added as seconds to get the time picker's starting hour and
        // minute; 3600 starts it one hour ahead. A non-integer value opens no time picker.
        try {
            dynamic_time = Integer.parseInt("" + sessionManager.getAppConfig().getData().getRide_later().getRental_ride_later_hours());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // For example, 5400 seconds added at 10:50 opens the picker at 12:20. If the offset
        // crosses midnight, only the hour and minute are used.
        now.add(Calendar.SECOND, dynamic_time);

        TimePickerDialog tpd = TimePickerDialog.newInstance(
                RentalMainActivity.this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                true
        );
        Calendar calendar2 = Calendar.getInstance();
        // the current time is the earliest choice only when today is picked
        if (calendar2.get(Calendar.YEAR) == year
                && calendar2.get(Calendar.MONTH) == monthOfYear
                && calendar2.get(Calendar.DAY_OF_MONTH) == dayOfMonth) {
            Date date2 = Calendar.getInstance().getTime();
            try {
                // The minimum is the current wall-clock hour, minute and second, applied only when
                // today was picked.
                Timepoint timepoint = new Timepoint(date2.getHours(), date2.getMinutes(), date2.getSeconds());
                Log.e("SECONDS", "" + timepoint);
                tpd.setMinTime(timepoint);
            } catch (Exception e) {
                DrarovelLog.logE("TAG", "Exception caught while calling API " + e.getMessage());
            }


        }

        
        tpd.setOkText(""+getResources().getString(R.string.ok));
        tpd.setCancelText(""+getResources().getString(R.string.cancel));

        tpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        tpd.setOnCancelListener(dialog -> {
        });
        // This activity is the listener, so confirming a time lands in onTimeSet.
        tpd.show(getSupportFragmentManager(), "Time Picker Dialog");
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

        // Pads to two digits, e.g. hour 9 and minute 5 give "09:05".
        String monthOftheday = (hourOfDay < 10) ? "0" + hourOfDay : "" + hourOfDay;
        String min = (minute < 10) ? "0" + minute : "" + minute;
        LATERTIME = monthOftheday + ":" + min;
        try{
            // The config flag only adds a drop-location check; both branches send the same
            // ride-later checkout with booking type "2".
            if(sessionManager.getAppConfig().getData().getRide_config().getRental().getDrop_location().isRide_later()){
                if (DROP_LOCATION==null) {
                    Toast.makeText(this, ""+getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // ride later

                    try{
                        callCheckOutAPI("2","CHECK_OUT_RIDE_LATER");
                    }

                    catch (Exception e){
                        DrarovelLog.logE("TAG", "Exception caught while calling API "+e.getMessage());
                    }
                }
            } else {
                // ride later

                try{
                    callCheckOutAPI("2","CHECK_OUT_RIDE_LATER");
                }

                catch (Exception e){
                    DrarovelLog.logE("TAG", "Exception caught while calling API "+e.getMessage());
                }
            }
        } catch(Exception e){
            DrarovelLog.logE("TAG", "Exception caught while calling API " + e.getMessage());
        }

    }



    /**
     * Builds the checkout payload from the shared selection fields, with segmentType as
     * booking_type. It reads jsArray.length(), so a drop must already be picked; the view-cabs
     * click checks this. callRideNowApi then adds segment_id and posts.
     */
    private void callCheckOutAPI(String segmentType, String api) throws Exception {
        data.clear();
        data.put("service_type", "2");
        data.put("vehicle_type", "" + SELECTED_VEHICLE_ID);
        data.put("area", "" + area_id);
        data.put("pick_up_location", "" + PICK_LOCATION);
        data.put("drop_off_location", "" + DROP_LOCATION);
        data.put("later_date", "" + LATERDATE);
        data.put("later_time", "" + LATERTIME);
        data.put("number_of_rider", "1");
        // With no pickup address from the intent, the coordinates are sent blank instead of the
        // 0.0 defaults.
        if (PICK_LOCATION == null){
            data.put("pickup_latitude", "");
            data.put("pickup_longitude", "");
        } else {
            data.put("pickup_latitude", "" + PICK_LATITUDE);
            data.put("pickup_longitude", "" + PICK_LONGITUDE);
        }
        data.put("service_package_id", "" + SELECTED_RENTAL_PACKAGE);
        data.put("drop_location", "" + jsArray);
        data.put("total_drop_location", "" + jsArray.length());
        data.put("booking_type", "" + segmentType);
        callRideNowApi();

    }

    /**
     * Posts under the tag CHECK_OUT_RIDE_NOW, so the loader handling and the checkout branch of
     * onFetchComplete handle the reply.
     */
    private void callRideNowApi() {
        data.put("segment_id", "1");
        try{
            apiManagerNew._post("CHECK_OUT_RIDE_NOW", "api/user/checkout", data, sessionManager);

        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
