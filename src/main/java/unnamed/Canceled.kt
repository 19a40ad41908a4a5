/*
 * Singleton launcher result for cancellation: equality is by type only, the hash is a fixed
 * constant, and parceling writes just the int 1, with ResultCreator(11) as its creator.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

object Canceled : LauncherResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Canceled) return false
        return true
    }
    override fun toString(): String = "Canceled"
    override fun hashCode(): Int = -299418266
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
    @JvmField
    val CREATOR: Parcelable.Creator<Canceled> = ResultCreator(11)
}
