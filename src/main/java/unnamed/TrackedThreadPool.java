/*
 * An RxJava NewThreadWorker built from a ThreadFactory, adding a mutable lastRunTime that starts
 * at zero.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

import io.reactivex.internal.schedulers.NewThreadWorker;

public final class TrackedThreadPool extends NewThreadWorker {
    public long lastRunTime = 0;

    public TrackedThreadPool(ThreadFactory factory) {
        super(factory);
    }
}
