/*
 * A policy for the Ideal link flow that supports metadata listing its type code.
 */
package unnamed

internal object PaymentMethodPolicyImpl: PaymentMethodPolicy {

    override val type = LinkFlowType.Ideal

    override val analytics get() = AnalyticsEvents.ideal

    /**
     * Returns the delayed-payment flag only when cardAllowed is true, and an empty set otherwise.
     */
    override fun paymentMethods(cardAllowed: Boolean): Set<PaymentMethodFlag> =
        setOfNotNull(PaymentFeatureFlags.MerchantSupportsDelayedPaymentMethods.takeIf { cardAllowed })

    override fun supports(metadata: PaymentMetadata): Boolean =
        metadata.isSupported(type.code)

    override val isSkipped: Boolean = false
}
