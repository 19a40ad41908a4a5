/*
 * Holds one account range (a BIN range, PAN length, card brand and optional country) as a
 * Parcelable, with its Parcel reader supplied by the CREATOR object.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class AccountRange(
    val binRange: CardRange,
    val panLength: Int,
    val brandInfo: AccountBrandInfo,
    val country: String?
) : ParcelableEntity2 {
    override fun describeContents(): Int = 0

    /**
     * Field order here must match the order CREATOR reads them back; the brand is written by name
     * only.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        binRange.writeToParcel(dest, flags)
        dest.writeInt(panLength)
        dest.writeString(brandInfo.name)
        dest.writeString(country)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountRange> = AccountRangeCreator(0)
    }
}
