/*
 * Parcelable error result that writes its type and then its error as two strings, in that order.
 */
package unnamed

import android.os.Parcel

data class Unavailable(
    val type: String,
    val error: String,
) : ErrorResult {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A reader has to read the strings back in this same order.
        dest.writeString(type)
        dest.writeString(error)
    }

    companion object {
        @JvmField
        val CREATOR = IndexedParcelCreator(29)
    }
}
