/*
 * Wires fourteen views of the OTP verification screen into fields of an OTPVerifierActivity and
 * later clears them again. A constructor looks up each view by its resource id under a root view
 * and casts it to the field's type, while unbind sets every one of those fields back to null.
 * Binding must run before the activity reads any of these fields, and unbind may run only once per
 * binder instance.
 */
package com.drarovel.all_in_one.multiService.ui.otpScreen;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.otpview.OTPTextView;
import butterknife.internal.Utils;


public class OTPVerifierActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks this binding as already cleared.
   */
  private OTPVerifierActivity target;

  public OTPVerifierActivity_ViewBinding(OTPVerifierActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public OTPVerifierActivity_ViewBinding(OTPVerifierActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.country_id = Utils.findRequiredViewAsType(source, R.id.country_id, "field 'country_id'", TextView.class);
    // The field phone_number is filled from the view whose id is edt_enter_phone, so the field
    // name and the id name differ here.
    target.phone_number = Utils.castView(Utils.findRequiredView(source, R.id.edt_enter_phone, "field 'phone_number'"), R.id.edt_enter_phone, "field 'phone_number'", EditText.class);
    target.generate_otp = Utils.castView(Utils.findRequiredView(source, R.id.generate_otp, "field 'generate_otp'"), R.id.generate_otp, "field 'generate_otp'", Button.class);
    target.otp_input = Utils.castView(Utils.findRequiredView(source, R.id.edit_verify_otp, "field 'otp_input'"), R.id.edit_verify_otp, "field 'otp_input'", OTPTextView.class);
    target.submit_otp_layout = Utils.castView(Utils.findRequiredView(source, R.id.otp_register, "field 'submit_otp_layout'"), R.id.otp_register, "field 'submit_otp_layout'", LinearLayout.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageView.class);
    target.phoneLayout = Utils.castView(Utils.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout'"), R.id.phone_layout, "field 'phoneLayout'", CardView.class);
    target.reenterButton = Utils.castView(Utils.findRequiredView(source, R.id.reenter_button, "field 'reenterButton'"), R.id.reenter_button, "field 'reenterButton'", TextView.class);
    target.otpLayout = Utils.castView(Utils.findRequiredView(source, R.id.otp_layout, "field 'otpLayout'"), R.id.otp_layout, "field 'otpLayout'", CardView.class);
    target.llEmailLayout = Utils.castView(Utils.findRequiredView(source, R.id.llEmailLayout, "field 'llEmailLayout'"), R.id.llEmailLayout, "field 'llEmailLayout'", LinearLayout.class);
    target.llPhoneLayout = Utils.castView(Utils.findRequiredView(source, R.id.llPhoneLayout, "field 'llPhoneLayout'"), R.id.llPhoneLayout, "field 'llPhoneLayout'", LinearLayout.class);
    target.edt_enter_email = Utils.castView(Utils.findRequiredView(source, R.id.edt_enter_email, "field 'edt_enter_email'"), R.id.edt_enter_email, "field 'edt_enter_email'", EditText.class);
    target.tvTittle = Utils.castView(Utils.findRequiredView(source, R.id.tvTittle, "field 'tvTittle'"), R.id.tvTittle, "field 'tvTittle'", TextView.class);
    target.tvOtpHeading = Utils.castView(Utils.findRequiredView(source, R.id.tvOtpHeading, "field 'tvOtpHeading'"), R.id.tvOtpHeading, "field 'tvOtpHeading'", TextView.class);
  }

  @Override
  public void unbind() {
    OTPVerifierActivity target = this.target;
    // A second call to unbind ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binder drops its own reference to the activity
    // as well.
    this.target = null;

    // After these assignments the activity holds no references to any of the views bound above.
    target.country_id = null;
    target.phone_number = null;
    target.generate_otp = null;
    target.otp_input = null;
    target.submit_otp_layout = null;
    target.back = null;
    target.phoneLayout = null;
    target.reenterButton = null;
    target.otpLayout = null;
    target.llEmailLayout = null;
    target.llPhoneLayout = null;
    target.edt_enter_email = null;
    target.tvTittle = null;
    target.tvOtpHeading = null;
  }
}
