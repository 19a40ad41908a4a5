/*
 * Assigns CarsFragmentCategory's placeholder field from the R.id.placeholder PlaceHolderView when
 * ButterKnife.bind runs, and sets it to null on unbind.
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class CarsFragmentCategory_ViewBinding implements Unbinder {
  private CarsFragmentCategory target;

  @UiThread
  public CarsFragmentCategory_ViewBinding(CarsFragmentCategory target, View source) {
    this.target = target;

    // Throws if that view is missing from the inflated layout or is not a PlaceHolderView.
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarsFragmentCategory target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholder = null;
  }
}
