/*
 * Binder interface reporting a remote API version number and a feature-information object.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface VersionInfoProvider extends IInterface {
    int getApiVersion() throws RemoteException;

    RemoteFeatureInfo getFeatureInfo() throws RemoteException;
}
