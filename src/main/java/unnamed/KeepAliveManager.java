/*
 * Drives keep-alive pings for a transport using a synchronized integer state from 1 to 5, a
 * stopwatch timing the gap since data last arrived, and futures on a shared scheduler.
 * onTransportIdle moves state 1 to 2 and schedules the ping for what is left of the ping delay, or
 * moves 5 to 4. onDataReceived restarts the stopwatch and moves 2 to 3. From 4 or 5 it cancels the
 * pending timeout, then either returns to 1 or schedules a fresh ping in state 2.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class KeepAliveManager {
    public final long pingDelayNanos;
    public ScheduledFuture pingFuture;
    public final long pingTimeoutNanos;
    public final RunnableWrapper pingTask;
    public final ScheduledExecutorService scheduler;
    public final Stopwatch stopwatch;
    /**
     * Begins at 1; the methods here move it between the values 1 and 5.
     */
    public int state = 1;
    public ScheduledFuture timeoutFuture;
    public final AnalyticsEventParams transport;
    public final RunnableWrapper idleTask = new RunnableWrapper(new KeepAliveTask(this, 0));

    static {
        TimeUnit.SECONDS.toNanos(10L);
        TimeUnit.MILLISECONDS.toNanos(10L);
    }

    public KeepAliveManager(AnalyticsEventParams analyticsEventParams, ScheduledExecutorService scheduledExecutorService, long j, long j2) {
        Stopwatch stopwatch = new Stopwatch();
        this.pingTask = new RunnableWrapper(new KeepAliveTask(this, 1));
        this.transport = analyticsEventParams;
        Preconditions.checkNotNull(scheduledExecutorService, "scheduler");
        this.scheduler = scheduledExecutorService;
        this.stopwatch = stopwatch;
        this.pingDelayNanos = j;
        this.pingTimeoutNanos = j2;
        stopwatch.running = false;
        stopwatch.reset();
    }

    public final synchronized void onDataReceived() {
        Stopwatch stopwatch = this.stopwatch;
        stopwatch.running = false;
        stopwatch.reset();
        int i = this.state;
        // Data that arrives while a ping is only scheduled moves the state to 3 and leaves that
        // future in place.
        if (i == 2) {
            this.state = 3;
        } else if (i == 4 || i == 5) {
            ScheduledFuture scheduledFuture = this.timeoutFuture;
            if (scheduledFuture != null) {
                scheduledFuture.cancel(false);
            }
            // From 5, the state returns to 1 with no ping scheduled; from 4, a new ping is
            // scheduled a full pingDelayNanos ahead.
            if (this.state == 5) {
                this.state = 1;
            } else {
                this.state = 2;
                // pingFuture must already be cleared before a new ping is scheduled; a leftover
                // future fails this check.
                Preconditions.checkState("There should be no outstanding pingFuture", this.pingFuture == null);
                this.pingFuture = this.scheduler.schedule(this.pingTask, this.pingDelayNanos, TimeUnit.NANOSECONDS);
            }
        }
    }

    public final synchronized void onTransportIdle() {
        int i = this.state;
        if (i == 1) {
            this.state = 2;
            // The delay subtracts the time since the last data, so a 30 s delay with 12 s elapsed
            // schedules the ping 18 s out; an existing future is kept as it is.
            if (this.pingFuture == null) {
                this.pingFuture = this.scheduler.schedule(this.pingTask, this.pingDelayNanos - this.stopwatch.elapsedNanos(), TimeUnit.NANOSECONDS);
            }
        } else if (i == 5) {
            this.state = 4;
        }
    }

    public final synchronized void onTransportClosed() {
    }
}
