/*
 * A general-purpose holder with five untyped slots, first through fifth, whose meaning changes
 * with the constructor or factory that built it; every method casts the slots back to the types
 * its own role stored. The roles are a token exchange client that posts to an App Check endpoint
 * and tracks backoff in a RetryState, a persisted topic queue, a local broadcast dispatcher, a
 * transport event dispatcher, cursor and bidi helpers over a text Layout, a circular reveal
 * drawing helper, a dependency container that checks declared keys before delegating,
 * per-paragraph text intrinsics, and a lazily built view model. A method only fits an instance
 * built for its role. Methods of one role share state through the slots: getBidiRun caches
 * per-paragraph results that getCursorX reads, and setRevealState writes the reveal info that
 * drawReveal, isOpaque and getRevealInfo read.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.MediaStore
import android.text.Layout
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.flutterwave.raveandroid.rave_java_commons.NetworkRequestExecutor
import com.flutterwave.raveandroid.rave_logger.EventLogger
import com.flutterwave.raveandroid.rave_logger.LoggerService
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuthRegistrar
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL
import java.text.Bidi
import java.util.ArrayDeque
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.ClassReference
import org.json.JSONException
import org.json.JSONObject

/**
 * The class implements several interfaces at once, but each override is meaningful only for the
 * role whose constructor filled the slots it reads.
 */
