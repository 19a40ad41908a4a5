/*
 * Parcelable wrapper around the chosen PaymentOption. writeToParcel writes only that one nested
 * parcelable, so the CREATOR from ParcelableCreators(29) has to read back exactly that single
 * value.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class PaymentConfirmation(
    val selectedPayment: PaymentOption
): SavedStateParcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(selectedPayment, flags)
    }

    override fun toString(): String {
        return "Confirmation(selectedPayment=$selectedPayment)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentConfirmation> = ParcelableCreators(29)
    }
}
