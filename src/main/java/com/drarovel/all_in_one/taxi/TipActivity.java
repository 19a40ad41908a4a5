/*
 * Shows the finished trip's driver and lets the rider pick or type a tip, then posts it to
 * api/user/add-tip. onCreate binds the views, fills the driver's rating, name and photo from
 * intent extras, and fills three preset amounts from user_tip_package in the app config. onClick
 * keeps the chosen amount in tip_amnt: tapping a preset highlights it and copies its text, while
 * on submit a non-empty typed amount in the visible custom panel wins. ApiManagerNew reports
 * progress through onAPIRunningState and the reply through onFetchComplete, which on result "1"
 * returns RESULT_OK with a tip_done extra and closes the screen.
 */
package com.drarovel.all_in_one.taxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.TipModel;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import androidx.core.content.ContextCompat;

public class TipActivity extends BaseActivity implements View.OnClickListener, ApiManagerNew.APIFETCHER
{
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.ll_skip)
    LinearLayout ll_skip;

    @BindView(R.id.rating_bar)
    RatingBar rating_bar;

    @BindView(R.id.ll_compliment)
    LinearLayout ll_compliment;

    @BindView(R.id.tv_add_tip)
    TextView tv_add_tip;

    @BindView(R.id.tv_driver_name)
    TextView tv_driver_name;

    @BindView(R.id.ll_choose_amnt)
    LinearLayout ll_choose_amnt;

    @BindView(R.id.tv_currency)
    TextView tv_currency;

    @BindView(R.id.et_amount)
    EditText et_amount;

    @BindView(R.id.tv_amnt_one)
    TextView tv_amnt_one;

    @BindView(R.id.tv_amnt_two)
    TextView tv_amnt_two;

    @BindView(R.id.tv_amnt_three)
    TextView tv_amnt_three;

    @BindView(R.id.ll_choose_amount)
    TextView ll_choose_amount;

    @BindView(R.id.cv_driver_img)
    CircleImageView cv_driver_img;

    @BindView(R.id.rl_submit)
    RelativeLayout rl_submit;

    @BindView(R.id.ll_amnt_one)
    LinearLayout ll_amnt_one;

    @BindView(R.id.ll_amnt_two)
    LinearLayout ll_amnt_two;

    @BindView(R.id.ll_amnt_three)
    LinearLayout ll_amnt_three;

    ApiManagerNew apiManagerNew;
    SessionManager sessionmanager;
    LoadingDialog progressDialog;
    /**
     * Holds the selected tip as text. It stays null until a preset is picked or an amount is typed, and submit is
     * refused while it is null or empty.
     */
    String tip_amnt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip);
        ButterKnife.bind(this);
        // Passing this activity as the fetcher routes the request's progress and reply back to the
        // callbacks below.
        apiManagerNew = new ApiManagerNew(this, this);
        sessionmanager = new SessionManager(this);
        // Shown and dismissed only from onAPIRunningState.
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // Listeners are attached before the extras are read, so a failure in the try block below
        // still leaves every button working.
        initializeClickListeners();

        // The whole block shares one empty catch, and a failing step skips all later ones
        // silently. A missing driver_rating becomes "null", parseFloat throws
        // NumberFormatException, and the name, photo and presets are never filled. A tip package
        // list with fewer than three entries throws at the first missing index.
        try{
            rating_bar.setRating(Float.parseFloat(getIntent().getExtras().getString("driver_rating") + ""));
            tv_driver_name.setText(getIntent().getExtras().getString("DRIVER_NAME") + "");
            Glide.with(this)
                    .load("" + getIntent().getExtras().getString("DRIVER_IMAGE"))
                    .into(cv_driver_img);
            Log.d("**TIP_DRIVER_IMAGE--",getIntent().getExtras().getString("DRIVER_IMAGE") + "");
            // Presets come from indexes 0, 1 and 2, shown as the server sends them.
            tv_amnt_one.setText(sessionmanager.getAppConfig().getData().getUser_tip_package().get(0).getAmount());
            tv_amnt_two.setText(sessionmanager.getAppConfig().getData().getUser_tip_package().get(1).getAmount());
            tv_amnt_three.setText(sessionmanager.getAppConfig().getData().getUser_tip_package().get(2).getAmount());

        }catch(Exception e){}

    }
    private void initializeClickListeners()
    {
        ll_back.setOnClickListener(this);
        ll_skip.setOnClickListener(this);
        ll_compliment.setOnClickListener(this);
        ll_amnt_three.setOnClickListener(this);
        ll_amnt_two.setOnClickListener(this);
        ll_amnt_one.setOnClickListener(this);
        rl_submit.setOnClickListener(this);
        ll_choose_amount.setOnClickListener(this);
    }


    /**
     * An apiId of 0 marks a request as started and shows the dialog; any other value dismisses it.
     * Any exception from the dialog is swallowed.
     */
    @Override
    public void onAPIRunningState(int apiId, String data)
    {
        try
        {
            if (apiId == 0) {
                progressDialog.showLoading();
            } else {
                progressDialog.dismiss();
            }
        } catch (Exception e)
        {

        }

    }

    @Override
    public void onFetchComplete(Object data, String api_tag)
    {
        Log.d("**TIP SCRIPT==", data+ "");

        // Payloads with any result other than "1" leave the rider on this screen with no message.
        TipModel tipModel = ErrorLogger2.parseJson("",data, SingletonGson.getInstance(), TipModel.class);

        if(tipModel.getResult().equals("1")){

            Toast.makeText(this, tipModel.getMessage()+"", Toast.LENGTH_SHORT).show();
            Intent returnIntent = new Intent();
            // A caller can tell a submitted tip from back or skip, because those call finish
            // without a result and so report RESULT_CANCELED.
            returnIntent.putExtra("tip_done","tip_done");
            setResult(RESULT_OK,returnIntent);
            finish();
        }


    }

    /**
     * Replies that the API manager classes as result zero are ignored, and the screen stays open.
     */
    @Override
    public void onFetchResultZero(String jsonElement, String api_tag)
    {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.et_amount:
                tip_amnt = et_amount.getText().toString();
                break;

            // Each preset case shows its own row as filled with white text, resets the other two
            // to outlined with black text, and copies its amount. Picking another preset
            // overwrites the earlier choice.
            case R.id.ll_amnt_one:
                tv_amnt_three.setTextColor(ContextCompat.getColor(this, R.color.pure_black));
                tv_amnt_two.setTextColor(ContextCompat.getColor(this, R.color.pure_black));
                tv_amnt_one.setTextColor(ContextCompat.getColor(this, R.color.pure_white));
                ll_amnt_one.setBackground(ContextCompat.getDrawable(this, R.drawable.black_circle_filled_border));
                ll_amnt_two.setBackground(ContextCompat.getDrawable(this, R.drawable.black_circle_border));
                ll_amnt_three.setBackground(ContextCompat.getDrawable(this, R.drawable.black_circle_border));
                tip_amnt = tv_amnt_one.getText().toString();
                Log.d("**TIP_ANT-1",tip_amnt + "");
                break;

            case R.id.ll_amnt_two:
                tv_amnt_three.setTextColor(ContextCompat.getColor(this, R.color.pure_black));
                tv_amnt_two.setTextColor(ContextCompat.getColor(this, R.color.pure_white));
                tv_amnt_one.setTextColor(ContextCompat.getColor(this, R.color.pure_black));
                ll_amnt_two.setBackground(ContextCompat.getDrawable(this, R.drawable.black_circle_filled_border));
                ll_amnt_one.setBackground(ContextCompat.getDrawable(this, R.drawable.black_circle_border));
                ll_amnt_three.setBackground(ContextCompat.getDrawable(this, R.drawable.black_circle_border));
                tip_amnt = tv_amnt_two.getText().toString();
                Log.d("**TIP_ANT-2",tip_amnt + "");
                break;

            case R.id.ll_amnt_three:
                ll_amnt_three.setBackground(ContextCompat.getDrawable(this, R.drawable.black_circle_filled_border));
                ll_amnt_one.setBackground(ContextCompat.getDrawable(this, R.drawable.black_circle_border));
                ll_amnt_two.setBackground(ContextCompat.getDrawable(this, R.drawable.black_circle_border));
                tv_amnt_three.setTextColor(ContextCompat.getColor(this, R.color.pure_white));
                tv_amnt_two.setTextColor(ContextCompat.getColor(this, R.color.pure_black));
                tv_amnt_one.setTextColor(ContextCompat.getColor(this, R.color.pure_black));
                tip_amnt = tv_amnt_three.getText().toString();
                Log.d("**TIP_ANT-3",tip_amnt + "");
                break;

            case R.id.ll_back:
            case R.id.ll_skip:
                finish();
                break;

            // Swaps the prompt for the custom amount panel. The keyboard is hidden and then
            // requested for et_amount; SHOW_IMPLICIT is only a hint, so the system may keep it
            // hidden.
            case R.id.ll_choose_amount:
                ll_choose_amount.setVisibility(View.GONE);
                ll_choose_amnt.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_amount.getWindowToken(), 0);
                imm.showSoftInput(et_amount, InputMethodManager.SHOW_IMPLICIT);
                break;

            case R.id.rl_submit:
                // A typed amount takes priority only while the custom panel is visible and
                // non-empty. Example: tap the second preset, open the panel, type 15, then submit,
                // and 15 is sent. Open the panel but leave it empty, and the preset value is sent.
                if (ll_choose_amnt.getVisibility() == View.VISIBLE && et_amount.getText().length() > 0) {
                    tip_amnt = et_amount.getText().toString();
                }
                Log.d("**TIP_ANT-2",tip_amnt);
                if(tip_amnt != null && !tip_amnt.equals(""))
                {
                    try
                    {
                        HashMap<String, String> hashMap = new HashMap<>();
                        // A missing BOOKING_ID is sent as the text "null".
                        hashMap.put("booking_id", "" + getIntent().getExtras().getString("BOOKING_ID"));
                        hashMap.put("tip_amount", "" + tip_amnt);
                        // A payment_method_id of "0" leaves the field out of the request. When the
                        // extra is absent, getStringExtra returns null, the equals call throws,
                        // and the catch shows the exception's message, or "null", as a toast.
                        if(!getIntent().getStringExtra("payment_method_id").equals("0")) {
                            hashMap.put("payment_method_id", getIntent().getStringExtra("payment_method_id"));
                        }
                        // The "tip_amount" tag comes back as api_tag, but onFetchComplete does not
                        // check it.
                        apiManagerNew._post("tip_amount", "api/user/add-tip", hashMap, sessionmanager);
                    }catch(Exception e){
                        Toast.makeText(this, e.getMessage()+"", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(this, R.string.select_tip_amount, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
