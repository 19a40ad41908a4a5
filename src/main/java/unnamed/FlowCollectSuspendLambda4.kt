package unnamed

// Collects the owner's updates, handing each one to an ActionCollector.
class FlowCollectSuspendLambda4(
    val owner: StateHolder,
) {
    suspend operator fun invoke(scope: LaunchScope) {
        // Suspends until updates completes, so a flow that never completes holds this call until
        // the scope is cancelled.
        owner.updates.collect(ActionCollector(owner, 8))
    }
}
