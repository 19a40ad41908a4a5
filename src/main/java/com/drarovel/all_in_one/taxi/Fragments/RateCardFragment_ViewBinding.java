/*
 * Connects RateCardFragment's description text, row container, vehicle image and type name to
 * views in its inflated layout. The constructor finds each view by id and checks its type, so a
 * missing or mistyped view fails at bind time. unbind clears every field and the target, and a
 * second call throws IllegalStateException.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

import de.hdodenhof.circleimageview.CircleImageView;
import butterknife.internal.Utils;


public class RateCardFragment_ViewBinding implements Unbinder {
  private RateCardFragment target;

  @UiThread
  public RateCardFragment_ViewBinding(RateCardFragment target, View source) {
    this.target = target;

    target.carInfo = Utils.findRequiredViewAsType(source, R.id.car_info, "field 'carInfo'", TextView.class);
    target.placeHolder = Utils.castView(Utils.findRequiredView(source, R.id.place_holder, "field 'placeHolder'"), R.id.place_holder, "field 'placeHolder'", PlaceHolderView.class);
    target.carImage = Utils.castView(Utils.findRequiredView(source, R.id.car_image, "field 'carImage'"), R.id.car_image, "field 'carImage'", CircleImageView.class);
    target.carTypeName = Utils.castView(Utils.findRequiredView(source, R.id.car_type_name, "field 'carTypeName'"), R.id.car_type_name, "field 'carTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carInfo = null;
    target.placeHolder = null;
    target.carImage = null;
    target.carTypeName = null;
  }
}
