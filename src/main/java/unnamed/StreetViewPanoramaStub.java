/*
 * Binder stub that dispatches incoming transactions by code. Code 1 reads a strong binder and
 * turns it into a PanoramaDelegateProxy, reusing the local interface when it already has that
 * type. Every other code returns false, marking the transaction as unhandled.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public final class StreetViewPanoramaStub extends zzb
{
    @Override
    public final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) 
    {
        switch (i) 
        {
            case 1:
            {
                IBinder readStrongBinder = parcel.readStrongBinder();
                PanoramaDelegateProxy delegate = null;
                if (readStrongBinder != null) 
                {
                	IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
                    // A binder in the same process may already return a PanoramaDelegateProxy from
                    // queryLocalInterface; otherwise a new proxy wraps the binder under the same
                    // descriptor.
                    delegate = (queryLocalInterface instanceof PanoramaDelegateProxy) ? (PanoramaDelegateProxy) queryLocalInterface : new PanoramaDelegateProxy(readStrongBinder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
                }
                
                zzc.zzd(parcel);
                
                // A null binder leaves delegate null, which this check rejects. Past the check,
                // code 1 never returns normally.
                Preconditions2.checkNotNull(delegate, "delegate");
                
                throw null;
            }
            default:
                return false;
        }
    }

	public StreetViewPanoramaStub(String descriptorToken) 
	{
		super(descriptorToken);
	}
}
