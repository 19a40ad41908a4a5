package unnamed;

import com.google.android.libraries.places.internal.zzbez;
import com.google.android.libraries.places.internal.zzbsi;

public abstract class PlacesUtils {
    /**
     * Ignores val and returns value unchanged, including null.
     */
    public static zzbez passThrough(zzbsi val, zzbez value) {
        return value;
    }
}
