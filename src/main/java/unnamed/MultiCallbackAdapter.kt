/*
 * Adapts one stored object, target, to many callback interfaces: each callback casts target to the
 * type it needs and either forwards the call or acts on that object, so only callbacks matching
 * what was stored can run and the others throw on the cast. The constructors decide target: a view
 * yields an insets controller chosen by SDK level, a WindowInsetsController is wrapped, and any
 * other object is stored as is. The longest path handles a deferred deep link response: status and
 * body are checked, the link is validated against installed activities, a campaign event is
 * logged, the link is persisted and a broadcast is sent.
 */
package unnamed

import android.app.BroadcastOptions
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowInsetsController

import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.internal.wallet.zzy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.internal.ScrimInsetsFrameLayout

import org.json.JSONException
import org.json.JSONObject

class MultiCallbackAdapter : Downstream, InsetsListener, OnCompleteListener<Any?>, LoaderFactory,
    UriFetcherFactory, PageCommand, CallbackTarget, RemoteCallback, DeepLinkResponseCallback,
    NetworkRequestCallback {

    /**
     * Public and mutable; no callback checks its type or nullness before casting it.
     */
    @JvmField
    var target: Any? = null

    /**
     * On API 30 and above the modern controller also keeps the view, while earlier levels get the
     * legacy controller; either way the controller becomes target through the single-argument
     * constructor.
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= 30) {
            ModernInsetsController(view).apply { this.view = view }
        } else {
            LegacyInsetsController(view)
        }
    )

    /**
     * Wraps an existing controller without a view by passing null to the modern controller's
     * constructor.
     */
    constructor(controller: WindowInsetsController) : this(ModernInsetsController(null).apply { this.controller = controller })

    /**
     * Leaves target null, so every callback that casts target fails until it is assigned.
     */
    constructor()

    constructor(obj: Any?) {
        target = obj
    }

    /**
     * Requires target to be the analytics host. Failures and empty or unusable bodies end in a log
     * entry; only a link that some installed activity can open leads to a campaign event, a stored
     * link and a broadcast.
     */
    override fun onDeepLinkResponse(statusCode: Int, throwable: Throwable?, responseBody: ByteArray?) {
        val host = target as AnalyticsHost
        val logger = host.logger
        var code = statusCode
        // Only 200, 204 and 304 go on; for example a 500 is logged as a warning together with the
        // throwable, and the method returns.
        if (code != 200 && code != 204) {
            if (code == 304) {
                // a 304 response is handled like a success
            } else {
                AnalyticsHost.ensureLoggerReady(logger)
                logger.warn.logWithTwoArgs(code, "Network Request for Deferred Deep Link failed. response, exception", throwable)
                return
            }
        }
        // An accepted status still counts as a failure when a throwable came with it.
        if (throwable != null) {
            AnalyticsHost.ensureLoggerReady(logger)
            logger.warn.logWithTwoArgs(code, "Network Request for Deferred Deep Link failed. response, exception", throwable)
            return
        }
        val prefs = host.prefs
        AnalyticsHost.ensureReady(prefs)
        // The checked flag is set before the body is read, so empty, linkless or unparsable bodies
        // still count as checked.
        prefs.deepLinkChecked.set(true)
        if (responseBody == null || responseBody.isEmpty()) {
            AnalyticsHost.ensureLoggerReady(logger)
            logger.verbose.log("Deferred Deep Link response empty.")
            return
        }
        // Decoded with the platform default charset.
        val body = String(responseBody)
        try {
            val obj = JSONObject(body)
            // Missing keys read as empty strings and a missing timestamp as 0.0, so a body without
            // a deeplink field only produces a verbose log line.
            val deepLink = obj.optString("deeplink", "")
            if (TextUtils.isEmpty(deepLink)) {
                AnalyticsHost.ensureLoggerReady(logger)
                logger.verbose.log("Deferred Deep Link is empty.")
            } else {
                val gclid = obj.optString("gclid", "")
                val gbraid = obj.optString("gbraid", "")
                val gadsource = obj.optString("gad_source", "")
                val timestamp = obj.optDouble("timestamp", 0.0)
                val intentParams = Bundle()
                val linkComponent = host.linkComponent
                AnalyticsHost.ensureReady(linkComponent)
                val linkHost = linkComponent.host as AnalyticsHost
                if (!TextUtils.isEmpty(deepLink)) {
                    val context: Context = linkHost.context
                    // The link is accepted only when at least one activity can handle a VIEW
                    // intent for its URI; otherwise gclid, gbraid and the link are logged as a
                    // validation failure.
                    val resolveInfosForIntent = context.getPackageManager()
                        .queryIntentActivities(Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0)
                    if (resolveInfosForIntent != null && !resolveInfosForIntent.isEmpty()) {
                        // gbraid and gad_source are added only when non-empty, while gclid is
                        // always put, even when empty, along with the fixed _cis marker.
                        if (!TextUtils.isEmpty(gbraid)) intentParams.putString("gbraid", gbraid)
                        if (!TextUtils.isEmpty(gadsource)) intentParams.putString("gad_source", gadsource)
                        intentParams.putString("gclid", gclid)
                        intentParams.putString("_cis", "ddp")
                        // The campaign event is logged before anything is saved, so it is recorded
                        // even when persisting fails below.
                        host.eventLogger.logEvent("auto", "_cmp", intentParams)
                        if (TextUtils.isEmpty(deepLink)) return
                        try {
                            val editor = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit()
                            editor.putString("deeplink", deepLink)
                            // The double timestamp is stored as its raw bits in a long field, so a
                            // reader must turn it back with longBitsToDouble.
                            editor.putLong("timestamp", java.lang.Double.doubleToRawLongBits(timestamp))
                            // commit writes synchronously; if it reports failure the method
                            // returns silently and no broadcast is sent.
                            if (!editor.commit()) return
                        } catch (ex: RuntimeException) {
                            val persistLogger = (linkComponent.host as AnalyticsHost).logger
                            AnalyticsHost.ensureLoggerReady(persistLogger)
                            persistLogger.error.logWithArg(ex, "Failed to persist Deferred Deep Link. exception")
                            return
                        }
                        val intent = Intent("android.google.analytics.action.DEEPLINK_ACTION")
                        val broadcastContext = linkHost.context
                        // On API 34 and above the broadcast carries an options bundle built from
                        // basic BroadcastOptions; earlier levels send the intent plainly.
                        if (Build.VERSION.SDK_INT >= 34) {
                            BroadcastCompat.sendBroadcast(
                                broadcastContext,
                                intent,
                                BroadcastCompat.prepareOptions(BroadcastOptions.makeBasic()).toBundle()
                            )
                        } else {
                            broadcastContext.sendBroadcast(intent)
                        }
                    } else {
                        AnalyticsHost.ensureLoggerReady(logger)
                        logger.warn.logWithThreeArgs("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink)
                    }
                } else {
                    AnalyticsHost.ensureLoggerReady(logger)
                    logger.warn.logWithThreeArgs("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink)
                }
            }
        } catch (ex: JSONException) {
            // Malformed JSON is logged as an error, and no event is logged and nothing is stored.
            AnalyticsHost.ensureLoggerReady(logger)
            logger.error.logWithArg(ex, "Failed to parse the Deferred Deep Link response. exception")
        }
    }

    /**
     * Passes target, cast to WalletRequest, together with the completion source to the client's
     * zzt.
     */
    override fun accept(client: Any?, completion: Any?) {
        val walletClient = client as zzy
        val source = completion as TaskCompletionSource<Any?>
        walletClient.zzt(target as WalletRequest, source)
    }

    /**
     * This callback and the next two forward their arguments unchanged to target, cast to a
     * downstream or a response handler.
     */
    override fun onComplete() {
        (target as Downstream).onComplete()
    }

    override fun onSubscribe(handle: SubscriptionHandle) {
        (target as Downstream).onSubscribe(handle)
    }

    override fun onResult(actionId: String, resultCode: Int, throwable: Throwable?, data: ByteArray?, metadata: Map<String, Any?>?) {
        (target as NetworkResponseHandler).handleResponse(actionId, resultCode, throwable, data, metadata)
    }

    /**
     * Each call builds a new ContentFetcher for the URI over the target content resolver.
     */
    override fun createFetcher(uri: Uri): DataFetcher<*> {
        val contentResolver = target as ContentResolver
        return ContentFetcher(1, uri, contentResolver)
    }

    /**
     * Asks the picker's pager to show, animated, the item after the one pageView shows, but only
     * when that pager's M flag is set; for example page 2 on pageView leads to c(3, true). The
     * action always reports itself handled.
     */
    override fun onPagerAction(pageView: View): Boolean {
        val currentPager = pageView as ViewPager2
        val picker = target as Picker
        val currentItem = currentPager.getCurrentItem() + 1
        val targetPager = picker.pager as ViewPager2
        if (targetPager.M) targetPager.c(currentItem, true)
        return true
    }

    /**
     * While the session still uses a LogFileReader, it is replaced by a LogcatReader that reports
     * back to this adapter, and that reader is started. With any other reader, such as a
     * LogcatReader installed by an earlier call, an event of kind 16 with type 3 is queued and the
     * queue is flushed at once.
     */
    fun startLogcatFallback() {
        val session = target as SessionManager2
        if (session.logReader is LogFileReader) {
            SessionManager2.log("LogFileReader fail, start LogcatReader")
            val reader = LogcatReader(this)
            session.logReader = reader
            reader.start()
        } else {
            val queue = session.eventQueue
            val details = HashMap<String, Any>(1)
            details["type"] = 3
            queue.enqueue(Event(16, details))
            session.eventQueue.forceFlush()
        }
    }

    /**
     * Sorts one log line by tag: the secure-view tag adds the numeric text to the session's secure
     * view ids and stops there, and the correlation tags set the correlation id once. Every other
     * line, except those from the four filtered system tags, is queued as a kind-1 event holding
     * level, tag and text.
     */
    fun onLogEntry(level: String, tag: String, text: String) {
        val session = target as SessionManager2
        // Any exception, such as a NumberFormatException from non-numeric secure-view text, and
        // any OutOfMemoryError are swallowed, so a bad line is dropped without the error reaching
        // the caller.
        try {
            if (tag == "testfairy-secure-viewid") {
                val id = Integer.valueOf(text)
                session.secureViewIds.add(id)
            } else {
                if (tag == "testfairy-correlation-id" || tag == "testfairy-correlation") {
                    // Only the first correlation id is kept and sent, and later ones are logged
                    // and ignored; either way the line still falls through to the tag filter below
                    // and is queued.
                    if (session.correlationId == null) {
                        session.correlationId = text
                        SessionManager2.sendCorrelationId(session)
                    } else {
                        SessionManager2.log("Correlation id already sent, ignoring request")
                    }
                }
                if (tag == "dalvikvm" || tag == "libc" || tag == "memmalloc" || tag == "NativeCrypto") {
                    // entries from these tags are not forwarded
                } else {
                    val details = HashMap<String, Any>(4)
                    details["level"] = level
                    details["tag"] = tag
                    details["text"] = text
                    val event = Event(1, details)
                    session.eventQueue.enqueue(event)
                }
            }
        } catch (e: Exception) {
            // ignore
        } catch (e: OutOfMemoryError) {
            // ignore
        }
    }

    /**
     * Each call returns a new ResultHandler bound to this adapter.
     */
    override fun createResultHandler(request: Request): Decoder {
        return ResultHandler(this)
    }

    /**
     * Copies the four insets into the scrim's rect, which is created on first use and reused after
     * that, and passes the insets to e. Drawing is turned off when there are no system insets or a
     * is null; a redraw is then requested, and the insets come back with their system insets
     * consumed.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val scrim = target as ScrimInsetsFrameLayout
        if (scrim.b == null) scrim.b = Rect()
        val rect = scrim.b
        val left = insets.left()
        val impl = insets.impl
        rect.set(left, insets.top(), insets.right(), insets.bottom())
        scrim.e(insets)
        scrim.setWillNotDraw(impl.systemInsets() == InsetBounds.NONE || scrim.a == null)
        val viewMap = ViewRegistry.viewMap
        scrim.postInvalidateOnAnimation()
        return impl.consumeSystemInsets()
    }

    /**
     * Resumes the coroutine with the Task itself as a successful value, whether or not the task
     * succeeded, so the resumed code reads the outcome from the task.
     */
    override fun onComplete(task: Task<Any?>) {
        val continuation = target as kotlin.coroutines.Continuation<Any?>
        continuation.resumeWith(Result.success(task))
    }

    /**
     * A non-null throwable is delivered to downstream as CallResult(0), followed by onComplete.
     */
    override fun onError(throwable: Throwable?) {
        val downstream = this.target as Downstream
        try {
            if (throwable != null) {
                downstream.onNext(CallResult(0))
            } else {
                throw NullPointerException("error == null")
            }
        } catch (t: Throwable) {
            try {
                downstream.onError(t)
            } catch (t2: Throwable) {
                ExceptionUtils.throwIfFatal(t2)
                FlowUtils.reportUndeliverable(CombinedException(t, t2))
            }
            return
        }
        downstream.onComplete()
    }

    /**
     * A non-null response emits CallResult(0); a null one throws NullPointerException straight to
     * the caller, and downstream.onError is never called here.
     */
    override fun onNext(response: Any?) {
        val typedResponse = response as ApiResponse?
        val downstream = this.target as Downstream
        if (typedResponse != null) {
            downstream.onNext(CallResult(0))
        } else {
            throw NullPointerException("response == null")
        }
    }
}
