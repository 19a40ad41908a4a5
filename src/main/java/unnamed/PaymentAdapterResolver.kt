package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds

// Waits up to five seconds for the customer sheet adapter and reports when it
// cannot be found.
class PaymentAdapterResolver constructor(
    val isLiveModeProvider: () -> Boolean,
    val googlePayRepositoryFactory: (Any?) -> Any?,
    isFinancialConnectionsAvailable: FinancialConnectionsAvailability,
    lpmRepository: LpmRepository,
    val errorReporter: ErrorReporter,
    val workContext: CoroutineContext,
) : AdapterResolver {
    val adapterSource = DeferredSource(AdapterRegistry.pendingAdapter, 29)

    suspend fun resolveAdapter(request: AdapterRequest): Result<Nothing> {
        // Every path ends in a throw, so the Result is always a failure. runCatching also catches
        // CancellationException, so cancellation arrives as a failure as well.
        return runCatching {
            val adapter = awaitAdapterWithTimeout().getOrThrow()
            // A successful but null adapter still becomes a NullPointerException failure.
            if (adapter == null) throw NullPointerException()
            // The resolved value never has the adapter type expected here.
            throw ClassCastException()
        }
    }

    suspend fun awaitAdapterWithTimeout(): Result<Any?> {
        val result = awaitWithTimeout(adapterSource, 5.seconds, TimeoutHandler(22))

        // Only failures, including the five-second timeout, are reported. A success, even a null
        // one, is returned without a report.
        result.exceptionOrNull()?.let { error ->
            errorReporter.report(
                errorEvent = LinkErrorEvent.CUSTOMER_SHEET_ADAPTER_NOT_FOUND,
                stripeException = ErrorMapper.create(error),
            )
        }

        return result
    }
}
