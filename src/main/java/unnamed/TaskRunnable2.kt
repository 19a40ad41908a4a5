/*
 * Runnable that performs one of many unrelated deferred actions, chosen by kind, on a target whose
 * type depends on that kind. run() casts target to the type its branch expects, so a kind paired
 * with the wrong target fails with a ClassCastException. Kinds 0 to 28 have their own branches,
 * and any other value hides an indicator. Several branches clear a pending or scheduled flag on
 * their target, either before or after the work. The larger branches recreate an activity on
 * different API levels, report changed semantics text for accessibility, and load emoji font
 * metadata under a lock.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Trace
import android.util.Log
import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import com.drarovel.all_in_one.FcmManager
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity
import com.drarovel.all_in_one.multiService.model.ModelAreas
import com.drarovel.all_in_one.taxi.activities.EditProfileActivity
import com.drarovel.all_in_one.taxi.activities.EditProfileActivityPopup
import com.google.android.material.carousel.CarouselLayoutManager
import com.journeyapps.barcodescanner.CameraPreview
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref

class TaskRunnable2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Recreates the activity. A finishing activity is left alone, and API 28 and later
            // simply call recreate().
            0 -> {
                val activity = target as Activity
                if (activity.isFinishing) {
                    return
                }

                // The handler and the reflected methods come from ActivityRecreation. The methods
                // may be null, and a null method selects the plain recreate() fallback below.
                val handler: Handler = ActivityRecreation.mainHandler
                val relaunch: Method? = ActivityRecreation.relaunchMethod
                val sdk: Int = Build.VERSION.SDK_INT

                if (sdk >= 28) {
                    activity.recreate()
                } else {
                    // && binds tighter than ||. So plain recreate() is used on API 26 or 27 when
                    // the relaunch method is missing, and on any level below 28 when neither
                    // perform-stop method was found.
                    if ((sdk == 26 || sdk == 27) && relaunch == null || ActivityRecreation.performStopMethod == null && ActivityRecreation.performStopLegacyMethod == null) {
                        activity.recreate()
                        return
                    }
                    try {
                        // A null token or main thread throws, and the outer catch turns that into
                        // a plain recreate().
                        val token: Any = ActivityRecreation.tokenField.get(activity)
                            ?: throw RuntimeException()
                        val mainThread: Any = ActivityRecreation.mainThreadField.get(activity)
                            ?: throw RuntimeException()

                        val application = activity.application
                        // The callbacks are registered on the application before any task is
                        // posted or any relaunch happens.
                        val callbacks = RecreationCallbacks(activity)
                        application.registerActivityLifecycleCallbacks(callbacks)

                        // Queued on the main handler rather than run inline, carrying the
                        // callbacks and the activity token.
                        handler.post(DeferredTask(4, callbacks, token, false))

                        // Android 8.0 and 8.1 relaunch the activity through reflection.
                        val relaunchViaReflection = sdk == 26 || sdk == 27
                        // On 26 and 27 the relaunch method is invoked on the main thread object
                        // with the token and fixed null, zero and false arguments. Other levels
                        // below 28 call recreate().
                        try {
                            if (relaunchViaReflection) {
                                relaunch!!.invoke(
                                    mainThread,
                                    token,
                                    null as Any?,
                                    null as Any?,
                                    0,
                                    false,
                                    null as Any?,
                                    null as Any?,
                                    false,
                                    false
                                )
                            } else {
                                activity.recreate()
                            }
                        } finally {
                            // Because this is in finally, the second task is queued whether or not
                            // the relaunch throws, and it is posted after the first task on the
                            // same handler.
                            handler.post(
                                DeferredTask(
                                    5,
                                    application,
                                    callbacks,
                                    false
                                )
                            )
                        }
                    } catch (th: Throwable) {
                        // Any failure, from reading the fields to the relaunch itself, ends in a
                        // plain recreate().
                        activity.recreate()
                    }
                }
            }
            1 -> {
                val view = target as AndroidComposeView
                view.O0 = false

                val hoverExitEvent = view.I0!!
                // The stored event must be non-null and must be an ACTION_HOVER_EXIT (masked
                // action 10). Anything else throws before the view's method is called with it.
                if (hoverExitEvent.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.G(hoverExitEvent)
            }
            2 -> {
                val scheduler = target as SemanticsChangeScheduler
                // Each trace section is closed in finally, so sections stay balanced even if
                // layout or the semantics check throws.
                Trace.beginSection("measureAndLayout")
                try {
                    scheduler.composeView.q(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    scheduler.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }

                // Cleared only after both steps return. If either step throws, checkPending stays
                // true.
                scheduler.checkPending = false
            }
            3 -> {
                val delegate = target as SemanticsAccessibilityDelegate
                // When the delegate is disabled, nothing is sent and changeCheckPending is left as
                // it was.
                if (!delegate.isEnabled()) {
                    return
                }

                // previousNodes holds the snapshot built at the end of the previous run. The first
                // loop diffs against it and the second loop replaces it.
                val previousNodes = delegate.previousNodes
                val view = delegate.view
                view.q(true)

                // Subtree events and the semantics comparison both use previousRoot, before it is
                // replaced at the end of this branch.
                delegate.sendSubtreeEvents(view.semanticsOwner.a(), delegate.previousRoot)
                delegate.compareSemantics(view.semanticsOwner.a(), delegate.previousRoot)
                val current = delegate.currentNodes()
                val keys = current.keys
                val metadata = current.metadata
                // Only metadata words 0 to size - 2 are scanned. With a single metadata word,
                // lastGroup is -1 and the scan is skipped.
                val lastGroup = metadata.size - 2
                var group = 0

                // Each metadata byte describes one slot; a value below 0x80 marks an occupied slot.
                if (lastGroup >= 0) {
                    while (true) {
                        var slots = metadata[group]
                        // Each long packs eight slot bytes. The mask test skips a whole group only
                        // when none of its bytes marks an occupied slot.
                        if (slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            // count is 8 for every group before lastGroup and 7 for lastGroup
                            // itself. With lastGroup 2, group 0 gives (-2).inv() = 1, ushr 31 = 0,
                            // count 8; group 2 gives (0).inv() = -1, ushr 31 = 1, count 7.
                            val count = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until count) {
                                // The low byte is the current slot, and a value below 128 means
                                // occupied. Shifting right by 8 at the end of each pass moves to
                                // the next slot.
                                if (slots and 0xffL < 128L) {
                                    // The slot index is group * 8 + slot, so group 2, slot 3 reads
                                    // keys[19].
                                    val key = keys[(group shl 3) + slot]
                                    val previous = previousNodes.get(key)
                                    val entry = current.get(key)
                                    val node = entry?.node
                                    // A key with no entry or no node reports an illegal state and
                                    // then throws.
                                    if (node == null) {
                                        Failures.illegalState("no value for specified key")
                                        throw NullPointerException()
                                    }
                                    val config = node.config
                                    val props = config.props

                                    // A node absent from the previous snapshot reports the first
                                    // item of its text list whenever it has a text property. A
                                    // missing list or item is sent as the string "null".
                                    if (previous == null) {
                                        for (property in config) {
                                            if (property.key == SemanticsKeys.textKey) {
                                                val value = props[SemanticsKeys.textKey]
                                                val list = value as List<*>?
                                                delegate.sendTextChange(
                                                    node.id,
                                                    list?.let { ListUtils.firstOrNull(it) }.toString()
                                                )
                                            }
                                        }
                                    } else {
                                        // For a node that existed before, only a change in the
                                        // first text item triggers sendTextChange. Other property
                                        // changes send nothing here.
                                        for (property in config) {
                                            if (property.key == SemanticsKeys.textKey) {
                                                val previousList = previous.config.props[SemanticsKeys.textKey] as List<*>?
                                                val previousText = previousList?.let { ListUtils.firstOrNull(it) }
                                                val value = props[SemanticsKeys.textKey]
                                                val currentList = value as List<*>?
                                                val currentText = currentList?.let { ListUtils.firstOrNull(it) }
                                                if (previousText != currentText) {
                                                    delegate.sendTextChange(
                                                        node.id,
                                                        currentText.toString()
                                                    )
                                                }
                                            }
                                        }

                                    }
                                }
                                slots = slots shr 8
                            }
                            // A count below 8 only happens on lastGroup, so this break ends the
                            // scan after the final group.
                            if (count != 8) break
                        }
                        if (group == lastGroup) break
                        group++
                    }
                }
                // The snapshot is rebuilt from scratch, so keys of nodes that are gone do not
                // remain in it.
                previousNodes.clear()
                val latest = delegate.currentNodes()
                val latestKeys = latest.keys
                val values = latest.values
                val latestMetadata = latest.metadata
                val lastIndex = latestMetadata.size - 2
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var slots = latestMetadata[index]
                        if (slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                            for (slot in 0 until count) {
                                if (slots and 0xffL < 128L) {
                                    val position = (index shl 3) + slot
                                    val key = latestKeys[position]
                                    val entry = values[position] as SemanticsEntry
                                    // Each stored snapshot pairs the node with the current node
                                    // map, which is fetched again for every entry.
                                    previousNodes.set(key, SemanticsSnapshot(entry.node, delegate.currentNodes()))
                                }
                                slots = slots shr 8
                            }
                            if (count != 8) break
                        }
                        if (index == lastIndex) break
                        index++
                    }
                }
                // previousRoot is replaced last, so the next run compares against the tree as it
                // stood here.
                delegate.previousRoot = SemanticsSnapshot(view.semanticsOwner.a(), delegate.currentNodes())

                // changeCheckPending is cleared only after the whole diff and rebuild have
                // returned.
                delegate.changeCheckPending = false
            }
            4 -> {
                val work = target as PendingWork
                WorkRunner.runPending(work)
            }
            5 -> {
                // scheduled is cleared before refresh(), so a refresh that schedules another run
                // finds the flag already false.
                val controller = (target as RefreshTrigger).controller
                controller.scheduled = false
                controller.refresh()
            }
            6 -> {
                val action = target as DelayedAction
                action.execute()
            }
            7 -> {
                val tracker = target as JobTracker
                val job = tracker.job
                // A job that has already completed or been cancelled is not cancelled again.
                // current is reset to null whether or not there was a job.
                if (job != null) {
                    val state = job.state as JobState
                    if (state.completed || state.cancelled) {
                        // Do nothing.
                    } else {
                        job.cancel()
                    }
                }
                tracker.current = null
            }
            8 -> {
                val activity = target as BaseActivity
                BaseActivity.onDeferredAction(activity)
            }
            9 -> {
                val holder = target as PreviewHolder
                CameraPreview.a(holder.preview as CameraPreview)
            }
            10 -> {
                val layoutManager = target as CarouselLayoutManager
                layoutManager.c1()
            }
            11 -> {
                val controller = target as ExpansionController
                controller.update(true)
            }
            12 -> {
                val holder = target as PendingRunnableHolder
                val pending = holder.pending
                // The pending runnable runs at most once. It is cleared only after run() returns,
                // so if run() throws it stays set.
                if (pending != null) {
                    pending.run()
                    holder.pending = null
                }
            }
            13 -> {
                val ticker = target as Ticker
                Ticker.tick(ticker)
            }
            14 -> {
                val launcher = target as SelectorLauncher
                // Reports a launch failure with code 4. Kind 15 reports the same message with code
                // 5 through its session's callback.
                launcher.callback().onError(
                    SelectorLaunchException(
                        "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.",
                        4
                    )
                )
            }
            15 -> {
                val session = target as SelectorSession
                // An unset callback throws UninitializedPropertyAccessException instead of
                // reporting the error.
                val callback = session.callback
                    ?: throw UninitializedPropertyAccessException("lateinit property callback has not been initialized")
                callback.onError(
                    SelectorException(
                        "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.",
                        5
                    )
                )
            }
            16 -> {
                val callback = target as SelectorCallback
                // Completes the selector callback with a null result.
                callback.onResult(null)
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val seekCancelLambda = target as Ref.ObjectRef<Function0<*>?>
                // Invokes the cancel lambda held in the ref, if one is set.
                seekCancelLambda.element?.invoke()
            }
            18 -> {
                val list = target as ArrayList<*>
                ListProcessor.process(4, list)
            }
            19 -> {
                val controller = target as androidx.fragment.app.g
                if (androidx.fragment.app.x.N(2)) {
                    Log.v(
                        "FragmentManager",
                        "Transition for all operations has completed"
                    )
                }
                for (entry in controller.c) {
                    entry.effect.complete(controller)
                }
            }
            20 -> {
                val request = target as TokenRequest
                val client = request.client
                // onSuccessTask runs TaskCallback 25 on the client's executor only if the token
                // task succeeds. The failure listener runs on the request's executor and fires if
                // either the token task or that continuation fails.
                client.tokenSource.token.onSuccessTask(client.executor, TaskCallback(client, 25)).addOnFailureListener(
                    request.executor, TaskCallback(request, 26)
                )
            }
            21 -> {
                val controller = target as DropdownController
                // Both the expanded state and popupWasShowing mirror whether the popup is showing
                // at this moment.
                val open = controller.autoCompleteView.isPopupShowing
                controller.setExpanded(open)
                controller.popupWasShowing = open
            }
            22 -> {
                val activity = target as EditProfileActivity
                EditProfileActivity.getUserDetails(activity)
            }
            23 -> {
                val popup = target as EditProfileActivityPopup
                EditProfileActivityPopup.onDeferredUpdate(popup)
            }
            24 -> {
                val holder = target as BindingHolder
                ((holder.binding as ScreenBinding).contentView).visibility = View.VISIBLE
            }
            25 -> {
                val area = target as ModelAreas.Areas
                FcmManager.handleArea(area)
            }
            26 -> {
                val loader = target as FontMetadataLoader
                // If the callback is already null, the load is skipped. The lock is held only for
                // this check and not during the fetch below.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val font = loader.fetchFont()
                    val resultCode = font.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {
                        }
                    }
                    // Any non-zero result code throws and is reported through onFailed in the
                    // catch below.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // The outer trace section wraps typeface creation and metadata parsing. The
                    // inner sections each close in finally, so nesting stays balanced on failure.
                    val metadata = try {
                        Trace.beginSection(
                            "EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface"
                        )
                        val fonts = arrayOf(font)
                        Trace.beginSection(TraceNames.label("TypefaceCompat.createFromFontInfo"))
                        val typeface = try {
                            TypefaceSupport.impl.createTypeface(loader.context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = FontFiles.map(loader.context, font.uri)
                        // Failing to map the font file or to create the typeface throws, which
                        // also ends in onFailed.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadataStore(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // during the load. A cleared callback gets no result.
                    synchronized(loader.lock) {
                        val callback = loader.callback
                        if (callback != null) {
                            callback.onLoaded(metadata)
                        }
                    }
                    loader.release()
                } catch (th: Throwable) {
                    // Every failure, including a bad result code or an unreadable file, reaches
                    // onFailed if a callback is still set. release() runs on both the success and
                    // failure paths.
                    synchronized(loader.lock) {
                        val callback = loader.callback
                        if (callback != null) {
                            callback.onFailed(th)
                        }
                    }
                    loader.release()
                }
            }
            27 -> {
                val state = target as LoadState
                val active = state.active
                // active stays true only if it was true and not suppressed, and it never turns
                // from false to true here. Active true with suppressed true gives false, and
                // active false gives false whatever suppressed is.
                state.active = if (active && state.suppressed || !active) false else true
            }
            28 -> {
                val manager = target as androidx.fragment.app.x
                val iterator = manager.n.iterator()
                if (iterator.hasNext()) {
                    throw IteratorErrors.fromNext(iterator)
                }
            }
            else -> {
                // Any kind not matched above, including negative values, hides the indicator and
                // its background and resets shownAtMillis to 0.
                val controller = target as IndicatorController
                controller.shownAtMillis = 0L
                controller.indicatorView.visibility = View.GONE
                controller.backgroundView.visibility = View.GONE
            }
        }
    }
}
