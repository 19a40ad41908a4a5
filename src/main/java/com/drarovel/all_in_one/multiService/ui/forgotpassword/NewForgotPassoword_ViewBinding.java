/*
 * Wires NewForgotPassoword's views into its fields by id and sends btnContinue clicks to
 * onClickContinue; unbind reverses this. Each required lookup throws when its view is absent,
 * using the description string to name the field or method. The continue view is kept so its
 * listener can be removed later.
 */
package com.drarovel.all_in_one.multiService.ui.forgotpassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.hbb20.CountryCodePicker;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class NewForgotPassoword_ViewBinding implements Unbinder {
  private NewForgotPassoword target;

  private View btnContinueView;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public NewForgotPassoword_ViewBinding(NewForgotPassoword target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewForgotPassoword_ViewBinding(final NewForgotPassoword target, View source) {
    this.target = target;

    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'countryCodePicker'", CountryCodePicker.class);
    target.edt_phone_login = Utils.castView(Utils.findRequiredView(source, R.id.edt_phone_login, "field 'edt_phone_login'"), R.id.edt_phone_login, "field 'edt_phone_login'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onClickContinue'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    // Repeated rapid clicks are collapsed, so onClickContinue runs once per debounce window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickContinue();
      }
    });
    target.edt_email_login = Utils.castView(Utils.findRequiredView(source, R.id.edt_email_login, "field 'edt_email_login'"), R.id.edt_email_login, "field 'edt_email_login'", EditText.class);
    target.llEmailLayout = Utils.castView(Utils.findRequiredView(source, R.id.llEmailLayout, "field 'llEmailLayout'"), R.id.llEmailLayout, "field 'llEmailLayout'", LinearLayout.class);
    target.llPhoneLayout = Utils.castView(Utils.findRequiredView(source, R.id.llPhoneLayout, "field 'llPhoneLayout'"), R.id.llPhoneLayout, "field 'llPhoneLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewForgotPassoword target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryCodePicker = null;
    target.edt_phone_login = null;
    target.btnContinue = null;
    target.edt_email_login = null;
    target.llEmailLayout = null;
    target.llPhoneLayout = null;

    // Removing the listener means the button no longer calls into the activity.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
