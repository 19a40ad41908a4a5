// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Suspension frame for SuspendingWorker.execute; the mutable fields keep values across a
 * suspension, and completion is passed to the base class.
 */
class GSuspendContinuation(continuation: SuspendingWorker, completion: ContinuationImpl) : ContinuationImpl(completion) {
    @JvmField
    var coroutineOwner: SuspendingWorker? = null

    @JvmField
    var stateHolder: PendingState? = null

    @JvmField
    var sourceRef: SourceEntry? = null

    @JvmField
    var savedResult: Any? = null

    @JvmField
    var parentContinuation: GSuspendContinuation? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var labelBits = 0

    @JvmField
    val delegate: SuspendingWorker = continuation

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Before re-entering execute, the sign bit is set in labelBits and the result is kept,
        // with null passed as the first argument and this frame as the continuation.
        labelBits = labelBits or Int.MIN_VALUE
        return delegate.execute(null, this)
    }
}
