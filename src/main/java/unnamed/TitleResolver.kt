/*
 * Picks a header title for a PaymentState, acting as a function that returns null when no title
 * should be shown. Kind 0 hides the title when either muted or flag is set. Other kinds hide it
 * only when muted, and use the add-payment-method title when flag is set. Both then use the
 * add-a-card title when the first payment method's type is "card", and the choose-payment-method
 * title otherwise.
 */
package unnamed

class TitleResolver(private val kind: Int, private val muted: Boolean, private val flag: Boolean) :
    Function1<PaymentState, String?> {
    override fun invoke(state: PaymentState): String? {
        when (kind) {
            0 -> {
                // No title when muted or flagged; otherwise it depends on the first payment method type
                if (muted) return null
                if (flag) return null

                val paymentMethods = state.paymentMethods
                // An empty payment method list gives a null type, which selects the
                // choose-payment-method title.
                val type =
                    paymentMethods.firstOrNull()?.type

                LinkFlowType.Companion
                return if (type == "card") {
                    ResourceResolver.resolve(AppResources2.stripe_title_add_a_card)
                } else {
                    ResourceResolver.resolve(PaymentSheetStrings.stripe_paymentsheet_choose_payment_method)
                }
            }

            else -> {
                if (muted) return null

                // Flagged: show the add-payment-method title
                if (flag) {
                    return ResourceResolver.resolve(PaymentSheetStrings.stripe_paymentsheet_add_payment_method_title)
                }

                val paymentMethods = state.paymentMethods
                val type =
                    paymentMethods.firstOrNull()?.type

                LinkFlowType.Companion
                return if (type == "card") {
                    ResourceResolver.resolve(AppResources2.stripe_title_add_a_card)
                } else {
                    ResourceResolver.resolve(PaymentSheetStrings.stripe_paymentsheet_choose_payment_method)
                }
            }
        }
    }
}
