/*
 * Sets one Boolean in the owner's ScreenState through a compare-and-set retry loop, and finishes
 * without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class UpdateLambda(
    val owner: StateHost,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var flag: Boolean = false

    /**
     * Each run gets its own instance holding the Boolean receiver; a non-Boolean value throws
     * ClassCastException.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = UpdateLambda(owner, completion as Continuation<Any?>)
        lambda.flag = value as Boolean
        return lambda
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val enabled = value as Boolean
        return (create(enabled, completion as Continuation<*>) as UpdateLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val flag = flag
        val lk = owner.state
        // Retries from a fresh read whenever another writer replaced the state between getValue
        // and compareAndSet, so a concurrent update is not overwritten.
        while (true) {
            val value = lk.getValue()
            val copy = ScreenState.copy(value as ScreenState, flag, null, false, null, 61)
            if (lk.compareAndSet(value, copy)) break
        }
        return Unit
    }
}
