/*
 * Observer with two modes, chosen by constructor. Kind 0 wraps a MaybeCallback and forwards a
 * terminal signal to it. Kind 1 is an inner observer of a MergeMaybeSubscriber and feeds values,
 * errors and completions back into the merge. The AtomicReference it extends holds the upstream
 * DisposableResource, stored in onSubscribe and swapped for DISPOSED on a kind-0 terminal signal.
 * In kind 1, the parent's own atomic integer guards emission: the thread that moves it from 0 to 1
 * emits directly, while others queue their work and leave it to the drain loop.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class InnerMaybeObserver extends AtomicReference implements DisposableResource, MaybeCallback {
    /**
     * 0 selects the callback-forwarding behaviour; the merge constructor sets 1, and any non-zero
     * value selects the merge behaviour.
     */
    public final int kind;
    /**
     * Either a MaybeCallback or a MergeMaybeSubscriber, depending on kind; each method casts it to
     * match.
     */
    public final Object parent;

    @Override // unnamed.DisposableResource
    public final void dispose() {
        // Both branches make the same call, so kind does not change how disposal works.
        switch (this.kind) {
            case 0:
                DisposalState.dispose(this);
                break;
            default:
                DisposalState.dispose(this);
                break;
        }
    }

    @Override // unnamed.MaybeCallback
    public final void onComplete() {
        switch (this.kind) {
            case 0:
                // The plain get() skips the atomic swap when already disposed. Among racing
                // terminal calls, getAndSet lets only one see the earlier value and signal the
                // callback.
                Object obj = get();
                DisposalState disposed = DisposalState.DISPOSED;
                if (obj != disposed) {
                    DisposableResource previous = (DisposableResource) getAndSet(disposed);
                    if (previous != disposed) {
                        try {
                            ((MaybeCallback) this.parent).onComplete();
                        } finally {
                            // The upstream is disposed in finally, so it is released even if the
                            // callback throws. A null value means no upstream was stored.
                            if (previous != null) {
                                previous.dispose();
                            }
                        }
                    }
                }
                break;
            default:
                MergeMaybeSubscriber subscriber = (MergeMaybeSubscriber) this.parent;
                int maxConcurrency = subscriber.maxConcurrency;
                DownstreamSubscriber downstream = subscriber.downstream;
                AtomicInteger active = subscriber.active;
                subscriber.disposables.delete(this);
                // Winning the 0-to-1 guard lets this thread finish the stream directly. Losing
                // means another thread is emitting, so this one only updates counts and calls
                // drain.
                if (subscriber.get() == 0 && subscriber.compareAndSet(0, 1)) {
                    boolean done = active.decrementAndGet() == 0;
                    PendingQueue queue = (PendingQueue) subscriber.queue.get();
                    // When the active count reaches zero and no values are queued, the merge
                    // terminates: with the collected error if there is one, otherwise with
                    // onComplete.
                    if (done && (queue == null || queue.isEmpty())) {
                        ErrorCollector errors = subscriber.errors;
                        errors.getClass();
                        Throwable error = ErrorHelper.terminate(errors);
                        if (error != null) {
                            downstream.onError(error);
                            break;
                        } else {
                            downstream.onComplete();
                            break;
                        }
                    } else {
                        // With bounded concurrency, each finished inner source frees a slot, so
                        // one more item is requested; with Integer.MAX_VALUE no per-item request
                        // is made.
                        if (maxConcurrency != Integer.MAX_VALUE) {
                            subscriber.upstream.request(1L);
                        }
                        // A count still above zero after releasing means other threads signalled
                        // while the guard was held, so the drain loop handles their work.
                        if (subscriber.decrementAndGet() != 0) {
                            subscriber.drainLoop();
                            break;
                        }
                    }
                } else {
                    // Losing path: the source is counted as finished and its slot freed before
                    // drain looks at the state.
                    active.decrementAndGet();
                    if (maxConcurrency != Integer.MAX_VALUE) {
                        subscriber.upstream.request(1L);
                    }
                    subscriber.drain();
                    break;
                }
                break;
        }
    }

    @Override // unnamed.MaybeCallback
    public void onSubscribe(DisposableResource d) {
        // The upstream is stored through DisposalState.setOnce, so that later terminal calls and
        // dispose can release it.
        DisposalState.setOnce(this, d);
    }

    @Override // unnamed.MaybeCallback
    public final void onError(Throwable th) {
        switch (this.kind) {
            case 0:
                // A null error is replaced with a NullPointerException, so the callback always
                // receives a non-null Throwable.
                Throwable error = th == null
                        ? new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
                        : th;
                Object obj = get();
                DisposalState disposed = DisposalState.DISPOSED;
                if (obj != disposed) {
                    DisposableResource previous = (DisposableResource) getAndSet(disposed);
                    if (previous != disposed) {
                        try {
                            ((MaybeCallback) this.parent).onError(error);
                        } finally {
                            if (previous != null) {
                                previous.dispose();
                            }
                        }
                        return;
                    }
                }
                // Reached only when this observer was already disposed or had already terminated;
                // the error is handed to FlowUtils.reportUndeliverable instead.
                FlowUtils.reportUndeliverable(th);
                break;
            default:
                MergeMaybeSubscriber subscriber = (MergeMaybeSubscriber) this.parent;
                CompositeDisposableSet disposables = subscriber.disposables;
                // This source has finished, so it leaves the parent's tracking set before anything
                // else happens.
                disposables.delete(this);
                ErrorCollector errors = subscriber.errors;
                errors.getClass();
                // If the error is recorded, the merge cancels upstream, disposes every remaining
                // inner source and lets drain deliver the terminal error. Otherwise the error is
                // reported as undeliverable.
                if (ErrorHelper.addError(errors, th)) {
                    subscriber.upstream.cancel();
                    disposables.dispose();
                    subscriber.active.decrementAndGet();
                    subscriber.drain();
                    break;
                } else {
                    FlowUtils.reportUndeliverable(th);
                    break;
                }
        }
    }

    /**
     * Used only in merge mode: parent is cast to MergeMaybeSubscriber whatever the kind.
     */
    public void onSuccess(Object t) {
        MergeMaybeSubscriber subscriber = (MergeMaybeSubscriber) this.parent;
        subscriber.disposables.delete(this);
        if (subscriber.get() == 0 && subscriber.compareAndSet(0, 1)) {
            boolean done = subscriber.active.decrementAndGet() == 0;
            // requested holds outstanding downstream demand. At zero, the value cannot be emitted
            // and waits in the queue.
            if (subscriber.requested.get() != 0) {
                subscriber.downstream.onNext(t);
                PendingQueue queue = (PendingQueue) subscriber.queue.get();
                // While other sources are active or values are queued, one unit of demand is used
                // and the stream continues. Otherwise this was the last value: for example, when
                // active drops from 1 to 0 with an empty queue, onNext is followed at once by
                // onError or onComplete.
                if (!done || (queue != null && !queue.isEmpty())) {
                    MapSupport.subtractRequested(subscriber.requested, 1L);
                    if (subscriber.maxConcurrency != Integer.MAX_VALUE) {
                        subscriber.upstream.request(1L);
                    }
                    // Releasing the guard to zero means no other thread signalled in the meantime,
                    // so there is nothing to drain.
                    if (subscriber.decrementAndGet() == 0) {
                        return;
                    }
                } else {
                    ErrorCollector errors = subscriber.errors;
                    errors.getClass();
                    Throwable error = ErrorHelper.terminate(errors);
                    DownstreamSubscriber downstream = subscriber.downstream;
                    if (error != null) {
                        downstream.onError(error);
                        return;
                    } else {
                        downstream.onComplete();
                        return;
                    }
                }
            } else {
                PendingQueue pending = subscriber.getOrCreateQueue();
                // The queue is locked while offering because other inner observers add to the same
                // queue under the same lock.
                synchronized (pending) {
                    pending.offer(t);
                }
                if (subscriber.decrementAndGet() == 0) {
                    return;
                }
            }
            subscriber.drainLoop();
            return;
        }
        // Slow path: another thread holds the guard, so the value is queued for it. If
        // getAndIncrement returns 0, the guard was released in between, and this thread runs the
        // drain loop itself.
        PendingQueue overflow = subscriber.getOrCreateQueue();
        synchronized (overflow) {
            overflow.offer(t);
        }
        subscriber.active.decrementAndGet();
        if (subscriber.getAndIncrement() == 0) {
            subscriber.drainLoop();
        }
    }

    @Override
    public String toString() {
        // Kind 0 wraps the AtomicReference string, which prints the held value, in the class name
        // and braces; kind 1 returns that string unchanged.
        switch (this.kind) {
            case 0:
                return NumberPadder.concat(InnerMaybeObserver.class.getSimpleName(), "{", super.toString(), "}");
            default:
                return super.toString();
        }
    }

    public InnerMaybeObserver(MergeMaybeSubscriber subscriber) {
        this.kind = 1;
        this.parent = subscriber;
    }

    public InnerMaybeObserver(MaybeCallback callback) {
        this.kind = 0;
        this.parent = callback;
    }
}
