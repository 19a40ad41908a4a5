package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * ThreadFactory that names its threads
 */
public final class NamedThreadFactory implements ThreadFactory {
    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicLong counter = new AtomicLong();
    public final String threadName;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    /**
     * NamedThreadFactory
     *
     * @param name    Prefix of the thread names
     * @param priority Priority of the threads
     * @param policy strict mode policy of the threads
     */
    public NamedThreadFactory(String name, int priority, StrictMode.ThreadPolicy policy) {
        this.threadName = name;
        this.priority = priority;
        this.threadPolicy = policy;
    }

    @Override
    public final Thread newThread(Runnable r) {
        // The wrapper receives this factory, so it can apply priority and threadPolicy inside the
        // new thread.
        Thread thread = defaultFactory.newThread(new WrappedRunnable(19, this, r));
        // Name "Disk" gives "Disk Thread #0", then #1. Locale.ROOT keeps the digits ASCII on every
        // device.
        thread.setName(String.format(Locale.ROOT, "%s Thread #%d", threadName, counter.getAndIncrement()));
        return thread;
    }
}
