/*
 * Dispatches one single-argument function to one of many unrelated behaviours chosen by caseIndex,
 * and each case casts captured and the argument to the types it expects. Several cases consume
 * scroll or drag deltas and return how much was used. Others forward the argument to the captured
 * object, build entries or file references, copy graphics-layer properties, record reads under a
 * lock, or cancel a waiting continuation. A caseIndex whose cast does not match captured fails
 * with ClassCastException when invoked.
 */
package unnamed

import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import java.io.File
import kotlin.math.abs
import kotlin.math.roundToInt

class SwitchLambda2(
    val captured: Any?,
    val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Selects case 4, with the navigator as the captured value.
     */
    constructor(navigator: lj1, options: oi1) : this(navigator, 4)

    override operator fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val delta = (p1 as Number).toFloat()
            val ps = captured as jX0
            // The delta is negated here and the result is negated back, so a fully absorbed delta
            // returns the caller's own value.
            var adjustedDelta = -delta
            // Scrolling in a direction whose ps.d() or ps.c() check fails consumes nothing.
            val consumed = if ((adjustedDelta < 0 && !ps.d()) || (adjustedDelta > 0 && !ps.c())) {
                0f
            } else {
                // Pending scroll must be at most half a pixel on entry, and the accumulated amount
                // is applied only once it exceeds 0.5, rounded. With ps.h at 0.1 and a delta of
                // -3.2, pending becomes 3.3 and 3 pixels are tried.
                check(abs(ps.h) <= 0.5f) {
                    "entered drag with non-zero pending scroll: ${ps.h}"
                }
                ps.h += adjustedDelta
                if (abs(ps.h) > 0.5f) {
                    val curr = ps.f.value as LayoutState
                    val pending = ps.h
                    val toScroll = pending.roundToInt()
                    val cs = ps.c
                    val scroll = curr.tryScroll(toScroll, !ps.b)
                    // When the first tryScroll succeeds and ps.c is present, that one must also
                    // succeed for the scroll to count.
                    val scrollConsumed = if (scroll && cs != null) {
                        cs.tryScroll(toScroll, true)
                    } else {
                        scroll
                    }
                    if (scrollConsumed) {
                        ps.f(curr, ps.b, true)
                        ps.v.value = Unit
                        val scrollConsumedFraction = (pending - ps.h)
                        ps.h(scrollConsumedFraction, curr)
                    } else {
                        ps.k?.k()
                        val scrollConsumedFraction = (pending - ps.h)
                        ps.h(scrollConsumedFraction, ps.g())
                    }
                }
                // Whatever is still pending is handed back and cleared.
                if (!(abs(ps.h) <= 0.5f)) {
                    // Example: if 0.8 is still pending, adjustedDelta drops by 0.8, so the caller
                    // sees that part as unconsumed.
                    adjustedDelta -= ps.h
                    ps.h = 0f
                }
                adjustedDelta
            }
            -consumed
        }
        1 -> {
            (captured as CancellableTask<Any?>).cancel(false)
            Unit
        }
        2 -> (captured as G80).S(androidx.compose.material.a.a_3)
        3 -> {
            val it = p1 as File
            FileRef((captured as vP).a, it)
        }
        4 -> {
            val entry = p1 as AutocompleteState
            val b = captured as lj1
            // With no destination the result is null. A resolved destination equal to the current
            // one returns the same entry, and a different one builds a new entry with arguments
            // converted by it; no resolution gives null.
            entry.destination?.let { dest ->
                entry.arguments()
                val resolved = b.c(dest)
                if (resolved != null) {
                    if (resolved == dest) {
                        entry
                    } else {
                        val state = b.b()
                        val bundle = resolved.a(entry.arguments())
                        val host = state.h
                        ConstantHolder.createEntry(
                            host.a,
                            resolved, bundle,
                            host.h(),
                            host.p
                        )
                    }
                } else {
                    null
                }
            }
        }
        5 -> {
            (captured as ObserverList).handle(p1 as Observation)
            true
        }
        // A value identical to captured prints as "(this)" rather than through its own toString,
        // which keeps a self-containing structure from recursing.
        6 -> if ((p1 === captured)) "(this)" else p1.toString()
        7 -> {
            (captured as ImagePainter).dispatch(p1 as FrameEvent)
            Unit
        }
        8 -> {
            (captured as Sink).accept(p1)
            Unit
        }
        9 -> {
            (captured as GestureRouter).route(p1 as Gesture)
            Unit
        }
        10 -> {
            (captured as (Any?, Any?) -> Any?).invoke(p1 as Action, null)
            Unit
        }
        12 -> if ((p1 === captured)) "(this)" else p1.toString()
        13 -> {
            var delta = (p1 as Number).toFloat()
            val b = captured as Scroller
            val scrollValue = b.scrollState

            // The remainder from the last call is added so fractions carry over. Current 10, delta
            // 2.4 and remainder 0.3 give 12.7, so 3 is applied and the remainder becomes -0.3.
            val absDelta = scrollValue.current() + delta + b.remainder
            val clampedAbsDelta = absDelta.coerceIn(0f, b.maxState.current())

            val canConsumeDelta = absDelta == clampedAbsDelta
            val consumedDelta = clampedAbsDelta - scrollValue.current()

            val consumedInt = Math.round(consumedDelta)
            scrollValue.update(scrollValue.current() + consumedInt)
            b.remainder = consumedDelta - consumedInt

            // Inside the bounds the full delta is reported, and at a bound only the clamped part
            // is. For example, current 100, max 150 and delta 60 report 50.
            val result = if (canConsumeDelta) delta else consumedDelta

            result
        }
        14 -> {
            (captured as PlayerHost).node.timeline = p1 as Timeline
            Unit
        }
        16 -> {
            x92.f(p1 as SemanticsScope, (captured as SemanticsHolder).value)
            Unit
        }
        17 -> {
            (p1 as MutableList<Any?>).add((captured as FloatSupplier).invoke())
            true
        }
        11 -> {
            val c = (captured as S32).c
            // With c null, every value yields true.
            if (c != null) c.a(p1) else true
        }
        20 -> {
            if (p1 is dl2) {
                p1.k(4)
            }
            (captured as Bg1).d(p1)
            Unit
        }
        21 -> {
            val b = captured as SyncHolder
            // Under the lock, the record list for the current scope is created on the first read
            // and stored both as current and in recordsByScope, so later reads in that scope reuse
            // it. Both current and currentScope must already be set.
            synchronized(b.lock) {
                val v = b.current!!
                val readObserver = v.currentScope!!
                val writeCount = v.currentToken
                var records = v.currentRecords
                if (records == null) {
                    records = RecordList()
                    v.currentRecords = records
                    v.recordsByScope.put(readObserver, records)
                }

                v.recordRead(p1, writeCount, readObserver, records)
            }
            Unit
        }
        23 -> {
            val matrix = (p1 as FloatArrayHolder).values
            val b = captured as Timeline
            // The matrix is applied only while the timeline is attached.
            if (b.isAttached()) {
                NavHostContent.ownerOf(b).applyTransform(b, matrix)
            }
            Unit
        }
        19 -> {
            val s = p1 as J02
            val layer = captured as GraphicsLayerState
            s.d(layer.scaleX)
            s.f(layer.scaleY)
            s.a(layer.alpha)
            s.g(0f)
            val rotation = layer.rotationZ
            // Rotation and camera distance are written directly, with a bit ORed into s.a only
            // when the value differs.
            if (s.k != rotation) {
                s.a = s.a or 0x400
                s.k = rotation
            }
            val distance = layer.cameraDistance
            if (s.v != distance) {
                s.a = s.a or 0x800
                s.v = distance
            }
            s.k(layer.transformOrigin)
            s.i(layer.shape)
            s.c(layer.clip)
            s.b(layer.ambientShadowColor)
            s.j(layer.spotShadowColor)
            Unit
        }
        18 -> {
            val s = p1 as J02
            val element = captured as ShadowGraphicsLayerElement
            s.g(s.getDensity() * element.a)
            s.i(element.b)
            s.c(element.c)
            s.b(element.d)
            s.j(element.e)
            Unit
        }
        15 -> {
            val value = (p1 as OffsetUtils).packedValue
            val b = captured as Dragger
            OffsetUtils(Dragger.transformOffset(b, b.origin, value, b.mode))
        }
        22 -> {
            val e = p1 as Throwable
            val b = captured as Waiter
            // The continuation is cancelled with the error and then cleared, so a second call
            // finds null and does nothing.
            b.continuation?.cancel(e)
            b.continuation = null
        }
        else -> {
            var delta = (p1 as Number).toFloat()
            val b = captured as DraggableRange
            val oldValue = b.offset
            // The new offset is kept within 0..limit, and only the part that fits is applied and
            // returned. Offset 90, limit 100 and delta 20 give 10, while offset 5 and delta -8
            // give -5.
            val absDelta = b.offset.current() + delta
            val canConsumeDelta =
                when {
                    absDelta > b.limit.current() -> {
                        val consumed = b.limit.current() - oldValue.current()
                        consumed
                    }
                    absDelta < 0f -> {
                        val consumed = -oldValue.current()
                        consumed
                    }
                    else -> {
                        delta
                    }
                }
            oldValue.update(oldValue.current() + canConsumeDelta)
            canConsumeDelta
        }
    }
}
