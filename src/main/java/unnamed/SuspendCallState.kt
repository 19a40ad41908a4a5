/*
 * Continuation for SuspendRunner.execute; its fields keep the locals execute needs across
 * suspension, and each resume stores the result and calls execute again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that resumes SuspendRunner.execute
class SuspendCallState(val owner: SuspendRunner, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var first: SuspendRunner? = null
    var second: LinkScreenState? = null
    var third: StepResult? = null
    var result: Any? = null
    var resultLabel: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // marks the call as resumed
        resultLabel = resultLabel or Int.MIN_VALUE
        // If execute suspends again, the marker is returned unchanged so the caller stays
        // suspended.
        val outcome = owner.execute(null, this)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return Result.success(outcome)
    }
}
