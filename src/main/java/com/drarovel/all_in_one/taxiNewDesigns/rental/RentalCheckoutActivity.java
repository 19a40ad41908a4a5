/*
 * Shows a rental booking's checkout summary and lets the user change the payment method or confirm
 * the booking. onCreate parses the JSON passed in the "SCRIPT" extra into modelCheckOut, fills the
 * labels, car image and fare-estimate list from it, and wires the buttons. Confirming posts the
 * checkout id under task id CONFIRM_BOOKING. ApiManagerNew reports back through the APIFETCHER
 * callbacks, which show or hide the loading dialog and, on success, show the server message and
 * close both this screen and RentalMainActivity. Changing the payment opens PaymentOptions with
 * request code 500, and the result replaces modelCheckOut and refreshes the payment name and
 * amount.
 */
package com.drarovel.all_in_one.taxiNewDesigns.rental;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions;
import com.drarovel.all_in_one.taxi.holders.HolderShowFareEstimate;
import com.drarovel.all_in_one.taxi.models.ModelCheckOut;
import com.drarovel.all_in_one.taxi.models.ModelConfirm;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import unnamed.LoadingDialog;

public class RentalCheckoutActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    @BindView(R.id.pick_up_location_txt)
    TextView pick_up_location_txt;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.llChangeDate)
    LinearLayout llChangeDate;
    @BindView(R.id.tvVehicleType)
    TextView tvVehicleType;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.iv_car)
    ImageView iv_car;
    @BindView(R.id.tv_package_name)
    TextView tv_package_name;
    @BindView(R.id.plcaHolder)
    PlaceHolderView placeHolderView;
    @BindView(R.id.tvPaymentMethod)
    TextView tvPaymentMethod;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.llChangePayment)
    LinearLayout llChangePayment;
    @BindView(R.id.llBtnConfirm)
    Button llBtnConfirm;
    @BindView(R.id.cardViewBack)
    LinearLayout cardViewBack;
    /**
     * The current checkout. It is replaced after a payment change, so a later confirm sends the id
     * from the latest data.
     */
    private ModelCheckOut modelCheckOut;

    /**
     * Raw checkout JSON taken from the starting intent.
     */
    private String SCRIPT = "";
    SessionManager sessionManager;

    private ApiManagerNew apiManagerNew ;
    /**
     * Shown while the CONFIRM_BOOKING request runs and dismissed by onAPIRunningState.
     */
    LoadingDialog progressDialog ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_checkout);
        // Fills the @BindView fields through RentalCheckoutActivity_ViewBinding, so it must run
        // before any of those fields is used below.
        ButterKnife.bind(this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // Not cancelable, so the dialog stays up until onAPIRunningState dismisses it.
        progressDialog.setCancelable(false);
        apiManagerNew = new ApiManagerNew(this,getApplicationContext());
         sessionManager = new SessionManager(this);
        // This screen requires extras; if getExtras() returns null, this line throws.
        SCRIPT =  getIntent().getExtras().getString("SCRIPT");
        modelCheckOut = SingletonGson.getInstance().fromJson("" + SCRIPT, ModelCheckOut.class);
        pick_up_location_txt.setText(modelCheckOut.getData().getPickup_location());
        // Date and time are joined with a comma and no space, for example "date,time".
        tv_date.setText(modelCheckOut.getData().getLater_date()+","+modelCheckOut.getData().getLater_time());
        tvVehicleType.setText(modelCheckOut.getData().getVehicleTypeName());
        tvDescription.setText(modelCheckOut.getData().getService_type_name());
        tv_package_name.setText(modelCheckOut.getData().getService_package());
        tvAmount.setText(modelCheckOut.getData().getEstimate_bill());
        Glide.with(this).load(""+modelCheckOut.getData().getVehicleTypeImage()).into(iv_car);
        tvPaymentMethod.setText(modelCheckOut.getData().getSelectedPaymentMethod().getName());
        cardViewBack.setOnClickListener(view -> onCardBackClick(this, view));
        // Adds one holder that renders the estimate receipt from the checkout data into the list
        // view.
        placeHolderView.addView(new HolderShowFareEstimate(getApplicationContext(), modelCheckOut.getData().getEstimate_receipt()));

        llBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<>();
                // The checkout id is sent as a string, and segment_id is always "1".
                hashMap.put("checkout","" + modelCheckOut.getData().getId());
                hashMap.put("segment_id","1");

                // Any exception from starting the request is only printed, and the screen stays as
                // it is.
                try {
                    getApiManagerNew(RentalCheckoutActivity.this)._post ( "CONFIRM_BOOKING","api/user/confirm" , hashMap ,  sessionManager )  ;
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });

        llChangePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current payment option id, card id and checkout id; the chosen result
                // comes back to onActivityResult under request code 500.
                startActivityForResult ( new Intent(RentalCheckoutActivity.this, PaymentOptions.class)
                                .putExtra("chnage_payment","1")   .putExtra("PAYMENT_OPTION_ID","" + modelCheckOut.getData().getSelectedPaymentMethod().getId()).putExtra("CREDIT_CARD_ID","" + modelCheckOut.getData().getCard_id())
                                .putExtra("NAVIGATION","!")
                        .putExtra("CHECKOUT_ID",""+modelCheckOut.getData().getId())
                , 500);
            }
        });
    }

    /**
     * The payment screen answers request 500 with the updated checkout JSON under "SCRIPT".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a result other than RESULT_OK, and null data all leave the current
        // checkout unchanged.
        if (requestCode == 500 && resultCode == RESULT_OK && data != null) {
            modelCheckOut = SingletonGson.getInstance().fromJson("" + data.getStringExtra("SCRIPT"), ModelCheckOut.class);
            tvPaymentMethod.setText(modelCheckOut.getData().getSelectedPaymentMethod().getName());
            tvAmount.setText(modelCheckOut.getData().getEstimate_bill());
        }
    }

    /**
     * Static entry point used by the back button's click lambda; it finishes this screen through
     * closeScreen.
     */
    public static void  onCardBackClick(RentalCheckoutActivity activity , View view){
        activity.closeScreen(view);
    }

    private void closeScreen(View view) {
        finish();

    }

    @Override
    public void onAPIRunningState(int runningState, String taskId) {
        try {
            // Only CONFIRM_BOOKING is handled: a runningState of 0 shows the dialog and any other
            // value dismisses it. Any exception thrown here is swallowed.
            switch (taskId) {
                case "CONFIRM_BOOKING":
                    if (runningState == 0) {
                        progressDialog.showLoading();
                    } else {
                        progressDialog.dismiss();
                    }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onFetchComplete(Object calledObject, String taskId) {
        try {
            switch (taskId) {
                case "CONFIRM_BOOKING":
                    ModelConfirm modelRoundDetails = SingletonGson.getInstance().fromJson("" + calledObject, ModelConfirm.class);
                    Toast.makeText(this, "" + modelRoundDetails.getMessage(), Toast.LENGTH_SHORT).show();
                    // Closes the rental main screen through its static activity reference before
                    // finishing this one, so after a confirmed booking neither screen remains.
                    RentalMainActivity.activity.finish();
                    finish();
                    break;


            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onFetchResultZero(String errorMsg, String taskId) {
        try {
            // Shows the error text for any task id; the screen stays open so the user can retry.
            Toast.makeText(this, "" + errorMsg, Toast.LENGTH_SHORT).show();
        }catch (Exception ex){}
    }

    /**
     * Static accessor that returns the given instance's API manager; the confirm click uses it to
     * send the request.
     */
    public static ApiManagerNew getApiManagerNew( RentalCheckoutActivity activity) {
        return activity.apiManagerNew;
    }

    public static  ModelCheckOut getModelCheckOut(RentalCheckoutActivity activity ) {
        return activity.modelCheckOut;
    }
}
