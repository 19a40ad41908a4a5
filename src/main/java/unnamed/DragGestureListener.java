/*
 * Turns a long press on a RecyclerView child into a drag start on the shared ItemDragHelper, after
 * resetting the helper's touch origin and deltas.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DragGestureListener extends GestureDetector.SimpleOnGestureListener {
	public boolean shouldDrag = true;
	public final ItemDragHelper helper;

	public DragGestureListener(ItemDragHelper helper) {
		super();
		this.helper = helper;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true from onDown keeps the detector tracking the gesture, which onLongPress
		// needs to fire.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if (this.shouldDrag) {
			ItemDragHelper h = this.helper;

			View v = h.findChildView(e);
			if (v != null) {
				RecyclerView.ViewHolder holder = h.recyclerView.O(v);
				if (holder != null && h.callback.hasDragFlag(h.recyclerView, holder)) {
					int pointerId = e.getPointerId(0);
					// Proceeds only when the first pointer is the one the helper is already
					// tracking.
					if (pointerId == h.activePointerId) {
						int firstPointerIndex = e.findPointerIndex(h.activePointerId);
						float x = e.getX(firstPointerIndex);
						float y = e.getY(firstPointerIndex);
						// Sets the press point as the new touch origin and zeroes dx and dy, so
						// movement is measured from here.
						h.initialTouchX = x;
						h.initialTouchY = y;
						h.dy = 0.0f;
						h.dx = 0.0f;
						// The origin is reset even when long-press dragging is off; select runs
						// only when the callback allows it.
						if (h.callback.isLongPressDragEnabled())
							h.select(holder, (int) 2);
					}
				}
			}
		}

	}
}
