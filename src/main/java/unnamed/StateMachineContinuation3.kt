/*
 * Continuation used by TaskRunner.runSuspending. On each resumption it stores the result, sets the
 * sign bit of label, and re-enters runSuspending with itself. runSuspending uses state, result and
 * label to continue where it left off.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation3(
    val outer: TaskRunner,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var state: TaskRunner? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        val res = TaskRunner.runSuspending(outer, this)
        return res
    }
}
