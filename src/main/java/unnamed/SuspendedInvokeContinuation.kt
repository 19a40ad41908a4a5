/*
 * Holds the suspension state of a PaymentFormDelegate.invoke call: the L fields, result and label
 * carry values across resumptions, and invokeSuspend calls invoke again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.Result
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendedInvokeContinuation(
    private val viewModel: PaymentFormDelegate,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {
    var `L$0`: Any? = null

    var `L$1`: Any? = null

    var `L$2`: Any? = null

    var `L$3`: Any? = null
    var result: Any? = null

    var label = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // ORing in Int.MIN_VALUE sets the sign bit and keeps the low bits of label before invoke
        // reads this continuation.
        this.label = this.label or Int.MIN_VALUE
        val res = viewModel.invoke(null, null, null, this)
        // A suspension marker is returned unchanged; any other value is wrapped in Result.success.
        return if (res === COROUTINE_SUSPENDED) res else Result.success(res)
    }
}
