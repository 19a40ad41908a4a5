/*
 * Bundles the selected card brand, the brand list to offer, whether to show the brand dropdown,
 * and the expiry date state.
 */
package unnamed

data class CardDetailsState(
    val selectedCardBrand: CardBrand,
    val shouldShowCardBrandDropdown: Boolean,
    val availableNetworks: List<CardBrand>,
    val expiryDateState: ExpiryDateState
)
