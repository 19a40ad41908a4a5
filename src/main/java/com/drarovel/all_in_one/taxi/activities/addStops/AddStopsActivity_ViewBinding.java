/*
 * Copies views out of a layout into AddStopsActivity's fields, then clears those fields again. The
 * one-argument constructor uses the activity window's decor view as the search root and passes it
 * on to the two-argument constructor. That constructor finds each id under the root and assigns it
 * at once. Where a cast class is given, it also checks the view's type, and it throws if a view is
 * missing or of the wrong type. unbind nulls every field the constructor set, and it can run only
 * once.
 */
package com.drarovel.all_in_one.taxi.activities.addStops;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class AddStopsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as already cleared.
   */
  private AddStopsActivity target;

  public AddStopsActivity_ViewBinding(AddStopsActivity target) {
    // The lookups run straight away, so the activity's content view must already be set before
    // this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public AddStopsActivity_ViewBinding(AddStopsActivity target, View source) {
    this.target = target;

    target.placeHolderView = Utils.findRequiredViewAsType(source, R.id.add_location, "field 'placeHolderView'", PlaceHolderView.class);
    target.drop_fav_image = Utils.castView(Utils.findRequiredView(source, R.id.drop_fav_image, "field 'drop_fav_image'"), R.id.drop_fav_image, "field 'drop_fav_image'", LinearLayout.class);
    target.btnDone = Utils.castView(Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone'"), R.id.btnDone, "field 'btnDone'", Button.class);
    target.pick_address_txt = Utils.castView(Utils.findRequiredView(source, R.id.pick_address_txt, "field 'pick_address_txt'"), R.id.pick_address_txt, "field 'pick_address_txt'", TextView.class);
    target.drop_address_txt = Utils.castView(Utils.findRequiredView(source, R.id.drop_address_txt, "field 'drop_address_txt'"), R.id.drop_address_txt, "field 'drop_address_txt'", TextView.class);
    target.bck = Utils.castView(Utils.findRequiredView(source, R.id.bck, "field 'bck'"), R.id.bck, "field 'bck'", LinearLayout.class);
    target.lldrop_point_one = Utils.castView(Utils.findRequiredView(source, R.id.lldrop_point_one, "field 'lldrop_point_one'"), R.id.lldrop_point_one, "field 'lldrop_point_one'", LinearLayout.class);
    target.tv_drop_one = Utils.castView(Utils.findRequiredView(source, R.id.tv_drop_one, "field 'tv_drop_one'"), R.id.tv_drop_one, "field 'tv_drop_one'", TextView.class);
    // No cast class is given, so any view type is accepted for this id; the same holds for
    // view_one, view_two, circle_two, edit_text_view_two and view_oe.
    target.edit_text_view_one = Utils.findRequiredView(source, R.id.edit_text_view_one, "field 'edit_text_view_one'");
    target.view_one = Utils.findRequiredView(source, R.id.view_one, "field 'view_one'");
    target.circle_one = Utils.castView(Utils.findRequiredView(source, R.id.circle_one, "field 'circle_one'"), R.id.circle_one, "field 'circle_one'", LinearLayout.class);
    target.tv_pick_up = Utils.castView(Utils.findRequiredView(source, R.id.tv_pick_up, "field 'tv_pick_up'"), R.id.tv_pick_up, "field 'tv_pick_up'", TextView.class);
    target.tvDestination = Utils.castView(Utils.findRequiredView(source, R.id.tvDestination, "field 'tvDestination'"), R.id.tvDestination, "field 'tvDestination'", TextView.class);
    target.view_two = Utils.findRequiredView(source, R.id.view_two, "field 'view_two'");
    // Unlike circle_one, which must be a LinearLayout, circle_two is kept as a plain View.
    target.circle_two = Utils.findRequiredView(source, R.id.circle_two, "field 'circle_two'");
    target.plus2 = Utils.castView(Utils.findRequiredView(source, R.id.plus2, "field 'plus2'"), R.id.plus2, "field 'plus2'", ImageView.class);
    target.edit_text_view_two = Utils.findRequiredView(source, R.id.edit_text_view_two, "field 'edit_text_view_two'");
    target.lldrop_point_two = Utils.castView(Utils.findRequiredView(source, R.id.lldrop_point_two, "field 'lldrop_point_two'"), R.id.lldrop_point_two, "field 'lldrop_point_two'", LinearLayout.class);
    target.tv_drop_two = Utils.castView(Utils.findRequiredView(source, R.id.tv_drop_two, "field 'tv_drop_two'"), R.id.tv_drop_two, "field 'tv_drop_two'", TextView.class);
    target.placeholder = Utils.castView(Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'"), R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
    target.placeholderRecent = Utils.castView(Utils.findRequiredView(source, R.id.placeholderRecent, "field 'placeholderRecent'"), R.id.placeholderRecent, "field 'placeholderRecent'", PlaceHolderView.class);
    target.view_oe = Utils.findRequiredView(source, R.id.view_oe, "field 'view_oe'");
    target.setlocationmapnew = Utils.castView(Utils.findRequiredView(source, R.id.setlocationmapnew, "field 'setlocationmapnew'"), R.id.setlocationmapnew, "field 'setlocationmapnew'", RelativeLayout.class);
    target.fav_layout = Utils.castView(Utils.findRequiredView(source, R.id.fav_layout, "field 'fav_layout'"), R.id.fav_layout, "field 'fav_layout'", LinearLayout.class);
    target.plus = Utils.castView(Utils.findRequiredView(source, R.id.plus, "field 'plus'"), R.id.plus, "field 'plus'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddStopsActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so this instance cannot reach the activity after
    // this point.
    this.target = null;

    // Nulling each view lets the activity stop holding the view tree once it is torn down; each
    // field set in the constructor is cleared here.
    target.placeHolderView = null;
    target.drop_fav_image = null;
    target.btnDone = null;
    target.pick_address_txt = null;
    target.drop_address_txt = null;
    target.bck = null;
    target.lldrop_point_one = null;
    target.tv_drop_one = null;
    target.edit_text_view_one = null;
    target.view_one = null;
    target.circle_one = null;
    target.tv_pick_up = null;
    target.tvDestination = null;
    target.view_two = null;
    target.circle_two = null;
    target.plus2 = null;
    target.edit_text_view_two = null;
    target.lldrop_point_two = null;
    target.tv_drop_two = null;
    target.placeholder = null;
    target.placeholderRecent = null;
    target.view_oe = null;
    target.setlocationmapnew = null;
    target.fav_layout = null;
    target.plus = null;
  }
}
