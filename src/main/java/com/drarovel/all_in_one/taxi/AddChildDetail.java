/*
 * Form that collects a family member's name, phone number or email, age, gender, optional birth
 * date, notes and terms flag, and posts them as ADD_CHILD through ApiManagerNew. The contact field
 * switches between phone mode and email mode according to the app configuration held by
 * SessionManager. Phone mode shows a country-code label and a numeric input capped at the selected
 * country's maximum length. Countries come from CountryCounter: the first is applied in onCreate,
 * and another can be picked from a dialog. A picked date fills DOB_DATE, and a response whose
 * result is "1" shows its message and closes the screen.
 */
package com.drarovel.all_in_one.taxi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import unnamed.CountryCounter;
import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import androidx.appcompat.app.AlertDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

public class AddChildDetail extends BaseActivity implements ApiManagerNew.APIFETCHER , DatePickerDialog.OnDateSetListener {



    /**
     * Default length cap, replaced by the selected country's maximum whenever countries exist; it
     * is only read when phone mode builds the length filter.
     */
    private int MAX_PHONE_LENGTH = 10;

    String child_age = "";
    String child_name = "";
    String child_phone = "";
    /**
     * Gender code sent to the server. 0 means nothing is chosen and blocks submission; 1 is the
     * first radio button and 2 the second.
     */
    int radioSelectedValue = 0;

