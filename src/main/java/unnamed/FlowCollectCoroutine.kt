/*
 * Reacts to a lifecycle event by its ordinal: 0 collects the flow into the state holder, 1 does
 * nothing, and 2 re-emits the initial value.
 */
package unnamed

import kotlin.NoWhenBranchMatchedException

class FlowCollectCoroutine(
    private val flow: CollectableFlow,
    private val collector: MutableStateHolder,
    private val initialValue: Any?,
) : suspend (LifecycleEvent) -> Unit {
    override suspend fun invoke(event: LifecycleEvent) {
        when (event.ordinal) {
            0 -> flow.collect(collector)
            1 -> {
                // Nothing to do for this event.
            }
            2 -> {
                // noValue means there is no initial value to reset to, so the reset is refused.
                if (initialValue === FlowMarkers.noValue) {
                    throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                }
                collector.tryEmit(initialValue)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
