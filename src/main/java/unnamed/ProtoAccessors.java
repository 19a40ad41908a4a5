package unnamed;

import com.google.android.gms.internal.measurement.zzmm;
import com.google.android.gms.internal.measurement.zzmo;

public abstract class ProtoAccessors {
    /**
     * No range check is done here; ix is passed through as is.
     */
    public static zzmo getElement(zzmm msg, int ix) {
        return msg.zze_3(ix);
    }
}
