/*
 * Fills the six view fields of ChildListActivity by finding each id under a source view and
 * casting it to the declared type; unbind nulls them again so the activity no longer holds the
 * views.
 */
package com.drarovel.all_in_one.taxi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class ChildListActivity_ViewBinding implements Unbinder {
  private ChildListActivity target;

  public ChildListActivity_ViewBinding(ChildListActivity target) {
    // Searches from the window's decor view, so it must run after setContentView has set the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChildListActivity_ViewBinding(ChildListActivity target, View source) {
    this.target = target;

    // The placeholder uses one combined find-and-cast helper while the others find and then cast;
    // both throw if the id is missing or the type does not match.
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
    target.swiperefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swiperefreshLayout, "field 'swiperefreshLayout'"), R.id.swiperefreshLayout, "field 'swiperefreshLayout'", SwipeRefreshLayout.class);
    target.no_member = Utils.castView(Utils.findRequiredView(source, R.id.no_member, "field 'no_member'"), R.id.no_member, "field 'no_member'", TextView.class);
    target.iv_back = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.add_child = Utils.castView(Utils.findRequiredView(source, R.id.add_child, "field 'add_child'"), R.id.add_child, "field 'add_child'", LinearLayout.class);
    // The layout's root must really be a RelativeLayout, or the cast throws; the holders use this
    // view as their snackbar anchor.
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChildListActivity target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholder = null;
    target.swiperefreshLayout = null;
    target.no_member = null;
    target.iv_back = null;
    target.add_child = null;
    target.root = null;
  }
}
