/*
 * Binds SosActivity's back button and placeholder list to views found by id, and clears them on
 * unbind. A missing or wrongly typed view throws at bind time.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class SosActivity_ViewBinding implements Unbinder {
  private SosActivity target;

  /**
   * Uses the activity window's decor view as the search root.
   */
  public SosActivity_ViewBinding(SosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SosActivity_ViewBinding(SosActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.placeholder = Utils.castView(Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'"), R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
  }

  /**
   * A second call finds target already null and throws, so bindings cannot be cleared twice.
   */
  @Override
  public void unbind() {
    SosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.placeholder = null;
  }
}
