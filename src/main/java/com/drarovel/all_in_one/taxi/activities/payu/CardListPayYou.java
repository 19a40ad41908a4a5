/*
 * Lists the user's saved PAYU cards and either lets them be deleted or, when a top-up amount is
 * passed in, lets one be picked for payment. Every request goes through ApiManagerNew under a tag
 * string, and onAPIRunningState and onFetchComplete switch on that same tag, so the tags in the
 * _post calls and the switch cases must match. onResume loads the list, onFetchComplete turns each
 * card into a HolderCard row in the PlaceHolderView, and clicks on a row start delete or payment
 * requests. A successful card payment is followed by an ADD_MONEY_IN_WALLET call, and its reply
 * closes the screen. The AMOUNT field, set once in onCreate, decides which mode the rows show.
 */
package com.drarovel.all_in_one.taxi.activities.payu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.snackbar.Snackbar;

public class CardListPayYou extends BaseActivity implements ApiManagerNew.APIFETCHER {

    private final String TAG = "CardListPayYou";
    @BindView(R.id.llBackCard)
    LinearLayout llBackCard;
    @BindView(R.id.swiperefreshLayout)
    SwipeRefreshLayout swiperefreshLayout;
    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;
    @BindView(R.id.addNew)
    TextView addNew;
    @BindView(R.id.root)
    LinearLayout root;
    ApiManagerNew apiManagerNew;
    LoadingDialog progressDialog;
    SessionManager sessionManager;
    /**
     * Empty means plain card management; any other value makes rows selectable and is sent as the
     * payment and wallet amount. The value XYZ makes a row return the chosen card to the caller
     * instead of paying.
     */
    private String AMOUNT = "";

    /**
     * State 0 marks a request starting and any other value marks its end. The three card calls
     * drive the pull-to-refresh spinner, while the wallet call uses the blocking LoadingDialog.
     */
    @Override
    public void onAPIRunningState(int state, String API) {
        switch (API) {
            case "VIEW_CARDS":
                if (state == 0) {
                    swiperefreshLayout.setRefreshing(true);
                } else {
                    swiperefreshLayout.setRefreshing(false);
                }
                break;
            case "DELETE_CARD":
                if (state == 0) {
                    swiperefreshLayout.setRefreshing(true);
                } else {
                    swiperefreshLayout.setRefreshing(false);
                }
                break;
            case "MAKE_PAYMENT_WITH_CARD":
                if (state == 0) {
                    swiperefreshLayout.setRefreshing(true);
                } else {
                    swiperefreshLayout.setRefreshing(false);
                }
                break;
            case "ADD_MONEY_IN_WALLET":
                if (state == 0) {
                    // isAdded keeps the dialog from being shown twice when a second start event
                    // arrives. A failing show is ignored, so the request still goes ahead.
                    if (!progressDialog.isAdded()) {
                        try {
                            progressDialog.show();
                        } catch (Exception e) {

                        }
                    }
                } else {
                    if (progressDialog.isVisible()) {
                        progressDialog.dismiss();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list_pay_you);
        ButterKnife.bind(this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        // If the activity was started without extras, getExtras returns null, the exception is
        // swallowed and AMOUNT stays empty, which selects management mode.
        try {
            AMOUNT = "" + getIntent().getExtras().getString("TOP_UP_AMOUNT");
        } catch (Exception e) {

        }
        llBackCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                CardListPayYou.this.finish();
            }
        });
        // Pull-to-refresh reloads the card list the same way onResume does.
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
        addNew.setOnClickListener(this::openAddCard);

    }

    /**
     * Requests the card list for the PAYU option, and the VIEW_CARDS case of onFetchComplete
     * handles the reply. Clearing the rows right after posting leaves the list empty while the
     * request is in flight.
     */
    private void callAPI() throws Exception {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("payment_option", "PAYU");
        apiManagerNew._post("VIEW_CARDS", "api/user/cards", stringStringHashMap, sessionManager);
        placeholder.removeAllViews();
    }

