/*
 * A two-argument suspend lambda that passes each collected FlowEvent to the owner's handler.
 * invoke calls create to build a fresh instance holding the event, then runs that instance's body
 * at once. The body never suspends and always returns Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class CollectorSuspendLambda(val owner: EventDispatcher, continuation: Continuation<Any?>?) :
    SuspendLambda(2, continuation),
    Function2<Any?, Any?, Any?> {
        var value: Any? = null

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        // Each call gets its own instance, so concurrent events never share the value field.
        val lambda = CollectorSuspendLambda(owner, continuation as Continuation<Any?>?)
        lambda.value = value
        return lambda
    }

    override fun invoke(input: Any?, completion: Any?): Any? {
        return (create(input as FlowEvent, completion as Continuation<*>) as CollectorSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val event = value as FlowEvent
        owner.handler.invoke(event)
        return Unit
    }
}
