package unnamed;

import android.os.Parcelable;

/**
 * Marker type that adds no methods to Parcelable.
 */
public interface ParcelableEntity extends Parcelable {}
