/*
 * Binds a DocumentActivity's views from a root view: it finds the back, placeholder and submit
 * views, stores back and placeholder in the activity's fields, and sends clicks on back and submit
 * to the activity's onClick through a debouncing listener. The constructor does all the binding,
 * and unbind undoes it once.
 */
package com.drarovel.all_in_one.multiService.ui.docpackage;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class DocumentActivity_ViewBinding implements Unbinder {
  private DocumentActivity target;

  private View view7f0b013e;

  private View view7f0b0a75;

  public DocumentActivity_ViewBinding(DocumentActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, or
    // findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  public DocumentActivity_ViewBinding(final DocumentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = (RelativeLayout) Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    // Kept here so unbind can remove the listener after the activity field is cleared.
    view7f0b013e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.placeholder = (PlaceHolderView) Utils.castView(Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'"), R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
    // Submit only gets a click handler and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view7f0b0a75 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DocumentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.back = null;
    target.placeholder = null;

    view7f0b013e.setOnClickListener(null);
    view7f0b013e = null;
    view7f0b0a75.setOnClickListener(null);
    view7f0b0a75 = null;
  }
}
