/*
 * Binder proxy that hands its IBinder and descriptor to zza as a ServiceInterface.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class BinderProxy2 extends zza implements ServiceInterface {
    public BinderProxy2(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
