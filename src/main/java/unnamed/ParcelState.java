/*
 * Parcelable holder of a count, two flags, an offset and a limit, written as a framed object with
 * five numbered int fields. CREATOR hands reading to an IndexedCreator built with 26.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelState extends ParcelableBase {
   public final int count;
   public final boolean enabled;
   public final boolean visible;
   public final int offset;
   public final int limit;
   public static final Parcelable.Creator<ParcelState> CREATOR = new IndexedCreator(26);

   public ParcelState(int count, int offset, int limit, boolean enabled, boolean visible) {
      this.count = count;
      this.enabled = enabled;
      this.visible = visible;
      this.offset = offset;
      this.limit = limit;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // start marks where the object begins and is needed by finishObject once the fields are
      // written.
      int start = ParcelWriter.beginObject(20293, dest);
      // Each field is preceded by a header with its id and a payload size of 4 bytes.
      ParcelWriter.writeHeader(dest, 1, 4);
      dest.writeInt(this.count);
      ParcelWriter.writeHeader(dest, 2, 4);
      // Booleans are written as ints, 1 for true and 0 for false; ids 2 and 3 put the flags before
      // offset and limit, unlike the constructor order.
      dest.writeInt(this.enabled ? 1 : 0);
      ParcelWriter.writeHeader(dest, 3, 4);
      dest.writeInt(this.visible ? 1 : 0);
      ParcelWriter.writeHeader(dest, 4, 4);
      dest.writeInt(this.offset);
      ParcelWriter.writeHeader(dest, 5, 4);
      dest.writeInt(this.limit);
      ParcelWriter.finishObject(start, dest);
   }
}
