/*
 * Connects a TripHistoryActivity to the views of its layout by looking up each view by id under a
 * source view, casting it to the field's type and storing it in the activity's field. The unbind
 * method clears those fields again. The one-argument constructor searches the activity window's
 * decor view, so it only finds the views once the activity's content view is set.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.google.android.material.tabs.TabLayout;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class TripHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private TripHistoryActivity target;

  public TripHistoryActivity_ViewBinding(TripHistoryActivity target) {
    // The decor view is the top of the window's view tree, so every id in the content layout lies
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public TripHistoryActivity_ViewBinding(TripHistoryActivity target, View source) {
    this.target = target;

    // Each lookup is a required one, so a missing id or a view of the wrong type throws at bind
    // time. The quoted string names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.activityName = Utils.castView(Utils.findRequiredView(source, R.id.activity_name, "field 'activityName'"), R.id.activity_name, "field 'activityName'", TextView.class);
    target.rootActionBar = Utils.castView(Utils.findRequiredView(source, R.id.root_action_bar, "field 'rootActionBar'"), R.id.root_action_bar, "field 'rootActionBar'", LinearLayout.class);
    target.viewpagertab = Utils.castView(Utils.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'"), R.id.viewpagertab, "field 'viewpagertab'", TabLayout.class);
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ViewPager2.class);
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayout.class);
    target.select_trips = Utils.castView(Utils.findRequiredView(source, R.id.select_trips, "field 'select_trips'"), R.id.select_trips, "field 'select_trips'", PlaceHolderView.class);
    target.placeHolderModule = Utils.castView(Utils.findRequiredView(source, R.id.placeHolderModule, "field 'placeHolderModule'"), R.id.placeHolderModule, "field 'placeHolderModule'", PlaceHolderView.class);
    target.llSegmentScreen = Utils.castView(Utils.findRequiredView(source, R.id.llSegmentScreen, "field 'llSegmentScreen'"), R.id.llSegmentScreen, "field 'llSegmentScreen'", LinearLayout.class);
    target.llTripHistory = Utils.castView(Utils.findRequiredView(source, R.id.llTripHistory, "field 'llTripHistory'"), R.id.llTripHistory, "field 'llTripHistory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TripHistoryActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing, which exposes a double call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds references to these views after
    // unbind.
    target.back = null;
    target.activityName = null;
    target.rootActionBar = null;
    target.viewpagertab = null;
    target.container = null;
    target.root = null;
    target.select_trips = null;
    target.placeHolderModule = null;
    target.llSegmentScreen = null;
    target.llTripHistory = null;
  }
}
