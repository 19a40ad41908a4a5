/*
 * Shows one text line in a PlaceHolderView card: the string passed to the constructor is kept
 * until the library has bound the layout's views, then the @Resolve method writes it into the
 * TextView.
 */
package com.drarovel.all_in_one.taxi.holders.holderspecificdetails;

import android.content.Context;
import android.widget.TextView;

import com.drarovel.all_in_one.R;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;

/**
 * Holder for the booking's description line as the server sends it.
 */
@Layout(R.layout.holder_booking_description)
public class HolderBookingDescription {
    private Context context;
    private String mData;

    @com.sam.placer.annotations.View(R.id.description)
    TextView description;

    public HolderBookingDescription(Context context, String data) {
        this.context = context;
        mData = data;
    }

    /**
     * Runs after the description view is filled; setting the text in the constructor would hit a
     * null field.
     */
    @Resolve
    private void setData() {
        description.setText(mData);
    }
}
