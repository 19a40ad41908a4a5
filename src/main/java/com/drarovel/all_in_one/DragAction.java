/*
 * A single callback with no arguments, fired at most once per touch gesture.
 */
package com.drarovel.all_in_one;

/**
 * Told when the user drags over a view watched by LinearLayoutTouchListener.
 */
public interface DragAction {
    void onDragMap();
}
