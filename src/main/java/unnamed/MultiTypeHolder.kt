/*
 * Wraps one untyped value with an integer kind and implements many unrelated interfaces. Most
 * methods cast that value to the type they need, so calling one on a holder built for another kind
 * throws ClassCastException. The secondary constructors fix the kind and check, copy or wrap the
 * value, and the int constructor builds the value from the kind alone. The companion's name
 * builder works with getNetworkCacheDir, writeToCache and findCachedFile to form a small file
 * cache in the app cache directory. The other members forward to the wrapped object, parse JSON
 * ranges, write tagged protobuf groups or fill a map with type-checked values.
 */
package unnamed

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.EnumMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds a single value whose role is chosen by [kind]; each member works on the kind it was built for.
 */
class MultiTypeHolder(public var value: Any?, public val kind: Int) : Observable, WindowInsetsListener, ValueSource, OnFailureListener, ViewRecycler, ComposeState, ViewController, TabConfig, SuccessContinuation<Any?, Void>, ChangeListener, ErrorListener {
    companion object {
        /**
         * Fallback schema-info source for the int constructor's default branch when the
         * descriptor-based factory cannot be obtained.
         */
        @JvmField
        val defaultFactory = Tx0(1)

        @JvmStatic
        fun buildCacheFileName(url: String, type: CacheFileType, isTemp: Boolean): String {
            var extension = type.extension
            if (isTemp) {
                extension = ".temp$extension"
            }
            var filename = Regex("\\W+").replace(url, "")
            // 13 is the length of the fixed prefix, so the full name stays within 255 characters;
            // a 5-character extension leaves 237.
            val maxLength = 255 - 13 - extension.length

            if (filename.length > maxLength) {
                val digest: MessageDigest
                try {
                    digest = MessageDigest.getInstance("MD5")
                } catch (ex: NoSuchAlgorithmException) {
                    // Without MD5 the name is truncated to maxLength instead, which keeps the same
                    // length bound.
                    filename = filename.substring(0, maxLength)
                    return "lottie_cache_$filename$extension"
                }

                val md5 = digest.digest(filename.toByteArray(Charset.defaultCharset()))
                val sb = StringBuilder()

                for (i in md5.indices) {
                    // Each digest byte becomes two lowercase hex digits, giving 32 characters. A
                    // negative byte prints its low 8 bits, so -1 becomes "ff".
                    sb.append(String.format("%02x", md5[i]))
                }
                filename = sb.toString()
            }

            return "lottie_cache_$filename$extension"
        }
    }

    constructor(value: FeatureInfo) : this(value, 6) {
        ArgChecks.checkNotNull(value)
    }

    constructor(bin: BinaryData) : this(bin, 8)
    /**
     * Kind 4 holds exactly seven labels, which format reads one-based: format(1) returns element 0
     * and format(7) element 6.
     */
    constructor(value: Array<CharSequence>?) : this(value, 4) {
        if (value == null) {
            throw IllegalArgumentException("Cannot be null")
        } else if (value.size != 7) {
            throw IllegalArgumentException("Array must contain exactly 7 elements")
        }
    }

    /**
     * Kind 24 calls mark with 5242880 (5 × 1024 × 1024) on the wrapped stream; rewind later calls
     * reset on the same object.
     */
    constructor(stream: InputStream, q: StreamOptions) : this(kV1(stream, q), 24) {
        (value as kV1).mark(5242880)
    }

    /**
     * Kind 21 copies the map into a new HashMap before wrapping it read-only, so later changes to
     * o.value do not show through. A value that is not a HashMap fails the cast.
     */
    constructor(o: MapHolder) : this(Collections.unmodifiableMap(HashMap(o.value as HashMap<*, *>)), 21)
    constructor(output: ProtoOutput) : this(output, 9) {
        Checks.requireNonNull(output, "output")
        // Registers this holder as the output's writer, which writeMessage passes to the schema
        // between group tags.
        output.writer = this
    }

    /**
     * Kind 10 wraps the controller that refresh, bind and onError forward to.
     */
    constructor(jh: ProtoOptions, b: ViewController) : this(b, 10)

