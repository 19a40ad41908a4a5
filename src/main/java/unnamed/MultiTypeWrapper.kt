/*
 * Wraps one untyped value together with an integer kind and implements many unrelated callback and
 * provider interfaces on top of it, so one object can act as a menu callback, date formatter,
 * latch releaser, cache, launcher, inset listener or task continuation. Almost every method casts
 * value to the single type it needs, so the constructor and kind chosen at creation decide which
 * methods can be called without a ClassCastException. Only onMenuItem, prepareMenu,
 * onApplyWindowInsets and toString branch on kind. The companion object holds a lazily created
 * shared instance plus static helpers for provider ordering and animation XML parsing.
 */
package unnamed

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.AttributeSet
import android.util.SparseArray
import android.util.Xml
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.AndroidComposeView

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.auth.FirebaseAuth
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetForInstantDebitsContract
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Wraps a single [value]; [kind] selects which of the implemented behaviours applies to it.
 */
open class MultiTypeWrapper : ContentInfoImpl, MenuCallback, DayLabelFormatter, ResultListener, CallCallback,
    RequestLauncher, OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, PageChangeListener,
    ThumbnailQuery, LatestProvider, WindowInsetsListener, ErrorListener, Continuation<Any?, Any?> {

    /**
     * Read only by onMenuItem, prepareMenu, onApplyWindowInsets and toString; every other method
     * ignores it and depends on the runtime type of value.
     */
    @JvmField
    val kind: Int

    /**
     * The only mutable state; methods cast it without checking, and getAuth assigns it when it is
     * still null.
     */
    @JvmField
    var value: Any? = null

    /**
     * marker is never read; value stays null until something such as getAuth assigns it, which is
     * how getInstance builds its kind 0 instance.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    /**
     * The caller must pass a value whose type matches the methods that will later be called on
     * this wrapper.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Kind 16 carries the app metadata that buildPayload reads.
     */
    constructor(context: Context) {
        kind = 16
        this.value = AnalyticsMetadata(context, 8)
    }

    /**
     * The launcher is registered during construction; with the AndroidX result API, registration
     * must happen before the activity is started. launch later uses it, and results reach handler
     * through ResultCallbackAdapter.
     */
    constructor(activity: CollectBankAccountActivity, intentBuilder: Function1<*, *>, handler: BankAccountResultHandler) {
        this.kind = 18
        @Suppress("UNCHECKED_CAST")
        val launcher: ResultLauncher = activity.registerForActivityResult(
            FinancialConnectionsSheetForInstantDebitsContract(intentBuilder as Function1<Any?, Nothing>),
            ResultCallbackAdapter(handler, 1)
        )
        this.value = launcher
    }

    /**
     * marker is unused; kind alone picks the initial value. Kind 11 gives a latch with count 1
     * that the first onSuccess, onFailure or onCanceled call releases, kind 15 gives the formatter
     * for formatDate, kind 29 gives the cache for getCachedPattern, and any unlisted kind,
     * including 2, gets the SparseArray that loadAnimation caches into.
     */
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        this.value = when (kind) {
            5 -> AtomicBoolean(false)
            11 -> CountDownLatch(1)
            15 -> SimpleDateFormat("LLLL yyyy", Locale.getDefault())
            19 -> ArrayList<Any?>(20)
            22 -> HashSet<Any?>()
            26 -> LongKeyMap(null)
            29 -> {
                val cache = PatternCache()
                cache.map = BoundedLinkedMap(134, 0.75f, true)
                cache
            }
            else -> SparseArray<Animation?>()
        }
    }

    constructor(text: EditText) {
        kind = 17
        this.value = EditTextHelper(text)
    }

    /**
     * Backs contentInfo, clip2, source2 and flags2, and the kind 12 branch of toString.
     */
    constructor(info: ContentInfo) {
        kind = 12
        this.value = info
    }

    /**
     * Holds one counter per table index, all starting at zero; incrementTableIds replaces the
     * array and collectFlow observes the changes.
     */
    constructor(tableCount: Int) {
        kind = 25
        this.value = ValueFlows.mutableValueFlow(IntArray(tableCount))
    }

    /**
     * value must be a ContentResolver. The last path segment of uri is used as video_id, so a uri
     * ending in /42 matches rows with video_id 42, and projection limits the result to the _data
     * column.
     */
    override fun queryVideoThumbnail(uri: Uri): Cursor? {
        val selectionArgs = arrayOf(uri.lastPathSegment)
        return (value as ContentResolver).query(
            MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection,
            "kind = 1 AND video_id = ?", selectionArgs, null
        )
    }

    /**
     * Suspends while collector receives the IntArray values that incrementTableIds publishes.
     */
    suspend fun collectFlow(collector: ValueCollector) {
        (value as MutableValueFlow).collect(collector)
    }

    override fun contentInfo(): ContentInfo {
        return value as ContentInfo
    }

    override fun clip2(): ClipData {
        return (value as ContentInfo).clip
    }

    override fun source2(): Int {
        return (value as ContentInfo).source
    }

    override fun flags2(): Int {
        return (value as ContentInfo).flags
    }

    /**
     * For kind 2 the item counts as handled when the toolbar's first check accepts it. Otherwise
     * it goes to the host window callback's onMenuItemSelected with feature id 0, and the method
     * returns false when the view has no listener or the toolbar has no fallback. Every other kind
     * returns false.
     */
    override fun onMenuItem(menu: ActionMenuModel, item: MenuItem): Boolean {
        val currentKind = this.kind
        var handled = false
        when (currentKind) {
            2 -> {
                val listener = (value as ActionMenuView).V
                if (listener != null) {
                    val toolbar = (listener as ToolbarMenuItemClickListener).toolbar as Toolbar
                    val itemInvoked: Boolean
                    if (toolbar.e0.a(item)) {
                        itemInvoked = true
                    } else {
                        val toolbarListener = toolbar.g0
                        itemInvoked = if (toolbarListener != null) {
                            ((toolbarListener as ToolbarItemClickHandler).host as ToolbarActionBarHost)
                                .windowCallback.onMenuItemSelected(0, item)
                        } else {
                            false
                        }
                    }
                    if (itemInvoked) {
                        handled = true
                    }
                }
                return handled
            }
            else -> {
                @Suppress("UNUSED_VARIABLE")
                val navigationBarView = value as NavigationBarView
                @Suppress("UNUSED_VARIABLE")
                val e = NavigationBarView.e
                return false
            }
        }
    }

    /**
     * These page and scroll callbacks do nothing for any kind.
     */
    override fun onScrollStateChanged(state: Int) {}

    override fun onStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, offset: Float) {}

    /**
     * The stand-alone pattern LLLL yyyy gives the full month name followed by the four-digit year.
     * The locale is fixed when the formatter is built, so a later change of default locale has no
     * effect here.
     */
    override fun formatDate(day: MonthItem): CharSequence {
        val simpleDateFormat = value as SimpleDateFormat
        return simpleDateFormat.format(day.toDate())
    }

    /**
     * Nests app fields under a and device and event fields under b, and each app field is wrapped
     * as a single v entry. A null payload gives empty strings for d, e and the event name, and the
     * l entry exists only when the metadata label is non-null.
     */
    fun buildPayload(payload: AnalyticsEvent?): AnalyticsRequest {
        val b = value as AnalyticsMetadata
        val version = Pair("v2", 1)
        val tag = Pair("tag", "21.20.2")
        val source = Pair("src", "android-sdk")
        val localeString = Locale.getDefault().toString()
        val appInfo = mapOf(
            Pair("c", MapUtils.singleEntryMap("v", localeString)),
            Pair("d", MapUtils.singleEntryMap("v", b.appVersion as String?)),
            Pair("f", MapUtils.singleEntryMap("v", b.appName as String?)),
            Pair("g", MapUtils.singleEntryMap("v", b.packageName as String?))
        )
        val deviceInfo = mapOf(
            Pair("d", payload?.eventDetail ?: ""),
            Pair("e", payload?.eventExtra ?: ""),
            Pair("k", b.deviceId as String?),
            Pair("o", Build.VERSION.RELEASE),
            Pair("p", Build.VERSION.SDK_INT),
            Pair("q", Build.MANUFACTURER),
            Pair("r", Build.BRAND),
            Pair("s", Build.MODEL),
            Pair("t", Build.TAGS)
        )
        val label = b.label as String?
        val labelInfo = if (label != null) MapUtils.singleEntryMap("l", label) else null
        val mergedInfo = deviceInfo + (labelInfo ?: emptyMap())
        val metaData = mapOf(version, tag, source, Pair("a", appInfo), Pair("b", mergedInfo))
        return AnalyticsRequest(payload?.eventName ?: "", metaData)
    }

    private fun discard(menu: ActionMenuModel) {}

    /**
     * Builds a request for url with the stored request options, sets a crossfade transition, and
     * into(view) then starts loading into the view.
     */
    fun loadImage(url: String, view: ImageView) {
        val request: ImageRequestBuilder =
            com.bumptech.glide.a.e(view.context).e(url).a(value as ImageRequestOptions)
        val options = FadeTransitionOptions()
        options.factory = CrossFadeFactory(17, false)
        request.transition(options).into(view)
    }

    /**
     * Lock-free update: copy the current array, add 1 at each index in tableIds, and retry if
     * another thread replaced the array first. For example, [0, 2, 5] with tableIds {0, 2} becomes
     * [1, 2, 6]. Indexes beyond the array are ignored, and an empty set leaves the flow untouched.
     */
    fun incrementTableIds(tableIds: Set<Int>) {
        if (tableIds.isNotEmpty()) {
            val flow = value as MutableValueFlow
            var current: Any?
            var newTableIds: IntArray
            do {
                current = flow.value
                val currentTableIds = current as IntArray
                val length = currentTableIds.size
                newTableIds = IntArray(length)
                for (index in 0 until length) {
                    newTableIds[index] =
                        if (tableIds.contains(index)) currentTableIds[index] + 1 else currentTableIds[index]
                }
            } while (!flow.compareAndSet(current, newTableIds))
        }
    }

    /**
     * onSuccess, onFailure and onCanceled each count the latch down once; once the count reaches
     * zero, further countDown calls have no effect.
     */
    override fun onSuccess(result: Any?) {
        (value as CountDownLatch).countDown()
    }

    /**
     * reportError and onTaskComplete both complete the same CompletableResult held in value.
     */
    override fun reportError(call: ApiCall, throwable: Throwable) {
        CallResults.failWithException(value as CompletableResult, throwable)
    }

    /**
     * For kind 2 the menu is forwarded to the callback read from the view when it is non-null;
     * other kinds do nothing.
     */
    override fun prepareMenu(menu: ActionMenuModel) {
        when (kind) {
            2 -> {
                val callback = (value as ActionMenuView).Q
                if (callback != null) {
                    callback.prepareMenu(menu)
                }
                return
            }
            else -> return
        }
    }

    /**
     * value maps pointer id to the last down state and persists across calls. A pointer with no
     * record reports its current uptime and position as the previous ones, with previousDown
     * false. A pointer with a record reports the stored uptime and down flag and passes the stored
     * screen position through view.F. So pointer 3 pressed for the first time reports previousDown
     * false, and its next event reports previousDown true.
     */
    fun copyRecords(sr: SessionRepository, view: AndroidComposeView): Holder2 {
        val b = value as LongKeyMap
        val entries = sr.entries as List<*>
        val b2 = LongKeyMap(entries.size)
        val size = entries.size
        for (i in 0 until size) {
            val ih1 = entries[i] as InputEventData
            val id = ih1.id
            val hh1 = b.get(id) as PreviousInputData?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (hh1 == null) {
                previousUptime = ih1.uptime
                previousPosition = ih1.position
                previousDown = false
            } else {
                previousUptime = hh1.uptime
                previousDown = hh1.down
                previousPosition = view.F(hh1.positionOnScreen)
            }
            val changeId = ih1.id
            b2.put(
                InputChange(
                    changeId,
                    ih1.uptime,
                    ih1.position,
                    ih1.down,
                    ih1.pressure,
                    previousUptime,
                    previousPosition,
                    previousDown,
                    ih1.type,
                    ih1.issuesEnterExit,
                    ih1.historical,
                    ih1.scrollDelta
                ),
                changeId
            )
            // The record is kept only while the pointer is down, so after release the next press
            // of the same id starts without history.
            val down = ih1.down
            if (down) {
                b.put(PreviousInputData(ih1.uptime, ih1.positionOnScreen, down), id)
            } else {
                b.remove(id)
            }
        }
        return Holder2(6, b2, sr)
    }

    override fun onCanceled() {
        (value as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (value as CountDownLatch).countDown()
    }

    /**
     * Kind 6 copies the left, top and right insets into the padding view, leaves bottom alone, and
     * reapplies padding. Other kinds remove the previous edge-to-edge callback from the sheet
     * behaviour's callback collection before registering one built for the new insets, so repeated
     * inset dispatches leave only one registered. Every branch returns insets unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        when (kind) {
            6 -> {
                val paddingView = value as InsetsPaddingView
                paddingView.insetLeft = insets.leftInset()
                paddingView.insetTop = insets.topInset()
                paddingView.insetRight = insets.rightInset()
                paddingView.applyInsets()
                return insets
            }
            else -> {
                val dialog = value as SheetDialog
                val previousCallback = dialog.edgeToEdgeCallback
                if (previousCallback != null) {
                    dialog.behavior.s0.remove(previousCallback)
                }
                val newCallback = EdgeToEdgeCallback(dialog.sheetView, insets)
                dialog.edgeToEdgeCallback = newCallback
                newCallback.setWindow(dialog.window)
                val behavior = dialog.behavior
                val currentCallback = dialog.edgeToEdgeCallback
                val callbacks = behavior.s0
                if (!callbacks.contains(currentCallback)) {
                    callbacks.add(currentCallback)
                }
                return insets
            }
        }
    }

    /**
     * Keeps only the user's sign-in methods that are configured providers. Each match is inserted
     * at index 0, so their order is reversed. Example: methods [password, google.com] with
     * password, google.com and emailLink configured give [google.com, password]. The emailLink
     * rule turns that into [emailLink, google.com, password], and the three moves produce
     * [google.com, password, emailLink].
     */
    override fun then(task: Task<Any?>): Any? {
        val flowParams = value as AuthFlowParams
        @Suppress("UNCHECKED_CAST")
        var list = (task.result as SignInMethodsResult).signInMethods as List<String>?
        if (list == null) {
            list = ArrayList()
        }
        val list2 = ArrayList<String>(flowParams.providers.size)
        @Suppress("UNCHECKED_CAST")
        for (provider in flowParams.providers as List<ProviderConfig>) {
            list2.add(provider.providerId)
        }
        val list3 = ArrayList<String>(list.size)
        val iterator2: Iterator<String> = list.iterator()
        while (iterator2.hasNext()) {
            val str: String = iterator2.next()
            val str2 = when (str) {
                "twitter.com" -> {
                    "twitter.com"
                }
                "google.com" -> {
                    "google.com"
                }
                "facebook.com" -> {
                    "facebook.com"
                }
                "phone" -> {
                    "phone"
                }
                "password" -> {
                    "password"
                }
                "github.com" -> {
                    "github.com"
                }
                "emailLink" -> {
                    "emailLink"
                }
                else -> str
            }
            if (list2.contains(str2)) {
                list3.add(0, str2)
            }
        }
        // Offers emailLink to a user who has a password but no emailLink method, provided
        // emailLink is configured.
        if (list2.contains("emailLink") && list.contains("password") && !list.contains("emailLink")) {
            list3.add(0, "emailLink")
        }
        // A successful lookup that found methods, none of them configured, becomes a failed task
        // rather than an empty list.
        if (task.isSuccessful && list3.isEmpty() && !list.isEmpty()) {
            return Tasks.forException<Any?>(SignInException(3))
        }
        // Order matters: google.com is moved last to the front so it ends up ahead of password,
        // and emailLink is then pushed to the end.
        moveToFront(list3, "password", true)
        moveToFront(list3, "google.com", true)
        moveToFront(list3, "emailLink", false)
        return Tasks.forResult(list3)
    }

    /**
     * Resumes only while the continuation is active, so a result arriving after cancellation is
     * dropped instead of resuming twice.
     */
    override fun onResult(result: Any?) {
        val sheetResult = result as SheetResult
        val continuation = value as ResumableContinuation
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(sheetResult))
        }
    }

    override fun getLatest(): Snapshot {
        return (value as SnapshotSource).get() as Snapshot
    }

    override fun onError(error: Any?) {
        val failure = error as SheetException
        val continuation = value as ResumableContinuation
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(failure))
        }
    }

    /**
     * A response with a successful raw status completes with its body; any other response fails
     * with an HttpError wrapping the whole response.
     */
    override fun onTaskComplete(call: ApiCall, response: ApiResponse) {
        val b = value as CompletableResult
        if (response.raw.isSuccessful) {
            CallResults.succeed(b, response.body)
            return
        }
        CallResults.failWithHttpError(b, HttpError(response))
    }

    override fun launch(options: RequestOptions2, extras: LaunchExtras) {
        (value as ResultLauncher).launch(LaunchRequest(options, extras), null)
    }

    override fun toString(): String {
        when (kind) {
            12 -> return "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> return super.toString()
        }
    }

    /**
     * The lookup runs under the cache's monitor; on a miss the regex is compiled and stored
     * through put, so later calls with the same string reuse it. An invalid regex throws from
     * Pattern.compile before anything is stored.
     */
    fun getCachedPattern(regex: String): Pattern {
        val cache = value as PatternCache
        val cached = synchronized(cache) {
            (cache.map as BoundedLinkedMap).get(regex)
        }
        val pattern = cached as Pattern?
        if (pattern == null) {
            val compiled = Pattern.compile(regex)
            (value as PatternCache).put(regex, compiled)
            return compiled
        }
        return pattern
    }

    /**
     * Returns the cached animation for id when present. Otherwise it parses the XML resource,
     * closes the parser through use, and caches the result. Parse and IO failures both become
     * Resources.NotFoundException with the id in hex, for example 2130771968 appears as
     * 0x7f010000.
     */
    fun loadAnimation(context: Context, id: Int): Animation? {
        @Suppress("UNCHECKED_CAST")
        val b = value as SparseArray<Animation?>
        val b2: Animation? = b.get(id)
        if (b2 != null) {
            return b2
        }
        try {
            return context.resources.getAnimation(id).use {
                val b3 = parseAnimation(context, it, null, Xml.asAttributeSet(it))
                b.put(id, b3)
                b3
            }
        } catch (e: XmlPullParserException) {
            val notFound = Resources.NotFoundException(
                "Can't load animation resource ID #0x" + Integer.toHexString(id)
            )
            notFound.initCause(e.cause)
            throw notFound
        } catch (e: IOException) {
            val notFound = Resources.NotFoundException(
                "Can't load animation resource ID #0x" + Integer.toHexString(id)
            )
            notFound.initCause(e.cause)
            throw notFound
        }
    }

    /**
     * Builds the FirebaseAuth once and caches it in value. It starts from the app registered for
     * flowParams.appName and reuses an existing app with the fixed name. If getInstance throws
     * IllegalStateException because none exists, it initializes one under that name with the base
     * app's options and context.
     */
    fun getAuth(flowParams: AuthFlowParams): FirebaseAuth {
        if (value as FirebaseAuth? == null) {
            var app: AuthApp = AuthUiProvider.getInstance(flowParams.appName).app
            try {
                app = AuthApp.getInstance("FUIScratchApp")
            } catch (e: IllegalStateException) {
                app.checkNotDeleted()
                val context: Context = app.applicationContext
                app.checkNotDeleted()
                app = AuthApp.initialize(app.options, context, "FUIScratchApp")
            }
            value = FirebaseAuth.getInstance(app)
        }
        return value as FirebaseAuth
    }

    companion object {
        /**
         * Set only by getInstance.
         */
        @JvmField
        var instance: MultiTypeWrapper? = null

        @JvmField
        val projection: Array<String> = arrayOf("_data")

        @JvmStatic
        fun canUpgradeAnonymous(auth: FirebaseAuth, flowParams: AuthFlowParams): Boolean {
            // True only when anonymous upgrade is enabled and the AuthUser read from auth is
            // non-null and anonymous.
            if (flowParams.anonymousUpgradeEnabled) {
                val user: AuthUser? = auth.f
                if (user != null && user.isAnonymous()) {
                    return true
                }
            }
            return false
        }

        /** Moves [providerId] to the front or the end of [list] if it is present. */
        @JvmStatic
        fun moveToFront(list: ArrayList<String>, providerId: String, atFront: Boolean) {
            // ArrayList.remove removes only the first occurrence; when providerId is absent the
            // list is left unchanged.
            if (list.remove(providerId)) {
                if (atFront) {
                    list.add(0, providerId)
                    return
                }
                list.add(providerId)
            }
        }

        /**
         * Recursive parser: it reads events until an end tag at or above the starting depth, or
         * the end of the document, and returns the last element built. When set is non-null, each
         * element is added to it. For <set><alpha/><scale/></set>, the inner call adds alpha and
         * scale to the child set and returns at </set>, and the outer call then returns that set.
         */
        @JvmStatic
        fun parseAnimation(context: Context, parser: XmlPullParser, set: AnimationSet?, attrs: AttributeSet): Animation? {
            val outerDepth = parser.depth
            var animation: Animation? = null

            while (true) {
                val type = parser.next()
                if (type == XmlPullParser.END_TAG && parser.depth <= outerDepth || type == XmlPullParser.END_DOCUMENT) {
                    return animation
                }
                if (type != XmlPullParser.START_TAG) {
                    continue
                }
                val name = parser.name
                // The same attrs is passed to every constructor; it is a view over the parser's
                // current element, so it must be read before the next parser.next call.
                animation = when (name) {
                    "rotate" -> RotateAnimation(context, attrs)
                    "set" -> {
                        val childSet = AnimationSet(context, attrs)
                        parseAnimation(context, parser, childSet, attrs)
                        childSet
                    }
                    "alpha" -> AlphaAnimation(context, attrs)
                    "scale" -> ScaleAnimation(context, attrs)
                    "translate" -> TranslateAnimation(context, attrs)
                    else -> {
                        // Any other tag name is treated as a class name with a (Context,
                        // AttributeSet) constructor; any failure becomes a RuntimeException that
                        // carries the tag name.
                        try {
                            val constructor = Class.forName(name).getConstructor(
                                Context::class.java,
                                AttributeSet::class.java
                            )
                            constructor.newInstance(context, attrs) as Animation
                        } catch (e: Exception) {
                            throw RuntimeException("Unknown animation name: " + parser.name + " error:" + e.message)
                        }
                    }
                }
                set?.addAnimation(animation)
            }
        }

        /**
         * Synchronized so concurrent first calls create only one instance, which has kind 0 and a
         * null value.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MultiTypeWrapper {
            if (instance == null) {
                instance = MultiTypeWrapper(0, '\u0000')
            }
            return instance!!
        }
    }
}
