/*
 * Holds a callback identifier, a type name and optional billing details together.
 */
package unnamed

data class ExternalPaymentMethodInput(
    val paymentElementCallbackIdentifier: String,
    val type: String,
    val billingDetails: BillingInfo?
)
