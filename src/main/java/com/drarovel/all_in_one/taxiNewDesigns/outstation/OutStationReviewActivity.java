/*
 * Shows a review of an outstation checkout and lets the user confirm it. onCreate parses the JSON
 * in the "SCRIPT" intent extra into a ModelCheckOut. From it, onCreate fills in the locations,
 * vehicle name and image, fare breakdown and estimated bill. Tapping the view-cabs button posts
 * the checkout id to api/user/confirm under the purpose "CONFIRM_BOOKING". ApiManagerNew reports
 * back through the three APIFETCHER callbacks below. They toggle the loading dialog and, on
 * success, show the server's message and close this screen and two earlier outstation screens.
 */
package com.drarovel.all_in_one.taxiNewDesigns.outstation;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.holders.HolderShowFareEstimate;
import com.drarovel.all_in_one.taxi.models.ModelCheckOut;
import com.drarovel.all_in_one.taxi.models.ModelConfirm;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import unnamed.LoadingDialog;

public class OutStationReviewActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    /**
     * Runs requests and hands their progress and results back to this activity's callbacks. Each
     * result is tagged with the purpose string given to the request.
     */
    private ApiManagerNew apiManagerNew;

    @BindView(R.id.pick_up_location_txt)
    TextView pick_up_location_txt;

    @BindView(R.id.destination_txt)
    TextView destination_txt;

    /**
     * Parsed once in onCreate. It supplies both the displayed values and the checkout id sent when
     * the user confirms.
     */
    private ModelCheckOut modelCheckOut;

    @BindView(R.id.llbtnViewCabs)
    Button btnViewCabs;

    @BindView(R.id.tvVehiclePackage)
    TextView tvVehiclePackage;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.iv_car)
    ImageView iv_car;

    @BindView(R.id.placeHolder)
    PlaceHolderView placeHolder;

    /**
     * Shown while CONFIRM_BOOKING is running and dismissed on any other state.
     */
    LoadingDialog progressDialog;

    SessionManager sessionManager;

    String vehicleDescription;

    /**
     * Pickup and drop coordinates copied as strings from the checkout data.
     */
    String PICKUP_LAT;
    String PICKUP_LNG;
    String DROP_LAT;
    String DROP_LNG;

    private String SCRIPT="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_station_review);
        // Must follow setContentView and come before any use of the @BindView fields below;
        // otherwise those fields are still null.
        ButterKnife.bind(this);

        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // Not cancelable, so the user cannot dismiss it while the confirm request is in progress.
        progressDialog.setCancelable(false);

        apiManagerNew = new ApiManagerNew(this, getApplicationContext());
        sessionManager = new SessionManager(this);


        vehicleDescription = getIntent().getStringExtra("Vehicle_description");
        SCRIPT=getIntent().getExtras().getString("SCRIPT");
        modelCheckOut = SingletonGson.getInstance().fromJson(SCRIPT+"", ModelCheckOut.class);

        findViewById(R.id.cardViewBack).setOnClickListener(v -> finish());

        // Builds the confirm request from the parsed checkout. For example, id 42 gives
        // {"checkout":"42","segment_id":"1"}, where + "" turns the id into a string and segment_id
        // is always "1".
        btnViewCabs.setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("checkout", modelCheckOut.getData().getId() + "");
            params.put("segment_id", "1");
            try {
                // The outcome comes back through onFetchComplete or onFetchResultZero under the
                // same purpose. An exception thrown while starting the call is only printed, and
                // the screen stays as it is.
                apiManagerNew._post("CONFIRM_BOOKING", "api/user/confirm", params, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        // Concatenating with "" makes a null location display as the text "null" instead of an
        // empty field.
        pick_up_location_txt.setText(modelCheckOut.getData().getPickup_location() + "");
        destination_txt.setText(modelCheckOut.getData().getDrop_location() + "");

        PICKUP_LAT=modelCheckOut.getData().getPickup_latitude();
        PICKUP_LNG=modelCheckOut.getData().getPickup_longitude();
        DROP_LAT=modelCheckOut.getData().getDrop_latitude();
        DROP_LNG=modelCheckOut.getData().getDrop_longitude();

        tvVehiclePackage.setText(modelCheckOut.getData().getVehicleTypeName());
        tvDescription.setText(vehicleDescription);
        Glide.with(this).load(modelCheckOut.getData().getVehicleTypeImage() + "").into(iv_car);

        // The fare breakdown goes into the placeholder list as a single estimate holder. The total
        // estimate is shown separately in tvPrice.
        placeHolder.addView(new HolderShowFareEstimate(getApplicationContext(),modelCheckOut.getData().getEstimate_receipt()));
        tvPrice.setText(modelCheckOut.getData().getEstimate_bill() + "");

    }

    /**
     * Handles only the CONFIRM_BOOKING purpose. It parses the response into a ModelConfirm, shows
     * its message, closes the two earlier outstation screens through their static activity
     * references, and then finishes itself. Any exception here is swallowed, so a response that
     * fails to parse leaves the screen open with no message.
     */
    @Override
    public void onFetchComplete(Object data, String purpose) {
        try{
            switch (purpose) {
                case "CONFIRM_BOOKING":
                    ModelConfirm modelConfirm = SingletonGson.getInstance().fromJson(data + "", ModelConfirm.class);
                    Toast.makeText(this, modelConfirm.getMessage() + "", Toast.LENGTH_SHORT).show();
                    // Wrapped separately so that an earlier screen that is absent or already gone
                    // cannot stop this screen's own finish() below.
                    try{
                        OutStationDetailsNewActivity.activity.finish();
                        OutStationMainActivity.activity.finish();
                    }catch (Exception e){
                    }
                    finish();
                    break;

            }
        }catch (Exception e){
        }

    }

    /**
     * Shows the message passed back for any purpose and leaves the screen open, so the user can
     * tap confirm again.
     */
    @Override
    public void onFetchResultZero(String msg, String purpose) {
        Toast.makeText(this, msg + "", Toast.LENGTH_SHORT).show();
    }

    /**
     * State 0 shows the dialog and any other value dismisses it. Only the CONFIRM_BOOKING purpose
     * affects the dialog.
     */
    @Override
    public void onAPIRunningState(int state, String purpose) {
        try{
            switch (purpose) {
                case "CONFIRM_BOOKING":
                    if (state == 0) {
                        progressDialog.showLoading();
                    } else {
                        progressDialog.dismiss();
                    }
                    break;
            }
        }catch (Exception e){
        }

    }
}
