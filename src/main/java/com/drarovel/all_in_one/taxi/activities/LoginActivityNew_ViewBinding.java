/*
 * Connects LoginActivityNew's mapImage field to the ImageView with id map_image, and sets it back
 * to null in unbind.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class LoginActivityNew_ViewBinding implements Unbinder {
  private LoginActivityNew target;

  public LoginActivityNew_ViewBinding(LoginActivityNew target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivityNew_ViewBinding(LoginActivityNew target, View source) {
    this.target = target;

    target.mapImage = Utils.findRequiredViewAsType(source, R.id.map_image, "field 'mapImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivityNew target = this.target;
    // A second unbind call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapImage = null;
  }
}
