/*
 * Shows the checkout summary for a delivery order and turns it into a booking. Everything starts
 * from the serialized checkout response and the mover and drop-off extras in the launching intent:
 * initData and setDataToViews fill the vehicle, mover, date, address, package and price views. The
 * coupon and payment screens report back through onActivityResult, after which the same
 * view-filling methods run again on the replaced checkout model. Confirming posts the booking, and
 * server replies come back through onFetchComplete keyed by request tag, which decides whether to
 * show the pulsing wait overlay, open tracking or fare screens, or return to the main screen.
 * While the overlay is up, a status check runs at once and again ten seconds later, a sixty-second
 * timeout can mark the attempt failed, and EventBus string notifications, received between
 * onResume and onPause, can end the wait early.
 */
package com.drarovel.all_in_one.delivery;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.CouponActivity;
import com.drarovel.all_in_one.taxi.activities.FareActivity;
import com.drarovel.all_in_one.taxi.activities.SplashActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions;
import com.drarovel.all_in_one.taxi.holders.delivery.HolderCheckOutPackageItem;
import com.drarovel.all_in_one.taxi.models.ModelActiveRide;
import com.drarovel.all_in_one.taxi.models.ModelAutoCancel;
import com.drarovel.all_in_one.taxi.models.ModelConfirm;
import com.drarovel.all_in_one.taxi.models.ModelRideNotifications;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponseCheckOut;
import com.drarovel.all_in_one.taxi.pulse.PulsatorLayout;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.LoadingDialog;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import androidx.appcompat.app.AlertDialog;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.google.android.material.snackbar.Snackbar;

/**
 * The tags passed to mApiManagerNew._post, such as CONFIRM_BOOKING and CHECK_STATUS, are the keys
 * that onFetchComplete switches on, so a new request needs a matching case there.
 */
public class CheckOutActivity extends BaseActivity implements View.OnClickListener, ApiManagerNew.APIFETCHER {

