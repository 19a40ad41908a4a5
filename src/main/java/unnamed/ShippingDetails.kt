/*
 * Holds a shipping address with an optional carrier, name, phone and tracking number, and turns
 * them into a request parameter map or writes them to a Parcel.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class ShippingDetails(
    val address: ShippingAddress,
    val carrier: String?,
    val name: String?,
    val phone: String?,
    val trackingNumber: String?
) : ParamMapSource, Parcelable {
    override fun toParamMap(): Map<String, Any?> {
        // A null optional field adds no entry, so with only carrier set the map holds address and
        // carrier; trackingNumber goes under tracking_number.
        return ParamMaps.nestedEntry("address", address.toParamMap()) + (carrier?.let { StringParams.singleEntry("carrier", it) } ?: EmptyMaps.EMPTY) + (name?.let { StringParams.singleEntry("name", it) } ?: EmptyMaps.EMPTY) + (phone?.let { StringParams.singleEntry("phone", it) } ?: EmptyMaps.EMPTY) + (trackingNumber?.let { StringParams.singleEntry("tracking_number", it) } ?: EmptyMaps.EMPTY)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the address first, then the four strings in this order, so a reader must use the
        // same order.
        address.writeToParcel(dest, flags)
        dest.writeString(carrier)
        dest.writeString(name)
        dest.writeString(phone)
        dest.writeString(trackingNumber)
    }

    override fun toString(): String {
        return "Shipping(address=$address, carrier=$carrier, name=$name, phone=$phone, trackingNumber=$trackingNumber)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingDetails> = IndexedParcelCreator(13)
    }
}
