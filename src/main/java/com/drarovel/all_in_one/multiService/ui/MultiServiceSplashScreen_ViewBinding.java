/*
 * ButterKnife binder that fills the splash screen's root and loadingTxt fields from its layout and
 * nulls them on unbind. Both views are required, so a missing id or wrong view class throws while
 * binding.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class MultiServiceSplashScreen_ViewBinding implements Unbinder {
  private MultiServiceSplashScreen target;

  public MultiServiceSplashScreen_ViewBinding(MultiServiceSplashScreen target) {
    // Searches from the decor view, so binding works only after the splash layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  public MultiServiceSplashScreen_ViewBinding(MultiServiceSplashScreen target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.loadingTxt = Utils.castView(Utils.findRequiredView(source, R.id.loading_txt, "field 'loadingTxt'"), R.id.loading_txt, "field 'loadingTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiServiceSplashScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.root = null;
    target.loadingTxt = null;
  }
}
