/*
 * Wires the widgets of the address-picking screen into the fields of a SetAddressActivity, and
 * clears them again later. The one-argument constructor uses the activity window's decor view as
 * the search root and passes it to the two-argument constructor. That constructor resolves every
 * field by its layout id, one after another. unbind then nulls the same fields and drops its own
 * reference to the activity. Binding must happen after the content view exists: every lookup is
 * required, and a missing view or a view of the wrong class makes Butter Knife throw
 * IllegalStateException naming the field.
 */
package com.drarovel.all_in_one.taxiNewDesigns.setAddress;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class SetAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value is what marks the binding as already
   * cleared.
   */
  private SetAddressActivity target;

  /**
   * Searching from the decor view means a view anywhere in the activity window can be matched by
   * its id.
   */
  public SetAddressActivity_ViewBinding(SetAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source only has to contain every id below somewhere in its subtree; nothing is kept from it,
   * and the found views are stored only on the target.
   */
  public SetAddressActivity_ViewBinding(SetAddressActivity target, View source) {
    this.target = target;

    // The field name and the id differ here: placeHolderView receives the view whose id is
    // add_location. findRequiredViewAsType finds the view and checks its class in one call, which
    // gives the same result as the castView wrapping on the lines below.
    target.placeHolderView = Utils.findRequiredViewAsType(source, R.id.add_location, "field 'placeHolderView'", PlaceHolderView.class);
    target.confirm_destination = Utils.castView(Utils.findRequiredView(source, R.id.confirm_destination, "field 'confirm_destination'"), R.id.confirm_destination, "field 'confirm_destination'", Button.class);
    target.search = Utils.castView(Utils.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'", LinearLayout.class);
    target.placeholderRecent = Utils.castView(Utils.findRequiredView(source, R.id.placeholderRecent, "field 'placeholderRecent'"), R.id.placeholderRecent, "field 'placeholderRecent'", PlaceHolderView.class);
    target.placeholder = Utils.castView(Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'"), R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
    target.tv_pick_up = Utils.castView(Utils.findRequiredView(source, R.id.tv_pick_up, "field 'tv_pick_up'"), R.id.tv_pick_up, "field 'tv_pick_up'", TextView.class);
    target.tvDestination = Utils.castView(Utils.findRequiredView(source, R.id.tvDestination, "field 'tvDestination'"), R.id.tvDestination, "field 'tvDestination'", TextView.class);
    // view_add, Viewone and edit_text_view_one are stored as plain View, so no class check is made
    // for these three.
    target.view_add = Utils.findRequiredView(source, R.id.view_add, "field 'view_add'");
    target.btnDone = Utils.castView(Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone'"), R.id.btnDone, "field 'btnDone'", Button.class);
    target.layout_destination = Utils.castView(Utils.findRequiredView(source, R.id.layout_destination, "field 'layout_destination'"), R.id.layout_destination, "field 'layout_destination'", CardView.class);
    target.bottom_sheet = Utils.castView(Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottom_sheet'"), R.id.bottom_sheet, "field 'bottom_sheet'", LinearLayout.class);
    target.top_layout = Utils.castView(Utils.findRequiredView(source, R.id.top_layout, "field 'top_layout'"), R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    target.destinationTextView = Utils.castView(Utils.findRequiredView(source, R.id.destinationTextView, "field 'destinationTextView'"), R.id.destinationTextView, "field 'destinationTextView'", TextView.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", LinearLayout.class);
    target.back_arrow = Utils.castView(Utils.findRequiredView(source, R.id.back_arrow, "field 'back_arrow'"), R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    target.inbetween_layout = Utils.castView(Utils.findRequiredView(source, R.id.inbetween_layout, "field 'inbetween_layout'"), R.id.inbetween_layout, "field 'inbetween_layout'", LinearLayout.class);
    // Viewone is filled from id view_one; the description string carries the Java field name, so a
    // failure message points at the field rather than the id.
    target.Viewone = Utils.findRequiredView(source, R.id.view_one, "field 'Viewone'");
    target.circle_one = Utils.castView(Utils.findRequiredView(source, R.id.circle_one, "field 'circle_one'"), R.id.circle_one, "field 'circle_one'", LinearLayout.class);
    target.edit_text_view_one = Utils.findRequiredView(source, R.id.edit_text_view_one, "field 'edit_text_view_one'");
    target.lldrop_point_one = Utils.castView(Utils.findRequiredView(source, R.id.lldrop_point_one, "field 'lldrop_point_one'"), R.id.lldrop_point_one, "field 'lldrop_point_one'", LinearLayout.class);
    target.tv_drop_one = Utils.castView(Utils.findRequiredView(source, R.id.tv_drop_one, "field 'tv_drop_one'"), R.id.tv_drop_one, "field 'tv_drop_one'", TextView.class);
    target.plus = Utils.castView(Utils.findRequiredView(source, R.id.plus, "field 'plus'"), R.id.plus, "field 'plus'", ImageView.class);
    target.setlocationmap = Utils.castView(Utils.findRequiredView(source, R.id.setlocationmap, "field 'setlocationmap'"), R.id.setlocationmap, "field 'setlocationmap'", RelativeLayout.class);
    target.setlocationmapnew = Utils.castView(Utils.findRequiredView(source, R.id.setlocationmapnew, "field 'setlocationmapnew'"), R.id.setlocationmapnew, "field 'setlocationmapnew'", RelativeLayout.class);
    target.llSavedAddressnew = Utils.castView(Utils.findRequiredView(source, R.id.llSavedAddressnew, "field 'llSavedAddressnew'"), R.id.llSavedAddressnew, "field 'llSavedAddressnew'", RelativeLayout.class);
    target.placeholdernew = Utils.castView(Utils.findRequiredView(source, R.id.placeholdernew, "field 'placeholdernew'"), R.id.placeholdernew, "field 'placeholdernew'", PlaceHolderView.class);
    target.llSetAddressnew = Utils.castView(Utils.findRequiredView(source, R.id.llSetAddressnew, "field 'llSetAddressnew'"), R.id.llSetAddressnew, "field 'llSetAddressnew'", LinearLayout.class);
    target.placeholderRecentnew = Utils.castView(Utils.findRequiredView(source, R.id.placeholderRecentnew, "field 'placeholderRecentnew'"), R.id.placeholderRecentnew, "field 'placeholderRecentnew'", PlaceHolderView.class);
  }

  @Override
  public void unbind() {
    // The field is copied and cleared before the activity is touched, so a second call finds null
    // and throws instead of nulling the fields again.
    SetAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set, releasing the activity's references to its
    // views; after this, any code in the activity that reads them gets null.
    target.placeHolderView = null;
    target.confirm_destination = null;
    target.search = null;
    target.placeholderRecent = null;
    target.placeholder = null;
    target.tv_pick_up = null;
    target.tvDestination = null;
    target.view_add = null;
    target.btnDone = null;
    target.layout_destination = null;
    target.bottom_sheet = null;
    target.top_layout = null;
    target.destinationTextView = null;
    target.back = null;
    target.back_arrow = null;
    target.inbetween_layout = null;
    target.Viewone = null;
    target.circle_one = null;
    target.edit_text_view_one = null;
    target.lldrop_point_one = null;
    target.tv_drop_one = null;
    target.plus = null;
    target.setlocationmap = null;
    target.setlocationmapnew = null;
    target.llSavedAddressnew = null;
    target.placeholdernew = null;
    target.llSetAddressnew = null;
    target.placeholderRecentnew = null;
  }
}
