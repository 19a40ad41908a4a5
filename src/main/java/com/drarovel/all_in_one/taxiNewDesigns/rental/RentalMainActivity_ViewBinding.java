/*
 * Copies RentalMainActivity's annotated view fields from the views with the matching ids, and
 * nulls them again on unbind. ButterKnife.bind in the activity finds this class by its name. Each
 * lookup is a required find that throws if the id is absent or the view has another type.
 */
package com.drarovel.all_in_one.taxiNewDesigns.rental;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class RentalMainActivity_ViewBinding implements Unbinder {
  private RentalMainActivity target;

  public RentalMainActivity_ViewBinding(RentalMainActivity target) {
    // Searches the window's decor view, which holds the layout from setContentView, so binding
    // must come after that call.
    this(target, target.getWindow().getDecorView());
  }

  public RentalMainActivity_ViewBinding(RentalMainActivity target, View source) {
    this.target = target;

    target.placeHolderView = Utils.findRequiredViewAsType(source, R.id.placeHolderView, "field 'placeHolderView'", PlaceHolderView.class);
    target.placeHolderPackage = Utils.castView(Utils.findRequiredView(source, R.id.placeHolderPackage, "field 'placeHolderPackage'"), R.id.placeHolderPackage, "field 'placeHolderPackage'", PlaceHolderView.class);
    target.pick_up_location_txt = Utils.castView(Utils.findRequiredView(source, R.id.pick_up_location_txt, "field 'pick_up_location_txt'"), R.id.pick_up_location_txt, "field 'pick_up_location_txt'", TextView.class);
    target.destination_txt = Utils.castView(Utils.findRequiredView(source, R.id.destination_txt, "field 'destination_txt'"), R.id.destination_txt, "field 'destination_txt'", TextView.class);
    target.llDropLocation = Utils.castView(Utils.findRequiredView(source, R.id.llDropLocation, "field 'llDropLocation'"), R.id.llDropLocation, "field 'llDropLocation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RentalMainActivity target = this.target;
    // Unbinding works only once; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeHolderView = null;
    target.placeHolderPackage = null;
    target.pick_up_location_txt = null;
    target.destination_txt = null;
    target.llDropLocation = null;
  }
}
