/*
 * Holds four boolean flags about removing and updating payment methods and lets them travel
 * through Android's Parcel mechanism. Equality, hashing and the string form each cover all four
 * flags in declaration order. writeToParcel stores each flag as an int, 1 for true and 0 for
 * false, in that same order, so anything reading the parcel must take the four ints back in this
 * sequence. The companion supplies the static CREATOR that Android looks up when rebuilding the
 * object.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Permissions(
    val canRemovePaymentMethods: Boolean,
    val canRemoveLastPaymentMethod: Boolean,
    val canRemoveDuplicates: Boolean,
    val canUpdateFullPaymentMethodDetails: Boolean,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Permissions> = unnamed.Creator(6)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Permissions) return false
        // xor is true only when the two flags differ, so the first differing flag ends the
        // comparison with false.
        val comparisonValue = canRemovePaymentMethods xor other.canRemovePaymentMethods
        if (comparisonValue != false) return false
        val comparisonValue1 = canRemoveLastPaymentMethod xor other.canRemoveLastPaymentMethod
        if (comparisonValue1 != false) return false
        val comparisonValue2 = canRemoveDuplicates xor other.canRemoveDuplicates
        if (comparisonValue2 != false) return false
        val comparisonValue3 = canUpdateFullPaymentMethodDetails xor other.canUpdateFullPaymentMethodDetails
        return comparisonValue3 == false
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding, so the same flags in a different position give
        // a different hash.
        var result = canRemovePaymentMethods.hashCode()
        result = 31 * result + canRemoveLastPaymentMethod.hashCode()
        result = 31 * result + canRemoveDuplicates.hashCode()
        result = 31 * result + canUpdateFullPaymentMethodDetails.hashCode()
        return result
    }

    override fun toString(): String {
        return "Permissions(canRemovePaymentMethods=" + canRemovePaymentMethods + ", " + "canRemoveLastPaymentMethod=" + canRemoveLastPaymentMethod + ", " + "canRemoveDuplicates=" + canRemoveDuplicates + ", " + "canUpdateFullPaymentMethodDetails=" + canUpdateFullPaymentMethodDetails + ")"
    }
    /**
     * The write order here is the field order; adding or reordering a field changes the parcel
     * layout.
     */
    override fun writeToParcel(dest: Parcel, param: Int) {
        dest.writeInt(if (canRemovePaymentMethods) 1 else 0)
        dest.writeInt(if (canRemoveLastPaymentMethod) 1 else 0)
        dest.writeInt(if (canRemoveDuplicates) 1 else 0)
        dest.writeInt(if (canUpdateFullPaymentMethodDetails) 1 else 0)
    }

}
