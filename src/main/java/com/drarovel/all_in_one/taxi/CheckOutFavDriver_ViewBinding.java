/*
 * Fills the five view fields of CheckOutFavDriver by looking up each id under a source view and
 * casting the result to the field's type; unbind clears them again.
 */
package com.drarovel.all_in_one.taxi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class CheckOutFavDriver_ViewBinding implements Unbinder {
  private CheckOutFavDriver target;

  public CheckOutFavDriver_ViewBinding(CheckOutFavDriver target) {
    // Searches from the window's decor view, so this constructor only works after the layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckOutFavDriver_ViewBinding(CheckOutFavDriver target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, naming the field
    // in the message.
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
    target.swiperefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swiperefreshLayout'"), R.id.swipeRefreshLayout, "field 'swiperefreshLayout'", SwipeRefreshLayout.class);
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayout.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageView.class);
    target.nofav = Utils.castView(Utils.findRequiredView(source, R.id.nofav, "field 'nofav'"), R.id.nofav, "field 'nofav'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckOutFavDriver target = this.target;
    // Clearing target first means a second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholder = null;
    target.swiperefreshLayout = null;
    target.root = null;
    target.back = null;
    target.nofav = null;
  }
}
