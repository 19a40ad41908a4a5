/*
 * Attaches the activity's ivBack and list fields to the views with matching ids, looking them up
 * under the given root view, and clears those fields again on unbind.
 */
package com.drarovel.all_in_one.multiService.ui.SearchService;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class SearchScreenActivity_ViewBinding implements Unbinder {
  private SearchScreenActivity target;

  public SearchScreenActivity_ViewBinding(SearchScreenActivity target) {
    // When no root is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SearchScreenActivity_ViewBinding(SearchScreenActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", LinearLayout.class);
    target.list = Utils.castView(Utils.findRequiredView(source, R.id.listview, "field 'list'"), R.id.listview, "field 'list'", ListView.class);
  }

  @Override
  public void unbind() {
    SearchScreenActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.list = null;
  }
}
