/*
 * Runs SessionFetchCoroutine on the transaction processor's work context to obtain a transaction
 * result, then passes that result to the activity's g method.
 */
package unnamed

import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun Stripe3ds2ResultLambda(
    activity: Stripe3ds2TransactionActivity,
    session: PaymentSession,
    viewModelLazy: SessionStateFlow
) {
    // Throws ClassCastException if the held value is not a TransactionViewModel.
    val viewModel = viewModelLazy.value as TransactionViewModel
    val processor = viewModel.processor
    // The transaction result is produced on the processor's own context
    @Suppress("UNCHECKED_CAST")
    val result = withContext(
        processor.workContext,
        SessionFetchCoroutine(session, processor, null) as suspend CoroutineScope.() -> TransactionResult
    )
    // Runs back on the caller's context once withContext returns.
    activity.g(result)
}
