/*
 * Takes the outstation package list passed in SCRIPT through to the checkout API. onCreate parses
 * that list into the one-way and round-trip rows and wires the radio group and date rows. Each
 * date pick opens a time pick, and both write into the SEND_* fields chosen by SELECTED_DATE.
 * submit reads the row index the package holders stored in the session, builds the request map and
 * posts it. onFetchComplete opens CheckOutActivity with the raw response, and onActivityResult
 * passes a RESULT_OK reply with data back to the caller.
 */
package com.drarovel.all_in_one.taxi.activities.outstationsScreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.CheckOutActivity;
import com.drarovel.all_in_one.taxi.holders.HolderOutStationPackage;
import com.drarovel.all_in_one.taxi.holders.HolderOutStationRoundPackage;
import com.drarovel.all_in_one.taxi.models.ModelOutStationDetails;
import com.google.android.material.snackbar.Snackbar;
import com.sam.placer.PlaceHolderView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The legacy home's outstation checkout. It lists the one-way and round-trip packages of the
 * outstation-details answer the home passes as SCRIPT, takes the leave and (round trip) return
 * date and time, posts the chosen package to the checkout and opens CheckOutActivity with it.
 * Type "1" bookings come back here with the confirm JSON, which is handed on to the home; for
 * any other type CheckOutActivity finishes this screen through the static activity.
 */
