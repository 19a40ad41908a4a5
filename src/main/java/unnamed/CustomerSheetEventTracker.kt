/*
 * Each call to track sends one PaymentMethodCreate analytics event with no extra parameters,
 * passing it through the reporter's members.
 */
package unnamed

import com.stripe.android.customersheet.analytics.DefaultCustomerSheetEventReporter
import com.stripe.android.networking.PaymentAnalyticsEvent

class CustomerSheetEventTracker(
    private val reporter: DefaultCustomerSheetEventReporter
) {
    private val event = PaymentAnalyticsEvent.PaymentMethodCreate

    suspend fun track() {
        val params = reporter.b.b(
            event,
            emptyMap()
        )
        reporter.a.a(params)
    }
}
