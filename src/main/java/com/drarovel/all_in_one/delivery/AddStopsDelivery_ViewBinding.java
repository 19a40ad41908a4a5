/*
 * Fills AddStopsDelivery's bound view fields by finding each id in a root view and casting it to
 * the field's type; a missing view or a wrong type raises an error at bind time. unbind sets the
 * fields back to null and can only run once.
 */
package com.drarovel.all_in_one.delivery;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class AddStopsDelivery_ViewBinding implements Unbinder {
  private AddStopsDelivery target;

  public AddStopsDelivery_ViewBinding(AddStopsDelivery target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddStopsDelivery_ViewBinding(AddStopsDelivery target, View source) {
    this.target = target;

    target.placeHolderView = Utils.findRequiredViewAsType(source, R.id.add_location, "field 'placeHolderView'", PlaceHolderView.class);
    target.drop_fav_image = Utils.castView(Utils.findRequiredView(source, R.id.drop_fav_image, "field 'drop_fav_image'"), R.id.drop_fav_image, "field 'drop_fav_image'", LinearLayout.class);
    target.btnDone = Utils.castView(Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone'"), R.id.btnDone, "field 'btnDone'", Button.class);
    target.pick_address_txt = Utils.castView(Utils.findRequiredView(source, R.id.pick_address_txt, "field 'pick_address_txt'"), R.id.pick_address_txt, "field 'pick_address_txt'", TextView.class);
    target.drop_address_txt = Utils.castView(Utils.findRequiredView(source, R.id.drop_address_txt, "field 'drop_address_txt'"), R.id.drop_address_txt, "field 'drop_address_txt'", TextView.class);
    target.bck = Utils.castView(Utils.findRequiredView(source, R.id.bck, "field 'bck'"), R.id.bck, "field 'bck'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddStopsDelivery target = this.target;
    // A second unbind finds the target already cleared and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeHolderView = null;
    target.drop_fav_image = null;
    target.btnDone = null;
    target.pick_address_txt = null;
    target.drop_address_txt = null;
    target.bck = null;
  }
}
