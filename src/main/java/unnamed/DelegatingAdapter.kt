/*
 * Gathers many unrelated callback, factory and helper roles into one class whose behaviour depends
 * on a single untyped `value` field. Constructors either take that value directly or build a map,
 * container, pattern cache or service loader from an integer code. Each role's method casts
 * `value` to the collaborator it expects, so an instance only serves the roles that match the
 * object it wraps; any other call fails with ClassCastException. The roles include EC public key
 * parsing, card brand selection, animation loading with temp-file caching, cached settings reads,
 * window inset handling for an action-mode view and status guard, and byte-level message writing.
 */
package unnamed

import android.content.ContentProviderClient
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.stripe.android.view.CardNumberEditText
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.interfaces.ECPublicKey
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.InvalidKeySpecException
import java.text.ParseException
import java.util.Collections
import java.util.ServiceLoader
import java.util.concurrent.ExecutorService
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import org.json.JSONObject

class DelegatingAdapter : WindowInsetsListener, LoaderFactory, AssetStreamFactory, ResourceConverter, ListCallback, SuccessContinuation<Any?, Void?>, ValueSupplier, ErrorListener, ContentQuery, StatusCallback {
    /**
     * Most methods cast this field to their own collaborator type, so it must be set to the
     * matching object before the method that needs it is called.
     */
    @JvmField
    var value: Any? = null

    companion object{
        @JvmField
        var sInstance : DelegatingAdapter? = null
        @JvmField
        var sInitialized = false
        /**
         * Built eagerly with the no-argument constructor, so its value stays null until someone
         * assigns it.
         */
        @JvmField
        val sDefault = DelegatingAdapter()

        @JvmStatic
        @Throws(ParseException::class, KeyFormatException::class)
        fun parseEcPublicKey(param: Any?): ECPublicKey {
            // A map is taken as already-parsed key fields; anything else is turned to text and
            // parsed as JSON first.
            val jwk = if(param is Map<*,*>){
                @Suppress("UNCHECKED_CAST")
                EcJwk.parse(param as Map<String,Any>)
            }else{
                // A null argument becomes an empty string, so the failure comes from the JSON
                // parser rather than from a null dereference here.
                val obj = param?.toString() ?: ""
                EcJwk.parse(JsonMapParser.parse(-1,obj))
            }
            val curve = jwk.curve
            // A curve name with no known parameter spec is rejected before any point is built.
            val spec: ECParameterSpec = EcSpecTable.getSpec(curve)?:throw KeyFormatException("Couldn't get EC parameter spec for curve ${curve}")
            val ecPoint = ECPoint(jwk.x.toBigInteger(),jwk.y.toBigInteger())
            val ecPublicKeySpec = ECPublicKeySpec(ecPoint,spec)
            // Both checked exceptions from the key factory are rewrapped as KeyFormatException, so
            // callers only have to handle that one type and ParseException.
            return try {
                KeyFactory.getInstance("EC").generatePublic(ecPublicKeySpec) as ECPublicKey
            } catch (e: NoSuchAlgorithmException) {
                throw KeyFormatException(e.message, e)
            } catch (e: InvalidKeySpecException) {
                throw KeyFormatException(e.message, e)
            }
        }
    }

    constructor(value: Any?) {
        this.value = value
    }

    /**
     * Unknown codes fall through to a ServiceLoader for LoadedService, so a code outside the four
     * listed never yields null.
     */
    constructor(type: Int) {
        this.value = when(type){
            // The capacity is sized so eight entries fit under the default 0.75 load factor: 8 /
            // 0.75 + 1 = 11.67, truncated to 11.
            22-> LinkedHashMap<Any?,Any?>((8/0.75f+1.0f).toInt())
            24-> HashMap<Any?,Any?>()
            27-> SizedContainer(16)
            28-> PatternCache(100)
            else -> ServiceLoader.load(LoadedService::class.java)
        }
    }

    constructor()

    /**
     * The registry argument is not used; the loader reads through the AssetManager held in value
     * and gets this adapter as its factory.
     */
    override fun createLoader(registry: LoaderRegistry?): ResourceLoader {
        return AssetLoader(0,this.value as AssetManager?,this)
    }

