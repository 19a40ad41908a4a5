/*
 * Finds each widget of the sign-up screen by id under a root view and stores it, cast to the
 * expected class, in a field of the given SignUpScreenActivity so the activity can use those
 * fields directly. Every lookup is required, so a missing or mismatched view stops the constructor
 * with an exception. unbind reverses the work by nulling each field it set, and it may be called
 * only once per binding object.
 */
package com.drarovel.all_in_one.multiService.ui.signup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


/**
 * Implements the ButterKnife Unbinder contract, so the activity can drop all its view references
 * with a single unbind call.
 */
public class SignUpScreenActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that null to reject a
   * second call.
   */
  private SignUpScreenActivity target;

  public SignUpScreenActivity_ViewBinding(SignUpScreenActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view that contains these ids, so the same activity fields can be filled from a
   * view other than the window.
   */
  public SignUpScreenActivity_ViewBinding(SignUpScreenActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call; the lines below split it
    // into findRequiredView then castView with the same result, an IllegalStateException that
    // quotes the third argument when the id is absent or the view has another class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.your_first_name_edit = Utils.castView(Utils.findRequiredView(source, R.id.your_first_name_edit, "field 'your_first_name_edit'"), R.id.your_first_name_edit, "field 'your_first_name_edit'", EditText.class);
    target.your_last_name_edit = Utils.castView(Utils.findRequiredView(source, R.id.your_last_name_edit, "field 'your_last_name_edit'"), R.id.your_last_name_edit, "field 'your_last_name_edit'", EditText.class);
    target.email_edttt = Utils.castView(Utils.findRequiredView(source, R.id.email_edttt, "field 'email_edttt'"), R.id.email_edttt, "field 'email_edttt'", EditText.class);
    target.edt_pass_signup = Utils.castView(Utils.findRequiredView(source, R.id.edt_pass_signup, "field 'edt_pass_signup'"), R.id.edt_pass_signup, "field 'edt_pass_signup'", EditText.class);
    // The class passed here has to match both the declared field type and the widget in the
    // layout, or the cast check throws.
    target.llRegister = Utils.castView(Utils.findRequiredView(source, R.id.ll_register, "field 'llRegister'"), R.id.ll_register, "field 'llRegister'", Button.class);
    target.driver_image = Utils.castView(Utils.findRequiredView(source, R.id.driver_image, "field 'driver_image'"), R.id.driver_image, "field 'driver_image'", CardView.class);
    target.ivDriverImage = Utils.castView(Utils.findRequiredView(source, R.id.ivDriverImage, "field 'ivDriverImage'"), R.id.ivDriverImage, "field 'ivDriverImage'", ImageView.class);
    target.tv_heading_referral = Utils.castView(Utils.findRequiredView(source, R.id.tv_heading_referral, "field 'tv_heading_referral'"), R.id.tv_heading_referral, "field 'tv_heading_referral'", TextView.class);
    target.passwordshow = Utils.castView(Utils.findRequiredView(source, R.id.passwordshow, "field 'passwordshow'"), R.id.passwordshow, "field 'passwordshow'", ImageView.class);
    target.passwordhide = Utils.castView(Utils.findRequiredView(source, R.id.passwordhide, "field 'passwordhide'"), R.id.passwordhide, "field 'passwordhide'", ImageView.class);
    target.radioGroup = Utils.castView(Utils.findRequiredView(source, R.id.radio_group, "field 'radioGroup'"), R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.llShowGenderLayout = Utils.castView(Utils.findRequiredView(source, R.id.llShowGenderLayout, "field 'llShowGenderLayout'"), R.id.llShowGenderLayout, "field 'llShowGenderLayout'", LinearLayout.class);
    target.smokerRadioGroup = Utils.castView(Utils.findRequiredView(source, R.id.smoker_radio_group, "field 'smokerRadioGroup'"), R.id.smoker_radio_group, "field 'smokerRadioGroup'", RadioGroup.class);
    target.llShowSmokerLayout = Utils.castView(Utils.findRequiredView(source, R.id.llShowSmokerLayout, "field 'llShowSmokerLayout'"), R.id.llShowSmokerLayout, "field 'llShowSmokerLayout'", LinearLayout.class);
    target.tvText = Utils.castView(Utils.findRequiredView(source, R.id.tvText, "field 'tvText'"), R.id.tvText, "field 'tvText'", TextView.class);
    target.edt_enter_phone = Utils.castView(Utils.findRequiredView(source, R.id.edt_enter_phone, "field 'edt_enter_phone'"), R.id.edt_enter_phone, "field 'edt_enter_phone'", EditText.class);
    target.llLogin = Utils.castView(Utils.findRequiredView(source, R.id.llLogin, "field 'llLogin'"), R.id.llLogin, "field 'llLogin'", LinearLayout.class);
    target.edt_referral_code = Utils.castView(Utils.findRequiredView(source, R.id.edt_referral_code, "field 'edt_referral_code'"), R.id.edt_referral_code, "field 'edt_referral_code'", EditText.class);
    target.ll_referral_code = Utils.castView(Utils.findRequiredView(source, R.id.ll_referral_code, "field 'll_referral_code'"), R.id.ll_referral_code, "field 'll_referral_code'", LinearLayout.class);
    target.email_layout = Utils.castView(Utils.findRequiredView(source, R.id.email_layout, "field 'email_layout'"), R.id.email_layout, "field 'email_layout'", LinearLayout.class);
    target.refer_layout = Utils.castView(Utils.findRequiredView(source, R.id.refer_layout, "field 'refer_layout'"), R.id.refer_layout, "field 'refer_layout'", LinearLayout.class);
    target.radio1 = Utils.castView(Utils.findRequiredView(source, R.id.radio1, "field 'radio1'"), R.id.radio1, "field 'radio1'", RadioButton.class);
    target.checkBox = Utils.castView(Utils.findRequiredView(source, R.id.checkBox, "field 'checkBox'"), R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  public void unbind() {
    SignUpScreenActivity target = this.target;
    // A repeated call finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding is spent even if a later step fails;
    // the local copy keeps the activity reachable for the nulling below.
    this.target = null;

    // Mirrors the constructor field by field; a field bound there but not cleared here stays
    // referenced by the activity.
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
