package unnamed

import kotlin.coroutines.Continuation

// Suspend handler whose every mode completes at once with Unit.
class SuspendOperatorLambda(arity: Int, val mode: Int, continuation: Continuation<Any?>?) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // Every branch returns Unit, so the result never depends on mode.
        return when (mode) {
            0 -> Unit
            1 -> Unit
            else -> Unit
        }
    }
}
