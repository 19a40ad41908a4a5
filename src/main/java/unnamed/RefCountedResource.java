/*
 * Wraps a Resource so that recycling can wait while the wrapper is locked. recycle records the
 * request and, if unlocked, recycles the inner resource, clears it and returns the wrapper to
 * POOL. unlock clears the lock and carries out any pending recycle. Both are synchronized and
 * verify state first.
 */
package unnamed;

public final class RefCountedResource implements Resource, ModelSource {
    public static final ObjectPool POOL = ExceptionUtils.createPool(20, new SwitchedAdapter(15));

    public final StateVerifier stateVerifier = new StateVerifier();
    public Resource resource;
    public boolean locked;
    public boolean recycleRequested;

    public final synchronized void unlock() {
        stateVerifier.verify();
        if (!locked) {
            // Unlocking twice throws instead of being ignored.
            throw new IllegalStateException("Already unlocked");
        }
        locked = false;
        if (recycleRequested) {
            recycle();
        }
    }

    @Override
    public final synchronized void recycle() {
        stateVerifier.verify();
        recycleRequested = true;
        if (!locked) {
            resource.recycle();
            // Cleared before the wrapper goes back to the pool; the getters called after this
            // throw NullPointerException.
            resource = null;
            POOL.release(this);
        }
    }

    @Override
    public final StateVerifier getSource() {
        return stateVerifier;
    }

    @Override
    public final Class getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public final Object get() {
        return resource.get();
    }

    @Override
    public final int getSize() {
        return resource.getSize();
    }
}
