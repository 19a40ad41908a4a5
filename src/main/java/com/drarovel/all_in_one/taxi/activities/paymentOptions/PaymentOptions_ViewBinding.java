/*
 * Binds the five view fields of PaymentOptions from a root view and clears them again. The
 * one-argument constructor uses the window's decor view as that root. A missing id makes
 * findRequiredView throw, and unbind nulls the fields and works only once.
 */
package com.drarovel.all_in_one.taxi.activities.paymentOptions;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class PaymentOptions_ViewBinding implements Unbinder {
  private PaymentOptions target;

  public PaymentOptions_ViewBinding(PaymentOptions target) {
    // Binding from the decor view requires setContentView to have run before this call.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentOptions_ViewBinding(PaymentOptions target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    // castView checks the found view's type, and its error text names the field.
    target.place_holder = Utils.castView(Utils.findRequiredView(source, R.id.place_holder, "field 'place_holder'"), R.id.place_holder, "field 'place_holder'", PlaceHolderView.class);
    target.cardAddpayment = Utils.castView(Utils.findRequiredView(source, R.id.cardAddpayment, "field 'cardAddpayment'"), R.id.cardAddpayment, "field 'cardAddpayment'", CardView.class);
    target.walletAddmoney = Utils.castView(Utils.findRequiredView(source, R.id.walletAddmoney, "field 'walletAddmoney'"), R.id.walletAddmoney, "field 'walletAddmoney'", CardView.class);
    target.swiperefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swiperefreshLayout, "field 'swiperefreshLayout'"), R.id.swiperefreshLayout, "field 'swiperefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PaymentOptions target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.place_holder = null;
    target.cardAddpayment = null;
    target.walletAddmoney = null;
    target.swiperefreshLayout = null;
  }
}
