/*
 * Shows the full details of one booking, identified by the BOOKING_ID intent extra, and offers
 * tracking, cancelling, invoice mailing, coupon and support actions. The details reload on each
 * resume, on a pull, after a driver rating, and on a push event of type 1. Each reload goes
 * through callAPI, and onFetchComplete turns the TRIP_SPECIFIC_DETAIL response into a stack of
 * holder cards and a set of visible bottom buttons. All server calls go through ApiManagerNew,
 * which reports progress to onAPIRunningState and results to onFetchComplete or onFetchResultZero,
 * keyed by the tag string passed with each request. Cancelling takes two requests: the reasons are
 * fetched, a choice dialog is shown, and the chosen reason's id is posted, after which the details
 * reload.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelCancelReasion;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.holders.holderspecificdetails.HolderBookingDescription;
import com.drarovel.all_in_one.taxi.holders.holderspecificdetails.HolderChildDetails;
import com.drarovel.all_in_one.taxi.holders.holderspecificdetails.HolderDriver;
import com.drarovel.all_in_one.taxi.holders.holderspecificdetails.HolderMapImage;
import com.drarovel.all_in_one.taxi.holders.holderspecificdetails.HolderMetering;
import com.drarovel.all_in_one.taxi.holders.holderspecificdetails.HolderOrderInformation;
import com.drarovel.all_in_one.taxi.holders.holderspecificdetails.HolderPickDropLocation;
import com.drarovel.all_in_one.taxi.holders.holderspecificdetails.HolderReceipt;
import com.drarovel.all_in_one.taxi.models.ModelMailInvoice;
import com.drarovel.all_in_one.taxi.models.ModelNotificationType;
import com.drarovel.all_in_one.taxi.models.ModelSpecificTripDetails;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.google.android.material.snackbar.Snackbar;

public class SpecificTripDetailsActivity extends BaseActivity implements ApiManagerNew.APIFETCHER, HolderDriver.OnratingSubmitted {

    private final String TAG = "SpecificTripDetailsActivity";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;
    @BindView(R.id.swiperefreshLayout)
    SwipeRefreshLayout swiperefreshLayout;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tracking_btn)
    TextView trackingBtn;
    @BindView(R.id.cance_trip_btn)
    TextView canceTripBtn;
    @BindView(R.id.mail_invoice_btn)
    TextView mailInvoiceBtn;
    @BindView(R.id.support_btn)
    TextView supportBtn;
    @BindView(R.id.coupon_btn)
    TextView couponBtn;
    /**
     * Sends every request; the tag given to _post is how onFetchComplete and onAPIRunningState
     * tell the responses apart.
     */
    private ApiManagerNew apiManagerNew;
    /**
     * Shown only while the SEND_INVOVE request runs; every other request uses the swipe-refresh
     * spinner instead.
     */
    LoadingDialog progressDialog;
    private SessionManager sessionManager;
    /**
     * Last parsed detail response, replaced on each TRIP_SPECIFIC_DETAIL result.
     */
    private ModelSpecificTripDetails modelSpecificTripDetails;
    /**
     * Request parameters shared by the detail reload and the cancel requests; callAPI and the
     * reason-choice handler clear it before filling it, while the invoice request builds its own
     * map.
     */
    private HashMap<String, String> data = new HashMap<>();
    /**
     * Reasons from the latest CANCEL_REASION response; the choice handler reads the id at the
     * tapped index from this same list, so dialog rows and ids line up.
     */
    private ModelCancelReasion modelCancelReasion;

    /**
     * Adds one card per section whose visibility flag the server set, in a fixed top-to-bottom
     * order: map image, booking description, pick/drop, family member, driver, metering and
     * receipt. Order information comes last and is added whenever it is non-null rather than by a
     * flag.
     */
    private void addHolder(ModelSpecificTripDetails modelSpecificTripDetails) {

        if (modelSpecificTripDetails.getData().getHolder_map_image().isVisibility()) {
            placeholder.addView(new HolderMapImage(SpecificTripDetailsActivity.this,
                    SpecificTripDetailsActivity.this, modelSpecificTripDetails.getData().getHolder_map_image().getData().getMap_image()));
        }

        if (modelSpecificTripDetails.getData().getHolder_booking_description().isVisibility()) {
            placeholder.addView(new HolderBookingDescription(SpecificTripDetailsActivity.this,
                   modelSpecificTripDetails.getData().getHolder_booking_description().getData()));
        }

        if(modelSpecificTripDetails.getData().getHolder_pickdrop_location().isVisibility()) {
            placeholder.addView(new HolderPickDropLocation(modelSpecificTripDetails.getData().getHolder_pickdrop_location().getData()));
        }

        // The family-member section is wrapped in its own try, so if it is absent or fails to
        // build, the cards after it are still added.
        try {
            if(modelSpecificTripDetails.getData().getHolder_family_member().getVisibility())
                placeholder.addView(new HolderChildDetails(modelSpecificTripDetails.getData().getHolder_family_member()));
        }catch (Exception e){

        }

        if (modelSpecificTripDetails.getData().getHolder_driver().isVisibility()) {
            // The driver card gets the booking id and this activity as its rating listener, so a
            // submitted rating calls onRate, which reloads the screen.
            placeholder.addView(new HolderDriver(SpecificTripDetailsActivity.this,
                    modelSpecificTripDetails.getData().getHolder_driver(),
                    ""+getIntent().getExtras().getString("BOOKING_ID"),this));
        }

        if (modelSpecificTripDetails.getData().getHolder_metering().isVisibility()) {
            placeholder.addView(new HolderMetering(modelSpecificTripDetails.getData().getHolder_metering()));
        }

        if (modelSpecificTripDetails.getData().getHolder_receipt().isVisibility()) {
            placeholder.addView(new HolderReceipt(SpecificTripDetailsActivity.this,
                    modelSpecificTripDetails.getData().getHolder_receipt()));
        }

        if (modelSpecificTripDetails.getData().getOrderInfo()!=null){
            placeholder.addView(new HolderOrderInformation(SpecificTripDetailsActivity.this,modelSpecificTripDetails.getData().getOrderInfo()));
        }

    }


    /**
     * Posts the detail request and removes the current cards; addHolder rebuilds them when the
     * TRIP_SPECIFIC_DETAIL result reaches onFetchComplete.
     */
    private void callAPI() throws Exception {
        data.clear();
        // A missing BOOKING_ID extra becomes the text "null" through the string concatenation, not
        // a null value.
        data.put("booking_id",""+getIntent().getExtras().getString("BOOKING_ID"));
        apiManagerNew._post("TRIP_SPECIFIC_DETAIL", "api/user/booking/history/detail", data, sessionManager);
        placeholder.removeAllViews();
    }


    /**
     * Each server flag maps to VISIBLE when true and GONE when false, so hidden buttons take no
     * space in the bar.
     */
    private void setVisibilityOfBottomButton(ModelSpecificTripDetails.DataBeanXXXXXX.ButtonVisibilityBean buttonVisibility) {

        trackingBtn.setVisibility(buttonVisibility.isTrack() ? View.VISIBLE : View.GONE);
        canceTripBtn.setVisibility(buttonVisibility.isCancel() ? View.VISIBLE : View.GONE);
        mailInvoiceBtn.setVisibility(buttonVisibility.isMail_invoice() ? View.VISIBLE : View.GONE);
        supportBtn.setVisibility(buttonVisibility.isSupport() ? View.VISIBLE : View.GONE);
        couponBtn.setVisibility(buttonVisibility.isCoupon() ? View.VISIBLE : View.GONE);

    }




    private void showCancelDialog() throws Exception {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setTitle("Cancel Charger  " + modelCancelReasion.getData().getCancel_charges());

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.select_dialog_singlechoice);

        for (int i = 0; i < modelCancelReasion.getData().getResponse_data().size(); i++) {
            arrayAdapter.add("" + modelCancelReasion.getData().getResponse_data().get(i).getReason());
        }

        builderSingle.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());

        builderSingle.setAdapter(arrayAdapter, (dialog, which) -> {
            try {
                data.put("booking_id",""+getIntent().getExtras().getString("BOOKING_ID"));
                data.put("segment_id","2");
                apiManagerNew._post("CANCEL_REASION","api/user/cancel-reasons",data,sessionManager);
            }catch (Exception e){
                ErrorLogger2.logException(e,new StringBuilder("Exception caught while calling API "),TAG);
            }
            dialog.dismiss();
        });
        builderSingle.show();
    }




    /**
     * Collects a coupon code in a text field; pressing apply shows the typed text in a toast.
     */
    private void showCouponDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.apply_coupon));
        builder.setMessage(R.string.enter_coupon_text_for_ride_details_screen);

        // Set up the input
        final EditText input = new EditText(this);
        // Capitalises the first letter of each typed word.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton(getString(R.string.apply), (dialog, which) -> {

            Toast.makeText(SpecificTripDetailsActivity.this, ""+input.getText().toString(), Toast.LENGTH_SHORT).show();

        });
        builder.setNegativeButton(""+getString(R.string.cancel), (dialog, which) -> dialog.cancel());

        builder.show();

    }

    /**
     * Prompts for an address prefilled with the stored user_email. On OK it posts that address to
     * the invoice endpoint for this booking, with the booking id in the path rather than the body.
     */
    private void showMainInvoiceDalog() {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.mail_invoice));
            builder.setMessage(R.string.please_enter_your_mail_on_which_you_want_to_send_mail);

            // Set up the input
            final EditText input = new EditText(this);
            input.setText(""+(String)sessionManager.getUserDetails().get("user_email"));
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            builder.setView(input);

            // Set up the buttons
            builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                try {
                    // A local map, so the shared data field used by the other requests is left
                    // untouched.
                    HashMap<String, String> data = new HashMap<>();
                    data.put("email", "" + input.getText().toString());
                    apiManagerNew._post("SEND_INVOVE", "api/user/booking/invoice/" + getIntent().getExtras().getString("BOOKING_ID"), data, sessionManager);
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
                }
            });
            builder.setNegativeButton(""+getString(R.string.cancel), (dialog, which) -> dialog.cancel());


            builder.show();
        } catch (Exception e) {
        }
    }


    /**
     * State 0 marks a request starting, and any other value hides the indicator. Invoice mailing
     * uses the modal loading dialog and every other tag uses the pull-to-refresh spinner, so a
     * cancel or a resume reload also shows the spinner without a swipe.
     */
    @Override
    public void onAPIRunningState(int state, String TAG_API) {
        if (TAG_API.equals("SEND_INVOVE")) {
            if (state == 0) {
                progressDialog.show();
            } else {
                // Skips the dismiss when the dialog isn't showing.
                if (progressDialog.isVisible()) {
                    progressDialog.dismiss();
                }
            }
        } else {
            if (state == 0) {
                swiperefreshLayout.setRefreshing(true);
            } else {
                swiperefreshLayout.setRefreshing(false);
            }
        }

    }

    /**
     * Binds views, builds the API manager and session, and wires every button; the first load
     * waits for onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specific_trip_details);
        ButterKnife.bind(this);


        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getString(R.string.sending_invoice));

        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        back.setOnClickListener(view -> finish());

        // A pull clears the cards and reloads.
        swiperefreshLayout.setOnRefreshListener(() -> {
            try {
                placeholder.removeAllViews();
                callAPI();
            } catch (Exception e) {
                ErrorLogger2.logException(e,new StringBuilder("Exception caught while calling API "),TAG);
            }
        });


        trackingBtn.setOnClickListener(view -> {
            try {
                // The app config flag picks which tracking screen opens; both receive the same
                // BOOKING_ID.
                if (sessionManager.getAppConfig().getData().getRide_config().isCategory_vehicle_type_module()) {
                    startActivity(new Intent(SpecificTripDetailsActivity.this, TrackingActivity.class).putExtra("BOOKING_ID", "" + getIntent().getExtras().getString("BOOKING_ID")));

                } else {
                    startActivity(new Intent(SpecificTripDetailsActivity.this, TrackingActivityOldTaxiDesign.class).putExtra("BOOKING_ID", "" + getIntent().getExtras().getString("BOOKING_ID")));
                }
            } catch (Exception e) {

            }
        });


        mailInvoiceBtn.setOnClickListener(view -> showMainInvoiceDalog());

        // Starts the cancel chain. Only the reasons are fetched here, with segment_id 2; the
        // cancel itself is posted after the user picks a reason in the dialog built by
        // onFetchComplete.
        canceTripBtn.setOnClickListener(view -> {
            try {
                data.put("booking_id",""+getIntent().getExtras().getString("BOOKING_ID"));
                data.put("segment_id","2");
                apiManagerNew._post("CANCEL_REASION","api/user/cancel-reasons",data,sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        couponBtn.setOnClickListener(view -> showCouponDialog());

        supportBtn.setOnClickListener(view -> startActivity(new Intent(SpecificTripDetailsActivity.this,CustomerSupportActivity.class)));
    }

    /**
     * Dispatches on the request tag; an exception in any branch, including JSON parsing, is logged
     * by the outer catch.
     */
    @Override
    public void onFetchComplete(Object response, String TAG_API) {
        try {
            switch (TAG_API){
                case "TRIP_SPECIFIC_DETAIL":
                    // The response is concatenated into a string before Gson parses it, so any
                    // response object is parsed through its toString.
                    modelSpecificTripDetails=SingletonGson.getInstance().fromJson(""+response, ModelSpecificTripDetails.class);
                    addHolder(modelSpecificTripDetails);
                    // Cards are added before the button bar is updated, so if card building
                    // throws, the buttons keep their previous visibility.
                    setVisibilityOfBottomButton(modelSpecificTripDetails.getData().getButton_visibility());
                    break;
                case "CANCEL_REASION":
                    modelCancelReasion = SingletonGson.getInstance().fromJson("" + response, ModelCancelReasion.class);
                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
                    // The title shows the charge, e.g. charges "25" gives "Cancel Charger  25";
                    // the check below blanks it when the charge is exactly "0".
                    builderSingle.setTitle("Cancel Charger  " + modelCancelReasion.getData().getCancel_charges());

                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                            android.R.layout.select_dialog_singlechoice);

                    for (int i = 0; i < modelCancelReasion.getData().getResponse_data().size(); i++) {
                        arrayAdapter.add("" + modelCancelReasion.getData().getResponse_data().get(i).getReason());
                    }

                    // Compares text, so "0" blanks the title but "0.00" does not; a null charge
                    // throws here and is caught by the outer handler.
                    if (modelCancelReasion.getData().getCancel_charges().equals("0")) {
                        builderSingle.setTitle("");
                    }


                    builderSingle.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                data.clear();
                                data.put("booking_id",""+getIntent().getExtras().getString("BOOKING_ID"));
                                // which is the tapped row index, valid for the reasons list
                                // because the adapter was filled from that list in the same order.
                                data.put("cancel_reason_id",""+modelCancelReasion.getData().getResponse_data().get(which).getId());
                                // When this succeeds, the CANCEL_RIDE branch below reloads the
                                // details through callAPI.
                                apiManagerNew._post("CANCEL_RIDE","api/user/booking/cancel",data,sessionManager);
                            } catch (Exception e) {
                                ErrorLogger2.logException(e,new StringBuilder("Exception caught while calling API "),TAG);
                            }
                            dialog.dismiss();
                        }
                    });
                    builderSingle.show();

                    break;

                case "SEND_INVOVE":
                    ModelMailInvoice modelMailInvoice= SingletonGson.getInstance().fromJson(""+String.valueOf(response), ModelMailInvoice.class);
                    // The server's message is shown in a snackbar anchored to the root layout.
                    Snackbar.make(root,modelMailInvoice.getMessage(), Snackbar.LENGTH_SHORT).show();
                    break;

                case "CANCEL_RIDE":
                    callAPI();
                    break;
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e,new StringBuilder("Exception caught while calling API "),TAG);
        }
    }

    /**
     * Called when a request returns no usable result; for every tag, the server text in the data
     * parameter is shown as a toast.
     */
    @Override
    public void onFetchResultZero(String data, String TAG_API) {
        Toast.makeText(SpecificTripDetailsActivity.this, "" + data, Toast.LENGTH_SHORT).show();
    }



    /**
     * Delivered on the main thread, so callAPI can touch views directly. Only type 1 reloads;
     * other types and unparseable messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        try {
            ModelNotificationType modelNotificationType=SingletonGson.getInstance().fromJson(""+message, ModelNotificationType.class);
            if(modelNotificationType.getType()==1){
                callAPI();
            }

        }catch (Exception e){

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRate() {
        try{
            callAPI();
        }catch (Exception e){
            Snackbar.make(root,""+e.getMessage(),Snackbar.LENGTH_SHORT).show();
            ErrorLogger2.logException(e,new StringBuilder("Exception caught while calling API "),TAG);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            callAPI();
        } catch (Exception e) {
            ErrorLogger2.logException(e,new StringBuilder("Exception caught while calling API "),TAG);
        }
        EventBus.getDefault().register(this);
    }
}
