/*
 * Abstract base type for Android Parcelable classes that adds no members of its own.
 */
package unnamed;

import android.os.Parcelable;

public abstract class AbstractParcelable implements Parcelable {}
