/*
 * Wires the OTP screen's views into OtpScreenActivity's fields and routes four clicks to its
 * handler methods. The two-argument constructor finds each view by id under the given root, casts
 * it to the field's type, and attaches a debouncing click listener. The one-argument form uses the
 * window's decor view as that root. unbind() undoes all of this once: it clears the fields,
 * detaches the listeners and drops its own view references, so a second call throws.
 */
package com.drarovel.all_in_one.multiService.ui.otpScreen;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.otpview.OTPTextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class OtpScreenActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null here marks the binding as already
     * released.
     */
    private OtpScreenActivity target;
    /**
     * These views are kept only so unbind() can remove their click listeners; tvChange and
     * otp_register have no activity field, so these are their only references.
     */
    private View tvResendCodeView;
    private View backView;
    private View tvChangeView;
    private View otpRegisterView;

    public OtpScreenActivity_ViewBinding(OtpScreenActivity otpScreenActivity) {
        // Binds against the whole window, so every id must already be in the content view, which
        // means setContentView has to run first.
        this(otpScreenActivity, otpScreenActivity.getWindow().getDecorView());
    }

    public void unbind() {
        OtpScreenActivity otpScreenActivity = this.target;
        // A second unbind finds target already null and fails here instead of touching released
        // views.
        if (otpScreenActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        otpScreenActivity.edit_verify_otp = null;
        otpScreenActivity.tvResendCode = null;
        otpScreenActivity.tvPhoneNumber = null;
        otpScreenActivity.back = null;
        // The listener is removed before the reference is dropped, so the view no longer holds the
        // anonymous listener that captures the activity.
        this.tvResendCodeView.setOnClickListener(null);
        this.tvResendCodeView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.tvChangeView.setOnClickListener(null);
        this.tvChangeView = null;
        this.otpRegisterView.setOnClickListener(null);
        this.otpRegisterView = null;
    }

    public OtpScreenActivity_ViewBinding(final OtpScreenActivity otpScreenActivity, View view) {
        this.target = otpScreenActivity;
        otpScreenActivity.edit_verify_otp = (OTPTextView) Utils.findRequiredViewAsType(view, R.id.edit_verify_otp, "field 'edit_verify_otp'", OTPTextView.class);
        // One lookup serves both the field and the click handler; the description names both uses,
        // so a missing view reports each of them.
        View findRequiredView = Utils.findRequiredView(view, R.id.tvResendCode, "field 'tvResendCode' and method 'onResendOtp'");
        otpScreenActivity.tvResendCode = (Button) Utils.castView(findRequiredView, R.id.tvResendCode, "field 'tvResendCode'", Button.class);
        this.tvResendCodeView = findRequiredView;
        // The debouncing listener ignores repeat taps that arrive before the previous click has
        // been handled, so one gesture runs onResendOtp once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                otpScreenActivity.onResendOtp();
            }
        });
        otpScreenActivity.tvPhoneNumber = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tvPhoneNumber, "field 'tvPhoneNumber'"), R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'backPressed'");
        otpScreenActivity.back = (LinearLayout) Utils.castView(findRequiredView2, R.id.back, "field 'back'", LinearLayout.class);
        this.backView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                otpScreenActivity.backPressed();
            }
        });
        // tvChange is bound only for its click; no field on the activity receives it.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tvChange, "method 'onChangeVerifyData'");
        this.tvChangeView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                otpScreenActivity.onChangeVerifyData();
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.otp_register, "method 'onClickCheckOtp'");
        this.otpRegisterView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                otpScreenActivity.onClickCheckOtp();
            }
        });
    }
}
