/*
 * Wraps the collection of an owner's StateFlowSource in a two-argument suspend lambda: invoke
 * builds a fresh instance for the given continuation and runs its first step, which starts
 * collecting owner.flow into an ActionCollector.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class CollectingSuspendLambda(b1: CollectingOwner, continuation: Continuation<Any?>?) :
    SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    val owner: CollectingOwner
    init {
        owner = b1
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(o: Any?, continuation: Continuation<*>): Continuation<Unit> {
        // A new instance per call keeps label private to that run, so repeated invocations each
        // start at label 0.
        return CollectingSuspendLambda(owner, continuation as Continuation<Any?>)
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        (create(o as ScopeHandle?, o1 as Continuation<*>) as CollectingSuspendLambda).invokeSuspend(Unit)
        // The collection never completes, so the caller always sees a suspension
        return COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(o: Any?): Any? {
        val singletons = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            throw KotlinHelpers.unexpectedResume(o)
        }
        val flow: StateFlowSource = owner.flow
        val u = ActionCollector(owner, 14)
        // Set before collect so that any resume of this lambda lands in the label 1 branch and
        // throws rather than collecting twice.
        label = 1
        flow.collect(u, this)
        return singletons
    }
}
