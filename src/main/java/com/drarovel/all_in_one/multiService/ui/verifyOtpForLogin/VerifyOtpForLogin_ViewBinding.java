/*
 * Connects the activity's annotated view fields to views in its layout and clears them again. The
 * constructor looks up each required id under the given root and assigns it, and unbind sets the
 * fields back to null.
 */
package com.drarovel.all_in_one.multiService.ui.verifyOtpForLogin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.otpview.OTPTextView;
import butterknife.internal.Utils;


public class VerifyOtpForLogin_ViewBinding implements Unbinder {
  private VerifyOtpForLogin target;

  @UiThread
  public VerifyOtpForLogin_ViewBinding(VerifyOtpForLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyOtpForLogin_ViewBinding(VerifyOtpForLogin target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.edt_reg_otp = (OTPTextView) Utils.findRequiredViewAsType(source, R.id.edt_reg_otp, "field 'edt_reg_otp'", OTPTextView.class);
    target.btn_otp_screen = Utils.castView(Utils.findRequiredView(source, R.id.btn_otp_screen, "field 'btn_otp_screen'"), R.id.btn_otp_screen, "field 'btn_otp_screen'", Button.class);
    target.buttonResendOtp = Utils.castView(Utils.findRequiredView(source, R.id.buttonResendOtp, "field 'buttonResendOtp'"), R.id.buttonResendOtp, "field 'buttonResendOtp'", Button.class);
    target.txt_otp_number_phone = Utils.castView(Utils.findRequiredView(source, R.id.txt_otp_number_phone, "field 'txt_otp_number_phone'"), R.id.txt_otp_number_phone, "field 'txt_otp_number_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyOtpForLogin target = this.target;
    // Clearing target makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_reg_otp = null;
    target.btn_otp_screen = null;
    target.buttonResendOtp = null;
    target.txt_otp_number_phone = null;
  }
}
