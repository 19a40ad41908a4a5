/*
 * Connects an ActiveFragment to its inflated layout by looking up the list, the root and the
 * no-record views by id, casting each to its field's type and assigning it; unbind reverses this.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class ActiveFragment_ViewBinding implements Unbinder {
  private ActiveFragment target;

  @UiThread
  public ActiveFragment_ViewBinding(ActiveFragment target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or has the wrong
    // type.
    target.placeHolder = Utils.findRequiredViewAsType(source, R.id.place_holder, "field 'placeHolder'", RecyclerView.class);
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayoutCompat.class);
    target.tvNoRecordFound = Utils.castView(Utils.findRequiredView(source, R.id.tvNoRecordFound, "field 'tvNoRecordFound'"), R.id.tvNoRecordFound, "field 'tvNoRecordFound'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeHolder = null;
    target.root = null;
    target.tvNoRecordFound = null;
  }
}
