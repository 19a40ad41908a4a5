/*
 * Binds the login fragment's eighteen views from its root view. These are the country code and
 * phone rows, the email and password inputs, and the login, OTP, demo, sign-up, back and skip
 * controls. They also include the phone/email switches, the forgot-password text and the password
 * show and hide icons. Each lookup finds the view by id and then checks its class, throwing with
 * the quoted field name if either fails, so binding stops at the first missing or wrong view.
 * unbind() drops the target first and then nulls the same fields.
 */
package com.drarovel.all_in_one.multiService.ui.loginScreen;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovel.all_in_one.R;

public class NewLoginFragment_ViewBinding implements Unbinder {
  private NewLoginFragment target;

  /**
   * source is the fragment's inflated view, so this must run after inflation and before any field
   * is used.
   */
  public NewLoginFragment_ViewBinding(NewLoginFragment target, View source) {
    this.target = target;
    // One local, reused for each lookup before its cast.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_country_code, "field 'll_country_code'");
    // castView checks that the found view is a LinearLayout; if the layout uses another class for
    // this id, binding fails here.
    target.ll_country_code = Utils.castView(view, R.id.ll_country_code, "field 'll_country_code'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_phone_layout, "field 'll_phone_layout'");
    target.ll_phone_layout = Utils.castView(view, R.id.ll_phone_layout, "field 'll_phone_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edt_phone_login, "field 'edt_phone_login'");
    target.edt_phone_login = Utils.castView(view, R.id.edt_phone_login, "field 'edt_phone_login'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edt_email_login, "field 'edt_email_login'");
    target.edt_email_login = Utils.castView(view, R.id.edt_email_login, "field 'edt_email_login'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edt_pass_login, "field 'edt_pass_login'");
    target.edt_pass_login = Utils.castView(view, R.id.edt_pass_login, "field 'edt_pass_login'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
    view = Utils.findRequiredView(source, R.id.forgot_password, "field 'forgot_password'");
    target.forgot_password = Utils.castView(view, R.id.forgot_password, "field 'forgot_password'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signup_btn, "field 'signup_btn'");
    // Sign-up is bound as a LinearLayout, not a Button, so the layout must keep it a LinearLayout
    // or a subclass.
    target.signup_btn = Utils.castView(view, R.id.signup_btn, "field 'signup_btn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLoginDemo, "field 'btnLoginDemo'");
    target.btnLoginDemo = Utils.castView(view, R.id.btnLoginDemo, "field 'btnLoginDemo'", Button.class);
    view = Utils.findRequiredView(source, R.id.llViaPhone, "field 'llViaPhone'");
    target.llViaPhone = Utils.castView(view, R.id.llViaPhone, "field 'llViaPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llViaEmail, "field 'llViaEmail'");
    target.llViaEmail = Utils.castView(view, R.id.llViaEmail, "field 'llViaEmail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLoginWithOtp, "field 'btnLoginWithOtp'");
    target.btnLoginWithOtp = Utils.castView(view, R.id.btnLoginWithOtp, "field 'btnLoginWithOtp'", Button.class);
    view = Utils.findRequiredView(source, R.id.llPassword, "field 'llPassword'");
    target.llPassword = Utils.castView(view, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPassword, "field 'tvPassword'");
    target.tvPassword = Utils.castView(view, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.passwordshow, "field 'passwordshow'");
    // The show and hide icons are two separate ImageViews, each bound on its own.
    target.passwordshow = Utils.castView(view, R.id.passwordshow, "field 'passwordshow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.passwordhide, "field 'passwordhide'");
    target.passwordhide = Utils.castView(view, R.id.passwordhide, "field 'passwordhide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.Skip_Layout, "field 'Skip_Layout'");
    // Last lookup; if any earlier lookup throws, this field and the ones after it stay unset.
    target.Skip_Layout = Utils.castView(view, R.id.Skip_Layout, "field 'Skip_Layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewLoginFragment target = this.target;
    // Cleared first, so the binding itself no longer refers to the fragment.
    this.target = null;
    // Nulling every field lets the views be collected while the fragment object lives on, as it
    // does after its view is destroyed.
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
