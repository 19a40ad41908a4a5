/*
 * Binder proxy for a RemoteService, built on the Play services base proxy class from the given
 * binder and interface descriptor.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class ServiceProxy2 extends zza implements RemoteService {
    public ServiceProxy2(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

}
