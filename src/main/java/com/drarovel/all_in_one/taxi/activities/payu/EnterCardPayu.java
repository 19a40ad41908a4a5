/*
 * Collects card details for the PAYU option and posts them to the save-card endpoint under the
 * SEND_STRIPE_TOKEN tag. onClick checks the fields, builds the request and shows the LoadingDialog
 * itself; onFetchComplete or onFetchResultZero dismisses it, since onAPIRunningState does nothing.
 * This activity watches the date field and inserts a slash after four characters, using the length
 * recorded in beforeTextChanged. A successful save finishes the activity and returns to the card
 * list.
 */
package com.drarovel.all_in_one.taxi.activities.payu;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelGetStripeToken;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;

import kotlin.text.Regex;

import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import unnamed.ParamBuilderHelpers;

public class EnterCardPayu extends BaseActivity implements ApiManagerNew.APIFETCHER, View.OnClickListener, TextWatcher {

    SessionManager sessionmanager;
    ApiManagerNew apiManagerNew;
    LoadingDialog progressDialog;
    @BindView(R.id.edt_card_number)
    EditText edt_card_number;
    @BindView(R.id.date_edit)
    EditText date_edit;
    @BindView(R.id.cvv_edit)
    EditText cvv_edit;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.edt_card_name)
    EditText edt_card_name;
    String statusText;

    /**
     * Left empty because progress is shown in onClick and dismissed by the two result callbacks
     * instead.
     */
    @Override

    public void onAPIRunningState(int state, String API) {

    }

    int keyDel;

    private void initialization() {
        ButterKnife.bind(this);
        sessionmanager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        btnNext.setOnClickListener(this);
        llBack.setOnClickListener(this);
        date_edit.addTextChangedListener(this);

    }

    @Override
    public void onFetchComplete(Object map, String API) {
        switch (API) {
            case "SEND_STRIPE_TOKEN":
                // A result of 1 means the card was saved, and finishing lets the list screen
                // reload on resume. Any other result keeps the form open so the entry can be
                // corrected.
                progressDialog.dismiss();
                ModelGetStripeToken modelGetStripeToken = ErrorLogger2.parseJson("", map, SingletonGson.getInstance(), ModelGetStripeToken.class);
                if (modelGetStripeToken.getResult().equals("1")) {
                    Toast.makeText(this, "" + modelGetStripeToken.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(this, "" + modelGetStripeToken.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Holds the length of the date text just before each edit and is written by beforeTextChanged.
     * A value of 5 means the text had its slash and is being shortened.
     */
    public int pos = 0;


    @Override
    public void onFetchResultZero(String message, String API) {
        try {
            progressDialog.dismiss();
            Toast.makeText(EnterCardPayu.this, "" + message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_card_payu);
        initialization();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                String card_number = edt_card_number.getText().toString();
                String date = date_edit.getText().toString();
                // split drops trailing empty parts, so 1234/ alone gives one part and is rejected.
                // 1234/56 passes and sends exp_year 1234 and exp_month 56, because the part before
                // the slash is sent as the year.
                if (!card_number.equals("") && !date.equals("") && date.split("/").length > 1) {
                    String[] dateSplit = date.split("/");
                    String year = dateSplit[0];
                    String month = dateSplit[1];
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("payment_option", "PAYU");
                    StringBuilder stringBuilder = new StringBuilder("");
                    ParamBuilderHelpers.putFieldText(edt_card_name, stringBuilder, stringStringHashMap, "name");
                    // The helper receives the cc_number key with the raw number. The builder it
                    // returns, with the GetCreditCardType result appended, becomes card_type.
                    stringStringHashMap.put("card_type", ParamBuilderHelpers.putAndNewBuilder(stringStringHashMap, "cc_number", card_number, "").append(GetCreditCardType(card_number)).toString());
                    stringStringHashMap.put("exp_year", "" + year);
                    ParamBuilderHelpers.appendAndPut(month, "exp_month", new StringBuilder(""), stringStringHashMap);
                    try {
                        progressDialog.show();
                        apiManagerNew._post("SEND_STRIPE_TOKEN", "api/user/save-card", stringStringHashMap, sessionmanager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // Reached only when validation fails, since the valid path returns early.
                Toast.makeText(this, "Please Enter Details first", Toast.LENGTH_SHORT).show();
                break;
            case R.id.llBack:
                finish();
                break;
        }
    }

    /**
     * The patterns are tried in order against the number exactly as typed, and the first match
     * wins. For example, a 16-digit number starting 52 gives MASTER and a 15-digit one starting 37
     * gives AEXPRESS. A space or any other non-digit makes every pattern fail, and then, as for
     * any unmatched number, the result is VISA.
     */
    public String GetCreditCardType(String creditCardNumber) {
        Regex regVisa = new Regex("^4[0-9]{12}(?:[0-9]{3})?$");
        Regex regMaster = new Regex("^5[1-5][0-9]{14}$");
        Regex regExpress = new Regex("^3[47][0-9]{13}$");
        Regex regDiners = new Regex("^3(?:0[0-5]|[68][0-9])[0-9]{11}$");
        Regex regDiscover = new Regex("^6(?:011|5[0-9]{2})[0-9]{12}$");
        Regex regJcb = new Regex("^(?:2131|1800|35\\d{3})\\d{11}$");

        if (regVisa.matches(creditCardNumber)) {
            return "VISA";
        } else if (regMaster.matches(creditCardNumber)) {
            return "MASTER";
        } else if (regExpress.matches(creditCardNumber)) {
            return "AEXPRESS";
        } else if (regDiners.matches(creditCardNumber)) {
            return "DINERS";
        } else if (regDiscover.matches(creditCardNumber)) {
            return "DISCOVERS";
        } else if (regJcb.matches(creditCardNumber)) {
            return "JCB";
        } else {
            return "VISA";
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChangedEditText((EditText) findViewById(R.id.edt_card_number), (EditText) findViewById(R.id.date_edit));
    }

    // Appends a slash once four characters of the date have been typed, unless the user is deleting
    private void onTextChangedEditText(EditText edit, EditText mEdit) {
        // With date text 123 (pos 3), typing a fourth digit gives length 4 and the slash is added.
        // Deleting from 1234/ gives pos 5 and length 4, so the slash is not put back. The setText
        // call fires the watcher again, but the new length is 5 and nothing happens.
        if (mEdit.hasFocus()) {
            if (mEdit.getText().length() == 4) {
                if (pos != 5) {
                    mEdit.setText(mEdit.getText().toString() + "/");
                    mEdit.setSelection(mEdit.getText().length());
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Recorded before each change so onTextChangedEditText can tell typing from deleting.
        pos = ((EditText) findViewById(R.id.date_edit)).getText().length();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
