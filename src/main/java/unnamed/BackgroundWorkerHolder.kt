/*
 * Holds what a background job needs (a store, scheduler, repository, error reporter and coroutine
 * context) plus any job pending.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class BackgroundWorkerHolder(
    val store: LocalStore,
    val scheduler: MultiTypeWrapper,
    val repository: DataRepository,
    val clock: ErrorReporter,
    val workContext: CoroutineContext,
    resultHandler: ResultHandler,
) {

    var pendingJob: BackgroundJob? = null
}
