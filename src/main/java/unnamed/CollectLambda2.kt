/*
 * Collects viewModel's events with an EventCollector; its return type is Nothing, so it only ends
 * by throwing.
 */
package unnamed

class CollectLambda2(private val viewModel: EventViewModel) : suspend (WorkScope) -> Nothing {
	override suspend fun invoke(receiver: WorkScope): Nothing {
		val flow = this.viewModel.events
		flow.collect(EventCollector(this.viewModel, 0))
	}
}
