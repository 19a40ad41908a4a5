/*
 * Lets the user type a promo code, posts it with the checkout id to the apply-promo endpoint, and
 * returns the server's reply to the caller. Clicks reach the private handlers through the static
 * cancelClick and applyClick bridges. ApiManagerNew reports progress and results through the
 * APIFETCHER callbacks, which toggle the buttons, show an error, or finish with the response as
 * the activity result.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import unnamed.CountryCounter;
import unnamed.CouponClickListener;
import unnamed.ErrorLogger2;
import unnamed.TextSetter;

@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class CouponActivity extends BaseClassFragmentActivity implements ApiManagerNew.APIFETCHER {
    @BindView(R.id.editTextcc)
    EditText editTextcc;
    ApiManagerNew apiManager;
    SessionManager sessionManager;
    private final String TAG = "CouponActivity";
    @BindView(R.id.tv_coupon_invalid)
    TextView tvCouponInvalid;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.apply_btn)
    TextView applyBtn;
    @BindView(R.id.loading_txt)
    TextView loadingTxt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are built before the layout is inflated, and the API manager gets this
        // activity as its callback receiver.
        sessionManager = new SessionManager(this);
        apiManager = new ApiManagerNew(this, this);
        setContentView(R.layout.activity_coupon);
        // Binding must follow setContentView, since the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancelBtn.setOnClickListener(new CouponClickListener(this, 0));
        applyBtn.setOnClickListener(new CouponClickListener(this, 1));
    }

    // These static entry points let outside listener objects reach the private click handlers.
    public static void cancelClick(CouponActivity activity, View v) {
        activity.onCancelClicked(v);
    }

    public static void applyClick(CouponActivity activity, View v) {
        activity.onApplyClicked(v);
    }

    private void onCancelClicked(View v) {
        finish();
    }

    private void onApplyClicked(View v) {
        // The request is sent only when TextSetter reports that the code field differs from an
        // empty string. Otherwise the click does nothing.
        if(!TextSetter.isTextEqual(editTextcc, "")) {
            try {
                HashMap<String, String> hashMap = new HashMap<>();
                // If the CHECKOUT_ID extra is missing, string concatenation sends it as the text
                // null. If there are no extras at all, this line throws and ends in the catch
                // below.
                hashMap.put("checkout_id", "" + getIntent().getExtras().getString("CHECKOUT_ID"));
                hashMap.put("promo_code", "" + editTextcc.getText().toString());
                apiManager._post("APPLY_COUPON", "api/user/checkout/apply-promo",
                        hashMap, sessionManager);

            } catch (Exception e) {
                Toast.makeText(CouponActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
            }
        }
    }

    @Override
    public void onAPIRunningState(int state, String tag) {
        // State 0 means a request is running, so both buttons are hidden and the loading label is
        // shown. Any other state restores the buttons but leaves the invalid-code label as it is.
        if (state == 0) {
            cancelBtn.setVisibility(View.GONE);
            applyBtn.setVisibility(View.GONE);
            loadingTxt.setVisibility(View.VISIBLE);
            tvCouponInvalid.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
            applyBtn.setVisibility(View.VISIBLE);
            loadingTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFetchComplete(Object data, String tag) {
        try {
            // Any reply, whatever its tag, ends the screen with the raw data passed back as text.
            finalizeActivity("" + data);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder(""), TAG);
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        // Shows the server's message in the invalid-code label and keeps the screen open for
        // another try.
        tvCouponInvalid.setVisibility(View.VISIBLE);
        TextSetter.setPrefixedText(tvCouponInvalid, "", message);
    }

    private void finalizeActivity(String json) throws Exception{
        Intent returnIntent = new Intent();
        // The caller reads the reply from COUPON_RESPONSE under RESULT_OK. The cancel path
        // finishes without setting a result.
        returnIntent.putExtra("COUPON_RESPONSE", ""+json);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
