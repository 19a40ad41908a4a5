/*
 * Turns one click callback into a call on one of two listener kinds, chosen by type: 0 forwards to
 * a RecyclerViewAdapter.OnItemClickListener's onItemClick, and any other value forwards to a
 * RecyclerViewItemHolder.OnClickListener.
 */
package com.drarovel.all_in_one.common.base.adapter;

public final class ClickForwarder implements RecyclerViewItemHolder.OnClickListener, ListItemViewHolder.OnClickListener {
    public final Object target;
    public final int type;

    public ClickForwarder(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(ListItemViewModel model) {
        // target must implement the interface its type selects, or the cast throws
        // ClassCastException.
        switch (type) {
            case 0:
                ((RecyclerViewAdapter.OnItemClickListener) target).onItemClick(model);
                break;
            default:
                ((RecyclerViewItemHolder.OnClickListener) target).onClick(model);
                break;
        }
    }
}
