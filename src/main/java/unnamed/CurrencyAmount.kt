/*
 * Holds an amount in the currency's minor units plus its ISO code. format turns it into a
 * localized currency string inside a resolvable pay-button string, and the amount writes itself to
 * a Parcel.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.pow

data class CurrencyAmount(
    val value: Long,
    val currencyCode: String,
) : Parcelable {
    fun format(): ResourceText {
        val resId = R.string.stripe_pay_button_amount
        val digitOverrides = CurrencyDecimals.digitOverrides
        val locale = LocaleListSource.adjustedDefault().localeList.get(0) ?: Locale.getDefault()
        // Uppercasing with the root locale lets a lowercase code such as "usd" resolve; an unknown
        // code makes getInstance throw IllegalArgumentException.
        val currency = Currency.getInstance(currencyCode.uppercase(Locale.ROOT))
        val decimalDigits = CurrencyDecimals.decimalDigits(currency)
        // Minor units become major units: 1234 with 2 digits gives 12.34, and with 0 digits gives
        // 1234.0.
        val majorAmount = value / 10.0.pow(decimalDigits)
        val currencyFormat = NumberFormat.getCurrencyInstance(locale)
        // If the formatter is not a DecimalFormat, the failed cast is swallowed and the locale's
        // own currency settings stay in place.
        runCatching {
            val decimalFormatSymbols = (currencyFormat as DecimalFormat).decimalFormatSymbols
            decimalFormatSymbols.currency = currency
            decimalFormatSymbols.currencySymbol = currency.getSymbol(locale)
            currencyFormat.minimumFractionDigits = decimalDigits
            currencyFormat.decimalFormatSymbols = decimalFormatSymbols
        }
        val formatted = currencyFormat.format(majorAmount)
        return ResolvableStrings.resolvableString(arrayOf<Any>(formatted), resId, emptyList())
    }

    override fun toString(): String = "Amount(value=$value, currencyCode=$currencyCode)"

    /**
     * The value is written before the code, and the creator must read them in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = dest.run {
        writeLong(value)
        writeString(currencyCode)
    }

    override fun describeContents(): Int = 0
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CurrencyAmount> = CurrencyAmountCreator(21)
    }
}
