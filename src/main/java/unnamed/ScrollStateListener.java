/*
 * Calls onScrollFinished once each time a RecyclerView goes back to state 0 after really moving.
 * onScrolled sets the flag only for nonzero deltas, and the next change to state 0 consumes it.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateListener extends ScrollListener {
    public final ScrollCallback listener;
    public boolean scrolled;

    public ScrollStateListener(final ScrollCallback listener) {
        this.listener = listener;
        this.scrolled = false;
    }

    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerView, final int n) {
        super.onScrollStateChanged(recyclerView, n);
        // A state change to 0 with no movement since the last notice calls nothing.
        if (n == 0) {
            if (this.scrolled) {
                this.scrolled = false;
                this.listener.onScrollFinished();
            }
        }
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int i, final int i2) {
        if (i != 0 || i2 != 0) {
            // Calls with both deltas zero do not count as movement.
            this.scrolled = true;
        }
    }
}
