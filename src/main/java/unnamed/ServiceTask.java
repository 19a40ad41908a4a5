/*
 * Runs one of three delayed jobs, chosen by taskType, on the target given to the constructor. Job
 * 0 records engagement and stores the last active time. Job 1 starts an upload. Any other value
 * broadcasts to the next pending package and schedules the next run. Each branch first checks it
 * is on the worker thread.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public final class ServiceTask extends DelayedTask {
    public final int taskType;
    public final Object target;

    public ServiceTask(Object obj, CleanupTask connectionTask, int i) {
        super(connectionTask);
        this.taskType = i;
        this.target = obj;
    }

    @Override // unnamed.DelayedTask
    public final void run() {
        switch (this.taskType) {
            case 0:
                SessionTracker tracker = (SessionTracker) this.target;
                MeasurementService service = (MeasurementService) tracker.service;
                service.checkOnWorkerThread();
                MeasurementHost host = (MeasurementHost) service.host;
                // getClass() only ensures the clock is non-null; the time itself comes from
                // SystemClock.elapsedRealtime.
                host.clock.getClass();
                tracker.trackEngagement(false, false, SystemClock.elapsedRealtime());
                SessionStore sessionStore = host.sessionStore;
                MeasurementHost.checkComponent(sessionStore);
                host.clock.getClass();
                // A second elapsedRealtime read, so the stored time can be slightly later than the
                // one passed to trackEngagement.
                sessionStore.setLastActiveTime(SystemClock.elapsedRealtime());
                return;
            case 1:
                UploadScheduler scheduler = (UploadScheduler) this.target;
                scheduler.ensureWorkerThread();
                EventLogger logger = ((MeasurementHost) scheduler.host).logger;
                MeasurementHost.checkLoggerComponent(logger);
                logger.debugLog.log("Starting upload from DelayedRunnable");
                scheduler.uploader.startUpload();
                return;
            default:
                TriggerUriDispatcher dispatcher = (TriggerUriDispatcher) this.target;
                dispatcher.getWorkerScheduler().checkOnWorkerThread();
                // pollFirst removes the head package, or returns null when none are waiting; in
                // both cases the next run is scheduled below.
                String str = (String) dispatcher.pendingPackages.pollFirst();
                if (str != null) {
                    ((SystemClockSource) dispatcher.getClock()).getClass();
                    // The send time is recorded before the broadcast goes out.
                    dispatcher.lastTriggerTime = SystemClock.elapsedRealtime();
                    dispatcher.getLogger().debugLog.logValue(str, "Sending trigger URI notification to app");
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intent.setPackage(str);
                    Context context = dispatcher.appContext.context;
                    // From API 34 the broadcast carries a BroadcastOptions bundle built by
                    // BroadcastCompat.applyOptions; older versions use plain sendBroadcast.
                    if (Build.VERSION.SDK_INT >= 34) {
                        BroadcastCompat.sendBroadcastWithOptions(context, intent, BroadcastCompat.applyOptions(BroadcastOptions.makeBasic()).toBundle());
                    } else {
                        context.sendBroadcast(intent);
                    }
                }
                // Runs even when no package was waiting.
                dispatcher.scheduleNext();
                return;
        }
    }
}
