/*
 * Tracks whether one observer of an ObservedData is active and keeps the owner's activeCount in
 * step with it. setActive adds or subtracts one from that count. Only the outermost call, guarded
 * by changingActiveState, runs the loop that fires owner.onActive when the count leaves zero and
 * owner.onInactive when it returns to zero. Once the count settles, a tracker that is still active
 * asks the owner to dispatch its value. Subclasses supply isReady and may override onDeactivated
 * and onEvent.
 */
package unnamed;

public abstract class ActivationTracker {

    public final ObservedData owner;
    public final DataObserver callback;

    public boolean active;
    public int count;

    public ActivationTracker(ObservedData owner, DataObserver callback) {
        this.owner = owner;
        this.count = -1;
        this.callback = callback;
    }

    public final void setActive(boolean active) {
        // Setting the state it already has does nothing, so the owner's count can never be bumped
        // twice for one tracker.
        if (active != this.active) {
            this.active = active;

            int delta = active ? 1 : -1;
            ObservedData owner = this.owner;

            int prev = owner.activeCount;
            owner.activeCount = delta + prev;

            // Nested setActive calls made from inside onActive or onInactive only adjust the count
            // here; the outer loop then notices the change. Example: the count goes from 0 to 1
            // and onActive fires; if that callback deactivates another tracker and the count drops
            // back to 0, the next pass sees 1 to 0 and fires onInactive.
            if (!owner.changingActiveState) {
                owner.changingActiveState = true;
                try {
                    // Repeat until the active count stops changing during the callbacks.
                    while (true) {
                        int current = owner.activeCount;
                        if (prev == current) {
                            break;
                        }
                        boolean becameActive = prev == 0 && current > 0;
                        boolean becameInactive = prev > 0 && current == 0;

                        if (becameActive) {
                            owner.onActive();
                        } else if (becameInactive) {
                            owner.onInactive();
                        }
                        prev = current;
                    }
                } finally {
                    // Cleared in finally so that a throwing callback does not leave the owner
                    // locked out of the loop for good.
                    owner.changingActiveState = false;
                }
            }

            // Re-read rather than using the parameter, because a callback may have turned this
            // tracker off in the meantime.
            if (this.active) {
                owner.dispatchValue(this);
            }
        }
    }

    public void onDeactivated() {
    }

    public boolean onEvent(ObserverOwner owner) {
        return false;
    }

    public abstract boolean isReady();
}
