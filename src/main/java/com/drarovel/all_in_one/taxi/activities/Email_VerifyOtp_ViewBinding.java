/*
 * Binds eight view fields of an Email_VerifyOtp activity to views looked up by resource id, and
 * clears them again on unbind. The constructor resolves every field at once and fails if a
 * required id is absent or of the wrong type; unbind nulls the same fields and may run only once
 * per binding.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class Email_VerifyOtp_ViewBinding implements Unbinder {
  private Email_VerifyOtp target;

  public Email_VerifyOtp_ViewBinding(Email_VerifyOtp target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the quoted field, if the id is missing under source or the view is
   * not of the stated class.
   */
  public Email_VerifyOtp_ViewBinding(Email_VerifyOtp target, View source) {
    this.target = target;

    target.edt_enter_email = Utils.findRequiredViewAsType(source, R.id.edt_enter_email, "field 'edt_enter_email'", EditText.class);
    target.otp_generate = Utils.castView(Utils.findRequiredView(source, R.id.otp_generate, "field 'otp_generate'"), R.id.otp_generate, "field 'otp_generate'", Button.class);
    // The field name and the resource id differ here (register_otp), as they also do for
    // reenterButton.
    target.otp_register = Utils.castView(Utils.findRequiredView(source, R.id.register_otp, "field 'otp_register'"), R.id.register_otp, "field 'otp_register'", LinearLayout.class);
    target.layout_otp = Utils.castView(Utils.findRequiredView(source, R.id.layout_otp, "field 'layout_otp'"), R.id.layout_otp, "field 'layout_otp'", CardView.class);
    target.reenterButton = Utils.castView(Utils.findRequiredView(source, R.id.reenter_email, "field 'reenterButton'"), R.id.reenter_email, "field 'reenterButton'", TextView.class);
    target.edit_verify_otp_email = Utils.castView(Utils.findRequiredView(source, R.id.edit_verify_otp_email, "field 'edit_verify_otp_email'"), R.id.edit_verify_otp_email, "field 'edit_verify_otp_email'", EditText.class);
    target.email_layout = Utils.castView(Utils.findRequiredView(source, R.id.email_layout, "field 'email_layout'"), R.id.email_layout, "field 'email_layout'", CardView.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    Email_VerifyOtp target = this.target;
    // A second call fails here because the first call nulled this reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_enter_email = null;
    target.otp_generate = null;
    target.otp_register = null;
    target.layout_otp = null;
    target.reenterButton = null;
    target.edit_verify_otp_email = null;
    target.email_layout = null;
    target.back = null;
  }
}
