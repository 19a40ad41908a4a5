/*
 * Binds the three views NewReplacementFragment uses from its inflated layout and clears them again
 * on unbind. The constructor looks each one up by id and casts it to the field's type, failing
 * with the quoted field name if a view is missing or of another type. unbind nulls the fields and
 * clears its own target, so a second call throws IllegalStateException.
 */
package com.drarovel.all_in_one.taxiNewDesigns.MyPoints.Fragments.NewReplacement;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class NewReplacementFragment_ViewBinding implements Unbinder {
   private NewReplacementFragment target;

   public NewReplacementFragment_ViewBinding(NewReplacementFragment target, View view) {
      this.target = target;
      target.placeHolder = (RecyclerView)Utils.findRequiredViewAsType(view, R.id.place_holder, "field 'placeHolder'", RecyclerView.class);
      target.root = (LinearLayoutCompat)Utils.castView(Utils.findRequiredView(view, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayoutCompat.class);
      target.tvNoRecordFound = (TextView)Utils.castView(Utils.findRequiredView(view, R.id.tvNoRecordFound, "field 'tvNoRecordFound'"), R.id.tvNoRecordFound, "field 'tvNoRecordFound'", TextView.class);
   }

   public void unbind() {
      NewReplacementFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.placeHolder = null;
         target.root = null;
         target.tvNoRecordFound = null;
      }
   }
}
