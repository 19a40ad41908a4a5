/*
 * Suspending lambda that runs the holder's action once per invocation.
 */
package unnamed

class SuspendActionLambda(
    private val holder: SuspendActionHolder,
) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        holder.action.execute()
    }
}
