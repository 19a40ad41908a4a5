/*
 * Connects the fields of ApiLogActivity to the views in its layout by id, and clears them again on
 * unbind. The one-argument constructor looks the views up in the activity's window decor view.
 * Unbind may run only once, because a second call throws IllegalStateException.
 */
package com.drarovel.all_in_one.database;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

import butterknife.internal.Utils;

public class ApiLogActivity_ViewBinding implements Unbinder {
  private ApiLogActivity target;

  public ApiLogActivity_ViewBinding(ApiLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApiLogActivity_ViewBinding(ApiLogActivity target, View source) {
    this.target = target;

    // If an id is missing or its view is of another class, these lookups fail at bind time with an
    // exception that names the field in the quoted text.
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
    target.rootView = Utils.castView(Utils.findRequiredView(source, R.id.root_view, "field 'rootView'"), R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.searchEdt = Utils.castView(Utils.findRequiredView(source, R.id.search_edt, "field 'searchEdt'"), R.id.search_edt, "field 'searchEdt'", EditText.class);
    target.filterBtn = Utils.castView(Utils.findRequiredView(source, R.id.filter_btn, "field 'filterBtn'"), R.id.filter_btn, "field 'filterBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApiLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so any later unbind sees null and
    // throws.
    this.target = null;

    target.placeholder = null;
    target.rootView = null;
    target.searchEdt = null;
    target.filterBtn = null;
  }
}