    /**
     * Any exception while parsing or using a reply, such as a null data list, is logged and the
     * screen is left as it was.
     */
    @Override
    public void onFetchComplete(Object map, String API) {
        try {
            switch (API) {
                case "VIEW_CARDS":
                    // The rows are cleared again here because callAPI can run twice, from resume
                    // and from refresh. Each reply rebuilds the whole list from its data, in
                    // order.
                    placeholder.getViewAdapter().notifyDataSetChanged();
                    placeholder.removeAllViews();
                    ModelViewCards mModelCardList = SingletonGson.getInstance().fromJson("" + map, ModelViewCards.class);
                    for (int list = 0; list < mModelCardList.getData().size(); list++) {
                        ModelViewCards.DataBean data = mModelCardList.getData().get(list);
                        placeholder.addView(new CardListPayYou.HolderCard(data));
                    }
                    break;
                case "MAKE_PAYMENT_WITH_CARD":
                    ModelAddMoney mModel = SingletonGson.getInstance().fromJson("" + map, ModelAddMoney.class);
                    // Only result 1 counts as a paid card. The wallet is then credited with the
                    // same AMOUNT, so a payment is always paired with a second request, and that
                    // second reply finishes the activity.
                    if (mModel.getResult().equals("1")) {
                        Toast.makeText(this, "" + mModel.getMessage(), Toast.LENGTH_SHORT).show();
                        HashMap<String, String> stringStringHashMap = new HashMap<>();
                        stringStringHashMap.put("amount", "" + AMOUNT);
                        apiManagerNew._post("ADD_MONEY_IN_WALLET", "api/user/wallet/addMoney", stringStringHashMap, sessionManager);
                    } else {
                        Toast.makeText(this, "" + mModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "ADD_MONEY_IN_WALLET":
                    ModelAddMoney mModelAddMoney = SingletonGson.getInstance().fromJson("" + map, ModelAddMoney.class);
                    Toast.makeText(this, "" + mModelAddMoney.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                // After a delete the activity finishes instead of reloading, so the updated list
                // is seen only when the screen is opened again.
                case "DELETE_CARD":
                    ModelAddMoney mDeleteCARD = SingletonGson.getInstance().fromJson("" + map, ModelAddMoney.class);
                    Toast.makeText(this, "" + mDeleteCARD.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }

    /**
     * Replies flagged as zero results for any tag end up here and are shown as a snackbar on the
     * root layout.
     */
    @Override
    public void onFetchResultZero(String message, String API) {
        Snackbar.make(root, "" + message, Snackbar.LENGTH_SHORT).show();

    }

    /**
     * Reloading on every resume is what refreshes the list after returning from EnterCardPayu with
     * a newly saved card.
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

    @Layout(R.layout.holder_card_item)
    public class HolderCard {

        private ModelViewCards.DataBean mData;
        @com.sam.placer.annotations.View(R.id.card_hlder_name)
        TextView cardHlderName;
        @com.sam.placer.annotations.View(R.id.card_image)
        ImageView cardImage;
        @com.sam.placer.annotations.View(R.id.card_number)
        TextView cardNumber;
        @com.sam.placer.annotations.View(R.id.delete_btn)
        ImageView deleteBtn;
        @com.sam.placer.annotations.View(R.id.root)
        LinearLayout root;
        @com.sam.placer.annotations.View(R.id.select_text)
        TextView select_text;

        public HolderCard(ModelViewCards.DataBean mModelAddCard) {
            this.mData = mModelAddCard;
        }

        @Click(R.id.delete_btn)
        private void onDeleteClick() {
            AlertDialog.Builder alert = new AlertDialog.Builder(CardListPayYou.this);
            alert.setTitle(R.string.delete_card);
            alert.setMessage(getString(R.string.are_you_sure_you_want_to_delete_card_) + " " + mData.getCard_number());
            alert.setCancelable(false);
            alert.setNegativeButton(R.string.cancel_new,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            // Confirming posts DELETE_CARD with this row's card_id, and the reply closes the
            // screen in onFetchComplete.
            alert.setPositiveButton(R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            HashMap<String, String> stringStringHashMap = new HashMap<>();
                            stringStringHashMap.put("card_id", "" + mData.getCard_id());
                            try {
                                apiManagerNew._post("DELETE_CARD", "api/user/card/delete", stringStringHashMap, sessionManager);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    });


            alert.show();
        }

        @Click(R.id.root)
        private void onRootClick() {
            // With an empty AMOUNT a row click does nothing, because management mode offers only
            // the delete button.
            if (!AMOUNT.equals("")) {
                if (AMOUNT.equals("XYZ")) {
                    // In select mode the incoming payment_option and payment_option_name extras
                    // are sent back together with the card_id as an OK result, and no payment is
                    // made here.
                    Intent intent = new Intent();
                    intent.putExtra("payment_option", "" + CardListPayYou.this.getIntent().getStringExtra("payment_option"));
                    intent.putExtra("payment_option_name", "" + CardListPayYou.this.getIntent().getStringExtra("payment_option_name"));
                    intent.putExtra("card_id", "" + mData.getCard_id());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    try {
                        DrarovelLog.logI(TAG, "Now GPS Status = false, Now Showing Dialog");
                        AlertDialog.Builder mBuilderx = new AlertDialog.Builder(CardListPayYou.this);
                        mBuilderx.setTitle(R.string.are_you_sure);
                        mBuilderx.setMessage(R.string.click_ok_to_redeem_card);
                        // The currency is read from the config data held statically on
                        // MainActivity. If that model is not loaded, the resulting exception is
                        // logged and no request is sent.
                        mBuilderx.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                                    stringStringHashMap.put("card_id", "" + mData.getCard_id());
                                    stringStringHashMap.put("amount", "" + AMOUNT);
                                    stringStringHashMap.put("currency", "" + MainActivity.mModelViewServcesAndCars.getData().getConfig_data().getCurrency());
                                    apiManagerNew._post("MAKE_PAYMENT_WITH_CARD", "api/user/card/make-payment", stringStringHashMap, sessionManager);
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
                                }
                                dialog.dismiss();

                            }
                        });
                        mBuilderx.setNegativeButton(R.string.cancel_new, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });
                        mBuilderx.create().show();
                    } catch (Exception ex) {
                        Snackbar.make(root, ex.getMessage() + "", Snackbar.LENGTH_SHORT).show();
                    }

                }
            }
        }

        @Resolve()
        private void setdata() {
            cardNumber.setText(mData.getCard_number() + "");
            // The name view shows the expiry as month/year; for example, month 7 and year 30
            // display as 7/30.
            cardHlderName.setText(mData.getExp_month() + "/" + mData.getExp_year());
            // The mode set by AMOUNT decides which control the row shows: the delete button in
            // management mode, the select label otherwise.
            if (AMOUNT.equals("")) {
                select_text.setVisibility(View.GONE);
                deleteBtn.setVisibility(View.VISIBLE);
            } else {
                select_text.setVisibility(View.VISIBLE);
                deleteBtn.setVisibility(View.GONE);
            }
            // Only MASTER and VISA set an icon; other card types keep whatever image the layout
            // defines.
            if (mData.getCard_type().equals("MASTER")) {
                cardImage.setImageResource(R.drawable.ic_master_card_vector);
            }
            if (mData.getCard_type().equals("VISA")) {
                cardImage.setImageResource(R.drawable.ic_visa_card_vector);
            }
        }
    }

    /**
     * Opens the add-card form, and onResume refreshes the list when that form closes.
     */
    private void openAddCard(View view) {
        Intent mIntent = new Intent(CardListPayYou.this, EnterCardPayu.class);
        startActivity(mIntent);
    }
}
