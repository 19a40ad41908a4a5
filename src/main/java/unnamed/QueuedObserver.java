/*
 * Delivers values to a Downstream one at a time. offerValue emits directly, or appends to a
 * segmented array queue while an emission is in progress. drain repeatedly takes the whole queue
 * under the lock and delivers it outside the lock. test turns the complete signal and error
 * notifications into terminal calls. dispose marks the observer cancelled and removes it from
 * parent.
 */
package unnamed;

public final class QueuedObserver implements Disposable2, NotifyPredicate {
	public final Downstream downstream;
	public final Scheduler2 parent;
	public boolean emitting;
	public boolean pending;
	public ComplexColorCompat queue;
	/**
	 * offerValue drops a value whose version equals this field.
	 */
	public long lastVersion;
	/**
	 * Once set, offerValue skips the lock, the version check and the queue and calls test
	 * directly.
	 */
	public boolean fastPath;
	public volatile boolean cancelled;

	public QueuedObserver(final Downstream downstream, final Scheduler2 parent) {
		this.downstream = downstream;
		this.parent = parent;
	}

	@Override
	public final void dispose() {
		// The cancelled check turns later calls into no-ops, so parent.remove runs only on the
		// call that flips the flag.
		if (!this.cancelled) {
			this.cancelled = true;
			this.parent.remove(this);
		}
	}

	public final void offerValue(final Object value, final long version) {
		if (this.cancelled) {
			return;
		}

		if (!this.fastPath) {
			synchronized (this) {
				if (this.cancelled) {
					return;
				}

				if (this.lastVersion == version) {
					return;
				}

				// While emitting, values are queued instead of delivered, which keeps them in
				// offer order.
				if (this.emitting) {
					ComplexColorCompat q = this.queue;
					if (q == null) {
						q = new ComplexColorCompat((byte) 0, 1);
						this.queue = q;
					}

					// segments hold four values; the fifth slot links to the next segment
					int offset = q.offset;
					// Example: after four values offset is 4, so the fifth value starts a fresh
					// segment at offset 0.
					if (offset == 4) {
						Object[] segment = new Object[5];
						((Object[]) q.tail)[4] = segment;
						q.tail = segment;
						offset = 0;
					}
					((Object[]) q.tail)[offset] = value;
					q.offset = offset + 1;
					return;
				}

				this.pending = true;
			}
			this.fastPath = true;
		}

		this.test(value);
	}

	/**
	 * When it finds the queue empty under the lock, drain clears emitting and returns; a cancelled
	 * observer stops at the loop check.
	 */
	public final void drain() {
		outer:
		while (!this.cancelled) {
			ComplexColorCompat q;
			synchronized (this) {
				q = this.queue;
				if (q == null) {
					this.emitting = false;
					return;
				}
				this.queue = null;
			}

			for (Object[] segment = (Object[]) q.head; segment != null; segment = (Object[]) segment[4]) {
				for (int i = 0; i < 4; i++) {
					Object item = segment[i];
					// A null slot marks the end of the filled part of the last segment.
					if (item == null) {
						break;
					}
					// A terminal value drops the rest of the taken queue and returns to the loop
					// check.
					if (this.test(item)) {
						continue outer;
					}
				}
			}
		}
	}

	@Override
	public final boolean test(final Object value) {
		// Returning true after cancellation tells callers to stop delivering.
		if (this.cancelled) {
			return true;
		}

		final Downstream observer = this.downstream;

		if (value == NotificationSignals.COMPLETE) {
			observer.onComplete();
			return true;
		}

		if (value instanceof ErrorNotification) {
			final ErrorNotification err = (ErrorNotification) value;
			observer.onError(err.error);
			return true;
		}

		// Ordinary values return false so delivery continues.
		observer.onNext(value);
		return false;
	}
}
