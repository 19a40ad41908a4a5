/*
 * Fills PriceCardActivity's bound view fields by looking up each id in a root view and casting it
 * to the field's type. It clears them all again in unbind. The lookups are the required kind, so a
 * missing id or a wrong type throws during binding rather than leaving a field null.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class PriceCardActivity_ViewBinding implements Unbinder {
  private PriceCardActivity target;

  /**
   * With no root given, it searches the activity window's decor view, which holds the whole
   * inflated layout.
   */
  public PriceCardActivity_ViewBinding(PriceCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is kept so that unbind can clear the same object's fields later.
   */
  public PriceCardActivity_ViewBinding(PriceCardActivity target, View source) {
    this.target = target;

    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
    target.pager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'", ViewPager.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageView.class);
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayout.class);
    target.areaText = Utils.castView(Utils.findRequiredView(source, R.id.area_text, "field 'areaText'"), R.id.area_text, "field 'areaText'", TextView.class);
    target.areaBtn = Utils.castView(Utils.findRequiredView(source, R.id.area_btn, "field 'areaBtn'"), R.id.area_btn, "field 'areaBtn'", LinearLayout.class);
  }

  /**
   * Only works once: the first call drops target and nulls every field, and any later call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    PriceCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholder = null;
    target.pager = null;
    target.back = null;
    target.root = null;
    target.areaText = null;
    target.areaBtn = null;
  }
}
