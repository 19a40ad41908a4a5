/*
 * Continuation that resumes owner.invoke with itself, storing the resume result and label for that
 * call to read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation(
    val owner: SuspendRunner,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var savedRunner: SuspendRunner? = null
    var started = false
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label while keeping its lower bits, the usual marker of a resumed
        // call; a suspended outcome passes through unchanged, any other is wrapped in
        // Result.success.
        label = label or Int.MIN_VALUE
        val outcome = owner.invoke(null, false, this)
        if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome
        }
        return Result.success(outcome)
    }
}
