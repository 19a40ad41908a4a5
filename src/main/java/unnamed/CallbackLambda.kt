/*
 * Packs many unrelated one-argument callbacks into one class: the constructor stores a numeric
 * kind and two captured values, and invoke switches on the kind, casting first, second and the
 * argument to the types that branch expects before acting. The branches fall into groups. Some are
 * disposable-effect setups that register something and return a result object holding what they
 * registered. Some are completion handlers that take a nullable Throwable and remove a
 * registration, often under a lock. The rest cover layout, drawing, semantics, view-binding
 * inflation and teardown, and font resolution. Callers must pass first and second in the order the
 * chosen kind casts them, since a mismatch only fails with ClassCastException when invoke runs.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.window.PopupLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlin.Pair
import kotlin.Unit

/**
 * Single-argument callback whose behaviour is selected by [kind]; [first] and [second]
 * hold the values captured for that callback.
 */
class CallbackLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    /**
     * Builds kind 8 with the context as first and the fragment as second, which is the order that
     * branch reads them in.
     */
    constructor(fragment: Fragment?, context: Context) : this(8, context, fragment)

    /**
     * Kinds 0 through 28 have explicit branches, and every other value, negative ones included,
     * falls to the sheet-semantics branch at the end. The result may be Unit, a result object, a
     * Boolean or a Pair, so callers must know which kind they built before using it.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Registers on the application context rather than the given one, so the registration is
        // not tied to a single activity, and returns a DisposableResult tagged 0 holding the
        // original context and the callbacks.
        0 -> {
            val effect = arg as DisposableEffectScope
            val context = first as Context
            val applicationContext = context.applicationContext
            val callbacks = second as AppComponentCallbacks
            applicationContext.registerComponentCallbacks(callbacks)
            DisposableResult(0, context, callbacks)
        }
        // Same as kind 0 for the cache callbacks type, returning a result tagged 1.
        1 -> {
            val effect = arg as DisposableEffectScope
            val context = first as Context
            val applicationContext = context.applicationContext
            val callbacks = second as CacheComponentCallbacks
            applicationContext.registerComponentCallbacks(callbacks)
            DisposableResult(1, context, callbacks)
        }
        // The coroutine scope argument is not read; the subscription is wired to the flow owner
        // with a Notifier of mode 1 holding the controller owner.
        2 -> {
            val scope = arg as CoroutineScope
            val node = first as FlowOwner
            val controllerOwner = second as ControllerHolder
            ObserverSubscription(node, Notifier(controllerOwner, 1))
        }
        // Runs with the failure cause or null. Inside the subscription's lock it marks the
        // subscription closed, walks its observers, releases any pending item and nulls it so the
        // same item cannot be released twice, and then clears the list.
        3 -> {
            val cause = arg as Throwable?
            val node = first as ObserverSubscription
            synchronized(node.lock) {
                node.closed = true
                val observers = node.observers
                val size = observers.size
                if (size > 0) {
                    val entries = observers.content
                    for (i in 0 until size) {
                        // Observers are held through WeakReference, so get() returns null for one
                        // that has been collected, and the safe calls skip it.
                        val observer = (entries[i] as WeakReference<*>).get() as ObserverRef?
                        observer?.pending?.let { pendingItem ->
                            observer.release(pendingItem)
                            observer.pending = null
                        }
                    }
                }
                // Clearing happens even when size was 0; the controller's task is released after
                // the synchronized block, so that call runs without the lock held.
                node.observers.clear()
            }
            (second as ControllerHolder).controller.task.release()
            Unit
        }
        // Sets the captured position provider on the popup before the following call on it, then
        // returns a PopupResult tagged 0.
        4 -> {
            val effect = arg as DisposableEffectScope
            val p = first as PopupLayout
            p.setPositionProvider(second as PositionProvider)
            p.l()

            PopupResult(0)
        }
        // Kind 5 drops a registered callback from a registry; see unregisterCallback.
        5 -> unregisterCallback(arg)
        // Whatever the cause, removes the callback from the choreographer, so it is no longer
        // scheduled for a coming frame.
        6 -> {
            val e = arg as Throwable?
            (first as FrameClock).choreographer.removeFrameCallback(second as RegisteredCallback)
            Unit
        }
        // Inflates a view binding for the context, using the fragment's inflater when there is a
        // fragment and otherwise one built from the context. A new FrameLayout is passed as the
        // parent with attach false, so the binding gets a parent for inflation but the root is not
        // added to it.
        7 -> {
            val context = arg as Context
            val fragment = first as Fragment?

            val layoutInflater = fragment?.layoutInflater ?: LayoutInflater.from(context)
            val binding =
                (second as (LayoutInflater, ViewGroup, Boolean) -> ViewBinding).invoke(
                    layoutInflater,
                    FrameLayout(context),
                    false
                )

            val root = binding.root
            // Stores the binding on its root view under binding_reference so that kind 8 can read
            // it back from the view alone.
            root.setTag(BindingIds.binding_reference, binding)
            root
        }
        // Counterpart to kind 7: the binding is read back from the view's tag, and the non-null
        // cast throws if the tag was never set.
        8 -> {
            val view = arg as View
            val obj = view.getTag(BindingIds.binding_reference)
            val binding = obj as ViewBinding
            // Only a ViewGroup is walked. The fragment manager is the fragment's child manager, or
            // the activity's support manager when there is no fragment and the context is a
            // FragmentActivity, and otherwise null. Each descendant is visited with a DrawCallback
            // of mode 2.
            val vg = if (view is ViewGroup) view else null
            if (vg != null) {
                val f = second as Fragment?
                val context = first as Context
                val fm = f?.childFragmentManager ?: (context as? FragmentActivity)?.supportFragmentManager
                ViewGroups.forEachDescendant(vg, DrawCallback(fm, 2))
            }
            Unit
        }
        // Replaces the node's modifier with the argument chained before the captured modifier, so
        // the captured one comes last in the chain.
        9 -> {
            (first as ModifierNode).updateModifier((arg as Modifier2).then(second as Modifier2))
            Unit
        }
        // Places the result at the aligned origin plus its offsetDelta. The z-index is read from
        // the owner at the moment of placement, not when this callback was built.
        10 -> {
            val measureScope = arg as LayoutScope
            val result = first as PlaceableResult
            val zIndex = (second as ZIndexOwner).zIndex.floatValue()
            val position = AlignmentLineAlignment.align(0, 0)
            LayoutScope.prepare(measureScope, result)
            result.placeAt(PackedOffset.plus(position, result.offsetDelta), zIndex, null)
            Unit
        }
        // Builds the size animation spec for a transition segment. The recorded sizes of the
        // initial and target states are looked up, and a state with no entry yields packed 0. They
        // are passed to the sizeTransform's spec function when one is set. A default spring built
        // from 7 and null is used when the transform or its result is null.
        11 -> {
            val size = arg as TransitionSegment
            val sizes = (first as SizeTracker).targetSizes
            val initialState = sizes.get(size.initialState()) as SizeState?
            val initialSize = if (initialState != null) (initialState.value as PackedSize).packedValue else 0L
            val targetState = sizes.get(size.targetState()) as SizeState?
            val targetSize = if (targetState != null) (targetState.value as PackedSize).packedValue else 0L
            val callback = (second as SizeTransformHolder).sizeTransform.value as SizeTransformSpec?
            (callback?.sizeAnimationSpec?.invoke(PackedSize(initialSize), PackedSize(targetSize)) as SizeAnimationSpec?)
                ?: SpecFactory.defaultSpring(7, null)
        }
        // Maps an attribute index to a pair of its name and a resource id. Only names in the
        // captured set are resolved, and only when the value starts with "@" and is not "@0", with
        // -1 as the lookup default. Everything else yields -1; for example, a literal value
        // "10dp", or any name outside the set, gives (name, -1).
        12 -> {
            val index = (arg as Number).toInt()
            val parser = first as AttributeSet
            val name = parser.getAttributeName(index)
            if ((second as Set<*>).contains(name)) {
                val value = parser.getAttributeValue(index)
                if (value != null && value.startsWith("@", false) && value != "@0") {
                    Pair(name, parser.getAttributeResourceValue(index, -1))
                } else {
                    Pair(name, -1)
                }
            } else {
                Pair(name, -1)
            }
        }
        // Forwards the event only when it is not equal to the captured event, so repeating that
        // same event never invokes the callback.
        13 -> {
            val event = arg as FocusEvent
            if ((first as FocusEvent?) != event) {
                (second as (FocusEvent) -> Unit).invoke(event)
            }
            Unit
        }
        // Places the result at 0,0, with the layer block read from the source when placement runs.
        14 -> {
            LayoutScope.placeWithLayer(
                arg as LayoutScope,
                first as PlaceableResult,
                0,
                0,
                (second as LayerSource).layerBlock,
                4
            )
            Unit
        }
        // Content is drawn first and the outline second, so the outline is painted over the
        // content with the captured brush.
        15 -> {
            val drawScope = arg as DrawScope
            drawScope.drawContent()
            OutlineDrawing.drawOutline(drawScope, (first as OutlineHolder).outline, second as OutlineBrush, 0f, null, 60)
            Unit
        }
        // Same as kind 15, but the shape comes directly from first instead of an outline holder.
        16 -> {
            val drawScope = arg as DrawScope
            drawScope.drawContent()
            OutlineDrawing.drawOutline(drawScope, first as PathShape, second as OutlineBrush, 0f, null, 60)
            Unit
        }
        // Whatever the cause, detaches the completion handler from the registration's node.
        17 -> {
            val cause = arg as Throwable?
            (first as HandlerRegistration).node.remove(second as CompletionHandler)
            Unit
        }
        // Kind 18 removes an observer and resets the count once none remain; see
        // removeObserverAndReset.
        18 -> removeObserverAndReset(arg)
        // Returning true consumes the event: this happens only in selection mode for key code 4
        // with event type 1, after the selection is cleared. Every other case returns false and
        // leaves the event unhandled here.
        19 -> {
            val keyEvent = (arg as KeyInput).nativeEvent
            // Key code 4 is KEYCODE_BACK
            if (((first as ModeHolder).mode() == InteractionMode.Selection) &&
                keyEvent.keyCode == 4 &&
                KeyEvents.type(keyEvent) == 1
            ) {
                (second as SelectionHandler).clear(null)
                true
            } else {
                false
            }
        }
        // Bridges a deferred's completion to a future. A null cause sets the completed value. A
        // CancellationException marks the completer as having attempted setting and cancels the
        // delegate with interruption; the tag and both future references are cleared only if that
        // cancel succeeded. Any other cause is set as the exception.
        20 -> {
            val cause = arg as Throwable?
            val node = first as FutureCompleter
            if (cause == null) {
                node.set((second as DeferredValue).completedValue())
            } else {
                if (cause is CancellationException) {
                    node.attemptedSetting = true
                    val future = node.future
                    if (future != null && future.delegate.cancel(true)) {
                        node.tag = null
                        node.future = null
                        node.cancellationFuture = null
                    }
                } else {
                    node.setException(cause)
                }
            }
            Unit
        }
        // Ends a drag: it records the final change, reads the maximum fling velocity, computes a
        // capped velocity per axis, resets both trackers, and sends DragStopped to the event
        // channel when one exists. A maximum that is not positive on either axis throws instead.
        21 -> {
            val change = arg as PointerChange
            val node = first as VelocityTrackerState
            val yList = node.yTracker as AxisTracker
            val xList = node.xTracker as AxisTracker
            // The final change is added before the velocity is computed, so it counts toward the
            // result.
            VelocityTracking.addChange(node, change)

            val config = second as DragNode
            val maxVelocity =
                (CompositionLocals.currentValueOf(config, LocalKeys.viewConfiguration) as ViewConfig).maximumFlingVelocity()
            // Both axes share the same limit; a maximum of 8000 becomes the packed pair (8000,
            // 8000).
            val maximumVelocity = VelocityPacking.pack(maxVelocity, maxVelocity)
            if (VelocityValues.x(maximumVelocity) > 0.0f && VelocityValues.y(maximumVelocity) > 0.0f) {
                val velocity = VelocityPacking.pack(
                    xList.calculateVelocity(VelocityValues.x(maximumVelocity)),
                    yList.calculateVelocity(VelocityValues.y(maximumVelocity))
                )
                // Samples are nulled, indices reset and lastTimestamp zeroed, so the next gesture
                // starts from empty history.
                ArrayUtils.fill(xList.samples as Array<DataPoint?>, null)
                xList.index = 0
                ArrayUtils.fill(yList.samples as Array<DataPoint?>, null)
                yList.index = 0
                node.lastTimestamp = 0L

                val scrollConsumer = config.eventChannel
                if (scrollConsumer != null) {
                    val inputScrollContainer = DragDefaults.instance
                    // A NaN component is sent as 0, so the receiver always gets a finite velocity.
                    val vx = if (VelocityValues.x(velocity).isNaN()) 0.0f else VelocityValues.x(velocity)
                    val vy = if (VelocityValues.y(velocity).isNaN()) 0.0f else VelocityValues.y(velocity)
                    scrollConsumer.trySend(DragStopped(VelocityPacking.pack(vx, vy)))
                }
                Unit
            } else {
                PlatformHelpers.throwIllegalArgument(
                    "maximumVelocity should be a positive value. You specified=" + VelocityValues.describe(maximumVelocity)
                )
            }
        }
        // Applies a drag delta: it is negated when reverseDirection is set, and then the component
        // for the orientation is taken. For example, a delta of (3, -5) with reverse on and a
        // vertical orientation gives (-3, 5), so 5 is used.
        22 -> {
            val dragEvent = arg as DragDelta
            val node = first as DragHandler
            val content = second as DragContent

            val amount = dragEvent.delta
            val reverseAmount = if (content.reverseDirection) -1f else 1f
            val scrolled = OffsetMath.times(reverseAmount, amount)

            val orientation = content.orientation
            val parentData = DragDefaults.instance
            val effectiveScroll = if (orientation == DragOrientation.Vertical) {
                OffsetMath.y(scrolled)
            } else {
                OffsetMath.x(scrolled)
            }

            val current = node.state
            val dragScope = current.dragScope
            // The state turns the scroll amount into a new offset, which is written into the drag
            // scope's state together with a velocity of 0.
            val consumed = current.newOffsetForDelta(effectiveScroll)

            val target = dragScope.state
            target.offsetState.setFloatValue(consumed)
            target.velocityState.setFloatValue(0f)
            Unit
        }
        // Whatever the cause, removes the pending request from the registry.
        23 -> {
            val cause = arg as Throwable?
            (first as RequestRegistry).remove(second as PendingRequest)
            Unit
        }
        // Kind 24 resolves a typeface for a font request; see resolveFont.
        24 -> resolveFont(arg)
        // Adds the listener and marks the store active, then returns a DisposableResult tagged 3
        // holding the store and the listener.
        25 -> {
            val effect = arg as DisposableEffectScope
            val store = first as ListenerStore
            val listener = second as StoreListener
            store.listeners.add(listener)

            store.active.value = true
            DisposableResult(3, store, listener)
        }
        // Kind 26 removes a queued font request entry; see removeRequest.
        26 -> removeRequest(arg)
        // Removes second from the registry's items when the effect starts, and returns a
        // DisposableResult tagged 5 holding both.
        27 -> {
            val effect = arg as DisposableEffectScope
            val item = first as ItemRegistry
            item.items.remove(second)
            DisposableResult(5, item, second)
        }
        // Places each pair from PlacementLists.collect: the first part is placed at the offset its
        // provider returns, or at packed 0 when the provider is null. A null list places nothing.
        28 -> {
            val measureScope = arg as LayoutScope
            val previous = PlacementLists.collect(first as List<*>, (second as LayoutResultHolder).layoutResult)
            if (previous != null) {
                for (entry in previous) {
                    val pair = entry as Pair<*, *>
                    val result = pair.first as PlaceableResult
                    val sizeProvider = pair.second as (() -> Any?)?
                    val position = if (sizeProvider != null) (sizeProvider.invoke() as PackedOffset).packedValue else 0L
                    LayoutScope.place(measureScope, result, position)
                }
            }
            Unit
        }
        else -> {
            val semantics = arg as SemanticsScope
            val scope = second as ContextScope
            val state = first as SheetState
            val captured = state.anchoredState

            if (state.isVisible()) {
                SemanticsActions.dismiss(
                    semantics,
                    SheetAction(state, scope, 1)
                )

                if (captured.currentValue.value == SheetValue.HalfExpanded) {
                    val advance = SheetAction(state, scope, 2)
                    semantics.set(SemanticsKeys.expand, LabeledAction(null, advance))
                } else if (captured.anchors().positions.containsKey(SheetValue.HalfExpanded)) {
                    val retreat = SheetAction(state, scope, 3)
                    semantics.set(SemanticsKeys.collapse, LabeledAction(null, retreat))
                }
            }
            Unit
        }
    }
    /**
     * Completion handler for kind 5: the cause is not used, and the entry is removed under the
     * registry lock on success and failure alike.
     */
    private fun unregisterCallback(arg: Any?): Any? {
        val error = arg as Throwable?
        val registry = first as CallbackRegistry
        val entry = second as RegisteredCallback
        synchronized(registry.lock) {
            registry.callbacks.remove(entry)
        }
        return Unit
    }
    /**
     * Completion handler for kind 18: the removal, the empty check and the reset to 0 all happen
     * under the hub lock, so no other holder of that lock can add an observer between them.
     */
    private fun removeObserverAndReset(arg: Any?): Any? {
        val error = arg as Throwable?
        val node = first as ObserverHub
        val item = second as Observer
        synchronized(node.lock) {
            node.observers.remove(item)
            if (node.observers.isEmpty()) {
                node.count.set(0)
            }
        }
        return Unit
    }

    /**
     * Resolves a font request to a typeface result. For a FontFamilyList, it narrows the fonts to
     * one weight, loads the first match from the cache or from resources, and applies synthesis;
     * with no match it defers to the loader. Any other family goes to the fallback: a null or
     * default family gets a platform typeface, a resource family returns its resource value, and
     * anything else throws.
     */
    private fun resolveFont(arg: Any?): Any? {
        val onAsyncCompletion = arg as Function1<*, *>
        val ctx = first as FontLoadContext
        val adapter = ctx.listAdapter
        val request = second as FontRequest
        val platformLoader = ctx.platformLoader
        val loader = ctx.loader
        val family = request.family

        val fontMatch: Any?
        if (family !is FontFamilyList) {
            fontMatch = null
        } else {
            var fonts: List<*> = family.fonts
            val weight = request.weight
            val style = request.style
            var matches = ArrayList<Any?>(fonts.size)
            for (i in 0 until fonts.size) {
                val font = fonts[i]
                // The first pass keeps fonts whose weight equals the request's. For example,
                // weight 400 with style 0 keeps every 400 font, and a nonzero style keeps none.
                if ((font as ResourceFont).weight == weight && style == 0) {
                    matches.add(font)
                }
            }
            // No exact match: pick the closest available weight
            if (matches.isEmpty()) {
                val styleMatches = ArrayList<Any?>(fonts.size)
                for (i in 0 until fonts.size) {
                    val font = fonts[i]
                    // styleMatches receives every font when the style is 0 and none otherwise;
                    // when it ends up empty, the full list is kept.
                    if (style == 0) {
                        styleMatches.add(font)
                    }
                }
                if (!styleMatches.isEmpty()) {
                    fonts = styleMatches
                }
                // Comparing with Normal and then with Medium picks one of three searches: below
                // Normal, above Medium, or between the two.
                val belowNormal = weight.compareTo(FontWeightValue.Normal)
                val target = weight.value
                if (belowNormal < 0) {
                    // Prefer the closest lighter weight, else the closest heavier one
                    var below: FontWeightValue? = null
                    var above: FontWeightValue? = null
                    // Tracks the heaviest weight under the target and the lightest one at or over
                    // it, and an exact match sets both and stops. For example, target 300 over
                    // weights 100, 500 and 700 leaves below at 100 and above at 500.
                    for (i in 0 until fonts.size) {
                        val candidate = (fonts[i] as ResourceFont).weight
                        val value = candidate.value
                        if (value < target) {
                            if (below == null || value > below.value) {
                                below = candidate
                            }
                        } else {
                            if (value <= target) {
                                below = candidate
                                above = below
                                break
                            }
                            if (above == null || value < above.value) {
                                above = candidate
                            }
                        }
                    }
                    // The heavier candidate is used only when nothing lighter exists, so the
                    // example above picks 100.
                    if (below == null) {
                        below = above
                    }
                    matches = ArrayList(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as ResourceFont).weight == below) {
                            matches.add(font)
                        }
                    }
                } else {
                    val medium = FontWeightValue.Medium
                    if (weight.compareTo(medium) > 0) {
                        // Prefer the closest heavier weight, else the closest lighter one
                        var below: FontWeightValue? = null
                        var above: FontWeightValue? = null
                        // The same scan, except that the heavier candidate wins whenever one
                        // exists: target 800 over 400 and 900 picks 900, while over 400 and 600 it
                        // picks 600.
                        for (i in 0 until fonts.size) {
                            val candidate = (fonts[i] as ResourceFont).weight
                            val value = candidate.value
                            if (value < target) {
                                if (below == null || value > below.value) {
                                    below = candidate
                                }
                            } else {
                                if (value <= target) {
                                    below = candidate
                                    above = below
                                    break
                                }
                                if (above == null || value < above.value) {
                                    above = candidate
                                }
                            }
                        }
                        if (above != null) {
                            below = above
                        }
                        matches = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as ResourceFont).weight == below) {
                                matches.add(font)
                            }
                        }
                    } else {
                        // Between the two bounds: first search weights up to the medium bound
                        var below: FontWeightValue? = null
                        var above: FontWeightValue? = null
                        // Only candidates at or below Medium enter this scan, and as in the heavy
                        // branch the nearest heavier one is preferred to the nearest lighter one.
                        for (i in 0 until fonts.size) {
                            val candidate = (fonts[i] as ResourceFont).weight
                            if (candidate.value <= medium.value) {
                                val value = candidate.value
                                if (value < target) {
                                    if (below == null || value > below.value) {
                                        below = candidate
                                    }
                                } else {
                                    if (value <= target) {
                                        below = candidate
                                        above = below
                                        break
                                    }
                                    if (above == null || value < above.value) {
                                        above = candidate
                                    }
                                }
                            }
                        }
                        if (above != null) {
                            below = above
                        }
                        matches = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as ResourceFont).weight == below) {
                                matches.add(font)
                            }
                        }
                        if (matches.isEmpty()) {
                            // Then search weights from the medium bound upwards
                            val lowerBound = FontWeightValue.Medium
                            var lower: FontWeightValue? = null
                            var upper: FontWeightValue? = null
                            // Only candidates at or above Medium enter this scan; if it also finds
                            // nothing, matches stays empty and the request goes to the loader.
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as ResourceFont).weight
                                if (candidate.value >= lowerBound.value) {
                                    val value = candidate.value
                                    if (value < target) {
                                        if (lower == null || value > lower.value) {
                                            lower = candidate
                                        }
                                    } else {
                                        if (value <= target) {
                                            lower = candidate
                                            upper = lower
                                            break
                                        }
                                        if (upper == null || value < upper.value) {
                                            upper = candidate
                                        }
                                    }
                                }
                            }
                            if (upper != null) {
                                lower = upper
                            }
                            matches = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as ResourceFont).weight == lower) {
                                    matches.add(font)
                                }
                            }
                        }
                    }
                }
            }

            val cache = adapter.cache
            val pair: Pair<List<*>?, Any?>
            // When several fonts share the chosen weight, the first one in family order is used.
            if (matches.size > 0) {
                val font = matches[0] as ResourceFont
                var typeface: Any? = null
                var cached = false
                // The result cache is checked before the permanent cache, all under the cache
                // lock. The lock is released before loading, so two callers that both miss can
                // each load the same font.
                synchronized(cache.lock as CacheLock) {
                    val key = FontCacheKey(font)
                    var entry = (cache.resultCache as ResultCache).get(key) as CachedTypeface?
                    if (entry == null) {
                        entry = (cache.permanentCache as PermanentCache).get(key) as CachedTypeface?
                    }
                    if (entry != null) {
                        typeface = entry.value
                        cached = true
                    }
                }
                // On a miss, the font is loaded from its resource id and its variation settings
                // are applied. Any exception is rethrown as IllegalStateException naming the font.
                // The outcome is stored in the cache before the null check below.
                if (!cached) {
                    try {
                        val context = platformLoader.context
                        typeface = if (font is ResourceFont) {
                            val loaded: Typeface? = FontResources.load(context, font.resId)
                            AlignmentLineAlignment.withVariationSettings(loaded!!, font.variationSettings, context)
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        throw IllegalStateException("Unable to load font " + font, e)
                    }
                    FontCache.store(cache, font, platformLoader, typeface)
                }
                if (typeface == null) {
                    throw IllegalStateException("Unable to load font " + font)
                }
                // Synthesis is given the request's weight and style, which may differ from those
                // of the matched font.
                val styled = PlatformHelpers.synthesizeTypeface(request.synthesis, typeface, font, request.weight, request.style)
                pair = Pair(null, styled)
            } else {
                pair = Pair(null, loader.invoke(request))
            }

            val asyncFonts = pair.first
            val value = pair.second
            // With no async font list, the value becomes an immediate result marked true.
            // Otherwise an AsyncFontLoad is launched in undispatched mode on the adapter's scope,
            // and the caller receives an AsyncTypefaceResult that wraps it.
            if (asyncFonts == null) {
                fontMatch = ImmediateTypefaceResult(value, true)
            } else {
                val asyncCache = adapter.cache
                val load = AsyncFontLoad(asyncFonts, value, request, asyncCache, onAsyncCompletion, platformLoader)
                CoroutineLaunch.launch(adapter.scope, null, StartMode.UNDISPATCHED, AsyncLoadBlock(load, null), 1)
                fontMatch = AsyncTypefaceResult(load)
            }
        }

        // Reached only for families that are not a FontFamilyList; a family that is neither
        // default nor resource, for example, ends at the throw.
        if (fontMatch == null) {
            val fallback = ctx.fallbackAdapter
            val fallbackFamily = request.family
            val typeface: Typeface? = if (fallbackFamily == null || fallbackFamily is FontFamilyDefault) {
                (fallback.platformResolver as PlatformTypefaces).create(request.weight, request.style)
            } else if (fallbackFamily is FontFamilyResource) {
                fallbackFamily.resource.value as Typeface?
            } else {
                throw IllegalStateException("Could not load font")
            }
            return ImmediateTypefaceResult(typeface, true)
        }
        return fontMatch
    }
    /**
     * Completion handler for kind 26: the entry is removed under the queue lock whatever the
     * cause.
     */
    private fun removeRequest(arg: Any?): Any? {
        val e = arg as Throwable?
        val queue = first as FontRequestQueue
        val lock = queue.lock
        val entry = second as RequestEntry
        synchronized(lock) {
            (queue.entries as ArrayList<Any?>).remove(entry)
        }
        return Unit
    }
}
