/*
 * Connects FavouriteDriverActivity's four @BindView fields to views found by id under a source
 * view, and clears them again in unbind. The constructor assigns all four fields, and unbind sets
 * them back to null.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class FavouriteDriverActivity_ViewBinding implements Unbinder {
  private FavouriteDriverActivity target;

  public FavouriteDriverActivity_ViewBinding(FavouriteDriverActivity target) {
    // Only the activity is given, so its window's decor view is used as the root for the search.
    this(target, target.getWindow().getDecorView());
  }

  public FavouriteDriverActivity_ViewBinding(FavouriteDriverActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw if the id is missing from source or the view has a
    // different type. The activity therefore fails fast when its layout does not match.
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
    target.swiperefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swiperefreshLayout, "field 'swiperefreshLayout'"), R.id.swiperefreshLayout, "field 'swiperefreshLayout'", SwipeRefreshLayout.class);
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayout.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    FavouriteDriverActivity target = this.target;
    // target is cleared before the fields are reset, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholder = null;
    target.swiperefreshLayout = null;
    target.root = null;
    target.back = null;
  }
}
