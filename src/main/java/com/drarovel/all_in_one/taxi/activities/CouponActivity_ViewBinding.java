/*
 * Binds the five views of the coupon screen on CouponActivity and releases them again. The
 * constructor does the required lookups, unbind nulls the fields, and a second unbind throws.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


@SuppressLint("NonConstantResourceId")
public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("NonConstantResourceId")
  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    // Each id must exist with the stated class, or construction throws. The cancel and apply
    // controls are plain TextViews.
    target.editTextcc = Utils.findRequiredViewAsType(source, R.id.editTextcc, "field 'editTextcc'", EditText.class);
    target.tvCouponInvalid = Utils.castView(Utils.findRequiredView(source, R.id.tv_coupon_invalid, "field 'tvCouponInvalid'"), R.id.tv_coupon_invalid, "field 'tvCouponInvalid'", TextView.class);
    target.cancelBtn = Utils.castView(Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'"), R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    target.applyBtn = Utils.castView(Utils.findRequiredView(source, R.id.apply_btn, "field 'applyBtn'"), R.id.apply_btn, "field 'applyBtn'", TextView.class);
    target.loadingTxt = Utils.castView(Utils.findRequiredView(source, R.id.loading_txt, "field 'loadingTxt'"), R.id.loading_txt, "field 'loadingTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Once this is cleared, any further unbind throws IllegalStateException.
    this.target = null;

    target.editTextcc = null;
    target.tvCouponInvalid = null;
    target.cancelBtn = null;
    target.applyBtn = null;
    target.loadingTxt = null;
  }
}
