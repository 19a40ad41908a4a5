/*
 * Shows the payment options the server offers and applies the one the user picks, either to a
 * checkout or to an existing booking. On every resume and on each swipe refresh, callingApi posts
 * a request keyed by booking id or checkout id. The reply rebuilds the list with one
 * HolderPaymentOption per entry and shows or hides the add-card and wallet buttons. A pick arrives
 * either as a result for request 101 or as a ModelEvent on the EventBus; both store its id, name
 * and card id, then post to checkout-payment when there is no booking id, or to
 * changePaymentOption when there is. Replies are routed by their API name in onFetchComplete,
 * which hands results back to the caller and finishes.
 */
package com.drarovel.all_in_one.taxi.activities.paymentOptions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.AddMoneyToWalletActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.enterCardDetails.EnterCardDetailsActivity;
import com.drarovel.all_in_one.taxi.holders.HolderPaymentOption;
import com.drarovel.all_in_one.taxi.models.Change_PaymentMethod;
import com.drarovel.all_in_one.taxi.models.ModelCheckOut;
import com.drarovel.all_in_one.taxi.models.ModelEvent;
import com.drarovel.all_in_one.taxi.models.ModelPaymentOptions;
import com.drarovel.all_in_one.taxi.models.ModelPaymentoptionevent;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponseCheckOut;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ApiManagerNew reports back through the APIFETCHER callbacks (onFetchComplete, onFetchResultZero,
 * onAPIRunningState), and the activity handles its own button clicks in onClick.
 */
public class PaymentOptions extends BaseActivity implements ApiManagerNew.APIFETCHER, View.OnClickListener {


    /**
     * Used as the tag for ErrorLogger2 reports from the refresh listener and onFetchComplete.
     */
    private final String TAG = "PaymentOptions";
    /**
     * These views are filled in by ButterKnife.bind in initialization and stay null until that
     * call.
     */
    @BindView(R.id.llBack) LinearLayout llBack;
    @BindView(R.id.place_holder) PlaceHolderView place_holder;
    @BindView(R.id.cardAddpayment) CardView cardAddpayment;
    @BindView(R.id.walletAddmoney) CardView walletAddmoney;
    @BindView(R.id.swiperefreshLayout) SwipeRefreshLayout swiperefreshLayout;


    ApiManagerNew apiManagerNew;
    SessionManager sessionmanager;
    /**
     * from holds the "chnage_payment" extra, and callingApi treats "2" and "3" as booking mode;
     * card_id starts as "" and is overwritten by each selection.
     */
    String from , booking_id, card_id = "", payment_option;
    String NAVIGATION;
    /**
     * Stays empty until a selection arrives, then goes back to the caller in the segment branch of
     * SET_PAYMENT_OPTION.
     */
    String PAYMENT_OPTION_NAME="";


