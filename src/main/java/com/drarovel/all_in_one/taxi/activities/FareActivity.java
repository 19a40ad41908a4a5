/*
 * Shows the receipt for one booking after a ride, and lets the rider pay, favourite the driver and
 * rate the driver. onResume registers with EventBus and calls CallApi, which posts the booking id
 * from the launching intent under the tag "RECEIPT". ApiManagerNew reports progress to
 * onAPIRunningState and sends results to onFetchComplete or onFetchResultZero, which route them by
 * tag. The parsed ModelFare is kept in modelFare. It decides which cards are appended to the
 * PlaceHolderView and what the bottom button does when tapped. Payments are posted under the tag
 * "MAKE_PAYMENT", and a successful one reloads the receipt, as do pull-to-refresh and some
 * EventBus notifications.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.events.EventNotification;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.holders.HolderAddDriverAsFavourite;
import com.drarovel.all_in_one.taxi.holders.HolderBottomList;
import com.drarovel.all_in_one.taxi.holders.HolderPaymentMethods;
import com.drarovel.all_in_one.taxi.holders.HolderRateDriver;
import com.drarovel.all_in_one.taxi.holders.HolderRideFareInfo;
import com.drarovel.all_in_one.taxi.holders.ModelMakePayment;
import com.drarovel.all_in_one.taxi.models.ModelFare;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.drarovel.all_in_one.taxi.utils.NotificationClassForTaxi;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.onesignal.OneSignal;
import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import unnamed.TextSetter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.google.android.material.snackbar.Snackbar;

public class FareActivity extends com.drarovel.all_in_one.multiService.baseClass.BaseActivity implements ApiManagerNew.APIFETCHER, HolderPaymentMethods.PaymentSelectionListener {

    /**
     * Shared by every request in this activity, with this activity as its callback target, so
     * responses can only be told apart by the tag string passed to _post.
     */
    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    private String TAG = "FareActivity";
    /**
     * Stays null until the first "RECEIPT" response parses, and is replaced on every reload.
     * handleBottomButtonClick ignores taps while it is null, but onSelectMethod,
     * onPaymentSelectedPosition and onActivityResult read it without a check.
     */
    private ModelFare modelFare = null;

    /**
     * Request body reused by CallApi and cleared before each receipt call, so only booking_id is
     * sent. The payment paths build their own local maps instead.
     */
    private HashMap<String, String> data = new HashMap<>();

    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.root)
    LinearLayout root;


    @BindView(R.id.finalise_button)
    TextView finaliseButton;
    @BindView(R.id.llPaymentPending)
    LinearLayout llPaymentPending;
    @BindView(R.id.tvPaymentStatus)
    TextView tvPaymentStatus;

    String split_one;
    String split_second;


    LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fare);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(FareActivity.this);
        apiManagerNew = new ApiManagerNew(this, this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // Removes every notification this app has posted, both from the system tray and through
        // OneSignal, before the receipt is shown.
        cancelAllNotification(this);
        // Any failure while closing TrackingActivity is swallowed so that creation still
        // completes.
        try {
            finishActivityByName(TrackingActivity.class);
        } catch (Exception e) {

        }
        swipeRefreshLayout.setOnRefreshListener(this::refreshReceipt);
        finaliseButton.setOnClickListener(this::handleBottomButtonClick);
    }

    /**
     * refresh view on pull
     */
    private void refreshReceipt() {
        try {
            placeholder.removeAllViews();
            CallApi();
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "" + TAG);
        }
    }

    /**
     * Call receipt APi to get data
     */
    private void CallApi() {
        // Clearing the views first is needed because onFetchComplete only appends cards. Without
        // it, each reload would stack a second receipt under the first. If the intent has no
        // extras, getExtras() returns null, and the resulting exception is shown in a Snackbar. If
        // the extra is missing, string concatenation sends the text "null" as booking_id.
        try {
            placeholder.removeAllViews();
            data.clear();
            data.put("booking_id", "" + getIntent().getExtras().getString("BOOKING_ID"));
            apiManagerNew._post("RECEIPT", "api/user/receipt", data, sessionManager);
        } catch (Exception e) {
            Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "" + TAG);
        }
    }

    /**
     * bottom button click listener, behaviour depends upon the button action
     */
    private void handleBottomButtonClick(View v) {
        // The action string of the most recent receipt decides the tap. "OPEN_PAYMENT_DIALOG"
        // opens the bottom-sheet list, "FINISH" closes the screen, and "NO" asks the rider to wait
        // for the driver. "SELECT_PAYMENT" and "MAKE_PAYMENT" both open onSelectMethod, and any
        // other value shows a generic Snackbar. The matches are exact and case-sensitive.
        if (modelFare != null) {
            if (modelFare.getData().getHolder_bottom_button().getAction().equals("OPEN_PAYMENT_DIALOG")) {
                showBottomDialog(modelFare.getData().getHolder_bottom_button().getPayment_data());
            } else if (modelFare.getData().getHolder_bottom_button().getAction().equals("FINISH")) {
               finish();
            } else if (modelFare.getData().getHolder_bottom_button().getAction().equals("NO")) {
                Snackbar.make(root, R.string.please_wait_let_driver_input_his_fare, Snackbar.LENGTH_SHORT).show();
            } else if (modelFare.getData().getHolder_bottom_button().getAction().equals("SELECT_PAYMENT")) {
                onSelectMethod();
            } else if (modelFare.getData().getHolder_bottom_button().getAction().equals("MAKE_PAYMENT")) {
                onSelectMethod();
            } else {
                Snackbar.make(root, "Unable To define Function", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Open bottom dialog list for choosing payment mode
     */
    private void showBottomDialog(List<ModelFare.DataBean.HolderBottomButtonBean.PaymentDataBean> payment_data) {
        // This activity is passed in as the PaymentSelectionListener, so a choice in the sheet
        // comes back through onPaymentSelectedPosition.
        HolderBottomList bottomListFragment = new HolderBottomList(payment_data, this);
        bottomListFragment.show(getSupportFragmentManager(),
                bottomListFragment.getTag());
    }

    /**
     * @param value set running state of progressbar
     */
    @Override
    public void onAPIRunningState(int value, String tag) {
        try {
            // ApiManagerNew reports 0 when a request starts. Both the loading dialog and the
            // refresh spinner are shown then, and any other value hides both. Failures while
            // showing or dismissing the dialog are ignored.
            if (value == 0) {
                progressDialog.showLoading();
                swipeRefreshLayout.setRefreshing(true);
            } else {
                progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * @param result   response of the api call
     * @param tag_name name of tag hit
     */
    @Override
    public void onFetchComplete(Object result, String tag_name) {
        try {
            switch (tag_name) {
                case "RECEIPT":
                    // The raw result is turned into text first so that Gson always receives a
                    // String, whatever object type the API manager delivers.
                    modelFare = SingletonGson.getInstance().fromJson("" + String.valueOf(result), ModelFare.class);
                    // Cards are appended in a fixed order. The fare info card always comes first,
                    // then the favourite card and then the rating card, each only when its
                    // visibility flag is true.
                    placeholder.addView(new HolderRideFareInfo(this, this,
                            modelFare.getData().getHolder_driver_favourite().getDriver_data(),
                            modelFare.getData().getRide_tip(),
                            modelFare.getData().getHolder_ride_info()));
                    if (modelFare.getData().getHolder_driver_favourite().isVisibility()) {
                        placeholder.addView(new
                                HolderAddDriverAsFavourite(this,
                                modelFare.getData().getHolder_driver_favourite().getDriver_data(),
                                sessionManager,
                                root));
                    }
                    // The finalise button is only made visible here when no rating card is shown.
                    // Otherwise this code leaves its visibility unchanged.
                    if (modelFare.getData().getHolder_driver_rating().isVisibility()) {
                        placeholder.addView(new
                                HolderRateDriver(this, this,
                                modelFare.getData().getHolder_driver_rating().getDriver_data(),
                                modelFare.getData().getHolder_driver_vehicle_rating(),
                                root,
                                sessionManager));
                    } else {
                        finaliseButton.setVisibility(View.VISIBLE);
                    }
                    finaliseButton.setText("" + modelFare.getData().getHolder_bottom_button().getText());
                    // Colours arrive as hex digits without the leading '#', so "FF0000" becomes
                    // "#FF0000". A value Color.parseColor cannot read throws and lands in the
                    // catch below, after the cards have already been added but before the pending
                    // banner is updated.
                    finaliseButton.setTextColor(Color.parseColor("#" + modelFare.getData().getHolder_bottom_button().getText_color()));
                    finaliseButton.setBackgroundColor(Color.parseColor("#" + modelFare.getData().getHolder_bottom_button().getBottom_button_color()));

                    // The "payment pending" banner appears for both payment actions,
                    // "SELECT_PAYMENT" and "MAKE_PAYMENT", and is hidden for every other action.
                    if (modelFare.getData().getHolder_bottom_button().getAction().equals("SELECT_PAYMENT")) {
                        llPaymentPending.setVisibility(View.VISIBLE);
                        tvPaymentStatus.setText(R.string.payment_pending);
                    } else {
                        if (modelFare.getData().getHolder_bottom_button().getAction().equals("MAKE_PAYMENT")) {
                            llPaymentPending.setVisibility(View.VISIBLE);
                            tvPaymentStatus.setText(R.string.payment_pending);
                        } else {
                            llPaymentPending.setVisibility(View.GONE);
                        }
                    }
                    break;

                case "MAKE_PAYMENT":
                    ModelMakePayment modelMakePayment = SingletonGson.getInstance().fromJson("" + String.valueOf(result), ModelMakePayment.class);
                    // Only a result of "1" shows the server message and reloads the receipt, so
                    // the new button action and banner reflect the payment. Any other result
                    // leaves the screen as it was.
                    if (modelMakePayment.getResult().equals("1")) {
                        Toast.makeText(this, "" + modelMakePayment.getMessage(), Toast.LENGTH_SHORT).show();
                        CallApi();
                    }
                    break;
            }
        } catch (Exception e) {
            // When handling any tag other than "RECEIPT" fails, the receipt is reloaded to resync
            // the screen. A failed "RECEIPT" is not retried here, because a retry that fails the
            // same way would call CallApi over and over.
            if (!"RECEIPT".equals(tag_name)) {
                CallApi();
            }
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "" + TAG);
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag_name) {
        try {
            switch (tag_name) {
                case "RECEIPT":
                    Snackbar.make(root, "" + message, Snackbar.LENGTH_SHORT).show();
                    break;

                case "MAKE_PAYMENT":
                    Snackbar.make(root, "" + message, Snackbar.LENGTH_SHORT).show();
                    break;
            }

        } catch (Exception e) {

        }
    }

    /**
     * Returns the rider to NewTaxiHomeActivity with clear-top and clear-task flags, then finishes
     * this screen so it is not left on the back stack above home.
     */
    public void onCompleteDriverRating() {
        startActivity(new Intent(this, NewTaxiHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    public void onSelectMethod() {
        // When the receipt's payment method id is 4, the method returns at once, no dialog opens
        // and the tap has no visible effect.
        int payment_method_id = modelFare.getData().getHolder_bottom_button().getPayment_method_id();
        if (payment_method_id == 4) {
            return;
        }
        if (payment_method_id == 2) {
            // The list shows the payment_data names in their server order. The click index "which"
            // is read back against modelFare at click time, so a reload that replaces modelFare
            // while the dialog is open makes the index point into the new list.
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
            builderSingle.setTitle(R.string.payment);
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
            for (int i = 0; i < modelFare.getData().getHolder_bottom_button().getPayment_data().size(); i++) {
                arrayAdapter.add("" + modelFare.getData().getHolder_bottom_button().getPayment_data().get(i).getName());
            }

            builderSingle.setNegativeButton(getResources().getString(R.string.cancel), (dialog, id) -> dialog.dismiss());
            builderSingle.setAdapter(arrayAdapter, (dialog, which) -> {
                try {
                    HashMap<String, String> data = new HashMap<>();
                    // The booking id comes from the driver data of the favourite holder, not from
                    // the launching intent. success is always sent as "1" on this path.
                    data.put("booking_id", "" + modelFare.getData().getHolder_driver_favourite().getDriver_data().getBooking_id());
                    data.put("card_id", "" + modelFare.getData().getHolder_bottom_button().getPayment_data().get(which).getCard_id());
                    data.put("success", "1");
                    data.put("payment_method_id", "" + modelFare.getData().getHolder_bottom_button().getPayment_data().get(which).getId());
                    apiManagerNew._post("MAKE_PAYMENT", "api/user/booking/make-payment", data, sessionManager);
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "" + TAG);
                }
                dialog.dismiss();
            });
            builderSingle.show();
        } else {

            // Payment ids other than 2 and 4 get the same single-choice dialog and the same
            // "MAKE_PAYMENT" request as the branch above.
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
            builderSingle.setTitle(R.string.payment);
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
            for (int i = 0; i < modelFare.getData().getHolder_bottom_button().getPayment_data().size(); i++) {
                arrayAdapter.add("" + modelFare.getData().getHolder_bottom_button().getPayment_data().get(i).getName());
            }

            builderSingle.setNegativeButton(getResources().getString(R.string.cancel), (dialog, id) -> dialog.dismiss());
            builderSingle.setAdapter(arrayAdapter, (dialog, which) -> {
                try {
                    HashMap<String, String> data = new HashMap<>();
                    data.put("booking_id", "" + modelFare.getData().getHolder_driver_favourite().getDriver_data().getBooking_id());
                    data.put("card_id", "" + modelFare.getData().getHolder_bottom_button().getPayment_data().get(which).getCard_id());
                    data.put("success", "1");
                    data.put("payment_method_id", "" + modelFare.getData().getHolder_bottom_button().getPayment_data().get(which).getId());
                    apiManagerNew._post("MAKE_PAYMENT", "api/user/booking/make-payment", data, sessionManager);
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "" + TAG);
                }
                dialog.dismiss();
            });
            builderSingle.show();

        }
    }


    private void callApiForGetCCAvenueDetails() {
        HashMap<String, String> data = new HashMap<>();
        data.put("order_id", "65790");
        try {
            apiManagerNew._post("CCVENUE", "api/ccavenue-config", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectCCAvenueMethod() {
    }

    @Override
    public void onPaymentSelectedPosition(int selectedPayment) {
        Toast.makeText(this, "Open This Payment Method " + modelFare.getData().getHolder_bottom_button().getPayment_data().get(selectedPayment).getName(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        try {
            MainActivity.openTrackScreen = 0;
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pairs with the register call in onResume. EventBus throws if an already-registered
        // subscriber registers again, so each pause must unregister before the next resume.
        super.onPause();
        Constants.IS_FARE_ACTIVITY_OPEN = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // The receipt reloads every time the screen comes to the foreground, which covers the
        // first start and the return from any screen opened on top.
        super.onResume();
        Constants.IS_FARE_ACTIVITY_OPEN = true;
        EventBus.getDefault().register(this);
        CallApi();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNotification event) {
        NotificationClassForTaxi notificationClass = SingletonGson.getInstance().fromJson("" + event.NotificationDATA, NotificationClassForTaxi.class);
        if (notificationClass.getNotification_type().equals("4")) {
            CallApi();
        }

        notificationClass.getNotification_type().equals("24");

        if (notificationClass.getNotification_type().equals("END_RIDE")) {
            CallApi();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            try {
                if (data.getStringExtra("success").equals("success1")) {
                    Toast.makeText(this, "Payment success", Toast.LENGTH_SHORT).show();
                } else if (data.getStringExtra("success").equals("fail")) {
                    Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

            }
            try {
                if (data.getStringExtra("success22").equals("success22")) {
                    HashMap<String, String> data1 = new HashMap<>();
                    data1.put("booking_id", modelFare.getData().getHolder_driver_favourite().getDriver_data().getBooking_id() + "");
                    data1.put("card_id", "");
                    data1.put("payment_method_id", modelFare.getData().getHolder_bottom_button().getPayment_method_id() + "");
                    data1.put("success", "1");
                    try {
                        apiManagerNew._post("MAKE_PAYMENT", "api/user/booking/make-payment", data1, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (data.getStringExtra("failed").equals("failed")) {
                        Toast.makeText(FareActivity.this, "Payment Fails", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
            }
        } else {
            // Request 203 carries a STATUS extra. "FAILED" reports the payment with success "2",
            // and "SUCCESS" reports it with success "1". Both send the id of the "PAYPHONE"
            // payment option from the app config.
            if (requestCode == 203 && data != null) {
                if (data.getStringExtra("STATUS").equals("FAILED")) {
                    Toast.makeText(this, "Payment failed please try again later", Toast.LENGTH_SHORT).show();

                    String PaymentOptionId = "";
                    // Scans every configured payment option. If more than one has the slug
                    // "PAYPHONE", the last one wins. If none matches, payment_option_id is sent as
                    // an empty string.
                    for (int lp = 0; lp < sessionManager.getAppConfig().getData().getPaymentOption().size(); lp++) {
                        if (((ModelAppConfiguration.DataBean.PaymentOptionBean) sessionManager.getAppConfig().getData().getPaymentOption().get(lp)).getSlug().equals("PAYPHONE")) {
                            PaymentOptionId = "" + ((ModelAppConfiguration.DataBean.PaymentOptionBean) sessionManager.getAppConfig().getData().getPaymentOption().get(lp)).getId();
                        }
                    }

                    try {
                        HashMap<String, String> data1 = new HashMap<>();
                        data1.put("booking_id", modelFare.getData().getHolder_driver_favourite().getDriver_data().getBooking_id() + "");
                        data1.put("card_id", "");
                        data1.put("success", "2");
                        data1.put("payment_method_id", modelFare.getData().getHolder_bottom_button().getPayment_method_id() + "");
                        data1.put("payment_option_id", PaymentOptionId);
                        apiManagerNew._post("MAKE_PAYMENT", "api/user/booking/make-payment", data1, sessionManager);
                    } catch (Exception e) {
                        ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "" + TAG);
                    }
                } else if (data.getStringExtra("STATUS").equals("SUCCESS")) {
                    String PaymentOptionId = "";
                    for (int lp = 0; lp < sessionManager.getAppConfig().getData().getPaymentOption().size(); lp++) {
                        if (((ModelAppConfiguration.DataBean.PaymentOptionBean) sessionManager.getAppConfig().getData().getPaymentOption().get(lp)).getSlug().equals("PAYPHONE")) {
                            PaymentOptionId = "" + ((ModelAppConfiguration.DataBean.PaymentOptionBean) sessionManager.getAppConfig().getData().getPaymentOption().get(lp)).getId();
                        }
                    }

                    try {
                        HashMap<String, String> data1 = new HashMap<>();
                        data1.put("booking_id", modelFare.getData().getHolder_driver_favourite().getDriver_data().getBooking_id() + "");
                        data1.put("card_id", "");
                        data1.put("success", "1");
                        data1.put("payment_method_id", modelFare.getData().getHolder_bottom_button().getPayment_method_id() + "");
                        data1.put("payment_option_id", PaymentOptionId);
                        apiManagerNew._post("MAKE_PAYMENT", "api/user/booking/make-payment", data1, sessionManager);
                    } catch (Exception e) {
                        ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "" + TAG);
                    }
                }
            }
        }
    }

    /**
     * Static, so it can be called with any Context. It cancels all of this app's notifications
     * through NotificationManager and then clears those held by OneSignal.
     */
    public static void cancelAllNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        OneSignal.getNotifications().clearAllNotifications();
    }



}
