/*
 * Continuation for a suspending call on SuspendOwner, with fields for the owner, a state, the
 * result and the label. When the call resumes, invokeSuspend stores the raw Result, sets the
 * label's top bit and calls owner.process again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation(
    @JvmField val owner: SuspendOwner,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var savedOwner: SuspendOwner? = null

    @JvmField
    var savedState: SuspendState? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as resumed before re-entering the owner.
        label = label or Int.MIN_VALUE
        return owner.process(null, this)
    }
}
