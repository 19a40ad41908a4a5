@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * This represents the continuation part of a suspend function's state.
 */
class StateMachineContinuation(val outerInstance: Cache2, completion: ContinuationImpl) : ContinuationImpl(completion) {

    // Fields corresponding to local variables used across suspension points
    var sink: Cache2? = null
    var state: StepValue? = null

    // Field to store the result of the last suspended operation
    var result: Any? = null

    // Field to track the current state of the state machine
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Store the result of the last suspended operation
        this.result = result

        // Set the high bit of the label so the called function knows it is resuming
        this.label = this.label or -Integer.MIN_VALUE

        // Call the function that contains the switch logic
        return outerInstance.load(this)
    }
}
