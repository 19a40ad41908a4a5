/*
 * Sends payment analytics events. track builds a request from the application context, the given
 * key and the product usage tokens, then hands it to the executor. The helper is created lazily on
 * first access.
 */
package unnamed

import android.content.Context
import com.stripe.android.networking.PaymentAnalyticsEvent
import kotlin.jvm.JvmOverloads

class PaymentAnalyticsReporter @JvmOverloads constructor(
    context: Context,
    val productUsageTokens: Set<String>,
    val analyticsRequestExecutor: ErrorReporter2 = ErrorReporter2()
) {
    val appContext = context.applicationContext

    val lazyAnalyticsHelper = lazy(DeferredValueFactory(this, 15))

    fun track(event: PaymentAnalyticsEvent, key: String?) {
        analyticsRequestExecutor.execute(AnalyticsRequestBuilder(appContext, key, productUsageTokens).createRequest(event))
    }
}
