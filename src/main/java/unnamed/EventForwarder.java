package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzda;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

/**
 * Forwards measurement events to a listener that may live in another process.
 */
public final class EventForwarder implements MeasurementEventListener {
	public final AppMeasurementDynamiteService service;
	public final zzda listener;

	public EventForwarder(AppMeasurementDynamiteService service, zzda iInterface) {
		this.service = service;
		this.listener = iInterface;
	}

	@Override
	public final void onEvent(String origin, String eventName, Bundle bundle, long timestamp) {
		try {
			listener.zze(origin, eventName, bundle, timestamp);
		} catch (RemoteException e) {
			MeasurementRuntime runtime = service.a;
			if (runtime != null) {
				MeasurementLog log = runtime.log;
				MeasurementRuntime.ensureInitialized(log);
				log.errorChannel.log(e, "Event listener threw exception");
			}
		}

	}
}
