package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {
    // Reads the drift tolerance property; the result is not kept.
    static {
        // With the property unset this is 15 minutes, which is 900,000,000,000 nanoseconds.
        TimeUnit.MINUTES.toNanos(Long.getLong("rx.scheduler.drift-tolerance", 15L));
    }

    public abstract rx.Scheduler.Worker createWorker();
}
