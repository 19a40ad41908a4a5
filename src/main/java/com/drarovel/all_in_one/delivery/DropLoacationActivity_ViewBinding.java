/*
 * Fills DropLoacationActivity's five bound view fields from a view tree, and unbind clears them
 * again. Each lookup uses ButterKnife's required-view helpers, which throw when the id is missing
 * or the view has a different type.
 */
package com.drarovel.all_in_one.delivery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class DropLoacationActivity_ViewBinding implements Unbinder {
  private DropLoacationActivity target;

  public DropLoacationActivity_ViewBinding(DropLoacationActivity target) {
    // Searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DropLoacationActivity_ViewBinding(DropLoacationActivity target, View source) {
    this.target = target;

    target.dropAddressTxt = (TextView) Utils.findRequiredViewAsType(source, R.id.drop_address_txt, "field 'dropAddressTxt'", TextView.class);
    // Finds the view first, then casts it to the field's type.
    target.drop_layout = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.drop_point, "field 'drop_layout'"), R.id.drop_point, "field 'drop_layout'", LinearLayout.class);
    target.drop_location = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.drop_location, "field 'drop_location'"), R.id.drop_location, "field 'drop_location'", TextView.class);
    target.pickup_point = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.pickup_point, "field 'pickup_point'"), R.id.pickup_point, "field 'pickup_point'", TextView.class);
    target.select_loaction = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.select_loaction, "field 'select_loaction'"), R.id.select_loaction, "field 'select_loaction'", ImageView.class);
  }

  @Override
  public void unbind() {
    DropLoacationActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity reference, so unbind works only once.
    this.target = null;

    target.dropAddressTxt = null;
    target.drop_layout = null;
    target.drop_location = null;
    target.pickup_point = null;
    target.select_loaction = null;
  }
}
