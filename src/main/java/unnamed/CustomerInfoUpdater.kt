/*
 * Suspend lambda that copies the store's current customer info with the new purchase details,
 * saves it under "customer_info", then hands a ContentState with the purchase info to the view
 * model's result callback.
 */
package unnamed

class CustomerInfoUpdater(
    val viewModel: CustomerViewModel,
    val purchaseInfo: PaymentMethodModel?,
) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        val store = viewModel.customerInfoStore
        val contentState = (store.stateHolder.flow as ObservableState).value as CustomerInfo?
        val merged = if (contentState != null) {
            CustomerInfo.copyWith(contentState, null, purchaseInfo?.details, 15)
        } else {
            // With no current customer info, null is saved under the key.
            null
        }
        store.saver.put(
            merged,
            "customer_info",
        )
        @Suppress("UNCHECKED_CAST")
        (viewModel.onResult as Function1<Any?, Any?>).invoke(
            ContentState(
                purchaseInfo,
                null,
                null,
            ),
        )
    }
}
