/*
 * Connects SearchLocationActivity's layout to its fields and click handlers, and undoes that
 * later. The constructor looks up each required view under the given root, checks its type and
 * stores it in the activity. It attaches debounced click listeners that call the activity's
 * handlers and keeps the three clickable views so unbind can detach them. unbind nulls the
 * activity's view fields and may run only once.
 */
package com.drarovel.all_in_one.common.searchLocation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class SearchLocationActivity_ViewBinding implements Unbinder {
  private SearchLocationActivity target;

  private View viewCurrentLocation;

  private View viewAddAddress;

  private View viewBack;

  public SearchLocationActivity_ViewBinding(SearchLocationActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SearchLocationActivity_ViewBinding(final SearchLocationActivity target, View source) {
    this.target = target;

    View view;
    target.txt_toolbar = Utils.findRequiredViewAsType(source, R.id.txt_toolbar, "field 'txt_toolbar'", TextView.class);
    // If the layout lacks this view it throws with a message naming the field and method, rather
    // than leaving a null field.
    view = Utils.findRequiredView(source, R.id.llout_current_location, "field 'llout_current_location' and method 'oncurrentLocationClick'");
    // castView throws if the view is not a LinearLayout.
    target.llout_current_location = Utils.castView(view, R.id.llout_current_location, "field 'llout_current_location'", LinearLayout.class);
    viewCurrentLocation = view;
    // Debouncing drops a second click that arrives before the first one is handled, so a double
    // tap does not request the location twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncurrentLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llout_addAddress, "field 'llout_addAddress' and method 'onaddAddressClick'");
    target.llout_addAddress = Utils.castView(view, R.id.llout_addAddress, "field 'llout_addAddress'", LinearLayout.class);
    viewAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onaddAddressClick();
      }
    });
    target.swipeToRefresh = Utils.castView(Utils.findRequiredView(source, R.id.swipeToRefresh, "field 'swipeToRefresh'"), R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.rv_addresslist = Utils.castView(Utils.findRequiredView(source, R.id.rv_addresslist, "field 'rv_addresslist'"), R.id.rv_addresslist, "field 'rv_addresslist'", RecyclerView.class);
    // The back button gets a listener but no field, so it is tracked only through viewBack.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchLocationActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_toolbar = null;
    target.llout_current_location = null;
    target.llout_addAddress = null;
    target.swipeToRefresh = null;
    target.rv_addresslist = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewCurrentLocation.setOnClickListener(null);
    viewCurrentLocation = null;
    viewAddAddress.setOnClickListener(null);
    viewAddAddress = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
