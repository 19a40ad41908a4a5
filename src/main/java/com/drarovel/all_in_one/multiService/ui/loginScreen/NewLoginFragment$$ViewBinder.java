package com.drarovel.all_in_one.multiService.ui.loginScreen;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class NewLoginFragment$$ViewBinder<T extends NewLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_country_code, "field 'll_country_code'");
    target.ll_country_code = finder.castView(view, R.id.ll_country_code, "field 'll_country_code'");
    view = finder.findRequiredView(source, R.id.ll_phone_layout, "field 'll_phone_layout'");
    target.ll_phone_layout = finder.castView(view, R.id.ll_phone_layout, "field 'll_phone_layout'");
    view = finder.findRequiredView(source, R.id.edt_phone_login, "field 'edt_phone_login'");
    target.edt_phone_login = finder.castView(view, R.id.edt_phone_login, "field 'edt_phone_login'");
    view = finder.findRequiredView(source, R.id.edt_email_login, "field 'edt_email_login'");
    target.edt_email_login = finder.castView(view, R.id.edt_email_login, "field 'edt_email_login'");
    view = finder.findRequiredView(source, R.id.edt_pass_login, "field 'edt_pass_login'");
    target.edt_pass_login = finder.castView(view, R.id.edt_pass_login, "field 'edt_pass_login'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'login_btn'");
    target.login_btn = finder.castView(view, R.id.login_btn, "field 'login_btn'");
    view = finder.findRequiredView(source, R.id.forgot_password, "field 'forgot_password'");
    target.forgot_password = finder.castView(view, R.id.forgot_password, "field 'forgot_password'");
    view = finder.findRequiredView(source, R.id.signup_btn, "field 'signup_btn'");
    target.signup_btn = finder.castView(view, R.id.signup_btn, "field 'signup_btn'");
    view = finder.findRequiredView(source, R.id.btnLoginDemo, "field 'btnLoginDemo'");
    target.btnLoginDemo = finder.castView(view, R.id.btnLoginDemo, "field 'btnLoginDemo'");
    view = finder.findRequiredView(source, R.id.llViaPhone, "field 'llViaPhone'");
    target.llViaPhone = finder.castView(view, R.id.llViaPhone, "field 'llViaPhone'");
    view = finder.findRequiredView(source, R.id.llViaEmail, "field 'llViaEmail'");
    target.llViaEmail = finder.castView(view, R.id.llViaEmail, "field 'llViaEmail'");
    view = finder.findRequiredView(source, R.id.llBack, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.llBack, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.btnLoginWithOtp, "field 'btnLoginWithOtp'");
    target.btnLoginWithOtp = finder.castView(view, R.id.btnLoginWithOtp, "field 'btnLoginWithOtp'");
    view = finder.findRequiredView(source, R.id.llPassword, "field 'llPassword'");
    target.llPassword = finder.castView(view, R.id.llPassword, "field 'llPassword'");
    view = finder.findRequiredView(source, R.id.tvPassword, "field 'tvPassword'");
    target.tvPassword = finder.castView(view, R.id.tvPassword, "field 'tvPassword'");
    view = finder.findRequiredView(source, R.id.passwordshow, "field 'passwordshow'");
    target.passwordshow = finder.castView(view, R.id.passwordshow, "field 'passwordshow'");
    view = finder.findRequiredView(source, R.id.passwordhide, "field 'passwordhide'");
    target.passwordhide = finder.castView(view, R.id.passwordhide, "field 'passwordhide'");
    view = finder.findRequiredView(source, R.id.Skip_Layout, "field 'Skip_Layout'");
    target.Skip_Layout = finder.castView(view, R.id.Skip_Layout, "field 'Skip_Layout'");
  }

  @Override
  public void unbind(T target) {
    target.ll_country_code = null;
    target.ll_phone_layout = null;
    target.edt_phone_login = null;
    target.edt_email_login = null;
    target.edt_pass_login = null;
    target.login_btn = null;
    target.forgot_password = null;
    target.signup_btn = null;
    target.btnLoginDemo = null;
    target.llViaPhone = null;
    target.llViaEmail = null;
    target.llBack = null;
    target.btnLoginWithOtp = null;
    target.llPassword = null;
    target.tvPassword = null;
    target.passwordshow = null;
    target.passwordhide = null;
    target.Skip_Layout = null;
  }
}
