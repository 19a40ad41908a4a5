/*
 * Base for actions run against an activity host. awaitAndRun waits until the host's activity is
 * ready, then calls execute.
 */
package unnamed

abstract class SuspendingAction {
    abstract suspend fun execute(
        activityHost: ActivityHost,
        context: Any?,
        args: ActionArgs
    ): Any?

    open fun onEnter() {}
    open fun onEvent(source: EventSource, data: EventData) {}
    suspend fun awaitAndRun(host: ActivityHost, input: Any?, args: ActionArgs) {
        ActivityReadiness.awaitReady(host.activity)
        execute(host, input, args)
    }
}
