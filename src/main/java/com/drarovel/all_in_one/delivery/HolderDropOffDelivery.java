/*
 * Renders one drop-off row inside a PlaceHolderView list. The constructor stores the text to show
 * and a callback. Once the annotated views and position are bound, the resolve method reports the
 * row's position through setPostion and then shows the stored value. A click on the view bound to
 * the numeric click id reports the same position through setPostionCancel.
 */
package com.drarovel.all_in_one.delivery;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;

@Layout(R.layout.item_drop_layout)
public class HolderDropOffDelivery {
    Activity activity;
    Context context;
    PlaceHolderView placeHolderView;
    @com.sam.placer.annotations.View(R.id.drop_off)
    private TextView drop_off;
    @Position
    private int position;
    @com.sam.placer.annotations.View(R.id.ids)
    private TextView ids;
    callback callback4;
    String value;

    public HolderDropOffDelivery(Activity activity, PlaceHolderView placeHolderView, String value, Context context, callback callback) {
        this.activity = activity;
        this.callback4 = callback;
        this.placeHolderView = placeHolderView;
        this.value = value;
        this.context = context;
    }

    @Resolve
    private void onResolved() {
        // The callback hears the position before the text is set, and a null callback throws here
        // before anything is shown.
        callback4.setPostion(position);
        drop_off.setText(value);
    }

    @Click(2131427826)
    private void onClickCancel() {
        callback4.setPostionCancel(position);
    }

    //Pass postion of drop off
    public interface callback {
        void setPostion(int pos);
        void setPostionCancel(int pos);
    }
}
