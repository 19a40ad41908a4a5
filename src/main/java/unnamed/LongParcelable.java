/*
 * Parcelable wrapper around a single long, compared and hashed by that value and written inside
 * SafeParcelWriter's header framing.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class LongParcelable extends ParcelableBase {
    public static final Parcelable.Creator<LongParcelable> CREATOR = new LongParcelableCreator(2);

    public final long value;

    public LongParcelable(long j) {
        this.value = Long.valueOf(j);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LongParcelable)) {
            return false;
        }
        LongParcelable longWrapper = (LongParcelable) obj;
        return this.value == longWrapper.value;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode over one element gives 31 + Long.hashCode(value); for a value of 5 that
        // is 36.
        Object[] objArr = {Long.valueOf(this.value)};
        return Arrays.hashCode(objArr);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // endHeader takes the position that beginHeader returned, so the two calls must stay
        // paired around the written fields.
        int beginHeader = SafeParcelWriter.beginHeader(20293, parcel);
        SafeParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeLong(this.value);
        SafeParcelWriter.endHeader(beginHeader, parcel);
    }
}
