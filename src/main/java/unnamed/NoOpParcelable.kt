/*
 * Parcelable choice with no data: it writes only the int 1 to a parcel, and its typeCode and
 * describeContents are both 0.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

object NoOpParcelable : ParcelableChoice() {
    @JvmField
    val CREATOR: Parcelable.Creator<NoOpParcelable> = ParcelCreators(16) as Parcelable.Creator<NoOpParcelable>

    override fun typeCode(): Int = 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
