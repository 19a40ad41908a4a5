/*
 * Connects PastFragment's list, root layout and empty-state label to views in its inflated layout,
 * and clears them again on unbind.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class PastFragment_ViewBinding implements Unbinder {
  private PastFragment target;

  @UiThread
  public PastFragment_ViewBinding(PastFragment target, View source) {
    this.target = target;

    // Each lookup is by id and checked against the field's type; a missing view or a wrong type
    // fails here, during binding.
    target.placeHolder = Utils.findRequiredViewAsType(source, R.id.place_holder, "field 'placeHolder'", RecyclerView.class);
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayoutCompat.class);
    target.tvNoRecordFound = Utils.castView(Utils.findRequiredView(source, R.id.tvNoRecordFound, "field 'tvNoRecordFound'"), R.id.tvNoRecordFound, "field 'tvNoRecordFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeHolder = null;
    target.root = null;
    target.tvNoRecordFound = null;
  }
}
