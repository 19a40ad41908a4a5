/*
 * Wraps a customer session client secret as a Parcelable customer access type whose equality, hash
 * code and text form all depend on that secret alone.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Customer access backed by a customer session client secret.
 */
class CustomerSession(
    customerSessionClientSecret: String
) : CustomerSessionType {
    internal val clientSecret: String = customerSessionClientSecret

    override val typeName = "customer_session"

    override fun describeContents() = 0

    /**
     * Two instances are equal exactly when their secrets match, which keeps equals consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CustomerSession) return false
      if (clientSecret != other.clientSecret) return false
      return true
    }

    override fun hashCode(): Int{
      return clientSecret.hashCode()
    }

    override fun toString(): String {
      return "CustomerSession(customerSessionClientSecret=$clientSecret)"
    }

    /**
     * The parcel carries only the secret string, so whatever CREATOR reads must consume exactly
     * that one string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(clientSecret)

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<CustomerSession> = FA1(17) as Parcelable.Creator<CustomerSession>
    }
}
