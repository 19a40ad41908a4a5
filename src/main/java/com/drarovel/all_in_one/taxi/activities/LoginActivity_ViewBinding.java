/*
 * Connects fourteen LoginActivity fields, such as the phone and password inputs, the login, signup
 * and social buttons, and the language chooser, to views found by id under a source view. unbind
 * sets each of those fields back to null. Every lookup is required, so the layout must contain
 * each id with a matching view type.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The activity-only constructor uses the window's decor view as the search root. It works only
    // after the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // The target is kept so that unbind can clear the same activity's fields later.
    this.target = target;

    // findRequiredView throws if the id is missing, and castView throws if the view found is not
    // of the given class. A layout change that drops or retypes any of these views therefore fails
    // here, before the activity uses the field.
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", TextView.class);
    target.edt_phone_login = Utils.castView(Utils.findRequiredView(source, R.id.edt_phone_login, "field 'edt_phone_login'"), R.id.edt_phone_login, "field 'edt_phone_login'", EditText.class);
    target.edt_pass_login = Utils.castView(Utils.findRequiredView(source, R.id.edt_pass_login, "field 'edt_pass_login'"), R.id.edt_pass_login, "field 'edt_pass_login'", EditText.class);
    // The login, Google, demo, forgot-password and signup controls are all bound as LinearLayout
    // containers, not as Button widgets.
    target.login_btn = Utils.castView(Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn'"), R.id.login_btn, "field 'login_btn'", LinearLayout.class);
    target.ll_google = Utils.castView(Utils.findRequiredView(source, R.id.ll_google, "field 'll_google'"), R.id.ll_google, "field 'll_google'", LinearLayout.class);
    target.demo_user_btn = Utils.castView(Utils.findRequiredView(source, R.id.demo_user_btn, "field 'demo_user_btn'"), R.id.demo_user_btn, "field 'demo_user_btn'", LinearLayout.class);
    target.forgot_password = Utils.castView(Utils.findRequiredView(source, R.id.forgot_password, "field 'forgot_password'"), R.id.forgot_password, "field 'forgot_password'", LinearLayout.class);
    target.signup_btn = Utils.castView(Utils.findRequiredView(source, R.id.signup_btn, "field 'signup_btn'"), R.id.signup_btn, "field 'signup_btn'", LinearLayout.class);
    // In this layout root is a FrameLayout, whereas FavouriteDriverActivity's root is a
    // LinearLayout.
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", FrameLayout.class);
    // btnLoginDemo is the only real Button in the binding, next to the demo_user_btn container.
    target.btnLoginDemo = Utils.castView(Utils.findRequiredView(source, R.id.btnLoginDemo, "field 'btnLoginDemo'"), R.id.btnLoginDemo, "field 'btnLoginDemo'", Button.class);
    target.llSocialLogin = Utils.castView(Utils.findRequiredView(source, R.id.llSocialLogin, "field 'llSocialLogin'"), R.id.llSocialLogin, "field 'llSocialLogin'", LinearLayout.class);
    target.tvSocialText = Utils.castView(Utils.findRequiredView(source, R.id.tvSocialText, "field 'tvSocialText'"), R.id.tvSocialText, "field 'tvSocialText'", TextView.class);
    target.facebook_btn_lout = Utils.castView(Utils.findRequiredView(source, R.id.facebook_btn_lout, "field 'facebook_btn_lout'"), R.id.facebook_btn_lout, "field 'facebook_btn_lout'", LinearLayout.class);
    target.llChooseLanguage = Utils.castView(Utils.findRequiredView(source, R.id.llChooseLanguage, "field 'llChooseLanguage'"), R.id.llChooseLanguage, "field 'llChooseLanguage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // unbind works only once. A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is reset to null, so the activity keeps no references to the views after
    // unbinding.
    target.countryCode = null;
    target.edt_phone_login = null;
    target.edt_pass_login = null;
    target.login_btn = null;
    target.ll_google = null;
    target.demo_user_btn = null;
    target.forgot_password = null;
    target.signup_btn = null;
    target.root = null;
    target.btnLoginDemo = null;
    target.llSocialLogin = null;
    target.tvSocialText = null;
    target.facebook_btn_lout = null;
    target.llChooseLanguage = null;
  }
}
