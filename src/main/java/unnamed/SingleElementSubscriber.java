/*
 * Bridges a stream to a single-value observer by taking its first element. On subscribe it
 * validates the subscription, hands itself to downstream as the Disposable, and requests
 * Long.MAX_VALUE. The first onNext marks the subscriber done, cancels upstream and delivers
 * onSuccess. After that, elements and completion are dropped, and an error goes to
 * FlowUtils.reportUndeliverable. Completion before any element reaches downstream onComplete.
 */
package unnamed;

public final class SingleElementSubscriber implements Emitter, Disposable2 {
    public boolean done;
    public final ElementObserver downstream;
    public long produced;
    public UpstreamSubscription subscription;

    public SingleElementSubscriber(final ElementObserver downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void cancel() {
        this.subscription.cancel();
        // After cancelling, the upstream reference is replaced with the cancelled marker.
        this.subscription = SubscriptionState.CANCELLED;
    }

    @Override
    public final void onSubscribe(final UpstreamSubscription subscription) {
        // When validate rejects the new subscription, nothing here changes and downstream is not
        // told.
        if (SubscriptionState.validate(this.subscription, subscription)) {
            this.subscription = subscription;
            this.downstream.onSubscribe((Disposable2)this);
            subscription.request(Long.MAX_VALUE);
        }
    }

    @Override
    public final void onComplete() {
        this.subscription = SubscriptionState.CANCELLED;
        if (!this.done) {
            this.done = true;
            this.downstream.onComplete();
        }
    }

    @Override
    public final void onError(final Throwable t) {
        if (this.done) {
            FlowUtils.reportUndeliverable(t);
            return;
        }
        this.done = true;
        this.subscription = SubscriptionState.CANCELLED;
        this.downstream.onError(t);
    }

    @Override
    public final void onNext(final Object o) {
        if (this.done) {
            return;
        }
        final long produced = this.produced;
        // produced starts at 0, so the first element takes this branch. done is set before cancel,
        // so an element that arrives during cancellation is ignored.
        if (produced == 0L) {
            this.done = true;
            this.subscription.cancel();
            this.subscription = SubscriptionState.CANCELLED;
            this.downstream.onSuccess((Object)o);
            return;
        }
        this.produced = 1L + produced;
    }
}
