/*
 * Rebuilds a ParcelableWrapper from a parcel by having the shared PARSER read it, then passes that
 * parser along; newArray allocates a typed array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ShippingParser parser = ParcelableWrapper.PARSER;
        return new ParcelableWrapper(
                parser.parse(parcel),
                parser);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableWrapper[i];
    }
}
