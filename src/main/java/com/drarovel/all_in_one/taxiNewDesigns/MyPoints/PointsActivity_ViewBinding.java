/*
 * Connects PointsActivity's six bound fields to views in its layout and clears them on unbind. The
 * one-argument constructor searches the activity window's decor view, so it works only once
 * setContentView has supplied that layout. The two-argument constructor finds each view by id and
 * casts it to the field's type, and a missing view or wrong type fails with that field's name.
 * unbind nulls every field and clears its own target, so a second call throws
 * IllegalStateException.
 */
package com.drarovel.all_in_one.taxiNewDesigns.MyPoints;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.google.android.material.tabs.TabLayout;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class PointsActivity_ViewBinding implements Unbinder {
   private PointsActivity target;

   public PointsActivity_ViewBinding(PointsActivity activity) {
      this(activity, activity.getWindow().getDecorView());
   }

   public void unbind() {
      PointsActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.back = null;
         target.viewpagertab = null;
         target.container = null;
         target.root = null;
         target.select_trips = null;
         target.placeHolderModule = null;
      }
   }

   public PointsActivity_ViewBinding(PointsActivity target, View view) {
      this.target = target;
      target.back = (ImageView)Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", ImageView.class);
      target.viewpagertab = (TabLayout)Utils.castView(Utils.findRequiredView(view, R.id.viewpagertab, "field 'viewpagertab'"), R.id.viewpagertab, "field 'viewpagertab'", TabLayout.class);
      target.container = (ViewPager2)Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ViewPager2.class);
      target.root = (LinearLayout)Utils.castView(Utils.findRequiredView(view, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayout.class);
      target.select_trips = (PlaceHolderView)Utils.castView(Utils.findRequiredView(view, R.id.select_trips, "field 'select_trips'"), R.id.select_trips, "field 'select_trips'", PlaceHolderView.class);
      target.placeHolderModule = (PlaceHolderView)Utils.castView(Utils.findRequiredView(view, R.id.placeHolderModule, "field 'placeHolderModule'"), R.id.placeHolderModule, "field 'placeHolderModule'", PlaceHolderView.class);
   }
}
