/*
 * Continuation frame for the owner's suspend function: on resume it stores the result, marks the
 * state as resumed and calls owner.execute with itself, so the state machine carries on from the
 * saved label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendContinuation4 : ContinuationImpl {

    /**
     * impl becomes the completion that receives the final result.
     */
    constructor(
        owner: SuspendStateMachine,
        impl: ContinuationImpl
    ) : super(impl) {
        this.owner = owner
    }

    @JvmField
    val owner: SuspendStateMachine

    @JvmField
    var pending: SuspendStateMachine? = null
    var result: Result<Any?> = Result.success(null)
    @JvmField
    var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks the label as resumed before re-entering the state machine.
        this.state = state or Int.MIN_VALUE
        return this.owner.execute(this)
    }
}
