package com.drarovel.all_in_one.multiService.ui.holder;

import com.drarovel.all_in_one.R;

import unnamed.ValueAnnotation;

/**
 * The layout id for this holder comes only from the annotation; the class declares no members.
 */
@ValueAnnotation(R.layout.holderheader)
public class HolderHeader {
}
