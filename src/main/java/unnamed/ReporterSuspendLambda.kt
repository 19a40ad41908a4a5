package unnamed

import com.stripe.android.paymentsheet.analytics.DefaultEventReporter

/**
 * run does nothing unless reporter.f holds a value.
 */
class ReporterSuspendLambda(val reporter: DefaultEventReporter, val collector: EventCollector) {
    suspend fun run() {
        // A stored value is never of the expected type, so it fails as a bad cast.
        if (reporter.f.get() != null) {
            throw ClassCastException()
        }
    }
}
