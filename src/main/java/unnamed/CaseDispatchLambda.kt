/*
 * Packs many small callbacks into one Function1 whose integer kind selects the branch that runs in
 * invoke. The target and argument fields carry the values each branch needs. Each branch casts
 * them, together with the call's parameter, to the types it expects, so pairing a kind with values
 * of the wrong types fails with a ClassCastException at the first cast. Most branches act for
 * their side effects and return Unit. Effect-style branches return a disposal object built from
 * the same captured values, kind 16 returns whether a key was handled, and kind 10 returns
 * rendered item content.
 */
package unnamed

import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import java.io.File
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Any kind other than 0 through 28 falls through to the else branch, which treats target as
 * Stoppable and argument as CancellableFuture.
 */
public class CaseDispatchLambda(@JvmField public val kind: Int, @JvmField public val target: Any?, @JvmField public val argument: Any?) : Function1<Any?, Any?> {
    /**
     * Builds a kind 19 callback with the styled range as target and the flags holder as argument,
     * matching the casts done in that branch.
     */
    public constructor(iw: HighlightController, xc: StyledRange, k: StyleFlagsHolder) : this(19, xc, k) {  }

    /**
     * Reached only from kind 26. While holding the registry's lock, it stores the outcome under
     * the key when the outcome has a value, and otherwise removes any entry for that key. This
     * update therefore does not interleave with other code that synchronizes on the same lock.
     */
    private fun handleResult(o: Any?): Any? {
        val outcome = o as Outcome
        val guarded = target as GuardedRegistry
        val lock = guarded.lock as RegistryLock
        val key = argument as RegistryKey
        synchronized(lock) {
            if (outcome.hasValue()) {
                (guarded.registry as OutcomeRegistry).store(key, outcome)
            }
            else {
                (guarded.registry as OutcomeRegistry).remove(key)
            }
        }
        return Unit
    }

