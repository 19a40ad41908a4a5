/*
 * Bundles the serializable request for a popup session: callers supply the constructor fields,
 * while the body adds fixed product and platform values and a session map read from
 * WebViewConfig.sessionId when the instance is created.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class PopupPayload(
    val publishableKey: String,
    val stripeAccount: String?,
    val merchantInfo: MerchantInfo,
    val customerInfo: CustomerInfo,
    val paymentInfo: PaymentInfo?,
    val appId: String,
    val locale: String,
    val paymentUserAgent: String,
    val paymentObject: String,
    val intentMode: String,
    val setupFutureUsage: Boolean,
    val cardBrandChoice: CardBrandChoice?,
    val flags: Map<String, Boolean>,
    val linkFundingSources: List<String>
) {
    val productType: String = "mobile_pay"
    val platform: String = "mobile"
    /**
     * Each instance keeps the session id it saw when built.
     */
    val sessionParams: Map<String, String> = mapOf(
        "mobile_session_id" to WebViewConfig.sessionId.toString()
    )
    val extraOptions: Map<String, String> = emptyMap()
}
