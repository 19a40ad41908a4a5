/*
 * Exposes defaultValue, the ClientKey held in zzaj.zzb; loading the class also constructs one
 * zzaf.
 */
package unnamed;

import com.google.android.gms.internal.location.zzaf;
import com.google.android.gms.internal.location.zzaj;

public abstract class LocationServiceDefaults {
    public static final ClientKey defaultValue = zzaj.zzb;

    static {
        new zzaf();
    }
}
