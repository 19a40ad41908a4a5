/*
 * ButterKnife view binding for ViewListSavedAddress: finds the required placeHolderView and
 * top_view in the activity's decor view, or in a given source view, and assigns them to the
 * activity's package-visible fields; unbind clears them again.
 */
package com.drarovel.all_in_one.taxiNewDesigns.viewListSavedAddresses;

import android.view.View;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class ViewListSavedAddress_ViewBinding implements Unbinder {
  private ViewListSavedAddress target;

  public ViewListSavedAddress_ViewBinding(ViewListSavedAddress target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewListSavedAddress_ViewBinding(ViewListSavedAddress target, View source) {
    this.target = target;

    target.placeHolderView = Utils.findRequiredViewAsType(source, R.id.placeHolderView, "field 'placeHolderView'", PlaceHolderView.class);
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
  }

  @Override
  public void unbind() {
    ViewListSavedAddress target = this.target;
    // Unbinding works only once: target is set to null, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeHolderView = null;
    target.top_view = null;
  }
}
