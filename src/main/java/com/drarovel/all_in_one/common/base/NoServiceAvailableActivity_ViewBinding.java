/*
 * Links NoServiceAvailableActivity's no_Service_text field to its view by id and clears it on
 * unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.drarovel.all_in_one.common.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class NoServiceAvailableActivity_ViewBinding implements Unbinder {
  private NoServiceAvailableActivity target;

  public NoServiceAvailableActivity_ViewBinding(NoServiceAvailableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoServiceAvailableActivity_ViewBinding(NoServiceAvailableActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a TextView.
    target.no_Service_text = Utils.findRequiredViewAsType(source, R.id.no_Service_text, "field 'no_Service_text'", TextView.class);
  }

  @Override
  public void unbind() {
    NoServiceAvailableActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_Service_text = null;
  }
}
