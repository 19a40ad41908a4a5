/*
 * Parcelable eligibility result that holds the preferred card brands. Its toString lists them, and
 * parceling writes each brand as its name string.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class EligibleNetworks(val preferredNetworks: List<CardBrand>) : CardNetworkEligibility {
    override fun toString(): String {
        return "Eligible(preferredNetworks=$preferredNetworks)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Brand names are written after whatever the helper writes first, so reading must mirror
        // this order.
        val iterator = NumberPadder.writeSizeAndIterate(this.preferredNetworks, dest)
        while (iterator.hasNext()) {
            dest.writeString((iterator.next() as CardBrand).name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EligibleNetworks> = ParcelCreatorGroup(5)
    }

}
