/*
 * Continuation that stores the resumed value and sets the sign bit of label. It then re-enters
 * WorkContext.runSuspended with target and itself and returns whatever that call gives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingContinuation(
    @JvmField val target: WorkContext,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField var savedTarget: WorkContext? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return WorkContext.runSuspended(target, this)
    }
}
