/*
 * Implements a two-argument suspend lambda that answers whether a number, converted to Float, is
 * greater than zero; invoke makes a fresh instance through create and runs its body at once, with
 * no suspension point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class PositiveFloatPredicate(arity: Int, completion: Continuation<Any?>?) :
    SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var floatValue = 0f

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val predicate = PositiveFloatPredicate(2, completion as Continuation<Any?>)
        // Any Number is accepted; toFloat may round a large Long or Double before the test.
        predicate.floatValue = (value as Number).toFloat()
        return predicate as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val value = (p1 as Number).toFloat()
        val completion = p2 as Continuation<*>
        return (create(value, completion) as PositiveFloatPredicate).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        // NaN, 0f and -0f all give false.
        return floatValue > 0f
    }
}
