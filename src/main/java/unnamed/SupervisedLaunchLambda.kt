/*
 * Runs block with the given scope and settles deferred with its outcome: a value completes it, and
 * any other throwable fails it.
 */
package unnamed

import java.util.concurrent.CancellationException

class SupervisedLaunchLambda(private val block: suspend (WorkScope) -> Any?, private val deferred: ResultCompleter) : suspend (WorkScope) -> Unit {
    override suspend fun invoke(receiver: WorkScope) {
        try {
            val result = this.block(receiver)
            deferred.complete(result)
        } catch (e: CancellationException) {
            deferred.cancelled = true
            val future = deferred.future
            if (future != null && future.delegate.cancel(true)) {
                deferred.tag = null
                deferred.future = null
                deferred.cancellation = null
            }
        } catch (throwable: Throwable) {
            deferred.fail(throwable)
        }
    }
}
