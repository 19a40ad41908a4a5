/*
 * Collects the actions of a CheckoutViewModel and forwards them to the collector; any other source
 * does nothing.
 */
package unnamed

internal suspend fun FlowCollectSuspend(source: FlowHolder, collector: FlowCollector) {
    val viewModel = source as? CheckoutViewModel
    viewModel?.actions?.collect(ActionCollector(collector, 18))
}
