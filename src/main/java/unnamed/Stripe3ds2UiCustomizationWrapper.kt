/*
 * Parcelable data wrapper around a 3DS2 UI customization, whose toString reports it under a
 * shorter name.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Stripe3ds2UiCustomizationWrapper(
    val uiCustomization: ThreeDsUiCustomization
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The customization is written as a nested Parcelable with the same flags.
        dest.writeParcelable(this.uiCustomization, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Stripe3ds2UiCustomization(uiCustomization=$uiCustomization)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stripe3ds2UiCustomizationWrapper> = ParcelCreatorSet(18)
    }
}
