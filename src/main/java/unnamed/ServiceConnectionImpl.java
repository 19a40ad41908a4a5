package unnamed;

import android.content.ComponentName;

/**
 * Adds no behaviour; everything comes from BaseServiceConnection with these arguments.
 */
public final class ServiceConnectionImpl extends BaseServiceConnection {
	public ServiceConnectionImpl(ServiceConnectionListener listener, ComponentName component) {
		super(listener, component);
	}
}
