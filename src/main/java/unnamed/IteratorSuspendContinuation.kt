// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Suspension frame for IterationTasks.run that keeps a key, an iterator and the last result across
 * suspensions.
 */
class IteratorSuspendContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    @JvmField
    var key: Serializable? = null

    @JvmField
    var iterator: Iterator<*>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var stateBits = 0

    override fun invokeSuspend(obj: Any?): Any? {
        this.result = obj
        // The sign bit is set before run is re-entered with this frame and two null arguments.
        this.stateBits = stateBits or Int.MIN_VALUE
        return IterationTasks.run(null, null, this)
    }
}
