/*
 * Looks up the login screen's views by id under one root view, stores them in fields on a
 * NewLoginActivity, and later clears those fields again. The one-argument constructor passes the
 * activity's window decor view to the two-argument one, which does every lookup in a fixed order.
 * Each lookup uses ButterKnife's Utils, which throws when the id is absent or the view has another
 * type. unbind releases the activity and can succeed only once per binding.
 */
package com.drarovel.all_in_one.multiService.ui.loginScreen;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class NewLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null here means the bindings were already cleared.
   */
  private NewLoginActivity target;

  /**
   * Uses the decor view as the root, so the activity's content must already be set, or every
   * required lookup fails.
   */
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups search only the hierarchy under source, so any root holding these ids works, not just
   * the activity window.
   */
  public NewLoginActivity_ViewBinding(NewLoginActivity target, View source) {
    this.target = target;

    // Does in one call the find-then-cast that the lines below do in two steps; if any lookup
    // throws, fields assigned before it stay set.
    target.ll_country_code = Utils.findRequiredViewAsType(source, R.id.ll_country_code, "field 'll_country_code'", LinearLayout.class);
    target.ll_phone_layout = Utils.castView(Utils.findRequiredView(source, R.id.ll_phone_layout, "field 'll_phone_layout'"), R.id.ll_phone_layout, "field 'll_phone_layout'", LinearLayout.class);
    target.edt_phone_login = Utils.castView(Utils.findRequiredView(source, R.id.edt_phone_login, "field 'edt_phone_login'"), R.id.edt_phone_login, "field 'edt_phone_login'", EditText.class);
    target.edt_email_login = Utils.castView(Utils.findRequiredView(source, R.id.edt_email_login, "field 'edt_email_login'"), R.id.edt_email_login, "field 'edt_email_login'", EditText.class);
    target.edt_pass_login = Utils.castView(Utils.findRequiredView(source, R.id.edt_pass_login, "field 'edt_pass_login'"), R.id.edt_pass_login, "field 'edt_pass_login'", EditText.class);
    target.login_btn = Utils.castView(Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn'"), R.id.login_btn, "field 'login_btn'", Button.class);
    target.forgot_password = Utils.castView(Utils.findRequiredView(source, R.id.forgot_password, "field 'forgot_password'"), R.id.forgot_password, "field 'forgot_password'", TextView.class);
    // Despite its name, signup_btn is bound as a LinearLayout, so the view with this id must be a
    // LinearLayout or the cast fails.
    target.signup_btn = Utils.castView(Utils.findRequiredView(source, R.id.signup_btn, "field 'signup_btn'"), R.id.signup_btn, "field 'signup_btn'", LinearLayout.class);
    target.btnLoginDemo = Utils.castView(Utils.findRequiredView(source, R.id.btnLoginDemo, "field 'btnLoginDemo'"), R.id.btnLoginDemo, "field 'btnLoginDemo'", Button.class);
    target.llViaPhone = Utils.castView(Utils.findRequiredView(source, R.id.llViaPhone, "field 'llViaPhone'"), R.id.llViaPhone, "field 'llViaPhone'", LinearLayout.class);
    target.llViaEmail = Utils.castView(Utils.findRequiredView(source, R.id.llViaEmail, "field 'llViaEmail'"), R.id.llViaEmail, "field 'llViaEmail'", LinearLayout.class);
    target.llBack = Utils.castView(Utils.findRequiredView(source, R.id.llBack, "field 'llBack'"), R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.btnLoginWithOtp = Utils.castView(Utils.findRequiredView(source, R.id.btnLoginWithOtp, "field 'btnLoginWithOtp'"), R.id.btnLoginWithOtp, "field 'btnLoginWithOtp'", Button.class);
    target.llPassword = Utils.castView(Utils.findRequiredView(source, R.id.llPassword, "field 'llPassword'"), R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    target.tvPassword = Utils.castView(Utils.findRequiredView(source, R.id.tvPassword, "field 'tvPassword'"), R.id.tvPassword, "field 'tvPassword'", TextView.class);
    target.passwordshow = Utils.castView(Utils.findRequiredView(source, R.id.passwordshow, "field 'passwordshow'"), R.id.passwordshow, "field 'passwordshow'", ImageView.class);
    target.passwordhide = Utils.castView(Utils.findRequiredView(source, R.id.passwordhide, "field 'passwordhide'"), R.id.passwordhide, "field 'passwordhide'", ImageView.class);
    target.Skip_Layout = Utils.castView(Utils.findRequiredView(source, R.id.Skip_Layout, "field 'Skip_Layout'"), R.id.Skip_Layout, "field 'Skip_Layout'", LinearLayout.class);
    // The id call_support and the field callSupport differ in name; the quoted string names the
    // field, which is what an error message reports.
    target.callSupport = Utils.castView(Utils.findRequiredView(source, R.id.call_support, "field 'callSupport'"), R.id.call_support, "field 'callSupport'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling the shared field first makes a second unbind throw instead
    // of clearing twice.
    NewLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references once unbound.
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
    target.callSupport = null;
  }
}
