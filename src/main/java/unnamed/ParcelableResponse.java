/*
 * Serializes a response into a Parcel as one header-framed object with four fields numbered 1 to
 * 4: extras, items, version and status.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResponse extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableResponse> CREATOR = new IndexedCreator(24);
    public Bundle extras;
    public Feature[] items;
    public int version;
    public StatusDetails status;

    @Override
    public final void writeToParcel(Parcel out, int parcelableFlags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(20293, out);
        SafeParcelWriter.writeBundle(out, 1, this.extras, false);
        SafeParcelWriter.writeTypedArray(out, 2, this.items, parcelableFlags);

        int version = this.version;
        // The int is written by hand: first a header for field 3 declaring 4 bytes, then the
        // value.
        SafeParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(version);

        SafeParcelWriter.writeParcelable(out, 4, this.status, parcelableFlags, false);
        // Closes the object begun at headerPosition, so every field must be written before this
        // call.
        SafeParcelWriter.finishObjectHeader(headerPosition, out);
    }
}
