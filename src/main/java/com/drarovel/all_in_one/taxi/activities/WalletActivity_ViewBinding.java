/*
 * Connects a WalletActivity to the views of its layout by looking up each view by id under a
 * source view, casting it to the field's type and storing it in the activity's field. The unbind
 * method clears those fields again. The one-argument constructor searches the window's decor view,
 * so the content view must already be set.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private WalletActivity target;

  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has another type; the quoted name
    // identifies the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.placeholder = Utils.castView(Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'"), R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
    target.swiperefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swiperefreshLayout, "field 'swiperefreshLayout'"), R.id.swiperefreshLayout, "field 'swiperefreshLayout'", SwipeRefreshLayout.class);
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayout.class);
    target.totalPoints = Utils.castView(Utils.findRequiredView(source, R.id.totalPoints, "field 'totalPoints'"), R.id.totalPoints, "field 'totalPoints'", TextView.class);
    target.myPoints = Utils.castView(Utils.findRequiredView(source, R.id.myPoints, "field 'myPoints'"), R.id.myPoints, "field 'myPoints'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to these views.
    target.back = null;
    target.placeholder = null;
    target.swiperefreshLayout = null;
    target.root = null;
    target.totalPoints = null;
    target.myPoints = null;
  }
}
