/*
 * Shows the user's wallet as a header row with the balance and action buttons, followed by a paged
 * list of recent transactions in a PlaceHolderView. Every fresh load goes through callAPI, which
 * posts the current filter tagged WALLET_BALANCE. ApiManagerNew reports progress to
 * onAPIRunningState and results to onFetchComplete, which dispatches on that tag. The fragment
 * fields TRANSACTION_TYPE and LOADING_FACTOR are shared with the inner holders: the filter dialog
 * rewrites TRANSACTION_TYPE, and each transaction row compares its position with LOADING_FACTOR to
 * decide when to request the next page. Loads run on resume, on swipe refresh, after a filter
 * choice, after money is added, and when the add-money screen returns OK.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.model.ModelAddMoney;
import com.drarovel.all_in_one.multiService.model.ModelWalletBalance;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.walletTransfer.WalletTransferActivity;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Position;
import androidx.appcompat.app.AlertDialog;

public class WalletFragment extends Fragment implements ApiManagerNew.APIFETCHER{

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;
    @BindView(R.id.swiperefreshLayout)
    SwipeRefreshLayout swiperefreshLayout;
    @BindView(R.id.root)
    LinearLayout root;
    /**
     * List position whose binding triggers the next-page request. callAPI sets it to 9 before each
     * fresh load, so this starting value is replaced before any response adds rows.
     */
    private int LOADING_FACTOR = 10;
    private final String TAG = "WalletFragment";
    /**
     * Most recent parsed responses for the add-money and first-page requests. Next-page responses
     * are parsed into a local instead and never stored here.
     */
    ModelAddMoney modelAddMoney;
    ModelWalletBalance modelWalletBalance;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one the add-money button uses to open AddMoneyToWalletActivity.
        // Only a successful return reloads the balance.
        if(resultCode == Activity.RESULT_OK && requestCode == 100){
            try {
                callAPI();
            } catch (Exception e) {
                // The log call is wrapped as well, so no exception can escape this lifecycle
                // callback.
                try {
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                } catch (Exception e2) {

                }
            }
        }
    }

    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    /**
     * Sent as the filter parameter on every wallet request. It starts at 3, the value the filter
     * dialog uses for all transactions.
     */
    private String TRANSACTION_TYPE = "3";

    /**
     * Starts a first-page load with the current filter and restarts paging. The header sits at
     * position 0, so the row at position 9 is the ninth transaction and the first trigger for
     * more.
     */
    private void callAPI() throws Exception {
        LOADING_FACTOR = 9;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("filter","" + TRANSACTION_TYPE);
        apiManagerNew._post("WALLET_BALANCE","api/user/wallet/transaction", hashMap, sessionManager);
        // The list is emptied here and again in the WALLET_BALANCE handler. Old rows disappear
        // when the request starts, and any rows present when the response arrives are dropped
        // before the new page is drawn.
        placeholder.removeAllViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_wallet, container , false);
        // Binding must happen before the listener below uses swiperefreshLayout.
        ButterKnife.bind(this, view);
        // The fragment itself is the callback target, so every result comes back through
        // onFetchComplete, onFetchResultZero and onAPIRunningState.
        apiManagerNew = new ApiManagerNew(this, getContext());
        sessionManager = new SessionManager(getContext());
        // Pulling down reloads the first page with the current filter.
        swiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    callAPI();
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }
            }
        });
        return view;
    }

    @Override
    public void onAPIRunningState(int state, String message) {
        // State 0 is treated as a request in progress and shows the refresh spinner. Any other
        // value hides it.
        if(state == 0){
            swiperefreshLayout.setRefreshing(true);
        }else{
            swiperefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, including its first display and returns from
        // screens such as the transfer screen.
        try {
            callAPI();
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }
    }

    @Override
    public void onFetchResultZero(String message, String requestType) {
        Toast.makeText(getContext(),"" + message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFetchComplete(Object data, String requestType) {
        // Any exception while parsing or adding rows, such as a missing data object, is logged.
        // The list then keeps whatever rows it already holds.
        try{
            switch (requestType){
                case "WALLET_BALANCE" :
                    // A first-page response replaces the whole list, so the header is always at
                    // position 0.
                    placeholder.removeAllViews();
                    modelWalletBalance =   SingletonGson.getInstance().fromJson("" + String.valueOf(data), ModelWalletBalance.class);
                    // The second argument hides the recent-transactions section of the header when
                    // the page has no transactions.
                    placeholder.addView(new HolderTopWalletLayout(modelWalletBalance.getData().getWallet_balance(), !(modelWalletBalance.getData().getRecent_transactoin().isEmpty())));
                    if(!modelWalletBalance.getData().getRecent_transactoin().isEmpty()){
                        for(int i = 0; i<modelWalletBalance.getData().getRecent_transactoin().size(); i++){
                            // Each row carries the next-page URL from the response it came from.
                            // Only the row at LOADING_FACTOR uses it.
                            placeholder.addView(new HolderRecentTransaction(modelWalletBalance.getData().getRecent_transactoin().get(i),placeholder, "" + modelWalletBalance.getNext_page_url()));
                        }
                    }else{
                        Toast.makeText(getContext(), R.string.no_view_for_recent_items, Toast.LENGTH_LONG).show();
                    }
                    break;
                case "ADD_MONEY_IN_WALLET" :
                    modelAddMoney = SingletonGson.getInstance().fromJson("" + String.valueOf(data), ModelAddMoney.class);
                    Toast.makeText(getContext(),"" + modelAddMoney.getMessage(),Toast.LENGTH_LONG).show();
                    // After a successful add, the balance and first page are reloaded, which also
                    // restarts paging.
                    callAPI();
                    break;
                case "LOAD_MORE_TRANSACTION" :
                    // Next-page rows are appended without clearing, so their positions continue
                    // after the last existing row.
                    ModelWalletBalance modelWalletBalance3 =   SingletonGson.getInstance().fromJson("" + String.valueOf(data), ModelWalletBalance.class);
                    if(modelWalletBalance3.getData().getRecent_transactoin().isEmpty()){
                        Toast.makeText(getContext(), R.string.no_view_for_recent_items, Toast.LENGTH_LONG).show();
                    }else{
                        for(int i = 0; i<modelWalletBalance3.getData().getRecent_transactoin().size(); i++){
                            placeholder.addView(new HolderRecentTransaction(modelWalletBalance3.getData().getRecent_transactoin().get(i),placeholder, "" + modelWalletBalance3.getNext_page_url()));
                        }
                    }
                    break;
            }
        }catch (Exception e){
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }
    }

    /**
     * Header row drawn by PlaceHolderView. It shows the balance in the session currency, and its
     * buttons open add money, promo code, transfer and the transaction filter.
     */
    @Layout(R.layout.holder_wallet_top_layout)
    public  class HolderTopWalletLayout{
        @com.sam.placer.annotations.View(R.id.wallet_amount_text)
        TextView walletAmountText;
        @com.sam.placer.annotations.View(R.id.add_money_btn)
        TextView addMoneyBtn;
        @com.sam.placer.annotations.View(R.id.promo_code_btn)
        TextView promoCodeBtn;
        @Click(R.id.add_money_btn)
        private void onAddMneyClick(){
            Intent i = new Intent(getContext(), AddMoneyToWalletActivity.class);
            // Request code 100 is what onActivityResult checks before reloading.
            startActivityForResult(i, 100);
        }

        @Click(R.id.promo_code_btn)
         private void onPromoCodeClick(){
             final AlertDialog.Builder
                     builder = new AlertDialog.Builder(getContext());
             final View dialogView = getLayoutInflater().inflate(R.layout.dialog_promo_code_layout, null);
             TextView applyBtn = (TextView) dialogView.findViewById(R.id.apply_btn);
             TextView redText = (TextView) dialogView.findViewById(R.id.red_text);
             EditText editTextPromo = (EditText) dialogView.findViewById(R.id.edit_text);
             applyBtn.setOnClickListener(view -> {
                    redText.setVisibility(View.VISIBLE);
             });
             builder.setView(dialogView);
             builder.create();
             builder.show();
        }

        @Click(R.id.transferbtn)
        private void onClickTransfer(){
            Intent i1 = new Intent(getContext(), WalletTransferActivity.class);
            startActivity(i1);
        }
        @Click(R.id.filterbtn)
        private void onFilterClick(){
            AlertDialog.Builder
                    alertDialogBuilder = new AlertDialog.Builder(getContext());
            alertDialogBuilder.setTitle("" + getResources().getString(R.string.filter_transactions));
            // Item order must match the which indices handled below: 0 all, 1 paid, 2 received.
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.select_dialog_singlechoice);
            arrayAdapter.add(getString(R.string.all));
            arrayAdapter.add(getString(R.string.paid));
            arrayAdapter.add(getString(R.string.received));
            alertDialogBuilder.setNegativeButton("" + getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            alertDialogBuilder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Filter values sent to the server: 3 = all, 2 = paid, 1 = received
                    switch (which){
                        case 0 :
                            TRANSACTION_TYPE = "3";
                            break;
                        case 1 :
                            TRANSACTION_TYPE = "2";
                            break;
                        case 2 :
                            TRANSACTION_TYPE = "1";
                            break;
                    }
                    // Whatever the choice, the first page is reloaded with the new filter. This
                    // also clears the list and resets LOADING_FACTOR.
                    try {
                        callAPI();
                    } catch (Exception e) {
                        Toast.makeText(getContext(), "" + e.getMessage(),Toast.LENGTH_SHORT).show();
                        DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                    }
                    dialog.dismiss();
                }
            });
            alertDialogBuilder.show();
        }

        @Resolve
        private void setdata(){
            // The currency comes from the session user details. For example, a currency of "$" and
            // a balance of "25.00" show "$ 25.00".
            walletAmountText.setText(sessionManager.getUserDetails().get("currency") + " " + mWalletBalance);
            if(showRecentTransaction){
                recent_layout.setVisibility(View.VISIBLE);
            }else{
                recent_layout.setVisibility(View.GONE);
            }
        }
        @com.sam.placer.annotations.View(R.id.recent_layout_transaction)
        LinearLayout recent_layout;
        private String mWalletBalance ;
        private boolean showRecentTransaction;
        /**
         * Both values are fixed when the header is built from a first-page response, and they are
         * read back when PlaceHolderView resolves the row.
         */
        public HolderTopWalletLayout(String walletBalance, boolean showRecentLayout){
            mWalletBalance = walletBalance;
            showRecentTransaction = showRecentLayout;
        }
    }

    /**
     * One transaction row. Besides drawing itself, the row at the loading threshold starts the
     * next-page request when it is bound.
     */
    @Layout(R.layout.holder_recent_transaction_layout)
    public class HolderRecentTransaction{
        @com.sam.placer.annotations.View(R.id.payment_heading)
        TextView paymentHeading;
        @com.sam.placer.annotations.View(R.id.payment_valur_txt)
        TextView paymentValurTxt;
        @com.sam.placer.annotations.View(R.id.payment_date)
        TextView paymentDate;
        @com.sam.placer.annotations.View(R.id.payment_image)
        ImageView paymentImage;

        @com.sam.placer.annotations.View(R.id.payment_details)
        TextView payment_detailstxt;

        private ModelWalletBalance.DataBean.RecentTransactoinBean mData;
        private PlaceHolderView placeHolderView;
        /**
         * Filled in by PlaceHolderView with this row's index in the list. Index 0 is the header.
         */
        @Position
        private int mPosition;
        private String NEXT_URL;
        public HolderRecentTransaction(ModelWalletBalance.DataBean.RecentTransactoinBean data, PlaceHolderView placeholderview, String next_url){
            mData = data;
            placeHolderView = placeholderview;
            NEXT_URL = next_url;
        }
        @Resolve
        private void setdata(){
            paymentHeading.setText("" + mData.getTransaction_name());
            paymentDate.setText("" + mData.getDate());
            paymentValurTxt.setText(sessionManager.getUserDetails().get("currency") + " " + mData.getAmount());
            // value_color is expected as hex digits without the hash. For example, FF0000 becomes
            // #FF0000.
            paymentValurTxt.setTextColor(Color.parseColor("#" + mData.getValue_color()));
            Glide.with(WalletFragment.this).load("" + mData.getIcon()).into(paymentImage);
            Log.d("tractionbnnn",mData.getAmount_received_from());
            // When amount_received_from is non-empty, the details line shows
            // amount_transferred_to. Otherwise the details line is hidden.
            if(!mData.getAmount_received_from().equals("")){
                payment_detailstxt.setVisibility(View.VISIBLE);
                payment_detailstxt.setText(""+mData.getAmount_transferred_to());
            }else {
                payment_detailstxt.setVisibility(View.GONE);
            }
            // Request the next page once the item at the loading threshold is shown
            if(mPosition == LOADING_FACTOR){
                // An empty next URL means there is no further page, so paging stops here.
                if(!NEXT_URL.equals("")){
                    try{
                        HashMap<String, String> _hashApi = new HashMap<>();
                        _hashApi.put("filter","" + TRANSACTION_TYPE);
                        // The next URL is used as the request path with the same filter as the
                        // first page. The response returns tagged LOAD_MORE_TRANSACTION and is
                        // appended.
                        apiManagerNew._post("LOAD_MORE_TRANSACTION","" + NEXT_URL, _hashApi, sessionManager );
                        // The threshold moves nine rows further, for example from 9 to 18.
                        // Rebinding this same row then cannot request the page twice.
                        LOADING_FACTOR += 9;
                    }catch (Exception e){
                        Toast.makeText(WalletFragment.this.getContext(),"" + e.getMessage(),Toast.LENGTH_SHORT).show();
                        DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                    }
                }
            }
        }
    }
}
