/*
 * Finds the views of SignUpScreenFragment's layout in a given root view and assigns them to the
 * fragment's fields; unbind clears them. Each field takes two steps: a required lookup by id, then
 * a cast to the field's declared type. A missing id and a type mismatch therefore both fail at
 * bind time, with the field named in the message. The constructor and unbind must cover the same
 * fields: a view added to one but not the other is either never set or never released.
 */
package com.drarovel.all_in_one.multiService.ui.signup;

import android.view.View;
import android.widget.Button;
import androidx.cardview.widget.CardView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovel.all_in_one.R;

/**
 * There is only the constructor that takes a source view; a fragment has no window of its own, so
 * the caller passes the inflated root view.
 */
public class SignUpScreenFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, set by the constructor and set to null by unbind.
   */
  private SignUpScreenFragment target;


  public SignUpScreenFragment_ViewBinding(SignUpScreenFragment target, View source) {
    this.target = target;
    // One local is reused for every lookup, and each castView reads the view found just before it.
    View view;
    // The text in each call names the Java field, not the id, so a failure on R.id.radio_group
    // reports radioGroup.
    view = (View) Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view = (View) Utils.findRequiredView(source, R.id.your_first_name_edit, "field 'your_first_name_edit'");
    target.your_first_name_edit = Utils.castView(view, R.id.your_first_name_edit, "field 'your_first_name_edit'", EditText.class);
    view = (View) Utils.findRequiredView(source, R.id.your_last_name_edit, "field 'your_last_name_edit'");
    target.your_last_name_edit = Utils.castView(view, R.id.your_last_name_edit, "field 'your_last_name_edit'", EditText.class);
    view = (View) Utils.findRequiredView(source, R.id.email_edttt, "field 'email_edttt'");
    target.email_edttt = Utils.castView(view, R.id.email_edttt, "field 'email_edttt'", EditText.class);
    view = (View) Utils.findRequiredView(source, R.id.edt_pass_signup, "field 'edt_pass_signup'");
    target.edt_pass_signup = Utils.castView(view, R.id.edt_pass_signup, "field 'edt_pass_signup'", EditText.class);
    // The id ll_register goes into llRegister and is cast to Button, so the layout's view there
    // must be a Button or a subclass of it.
    view = (View) Utils.findRequiredView(source, R.id.ll_register, "field 'llRegister'");
    target.llRegister = Utils.castView(view, R.id.ll_register, "field 'llRegister'", Button.class);
    // driver_image is cast to CardView while ivDriverImage is the ImageView, so the two ids are
    // not interchangeable in the layout.
    view = (View) Utils.findRequiredView(source, R.id.driver_image, "field 'driver_image'");
    target.driver_image = Utils.castView(view, R.id.driver_image, "field 'driver_image'", CardView.class);
    view = (View) Utils.findRequiredView(source, R.id.ivDriverImage, "field 'ivDriverImage'");
    target.ivDriverImage = Utils.castView(view, R.id.ivDriverImage, "field 'ivDriverImage'", ImageView.class);
    view = (View) Utils.findRequiredView(source, R.id.tv_heading_referral, "field 'tv_heading_referral'");
    target.tv_heading_referral = Utils.castView(view, R.id.tv_heading_referral, "field 'tv_heading_referral'", TextView.class);
    // passwordshow and passwordhide are separate ImageViews, and both are required in the layout.
    view = (View) Utils.findRequiredView(source, R.id.passwordshow, "field 'passwordshow'");
    target.passwordshow = Utils.castView(view, R.id.passwordshow, "field 'passwordshow'", ImageView.class);
    view = (View) Utils.findRequiredView(source, R.id.passwordhide, "field 'passwordhide'");
    target.passwordhide = Utils.castView(view, R.id.passwordhide, "field 'passwordhide'", ImageView.class);
    // The gender pair (radioGroup and llShowGenderLayout) and the smoker pair below are bound the
    // same way: a RadioGroup plus a LinearLayout.
    view = (View) Utils.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = Utils.castView(view, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = (View) Utils.findRequiredView(source, R.id.llShowGenderLayout, "field 'llShowGenderLayout'");
    target.llShowGenderLayout = Utils.castView(view, R.id.llShowGenderLayout, "field 'llShowGenderLayout'", LinearLayout.class);
    view = (View) Utils.findRequiredView(source, R.id.smoker_radio_group, "field 'smokerRadioGroup'");
    target.smokerRadioGroup = Utils.castView(view, R.id.smoker_radio_group, "field 'smokerRadioGroup'", RadioGroup.class);
    view = (View) Utils.findRequiredView(source, R.id.llShowSmokerLayout, "field 'llShowSmokerLayout'");
    target.llShowSmokerLayout = Utils.castView(view, R.id.llShowSmokerLayout, "field 'llShowSmokerLayout'", LinearLayout.class);
    view = (View) Utils.findRequiredView(source, R.id.tvText, "field 'tvText'");
    target.tvText = Utils.castView(view, R.id.tvText, "field 'tvText'", TextView.class);
    view = (View) Utils.findRequiredView(source, R.id.edt_enter_phone, "field 'edt_enter_phone'");
    target.edt_enter_phone = Utils.castView(view, R.id.edt_enter_phone, "field 'edt_enter_phone'", EditText.class);
    view = (View) Utils.findRequiredView(source, R.id.llLogin, "field 'llLogin'");
    target.llLogin = Utils.castView(view, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
    view = (View) Utils.findRequiredView(source, R.id.edt_referral_code, "field 'edt_referral_code'");
    target.edt_referral_code = Utils.castView(view, R.id.edt_referral_code, "field 'edt_referral_code'", EditText.class);
    view = (View) Utils.findRequiredView(source, R.id.ll_referral_code, "field 'll_referral_code'");
    target.ll_referral_code = Utils.castView(view, R.id.ll_referral_code, "field 'll_referral_code'", LinearLayout.class);
    view = (View) Utils.findRequiredView(source, R.id.email_layout, "field 'email_layout'");
    target.email_layout = Utils.castView(view, R.id.email_layout, "field 'email_layout'", LinearLayout.class);
    view = (View) Utils.findRequiredView(source, R.id.refer_layout, "field 'refer_layout'");
    target.refer_layout = Utils.castView(view, R.id.refer_layout, "field 'refer_layout'", LinearLayout.class);
    // radio1 is the only RadioButton with a field of its own.
    view = (View) Utils.findRequiredView(source, R.id.radio1, "field 'radio1'");
    target.radio1 = Utils.castView(view, R.id.radio1, "field 'radio1'", RadioButton.class);
    // checkBox is the last required view, so a layout that lacks it fails only after every earlier
    // field has already been set.
    view = (View) Utils.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = Utils.castView(view, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  /**
   * Call this once per binding: target is read before it is cleared, with no null check, so a
   * second call throws NullPointerException at the first field.
   */
  @Override
  public void unbind() {
    SignUpScreenFragment target = this.target;
    // target is cleared first, then every field is set to null, so the fragment no longer holds
    // any of these views.
    this.target = null;
    target.back = null;
    target.your_first_name_edit = null;
    target.your_last_name_edit = null;
    target.email_edttt = null;
    target.edt_pass_signup = null;
    target.llRegister = null;
    target.driver_image = null;
    target.ivDriverImage = null;
    target.tv_heading_referral = null;
    target.passwordshow = null;
    target.passwordhide = null;
    target.radioGroup = null;
    target.llShowGenderLayout = null;
    target.smokerRadioGroup = null;
    target.llShowSmokerLayout = null;
    target.tvText = null;
    target.edt_enter_phone = null;
    target.llLogin = null;
    target.edt_referral_code = null;
    target.ll_referral_code = null;
    target.email_layout = null;
    target.refer_layout = null;
    target.radio1 = null;
    target.checkBox = null;
  }
}
