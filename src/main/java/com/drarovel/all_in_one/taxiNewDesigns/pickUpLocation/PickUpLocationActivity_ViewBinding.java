/*
 * Finds six views of a PickUpLocationActivity by resource id, stores them in that activity's
 * fields, and clears those fields again in unbind. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one searches any root view it is given. Each
 * lookup is required, so a layout missing one of these ids fails while binding rather than later.
 * unbind may run only once per binding object, because a second call throws IllegalStateException.
 */
package com.drarovel.all_in_one.taxiNewDesigns.pickUpLocation;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.mackhartley.roundedprogressbar.RoundedProgressBar;
import butterknife.internal.Utils;


public class PickUpLocationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private PickUpLocationActivity target;

  public PickUpLocationActivity_ViewBinding(PickUpLocationActivity target) {
    // Searches the whole window's view tree, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PickUpLocationActivity_ViewBinding(PickUpLocationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call, while the lines below do
    // the same in two steps; the quoted field name appears in the exception if the view is absent
    // or has the wrong type.
    target.dropAddressTxt = Utils.findRequiredViewAsType(source, R.id.drop_address_txt, "field 'dropAddressTxt'", TextView.class);
    target.select_loaction = Utils.castView(Utils.findRequiredView(source, R.id.select_loaction, "field 'select_loaction'"), R.id.select_loaction, "field 'select_loaction'", TextView.class);
    target.progress = Utils.castView(Utils.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", RoundedProgressBar.class);
    target.rlDesBottomSheet = Utils.castView(Utils.findRequiredView(source, R.id.rlDesBottomSheet, "field 'rlDesBottomSheet'"), R.id.rlDesBottomSheet, "field 'rlDesBottomSheet'", CardView.class);
    target.rlLoadingRequest = Utils.castView(Utils.findRequiredView(source, R.id.rlLoadingRequest, "field 'rlLoadingRequest'"), R.id.rlLoadingRequest, "field 'rlLoadingRequest'", CardView.class);
    target.tvCancel = Utils.castView(Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'"), R.id.tvCancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    PickUpLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding object no longer
    // holds the activity.
    this.target = null;

    target.dropAddressTxt = null;
    target.select_loaction = null;
    target.progress = null;
    target.rlDesBottomSheet = null;
    target.rlLoadingRequest = null;
    target.tvCancel = null;
  }
}
