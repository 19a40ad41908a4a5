/*
 * Continuation frame for FieldOwner.process. Resuming stores the result, sets the sign bit of
 * label and calls process again with this frame, returning whatever process returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation2 constructor(
    val owner: FieldOwner,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    var state: FieldOwner? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.process(this)
    }
}
