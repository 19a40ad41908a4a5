/*
 * Wraps an IBinder and its descriptor string as an IInterface, and gives subclasses a one-way
 * transaction helper that sends a parcel without a reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderProxy(IBinder coreBinder, String str) {
        this.binder = coreBinder;
        this.descriptor = str;
    }

    public final void transactOneway(int i, Parcel parcel) throws RemoteException {
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed. The finally block
            // recycles the parcel even when transact throws.
            this.binder.transact(i, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