    @BindView(R.id.cvPaymentMethod)
    CardView cvPaymentMethod;
    @BindView(R.id.tvPaymentName)
    TextView tvPaymentName;
    @BindView(R.id.ivCarType)
    ImageView ivCarType;
    @BindView(R.id.tvCarModel)
    TextView tvCarModel;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tv_mover_charges)
    TextView tv_mover_charges;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvRequestType)
    TextView tvRequestType;
    @BindView(R.id.pickAddressTxt)
    TextView pickAddressTxt;
    @BindView(R.id.tvDropPoint)
    TextView tvDropPoint;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.btnConfirm)
    LinearLayout btnConfirm;
    @BindView(R.id.placeHolderPriceDetails)
    PlaceHolderView placeHolderPriceDetails;
    @BindView(R.id.tv_est)
    TextView tv_est;
    @BindView(R.id.coupon_tx)
    TextView coupon_tx;
    @BindView(R.id.promo_code)
    TextView promoCode;
    @BindView(R.id.tv_mover)
    TextView tvMover;
    @BindView(R.id.img_cross)
    ImageView img_cross;
    @BindView(R.id.cvCouponRoot) CardView cvCouponRoot;
    @BindView(R.id.pickupfrom) TextView pickupfrom;
    @BindView(R.id.dropoffDelivery) TextView dropoffDelivery;
    @BindView(R.id.tvVehicleDetails) TextView tvVehicleDetails;
    @BindView(R.id.placeholderPackages) PlaceHolderView placeholderPackages;
    @BindView(R.id.ivStepDropDone) ImageView ivStepDropDone;
    @BindView(R.id.llPickupDelivery) LinearLayout llPickupDelivery;
    @BindView(R.id.tv_additional_mover) TextView tv_additional_mover;
    @BindView(R.id.ll_additional_movers) LinearLayout ll_additional_movers;
    @BindView(R.id.loading_layout) FrameLayout loadingLayout;
    @BindView(R.id.pulsator) PulsatorLayout pulsator;
    @BindView(R.id.loadingRideTypeText) TextView loadingRideTypeText;
    @BindView(R.id.cancel) CardView cancel;
    @BindView(R.id.placeholderPhotos) PlaceHolderView placeholderPhotos;
    @BindView(R.id.ll_coupon) LinearLayout ll_coupon;
    @BindView(R.id.back_arrow) ImageView back_arrow;
    @BindView(R.id.right_arrow) ImageView right_arrow;
    @BindView(R.id.above_view) View above_view;
    @BindView(R.id.confirmBooking_text) TextView confirmBooking_text;


    /**
     * Empty until a CONFIRM_BOOKING reply sets it; the cancel button sends it as the booking to
     * auto-cancel, so a tap before confirming posts an empty id.
     */
    String booking_id="";
    /**
     * The current checkout, first read from the CHECK_OUT_RESPONSE extra and later replaced whole
     * by the JSON returned after applying or removing a coupon; setDataToViews, setDataToPackages
     * and setPriceDetails all read from it.
     */
    private ModelResponseCheckOut modelResponseCheckOut;
    private ApiManagerNew mApiManagerNew;
    private SessionManager sessionManager;
    /**
     * mRunnable is the sixty-second failure timeout and mRunnableNew the booking status check;
     * showLoadingView builds both again on each call and posts them on mHandler.
     */
    Runnable mRunnable;
    Runnable mRunnableNew;
    Handler mHandler;
    private ModelConfirm modelConfirm;
    /**
     * Count of additional movers as a string from the intent; it must be present, because
     * setDataToViews calls equals on it, and it is sent as additional_movers on confirm.
     */
    String mover ;
    private final String TAG = "CheckoutActivity";
    private String SCRIPT = "";
    /**
     * Holds the last raw checkout JSON from a coupon apply or removal, alongside the parsed model.
     */
    private String CONFIRM_INTENT_RESULT = "";
    /**
     * Request body for the ACTIVE_RIDE query, cleared and refilled on each onResume; the parameter
     * of the same name in onActivityResult hides this field inside that method.
     */
    private HashMap<String,String> data = new HashMap<>();

    /**
     * Request codes for the payment and coupon screens; onActivityResult tells their results apart
     * by these values.
     */
    private int mPaymentScreenRequestCode = 1000;
    private int COUPON_ACTIVITY = 123;
    /**
     * Created in onCreate and replaced by a fresh instance on each confirm tap; the coupon removal
     * and booking replies dismiss whichever instance is current.
     */
    LoadingDialog progressDialog;
    /**
     * Per-mover price from the intent, used only for the estimate total; it must parse as a
     * decimal whenever mover is not "0" and the response's mover charge is not "0".
     */
    String mover_charges = "";
    // The one drop-off's receiver, products, notes and photos, as RideInfoActivity hands them on.
    String name, contact, product, notes, image1, image2;

    /**
     * Reads the extras, fills the screen, and in the single drop-off case asks for the checkout
     * details whose reply triggers the drop-off upload. A missing extra comes back as null instead
     * of throwing.
     */
    private void getIntentData(){
        Intent intent = getIntent();

        try {

            mover = intent.getStringExtra("mover");
            mover_charges = intent.getStringExtra("mover_charges");
            name = intent.getStringExtra("name");
            contact = intent.getStringExtra("contact");
            product = intent.getStringExtra("product");
            notes = intent.getStringExtra("notes");
            image1 = intent.getStringExtra("image1");
            image2 = intent.getStringExtra("image2");

        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // initData must run after the extras are read, because setDataToViews uses mover and
        // mover_charges.
        initData();
        setPriceDetails();

        // With one drop-off (from RideInfoActivity) its details are stored here, under the drop-off's id that
        // the checkout details give; DeliveryProductsSteps stores those of several drop-offs itself.
        if (name != null) {
            try {
                HashMap<String, String> map = new HashMap<>();
                // The reply, handled under CHECKOUT_DETAILS, supplies the drop-off id that the
                // receiver details are stored against.
                map.put("checkout_id", "" + modelResponseCheckOut.getData().getId());
                mApiManagerNew._post("CHECKOUT_DETAILS", "api/user/delivery/checkout-details", map, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Ends the wait overlay. Resetting Constants.rideLoaderActivity and removing mRunnable keep
     * the sixty-second timeout from later marking the booking as failed.
     */
    private void hideLoadingView(String flag) {

        Constants.rideLoaderActivity = 0;

        mHandler.removeCallbacks(mRunnable);

        pulsator.stop();

        loadingLayout.setVisibility(View.GONE);

    }


    /**
     * Same teardown as hideLoadingView, then leaves for the main screen with flag, which callers
     * set to "0" after a booking moves on and to "1" after an auto-cancel.
     */
    private void hideLoadingViewAndNavigate(String flag) {

        Constants.rideLoaderActivity = 0;

        mHandler.removeCallbacks(mRunnable);

        pulsator.stop();

        loadingLayout.setVisibility(View.GONE);

        navigateToMainScreen(flag);

    }


    /**
     * The coupon row toggles on its label. While it shows the apply-coupon text it opens
     * CouponActivity; otherwise it asks the server to remove the promo. The label becomes
     * coupon_applied after a coupon result and returns to the apply text after removal, so the
     * label is the only record here of whether a coupon is on.
     */
    void onListenerClick(){

    if (coupon_tx.getText().toString().equals(getResources().getString(R.string.TRIAL_RIDE_CONFIRM_DIALOG_ACTIVITY__apply_coupon))) {
    Intent intent = new Intent(CheckOutActivity.this, CouponActivity.class);
    intent.putExtra("CHECKOUT_ID",""+modelResponseCheckOut.getData().getId());
    startActivityForResult(intent, COUPON_ACTIVITY);
    } else {

    HashMap<String, String> map = new HashMap<>();
    map.put("checkout_id", "" + modelResponseCheckOut.getData().getId());

    try {
        progressDialog.showDialog();
        // The REMOVE_APPLY_CODE reply dismisses this dialog and redraws from the coupon-free
        // checkout; onFetchResultZero dismisses it if the request ends there instead.
        mApiManagerNew._post( "REMOVE_APPLY_CODE", "api/user/checkout/remove-promo", map, sessionManager);
    } catch (Exception e) {
        e.printStackTrace();
    }
    }


    }


    /**
     * Creates the handler, API manager and session before setDataToViews runs, because that method
     * reads the currency from sessionManager. Without a CHECK_OUT_RESPONSE extra,
     * modelResponseCheckOut is null and setDataToViews throws NullPointerException out of
     * onCreate.
     */
    private void initData() {
        // setting needed data



        mHandler = new Handler();
        mApiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);

        if (getIntent() != null) {
            modelResponseCheckOut = (ModelResponseCheckOut) getIntent().getSerializableExtra("CHECK_OUT_RESPONSE");
            setDataToViews();
        }

        // The additional-mover row and the divider above it show only when the checkout enables
        // extra movers.
        if (modelResponseCheckOut.getData().getAdditional_mover_enable()==true){

            ll_additional_movers.setVisibility(View.VISIBLE);
            above_view.setVisibility(View.VISIBLE);

        }else {
            ll_additional_movers.setVisibility(View.GONE);
            above_view.setVisibility(View.GONE);
        }




    }

    /**
     * Opens MainScreenActivity with the given flag extra and finishes this screen, so Back cannot
     * return to the submitted checkout.
     */
    private void navigateToMainScreen(String flag) {

        Intent intent = new Intent(CheckOutActivity.this, MainScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("flag", flag);
        startActivity(intent);
        finish();
    }

    /**
     * Empties the package list and adds one HolderCheckOutPackageItem per package. Errors in
     * either step are swallowed, so a missing package list leaves the list empty instead of
     * failing the screen.
     */
    private void setDataToPackages() {
        try {
            placeholderPackages.getViewAdapter().notifyDataSetChanged();
            placeholderPackages.removeAllViews();
            placeholderPackages.refresh();
        } catch (Exception e) {

        }

        try {
            for (int i = 0; i < modelResponseCheckOut.getData().getPackages().size(); i++) {
                placeholderPackages.addView(new HolderCheckOutPackageItem(CheckOutActivity.this, modelResponseCheckOut.getData().getPackages().get(i)));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Fills the summary views from modelResponseCheckOut and rebuilds the package list; it runs at
     * start and again each time a coupon change replaces the model.
     */
    private void setDataToViews() {
        Glide.with(CheckOutActivity.this).load(modelResponseCheckOut.getData().getVehicle_details().getIcon()).into(ivCarType);
        tvCarModel.setText("" + modelResponseCheckOut.getData().getVehicle_details().getName());
        // An empty weight hides the weight label instead of showing a blank one.
        if (modelResponseCheckOut.getData().getVehicle_details().getWeight().equals("")) {
            tvWeight.setVisibility(View.GONE);
        } else {
            tvWeight.setVisibility(View.VISIBLE);
            tvWeight.setText("" + modelResponseCheckOut.getData().getVehicle_details().getWeight());
        }


        // With no extra movers the label is the currency followed directly by 0, for example "$0",
        // with no space.
        if (mover.equals("0"))
        {
            tv_mover_charges.setText(sessionManager.getUserDetails().get("currency")+"0");
        }else {

          // The charge is parsed as a decimal, so "25.75" keeps its fraction. With mover "2" the
          // label reads "<currency> 51.50(25.75X2)". A non-numeric
          // mover throws NumberFormatException.
          BigDecimal charges = new BigDecimal(modelResponseCheckOut.getData().getAdditional_mover_charge().trim());
          BigDecimal mover_charges = charges.multiply(new BigDecimal(mover.trim()));
            tv_mover_charges.setText(sessionManager.getUserDetails().get("currency")+" "+mover_charges+"("+modelResponseCheckOut.getData().getAdditional_mover_charge()+"X"+mover+")");

        }



        tvRequestType.setText("" + modelResponseCheckOut.getData().getRequest_type().getType());

        // An empty date hides the row; otherwise it reads "date | time".
        if (modelResponseCheckOut.getData().getRequest_type().getDate().equals("")) {
            tvDate.setVisibility(View.GONE);
        } else {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(modelResponseCheckOut.getData().getRequest_type().getDate() + " | " + modelResponseCheckOut.getData().getRequest_type().getTime());
        }


        String est = modelResponseCheckOut.getData().getEstimate_bill();
        // The estimate is expected as currency and amount separated by whitespace, so "$ 120.50"
        // splits into "$" and "120.50"; with fewer than two parts, the mover branch below throws
        // out of this method.
        String[] diststance_array = est.split("\\s+");



        // The raw estimate is shown unchanged when there are no extra movers, or when the
        // response's per-mover charge is "0".
        if (mover.equals("0"))
        {
            tv_est.setText(est);
        }else if (!modelResponseCheckOut.getData().getAdditional_mover_charge().equals("0")){

           // mover_charges here is the String field filled from the intent, not the local of
           // the same name inside the branch above. The estimate therefore uses the intent's
           // per-mover price, while the label above uses the response's. Example: mover_charges
           // "25", mover "2" and estimate "$ 120.50" show "$ 170.50".
           BigDecimal mover_estimation_charges = new BigDecimal(mover_charges).multiply(new BigDecimal(mover));
           BigDecimal main_est_charges = new BigDecimal(diststance_array[1]);
           tv_est.setText(diststance_array[0]+" "+mover_estimation_charges.add(main_est_charges));

        }else {

            tv_est.setText(est);

        }



        // The pickup and drop addresses come from the first location names in the checkout; the
        // package list is rebuilt last.
        pickAddressTxt.setText("" + modelResponseCheckOut.getData().getLocation().getPickup().getAddress().getName());
        tvDropPoint.setText("" + modelResponseCheckOut.getData().getLocation().getDrop().getAddress().getName());
        setDataToPackages();

    }

    /**
     * Confirm, the coupon card, the payment card and cancel share this class's onClick, while the
     * back arrow just finishes and the coupon row goes to onListenerClick. It runs before
     * getIntentData, but taps are handled on the main thread only after onCreate returns, once the
     * model is loaded.
     */
    private void setUpListeners() {

        btnConfirm.setOnClickListener(this);
        cvCouponRoot.setOnClickListener(this);
        cvPaymentMethod.setOnClickListener(this);
        cancel.setOnClickListener(this);

        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_coupon.setOnClickListener(v -> onListenerClick());

    }

    /**
     * Shows the pulsing wait overlay labelled with rideId and schedules two callbacks on mHandler:
     * a booking status check and a failure timeout.
     */
    private void showLoadingView(final String rideId) {

        pulsator.start();
        loadingLayout.setVisibility(View.VISIBLE);
        loadingRideTypeText.setText(getString(R.string.ride_id_main_screen) + rideId);

        //Booking Status Api
        mRunnableNew = new Runnable() {
            @Override
            public void run() {
                try {

                    HashMap<String, String> map = new HashMap<>();
                    String str= loadingRideTypeText.getText().toString();
                    String[] arr= str.split("#");
                    // The booking id sent is the rideId captured by the runnable, not the text
                    // parsed from the label.
                    map.put("booking_id",rideId);
                    mApiManagerNew._post("CHECK_STATUS", "api/check-booking-status", map, sessionManager);


                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }
            }
        };
        // Posting with a delay and also running it now gives two status checks per call, one at
        // once and one ten seconds later. The runnable does not post itself again, so later
        // progress comes from onMessageEvent or from the ACTIVE_RIDE query on resume.
        mHandler.postDelayed(mRunnableNew, 10000);
        runOnUiThread(mRunnableNew);

        // After sixty seconds, if Constants.rideLoaderActivity is still 1, the overlay hides and
        // the confirm button shows the retry label. Within this class the flag is set to 1 only by
        // the ACTIVE_RIDE handler, and each hideLoadingView resets it to 0 first.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (Constants.rideLoaderActivity == 1) {
                    hideLoadingViewAsFailed(CheckOutActivity.this);
                    Log.d("***","HELLO");
                    confirmBooking_text.setText(""+getResources().getString(R.string.retry_booking));
                }
            }
        };
        mHandler.postDelayed(mRunnable, 60000);

    }

    /**
     * Static route to hideLoadingView with flag "1", used by the timeout runnable.
     */
    private static void hideLoadingViewAsFailed(CheckOutActivity activity) {
        activity.hideLoadingView("1");
    }

    /**
     * Dispatches taps on the four cards and buttons registered in setUpListeners by their view id.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnConfirm:
                try {

                    // A new dialog is made and shown before the payment check, so the path with no
                    // payment method must dismiss it again.
                    progressDialog= new LoadingDialog(CheckOutActivity.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.showDialog();
                    if (payment_methodId.equals(""))
                    {
                        Toast.makeText(this, ""+getResources().getString(R.string.please_select_method), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }else {
                        HashMap<String, String> map = new HashMap<>();
                        // The booking request sends the checkout id, the mover count and the
                        // chosen method, with card_id added only when the payment screen returned
                        // one.
                        map.put("checkout", "" + modelResponseCheckOut.getData().getId());
                        map.put("additional_movers", mover);
                        map.put("payment_method_id", payment_methodId);
                        if (!card_id.equals(""))
                        {
                            map.put("card_id",card_id);
                        }


                        mApiManagerNew._post("CONFIRM_BOOKING", "api/user/confirm/delivery", map, sessionManager);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.cvPaymentMethod:
                // Opens the payment picker for segment "2"; its RESULT_OK reply sets
                // payment_methodId, paymentMethodName and card_id in onActivityResult.
                Intent intent = new Intent(CheckOutActivity.this, PaymentOptions.class);
                intent.putExtra("SEGMENT_TYPE", "2");
                intent.putExtra("chnage_payment", "1");
                // PAYMENT_OPTION_ID and CREDIT_CARD_ID both carry the checkout's selected payment
                // method id.
                intent.putExtra("PAYMENT_OPTION_ID", "" + modelResponseCheckOut.getData().getSelectedPaymentMethod().getId());
                intent.putExtra("CREDIT_CARD_ID", "" + modelResponseCheckOut.getData().getSelectedPaymentMethod().getId());
                intent.putExtra("NAVIGATION","1");
                // AMOUNT is the second space-separated token of the estimate, so "$ 120.50" sends
                // "120.50", while TOP_UP_AMOUNT gets the whole string; an estimate without a space
                // throws ArrayIndexOutOfBoundsException here.
                startActivityForResult(intent.putExtra("AMOUNT", ""+modelResponseCheckOut.getData().getEstimate_bill().split(" ")[1]).putExtra("TOP_UP_AMOUNT",""+modelResponseCheckOut.getData().getEstimate_bill())
                .putExtra("CHECKOUT_ID",""+modelResponseCheckOut.getData().getId()),mPaymentScreenRequestCode);
                break;

            case R.id.cancel:
                try {

                    HashMap<String, String> map = new HashMap<>();
                    map.put("booking_id", ""+booking_id);
                    // The reply lands in the AUTO_CANCEL case of onFetchComplete, or in
                    // onFetchResultZero, which then hides the overlay without leaving the screen.
                    mApiManagerNew._post("AUTO_CANCEL", "api/user/booking/autocancel", map, sessionManager);

                } catch (Exception e) {
                    Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }

                break;
        }
    }

    /**
     * Shows a non-cancelable alert with the dangerous-goods notice. Its OK button sends the same
     * CONFIRM_BOOKING request as the confirm button, reaching the card, checkout, API manager and
     * session through the static accessors.
     */
    public void infodialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(("Alert"));
        builder.setMessage(("No Dangerous Goods or items valued more than 100K ."));

        builder.setPositiveButton("" + getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       try {

                           progressDialog= new LoadingDialog(CheckOutActivity.this);
                           progressDialog.setMessage("Loading...");
                           progressDialog.showDialog();
                           if (payment_methodId.equals(""))
                           {
                               Toast.makeText(CheckOutActivity.this, ""+getResources().getString(R.string.please_select_method), Toast.LENGTH_SHORT).show();
                               progressDialog.dismiss();
                           }else {

                               HashMap<String, String> map = new HashMap<>();
                               map.put("checkout", "" + getModelResponseCheckOut(CheckOutActivity.this).getData().getId());
                               map.put("additional_movers", mover);
                               map.put("payment_method_id", payment_methodId);
                               if (!getCardId(CheckOutActivity.this).equals(""))
                               {
                                   map.put("card_id",getCardId(CheckOutActivity.this));
                               }
                               getApiManager(CheckOutActivity.this)._post("CONFIRM_BOOKING", "api/user/confirm/delivery",
                                       map, getSessionManager(CheckOutActivity.this));
                           }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        builder.create().dismiss();
                    }
                });
        builder.create().show();

    }

    /**
     * The views must be bound first, because setUpListeners and getIntentData both use them; the
     * confirm label is set after the screen is filled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out2);
        ButterKnife.bind(this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(""+getString(R.string.loading));
        setUpListeners();

        getIntentData();
        confirmBooking_text.setText(""+getResources().getString(R.string.confirm_booking));


    }

    @Override
    public void onAPIRunningState(int id, String url) {

    }

    /**
     * Shows the server's confirm message in a non-cancelable dialog whose OK button returns to the
     * main screen with flag "0"; used for confirmed bookings whose booking_type is not "1".
     */
    public void infodialog_new(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(("" + msg));

        builder.setPositiveButton("" + getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetToMainScreen(CheckOutActivity.this);
                        builder.create().dismiss();
                    }
                });
        builder.create().show();

    }

    private static void resetToMainScreen(CheckOutActivity activity) {
        activity.navigateToMainScreen("0");
    }

    /**
     * payment_methodId stays empty until the payment screen returns RESULT_OK, and both confirm
     * paths refuse to book while it is empty; card_id stays empty unless that screen returned one.
     */
    String payment_methodId="";
    private String paymentMethodName = "";
    private String card_id = "";

    /**
     * Payment results need RESULT_OK and non-null data. Coupon results are taken on any result
     * code, and a cancel with no data throws inside the try and leaves the screen unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mPaymentScreenRequestCode && resultCode == RESULT_OK && data != null) {
            payment_methodId = data.getStringExtra("payment_method_id");
            paymentMethodName = data.getStringExtra("payment_method_name");

            if(data.getStringExtra("card_id")!=null){
                card_id = data.getStringExtra("card_id");
            }else {
                card_id = "";
            }
            tvPaymentName.setText(paymentMethodName);
        }

        if (requestCode == COUPON_ACTIVITY) {
            try {
                Gson parser = SingletonGson.getInstance();
                // The coupon screen returns a whole new checkout JSON, so the model is replaced
                // and both the summary and the price list are drawn again.
                modelResponseCheckOut = parser.fromJson("" + data.getExtras().getString("COUPON_RESPONSE"), ModelResponseCheckOut.class);
                CONFIRM_INTENT_RESULT = "" + data.getExtras().getString("COUPON_RESPONSE");
                try {
                    coupon_tx.setText(R.string.coupon_applied);
                    img_cross.setVisibility(View.VISIBLE);
                    right_arrow.setVisibility(View.GONE);
                } catch (Exception e) {

                }
                setDataToViews();
                setPriceDetails();
            } catch (Exception e) {

            }
        }
    }


    /**
     * Handles the replies routed here by the tag given to _post; each case parses result with the
     * shared SingletonGson instance.
     */
    @Override
    public void onFetchComplete(Object result, String val) {

        switch (val){

            case "CHECKOUT_DETAILS": {
                try {
                    // Takes the first drop-off id from the checkout details, since this path
                    // serves one drop-off, and sends the receiver, product text and notes with
                    // both photo files. A missing image path makes new File throw
                    // NullPointerException, which the catch swallows, so nothing is sent.
                    ModelDeliveryDetails deliveryDetails = SingletonGson.getInstance().fromJson("" + result, ModelDeliveryDetails.class);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("checkout_id", "" + modelResponseCheckOut.getData().getId());
                    hashMap.put("delivery_checkout_detail_id", "" + deliveryDetails.getData().getDelivery_drop_details().get(0).getId());
                    hashMap.put("product_data", product);
                    hashMap.put("receiver_name", "" + name);
                    hashMap.put("receiver_phone", "" + contact);
                    hashMap.put("additional_notes", "" + notes);
                    HashMap<String, File> stringFileHashMap = new HashMap<>();
                    stringFileHashMap.put("product_image_one", new File(image1));
                    stringFileHashMap.put("product_image_two", new File(image2));
                    mApiManagerNew._post_image("STORE_DETAILS", "api/user/delivery/checkout/store-drop-details", hashMap,
                            stringFileHashMap, sessionManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            // Replaces the checkout with the coupon-free version and restores the apply-coupon
            // label, so the next tap on the coupon row opens the coupon screen again.
            case "REMOVE_APPLY_CODE": {
                try {
                    Gson parser = SingletonGson.getInstance();
                    modelResponseCheckOut = parser.fromJson("" + result, ModelResponseCheckOut.class);
                    CONFIRM_INTENT_RESULT = "" + result;

                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {

                    }


                    try {
                        coupon_tx.setText(R.string.TRIAL_RIDE_CONFIRM_DIALOG_ACTIVITY__apply_coupon);
                        img_cross.setVisibility(View.GONE);
                        right_arrow.setVisibility(View.VISIBLE);
                    } catch (Exception e) {

                    }
                    setDataToViews();
                    setPriceDetails();
                } catch (Exception e) {

                }
                break;
            }

            // booking_id is stored before the result check, so a rejected confirm also overwrites
            // it. On success, booking_type "1" keeps the user on the wait overlay; any other type
            // shows the server message and then returns to the main screen.
            case "CONFIRM_BOOKING": {
                if (progressDialog.isVisible())
                    progressDialog.dismiss();

                ModelConfirm modelConfirm = SingletonGson.getInstance().fromJson("" + result, ModelConfirm.class);
                booking_id = String.valueOf(modelConfirm.getData().getId());
                try {

                    if (modelConfirm.getResult().equals("1")) {
                        if (modelConfirm.getData().getBooking_type().equals("1")) {
                            showLoadingView("" + modelConfirm.getData().getId());
                        } else {
                            infodialog_new(modelConfirm.getMessage());
                        }


                    } else {
                        if (progressDialog.isVisible())
                            progressDialog.dismiss();

                         Snackbar.make(root, "" + modelConfirm.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
                break;
            }
            // Answers the query sent on each onResume. Only the first booking is examined, and the
            // list must not be empty, because get(0) sits outside any try. Status 1001 reopens the
            // overlay and sets the flag that the sixty-second timeout checks.
            case "ACTIVE_RIDE": {
                ModelActiveRide modelActiveRide = SingletonGson.getInstance().fromJson("" + result, ModelActiveRide.class);

                if (modelActiveRide.getData().get(0).getBooking_status().equals("1001")) {
                    Constants.rideLoaderActivity = 1;
                    final String bookingId = "" + modelActiveRide.getData().get(0).getId();
                    showLoadingView(bookingId);
                }
                // For 1002, 1003 and 1004, tracking opens only when the session's multiple_rides
                // is not "1"; either way the screen then leaves for the main screen with flag "0".
                if (modelActiveRide.getData().get(0).getBooking_status().equals("1002") || modelActiveRide.getData().get(0).getBooking_status().equals("1003")
                        || modelActiveRide.getData().get(0).getBooking_status().equals("1004")) {
                    hideLoadingView("0");

                    if (!sessionManager.getUserDetails().get("multiple_rides").equals("1")) {
                        startActivity(new Intent(CheckOutActivity.this, TrackingActivity.class).putExtra("BOOKING_ID", "" + modelActiveRide.getData().get(0).getId()));
                        hideLoadingViewAndNavigate("0");
                    } else {
                        hideLoadingView("0");
                        hideLoadingViewAndNavigate("0");
                    }

                } else if (modelActiveRide.getData().get(0).getBooking_status().equals("1005")) {

                    // Status 1005 opens FareActivity unless multiple_rides is "1", and this screen
                    // stays open.
                    if (!sessionManager.getUserDetails().get("multiple_rides").equals("1")) {
                        startActivity(new Intent(CheckOutActivity.this, FareActivity.class).putExtra("BOOKING_ID", "" + modelActiveRide.getData().get(0).getId()));
                    }

                }
                break;
            }

            // Whatever status comes back, the overlay closes and the screen returns to the main
            // screen with flag "1"; status 1002 first opens tracking and 1016 first shows the
            // server message. A non-numeric status throws NumberFormatException before that.
            case "AUTO_CANCEL":{
                ModelAutoCancel modelAutoCancel = SingletonGson.getInstance().fromJson("" + result, ModelAutoCancel.class);

                if ((Integer.parseInt(modelAutoCancel.getData().getBooking_status())==1002)){
                   startActivity(new Intent(CheckOutActivity.this, TrackingActivity.class).putExtra("BOOKING_ID", "" + modelAutoCancel.getData().getBooking_id()));

                }

                if (Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1016) {
                    Toast.makeText(CheckOutActivity.this, "" + modelAutoCancel.getMessage(), Toast.LENGTH_SHORT).show();

                }

                hideLoadingView("1");
                hideLoadingViewAndNavigate("1");
                break;

            }

            // Three outcomes. 1006, 1007 and 1008 stop the timeout, show the message and hide the
            // overlay while staying here; the listed pending values leave both the overlay and the
            // timeout running; any other status opens tracking for the booking and leaves for the
            // main screen. Parse errors are swallowed and leave the overlay as it is.
            case "CHECK_STATUS": {
                try {


                    Gson parser = SingletonGson.getInstance();
                    ModelAutoCancel modelAutoCancel = parser.fromJson("" + result, ModelAutoCancel.class);

                    if (Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1006 || Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1007 ||
                            Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1008 ) {

                        try {
                            mHandler.removeCallbacks(mRunnable);

                        } catch (Exception e) {

                        }
                        Toast.makeText(CheckOutActivity.this, "" + modelAutoCancel.getMessage(), Toast.LENGTH_SHORT).show();
                        hideLoadingView("1");

                    } else if ((Integer.parseInt(modelAutoCancel.getData()
                            .getBooking_status()) == 1001 || Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1005
                            || Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1001) || Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1016) {
                        // booking still pending: nothing to do
                    } else {
                        try {
                            mHandler.removeCallbacks(mRunnable);

                        } catch (Exception e) {

                        }
                        startActivity(new Intent(CheckOutActivity.this,
                                TrackingActivity.class).putExtra("BOOKING_ID", ""+modelAutoCancel.getData().getBooking_id()));
                        hideLoadingViewAndNavigate("0");
                        hideLoadingView("0");
                    }
                } catch (Exception e) {

                }
                break;
            }


        }

    }

    /**
     * Static accessors that infodialog's click listener uses to reach this instance's fields.
     */
    private static String getCardId(CheckOutActivity CheckOutActivity) {

        return CheckOutActivity.card_id;
    }

    private static ApiManagerNew getApiManager(CheckOutActivity CheckOutActivity) {
        return CheckOutActivity.mApiManagerNew;
    }

    private static ModelResponseCheckOut getModelResponseCheckOut(CheckOutActivity CheckOutActivity) {
        return CheckOutActivity.modelResponseCheckOut;
    }

    private static SessionManager getSessionManager(CheckOutActivity CheckOutActivity) {
        return CheckOutActivity.sessionManager;
    }

    /**
     * A request that ends here closes any visible progress dialog; for AUTO_CANCEL the wait
     * overlay is hidden as well, and the screen stays open.
     */
    @Override
    public void onFetchResultZero(String msg, String Tag) {
        try {

            if (Tag.equals("AUTO_CANCEL")){
                try {
                hideLoadingView("1");

                } catch ( Exception e){

                }
            }


            if (progressDialog.isVisible()) {
                progressDialog.dismiss();
            }

        }catch (Exception e){

        }

    }


    /**
     * Each return to the foreground asks for the active booking of segment type "2", so a booking
     * that moved on while the screen was away is picked up by ACTIVE_RIDE, and then registers for
     * EventBus. The return in the nested catch skips registration only when logging the first
     * error fails too.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            data.clear();
            data.put("segment_type", "2");
            mApiManagerNew._post("ACTIVE_RIDE", "api/user/booking/active", data, sessionManager);

        } catch (Exception e) {
            try {
                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
            } catch (Exception e2) {
                Log.d("**EventBus", e2.getMessage());
                return;
            }
        }

        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            Log.d("**EventBus", e.getMessage());
        }
    }

    /**
     * Unregistering here means EventBus strings are not delivered to onMessageEvent while the
     * screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            Log.d("**EventBus", e.getMessage());
        }
    }


    /**
     * Receives Strings posted on the default EventBus, on the main thread, while registered. The
     * overlay hides before parsing, so any message, even one that fails to parse, ends the wait.
     * Status 1002 opens tracking and leaves for the main screen; 999 logs out, clears the token
     * and restarts at SplashActivity; other statuses only hide the overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String s) {
        try {
            Log.d("****", s);
            hideLoadingView("0");

            Gson parser = SingletonGson.getInstance();
            ModelRideNotifications modelRideNotifications = parser.fromJson("" + s, ModelRideNotifications.class);

            if (modelRideNotifications.getData().getBooking_status() == 1002) {
                mHandler.removeCallbacks(mRunnable);
                startActivity(new Intent(CheckOutActivity.this, TrackingActivity.class).putExtra("BOOKING_ID", "" + modelRideNotifications.getData().getBooking_id()));
                hideLoadingViewAndNavigate("0");

            }else if (modelRideNotifications.getData().getBooking_status() == 999){
                sessionManager.logoutUser();
                sessionManager.cleartAccessToken("");
                finish();
                startActivity(new Intent(CheckOutActivity.this, SplashActivity.class));
            }

        } catch (Exception e) {
            Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
        }

    }


    /**
     * Rebuilds the fare list with one HolderPriceDetails per estimate_receipt row, pairing the
     * highlighted text with the value text; it runs again after coupon changes, and errors are
     * only printed, leaving the list as far as it got.
     */
    public void setPriceDetails(){

        try {
            placeHolderPriceDetails.refresh();
            placeHolderPriceDetails.removeAllViews();
            placeHolderPriceDetails.getAdapter().notifyDataSetChanged();

            if (modelResponseCheckOut.getData().getEstimate_receipt().size()!=0) {
                for (int i = 0; i < modelResponseCheckOut.getData().getEstimate_receipt().size(); i++) {
                    placeHolderPriceDetails.addView(new HolderPriceDetails(modelResponseCheckOut.getData().getEstimate_receipt().get(i).getHighlighted_text(), modelResponseCheckOut.getData().getEstimate_receipt().get(i).getValue_text()));
                }
            }




        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Layout(R.layout.holder_fare)
    public class HolderPriceDetails{

        @com.sam.placer.annotations.View(R.id.tv_text) TextView tvText;
        @com.sam.placer.annotations.View(R.id.tv_value) TextView tvValue;

        String text,value;

        public HolderPriceDetails( String text, String value){
            this.text = text;
            this.value = value;
        }


        @Resolve public void setData(){
            tvText.setText(text);
            tvValue.setText(value);
        }

    }

}
