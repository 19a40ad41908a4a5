/*
 * Turns raw touches into a single drag event. ACTION_DOWN records the start point and rearms the
 * report; ACTION_MOVE measures the straight-line distance from that point and calls the DragAction
 * the first time the distance exceeds the touch slop.
 */
package com.drarovel.all_in_one;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Reports a drag (a move beyond the touch slop) to the DragAction once per gesture, and consumes
 * the touches so they do not reach the views below.
 */
public class LinearLayoutTouchListener implements View.OnTouchListener {
    private final DragAction dragAction;
    private final int touchSlop;
    private float downX, downY;
    /**
     * Set once a gesture has been reported; cleared only on ACTION_DOWN.
     */
    private boolean reported;

    public LinearLayoutTouchListener(Context context, DragAction dragAction) {
        this.dragAction = dragAction;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                reported = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example with a slop of 16 px: a move of (10, 12) from the start is 15.6 px and
                // is not reported, while (12, 13) is 17.7 px and is reported.
                if (!reported && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    reported = true;
                    dragAction.onDragMap();
                }
                break;
        }
        // Returning true on ACTION_DOWN makes the view deliver the rest of the gesture here, so
        // the MOVE events keep arriving; actions the switch ignores are consumed too.
        return true;
    }
}
