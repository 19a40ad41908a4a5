/*
 * Connects the widgets of the favorite-address screen to the fields of a SaveFavoriteAddress, and
 * releases them on unbind. ButterKnife.bind in the activity's onCreate reaches this class by
 * Butter Knife's naming convention. The one-argument constructor searches the activity window's
 * decor view. The two-argument constructor looks up each id there, checks the view's class and
 * assigns it, so the click handlers can use the fields right after binding. A missing view or a
 * wrong type makes Butter Knife throw IllegalStateException naming the field.
 */
package com.drarovel.all_in_one.taxiNewDesigns.viewListSavedAddresses;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class SaveFavoriteAddress_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null to mark the binding as cleared.
   */
  private SaveFavoriteAddress target;

  public SaveFavoriteAddress_ViewBinding(SaveFavoriteAddress target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveFavoriteAddress_ViewBinding(SaveFavoriteAddress target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the class check that the castView wrapping
    // performs on the following lines.
    target.tv_destination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tv_destination'", TextView.class);
    target.home = Utils.castView(Utils.findRequiredView(source, R.id.home, "field 'home'"), R.id.home, "field 'home'", LinearLayout.class);
    target.work = Utils.castView(Utils.findRequiredView(source, R.id.work, "field 'work'"), R.id.work, "field 'work'", LinearLayout.class);
    target.others = Utils.castView(Utils.findRequiredView(source, R.id.others, "field 'others'"), R.id.others, "field 'others'", LinearLayout.class);
    target.name_layout = Utils.castView(Utils.findRequiredView(source, R.id.name_layout, "field 'name_layout'"), R.id.name_layout, "field 'name_layout'", LinearLayout.class);
    target.address_name = Utils.castView(Utils.findRequiredView(source, R.id.address_name, "field 'address_name'"), R.id.address_name, "field 'address_name'", EditText.class);
    target.enter_address = Utils.castView(Utils.findRequiredView(source, R.id.enter_address, "field 'enter_address'"), R.id.enter_address, "field 'enter_address'", TextView.class);
    target.work_image = Utils.castView(Utils.findRequiredView(source, R.id.work_image, "field 'work_image'"), R.id.work_image, "field 'work_image'", ImageView.class);
    target.home_image = Utils.castView(Utils.findRequiredView(source, R.id.home_image, "field 'home_image'"), R.id.home_image, "field 'home_image'", ImageView.class);
    target.other_image = Utils.castView(Utils.findRequiredView(source, R.id.other_image, "field 'other_image'"), R.id.other_image, "field 'other_image'", ImageView.class);
    target.home_text = Utils.castView(Utils.findRequiredView(source, R.id.home_text, "field 'home_text'"), R.id.home_text, "field 'home_text'", TextView.class);
    target.other_text = Utils.castView(Utils.findRequiredView(source, R.id.other_text, "field 'other_text'"), R.id.other_text, "field 'other_text'", TextView.class);
    target.work_text = Utils.castView(Utils.findRequiredView(source, R.id.work_text, "field 'work_text'"), R.id.work_text, "field 'work_text'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is cleared before the fields are nulled, so a second call throws
    // IllegalStateException rather than repeating the work.
    SaveFavoriteAddress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_destination = null;
    target.home = null;
    target.work = null;
    target.others = null;
    target.name_layout = null;
    target.address_name = null;
    target.enter_address = null;
    target.work_image = null;
    target.home_image = null;
    target.other_image = null;
    target.home_text = null;
    target.other_text = null;
    target.work_text = null;
  }
}
