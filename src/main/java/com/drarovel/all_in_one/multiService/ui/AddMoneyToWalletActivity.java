/*
 * Handles a wallet top-up screen: preset package labels add their amount into an editable field,
 * and the Add Money button opens a payment-method list built from the stored app config. Picking a
 * method starts a card or payment screen with the field's text as TOP_UP_AMOUNT and closes this
 * activity. When a payment screen reports back through onActivityResult, the amount is posted to
 * the wallet API. ApiManagerNew calls back into this class: onAPIRunningState toggles the loader,
 * and onFetchComplete returns RESULT_OK to the caller and finishes. The ID field stops request
 * codes 101 and 1010 from posting more than once per instance.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAddMoney;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.drarovel.all_in_one.taxi.activities.PagoActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import java.util.HashMap;

import unnamed.CountryCounter;
import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import unnamed.TextSetter;
import androidx.core.content.ContextCompat;

public class AddMoneyToWalletActivity extends BaseActivity implements ApiManagerNew.APIFETCHER
{

    /**
     * Created in onCreate with this activity as the callback target; the first argument of each
     * _post is the name that comes back as apiName in onFetchComplete and onFetchResultZero.
     */
    ApiManagerNew apiManagerNew;

    @BindView(R.id.add_money)
    Button txtAddMoney;
    @BindView(R.id.ed_EnterMoney)
    EditText edEnterMoney;

    private SessionManager sessionManager;

    @BindView(R.id.am_first_txt)
    TextView amFirstTxt;
    @BindView(R.id.am_second_txt)
    TextView amSecondTxt;
    @BindView(R.id.am_third_txt)
    TextView amThirdTxt;

    @BindView(R.id.back)
    ImageView back;
    /**
     * Shown and dismissed only from onAPIRunningState, driven by ApiManagerNew around each
     * request.
     */
    LoadingDialog progressDialog;


    /**
     * Filled asynchronously by onLocationResult; both stay null without location permission or
     * when no last location exists.
     */
    String  latiude,longitude;
    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * Set only through sendMessage and read only by the request-code-101 path, so that path posts
     * an empty amount unless sendMessage ran first.
     */
    String amount = "";

    /**
     * Starts at 1 and becomes 2 just before the first wallet post from request code 101 or 1010,
     * so a later result in the same instance posts nothing; the 112 path does not check it.
     */
    int ID = 1;
    private final String TAG = "AddMoneyToWalletActivity";
    @BindView(R.id.root)
    LinearLayout root;

    /**
     * Set to the chosen option's id in the payment dialog, before the slug decides which screen
     * opens.
     */
    String  PAYMENT_ID = "";



    /**
     * Posts a fixed order_id under the name "CCVENUE"; onFetchComplete has no branch for that
     * name, and exceptions from _post are only printed.
     */
    private void calLApiForGetCCAvenueDetails(){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("order_id", "65790");


        try {
            apiManagerNew._post("CCVENUE", "api/ccavenue-config", hashMap, sessionManager);
        }catch (Exception e){
            e.printStackTrace();
        }
    }





    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Views must be bound before any listener or setText below, and sessionManager must exist
        // before ApiManagerNew and every config read.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money_to_wallet);

        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);

        progressDialog = new LoadingDialog(AddMoneyToWalletActivity.this);
        progressDialog.setLoadingText(getResources().getString(R.string.loading));

        // This call sits outside any try, so onCreate needs a stored app config whose wallet
        // package list is non-null.
        Log.e("##", sessionManager.getAppConfig().getData().getGeneral_config().getUser_wallet_package().toString());

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);


        // Only the location lookup needs the permission; the rest of the screen is set up regardless
        if ((ContextCompat.checkSelfPermission(AddMoneyToWalletActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) || ((ContextCompat.checkSelfPermission(AddMoneyToWalletActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)))
        {
            // The activity-scoped listener is dropped when the activity stops; a null last
            // location is ignored in onLocationResult.
            mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> onLocationResult(location));
        }




        // Both branches set the same three labels to currency followed by package amount, e.g.
        // currency "$" and amount 10 give "$10"; with fewer than three packages the get throws,
        // the catch prints it, and labels not yet reached keep their layout text.
        try {
            if(sessionManager.getAppConfig().getData().getRide_config().isCategory_vehicle_type_module()) {
                amFirstTxt.setText( ""+ sessionManager.getUserDetails().get("currency")+"" + sessionManager.getAppConfig().getData().getGeneral_config().getUser_wallet_package().get(0).getAmount());
                amSecondTxt.setText( ""+ sessionManager.getUserDetails().get("currency")+""+ sessionManager.getAppConfig().getData().getGeneral_config().getUser_wallet_package().get(1).getAmount());
                amThirdTxt.setText( ""+ sessionManager.getUserDetails().get("currency")+""+ sessionManager.getAppConfig().getData().getGeneral_config().getUser_wallet_package().get(2).getAmount());
            }else {
                amFirstTxt.setText( ""+ sessionManager.getUserDetails().get("currency")+"" + sessionManager.getAppConfig().getData().getGeneral_config().getUser_wallet_package().get(0).getAmount());
                amSecondTxt.setText( ""+ sessionManager.getUserDetails().get("currency")+""+ sessionManager.getAppConfig().getData().getGeneral_config().getUser_wallet_package().get(1).getAmount());
                amThirdTxt.setText( ""+ sessionManager.getUserDetails().get("currency")+""+ sessionManager.getAppConfig().getData().getGeneral_config().getUser_wallet_package().get(2).getAmount());

            }
        }catch (Exception e){
            e.printStackTrace();
        }


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });




        amFirstTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The package amount is turned into text and parsed, so a non-numeric value
                    // throws NumberFormatException, which is logged; otherwise it is added to the
                    // field by setAmount.
                    double  ammount = Double.valueOf("" + sessionManager.getAppConfig().getData().getGeneral_config().getUser_wallet_package().get(0).getAmount());

                    setAmount(ammount);
                }catch (Exception e){
                    ErrorLogger2.logException(e, new StringBuilder(""), "AddMoneyToWalletActivity");

                }


            }
        });
        amSecondTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                try {
                    // Same as the first label, using package index 1.
                    double  ammount = Double.valueOf("" + sessionManager.getAppConfig().getData().getGeneral_config().getUser_wallet_package().get(1).getAmount());

                    setAmount(ammount);
                }catch (Exception e){
                    ErrorLogger2.logException(e, new StringBuilder(""), "AddMoneyToWalletActivity");

                }


            }
        });
        amThirdTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
            }
        });

        // The field is not checked here; its text is read only when a payment option is picked in
        // the dialog.
        txtAddMoney.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                onSelectMethodPaymentMethod();
            }
        });

    }


    private void onLocationResult(Location mLastLocation)
    {
        // getLastLocation can deliver null when the device has no cached fix; the fields then stay
        // unset.
        if (mLastLocation != null) {
            latiude = String.valueOf((mLastLocation.getLatitude()));
            longitude = String.valueOf((mLastLocation.getLongitude()));
        }
    }







    /**
     * Shows a toast when the field is empty; otherwise shows a one-item dialog whose only entry,
     * index 0, goes to onPaymentMethodChosen.
     */
    private void onSelectMethod(){


        if(TextSetter.isTextEqual(edEnterMoney,"")){
            Toast.makeText(this, R.string.please_enter_valid_amount, Toast.LENGTH_SHORT).show();
        }else {

            final String[] lst = {"Credit Card"};

            final AlertDialog.Builder builder =
                    new AlertDialog.Builder(this);
            builder.setTitle("" + this.getResources().getString(R.string.select_payment_method));
            final ArrayAdapter<String> arrayAdapter =
                    new ArrayAdapter<>(this,
                            android.R.layout.select_dialog_singlechoice);

            arrayAdapter.add("" + lst[0]);


            builder.setNegativeButton(
                    "" + this.getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });

            builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                        onPaymentMethodChosen(dialog,which);
                    }

            });
            builder.show();





        }

    }


    /**
     * Index 0 opens NewCardListActivity with the field text and currency, forwards its result to
     * this activity's caller and finishes; the dialog is dismissed for every index.
     */
    private void onPaymentMethodChosen(DialogInterface dialog, int which) {
        if (which == 0) {
            startActivity(new Intent(AddMoneyToWalletActivity.this,
                    NewCardListActivity.class)
                    .addCategory("FROM_WALLET")
                    .putExtra("TOP_UP_AMOUNT",edEnterMoney.getText().toString())
                    .putExtra("CURRENCY",(String)sessionManager.getUserDetails().get("currency"))
                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
        dialog.dismiss();
    }

    /**
     * Adds the given amount to the field's number, counting an empty field as 0; e.g. field "20"
     * plus package 10 writes "30.0", since a double joined to a string keeps its decimal. Text
     * that is not a number makes parseDouble throw to the caller's catch.
     */
    private void setAmount(Double amount) throws Exception{
        double amt = 0;
        boolean b = TextSetter.isTextEqual(edEnterMoney, "");
        if(!b){
            amt = Double.parseDouble(""+edEnterMoney.getText().toString());
        }
        amt = amt + amount;
        edEnterMoney.setText(""+amt);
    }

    /**
     * Integer counterpart of setAmount; text with a decimal point, such as the "30.0" setAmount
     * writes, makes parseInt throw.
     */
    private void setAmountKuiq(int amount) throws Exception{
        int amt = 0;
        boolean b = TextSetter.isTextEqual(edEnterMoney, "");
        if(!b){
            amt = Integer.parseInt(""+edEnterMoney.getText().toString());
        }
        amt = amt + amount;
        edEnterMoney.setText(""+amt);
    }


    /**
     * Asks for a numeric code and on Submit posts it with the invoice id and reference number
     * under "illiocash_verify"; onFetchComplete has no branch for that name.
     */
    private void showDialogForOtp(String invoiceId, String refernumber) {

        AlertDialog.Builder builder = new AlertDialog.Builder(AddMoneyToWalletActivity.this);
        final EditText input = new EditText(AddMoneyToWalletActivity.this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setMessage("Enter Otp");
        builder.setView(input);

        builder.setPositiveButton("Submit" , new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog , int which) {
                input.getText();

                String otp = input.getText().toString();


                java.util.HashMap<String, String> hashMap = new java.util.HashMap<>();
                hashMap.put("invoice_id", "" + invoiceId);
                hashMap.put("reference_number", "" + refernumber);
                hashMap.put("otp", "" + otp);


                try {
                    apiManagerNew._post("illiocash_verify", "api/user/illicocash/payment/confirm", hashMap, sessionManager);
                }catch (Exception e){
                    e.printStackTrace();


                }
            }
        });

        builder.show();
    }

    /**
     * Key 0 shows the loader and any other key dismisses it; exceptions are swallowed, e.g. when
     * the window is already gone.
     */
    @Override
    public void onAPIRunningState(int key, String entireResponse) {

        try {
            if (key == 0) {
                progressDialog.showLoading();

            } else {
                progressDialog.dismiss();

            }

        } catch (Exception e) {

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Three request codes are handled independently; data being null throws inside the outer
        // try and is swallowed, so nothing is posted.
        super.onActivityResult(requestCode, resultCode, data);

        try {

            if (requestCode == 101) {
                if (resultCode == RESULT_OK) {
                    // A result without a "success" extra gives null here and the equals throws,
                    // which the outer catch absorbs.
                    String successMsg =  data.getStringExtra("success");

                    if (successMsg.equals("success")) {


                        if (ID == 1) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("amount", "" + amount);
                            ID = 2;

                            try {
                                apiManagerNew._post("ADD_MONEY_IN_WALLET", "api/user/wallet/addMoney", hashMap, sessionManager);

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                    } else if (data.getStringExtra("failed").equals("failed")) {


                    }
                }
            }

            // Unlike code 101, the amount comes from the returned intent's TOP_UP_AMOUNT extra,
            // not from the field or the amount field.
            if(requestCode == 1010 && resultCode == RESULT_OK) {

                if (ID == 1) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("amount", "" + data.getStringExtra("TOP_UP_AMOUNT"));
                    ID = 2;

                    try {
                        apiManagerNew._post("ADD_MONEY_IN_WALLET", "api/user/wallet/addMoney", hashMap, sessionManager);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            // Reads a STATUS extra: "SUCCESS" posts the field's current text, "FAILED" shows a
            // toast, and any other value does nothing; a missing extra throws into the inner
            // catch.
            if(requestCode == 112 && resultCode  == RESULT_OK ) {


                try {

                    String statusCode = data.getExtras().getString("STATUS");


                    if (resultCode == RESULT_OK) {

                        if (statusCode.equals("SUCCESS")) {

                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("amount", "" + edEnterMoney.getText().toString());

                            try {
                                apiManagerNew._post("ADD_MONEY_IN_WALLET", "api/user/wallet/addMoney", hashMap, sessionManager);

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        } else if (statusCode.equals("FAILED")) {

                            Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                }
            }

        }catch(Exception e){
        }
    }


    @Override
    public void onFetchComplete(Object mainResponse, String apiName) {

        // Closes the screen with RESULT_OK and extra "ok"="Done" for the caller.
        if (apiName.equals("DPO_VERIFICATION")) {

            progressDialog.dismiss();

            Intent returnIntent = new Intent();
            returnIntent.putExtra("ok","Done");
            setResult(RESULT_OK,returnIntent);
            finish();
        }

        if (apiName.equals("ADD_MONEY_IN_WALLET")) {


            // Parses the wallet response into ModelAddMoney, shows its message, then returns
            // RESULT_OK with "ok"="Done" and finishes.
            ModelAddMoney modelInfo = ErrorLogger2.parseJson("",mainResponse,SingletonGson.getInstance(),ModelAddMoney.class);

            Toast.makeText(this, ""+modelInfo.getMessage(), Toast.LENGTH_SHORT).show();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("ok","Done");
            setResult(RESULT_OK,returnIntent);
            finish();
        }

    }


    /**
     * Shows only the API name; json_msg is not displayed.
     */
    @Override
    public void onFetchResultZero(String apiname, String json_msg) {

        Toast.makeText(AddMoneyToWalletActivity.this, ""+apiname, Toast.LENGTH_SHORT).show();
    }


    /**
     * Stores the amount used by the request-code-101 wallet post.
     */
    public void sendMessage(String amount) {

        this.amount = amount;
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }



    /**
     * Adapter positions match the config list's indexes, so `which` in the click handler picks the
     * same option whose name was shown.
     */
    public void onSelectMethodPaymentMethod()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.payment_methods);
        final ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<>(this,
                        android.R.layout.select_dialog_singlechoice);

        for(int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++)
        {
            // The option with this exact name is labelled "Cambiar método de pago" instead; every
            // other option shows its own name.
            if(CountryCounter.getPaymentOption(sessionManager,i).getName().equals("Pagoplux (Mobile Gateway)"))
            {
                arrayAdapter.add("Cambiar método de pago");
            }else
            {
                arrayAdapter.add(""+CountryCounter.getPaymentOption(sessionManager,i).getName());
            }
        }

        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();


            }
        });

        // Routes by the chosen option's slug: the first two card slugs open CardListActivity with
        // type, amount, id, currency and an empty KEY; a slug matched case-insensitively opens
        // PagoActivity with only the amount; a third slug opens NewCardListActivity; anything else
        // opens CardListActivity with the amount. Each route finishes this activity.
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                try {


                    Log.e("DPO",""+ sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug());

                    PAYMENT_ID = ""+sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId();



                    if(sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("CONEKTA")  || sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("STRIPE"))
                    {


                        // FLAG_ACTIVITY_FORWARD_RESULT makes the card screen's result go to
                        // whoever started this activity, which is finished right after.
                        startActivity(new Intent(AddMoneyToWalletActivity.this,
                                CardListActivity.class)
                                .addCategory("FROM_WALLET")
                                .putExtra("PAYMENT_TYPE",sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug())
                                .putExtra("TOP_UP_AMOUNT",edEnterMoney.getText().toString())
                                .putExtra("PAYMENT_ID",""+sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId())
                                .putExtra("CURRENCY",(String)sessionManager.getUserDetails().get("currency"))
                                .putExtra("KEY","")
                                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                        finish();

                    }
                    else if(sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAGOPLUX"))
                    {

                        startActivity(new Intent(AddMoneyToWalletActivity.this, PagoActivity.class)
                                .putExtra("TOP_UP_AMOUNT",edEnterMoney.getText().toString()));
                        finish();

                    }else if(sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("PINPAYMENT"))
                    {


                        startActivity(new Intent(AddMoneyToWalletActivity.this, NewCardListActivity.class)
                                .addCategory("FROM_WALLET")
                                .putExtra("PAYMENT_TYPE",sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug())
                                .putExtra("PAYMENT_ID",""+sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId())
                                .putExtra("TOP_UP_AMOUNT",edEnterMoney.getText().toString())
                                .putExtra("CURRENCY",(String)sessionManager.getUserDetails().get("currency"))

                                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                        finish();

                    }
                    else
                    {

                        startActivity(new Intent(AddMoneyToWalletActivity.this, CardListActivity.class)
                                .putExtra("TOP_UP_AMOUNT",""+edEnterMoney.getText().toString()));
                        finish();

                    }


                    dialog.dismiss();

                } catch (Exception e) {
                    // Config or intent failures are logged, no screen opens and the dialog is
                    // still dismissed below.
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "),"AddMoneyToWalletActivity");
                }

                dialog.dismiss();

            }
        });


        builder.show();

    }




    /**
     * Shows a non-cancellable alert whose OK button finishes the activity, so the user can only
     * leave through that button.
     */
    public void infodialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setTitle("Alert");
        alertDialogBuilder.setMessage("Please approve payment from MPESA notfication")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        finish();

                    }
                });


        AlertDialog alert11 = alertDialogBuilder.create();
        alert11.show();
    }

}
