/*
 * Binds BannerWebActivity's back, webview and progress fields to views found by id in a root view,
 * and clears them on unbind.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class BannerWebActivity_ViewBinding implements Unbinder {
  private BannerWebActivity target;

  public BannerWebActivity_ViewBinding(BannerWebActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BannerWebActivity_ViewBinding(BannerWebActivity target, View source) {
    this.target = target;

    target.back = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.webview = (WebView) Utils.castView(Utils.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'", WebView.class);
    target.progress = (ProgressBar) Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progress'"), R.id.progressBar, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BannerWebActivity target = this.target;
    // Works once; the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.webview = null;
    target.progress = null;
  }
}
