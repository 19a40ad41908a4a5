/*
 * Connects thirteen views in OutStationMainActivity's layout to the activity's fields, and clears
 * them again through ButterKnife's Unbinder contract. The one-argument constructor passes the
 * window's decor view as the search root to the two-argument constructor. That constructor looks
 * up each view by resource id and casts it to its field's type. unbind nulls the same fields and
 * can succeed only once per instance.
 */
package com.drarovel.all_in_one.taxiNewDesigns.outstation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class OutStationMainActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity's fields. It is set to null on the first unbind,
   * which is how a second call is detected.
   */
  private OutStationMainActivity target;

  /**
   * Searching from the decor view covers everything the activity has inflated into its window, so
   * the activity must already have set its content view when this runs.
   */
  public OutStationMainActivity_ViewBinding(OutStationMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup pairs a resource id with the field's name. That name is the text reported if the
   * view is missing or has a different type.
   */
  public OutStationMainActivity_ViewBinding(OutStationMainActivity target, View source) {
    this.target = target;

    target.pick_up_location_txt = Utils.findRequiredViewAsType(source, R.id.pick_up_location_txt, "field 'pick_up_location_txt'", TextView.class);
    target.destination_txt = Utils.castView(Utils.findRequiredView(source, R.id.destination_txt, "field 'destination_txt'"), R.id.destination_txt, "field 'destination_txt'", TextView.class);
    target.llDropLocation = Utils.castView(Utils.findRequiredView(source, R.id.llDropLocation, "field 'llDropLocation'"), R.id.llDropLocation, "field 'llDropLocation'", LinearLayout.class);
    // The field name and the resource id differ here: radioGroup is filled from
    // daily_weekly_button_view. Renaming that id in the layout means changing this line, not the
    // field.
    target.radioGroup = Utils.castView(Utils.findRequiredView(source, R.id.daily_weekly_button_view, "field 'radioGroup'"), R.id.daily_weekly_button_view, "field 'radioGroup'", RadioGroup.class);
    target.llDropOn = Utils.castView(Utils.findRequiredView(source, R.id.llDropOn, "field 'llDropOn'"), R.id.llDropOn, "field 'llDropOn'", LinearLayout.class);
    target.llPickUpDate = Utils.castView(Utils.findRequiredView(source, R.id.llPickUpDate, "field 'llPickUpDate'"), R.id.llPickUpDate, "field 'llPickUpDate'", LinearLayout.class);
    target.llPickUpTime = Utils.castView(Utils.findRequiredView(source, R.id.llPickUpTime, "field 'llPickUpTime'"), R.id.llPickUpTime, "field 'llPickUpTime'", LinearLayout.class);
    target.llDropDate = Utils.castView(Utils.findRequiredView(source, R.id.llDropDate, "field 'llDropDate'"), R.id.llDropDate, "field 'llDropDate'", LinearLayout.class);
    target.llDropTime = Utils.castView(Utils.findRequiredView(source, R.id.llDropTime, "field 'llDropTime'"), R.id.llDropTime, "field 'llDropTime'", LinearLayout.class);
    target.tv_pickUp_date = Utils.castView(Utils.findRequiredView(source, R.id.tv_pickUp_date, "field 'tv_pickUp_date'"), R.id.tv_pickUp_date, "field 'tv_pickUp_date'", TextView.class);
    target.tv_pickUp_time = Utils.castView(Utils.findRequiredView(source, R.id.tv_pickUp_time, "field 'tv_pickUp_time'"), R.id.tv_pickUp_time, "field 'tv_pickUp_time'", TextView.class);
    target.tv_drop_date = Utils.castView(Utils.findRequiredView(source, R.id.tv_drop_date, "field 'tv_drop_date'"), R.id.tv_drop_date, "field 'tv_drop_date'", TextView.class);
    target.tv_drop_time = Utils.castView(Utils.findRequiredView(source, R.id.tv_drop_time, "field 'tv_drop_time'"), R.id.tv_drop_time, "field 'tv_drop_time'", TextView.class);
  }

  @Override
  public void unbind() {
    OutStationMainActivity target = this.target;
    // Makes a second unbind fail loudly instead of silently nulling fields of an activity that may
    // already have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the thirteen fields the constructor set, so the activity no longer holds its
    // views after unbinding.
    target.pick_up_location_txt = null;
    target.destination_txt = null;
    target.llDropLocation = null;
    target.radioGroup = null;
    target.llDropOn = null;
    target.llPickUpDate = null;
    target.llPickUpTime = null;
    target.llDropDate = null;
    target.llDropTime = null;
    target.tv_pickUp_date = null;
    target.tv_pickUp_time = null;
    target.tv_drop_date = null;
    target.tv_drop_time = null;
  }
}
