package unnamed;

import java.util.List;

public final class FlagCache {
    public final String flagName;
    public final Object defaultValue;
    public final FlagValueProvider fallbackProvider;
    public final Object cacheLock = new Object();
    public volatile Object cachedValue = null;
    public static final Object refreshLock = new Object();

    public FlagCache(String flagName, Object defaultValue, FlagValueProvider fallbackProvider) {
        this.flagName = flagName;
        this.defaultValue = defaultValue;
        this.fallbackProvider = fallbackProvider;
    }

    /**
     * A non-null argument is returned as is. Without a context the default is returned. On the
     * main thread the cached value, or the default if none, is returned without fetching. On other
     * threads every registered flag is refreshed, then this flag's provider is fetched directly,
     * with the default as fallback.
     */
    public final Object getValue(Object defaultValue) {
        synchronized(this.cacheLock) {}
        if(defaultValue != null) {
            return defaultValue;
        } else if(FlagEnvironment.context == null) {
            return this.defaultValue;
        } else {
            synchronized(refreshLock) {
                if(ThreadUtils.isMainThread()) {
                    if(this.cachedValue == null) {
                        return this.defaultValue;
                    }

                    return this.cachedValue;
                }
            }

            try {
                for(final FlagCache flag : (List<FlagCache>) FlagRegistry.flags) {
                    if(ThreadUtils.isMainThread()) {
                        throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                    }

                    Object refreshed = null;
                    try {
                        final FlagValueProvider provider = flag.fallbackProvider;
                        if(provider != null) {
                            refreshed = provider.fetch();
                        }
                    }
                    catch(IllegalStateException e) {
                        refreshed = null;
                    }

                    final Object lock = refreshLock;
                    synchronized(lock) {
                        // Written under refreshLock, the lock that main-thread reads hold.
                        flag.cachedValue = refreshed;
                    }
                }
            }
            catch(SecurityException x) {

            }

            final FlagValueProvider provider = this.fallbackProvider;
            if(provider != null) {
                try {
                    return provider.fetch();
                } catch (SecurityException | IllegalStateException e) {
                }
            }

            return this.defaultValue;
        }
    }
}
