/*
 * Writes version, name and payload into a Parcel as fields 1, 2 and 3 inside a header. beginHeader
 * returns a start offset that finishHeader needs to close it, so each field write must happen
 * between the two calls. Both constructors store the same three fields; the two-argument one fixes
 * version at 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableWrapper2 extends ParcelableBase {
	public static final Parcelable.Creator<ParcelableWrapper2> CREATOR = new ParcelCreator(21);
	public final int version;
	public final String name;

	public ParcelableWrapper2(WrappedPayload payload, String name, int version) {
		super();
		this.version = version;
		this.name = name;
		this.payload = payload;
	}

	public final WrappedPayload payload;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The returned headerStart must be passed to finishHeader after the last field.
		int headerStart = ParcelFieldWriter.beginHeader(20293, dest);
		// The 4 matches the byte size of the single int written next.
		ParcelFieldWriter.writeFieldHeader(dest, (int) 1, (int) 4);
		dest.writeInt(this.version);
		ParcelFieldWriter.writeString(dest, (int) 2, this.name, (boolean) false);
		ParcelFieldWriter.writeParcelable(dest, (int) 3, this.payload, (int) flags, (boolean)
		/********/ false);
		ParcelFieldWriter.finishHeader(headerStart, dest);
	}

	public ParcelableWrapper2(WrappedPayload payload, String name) {
		super();
		// Without an explicit version, the wrapper writes version 1.
		this.version = 1;
		this.name = name;
		this.payload = payload;
	}

}
