/*
 * Parcelable holding a status code and two nested parcelables, written as fields 1 to 3 inside a
 * header block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelableData extends ParcelableBase {
    public static final Parcelable.Creator<SafeParcelableData> CREATOR = new ParcelCreator(22);
    public final int statusCode;
    public final PrimaryDataParcel primaryData;
    public final SecondaryDataParcel secondaryData;

    public SafeParcelableData(int statusCode, PrimaryDataParcel primaryData, SecondaryDataParcel secondaryData) {
        this.statusCode = statusCode;
        this.primaryData = primaryData;
        this.secondaryData = secondaryData;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginHeader returns the start position that finishHeader uses to close the block after
        // all three fields.
        int headerStart = ParcelWriter.beginHeader(20293, parcel);
        // The int is written raw, right after its explicit field header.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.statusCode);
        // The flags i are passed on, so nested parcelables are written with the same flags.
        ParcelWriter.writeParcelable(parcel, 2, this.primaryData, i, false);
        ParcelWriter.writeParcelable(parcel, 3, this.secondaryData, i, false);
        ParcelWriter.finishHeader(headerStart, parcel);
    }
}
