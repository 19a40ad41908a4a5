/*
 * Creates a card scan sheet for the activity, passes its results to the listener through a
 * CardScanResultForwarder, and returns the sheet wrapped in a ScanSheetHolder.
 */
package unnamed

import com.stripe.android.stripecardscan.cardscan.CardScanSheet
import com.stripe.android.ui.core.cardscan.CardScanActivity

object CardScanSheetHelper {
    @JvmStatic
    fun createSheet(activity: CardScanActivity, listener: ScanResultListener): ScanSheetHolder {
        val sheet = CardScanSheet.create(
            activity,
            CardScanResultForwarder(listener) as CardScanSheet.CardScanResultCallback,
        )
        return ScanSheetHolder(sheet)
    }
}
