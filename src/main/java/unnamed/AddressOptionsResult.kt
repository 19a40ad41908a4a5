/*
 * Wraps a single AddressOptionsOutcome as a Parcelable, writing it as one nested parcelable;
 * reading back goes through the shared CREATOR.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class AddressOptionsResult(
    val addressOptionsResult: AddressOptionsOutcome
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun toString(): String = "Result(addressOptionsResult=$addressOptionsResult)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(addressOptionsResult, flags)
    }

    companion object {
        /**
         * The cast is unchecked, so ParcelableCreators(7) must build AddressOptionsResult
         * instances.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<AddressOptionsResult> =
            ParcelableCreators(7) as Parcelable.Creator<AddressOptionsResult>
    }
}
