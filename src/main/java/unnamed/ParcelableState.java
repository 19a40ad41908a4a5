/*
 * Parcelable state holding a list, two flags and an int level, written in the SafeParcelWriter
 * layout. A header is begun, each field is written under its own id from 1 to 4, and the header is
 * finished. Reading back uses the CREATOR built from ParcelCreator(9).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableState extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableState> CREATOR;
    public ArrayList items;
    public boolean enabled;
    public boolean visible;
    public int level;

    @Override
    public final void writeToParcel(final Parcel parcel, int i) {
        // The flags parameter is overwritten with the value from beginHeader, which finishHeader
        // needs at the end.
        i = SafeParcelWriter.beginHeader(20293, parcel);
        SafeParcelWriter.writeList(parcel, 1, this.items);
        final boolean enabled = this.enabled;
        // Each boolean is written as a field header of size 4, then 1 or 0 as an int.
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(enabled ? 1 : 0);
        final boolean visible = this.visible;
        SafeParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(visible ? 1 : 0);
        final int level = this.level;
        SafeParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(level);
        SafeParcelWriter.finishHeader(i, parcel);
    }

    static {
        CREATOR = new ParcelCreator(9);
    }
}
