/*
 * Connects TripHistoryTaxiFragment's tab bar and pager to views in its layout. Lookups are by id
 * and type-checked. unbind clears both fields, and a repeated unbind throws.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.google.android.material.tabs.TabLayout;
import butterknife.internal.Utils;


public class TripHistoryTaxiFragment_ViewBinding implements Unbinder {
  private TripHistoryTaxiFragment target;

  @UiThread
  public TripHistoryTaxiFragment_ViewBinding(TripHistoryTaxiFragment target, View source) {
    this.target = target;

    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'viewpagertab'", TabLayout.class);
    target.container1 = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container1'"), R.id.container, "field 'container1'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripHistoryTaxiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagertab = null;
    target.container1 = null;
  }
}
