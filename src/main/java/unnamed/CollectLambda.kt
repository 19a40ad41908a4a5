package unnamed

/**
 * Coroutine body that runs [CollectBody] for [source] and [collector] within the given scope.
 */
class CollectLambda(
    val source: FlowSource,
    val collector: EventSink
) : suspend (EventScope) -> Unit {
    override suspend fun invoke(scope: EventScope) {
        // The owner is resolved once from the scope and shared through the handle.
        val owner = CompositionUtils.resolve(scope).owner

        val handle = OwnerHandle(owner)

        ContentRenderer.renderContent(scope, CollectBody(source, handle, collector, null))
    }
}
