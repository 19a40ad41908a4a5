/*
 * A concrete subclass of zaa that passes a binder and a descriptor string straight to its
 * superclass.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class ServiceProxy extends zaa {

    public ServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
