/*
 * Collects the top-up amount sent by the caller, shows any payment response handed back from the
 * web view, and on the pay button builds a PagoPluxModel and opens PagoWebviewActivity. The amount
 * travels in a loop: it arrives as TOP_UP_AMOUNT, leaves as amount, and returns as TOP_UP_AMOUNT
 * when the web view sends the user back.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.taxi.models.PagoPluxModel;

public class PagoActivity extends AppCompatActivity {

    private Button btnPay;
    /**
     * Filled in onCreate before the button listener can run, and read both by createPagoPluxModel
     * and by the extra sent to the web view.
     */
    private String AMOUNT = "";

    /**
     * The sandbox flag, the zero base-0 amount and the fixed texts are hard-coded here; only the
     * amount comes from the intent. The buildUrlPagoPlux method in the web view appends these
     * values without encoding, so text holding spaces is written here already as %20.
     */
    private PagoPluxModel createPagoPluxModel(){
        boolean payboxProduction = false;
        String payboxEmail = "merchant@shop.example";
        String payboxAmount = AMOUNT;
        double payboxAmountBase0 = 0.00;
        String payboxName = "John Doe";
        String payboxEmailTo = "payer@mail.example";
        String payboxService = "Wallet Recharge";
        String payboxDescription = "Pago%20prueba";
        String payboxPageExpireUrl = "Av.%20Los%20Pinos";

        PagoPluxModel pagoPluxModel =  new PagoPluxModel(payboxProduction,
                payboxEmail,
                payboxAmount,
                payboxAmountBase0,
                payboxName,
                payboxEmailTo,
                payboxService,
                payboxDescription,
                payboxPageExpireUrl);

        // Set after construction; buildUrlPagoPlux adds a PayboxEnvironment parameter only when
        // this value is not blank.
        pagoPluxModel.setPayboxEnvironment("sandbox");
        return pagoPluxModel;
    }

    private void initListenerButtonActions(){
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PagoPluxModel pagoPluxModel = createPagoPluxModel();
                Log.d("TAG", "Objeto PagoPlux creado:\n " + pagoPluxModel );

                Intent intent = new Intent(PagoActivity.this, PagoWebviewActivity.class);
                intent.putExtra(getString(R.string.intent_extra_key_pagoplux), pagoPluxModel);
                intent.putExtra("amount", AMOUNT);
                PagoActivity.this.startActivity(intent);
                // Finishing here means the web view's back and failure paths must restart this
                // activity with the amount, rather than simply returning to it.
                PagoActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pago);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Concatenating with "" keeps AMOUNT non-null: an absent TOP_UP_AMOUNT key yields the text
        // "null" instead of a null reference.
        AMOUNT = ""+getIntent().getExtras().getString("TOP_UP_AMOUNT");

        TextView textViewResponsePagoPlux = (TextView) findViewById(R.id.textView1);
        // The response extra is only present when PagoWebviewActivity sends the user back after a
        // payment that did not succeed; on a first visit the label stays empty.
        textViewResponsePagoPlux.setText(getIntent().getStringExtra(getString(R.string.intent_extra_key_response_pagoplux)) != null ?
                getIntent().getStringExtra(getString(R.string.intent_extra_key_response_pagoplux)) : "");

        btnPay = (Button) findViewById(R.id.btnPayId);
        initListenerButtonActions();
    }
}
