/*
 * A continuation that calls owner.execute again with itself, after storing the incoming result for
 * execute to read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerContinuation2(
    val owner: SuspendingOperation,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label, which execute can check to tell a resumed call from a first
        // call and reuse this object.
        label = label or Int.MIN_VALUE
        val outcome = owner.execute(null, null, null, this)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return outcome
    }
}
