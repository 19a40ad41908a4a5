/*
 * Builds a refresh dispatcher from the given config and executors and a cache limited to 25, then
 * registers a foreground listener that shares both with this object on the app-wide lifecycle
 * tracker. The volatile fields are written elsewhere and read together by isReady from any thread.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class AnalyticsInitializer {
    public volatile boolean enabled;
    public volatile int retryCount;
    public volatile boolean initialized;
    public final RefreshDispatcher dispatcher;
    public final LimitedCache cache;
    public volatile long lastUpdateMs;

    public AnalyticsInitializer(Context context, ServiceConfig serviceConfig, Executor executor, ScheduledExecutorService scheduledExecutorService) {
        Preconditions2.checkNotNull(context);
        RefreshDispatcher refreshDispatcher = new RefreshDispatcher(serviceConfig, executor, scheduledExecutorService);
        LimitedCache limitedCache = new LimitedCache(25);
        this.dispatcher = refreshDispatcher;
        this.cache = limitedCache;
        // -1 means no update time has been recorded yet, and isReady treats that as not ready.
        this.lastUpdateMs = -1;
        // The application context is cast, not the passed context, so the cast throws if it is not
        // an Application.
        LifecycleTracker.init((Application) context.getApplicationContext());
        LifecycleTracker.instance.addListener(new ForegroundListener(this, this.dispatcher, this.cache));
    }

    public final boolean isReady() {
        // All four checks must hold: initialized, enabled still false, at least one retry, and a
        // recorded update time.
        if (this.initialized && !this.enabled && this.retryCount > 0 && this.lastUpdateMs != -1) {
            return true;
        }
        return false;
    }
}
