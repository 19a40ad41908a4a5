/*
 * A Parcelable record holding a name, an id, a criticality flag and a string-to-string map.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class MessageExtension(
    val name: String,
    val id: String,
    val criticalityIndicator: Boolean,
    val data: HashMap<String, String>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(name)
            writeString(id)
            writeInt(if (criticalityIndicator) 1 else 0)
            // The flag is written as 1 or 0, and the map as its size followed by key and value
            // pairs; CREATOR must read the fields back in this exact order.
            writeInt(data.size)
            for ((key, value) in data) {
                writeString(key)
                writeString(value)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = IndexedParcelableCreator(28)

        @JvmField
        val EMPTY_LIST: List<Any> = emptyList()
    }
}
