/*
 * A continuation that resumes owner.load. It stores the resumed result, sets the top bit of label,
 * and calls load again with itself, returning whatever load returns.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.Result

class OwnerContinuation3(val owner: ResultSource, continuation: ContinuationImpl?) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        val outcome = owner.load(null, this)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return outcome
    }
}
