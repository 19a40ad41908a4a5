/*
 * Parcelable holding one string, compared and hashed by that string, and written as field 1 inside
 * a header block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableString extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableString> CREATOR = new SafeParcelCreator(23);
    public final String stringValue;

    public ParcelableString(String str) {
        this.stringValue = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) is false.
        if (!(obj instanceof ParcelableString)) {
            return false;
        }
        return ShippingParser.areEqual(this.stringValue, ((ParcelableString) obj).stringValue);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes a one-element array of the same field that equals compares; a null string gives
        // 31.
        return Arrays.hashCode(new Object[]{this.stringValue});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginHeader returns the start position that finishHeader needs, so the two calls must
        // enclose all field writes.
        int headerStart = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.stringValue, false);
        ParcelWriter.finishHeader(headerStart, parcel);
    }
}