    /**
     * Runs exactly one branch, chosen by kind. The expected type of p1 differs per branch, and a
     * null p1 gets past the cast only in kinds 1, 8, 9, 14 and the else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Gives the receiver the target string as its label and stores the argument
                // function, wrapped with no label of its own, under the action key.
                val receiver = p1 as PropertyReceiver
                PropertyReceiverExt.setLabel(receiver, target as String)
                val action = ActionLambda(argument as Function0<*>, 28)
                receiver.set(PropertyKeys.ACTION, LabeledAction(null, action))
                return Unit
            }
            1 -> {
                // Only an event naming exactly this file triggers a signal. A null name cannot
                // match, because the file's name is a non-null string.
                if ((p1 as String?) == (target as File).name) {
                    val sink = argument as ChannelUpdateSink
                    val sent = sink.channel.trySend(Unit)
                    if (sent is SendFailure) {
                        // The channel is full: wait until the element can be delivered
                        CoroutineHelpers.runBlocking(EmptyCoroutineContext, SendBlockingTask(sink, Unit, null))
                    }
                }
                return Unit
            }
            2 -> {
                val builder = p1 as NavigationOptions
                val controller = argument as NavigationController
                // Enter and exit animations are cleared for every navigation built here, whatever
                // the destination.
                val animations = builder.animations
                animations.enter = 0
                animations.exit = 0
                val destination = target as Destination
                // Non-graph destinations skip the pop-up logic and keep only the cleared
                // animations.
                if (destination is DestinationGraph) {
                    val hierarchy = DestinationHierarchy.hierarchy(destination).iterator()
                    var parentInHierarchy = false
                    while (hierarchy.hasNext()) {
                        val item = hierarchy.next() as Destination
                        // With no current destination, the right side is null and cannot equal the
                        // non-null hierarchy items, so the pop-up step runs.
                        if (item == controller.currentDestination()?.parent) {
                            parentInHierarchy = true
                            break
                        }
                    }
                    if (!parentInHierarchy) {
                        // Pop up to the last destination of the chain that starts at the graph
                        val graph = controller.graph()
                        // The sequence starts at the root graph and is stepped by
                        // StartDestinationStep; the loop keeps only its final element.
                        val iterator = SequenceBuilders.generate(StartDestinationStep.INSTANCE, graph).iterator()
                        if (!iterator.hasNext()) {
                            throw NoSuchElementException("Sequence is empty.")
                        }
                        var last = iterator.next()
                        while (iterator.hasNext()) {
                            last = iterator.next()
                        }
                        // The pop-up target is the last destination in that chain, with inclusive
                        // off and save-state on.
                        builder.popUpToId = (last as Destination).id
                        builder.popUpToInclusive = false
                        builder.popUpToInclusive = false
                        builder.popUpToSaveState = true
                    }
                }
                return Unit
            }
            3 -> {
                val wa = p1 as EffectScope
                val controller: NavigationController = target as HostNavigationController
                val owner = argument as LifecycleHost
                val observer = controller.lifecycleObserver
                // The observer is rebound only when the owner changes. It is removed from the
                // previous owner, if there is one, before being added to the new one, so this code
                // never leaves it on two lifecycles at once.
                if (owner != controller.lifecycleOwner) {
                    controller.lifecycleOwner?.lifecycle?.removeObserver(observer)
                    controller.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                return EmptyDisposeResult(2)
            }
            // Does no work now. It returns a kind 6 DisposeAction that carries the state and
            // handle for use at disposal.
            4 -> {
                val wa = p1 as EffectScope
                val state = target as ObservableState
                val handle = argument as ScopeHandle
                return DisposeAction(6, state, handle)
            }
            5 -> {
                // Each arriving item cancels the pending job before the item is forwarded to the
                // sink.
                val item = p1 as StreamItem
                (target as CancellableJob).cancel(null)
                (argument as ChannelUpdateSink).emit(item)
                return Unit
            }
            6 -> {
                val motionEvent = p1 as MotionEvent
                val interceptor = argument as TouchInterceptor
                // For masked action 0, the handler's answer sets the dispatch mode: 2 when it
                // returns true, 3 otherwise. Every other action is still passed to the handler,
                // but its result is ignored and the mode is unchanged.
                if (motionEvent.actionMasked == 0) {
                    val state = target as TouchDispatchState
                    state.dispatchMode = if (interceptor.onTouchEvent.invoke(motionEvent) as Boolean) 2 else 3
                } else {
                    interceptor.onTouchEvent.invoke(motionEvent)
                }
                return Unit
            }
            7 -> {
                val scope = p1 as DrawingScope
                val strokePx = scope.toPixels(IndicatorDimens.strokeWidth)
                val colorState = target as ObservableState
                val color = (colorState.value as ColorValue).packed
                val radiusPx = scope.toPixels(IndicatorDimens.radius)
                // The ring is drawn at the radius minus half the stroke, so its outer edge lands
                // on the radius. For example, a radius of 12px and a stroke of 2px give a circle
                // at 11px whose stroke spans 10px to 12px.
                val halfStroke = strokePx / 2
                DrawingExt.drawCircle(scope, color, radiusPx - halfStroke, 0L, StrokeStyle(strokePx, 0.0f, 0, 0, 30), 108)
                val sizeState = argument as ObservableState
                // The inner fill is drawn only for a positive size, with the same half-stroke
                // inset applied to that size.
                if ((sizeState.value as DpValue).value.compareTo(0.0f) > 0) {
                    DrawingExt.drawCircle(scope, (colorState.value as ColorValue).packed, scope.toPixels((sizeState.value as DpValue).value) - halfStroke, 0L, FillStyle, 108)
                }
                return Unit
            }
            8 -> {
                var error = p1 as Throwable?
                val coordinator = target as ShutdownCoordinator
                val lock = coordinator.stateLock
                var cause = argument as Throwable?
                synchronized(lock) {
                    // Shutdown error merging works as follows. A CancellationException from the
                    // finishing work is dropped, and any other error is attached to the existing
                    // cause as suppressed. With no cause, the error is discarded and closeCause
                    // becomes null. For example, an IOException cause with an
                    // IllegalStateException error leaves the IOException as closeCause, carrying
                    // the other as suppressed.
                    if (cause != null) {
                        if (error != null) {
                            if (error is CancellationException) {
                                error = null
                            }
                            if (error != null) {
                                cause!!.addSuppressed(error!!)
                            }
                        }
                    } else {
                        cause = null
                    }
                    coordinator.closeCause = cause
                    // The transition happens under the same lock as the cause write, so code
                    // synchronizing on stateLock sees closeCause set whenever it sees ShutDown.
                    coordinator.runState.transition(null, RunState.ShutDown)
                }
                return Unit
            }
            9 -> {
                (target as ResultCollector).accept(p1)
                val listener = argument as ResultListener?
                if (listener != null) {
                    listener.onResult(p1)
                }
                return Unit
            }
            10 -> {
                val index = (p1 as Number).toInt()
                // The index must lie inside the captured list, otherwise the list lookup throws
                // before any content is produced.
                return (target as ItemContent).invoke((argument as List<*>)[index])
            }
            11 -> {
                val result = p1 as LayoutResult
                val holder = target as LayoutResultHolder
                val owner = argument as LayoutOwner
                // Pairs the new layout result with its owner and publishes the pair through the
                // holder's state in one assignment.
                val owned = OwnedLayoutResult(owner, result)
                holder.state.value = owned
                return Unit
            }
            12 -> {
                val velocity = (p1 as Velocity).packed
                val node = target as ScrollNode
                val logic = argument as ScrollLogic
                // The velocity is copied through Offsets.copy with mask 1 for a horizontal
                // orientation and 2 otherwise. Only this orientation is read from the argument;
                // the dispatch itself uses the node's own scroll logic.
                val adjusted = if (logic.orientation == Axis.Horizontal) {
                    Offsets.copy(velocity, 0.0f, 0.0f, 1)
                } else {
                    Offsets.copy(velocity, 0.0f, 0.0f, 2)
                }
                val current = node.scrollLogic
                // The source is set before either path, so both the overscroll path and the plain
                // dispatch see the same value.
                current.source = 1
                val overscroll = current.overscroll
                // Overscroll receives the fling only when it exists and the content can scroll in
                // at least one direction. Otherwise the fling goes straight through the fling
                // behavior.
                if (overscroll != null && (current.scrollableState.canScrollForward() || current.scrollableState.canScrollBackward())) {
                    overscroll.applyFling(adjusted, current.source, current.nestedDispatcher)
                } else {
                    ScrollLogic.dispatch(current, current.flingBehavior, adjusted, 1)
                }
                return Unit
            }
            13 -> {
                val change = p1 as PointerChange
                val controller = target as SelectionController
                val position = change.position
                val mode = argument as SelectionMode
                val state = controller.textState as TextFieldState
                var handled = false
                // The selection is updated only for a focused field with non-empty text and a
                // laid-out holder with coordinates. In any other case the pointer change is left
                // unconsumed.
                if (state.hasFocus() && state.currentValue().annotated.text.length != 0) {
                    val layoutHolder = state.layoutHolder
                    if (layoutHolder != null && layoutHolder.layoutCoordinates() != null) {
                        controller.updateSelection(state.currentValue(), position, false, mode)
                        handled = true
                    }
                }
                if (handled) {
                    change.consume()
                }
                return Unit
            }
            14 -> {
                val error = p1 as Throwable?
                (target as CompletionCallback).invoke(error)
                val queue = (argument as UpdateActor).messageQueue
                queue.close(error, false)
                // Fail every message still waiting in the queue
                do {
                    // Polling continues until the queue yields nothing. Each pending message's
                    // acknowledgement fails with the error, or with a CancellationException when
                    // the error is null, so no waiting caller is left suspended.
                    val message = SendResult.getOrNull(queue.poll())
                    val drained = if (message != null) {
                        (message as UpdateMessage).ack
                            .completeExceptionally(error ?: CancellationException("DataStore scope was cancelled before updateData could complete"))
                        Unit
                    } else {
                        null
                    }
                } while (drained != null)
                return Unit
            }
            15 -> {
                // Places the item at the origin, using the z-index held by the node.
                PlacementScope.place(p1 as PlacementScope, target as PlaceableItem, 0, 0, (argument as ZIndexNode).zIndex, 4)
                return Unit
            }
            16 -> {
                val event = (p1 as KeyInput).nativeEvent
                val focus = target as FocusController
                var handled = false
                val device = event.device
                // Only an event that passes every device and event check is considered; anything
                // else returns false.
                if (device != null && device.supportsSource(513) && !device.isVirtual && KeyEvents.type(event) == 2 && event.source != 257) {
                    // The first four key codes request focus moves with direction values 5, 6, 3
                    // and 4, and report whether the move succeeded. Key 23 shows the keyboard when
                    // one exists and counts as handled either way.
                    if (KeyCodes.isKey(19, event)) {
                        handled = (focus as androidx.compose.ui.focus.b).e(5)
                    } else if (KeyCodes.isKey(20, event)) {
                        handled = (focus as androidx.compose.ui.focus.b).e(6)
                    } else if (KeyCodes.isKey(21, event)) {
                        handled = (focus as androidx.compose.ui.focus.b).e(3)
                    } else if (KeyCodes.isKey(22, event)) {
                        handled = (focus as androidx.compose.ui.focus.b).e(4)
                    } else if (KeyCodes.isKey(23, event)) {
                        val keyboard = (argument as TextLayoutHolder).keyboardController
                        if (keyboard != null) {
                            (keyboard as DefaultKeyboardController).show()
                        }
                        handled = true
                    }
                }
                return handled
            }
            17 -> {
                val wa = p1 as EffectScope
                val registry = target as CallbackRegistry
                val callback = argument as RegisteredCallback
                // Registers nothing now. The kind 8 DisposeAction receives the registry and
                // callback for disposal.
                return DisposeAction(8, registry, callback)
            }
            18 -> {
                val builder = p1 as MenuBuilder
                val state = target as TextFieldState
                val editable = state.editable
                val collapsed = TextRanges.isCollapsed(state.currentValue().selection)
                val menuState = argument as MenuState
                // Cut needs both a non-empty selection and an editable field, while copy needs
                // only a non-empty selection. Actions 0 to 3 in TextMenuAction match the four
                // items in order.
                val cutEnabled = !collapsed && editable.value as Boolean
                MenuBuilder.addItem(builder, MenuItemKey(1), cutEnabled, TextMenuAction(menuState, state, 0))
                MenuBuilder.addItem(builder, MenuItemKey(2), !collapsed, TextMenuAction(menuState, state, 1))
                val pasteEnabled: Boolean
                // Paste is enabled only for an editable field whose clipboard reports a primary
                // clip with a text MIME type. A missing clipboard or description leaves it
                // disabled.
                if (editable.value as Boolean) {
                    val clipboard = state.clipboard
                    if (clipboard != null) {
                        val clipDescription = (clipboard as AndroidClipboardAccess).clipboardManager.primaryClipDescription
                        pasteEnabled = clipDescription?.hasMimeType("text/*") ?: false
                    } else {
                        pasteEnabled = false
                    }
                } else {
                    pasteEnabled = false
                }
                MenuBuilder.addItem(builder, MenuItemKey(3), pasteEnabled, TextMenuAction(menuState, state, 2))
                // Select all is disabled once the selection already covers the whole text: for text
                // of length 5, only a selection of length 5 disables it.
                val selectAllEnabled = TextRanges.length(state.currentValue().selection) != state.currentValue().annotated.text.length
                MenuBuilder.addItem(builder, MenuItemKey(4), selectAllEnabled, TextMenuAction(menuState, state, 3))
                return Unit
            }
            19 -> {
                val builder = p1 as StyleBuilder
                val flags = (argument as StyleFlagsHolder).flags
                val range = target as StyledRange
                val source = range.source
                val base = (source as StyleSource).currentStyles()?.base
                // Up to three overlay layers are folded onto the base style in order, each
                // included only when its bit (1, 2 or 4) is set in flags. Each merge is called on
                // the accumulated style with the next layer. With flags 5, for example, the base
                // is merged with the first overlay, the second overlay is skipped, and the third
                // is merged last.
                var merged: SpanStyleValue? = if ((flags.getIntValue() and 1) != 0) {
                    (source as StyleSource).currentStyles()?.firstOverlay
                } else {
                    null
                }
                if (base != null) {
                    merged = base.merge(merged)
                }
                var second: SpanStyleValue? = if ((flags.getIntValue() and 2) != 0) {
                    (source as StyleSource).currentStyles()?.secondOverlay
                } else {
                    null
                }
                if (merged != null) {
                    second = merged.merge(second)
                }
                var last: SpanStyleValue? = null
                if ((flags.getIntValue() and 4) != 0) {
                    val styles = (source as StyleSource).currentStyles()
                    if (styles != null) {
                        last = styles.thirdOverlay
                    }
                }
                if (second != null) {
                    last = second.merge(last)
                }
                // A span is added over start to end only when some layer or the base produced a
                // style. With a null base and flags 0, nothing is added.
                if (last != null) {
                    val start = range.start
                    val end = range.end
                    builder.spans.addStyle(last, start, end)
                }
                return Unit
            }
            20 -> {
                val shapeTarget = p1 as ShapeTarget
                val controller = target as HighlightController
                val range = argument as StyledRange
                var pathWrapper: AndroidPathWrapper? = null
                // Clipping is set only when the condition holds, a layout exists and part of the
                // range is visible. Otherwise the shape target is left untouched.
                if (ControllerCondition(controller, 2).invoke() as Boolean) {
                    val layout = controller.layoutState.value as TextLayout?
                    if (layout != null) {
                        val visible = HighlightController.visibleRange(range, layout)
                        if (visible != null) {
                            val end = visible.end
                            val start = visible.start
                            pathWrapper = layout.getPathForRange(start, end)
                            val firstBox = layout.getBoundingBox(start)
                            val lastIndex = end - 1
                            val lastBox = layout.getBoundingBox(lastIndex)
                            // The left edge is the smaller of the first and last box lefts only
                            // when the range starts and ends on one line. Across lines it is 0, so
                            // the clip spans from the line start.
                            val left = if (layout.getLineForOffset(start) == layout.getLineForOffset(lastIndex)) Math.min(lastBox.left, firstBox.left) else 0.0f
                            // Flipping both sign bits negates the packed offset
                            val offset = OffsetPacking.pack(left, firstBox.top) xor -0x7fffffff80000000L
                            // The path is translated so the box corner becomes its origin; for
                            // example, left 40 and top 100 move it by (-40, -100). The wrapper's
                            // matrix is reused, and a new one is created only if absent.
                            val matrix = pathWrapper.matrix
                            if (matrix == null) {
                                pathWrapper.matrix = Matrix()
                            } else {
                                matrix.reset()
                            }
                            pathWrapper.matrix!!.setTranslate(Offsets.x(offset), Offsets.y(offset))
                            pathWrapper.path.transform(pathWrapper.matrix!!)
                        }
                    }
                }
                var outline: PathOutline? = null
                if (pathWrapper != null) {
                    outline = PathOutline(pathWrapper)
                }
                if (outline != null) {
                    shapeTarget.setOutline(outline)
                    shapeTarget.setClip(true)
                }
                return Unit
            }
            21 -> {
                val scope = p1 as PlacementScope
                // Fixed placements go to their stored packed offsets, and a null list is skipped.
                val fixedPlacements = target as List<*>?
                if (fixedPlacements != null) {
                    val size = fixedPlacements.size
                    for (index in 0 until size) {
                        val pair = fixedPlacements[index] as Pair<*, *>
                        PlacementScope.placeAt(scope, pair.first as PlaceableItem, (pair.second as IntOffsetValue).packed)
                    }
                }
                val lazyPlacements = argument as List<*>?
                if (lazyPlacements != null) {
                    val size = lazyPlacements.size
                    for (index in 0 until size) {
                        val pair = lazyPlacements[index] as Pair<*, *>
                        val item = pair.first as PlaceableItem
                        // A lazy placement evaluates its offset provider at placement time. A null
                        // provider places the item at offset 0L.
                        val offsetProvider = pair.second as Function0<*>?
                        PlacementScope.placeAt(scope, item, if (offsetProvider != null) (offsetProvider.invoke() as IntOffsetValue).packed else 0L)
                    }
                }
                return Unit
            }
            22 -> {
                val wa = p1 as EffectScope
                // Launches the host work undispatched in the target scope, so it begins running in
                // this call until its first suspension.
                CoroutineHelpers.launch(target as TaskScope, null, StartMode.UNDISPATCHED, HostWorkTask(argument as RegistrationHost, null), 1)
                return EmptyDisposeResult(3)
            }
            23 -> {
                val wa = p1 as EffectScope
                val host = target as RegistrationHost
                val child = argument as RegistrationHost
                // The child is added immediately, and the returned kind 10 DisposeAction carries
                // both host and child.
                host.children.add(child)
                return DisposeAction(10, host, child)
            }
            24 -> {
                val wa = p1 as EffectScope
                val host = target as RegistrationHost
                val item = argument as HostItem
                // Unlike kinds 23 and 25, this adds nothing now and only hands the host and item
                // to a kind 11 DisposeAction.
                return DisposeAction(11, host, item)
            }
            25 -> {
                val wa = p1 as EffectScope
                val host = target as RegistrationHost
                val listener = argument as HostListener
                // The listener is added immediately, and the kind 12 DisposeAction receives the
                // same host and listener.
                host.listeners.add(listener)
                return DisposeAction(12, host, listener)
            }
            26 -> {
                // Delegates to handleResult, which needs target to be a GuardedRegistry and
                // argument its key.
                return handleResult(p1)
            }
            27 -> {
                (p1 as Number).toLong()
                val accumulator = target as DragAccumulator
                // Takes the delta accumulated so far and resets it before the callback runs, so
                // any delta added during the callback counts toward the next call. For example, a
                // pending 7.5 is passed on and the stored value becomes 0.
                val delta = accumulator.pendingDelta
                accumulator.pendingDelta = 0.0f
                @Suppress("UNCHECKED_CAST")
                (argument as Function1<Any?, Any?>).invoke(delta)
                return Unit
            }
            28 -> {
                val wa = p1 as EffectScope
                val tracker = target as InsetsTracker
                val view = argument as View
                val listener = tracker.insetsListener
                // Listeners are installed only on the first attachment, when the count is 0. Later
                // calls only raise the count, and every call returns a kind 14 DisposeAction with
                // the tracker and view.
                if (tracker.attachCount == 0) {
                    InsetsAnimationSupport.setCallback(view, listener)
                    // Insets are requested right away only for a view already attached, while the
                    // attach-state listener is added in both cases.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    ViewInsetsSupport.setListener(view, listener)
                }
                tracker.attachCount++
                return DisposeAction(14, tracker, view)
            }
            else -> {
                // A StopException stops the target with its reason. The future is then cancelled
                // without interruption for every error, including null.
                val error = p1 as Throwable?
                if (error is StopException) {
                    (target as Stoppable).stop(error.reason)
                }
                (argument as CancellableFuture).cancel(false)
                return Unit
            }
        }
    }
}