    constructor(i: Int) : this(null, i) {
        // Kinds 29, 16, 18, 14 and 25 each get a fixed object, and any other kind gets a
        // MessageInfoFactoryCompat.
        value = when (i) {
            29 -> {
                Sd1(500L)
            }
            16 -> { BitUtils2.fromLooper(Looper.getMainLooper()) }
            18 -> ArrayList<Any?>()
            14 -> LinkedHashMap<Any?, Any?>()
            25 -> {
                HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            else -> {
                // Uses the descriptor-based factory when it is on the classpath.
                val descriptorFactory: SchemaInfoSource = try {
                    // Any exception here, such as a missing class or a result that fails the cast,
                    // falls back to defaultFactory.
                    Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as SchemaInfoSource
                } catch (e: Exception) {
                    defaultFactory
                }
                val factories = arrayOf<SchemaInfoSource>(Tx0.b, descriptorFactory)
                MessageInfoFactoryCompat().apply {
                    this.factories = factories
                }
            }
        }
    }

    constructor(b: CrashReportHolder, name: String) : this(b, 12)

    /**
     * Kind 20 holds an unstable provider client, which may be null. queryFonts and close use
     * nullable casts, so a null client yields a null cursor and nothing to release.
     */
    public constructor(context: Context, uri: Uri) : this(
        context.contentResolver.acquireUnstableContentProviderClient(uri),
        20
    )

    private fun doNothing() {}

    override fun getMeasuredHeight2(): Int =
        (value as ExtendedFloatingActionButton).measuredHeight

    override fun refresh() {
        (value as ViewController).refresh()
    }

    override fun bind(sa: Disposable2) {
        (value as ViewController).bind(sa)
    }

    override fun close() {
        (value as ContentProviderClient?)?.release()
    }

    override fun getTotalWidth(): Int {
        val b = value as ExtendedFloatingActionButton
        // Swaps the collapsed padding on both sides for the extended start and end padding. Width
        // 56, collapsed 16 and extended 20 and 20 give 56 − 32 + 40 = 64.
        return b.measuredWidth - 2 * b.collapsedPadding + b.extendedPaddingStart + b.extendedPaddingEnd
    }

    override fun flush() {
        // Kind 7 has nothing to flush, and every other kind is cast to kV1.
        when (kind) {
            7 -> doNothing()
            else -> (value as kV1).r()
        }
    }

    override fun getExtendedPaddingEnd(): Int =
        (value as ExtendedFloatingActionButton).extendedPaddingEnd

    override fun format(i: Int): CharSequence =
        (value as Array<CharSequence>)[i - 1]

    /**
     * Needs a parameterized type whose first argument is a concrete Class. EnumMap<Color, String>
     * yields an empty map keyed by Color, while a wildcard or type-variable argument throws
     * ProcessingException.
     */
    override fun createEnumMap(): Any {
        val b = value as Type
        if (b !is ParameterizedType) {
            throw ProcessingException("Invalid EnumMap type: $b", 10, 0.toByte())
        } else {
            val type = b.actualTypeArguments[0]
            return if (type !is Class<*>) {
                throw ProcessingException("Invalid EnumMap type: $b", 10, 0.toByte())
            } else {
                // The key type is only known at runtime.
                @Suppress("UNCHECKED_CAST")
                EnumMap<Nothing, Any?>(type as Class<Nothing>)
            }
        }
    }

    override fun rewind(): Any {
        // Kind 7 sets the ByteBuffer's position back to 0 and returns it, and any other kind
        // resets the kV1 stream.
        return when (kind) {
            7 -> {
                val b = value as ByteBuffer
                b.position(0)
                b
            }

            else -> {
                val b = value as kV1
                b.reset()
                b
            }
        }
    }

    override fun subscribeToAnalytics(subscriber: SubscriberSink?) {
        ContentRenderer.info("Subscribing to analytics events.")
        val b = value as AnalyticsHolder
        val connector = b.connector
        val ht = AnalyticsEventParams().apply {
            this.subscriber = subscriber
        }
        // Replaces any subscription stored earlier in the holder with the one returned by
        // subscribe for the fixed name.
        b.subscription = connector.subscribe("fiam", ht)
    }

    override fun createWrapLayoutParams(): ViewGroup.LayoutParams {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
        return ViewGroup.LayoutParams(-2, -2)
    }

    override fun parseResponse(json: JSONObject): ParsedResponse {
        // A missing "data" array counts as empty. Entries for which parseCardBin returns null are
        // dropped, so three entries with one unparseable give two ranges.
        val data = json.optJSONArray("data") ?: JSONArray()
        val result = ArrayList<AccountRange>()
        for (i in 0 until data.length()) {
            val rangeJson = data.getJSONObject(i)
            val range = MultiStrategy.parseCardBin(rangeJson)
            if (range != null) {
                result.add(range)
            }
        }
        return DataResponse(value as BinaryData, result)
    }

    override fun queryFonts(uri: Uri, projection: Array<String>, queryArgs: Array<String>): Cursor? {
        // The selection is fixed to "query = ?", so the first queryArgs element binds the
        // placeholder. A RemoteException is logged and returned as null, the same as a missing
        // client.
        return try {
            (value as ContentProviderClient?)?.query(uri, projection, "query = ?", queryArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    override fun getExtendedPaddingStart(): Int {
        return (value as ExtendedFloatingActionButton).extendedPaddingStart
    }

    /**
     * Wraps the kind-14 LinkedHashMap in a Snapshot and passes it to be1.n0 before returning it.
     */
    fun createSnapshot() = Snapshot(value as LinkedHashMap<*, *>).apply {
        be1.n0(this)
    }

    /**
     * Returns the stored offset of the laid-out item whose id is i, or else an estimate from the
     * truncated average width plus padding. Widths 100 and 120, padding 10, start offset 3, i = 8
     * and helper measure 40 give (8 − 3) × 120 − 40 = 560.
     */
    public fun computeOffset(i: Int): Float {
        val b = value as jX0
        val x = b.state()
        // Also keeps the average below from dividing by zero.
        if (x.items.isEmpty()) {
            return 0.0f
        }
        val j = x.items
        var tw: LayoutEntry? = null
        for (item in j) {
            if ((item as LayoutItem).id == i) {
                tw = item
                break
            }
        }

        return if (tw == null) {
            var sum = 0
            for (entry in j) {
                sum += (entry as LayoutItem).width
            }
            val averageWidth = sum / j.size + x.padding
            val pos = (i - getStartOffset()) * averageWidth
            pos - (b.measureHolder.helper as MeasureHelper).measure().toFloat()
        } else {
            (tw as LayoutItem).offset
        }
    }

    public fun getStartOffset(): Int {
        return ((value as jX0).measureHolder.value as MeasureHelper).measure()
    }

    public fun notifyPreviewFailed() {
        // Reads the active flag and sends the preview-failed message while holding the holder's
        // lock.
        synchronized((value as PreviewHolder).lock) {
            val b = value as PreviewHolder
            if (b.active) {
                (b.handler as Handler).obtainMessage(PreviewIds.zxing_preview_failed)
                    .sendToTarget()
            }
        }
    }

    /**
     * Returns the fixed cache subdirectory. A plain file with that name is deleted first, then the
     * directory is created if it is absent.
     */
    fun getNetworkCacheDir(): File {
        val context = (value as ContextHolder).context
        val cacheDir = File(context.cacheDir, "lottie_network_cache")
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    /**
     * Accepts null, String, boxed Boolean, Int, Long, Float, Double and Byte, and their arrays,
     * matched by exact class. Primitive arrays become boxed arrays, so IntArray [1, 2] is stored
     * as Array<Int> [1, 2], and any other type throws an exception naming the key.
     */
    fun putValue(key: String, value: Any?) {
        val b = this.value as LinkedHashMap<String, Any?>
        val copy = value?.let { originalValue ->
            when (originalValue::class) {
                Boolean::class -> originalValue
                Int::class -> originalValue
                Long::class -> originalValue
                Float::class -> originalValue
                Double::class -> originalValue
                Byte::class -> originalValue
                String::class -> originalValue
                Array<Boolean>::class -> originalValue
                Array<Int>::class -> originalValue
                Array<Long>::class -> originalValue
                Array<Float>::class -> originalValue
                Array<Double>::class -> originalValue
                Array<Byte>::class -> originalValue
                BooleanArray::class -> (originalValue as BooleanArray).toTypedArray()
                IntArray::class -> (originalValue as IntArray).toTypedArray()
                LongArray::class -> (originalValue as LongArray).toTypedArray()
                FloatArray::class -> (originalValue as FloatArray).toTypedArray()
                DoubleArray::class -> (originalValue as DoubleArray).toTypedArray()
                ByteArray::class -> (originalValue as ByteArray).toTypedArray()
                else -> throw IllegalArgumentException("Key $key has invalid type ${originalValue::class}")
            }
        }
        // Replaces any value already stored for the key.
        b[key] = copy
    }

    fun putAllValues(values: HashMap<*, *>) {
        for (entry in values) {
            val key = entry.key
            val value = entry.value
            // A non-String key throws ClassCastException, and the entries handled before it stay
            // stored.
            putValue(key as String, value)
        }
    }

    @Throws(IOException::class)
    fun writeMessage(i: Int, o: Any?, q: MessageSchema) {
        val b = value as ProtoOutput
        val message = o as ProtoMessage
        // Protobuf wire types 3 and 4 are start-group and end-group, both written with field
        // number i around the message body.
        b.writeTag(i, 3)
        q.readFrom(message, b.writer)
        b.writeTag(i, 4)
    }

    @Throws(IOException::class)
    fun writeToCache(name: String, stream: InputStream, km: CacheFileType): File {
        val fileName = buildCacheFileName(name, km, true)
        val file = File(getNetworkCacheDir(), fileName)
        try {
            val output = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                var read: Int
                while (stream.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    override fun then(o: Any?): Task<Void> {
        val hb = o as AppSettings?
        val reporter = (value as CrashReportHolder).crashReporter
        // Non-null settings produce a task that completes when both the collected tasks and the
        // settings fetch finish. Null settings log a warning and return an already completed task.
        return hb?.let {
            Tasks.whenAll(
                CrashReporter.collectTasks(reporter),
                reporter.controller.fetchSettings(reporter.settings.value as SyncContext, null)
            )
        } ?: run {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            Tasks.forResult<Void>(null)
        }
    }

    fun findCachedFile(name: String): File? {
        // Checks JSON, then ZIP, then GZIP under non-temporary names and returns the first that
        // exists.
        for (extension in arrayOf(CacheFileType.JSON, CacheFileType.ZIP, CacheFileType.GZIP)) {
            val file = File(getNetworkCacheDir(), buildCacheFileName(name, extension, false))
            if (file.exists()) {
                return file
            }
        }
        return null
    }

    override fun onApplyWindowInsets(view: View?, baseInsets: tN2): tN2 {
        val b = value as AppBarLayout
        val tags = wI2.a
        // Keeps the insets only when the layout fits system windows, and otherwise null.
        val systemWindowInsetTop = if (b.fitsSystemWindows) baseInsets else null

        if (b.lastInsets != systemWindowInsetTop) {
            b.lastInsets = systemWindowInsetTop
            // Drawing is enabled only when a status-bar foreground exists and the top inset is
            // positive. The insets are returned unconsumed either way.
            b.setWillNotDraw(!(b.statusBarForeground != null && b.topInset > 0))
            b.requestLayout()
        }

        return baseInsets
    }

    override fun onError(e: Throwable?) {
        (value as ViewController).refresh()
    }

    /**
     * Every failure shows the same location-settings message, with true passed to showMessage.
     */
    override fun onFailure(e: Exception) {
        (value as LocationHolder).callback.showMessage(
            "Locations fetching criteria are not satisfied, please check your location settings",
            true
        )
    }

    /**
     * On error, clears the reconnecting flag, cleans up and emits "reconnect_error" with the
     * error. On success, emits "reconnect" with the attempt count read before it is reset to 0, so
     * three attempts followed by success report 3.
     */
    fun onReconnectResult(jd: ConnectionError?) {
        val b = value as ShutdownTask
        val onSuccess = b.target as ConnectionHolder

        if (jd != null) {
            ConnectionManager.logger.fine("reconnect attempt error")
            val manager = onSuccess.manager as ConnectionManager
            manager.reconnecting = false
            manager.cleanUp()
            (onSuccess.manager as ConnectionManager).sendEvent("reconnect_error", jd)
        } else {
            ConnectionManager.logger.fine("reconnect success")
            val manager2 = onSuccess.manager as ConnectionManager
            val i = manager2.reconnectState
            val attempts = i.attempts
            manager2.reconnecting = false
            i.attempts = 0
            // Visits each subscription; no per-subscription work is done.
            for (hi in manager2.subscriptions.values) {
            }
            manager2.sendEvent("reconnect", attempts)
        }
    }
}
