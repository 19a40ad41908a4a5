package com.drarovel.all_in_one.multiService.ui.signup;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class SignUpScreenFragment$$ViewBinder<T extends SignUpScreenFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = (View) finder.findRequiredView(source, R.id.your_first_name_edit, "field 'your_first_name_edit'");
    target.your_first_name_edit = finder.castView(view, R.id.your_first_name_edit, "field 'your_first_name_edit'");
    view = (View) finder.findRequiredView(source, R.id.your_last_name_edit, "field 'your_last_name_edit'");
    target.your_last_name_edit = finder.castView(view, R.id.your_last_name_edit, "field 'your_last_name_edit'");
    view = (View) finder.findRequiredView(source, R.id.email_edttt, "field 'email_edttt'");
    target.email_edttt = finder.castView(view, R.id.email_edttt, "field 'email_edttt'");
    view = (View) finder.findRequiredView(source, R.id.edt_pass_signup, "field 'edt_pass_signup'");
    target.edt_pass_signup = finder.castView(view, R.id.edt_pass_signup, "field 'edt_pass_signup'");
    view = (View) finder.findRequiredView(source, R.id.ll_register, "field 'llRegister'");
    target.llRegister = finder.castView(view, R.id.ll_register, "field 'llRegister'");
    view = (View) finder.findRequiredView(source, R.id.driver_image, "field 'driver_image'");
    target.driver_image = finder.castView(view, R.id.driver_image, "field 'driver_image'");
    view = (View) finder.findRequiredView(source, R.id.ivDriverImage, "field 'ivDriverImage'");
    target.ivDriverImage = finder.castView(view, R.id.ivDriverImage, "field 'ivDriverImage'");
    view = (View) finder.findRequiredView(source, R.id.tv_heading_referral, "field 'tv_heading_referral'");
    target.tv_heading_referral = finder.castView(view, R.id.tv_heading_referral, "field 'tv_heading_referral'");
    view = (View) finder.findRequiredView(source, R.id.passwordshow, "field 'passwordshow'");
    target.passwordshow = finder.castView(view, R.id.passwordshow, "field 'passwordshow'");
    view = (View) finder.findRequiredView(source, R.id.passwordhide, "field 'passwordhide'");
    target.passwordhide = finder.castView(view, R.id.passwordhide, "field 'passwordhide'");
    view = (View) finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = (View) finder.findRequiredView(source, R.id.llShowGenderLayout, "field 'llShowGenderLayout'");
    target.llShowGenderLayout = finder.castView(view, R.id.llShowGenderLayout, "field 'llShowGenderLayout'");
    view = (View) finder.findRequiredView(source, R.id.smoker_radio_group, "field 'smokerRadioGroup'");
    target.smokerRadioGroup = finder.castView(view, R.id.smoker_radio_group, "field 'smokerRadioGroup'");
    view = (View) finder.findRequiredView(source, R.id.llShowSmokerLayout, "field 'llShowSmokerLayout'");
    target.llShowSmokerLayout = finder.castView(view, R.id.llShowSmokerLayout, "field 'llShowSmokerLayout'");
    view = (View) finder.findRequiredView(source, R.id.tvText, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tvText, "field 'tvText'");
    view = (View) finder.findRequiredView(source, R.id.edt_enter_phone, "field 'edt_enter_phone'");
    target.edt_enter_phone = finder.castView(view, R.id.edt_enter_phone, "field 'edt_enter_phone'");
    view = (View) finder.findRequiredView(source, R.id.llLogin, "field 'llLogin'");
    target.llLogin = finder.castView(view, R.id.llLogin, "field 'llLogin'");
    view = (View) finder.findRequiredView(source, R.id.edt_referral_code, "field 'edt_referral_code'");
    target.edt_referral_code = finder.castView(view, R.id.edt_referral_code, "field 'edt_referral_code'");
    view = (View) finder.findRequiredView(source, R.id.ll_referral_code, "field 'll_referral_code'");
    target.ll_referral_code = finder.castView(view, R.id.ll_referral_code, "field 'll_referral_code'");
    view = (View) finder.findRequiredView(source, R.id.email_layout, "field 'email_layout'");
    target.email_layout = finder.castView(view, R.id.email_layout, "field 'email_layout'");
    view = (View) finder.findRequiredView(source, R.id.refer_layout, "field 'refer_layout'");
    target.refer_layout = finder.castView(view, R.id.refer_layout, "field 'refer_layout'");
    view = (View) finder.findRequiredView(source, R.id.radio1, "field 'radio1'");
    target.radio1 = finder.castView(view, R.id.radio1, "field 'radio1'");
    view = (View) finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
  }

  @Override
  public void unbind(T target) {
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
