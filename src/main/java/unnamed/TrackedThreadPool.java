package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * lastRunTime starts at 0; nothing in this class updates it.
 */
public final class TrackedThreadPool extends ThreadFactoryWorker {
    public long lastRunTime = 0;

    public TrackedThreadPool(ThreadFactory factory) {
        super(factory);
    }
}
