/*
 * Resumes OwnerSuspend.runSuspend: it records the resumed value in result, sets the sign bit of
 * label and hands itself back to runSuspend, returning what that call returns.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerContinuation(b1: OwnerSuspend, impl: ContinuationImpl) :
    ContinuationImpl(impl) {
    var sourceOwner: OwnerSuspend? = null
    var result: Any? = null
    var label = 0

    val owner: OwnerSuspend
    init {
        owner = b1
    }
    override fun invokeSuspend(b: Any?): Any? {
        result = b
        label = label or Integer.MIN_VALUE
        return OwnerSuspend.runSuspend(owner, this)
    }
}
