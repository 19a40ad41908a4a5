/*
 * Queue that is always empty: for both constants, cancel and clear do nothing, poll returns null,
 * and offer throws UnsupportedOperationException.
 */
package unnamed;

public enum EmptyQueue implements DisposableQueue {
    INSTANCE,
    NEVER;

    @Override
    public final void cancel() {
    }

    @Override
    public final void clear() {
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    final public boolean offer(final Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() {
        return null;
    }
}
