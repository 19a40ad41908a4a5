/*
 * Suspending function that collects the owner's store events with an EventCollector of kind 2.
 */
package unnamed

class FlowCollectorLambda(private val owner: StateModel) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        owner.store.events.collect(EventCollector(owner, 2))
    }
}
