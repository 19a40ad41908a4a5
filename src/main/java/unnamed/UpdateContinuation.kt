/*
 * A continuation for StateUpdater.process. On resume it stores the result, sets the top bit of
 * label, and calls process again with only itself, returning its outcome.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class UpdateContinuation(val owner: StateUpdater, continuation: ContinuationImpl?) : ContinuationImpl(continuation) {
    var sessionState: SessionState? = null
    var stateHolder: StateUpdater? = null
    var result: Any? = null
    var dispatcherState: DispatcherState? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return StateUpdater.process(owner, null, null, null, null, this)
    }
}
