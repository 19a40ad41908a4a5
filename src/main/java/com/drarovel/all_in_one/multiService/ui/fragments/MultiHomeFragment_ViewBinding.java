/*
 * Connects a MultiHomeFragment to its inflated view. The constructor looks up six views by id,
 * stores them in the fragment's fields and wires the llNotifications view to call
 * onClickNotification. unbind undoes all of this once, clearing the fields and the listener; a
 * second call throws.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class MultiHomeFragment_ViewBinding implements Unbinder {
  private MultiHomeFragment target;

  private View llNotificationsView;

  public MultiHomeFragment_ViewBinding(final MultiHomeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if source lacks the id or the view has
    // another type, so the layout must contain all six views.
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
    target.tvLocation = Utils.castView(Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'"), R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.txt_user_name = Utils.castView(Utils.findRequiredView(source, R.id.txt_user_name, "field 'txt_user_name'"), R.id.txt_user_name, "field 'txt_user_name'", TextView.class);
    target.llSearch = Utils.castView(Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch'"), R.id.llSearch, "field 'llSearch'", CardView.class);
    target.llLocation = Utils.castView(Utils.findRequiredView(source, R.id.llLocation, "field 'llLocation'"), R.id.llLocation, "field 'llLocation'", LinearLayout.class);
    target.fab = Utils.castView(Utils.findRequiredView(source, R.id.fab, "field 'fab'"), R.id.fab, "field 'fab'", FloatingActionButton.class);
    llNotificationsView = Utils.findRequiredView(source, R.id.llNotifications, "method 'onClickNotification'");
    // The listener is debounced, so a rapid second tap does not call onClickNotification again.
    llNotificationsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNotification();
      }
    });
  }

  @Override
  public void unbind() {
    MultiHomeFragment target = this.target;
    // this.target is nulled before the fields, so any later call to unbind stops here with the
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholder = null;
    target.tvLocation = null;
    target.txt_user_name = null;
    target.llSearch = null;
    target.llLocation = null;
    target.fab = null;

    // Removing the listener drops the anonymous class that holds the fragment, so the view no
    // longer keeps the fragment reachable.
    llNotificationsView.setOnClickListener(null);
    llNotificationsView = null;
  }
}
