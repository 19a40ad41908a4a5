/*
 * Sets and clears the view fields of GoogleSignUpActivity. The constructor looks up each field's
 * id under a source view and casts the result to the field's type. Each lookup is a required one,
 * so a missing id or a wrong view type stops binding with an error that names the field. unbind()
 * sets every field back to null and allows only one call.
 */
package com.drarovel.all_in_one.multiService.ui.signup;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;

import de.hdodenhof.circleimageview.CircleImageView;
import butterknife.internal.Utils;


public class GoogleSignUpActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null here marks the bindings as already cleared.
   */
  private GoogleSignUpActivity target;

  public GoogleSignUpActivity_ViewBinding(GoogleSignUpActivity target) {
    // The one-argument form searches the activity's whole window from its decor view, so every
    // view set by setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  public GoogleSignUpActivity_ViewBinding(GoogleSignUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call, while the later fields do
    // them in two steps with the same result; the quoted text names the field in any error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.googleImage = Utils.castView(Utils.findRequiredView(source, R.id.google_image, "field 'googleImage'"), R.id.google_image, "field 'googleImage'", CircleImageView.class);
    target.socialNameTxt = Utils.castView(Utils.findRequiredView(source, R.id.social_name_txt, "field 'socialNameTxt'"), R.id.social_name_txt, "field 'socialNameTxt'", TextView.class);
    target.socialEmailTxt = Utils.castView(Utils.findRequiredView(source, R.id.social_email_txt, "field 'socialEmailTxt'"), R.id.social_email_txt, "field 'socialEmailTxt'", TextView.class);
    target.phoneEdt = Utils.castView(Utils.findRequiredView(source, R.id.phone_edt, "field 'phoneEdt'"), R.id.phone_edt, "field 'phoneEdt'", TextView.class);
    target.llRegister = Utils.castView(Utils.findRequiredView(source, R.id.ll_register, "field 'llRegister'"), R.id.ll_register, "field 'llRegister'", TextView.class);
    target.llPhoneVerifyLayout = Utils.castView(Utils.findRequiredView(source, R.id.llPhoneVerifyLayout, "field 'llPhoneVerifyLayout'"), R.id.llPhoneVerifyLayout, "field 'llPhoneVerifyLayout'", LinearLayout.class);
    target.tvSelectPhone = Utils.castView(Utils.findRequiredView(source, R.id.tvSelectPhone, "field 'tvSelectPhone'"), R.id.tvSelectPhone, "field 'tvSelectPhone'", TextView.class);
    target.edt_enter_phone = Utils.castView(Utils.findRequiredView(source, R.id.edt_enter_phone, "field 'edt_enter_phone'"), R.id.edt_enter_phone, "field 'edt_enter_phone'", EditText.class);
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayout.class);
    target.smoker_radio_group = Utils.castView(Utils.findRequiredView(source, R.id.smoker_radio_group, "field 'smoker_radio_group'"), R.id.smoker_radio_group, "field 'smoker_radio_group'", RadioGroup.class);
    target.llSmokerLayout = Utils.castView(Utils.findRequiredView(source, R.id.llSmokerLayout, "field 'llSmokerLayout'"), R.id.llSmokerLayout, "field 'llSmokerLayout'", LinearLayout.class);
    target.llAllowSmoker = Utils.castView(Utils.findRequiredView(source, R.id.llAllowSmoker, "field 'llAllowSmoker'"), R.id.llAllowSmoker, "field 'llAllowSmoker'", LinearLayout.class);
    target.radioGroup = Utils.castView(Utils.findRequiredView(source, R.id.radio_group, "field 'radioGroup'"), R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.edt_referral_code = Utils.castView(Utils.findRequiredView(source, R.id.edt_referral_code, "field 'edt_referral_code'"), R.id.edt_referral_code, "field 'edt_referral_code'", EditText.class);
    target.llShowGenderLayout = Utils.castView(Utils.findRequiredView(source, R.id.llShowGenderLayout, "field 'llShowGenderLayout'"), R.id.llShowGenderLayout, "field 'llShowGenderLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoogleSignUpActivity target = this.target;
    // A second unbind() call fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches a repeat call even if
    // clearing stops partway.
    this.target = null;

    // After this, activity code that reads these fields gets null, and the binding no longer holds
    // the views.
    target.back = null;
    target.googleImage = null;
    target.socialNameTxt = null;
    target.socialEmailTxt = null;
    target.phoneEdt = null;
    target.llRegister = null;
    target.llPhoneVerifyLayout = null;
    target.tvSelectPhone = null;
    target.edt_enter_phone = null;
    target.root = null;
    target.smoker_radio_group = null;
    target.llSmokerLayout = null;
    target.llAllowSmoker = null;
    target.radioGroup = null;
    target.edt_referral_code = null;
    target.llShowGenderLayout = null;
  }
}
