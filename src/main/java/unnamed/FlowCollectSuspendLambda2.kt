package unnamed

/**
 * Collects the owner's updates with a [SessionCollector]; the collection never completes.
 */
class FlowCollectSuspendLambda2(
    val sessionsOwner: FlowOwner
) : suspend (LaunchScope) -> Unit {

    /**
     * Suspends the calling coroutine while collecting; cancelling that coroutine stops collection.
     */
    override suspend fun invoke(scope: LaunchScope) {
        sessionsOwner.updates.collect(
            SessionCollector(sessionsOwner, 1)
        )
    }
}
