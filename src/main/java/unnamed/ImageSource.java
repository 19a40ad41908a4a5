/*
 * Parcelable pair of a name and an enabled flag; writeToParcel writes the name then the flag as
 * one byte, and the Parcel constructor reads them back in that same order, so both must change
 * together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ImageSource implements Parcelable {
    public static final ImageSource CAMERA = new ImageSource("Camera");
    public static final Parcelable.Creator<ImageSource> CREATOR = new CreatorFactory(5);

    public final String name;
    public final boolean enabled;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeByte(this.enabled ? (byte) 1 : 0);
    }

    /**
     * Starts disabled; only a parcel carrying a nonzero byte yields enabled true.
     */
    public ImageSource(String name) {
        this.name = name;
        this.enabled = false;
    }

    public ImageSource(Parcel in) {
        this.name = in.readString();
        this.enabled = in.readByte() != 0;
    }
}
