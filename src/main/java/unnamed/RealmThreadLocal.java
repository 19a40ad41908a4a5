package unnamed;

/**
 * Class to attach the Realm instance to the thread-local storage.
 * <p>
 * {@code localCount} holds the reference count of the current thread.
 * {@code globalCount} holds the reference count over all threads.
 */
public final class RealmThreadLocal extends ThreadRealmStore {
	public final ThreadLocal localSession = new ThreadLocal();

	public final RealmHandle getCurrent() {
		return (RealmHandle) this.localSession.get();
	}

	public final boolean hasCurrent() {
		return this.localSession.get() != null;
	}

	/**
	 * Returns 0 when this thread has no count set.
	 */
	public final int getLocalRefCount() {
		int localCount = 0;
		Integer count = (Integer) this.localCount.get();
		if (count != null) {
			localCount = count.intValue();
		}
		return localCount;
	}

	/**
	 * Resets this thread's count to 0 and raises the global count, so attaching twice on one
	 * thread counts twice globally.
	 */
	public final void attach(RealmHandle realm) {
		this.localSession.set(realm);
		localCount.set(Integer.valueOf(0));
		globalCount.incrementAndGet();
	}

	/**
	 * Requires a realm attached on this thread. Both thread-locals are cleared before the counter
	 * is checked, so the thread is detached even when the check throws.
	 */
	public final void close() {
		ThreadLocal closeLocal = this.localSession;
		String name = ((RealmHandle) closeLocal.get()).config.path;
		localCount.set((Integer) null);
		closeLocal.set((RealmHandle) null);
		if (globalCount.decrementAndGet() < 0) {
			String prefix = "Global reference counter of Realm";
			throw new IllegalStateException(ErrorLogger2.concat3(prefix, name, " can not be negative."));
		}
	}
}
