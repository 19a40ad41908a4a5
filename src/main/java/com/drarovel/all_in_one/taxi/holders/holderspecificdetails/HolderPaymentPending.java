package com.drarovel.all_in_one.taxi.holders.holderspecificdetails;

import com.drarovel.all_in_one.R;

import unnamed.ValueAnnotation;

/**
 * Layout-only holder: it has no data or bound views.
 */
@ValueAnnotation(R.layout.holder_payment_pending)
public class HolderPaymentPending {
}
