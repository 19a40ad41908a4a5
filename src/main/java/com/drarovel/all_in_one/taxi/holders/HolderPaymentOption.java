/*
 * Binds one payment option into a list row and reacts to taps on the row or its radio button. The
 * tap either opens a card-list screen for result code 101 or posts to a backend endpoint, chosen
 * by the `from` mode, the option id and the gateway slugs in the app config. ApiManagerNew reports
 * back through the three APIFETCHER callbacks below. onAPIRunningState drives the spinner,
 * onFetchComplete parses the reply by its tag and usually finishes the host activity with a
 * result, and onFetchResultZero toasts failures. setdata must run, through the Resolve binding,
 * before the row shows its selection tick.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.ui.NewCardListActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.drarovel.all_in_one.taxi.models.Change_PaymentMethod;
import com.drarovel.all_in_one.taxi.models.ModelCheckOut;
import com.drarovel.all_in_one.taxi.models.ModelPaymentOptions;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponseCheckOut;
import com.drarovel.all_in_one.taxiNewDesigns.SupportActivity;
import com.bumptech.glide.Glide;

import java.util.HashMap;

import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Layout;
import androidx.appcompat.app.AlertDialog;

@Layout(R.layout.holder_payment_layout)
public class HolderPaymentOption implements ApiManagerNew.APIFETCHER {

    /**
     * Set from the constructor, except card_id and payment_option_id, which setdata fills from
     * dataBean; note that the constructor's payment_option_id argument lands in PAYMENT_OPTION_ID.
     */
    String TOP_UP_AMOUNT, segmentType, NAVIGATION, CREDIT_CARD_ID, from, os_id, CHECK_OUT_ID, booking_id, PAYMENT_OPTION_ID, payment_option_id, card_id;
    Context context;
    Activity activity;
    int Flag;
    ModelPaymentOptions.DataBean dataBean;
    @Position
    int position;

    private ApiManagerNew apiManagerNew;

    @com.sam.placer.annotations.View(R.id.ivSelected)
    ImageView ivSelected;
    @com.sam.placer.annotations.View(R.id.ivPaymentImage)
    ImageView ivPaymentImage;
    @com.sam.placer.annotations.View(R.id.tvPaymentName)
    TextView tvPaymentName;
    @com.sam.placer.annotations.View(R.id.progress_bar)
    ProgressBar progressBar;

    SessionManager sessionManager;

    /**
     * Holds the id, as a string, of the config entry whose slug is SAMPAY; onClickOption fills it
     * and sends it as payment_option_id; it stays "" when the config has no such entry.
     */
    private String PaymentOptionNane = "";


    /**
     * Passing this holder to ApiManagerNew is what routes every request's progress and reply back
     * into the callbacks of this same row.
     */
    public HolderPaymentOption(String topUpAmount, String segmentType, String os_id, String booking_id, String from, Activity activity, String NAVIGATION, Context context, String CREDIT_CARD_ID, String payment_option_id, String CHECK_OUT_ID, ModelPaymentOptions.DataBean dataBean) {
        this.context = context;
        this.TOP_UP_AMOUNT = topUpAmount;
        this.segmentType = segmentType;
        this.NAVIGATION = NAVIGATION;
        this.CREDIT_CARD_ID = CREDIT_CARD_ID;
        this.activity = activity;
        this.from = from;
        this.os_id = os_id;
        this.booking_id = booking_id;
        this.dataBean = dataBean;
        this.CHECK_OUT_ID = CHECK_OUT_ID;
        this.PAYMENT_OPTION_ID = payment_option_id;
        this.apiManagerNew = new ApiManagerNew(this, context);
        sessionManager = new SessionManager(context);

    }

    /**
     * Radio-button tap; it follows the same branches as onClickOption, but it skips the SAMPAY
     * lookup and its default checkout post sends an empty payment_option and no payment_option_id.
     */
    @Click(R.id.btnRadio)
    private void onCLickBtnRadio() {

        // A disabled option (isAction false) does nothing but show its server message, with a way
        // to reach support.
        if (dataBean.isAction()) {
            // Mode "2" re-targets an existing booking through changePaymentOption, mode "3" pays
            // an outstanding amount through make-payment, and any other value sets the checkout
            // payment; a null `from` throws here.
            if (from.equals("2")) {
                if (dataBean.getId() == 2) {
                    // The first configured gateway whose slug matches wins and the loop breaks, so
                    // list order decides the screen. For example, config [CASH, STRIPE, PAYSTACK]
                    // opens CardListActivity at index 1. If no slug matches, the tap does nothing.
                    for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
                        if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("PAYSTACK")) {
                            activity.startActivityForResult(new Intent(context, CardListActivity.class).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("STRIPE")) {
                            // Intent extras keep the last value put under a key, so TOP_UP_AMOUNT
                            // arrives as the literal, just as in the PAYSTACK branch.
                            activity.startActivityForResult(new Intent(context, CardListActivity.class).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", TOP_UP_AMOUNT).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        } else if(sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("PINPAYMENT")){
                                // PINPAYMENT opens NewCardListActivity instead, tagged with
                                // category FROM_CHECKOUT and the slug as PAYMENT_TYPE. It uses the
                                // same request code 101, so the host's result handler receives all
                                // three gateways under one code.
                                activity.startActivityForResult(new Intent(context, NewCardListActivity.class).addCategory("FROM_CHECKOUT").putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug()).putExtra("PAYMENT_ID", "" + dataBean.getId()).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        }
                    }
                } else {
                    // A non-card option for an existing booking; the "payment_change" reply
                    // finishes the activity only when its result is "1".
                    HashMap<String, String> params = new HashMap<>();
                    params.put("booking_id", "" + booking_id);
                    params.put("payment_method_id", "" + dataBean.getId());
                    try {
                        // A thrown request error is only printed, so the user sees no message for
                        // it.
                        apiManagerNew._post("payment_change",
                                "api/user/changePaymentOption",
                                params,
                                sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (from.equals("3")) {
                // Option id 1 is refused in this mode with a toast and no request.
                if (dataBean.getId() == 1) {
                    Toast.makeText(context, "Please select other option", Toast.LENGTH_SHORT).show();
                } else if (dataBean.getId() == 2) {
                    // Ids 2 and others send identical make-payment bodies, pairing the booking
                    // with os_id and whatever card_id the option carries.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("booking_id", booking_id);
                    params.put("card_id", dataBean.getCard_id());
                    params.put("payment_method_id", String.valueOf(dataBean.getId()));
                    params.put("success", "1");
                    params.put("outstanding_id", os_id);
                    try {
                        apiManagerNew._post("MAKE_PAYMENT",
                                "api/user/booking/make-payment",
                                params,
                                sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("booking_id", booking_id);
                    params.put("card_id", dataBean.getCard_id());
                    params.put("payment_method_id", String.valueOf(dataBean.getId()));
                    params.put("success", "1");
                    params.put("outstanding_id", os_id);
                    try {
                        apiManagerNew._post("MAKE_PAYMENT",
                                "api/user/booking/make-payment",
                                params,
                                sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (dataBean.getId() == 2) {
                    for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
                        if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("PAYSTACK")) {
                            activity.startActivityForResult(new Intent(context, CardListActivity.class).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("STRIPE")) {
                            activity.startActivityForResult(new Intent(context, CardListActivity.class).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", TOP_UP_AMOUNT).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;

                        }
                    }

                } else if (dataBean.getId() == 2) {
                    activity.startActivityForResult(new Intent(context, CardListActivity.class).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                } else {
                    // Checkout mode for a non-card option: it sends CHECK_OUT_ID and the method id
                    // with empty payment_option and card_id; the "SET_PAYMENT_OPTION" reply is
                    // handled in onFetchComplete.
                    try {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("checkout", "" + CHECK_OUT_ID);
                        params.put("payment_option", "");
                        params.put("payment_method_id", "" + dataBean.getId());
                        params.put("card_id", "");
                        apiManagerNew._post("SET_PAYMENT_OPTION",
                                "api/user/checkout-payment",
                                params,
                                sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            showDialogForShow(dataBean.getMessage());
        }
    }

    /**
     * Tap on the row body; unlike the radio handler, it first resolves the SAMPAY option id so the
     * checkout post can include it.
     */
    @Click(R.id.ll_inner)
    private void onClickOption() {
        // There is no break, so with several SAMPAY entries the last one's id is kept. When there
        // are none, the value left from an earlier click, or "", is sent.
        for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
            if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("SAMPAY")) {
                PaymentOptionNane = "" + sessionManager.getAppConfig().getData().getPaymentOption().get(i).getId();
            }
        }

        if (dataBean.isAction()) {
            // Mode "2" offers only PAYSTACK and STRIPE here; a PINPAYMENT-only config opens no
            // screen for id 2.
            if (from.equals("2")) {
                if (dataBean.getId() == 2) {
                    for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
                        if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("PAYSTACK")) {
                            activity.startActivityForResult(new Intent(context, CardListActivity.class).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("STRIPE")) {
                            activity.startActivityForResult(new Intent(context, CardListActivity.class).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", TOP_UP_AMOUNT).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        }
                    }
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("booking_id", "" + booking_id);
                    params.put("payment_method_id", "" + dataBean.getId());
                    try {
                        apiManagerNew._post("payment_change",
                                "api/user/changePaymentOption",
                                params,
                                sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (from.equals("3")) {
                if (dataBean.getId() == 1) {
                    Toast.makeText(context, "Please select other option", Toast.LENGTH_SHORT).show();
                } else if (dataBean.getId() == 2) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("booking_id", booking_id);
                    params.put("card_id", dataBean.getCard_id());
                    params.put("payment_method_id", String.valueOf(dataBean.getId()));
                    params.put("success", "1");
                    params.put("outstanding_id", os_id);
                    try {
                        apiManagerNew._post("MAKE_PAYMENT",
                                "api/user/booking/make-payment",
                                params,
                                sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("booking_id", booking_id);
                    params.put("card_id", dataBean.getCard_id());
                    params.put("payment_method_id", String.valueOf(dataBean.getId()));
                    params.put("success", "1");
                    params.put("outstanding_id", os_id);
                    try {
                        apiManagerNew._post("MAKE_PAYMENT",
                                "api/user/booking/make-payment",
                                params,
                                sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (dataBean.getId() == 2) {
                    for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
                        if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("PAYSTACK")) {
                            activity.startActivityForResult(new Intent(context, CardListActivity.class).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("STRIPE")) {
                            activity.startActivityForResult(new Intent(context, CardListActivity.class).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", TOP_UP_AMOUNT).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("PINPAYMENT")) {
                            activity.startActivityForResult(new Intent(context, NewCardListActivity.class).addCategory("FROM_CHECKOUT").putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug()).putExtra("PAYMENT_ID", "" + dataBean.getId()).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        }
                    }
                } else {
                    try {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("checkout", "" + CHECK_OUT_ID);
                        // payment_option and payment_method_id both carry this row's id, while
                        // payment_option_id carries the SAMPAY id found above.
                        params.put("payment_option", "" + dataBean.getId());
                        params.put("card_id", "");
                        params.put("payment_option_id", PaymentOptionNane);
                        params.put("payment_method_id", "" + dataBean.getId());
                        apiManagerNew._post("SET_PAYMENT_OPTION",
                                "api/user/checkout-payment",
                                params,
                                sessionManager);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            showDialogForShow(dataBean.getMessage());
        }
    }


    /**
     * Loads the icon and name, then shows the tick only on the row matching the current selection.
     */
    @Resolve()
    private void setdata() {
        Glide.with(context).load(dataBean.getIcon()).into(ivPaymentImage);
        tvPaymentName.setText("" + dataBean.getName());
        card_id = dataBean.getCard_id();
        payment_option_id = String.valueOf(dataBean.getId());
        // PAYMENT_OPTION_ID must be an integer string or parseInt throws during binding. For
        // example, with PAYMENT_OPTION_ID "2" and CREDIT_CARD_ID "15", the id-2 row whose card id
        // is "15" is ticked and one with "16" is not. With CREDIT_CARD_ID "", every row with id 2
        // is ticked.
        if (dataBean.getId() == Integer.parseInt(PAYMENT_OPTION_ID)) {
            if (CREDIT_CARD_ID == null || CREDIT_CARD_ID.equals("")) {
                ivSelected.setVisibility(View.VISIBLE);
            } else {
                // The ids are compared as integers, so "015" matches "15"; a non-numeric card id
                // on either side throws.
                if (Integer.parseInt(CREDIT_CARD_ID) == Integer.parseInt(dataBean.getCard_id())) {
                    ivSelected.setVisibility(View.VISIBLE);
                } else {
                    ivSelected.setVisibility(View.GONE);
                }
            }
        } else {
            ivSelected.setVisibility(View.GONE);
        }

    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; the user must pick OK, which opens
     * SupportActivity, or cancel, which closes it.
     */
    private void showDialogForShow(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setCancelable(false);
        dialog.setMessage(message);
        // The method references fit DialogInterface.OnClickListener because both take
        // (DialogInterface, int).
        dialog.setPositiveButton(R.string.ok, this::startSupport);
        dialog.setNegativeButton(android.R.string.cancel, HolderPaymentOption::dismiss);
        dialog.create().show();
    }

    private void startSupport(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, SupportActivity.class));
    }

    private static void dismiss(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    @Override
    public void onAPIRunningState(int state, String apitag) {
        // State 0 means a request is running; any other value hides the spinner.
        if (state == 0) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFetchComplete(Object responseJson, String apitag) {
        try {
            // The tag given to _post picks the reply parser; an unknown tag falls through and
            // nothing happens.
            switch (apitag) {
                case "SET_PAYMENT_OPTION":

                    try {
                        // With no segmentType the reply is read as ModelCheckOut and the raw JSON
                        // goes back as SCRIPT, together with NAVIGATION. With a segmentType it is
                        // read as ModelResponseCheckOut, and that object is returned with this
                        // option's id and name.
                        if (segmentType == null || segmentType.equals("")) {
                            ModelCheckOut modelCheckOut = SingletonGson.getInstance().fromJson("" + responseJson, ModelCheckOut.class);
                            if (modelCheckOut.getResult().equals("1")) {
                                Toast.makeText(context, "" + modelCheckOut.getMessage(), Toast.LENGTH_SHORT).show();
                                // setResult must come before finish, or the caller would not
                                // receive RESULT_OK and the extras.
                                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("SCRIPT", "" + responseJson).putExtra("NAVIGATION", NAVIGATION));
                                activity.finish();
                            } else {
                                Toast.makeText(context, "" + modelCheckOut.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            ModelResponseCheckOut modelResponseCheckOut = SingletonGson.getInstance().fromJson("" + responseJson, ModelResponseCheckOut.class);
                            Log.d("****", "" + responseJson);
                            if (modelResponseCheckOut.getResult().equals("1")) {
                                Toast.makeText(context, "" + modelResponseCheckOut.getMessage(), Toast.LENGTH_SHORT).show();
                                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("CHECK_OUT_RESPONSE", modelResponseCheckOut).putExtra("payment_method_id", "" + dataBean.getId()).putExtra("payment_method_name", "" + dataBean.getName()));
                                activity.finish();
                            } else {
                                Toast.makeText(context, "" + modelResponseCheckOut.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure in this case is logged and the screen stays open.
                        Log.e("Exception", "" + e);
                    }
                    break;

                case "payment_change":
                    Change_PaymentMethod changePayumentmethod = SingletonGson.getInstance().fromJson("" + responseJson, Change_PaymentMethod.class);
                    // Any result other than "1" is ignored silently, leaving the screen open with
                    // no message.
                    if (changePayumentmethod.getResult().equals("1")) {
                        activity.finish();
                    }
                    break;
                case "MAKE_PAYMENT":
                    ModelMakePayment modelMakePayment = SingletonGson.getInstance().fromJson("" + responseJson, ModelMakePayment.class);
                    // Success shows the server message and then closes the screen; other results
                    // show nothing.
                    if (modelMakePayment.getResult().equals("1")) {
                        Toast.makeText(context, "" + modelMakePayment.getMessage(), Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                    break;
            }
        } catch (Exception e) {
            // unreadable responses are ignored
        }


    }

    /**
     * Only checkout failures surface to the user; failures of the other tags show nothing.
     */
    @Override
    public void onFetchResultZero(String errorMsg, String apitag) {
        switch (apitag) {
            case "SET_PAYMENT_OPTION":
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
