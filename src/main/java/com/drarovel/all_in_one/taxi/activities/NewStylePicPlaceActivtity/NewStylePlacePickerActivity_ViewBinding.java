/*
 * Looks up the six annotated view fields of NewStylePlacePickerActivity by id, casts them to their
 * declared types and assigns them. unbind clears those references.
 */
package com.drarovel.all_in_one.taxi.activities.NewStylePicPlaceActivtity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class NewStylePlacePickerActivity_ViewBinding implements Unbinder {
  private NewStylePlacePickerActivity target;

  /**
   * The window's decor view is used as the search root, so this constructor only works after
   * setContentView has set the layout.
   */
  public NewStylePlacePickerActivity_ViewBinding(NewStylePlacePickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewStylePlacePickerActivity_ViewBinding(NewStylePlacePickerActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception that names the field when the id is missing or the
    // view has another type.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayout.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageView.class);
    target.edittext = Utils.castView(Utils.findRequiredView(source, R.id.edittext, "field 'edittext'"), R.id.edittext, "field 'edittext'", TextView.class);
    target.placeholder = Utils.castView(Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'"), R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
    target.edPickUpLocation = Utils.castView(Utils.findRequiredView(source, R.id.edPickUpLocation, "field 'edPickUpLocation'"), R.id.edPickUpLocation, "field 'edPickUpLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    NewStylePlacePickerActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.root = null;
    target.back = null;
    target.edittext = null;
    target.placeholder = null;
    target.edPickUpLocation = null;
  }
}
