/*
 * Parcelable wrapper holding one ConfirmationOption; only that option is written to the parcel,
 * and CREATOR reads instances back.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class ConfirmationResult(@JvmField val nextConfirmationOption: ConfirmationOption): Parcelable
{
    override fun describeContents() = 0

    override fun toString() = "Result(nextConfirmationOption=$nextConfirmationOption)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel holds just this one parcelable, so the creator has to read exactly one value
        // back.
        dest.writeParcelable(nextConfirmationOption, flags)
    }

    companion object {
        @JvmField
        val CREATOR = ConfirmationResultCreator(2)
    }
}
