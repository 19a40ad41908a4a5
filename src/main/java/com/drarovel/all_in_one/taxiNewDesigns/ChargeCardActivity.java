/*
 * Shows a screen where the user enters a card number and submits it to the
 * "api/user/checkout/charge_card" endpoint through ApiManagerNew, with this activity as the
 * callback receiver. A tap on apply goes to applyCharge, which posts the request. The request's
 * running state switches the buttons and the loading text. A successful fetch closes the screen
 * with RESULT_OK, and a zero result shows the server's message under the input.
 */
package com.drarovel.all_in_one.taxiNewDesigns;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseClassFragmentActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import java.util.HashMap;

import unnamed.ErrorLogger2;
import unnamed.TextSetter;

public class ChargeCardActivity extends BaseClassFragmentActivity implements ApiManagerNew.APIFETCHER {

    /**
     * Log tag passed to ErrorLogger2 with every logged exception.
     */
    private final String TAG = "CouponActivity";

    /**
     * These views are filled by ChargeCardActivity_ViewBinding during ButterKnife.bind, so they
     * must stay non-private and are null before that call.
     */
    @BindView(R.id.editTextcc) EditText editTextcc;
    @BindView(R.id.tv_coupon_invalid) TextView tvCouponInvalid;
    @BindView(R.id.cancel_btn) TextView cancelBtn;
    @BindView(R.id.apply_btn) TextView applyBtn;
    @BindView(R.id.loading_txt) TextView loadingTxt;

    SessionManager sessionManager;
    ApiManagerNew apiManager;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both helpers are created before any click can reach applyCharge, which needs them to
        // send the request.
        sessionManager = new SessionManager(this);
        apiManager = new ApiManagerNew(this, this);


        setContentView(R.layout.activity_charge_card);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);

        // The transparent window background lets whatever sits behind the activity show around the
        // layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancelBtn.setOnClickListener(view -> onCancelClick(ChargeCardActivity.this, view));
        applyBtn.setOnClickListener(view -> onApplyClick(ChargeCardActivity.this, view));


    }

    /**
     * The response text is ignored. The caller only receives RESULT_OK with an empty intent, so
     * anything it needs from the charge must be fetched again.
     */
    private void finalizeActivity(String jsonObject) throws Exception {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }



    public static void onApplyClick(ChargeCardActivity chargeCardActivity, View view) {
        chargeCardActivity.applyCharge(view);
    }

    public static void onCancelClick(ChargeCardActivity chargeCardActivity, View view) {
        chargeCardActivity.closeScreen(view);
    }


    /**
     * Finishes without setResult, so the caller gets Android's default RESULT_CANCELED.
     */
    private void closeScreen(View view) {
        finish();
    }

    private void applyCharge(View view) {

        // A blank or whitespace-only entry trims to "" and returns before any request is made,
        // with no message shown.
        String code = "" + editTextcc.getText().toString().trim();
        if(code.isEmpty() || code.equals(""))
            return;

        try {
            HashMap<String, String> params = new HashMap<>();
            // The untrimmed text is sent, so surrounding spaces reach the server even though the
            // empty check used the trimmed value.
            params.put("card_number", ""+editTextcc.getText().toString());

            apiManager._post("CHARGE_CARD", "api/user/checkout/charge_card", params, sessionManager);
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }

    @Override
    public void onAPIRunningState(int i, String s) {
        // State 0 hides both buttons and any earlier error and shows the loading text. Every other
        // value brings the buttons back and hides the loading text, but leaves the error
        // visibility unchanged.
        if(0 == i) {
            cancelBtn.setVisibility(View.GONE);
            applyBtn.setVisibility(View.GONE);
            loadingTxt.setVisibility(View.VISIBLE);
            tvCouponInvalid.setVisibility(View.GONE);
        }
        else {
            cancelBtn.setVisibility(View.VISIBLE);
            applyBtn.setVisibility(View.VISIBLE);
            loadingTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFetchComplete(Object o, String s) {
        try{
            // A failure while finishing is logged only, so the screen may remain open.
            finalizeActivity("" + o);
        } catch (Exception e)
        {
            ErrorLogger2.logException(e, new StringBuilder(""), TAG);
        }
    }

    @Override
    public void onFetchResultZero(String s, String s1) {
        // The server message s is shown as is, since the prefix is "".
        tvCouponInvalid.setVisibility(View.VISIBLE);
        TextSetter.setPrefixedText(tvCouponInvalid, "", s);
    }
}
