/*
 * Passes the binder and string unchanged to the Play services base proxy.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

public final class MapsBinderProxy extends zza {
    public MapsBinderProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
