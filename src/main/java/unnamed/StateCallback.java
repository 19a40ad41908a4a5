/*
 * State listener that either posts the flag as message 1 to a host's handler (kind 0) or pauses
 * and resumes a Throttler (any other kind).
 */
package unnamed;

import android.os.Handler;

public final class StateCallback implements StateListener {
    public final int kind;
    public final Object target;

    public StateCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // unnamed.StateListener
    public final void onStateChanged(boolean z) {
        switch (this.kind) {
            case 0:
                Handler handler = ((HandlerHost) this.target).handler;
                handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(z)));
                return;
            default:
                Throttler throttler = (Throttler) this.target;
                if (z) {
                    // Pausing removes the throttler's pending delayed task so that nothing fires
                    // while paused.
                    throttler.paused = true;
                    DelayedDispatcher delayedDispatcher = throttler.handlerHolder;
                    delayedDispatcher.handler.removeCallbacks(delayedDispatcher.task);
                    return;
                }
                throttler.paused = false;
                // On resume, the throttler flushes only when work is pending and it is still
                // unpaused.
                if (throttler.pendingCount <= 0 || throttler.paused) {
                    return;
                }
                throttler.handlerHolder.flush();
                return;
        }
    }
}
