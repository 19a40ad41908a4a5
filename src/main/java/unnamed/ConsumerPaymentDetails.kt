/*
 * Wraps a list of payment details as a yp2 that writes itself to a Parcel, with equality, hash and
 * text all taken from the list alone.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ConsumerPaymentDetails(
    @JvmField val paymentDetails: List<*>
) : yp2 {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsumerPaymentDetails) return false
        if (paymentDetails != other.paymentDetails) return false
        return true
    }

    override fun hashCode(): Int {
        return paymentDetails.hashCode()
    }

    override fun toString(): String {
        return "ConsumerPaymentDetails(paymentDetails=$paymentDetails)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Gk2.s is given the list and the Parcel and returns the iterator; each element is cast to
        // Parcelable, so any other element type throws ClassCastException partway through the
        // write.
        val iterator = Gk2.s(paymentDetails, dest)
        while (iterator.hasNext()) {
            dest.writeParcelable(iterator.next() as Parcelable, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConsumerPaymentDetails> = wL(6)
    }
}
