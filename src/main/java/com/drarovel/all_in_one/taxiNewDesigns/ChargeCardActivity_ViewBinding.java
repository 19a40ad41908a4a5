/*
 * Connects ChargeCardActivity's five view fields to the views with matching ids, either from a
 * given root view or from the activity's decor view. unbind releases them again.
 */
package com.drarovel.all_in_one.taxiNewDesigns;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class ChargeCardActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ChargeCardActivity target;

  public ChargeCardActivity_ViewBinding(ChargeCardActivity target) {
    // Uses the whole window as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeCardActivity_ViewBinding(ChargeCardActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view has a
    // different type, so the activity never gets a null field from a successful bind.
    target.editTextcc = (EditText) Utils.findRequiredViewAsType(source, R.id.editTextcc, "field 'editTextcc'", EditText.class);
    target.tvCouponInvalid = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_coupon_invalid, "field 'tvCouponInvalid'"), R.id.tv_coupon_invalid, "field 'tvCouponInvalid'", TextView.class);
    target.cancelBtn = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'"), R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    target.applyBtn = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.apply_btn, "field 'applyBtn'"), R.id.apply_btn, "field 'applyBtn'", TextView.class);
    target.loadingTxt = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.loading_txt, "field 'loadingTxt'"), R.id.loading_txt, "field 'loadingTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ChargeCardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; any use of them after this
    // point sees null.
    target.editTextcc = null;
    target.tvCouponInvalid = null;
    target.cancelBtn = null;
    target.applyBtn = null;
    target.loadingTxt = null;
  }
}
