/*
 * Continuation that stores the resumed value, sets the sign bit of label and calls
 * owner.suspendCall again with itself. The suspension marker is passed back unchanged, and any
 * other outcome is wrapped in a Result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation(
    @JvmField val owner: SuspendCallOwner,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        val outcome = owner.suspendCall(null, this)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return Result<Any?>(outcome)
    }
}
