/*
 * Suspends while the flow is collected into a card-number field.
 */
package unnamed

import com.stripe.android.view.CardNumberEditText

suspend fun collectCardNumber(flow: CollectableFlow<Any?>, collector: CardNumberEditText) {
    flow.collect(CardNumberFlowCollector(collector, 1))
}
