/*
 * Parcelable wrapper around a list of Brand values; equality, hash code and string form all follow
 * that list, and unparcelling goes through the shared ParcelCreatorSwitch creator.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

internal class AllowedBrands : ParcelLink {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllowedBrands> = ParcelCreatorSwitch(11)
    }

    @JvmField
    val brands: ArrayList<Brand>

    constructor(brands: ArrayList<Brand>) {
        this.brands = brands
    }

    override fun describeContents(): Int = 0

    override fun equals(z: Any?): Boolean = this === z || (
            z is AllowedBrands && (this.brands == z.brands)
            )

    override fun hashCode(): Int = this.brands.hashCode()

    override fun toString(): String = "Allowed(brands=${this.brands})"

    override fun writeToParcel(dest: Parcel, i: Int) {
        // Writes the count first and then each brand in list order, so a reader must take one int
        // and then that many brands.
        dest.writeInt(this.brands.size)
        val wa = this.brands.iterator()
        while (wa.hasNext()) {
            wa.next().writeToParcel(dest, i)
        }
    }
}
