/*
 * Bound function reference whose invoke runs one of many small actions on its receiver, chosen by
 * the kind number given at construction. The receiver is cast to the type each kind expects, so
 * pairing a kind with the wrong receiver ends in a ClassCastException. Most kinds act through the
 * receiver and return Unit. Kinds 8 to 10 return a Boolean about the current thread, and kind 0
 * returns a content-capture wrapper or null. Kind 16 runs a three-pass focus invalidation whose
 * passes feed each other through four shared sets on the receiver.
 */
package unnamed

import android.os.Build
import android.os.Looper
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.compose.ui.platform.AndroidComposeView
import com.stripe.android.paymentelement.embedded.form.FormActivity
import com.stripe.android.paymentsheet.analytics.EventReporter
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * kind is fixed for the object's life, so each instance always performs the same action; the other
 * parameters go unchanged to FunctionReferenceImpl.
 */
class ReceiverDispatch(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    /**
     * Every branch reads the bound receiver afresh. Several groups repeat one action and give
     * identical results: 3, 4 and 6; 5 and 7; 12 to 14; 18 and 19; and 26 with the else branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val view = receiver as View
            // Marking the view important for content capture needs API 30 and runs before the
            // session lookup, which needs only API 29; on API 29 the lookup runs without the
            // marking.
            if (Build.VERSION.SDK_INT >= 30) ViewContentCaptureApi30.setImportantForContentCapture(view, 1)
            if (Build.VERSION.SDK_INT >= 29) {
                val s: ContentCaptureSession? = ViewContentCaptureApi29.getContentCaptureSession(view)
                // Returns a ViewContentCapture wrapper only when the view has a session; below API
                // 29, or when there is no session, the result is null.
                if (s != null) ViewContentCapture(s, view) else null
            } else null
        }
        // Clears focus only when the view itself or one of its descendants holds it, so an
        // unfocused view gets no clearFocus call.
        1 -> {
            (receiver as AndroidComposeView).let { if (it.isFocused || it.hasFocus()) it.clearFocus() }
            Unit
        }
        2 -> {
            (receiver as AndroidComposeView).w()
        }
        // Kinds 3, 4 and 6 all dismiss the same controller.
        3 -> {
            (receiver as FormController).dismiss()
            Unit
        }
        4 -> {
            (receiver as FormController).dismiss()
            Unit
        }
        5 -> {
            // Hands a new LoadBlock for this controller to FlowUtils.launch, using the
            // controller's scope; kind 7 repeats the same call.
            FlowUtils.launch(Preconditions2.scopeOf(receiver as FormController), null, null, LoadBlock(receiver as FormController, null), 3)
            Unit
        }
        6 -> {
            (receiver as FormController).dismiss()
            Unit
        }
        7 -> {
            FlowUtils.launch(Preconditions2.scopeOf(receiver as FormController), null, null, LoadBlock(receiver as FormController, null), 3)
            Unit
        }
        8 -> {
            // Kinds 8 and 9 return the Boolean from matching the calling thread's name against a
            // Firebase thread-name pattern, so the answer depends on which thread calls invoke.
            StringExtensions.matches(Thread.currentThread().name, "Firebase Background Thread #")
        }
        9 -> {
            StringExtensions.matches(Thread.currentThread().name, "Firebase Blocking Thread #")
        }
        10 -> {
            // True on any thread except the main looper's thread.
            !Looper.getMainLooper().isCurrentThread
        }
        11 -> {
            (receiver as FlowHolder).reset()
            Unit
        }
        12 -> {
            (receiver as Holder2).dismiss()
            Unit
        }
        13 -> {
            (receiver as Holder2).dismiss()
            Unit
        }
        14 -> {
            (receiver as Holder2).dismiss()
            Unit
        }
        15 -> {
            (receiver as EventReporter).a()
            Unit
        }
        16 -> {
            run {
                // Focus invalidation in three passes that must run in this order. Properties nodes
                // fill focusTargetNodes, event nodes read that set and fill
                // invalidatedFocusEventTargets, and target nodes read both. The local names do not
                // match the fields they hold, so go by the field on the right.
                val focusTransactionManager = receiver as FocusTransactionManager
                val focusEventModifierLocalStateMap = focusTransactionManager.focusEventNodes
                val focusPropertiesModifierLocalStateMap = focusTransactionManager.invalidatedFocusEventTargets
                val focusTargetModifierLocalStateMap = focusTransactionManager.focusTargetNodes
                val modifierLocalNodeVisitor = focusTransactionManager.focusPropertiesNodes
                // Each metadata word describes a group of 8 slots; a slot byte below 0x80 is occupied.
                val typeObjects12 = modifierLocalNodeVisitor.elements
                val metadata12 = modifierLocalNodeVisitor.metadata
                // Metadata holds one word per group of eight slots, and scanning stops at size
                // minus 2. With 3 words, lastIndex is 1 and groups 0 and 1 are read; fewer than 2
                // words means nothing is scanned.
                val lastIndex12 = metadata12.size - 2
                if (lastIndex12 >= 0) {
                    var index12 = 0
                    while (true) {
                        var bitmap12 = metadata12[index12]
                        // Masks each byte's high bit and skips the whole group when every byte has
                        // its high bit set and its low bit clear, which marks a slot that is not
                        // occupied; any other byte sends the group into the slot loop.
                        if (((bitmap12.inv() shl 7) and bitmap12 and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Reads 8 slot bytes in earlier groups and 7 in the last. For index 0
                            // with lastIndex 1, (0 - 1).inv() is 0, which gives 8; at index 1 the
                            // difference is 0, its inverse is -1, ushr 31 gives 1, and 8 - 1 is 7.
                            val slotCount = 8 - (index12 - lastIndex12).inv().ushr(31)
                            for (slot in 0 until slotCount) {
                                if ((bitmap12 and 0xffL) < 128L) {
                                    // Each group covers eight elements, so group 1, slot 3 reads
                                    // element 8 + 3 = 11.
                                    val propertiesNode = typeObjects12[(index12 shl 3) + slot] as FocusPropertiesNode as ModifierNode
                                    val ownNode = propertiesNode.node
                                    // Detached properties nodes are skipped entirely and add no
                                    // targets.
                                    if (ownNode.isAttached) {
                                        var current: ModifierNode? = ownNode
                                        var pending: NodeVector? = null
                                        // Walks the node itself and its delegates. A
                                        // FocusTargetNode is added to focusTargetNodes, and a
                                        // delegating node with kind bit 0x400 is replaced by its
                                        // matching delegates; anything else just moves on to the
                                        // next pending node.
                                        while (current != null) {
                                            if (current is FocusTargetNode) {
                                                focusTargetModifierLocalStateMap.add(current)
                                            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingModifierNode) {
                                                var delegate: ModifierNode? = current.delegate
                                                var matches = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                        // The first matching delegate replaces current and
                                                        // is examined next in place. From the second match
                                                        // on, current and every further match go onto the
                                                        // pending vector, which is created with room for 16
                                                        // only when it is first needed.
                                                        if (++matches == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (pending == null) {
                                                                pending = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                            }
                                                            // Moving current onto pending before the second
                                                            // match is pushed keeps the first match from being
                                                            // lost when current is set to null.
                                                            if (current != null) {
                                                                pending.add(current)
                                                                current = null
                                                            }
                                                            pending.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                // With exactly one match, the loop re-examines the
                                                // new current without popping. With zero or several
                                                // matches, it takes the next node from pending, and
                                                // the walk ends once the pop yields null.
                                                if (matches == 1) {
                                                    continue
                                                }
                                            }
                                            current = NodeTraversal.pop(pending)
                                        }
                                        val root = propertiesNode.node
                                        if (!root.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        // A depth-first stack seeded with root.child, or through
                                        // NodeTraversal.addLayoutNodeChildren when root has no
                                        // child.
                                        val stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                        val firstChild = root.child
                                        if (firstChild == null) {
                                            NodeTraversal.addLayoutNodeChildren(stack, root)
                                        } else {
                                            stack.add(firstChild)
                                        }
                                        // The stack runs until it is empty, so every branch below
                                        // root is visited unless a matched chain stops it.
                                        while (stack.isNotEmpty()) {
                                            val popped = stack.removeAt(stack.size - 1) as ModifierNode
                                            // When the aggregate child kind set lacks bit 0x400,
                                            // the node's chain is not walked and only its layout
                                            // children are pushed.
                                            if ((popped.aggregateChildKindSet and 0x400) == 0) {
                                                NodeTraversal.addLayoutNodeChildren(stack, popped)
                                                continue
                                            }
                                            var child: ModifierNode? = popped
                                            while (child != null) {
                                                // Only the first node in the chain that carries bit
                                                // 0x400 is expanded, using the same delegate walk as
                                                // above. The break then ends this chain and nothing
                                                // beneath it is pushed, so each branch contributes
                                                // only its nearest targets.
                                                if ((child.kindSet and 0x400) != 0) {
                                                    var visited: ModifierNode? = child
                                                    var visitedPending: NodeVector? = null
                                                    while (visited != null) {
                                                        if (visited is FocusTargetNode) {
                                                            focusTargetModifierLocalStateMap.add(visited)
                                                        } else if ((visited.kindSet and 0x400) != 0 && visited is DelegatingModifierNode) {
                                                            var delegate: ModifierNode? = visited.delegate
                                                            var matches = 0
                                                            while (delegate != null) {
                                                                if ((delegate.kindSet and 0x400) != 0) {
                                                                    if (++matches == 1) {
                                                                        visited = delegate
                                                                    } else {
                                                                        if (visitedPending == null) {
                                                                            visitedPending = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                                        }
                                                                        if (visited != null) {
                                                                            visitedPending.add(visited)
                                                                            visited = null
                                                                        }
                                                                        visitedPending.add(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.child
                                                            }
                                                            if (matches == 1) {
                                                                continue
                                                            }
                                                        }
                                                        visited = NodeTraversal.pop(visitedPending)
                                                    }
                                                    break
                                                }
                                                child = child.child
                                            }
                                        }
                                    }
                                }
                                // Shifts the next slot's byte into the low eight bits for the
                                // occupancy test.
                                bitmap12 = bitmap12 shr 8
                            }
                            // A short slot count marks the last group, so the scan ends here.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (index12 == lastIndex12) break
                        index12++
                    }
                }
                // Clearing focusPropertiesNodes right after its pass lets the emptiness check at
                // the end detect nodes added later.
                modifierLocalNodeVisitor.clear()
                val typeObjects11 = focusEventModifierLocalStateMap.elements
                val metadata11 = focusEventModifierLocalStateMap.metadata
                val lastIndex11 = metadata11.size - 2
                if (lastIndex11 >= 0) {
                    var index11 = 0
                    while (true) {
                        var bitmap11 = metadata11[index11]
                        if (((bitmap11.inv() shl 7) and bitmap11 and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - (index11 - lastIndex11).inv().ushr(31)
                            for (slot in 0 until slotCount) {
                                if ((bitmap11 and 0xffL) < 128L) {
                                    val eventNode = typeObjects11[(index11 shl 3) + slot] as FocusEventNode
                                    val eventModifierNode = eventNode as ModifierNode
                                    val ownNode = eventModifierNode.node
                                    // A detached event node gets Inactive at once and skips the
                                    // target search.
                                    if (!ownNode.isAttached) {
                                        eventNode.onFocusEvent(FocusStateKind.Inactive)
                                    } else {
                                        var multipleTargets = false
                                        var lastTarget: FocusTargetNode? = null
                                        var pending: NodeVector? = null
                                        // requiresUpdate turns false as soon as any target found
                                        // is already in focusTargetNodes. That target then goes
                                        // into invalidatedFocusEventTargets, so this pass sends no
                                        // event, and pass three calls
                                        // FocusEvents.dispatchFocusCallbacks for it even if its
                                        // state is unchanged.
                                        var requiresUpdate = true
                                        var current: ModifierNode? = ownNode
                                        while (current != null) {
                                            if (current is FocusTargetNode) {
                                                // lastTarget holds the most recent target found;
                                                // finding a second one sets multipleTargets.
                                                if (lastTarget != null) {
                                                    multipleTargets = true
                                                }
                                                // Membership in focusTargetNodes, filled by pass
                                                // one, decides whether this event is deferred to
                                                // pass three.
                                                if (focusTargetModifierLocalStateMap.contains(current)) {
                                                    focusPropertiesModifierLocalStateMap.add(current)
                                                    requiresUpdate = false
                                                }
                                                lastTarget = current
                                            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingModifierNode) {
                                                var delegate: ModifierNode? = current.delegate
                                                var matches = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                        if (++matches == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (pending == null) {
                                                                pending = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                            }
                                                            if (current != null) {
                                                                pending.add(current)
                                                                current = null
                                                            }
                                                            pending.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                if (matches == 1) {
                                                    continue
                                                }
                                            }
                                            current = NodeTraversal.pop(pending)
                                        }
                                        // Descendants are searched with the same stack walk as
                                        // pass one, but each target found also feeds lastTarget,
                                        // multipleTargets and the deferral check.
                                        val root = eventModifierNode.node
                                        if (!root.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        val stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                        val firstChild = root.child
                                        if (firstChild == null) {
                                            NodeTraversal.addLayoutNodeChildren(stack, root)
                                        } else {
                                            stack.add(firstChild)
                                        }
                                        while (stack.isNotEmpty()) {
                                            val popped = stack.removeAt(stack.size - 1) as ModifierNode
                                            if ((popped.aggregateChildKindSet and 0x400) == 0) {
                                                NodeTraversal.addLayoutNodeChildren(stack, popped)
                                            } else {
                                                var child: ModifierNode? = popped
                                                while (child != null) {
                                                    if ((child.kindSet and 0x400) != 0) {
                                                        var visited: ModifierNode? = child
                                                        var visitedPending: NodeVector? = null
                                                        while (visited != null) {
                                                            if (visited is FocusTargetNode) {
                                                                if (lastTarget != null) {
                                                                    multipleTargets = true
                                                                }
                                                                if (focusTargetModifierLocalStateMap.contains(visited)) {
                                                                    focusPropertiesModifierLocalStateMap.add(visited)
                                                                    requiresUpdate = false
                                                                }
                                                                lastTarget = visited
                                                            } else if ((visited.kindSet and 0x400) != 0 && visited is DelegatingModifierNode) {
                                                                var delegate: ModifierNode? = visited.delegate
                                                                var matches = 0
                                                                while (delegate != null) {
                                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                                        if (++matches == 1) {
                                                                            visited = delegate
                                                                        } else {
                                                                            if (visitedPending == null) {
                                                                                visitedPending = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                                            }
                                                                            if (visited != null) {
                                                                                visitedPending.add(visited)
                                                                                visited = null
                                                                            }
                                                                            visitedPending.add(delegate)
                                                                        }
                                                                    }
                                                                    delegate = delegate.child
                                                                }
                                                                if (matches == 1) {
                                                                    continue
                                                                }
                                                            }
                                                            visited = NodeTraversal.pop(visitedPending)
                                                        }
                                                        break
                                                    }
                                                    child = child.child
                                                }
                                            }
                                        }
                                        // With two or more targets, the state comes from
                                        // FocusEvents.focusStateOf(eventNode); with one, it is
                                        // that target's current state; with none, it is Inactive.
                                        if (requiresUpdate) {
                                            eventNode.onFocusEvent(
                                                if (multipleTargets) FocusEvents.focusStateOf(eventNode)
                                                else if (lastTarget != null) lastTarget.currentFocusState()
                                                else FocusStateKind.Inactive
                                            )
                                        }
                                    }
                                }
                                bitmap11 = bitmap11 shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (index11 == lastIndex11) break
                        index11++
                    }
                }
                // Cleared for the same reason as focusPropertiesNodes.
                focusEventModifierLocalStateMap.clear()
                val typeObjects3 = focusTargetModifierLocalStateMap.elements
                val metadata3 = focusTargetModifierLocalStateMap.metadata
                // The target set is scanned with the same group and slot arithmetic as the two
                // passes above.
                val lastIndex3 = metadata3.size - 2
                if (lastIndex3 >= 0) {
                    var index3 = 0
                    while (true) {
                        var bitmap3 = metadata3[index3]
                        if (((bitmap3.inv() shl 7) and bitmap3 and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - (index3 - lastIndex3).inv().ushr(31)
                            for (slot in 0 until slotCount) {
                                if ((bitmap3 and 0xffL) < 128L) {
                                    val target = typeObjects3[(index3 shl 3) + slot] as FocusTargetNode
                                    // Detached targets are skipped and get neither invalidation
                                    // nor callbacks.
                                    if (target.isAttached) {
                                        // The state is read before and after invalidateFocus.
                                        // Callbacks fire when it changed, or when pass two queued
                                        // this target in invalidatedFocusEventTargets; for
                                        // example, a target that is Inactive both before and after
                                        // fires only if it was queued.
                                        val previousState = target.currentFocusState()
                                        target.invalidateFocus()
                                        if (previousState != target.currentFocusState() || focusPropertiesModifierLocalStateMap.contains(target)) {
                                            FocusEvents.dispatchFocusCallbacks(target)
                                        }
                                    }
                                }
                                bitmap3 = bitmap3 shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (index3 == lastIndex3) break
                        index3++
                    }
                }
                // Both sets are cleared before onInvalidated runs, so anything that callback adds
                // stays behind for the checks below.
                focusTargetModifierLocalStateMap.clear()
                focusPropertiesModifierLocalStateMap.clear()
                focusTransactionManager.onInvalidated.invoke()
                // Each set was cleared after its pass, so a non-empty set here holds nodes added
                // during the callbacks or onInvalidated. Each case goes to
                // Checks.throwIllegalState with its own message, properties first.
                if (!modifierLocalNodeVisitor.isEmpty()) {
                    Checks.throwIllegalState("Unprocessed FocusProperties nodes")
                }
                if (!focusEventModifierLocalStateMap.isEmpty()) {
                    Checks.throwIllegalState("Unprocessed FocusEvent nodes")
                }
                if (!focusTargetModifierLocalStateMap.isEmpty()) {
                    Checks.throwIllegalState("Unprocessed FocusTarget nodes")
                }
                Unit
            }
        }
        17 -> {
            run {
                val focusOwner = receiver as androidx.compose.ui.focus.b
                // c is invoked only while f reports Inactive; any other state leaves it alone.
                if (focusOwner.f.currentFocusState() == FocusStateKind.Inactive) {
                    focusOwner.c.invoke()
                }
                Unit
            }
        }
        18 -> {
            run {
                val formActivity2 = receiver as FormActivity
                // FormCanceledResult goes to g before finish is called; kind 19 does exactly the
                // same.
                formActivity2.g(FormCanceledResult)
                formActivity2.finish()
            }
        }
        19 -> {
            run {
                val formActivity2 = receiver as FormActivity
                formActivity2.g(FormCanceledResult)
                formActivity2.finish()
            }
        }
        20 -> {
            run {
                val formActivity2 = receiver as FormActivity
                // Passes a result with no selection and customerPaymentMethodRemoved set, then
                // finishes the same way as the cancel kinds.
                formActivity2.g(
                    FormResult(
                        selection = null,
                        customerPaymentMethodRemoved = true
                    )
                )
                formActivity2.finish()
            }
        }
        21 -> {
            run {
                val signupViewModel = receiver as SignupViewModel
                val uiState = signupViewModel.uiState
                // Compare-and-set retry loop: the toggled copy is built from the value that was
                // read. If another writer changes uiState in between, compareAndSet fails and the
                // loop rereads, so no concurrent update is lost; for example, isShowingMore false
                // becomes true.
                do {
                    val current = uiState.value
                    val signupState = current as SignupState
                } while (!uiState.compareAndSet(current, SignupState.copyWith(signupState, null, !signupState.isShowingMore, false, null, 895)))
                // Tracks MORE_OPTIONS_SHOWN only the first time the extra options are shown.
                // showMoreReported is never reset here, so show, hide, show sends a single event.
                if ((uiState.value as SignupState).isShowingMore && !signupViewModel.showMoreReported) {
                    signupViewModel.showMoreReported = true
                    signupViewModel.analytics.track(SignupAnalyticsEvent.MORE_OPTIONS_SHOWN, null)
                }
                Unit
            }
        }
        22 -> {
            run {
                val uiState = (receiver as SignupViewModel).uiState
                while (true) {
                    val current = uiState.value
                    // Same retry pattern as kind 21, but writes false where kind 21 writes the
                    // toggled flag, so repeated calls leave it false.
                    if (uiState.compareAndSet(current, SignupState.copyWith(current as SignupState, null, false, false, null, 959))) break
                }
                Unit
            }
        }
        23 -> {
            run {
                val linkController = receiver as LinkController
                // Hands a ConfigLoadBlock for this controller to FlowUtils.launch, using the
                // controller's scope.
                FlowUtils.launch(Preconditions2.scopeOf(linkController), null, null, ConfigLoadBlock(linkController, null), 3)
                Unit
            }
        }
        24 -> {
            run {
                val linkController = receiver as LinkController
                // The store entry is written before navigating, so it already holds false when
                // EmailEntryScreen is reached.
                linkController.store.put(false, "use_link_configuration_customer_info")
                LinkController.navigate(linkController, EmailEntryScreen, true)
                Unit
            }
        }
        25 -> {
            run {
                val linkController = receiver as LinkController
                // Builds the launch action from the controller's configuration through
                // ConfigurationMapper on every call; kind 27 does the same only while the config
                // source reports enabled.
                linkController.dispatch(LaunchAction(ConfigurationMapper.map(linkController.configuration)))
                Unit
            }
        }
        26 -> {
            run {
                val linkController = receiver as LinkController
                // Posts RefreshSignal only when the source's current config is enabled and does
                // nothing otherwise; the else branch repeats this exactly.
                if ((linkController.configSource as LinkConfigSource).currentConfig().isEnabled) {
                    linkController.events.flow.post(RefreshSignal)
                }
                Unit
            }
        }
        27 -> {
            run {
                val linkController = receiver as LinkController
                if ((linkController.configSource as LinkConfigSource).currentConfig().isEnabled) {
                    linkController.dispatch(LaunchAction(ConfigurationMapper.map(linkController.configuration)))
                }
                Unit
            }
        }
        28 -> {
            run {
                val linkController = receiver as LinkController
                val function1 = linkController.onLaunch
                // Without an onLaunch callback nothing happens. With one, the controller navigates
                // to LoadingScreen first, and the callback then receives launchArgs.
                if (function1 != null) {
                    LinkController.navigate(linkController, LoadingScreen, true)
                    function1.invoke(linkController.launchArgs)
                }
                Unit
            }
        }
        else -> {
            (receiver as LinkController).let {
                // Any kind not listed above, including negatives and values past 28, lands here
                // and behaves like kind 26.
                if ((it.configSource as LinkConfigSource).currentConfig().isEnabled) it.events.flow.post(RefreshSignal)
            }
            Unit
        }
    }
}
