/*
 * Pairs a trip's receipt bean and a context with the holder_receipt_layout layout.
 */
package com.drarovel.all_in_one.taxi.holders.holderspecificdetails;

import android.content.Context;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.ModelSpecificTripDetails;

import com.sam.placer.annotations.Layout;

/**
 * Holder for the trip's receipt card.
 */
@Layout(R.layout.holder_receipt_layout)
public class HolderReceipt {
    private Context context;
    private ModelSpecificTripDetails.DataBeanXXXXXX.HolderReceiptBean mData;

    public HolderReceipt(Context context, ModelSpecificTripDetails.DataBeanXXXXXX.HolderReceiptBean data) {
        this.context = context;
        mData = data;
    }
}
