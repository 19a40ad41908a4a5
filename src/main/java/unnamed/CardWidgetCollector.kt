/*
 * Collects the card update flow into an ActionCollector bound to the multiline card widget.
 */
package unnamed

import com.stripe.android.view.CardMultilineWidget

class CardWidgetCollector(
    private val flow: CardUpdates,
    private val widget: CardMultilineWidget
) {

    suspend fun collectFlow() {
        flow.collect(ActionCollector(widget, 3))
    }
}
