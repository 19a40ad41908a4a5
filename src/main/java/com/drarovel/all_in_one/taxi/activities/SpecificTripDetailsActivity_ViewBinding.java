/*
 * Connects the detail screen's view fields to its layout by id and disconnects them again. The
 * constructors look up each of the nine views and cast it to the field's type. unbind resets those
 * fields to null and clears the target, so a second unbind throws.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class SpecificTripDetailsActivity_ViewBinding implements Unbinder {
  private SpecificTripDetailsActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public SpecificTripDetailsActivity_ViewBinding(SpecificTripDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecificTripDetailsActivity_ViewBinding(SpecificTripDetailsActivity target, View source) {
    this.target = target;

    // A missing id makes the lookup fail with a message naming the field; a view of another class
    // fails the cast the same way.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.placeholder = Utils.castView(Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'"), R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
    target.swiperefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swiperefreshLayout, "field 'swiperefreshLayout'"), R.id.swiperefreshLayout, "field 'swiperefreshLayout'", SwipeRefreshLayout.class);
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayout.class);
    target.trackingBtn = Utils.castView(Utils.findRequiredView(source, R.id.tracking_btn, "field 'trackingBtn'"), R.id.tracking_btn, "field 'trackingBtn'", TextView.class);
    target.canceTripBtn = Utils.castView(Utils.findRequiredView(source, R.id.cance_trip_btn, "field 'canceTripBtn'"), R.id.cance_trip_btn, "field 'canceTripBtn'", TextView.class);
    target.mailInvoiceBtn = Utils.castView(Utils.findRequiredView(source, R.id.mail_invoice_btn, "field 'mailInvoiceBtn'"), R.id.mail_invoice_btn, "field 'mailInvoiceBtn'", TextView.class);
    target.supportBtn = Utils.castView(Utils.findRequiredView(source, R.id.support_btn, "field 'supportBtn'"), R.id.support_btn, "field 'supportBtn'", TextView.class);
    target.couponBtn = Utils.castView(Utils.findRequiredView(source, R.id.coupon_btn, "field 'couponBtn'"), R.id.coupon_btn, "field 'couponBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecificTripDetailsActivity target = this.target;
    // Clearing target on the first call turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.placeholder = null;
    target.swiperefreshLayout = null;
    target.root = null;
    target.trackingBtn = null;
    target.canceTripBtn = null;
    target.mailInvoiceBtn = null;
    target.supportBtn = null;
    target.couponBtn = null;
  }
}
