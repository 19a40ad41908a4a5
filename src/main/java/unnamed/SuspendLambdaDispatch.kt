/*
 * Runs eight suspend lambda bodies from one SuspendLambda class, chosen by switchId. invoke(first,
 * second, continuation) builds a fresh instance with the same receiver and switchId, stores the
 * two arguments in savedValue and savedArg, and starts it through invokeSuspend. invokeSuspend is
 * a state machine on label: each body sets label before a call that may suspend, then resumes at
 * the matching branch. Most bodies compute a value from receiver and the saved arguments and emit
 * it to a FlowCollector2. Body 0 hands an event to a delegate, and the last body collects a flow
 * built by receiver.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.util.Log
import kotlin.Function
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function6

class SuspendLambdaDispatch : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {

    // selects which of the suspend lambda bodies sharing this class is run
    val switchId: Int
    // the object the selected body works on
    val receiver: Any?
    // resume point of the coroutine
    var label: Int = 0
    // store the first and second function parameters
    var savedValue: Any? = null
    /**
     * Bodies 0 to 4 clear savedValue before their last suspending call. Bodies 1 to 3 keep the
     * collector in it across the first suspension, and savedArg is never cleared.
     */
    var savedArg: Any? = null

    /**
     * Arity 3 counts the two lambda arguments plus the continuation. This constructor serves
     * bodies 0, 1 and 4.
     */
    constructor(receiver: Any?, completion: Continuation<Any?>?, switchId: Int) : super(3, completion) {
        this.switchId = switchId
        this.receiver = receiver
    }

    /**
     * Stores a function as receiver for bodies 2, 3, 5, 6 and the last one; both constructors fill
     * the same receiver field.
     */
    constructor(completion: Continuation<Any?>?, function: Function<*>?, switchId: Int) : super(3, completion) {
        this.switchId = switchId
        this.receiver = function
    }

    /**
     * A new instance per call means concurrent invocations never share label or saved arguments.
     * The result is either the body's value or COROUTINE_SUSPENDED.
     */
    override fun invoke(first: Any?, second: Any?, continuation: Any?): Any? = when (switchId) {
        0 -> {
            val event = first as FlowEvent?
            val payload = second as EventPayload?
            SuspendLambdaDispatch(receiver as DatastoreOwner?, continuation as Continuation<Any?>?, 0).apply {
                // replace with the function parameters
                this.savedValue = event
                this.savedArg = payload
            }.invokeSuspend(Result.success(Unit))
        }
        1 -> {
            val collector = first as FlowCollector2?
            SuspendLambdaDispatch(receiver, continuation as Continuation<Any?>?, 1).apply {
                this.savedValue = collector
                this.savedArg = second
            }.invokeSuspend(Result.success(Unit))
        }
        2 -> {
            val collector = first as FlowCollector2?
            val values = second as Array<Any?>?
            SuspendLambdaDispatch(continuation as Continuation<Any?>?, receiver as SuspendFourArgFunction?, 2).apply {
                this.savedValue = collector
                this.savedArg = values
            }.invokeSuspend(Result.success(Unit))
        }
        3 -> {
            val collector = first as FlowCollector2?
            val values = second as Array<Any?>?
            SuspendLambdaDispatch(continuation as Continuation<Any?>?, (receiver as SuspendFiveArgFunction?) as Function<*>?, 3).apply {
                this.savedValue = collector
                this.savedArg = values
            }.invokeSuspend(Result.success(Unit))
        }
        4 -> {
            val collector = first as FlowCollector2?
            val error = second as Throwable?
            SuspendLambdaDispatch(receiver as FallbackSource?, continuation as Continuation<Any?>?, 4).apply {
                this.savedValue = collector
                this.savedArg = error
            }.invokeSuspend(Result.success(Unit))
        }
        5 -> {
            val collector = first as FlowCollector2?
            val values = second as Array<Any?>?
            SuspendLambdaDispatch(continuation as Continuation<Any?>?, receiver as FiveArgFunction?, 5).apply {
                this.savedValue = collector
                this.savedArg = values
            }.invokeSuspend(Result.success(Unit))
        }
        6 -> {
            val collector = first as FlowCollector2?
            val values = second as Array<Any?>?
            SuspendLambdaDispatch(continuation as Continuation<Any?>?, receiver as Function6<*, *, *, *, *, *, *>?, 6).apply {
                this.savedValue = collector
                this.savedArg = values
            }.invokeSuspend(Result.success(Unit))
        }
        else -> {
            val collector = first as FlowCollector2?
            SuspendLambdaDispatch(continuation as Continuation<Any?>?, receiver as Function1<*, *>?, 7).apply {
                this.savedValue = collector
                this.savedArg = second
            }.invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (switchId) {
            0 -> {
                val outerThis = receiver as DatastoreOwner
                val value: Any?
                when (label) {
                    0 -> {
                        // getOrThrow rethrows when the coroutine is started with a failure, before
                        // any work is done.
                        result.getOrThrow()
                        val event = savedValue as FlowEvent?
                        val payload = savedArg as EventPayload?
                        val paymentFormDelegate = outerThis.delegateProvider.get() as PaymentFormDelegate
                        val listener = ReceiverWrapper(outerThis, 1)
                        savedValue = null
                        // label is set to 1 before handle, so a later resume enters branch 1
                        // instead of calling the delegate again.
                        label = 1
                        value = paymentFormDelegate.handle(event, payload, listener, this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // resumed with the boxed result of the delegate
                    1 -> return result.getOrThrow() as Result<Any?>
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // wraps the delegate's unboxed result again
                return Result.success(value)
            }
            1 -> {
                val collector: FlowCollector2
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The collector is read back from savedValue so that branch 1 can use it
                        // after the receiver suspends.
                        collector = savedValue as FlowCollector2
                        val arg = savedArg
                        savedValue = collector
                        this.label = 1
                        // receiver is called as a one-argument suspend function; its continuation
                        // is this instance.
                        value = (receiver as Function2<Any?, Continuation<Any?>, Any?>).invoke(arg, this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        collector = savedValue as FlowCollector2
                        // On resume, the receiver's result arrives through result; a failure is
                        // rethrown here.
                        value = result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                savedValue = null
                // Setting label to 2 before emit means a resume after a suspended emit returns
                // Unit through branch 2.
                label = 2
                if (collector.emit(value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            2 -> {
                val collector: FlowCollector2
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        collector = savedValue as FlowCollector2
                        val values = savedArg as Array<Any?>
                        val transform = receiver as SuspendFourArgFunction
                        savedValue = collector
                        this.label = 1
                        // values must hold at least four elements; a shorter array throws
                        // ArrayIndexOutOfBoundsException. Body 3 and body 5 need five elements,
                        // and body 6 needs six.
                        value = transform.transform(values[0], values[1], values[2], values[3], this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        collector = savedValue as FlowCollector2
                        value = result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                savedValue = null
                label = 2
                if (collector.emit(value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            3 -> {
                val collector: FlowCollector2
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        collector = savedValue as FlowCollector2
                        val values = savedArg as Array<Any?>
                        val transform = receiver as SuspendFiveArgFunction
                        savedValue = collector
                        this.label = 1
                        value = transform.transform(values[0], values[1], values[2], values[3], values[4], this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        collector = savedValue as FlowCollector2
                        value = result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                savedValue = null
                label = 2
                if (collector.emit(value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = savedValue as FlowCollector2
                        val error = savedArg as Throwable
                        // Builds a fallback session from sessionFactory.create(null) and wraps it
                        // in a SessionSnapshot whose other two fields are null. The error message
                        // and the new session id are logged before it is emitted.
                        val session = (receiver as FallbackSource).sessionFactory.create(null)
                        val sessionData = SessionSnapshot(session, null, null)
                        Log.d("FirebaseSessions", "Init session datastore failed with exception message: ${error.message}. Emit fallback session ${session.sessionId}")
                        savedValue = null
                        label = 1
                        if (collector.emit(sessionData, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            5 -> {
                // Handle combine: uses all five values from the array
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = savedValue as FlowCollector2
                        val values = savedArg as Array<Any?>
                        // combine does not suspend, so only the emit that follows can suspend, and
                        // label becomes 1 just before it.
                        val combined = (receiver as FiveArgFunction).combine(values[0], values[1], values[2], values[3], values[4])
                        label = 1
                        if (collector.emit(combined, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            6 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = savedValue as FlowCollector2
                        val seedValues = savedArg as Array<Any?>
                        // receiver is a plain six-argument function applied to the first six array
                        // entries. Its result is emitted unchanged.
                        val combined = (receiver as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>).invoke(seedValues[0], seedValues[1], seedValues[2], seedValues[3], seedValues[4], seedValues[5])
                        label = 1
                        if (collector.emit(combined, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = savedValue as FlowCollector2
                        val arg = savedArg
                        // receiver maps the second argument to a Flow, which is then collected
                        // into the collector.
                        val flow = (receiver as Function1<Any?, Any?>).invoke(arg) as Flow
                        label = 1
                        // a collector that already failed rethrows its error instead of collecting
                        if (collector is ErrorCollector) throw collector.error
                        // collect returns COROUTINE_SUSPENDED while the flow is still running.
                        // Branch 1 runs once the flow completes or fails.
                        if (flow.collect(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
