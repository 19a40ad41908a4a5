/*
 * Adapts a JobWorkItem to QueuedWork: getIntent exposes the item's intent, and complete reports
 * the item finished to the owning JobSession's current JobParameters.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;

public final class JobWorkItemWrapper implements QueuedWork {
	public final JobSession service;
	public final JobWorkItem workItem;

	@Override
	public final void complete() {
		// Reads params under the session lock so the null check and completeWork see the same
		// value; when params is null the item is not reported.
		synchronized (this.service.lock) {
			JobParameters params = this.service.params;
			if (params != null) {
				params.completeWork(this.workItem);
			}
		}
	}

	@Override
	public final Intent getIntent() {
		return this.workItem.getIntent();
	}

	public JobWorkItemWrapper(JobSession service, JobWorkItem workItem) {
		this.service = service;
		this.workItem = workItem;
	}
}
