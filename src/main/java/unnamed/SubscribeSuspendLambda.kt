/*
 * A two-argument suspend lambda that, when run, dispatches a StateUpdate carrying the captured
 * flowState to the owner's dispatcher. create copies owner and state into a fresh instance and
 * ignores the value. invoke builds one and runs its body at once, which never suspends.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class SubscribeSuspendLambda(val owner: FlowStateOwner, val flowState: FlowState, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return SubscribeSuspendLambda(owner, flowState, continuation as Continuation<Any?>?)
    }

    override fun invoke(input: Any?, completion: Any?): Any? {
        return (create(input as CollectionScope, completion as Continuation<*>) as SubscribeSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        owner.dispatcher.dispatch(StateUpdate(flowState, null))
        return Unit
    }
}
