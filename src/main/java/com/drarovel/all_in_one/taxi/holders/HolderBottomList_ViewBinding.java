/*
 * Connects HolderBottomList's placeholder field to the placeholder view inside a given root, and
 * clears it again on unbind.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.view.View;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class HolderBottomList_ViewBinding implements Unbinder {
    private HolderBottomList target;

    public HolderBottomList_ViewBinding(HolderBottomList target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type. The field name
        // is included in the message.
        target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
    }

    @Override
    public void unbind() {
        HolderBottomList target = this.target;
        // target is nulled after the first unbind, so a second call throws instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.placeholder = null;
    }
}
