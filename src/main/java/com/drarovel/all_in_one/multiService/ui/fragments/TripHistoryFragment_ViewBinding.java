/*
 * Connects a TripHistoryFragment to its inflated view by storing the required placeHolderModule
 * view in the fragment's field. unbind clears that field once; a second call throws
 * IllegalStateException.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class TripHistoryFragment_ViewBinding implements Unbinder {
  private TripHistoryFragment target;

  public TripHistoryFragment_ViewBinding(TripHistoryFragment target, View source) {
    this.target = target;

    // The lookup throws if the layout lacks placeHolderModule or it is not a PlaceHolderView.
    target.placeHolderModule = Utils.findRequiredViewAsType(source, R.id.placeHolderModule, "field 'placeHolderModule'", PlaceHolderView.class);
  }

  @Override
  public void unbind() {
    TripHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeHolderModule = null;
  }
}
