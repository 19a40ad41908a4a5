/*
 * Holds resumption state for a SuspendMachine: each resume stores the result, sets the sign bit of
 * label while keeping its lower bits, and passes itself back to execute.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendContinuation6(
    @JvmField val machine: SuspendMachine,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    @JvmField var result: Any? = null
    @JvmField var label = 0
    @JvmField var receiver: SuspendMachine? = null

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj
        this.label = this.label or Int.MIN_VALUE
        return machine.execute(this)
    }
}
