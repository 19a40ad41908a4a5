/*
 * Follows one tracked pointer through a stream of pointer events until the gesture ends. Each
 * round awaits an event on the Main pass. It marks the gesture finished when every change went up,
 * or when any change is consumed or out of bounds. It then awaits the Final pass and also finishes
 * on any change consumed there. At the end of each round it moves currentDown and longPress to
 * another pressed pointer when the tracked one lifted, or points longPress at this event's change
 * for the tracked id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda
import kotlin.jvm.internal.Ref

class SelectionSuspendLambda(
    val currentDown: Ref.ObjectRef<Any?>,
    val longPress: Ref.ObjectRef<Any?>,
    completion: Continuation<Any?>?
) : RestrictedSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Main-pass event kept across the Final-pass suspension.
     */
    var state: TouchEvent? = null

    /**
     * 1 once the gesture is over; it is checked at the start of each round.
     */
    var finished: Int = 0

    var label: Int = 0

    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = SelectionSuspendLambda(currentDown, longPress, completion as Continuation<Any?>)
        lambda.scope = value
        return lambda
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        return (create(receiver as PointerAwaitScope, completion as Continuation<*>) as SelectionSuspendLambda)
            .invokeSuspend(Result.success(Unit))
    }

    /**
     * Resumes at the await that suspended, label 1 after the Main pass and label 2 after the Final
     * pass, then continues the loop from that step.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        var finished: Int
        lateinit var event: TouchEvent
        val scope: PointerAwaitScope
        var value: Any? = null
        // 0: await the main pass, 1: main pass delivered, 2: final pass delivered
        var step: Int
        when (label) {
            0 -> {
                result.getOrThrow()
                scope = this.scope as PointerAwaitScope
                finished = 0
                step = 0
            }
            1 -> {
                finished = this.finished
                scope = this.scope as PointerAwaitScope
                value = result.getOrThrow()
                step = 1
            }
            2 -> {
                finished = this.finished
                // The Main-pass event is restored because the pointer-up check and pointer lookups
                // below read it, not the Final-pass event.
                event = this.state as TouchEvent
                scope = this.scope as PointerAwaitScope
                value = result.getOrThrow()
                step = 2
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        while (true) {
            if (step == 0) {
                // A finished flag set during the previous round ends the lambda only here, after
                // that round's pointer bookkeeping has run.
                if (finished != 0) {
                    return Unit
                }
                // Fields are saved before each await because a suspended call resumes through
                // invokeSuspend with the new label.
                this.scope = scope
                this.state = null
                this.finished = finished
                label = 1
                value = scope.awaitEvent(EventPass.Main, this)
                if (value === suspended) {
                    return suspended
                }
                step = 1
            }
            if (step == 1) {
                event = value as TouchEvent
                // Finished when every pointer went up
                val changes = event.changes
                val size = changes.size
                var index = 0
                while (true) {
                    // Reaching the end means no change is still down, and an empty change list
                    // also lands here and finishes. With one up and one pressed change, the loop
                    // breaks at index 1 and the gesture stays open.
                    if (index >= size) {
                        finished = 1
                        break
                    }
                    if (!TouchChanges.changedToUp(changes[index] as TouchChange)) {
                        break
                    }
                    index++
                }
                // Finished when a change was consumed or left the bounds
                val boundsChanges = event.changes
                val boundsSize = boundsChanges.size
                // Out of bounds is judged against the node size widened by the extended touch
                // padding.
                for (i in 0 until boundsSize) {
                    val change = boundsChanges[i] as TouchChange
                    if (change.isConsumed() ||
                        TouchChanges.isOutOfBounds(change, scope.node.boundsSize, scope.extendedTouchPadding())
                    ) {
                        finished = 1
                        break
                    }
                }
                this.scope = scope
                this.state = event
                this.finished = finished
                label = 2
                value = scope.awaitEvent(EventPass.Final, this)
                if (value === suspended) {
                    return suspended
                }
            }
            // Final pass: a change that is consumed by this point also ends the gesture.
            val finalChanges = (value as TouchEvent).changes
            val finalSize = finalChanges.size
            for (i in 0 until finalSize) {
                if ((finalChanges[i] as TouchChange).isConsumed()) {
                    finished = 1
                    break
                }
            }
            val currentDown = this.currentDown
            // Pointer-up is judged on the Main-pass event for the id held in currentDown.
            val pointerUp = DragGestures.isPointerUp(event, (currentDown.element as TouchChange).id)
            val eventChanges = event.changes
            val longPress = this.longPress
            if (pointerUp) {
                // Continue with another pressed pointer, if any
                val eventSize = eventChanges.size
                var pressedChange: Any? = null
                for (i in 0 until eventSize) {
                    val candidate = eventChanges[i]
                    if ((candidate as TouchChange).pressed) {
                        pressedChange = candidate
                        break
                    }
                }
                // Handing over to the first still-pressed pointer keeps the gesture alive after
                // the tracked pointer lifts; with none left, the gesture ends.
                val change = pressedChange as TouchChange?
                if (change != null) {
                    currentDown.element = change
                    longPress.element = change
                } else {
                    finished = 1
                }
            } else {
                val eventSize = eventChanges.size
                var sameChange: Any? = null
                for (i in 0 until eventSize) {
                    val candidate = eventChanges[i]
                    if (TouchId.same((candidate as TouchChange).id, (currentDown.element as TouchChange).id)) {
                        sameChange = candidate
                        break
                    }
                }
                // Null when the tracked id is absent from this event's changes.
                longPress.element = sameChange
            }
            // Back to step 0, which returns Unit if finished was set and otherwise awaits the next
            // Main pass.
            step = 0
        }
    }
}
