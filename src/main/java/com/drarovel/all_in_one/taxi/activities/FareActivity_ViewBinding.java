/*
 * Fills FareActivity's annotated view fields with the views that carry the matching ids, and nulls
 * them again on unbind. The one-argument constructor searches the activity's window decor view.
 * Each lookup goes through Utils, which throws when the id is absent or the view has a different
 * type. Binding must happen before FareActivity uses any of these fields.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class FareActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs, and a null value marks the bindings as already cleared.
   */
  private FareActivity target;

  public FareActivity_ViewBinding(FareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FareActivity_ViewBinding(FareActivity target, View source) {
    this.target = target;

    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
    target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayout.class);
    target.finaliseButton = Utils.castView(Utils.findRequiredView(source, R.id.finalise_button, "field 'finaliseButton'"), R.id.finalise_button, "field 'finaliseButton'", TextView.class);
    target.llPaymentPending = Utils.castView(Utils.findRequiredView(source, R.id.llPaymentPending, "field 'llPaymentPending'"), R.id.llPaymentPending, "field 'llPaymentPending'", LinearLayout.class);
    target.tvPaymentStatus = Utils.castView(Utils.findRequiredView(source, R.id.tvPaymentStatus, "field 'tvPaymentStatus'"), R.id.tvPaymentStatus, "field 'tvPaymentStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    FareActivity target = this.target;
    // unbind may run only once, and a second call throws IllegalStateException instead of silently
    // nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholder = null;
    target.swipeRefreshLayout = null;
    target.root = null;
    target.finaliseButton = null;
    target.llPaymentPending = null;
    target.tvPaymentStatus = null;
  }
}
