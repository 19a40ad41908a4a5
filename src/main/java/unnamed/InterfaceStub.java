/*
 * Binder base that registers itself under a descriptor, returns itself as its IBinder, and routes
 * incoming transactions to dispatchTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InterfaceStub extends Binder implements IInterface {
   public InterfaceStub(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above the last call transaction are handled by Binder itself first.
      if (code > 16777215) {
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         // For ordinary call codes, enforceInterface checks that the parcel carries this binder's
         // descriptor before any data is read; system codes that super.onTransact leaves unhandled
         // still reach dispatchTransaction.
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      return this.dispatchTransaction(code, data, reply, flags);
   }
}
