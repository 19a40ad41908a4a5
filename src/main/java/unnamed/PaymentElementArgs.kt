/*
 * Bundles the client secret, optional configuration, callback identifier, optional status bar
 * colour and injector key into a Parcelable data class, writing each field in a fixed order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class PaymentElementArgs(
    val clientSecret: ClientSecret,
    val config: PaymentElementConfig?,
    val paymentElementCallbackIdentifier: String,
    val statusBarColor: Int?,
    val injectorKey: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "Args(clientSecret=$clientSecret, config=$config, " +
            "paymentElementCallbackIdentifier=$paymentElementCallbackIdentifier, " +
            "statusBarColor=$statusBarColor, injectorKey=$injectorKey)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order of these writes must match the order in which CREATOR reads. Each nullable
        // field is preceded by a presence flag: a null statusBarColor writes just 0, and a set one
        // writes 1 followed by the colour. config is written through its own writeToParcel with no
        // class name, so the reader must rebuild it directly.
        dest.writeParcelable(clientSecret, flags)
        if (config == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            config.writeToParcel(dest, flags)
        }
        dest.writeString(paymentElementCallbackIdentifier)
        if (statusBarColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(statusBarColor)
        }
        dest.writeString(injectorKey)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<PaymentElementArgs> = zB1(14) as Parcelable.Creator<PaymentElementArgs>
    }
}
