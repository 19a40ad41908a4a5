package unnamed

class FlowCollectLambda(
    private val flow: StateStream,
    private val target: CollectTarget,
) : suspend (LaunchScope) -> Unit {
    // The stream never completes, so this collects for as long as the coroutine lives.
    override suspend fun invoke(scope: LaunchScope) {
        // Each emitted value is passed on to target through a ValueCollector.
        flow.collect(ValueCollector(target, 0))
    }
}
