/*
 * RecyclerViewAdapter shows a payload through String.valueOf, so its toString decides the row's
 * text.
 */
package com.drarovel.all_in_one.common.base.adapter;

/**
 * One row of a RecyclerViewAdapter list; payload is the model the row was built from.
 */
public interface ListItemViewModel {
    Object payload();
}
