/*
 * Fills the fragment's tab strip and pager fields from an inflated layout, and clears them again
 * on unbind. The constructor looks up each id in the source view and fails if the view is missing
 * or has the wrong type.
 */
package com.drarovel.all_in_one.delivery.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.google.android.material.tabs.TabLayout;
import butterknife.internal.Utils;


public class TripHistoryDeliveryFragment_ViewBinding implements Unbinder {
  private TripHistoryDeliveryFragment target;

  public TripHistoryDeliveryFragment_ViewBinding(TripHistoryDeliveryFragment target, View source) {
    this.target = target;

    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'viewpagertab'", TabLayout.class);
    target.container1 = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container1'"), R.id.container, "field 'container1'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TripHistoryDeliveryFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagertab = null;
    target.container1 = null;
  }
}
