/*
 * Continuation for owner.request: on resume it records the result, flags the label, and calls
 * request again with itself as the continuation.
 */
package unnamed

import kotlin.Result
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class ResultContinuation2(
    owner: ApiClient3,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    private val owner: ApiClient3
    public var result: Any? = null
    public var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit flags the label while leaving the lower bits intact.
        this.label = label or Int.MIN_VALUE

        val retValue: Any? = owner.request(null, null, null, null, null, this)
        if (retValue === COROUTINE_SUSPENDED) {
            return retValue
        }
        return Result.success(retValue)
    }

    init {
        this.owner = owner
    }
}
