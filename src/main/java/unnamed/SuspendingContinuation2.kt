/*
 * Continuation for a suspension inside DeferredTask.execute. On resume it stores the result, marks
 * label2 and calls execute again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingContinuation2(@JvmField val owner: DeferredTask, completion: ContinuationImpl): ContinuationImpl(completion) {

    @JvmField
    var delegate: DeferredTask? = null
    @JvmField
    var lastResult:Any? = null
    @JvmField
    var label2:Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.lastResult = result.value
        // Or-ing Int.MIN_VALUE sets only the sign bit, so a label2 of 1 becomes 0x80000001 and its
        // low bits are kept.
        this.label2 = this.label2 or Int.MIN_VALUE
        val outcome = owner.execute(null, this)
        if (outcome === COROUTINE_SUSPENDED) return outcome
        return outcome
    }
}
