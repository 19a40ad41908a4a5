// Stand-in for com.sam.placer.PlaceHolderZoomOutAnimation (from the renamed mindorks PlaceHolderView,
// not served by any registry): a linear layout manager, in the given orientation, that shrinks each
// row as it moves away from the middle of the list while it scrolls.
package com.sam.placer;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PlaceHolderZoomOutAnimation extends LinearLayoutManager {

    public PlaceHolderZoomOutAnimation(int orientation) {
        // LinearLayoutManager does not read the context.
        super(null, orientation, false);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        zoomOut();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        zoomOut();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        zoomOut();
        return scrolled;
    }

    private void zoomOut() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float middle = (horizontal ? getWidth() : getHeight()) / 2f;
        if (middle == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMiddle = horizontal ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            float scale = 1f - 0.15f * Math.min(1f, Math.abs(middle - childMiddle) / middle);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
