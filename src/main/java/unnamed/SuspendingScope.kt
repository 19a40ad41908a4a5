/*
 * Fetcher that adds scoped collection of a source and a suspending wait.
 */
package unnamed

interface SuspendingScope : Fetcher {
    suspend fun <T, S> collectInScope(source: FlowSource<T, S>, action: S.(T) -> Unit)
    suspend fun awaitSuspend()
}
