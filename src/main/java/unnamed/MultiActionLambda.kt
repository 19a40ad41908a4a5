/*
 * Packs many unrelated zero-argument actions into one Function0. The kind fixed at construction
 * selects a branch of invoke, and receiver, cast to the type that branch expects, supplies the
 * branch's input; a receiver of the wrong type fails with ClassCastException at the cast. The
 * secondary constructor fixes kind 7. Some branches change the receiver's state and return Unit,
 * and others build and return a new value. A kind with no matching branch, such as 29, returns a
 * ChildSlot array of nulls sized to the receiver's ChildSpec array.
 */
package unnamed

import android.content.Context
import android.view.inputmethod.BaseInputConnection
import androidx.compose.ui.window.PopupLayout
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

class MultiActionLambda(
    val receiver: Any?,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    constructor(function: Function0<*>) : this(function, 7)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Flushes pending modifier-local changes. Removals are handled before insertions, and
            // each node is paired with the key at the same index, so each node vector and its key
            // vector must be the same length.
            val updater = receiver as ModifierLocalUpdater
            val insertedKeys = updater.insertedKeys
            val insertedNodes = updater.insertedNodes
            val removedKeys = updater.removedKeys
            // The pending flag is reset before the vectors are walked, so it is already false when
            // consumers are refreshed at the end.
            updater.updatePending = false
            // The set holds each node to notify once, even when several keys invalidate the same
            // node.
            val toNotify = HashSet<CompatModifierNode>()
            val removedNodes = updater.removedNodes
            val removedCount = removedNodes.size
            // The do-while body runs at least once, so it is guarded by a non-zero count.
            if (removedCount > 0) {
                val removedItems = removedNodes.items
                var index = 0
                do {
                    val node = removedItems[index] as LayoutTreeNode
                    val key = removedKeys.items[index] as LocalKey
                    // For a removed layout node, only the head of its node chain is checked, and a
                    // detached head is skipped.
                    val head = node.nodes.head
                    if (head.attached) {
                        ModifierLocalUpdater.invalidateConsumers(head, key, toNotify)
                    }
                } while (++index < removedCount)
            }
            // Both vectors are cleared after the walk so the next flush starts empty.
            removedNodes.clear()
            removedKeys.clear()
            val insertedCount = insertedNodes.size
            if (insertedCount > 0) {
                val insertedItems = insertedNodes.items
                var index = 0
                do {
                    val node = insertedItems[index] as CompatModifierNode
                    val key = insertedKeys.items[index] as LocalKey
                    if (node.attached) {
                        ModifierLocalUpdater.invalidateConsumers(node, key, toNotify)
                    }
                } while (++index < insertedCount)
            }
            insertedNodes.clear()
            insertedKeys.clear()
            // Consumers are refreshed only after both removals and insertions have been processed.
            for (node in toNotify) {
                node.refreshConsumer()
            }
            Unit
        }

        1 -> {
            (receiver as DeferredTask).run()
            Unit
        }

        2 -> {
            receiver as NavStackController
            GraphInflater()
        }

        3 -> LinkPattern(receiver as String)

        // Returns whatever ContextHelpers.unwrap gives for the receiver cast to Context.
        4 -> ContextHelpers.unwrap(receiver as Context)

        5 -> (receiver as EntryHolder).entry

        6 -> (receiver as EntryProvider).provide()

        7 -> {
            (receiver as Function0<*>).invoke()
            Unit
        }

        8 -> {
            (receiver as Coordinator).outer?.refreshLayer()
            Unit
        }

        9 -> {
            @Suppress("UNCHECKED_CAST")
            val block = receiver as Function1<Any?, Any?>
            val scope = Coordinator.sharedLayerScope
            block.invoke(scope)
            scope.outline = scope.shape.createOutline(scope.size, scope.direction, scope.density)
            Unit
        }

        // Returns the result of complete, not Unit.
        10 -> (receiver as ResultSink).complete(Unit)

        11 -> {
            // Groups entries by key, or by KeyPair(key, extra) when extra is non-null, into an
            // IndexedMap presized to the entry count. For example, entries A(k), B(k), C(k) and
            // D(j) give k mapped to A, then [A, B], then [A, B, C], and j mapped to D.
            val entries = (receiver as EntryCollection).entries
            val groups = IndexedMap(entries.size)
            val count = entries.size
            // entries sharing a key are collected; a second entry turns the value into a list
            for (index in 0 until count) {
                val entry = entries[index] as KeyedEntry
                var grouped: Any? = entry
                val extra = entry.extra
                val key = entry.key
                val groupKey: Any = if (extra != null) {
                    KeyPair(key, entry.extra)
                } else {
                    key
                }
                // A negative result means the key is absent, and inverting it gives the insert
                // position; for example, -3 inverts to 2.
                val slot = groups.findInsertIndex(groupKey)
                val isNew = slot < 0
                val existing: Any? = if (isNew) {
                    null
                } else {
                    groups.valueArray[slot]
                }
                if (existing != null) {
                    grouped = if (existing is MutableList<*>) {
                        @Suppress("UNCHECKED_CAST")
                        val list = existing as MutableList<Any?>
                        list.add(grouped)
                        list
                    } else {
                        ListHelpers.listOfTwo(existing, grouped)
                    }
                }
                if (isNew) {
                    val insertAt = slot.inv()
                    groups.keyArray[insertAt] = groupKey
                    groups.valueArray[insertAt] = grouped
                } else {
                    groups.valueArray[slot] = grouped
                }
            }
            GroupedEntries(groups)
        }

        12 -> {
            // Yields true only when the popup's coordinates exist and are attached and its content
            // size is known.
            val popup = receiver as PopupLayout
            val coordinates = PopupLayout.h(popup)
            coordinates != null && coordinates.isAttached() && popup.getPopupContentSize_bOM6tXw() != null
        }

        13 -> {
            // Takes the file from the supplier. The extension is the text after the last dot, and
            // a name with no dot gets an empty extension.
            val file = (receiver as FileSupplier).invoke() as File
            val name = file.name
            var extension = ""

            val dot = StringSearch.lastIndexOf(name, '.', 0, 6)
            if (dot != -1) {
                extension = name.substring(dot + 1, name.length)
            }
            // For example, settings.preferences_pb passes, while settings.pb and a name without a
            // dot throw IllegalStateException.
            if (extension != "preferences_pb") {
                throw IllegalStateException(
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                )
            }

            val absoluteFile = file.absoluteFile
            PathFactory.fromFile(absoluteFile)
        }

        14 -> {
            // Takes the frame awaiter under stateLock and checks the scheduler state there. The
            // awaiter is taken before the check, so it is also removed when the exception is
            // thrown.
            val scheduler = receiver as RecompositionScheduler
            val awaiter = synchronized(scheduler.stateLock) {
                val pending = scheduler.takeFrameAwaiter()
                // Any state ordered at or below ShuttingDown throws a CancellationException whose
                // cause is closeCause.
                if ((scheduler.stateFlow.value as SchedulerState).compareTo(SchedulerState.ShuttingDown) <= 0) {
                    val cause = scheduler.closeCause
                    val error = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                    error.initCause(cause)
                    throw error
                }
                pending
            }
            // The awaiter is resumed after the lock is released.
            if (awaiter != null) {
                (awaiter as CancellableAwaiter).resumeWith(Result.success(Unit))
            }
            Unit
        }

        15 -> {
            val holder = receiver as LazyValueHolder
            val consumer = holder.consumer
            // A null value throws IllegalArgumentException before the consumer is called.
            // Otherwise, the consumer receives both the holder and the value, and its result is
            // returned.
            val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
            consumer.accept(holder, value)
        }

        16 -> ComposeHelpers.createFor(receiver as StateSpec)

        17 -> {
            val node = receiver as DensityAwareNode
            // Reads the node's current density and installs a new DensityProvider built from it in
            // layerConfig, replacing any earlier provider.
            val density = NodeLocals.currentValue(node, CompositionLocals.densityLocal) as DensityValue
            val config = node.layerConfig
            val holder = DensityHolder(density)
            config.densityProvider = DensityProvider(holder)
            Unit
        }

        18 -> {
            val tracker = receiver as DurationTracker
            val source = tracker.source
            // Without a source, the duration is 0; otherwise it is totalDuration converted to
            // Long.
            tracker.duration = if (source != null) (source.totalDuration.value as Number).toLong() else 0L
            Unit
        }

        19 -> {
            val overlay = receiver as AnchoredOverlay
            val position = overlay.position
            var target: Any? = null
            // 0x7FC000007FC00000 packs two NaN floats and marks an unspecified offset
            if ((position.value as PackedOffset).packed != 9205357640488583168L &&
                !PackedOffset.isInvalid((position.value as PackedOffset).packed)
            ) {
                val anchor = overlay.anchor
                val packed = (position.value as PackedOffset).packed
                target = anchor.target
            }
            target
        }

        20 -> {
            val state = receiver as FocusTargetState
            // Runs only when an owner is set. Each visited child is cast to TokenElement by
            // ActionFunction1 kind 1, which returns true, and then the handle is released from its
            // registry when both exist.
            if (state.owner != null) {
                NodeTraversal.visitChildren(state.node, ActionFunction1(1, 1))
                val handle = state.handle
                if (handle != null) {
                    val registry = handle.registry
                    registry?.release(handle, null)
                }
            }
            Unit
        }

        21 -> {
            // The outer loop repeats while drainChanges reports more work. The sending flag stops
            // a nested call on the same thread, which can re-enter the reentrant monitor, from
            // sending again; a nested call skips the work instead.
            do {
                val registry = receiver as ObserverRegistry
                synchronized(registry.observedScopes) {
                    if (!registry.sending) {
                        registry.sending = true
                        try {
                            val scopesVector = registry.observedScopes
                            val count = scopesVector.size
                            if (count > 0) {
                                val scopeItems = scopesVector.items
                                var index = 0
                                do {
                                    val scopes = scopeItems[index] as ObservedScopes
                                    val invalidated = scopes.invalidated
                                    val onChanged = scopes.onChanged
                                    val elements = invalidated.elements
                                    val metadata = invalidated.metadata
                                    // With three metadata words, lastGroup is 1, so groups 0 and 1
                                    // are scanned. With a single word, lastGroup is -1 and nothing
                                    // is scanned.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            // each metadata byte below 0x80 marks a filled slot
                                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                                // For an earlier group, the shifted value is 0, so
                                                // all 8 slots are read. For the last group, it is 1,
                                                // so only 7 slots are read and the loop stops.
                                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slots) {
                                                    if ((word and 0xffL) < 128L) {
                                                        // The element index is group times 8 plus slot; for
                                                        // example, group 2, slot 3 reads element 19.
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    word = word shr 8
                                                }
                                                if (slots != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // The invalidated set is cleared after its callbacks run, so
                                    // each change is delivered once per pass.
                                    invalidated.clear()
                                    index++
                                } while (index < count)
                            }
                        } finally {
                            // Reset in finally, so a throwing onChanged does not leave sending
                            // stuck at true.
                            registry.sending = false
                        }
                    }
                }
            } while (ObserverRegistry.drainChanges(receiver as ObserverRegistry))
            Unit
        }

        22 -> {
            val slots = (receiver as SubcomposeStateHolder).state()
            val root = slots.root
            val childCount = (root.childList() as ChildNodeList).vector.size
            // When the current index no longer matches the root's child count, every slot is
            // marked for forced recomposition, and a remeasure is requested unless a measure is
            // already pending.
            if (slots.currentIndex != childCount) {
                for (entry in slots.slotStates.entries) {
                    (entry.value as SlotState).forceRecompose = true
                }
                if (!root.layoutStatus.measurePending) {
                    LayoutTreeNode.requestRemeasure(root, false, 7)
                }
            }
            Unit
        }

        23 -> {
            val node = receiver as SimpleTextNode
            // Clearing the substitution invalidates semantics, measurement and draw, and the
            // branch returns true. Kind 26 does the same for AnnotatedTextNode.
            node.substitution = null
            SemanticsUpdates.invalidateSemantics(node)
            MeasureUpdates.invalidateMeasurement(node)
            DrawUpdates.invalidateDraw(node)
            true
        }

        24 -> {
            val view = (receiver as InputHost).view
            // Passing false for fullEditor gives a connection that is not a full editor.
            BaseInputConnection(view, false)
        }

        25 -> {
            val pair = receiver as PackedPair
            val packed = PackingUtils.pack(pair.first, pair.second)
            PackedValue(packed)
        }

        26 -> {
            val node = receiver as AnnotatedTextNode
            node.substitution = null
            SemanticsUpdates.invalidateSemantics(node)
            MeasureUpdates.invalidateMeasurement(node)
            DrawUpdates.invalidateDraw(node)
            true
        }

        27 -> {
            val node = receiver as ToggleNode
            // Only reports the negated checked state to onValueChange; checked itself is not
            // changed here.
            node.onValueChange.invoke(!node.checked)
            Unit
        }

        28 -> {
            val itemCounter = receiver as ItemCounter
            val expected = itemCounter.expectedIndex
            val counter = itemCounter.counter
            // Advances the counter only while it equals expectedIndex. For example, with expected
            // 3, a counter of 3 becomes 4, and a counter of 4 stays unchanged.
            if (expected == counter.getInt()) {
                counter.setInt(counter.getInt() + 1)
            }
            Unit
        }

        else -> arrayOfNulls<ChildSlot>((receiver as Array<ChildSpec>).size)
    }
}
