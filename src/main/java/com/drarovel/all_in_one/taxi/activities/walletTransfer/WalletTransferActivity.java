/*
 * Sends wallet money to another user found by phone number. A lookup posts the selected dial code
 * and typed number as search_by. A successful reply stores the recipient's id in receiver_id and
 * shows their details card. Send posts receiver_id and the amount, and closes the screen when the
 * server confirms. Any zero-result reply clears receiver_id and hides the card, so a new lookup is
 * needed before sending. The country picker is limited to the countries in the session config and
 * preselected from the SIM country.
 */
package com.drarovel.all_in_one.taxi.activities.walletTransfer;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;

import unnamed.LoadingDialog;
import unnamed.TextSetter;
import unnamed.CountryCounter;
import unnamed.ParamBuilderHelpers;

public class WalletTransferActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    @BindView(R.id.edt_phone_login)
    EditText edt_phone_login;
    @BindView(R.id.btn_GetDetails)
    Button btn_GetDetails;

    @BindView(R.id.iv_user)
    ImageView iv_user;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.ed_enter_money)
    EditText ed_enter_money;
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.cardView_user_details)
    CardView cardView_user_details;

    SessionManager sessionManager;
    private ApiManagerNew api_manager;
    // for hint  country Code
    String countryIso;
    /**
     * Holds 10 until setCountryCodeWithValidation replaces it with the matched country's maximum
     * phone length.
     */
    private int MAX_PHONE_LENGTH = 10;
    CountryCodePicker country_code;
    LoadingDialog progressDialog;
    /**
     * Zero means no valid recipient, and the send handler refuses it. The field starts at 0 and
     * returns to 0 after any zero-result reply.
     */
    int receiver_id;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transfer);
        // Must follow setContentView, because the @BindView fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);

        sessionManager = new SessionManager(this);
        api_manager = new ApiManagerNew(this, this);

        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getSimCountryIso may give an empty string without a SIM. Then no configured country
        // matches at the end of setCountrieCode, and the length limit keeps its default.
        countryIso = manager.getSimCountryIso().toUpperCase();
        country_code = findViewById(R.id.country_code);
        country_code.resetToDefaultCountry();
        setCountrieCode();


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btn_GetDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty phone field stops the lookup with a message, before any request.
                if (TextSetter.isTextEqual(edt_phone_login, "")) {
                    Toast.makeText(WalletTransferActivity.this, "Please enter phone number", Toast.LENGTH_SHORT).show();
                    return;
                }

                HashMap<String, String> signup = new HashMap<>();

                // The builder holds the selected dial code with its plus sign, such as "+91". It
                // is passed with the phone field to fill the "search_by" entry.
                StringBuilder builder = new StringBuilder().append(country_code.getSelectedCountryCodeWithPlus()).append("");
                ParamBuilderHelpers.putFieldText(edt_phone_login, builder, signup, "search_by");
                try {
                    // The reply arrives in onFetchComplete or onFetchResultZero with urlType
                    // "GET_USER_DETAILS".
                    api_manager._post("GET_USER_DETAILS", "api/user/check-user", signup, sessionManager);

                } catch (Exception e) {

                    e.printStackTrace();
                }


            }
        });


        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextSetter.isTextEqual(ed_enter_money, "")) {
                    Toast.makeText(WalletTransferActivity.this, "Please enter amount", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Blocks sending until a lookup has succeeded and set a recipient id.
                if (receiver_id == 0) {
                    Toast.makeText(WalletTransferActivity.this, "Please select valid user", Toast.LENGTH_SHORT).show();
                    return;
                }

                HashMap<String, String> signup = new HashMap<>();

                signup.put("receiver_id", "" + receiver_id);
                // The amount is sent as trimmed text. No numeric check is done here.
                signup.put("amount", ed_enter_money.getText().toString().trim());
                try {
                    api_manager._post("SEND_AMOUNT", "api/user/transfer-money", signup, sessionManager);

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Joins every configured country code with "," to limit the picker, then selects the first
     * configured country. It registers a listener that updates the length limit when the user
     * picks a country. Finally it applies the limit for the SIM country if that country is
     * configured.
     */
    private void setCountrieCode() {
        String[] country_codes = new String[CountryCounter.getCountryCount(sessionManager)];
        String mMyCountrieCode = "";

        String countr_code = "";
        for (int i = 0; i < CountryCounter.getCountryCount(sessionManager); i++) {

            // Always reads index 0, so countr_code ends as the first configured country whatever
            // the loop count.
            countr_code = CountryCounter.getCountryAt(sessionManager, 0).getCountry_code();

            country_codes[i] = CountryCounter.getCountryAt(sessionManager, i).getCountry_code();
            mMyCountrieCode = TextSetter.concat(mMyCountrieCode, country_codes[i], ",");
        }


        country_code.setCustomMasterCountries(mMyCountrieCode);

        country_code.setCountryForNameCode(countr_code);

        country_code.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {


                // Compares the picker's name code with each configured code, case-insensitively,
                // and applies the limit of the country that matches.
                for (int j = 0; j < country_codes.length; j++) {
                    if (country_code.getSelectedCountryNameCode().equalsIgnoreCase("" + CountryCounter.getCountryAt(sessionManager, j).getCountry_code())) {

                        setCountryCodeWithValidation(j);

                    }
                }
            }
        });

        for (int j = 0; j < CountryCounter.getCountryCount(sessionManager); j++) {
            if (countryIso.equalsIgnoreCase(CountryCounter.getCountryAt(sessionManager, j).getCountry_code())) {
                setCountryCodeWithValidation(j);

            }
        }


    }

    private void setCountryCodeWithValidation(int position) {

        // Guards only against an empty country list, not against the position. A max length of
        // "12" sets the limit to 12, while non-numeric text throws NumberFormatException.
        if (CountryCounter.getCountryCount(sessionManager) > 0) {
            MAX_PHONE_LENGTH = Integer.parseInt("" + CountryCounter.getCountryAt(sessionManager, position).getMaxNumPhone());
        }
    }


    /**
     * Handles a reply only when its result is "1". The outer catch swallows parse errors, so a bad
     * reply changes nothing on screen.
     */
    @Override
    public void onFetchComplete(Object result, String urlType) {
        try {
            switch (urlType) {


                case "GET_USER_DETAILS":

                    ModelNewUserDetails modelUserDetails = SingletonGson.getInstance().fromJson("" + result, ModelNewUserDetails.class);
                    if (modelUserDetails.getResult().equals("1")) {
                        // Keeps this id for the send handler until a zero-result reply resets it.
                        receiver_id = modelUserDetails.getData().getId();

                        cardView_user_details.setVisibility(View.VISIBLE);
                        tv_user_name.setText(modelUserDetails.getData().getFirst_name() + " " + modelUserDetails.getData().getLast_name());
                        tv_email.setText(modelUserDetails.getData().getEmail());
                        tv_number.setText(modelUserDetails.getData().getUserPhone());
                    }
                    break;

                case "SEND_AMOUNT":

                    ModelTransferMoney modelTransferMoney = SingletonGson.getInstance().fromJson("" + result, ModelTransferMoney.class);

                    if (modelTransferMoney.getResult().equals("1")) {
                        Toast.makeText(this, "" + modelTransferMoney.getMessage(), Toast.LENGTH_SHORT).show();
                        // Closes the screen only on confirmed success. Otherwise the entered
                        // values stay for another try.
                        finish();


                    }


            }
        } catch (Exception e) {

        }
    }


    /**
     * Handles zero results for both lookup and send. Even a failed send clears the recipient and
     * hides the card, so the user must look them up again.
     */
    @Override
    public void onFetchResultZero(String result, String urlType) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        cardView_user_details.setVisibility(View.GONE);
        receiver_id = 0;
    }


    @Override
    public void onAPIRunningState(int type, String msg) {
        try {
            // Type 0 shows the loading dialog. Any other type dismisses it only if it is visible.
            if (type == 0) {
                progressDialog.showDialog();
            } else {
                if (progressDialog.isVisible()) {
                    progressDialog.dismiss();
                }

            }
        } catch (Exception e) {
        }
    }
}
