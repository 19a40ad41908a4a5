/*
 * Carries an optional dynamicLast4 string as the TK2.ApplePay kind of WK2, with equality, hashing
 * and Parcel output based on that field alone.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ApplePayWallet(
    @JvmField val dynamicLast4: String?,
) : WK2(
    TK2.ApplePay
) {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplePayWallet) return false
        if (dynamicLast4 != other.dynamicLast4) return false
        return true
    }

    override fun hashCode(): Int {
        return dynamicLast4?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ApplePayWallet(dynamicLast4=$dynamicLast4)"
    }

    /**
     * Only dynamicLast4 goes into the Parcel, so the EH2(2) creator has a single nullable string
     * to read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dynamicLast4)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplePayWallet> = EH2(2)
    }
}
