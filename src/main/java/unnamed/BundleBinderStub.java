/*
 * Receives a Bundle over Binder and hands it to onBundleReceived, but only for transaction code 2.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class BundleBinderStub extends InterfaceStub implements BundleListener {
    public BundleBinderStub(String str) {
        super(str);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Any other code returns false without reading the parcel.
        if (code != 2) {
            return false;
        }
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle = (Bundle) ParcelReader.readParcelable(parcel);
        ParcelReader.enforceNoDataAvail(parcel);
        onBundleReceived(bundle);
        return true;
    }
}
