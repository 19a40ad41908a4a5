/*
 * Worker that takes a TrackedThreadPool from a WorkerCache when built, runs scheduled tasks on it,
 * and returns it to the cache's expiring queue when disposed. Tasks are submitted with the
 * worker's DisposableSet, which dispose disposes before releasing the pool. Depending on
 * WorkerScheduler.scheduledRelease, the pool is returned either directly or by submitting this
 * worker, whose run method stamps the expiry time and queues the pool again.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TimerWorker extends TaskWorker implements Runnable {
    public final AtomicBoolean started;
    public final TrackedThreadPool entry;
    public final DisposableSet disposables;
    public final WorkerCache scheduler;

    public TimerWorker(WorkerCache cache) {
        this.started = new AtomicBoolean();
        this.scheduler = cache;
        this.disposables = new DisposableSet();
        TrackedThreadPool worker;
        // A disposed cache hands out the shared shutdownWorker instead of creating new threads.
        if (!cache.allWorkers.disposed) {
            // reuse a cached worker, or create a new one when none is left
            do {
                if (cache.expiringQueue.isEmpty()) {
                    worker = new TrackedThreadPool(cache.threadFactory);
                    cache.allWorkers.add(worker);
                    break;
                }
                worker = (TrackedThreadPool) cache.expiringQueue.poll();
            } while (worker == null);
        } else {
            worker = WorkerScheduler.shutdownWorker;
        }
        this.entry = worker;
    }

    @Override
    public void dispose() {
        // Only the first dispose call wins compareAndSet, so the same pool can't be queued twice.
        if(this.started.compareAndSet(false, true)) {
            this.disposables.dispose();
            if(WorkerScheduler.scheduledRelease) {
                this.entry.submit(this, TimeUnit.NANOSECONDS, null);
            }
            else {
                // The pool counts as idle from now on and expires keepAliveTime nanoseconds later.
                this.entry.expirationTime = System.nanoTime() + this.scheduler.keepAliveTime;
                this.scheduler.expiringQueue.offer(this.entry);
            }
        }
    }

    @Override
    public Disposable2 schedule(Runnable runnable, TimeUnit timeUnit) {
        // After dispose, new tasks get EmptyQueue.INSTANCE and never reach the pool.
        if(this.disposables.disposed) {
            return EmptyQueue.INSTANCE;
        }
        return this.entry.submit(runnable, TimeUnit.NANOSECONDS, this.disposables);
    }

    @Override
    public void run() {
        // Performs the same release as the direct branch of dispose, but runs as a task on the
        // pool itself.
        long expirationTime = System.nanoTime() + this.scheduler.keepAliveTime;
        this.entry.expirationTime = expirationTime;
        this.scheduler.expiringQueue.offer(this.entry);
    }
}
