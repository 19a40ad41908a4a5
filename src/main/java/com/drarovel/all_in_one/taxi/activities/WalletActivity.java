/*
 * Shows the user's wallet: a summary card followed by a list of recent transactions inside a
 * PlaceHolderView, reloaded on resume, on swipe-to-refresh and after each wallet action. callAPI
 * posts the balance request with the current filter and clears the list. ApiManagerNew reports
 * back through onFetchComplete, keyed by tag, which parses the JSON and adds one header holder
 * plus one holder per transaction. Transaction holders page the list themselves: when the holder
 * at position LOADING_FACTOR resolves, it requests the next page, which is then appended.
 * onAPIRunningState drives the refresh spinner for every request.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.model.ModelAddMoney;
import com.drarovel.all_in_one.multiService.model.ModelWalletBalance;
import com.drarovel.all_in_one.multiService.ui.AddMoneyToWalletActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.walletTransfer.WalletTransferActivity;
import com.drarovel.all_in_one.taxiNewDesigns.MyPoints.PointsActivity;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import unnamed.TextSetter;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import unnamed.ErrorLogger2;
import androidx.appcompat.app.AlertDialog;
import unnamed.ParamBuilderHelpers;

public class WalletActivity extends com.drarovel.all_in_one.multiService.baseClass.BaseActivity
        implements ApiManagerNew.APIFETCHER, ClickListener {

    private final String TAG = "WalletFragment";

    /**
     * Position at which a transaction holder requests the next page. callAPI resets it to 9 before
     * any list exists, and each load-more raises it by 9, so the starting 10 is never used by a
     * holder.
     */
    private int LOADING_FACTOR = 10;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;

    @BindView(R.id.swiperefreshLayout)
    SwipeRefreshLayout swiperefreshLayout;

    private ApiManagerNew apiManagerNew;

    ModelAddMoney modelAddMoney;
    ModelWalletBalance modelWalletBalance;
    private SessionManager sessionManager;

    @BindView(R.id.root)
    LinearLayout root;

    @BindView(R.id.totalPoints)
    TextView totalPoints;

    @BindView(R.id.myPoints)
    LinearLayout myPoints;

    /**
     * Filter code sent with every balance and load-more request. The filter dialog maps All to
     * "3", Paid to "2" and Received to "1". It keeps its value across refreshes until the user
     * picks again.
     */
    private String TRANSACTION_TYPE = "3";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet2);
        ButterKnife.bind(this);
        // The activity is passed as the APIFETCHER, so every request's result comes back to
        // onFetchComplete, onFetchResultZero and onAPIRunningState below.
        apiManagerNew = new ApiManagerNew(WalletActivity.this, this);
        sessionManager = new SessionManager(WalletActivity.this);

        myPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WalletActivity.this, PointsActivity.class));
            }
        });


        HashMap<String, String> user = sessionManager.getUserDetails();
        // Points come from the stored session map under "POINTS". If that key is absent,
        // String.format prints "null" before the points label.
        totalPoints.setText(String.format("%s %s", user.get("POINTS"), getString(R.string.points)));
        // Refresh errors are logged only; the user sees the spinner stop through
        // onAPIRunningState.
        swiperefreshLayout.setOnRefreshListener(() -> {
            try {
                callAPI();
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);

            }
        });

        back.setOnClickListener(view -> finish());


    }


    private void callAPI() throws Exception {
        // The list is rebuilt from the first page, so paging starts over at position 9.
        LOADING_FACTOR = 9;
        HashMap<String, String> params = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder("");
        // The current filter is handed to the helper under the name "filter" to fill params.
        ParamBuilderHelpers.appendAndPut(TRANSACTION_TYPE, "filter", stringBuilder, params);

        apiManagerNew._post("WALLET_BALANCE", "api/user/wallet/transaction", params, sessionManager);
        // The list is emptied so that the WALLET_BALANCE response rebuilds it from the header
        // down.
        placeholder.removeAllViews();

    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        // Any exception in a branch, such as a parse failure or missing data, is logged and
        // swallowed, leaving the list as it stands.
        try {
            switch (tag) {
                case "WALLET_BALANCE": {
                    // The response is turned into a string and parsed with the shared Gson
                    // instance. The result stays in a field because onActivityResult reads its
                    // balance later.
                    modelWalletBalance = SingletonGson.getInstance().fromJson("" + response, ModelWalletBalance.class);
                    // The last argument is true only when there are recent transactions; the
                    // header uses it to show or hide its recent-transactions section.
                    HolderTopWalletLayout holderTopWalletLayout = new HolderTopWalletLayout(modelWalletBalance.getData().getWallet_balance(),
                            modelWalletBalance.getData().getAd_balance(), modelWalletBalance.getData().getReferal_amount(),
                            modelWalletBalance.getData().getReferal_count(), modelWalletBalance.getData().getBalanced_msg(),
                            modelWalletBalance.getData().getRecent_transactoin().isEmpty() ? false : true);
                    // The activity becomes the header's listener, so the earnings button reaches
                    // ItemClick.
                    holderTopWalletLayout.setClickListener(this);
                    placeholder.addView(holderTopWalletLayout);
                    if (modelWalletBalance.getData().getRecent_transactoin().isEmpty()) {
                        Toast.makeText(this, R.string.no_view_for_recent_items, Toast.LENGTH_LONG).show();
                    } else {
                        for (int i = 0; i < modelWalletBalance.getData().getRecent_transactoin().size(); i++) {
                            // Every holder carries the next-page URL from this response, which its
                            // setdata uses if it reaches the paging threshold.
                            placeholder.addView(new HolderRecentTransaction(modelWalletBalance.getData().getRecent_transactoin().get(i), placeholder, "" + modelWalletBalance.getNext_page_url()));
                        }
                    }
                    break;
                }

                case "LOAD_MORE_TRANSACTION": {

                    // A load-more page is appended below the existing rows without clearing the
                    // list or adding a new header. Its holders carry the newer next-page URL, so
                    // paging continues from there.
                    ModelWalletBalance modelWalletBalance1 = SingletonGson.getInstance().fromJson("" + response, ModelWalletBalance.class);
                    if (modelWalletBalance1.getData().getRecent_transactoin().isEmpty()) {
                        Toast.makeText(this, R.string.no_view_for_recent_items, Toast.LENGTH_LONG).show();
                    } else {
                        for (int i = 0; i < modelWalletBalance1.getData().getRecent_transactoin().size(); i++) {
                            placeholder.addView(new HolderRecentTransaction(modelWalletBalance1.getData().getRecent_transactoin().get(i), placeholder, "" + modelWalletBalance1.getNext_page_url()));
                        }
                    }

                    break;
                }

                case "ADD_MONEY_IN_WALLET": {
                    modelAddMoney = SingletonGson.getInstance().fromJson("" + response, ModelAddMoney.class);
                    Toast.makeText(this, "" + modelAddMoney.getMessage(), Toast.LENGTH_LONG).show();
                    // After money is added, the whole wallet is reloaded so the header shows the
                    // new balance.
                    callAPI();
                    break;
                }
                case "WALLET_TRANSACTION": {

                    ModelAddMoney transactionResponse = SingletonGson.getInstance().fromJson("" + response, ModelAddMoney.class);
                    Toast.makeText(this, "" + transactionResponse.getMessage(), Toast.LENGTH_LONG).show();
                    // The referral request result is shown, then the wallet reloads to reflect any
                    // change.
                    callAPI();
                    break;
                }

            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);

        }
    }

    @Override
    public void onFetchResultZero(String errormessage, String tag) {
        // Only the server message is shown; the list is not rebuilt here.
        Toast.makeText(this, "" + errormessage, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onAPIRunningState(int i, String tag) {
        // State 0 turns the spinner on, and any other state turns it off.
        if (i == 0) {
            swiperefreshLayout.setRefreshing(true);
        } else {
            swiperefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The request code is not checked, so any returning activity lands here. For an
            // add-money success, the posted amount is the wallet balance from the last
            // WALLET_BALANCE response. A null Intent or an absent extra throws into the empty
            // catch, which ends the checks with nothing shown.
            if (data.getStringExtra("success").equals("success")) {
                //Send api
                HashMap<String, String> stringHashMap = new HashMap<>();
                stringHashMap.put("amount", "" + modelWalletBalance.getData().getWallet_balance());
                apiManagerNew._post("ADD_MONEY_IN_WALLET", "api/user/wallet/addMoney", stringHashMap, sessionManager);

            } else if (data.getStringExtra("failure").equals("failure")) {
                Toast.makeText(this, R.string.payment_failed, Toast.LENGTH_SHORT).show();
            } else if (data.getStringExtra("aborted").equals("aborted")) {
                Toast.makeText(this, R.string.payment_aborted, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }


    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on first start and again after every return from another screen, so the wallet
            // is always reloaded from its first page.
            callAPI();
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);

        }
    }

    @Override
    public void ItemClick() {
        try {
            HashMap<String, String> params = new HashMap<>();
            // Sends the referral request with no parameters; its result arrives under the
            // WALLET_TRANSACTION tag.
            apiManagerNew._post("WALLET_TRANSACTION", "api/user/ReferalRequest", params, sessionManager);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }

    /**
     * Summary card at the top of the list. Its values come in through the constructor and are
     * written to the views when the PlaceHolderView resolves it.
     */
    @Layout(R.layout.holder_wallet_top_layout)
    public class HolderTopWalletLayout {


        @com.sam.placer.annotations.View(R.id.wallet_amount_text)
        TextView walletAmountText;

        private String mWalletBalance;


        @com.sam.placer.annotations.View(R.id.add_money_btn)
        TextView addMoneyBtn;


        @com.sam.placer.annotations.View(R.id.number_of_invitations)
        TextView numberOfInvitations;




        @Click(R.id.add_money_btn)
        private void onAddMneyClick() {
            Intent i = new Intent(WalletActivity.this.getApplicationContext(), AddMoneyToWalletActivity.class);
            // Request code 100; the payment outcome comes back through the activity's
            // onActivityResult.
            startActivityForResult(i, 100);
        }

        private String mExtraBalance;

        private String profits;

        @com.sam.placer.annotations.View(R.id.balance_msgText)
        TextView balance_msgText;

        private String balance_msg;

        private String mNumberOfInvitations;



        @com.sam.placer.annotations.View(R.id.promo_code_btn)
        TextView promoCodeBtn;

        @Click(R.id.promo_code_btn)
        private void onPromoCodeClick() {
            AlertDialog.Builder builder = new AlertDialog.Builder(WalletActivity.this);
            View layout = getLayoutInflater().inflate(R.layout.dialog_promo_code_layout, null);

            TextView applyBtn = layout.findViewById(R.id.apply_btn);
            TextView redTextView = layout.findViewById(R.id.red_text);
            EditText editText = layout.findViewById(R.id.edit_text);

            applyBtn.setOnClickListener(view -> {
                redTextView.setVisibility(View.VISIBLE);
            });


            builder.setView(layout);
            builder.create();
            builder.show();
        }


        private boolean showRecentTransaction;

        @com.sam.placer.annotations.View(R.id.recent_layout_transaction)
        LinearLayout recent_layout;


        @com.sam.placer.annotations.View(R.id.referlayout)
        CardView referlayout;

        @com.sam.placer.annotations.View(R.id.profitsTxt)
        TextView profitsTxt;

        /**
         * Forwards to the listener set in onFetchComplete, which is the activity's ItemClick. The
         * null check skips the call when no listener was set.
         */
        @Click(R.id.total_earnings_btn)
        private void profitBtn() {

            if (clickListener != null) {
                clickListener.ItemClick();
            }
        }

        @com.sam.placer.annotations.View(R.id.ad_wallet_amount_text)
        TextView adWalletAmountText;




        public HolderTopWalletLayout(String mWalletBalance, String mExtraBalance, String profits, String mNumberOfInvitations
                , String balance_msg, boolean showRecentTransaction) {
            this.mWalletBalance = mWalletBalance;
            this.showRecentTransaction = showRecentTransaction;
            this.mExtraBalance = mExtraBalance;
            this.profits = profits;
            this.mNumberOfInvitations = mNumberOfInvitations;

            this.balance_msg = balance_msg;
        }

        /**
         * Each amount is prefixed with the session currency and a space before TextSetter writes
         * it.
         */
        @Resolve
        private void setdata() {

            TextSetter.setText(new StringBuilder().append(sessionManager.getUserDetails().get("currency")).append(" "), mWalletBalance, walletAmountText);
            TextSetter.setText(new StringBuilder().append(sessionManager.getUserDetails().get("currency")).append(" "), mExtraBalance, adWalletAmountText);
            TextSetter.setText(new StringBuilder().append(sessionManager.getUserDetails().get("currency")).append(" "), profits, profitsTxt);

            balance_msgText.setText(balance_msg);
            numberOfInvitations.setText(mNumberOfInvitations);

            if (showRecentTransaction) {
                recent_layout.setVisibility(View.VISIBLE);
            } else {
                recent_layout.setVisibility(View.GONE);
            }

            // The referral card follows the referral flag in the stored app config, not the data
            // from the wallet response.
            if(sessionManager.getAppConfig().getData().getGeneral_config().isReferral_code_enable()) {
                referlayout.setVisibility(View.VISIBLE);
            }else{
                referlayout.setVisibility(View.GONE);
            }
        }

        ClickListener clickListener;

        /**
         * Offers three filters whose list index picks the code; for example, index 1 ("Paid") sets
         * "2". Cancel keeps the current filter.
         */
        @Click(R.id.transaction_filter_btn)
        private void onFilterClick() {


            AlertDialog.Builder builder = new AlertDialog.Builder(WalletActivity.this);
            builder.setTitle("" + getResources().getString(R.string.filter_transactions));
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.select_dialog_singlechoice);

            arrayAdapter.add(getString(R.string.all));
            arrayAdapter.add(getString(R.string.paid));
            arrayAdapter.add(getString(R.string.received));
            builder.setNegativeButton("" + getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                        }
                    });

            builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            TRANSACTION_TYPE = "3";
                            break;
                        case 1:
                            TRANSACTION_TYPE = "2";
                            break;
                        case 2:
                            TRANSACTION_TYPE = "1";
                            break;
                    }


                    try {
                        // Reloads from the first page with the new filter; callAPI clears the list
                        // and resets the paging threshold.
                        callAPI();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
                    }

                    dialog.dismiss();
                }
            });
            builder.show();
        }

        @Click(R.id.transfer_to_ride_wallet)
        private void onClickTransfer() {
            // No result is awaited here; onResume reloads the wallet when the user returns.
            Intent walletTransferActivity = new Intent(WalletActivity.this.getApplicationContext(), WalletTransferActivity.class);
            startActivity(walletTransferActivity);
        }

         public ClickListener getClickListener() {
            return clickListener;
        }

         public void setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
        }

    }

    /**
     * One transaction row. Its setdata also starts loading the next page when this row sits at the
     * paging threshold.
     */
    @Layout(R.layout.holder_recent_transaction_layout)
    public class HolderRecentTransaction {

        @com.sam.placer.annotations.View(R.id.payment_image)
        ImageView paymentImage;

        @com.sam.placer.annotations.View(R.id.payment_valur_txt)
        TextView paymentValurTxt;

        @com.sam.placer.annotations.View(R.id.payment_date)
        TextView paymentDate;

        @com.sam.placer.annotations.View(R.id.payment_heading)
        TextView paymentHeading;

        /**
         * Filled by the PlaceHolderView with this holder's position in the list, where the header
         * occupies the first slot.
         */
        @Position
        private int mPosition;

        private ModelWalletBalance.DataBean.RecentTransactoinBean mData;

        /**
         * Next-page URL taken from the response that created this holder.
         */
        private String NEXT_URL;

        private PlaceHolderView placeHolderView;

        @Resolve
        private void setdata() {
            paymentHeading.setText("" + mData.getTransaction_name());
            paymentDate.setText("" + mData.getDate());
            // The currency and the amount are joined with no space between them, unlike the
            // header's amounts.
            paymentValurTxt.setText(sessionManager.getUserDetails().get("currency") + mData.getAmount());
            // The server gives the color without a leading "#". Color.parseColor throws if the
            // result is not a valid color string.
            paymentValurTxt.setTextColor(Color.parseColor("#" + mData.getValue_color()));
            ImageView imageView = paymentImage;
            Glide.with(getApplicationContext()).load("" + mData.getIcon()).into(imageView);
            // Load the next page once the list has scrolled to the current loading threshold
            if (mPosition == LOADING_FACTOR && !NEXT_URL.isEmpty()) {
                // For example, with the threshold at 9, the holder at position 9 posts to its
                // NEXT_URL with the current filter, and the threshold becomes 18. The equality
                // check means a holder at 9 that binds again later does not trigger another
                // request.
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("filter", "" + TRANSACTION_TYPE);
                    apiManagerNew._post("LOAD_MORE_TRANSACTION", "" + NEXT_URL, params, sessionManager);
                    // The threshold is raised only when the post call returns without throwing, so
                    // a failed request leaves it in place.
                    LOADING_FACTOR = LOADING_FACTOR + 9;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
                }


            }


        }

        public HolderRecentTransaction(ModelWalletBalance.DataBean.RecentTransactoinBean data, PlaceHolderView placeHolderView, String NEXT_URL) {
            mData = data;
            this.placeHolderView = placeHolderView;
            this.NEXT_URL = NEXT_URL;
        }


    }
}
