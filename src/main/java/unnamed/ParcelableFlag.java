/*
 * Parcelable wrapper around one boolean. It is compared and hashed by that value alone and written
 * to the parcel as an int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableFlag extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableFlag> CREATOR = new ParcelCreatorSet(11);
    public final boolean enabled;

    public ParcelableFlag(final boolean enabled) {
        super();
        this.enabled = enabled;
    }

    @Override
    public boolean equals(final Object o) {
        // A null argument fails instanceof, so the method returns false without a separate check.
        return o instanceof ParcelableFlag && this.enabled == ((ParcelableFlag)o).enabled;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { this.enabled });
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // Every write must sit between beginObject and finishObject, which takes the start
        // position returned here. True is written as 1.
        final int i = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt((int)(this.enabled ? 1 : 0));
        ParcelWriter.finishObject(i, parcel);
    }
}
