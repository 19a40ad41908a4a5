/*
 * Connects the eight views OutStationReviewActivity uses to its fields, and releases them through
 * the Unbinder contract. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor finds each required view by id and casts it to its field's type,
 * stopping with an exception at the first view that is missing or of the wrong type. unbind nulls
 * the same eight fields and rejects a second call.
 */
package com.drarovel.all_in_one.taxiNewDesigns.outstation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class OutStationReviewActivity_ViewBinding implements Unbinder {
  private OutStationReviewActivity target;

  /**
   * Relies on the activity having already set activity_out_station_review as its content;
   * otherwise the required lookups fail.
   */
  public OutStationReviewActivity_ViewBinding(OutStationReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutStationReviewActivity_ViewBinding(OutStationReviewActivity target, View source) {
    this.target = target;

    target.pick_up_location_txt = Utils.findRequiredViewAsType(source, R.id.pick_up_location_txt, "field 'pick_up_location_txt'", TextView.class);
    target.destination_txt = Utils.castView(Utils.findRequiredView(source, R.id.destination_txt, "field 'destination_txt'"), R.id.destination_txt, "field 'destination_txt'", TextView.class);
    target.tvVehiclePackage = Utils.castView(Utils.findRequiredView(source, R.id.tvVehiclePackage, "field 'tvVehiclePackage'"), R.id.tvVehiclePackage, "field 'tvVehiclePackage'", TextView.class);
    target.tvDescription = Utils.castView(Utils.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'"), R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvPrice = Utils.castView(Utils.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"), R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.iv_car = Utils.castView(Utils.findRequiredView(source, R.id.iv_car, "field 'iv_car'"), R.id.iv_car, "field 'iv_car'", ImageView.class);
    target.placeHolder = Utils.castView(Utils.findRequiredView(source, R.id.placeHolder, "field 'placeHolder'"), R.id.placeHolder, "field 'placeHolder'", PlaceHolderView.class);
    // The field btnViewCabs is filled from the id llbtnViewCabs and cast to Button, so that view
    // in the layout must be a Button or a subclass of it.
    target.btnViewCabs = Utils.castView(Utils.findRequiredView(source, R.id.llbtnViewCabs, "field 'btnViewCabs'"), R.id.llbtnViewCabs, "field 'btnViewCabs'", Button.class);
  }

  @Override
  public void unbind() {
    OutStationReviewActivity target = this.target;
    // Clearing target before nulling the fields is what makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order.
    target.pick_up_location_txt = null;
    target.destination_txt = null;
    target.tvVehiclePackage = null;
    target.tvDescription = null;
    target.tvPrice = null;
    target.iv_car = null;
    target.placeHolder = null;
    target.btnViewCabs = null;
  }
}
