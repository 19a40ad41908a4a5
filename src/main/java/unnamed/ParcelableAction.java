/*
 * Parcelable base type whose subclasses expose a VisibilityMode payload.
 */
package unnamed;

import android.os.Parcelable;

public abstract class ParcelableAction implements Parcelable {
   public abstract VisibilityMode getPayload();
}
