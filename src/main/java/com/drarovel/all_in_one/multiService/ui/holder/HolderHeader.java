/*
 * An empty type that the @Layout annotation ties to the holderheader layout.
 */
package com.drarovel.all_in_one.multiService.ui.holder;

import com.drarovel.all_in_one.R;

import com.sam.placer.annotations.Layout;

@Layout(R.layout.holderheader)
public class HolderHeader {
}
