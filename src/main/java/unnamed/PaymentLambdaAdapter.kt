/*
 * Runs one of three composable bodies, chosen by kind, after casting the four untyped parameters
 * to the types that body expects. Kind 0 works out change bits for a boolean and a callback, then
 * either skips or renders the captured content. Kind 1 reads payment details from the route
 * arguments and shows them, or passes a failure to the captured callback. Any other kind forwards
 * to a captured block.
 */
package unnamed

import android.os.BaseBundle

/** Composable lambda bodies selected by [kind]; [target] is the captured value each body works with. */
class PaymentLambdaAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (kind) {
            0 -> {
                val fullSize = p1 as Boolean
                val onBack = p2 as Function0<*>
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var modifiedChanged = changed
                // When bits 0b0110 are clear, the caller did not report whether fullSize changed,
                // so the composer is asked: 0b0100 means changed, 0b0010 means unchanged.
                if (changed and 0b0110 == 0) {
                    modifiedChanged = modifiedChanged or if (composer.changed(fullSize)) 0b0100 else 0b0010
                }
                if (changed and 0b00110000 == 0) {
                    modifiedChanged = modifiedChanged or if (composer.changed(onBack)) 0b00100000 else 0b00010000
                }
                // Skips only when the merged bits match the mask and the composer is skipping; for
                // example, 0b10010010 matches.
                if (modifiedChanged and 0b10010011 == 0b10010010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (target as BackHandlingContent).render(fullSize, onBack, composer, modifiedChanged and 0b01111110)
                }
                Unit
            }
            1 -> {
                p1 as NavScope
                val route = p2 as AutocompleteState
                val composer = p3 as Composer
                (p4 as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                val runCode = target as Function1<Any?, Any?>
                val navArgs: BaseBundle? = route.arguments()
                val linkPaymentDetails = navArgs?.getString("payment_details")
                // A failure is reported if the route has no arguments or has no payment details
                // string.
                if (navArgs == null || linkPaymentDetails == null) {
                    runCode(FailureResult(FlowError("No payment details associated with this link account found"), ResultExtra.DEFAULT))
                } else {
                    // The arguments are read again for the billing update flag
                    val updateArgs: BaseBundle? = route.arguments()
                    // parseBoolean is true only for the string "true" in any letter case, so a
                    // missing flag leaves completeBreak null.
                    val completeBreak = if (updateArgs != null && java.lang.Boolean.parseBoolean(updateArgs.getString("is_billing_update_flow"))) {
                        BillingUpdate(updateArgs.getString("billing_update_cvc"))
                    } else {
                        null
                    }
                    PaymentErrorParser.paymentDetailsScreen(linkPaymentDetails, completeBreak, runCode, composer, 0)
                }
                Unit
            }
            else -> {
                // The change bits are shifted right by three and masked, so 0b1110000 becomes
                // 0b1110.
                p1 as NavScope
                (target as ComposableBlock).render(p2 as Boolean, p3 as Composer, (p4 as Number).toInt().shr(0b0011) and 0b1110)
                Unit
            }
        }
    }
}
