/*
 * ButterKnife binder that assigns the activity's two view fields from the layout by id and clears
 * them again on unbind. A missing id or a view of the wrong class throws during construction, with
 * the quoted field description in the message.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class MultiHomeScreenActivity_ViewBinding implements Unbinder {
  private MultiHomeScreenActivity target;

  public MultiHomeScreenActivity_ViewBinding(MultiHomeScreenActivity target) {
    // With no root given, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MultiHomeScreenActivity_ViewBinding(MultiHomeScreenActivity target, View source) {
    this.target = target;

    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", LinearLayout.class);
    target.no_Service_text = Utils.castView(Utils.findRequiredView(source, R.id.no_Service_text, "field 'no_Service_text'"), R.id.no_Service_text, "field 'no_Service_text'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiHomeScreenActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading_view = null;
    target.no_Service_text = null;
  }
}
