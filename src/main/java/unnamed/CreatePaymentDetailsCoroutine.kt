/*
 * Sends the card entry held in a LinkScreenState to the service's network client and wraps the
 * outcome in a Result. On success, the first returned payment details and the original card's CVC
 * build a new LinkScreenState that keeps the original options. Any failure is reported through the
 * service's error reporter before the Result is returned.
 */
package unnamed

internal suspend fun createPaymentDetails(
    service: PaymentDetailsService,
    consumerSessionClientSecret: String,
    args: LinkScreenState,
    email: String?,
    termsAccepted: Boolean,
    publishableKey: String
): Result<PaymentDetailsSuccess> {
    // If args.map is not a LinkedHashMap, this cast throws instead of producing a failed Result.
    val cardParams = args.map as LinkedHashMap<String, Any?>

    val response = service.networkClient.fetchPaymentDetails(
        consumerSessionClientSecret = consumerSessionClientSecret,
        paymentDetailsCreateParams = ParcelableMapFlag(
            cardParams = cardParams,
            email = email,
            shouldSetDefaultPayment = termsAccepted,
        ),
        requestSurface = "android_payment_element",
        consumerConfig = service.consumerConfig(publishableKey),
    )

    // Request failures pass through fold unchanged, so the trailing onFailure reports both network
    // errors and errors raised while building the success value.
    return response.fold(
        onSuccess = { paymentDetailsResponse ->
            runCatching {
                // first() throws on an empty list, and runCatching turns that into a failed Result
                // that is then reported.
                val paymentDetailsModel = paymentDetailsResponse.paymentDetails.first()
                val originalPaymentDetails =
                    (args.map as LinkedHashMap<String, Any?>)["card"] as? Map<*, *>
                // Only the CVC of the original card entry is carried over
                val cardPaymentMethodParams = originalPaymentDetails?.run {
                    // If the card map has no cvc key, this still builds a card map holding a null
                    // cvc; the params are null only when the card entry is missing or not a map.
                    mapOf("card" to mapOf("cvc" to get("cvc")))
                }
                PaymentDetailsSuccess(
                    paymentDetails = paymentDetailsModel,
                    result = LinkScreenState(
                        newPm = LinkFlowType.Link,
                        linkPaymentDetails = PaymentDetailsArgs(
                            paymentDetailsId = paymentDetailsModel.id,
                            paymentMethodCreateParams = cardPaymentMethodParams,
                            consumerSessionClientSecret = consumerSessionClientSecret,
                        ),
                        options = args.options,
                    ),
                    originalArgs = args,
                )
            }
        },
        onFailure = Result.Companion::failure
    ).onFailure { e ->
        service.errorReporter.report(
            LinkErrorEvent.LINK_CREATE_PAYMENT_DETAILS_FAILURE,
            ErrorMapper.fromThrowable(e))
    }
}