    override fun onItemsUpdated(
        accountRanges: ArrayList<CardRange>,
        unfilteredAccountRanges: List<CardRange>
    ) {
        val editText = value as CardNumberEditText
        CardNumberEditText.d(editText)
        // Brands are deduplicated first, so several ranges of one brand still count as a single
        // brand.
        val brands = accountRanges.map { it.brandInfo.brand }.distinct()
        // Exactly one distinct brand is chosen; none or two or more different brands give
        // CardType.Unknown.
        editText.cardBrand = brands.singleOrNull() ?: CardType.Unknown
        // Only when W is set does the field also record a first-match brand and the brand list
        // from the unfiltered ranges, which can be wider than the filtered list.
        if (editText.W) {
            editText.implicitCardBrandForCbc = brands.firstOrNull() ?: CardType.Unknown
            editText.possibleCardBrands = unfilteredAccountRanges.map { it.brandInfo.brand }.distinct()
        }
    }

    fun parseAcsData(json: JSONObject): AcsData {
        // runCatching captures every failure from JSON parsing and from both key parses, so one
        // error report covers all three fields.
        val result = runCatching {
            val map = JsonMapParser.parse(-1, json.toString())
            val fields = map.toMap()
            AcsData(
                fields["acsURL"].toString(),
                parseEcPublicKey(fields["acsEphemPubKey"]),
                parseEcPublicKey(fields["sdkEphemPubKey"])
            )
        }
        // The reporter gets a wrapper carrying the raw JSON, while the caller still receives the
        // original exception from getOrThrow.
        val error = result.exceptionOrNull()
        if (error != null) {
            (value as ErrorReporter).report(IllegalArgumentException("Failed to parse ACS data: $json", error))
        }
        return result.getOrThrow()
    }

    /**
     * Continuation run once settings arrive; in both branches it returns an already completed
     * task, so the chain never waits on the sending here.
     */
    override fun then(settings: Any?): Task<Void?> {
        val hb = settings as AppSettingsData?
        val d = value as ControllerHolder
        // With no settings, cached reports are left unsent and the call still succeeds.
        if(hb == null){
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports")
            return Tasks.forResult(null)
        }else{
            // prepareSend runs before the coordinator sends on the worker's executor; the
            // reportsSentSource completion is signalled only after sendReports has been called.
            ReportController.prepareSend(d.controller as ReportController)
            val reportController = d.controller as ReportController
            reportController.reportCoordinator.sendReports(reportController.worker.executor as WorkerExecutor,null)
            reportController.reportsSentSource.trySetResult(null)
            return Tasks.forResult(null)
        }
    }

    /**
     * Options are ignored; a null resource yields null instead of a wrapper around nothing.
     */
    override fun wrapDrawable(z: Resource?, options: ConversionOptions?): Resource?{
        val resources = value as Resources?
        if (z == null){
            return null
        }
        return LazyDrawableResource(resources,z)
    }

