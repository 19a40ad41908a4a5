/*
 * On every draw pass, posts a DispatchRunnable of kind 1 to the handler from
 * HexEncoder.mainHandler, with this listener as both arguments, instead of acting inside the draw
 * callback.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class DrawListener implements ViewTreeObserver.OnDrawListener {
    public final FirstDrawTracker listener;
    public final View view;

    public DrawListener(final FirstDrawTracker listener, final View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void onDraw() {
        HexEncoder.mainHandler().post((Runnable)new DispatchRunnable(1, this, this));
    }
}
