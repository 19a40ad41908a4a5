/*
 * Looks up the place picker screen's progress bar, root layout, list card, back icon, search
 * field, placeholder list and done button by resource id and stores them in PlacePickerActivity's
 * fields, cast to each field's type. unbind clears them again. As with the other binders, the
 * layout must already be inflated, and a second unbind throws.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class PlacePickerActivity_ViewBinding implements Unbinder {
  private PlacePickerActivity target;

  public PlacePickerActivity_ViewBinding(PlacePickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is required: a missing view, or one whose type does not match the field, stops
   * construction with an exception naming the field.
   */
  public PlacePickerActivity_ViewBinding(PlacePickerActivity target, View source) {
    this.target = target;

    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", CoordinatorLayout.class);
    target.location_list = Utils.castView(Utils.findRequiredView(source, R.id.location_list, "field 'location_list'"), R.id.location_list, "field 'location_list'", CardView.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageView.class);
    target.edittext = Utils.castView(Utils.findRequiredView(source, R.id.edittext, "field 'edittext'"), R.id.edittext, "field 'edittext'", EditText.class);
    // PlaceHolderView comes from the com.sam.placer library, so the layout element with this id
    // must be that class or a subclass of it.
    target.placeholder = Utils.castView(Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'"), R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
    target.done = Utils.castView(Utils.findRequiredView(source, R.id.done, "field 'done'"), R.id.done, "field 'done'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before its fields, so a repeated call fails at the null check instead
    // of clearing again.
    PlacePickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.root = null;
    target.location_list = null;
    target.back = null;
    target.edittext = null;
    target.placeholder = null;
    target.done = null;
  }
}
