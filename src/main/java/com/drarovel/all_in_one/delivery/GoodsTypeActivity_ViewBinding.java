/*
 * Fills GoodsTypeActivity's ph_weighttype field from a view tree, and unbind clears it again. The
 * one-argument constructor searches the activity's decor view.
 */
package com.drarovel.all_in_one.delivery;

import android.view.View;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class GoodsTypeActivity_ViewBinding implements Unbinder {
  private GoodsTypeActivity target;

  public GoodsTypeActivity_ViewBinding(GoodsTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsTypeActivity_ViewBinding(GoodsTypeActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a PlaceHolderView.
    target.ph_weighttype = (PlaceHolderView) Utils.findRequiredViewAsType(source, R.id.ph_weighttype, "field 'ph_weighttype'", PlaceHolderView.class);
  }

  @Override
  public void unbind() {
    GoodsTypeActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ph_weighttype = null;
  }
}
