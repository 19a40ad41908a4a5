/*
 * Looks up each view of the sign-up layout by resource id and stores it, cast to the declared
 * type, in the matching field of NormalSignUpActivity; unbind later sets all of those fields back
 * to null. The one-argument constructor searches the activity's whole window, while the
 * two-argument one searches any view it is given. The binder keeps its target until unbind runs,
 * and calling unbind a second time throws. Every lookup is required, so the layout must already be
 * inflated when the binder is built, or construction fails on the first absent id.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.google.android.material.textfield.TextInputLayout;
import butterknife.internal.Utils;


public class NormalSignUpActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run; unbind checks this to detect a repeated call.
   */
  private NormalSignUpActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity must have called
   * setContentView before this constructor runs; otherwise the first required lookup fails.
   */
  public NormalSignUpActivity_ViewBinding(NormalSignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a description such as "field 'back'" that ButterKnife's Utils puts in the
   * exception message if the id is absent or the view has another type. Field names do not always
   * match ids, so search by id when renaming a view in the layout.
   */
  public NormalSignUpActivity_ViewBinding(NormalSignUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call; the lines after it do the
    // same two steps as separate calls, with the same result.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.your_first_name_edit = Utils.castView(Utils.findRequiredView(source, R.id.your_first_name_edit, "field 'your_first_name_edit'"), R.id.your_first_name_edit, "field 'your_first_name_edit'", EditText.class);
    target.your_last_name_edit = Utils.castView(Utils.findRequiredView(source, R.id.your_last_name_edit, "field 'your_last_name_edit'"), R.id.your_last_name_edit, "field 'your_last_name_edit'", EditText.class);
    target.phone_txt = Utils.castView(Utils.findRequiredView(source, R.id.phone_txt, "field 'phone_txt'"), R.id.phone_txt, "field 'phone_txt'", TextView.class);
    target.email_edttt = Utils.castView(Utils.findRequiredView(source, R.id.email_edttt, "field 'email_edttt'"), R.id.email_edttt, "field 'email_edttt'", EditText.class);
    target.edt_pass_signup = Utils.castView(Utils.findRequiredView(source, R.id.edt_pass_signup, "field 'edt_pass_signup'"), R.id.edt_pass_signup, "field 'edt_pass_signup'", EditText.class);
    target.edt_conf_pass_signup = Utils.castView(Utils.findRequiredView(source, R.id.edt_conf_pass_signup, "field 'edt_conf_pass_signup'"), R.id.edt_conf_pass_signup, "field 'edt_conf_pass_signup'", EditText.class);
    target.edt_referral_code = Utils.castView(Utils.findRequiredView(source, R.id.edt_referral_code, "field 'edt_referral_code'"), R.id.edt_referral_code, "field 'edt_referral_code'", EditText.class);
    // The field llRegister is bound to the id ll_register and is typed as a CardView, so the
    // layout element with that id must be a CardView or a subclass of it.
    target.llRegister = Utils.castView(Utils.findRequiredView(source, R.id.ll_register, "field 'llRegister'"), R.id.ll_register, "field 'llRegister'", CardView.class);
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayout.class);
    target.radioGroup = Utils.castView(Utils.findRequiredView(source, R.id.radio_group, "field 'radioGroup'"), R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.smokerRadioGroup = Utils.castView(Utils.findRequiredView(source, R.id.smoker_radio_group, "field 'smokerRadioGroup'"), R.id.smoker_radio_group, "field 'smokerRadioGroup'", RadioGroup.class);
    target.llShowGenderLayout = Utils.castView(Utils.findRequiredView(source, R.id.llShowGenderLayout, "field 'llShowGenderLayout'"), R.id.llShowGenderLayout, "field 'llShowGenderLayout'", LinearLayout.class);
    target.llShowSmokerLayout = Utils.castView(Utils.findRequiredView(source, R.id.llShowSmokerLayout, "field 'llShowSmokerLayout'"), R.id.llShowSmokerLayout, "field 'llShowSmokerLayout'", LinearLayout.class);
    // The field name is spelled terms_and_conition_checkbox, but it binds the id
    // terms_and_conditions_checkbox; the three terms_and_condition_* fields below also differ from
    // their ids by the letter s.
    target.terms_and_conition_checkbox = Utils.castView(Utils.findRequiredView(source, R.id.terms_and_conditions_checkbox, "field 'terms_and_conition_checkbox'"), R.id.terms_and_conditions_checkbox, "field 'terms_and_conition_checkbox'", CheckBox.class);
    target.terms_and_condition_arrow = Utils.castView(Utils.findRequiredView(source, R.id.terms_and_conditions_arrow, "field 'terms_and_condition_arrow'"), R.id.terms_and_conditions_arrow, "field 'terms_and_condition_arrow'", FrameLayout.class);
    target.terms_and_condition_txt = Utils.castView(Utils.findRequiredView(source, R.id.terms_and_conditions_txt, "field 'terms_and_condition_txt'"), R.id.terms_and_conditions_txt, "field 'terms_and_condition_txt'", TextView.class);
    target.terms_and_condition_layout = Utils.castView(Utils.findRequiredView(source, R.id.terms_and_conditions_layout, "field 'terms_and_condition_layout'"), R.id.terms_and_conditions_layout, "field 'terms_and_condition_layout'", LinearLayout.class);
    target.driver_image = Utils.castView(Utils.findRequiredView(source, R.id.driver_image, "field 'driver_image'"), R.id.driver_image, "field 'driver_image'", ImageView.class);
    target.frameDriverImage = Utils.castView(Utils.findRequiredView(source, R.id.frameDriverImage, "field 'frameDriverImage'"), R.id.frameDriverImage, "field 'frameDriverImage'", FrameLayout.class);
    target.edtCpFNumber = Utils.castView(Utils.findRequiredView(source, R.id.edtCpFNumber, "field 'edtCpFNumber'"), R.id.edtCpFNumber, "field 'edtCpFNumber'", EditText.class);
    target.llEmail = Utils.castView(Utils.findRequiredView(source, R.id.llEmail, "field 'llEmail'"), R.id.llEmail, "field 'llEmail'", LinearLayout.class);
    target.llPhoneVerifyLayout = Utils.castView(Utils.findRequiredView(source, R.id.llPhoneVerifyLayout, "field 'llPhoneVerifyLayout'"), R.id.llPhoneVerifyLayout, "field 'llPhoneVerifyLayout'", LinearLayout.class);
    target.tvSelectPhone = Utils.castView(Utils.findRequiredView(source, R.id.tvSelectPhone, "field 'tvSelectPhone'"), R.id.tvSelectPhone, "field 'tvSelectPhone'", TextView.class);
    target.edt_enter_phone = Utils.castView(Utils.findRequiredView(source, R.id.edt_enter_phone, "field 'edt_enter_phone'"), R.id.edt_enter_phone, "field 'edt_enter_phone'", EditText.class);
    target.llCpfNumber = Utils.castView(Utils.findRequiredView(source, R.id.llCpfNumber, "field 'llCpfNumber'"), R.id.llCpfNumber, "field 'llCpfNumber'", LinearLayout.class);
    // This is the TextInputLayout wrapper from the Material library, separate from the
    // edt_referral_code EditText bound above; hiding or styling the referral input may need to
    // change both.
    target.inputReferralCode = Utils.castView(Utils.findRequiredView(source, R.id.inputReferralCode, "field 'inputReferralCode'"), R.id.inputReferralCode, "field 'inputReferralCode'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any view is cleared, so a
    // second call hits the IllegalStateException rather than clearing fields again.
    NormalSignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so code in the activity that runs
    // after unbind must not touch them.
    target.back = null;
    target.your_first_name_edit = null;
    target.your_last_name_edit = null;
    target.phone_txt = null;
    target.email_edttt = null;
    target.edt_pass_signup = null;
    target.edt_conf_pass_signup = null;
    target.edt_referral_code = null;
    target.llRegister = null;
    target.root = null;
    target.radioGroup = null;
    target.smokerRadioGroup = null;
    target.llShowGenderLayout = null;
    target.llShowSmokerLayout = null;
    target.terms_and_conition_checkbox = null;
    target.terms_and_condition_arrow = null;
    target.terms_and_condition_txt = null;
    target.terms_and_condition_layout = null;
    target.driver_image = null;
    target.frameDriverImage = null;
    target.edtCpFNumber = null;
    target.llEmail = null;
    target.llPhoneVerifyLayout = null;
    target.tvSelectPhone = null;
    target.edt_enter_phone = null;
    target.llCpfNumber = null;
    target.inputReferralCode = null;
  }
}
