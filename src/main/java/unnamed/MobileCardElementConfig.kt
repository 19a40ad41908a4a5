/*
 * Parcelable configuration holding one card brand choice, with a creator built as
 * ConfigParcelCreator(0).
 */
package unnamed

import android.os.Parcel

data class MobileCardElementConfig(val cardBrandChoice: CardBrandChoice):
    ParcelableEntity2 {
    override fun toString(): String {
        return "MobileCardElementConfig(cardBrandChoice=$cardBrandChoice)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes nothing of its own, so the parcel holds only what the choice writes.
        cardBrandChoice.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = ConfigParcelCreator(0)
    }
}
