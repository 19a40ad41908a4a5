/*
 * Collects an outstation trip request: the pickup comes from the launching intent, the drop from a
 * Places autocomplete screen, and the trip type from a radio group. Leave and return dates are
 * picked in a date dialog that opens a time dialog as soon as a date is set. Both dialogs call
 * back into the shared onDateSet and onTimeSet, and the SELECTED_DATE flag routes each result to
 * the leave or the return leg. Submitting checks the fields and posts them through ApiManagerNew
 * under the OUTSTAION_RIDE_DETAILS tag. The API callbacks show or hide the loader, and on success
 * they open OutStationDetailsNewActivity with the raw response and every trip value.
 */
package com.drarovel.all_in_one.taxiNewDesigns.outstation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.models.ModelOutStationDetails;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.LoadingDialog;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

/**
 * The one instance receives network progress and results from ApiManagerNew and the values chosen
 * in both material pickers. Because both pickers report to the same onDateSet and onTimeSet,
 * SELECTED_DATE decides which trip leg a result belongs to.
 */
public class OutStationMainActivity extends BaseActivity implements ApiManagerNew.APIFETCHER , DatePickerDialog.OnDateSetListener , TimePickerDialog.OnTimeSetListener
{
    /**
     * Holds the most recently created instance, assigned in onCreate.
     */
    public static Activity activity;
    private ApiManagerNew apiManagerNew;
    /**
     * onActivityResult matches this code to recognise the Places autocomplete result.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 332;
    String PICK_LOCATION, DROP_LOCATION;
    /**
     * A latitude of 0.0 means the point is not chosen yet, and submitRideRequest checks exactly
     * that. The pickup pair comes from the intent extras and the drop pair from the Places result.
     */
    Double PICK_LATITUDE=0.0, PICK_LONGITUDE=0.0, DROP_LATITUDE=0.0, DROP_LONGITUDE;
    SessionManager sessionManager;
    LoadingDialog progressDialog;
    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * Records which date row opened the current picker: 1 for leave, 2 for return. onDateSet and
     * onTimeSet both read it, so the time chosen right after a date lands in the same leg.
     */
    int SELECTED_DATE;
    /**
     * The time rows only write 1 or 2 here and open no dialog; times are chosen in the picker that
     * follows a date.
     */
    int SELECTED_TIME;

    /**
     * 1 is a round trip, the default, and is sent as ROUND. 2 is one-way and is sent as ONEWAY.
     */
    int SELECTED_TYPE = 1;

    /**
     * Display forms shown in the text views. submitRideRequest checks the two time strings, and an
     * empty string means that leg is not chosen.
     */
    String LEAVE_ON = "", RETURN_BY = "", LEAVE_ON_TIME = "", RETURN_BY_TIME = "";
    /**
     * Request forms sent to the server: dates as yyyy-MM-dd and times as zero-padded 24-hour
     * HH:mm, so hour 14 and minute 5 give 14:05.
     */
    String SEND_LEAVE_ON = "", SEND_RETURN_BY = "", SEND_LEAVE_ON_TIME = "", SEND_RETURN_BY_TIME = "";

    /**
     * leave_calender holds the leave date and becomes the drop date picker's minimum.
     * leave_timer_Calender starts with the same date, onTimeSet updates it, and onDateSet reads it
     * when bounding the return time.
     */
    Calendar leave_timer_Calender,leave_calender;
    /**
     * Written only for PM leave times, in onTimeSet.
     */
    int next_date_for_am_pm;
    /**
     * The AM or PM of the chosen leave time. selected_hour is stored in 12-hour form, so the
     * return-time bound adds 12 back for PM.
     */
    String myformat_am_pm;
    int selected_hour;
    int selected_minutes;
    /**
     * Offsets of the leave date's day-of-month and month from today, computed in onDateSet and
     * only logged there.
     */
    int leavedaycount,leavemonthcount;

    @BindView(R.id.radioGroup)RadioGroup radioGroup;
    @BindView(R.id.llDropOn)LinearLayout llDropOn;
    @BindView(R.id.pick_up_location_txt)TextView pick_up_location_txt;
    @BindView(R.id.destination_txt)TextView destination_txt;
    @BindView(R.id.llDropLocation)LinearLayout llDropLocation;
    @BindView(R.id.llPickUpDate)LinearLayout llPickUpDate;
    @BindView(R.id.llPickUpTime)LinearLayout llPickUpTime;
    @BindView(R.id.llDropDate)LinearLayout llDropDate;
    @BindView(R.id.llDropTime)LinearLayout llDropTime;
    @BindView(R.id.tv_pickUp_date)TextView tv_pickUp_date;
    @BindView(R.id.tv_pickUp_time)TextView tv_pickUp_time;
    @BindView(R.id.tv_drop_date)TextView tv_drop_date;
    @BindView(R.id.tv_drop_time)TextView tv_drop_time;

