/*
 * Parcelable subtype with no members of its own, so implementers need only the Parcelable
 * contract.
 */
package unnamed;

import android.os.Parcelable;

public interface SavedStateParcelable extends Parcelable {
}
