/*
 * Assigns the activity's annotated view fields from views found under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. The
 * two-argument constructor looks up each id with Utils.findRequiredView and casts it to the
 * field's type, so a missing id or wrong type fails at bind time with the quoted field description
 * in the error. unbind nulls every field and may run only once.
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


/**
 * Keeps the target activity until unbind, so that call knows whose fields to clear.
 */
public class FacebookSignUpActivity_ViewBinding implements Unbinder {

  private FacebookSignUpActivity target;

  public FacebookSignUpActivity_ViewBinding(FacebookSignUpActivity target) {
    // The decor view contains the layout set by setContentView, so every id is reachable only if
    // binding happens after that call, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public FacebookSignUpActivity_ViewBinding(FacebookSignUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType combines lookup and cast in one call; the lines below do the same in
    // two steps.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.googleImage = Utils.castView(Utils.findRequiredView(source, R.id.google_image, "field 'googleImage'"), R.id.google_image, "field 'googleImage'", CircleImageView.class);
    target.socialNameTxt = Utils.castView(Utils.findRequiredView(source, R.id.social_name_txt, "field 'socialNameTxt'"), R.id.social_name_txt, "field 'socialNameTxt'", TextView.class);
    target.socialEmailTxt = Utils.castView(Utils.findRequiredView(source, R.id.social_email_txt, "field 'socialEmailTxt'"), R.id.social_email_txt, "field 'socialEmailTxt'", TextView.class);
    target.phoneEdt = Utils.castView(Utils.findRequiredView(source, R.id.phone_edt, "field 'phoneEdt'"), R.id.phone_edt, "field 'phoneEdt'", TextView.class);
    target.llRegister = Utils.castView(Utils.findRequiredView(source, R.id.ll_register, "field 'llRegister'"), R.id.ll_register, "field 'llRegister'", TextView.class);
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayout.class);
    target.tvSelectPhone = Utils.castView(Utils.findRequiredView(source, R.id.tvSelectPhone, "field 'tvSelectPhone'"), R.id.tvSelectPhone, "field 'tvSelectPhone'", TextView.class);
    target.radioGroup = Utils.castView(Utils.findRequiredView(source, R.id.radio_group, "field 'radioGroup'"), R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.smoker_radio_group = Utils.castView(Utils.findRequiredView(source, R.id.smoker_radio_group, "field 'smoker_radio_group'"), R.id.smoker_radio_group, "field 'smoker_radio_group'", RadioGroup.class);
    target.llShowGenderLayout = Utils.castView(Utils.findRequiredView(source, R.id.llShowGenderLayout, "field 'llShowGenderLayout'"), R.id.llShowGenderLayout, "field 'llShowGenderLayout'", LinearLayout.class);
    target.llSmokerLayout = Utils.castView(Utils.findRequiredView(source, R.id.llSmokerLayout, "field 'llSmokerLayout'"), R.id.llSmokerLayout, "field 'llSmokerLayout'", LinearLayout.class);
    target.ll_smokerAllow = Utils.castView(Utils.findRequiredView(source, R.id.ll_smokerAllow, "field 'll_smokerAllow'"), R.id.ll_smokerAllow, "field 'll_smokerAllow'", LinearLayout.class);
    target.edt_referral_code = Utils.castView(Utils.findRequiredView(source, R.id.edt_referral_code, "field 'edt_referral_code'"), R.id.edt_referral_code, "field 'edt_referral_code'", EditText.class);
    target.llPhoneVerifyLayout = Utils.castView(Utils.findRequiredView(source, R.id.llPhoneVerifyLayout, "field 'llPhoneVerifyLayout'"), R.id.llPhoneVerifyLayout, "field 'llPhoneVerifyLayout'", LinearLayout.class);
    // viewEdtPhone is declared as a plain View, so no cast is needed.
    target.viewEdtPhone = Utils.findRequiredView(source, R.id.viewEdtPhone, "field 'viewEdtPhone'");
    target.edt_enter_phone = Utils.castView(Utils.findRequiredView(source, R.id.edt_enter_phone, "field 'edt_enter_phone'"), R.id.edt_enter_phone, "field 'edt_enter_phone'", EditText.class);
  }

  @Override
  public void unbind() {
    FacebookSignUpActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the old view hierarchy.
    target.back = null;
    target.googleImage = null;
    target.socialNameTxt = null;
    target.socialEmailTxt = null;
    target.phoneEdt = null;
    target.llRegister = null;
    target.root = null;
    target.tvSelectPhone = null;
    target.radioGroup = null;
    target.smoker_radio_group = null;
    target.llShowGenderLayout = null;
    target.llSmokerLayout = null;
    target.ll_smokerAllow = null;
    target.edt_referral_code = null;
    target.llPhoneVerifyLayout = null;
    target.viewEdtPhone = null;
    target.edt_enter_phone = null;
  }
}
