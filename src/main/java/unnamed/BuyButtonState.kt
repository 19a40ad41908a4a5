/*
 * Immutable state that records whether the buy button shows, plus its optional override.
 */
package unnamed

data class BuyButtonState(
        val visible: Boolean,
        val buyButtonOverride: BuyButtonOverride?
)
