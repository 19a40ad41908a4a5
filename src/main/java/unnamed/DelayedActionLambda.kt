/*
 * Suspending callback that, only when the controller is enabled, delays, refreshes the session,
 * closes any holder and then runs onComplete.
 */
package unnamed

class DelayedActionLambda(
    val controller: AnimationController,
    val session: Session,
    val holder: Holder?,
    val onComplete: () -> Unit,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        if (!controller.enabled) return
        Delays.delay(650L)
        session.refresh()
        if (holder != null) {
            (holder as DefaultHolder).close()
        }
        onComplete()
    }
}
