/*
 * Names the payment-pending layout through @Layout and carries no data or behavior.
 */
package com.drarovel.all_in_one.taxi.holders.holderspecificdetails;

import com.drarovel.all_in_one.R;

import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_payment_pending)
public class HolderPaymentPending {
}
