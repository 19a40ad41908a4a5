/*
 * Checks the typed card fields on the device, sends them to save-card in one post, and closes the
 * screen when the server accepts the card. If the server rejects it, the screen stays open with
 * the server's message.
 */
package com.drarovel.all_in_one.taxi.activities.enterCardDetails;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import java.util.HashMap;

/**
 * Adds a card: number, expiry (MM/YY) and CVV are posted to save-card; the card list reloads on resume.
 */
public class EnterCardDetailsActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    EditText edtCardNumber, edtExpiry, edtCvv;
    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_card_details);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        edtCardNumber = findViewById(R.id.edt_card_number);
        edtExpiry = findViewById(R.id.edt_expiry);
        edtCvv = findViewById(R.id.edt_cvv);
        ((LinearLayout) findViewById(R.id.ll_submit_add_card)).setOnClickListener(view -> saveCard());
        findViewById(R.id.back).setOnClickListener(view -> finish());
    }

    private void saveCard() {
        // The expiry must split on "/" into exactly two parts: "08/27" gives month "08" and year
        // "27", while "0827" gives one part and is rejected.
        String[] expiry = edtExpiry.getText().toString().split("/");
        // Only lengths and the expiry shape are checked: at least 12 digits for the number and 3
        // for the CVV. Any failure shows the same toast and sends nothing.
        if (edtCardNumber.getText().length() < 12 || expiry.length != 2 || edtCvv.getText().length() < 3) {
            Toast.makeText(this, R.string.invalid_card_details, Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("payment_option", "STRIPE");
        params.put("token", "");
        params.put("card_number", edtCardNumber.getText().toString());
        params.put("exp_month", expiry[0].trim());
        params.put("exp_year", expiry[1].trim());
        params.put("cvv", edtCvv.getText().toString());
        try {
            apiManagerNew._post("SAVE_CARD", "api/user/save-card", params, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAPIRunningState(int state, String tag) {
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        // Any successful answer closes the screen, whatever its content.
        finish();
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        // The server's message is shown and the typed fields stay for another try.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
