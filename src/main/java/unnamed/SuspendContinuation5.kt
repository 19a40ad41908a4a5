/*
 * Continuation that holds the state of a suspending call into SessionOwner.resolve between
 * resumptions. On resume it stores the result, sets the sign bit in flags and calls resolve again
 * with itself. COROUTINE_SUSPENDED is returned unchanged, and any other value is wrapped in
 * Result.success.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation5(
    val outer: SessionOwner,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {
    var state: SessionOwner? = null
    var source: ConsumerConfig? = null
    var items: List<*>? = null
    var result: Any? = null
    var flags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit lets resolve tell, through flags, that it is being re-entered
        // through this continuation.
        this.flags = this.flags or Int.MIN_VALUE
        val resume: Any? = outer.resolve(null, null, null, this)
        if (resume === COROUTINE_SUSPENDED) {
            return resume
        }
        return Result.success(resume)
    }
}