    /**
     * Request body reused on every submission. callOutStaionDetailsApi clears it first so no keys
     * remain from an earlier attempt.
     */
    private HashMap<String, String> data = new HashMap();
    String area_id = "";
    String services_type = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_station_main);
        ButterKnife.bind(this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setLoadingText(getResources().getString(R.string.loading));
        activity = OutStationMainActivity.this;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        sessionManager = new SessionManager(this);
        // This activity is passed as the callback target, so onAPIRunningState, onFetchComplete
        // and onFetchResultZero all run here.
        apiManagerNew = new ApiManagerNew(this,getApplicationContext());

        try
        {
            // The extras arrive as strings. If PICK_LAT or PICK_LNG is missing or not numeric,
            // Double.valueOf throws and the empty catch swallows it. PICK_LATITUDE then stays 0.0,
            // so submitRideRequest refuses with the pickup toast, while fields assigned before the
            // failing line keep their values.
            area_id = getIntent().getStringExtra("AREA_ID");
            PICK_LOCATION = getIntent().getStringExtra("PICKUP_ADDRESS");
            PICK_LATITUDE = Double.valueOf(getIntent().getStringExtra("PICK_LAT"));
            PICK_LONGITUDE = Double.valueOf(getIntent().getStringExtra("PICK_LNG"));
            pick_up_location_txt.setText(""+PICK_LOCATION);
        }
        catch (Exception e)
        {

        }


        findViewById(R.id.cardViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                handleBackClick(v);
            }
        });

        findViewById(R.id.llbtnViewCabs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                submitRideRequest(v);
            }
        });

        llDropLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Errors thrown while setting up Places are only printed, and the drop location
                // stays as it was.
                try
                {
                    launchPlaceSearch();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        llPickUpDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                showPickUpDatePicker(v);
            }
        });

        llPickUpTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                selectPickUpTimeMode(v);
            }
        });


        llDropDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                showDropDatePicker(v);
            }
        });

        llDropTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                selectDropTimeMode(v);
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.d("chk", "id"+ checkedId);
                // Only SELECTED_TYPE and the drop row's visibility change here. A return date and
                // time already chosen stay set and are still put into the request of a one-way
                // trip.
                if (checkedId == R.id.radio0)
                {
                    SELECTED_TYPE = 1;
                    llDropOn.setVisibility(View.VISIBLE);
                }
                else if (checkedId == R.id.radio1)
                {
                    SELECTED_TYPE = 2;
                    llDropOn.setVisibility(View.GONE);
                }
            }
        });
    }

    private void handleBackClick(View view)
    {
        finish();
    }

    private void submitRideRequest(View view)
    {
        // The checks run in the order pickup, drop, then times, so only the first missing item is
        // reported.
        if(PICK_LATITUDE == 0.0)
        {
            Toast.makeText(this, "PickUp location required", Toast.LENGTH_SHORT).show();
            return;
        }

        if(DROP_LATITUDE == 0.0)
        {
            Toast.makeText(this, "please select drop location", Toast.LENGTH_SHORT).show();
            return;
        }

        // The required fields follow the trip type. A one-way trip (2) needs only the leave
        // time. A round trip needs the return time as well.
        if(SELECTED_TYPE == 2)
        {
            if(LEAVE_ON_TIME.equals(""))
            {
                Toast.makeText(this, "please select pickup date and time", Toast.LENGTH_SHORT).show();
            }
            else
            {
                callOutStaionDetailsApi();
            }
        }
        else
        {
            if(LEAVE_ON_TIME.equals(""))
            {
                Toast.makeText(this, "please select pickup date and time", Toast.LENGTH_SHORT).show();
            }
            else
            {
                if (RETURN_BY_TIME.equals(""))
                {
                    Toast.makeText(this, "please select drop date and time", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    callOutStaionDetailsApi();
                }
            }
        }
    }


    private void showPickUpDatePicker(View view)
    {
        SELECTED_DATE = 1;
        Calendar now = Calendar.getInstance();
        // The picker opens on today's date. Its result goes to onDateSet, which for SELECTED_DATE
        // 1 immediately opens the leave time picker.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                OutStationMainActivity.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH), // Note: zero based!
                now.get(Calendar.DAY_OF_MONTH));

        dpd.setOkText(""+getResources().getString(R.string.ok));
        dpd.setCancelText(""+getResources().getString(R.string.cancel));
        // Blocks past days only. The drop picker below is bounded by the leave date once one is
        // set.
        dpd.setMinDate(now);
        dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        dpd.show(getSupportFragmentManager(),"Date Picker Dialog");
    }

    private void selectPickUpTimeMode(View view)
    {
       // Tapping the time row opens nothing; the time is chosen in the dialog that follows a date.
       SELECTED_TIME = 1;
    }

    private void showDropDatePicker(View view)
    {
       SELECTED_DATE = 2;
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                OutStationMainActivity.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH), // Note: zero based!
                now.get(Calendar.DAY_OF_MONTH));

        dpd.setOkText(""+getResources().getString(R.string.ok));
        dpd.setCancelText(""+getResources().getString(R.string.cancel));
        // Before any leave date is picked leave_calender is null, so the minimum falls back to
        // today and a return date can be chosen first.
        dpd.setMinDate(leave_calender != null ? leave_calender : now);
        dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        dpd.show(getSupportFragmentManager(),"Date Picker Dialog");
    }

    private void selectDropTimeMode(View view)
    {
       SELECTED_TIME = 2;
    }

    private void launchPlaceSearch() throws Exception
    {

        // Places is initialised only once; later searches reuse the existing client.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(this));
        }
        // onActivityResult reads these fields: the name and address for the label, and LAT_LNG for
        // the coordinates.
        List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS,Place.Field.ADDRESS_COMPONENTS);

        ArrayList<String> COUNTRY = new ArrayList<>();
        COUNTRY.add(sessionManager.getCountryCode());
        // A flag in the app config decides whether suggestions are limited to the session's
        // country code.
        Intent intent = sessionManager.getAppConfig().getData().getGeneral_config().isRestrict_country_wise_searching() ? new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.OVERLAY, fields).setCountries(COUNTRY).build(this)
                :
                new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.OVERLAY, fields).build(this);
        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
    }





    private void callOutStaionDetailsApi()
    {
        try
        {
            data.clear();
            // String concatenation turns a null field into the text null, and a leg that is not
            // chosen is sent as an empty value. The return fields go out for one-way trips too.
            data.put("area",""+area_id);
            data.put("pickup_lat",""+PICK_LATITUDE);
            data.put("pickup_long",""+PICK_LONGITUDE);
            data.put("drop_lat",""+DROP_LATITUDE);
            data.put("drop_long",""+DROP_LONGITUDE);
            data.put("later_date",""+SEND_LEAVE_ON);
            data.put("later_time",""+SEND_LEAVE_ON_TIME);
            data.put("return_date",""+SEND_RETURN_BY);
            data.put("return_time",""+SEND_RETURN_BY_TIME);
            data.put("segment_id","1");
            data.put("service_type","4");
            if(SELECTED_TYPE == 1)
            {
                // Only SELECTED_TYPE 1 is sent as ROUND; every other value is sent as ONEWAY.
                data.put("outstation_type","ROUND");
            }
            else
            {
                data.put("outstation_type","ONEWAY");
            }

            // onAPIRunningState and onFetchComplete switch on this tag. Exceptions raised while
            // building or posting are only printed.
            apiManagerNew._post("OUTSTAION_RIDE_DETAILS","api/user/outstation-details",data,sessionManager);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public void onAPIRunningState(int state, String tag)
    {
        switch (tag)
        {
            case "OUTSTAION_RIDE_DETAILS":
                // State 0 marks the start of the request and shows the loader; any other state
                // dismisses it. Other tags are ignored.
                if(state == 0)
                {
                    progressDialog.showLoading();
                }
                else
                {
                    progressDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE)
        {
            try
            {
                // A cancelled search matches neither branch and leaves the drop location
                // unchanged.
                if (resultCode == RESULT_OK)
                {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    Log.d("*#*# getAddress",""+data.getExtras().toString());
                    Log.d("*#*# getAddress",""+place.getAddress());
                    Log.d("*#*# getAttributions",""+place.getAttributions());
                    Log.d("*#*# getname",""+place.getName());
                    Log.d("*#*# getId",""+place.getId());
                    Log.d("*#*# geWebsiteURI",""+place.getWebsiteUri());
                    // The name and address are joined by a space. This label is shown and is
                    // forwarded as DROP_LOCATION, and a non-zero DROP_LATITUDE lets the drop check
                    // in submitRideRequest pass.
                    DROP_LOCATION = place.getName()+" "+ place.getAddress();
                    DROP_LATITUDE = place.getLatLng().latitude;
                    DROP_LONGITUDE = place.getLatLng().longitude;
                    destination_txt.setText(DROP_LOCATION);

                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    // An autocomplete error is only logged; the drop fields keep their previous
                    // values.
                    Status status = Autocomplete.getStatusFromIntent(data);
                    Log.i("*****", status.getStatusMessage());
                }
            }
            catch (Exception e)
            {
                //
            }

        }

    }


    @Override
    public void onFetchComplete(Object result, String tag)
    {
        try
        {
            switch (tag)
            {
                case "OUTSTAION_RIDE_DETAILS":
                    Gson jsonParser = SingletonGson.getInstance();
                    String response = String.valueOf(result);
                    // Parsing runs before navigation, so a response Gson cannot parse throws into
                    // the empty catch and the details screen does not open.
                    ModelOutStationDetails modelOutStationDetails = (ModelOutStationDetails) jsonParser.fromJson(""+response, ModelOutStationDetails.class);

                    // The raw response text travels as SCRIPT. Each date and time goes in both its
                    // display form and its request form.
                    startActivity(new Intent(OutStationMainActivity.this,OutStationDetailsNewActivity.class).putExtra("SCRIPT",""+result)
                            .putExtra("PICK_LOCATION",PICK_LOCATION)
                            .putExtra("PICK_LAT",""+PICK_LATITUDE)
                            .putExtra("PICK_LNG",""+PICK_LONGITUDE)
                            .putExtra("DROP_LOCATION",DROP_LOCATION)
                            .putExtra("DROP_LAT",""+DROP_LATITUDE)
                            .putExtra("DROP_LNG",""+DROP_LONGITUDE)
                            .putExtra("SELECTED_TYPE",""+SELECTED_TYPE)
                            .putExtra("LEAVE_DATE",""+LEAVE_ON)
                            .putExtra("LEAVE_TIME",""+LEAVE_ON_TIME)
                            .putExtra("RETURN_DATE",""+RETURN_BY)
                            .putExtra("SEND_LEAVE_ON",""+SEND_LEAVE_ON)
                            .putExtra("SEND_LEAVE_ON_TIME",""+SEND_LEAVE_ON_TIME)
                            .putExtra("SEND_RETURN_BY",""+SEND_RETURN_BY)
                            .putExtra("SEND_RETURN_BY_TIME",""+SEND_RETURN_BY_TIME)
                            .putExtra("RETURN_TIME",""+RETURN_BY_TIME));

                    break;
            }
        }
        catch (Exception e)
        {
            //
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag)
    {
        // The message from ApiManagerNew is shown as it is, and no field is reset, so the form
        // stays as filled.
        Toast.makeText(this, ""+message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based and indexes this array directly: 0 gives Jan and 11 gives Dec.
        String months[] = {"Jan", "Feb", "Mar", "Apr",
                "May", "Jun", "Jul", "Aug", "Sep",
                "Oct", "Nov", "Dec"};

        if(SELECTED_DATE == 2)
        {
            // Return leg: stores the date in both forms, then opens the return time picker with a
            // bound derived from the leave choice.
            DateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.set(year, monthOfYear, dayOfMonth);
            SEND_RETURN_BY = timeformat.format(cal.getTime());
            RETURN_BY = dayOfMonth + "  " + months[monthOfYear] + ", " + year;
            tv_drop_date.setText(""+RETURN_BY);
            Calendar now = Calendar.getInstance();
            // The picker opens at now plus 1440 minutes, which is the same clock time one day
            // later.
            now.add(Calendar.MINUTE, Integer.parseInt("1440"));
            TimePickerDialog tpd = TimePickerDialog.newInstance(
                    OutStationMainActivity.this,
                    now.get(Calendar.HOUR_OF_DAY),
                    now.get(Calendar.MINUTE),
                    false
            );
            Date currenttime = Calendar.getInstance().getTime();
            try {
                // The 1440 minutes split into 24 hours and 0 minutes, and these offsets are added
                // to the leave time below.
                int hours = Integer.parseInt("1440") / 60; //since both are ints, you get an int
                int minutes = Integer.parseInt("1440") % 60;

                // Only the day-of-month and month fields are compared; the year is ignored. If
                // both leave fields are at least the return's, as for a return on the leave day,
                // the minimum is the leave time plus 24 hours, plus 12 more for PM. A 9:30 AM
                // leave passes 33 and 30. With no leave date or time yet, a null here throws, the
                // catch swallows it and the picker opens unbounded.
                if(leave_calender.getTime().getDate() >= cal.getTime().getDate() && leave_calender.getTime().getMonth() >= cal.getTime().getMonth() )
                {
                    if(myformat_am_pm.equals("AM"))
                    {
                        tpd.setMinTime(selected_hour+hours,selected_minutes+minutes, currenttime.getSeconds());
                        Log.d("timepoint", "AM");
                    }
                    else
                    {
                        tpd.setMinTime(selected_hour+hours+12,selected_minutes+minutes, currenttime.getSeconds());
                        Log.d("timepoint", "PM");
                    }

                }
                else
                {
                    // h starts at 24 minus 24, which is 0, then takes the leave timer's hour. m is
                    // the minutes left to the next full hour, so a leave at :15 gives 45. The two
                    // negative checks replace a value by its absolute value, because x plus 2
                    // times minus x equals minus x.
                    int h = 24 - Integer.parseInt("1440")/60;
                    h = h + leave_timer_Calender.getTime().getHours();
                    int m = 60 - leave_timer_Calender.getTime().getMinutes();
                    if(h<0)
                    {
                        h=h+(2*(-h));
                    }
                    int diff_date = cal.getTime().getDate() - leave_timer_Calender.getTime().getDate();
                    if(diff_date<0)
                    {
                        diff_date=diff_date+(2*(-diff_date));
                    }
                    // cal carries the current clock time from getInstance, so the bound is the
                    // current hour plus h and the current minute plus m. It applies only when the
                    // day-of-month difference is 0; otherwise no minimum is set.
                    if(diff_date<1)
                    {
                        tpd.setMinTime(cal.getTime().getHours()+h,cal.getTime().getMinutes()+m, cal.getTime().getSeconds());
                    }
                }
                Log.d("timepoint", " hour + selectedhour : " + (hours + selected_hour) + "minute + selected minute " + (minutes + selected_minutes));
                Log.d("timepoint", "currenttime hour :" + currenttime.getTime() + " current time minute : " + currenttime.getMinutes());
            }
            catch (Exception e)
            {
                //
            }

            tpd.setCancelText(""+getResources().getString(R.string.cancel));
            tpd.setOkText(""+getResources().getString(R.string.ok));
            tpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
            tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {

                }
            });
            tpd.show(getSupportFragmentManager(),"Time Picker Dialog");

        }
        else
        {
            // Leave leg: both leave calendars take the picked date and keep the current clock time
            // from getInstance.
            leave_calender = Calendar.getInstance();
            leave_calender.set(year, monthOfYear, dayOfMonth);

            leave_timer_Calender = Calendar.getInstance();
            leave_timer_Calender.set(year, monthOfYear, dayOfMonth);

            DateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.set(year, monthOfYear, dayOfMonth);


            Calendar currentcal=Calendar.getInstance();
          // These are plain field differences, so picking day 3 when today is day 28 gives -25,
          // not a forward count.
          leavedaycount = cal.get(Calendar.DAY_OF_MONTH)-currentcal.get(Calendar.DAY_OF_MONTH);
          leavemonthcount = cal.get(Calendar.MONTH)-currentcal.get(Calendar.MONTH);

            Log.d("pun","cal.DAY_OF_MONTH : "+cal.get(Calendar.DAY_OF_MONTH)+" - currentcal.DAY_OF_MONTH"+currentcal.get(Calendar.DAY_OF_MONTH));
            Log.d("pun","cal.Month : "+cal.get(Calendar.MONTH)+" - currentcal.DAY_OF_MONTH"+currentcal.get(Calendar.MONTH));
            Log.d("pun",""+leavedaycount);

            SEND_LEAVE_ON = timeformat.format(cal.getTime());
            LEAVE_ON = dayOfMonth + " " + months[monthOfYear] + ", " + year;
            tv_pickUp_date.setText(""+LEAVE_ON);

            Calendar now = Calendar.getInstance();
            // The initial time is now plus the configured outstation_time, read as seconds. A
            // value that is not an integer makes parseInt throw here, and nothing in this method
            // catches it.
            now.add(Calendar.SECOND, Integer.parseInt(""+sessionManager.getAppConfig().getData().getRide_later().getOutstation_time()));
            TimePickerDialog tpd = TimePickerDialog.newInstance(
                    OutStationMainActivity.this,
                    now.get(Calendar.HOUR_OF_DAY),
                    now.get(Calendar.MINUTE),
                    false
            );

            Date cur_date = Calendar.getInstance().getTime();
            // Only the day-of-month is compared. When it matches today's, the minimum is the
            // current clock time, which blocks earlier times that day.
            if(cur_date.getDate() == dayOfMonth)
            {
                Date currenttime = Calendar.getInstance().getTime();
                try
                {
                    int diff = Integer.parseInt("1440");
                    tpd.setMinTime( new Timepoint(currenttime.getHours(),currenttime.getMinutes(),currenttime.getSeconds()));
                }
                catch (Exception e)
                {
                    //
                }
            }

            tpd.setCancelText(""+getResources().getString(R.string.cancel));
            tpd.setOkText(""+getResources().getString(R.string.ok));
            tpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
            tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {

                }
            });
            tpd.show(getSupportFragmentManager(),"Time Picker Dialog");
        }
    }


    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second)
    {
        // Zero-padded 24-hour parts for the request strings, taken before hourOfDay is converted
        // below.
        String hourString = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
        String minuteString = minute < 10 ? "0" + minute : "" + minute;
        // This runs for both legs before SELECTED_DATE is read. Each pick writes hour, minute and
        // second into leave_timer_Calender and then moves it back one day, so repeated picks shift
        // it further back.
        if(leave_timer_Calender != null)
        {
            leave_timer_Calender.set(Calendar.HOUR, hourOfDay);
            leave_timer_Calender.set(Calendar.MINUTE,minute);
            leave_timer_Calender.set(Calendar.SECOND,second);
            leave_timer_Calender.add(Calendar.DATE, -1);
        }
        String AM_PM ;
        if(hourOfDay < 12)
        {
            AM_PM = "AM";
        }
        else
        {
            AM_PM = "PM";
        }

        // 12-hour display: 0 becomes 12 AM, 12 stays 12 PM, and 14 becomes 2 PM.
        if(hourOfDay > 12)
        {
            hourOfDay = hourOfDay - 12;
        }
        else if(hourOfDay == 0)
        {
            hourOfDay = hourOfDay + 12;
        }

        String min = minute < 10 ? "0" + minute : "" + minute;
        if(SELECTED_DATE == 2)
        {
            // The return leg rewrites both drop labels from the stored return date and the new
            // time.
            SEND_RETURN_BY_TIME = hourString + ":" + minuteString;
            RETURN_BY_TIME = hourOfDay+":"+min+" "+AM_PM;
            tv_drop_date.setText(""+RETURN_BY);
            tv_drop_time.setText(""+RETURN_BY_TIME);
        }
        else
        {
            // A new leave time clears the return time in both forms and resets both drop labels to
            // their prompts. The return date strings stay, but with RETURN_BY_TIME empty a round
            // trip cannot be submitted until a drop date and time are picked again.
            SEND_RETURN_BY_TIME = "";
            RETURN_BY_TIME = "";
            tv_drop_date.setText(""+getResources().getString(R.string.select_date));
            tv_drop_time.setText(""+getResources().getString(R.string.select_time));

            myformat_am_pm=AM_PM;
            if(AM_PM.equals("PM"))
            {
                // For PM, hourOfDay is already 1 to 12 here, so hour plus 12 plus 24 is at least
                // 37 and every PM time takes the 25 branch. An AM time leaves the previous value.
                if(((hourOfDay+12)+(Integer.parseInt("1440")/60))>24)
                {
                    next_date_for_am_pm=25;
                }
                else
                {
                    next_date_for_am_pm=23;
                }
            }
            SEND_LEAVE_ON_TIME = hourString + ":" + minuteString;
            LEAVE_ON_TIME = hourOfDay+":"+min+" "+AM_PM;
            // The hour is stored after the 12-hour conversion, which is why the return bound in
            // onDateSet adds 12 back for PM.
            selected_hour=hourOfDay;
            selected_minutes=minute;
            Log.d("timepoint"," myhour : "+hourOfDay+" minute : "+minute);
            tv_pickUp_date.setText(""+LEAVE_ON);
            tv_pickUp_time.setText(""+LEAVE_ON_TIME);
        }
    }
}
