/*
 * Row for one added stop. When the row is bound, it reports its adapter position to the caller's
 * callback and shows the model's location address.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.ModelDropLocationAddress;
import com.sam.placer.PlaceHolderView;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.add_stops_placeholder)
public class HolderDropOff {

    @com.sam.placer.annotations.View(R.id.drop_off)
    private TextView drop_off;
    ModelDropLocationAddress modelDropLocationAddress;

    @Position
    private int position;

    callback callback4;
    String value;
    PlaceHolderView placeHolderView;
    Activity activity;
    Context context;

    /**
     * The Activity argument is stored in activity and the Context argument in context.
     */
    public HolderDropOff(Activity context, PlaceHolderView placeHolderView, Context baseviewadapter, callback callback, ModelDropLocationAddress modelDropLocationAddress) {
        this.activity = context;
        this.callback4 = callback;
        this.placeHolderView = placeHolderView;
        this.context = baseviewadapter;
        this.modelDropLocationAddress = modelDropLocationAddress;
    }

    @Resolve
    private void onResolved() {

        // The position is reported on every bind, so the callback receives a new value each time a
        // row is rebound.
        callback4.setPostion(position);
        drop_off.setText(modelDropLocationAddress.getLocation_address());

    }


    /**
     * Implemented by the caller. Only setPostion is invoked in this class.
     */
    public interface callback {
        void setPostion(int poston);

        void setPostionCancel(int position);
    }

}
