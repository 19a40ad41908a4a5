/*
 * Server side of a Binder interface that hands client callbacks to an
 * UnusedAppRestrictionsBackportService. onTransact answers the interface-descriptor query itself
 * and handles call code 1 by reading a callback binder from the parcel; any other code goes to
 * Binder. The callback is the local object when its binder lives in this process, otherwise a
 * BackportCallbackProxy holding the remote binder. It is then wrapped before being given to the
 * service.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportCallback;
import androidx.core.content.UnusedAppRestrictionsBackportService;

public final class UnusedAppRestrictionsStub extends Binder implements BackportServiceBinder {
    public final UnusedAppRestrictionsBackportService service;

    public UnusedAppRestrictionsStub(UnusedAppRestrictionsBackportService unusedAppRestrictionsBackportService) {
        this.service = unusedAppRestrictionsBackportService;
        // Registering the descriptor lets queryLocalInterface with it return this object to
        // callers in the same process.
        attachInterface(this, BackportServiceBinder.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = BackportServiceBinder.DESCRIPTOR;
        // Call codes from 1 to 16777215 must carry the matching interface token, or
        // enforceInterface rejects the parcel.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        // Binder.INTERFACE_TRANSACTION
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        IBinder strongBinder = data.readStrongBinder();
        BackportCallbackBinder callback = null;
        // A null binder leaves callback null, so the call returns true without reaching the
        // service.
        if (strongBinder != null) {
            IInterface localInterface = strongBinder.queryLocalInterface(BackportCallbackBinder.DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof BackportCallbackBinder)) {
                BackportCallbackProxy proxy = new BackportCallbackProxy();
                proxy.remote = strongBinder;
                callback = proxy;
            } else {
                callback = (BackportCallbackBinder) localInterface;
            }
        }
        if (callback == null) {
            return true;
        }
        this.service.a(new UnusedAppRestrictionsBackportCallback(callback));
        return true;
    }
}