    // requirement from checkout  start
    String CHECK_OUT_ID ="",  PAYMENT_OPTION_ID = "", CREDIT_CARD_ID ="", TOP_UP_AMOUNT = "", SEGMENT_TYPE = "", OUTSTANDING_ID = "";
    // requirement from checkout  end


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymen_toptions);
        // Registering lets onMessageEvent receive ModelEvent selections; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Must come after setContentView, because binding looks up the views in the inflated
        // layout.
        initialization();
    }

    private void initialization() {
        ButterKnife.bind(this);
        sessionmanager = new SessionManager(PaymentOptions.this);
        apiManagerNew = new ApiManagerNew(PaymentOptions.this, this);



        // NAVIGATION is handed to every holder and returned to the caller in the SCRIPT result and
        // the EventBus event.
        NAVIGATION = getIntent().getStringExtra("NAVIGATION");


        // checkout requirement start
        try {
            // getStringExtra returns null for a missing extra, so any of these fields can be null
            // rather than the "" default.
            CHECK_OUT_ID = getIntent().getStringExtra("CHECKOUT_ID");
            PAYMENT_OPTION_ID = getIntent().getStringExtra("PAYMENT_OPTION_ID");
            CREDIT_CARD_ID = getIntent().getStringExtra("CREDIT_CARD_ID");
            SEGMENT_TYPE = getIntent().getStringExtra("SEGMENT_TYPE");
            TOP_UP_AMOUNT = getIntent().getStringExtra("TOP_UP_AMOUNT");
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Fetched on its own so it is set even if the checkout extras above fail.
            OUTSTANDING_ID = getIntent().getStringExtra("OUTSTANDING_ID");
        } catch (Exception e){
            e.printStackTrace();
        }
        // checkout requirement end



        cardAddpayment.setOnClickListener(this);
        // All three clicks go through onClick, which branches on the view id.
        walletAddmoney.setOnClickListener(this);
        llBack.setOnClickListener(this);

        try {
            // The extra key is spelled "chnage_payment", and the caller must use that exact key.
            from = getIntent().getStringExtra("chnage_payment");
            booking_id = getIntent().getStringExtra("booking_id");
            payment_option = getIntent().getStringExtra("payment_method");
        } catch (Exception e) {
            e.printStackTrace();
        }



        /**
         *           Swipe refresh reloads the payment options
         **/
        swiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // Refresh sends the same request as onResume; the spinner is turned on and off
                    // by onAPIRunningState, not here.
                    fetchPaymentOptions(PaymentOptions.this);
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
                }
            }
        });

    }

    /**
     * Builds the request body: booking_id when from is "2" or "3", otherwise checkout_id. For
     * example, from "2" with booking_id "57" sends {booking_id=57}, while from "1" sends
     * {checkout_id=CHECK_OUT_ID}.
     */
    private void callingApi() {
        HashMap<String, String> hashMap = new HashMap<>();

        if(from.equals("2")){
            hashMap.put("booking_id", booking_id);
        } else if (from.equals("3")){
            hashMap.put("booking_id", booking_id);
        }   else {
            hashMap.put("checkout_id", CHECK_OUT_ID);
        }

        try {
            // The first argument is the name that onFetchComplete and onAPIRunningState switch on.
            apiManagerNew._post("VIEW_PAYMENT_OPTIONS", "api/user/payment-option", hashMap, sessionmanager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



        // 991 is the wallet top-up started in onClick; when it reports "Done", the list is
        // reloaded.
        if (requestCode == 991 && resultCode == RESULT_OK) {
            String ok = data.getStringExtra("ok");
            if (ok.equals("Done")) {
                callingApi();
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // 101 carries the chosen payment method. Prefixing "" turns a missing extra into the
            // text "null" instead of a null reference.
            PAYMENT_OPTION_ID = "" + data.getExtras().getString("PAYMENT_ID");
            PAYMENT_OPTION_NAME = "" + data.getExtras().getString("payment_option_name");
            card_id = "" + data.getExtras().getString("card_id");

            try {
                // without a booking the payment option is set on the checkout
                if (booking_id == null || booking_id.equals("")){
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("checkout", "" + CHECK_OUT_ID);
                    // payment_option is sent empty; the method is identified by payment_method_id
                    // and card_id.
                    hashMap.put("payment_option", "");
                    hashMap.put("payment_method_id", "" + data.getExtras().getString("PAYMENT_ID"));
                    hashMap.put("card_id", "" + data.getExtras().getString("card_id"));
                    try {
                        apiManagerNew._post("SET_PAYMENT_OPTION", "api/user/checkout-payment", hashMap, sessionmanager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The booking path sends only the booking id and the method id, with no card
                    // id.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("booking_id", "" + booking_id);
                    hashMap.put("payment_method_id", "" + data.getExtras().getString("PAYMENT_ID"));

                    try {
                        // The name "payment_change" sends the reply to the case that finishes the
                        // screen on result "1".
                        apiManagerNew._post("payment_change", "api/user/changePaymentOption", hashMap, sessionmanager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // If deciding the branch throws, the selection falls back to the checkout request
                // with the same body as the no-booking branch.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("checkout", "" + CHECK_OUT_ID);
                hashMap.put("payment_option", "");
                hashMap.put("payment_method_id", "" + data.getExtras().getString("PAYMENT_ID"));
                hashMap.put("card_id", "" + data.getExtras().getString("card_id"));
                try {
                    apiManagerNew._post("SET_PAYMENT_OPTION", "api/user/checkout-payment", hashMap, sessionmanager);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }













    @Override
    public void onDestroy() {
        // Unregistering stops EventBus from delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the card-entry screen,
        // which is started without a result.
        callingApi();
    }


    @Override
    public void onFetchComplete(Object object, String apiName) {
        try {

            switch (apiName) {


                case "VIEW_PAYMENT_OPTIONS":

                    // Clearing the old holder views keeps a reload from appending duplicate
                    // entries.
                    place_holder.getViewAdapter().notifyDataSetChanged();
                    place_holder.removeAllViews();
                    ModelPaymentOptions modelPaymentOptions = SingletonGson.getInstance().fromJson("" + object, ModelPaymentOptions.class);

                    // Flags in the server reply decide whether the add-card and wallet buttons
                    // appear.
                    if (modelPaymentOptions.isCredit_button())
                        cardAddpayment.setVisibility(View.VISIBLE);
                    else
                        cardAddpayment.setVisibility(View.GONE);

                    if (modelPaymentOptions.isWallet_button())
                        walletAddmoney.setVisibility(View.VISIBLE);
                    else walletAddmoney.setVisibility(View.GONE);


                    // One holder per data entry. Each one gets the checkout, booking and
                    // navigation values and this activity, which its selection can be routed back
                    // to.
                    for (int i = 0; i < modelPaymentOptions.getData().size(); i++) {
                        place_holder.addView(new HolderPaymentOption
                                (TOP_UP_AMOUNT, SEGMENT_TYPE, OUTSTANDING_ID, booking_id, from, PaymentOptions.this , NAVIGATION, getApplicationContext(),
                                        CREDIT_CARD_ID, PAYMENT_OPTION_ID, CHECK_OUT_ID,
                                        modelPaymentOptions.getData().get(i)
                                ));
                    }

                    break;


                case "SET_PAYMENT_OPTION":

                    try {
                        // A non-empty SEGMENT_TYPE parses the reply as ModelResponseCheckOut and
                        // returns the parsed model with the chosen id, card and name; otherwise
                        // ModelCheckOut is used and the raw JSON is returned as "SCRIPT".
                        if (SEGMENT_TYPE != null && !SEGMENT_TYPE.equals("")) {
                            ModelResponseCheckOut model = SingletonGson.getInstance().fromJson("" + object, ModelResponseCheckOut.class);
                            Log.d("****", "" + object);
                            // Result "1" means success; any other value only shows the server
                            // message and keeps the screen open.
                            if (model.getResult().equals("1")) {
                                Toast.makeText(this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent().putExtra("CHECK_OUT_RESPONSE", model).putExtra("payment_method_id", ""+ PAYMENT_OPTION_ID).putExtra("card_id", ""+card_id).putExtra("payment_method_name", ""+PAYMENT_OPTION_NAME);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                Toast.makeText(this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            ModelCheckOut model = SingletonGson.getInstance().fromJson("" + object, ModelCheckOut.class);
                            if (model.getResult().equals("1")) {
                                Toast.makeText(this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                                Intent i = new Intent();
                                // The caller gets the raw response text together with NAVIGATION.
                                i.putExtra("SCRIPT", "" + object).putExtra("NAVIGATION", NAVIGATION);
                                setResult(RESULT_OK, i);
                                finish();
                                // The same raw response and NAVIGATION are also posted as a
                                // ModelPaymentoptionevent for EventBus subscribers.
                                ModelPaymentoptionevent paymentoptionevent = new ModelPaymentoptionevent();
                                paymentoptionevent.setNavigation(NAVIGATION);
                                paymentoptionevent.setScript("" + object);
                                EventBus.getDefault().post(paymentoptionevent);
                                finish();

                            } else {
                                Toast.makeText(this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (Exception e) {
                        // A failure here is only logged, and the screen stays open.
                        Log.e("Exception", "" + e);
                    }


                    break;


                case "payment_change":

                    // On success the screen finishes without setting a result.
                    Change_PaymentMethod change_paymentMethod = SingletonGson.getInstance().fromJson("" + object, Change_PaymentMethod.class);
                    if (change_paymentMethod.getResult().equals("1")) {
                        finish();
                    }
                    break;
            }

        } catch (Exception e) {
            // Parse failures in the other cases are reported under TAG and leave the screen as it
            // is.
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }



    @Override
    public void onFetchResultZero(String apiName, String msg) {
        // The toast shows the API name string; msg is not displayed.
        Toast.makeText(this, "" + apiName, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAPIRunningState(int state, String apiName) {
        // Only VIEW_PAYMENT_OPTIONS drives the spinner: state 0 shows it and any other state hides
        // it.
        switch (apiName) {
            case "VIEW_PAYMENT_OPTIONS":
                if (state == 0) {
                    swiperefreshLayout.setRefreshing(true);
                } else {
                    swiperefreshLayout.setRefreshing(false);
                }
                break;
        }

    }
    /**
     * Gives the refresh listener access to the private callingApi on the given instance.
     */
    public static void fetchPaymentOptions(PaymentOptions paymentOptions) {
        paymentOptions.callingApi();
    }


    /**
     * MAIN thread mode runs this handler on the UI thread whichever thread posted the event. It
     * mirrors the request-101 path, but reads the selection from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModelEvent model) {

                try {
                    PAYMENT_OPTION_ID = ""+model.getPayment_option();
                    PAYMENT_OPTION_NAME = "" + model.getPayment_option_name();
                    card_id = "" + model.getCard_id();
                    try {
                        // without a booking the payment option is set on the checkout
                        if (booking_id == null || booking_id.equals("")){
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("checkout", "" + CHECK_OUT_ID);
                            // The bodies match the onActivityResult branches: checkout with card
                            // id when there is no booking, booking id only otherwise.
                            hashMap.put("payment_option", "");
                            hashMap.put("payment_method_id", "" + model.getPayment_option());
                            hashMap.put("card_id", "" + model.getCard_id());
                            try {
                                apiManagerNew._post("SET_PAYMENT_OPTION", "api/user/checkout-payment", hashMap, sessionmanager);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("booking_id", "" + booking_id);
                            hashMap.put("payment_method_id", "" + model.getPayment_option());
                            try {
                                // Sent under "payment_change", so a result "1" finishes the
                                // screen.
                                apiManagerNew._post("payment_change", "api/user/changePaymentOption", hashMap, sessionmanager);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("checkout", "" + CHECK_OUT_ID);
                        hashMap.put("payment_option", "");
                        hashMap.put("payment_method_id", "" + model.getPayment_option());
                        hashMap.put("card_id", "" + model.getCard_id());
                        try {
                            apiManagerNew._post("SET_PAYMENT_OPTION", "api/user/checkout-payment", hashMap, sessionmanager);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                   // Any other failure is only logged under the tag "mainactivity".
                   Log.d("mainactivity","" + e);
                }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.cardAddpayment:
                // Started without a result; a card added there shows up through the reload in
                // onResume.
                startActivity(new Intent(PaymentOptions.this, EnterCardDetailsActivity.class));
                break;
            case R.id.walletAddmoney:
                // The "activity"="Payment" extra goes to the wallet screen, and request code 991
                // matches the check in onActivityResult.
                Intent intent = new Intent(PaymentOptions.this, AddMoneyToWalletActivity.class).putExtra("activity", "Payment");
                startActivityForResult(intent, 991);
                break;

        }
    }
}
