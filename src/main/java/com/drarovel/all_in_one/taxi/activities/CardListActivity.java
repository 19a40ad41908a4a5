/*
 * Lists the user's saved cards and lets the user add a card, delete one, or use one to pay or to
 * return a choice to the calling screen. onCreate reads the amount, entry type and payment option
 * from the launching Intent into fields. onResume and swipe-to-refresh post the card request, and
 * onFetchComplete fills the PlaceHolderView with one HolderCard per card. HolderCard taps read the
 * same fields (AMOUNT, type, payment_id) to decide between returning a result, paying, or doing
 * nothing. Network progress and responses come back through the APIFETCHER callbacks, keyed by the
 * api name string given to each _post.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAddMoney;
import com.drarovel.all_in_one.multiService.model.ModelViewCards;
import com.drarovel.all_in_one.multiService.ui.AddMoneyToWalletActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.enterCardDetails.EnterCardDetailsActivity;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import unnamed.ErrorLogger2;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import unnamed.LoadingDialog;
import com.sam.placer.annotations.Layout;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.snackbar.Snackbar;

/**
 * Implements ApiManagerNew.APIFETCHER so the activity can receive the onAPIRunningState,
 * onFetchComplete and onFetchResultZero callbacks; each callback switches on the api name string
 * used when the request was posted.
 */
