/*
 * Continuation used to resume SuspendRunner.loadResult: on resume it stores the incoming value in
 * result, sets the sign bit of label and calls loadResult again with itself, passing a suspension
 * marker straight through and wrapping anything else in a Result.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CoroutineResultContinuation(r: SuspendRunner, impl: ContinuationImpl?) :
    ContinuationImpl(impl) {
    var owner: SuspendRunner? = null
    var result: Any? = null
    var label = 0

    val owner2: SuspendRunner
    init {
        owner2 = r
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun invokeSuspend(b: Any?): Any? {
        result = b
        label = label or Integer.MIN_VALUE
        val j: Any? = owner2.loadResult(this)
        if (j === COROUTINE_SUSPENDED) {
            return j
        }
        // Box the raw value back into a Result
        return Result<Any?>(j)
    }
}
