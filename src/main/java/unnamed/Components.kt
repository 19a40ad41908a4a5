/*
 * Holds the mobile payment element settings and the customer sheet configuration as one
 * Parcelable. Equality and hashing use both fields, writing puts them in a parcel one after the
 * other, and reading back goes through the shared CREATOR.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class Components(
    val mobilePaymentElement: MobilePaymentElement,
    val customerSheet: CustomerSheetConfig
): ParcelableModel {

    /**
     * Returns 0 to report that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is Components) return false

        if (mobilePaymentElement != other.mobilePaymentElement) return false
        if (customerSheet != other.customerSheet) return false

        return true
    }

    override fun hashCode(): Int {

        var result = mobilePaymentElement.hashCode()

        result = 31 * result + customerSheet.hashCode()

        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Write order is the wire format: the reading side must take mobilePaymentElement first,
        // then customerSheet.
        dest.writeParcelable(mobilePaymentElement, flags)

        dest.writeParcelable(customerSheet, flags)
    }

    override fun toString(): String {
        return "Components(" +
            "mobilePaymentElement=$mobilePaymentElement, " +
            "customerSheet=$customerSheet)"
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Components> = IndexedParcelCreator(0) as Parcelable.Creator<Components>
    }

}
