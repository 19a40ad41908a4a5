/*
 * Finds the fragment's placeholder under the given root view and assigns it, then nulls it on
 * unbind; a second unbind throws.
 */
package com.drarovel.all_in_one.taxi.activities.categoryWiseView;

import android.view.View;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class CarsFragCategoryWise_ViewBinding implements Unbinder {
  private CarsFragCategoryWise target;

  public CarsFragCategoryWise_ViewBinding(CarsFragCategoryWise target, View source) {
    this.target = target;

    // The lookup runs immediately, so source must already hold a PlaceHolderView with this id or
    // construction throws.
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
  }

  @Override
  public void unbind() {
    CarsFragCategoryWise target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholder = null;
  }
}
