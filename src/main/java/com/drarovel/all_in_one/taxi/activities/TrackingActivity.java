package com.drarovel.all_in_one.taxi.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.HashMap;

import unnamed.ErrorLogger2;

/**
 * The ride in progress for the booking named by the BOOKING_ID extra: driver, vehicle, drop-off and
 * status from api/user/booking/history/detail; call the driver, cancel the ride.
 */
public class TrackingActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    private final String TAG = "TrackingActivity";
    TextView tv_price;
    ImageView close1, close2;
    CardView btn_tip;
    TextView locationName;
    ImageView locationEditIcon;
    ImageView driverImage;
    TextView driverName;
    LinearLayout rootitem;
    TextView veicleNuberText, paymentMethodName;
    Button cancelRide;
    FrameLayout bottomLayout;
    LinearLayout root;
    ImageView vehicle_iamge;
    FrameLayout callBtn, qr_code_btn, btnShare;
    TextView serviceAndCarTypeText, serviceAndCarTypeColor;
    CardView destinationBtn, sosBtn, chatBtn;
    LinearLayout otp_view;
    TextView otp, status;
    LinearLayout bottom_layoutTAXI;
    CardView cardView;
    TextView etaTV, distanceTv;
    LinearLayout estimationContainer;
    ImageView call_track_btn, chat_btn_track;
    TextView badge_chat_tv;
    CardView btnCheckOtp;

    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    private ModelCancelReasion modelCancelReasion;
    private String phoneNumber = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking);
        ButterKnife.bind(this);
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        callBtn.setOnClickListener(view -> callDriver());
        call_track_btn.setOnClickListener(view -> callDriver());
        sosBtn.setOnClickListener(view -> startActivity(new Intent(this, SosActivity.class)));
        cancelRide.setOnClickListener(view -> post("CANCEL_REASION", "api/user/cancel-reasons", null));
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

    public static void dismissOtpDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void cancelAmountDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /** The cancel reasons in a single-choice dialog; the chosen reason's id goes to cancel. */
    static void showCancelReasons(android.app.Activity activity, ModelCancelReasion model, java.util.function.Consumer<String> cancel) {
        ArrayAdapter<String> reasons = new ArrayAdapter<>(activity, android.R.layout.select_dialog_singlechoice);
        for (int i = 0; i < model.getData().getResponse_data().size(); i++) {
            reasons.add("" + model.getData().getResponse_data().get(i).getReason());
        }
        new AlertDialog.Builder(activity)
                .setNegativeButton(activity.getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .setAdapter(reasons, (dialog, which) -> cancel.accept("" + model.getData().getResponse_data().get(which).getId()))
                .show();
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
                    status.setText("" + data.getHolder_booking_description().getData());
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
