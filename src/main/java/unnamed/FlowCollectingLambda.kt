/*
 * Suspend lambda that passes owner.source.flow and a new FlowCollectionBlock to wk0.u, using a
 * two-state label machine. In state 0 it starts the call and returns COROUTINE_SUSPENDED if wk0.u
 * suspends. In state 1 it resumes, and getOrThrow rethrows any failure. create builds a fresh
 * instance for each invoke, so every run starts at label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class FlowCollectingLambda(val owner: CollectorOwner, continuation: Continuation<Any?>?) :
    SuspendLambda(2, continuation), Function2<wQ, Continuation<Any?>, Any?> {

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FlowCollectingLambda(this.owner, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: wQ, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as FlowCollectingLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val singletons = COROUTINE_SUSPENDED

        when (this.label) {
            0 -> {
                result.getOrThrow()
                val flow = owner.source.flow
                val block = FlowCollectionBlock(this.owner, null)
                // label is set before the call, so a resumption after suspension enters state 1
                // instead of restarting.
                this.label = 1
                if (wk0.u(flow, block, this) == singletons) {
                    return singletons
                }
            }

            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