class ComponentHolder() : ComponentFactory, TextIntrinsics, ComponentContainer, StructureDescriptor, EventTransport,
    Lazy<Any?>, RawValueMapper {
    /**
     * Each slot is reassigned per role. The constructors and factories further down show what each
     * slot holds for that role.
     */
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fourth: Any? = null
    @JvmField
    var fifth: Any? = null

    /**
     * The parameter order puts fifth before fourth, so callers must pass those two values in that
     * swapped order.
     */
    constructor(first: Any?, second: Any?, third: Any?, fifth: Any?, fourth: Any?) : this() {
        this.first = first
        this.second = second
        this.third = third
        this.fifth = fifth
        this.fourth = fourth
    }

    /**
     * Builds the endpoint from the token type and posts the body through sendRequest with
     * resetRetryState set to true, so a success clears the backoff. Type 2 selects the debug
     * exchange and type 3 the Play Integrity exchange. Any other type throws
     * IllegalArgumentException before any network traffic.
     */
    @Throws(IOException::class, JSONException::class, RemoteRuntimeException::class)
    fun exchangeAppCheckToken(body: ByteArray, tokenType: Int, retry: RetryState): TokenResponse {
        // This check runs before the network call. While a backoff set by an earlier failure in
        // sendRequest has not expired, the call fails at once.
        if (retry.nextRetryTimeMillis > System.currentTimeMillis()) {
            throw RemoteRuntimeException("Too many attempts.")
        }
        val urlFormat = if (tokenType == 2)
            "https://firebaseappcheck.googleapis.com/v1/projects/%s/apps/%s:exchangeDebugToken?key=%s"
        else if (tokenType == 3)
            "https://firebaseappcheck.googleapis.com/v1/projects/%s/apps/%s:exchangePlayIntegrityToken?key=%s"
        else
            throw IllegalArgumentException("Unknown token type.")

        // With an instance from the AppInstance constructor, fifth is the project id, third the
        // application id and second the API key, filling the three placeholders in that order.
        val urlString = String.format(urlFormat, fifth as String, third as String, second as String)
        val url = URL(urlString)
        val responseString = sendRequest(url, body, retry, true)
        val json = JSONObject(responseString)
        val tokenStr = json.optString("token")
        val ttlStr = json.optString("ttl")
        val token = StringChecks.emptyToNull(tokenStr)
        val ttl = StringChecks.emptyToNull(ttlStr)
        // Both fields must survive emptyToNull. If either is null, the reply is rejected even
        // though the HTTP status was a success.
        if (token == null || ttl == null) {
            throw RemoteRuntimeException("Unexpected server response.")
        }
        val result = TokenResponse()
        result.token = token
        result.timeToLive = ttl
        return result
    }

    /**
     * Looks up the signing certificate fingerprint of the app's own package and hex-encodes it. A
     * missing fingerprint or package is logged and yields null. sendRequest sends the result as
     * the certificate header.
     */
    fun getAppCertificateHash(): String? {
        val ctx = first as Context
        try {
            val cert = ChannelLogger.getCertificateFingerprint(ctx, ctx.packageName)
            return if (cert != null) BitUtils.toHexString(cert)
            else {
                Log.e("d41", "Could not get fingerprint hash for package: " + ctx.packageName)
                null
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("d41", "No such package: " + ctx.packageName, e)
            return null
        }
    }

    /**
     * Posts a JSON body and returns the whole response text. A non-2xx status updates the backoff
     * in retry and then throws. A 2xx status clears the backoff only when resetRetryState is true.
     */
    @Throws(IOException::class, JSONException::class, RemoteRuntimeException::class)
    fun sendRequest(url: URL, body: ByteArray, retry: RetryState, resetRetryState: Boolean): String {
        val conn = url.openConnection() as HttpURLConnection
        try {
            conn.doOutput = true
            // Fixed-length streaming declares body.size in advance, so exactly that many bytes are
            // written below. It has to be set before the output stream is opened.
            conn.setFixedLengthStreamingMode(body.size)
            conn.setRequestProperty("Content-Type", "application/json")
            // fourth is a provider that may return no controller, in which case no client header
            // is sent.
            val controller = (fourth as ComponentProvider).get() as HeartbeatController?
            var header: String? = null
            if (controller != null) {
                try {
                    // Tasks.await blocks this thread until the heartbeat task finishes. Any
                    // exception, including the one it raises on the main thread, only logs a
                    // warning, and the request goes on without the header.
                    header = Tasks.await((controller as DefaultHeartbeatController).getHeartbeatsHeader()) as String?
                } catch (e: Exception) {
                    Log.w("d41", "Unable to get heartbeats!")
                }
            }
            if (header != null) {
                conn.setRequestProperty("X-Firebase-Client", header)
            }
            conn.setRequestProperty("X-Android-Package", (first as Context).packageName)
            conn.setRequestProperty("X-Android-Cert", this.getAppCertificateHash())
            val os = BufferedOutputStream(conn.outputStream, body.size)
            try {
                os.write(body, 0, body.size)
            } finally {
                os.close()
            }

            val responseCode = conn.responseCode
            // Error statuses are read from the error stream so the server's error body can be
            // parsed below.
            val stream = if (responseCode in 200..299) conn.inputStream else conn.errorStream
            val sb = StringBuilder()
            val reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
            try {
                while (true) {
                    val line = reader.readLine() ?: break
                    sb.append(line)
                }
            } finally {
                reader.close()
            }
            val response = sb.toString()
            // Failure path: the retry count grows first, so each successive failure waits longer
            // before exchangeAppCheckToken will try again.
            if (responseCode !in 200..299) {
                val monitor = retry.monitor
                retry.retryCount += 1L
                if (responseCode != 400 && responseCode != 404) {
                    // Exponential backoff with jitter, capped at four hours
                    val jitter = Math.random() * 0.5 + 1.0
                    // Worked example: retryCount 1 with jitter in [1.0, 1.5) gives 2^1 to 2^1.5
                    // seconds, about 2000 to 2828 ms. retryCount 3 gives 8000 to about 22627 ms.
                    // From retryCount 14 on, the exponent is at least 14, so 16384000 ms exceeds
                    // the cap and the wait is always the cap.
                    val backoff = (Math.pow(2.0, retry.retryCount * jitter) * 1000.0).toLong()
                    val now = System.currentTimeMillis()
                    retry.nextRetryTimeMillis = Math.min(backoff, 14400000L) + now
                } else {
                    // A 400 or 404 is not retried soon. It waits a fixed 86,400,000 ms, which is
                    // 24 hours, with no jitter.
                    retry.nextRetryTimeMillis = System.currentTimeMillis() + 86400000L
                }
                // If the body lacks a parsable error object, these constructors throw
                // JSONException in place of the RemoteRuntimeException. The retry state has
                // already been updated in either case.
                val errorObj = JSONObject(response).optString("error")
                val errorJson = JSONObject(errorObj)
                val errorCode = errorJson.optInt("code")
                val errorMessage = errorJson.optString("message")
                throw RemoteRuntimeException("Error returned from API. code: $errorCode body: $errorMessage")
            }
            // Only callers that ask for it clear the counters. A successful call with false keeps
            // the earlier backoff history.
            if (resetRetryState) {
                retry.retryCount = 0L
                retry.nextRetryTimeMillis = -1L
            }
            return response
        } finally {
            // The connection is released on success and on every thrown error.
            conn.disconnect()
        }
    }

    /**
     * Returns the head of the topic queue without removing it, or null when the queue is empty. It
     * locks the same deque as enqueueTopic and removeFromQueue.
     */
    fun peekQueue(): String? {
        synchronized(fifth as ArrayDeque<String>) {
            return (fifth as ArrayDeque<String>).peek()
        }
    }

    /**
     * Removes the first matching entry under the deque's lock. A HolderTask with code 12 is
     * scheduled on the executor only when something was actually removed, the same task that
     * enqueueTopic schedules.
     */
    fun removeFromQueue(item: Any?): Boolean {
        synchronized(fifth as ArrayDeque<Any?>) {
            val removed = (fifth as ArrayDeque<Any?>).remove(item)
            if (removed) {
                (fourth as ScheduledThreadPoolExecutor).execute(HolderTask(this, 12))
            }
            return removed
        }
    }

    /**
     * Turns a TransportEvent into an internal event and hands it to the scheduler's executor, then
     * returns before the event is processed. The slots hold: fourth the runtime, first the
     * context, second the transport name, third the encoding and fifth the transformer. A null
     * transformer throws with the message "Null transformer".
     */
    fun dispatchRequest(event: TransportEvent, callback: ScheduleCallback) {
        val runtime = fourth as TransportRuntime
        val context = first as TransportContext
        val transportName = second as String
        val transformer = fifth as PayloadTransformer? ?: throw NullPointerException("Null transformer")
        val encoding = third as PayloadEncoding
        val scheduler = runtime.scheduler
        // The destination context is re-tagged with this event's own priority, so one holder can
        // send events of different priorities.
        val prioritizedContext = context.withPriority(event.priority)
        val builder = EventBuilder()
        builder.autoMetadata = HashMap()
        builder.eventMillis = runtime.eventClock.getTime()
        builder.uptimeMillis = runtime.uptimeClock.getTime()
        builder.transportName = transportName
        // The transformer's output must be a ByteArray. Any other result fails at the cast before
        // anything is scheduled.
        builder.encodedPayload = EncodedPayload(encoding, transformer.apply(event.payload) as ByteArray)
        builder.code = null
        // The product id is copied only when both the product data and its id are present.
        // Otherwise the builder keeps its default.
        val productData = event.productData
        if (productData != null) {
            val productId = productData.productId
            if (productId != null) {
                builder.productId = productId
            }
        }
        val internal = builder.build()
        val defaultScheduler = scheduler as DefaultScheduler
        // The callback travels with the task, so the caller learns the outcome from the scheduler
        // and not from this method.
        defaultScheduler.executor.execute(SchedulerTask(defaultScheduler, prioritizedContext, callback, internal, 0))
    }

    /**
     * Opens the preferences for a name built as baseName, an underscore and the locale tag.
     * Example: "strings" with Locale("en", "US") gives "strings_en-US". When toLanguageTag yields
     * "und", the name falls back to the language, plus "-country" only when both parts are
     * non-empty.
     */
    fun getSharedPrefs(baseName: String, locale: Locale): SharedPreferences {
        val builder = StringBuilder().append(baseName).append('_')
        var tag = locale.toLanguageTag()
        if (tag == "und") {
            tag = locale.language
            val country = locale.country
            if (tag.length > 0 && country.length > 0) {
                tag = "$tag-$country"
            }
        }
        val localizedName = builder.append(tag).toString()
        // first is the PreferencesFactory for this role, and it is invoked with the localized
        // name.
        return (first as PreferencesFactory).invoke(localizedName) as SharedPreferences
    }

    /**
     * Returns the horizontal position of a cursor at offset. Offsets inside a line, at either end
     * of the text, or with primary false use getOffsetX directly. At a line start or end with
     * mixed-direction text, the visual run order decides whether the line's left edge, its right
     * edge, or a neighbouring run's boundary is returned.
     */
    fun getCursorX(offset: Int, isStart: Boolean, primary: Boolean): Float {
        val layout = first as Layout
        if (!primary) {
            return getOffsetX(offset, isStart)
        }
        val line = LayoutUtils.getLineForOffset(layout, offset, primary)
        val lineStart = layout.getLineStart(line)
        val lineEnd = layout.getLineEnd(line)
        // Only offsets that sit exactly on a line boundary are ambiguous between two visual
        // positions. Layout resolves all other offsets by itself.
        if (offset != lineStart && offset != lineEnd) {
            return getOffsetX(offset, isStart)
        }
        if (offset == 0 || offset == layout.text.length) {
            return getOffsetX(offset, isStart)
        }
        val paragraph = getFindParagraphIndex(offset, primary)
        // Layout reports -1 for a right-to-left paragraph, so this starts from the paragraph's
        // base direction.
        var isRtl = layout.getParagraphDirection(layout.getLineForOffset(getParagraphStart(paragraph))) == -1
        // The line's end is moved back over trailing whitespace, so the line bidi below covers
        // only the visible characters.
        val visibleEnd = findWordBoundary(lineEnd, lineStart)
        val paragraphStart = getParagraphStart(paragraph)
        val bidi = getBidiRun(paragraph)
        // createLineBidi takes offsets relative to the paragraph start. A null result from
        // getBidiRun means the paragraph has a single direction.
        val lineBidi = bidi?.createLineBidi(lineStart - paragraphStart, visibleEnd - paragraphStart)
        // With no bidi or a single run, control falls through to the simple left-or-right choice
        // at the end of the method.
        if (lineBidi != null && lineBidi.runCount != 1) {
            val runCount = lineBidi.runCount
            // Runs are built in logical order with absolute offsets. An odd embedding level marks
            // a right-to-left run.
            val runs = Array(runCount) { index ->
                BidiRun(
                    lineBidi.getRunStart(index) + lineStart,
                    lineBidi.getRunLimit(index) + lineStart,
                    lineBidi.getRunLevel(index) % 2 == 1
                )
            }
            val levels = ByteArray(lineBidi.runCount) { index -> lineBidi.getRunLevel(index).toByte() }
            // After reorderVisually, index 0 is the leftmost run on screen and runCount - 1 the
            // rightmost, which the edge tests below rely on.
            Bidi.reorderVisually(levels, 0, runs, 0, runCount)
            // At a line start, the run that begins at offset is located. After the flip, a true
            // isRtl means the answer lies to the left of that run and false means to the right.
            // Example: an LTR paragraph with isStart false, where the run is RTL at visual index 1
            // of 3, keeps isRtl false and returns the start of runs[2].
            if (offset == lineStart) {
                val index = runs.indexOfFirst { it.start == offset }
                val run = runs[index]
                if (isStart || isRtl == run.isRtl) {
                    isRtl = !isRtl
                }
                if (index == 0 && isRtl) {
                    return layout.getLineLeft(line)
                }
                if (index == runCount - 1 && !isRtl) {
                    return layout.getLineRight(line)
                }
                return if (isRtl) layout.getPrimaryHorizontal(runs[index - 1].start)
                else layout.getPrimaryHorizontal(runs[index + 1].start)
            }
            // At a line end inside trailing whitespace, the position is pulled back to the last
            // visible character, so it matches a run end.
            var position = offset
            if (position > visibleEnd) {
                position = findWordBoundary(position, lineStart)
            }
            val index = runs.indexOfFirst { it.end == position }
            val run = runs[index]
            // At a line end the flip rule differs from the line-start case: it flips only for an
            // end cursor whose run direction differs from the current direction.
            if (!isStart && isRtl != run.isRtl) {
                isRtl = !isRtl
            }
            if (index == 0 && isRtl) {
                return layout.getLineLeft(line)
            }
            if (index == runCount - 1 && !isRtl) {
                return layout.getLineRight(line)
            }
            return if (isRtl) layout.getPrimaryHorizontal(runs[index - 1].end)
            else layout.getPrimaryHorizontal(runs[index + 1].end)
        }
        // Single-direction case. Example: an LTR paragraph whose first character is LTR, with
        // isStart false, flips isRtl to true. So offset == lineStart returns getLineLeft and
        // offset == lineEnd returns getLineRight.
        val rtlCharAt = layout.isRtlCharAt(lineStart)
        if (isStart || isRtl == rtlCharAt) {
            isRtl = !isRtl
        }
        return if (if (offset == lineStart) isRtl else !isRtl) layout.getLineLeft(line) else layout.getLineRight(line)
    }

    /**
     * Finds the line index for position, clamps position to that line's end, and then reads the
     * primary horizontal when isStart is true or the secondary horizontal otherwise.
     */
    fun getOffsetX(position: Int, isStart: Boolean): Float {
        val layout = first as Layout
        val lineStart = layout.getLineForOffset(position)
        val end = layout.getLineEnd(lineStart)
        val safePosition = if (position > end) end else position
        return if (isStart) layout.getPrimaryHorizontal(safePosition) else layout.getSecondaryHorizontal(safePosition)
    }

    /**
     * first and second are providers. Their values become the logger service and the parser behind
     * a new NetworkRequestExecutor.
     */
    fun createEventLogger(): EventLogger {
        return EventLogger((first as Provider2<*>).get() as LoggerService, NetworkRequestExecutor((second as Provider2<*>).get() as JsonParser2))
    }

    /**
     * Returns one explicit intent per activity that can handle image picking, with the packages
     * listed in third moved to the front. GET_CONTENT is built without a data URI, and other
     * actions target the external images collection. API 33 and later use the ResolveInfoFlags
     * overload of queryIntentActivities.
     */
    fun getImagePickerIntents(manager: PackageManager, action: String): ArrayList<Intent> {
        val intents = ArrayList<Intent>()
        val intent = if (action == "android.intent.action.GET_CONTENT") {
            Intent(action)
        } else {
            Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        intent.type = "image/*"
        val resolved: List<ResolveInfo> = if (Build.VERSION.SDK_INT >= 33) {
            manager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0))
        } else {
            manager.queryIntentActivities(intent, 0)
        }
        for (info in resolved) {
            // Each target copies the base intent and pins both component and package, so launching
            // it skips the chooser resolution.
            val target = Intent(intent)
            val activityInfo = info.activityInfo
            target.component = ComponentName(activityInfo.packageName, activityInfo.name)
            target.setPackage(info.activityInfo.packageName)
            intents.add(target)
        }
        // Preferred packages are moved to the front, in their configured order
        val preferred = ArrayList<Intent>()
        // Worked example: resolved packages [a, b, c] with third = [c, x, a] give preferred [c, a]
        // and the result [c, a, b]. x resolves to nothing and is skipped. Only the first intent of
        // each package is moved.
        for (packageName in third as List<String>) {
            val match = intents.firstOrNull { it.`package` == packageName }
            if (match != null) {
                intents.remove(match)
                preferred.add(match)
            }
        }
        intents.addAll(0, preferred)
        return intents
    }

    /**
     * Scans backward from start, but not below the lower bound end, while the preceding character
     * is whitespace. The whitespace set is space, newline, U+1680, U+2000 to U+200A except U+2007,
     * U+205F and U+3000. Example: line text "ab  " at 0..4 returns 2. If start is not above end,
     * start is returned unchanged.
     */
    fun findWordBoundary(start: Int, end: Int): Int {
        val layout = first as Layout
        var index = start
        while (index > end) {
            val char = layout.text[index - 1]
            if (char != ' ' && char != '\n' && char != '\u1680' && (char < '\u2000' || char > '\u200a' || char == '\u2007') && char != '\u205f' && char != '\u3000') {
                break
            }
            index--
        }
        return index
    }

    /**
     * fifth holds the sorted end offsets of the paragraphs. A negative search result is read as
     * the insertion point -(raw + 1). A hit at i gives i + 1, because an offset equal to a
     * paragraph's end belongs to the next paragraph. With isStart, that shared offset is given
     * back to the earlier paragraph. Example: ends [5, 12] and position 5 give 1, or 0 with
     * isStart. Position 7 gives 1.
     */
    fun getFindParagraphIndex(position: Int, isStart: Boolean): Int {
        val indices = fifth as ArrayList<Int>
        val raw = ChannelLogger.binarySearch(indices, position)
        val index = if (raw < 0) {
            -(raw + 1)
        } else {
            raw + 1
        }
        return if (isStart && index > 0) {
            val endIndices = index - 1
            if (position == indices.get(endIndices)) endIndices else index
        } else {
            index
        }
    }

    /**
     * Paragraph 0 starts at offset 0. Every later paragraph starts at the stored end of the one
     * before it.
     */
    fun getParagraphStart(startIndex: Int): Int {
        if (startIndex == 0) return 0
        val indices = fifth as ArrayList<Int>
        return indices.get(startIndex - 1)
    }

    /**
     * first holds labels and fifth the raw values, as parallel lists. Example: values ["a", "b"]
     * with labels ["A", "B"] maps "b" to "B". An unknown value such as "z" falls back to the first
     * label, "A", and an empty label list throws.
     */
    override fun mapRawValue(raw: String): String {
        val labels = first as ArrayList<String>
        val values = fifth as ArrayList<String>
        return if (values.contains(raw)) labels.get(values.indexOf(raw)) else labels.get(0)
    }

    /**
     * Looks up a label by index directly. Out-of-range indexes throw from the list.
     */
    override fun getStringAt(at: Int): String {
        val labels = first as ArrayList<String>
        return labels.get(at)
    }

    /**
     * Computes and caches the paragraph-level Bidi for one paragraph. second stores the cached
     * result and third flags which paragraphs are done, so a cached null is not recomputed. fourth
     * is a reusable scratch character buffer.
     */
    fun getBidiRun(paragraph: Int): Bidi? {
        val layout = first as Layout
        val ends = fifth as ArrayList<Int>
        val runs = second as ArrayList<Bidi?>
        val processed = third as BooleanArray
        if (processed[paragraph]) {
            return runs.get(paragraph)
        }
        val start = if (paragraph == 0) 0 else ends.get(paragraph - 1)
        val end = ends.get(paragraph)
        val length = end - start
        val buffer = fourth as CharArray?
        var chars: CharArray? = if (buffer == null || buffer.size < length) CharArray(length) else buffer
        TextUtils.getChars(layout.text, start, end, chars, 0)
        var bidi: Bidi?
        if (Bidi.requiresBidi(chars, 0, length)) {
            // Flag 1 is java.text.Bidi's right-to-left base direction and 0 its left-to-right one,
            // taken from the paragraph's direction in the Layout.
            val flags = if (layout.getParagraphDirection(layout.getLineForOffset(getParagraphStart(paragraph))) == -1) 1 else 0
            bidi = Bidi(chars, 0, null, 0, length, flags)
            if (bidi.runCount == 1) {
                bidi = null
            }
        } else {
            bidi = null
        }
        runs.set(paragraph, bidi)
        processed[paragraph] = true
        // A buffer still referenced by the new Bidi must not be reused
        if (bidi != null) {
            // If the Bidi was built from the stored buffer, the slot is cleared. If it was built
            // from a fresh array, the old buffer is kept. When no Bidi was kept, a fresh larger
            // array replaces the old buffer.
            val current = fourth as CharArray?
            chars = if (chars === current) null else current
        }
        fourth = chars
        return bidi
    }

    /**
     * Returns a copy, so callers cannot change the stored state. A radius of Float.MAX_VALUE marks
     * a full reveal and is replaced in the copy by the distance to the furthest corner of the
     * view's current size. Returns null when no reveal is set.
     */
    fun getRevealInfo(): RevealInfo? {
        val info = fifth as RevealInfo? ?: return null
        val copy = RevealInfo(info)
        if (copy.radius == Float.MAX_VALUE) {
            val view = second as ViewGroup
            copy.radius = MathHelper.distanceToFurthestCorner(copy.centerX, copy.centerY, view.width.toFloat(), view.height.toFloat())
        }
        return copy
    }

    /**
     * Reports opaque only when the widget itself is opaque and the reveal is absent or covers the
     * whole view. A partial circle leaves parts uncovered.
     */
    fun isOpaque(): Boolean {
        if ((first as RevealWidget).superIsOpaque()) {
            val info = fifth as RevealInfo?
            if (info == null || info.radius == Float.MAX_VALUE) {
                return true
            }
        }
        return false
    }

    /**
     * The drawable is kept in fourth for drawReveal, and invalidating the view schedules the
     * redraw.
     */
    fun setOverlayDrawable(drawable: Drawable?) {
        fourth = drawable
        (second as ViewGroup).invalidate()
    }

    /**
     * The paint in third is the full-view scrim drawn by drawReveal. Invalidating makes the new
     * color show on the next frame.
     */
    fun setPaintColor(color: Int) {
        (third as Paint).color = color
        (second as ViewGroup).invalidate()
    }

    /**
     * Draws the widget's own content, then the scrim over the full bounds, then the overlay
     * drawable centred on the reveal centre. The overlay is drawn only when both a drawable and a
     * reveal state exist.
     */
    fun drawReveal(canvas: Canvas) {
        val paint = third as Paint
        val widget = first as RevealWidget
        val parent = second as ViewGroup
        val circularRevealOverlayDrawable = fourth as Drawable?
        widget.superDraw(canvas)
        // The mask keeps the top byte of the ARGB color, which is the alpha. A fully transparent
        // scrim is skipped, and it starts at 0 from the constructor.
        if (paint.color and -16777216 != 0) {
            canvas.drawRect(0.0f, 0.0f, parent.width.toFloat(), parent.height.toFloat(), paint)
        }
        if (circularRevealOverlayDrawable != null && fifth != null) {
            val bounds = circularRevealOverlayDrawable.bounds
            // Example: centre (100, 50) with 40 by 20 bounds translates by (80, 40). The reverse
            // translate restores the canvas for later drawing.
            val left = (fifth as RevealInfo).centerX - bounds.width() / 2.0f
            val top = (fifth as RevealInfo).centerY - bounds.height() / 2.0f
            canvas.translate(left, top)
            circularRevealOverlayDrawable.draw(canvas)
            canvas.translate(-left, -top)
        }
    }

    /**
     * null clears the reveal. Otherwise the state is copied in the first time and updated in place
     * afterwards. A radius that reaches the furthest corner, within 0.0001, is stored as
     * Float.MAX_VALUE, the full-reveal marker that getRevealInfo and isOpaque check.
     */
    fun setRevealState(revealState: RevealInfo?) {
        val parent = second as ViewGroup
        if (revealState == null) {
            fifth = null
        } else {
            val current = fifth as RevealInfo?
            if (current == null) {
                fifth = RevealInfo(revealState)
            } else {
                current.centerX = revealState.centerX
                current.centerY = revealState.centerY
                current.radius = revealState.radius
            }
            if (revealState.radius + 0.0001f >= MathHelper.distanceToFurthestCorner(revealState.centerX, revealState.centerY, parent.width.toFloat(), parent.height.toFloat())) {
                (fifth as RevealInfo).radius = Float.MAX_VALUE
            }
        }
        parent.invalidate()
    }

    /**
     * The registry getters below serve different roles. third is read as a list here and as an
     * IndexedMap in getDeferredMap, so only one of those two fits a given instance.
     */
    override fun getComponentList(): List<*> {
        return third as ArrayList<*>
    }

    override fun getComponentMap(): Map<*, *> {
        return fourth as IndexedMap
    }

    override fun getRegistrationMap(): Map<*, *> {
        return fifth as IndexedMap
    }

    override fun getDeferredMap(): Map<*, *> {
        return third as IndexedMap
    }

    override fun getProviderSet(): Set<*> {
        return second as IndexedSet
    }

    /**
     * Returns true as soon as any paragraph's intrinsics reports pending children. fifth is the
     * ParagraphInfo list built by the text constructor.
     */
    override fun hasPendingChildren(): Boolean {
        val infos = fifth as ArrayList<ParagraphInfo>
        for (idx in 0 until infos.size) {
            if (infos[idx].intrinsics.hasPendingChildren()) {
                return true
            }
        }
        return false
    }

    override fun getComponentLayout(): TypeDescriptor {
        return second as ClassDescriptor
    }

    /**
     * Empty topics and topics containing the separator in third are refused, since the stored form
     * joins items with that separator. ArrayDeque.add returns true for any non-null item, so an
     * accepted topic always schedules the HolderTask with code 12.
     */
    fun enqueueTopic(topic: String?): Boolean {
        if (!TextUtils.isEmpty(topic) && !topic!!.contains(third as String)) {
            synchronized(fifth as ArrayDeque<String>) {
                val added = (fifth as ArrayDeque<String>).add(topic)
                if (added) {
                    (fourth as ScheduledThreadPoolExecutor).execute(HolderTask(this, 12))
                }
                return added
            }
        } else {
            return false
        }
    }

    /**
     * Delivers an intent to the locally registered receivers whose filters match. The whole pass
     * holds the lock on second. third maps actions to receiver records. Matches are queued in
     * fifth for the handler in fourth. Returns true only if at least one receiver matched.
     */
    fun broadcastIntent(intent: Intent): Boolean {
        synchronized(second as HashMap<*, *>) {
            val ctx = first as Context
            val action = intent.action
            val type = intent.resolveTypeIfNeeded(ctx.contentResolver)
            val data = intent.data
            val scheme = intent.scheme
            val categories = intent.categories
            val flags = intent.flags
            // Intent flag bit 8 turns on verbose logging of every resolution step below.
            val debug = (flags and 8) != 0
            if (debug) {
                Log.v("LocalBroadcastManager", "Resolving type $type scheme $scheme of intent $intent")
            }
            val entries = (third as HashMap<String?, ArrayList<ReceiverRecord>>).get(intent.action)
            if (entries != null) {
                if (debug) {
                    Log.v("LocalBroadcastManager", "Action list: $entries")
                }
                var receivers: ArrayList<ReceiverRecord>? = null
                for (index in 0 until entries.size) {
                    val receiver = entries.get(index)
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Matching against filter " + receiver.filter)
                    }
                    // The broadcasting mark keeps a record listed more than once for this action
                    // from being added twice in one pass.
                    if (receiver.broadcasting) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added")
                        }
                    } else {
                        // A negative result from IntentFilter.match means no match. Its value
                        // selects the reason that is logged.
                        val match = receiver.filter.match(action, type, scheme, data, categories, "LocalBroadcastManager")
                        if (match >= 0) {
                            if (debug) {
                                Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match))
                            }
                            if (receivers == null) {
                                receivers = ArrayList()
                            }
                            receivers.add(receiver)
                            receiver.broadcasting = true
                        } else if (debug) {
                            val reason = when (match) {
                                -4 -> "category"
                                -3 -> "action"
                                -2 -> "data"
                                -1 -> "type"
                                else -> "unknown reason"
                            }
                            Log.v("LocalBroadcastManager", "  Filter did not match: $reason")
                        }
                    }
                }
                if (receivers != null) {
                    // The marks are cleared before queueing, so the next broadcast starts clean.
                    for (index in 0 until receivers.size) {
                        receivers.get(index).broadcasting = false
                    }
                    (fifth as ArrayList<Any?>).add(TaggedRecord(23, intent, receivers, false))
                    val handler = fourth as BroadcastHandler
                    // Message 1 is sent only when none is pending, so several broadcasts in quick
                    // succession are drained by one handler pass over fifth.
                    if (!handler.hasMessages(1)) {
                        handler.sendEmptyMessage(1)
                    }
                    return true
                }
            }
            return false
        }
    }

    override fun getListValues(): ArrayList<*> {
        return fourth as ArrayList<*>
    }

    /**
     * Wraps the class as a QualifiedKey and applies the same declared-set check.
     */
    fun getDependencySet(cls: Class<*>): Set<*> {
        return getDependencySetOf(QualifiedKey.of(cls))
    }

    /**
     * fifth lists the keys declared as Set dependencies. An undeclared key throws before the
     * delegate in fourth is asked.
     */
    override fun getDependencySetOf(key: QualifiedKey): Set<*> {
        if (!(fifth as Set<*>).contains(key)) {
            throw DependencyException("Attempting to request an undeclared dependency Set<$key>.", 3, 0.toByte())
        }
        return (fourth as ComponentContainer).getDependencySetOf(key)
    }

    /**
     * first lists the directly declared keys. For EventPublisher the caller receives a fresh
     * RestrictedEventPublisher rather than the container's instance. The cast below still requires
     * the container to hold an EventPublisher.
     */
    override fun get(cls: Class<*>): Any? {
        if (!(first as Set<*>).contains(QualifiedKey.of(cls))) {
            throw DependencyException("Attempting to request an undeclared dependency $cls.", 3, 0.toByte())
        }
        val value = (fourth as ComponentContainer).get(cls)
        if (cls != EventPublisher::class.java) {
            return value
        }
        value as EventPublisher
        return RestrictedEventPublisher()
    }

    override fun getValueOf(key: QualifiedKey): Any? {
        if (!(first as Set<*>).contains(key)) {
            throw DependencyException("Attempting to request an undeclared dependency $key.", 3, 0.toByte())
        }
        return (fourth as ComponentContainer).getValueOf(key)
    }

    override fun getProvider(cls: Class<*>): ComponentProvider {
        return getProviderOf(QualifiedKey.of(cls))
    }

    /**
     * second lists the keys declared as Provider dependencies. Only those reach the delegate
     * container in fourth.
     */
    override fun getProviderOf(key: QualifiedKey): ComponentProvider {
        if (!(second as Set<*>).contains(key)) {
            throw DependencyException("Attempting to request an undeclared dependency Provider<$key>.", 3, 0.toByte())
        }
        return (fourth as ComponentContainer).getProviderOf(key)
    }

    override fun getDeferred(cls: Class<*>): DeferredProvider {
        return getDeferredOf(QualifiedKey.of(cls))
    }

    /**
     * third lists the keys declared as Deferred dependencies. Only those reach the delegate
     * container in fourth.
     */
    override fun getDeferredOf(key: QualifiedKey): DeferredProvider {
        if (!(third as Set<*>).contains(key)) {
            throw DependencyException("Attempting to request an undeclared dependency Deferred<$key>.", 3, 0.toByte())
        }
        return (fourth as ComponentContainer).getDeferredOf(key)
    }

    /**
     * third and fourth are lazies created with LazyThreadSafetyMode.NONE. The width is computed on
     * the first read and cached, without locking.
     */
    override fun getMinIntrinsicWidth(): Float {
        return ((third as Lazy<*>).value as Number).toFloat()
    }

    override fun getMaxIntrinsicWidth(): Float {
        return ((fourth as Lazy<*>).value as Number).toFloat()
    }

    override fun isEagerlyInitialized(): Boolean {
        return false
    }

    override fun isDeferred(): Boolean {
        return false
    }

    /**
     * The keys are forwarded with fifth before fourth, matching the swapped parameter order of the
     * five-argument constructor.
     */
    override fun createComponent(container: ComponentHolder): Any? {
        return FirebaseAuthRegistrar.`_lambda$getComponents$0`(
            first as QualifiedKey,
            second as QualifiedKey,
            third as QualifiedKey,
            fifth as QualifiedKey,
            fourth as QualifiedKey,
            container
        )
    }

    /**
     * Creates the view model on first access from the store, factory and extras producers, then
     * caches it in fourth. The lookup key is the default-key prefix plus the class's qualified
     * name, so local and anonymous classes are rejected.
     */
    override val value: Any?
        get() {
            val cached = fourth as ViewModelBase?
            if (cached == null) {
                val store = (second as Function0<*>).invoke() as ModelStore
                val factory = (third as Function0<*>).invoke() as ModelFactory
                val extras = (fifth as Function0<*>).invoke() as ModelExtras
                val provider = ModelProvider(store, factory, extras)
                val modelClass = first as ClassReference
                val name = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                fourth = provider.getModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name)
                return fourth
            }
            return cached
        }

    /**
     * Becomes true once value has stored a model in fourth.
     */
    override fun isInitialized(): Boolean = fourth != null

    /**
     * fourth stays null here, and value fills it on first access.
     */
    constructor(modelClass: ClassReference, storeProducer: Function0<*>, factoryProducer: Function0<*>, extrasProducer: Function0<*>) : this() {
        first = modelClass
        second = storeProducer
        third = factoryProducer
        fifth = extrasProducer
    }

    /**
     * Splits the styled text into paragraphs and builds one SingleParagraphIntrinsics per
     * paragraph, stored in fifth with the paragraph's global offsets. second keeps the
     * placeholders. third and fourth are the lazy widths that getMinIntrinsicWidth and
     * getMaxIntrinsicWidth read.
     */
    constructor(text: AnnotatedText, style: TextStyleSpec, placeholders: List<*>, density: Density, fontResolver: FontResolver) : this() {
        first = text
        second = placeholders
        val mode = LazyThreadSafetyMode.NONE
        third = lazy(mode, IntrinsicWidthCalculator(this, 1))
        fourth = lazy(mode, IntrinsicWidthCalculator(this, 0))
        val defaultParagraphStyle = style.paragraphStyle
        val emptyText = AnnotatedTextUtils.emptyText
        val length = text.text.length
        val paragraphStyles = text.paragraphStyles ?: emptyList<Any?>()
        // Fill the gaps between styled paragraphs with the default paragraph style
        val ranges = ArrayList<StyleRange>()
        val size = paragraphStyles.size
        var index = 0
        var lastEnd = 0
        // Worked example: a length of 10 with styles [2,5) and [7,10) yields [0,2) default, [2,5)
        // merged, [5,7) default and [7,10) merged. lastEnd then equals the length, so no tail is
        // added.
        while (index < size) {
            val range = paragraphStyles.get(index) as StyleRange
            val paragraphStyle = range.item as ParagraphStyleSpec
            val start = range.start
            val end = range.end
            if (start != lastEnd) {
                ranges.add(StyleRange(lastEnd, start, defaultParagraphStyle))
            }
            val merged = defaultParagraphStyle.merge(paragraphStyle)
            ranges.add(StyleRange(start, end, merged))
            index++
            lastEnd = end
        }
        if (lastEnd != length) {
            ranges.add(StyleRange(lastEnd, length, defaultParagraphStyle))
        }
        // Empty text without paragraph styles still gets one empty default paragraph, so fifth is
        // never empty.
        if (ranges.isEmpty()) {
            ranges.add(StyleRange(0, 0, defaultParagraphStyle))
        }
        val infos = ArrayList<ParagraphInfo>(ranges.size)
        for (rangeIndex in 0 until ranges.size) {
            val range = ranges.get(rangeIndex)
            val start = range.start
            val end = range.end
            val paragraphText = if (start != end) text.text.substring(start, end) else ""
            val spanStyles = AnnotatedTextUtils.localSpanStyles(text, start, end)
            val paragraphAnnotated = AnnotatedText(paragraphText, spanStyles, null, null)
            var paragraphStyle = range.item as ParagraphStyleSpec
            // A direction of Int.MIN_VALUE is replaced by the default style's direction. All other
            // fields are kept.
            if (paragraphStyle.direction == Int.MIN_VALUE) {
                paragraphStyle = ParagraphStyleSpec(
                    paragraphStyle.alignment,
                    defaultParagraphStyle.direction,
                    paragraphStyle.lineHeight,
                    paragraphStyle.indent,
                    paragraphStyle.platformStyle,
                    paragraphStyle.lineHeightStyle,
                    paragraphStyle.lineBreak,
                    paragraphStyle.hyphens,
                    paragraphStyle.motion
                )
            }
            val defaultStyle = TextStyleSpec.DEFAULT
            val spanStyle = style.spanStyle
            val paragraphTextStyle = TextStyleSpec(spanStyle, defaultParagraphStyle.merge(paragraphStyle))
            val paragraphSpanStyles = paragraphAnnotated.getSpanStyles()
            val allPlaceholders = second as List<*>
            // Placeholders that rangesIntersect reports as touching this paragraph must lie fully
            // inside it. They are then shifted to paragraph-local offsets. Example: paragraph
            // [5,12) turns [7,8) into [2,3), while [4,6) throws.
            val overlapping = ArrayList<Any?>(allPlaceholders.size)
            for (placeholderIndex in 0 until allPlaceholders.size) {
                val candidate = allPlaceholders.get(placeholderIndex)
                val placeholder = candidate as StyleRange
                if (AnnotatedTextUtils.rangesIntersect(start, end, placeholder.start, placeholder.end)) {
                    overlapping.add(candidate)
                }
            }
            val localPlaceholders = ArrayList<StyleRange>(overlapping.size)
            for (placeholderIndex in 0 until overlapping.size) {
                val placeholder = overlapping.get(placeholderIndex) as StyleRange
                val placeholderStart = placeholder.start
                if (start <= placeholderStart) {
                    val placeholderEnd = placeholder.end
                    if (placeholderEnd <= end) {
                        localPlaceholders.add(StyleRange(placeholderStart - start, placeholderEnd - start, placeholder.item))
                        continue
                    }
                }
                throw IllegalArgumentException("placeholder can not overlap with paragraph.")
            }
            val paragraphIntrinsics = SingleParagraphIntrinsics(paragraphText, paragraphTextStyle, paragraphSpanStyles, localPlaceholders, fontResolver, density)
            infos.add(ParagraphInfo(paragraphIntrinsics, start, end))
        }
        fifth = infos
    }

    /**
     * Mode 8 collects app and device description strings. Any other mode, including the 0 used by
     * getInstance, sets up local broadcast state.
     */
    constructor(context: Context, mode: Int) : this() {
        when (mode) {
            8 -> {
                val displayMetrics = context.resources.displayMetrics
                val packageName: String = context.packageName ?: ""
                val packageInfo = runCatching {
                    context.packageManager.getPackageInfo(context.packageName, 0)
                }.getOrNull()
                val versionName = packageInfo?.versionName
                // The raw offset leaves out daylight saving. Example: 120 minutes gives "2", and
                // 330 minutes gives 5.5 scaled to "5.50".
                val offsetMinutes = TimeUnit.MINUTES.convert(TimeZone.getDefault().rawOffset.toLong(), TimeUnit.MILLISECONDS).toInt()
                val timeZone = if (offsetMinutes % 60 == 0) {
                    (offsetMinutes / 60).toString()
                } else {
                    BigDecimal(offsetMinutes).setScale(2, RoundingMode.HALF_EVEN)
                        .divide(BigDecimal(60), MathContext(2))
                        .setScale(2, RoundingMode.HALF_EVEN).toString()
                }
                first = packageName
                second = versionName
                third = timeZone
                // Example shape of the display string: "1080w_2400h_420dpi".
                fifth = displayMetrics.widthPixels.toString() + "w_" + displayMetrics.heightPixels + "h_" +
                    displayMetrics.densityDpi + "dpi"
                fourth = "Android " + Build.VERSION.RELEASE + " " + Build.VERSION.CODENAME + " " + Build.VERSION.SDK_INT
            }
            else -> {
                second = HashMap<Any?, Any?>()
                third = HashMap<Any?, Any?>()
                fifth = ArrayList<Any?>()
                first = context
                fourth = BroadcastHandler(this, context.mainLooper)
            }
        }
    }

    /**
     * Fills the slots used by exchangeAppCheckToken and sendRequest: first the context, second the
     * API key, third the application id, fifth the project id and fourth the heartbeat provider.
     */
    constructor(app: AppInstance) : this() {
        app.checkNotDeleted()
        val context = app.applicationContext
        app.checkNotDeleted()
        val options = app.options
        val heartbeatProvider = (app.get(HeartbeatRegistry::class.java) as HeartbeatRegistry).heartbeatProvider
        Checks.checkNotNull(context)
        Checks.checkNotNull(options)
        Checks.checkNotNull(heartbeatProvider)
        first = context
        second = options.apiKey
        third = options.applicationId
        fifth = options.projectId
        // The project id is checked after it is assigned, so a null id stops construction with
        // IllegalArgumentException.
        if (fifth == null) {
            throw IllegalArgumentException("FirebaseOptions#getProjectId cannot be null.")
        }
        fourth = heartbeatProvider
    }

    /**
     * first and second hold the same widget, viewed as a ViewGroup. setWillNotDraw(false) lets a
     * ViewGroup run its own drawing, which drawReveal depends on.
     */
    constructor(widget: RevealWidget) : this() {
        first = widget as ViewGroup
        val view = widget as View
        second = view as ViewGroup
        view.setWillNotDraw(false)
        Path()
        Paint(7)
        // The scrim paint starts fully transparent, so drawReveal skips it until setPaintColor
        // supplies a color with alpha.
        val paint = Paint(1)
        third = paint
        paint.color = 0
    }

    companion object {
        @JvmField
        var instance: ComponentHolder? = null

        @JvmField
        val lock = Any()

        @JvmStatic
        fun getInstance(context: Context): ComponentHolder {
            val current: ComponentHolder
            synchronized(lock) {
                if (instance == null) {
                    instance = ComponentHolder(context.applicationContext, 0)
                }
                current = instance!!
            }
            return current
        }

        @JvmStatic
        fun createTopicQueue(prefs: SharedPreferences, executor: ScheduledThreadPoolExecutor): ComponentHolder {
            val queue = ComponentHolder()
            queue.fifth = ArrayDeque<String>()
            queue.first = prefs
            queue.second = "topic_operation_queue"
            queue.third = ","
            queue.fourth = executor
            synchronized(queue.fifth as ArrayDeque<String>) {
                val items = queue.fifth as ArrayDeque<String>
                items.clear()
                val stored = (queue.first as SharedPreferences).getString(queue.second as String, "")
                if (TextUtils.isEmpty(stored) || !stored!!.contains(queue.third as String)) {
                    return queue
                }
                val parts = stored.split(Regex(queue.third as String))
                if (parts.isEmpty()) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided")
                }
                for (part in parts) {
                    if (!TextUtils.isEmpty(part)) {
                        items.add(part)
                    }
                }
            }
            return queue
        }
    }
}
