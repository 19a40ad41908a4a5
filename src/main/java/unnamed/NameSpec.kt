/*
 * A serializable and parcelable spec pairing an API path with a label translation id, both
 * defaulting to name entries. fieldSpec is derived from these two values and excluded from
 * serialization. The parcel holds apiPath followed by the translation id's name, and readers must
 * take them in that order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class NameSpec(
    val apiPath: ApiPath = ApiPath.Name,
    val labelTranslationId: TranslationId = TranslationId.AddressName
) : ParcelableModel() {
    @Transient val fieldSpec = SimpleFieldSpec(labelTranslationId.resourceId, apiPath)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(apiPath, flags)
        dest.writeString(labelTranslationId.name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NameSpec> = SpecCreator(2)
    }
}
