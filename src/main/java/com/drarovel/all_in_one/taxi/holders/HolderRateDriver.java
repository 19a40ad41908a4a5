/*
 * Binds the driver's photo and name into a rating row and, on submit, posts the driver's stars and
 * comment to rate-to-driver. It adds the vehicle stars and comment only when the vehicle data is
 * flagged visible. The API callbacks relabel the submit button while the request runs and hide it
 * once any reply arrives. A successful reply is also reported to FareActivity when that is the
 * context, and a failure shows a Snackbar on rootView.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.FareActivity;
import com.drarovel.all_in_one.taxi.models.ModelFare;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import unnamed.ErrorLogger2;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import com.google.android.material.snackbar.Snackbar;

@Layout(R.layout.holder_rate_driver_layout)
public class HolderRateDriver implements ApiManagerNew.APIFETCHER {

    @com.sam.placer.annotations.View(R.id.image)
    CircleImageView image;
    @com.sam.placer.annotations.View(R.id.driver_name)
    TextView driverName;
    @com.sam.placer.annotations.View(R.id.ratingBar)
    RatingBar ratingBar;
    @com.sam.placer.annotations.View(R.id.submit)
    TextView submit;
    @com.sam.placer.annotations.View(R.id.edittext)
    EditText edittext;

//    vehicle

    @com.sam.placer.annotations.View(R.id.vehicle_name)
    TextView vehicle_name;
    @com.sam.placer.annotations.View(R.id.veh_image)
    CircleImageView veh_image;
    @com.sam.placer.annotations.View(R.id.veh_ratingBar)
    RatingBar veh_ratingBar;
    @com.sam.placer.annotations.View(R.id.veh_ll)
    LinearLayout vehicleLayout;
    @com.sam.placer.annotations.View(R.id.veh_edittext)
    EditText veh_edittext;


    private Context context;
    private ApiManagerNew apiManagerNew;
    private ModelFare.DataBean.HolderDriverRatingBean.DriverDataBean mData;
    ModelFare.DataBean.HolderDriverVehicleRatingBean veh_data;
    private SessionManager sessionManager;
    private final String TAG = "HolderRateDriver";
    private View rootView;
    Activity activity;

    /**
     * rootView is kept only as the Snackbar anchor for failures, and the manager is built with
     * this holder so replies return here.
     */
    public HolderRateDriver(Activity activity, Context context, ModelFare.DataBean.HolderDriverRatingBean.DriverDataBean mData, ModelFare.DataBean.HolderDriverVehicleRatingBean veh_data, View rootView, SessionManager sessionManager) {
        this.activity = activity;
        this.context = context;
        this.mData = mData;
        this.veh_data = veh_data;
        this.sessionManager = sessionManager;
        this.rootView = rootView;
        apiManagerNew = new ApiManagerNew(this, context);
    }

    @Resolve()
    private void setData() {
        // The person_new drawable shows until the image loads and also stands in when the URL is
        // missing.
        Glide.with(context).load("" + mData.getImage()).placeholder(R.drawable.person_new).into(image);
        driverName.setText("" + mData.getText());
    }

    @Click(R.id.submit)
    private void submitRating() {
        try {
            String stars = String.valueOf(veh_ratingBar.getRating());
            String vehicle_review = String.valueOf(ratingBar.getRating());
            // String.valueOf of a float is never empty, so this check always passes; an untouched
            // bar sends "0.0".
            if (!vehicle_review.equals("")) {
                HashMap<String, String> params = new HashMap<>();
                params.put("booking_order_id", "" + mData.getBooking_id());
                params.put("rating", "" + ratingBar.getRating());
                params.put("segment_slug", "TAXI");
                params.put("comment", "" + edittext.getText().toString());
                // veh_data must be non-null; if it is null, the exception is caught below, logged,
                // and nothing is sent.
                if (veh_data.isVisibility()) {
                    params.put("vehicle_rating", "" + veh_ratingBar.getRating());
                    params.put("vehicle_comment", "" + veh_edittext.getText().toString());
                }

                apiManagerNew._post("RATE_DRIVER",
                        "api/user/rate-to-driver",
                        params,
                        sessionManager);
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }

    @Override
    public void onAPIRunningState(int state, String apitag) {
        if (state == 0) {
            // State 0 means the request is in flight; any other state restores the submit label.
            submit.setText(R.string.submitting);
        } else {
            submit.setText(R.string.submit);
        }

    }

    @Override
    public void onFetchComplete(Object responseJson, String apitag) {
        // The button is hidden on any completed reply, which stops a second submit; the screen is
        // told only when its context is a FareActivity.
        submit.setVisibility(View.GONE);
        if(context instanceof FareActivity){
            ((FareActivity)context).onCompleteDriverRating();
        }
    }

    @Override
    public void onFetchResultZero(String errorMsg, String apitag) {
        // The server's failure message is shown on the rootView given at construction, and the
        // button stays visible for a retry.
        Snackbar.make(rootView, "" + errorMsg, Snackbar.LENGTH_SHORT).show();
    }
}
