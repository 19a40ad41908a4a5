package com.drarovel.all_in_one.taxi.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelCancelReasion;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.models.ModelSpecificTripDetails;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import unnamed.ErrorLogger2;

/**
 * The old taxi design of the ride in progress for the booking named by the BOOKING_ID extra: driver, vehicle, drop-off and
 * status from api/user/booking/history/detail; call the driver, cancel the ride.
 */
public class TrackingActivityOldTaxiDesign extends BaseActivity implements ApiManagerNew.APIFETCHER {

    private final String TAG = "TrackingActivityOldTaxiDesign";
    FrameLayout btn_tip;
    ImageView locationColor;
    TextView locationName;
    ImageView locationEditIcon;
    CircleImageView driverImage;
    TextView driverName, carModelAndMake;
    RatingBar ratingBar;
    TextView ratingText, veicleNuberText, paymentMethodName;
    FrameLayout cancelRide;
    ImageView sliderImage;
    CardView layoutSliingButton;
    FrameLayout bottomLayout, root;
    TextView ridingText;
    FrameLayout callBtn, qr_code_btn, btnShare;
    TextView serviceAndCarTypeText;
    CardView destinationBtn, sosBtn;
    FrameLayout chatBtn;
    LinearLayout otp_view;
    TextView otp, paymentHeading;
    CardView cardView;
    TextView etaTV;
    ImageView call_track_btn, chat_btn_track, share_button_track, cacel_btn_track;
    TextView badge_chat_tv;
    TextView est_distance;
    LinearLayout ll_estimate;
    CardView btnCheckOtp;

    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    private ModelCancelReasion modelCancelReasion;
    private String phoneNumber = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_old_taxi_design);
        ButterKnife.bind(this);
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        callBtn.setOnClickListener(view -> callDriver());
        call_track_btn.setOnClickListener(view -> callDriver());
        sosBtn.setOnClickListener(view -> startActivity(new Intent(this, SosActivity.class)));
        cancelRide.setOnClickListener(view -> post("CANCEL_REASION", "api/user/cancel-reasons", null));
        cacel_btn_track.setOnClickListener(view -> post("CANCEL_REASION", "api/user/cancel-reasons", null));
        post("TRIP_SPECIFIC_DETAIL", "api/user/booking/history/detail", null);
    }

    private String bookingId() {
        return "" + getIntent().getExtras().getString("BOOKING_ID");
    }

    private void post(String tag, String path, String reasonId) {
        HashMap<String, String> data = new HashMap<>();
        data.put("booking_id", bookingId());
        if (reasonId != null) data.put("cancel_reason_id", reasonId);
        apiManagerNew._post(tag, path, data, sessionManager);
    }

    private void callDriver() {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /** The OTP check button shows or hides the ride's OTP. */
    public void onClickCheckOto() {
        otp_view.setVisibility(otp_view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAPIRunningState(int state, String TAG_API) {
    }

    @Override
    public void onFetchComplete(Object response, String TAG_API) {
        try {
            switch (TAG_API) {
                case "TRIP_SPECIFIC_DETAIL":
                    ModelSpecificTripDetails.DataBeanXXXXXX data = SingletonGson.getInstance().fromJson("" + response, ModelSpecificTripDetails.class).getData();
                    ModelSpecificTripDetails.DataBeanXXXXXX.HolderDriverBean.DataBean driver = data.getHolder_driver().getData();
                    driverName.setText("" + driver.getHighlighted_text());
                    veicleNuberText.setText("" + driver.getSmall_text());
                    phoneNumber = "" + driver.getPhone_number();
                    Glide.with(this).load("" + driver.getCircular_image()).into(driverImage);
                    locationName.setText("" + data.getHolder_pickdrop_location().getData().getDrop_text());
                    ridingText.setText("" + data.getHolder_booking_description().getData());
                    cancelRide.setVisibility(data.getButton_visibility().isCancel() ? View.VISIBLE : View.GONE);
                    break;
                case "CANCEL_REASION":
                    modelCancelReasion = SingletonGson.getInstance().fromJson("" + response, ModelCancelReasion.class);
                    TrackingActivity.showCancelReasons(this, modelCancelReasion, id -> post("CANCEL_RIDE", "api/user/booking/cancel", id));
                    break;
                case "CANCEL_RIDE":
                    finish();
                    break;
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), TAG);
        }
    }

    @Override
    public void onFetchResultZero(String message, String TAG_API) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