public class CardListActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    /**
     * Non-cancelable modal loader; onAPIRunningState shows it only for the wallet top-up call,
     * while the other calls use the swipe spinner.
     */
    LoadingDialog progressDialog;
    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    @BindView(R.id.swiperefreshLayout)
    SwipeRefreshLayout swiperefreshLayout;
    @BindView(R.id.add_new)
    TextView addNew;
    @BindView(R.id.tv_nocards)
    TextView tv_nocards;

    private final String TAG = "CardListActivity";

    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;

    @BindView(R.id.llBackCard)
    LinearLayout llBackCard;

    @BindView(R.id.root)
    LinearLayout root;

    /**
     * Top-up amount from the launching Intent; it stays "" when there are no extras, and the empty
     * value puts the list in manage-only mode, where a card tap does nothing and the select label
     * is hidden.
     */
    private String AMOUNT = "";
    String payment_id = "";
    /**
     * Set from the Intent categories in onCreate; it stays null when the Intent has no categories,
     * which onRootClick handles through its outer catch.
     */
    String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);
        ButterKnife.bind(this);
        tv_nocards.setVisibility(View.GONE);

        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);

        sessionManager = new SessionManager(this);
        // The activity is passed both as the context and as the APIFETCHER that receives the
        // callbacks implemented below.
        apiManagerNew = new ApiManagerNew(this, this);

        try {
            // The "" + prefix turns a missing key into the text "null" rather than a null
            // reference, so for example extras without TOP_UP_AMOUNT give AMOUNT = "null", which
            // is non-empty and makes card taps act as payments; only a missing extras Bundle
            // throws and leaves AMOUNT as "".
            AMOUNT = "" + getIntent().getExtras().getString("TOP_UP_AMOUNT");
        } catch (Exception e) {

        }

        // getCategories returns null when no category was added, so the NPE is caught here and
        // type is left null; checking FROM_CHECKOUT first means it wins when both categories are
        // present.
        try {
            if (getIntent().getCategories().contains("FROM_CHECKOUT")) {
                type = "FROM_CHECKOUT";
            } else if (getIntent().getCategories().contains("FROM_WALLET")) {
                type = "FROM_WALLET";
            } else {
                type = "MANAGE_CARD";
            }
        } catch (Exception e) {

        }

        try {
            // May be null when the extra is absent; each HolderCard receives this value.
            payment_id = getIntent().getStringExtra("payment_option");
        } catch (Exception e) {

        }

        if (AMOUNT.equals("XYZ")) {

        } else {

        }

        // The back row simply finishes, and no result is set on this path.
        llBackCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A pull-to-refresh reloads the list with the same request as onResume; failures are
        // logged so the gesture never crashes the screen.
        swiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    callAPI();
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
                }
            }
        });

        // dispatches to onPaymentMethodClick
        addNew.setOnClickListener(view -> onPaymentMethodClick(this, view));

    }

    /**
     * Reloading here means the list is refreshed on first show and again whenever a screen started
     * from here, such as card entry, returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            callAPI();
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }

    /**
     * Exposes callAPI to callers without forcing them to handle its checked Exception; rethrow
     * never returns, so the throw only satisfies the compiler.
     */
    public static void refreshCards(CardListActivity activity) {
        try {
            activity.callAPI();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Static bridge used by the add-new click listener; it just forwards to the private handler.
     */
    public static void onPaymentMethodClick(CardListActivity activity, View view) {
        activity.onAddNewClick(view);
    }

    /**
     * Static accessor used by HolderCard and the payment dialog to read AMOUNT.
     */
    public static String getAmount(CardListActivity activity) {
        return activity.AMOUNT;
    }

    private void onAddNewClick(View view) {
        onSelectMethodPaymentMethod();
    }

    /**
     * Posts the VIEW_CARDS request with no body params and then clears the placeholder; the rows
     * are rebuilt in onFetchComplete and the empty-list text in onFetchResultZero.
     */
    private void callAPI() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        apiManagerNew._post("VIEW_CARDS", "api/user/cards", null, sessionManager);
        placeholder.removeAllViews();
    }

    /**
     * State 0 means a request started and any other value means it ended, for example VIEW_CARDS
     * with state 0 starts the swipe spinner and a later non-zero state stops it; names not listed
     * here are ignored.
     */
    @Override
    public void onAPIRunningState(int state, String apiName) {
        switch (apiName) {
            case "ADD_MONEY_IN_WALLET":
                if(state == 0){
                    progressDialog.showDialog();
                }else{
                    if (progressDialog.isVisible()) progressDialog.dismiss();
                }
                break;
            case "VIEW_CARDS":
            case "DELETE_CARD":
            case "REDIRECT_URL":
            case "MAKE_PAYMENT_WITH_CARD":
                if (state == 0) swiperefreshLayout.setRefreshing(true);
                else swiperefreshLayout.setRefreshing(false);
                break;
            default:
                break;
        }
    }

    /**
     * Every branch parses data with Gson via its string form; any parse error or null field is
     * logged by the outer catch and the screen stays as it is.
     */
    @Override
    public void onFetchComplete(Object data, String apiName) {
        try {
            switch (apiName) {

                // The payment step of the card flow: on result "1" it chains straight into the
                // wallet top-up with the same AMOUNT, and any other result only shows the server
                // message.
                case "MAKE_PAYMENT_WITH_CARD":
                    ModelAddMoney modeladdMoney = SingletonGson.getInstance().fromJson("" + data, ModelAddMoney.class);
                    if( modeladdMoney.getResult().equals("1")) {
                        Toast.makeText(CardListActivity.this, "" + modeladdMoney.getMessage(), Toast.LENGTH_SHORT).show();

                        HashMap<String, String> params = new HashMap<>();
                        params.put("amount", "" + AMOUNT);

                        apiManagerNew._post("ADD_MONEY_IN_WALLET", "api/user/wallet/addMoney", params, sessionManager);
                    }else{
                        Toast.makeText(CardListActivity.this, ""+modeladdMoney.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                // Deleting closes the screen instead of reloading; the list is rebuilt only when
                // the user opens it again.
                case "DELETE_CARD":
                    ModelAddMoney modelAddMoney1 = SingletonGson.getInstance().fromJson("" + data, ModelAddMoney.class);
                    Toast.makeText(CardListActivity.this, "" + modelAddMoney1.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                // Clears old rows and hides the empty message before adding fresh ones, so
                // repeated refreshes never stack duplicate rows.
                case "VIEW_CARDS":
                    placeholder.getViewAdapter().notifyDataSetChanged();
                    placeholder.removeAllViews();
                    placeholder.setVisibility(View.VISIBLE);
                    tv_nocards.setVisibility(View.GONE);
                    ModelViewCards modelViewCards = SingletonGson.getInstance().fromJson("" + data, ModelViewCards.class);
                    // One HolderCard per returned card, each sharing the activity-level
                    // payment_id.
                    for (int i = 0; i < modelViewCards.getData().size(); i++) {
                        placeholder.addView(new HolderCard(payment_id, modelViewCards.getData().get(i)));
                    }
                    break;
                // Last step of the pay-with-card flow: shows the server message and finishes,
                // whatever the result value.
                case "ADD_MONEY_IN_WALLET":
                    ModelAddMoney modeladdMoney1 = SingletonGson.getInstance().fromJson("" + data, ModelAddMoney.class);
                    Toast.makeText(CardListActivity.this, "" + modeladdMoney1.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "CardListActivity");
        }
    }

    /**
     * Called when the server reports no result, for example no saved cards; the server's message
     * text replaces the empty-list label.
     */
    @Override
    public void onFetchResultZero(String result, String apiName) {
        tv_nocards.setVisibility(View.VISIBLE);
        tv_nocards.setText("" + result);

    }

    /**
     * Builds a single-choice dialog from the app config's payment options; the list index clicked
     * (which) is the same index used to read that option's slug and params below.
     */
    public void onSelectMethodPaymentMethod() {
        final android.app.AlertDialog.Builder builderSingle = new android.app.AlertDialog.Builder(this);
        builderSingle.setTitle(R.string.payment);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
        // Names are added in config order, so row N of the dialog always matches
        // getPaymentOption().get(N).
        for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
            arrayAdapter.add("" + sessionManager.getAppConfig().getData().getPaymentOption().get(i).getName());
        }
        builderSingle.setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Chooses what to open from the picked option's slug: card-entry slugs open the card form,
        // PayGate posts a redirect request, and anything else opens the wallet top-up screen.
        builderSingle.setAdapter(arrayAdapter, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(final android.content.DialogInterface dialog, final int which) {
                try {

                    com.drarovel.all_in_one.common.Log.e("DPO", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug());

                    // Exact, case-sensitive slug match; the option's public key is passed to the
                    // card form, and onResume reloads the list when that form returns.
                    if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("CONEKTA") || sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("STRIPE")) {
                        startActivity(new Intent(CardListActivity.this, EnterCardDetailsActivity.class).putExtra("PUBLIC_KEY", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getApi_public_key()));
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PayGate")) {

                        try {
                            String URL = "";
                            String id = "";
                            // Scans all options instead of using which, so when several entries
                            // carry the PayGate slug the last one's redirect URL and id are used.
                            for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
                                if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equalsIgnoreCase("PayGate")) {
                                    URL = sessionManager.getAppConfig().getData().getPaymentOption().get(i).getParams_arr().getPayment_redirect_url();
                                    id = sessionManager.getAppConfig().getData().getPaymentOption().get(i).getId() + "";
                                }
                            }

                            // The amount sent is AMOUNT, which is "" in manage mode; the request
                            // name REDIRECT_URL drives only the swipe spinner in
                            // onAPIRunningState.
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("type", "1");
                            hashMap.put("amount", "" + getAmount(CardListActivity.this));
                            hashMap.put("new_card", "1");
                            hashMap.put("save_card", "1");
                            hashMap.put("payment_option_id", "" + id);

                            apiManagerNew._post("REDIRECT_URL", URL, hashMap, sessionManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Fallback for any slug not matched above.
                        startActivity(new Intent(CardListActivity.this, AddMoneyToWalletActivity.class));
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "CardListActivity");
                }
                dialog.dismiss();
            }
        });
        builderSingle.show();

    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter T is erased at runtime, so the original Throwable is
        // thrown unchanged and a checked exception can escape a method that does not declare it.
        throw (T) thrown;
    }


    /**
     * Row view for one saved card, built by PlaceHolderView from holder_card_item; as an inner
     * class it reads the activity's AMOUNT, type, Intent, session and api manager directly.
     */
    @Layout(R.layout.holder_card_item)
    public class HolderCard {

        @com.sam.placer.annotations.View(R.id.card_number)
        TextView cardNumber;
        @com.sam.placer.annotations.View(R.id.card_hlder_name)
        TextView cardHlderName;

        @com.sam.placer.annotations.View(R.id.card_image)
        ImageView cardImage;
        @com.sam.placer.annotations.View(R.id.delete_btn)
        ImageView deleteBtn;

        @com.sam.placer.annotations.View(R.id.select_text)
        TextView select_text;

        @com.sam.placer.annotations.View(R.id.root)
        LinearLayout root;

        /**
         * The card this row shows; it is used for the labels and as the card_id in delete, pay and
         * select requests.
         */
        private ModelViewCards.DataBean mData;

        String payment_id;

        public HolderCard(String payment_id, ModelViewCards.DataBean mData) {
            this.mData = mData;
            this.payment_id = payment_id;
        }

        /**
         * Runs when PlaceHolderView binds the row and fills the views from mData.
         */
        @Resolve
        private void setdata() {

            // The holder-name view shows the expiry as month/year, built from the two separate
            // fields.
            cardHlderName.setText(mData.getExp_month() + "/" + mData.getExp_year());

            // The select label appears only when an amount was passed in, and the delete button is
            // shown in both modes.
            if (getAmount(CardListActivity.this).equals("")) {
                select_text.setVisibility(View.GONE);
                deleteBtn.setVisibility(View.VISIBLE);
            } else {
                select_text.setVisibility(View.VISIBLE);
                deleteBtn.setVisibility(View.VISIBLE);
            }

            // Exact matches on card_type; other types keep whatever image the layout sets.
            if (mData.getCard_type().equals("MASTER")) {
                cardImage.setImageResource(R.drawable.ic_master_card_vector);
            }

            if (mData.getCard_type().equals("VISA")) {
                cardImage.setImageResource(R.drawable.ic_visa_card_vector);
            }
        }


        /**
         * Asks for confirmation, naming the card number, and cannot be dismissed by tapping
         * outside; deletion happens only on OK.
         */
        @Click(R.id.delete_btn)
        private void onDeleteClick() {
            AlertDialog.Builder subBuilder = new AlertDialog.Builder(CardListActivity.this);
            subBuilder.setTitle(R.string.delete_card);
            subBuilder.setMessage(getString(R.string.are_you_sure_you_want_to_delete_card_) + " " + mData.getCard_number());
            subBuilder.setCancelable(false);
            subBuilder.setNegativeButton(R.string.cancel_new, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // Posts DELETE_CARD with this row's card_id; the response handler then shows the
            // message and finishes the activity.
            subBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    HashMap<String, String> params = new HashMap<>();
                    params.put("card_id", "" + getData3(HolderCard.this).getCard_id());
                    try {
                        apiManagerNew._post("DELETE_CARD", "api/user/card/delete", params, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();

                }
            });
            subBuilder.show();
        }

        /**
         * Tap behavior depends on AMOUNT and type: an empty amount does nothing, "XYZ" returns the
         * card as a result, FROM_CHECKOUT returns it too, and any other case asks to pay with it.
         */
        @Click(R.id.root)
        private void onRootClick() {

            if (getAmount(CardListActivity.this).equals("")) {

            } else {
                // Returns the chosen card to the caller; "" + turns a missing payment_option extra
                // into the text "null" under PAYMENT_ID.
                if (getAmount(CardListActivity.this).equals("XYZ")) {
                    Intent in = new Intent();
                    in.putExtra("PAYMENT_ID", getIntent().getStringExtra("payment_option") + "");
                    in.putExtra("payment_option_name", "" + getIntent().getStringExtra("payment_option_name"));
                    in.putExtra("card_id", mData.getCard_id() + "");
                    setResult(RESULT_OK, in);
                    finish();
                } else {
                    try {
                        // When type is null (no Intent categories) this throws an NPE, and the
                        // outer catch below shows the same payment confirmation, so such launches
                        // still behave as a payment.
                        if (type.equals("FROM_CHECKOUT")) {
                            Intent in = new Intent();
                            // The payment option fields are copied only when the caller supplied
                            // one; card_id is always returned.
                            if(getIntent().getStringExtra("payment_option") != null){
                                in.putExtra("payment_option", getIntent().getStringExtra("payment_option"));
                                in.putExtra("payment_option_name", getIntent().getStringExtra("payment_option_name"));
                            }
                            in.putExtra("card_id", mData.getCard_id() + "");
                            setResult(RESULT_OK, in);
                            finish();
                        } else {

                            // Nothing is charged until OK is tapped; the positive button starts
                            // the make-payment request, and its response handler then tops up the
                            // wallet and finishes.
                            try {
                                DrarovelLog.logI("CardListActivity", "Now GPS Status = false, Now Showing Dialog");
                                AlertDialog.Builder subBuilder = new AlertDialog.Builder(CardListActivity.this);
                                subBuilder.setTitle(R.string.are_you_sure);
                                subBuilder.setMessage(R.string.click_ok_to_redeem_card);
                                subBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("card_id", "" + getData3(HolderCard.this).getCard_id());
                                            params.put("amount", "" + getAmount(CardListActivity.this));
                                            // Currency comes from the stored user details; a
                                            // missing entry is sent as the text "null" because of
                                            // the "" + prefix.
                                            params.put("currency", "" + sessionManager.getUserDetails().get("currency"));
                                            apiManagerNew._post("MAKE_PAYMENT_WITH_CARD", "api/user/card/make-payment", params, sessionManager);
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "CardListActivity");
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                subBuilder.setNegativeButton(R.string.cancel_new, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                subBuilder.create().show();
                            } catch (Exception e) {
                                Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
                            }

                        }
                    } catch (Exception e) {
                        // Same payment confirmation as the FROM_WALLET/MANAGE_CARD branch above,
                        // reached when reading type throws.
                        try {
                            DrarovelLog.logI("CardListActivity", "Now GPS Status = false, Now Showing Dialog");

                            AlertDialog.Builder subBuilder = new AlertDialog.Builder(CardListActivity.this);
                            subBuilder.setTitle(R.string.are_you_sure);
                            subBuilder.setMessage(R.string.click_ok_to_redeem_card);
                            subBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("card_id", "" + getData3(HolderCard.this).getCard_id());
                                        params.put("amount", "" + getAmount(CardListActivity.this));
                                        params.put("currency", "" + sessionManager.getUserDetails().get("currency"));
                                        apiManagerNew._post("MAKE_PAYMENT_WITH_CARD", "api/user/card/make-payment", params, sessionManager);
                                        dialog.dismiss();
                                    } catch (Exception e) {
                                        ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "CardListActivity");
                                    }
                                    dialog.dismiss();
                                }
                            });
                            subBuilder.setNegativeButton(R.string.cancel_new, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            subBuilder.create().show();
                        } catch (Exception e1) {
                            Snackbar.make(root, "" + e1.getMessage(), Snackbar.LENGTH_SHORT).show();
                        }

                    }

                }
            }
        }

        /**
         * Returns the card bound to the given holder; the dialog listeners use it to read card_id.
         */
        public static ModelViewCards.DataBean getData3(HolderCard holder) {
            return holder.mData;
        }
    }

    /**
     * Handles only request code 100 with RESULT_OK; any other code or result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                try {
                    // "success1" reports success and closes the screen, while "fail" only shows a
                    // toast; a missing success extra throws an NPE that is swallowed, so nothing
                    // happens.
                    if (data.getStringExtra("success").equals("success1")) {
                        Toast.makeText(this, "Payment success", Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (data.getStringExtra("success").equals("fail")) {
                        Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }
        }
    }

}
