/*
 * Holds a US bank account owner's name and optional email as a Parcelable data class, with
 * toString printing it under the USBankAccount label.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class USBankAccountParams(public val name: String, public val email: String?) : Parcelable, AccountDetails {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "USBankAccount(name=" + this.name + ", email=" + this.email + ')'
    }

    override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        // Name is written before email, and reading the parcel back must follow the same order.
        dest.writeString(this.name)
        dest.writeString(this.email)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<USBankAccountParams> = SharedParcelCreator(8) as Parcelable.Creator<USBankAccountParams>
    }
}
