/*
 * Fills the activity's annotated view fields by finding each id under a root view and casting it
 * to the field's declared type, and resets them on unbind. The one-argument constructor uses the
 * window's decor view as the root, so it must run after setContentView. unbind may be called only
 * once for each binding.
 */
package com.drarovel.all_in_one.taxiNewDesigns.outstation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class OutStationDetailsNewActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null marks that the bindings are already cleared.
     */
    private OutStationDetailsNewActivity target;

    public OutStationDetailsNewActivity_ViewBinding(OutStationDetailsNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OutStationDetailsNewActivity_ViewBinding(OutStationDetailsNewActivity target, View source) {
        this.target = target;

        // Each lookup is required: an id missing from the layout, or a view of another type, ends
        // in an exception naming the field instead of leaving it null.
        target.placeHolderSingle = Utils.findRequiredViewAsType(source, R.id.placeHolderSingle, "field 'placeHolderSingle'", PlaceHolderView.class);
        target.placeHolderRound = Utils.castView(Utils.findRequiredView(source, R.id.placeHolderRound, "field 'placeHolderRound'"), R.id.placeHolderRound, "field 'placeHolderRound'", PlaceHolderView.class);
        target.tvPickDate = Utils.castView(Utils.findRequiredView(source, R.id.tvPickDate, "field 'tvPickDate'"), R.id.tvPickDate, "field 'tvPickDate'", TextView.class);
        target.tvPickTime = Utils.castView(Utils.findRequiredView(source, R.id.tvPickTime, "field 'tvPickTime'"), R.id.tvPickTime, "field 'tvPickTime'", TextView.class);
        target.tvDropDate = Utils.castView(Utils.findRequiredView(source, R.id.tvDropDate, "field 'tvDropDate'"), R.id.tvDropDate, "field 'tvDropDate'", TextView.class);
        target.tvDropTime = Utils.castView(Utils.findRequiredView(source, R.id.tvDropTime, "field 'tvDropTime'"), R.id.tvDropTime, "field 'tvDropTime'", TextView.class);
        target.llDropOn = Utils.castView(Utils.findRequiredView(source, R.id.llDropOn, "field 'llDropOn'"), R.id.llDropOn, "field 'llDropOn'", LinearLayout.class);
        target.tv_destCity = Utils.castView(Utils.findRequiredView(source, R.id.tv_destCity, "field 'tv_destCity'"), R.id.tv_destCity, "field 'tv_destCity'", TextView.class);
        target.tv_PickUpCity = Utils.castView(Utils.findRequiredView(source, R.id.tv_PickUpCity, "field 'tv_PickUpCity'"), R.id.tv_PickUpCity, "field 'tv_PickUpCity'", TextView.class);
    }

    @Override
    public void unbind() {
        OutStationDetailsNewActivity target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Resetting every field drops the activity's references to its views once the bindings are
        // cleared.
        target.placeHolderSingle = null;
        target.placeHolderRound = null;
        target.tvPickDate = null;
        target.tvPickTime = null;
        target.tvDropDate = null;
        target.tvDropTime = null;
        target.llDropOn = null;
        target.tv_destCity = null;
        target.tv_PickUpCity = null;
    }
}
