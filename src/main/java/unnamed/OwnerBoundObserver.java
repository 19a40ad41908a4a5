/*
 * Ties an observer's activity to a lifecycle owner. The observer counts as active only while the
 * owner is at least STARTED. It removes its callback from the observable once the owner is
 * DESTROYED, and it detaches itself from the owner's lifecycle when deactivated.
 */
package unnamed;

public final class OwnerBoundObserver extends ActivationTracker implements LifecycleEventListener {
    public final ObservableValue registry;
    public final LifecycleHost owner;

    public OwnerBoundObserver(ObservableValue observableValue, LifecycleHost lifecycleHost, ObserverCallback observerCallback) {
        super(observableValue, observerCallback);
        this.registry = observableValue;
        this.owner = lifecycleHost;
    }

    @Override // unnamed.ActivationTracker
    public final void onDeactivated() {
        this.owner.getLifecycle().removeObserver(this);
    }

    @Override // unnamed.ActivationTracker
    public final boolean isReady() {
        // True for STARTED and any later state in enum order, false for earlier ones.
        return ((LifecycleTracker) this.owner.getLifecycle()).state.compareTo(LifecycleState.STARTED) >= 0;
    }

    @Override // unnamed.ActivationTracker
    public final boolean onEvent(LifecycleHost lifecycleHost) {
        return this.owner == lifecycleHost;
    }

    @Override // unnamed.LifecycleEventListener
    public final void dispatch(LifecycleHost lifecycleHost, LifecycleEvent lifecycleEvent) {
        LifecycleHost lifecycleHost2 = this.owner;
        LifecycleState lifecycleState = ((LifecycleTracker) lifecycleHost2.getLifecycle()).state;
        if (lifecycleState == LifecycleState.DESTROYED) {
            this.registry.removeObserver(this.callback);
            return;
        }
        LifecycleState lifecycleState2 = null;
        // setActive can run code that moves the lifecycle again, so the state is re-read and
        // applied until two reads agree; the first pass always runs because the previous state
        // starts as null.
        while (lifecycleState2 != lifecycleState) {
            setActive(isReady());
            lifecycleState2 = lifecycleState;
            lifecycleState = ((LifecycleTracker) lifecycleHost2.getLifecycle()).state;
        }
    }
}
