/*
 * Suspend lambda that collects the owner model's event flow. create returns a fresh copy bound to
 * the given scope, and invoke runs that copy at once. On the first pass, with label 0, it builds a
 * SwitchingFlowCollector(12, ...) over the model and scope, moves to label 1, starts collect and
 * returns COROUTINE_SUSPENDED. When resumed with label 1 it only rethrows a failed result and
 * finishes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class CollectSuspendLambda(
    val owner: CollectingModel,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = CollectSuspendLambda(owner, completion as Continuation<Any?>)
        lambda.scope = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CollectScope, p2 as Continuation<*>) as CollectSuspendLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
            return Unit
        }
        result.getOrThrow()
        val collectScope = scope as CollectScope
        val model = owner
        val flow = model.events.flow
        val collector = SwitchingFlowCollector(12, model, collectScope)
        // Set before collect starts, so a later resume takes the finishing branch and does not
        // start a second collection.
        label = 1
        flow.collect(collector, this)
        return suspended
    }
}
