/*
 * Connects PointsHistoryFragment's three @BindView fields to views under a given root: the
 * constructor finds each view by id and casts it to the field's type, and unbind sets the fields
 * back to null. A missing id or a view of the wrong type makes the constructor throw, so the
 * layout must contain all three.
 */
package com.drarovel.all_in_one.taxiNewDesigns.MyPoints.Fragments.history;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class PointsHistoryFragment_ViewBinding implements Unbinder {
    private PointsHistoryFragment target;

    public PointsHistoryFragment_ViewBinding(PointsHistoryFragment target, View source) {
        this.target = target;

        target.placeHolder = Utils.findRequiredViewAsType(source, R.id.place_holder, "field 'placeHolder'", RecyclerView.class);
        target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayoutCompat.class);
        target.tvNoRecordFound = Utils.castView(Utils.findRequiredView(source, R.id.tvNoRecordFound, "field 'tvNoRecordFound'"), R.id.tvNoRecordFound, "field 'tvNoRecordFound'", TextView.class);
    }

    @Override
    public void unbind() {
        PointsHistoryFragment target = this.target;
        // Bindings can be cleared only once; a second unbind throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.placeHolder = null;
        target.root = null;
        target.tvNoRecordFound = null;
    }
}