    /**
     * Stays empty until a date is picked and is sent as-is, so the dob field may be blank. When
     * set, it is formatted yyyy/MM/dd.
     */
    String DOB_DATE = "";

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.et_child_name)
    EditText et_child_name;

    @BindView(R.id.et_child_phone)
    EditText et_child_phone;

    @BindView(R.id.et_child_age)
    EditText et_child_age;

    @BindView(R.id.submit)
    LinearLayout ll_submit;

    @BindView(R.id.country_code)
    TextView countryCode;

    @BindView(R.id.llDOB)
    EditText llDOB;

    @BindView(R.id.edNotes)
    EditText edNotes;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @BindView(R.id.child_terms)
    CheckBox child_terms;

    LoadingDialog progressDialog;

    private SessionManager sessionManager;
    private ApiManagerNew api_manager;
    Model_Add_Family model_add_family;

    @Override
    public void onAPIRunningState(int apiOrder, String apiKeyName) {
        // apiOrder 0 shows the loading dialog; any other value hides it, but only if it is
        // currently visible.
        if (apiOrder == 0) {
            progressDialog.show();
        } else {
            if (progressDialog.isVisible())
                progressDialog.dismiss();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_child_detail);
        ButterKnife.bind(this);

        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        sessionManager = new SessionManager(this);
        api_manager = new ApiManagerNew(this, this);

        iv_back.setOnClickListener(this::onBackClick);
        radioGroup.setOnCheckedChangeListener(this::onGenderSelected);
        child_terms.setOnCheckedChangeListener(this::onTermsCheckedChanged);
        llDOB.setOnClickListener(this::showDatePicker);
        countryCode.setOnClickListener(this::showCountryPicker);
        ll_submit.setOnClickListener(this::onSubmitClick);


        // Applies the country at index 0 and sets up phone or email mode. If the country list is
        // empty, nothing happens and the field keeps its layout defaults.
        setCountryCodeWithValidation(0);
    }

  private void onBackClick(View view) {
      finish();
    }

  /**
   * Maps the checked button's position in the group, not its view id, to a gender code: position 0
   * gives 1 and position 1 gives 2. Any other position keeps the previous value. For example,
   * checking the second button sets radioSelectedValue to 2.
   */
  private void onGenderSelected(RadioGroup group, int checkedId) {
      View rb = radioGroup.findViewById(checkedId);
      int rbId = radioGroup.indexOfChild(rb);
      switch (rbId) {
          case 0: {
              radioSelectedValue = 1;
              break;
          }
          case 1: {
              radioSelectedValue = 2;
              break;
          }
      }
    }

  /**
   * Opens the terms screen on every toggle, whether checking or unchecking; the checkbox state
   * itself is only read at submit.
   */
  private void onTermsCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      startActivity(new Intent(AddChildDetail.this, TermsAndConditionActivity.class).putExtra("from", "2"));
    }


  private void showDatePicker(View view) {

      Calendar calendar = Calendar.getInstance();

      // Preselects today, and setMaxDate(calendar) rules out future dates.
      DatePickerDialog dpd = DatePickerDialog.newInstance(
              AddChildDetail.this,
              calendar.get(Calendar.YEAR), // Initial year selection
              calendar.get(Calendar.MONTH), // Initial month selection
              calendar.get(Calendar.DAY_OF_MONTH) // Initial day selection
      );

      dpd.setMaxDate(calendar);

      dpd.setCancelText("" + getResources().getString(R.string.cancel));
      dpd.setOkText("" + getResources().getString(R.string.ok));
      dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
      // Cancelling the picker leaves DOB_DATE and the field unchanged.
      dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
          }
      });
      dpd.show(getSupportFragmentManager(), "Date Picker Dialog");
    }

  private void showCountryPicker(View view) {


      AlertDialog.Builder alertdialog = new AlertDialog.Builder(AddChildDetail.this);
      alertdialog.setTitle(R.string.select_country);

      ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(AddChildDetail.this, android.R.layout.select_dialog_singlechoice);
      // Each row reads "<phonecode> <name>", and its position equals the country index, so the
      // clicked position can go straight to setCountryCodeWithValidation.
      for (int i = 0; i < CountryCounter.getCountryCount(sessionManager); i++) {
          arrayAdapter.add(CountryCounter.getCountryAt(sessionManager, i).getPhonecode() + " " + CountryCounter.getCountryAt(sessionManager, i).getName());
      }

     
      alertdialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
          }
      });

      alertdialog.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
              setCountryCodeWithValidation(which);
              dialog.dismiss();

          }
      });
      alertdialog.show();
    }

  private void onSubmitClick(View view) {
      child_age = et_child_age.getText().toString();
      // While the code label is shown, its text is prepended to the typed number, so this value is
      // non-empty whenever the shown label has text.
      child_phone = (countryCode.getVisibility() == View.VISIBLE ? countryCode.getText().toString() : "") + et_child_phone.getText().toString();
      child_name = et_child_name.getText().toString();

      // Checks run in order, missing text first and then gender; notes, date of birth and terms
      // are optional.
      if (child_name.equals("") || child_phone.equals("") || child_age.equals("")) {
          Toast.makeText(AddChildDetail.this, "Please fill out the details first !", Toast.LENGTH_SHORT).show();
      } else if (radioSelectedValue == 0) {
          Toast.makeText(this, R.string.select_gender, Toast.LENGTH_SHORT).show();
      } else {


          HashMap<String, String> map = new HashMap<String, String>();
          map.put("phoneNumber", child_phone);
          map.put("name", child_name);
          map.put("age", child_age);
          map.put("gender", String.valueOf(radioSelectedValue));
          map.put("notes", edNotes.getText().toString());
          map.put("dob", DOB_DATE);

          // When the box is unchecked, child_terms is left out of the request rather than sent as
          // 0.
          if (child_terms.isChecked()) {
              map.put("child_terms", "1");
          }


          try {

              progressDialog.show();

              api_manager._post("ADD_CHILD", "api/user/AddFamilyMember", map, sessionManager);

          } catch (Exception e) {
          }
      }
    }

  /**
   * countryCounter must be a valid index into CountryCounter's list. For example, picking the
   * third dialog row passes 2, which sets the label to that country's phone code and
   * MAX_PHONE_LENGTH to its maxNumPhone parsed as an int; a non-numeric value throws
   * NumberFormatException. The field is cleared, so a number typed for the previous country does
   * not carry over into the new one.
   */
  private void setCountryCodeWithValidation(int countryCounter) {
            if (CountryCounter.getCountryCount(sessionManager) > 0) {
                countryCode.setText("" + CountryCounter.getCountryAt(sessionManager, countryCounter).getPhonecode());
                MAX_PHONE_LENGTH = Integer.parseInt("" + CountryCounter.getCountryAt(sessionManager, countryCounter).getMaxNumPhone());
                et_child_phone.setText("");
                setLoginMethodViaConfig();
            }
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, as Calendar.set expects, and MM prints it one higher. For
        // example, year 2010, month index 0 and day 5 give "2010/01/05".
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy/MM/dd");
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);

        DOB_DATE = inputFormat.format(calendar.getTime());
        llDOB.setText("" + DOB_DATE);

    }

    @Override
    public void onFetchComplete(Object result, String apiName) {
        Log.d("**script", result + "");

        // Parses the response with the shared Gson into Model_Add_Family. Any result other than
        // "1" leaves the screen open with no message.
        model_add_family = ErrorLogger2.parseJson("", result, SingletonGson.getInstance(), Model_Add_Family.class);

        if (model_add_family.getResult().equals("1")) {
            Toast.makeText(this, model_add_family.getMessage() + "", Toast.LENGTH_SHORT).show();
            finish();

        }

    }

    @Override
    public void onFetchResultZero(String result, String apiName) {
        try {
            Toast.makeText(this, "" + result, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }


  /**
   * Email mode hides the code label, so onSubmitClick sends only the typed text. Its margin change
   * casts the field's layout params to LinearLayout.LayoutParams, which throws ClassCastException
   * under any other parent layout. Phone mode replaces the field's filters with AppUtils.filter
   * plus the current length cap.
   */
  public void setLoginMethodViaConfig(){
      if (sessionManager.getAppConfig().getData().getLogin().isEmail()){
          countryCode.setVisibility(View.GONE);
          et_child_phone.setHint(getResources().getString(R.string.enter_email));
          et_child_phone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
          ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams)et_child_phone.getLayoutParams();
          layoutParams.setMargins(50, 0, 0, 0);
          et_child_phone.setLayoutParams(layoutParams);
      }else {
          countryCode.setVisibility(View.VISIBLE);
          et_child_phone.setHint(getResources().getString(R.string.enter_phone));
          et_child_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
           InputFilter LengthFilter = new InputFilter.LengthFilter(MAX_PHONE_LENGTH);
          et_child_phone.setFilters(new InputFilter[]{AppUtils.filter, LengthFilter});
      }
    }
}
