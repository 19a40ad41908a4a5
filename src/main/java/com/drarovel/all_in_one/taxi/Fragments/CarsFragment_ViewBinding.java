/*
 * Binds CarsFragment's placeholder field to the view with id placeholder in the given root, and
 * sets it back to null on unbind.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.view.View;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class CarsFragment_ViewBinding implements Unbinder {
  private CarsFragment target;

  public CarsFragment_ViewBinding(CarsFragment target, View source) {
    this.target = target;

    // Throws if no view with that id exists or if the view is of another type.
    target.placeholder = (PlaceHolderView) Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
  }

  @Override
  public void unbind() {
    CarsFragment target = this.target;
    // Only one unbind is allowed; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholder = null;
  }
}
