/*
 * Screen that takes an account number and submits it as a TRANSFER_AMOUNT POST through
 * ApiManagerNew, together with the amount passed in through the TOP_UP_AMOUNT intent extra.
 * ApiManagerNew reports back through the APIFETCHER callbacks. onAPIRunningState shows or hides
 * the loading dialog, and a TRANSFER_AMOUNT completion returns the amount to the caller with
 * RESULT_OK and closes the screen. onFetchResultZero shows the server's message as a toast.
 */
package com.drarovel.all_in_one.multiService.walletTransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import java.util.HashMap;

import unnamed.CountryCounter;
import unnamed.LoadingDialog;
import unnamed.TextSetter;

public class WalletTransferActivityNew extends BaseActivity implements ApiManagerNew.APIFETCHER {

    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    /**
     * onCreate overwrites this with the TOP_UP_AMOUNT extra. If the extra is missing, the value
     * becomes null, and the string concatenations below turn it into the text "null".
     */
    String amount = "";

    LoadingDialog progressDialog;

    @BindView(R.id.edt_account_number)
    EditText edt_account_number;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    private void onSubmitButtonClick(View v) {

        if (TextSetter.isTextEqual(edt_account_number, ""))
        {
            Toast.makeText(this, R.string.please_enter_account_number, Toast.LENGTH_SHORT).show();

        } else {

            try {
                HashMap<String, String> map = new HashMap<String, String>();
                // The account number is trimmed before sending; the amount goes out unchanged.
                map.put("account_no", edt_account_number.getText().toString().trim());
                map.put("amount", amount+"");

                // "TRANSFER_AMOUNT" comes back as apiName in onFetchComplete, where it selects the
                // case that finishes the screen.
                apiManagerNew._post("TRANSFER_AMOUNT", "api/user/YoPaymentRequest", map, sessionManager);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void clickListeners() {
        btnSubmit.setOnClickListener(this::onSubmitButtonClick);

    }

    /**
     * initializing the views
     *
     */
    private void init() {
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);

        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);

    }

    @Override
    public void onAPIRunningState(int apiOrder, String apiKeyName) {
        try {

            // apiOrder 0 marks the start of a call and shows the dialog; any other value dismisses
            // it. The isAdded check avoids showing the dialog again while it is already added.
            if (apiOrder == 0) {
                if(!progressDialog.isAdded())
                    progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transfer2);
        // Read before init and clickListeners, so the amount is in place before the submit button
        // can be pressed.
        amount = getIntent().getStringExtra("TOP_UP_AMOUNT");
        init();
        clickListeners();
    }

    @Override
    public void onFetchComplete(Object result, String apiName) {
        try{
            switch (apiName) {
                case "TRANSFER_AMOUNT":
                    try {
                        Intent i = new Intent();
                        // The result intent carries the amount under the same TOP_UP_AMOUNT key it
                        // arrived with.
                        i.putExtra("TOP_UP_AMOUNT", ""+amount);
                        setResult(RESULT_OK, i);
                        finish();
                    } catch (Exception e) {
                    }
                    break;
            }
        }catch(Exception e){}
    }

    @Override
    public void onFetchResultZero(String result, String apiName) {
        Toast.makeText(this, "" + result, Toast.LENGTH_SHORT).show();
    }
}
