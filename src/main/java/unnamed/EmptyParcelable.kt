/*
 * A Parcelable singleton that writes a single int, 1, to the parcel and exposes a CREATOR built by
 * casting IndexedParcelableCreator(12).
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

internal object EmptyParcelable : ParcelableBase {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<EmptyParcelable> =
        IndexedParcelableCreator(12) as Parcelable.Creator<EmptyParcelable>
}
