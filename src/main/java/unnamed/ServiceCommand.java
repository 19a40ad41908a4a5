/*
 * Runs one deferred measurement-service step chosen by kind, casting the three stored objects to
 * that step's types. Kind 0 logs and tells the job service that the job with the given parameters
 * is finished. Any other kind sends a batch's upload status to the bound service and logs an error
 * if no service is bound or the call fails.
 */
package unnamed;

import android.app.Service;
import android.app.job.JobParameters;
import android.os.Parcelable;
import android.os.RemoteException;

public final class ServiceCommand implements Runnable {
    public final Object owner;
    public final Object service;
    public final Parcelable payload;
    public final int kind;

    /**
     * Arguments are stored in order as owner, service and payload; their types must match kind, or
     * run throws ClassCastException.
     */
    public ServiceCommand(Object context, Object context1, Parcelable parcelable, int i) {
        kind = i;
        owner = context;
        service = context1;
        payload = parcelable;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                JobHelper helper = (JobHelper) owner;
                MeasurementLogger logger = (MeasurementLogger) service;
                JobParameters params = (JobParameters) payload;
                logger.verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobCallback) ((Service) helper.service)).finishJob(params);
                break;
            }
            default: {
                ServiceClient client = (ServiceClient) owner;
                UploadBatch batch = (UploadBatch) service;
                UploadStatus status = (UploadStatus) payload;
                MeasurementRuntime runtime = (MeasurementRuntime) client.runtime;
                MeasurementService boundService = client.service;
                // With no bound service the status update is dropped after logging and is not
                // retried here.
                if (boundService == null) {
                    MeasurementLogger logger = runtime.logger;
                    MeasurementRuntime.checkInitialized(logger);
                    logger.error.log("[sgtm] Discarding data. Failed to update batch upload status.");
                } else {
                    try {
                        boundService.updateUploadStatus(batch, status);
                        // Runs only after a successful update; a RemoteException skips it and logs
                        // the row id instead.
                        client.onServiceCall();
                    } catch (RemoteException e) {
                        MeasurementLogger logger = runtime.logger;
                        MeasurementRuntime.checkInitialized(logger);
                        logger.error.logWithArgs(status.rowId, "[sgtm] Failed to update batch upload status, rowId, exception", e);
                    }
                }
                break;
            }
        }
    }
}
