/*
 * Attaches a CarFragmentWithCategories to its inflated layout by finding the placeholder view by
 * id and assigning it, and detaches it in unbind.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class CarFragmentWithCategories_ViewBinding implements Unbinder {
  private CarFragmentWithCategories target;

  @UiThread
  public CarFragmentWithCategories_ViewBinding(CarFragmentWithCategories target, View source) {
    this.target = target;

    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
  }

  @Override
  public void unbind() {
    CarFragmentWithCategories target = this.target;
    // Clearing the target first makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholder = null;
  }
}
