/*
 * Reports an event by passing it with its e() value through d.b to b.a.
 */
package unnamed

import com.stripe.android.paymentsheet.analytics.DefaultEventReporter

public fun DefaultEventReporter.reportEvent(event: qC1) {
  b.a(d.b(event, event.e()))
}
