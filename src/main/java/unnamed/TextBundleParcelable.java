/*
 * Parcelable holding a string and a Bundle, written under ids 2 and 3 between beginHeader and
 * endHeader.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class TextBundleParcelable extends ParcelableBase {
    public static final Parcelable.Creator<TextBundleParcelable> CREATOR = new TextBundleParcelableCreator(20);
    /**
     * Both fields are public and non-final, so they can be set after construction and before
     * writing.
     */
    public String text;
    public Bundle extras;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = SafeParcelWriter.beginHeader(20293, parcel);
        SafeParcelWriter.writeString(parcel, 2, this.text, false);
        SafeParcelWriter.writeBundle(parcel, 3, this.extras, false);
        SafeParcelWriter.endHeader(beginHeader, parcel);
    }
}
