/*
 * Connects the views of the CheckOutOutStation screen to its fields and later releases them. The
 * constructor looks up each view id under a source view, casts it to the field's type and stores
 * it on the target screen. unbind then sets every one of those fields to null and forgets the
 * target. The calls must come in that order, and a second unbind throws.
 */
package com.drarovel.all_in_one.taxi.activities.outstationsScreen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class CheckOutOutStation_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the same screen; null here means the bindings were already cleared.
   */
  private CheckOutOutStation target;

  /**
   * Uses the window's decor view as the search root, so the screen's content layout must already
   * be set when this runs.
   */
  public CheckOutOutStation_ViewBinding(CheckOutOutStation target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckOutOutStation_ViewBinding(CheckOutOutStation target, View source) {
    this.target = target;

    // If an id is missing or its view has another type, the lookup throws. The quoted field name
    // goes into that error message, so a layout change shows up here at bind time.
    target.placeHolderSingle = Utils.findRequiredViewAsType(source, R.id.placeHolderSingle, "field 'placeHolderSingle'", PlaceHolderView.class);
    target.placeHolderRound = Utils.castView(Utils.findRequiredView(source, R.id.placeHolderRound, "field 'placeHolderRound'"), R.id.placeHolderRound, "field 'placeHolderRound'", PlaceHolderView.class);
    target.pick_up_location_txt = Utils.castView(Utils.findRequiredView(source, R.id.pick_up_location_txt, "field 'pick_up_location_txt'"), R.id.pick_up_location_txt, "field 'pick_up_location_txt'", TextView.class);
    target.destination_txt = Utils.castView(Utils.findRequiredView(source, R.id.destination_txt, "field 'destination_txt'"), R.id.destination_txt, "field 'destination_txt'", TextView.class);
    target.llBack = Utils.castView(Utils.findRequiredView(source, R.id.llBack, "field 'llBack'"), R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.llSelectpackage = Utils.castView(Utils.findRequiredView(source, R.id.llSelectpackage, "field 'llSelectpackage'"), R.id.llSelectpackage, "field 'llSelectpackage'", RelativeLayout.class);
    // The field is named progressBar but is bound to the progress_bar id as a CardView, so the
    // layout view must be a CardView.
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", CardView.class);
    target.radio_group = Utils.castView(Utils.findRequiredView(source, R.id.radio_group, "field 'radio_group'"), R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.radio1 = Utils.castView(Utils.findRequiredView(source, R.id.radio1, "field 'radio1'"), R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.castView(Utils.findRequiredView(source, R.id.radio2, "field 'radio2'"), R.id.radio2, "field 'radio2'", RadioButton.class);
    target.tvSelectedOneWayDate = Utils.castView(Utils.findRequiredView(source, R.id.tvSelectedOneWayDate, "field 'tvSelectedOneWayDate'"), R.id.tvSelectedOneWayDate, "field 'tvSelectedOneWayDate'", TextView.class);
    target.tvSelectedRoundtripDate = Utils.castView(Utils.findRequiredView(source, R.id.tvSelectedRoundtripDate, "field 'tvSelectedRoundtripDate'"), R.id.tvSelectedRoundtripDate, "field 'tvSelectedRoundtripDate'", TextView.class);
    target.llSelectOneWayDate = Utils.castView(Utils.findRequiredView(source, R.id.llSelectOneWayDate, "field 'llSelectOneWayDate'"), R.id.llSelectOneWayDate, "field 'llSelectOneWayDate'", LinearLayout.class);
    target.llSelectRoundTrip = Utils.castView(Utils.findRequiredView(source, R.id.llSelectRoundTrip, "field 'llSelectRoundTrip'"), R.id.llSelectRoundTrip, "field 'llSelectRoundTrip'", LinearLayout.class);
    // The root layout is bound last, after all the inner views.
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared before the views are released. A repeated call
    // then sees null and fails at the check instead of running twice.
    CheckOutOutStation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the screen holds no view references, and any later read of these fields gets
    // null.
    target.placeHolderSingle = null;
    target.placeHolderRound = null;
    target.pick_up_location_txt = null;
    target.destination_txt = null;
    target.llBack = null;
    target.llSelectpackage = null;
    target.progressBar = null;
    target.radio_group = null;
    target.radio1 = null;
    target.radio2 = null;
    target.tvSelectedOneWayDate = null;
    target.tvSelectedRoundtripDate = null;
    target.llSelectOneWayDate = null;
    target.llSelectRoundTrip = null;
    target.root = null;
  }
}
