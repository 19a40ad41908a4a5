/*
 * Subclasses supply the paging state through isLoading and isLastPage and fetch in loadMoreItems.
 * The check runs on every scroll callback, so isLoading has to turn true as soon as a fetch
 * starts, or further scrolls trigger it again.
 */
package com.drarovel.all_in_one.taxi.activities.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for a paged list: when the last item comes into view and no page is loading
 * and the last page has not been reached, it asks for the next page.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // For example, with 10 items, 4 visible and the first visible at 6, 4 + 6 reaches 10 and a
        // page is asked for. A negative first position (an empty list) never asks.
        if (!isLoading() && !isLastPage()
                && firstVisibleItemPosition >= 0
                && visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
            loadMoreItems();
        }
    }

    public abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
