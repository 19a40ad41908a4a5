/*
 * Shows the user's saved payment cards and lets them add a card, delete one, or pick one to pay
 * with or to top up a wallet. onCreate reads the intent's categories and extras to fix the mode,
 * amount and payment option, then requests the card list; onResume requests it again. Every server
 * call goes through ApiManagerNew._post with a tag string, and the reply returns to
 * onFetchComplete or onFetchResultZero, which switch on that same tag to rebuild the list, open
 * the Peach web view, or chain a wallet top-up. AMOUNT is shared state that decides whether list
 * items offer selection or deletion. The card number field gets dashes inserted while typing, and
 * ExpiryWatcher clamps the month and year fields.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAddMoney;
import com.drarovel.all_in_one.multiService.model.ModelGetStripeToken;
import com.drarovel.all_in_one.multiService.model.ModelPeachPaymentSaveCard;
import com.drarovel.all_in_one.multiService.model.ModelViewCards;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.models.ModelEvent;
import com.sam.placer.PlaceHolderView;

import java.util.Calendar;
import java.util.HashMap;

import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import unnamed.LoadingDialog;
import unnamed.ErrorLogger2;
import org.greenrobot.eventbus.EventBus;
import com.google.android.material.snackbar.Snackbar;

public class NewCardListActivity extends BaseActivity implements ApiManagerNew.APIFETCHER, View.OnClickListener, TextWatcher {

    private static final int GROUP_LEN = 4;
    /**
     * Set to 1 by the key listener when backspace is pressed, so the next text change skips dash
     * insertion; onTextChangedEditText resets it to 0 after that change.
     */
    int keyDel;

    // FOR GETTING APP VERSION
    String appVersionName;
    LoadingDialog progressDialog;
    SessionManager sessionManager;
    ModelViewCards modelViewCards;
    /**
     * One of "FROM_CHECKOUT", "FROM_WALLET" or "MANAGE_CARD", chosen in onCreate from the intent
     * categories; only "FROM_CHECKOUT" changes what a confirmed card selection does.
     */
    String type;
    /**
     * Read from the PAYMENT_ID extra with "" appended, so an absent extra becomes the text "null";
     * passed back to checkout callers and sent as payment_option_id when topping up the wallet.
     */
    String payment_id;

    /**
     * Becomes 1 once the server returns more than three cards; from then on the cancel button no
     * longer shows the secure payment strip again.
     */
    int flag = 0;
    /**
     * Built by appending "" to the TOP_UP_AMOUNT extra, so an absent extra gives "null" rather
     * than "". An empty string puts the list in delete mode, "XYZ" makes a tap post an event, and
     * any other value asks for payment confirmation.
     */
    String AMOUNT = "";
    String card_number = "";
    String expiry_month = "";
    String expiry_year = "";
    String cvv_number = "";
    /**
     * Card number with the watcher's dashes removed, filled only just before a Flutterwave or Pin
     * Payment request.
     */
    String newcard = "";
    String currency;
    String payment_option;
    /**
     * If the caller passes a non-empty KEY extra, onCreate finishes the activity at once, with
     * RESULT_OK only when KEY is "1".
     */
    String KEY = "0";
    String PUBLIC_KEY = "";
    String stripe_key = "";
    /**
     * Last card number text that passed the four-character group check; restored when an edit
     * makes any group longer.
     */
    String previousText;

    @BindView(R.id.headingone)
    TextView headingone;
    @BindView(R.id.addcardtext)
    TextView addcardtext;
    @BindView(R.id.nextbutton)
    Button nextbutton;
    @BindView(R.id.heading)
    TextView heading;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.date_month)
    EditText month;
    @BindView(R.id.date_year)
    EditText year;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.placeHolderView)
    PlaceHolderView placeHolderView;
    @BindView(R.id.securepayment)
    LinearLayout securepayment;
    @BindView(R.id.addcard)
    LinearLayout addcard;
    @BindView(R.id.carddetailstrip)
    LinearLayout carddetailstrip;
    @BindView(R.id.cardaddbutton)
    Button cardaddbutton;
    @BindView(R.id.cardnumberview)
    TextView cardnumberview;
    @BindView(R.id.expirymonth_year)
    TextView expirymonth_year;
    @BindView(R.id.cardView)
    CardView cardView;
    /**
     * Built with this activity as its callback target; the switch in onFetchComplete matches the
     * same tag strings this activity passes to _post.
     */
    ApiManagerNew apiManagerNew;
    @BindView(R.id.cardholdername)
    EditText cardholdername;
    @BindView(R.id.cvv)
    EditText cvv;
    @BindView(R.id.edt_card_number)
    EditText cardnumber;

    /**
     * Requests the saved cards under the tag "VIEW_CARDS". payment_option must already be set,
     * because equals is called on it. Only Peach Payment sends the payment_option parameter; every
     * other option posts an empty map.
     */
    private void callAPI() throws Exception {
        HashMap<String, String> params = new HashMap<>();

        if (payment_option.equals("PEACHPAYMENT")) {
            params.put("payment_option", "PEACHPAYMENT");
        }

        apiManagerNew._post("VIEW_CARDS", "api/user/cards", params, sessionManager);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_card_list);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setLoadingText(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        apiManagerNew = new ApiManagerNew(this, this);


        // Callers must add at least one intent category, because getCategories returns null when
        // there are none. FROM_CHECKOUT is tested before FROM_WALLET, so an intent carrying both
        // is treated as checkout.
        if (getIntent().getCategories().contains("FROM_CHECKOUT")) {
            type = "FROM_CHECKOUT";
        } else {
            if (getIntent().getCategories().contains("FROM_WALLET")) {
                type = "FROM_WALLET";
            } else {
                type = "MANAGE_CARD";
            }
        }
        PUBLIC_KEY=getIntent().getStringExtra("PUBLIC_KEY");
        try {
            // With no KEY extra, getStringExtra returns null and the equals call throws; the empty
            // catch absorbs this and onCreate continues in the normal way.
            KEY = getIntent().getStringExtra("KEY");
            if (!KEY.equals("")){
                if (KEY.equals("1")){
                    setResult(RESULT_OK);
                }
                finish();
            }
        }catch (Exception ee){}

        AMOUNT = getIntent().getExtras().getString("TOP_UP_AMOUNT") + "";

        // Only checkout and wallet callers supply a payment id and currency; the heading reads
        // like "<select text> <currency> <amount>", or leaves out the currency when none is given.
        if (!type.equals("MANAGE_CARD")) {
            AMOUNT = getIntent().getExtras().getString("TOP_UP_AMOUNT") + "";
            payment_id = getIntent().getExtras().getString("PAYMENT_ID") + "";
            if (getIntent().getExtras().getString("CURRENCY") != null) {
                currency = getIntent().getExtras().getString("CURRENCY") + "";
                headingone.setText(getResources().getString(R.string.select_card_payment) + " " + currency + " " + AMOUNT);
            } else {
                headingone.setText(getResources().getString(R.string.select_card_payment) + " " + AMOUNT);
            }
        }

        // The activity itself watches the card number field, while each expiry field gets its own
        // ExpiryWatcher, which tells the fields apart by view id.
        cardnumber.addTextChangedListener(this);
        month.addTextChangedListener(new ExpiryWatcher(month));
        year.addTextChangedListener(new ExpiryWatcher(year));

        // This must be read before callAPI, which calls equals on payment_option.
        payment_option = getIntent().getExtras().getString("PAYMENT_TYPE");

        try {
            callAPI();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Peach Payment saves cards through its hosted page: the server reply opens
        // PeachPaymentWebviewActivity with request code 200. Other options show the in-app entry
        // form and hide the list, the secure payment strip and the amount heading.
        addcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (payment_option.equals("PEACHPAYMENT")) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "1");
                    params.put("currency", "ZAR");

                    try {
                        apiManagerNew._post("PEACH_PAYMENT_SAVE_CARD", "api/user/peach/SaveCardCheckout", params, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    carddetailstrip.setVisibility(View.VISIBLE);
                    securepayment.setVisibility(View.GONE);
                    placeHolderView.setVisibility(View.GONE);
                    headingone.setVisibility(View.GONE);
                    heading.setVisibility(View.VISIBLE);
                }
            }
        });

        getAppVersionCode();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All five fields must be non-empty before anything is sent. The branch that runs next
        // depends on payment_option, and only Flutterwave and Pin Payment post card data from
        // here.
        cardaddbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                card_number = cardnumber.getText().toString();
                expiry_month = month.getText().toString();
                expiry_year = year.getText().toString();
                cvv_number = cvv.getText().toString();

                if (card_number.equals("") || expiry_month.equals("") || expiry_year.equals("")
                        || cardholdername.getText().toString().equals("") ||
                        cvv_number.equals("")) {
                    Toast.makeText(NewCardListActivity.this, "Please Enter Details first", Toast.LENGTH_SHORT).show();
                } else {

                    if (payment_option.equals("STRIPE")) {
                        progressDialog.showLoading();

                    } else {
                        if (payment_option.equals("FLUTTERWAVE")) {

                            // Removes the dashes the number watcher inserts, e.g.
                            // "1234-5678-9012-3456" becomes "1234567890123456".
                            newcard = card_number.replace("-", "");

                            // An empty AMOUNT means cards are only being managed, so Flutterwave
                            // is sent a nominal amount of "1"; otherwise the top-up amount is
                            // charged.
                            if (AMOUNT.equals("")) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("currency", "ZAR");
                                params.put("amount", "1");
                                // Keeps only the last two digits of the year, so "2031" is sent as
                                // "31".
                                params.put("expiry_year", "" + expiry_year.substring(2, expiry_year.length()));
                                params.put("expiry_month", "" + expiry_month);
                                params.put("card_number", newcard);
                                params.put("cvv", cvv_number);

                                try {
                                    apiManagerNew._post("FLUTTERWAVE", "api/user/flutterwavePaymentRequest", params, sessionManager);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {

                                HashMap<String, String> params = new HashMap<>();
                                params.put("currency", "ZAR");
                                params.put("amount", "" + AMOUNT);
                                params.put("expiry_year", "" + expiry_year.substring(2, expiry_year.length()));
                                params.put("expiry_month", "" + expiry_month);
                                params.put("card_number", newcard);
                                params.put("cvv", cvv_number);

                                try {
                                    apiManagerNew._post("FLUTTERWAVE", "api/user/flutterwavePaymentRequest", params, sessionManager);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }else if (payment_option.equals("PINPAYMENT")){
                            // Removes the dashes in the same way as the Flutterwave branch.
                            newcard = card_number.replace("-", "");

                            // Pin Payment saves the card through the save-card endpoint with an
                            // empty token and the full four-digit year. Its reply is handled under
                            // the SEND_STRIPE_TOKEN case, which reloads the list when the result
                            // is "1".
                            HashMap<String, String> params = new HashMap<>();
                            params.put("payment_option", payment_option);
                            params.put("token", "");
                            params.put("exp_year", "" + expiry_year);
                            params.put("exp_month", "" + expiry_month);
                            params.put("card_number", newcard);
                            params.put("cvv", cvv_number);

                            try {
                                apiManagerNew._post("SEND_STRIPE_TOKEN", "api/user/save-card", params, sessionManager);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }
        });
        // Clears and hides the entry form and brings the list back. The if has no braces, so flag
        // governs only the secure payment strip; the other three visibility changes always run.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCardHolder();
                if (flag==0)
                    securepayment.setVisibility(View.VISIBLE);
                placeHolderView.setVisibility(View.VISIBLE);
                headingone.setVisibility(View.VISIBLE);
                heading.setVisibility(View.GONE);
            }
        });
        nextbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }


    /**
     * Inserts a dash after each group of four digits while the card field has focus. Example:
     * typing up to "1234" gives length 4, (4+1)%5 is 0 and there is one group, so it becomes
     * "1234-". The same happens at lengths 9 and 14. At length 19 the text splits into four
     * groups, so no dash is added after the last group.
     */
    private void onTextChangedEditText(EditText editText) {

        if (editText.hasFocus()) {

            // Rejects the input if any dash-separated group is longer than four digits
            String blocksend[] = editText.getText().toString().split("-");
            boolean check = true;
            for (int i = 0; i < blocksend.length; i++) {
                int counter = blocksend[i].length();
                if (counter > 4) {
                    check = false;
                }
            }

            if (check) {

                // The key listener is replaced on every change. It only records backspace and
                // returns false, so the key event is still handled as usual.
                editText.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            //this is for backspace
                            keyDel = 1;
                        }

                        return false;
                    }
                });

                if (keyDel == 0) {

                    int len = editText.getText().length();
                    // The setText below fires this watcher again; the new length of 5 gives
                    // (5+1)%5 of 1, so no second dash is added.
                    if (((len + 1) % 5) == 0) {
                        if (editText.getText().toString().split("-").length <= 3) {
                            editText.setText(editText.getText() + "-");
                            editText.setSelection(editText.getText().length());
                        }
                    }
                    previousText = editText.getText().toString();

                } else {
                    // After a backspace nothing is appended, which lets the user delete a dash
                    // without it being re-added at once; keyDel is cleared so the next typed
                    // character is formatted again.
                    previousText = editText.getText().toString();
                    keyDel = 0;
                }

            } else {
                editText.setText(previousText);
            }
        }

    }

    /**
     * Emptying the expiry fields makes their ExpiryWatcher fail to parse ""; that
     * NumberFormatException is caught inside the watcher.
     */
    public void clearCardHolder() {
        cardnumber.setText("");
        year.setText("");
        cvv.setText("");
        month.setText("");
        cardholdername.setText("");
        carddetailstrip.setVisibility(View.GONE);

    }

    /**
     * Only states 0, 2 and 3 affect the loading dialog; any other value leaves it as it is.
     */
    @Override
    public void onAPIRunningState(int runningState, String tag) {

        if (runningState == 0) {
            progressDialog.showLoading();

        } else {
            if (runningState == 2 || runningState == 3) {
                progressDialog.dismiss();

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {

            // Result codes 2 and 3 are checked before the request code, so they apply whichever
            // screen returned them. Code 3 reloads the list with the payment_option the child
            // activity sends back.
            if (resultCode == 2) {
                finish();
            } else if (resultCode == 3) {
                try {
                    HashMap<String, String> params = new HashMap<>();

                    params.put("payment_option", "" + data.getStringExtra("payment_option"));
                    apiManagerNew._post("VIEW_CARDS", "api/user/cards", params, sessionManager);

                } catch (Exception e) {
                    e.printStackTrace();

                }
            } else {
                // 202 is the Peach checkout page. Only a SUCCESS status credits the wallet with
                // the whole-number amount that was charged. The outer catch silently absorbs a
                // null data or a missing STATUS.
                if (requestCode == 202) {

                    if (resultCode == RESULT_OK) {
                        if (data.getStringExtra("STATUS").equals("SUCCESS")) {
                            HashMap<String, String> params = new HashMap<>();
                            // The cast drops the fraction, so an AMOUNT of "150.75" is sent as
                            // 150.
                            params.put("amount", "" + (int) Double.valueOf(AMOUNT).doubleValue());
                            try {
                                apiManagerNew._post("ADD_MONEY_IN_WALLET", "api/user/wallet/addMoney", params, sessionManager);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        } else if (data.getStringExtra("STATUS").equals("FAILED")) {
                            Toast.makeText(NewCardListActivity.this, "Something went wrong please try again later", Toast.LENGTH_SHORT).show();
                        }


                    }
                }
            }
        } catch (Exception e) {
        }
    }


    // Stores the installed app's version name
    private void getAppVersionCode() {

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        // Flag 0 asks for the basic package info, which already carries versionName.
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appVersionName = info.versionName;

    }

    @Override
    public void onClick(View view) {

    }

    // Saved card list item holder
    @Layout(R.layout.holder_card_item)
    public class HolderCard {
        private ModelViewCards.DataBean mData;

        @com.sam.placer.annotations.View(R.id.card_hlder_name)
        TextView cardHlderName;
        @com.sam.placer.annotations.View(R.id.card_number)
        TextView cardNumber;
        @com.sam.placer.annotations.View(R.id.card_image)
        ImageView cardImage;
        @com.sam.placer.annotations.View(R.id.root)
        LinearLayout root;
        @com.sam.placer.annotations.View(R.id.select_text)
        TextView select_text;
        @com.sam.placer.annotations.View(R.id.delete_btn)
        ImageView deleteBtn;

        public HolderCard(ModelViewCards.DataBean data) {
            mData = data;
        }

        /**
         * Runs when PlaceHolderView binds the item's views. The holder-name view shows the expiry
         * as month/year. Types other than "MASTER" and "VISA" keep the layout's default image.
         */
        @Resolve
        private void setdata() {
            cardNumber.setText("" + mData.getCard_number());
            cardHlderName.setText(mData.getExp_month() + "/" + mData.getExp_year());
            // Empty AMOUNT means manage mode, so the item offers deletion instead of selection.
            if (AMOUNT.equals("")) {
                select_text.setVisibility(View.GONE);
                deleteBtn.setVisibility(View.VISIBLE);
            } else {
                select_text.setVisibility(View.VISIBLE);
                deleteBtn.setVisibility(View.GONE);
            }
            if (mData.getCard_type().equals("MASTER")) {
                cardImage.setImageResource(R.drawable.ic_master_card_vector);
            }
            if (mData.getCard_type().equals("VISA")) {
                cardImage.setImageResource(R.drawable.ic_visa_card_vector);

            }
        }


        /**
         * "XYZ" is checked first: the card id goes out as a ModelEvent on the default EventBus,
         * with the PAYMENT_ID extra as the payment option, and the screen closes. An empty AMOUNT
         * makes a tap do nothing; any other value asks for confirmation first.
         */
        @Click(R.id.root)
        private void onRootClick() {

            if (AMOUNT.equals("XYZ")) {
                ModelEvent event = new ModelEvent();
                event.setPayment_option(getIntent().getStringExtra("PAYMENT_ID"));
                event.setPayment_option_name(getIntent().getStringExtra("payment_option_name") + "");
                event.setCard_id(mData.getCard_id() + "");

                EventBus.getDefault().post(event);

                finish();

            } else {

                if (!AMOUNT.equals("")) {
                    try {
                        DrarovelLog.logI("NewCardListActivity", "Now GPS Status = false, Now Showing Dialog");
                        AlertDialog.Builder alertDialog_update_timing = new AlertDialog.Builder(NewCardListActivity.this);
                        alertDialog_update_timing.setTitle(R.string.are_you_sure);
                        alertDialog_update_timing.setMessage(R.string.are_you_sure_you_want_to_proceed_transaction).
                                setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {


                                        try {
                                            // A checkout caller gets the chosen card_id back
                                            // through setResult, plus the payment option and
                                            // payment id when the caller passed a payment_option
                                            // extra; no payment is made here.
                                            if (type.equals("FROM_CHECKOUT")) {
                                                Intent i = new Intent();

                                                if (getIntent().getStringExtra("payment_option") != null) {
                                                    i.putExtra("payment_option", getIntent().getStringExtra("payment_option"));
                                                    i.putExtra("payment_option", getIntent().getStringExtra("payment_option"));
                                                    i.putExtra("PAYMENT_ID", payment_id + "");
                                                }

                                                i.putExtra("card_id", mData.getCard_id() + "");

                                                setResult(RESULT_OK, i);
                                                finish();
                                            } else {

                                                // Peach Payment charges through its checkout page,
                                                // whose reply opens the web view with request code
                                                // 202. onActivityResult then credits the wallet on
                                                // SUCCESS. Other options charge the saved card
                                                // directly, and a successful reply triggers the
                                                // wallet top-up.
                                                if (payment_option.equals("PEACHPAYMENT")) {
                                                    try {
                                                        // A non-numeric AMOUNT such as "null" makes
                                                        // Double.valueOf throw, and the empty catch below
                                                        // then skips the request.
                                                        int amount = (int) Double.valueOf(AMOUNT).doubleValue();


                                                        HashMap<String, String> params = new HashMap<>();
                                                        params.put("type", "1");
                                                        params.put("amount", "" + amount);
                                                        params.put("currency", "ZAR");

                                                        apiManagerNew._post("PEACH_PAYMENT_CHECKOUT", "api/user/peach/PaymentCheckout", params, sessionManager);
                                                    } catch (Exception e) {
                                                    }
                                                } else {
                                                    HashMap<String, String> params = new HashMap<>();
                                                    params.put("card_id", mData.getCard_id() + "");
                                                    params.put("amount", AMOUNT + "");
                                                    // The currency comes from the stored user details,
                                                    // not from the CURRENCY extra used in the heading.
                                                    params.put("currency", sessionManager.getUserDetails().get("currency"));

                                                    apiManagerNew._post("MAKE_PAYMENT_WITH_CARD", "api/user/card/make-payment", params, sessionManager);
                                                }
                                                dialog.dismiss();

                                            }


                                        } catch (Exception e) {
                                            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewCardListActivity");
                                        }
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewCardListActivity");
                                        }
                                    }
                                })
                                .setNegativeButton(R.string.cancel_new, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                });
                        AlertDialog alert_update_timing = alertDialog_update_timing.create();
                        alert_update_timing.show();
                    } catch (Exception e) {
                        // Any failure while building the dialog appears as a Snackbar anchored on
                        // the item's root view.
                        Snackbar.make(root, e.getMessage() + "", Snackbar.LENGTH_SHORT).show();

                    }
                }
            }

        }

        @Click(R.id.delete_btn)
        private void onDeleteClick() {

            // The dialog cannot be cancelled by tapping outside, so the user must choose OK or
            // cancel. On OK the DELETE_CARD reply triggers a reload of the list.
            android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(NewCardListActivity.this);
            dialog.setTitle(R.string.delete_card);
            dialog.setCancelable(false);
            dialog.setNegativeButton(R.string.cancel_new, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    HashMap<String, String> params = new HashMap<>();
                    params.put("card_id", mData.getCard_id() + "");
                    try {
                        apiManagerNew._post("DELETE_CARD", "api/user/card/delete", params, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();

                }
            }).show();
        }
    }
    //============================================================================================//

    @Override
    public void onFetchComplete(Object data, String purpose) {
        // Each case parses the raw reply with the shared Gson instance into the model for that
        // tag. Only tags sent by this activity are handled; any other purpose is ignored.
        switch (purpose) {
            // Request code 202 marks a Peach payment, so onActivityResult knows to credit the
            // wallet when the page reports SUCCESS.
            case "PEACH_PAYMENT_CHECKOUT":
                ModelPeachPaymentSaveCard modelPeachPaymentSaveCard2 = SingletonGson.getInstance().fromJson(data + "", ModelPeachPaymentSaveCard.class);
                startActivityForResult(new Intent(NewCardListActivity.this, PeachPaymentWebviewActivity.class).
                        putExtra("web_view", modelPeachPaymentSaveCard2.getData().getWeb_view_data() + "").
                        putExtra("success_url", modelPeachPaymentSaveCard2.getData().getSuccess_url() + "").
                        putExtra("fail_url", modelPeachPaymentSaveCard2.getData().getFail_url() + ""), 202);
                break;
            // Reached after a Peach SUCCESS or a successful card payment; the screen closes with
            // RESULT_OK once the server's message is shown.
            case "ADD_MONEY_IN_WALLET":
                ModelAddMoney modelAddMoney1 = SingletonGson.getInstance().fromJson(data + "", ModelAddMoney.class);
                Toast.makeText(this, modelAddMoney1.getMessage() + "", Toast.LENGTH_SHORT).show();
                // Tells the caller the wallet top-up finished.
                setResult(RESULT_OK);
                finish();
                break;
            case "GET_PAYMENT_KEYS":
                try {
                    ModelGetPaymentKeys modelGetPaymentKeys = SingletonGson.getInstance().fromJson(data + "", ModelGetPaymentKeys.class);
                } catch (Exception ex) {
                }
                break;
            // Request code 200 marks a Peach card save. onActivityResult acts on it only through
            // result codes 2 or 3; otherwise the list refreshes in onResume when the web view
            // closes.
            case "PEACH_PAYMENT_SAVE_CARD":
                ModelPeachPaymentSaveCard modelPeachPaymentSaveCard = SingletonGson.getInstance().fromJson(data + "", ModelPeachPaymentSaveCard.class);
                startActivityForResult(new Intent(NewCardListActivity.this, PeachPaymentWebviewActivity.class).
                        putExtra("web_view", modelPeachPaymentSaveCard.getData().getWeb_view_data() + "").
                        putExtra("success_url", modelPeachPaymentSaveCard.getData().getSuccess_url() + "").
                        putExtra("fail_url", modelPeachPaymentSaveCard.getData().getFail_url() + ""), 200);
                break;
            case "MAKE_PAYMENT_WITH_CARD":
                // Re-reads PAYMENT_ID because the wallet top-up below sends it as
                // payment_option_id along with the charged amount.
                payment_id = getIntent().getExtras().getString("PAYMENT_ID") + "";
                ModelAddMoney modelAddMoney = SingletonGson.getInstance().fromJson(data + "", ModelAddMoney.class);
                // Only a result of "1" goes on to credit the wallet; any other result just shows
                // the server's message.
                if (modelAddMoney.getResult().equals("1")) {
                    Toast.makeText(this, modelAddMoney.getMessage() + "", Toast.LENGTH_SHORT).show();

                    HashMap<String, String> params = new HashMap<>();
                    params.put("amount", AMOUNT + "");
                    params.put("payment_option_id", payment_id + "");
                    try {
                        apiManagerNew._post("ADD_MONEY_IN_WALLET", "api/user/wallet/addMoney", params, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, modelAddMoney.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
                break;
            // An empty list returns with the old views left in place. Otherwise every item view is
            // removed and one HolderCard is added per card, in server order. More than three cards
            // sets flag and hides the secure payment strip.
            case "VIEW_CARDS":
                modelViewCards = SingletonGson.getInstance().fromJson(data + "", ModelViewCards.class);
                if (modelViewCards.getData().size() > 0) {
                    headingone.setVisibility(View.VISIBLE);
                    heading.setVisibility(View.GONE);
                    placeHolderView.setVisibility(View.VISIBLE);
                    addcardtext.setText(R.string.addnewcard);
                    this.placeHolderView.getViewAdapter().notifyDataSetChanged();
                    this.placeHolderView.removeAllViews();
                    ModelViewCards cards = SingletonGson.getInstance().fromJson(data + "", ModelViewCards.class);
                    for (int k = 0; k < cards.getData().size(); k++) {
                        this.placeHolderView.addView(new HolderCard(cards.getData().get(k)));
                    }
                    clearCardHolder();
                    if (cards.getData().size()>3) {
                        flag=1;
                        securepayment.setVisibility(View.GONE);
                    }
                }
                break;
            // Reloads the list so the deleted card's item disappears.
            case "DELETE_CARD":
                Toast.makeText(this, "card deleted successfully", Toast.LENGTH_SHORT).show();
                try {
                    callAPI();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The Pin Payment save-card reply arrives under this tag; a result of "1" reloads the
            // list so the new card shows.
            case "SEND_STRIPE_TOKEN":
                ModelGetStripeToken modelAddStripeCard = SingletonGson.getInstance().fromJson(data + "", ModelGetStripeToken.class);
                if (modelAddStripeCard.getResult().equals("1")) {
                    Toast.makeText(this, modelAddStripeCard.getMessage() + "", Toast.LENGTH_SHORT).show();
                    try {
                        callAPI();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(this, modelAddStripeCard.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public void onFetchResultZero(String message, String purpose) {

        try {
            if (purpose.equals("VIEW_CARDS")) {
                progressDialog.dismiss();
                Toast.makeText(this, message + "", Toast.LENGTH_SHORT).show();
                placeHolderView.setVisibility(View.GONE);
            } else {
                progressDialog.dismiss();
                Toast.makeText(this, message + "", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Shows the first saved card in the single-card view. modelViewCards must already hold at
     * least one card, or get(0) fails.
     */
    public void setData() {
        addcard.setVisibility(View.GONE);
        clearCardHolder();
        cardView.setVisibility(View.VISIBLE);
        nextbutton.setVisibility(View.VISIBLE);
        cardnumberview.setText("" + modelViewCards.getData().get(0).getCard_number());
        expirymonth_year.setText(modelViewCards.getData().get(0).getExp_month() + "/" + modelViewCards.getData().get(0).getExp_year());

    }

    @Override
    public void onResume() {
        // Runs after onCreate too, so the list is fetched from both on first launch, and again
        // whenever the user comes back from the Peach web view.
        super.onResume();
        try {
            callAPI();
        } catch (Exception e) {
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the card number field has this activity as its watcher, so each change is routed to
        // the dash formatter for that field.
        EditText ed = (EditText) findViewById(R.id.edt_card_number);
        onTextChangedEditText(ed);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Keeps one expiry field within range as the user types and moves focus forward when the field
     * is complete.
     */
    public class ExpiryWatcher implements TextWatcher {
        private EditText editText;

        public ExpiryWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Text that does not parse as a number, including the empty text left by clearCardHolder,
         * throws NumberFormatException, which the catch absorbs, so nothing is changed.
         */
        @Override
        public void afterTextChanged(Editable s) {
            try {
                int val = Integer.parseInt(s.toString());
                int len = s.length();
                switch (editText.getId()) {
                    case R.id.date_year:
                        String date = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                        int currentyear = Integer.parseInt("" + date);
                        // A first year digit below the current year's first digit is raised to it.
                        // Example: if the current year starts with 2, typing "1" becomes "2", and
                        // the re-fired watcher sees 2 and stops.
                        if (len == 1) {
                            if (val < Integer.parseInt(String.valueOf(currentyear).substring(0, len))) {
                                setText(Integer.parseInt(String.valueOf(currentyear).substring(0, len)) + "");
                            }
                        } else if (len == 4) {
                            if (val < currentyear) {
                                setText("" + currentyear);
                            }
                            cvv.requestFocus();
                        }
                        break;
                    case R.id.date_month:
                        // A single month digit above 1 cannot start a two-digit month, so "5"
                        // becomes "05". The re-fired watcher sees length 2 and value 5, keeps it,
                        // and moves focus to the year. "0" and "1" wait for a second digit.
                        if (len == 1) {
                            if (val > 1) {
                                setText("0" + val);
                            }
                        } else {
                            // Two or more digits above 12 clamp to "12"; focus then moves to the
                            // year field.
                            if (val > 12) {
                                setText("12");
                            }
                            year.requestFocus();

                        }
                        break;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        /**
         * Moves the cursor to the end of the new text, so the next typed digit is appended rather
         * than inserted at the start.
         */
        private void setText(String text) {
            editText.setText(text);
            editText.setSelection(editText.getText().toString().trim().length());
        }
    }
}
