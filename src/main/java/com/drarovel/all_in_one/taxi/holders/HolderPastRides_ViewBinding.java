/*
 * Fills and clears the twelve @BindView fields of HolderPastRides, following ButterKnife's binding
 * pattern. The constructor looks up each view id in the source view and assigns it to the matching
 * field, failing at once if a view is missing or has the wrong type. unbind nulls the same fields
 * and the stored target, so the views are no longer held through this binding. Each field set here
 * must match a @BindView field in HolderPastRides, so the two lists must change together.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class HolderPastRides_ViewBinding implements Unbinder {
  private HolderPastRides target;

  public HolderPastRides_ViewBinding(HolderPastRides target, View source) {
    this.target = target;

    // findRequiredViewAsType does in one call the lookup and cast that the lines below do in two.
    // Both forms throw IllegalStateException carrying the field description when the id is absent
    // or the view is of another class.
    target.circularImage = Utils.findRequiredViewAsType(source, R.id.circular_image, "field 'circularImage'", ImageView.class);
    target.highlightedText = Utils.castView(Utils.findRequiredView(source, R.id.highlighted_text, "field 'highlightedText'"), R.id.highlighted_text, "field 'highlightedText'", TextView.class);
    target.highlightedSmallText = Utils.castView(Utils.findRequiredView(source, R.id.highlighted_small_text, "field 'highlightedSmallText'"), R.id.highlighted_small_text, "field 'highlightedSmallText'", TextView.class);
    target.mapImage = Utils.castView(Utils.findRequiredView(source, R.id.map_image, "field 'mapImage'"), R.id.map_image, "field 'mapImage'", ImageView.class);
    target.pickText = Utils.castView(Utils.findRequiredView(source, R.id.pick_text, "field 'pickText'"), R.id.pick_text, "field 'pickText'", TextView.class);
    target.dropText = Utils.castView(Utils.findRequiredView(source, R.id.drop_text, "field 'dropText'"), R.id.drop_text, "field 'dropText'", TextView.class);
    target.valueText = Utils.castView(Utils.findRequiredView(source, R.id.value_text, "field 'valueText'"), R.id.value_text, "field 'valueText'", TextView.class);
    target.iv_ham_burger_icon = Utils.castView(Utils.findRequiredView(source, R.id.iv_ham_burger_icon, "field 'iv_ham_burger_icon'"), R.id.iv_ham_burger_icon, "field 'iv_ham_burger_icon'", ImageView.class);
    target.iv_red_icon = Utils.castView(Utils.findRequiredView(source, R.id.iv_red_icon, "field 'iv_red_icon'"), R.id.iv_red_icon, "field 'iv_red_icon'", ImageView.class);
    target.hightlightedRightText = Utils.castView(Utils.findRequiredView(source, R.id.hightlighted_right_text, "field 'hightlightedRightText'"), R.id.hightlighted_right_text, "field 'hightlightedRightText'", TextView.class);
    target.payment_method = Utils.castView(Utils.findRequiredView(source, R.id.payment_method, "field 'payment_method'"), R.id.payment_method, "field 'payment_method'", TextView.class);
    target.tvServicePackage = Utils.castView(Utils.findRequiredView(source, R.id.tvServicePackage, "field 'tvServicePackage'"), R.id.tvServicePackage, "field 'tvServicePackage'", TextView.class);
  }

  @Override
  public void unbind() {
    HolderPastRides target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // points at the holder.
    this.target = null;

    target.circularImage = null;
    target.highlightedText = null;
    target.highlightedSmallText = null;
    target.mapImage = null;
    target.pickText = null;
    target.dropText = null;
    target.valueText = null;
    target.iv_ham_burger_icon = null;
    target.iv_red_icon = null;
    target.hightlightedRightText = null;
    target.payment_method = null;
    target.tvServicePackage = null;
  }
}
