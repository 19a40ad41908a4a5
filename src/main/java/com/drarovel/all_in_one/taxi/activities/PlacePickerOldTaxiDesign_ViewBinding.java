/*
 * Binds the seven view fields that PlacePickerOldTaxiDesign marks with @BindView to views found
 * under a root view, and releases them again in unbind.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class PlacePickerOldTaxiDesign_ViewBinding implements Unbinder {
  private PlacePickerOldTaxiDesign target;

  public PlacePickerOldTaxiDesign_ViewBinding(PlacePickerOldTaxiDesign target) {
    // Uses the window's decor view as the root, so the content view must already be set or every
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PlacePickerOldTaxiDesign_ViewBinding(PlacePickerOldTaxiDesign target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent, naming the field in the message; the cast
    // checks the class, so a layout whose view at that id has another type fails here rather than
    // at first use.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayout.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageView.class);
    target.edittext = Utils.castView(Utils.findRequiredView(source, R.id.edittext, "field 'edittext'"), R.id.edittext, "field 'edittext'", TextView.class);
    target.placeholder = Utils.castView(Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'"), R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
    target.placeholderRecent = Utils.castView(Utils.findRequiredView(source, R.id.placeholderRecent, "field 'placeholderRecent'"), R.id.placeholderRecent, "field 'placeholderRecent'", PlaceHolderView.class);
    target.set_location_map = Utils.castView(Utils.findRequiredView(source, R.id.set_location_map, "field 'set_location_map'"), R.id.set_location_map, "field 'set_location_map'", CardView.class);
  }

  @Override
  public void unbind() {
    PlacePickerOldTaxiDesign target = this.target;
    // Clearing target first means a second unbind throws instead of running again; nulling the
    // fields drops the activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.root = null;
    target.back = null;
    target.edittext = null;
    target.placeholder = null;
    target.placeholderRecent = null;
    target.set_location_map = null;
  }
}
