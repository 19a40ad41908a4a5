/*
 * Carries WeChat Pay parameters as nine nullable strings that can be passed through an Android
 * Parcel. writeToParcel writes them in declaration order, and the companion exposes CREATOR as the
 * static field that Android's Parcelable mechanism looks up to rebuild instances.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class WeChatPayParams(
  val statementDescriptor: String?,
  val appId: String?,
  val nonce: String?,
  val packageValue: String?,
  val partnerId: String?,
  val prepayId: String?,
  val sign: String?,
  val timestamp: String?,
  val qrCodeUrl: String?
) : ParcelableEntity {

  override fun describeContents(): Int = 0

  override fun toString(): String =
    "WeChat(statementDescriptor=$statementDescriptor, appId=$appId, nonce=$nonce, " +
      "packageValue=$packageValue, partnerId=$partnerId, prepayId=$prepayId, sign=$sign, " +
      "timestamp=$timestamp, qrCodeUrl=$qrCodeUrl)"

  /**
   * Parcel data is read back by position, so whatever rebuilds this object must read these nine
   * strings in exactly this order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(statementDescriptor)
    dest.writeString(appId)
    dest.writeString(nonce)
    dest.writeString(packageValue)
    dest.writeString(partnerId)
    dest.writeString(prepayId)
    dest.writeString(sign)
    dest.writeString(timestamp)
    dest.writeString(qrCodeUrl)
  }

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<WeChatPayParams> =
      IndexedParcelableCreator(9) as Parcelable.Creator<WeChatPayParams>
  }
}
