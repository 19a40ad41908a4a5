/*
 * Shows the outstation trip packages carried as JSON in the launching intent, lets the user pick
 * one, and posts a checkout request whose response opens the review screen. onCreate reads the
 * intent extras, parses SCRIPT into a ModelOutStationDetails and fills either the one-way or the
 * round-trip list with package holders. A holder tap calls onHolderSendData or
 * onHolderSendRoundData, which stores the chosen index, trip type and description in fields. The
 * continue button builds the shared request map from those fields and posts it under the tag
 * "CHECK_OUT_RIDE_NOW". The ApiManagerNew callbacks then toggle the loading dialog and start
 * OutStationReviewActivity with the raw response.
 */
package com.drarovel.all_in_one.taxiNewDesigns.outstation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.holders.HolderOutStationPackage;
import com.drarovel.all_in_one.taxi.holders.HolderOutStationRoundPackage;
import com.drarovel.all_in_one.taxi.models.ModelOutStationDetails;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.LoadingDialog;

/**
 * Registers itself with ApiManagerNew as the fetcher, so request progress and results come back
 * through the three overridden callbacks below.
 */
public class OutStationDetailsNewActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    @BindView(R.id.placeHolderSingle)
    PlaceHolderView placeHolderSingle;
    @BindView(R.id.placeHolderRound)
    PlaceHolderView placeHolderRound;
    @BindView(R.id.tvPickDate)
    TextView  tvPickDate;
    @BindView(R.id.tvPickTime)
    TextView tvPickTime;
    @BindView(R.id.tvDropDate)
    TextView tvDropDate;
    @BindView(R.id.tvDropTime)
    TextView tvDropTime;
    @BindView(R.id.llDropOn)
    LinearLayout llDropOn;
    @BindView(R.id.tv_destCity)
    TextView tv_destCity;
    @BindView(R.id.tv_PickUpCity)
    TextView tv_PickUpCity;



    SessionManager sessionManager;
    LoadingDialog progressDialog;
    private ApiManagerNew apiManagerNew;
    ModelOutStationDetails modelOutStationDetails;
    /**
     * Raw JSON text from the intent; it is parsed once into modelOutStationDetails, and every list
     * and request field is read from that model.
     */
    String SCRIPT ="";
    /**
     * One request map reused by both checkout methods; each method clears it first, so no keys
     * from an earlier trip type are carried over.
     */
    private HashMap<String, String> data = new HashMap<String, String>();
    /**
     * "1" selects the round-trip path; any other value selects the one-way path. The holder
     * callbacks overwrite it, so the continue button follows the last tapped list.
     */
    String SELECTED_TYPE = "";
    /**
     * Date and time values sent to the server, kept apart from the LEAVE_DATE and RETURN_DATE
     * style extras that are only displayed.
     */
    String SEND_LEAVE_ON ="",SEND_LEAVE_ON_TIME ="",SEND_RETURN_BY ="",SEND_RETURN_BY_TIME="";
    String  PICK_LOCATION ="", PICK_LATITUDE,PICK_LONGITUDE;





    String DROP_LOCATION = "", DROP_LATITUDE, DROP_LONGITUDE;
    /**
     * Starts as the first package's description and is replaced on each holder tap; it is
     * forwarded to the review screen.
     */
    String veehicleDescription ;
    /**
     * Drop-location array rebuilt by each checkout call and set back to null once the checkout
     * succeeds.
     */
    JSONArray jsonArray;
    /**
     * Index into whichever list is active. It defaults to 0, so pressing continue without tapping
     * a package books the first one. It must stay within that list's size.
     */
    int position =0;
    /**
     * Set in onCreate and used as the context for the toast in onFetchResultZero.
     */
    public static Activity activity ;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_station_details_new);
        // Binding must run before any annotated view field is touched; the setText calls below
        // depend on it.
        ButterKnife.bind(this);
        activity = this;
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        apiManagerNew = new ApiManagerNew(this, getApplicationContext());
        sessionManager = new SessionManager(this);


        PICK_LOCATION = getIntent().getStringExtra("PICK_LOCATION");
        PICK_LATITUDE = getIntent().getStringExtra("PICK_LAT");
        PICK_LONGITUDE = getIntent().getStringExtra("PICK_LNG");
        DROP_LOCATION = getIntent().getStringExtra("DROP_LOCATION");
        DROP_LATITUDE = getIntent().getStringExtra("DROP_LAT");
        DROP_LONGITUDE = getIntent().getStringExtra("DROP_LNG");

        SEND_LEAVE_ON = getIntent().getStringExtra("SEND_LEAVE_ON");
        SEND_LEAVE_ON_TIME = getIntent().getStringExtra("SEND_LEAVE_ON_TIME");
        SEND_RETURN_BY = getIntent().getStringExtra("SEND_RETURN_BY");
        SEND_RETURN_BY_TIME = getIntent().getStringExtra("SEND_RETURN_BY_TIME");

        // Required extra: equals is called on it below and again on continue, so it must not be
        // absent.
        SELECTED_TYPE = getIntent().getStringExtra("SELECTED_TYPE");
        SCRIPT = getIntent().getExtras().getString("SCRIPT");
        modelOutStationDetails = SingletonGson.getInstance().fromJson(""+SCRIPT, ModelOutStationDetails.class);
        // These labels take display-formatted extras; the SEND_ values read above are the ones put
        // in the request.
        tvPickDate.setText(getIntent().getStringExtra("LEAVE_DATE"));
        tvPickTime.setText(getIntent().getStringExtra("LEAVE_TIME"));
        tvDropDate.setText(getIntent().getStringExtra("RETURN_DATE"));
        tvDropTime.setText(getIntent().getStringExtra("RETURN_TIME"));
        tv_PickUpCity.setText(modelOutStationDetails.getData().getPickup_city());
        tv_destCity.setText(modelOutStationDetails.getData().getDestination_city());


        // "1" is a round trip, anything else a one-way trip
        if(SELECTED_TYPE.equals("1")){
                // Round trip: show the round list and the return row. If the round list is empty,
                // the server message is shown in a dialog whose OK button closes this screen.
                placeHolderSingle.setVisibility(View.GONE);
                placeHolderRound.setVisibility(View.VISIBLE);
                llDropOn.setVisibility(View.VISIBLE);
                placeHolderRound.getViewAdapter().notifyDataSetChanged();
                if(modelOutStationDetails.getData().getRound().size() >0){placeHolderRound.refresh();
                    veehicleDescription = modelOutStationDetails.getData().getRound().get(0).getVechile_description();
                for(int i =0; i< modelOutStationDetails.getData().getRound().size();i++){
                    placeHolderRound.addView(new HolderOutStationRoundPackage(placeHolderRound,OutStationDetailsNewActivity.this,
                            getApplicationContext(),modelOutStationDetails.getData().getRound().get(i)));
                }

                }else {
                    showOutStationMessage(""+modelOutStationDetails.getMessage());
                }

            }
            else {
                llDropOn.setVisibility(View.GONE);
                placeHolderSingle.setVisibility(View.VISIBLE);
                placeHolderRound.setVisibility(View.GONE);
                placeHolderSingle.getViewAdapter().notifyDataSetChanged();
                if(modelOutStationDetails.getData().getSingle().size() >0){
                    placeHolderSingle.refresh();
                    // The one-way list is cleared before its holders are added, so repeated
                    // population does not duplicate rows; the round branch only refreshes.
                    placeHolderSingle.removeAllViews();
                    veehicleDescription = modelOutStationDetails.getData().getSingle().get(0).getVechile_description();
                    for(int i =0; i< modelOutStationDetails.getData().getSingle().size();i++){
                        placeHolderSingle.addView(new HolderOutStationPackage(placeHolderSingle, OutStationDetailsNewActivity.this,
                                getApplicationContext(),modelOutStationDetails.getData().getSingle().get(i)));
                    }}
                else {
                        showOutStationMessage(""+modelOutStationDetails.getMessage());
                    }
             }



        findViewById(R.id.cardViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The branch is chosen at click time from SELECTED_TYPE, which a holder tap may have
        // changed since onCreate.
        findViewById(R.id.llContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(SELECTED_TYPE.equals("1")){
                    callAPiForRoundWay();
                }
                else{
                    callAPiForOneWay();
                }
            }
        });




    }


    /**
     * Returns without a request when there are no one-way packages. Otherwise it reads service,
     * vehicle, area and package ids from the package at position.
     */
    private void callAPiForOneWay() {
        if (modelOutStationDetails.getData().getSingle().size() == 0) {
            return;
        }
        data.clear();
        data.put("service_type",""+ modelOutStationDetails.getData().getSingle().get(position).getService_type_id());
        data.put("vehicle_type",""+ modelOutStationDetails.getData().getSingle().get(position).getVehicle_type_id());
        data.put("area",""+ modelOutStationDetails.getData().getSingle().get(position).getCountry_area_id());
        data.put("pick_up_location"  , "" + PICK_LOCATION);
        data.put("later_date"  , "" + SEND_LEAVE_ON);
        data.put("later_time"  , "" + SEND_LEAVE_ON_TIME);

        data.put("pickup_latitude"  , "" + PICK_LATITUDE);
        data.put("pickup_longitude"  , "" + PICK_LONGITUDE);
        // A single drop entry (stop "1", status "1") is sent as a JSON array string, so
        // total_drop_location is always "1".
        try {
            jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("stop", "1");
            jsonObject.put("drop_latitude", DROP_LATITUDE + "");
            jsonObject.put("drop_longitude", DROP_LONGITUDE + "");
            jsonObject.put("drop_location", DROP_LOCATION);
            jsonObject.put("status", "1");
            jsonArray.put(jsonObject);
        } catch (Exception e) {

        }
        data.put("segment_id", "1");
        data.put("drop_location", "" + jsonArray);
        data.put("total_drop_location", "" + jsonArray.length());
        // Both checkout paths send booking_type "2"; the trip kind is distinguished by the return
        // fields and package id.
        data.put("booking_type", "2");
        String md = String.valueOf(modelOutStationDetails.getData().getSingle().get(position).getPackage_id());
        if (md == null) {
            data.put("service_package_id","");
        } else {
            data.put("service_package_id", "" + modelOutStationDetails.getData().getSingle().get(position).getPackage_id());
        }

        data.put("segment_id", "1");
        try {
            // The tag passed here comes back as the id in onAPIRunningState and as the type in
            // onFetchComplete, which is how those callbacks recognise this request.
            apiManagerNew._post("CHECK_OUT_RIDE_NOW", "api/user/checkout", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as the one-way path, plus return_date and return_time, and with
     * service_package_id always sent empty.
     */
    private void callAPiForRoundWay() {
        if (modelOutStationDetails.getData().getRound().size() == 0) {
            return;
        }
        data.clear();
        data.put("service_type",""+ modelOutStationDetails.getData().getRound().get(position).getService_type_id());
        data.put("vehicle_type",""+ modelOutStationDetails.getData().getRound().get(position).getVehicle_type_id());
        data.put("area",""+ modelOutStationDetails.getData().getRound().get(position).getCountry_area_id());
        data.put("pick_up_location"  , "" + PICK_LOCATION);
        data.put("return_date"  , "" + SEND_RETURN_BY);
        data.put("return_time"  , "" + SEND_RETURN_BY_TIME);
        data.put("later_date"  , "" + SEND_LEAVE_ON);
        data.put("later_time"  , "" + SEND_LEAVE_ON_TIME);
        data.put("pickup_latitude"  , "" + PICK_LATITUDE);
        data.put("pickup_longitude"  , "" + PICK_LONGITUDE);
        try {
            jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("stop", "1");
            jsonObject.put("drop_latitude", DROP_LATITUDE + "");
            jsonObject.put("drop_longitude", DROP_LONGITUDE + "");
            jsonObject.put("drop_location", DROP_LOCATION);
            jsonObject.put("status", "1");
            jsonArray.put(jsonObject);
        } catch (Exception e) {

        }
        data.put("service_package_id","");
        data.put("drop_location", "" + jsonArray);
        data.put("segment_id", "1");
        data.put("total_drop_location", "" + jsonArray.length());
        data.put("booking_type", "2");
        try {
            apiManagerNew._post("CHECK_OUT_RIDE_NOW", "api/user/checkout", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the checkout tag is handled: the response object is passed on as text in the SCRIPT
     * extra, together with the selected description. Other tags are ignored.
     */
    @Override
    public void onFetchComplete(Object object, String type) {
        try {
            switch (type) {
                case "CHECK_OUT_RIDE_NOW": {
                jsonArray = null;
                    startActivity(new Intent(OutStationDetailsNewActivity.this,OutStationReviewActivity.class).
                                    putExtra("Vehicle_description",veehicleDescription).
                            putExtra("SCRIPT", ""+object));

                } break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows the request tag in a short toast; the message argument is not displayed.
     */
    @Override
    public void onFetchResultZero(String type, String message) {
        Toast.makeText(activity, ""+type, Toast.LENGTH_SHORT).show();

    }

    /**
     * A state of 0 marks a request starting and shows the loader; any other value dismisses it.
     */
    @Override
    public void onAPIRunningState(int i, String id) {
        switch (id) {
            case "CHECK_OUT_RIDE_NOW": {
                if (i == 0) {
                    progressDialog.showLoading();
                } else {
                    progressDialog.dismiss();
                }
            } break;
        }
    }

    /**
     * Centered dialog with a transparent background. Back only closes the dialog, while OK closes
     * both the dialog and this activity.
     */
    public void showOutStationMessage(String message) {
        final Dialog alertDialog = new Dialog(OutStationDetailsNewActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = alertDialog.getWindow();
        alertDialog.setCancelable(true);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setContentView(R.layout.dialog_outstation_message);
        ((TextView)alertDialog.findViewById(R.id.tvMessage)).setText(message);
        alertDialog.findViewById(R.id.btnOkay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
                finish();
            }
        });
        alertDialog.show();

    }


    /**
     * Called from a one-way package holder. It records the tapped index and forces the one-way
     * path by setting the type to "2".
     */
    public void onHolderSendData(String description, int pos, int id, ModelOutStationDetails.DataBean.SingleBean singleBean) {
        veehicleDescription =  description;
        position=  pos;
        SELECTED_TYPE =  "2";
    }

    /**
     * Called from a round-trip package holder. It records the tapped index and sets the type to
     * "1", so continue posts the round-trip request.
     */
    public void onHolderSendRoundData(String description, int pos, int id, ModelOutStationDetails.DataBean.RoundBean roundBean) {
        veehicleDescription =  description;
        position =  pos;
        SELECTED_TYPE =  "1";
    }
}