    /**
     * Picks the format from the content type or the URL path, optionally caches through a temp
     * file, and parses from that file or straight from the stream.
     */
    @Throws(IOException::class)
    fun loadAnimationFromStream(
        context : Context?,
        url: String,
        stream: InputStream?,
        contentType: String?,
        cacheKey: String?
    ): ParseResult {
        // The cache is only dereferenced when cacheKey is non-null, so it may be null for uncached
        // loads.
        val cache = value as AnimationCache?
        val type = contentType ?: "application/json"
        val fileType: CacheFileType
        val result: ParseResult
        // Zip wins over gzip, and the URL is checked without its query string: "anim.lottie?v=2"
        // splits to "anim.lottie" and is read as ZIP even with a JSON content type.
        if (!type.contains("application/zip") && !type.contains("application/x-zip")
            && !type.contains("application/x-zip-compressed") && !url.split("?")[0].endsWith(".lottie")
        ) {
            // A gzip content type or a path ending in ".tgs" selects GZIP; everything else,
            // including a missing content type, is parsed as plain JSON.
            if (!type.contains("application/gzip") && !type.contains("application/x-gzip")
                && !url.split("?")[0].endsWith(".tgs")
            ) {
                DebugLog.trace()
                fileType = CacheFileType.JSON
                result = if (cacheKey != null) {
                    // With a cache key the whole stream is first copied to a temp file and parsing
                    // reads that file, so the input stream is used up before parsing starts.
                    val file = cache!!.writeTempFile(url, stream, fileType)
                    CompositionParser.fromJsonStream(FileInputStream(file.absolutePath), url)
                } else {
                    CompositionParser.fromJsonStream(stream, null)
                }
            } else {
                DebugLog.trace()
                fileType = CacheFileType.GZIP
                result = if (cacheKey != null) {
                    val file = cache!!.writeTempFile(url, stream, fileType)
                    CompositionParser.fromJsonStream(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    CompositionParser.fromJsonStream(GZIPInputStream(stream), null)
                }
            }
        } else {
            DebugLog.trace()
            fileType = CacheFileType.ZIP
            result = if (cacheKey != null) {
                val file = cache!!.writeTempFile(url, stream, fileType)
                CompositionParser.fromZipStream(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                CompositionParser.fromZipStream(context, ZipInputStream(stream), null)
            }
        }
        // Move the finished temp file to its final cache name
        if (cacheKey != null && result.value != null) {
            // Rebuilds the temp file's path from the same URL and type, so it must match the name
            // writeTempFile used.
            val fileName = AnimationCache.fileNameFor(url, fileType, true)
            val file = File(cache!!.cacheDir(), fileName)
            // Dropping ".temp" gives the final cached name; this step runs only after a successful
            // parse, so failed results never reach the final name.
            val finalPath = file.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            val renamed = file.renameTo(finalFile)
            finalFile.toString()
            DebugLog.trace()
            // A failed rename is only logged; the parsed result is still returned.
            if (!renamed) {
                DebugLog.warning("Unable to rename cache file " + file.absolutePath + " to " + finalFile.absolutePath + ".")
            }
        }
        return result
    }

    override fun createAssetLoader(
        manager: AssetManager?,
        fileName: String?
    ): ResourceFetcher {
        return AssetFetcher(manager, fileName, 0)
    }

    /**
     * Both parts of the setup are cast to concrete types, so a setup holding other implementations
     * fails here rather than later.
     */
    override fun createFactory(): Any {
        val setup = value as ConnectionSetup
        return ContextTask(setup.runContext as RunContext, setup.logger as DebugLogger)
    }

    /**
     * Runs a single provider query whose selection is fixed, so selectionArgs supplies the one
     * placeholder value.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selectionArgs: Array<String>?
    ): Cursor? {
        // A null value means no client is held, which gives the same null result as a failed
        // query.
        if (value == null) return null

        try {
            // The trailing nulls are the sort order and cancellation signal, so results come back
            // in provider order and cannot be cancelled.
            return (value as ContentProviderClient).query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (ex: RemoteException) {
            android.util.Log.w("FontsProvider", "Unable to query the content provider", ex)
        }
        return null
    }

    /**
     * Returns the settings JSON cached in the file held in value, or null when it is absent or
     * unreadable.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        try {
            // The cast sits inside the try, so a value that is not a File is logged and turned
            // into null like any read error.
            val file = value as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            stream = FileInputStream(file)
            val text = StreamUtil.readFully(stream)
            return JSONObject(text)
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            // Runs on every path, including the early return where no stream was opened.
            StreamUtil.closeQuietly(stream, "Error while closing settings cache file.")
        }
    }

    override fun logCompressedProfileDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes 9 and anything above 11 map to an empty message but are still logged and recorded.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with data treated as the cause; all others are
        // debug messages.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (value as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Writes entries as key=value pairs joined by the joiner's separator: entries a→1 and b→2 with
     * separator "&" give "a=1&b=2".
     */
    @Throws(IOException::class)
    fun appendEntries(builder: StringBuilder, iterator: Iterator<*>) {
        val joiner = value as EntryJoiner
        // An empty iterator appends nothing; each element must be a Map.Entry or the cast throws.
        if (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<*, *>
            builder.append(EntryJoiner.toText(entry.key))
            builder.append("=")
            builder.append(EntryJoiner.toText(entry.value))
            // The separator goes before every entry after the first, so there is never a leading
            // or trailing one.
            while (iterator.hasNext()) {
                builder.append(joiner.separator)
                val nextEntry = iterator.next() as Map.Entry<*, *>
                builder.append(EntryJoiner.toText(nextEntry.key))
                builder.append("=")
                builder.append(EntryJoiner.toText(nextEntry.value))
            }
        }
    }

    // Sizes the status guard view to the top inset and consumes that inset when the guard is shown
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsData
    ): WindowInsetsData {
        // The original top inset is kept so insets are rebuilt only if the top actually changes.
        val originalTop = insets.topInset()
        val delegate = value as DecorDelegate
        val context = delegate.context
        var newTop = insets.topInset()
        val showGuard: Boolean
        val actionModeView = delegate.actionModeView
        // Without a shown action-mode view with margin parameters, the guard ends up hidden and
        // insets pass through unchanged.
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams = delegate.actionModeView.layoutParams as ViewGroup.MarginLayoutParams
            val changed: Boolean
            if (delegate.actionModeView.isShown) {
                // Both rects are created once and reused on later calls to avoid allocating on
                // each inset pass.
                if (delegate.tempRect1 == null) {
                    delegate.tempRect1 = Rect()
                    delegate.tempRect2 = Rect()
                }
                val rect = delegate.tempRect1
                val rect2 = delegate.tempRect2
                rect.set(insets.leftInset(), insets.topInset(), insets.rightInset(), insets.bottomInset())
                val viewGroup = delegate.subDecor
                // From API 29 a direct helper fits the rect; older versions go through a
                // reflective lookup of the hidden View method.
                if (Build.VERSION.SDK_INT >= 29) {
                    ViewUtilApi29.computeFitSystemWindows(viewGroup, rect, rect2)
                } else {
                    // The flag is set before the lookup, so a missing method is searched for only
                    // once and later calls skip straight to the null check.
                    if (!ViewUtil.methodLookedUp) {
                        ViewUtil.methodLookedUp = true
                        try {
                            val found = View::class.java.getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                            ViewUtil.fitSystemWindowsMethod = found
                            if (!found.isAccessible) {
                                ViewUtil.fitSystemWindowsMethod.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    // If the lookup failed the rect keeps the raw insets, so the margins below use
                    // them unadjusted.
                    val method: Method? = ViewUtil.fitSystemWindowsMethod
                    if (method != null) {
                        try {
                            method.invoke(viewGroup, rect, rect2)
                        } catch (e2: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e2)
                        }
                    }
                }
                val top = rect.top
                val left = rect.left
                val right = rect.right
                val rootInsets = ViewCompatApi23.getRootWindowInsets(delegate.subDecor)
                val insetLeft = if (rootInsets == null) 0 else rootInsets.leftInset()
                val insetRight = if (rootInsets == null) 0 else rootInsets.rightInset()
                // Margins are written only when one differs; changed then tells the end of this
                // branch to reassign the layout params.
                if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left
                    && marginLayoutParams.rightMargin == right
                ) {
                    changed = false
                } else {
                    marginLayoutParams.topMargin = top
                    marginLayoutParams.leftMargin = left
                    marginLayoutParams.rightMargin = right
                    changed = true
                }
                // A guard is created only when there is a top inset and none exists yet: hidden at
                // first (8 is GONE), full width (-1), as tall as the top margin, gravity 51 for
                // top-left.
                if (top > 0 && delegate.statusGuard == null) {
                    val guardView = View(context)
                    delegate.statusGuard = guardView
                    guardView.visibility = 8
                    val params = FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51)
                    params.leftMargin = insetLeft
                    params.rightMargin = insetRight
                    delegate.subDecor.addView(delegate.statusGuard, -1, params)
                } else {
                    val guardView = delegate.statusGuard
                    if (guardView != null) {
                        val guardParams = guardView.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = marginLayoutParams.topMargin
                        // An existing guard is resized only when its height or side margins are
                        // stale, avoiding needless layout passes.
                        if (height != topMargin || guardParams.leftMargin != insetLeft || guardParams.rightMargin != insetRight) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = insetLeft
                            guardParams.rightMargin = insetRight
                            delegate.statusGuard.layoutParams = guardParams
                        }
                    }
                }
                val guardView = delegate.statusGuard
                showGuard = guardView != null
                // The colour is set only while the guard is not yet visible; the light variant is
                // used when bit 0x2000 of the window's system UI flags is set.
                if (guardView != null && guardView.visibility != 0) {
                    val statusGuard = delegate.statusGuard
                    statusGuard.setBackgroundColor(
                        if ((statusGuard.windowSystemUiVisibility and 0x2000) != 0)
                            ContextColors.getColor(context, DecorColors.abc_decor_view_status_guard_light)
                        else
                            ContextColors.getColor(context, DecorColors.abc_decor_view_status_guard)
                    )
                }
                // Example: top inset 63, guard shown, no overlay action mode; the guard covers
                // those 63 pixels and the view receives a top inset of 0.
                if (!delegate.overlayActionMode && showGuard) {
                    newTop = 0
                }
            } else if (marginLayoutParams.topMargin != 0) {
                // A hidden action-mode view gets its top margin cleared once; later calls find it
                // already 0 and change nothing.
                marginLayoutParams.topMargin = 0
                showGuard = false
                changed = true
            } else {
                showGuard = false
                changed = false
            }
            // Reassigning the same params object is what makes the view take the new margins.
            if (changed) {
                delegate.actionModeView.layoutParams = marginLayoutParams
            }
        } else {
            showGuard = false
        }
        // Visibility is applied in every path, so a guard left from an earlier call is hidden (8)
        // once it is no longer needed.
        val guardView = delegate.statusGuard
        if (guardView != null) {
            guardView.visibility = if (showGuard) 0 else 8
        }
        // The original insets object is passed on when the top is unchanged.
        return ViewCompatUtil.applyInsets(
            view,
            if (originalTop != newTop) insets.replaceInsets(insets.leftInset(), newTop, insets.rightInset(), insets.bottomInset()) else insets
        )
    }

    override fun onAppCheckTokenChanged(token: String?) {
        val aYVar = value as SyncRepo
        (aYVar.repoLogger as DebugLogger).debug("App check token changed, triggering app check token refresh",null)
        val d = aYVar.connection as RealtimeConnection
        d.logger.debug("App check token refreshed.",null)
        // The token is stored first, so it is kept even while disconnected and available when a
        // connection is made.
        d.appCheckToken = token
        // A new token is sent at once; a null token while connected sends an unappcheck action
        // with an empty payload.
        if(d.isConnected()){
            if (token != null) {
                d.sendAppCheckToken(false)
                return
            }
            // These checks hold here because connection was checked above and a null token was
            // just stored.
            Assertions.verify(d.isConnected(),"Must be connected to send unauth.")
            Assertions.verify(d.appCheckToken == null,"App check token must not be set.")
            @Suppress("UNCHECKED_CAST")
            d.sendAction("unappcheck",false, Collections.EMPTY_MAP as Map<String,Any>,null)
        }
    }

    /**
     * True only when the whole sequence matches the cached pattern; an empty pattern is always
     * false.
     */
    fun matchesPattern(
        charSequence: CharSequence,
        desc: PatternDesc
    ): Boolean {
        val pattern = desc.pattern
        if (pattern.length != 0) {
            val matcher = (value as PatternCache).getPattern(pattern).matcher(charSequence)
            // lookingAt first tests a prefix match; matches then requires the full text, so
            // pattern "\d{3}" on "1234" gives false.
            if (matcher.lookingAt()) {
                return matcher.matches()
            }
        }
        return false
    }

    @Throws(IOException::class)
    fun writeMessage(
        fieldNumber: Int,
        message: Any?,
        schema: WriteSchema
    ) {
        (value as CodedWriter).apply {
            // The body is written between a tag of type 3 and a tag of type 4 with the same field
            // number, so the two tags mark where it starts and ends.
            val s = message as ProtoMessage?
            writeTag(fieldNumber,3)
            schema.writeTo(s, this.writer)
            writeTag(fieldNumber,4)
        }
    }

    // Values below the prefix limit take one byte; larger ones continue as 7-bit groups
    fun writeUInt32(
        value: Int,
        prefixLimit: Int
    ) {
        (this.value as ByteSink).apply {
            if (value < prefixLimit) {
                writeByte(value)
                return
            }
            // Example with limit 31 and value 200: byte 31, then remainder 169 gives 0x80 | 41,
            // then 169 >>> 7 = 1 is written as the last byte.
            writeByte(prefixLimit)
            var remainder = value - prefixLimit
            // Each continuation byte has its high bit set; the final byte is below 128, which
            // marks the end.
            while (remainder >= 128) {
                writeByte(0x80 or (remainder and 0x7f))
                remainder = remainder ushr 7
            }
            writeByte(remainder)
        }
    }

    // Closes the client the way a try-with-resources backport does
    override fun close() {
        (value as ContentProviderClient?)?.apply {
            // A null value closes nothing; the first matching branch decides between close, the
            // executor helper and release.
            when(this){
                is AutoCloseable -> this.close()
                is ExecutorService -> ExecutorCloser.close(this)
                else -> this.release()
            }
        }
    }
}