public class CheckOutOutStation extends BaseActivity implements ApiManagerNew.APIFETCHER,
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Static and assigned in onCreate, so it keeps pointing at the last created instance until
     * another onCreate replaces it.
     */
    public static Activity activity;

    PlaceHolderView placeHolderSingle, placeHolderRound;
    TextView pick_up_location_txt, destination_txt, tvSelectedOneWayDate, tvSelectedRoundtripDate;
    LinearLayout llBack, llSelectOneWayDate, llSelectRoundTrip;
    RelativeLayout llSelectpackage, root;
    CardView progressBar;
    RadioGroup radio_group;
    RadioButton radio1, radio2;

    /**
     * Matched in onActivityResult so only the CheckOutActivity reply is forwarded.
     */
    private static final int CHECKOUT_ACTIVITY = 222;
    SessionManager sessionManager;
    private ApiManagerNew apiManagerNew;
    ModelOutStationDetails modelOutStationDetails;
    /**
     * Reused by every submit and cleared at its start, so round-trip keys such as return_date
     * cannot leak into a later one-way request.
     */
    private final HashMap<String, String> data = new HashMap<>();
    String PICK_LOCATION, DROP_LOCATION, OUTSTATION_BOOKING_TYPE;
    /**
     * Each defaults to 0.0 when its extra is absent, and is sent as text through "" + value.
     */
    double PICK_LATITUDE, PICK_LONGITUDE, DROP_LATITUDE, DROP_LONGITUDE;

    /** 1 is one way (radio1), 2 a round trip (radio2). */
    int SELECTED_TYPE = 1;
    /** Which date is being picked: 1 the leave date, 2 the return date. */
    int SELECTED_DATE = 1;
    /** Display and API (yyyy-MM-dd, HH:mm) forms; empty until picked. */
    String LEAVE_ON = "", RETURN_BY = "";
    /**
     * submit tests only the time strings, so cancelling the time dialog after choosing a date
     * counts as no pick.
     */
    String SEND_LEAVE_ON = "", SEND_LEAVE_ON_TIME = "", SEND_RETURN_BY = "", SEND_RETURN_BY_TIME = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out_out_station);
        ButterKnife.bind(this);
        activity = this;
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, getApplicationContext());

        PICK_LOCATION = getIntent().getStringExtra("PICK_LOCATION");
        DROP_LOCATION = getIntent().getStringExtra("DROP_LOCATION");
        PICK_LATITUDE = getIntent().getDoubleExtra("PICK_LATITUDE", 0.0);
        PICK_LONGITUDE = getIntent().getDoubleExtra("PICK_LONGITUDE", 0.0);
        DROP_LATITUDE = getIntent().getDoubleExtra("DROP_LATITUDE", 0.0);
        DROP_LONGITUDE = getIntent().getDoubleExtra("DROP_LONGITUDE", 0.0);
        // May be null, in which case submit treats it like any type other than "1" and sends the
        // text "null" as booking_type.
        OUTSTATION_BOOKING_TYPE = getIntent().getStringExtra("OUTSTATION_BOOKING_TYPE");
        pick_up_location_txt.setText(PICK_LOCATION);
        destination_txt.setText(DROP_LOCATION);
        progressBar.setVisibility(View.GONE);

        // The "" prefix turns a missing extra into the text "null". The parsed data must hold both
        // single and round lists, or the loops below throw.
        modelOutStationDetails = SingletonGson.getInstance().fromJson("" + getIntent().getStringExtra("SCRIPT"), ModelOutStationDetails.class);
        // The package holders store the tapped row's position; a new checkout starts on the first row.
        sessionManager.setServiceTypeForOUt(0);
        for (ModelOutStationDetails.DataBean.SingleBean single : modelOutStationDetails.getData().getSingle()) {
            placeHolderSingle.addView(new HolderOutStationPackage(placeHolderSingle, this, getApplicationContext(), single));
        }
        for (ModelOutStationDetails.DataBean.RoundBean round : modelOutStationDetails.getData().getRound()) {
            placeHolderRound.addView(new HolderOutStationRoundPackage(placeHolderRound, this, getApplicationContext(), round));
        }

        // Any checked id other than radio2 counts as one way.
        radio_group.setOnCheckedChangeListener((group, checkedId) -> showType(checkedId == R.id.radio2 ? 2 : 1));
        radio1.setChecked(true);
        // Called directly because checking radio1 fires the listener only when the checked button
        // actually changes.
        showType(1);

        llSelectOneWayDate.setOnClickListener(v -> showDatePicker(1));
        llSelectRoundTrip.setOnClickListener(v -> showDatePicker(2));
        llSelectpackage.setOnClickListener(v -> submit());
        llBack.setOnClickListener(v -> {
            // An empty SCRIPT tells the home that nothing was booked.
            setResult(RESULT_OK, new Intent().putExtra("SCRIPT", ""));
            finish();
        });
    }

    private void showType(int type) {
        SELECTED_TYPE = type;
        // The stored row index points into whichever list is showing, so it goes back to 0 on
        // every switch. For example, row 3 of the round list means nothing in a two-row single
        // list.
        sessionManager.setServiceTypeForOUt(0);
        placeHolderSingle.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        placeHolderRound.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        llSelectRoundTrip.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        // Both lists are rebound so their rows redraw against the reset index.
        placeHolderSingle.refresh();
        placeHolderRound.refresh();
    }

    private void showDatePicker(int which) {
        SELECTED_DATE = which;
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.setOkText("" + getResources().getString(R.string.ok));
        dpd.setCancelText("" + getResources().getString(R.string.cancel));
        // Only past days are blocked; the time picker that follows has no minimum, so an earlier
        // hour today is accepted.
        dpd.setMinDate(now);
        dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        dpd.show(getSupportFragmentManager(), "Date Picker Dialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        // monthOfYear is zero-based, the same as Calendar expects, so it is passed on unchanged.
        // The current time of day stays in cal but is never formatted.
        cal.set(year, monthOfYear, dayOfMonth);
        // Locale.ENGLISH keeps the API date in ASCII digits, while the shown form follows the
        // device locale.
        String send = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(cal.getTime());
        String shown = new SimpleDateFormat("d MMM, yyyy", Locale.getDefault()).format(cal.getTime());
        if (SELECTED_DATE == 2) {
            SEND_RETURN_BY = send;
            RETURN_BY = shown;
            // Shows the new date with any time picked earlier; the time dialog opened below then
            // replaces that time.
            tvSelectedRoundtripDate.setText(RETURN_BY + " " + SEND_RETURN_BY_TIME);
        } else {
            SEND_LEAVE_ON = send;
            LEAVE_ON = shown;
            tvSelectedOneWayDate.setText(LEAVE_ON + " " + SEND_LEAVE_ON_TIME);
        }
        Calendar now = Calendar.getInstance();
        // false opens a 12-hour dialog, but onTimeSet always stores 24-hour text.
        TimePickerDialog tpd = TimePickerDialog.newInstance(this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
        tpd.setOkText("" + getResources().getString(R.string.ok));
        tpd.setCancelText("" + getResources().getString(R.string.cancel));
        tpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        tpd.show(getSupportFragmentManager(), "Time Picker Dialog");
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // For example, 9:05 becomes "09:05" and 21:30 becomes "21:30".
        String time = String.format(Locale.ENGLISH, "%02d:%02d", hourOfDay, minute);
        if (SELECTED_DATE == 2) {
            SEND_RETURN_BY_TIME = time;
            tvSelectedRoundtripDate.setText(RETURN_BY + " " + time);
        } else {
            SEND_LEAVE_ON_TIME = time;
            tvSelectedOneWayDate.setText(LEAVE_ON + " " + time);
        }
    }

    /** Checks the dates the trip needs and posts the chosen package to the checkout. */
    private void submit() {
        // A booking for later (type "2") needs its leave time; a round trip always needs its return.
        if (!"1".equals(OUTSTATION_BOOKING_TYPE) && SEND_LEAVE_ON_TIME.equals("")) {
            Toast.makeText(this, "please select pickup date and time", Toast.LENGTH_SHORT).show();
            return;
        }
        if (SELECTED_TYPE == 2 && SEND_RETURN_BY_TIME.equals("")) {
            Toast.makeText(this, "please select drop date and time", Toast.LENGTH_SHORT).show();
            return;
        }
        // The holders store the tapped row here; get below throws if the list is shorter, such as
        // an empty one.
        int position = sessionManager.getServiceTypeOUT();
        data.clear();
        if (SELECTED_TYPE == 2) {
            ModelOutStationDetails.DataBean.RoundBean round = modelOutStationDetails.getData().getRound().get(position);
            data.put("service_type", "" + round.getService_type_id());
            data.put("vehicle_type", "" + round.getVehicle_type_id());
            data.put("area", "" + round.getCountry_area_id());
            // Round trips send an empty package id.
            data.put("service_package_id", "");
            data.put("return_date", SEND_RETURN_BY);
            data.put("return_time", SEND_RETURN_BY_TIME);
        } else {
            ModelOutStationDetails.DataBean.SingleBean single = modelOutStationDetails.getData().getSingle().get(position);
            data.put("service_type", "" + single.getService_type_id());
            data.put("vehicle_type", "" + single.getVehicle_type_id());
            data.put("area", "" + single.getCountry_area_id());
            // A null package id becomes "" rather than "null".
            data.put("service_package_id", single.getPackage_id() == null ? "" : "" + single.getPackage_id());
        }
        // The leave date and time are sent whenever a time was picked, including for type "1". A
        // time always follows a date because onDateSet opens the time dialog.
        if (!SEND_LEAVE_ON_TIME.equals("")) {
            data.put("later_date", SEND_LEAVE_ON);
            data.put("later_time", SEND_LEAVE_ON_TIME);
        }
        data.put("pick_up_location", "" + PICK_LOCATION);
        data.put("pickup_latitude", "" + PICK_LATITUDE);
        data.put("pickup_longitude", "" + PICK_LONGITUDE);
        JSONArray drops = new JSONArray();
        try {
            // Holds exactly one stop. If building it throws, the array stays empty and
            // total_drop_location goes out as "0".
            drops.put(new JSONObject().put("stop", "1").put("drop_latitude", "" + DROP_LATITUDE)
                    .put("drop_longitude", "" + DROP_LONGITUDE).put("drop_location", DROP_LOCATION).put("status", "1"));
        } catch (Exception e) {
        }
        // Sent as JSON text, such as [{"stop":"1","drop_latitude":"…",…}].
        data.put("drop_location", "" + drops);
        data.put("total_drop_location", "" + drops.length());
        data.put("booking_type", "" + OUTSTATION_BOOKING_TYPE);
        data.put("segment_id", "1");
        // The reply reaches onFetchComplete on success or onFetchResultZero otherwise, while
        // onAPIRunningState toggles the progress card.
        apiManagerNew._post("CHECK_OUT_RIDE_NOW", "api/user/checkout", data, sessionManager);
    }

    @Override
    public void onAPIRunningState(int state, String tag) {
        // State 0 means a request is running; any other value hides the card.
        progressBar.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        // NAVIGATION "2" makes CheckOutActivity return here (type "1") or finish this screen.
        startActivityForResult(new Intent(this, CheckOutActivity.class)
                .putExtra("x", getIntent().getIntExtra("x", 0))
                .putExtra("y", getIntent().getIntExtra("y", 0))
                .putExtra("NAVIGATION", "2")
                .putExtra("OUTSTATION_BOOKING_TYPE", OUTSTATION_BOOKING_TYPE)
                .putExtra("SCRIPT", "" + response), CHECKOUT_ACTIVITY);
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        // The screen stays open, so the user can change the selection and submit again.
        Snackbar.make(root, "" + message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The confirmed booking goes on to the home, which waits for its driver.
        if (requestCode == CHECKOUT_ACTIVITY && resultCode == RESULT_OK && intent != null) {
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
