/*
 * Continuation frame for ResultSource.fetch. On resume it stores the result, sets the sign bit of
 * label and calls fetch again with itself. A suspension marker is passed straight through, and any
 * other outcome is wrapped in a Result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultContinuation3 constructor(
    val owner: ResultSource,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    var caller: ResultSource? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        val outcome = owner.fetch(this)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return Result<Any?>(outcome)
    }
}
