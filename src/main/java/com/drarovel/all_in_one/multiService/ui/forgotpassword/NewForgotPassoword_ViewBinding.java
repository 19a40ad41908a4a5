package com.drarovel.all_in_one.multiService.ui.forgotpassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.hbb20.CountryCodePicker;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

public class NewForgotPassoword_ViewBinding implements Unbinder {
  private NewForgotPassoword target;

  private View btnContinueView;

  public NewForgotPassoword_ViewBinding(NewForgotPassoword target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewForgotPassoword_ViewBinding(final NewForgotPassoword target, View source) {
    this.target = target;

    target.countryCodePicker = ViewFinder.findRequiredViewAsType(source, R.id.ccp, "field 'countryCodePicker'", CountryCodePicker.class);
    target.edt_phone_login = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.edt_phone_login, "field 'edt_phone_login'"), R.id.edt_phone_login, "field 'edt_phone_login'", EditText.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onClickContinue'");
    target.btnContinue = ViewFinder.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickContinue();
      }
    });
    target.edt_email_login = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.edt_email_login, "field 'edt_email_login'"), R.id.edt_email_login, "field 'edt_email_login'", EditText.class);
    target.llEmailLayout = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.llEmailLayout, "field 'llEmailLayout'"), R.id.llEmailLayout, "field 'llEmailLayout'", LinearLayout.class);
    target.llPhoneLayout = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.llPhoneLayout, "field 'llPhoneLayout'"), R.id.llPhoneLayout, "field 'llPhoneLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewForgotPassoword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryCodePicker = null;
    target.edt_phone_login = null;
    target.btnContinue = null;
    target.edt_email_login = null;
    target.llEmailLayout = null;
    target.llPhoneLayout = null;

    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
