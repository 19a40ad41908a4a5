/*
 * Wraps one payload object whose kind depends on an integer type, and each method casts the
 * payload to the kind it needs. Those kinds include header name/value arrays, an InputStream
 * reader, a pooled-object deque, a drawing context, response callbacks, window inset dispatch and
 * a lazily loaded remote sign-in button creator. Callers may use only the methods that match the
 * payload they built the helper with; any other method fails with ClassCastException. The type
 * picks the default container in the type-only constructor and selects the behavior of the
 * callback methods and toString. The companion keeps a shared helper that caches the remote
 * creator, plus GhostView lookup state.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.IBinder
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.gms.internal.base.zac
import com.google.android.material.navigation.NavigationView
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.text.DateFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Collections
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

/**
 * payload is mutable because getRemoteCreator fills it on first use; type is fixed and is only
 * checked by the constructor, onFailure, onResponse and toString.
 */
class SignInButtonHelper(
    var payload: Any?,
    val type: Int
) : EventCounter, ResponseCallback, WindowInsetsListener, ArrayFunction, ByteReader, TaskHandler, OverlayView,
    InstanceProvider, FinishListener, MenuCallback {
    /**
     * The flag does not affect the result; the payload starts null, which getRemoteCreator reads
     * as "creator not loaded yet".
     */
    constructor(type: Int, flag: Boolean) : this(null, type)
    /**
     * Picks the container from type: 5 gets the counter used by increment, 13 the ErrorCorrector
     * for decodeBytes, 15 the deque for acquire and release, 29 the list for the add methods, and
     * any other type a HashSet for getUnmodifiableSet.
     */
    constructor(type: Int) : this(
        when (type) {
            5 -> AtomicLong()
            13 -> ErrorCorrector(FiniteFields.DEFAULT_FIELD)
            15 -> ArrayDeque<Any>()
            29 -> ArrayList<Any>(32)
            else -> HashSet<Any>()
        },
        type
    )

    /**
     * Type 17 wraps the handler in the executor that deliverResponse posts to.
     */
    constructor(handler: Handler) : this(HandlerExecutor(handler, 3), 17)
    /**
     * Type 20 copies the builder's flat list into an array with names at even slots and values at
     * odd slots, the layout getNameAt, getValue and getHeader rely on.
     */
    constructor(db: HeaderBuilder) : this((db.entries as List<String>).toTypedArray(), 20)
    constructor(view: TextView) : this(TextViewWrapper(view), 16)
    /**
     * Scales about the pivot by moving the origin to it, scaling, then moving back, so the pivot
     * point itself stays where it was.
     */
    fun translateAndScale(x: Float, y: Float, pivot: Long) {
        val transform = (payload as DrawingContext).transform()
        transform.translate(PackedOffset.x(pivot), PackedOffset.y(pivot))
        transform.scale(x, y)
        transform.translate(-PackedOffset.x(pivot), -PackedOffset.y(pivot))
    }
    /**
     * Two slots per header, so a 6-slot array holds 3 pairs.
     */
    fun getPointCount(): Int {
        return (payload as Array<String>).size / 2
    }

    fun translate(x: Float, y: Float) {
        (payload as DrawingContext).transform().translate(x, y)
    }

    fun setVisibleState(visible: Boolean) {
        val host = payload as VisibilityHost
        host.controller.setVisible(host.target, visible)
    }

    /**
     * The value of pair index sits at slot 2*index+1, so index 2 reads slot 5; a negative index or
     * one past the end gives null.
     */
    fun getValue(index: Int): String? {
        val position = index * 2 + 1
        if (position >= 0) {
            val namesAndValues = payload as Array<String>
            if (position < namesAndValues.size) {
                return namesAndValues[position]
            }
        }
        return null
    }

    override fun increment() {
        (payload as AtomicLong).getAndAdd(1L)
    }

    /**
     * Wraps the single argument in a one-element array before handing it on.
     */
    override fun apply(o: Any?): Any? {
        return ((payload as FunctionHolder).function as MultiModeHelper).apply(arrayOf(o))
    }

    /**
     * Big-endian: the first byte read becomes the high byte, so bytes 0x12 then 0x34 give 0x1234;
     * Kotlin evaluates the left operand first, which fixes that order.
     */
    @Throws(IOException::class)
    override fun readUInt16(): Int {
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    /**
     * Returns false, so the selection is never reported as handled.
     */
    override fun onMenuItemSelected(menu: NavMenu, item: MenuItem): Boolean {
        (payload as NavigationView)
        return false
    }

    /**
     * Turns the stream's -1 end marker into EndOfStreamException, so every returned value lies in
     * 0..255.
     */
    @Throws(IOException::class)
    override fun readUInt8(): Short {
        val read = (payload as InputStream).read()
        if (read == -1) {
            throw EndOfStreamException()
        }
        return read.toShort()
    }

    /**
     * Type 10 passes the error to the callback target; any other type treats the payload as a
     * suspended continuation and resumes it with the failure.
     */
    override fun onFailure(call: RemoteCall, e: Throwable) {
        if (type == 10) {
            CallbackDispatch.deliverFailure(payload as CallbackTarget, e)
        } else {
            val continuation = payload as AwaitingContinuation
            continuation.resumeWith(kotlin.Result.failure(e))
        }
    }

    override fun reserveTransition(group: ViewGroup, view: View) {}

    /**
     * Loops because one InputStream read may return fewer bytes than asked, each time filling the
     * buffer after the bytes already read. At end of stream it returns the partial count and
     * throws only when nothing was read; asking for 8 with 5 left returns 5, and the next call
     * throws. A count of 0 returns 0 without reading.
     */
    @Throws(IOException::class)
    override fun read(count: Int, buffer: ByteArray): Int {
        var total = 0
        var lastRead = 0
        while (total < count) {
            lastRead = (payload as InputStream).read(buffer, total, count - total)
            if (lastRead == -1) {
                break
            }
            total += lastRead
        }
        if (total == 0 && lastRead == -1) {
            throw EndOfStreamException()
        }
        return total
    }
    fun addEmptyEntry() {
        (payload as ArrayList<Any?>).add(CloseNode.INSTANCE)
    }
    /**
     * Copies one block of codewords into ints, corrects them, and writes the corrected data
     * codewords back in place. Modes 1 and 2 read an interleaved block, so the array and the EC
     * count are halved. For example, with a total of 26 and mode 2, odd positions 1 to 25 fill
     * ints[0..12], and correction uses ecCount/2.
     */
    @Throws(ChecksumFailedException::class)
    fun decodeBytes(codewords: ByteArray, start: Int, dataCount: Int, ecCount: Int, mode: Int): Int {
        val total = dataCount + ecCount
        val divisor = if (mode == 0) 1 else 2
        val ints = IntArray(total / divisor)
        var index = 0
        // mode 0 takes every codeword, modes 1 and 2 take the even or the odd positions
        for (position in 0 until total) {
            if (mode == 0 || position % 2 == mode - 1) {
                // Masks to 0..255 because Kotlin bytes are signed: byte -1 becomes 255.
                ints[position / divisor] = codewords[position + start].toInt() and 0xff
            }
        }
        // A correction failure is rethrown as ChecksumFailedException, so callers handle one
        // exception type.
        val result = try {
            (payload as ErrorCorrector).decode(ints, ecCount / divisor)
        } catch (e: CorrectionFailedException) {
            throw ChecksumFailedException.create()
        }
        // Only data positions are written back, with the same filter as the read loop, so EC
        // codewords in the array stay as they were.
        while (index < dataCount) {
            if (mode == 0 || index % 2 == mode - 1) {
                codewords[index + start] = ints[index / divisor].toByte()
            }
            index++
        }
        return result
    }

    override fun provide(): ProvidedService {
        return (payload as Provider2).get() as ProvidedService
    }
    override fun onMenuModeChanged(menu: NavMenu) {}

    /**
     * Scans pairs from last to first, so when a name repeats, the value added last wins; names
     * match case-insensitively. An array with fewer than two slots returns null.
     */
    fun getHeader(s: String): String? {
        val namesAndValues = payload as Array<String>
        for (i in namesAndValues.size - 2 downTo 0 step 2) {
            if (s.equals(namesAndValues[i], ignoreCase = true)) {
                return namesAndValues[i + 1]
            }
        }
        return null
    }
    /**
     * Accepts the standard HTTP date format only if it consumes the whole string. Otherwise it
     * tries each fallback pattern in order and returns the first one that parsed anything, even
     * with text left over. A missing or empty header gives null.
     */
    fun parseLastModified(): Date? {
        val s = getHeader("Last-Modified") ?: return null
        val timeZone = HttpDates.TIME_ZONE
        if (s.length == 0) {
            return null
        }
        val position = ParsePosition(0)
        val date = (HttpDates.STANDARD_FORMAT.get() as DateFormat).parse(s, position)
        if (position.index == s.length) {
            return date
        }
        val patterns = HttpDates.PATTERNS
        // Fallback formats are created lazily into a shared cache, and SimpleDateFormat is not
        // thread-safe, so this lock guards both creating and using them.
        synchronized(patterns) {
            val length = patterns.size
            for (i in 0 until length) {
                val cache = HttpDates.FORMAT_CACHE
                var format = cache[i]
                if (format == null) {
                    format = SimpleDateFormat(HttpDates.PATTERNS[i], Locale.US)
                    format.timeZone = timeZone
                    cache[i] = format
                }
                // Reset because the standard parse may have advanced the index partway; a failed
                // parse leaves it untouched, so 0 afterwards means this pattern did not match.
                position.index = 0
                val parsed = format.parse(s, position)
                if (position.index != 0) {
                    return parsed
                }
            }
            return null
        }
    }
    /**
     * Returns a read-only view, not a copy, so later changes to the backing set show through it;
     * the lock covers only creating the view.
     */
    fun getUnmodifiableSet(): Set<*> {
        val set = payload as HashSet<*>
        synchronized(set) {
            return Collections.unmodifiableSet(set)
        }
    }

    /**
     * Ignores insets equal to the last ones seen. Otherwise it stores them and draws the status
     * bar background only when there is a top inset. Unconsumed insets then go, in child order, to
     * each child that fits system windows and has a behavior; each behavior receives what the
     * previous one returned, until one consumes them. Layout is requested after any change.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        var current = insets
        val layout = payload as CoordinatorLayout
        if (layout.mLastInsets != current) {
            layout.mLastInsets = current
            val top = current.topInset()
            val hasTopInset = top > 0
            layout.mDrawStatusBarBackground = hasTopInset
            // setWillNotDraw(true) skips onDraw, so drawing stays on while there is either a
            // status bar background or a view background to paint.
            layout.setWillNotDraw(!(hasTopInset || layout.getBackground() != null))
            if (!current.impl.isConsumed()) {
                val childCount = layout.childCount
                for (i in 0 until childCount) {
                    val child = layout.getChildAt(i)
                    ViewSupport.viewMap
                    if (child.getFitsSystemWindows()) {
                        val behavior = (child.getLayoutParams() as CoordinatorLayout.LayoutParams).mBehavior
                        if (behavior != null) {
                            current = behavior.onApplyWindowInsets(layout, child, current)
                            if (current.impl.isConsumed()) {
                                break
                            }
                        }
                    }
                }
            }
            layout.requestLayout()
        }
        return current
    }
    /**
     * Reports an automatic dismissal only while a message is showing, then always dismisses from
     * the task's activity. It clears the message and callbacks, so a second finish does not report
     * again.
     */
    override fun onFinish() {
        val task = payload as MessageDismissTask
        val display = task.display
        if (display.currentMessage != null) {
            val callbacks = display.callbacks
            if (callbacks != null) {
                val dismissType = DismissType.AUTO
                (callbacks as DisplayCallbacksHandler).onDismissed(dismissType)
            }
        }
        val activity: Activity = task.activity
        MessagingLog.debug("Dismissing fiam")
        display.dismiss(activity)
        display.currentMessage = null
        display.callbacks = null
    }

    /**
     * Prefers a same-process implementation found by queryLocalInterface for the descriptor;
     * otherwise it wraps the binder under that descriptor. A null binder gives null.
     */
    fun asSignInButtonCreator(iBinder: IBinder?): SignInButtonCreator? {
        if (iBinder == null) {
            return null
        }
        val local = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ISignInButtonCreator")
        if (local is SignInButtonCreator) {
            return local
        }
        return SignInButtonCreator(iBinder, "com.google.android.gms.common.internal.ISignInButtonCreator")
    }

    /**
     * Type 10 forwards to the callback target. Otherwise the continuation resumes with the body on
     * success, or with an HttpFailure carrying the whole response when the raw response is not
     * successful.
     */
    override fun onResponse(call: RemoteCall, response: ApiResponse) {
        if (type == 10) {
            CallbackDispatch.deliverResponse(payload as CallbackTarget, response)
        } else {
            val continuation = payload as AwaitingContinuation
            if (response.raw.isSuccessful) {
                continuation.resumeWith(kotlin.Result.success(response.body))
            } else {
                continuation.resumeWith(kotlin.Result.failure(HttpFailure(response)))
            }
        }
    }
    /**
     * Loads the creator once and caches it in payload; later calls return the cached value without
     * touching the package. It opens the Google Play services package context with its code, loads
     * the creator implementation class from that class loader, instantiates it and wraps it as a
     * binder interface. Each failure becomes a CreatorException with its own message.
     */
    @Throws(CreatorException::class)
    fun getRemoteCreator(context: Context): Any? {
        if (payload == null) {
            Preconditions2.checkNotNull(context)
            PlayServicesInfo.VERSION_CODE
            var remoteContext: Context? = null
            try {
                remoteContext = context.createPackageContext(
                    "com.google.android.gms",
                    Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY
                )
            } catch (e: PackageManager.NameNotFoundException) {
                // a missing package is reported below as a missing remote context
            }
            if (remoteContext == null) {
                throw CreatorException("Could not get remote context.")
            }
            val classLoader: ClassLoader = remoteContext.getClassLoader()
            try {
                payload = asSignInButtonCreator(
                    classLoader.loadClass("com.google.android.gms.common.ui.SignInButtonCreatorImpl").newInstance()
                            as IBinder?
                )
            } catch (e: ClassNotFoundException) {
                throw CreatorException("Could not load creator class.", e)
            } catch (e: InstantiationException) {
                throw CreatorException("Could not instantiate creator.", e)
            } catch (e: IllegalAccessException) {
                throw CreatorException("Could not access creator.", e)
            }
        }
        return payload as SignInButtonCreator?
    }
    /**
     * Shrinks the drawing by the insets on each side and moves the origin by the left and top
     * insets, so later drawing is relative to the inner area. A size of 100x50 with x 10, dx 5 and
     * y, dy 0 gives 85x50. A negative or NaN result throws before the size or transform changes.
     */
    fun resizeBounds(x: Float, y: Float, dx: Float, dy: Float) {
        val drawing = payload as DrawingContext
        val transform = drawing.transform()
        val newSize = SizeBuilder.of(
            PackedSize.width(drawing.size()) - (dx + x),
            PackedSize.height(drawing.size()) - (dy + y)
        )
        if (!(PackedSize.width(newSize) >= 0.0f) || !(PackedSize.height(newSize) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        drawing.setSize(newSize)
        transform.translate(x, y)
    }
    override fun setVisibility(visibility: Int) {
        (payload as View).setVisibility(visibility)
    }

    /**
     * A negative count skips nothing. When stream.skip makes no progress, one byte is read to tell
     * a stall from end of stream: end of stream stops the loop, otherwise that byte counts as
     * skipped. Returns the number actually skipped, so asking for 100 with 40 left returns 40.
     */
    @Throws(IOException::class)
    override fun skip(n: Long): Long {
        val stream = payload as InputStream
        if (n < 0L) {
            return 0L
        }
        var remaining = n
        while (remaining > 0L) {
            var skip = stream.skip(remaining)
            if (skip <= 0L) {
                if (stream.read() == -1) {
                    break
                }
                skip = 1L
            }
            remaining -= skip
        }
        return n - remaining
    }
    fun addMoveTo(x: Float, y: Float) {
        (payload as ArrayList<Any?>).add(MoveToNode(x, y))
    }

    /**
     * Only type 20 prints its headers, one "name: value" line per pair; every other type uses the
     * default form.
     */
    override fun toString(): String {
        if (type == 20) {
            val builder = java.lang.StringBuilder()
            val count = getPointCount()
            for (index in 0 until count) {
                builder.append(getNameAt(index))
                builder.append(": ")
                builder.append(getValue(index))
                builder.append("\n")
            }
            return builder.toString()
        }
        return super.toString()
    }

    /**
     * The name of pair i sits at slot 2*i; a negative i or one past the end gives null.
     */
    fun getNameAt(i: Int): String? {
        val position = i * 2
        if (position >= 0) {
            val namesAndValues = payload as Array<String>
            if (position < namesAndValues.size) {
                return namesAndValues[position]
            }
        }
        return null
    }

    /**
     * Copies every slot, names and values alike and in order, into a new builder: the reverse of
     * the HeaderBuilder constructor.
     */
    fun toHeaderBuilder(): HeaderBuilder {
        val db = HeaderBuilder()
        val namesAndValues = payload as Array<String>
        Collections.addAll(db.entries, *namesAndValues)
        return db
    }

    /**
     * Takes an object from the pool under the deque's lock, or creates a new one when the pool is
     * empty.
     */
    fun acquire(): PooledObject {
        val deque = payload as ArrayDeque<PooledObject>
        val item: PooledObject? = synchronized(deque) { deque.poll() }
        return item ?: PooledObject()
    }

    /**
     * Keeps at most 10 objects and drops the rest. A released item may be handed out again by
     * acquire, so the caller must stop using it.
     */
    fun release(item: PooledObject) {
        val deque = payload as ArrayDeque<PooledObject>
        synchronized(deque) {
            if (deque.size < 10) {
                deque.offer(item)
            }
        }
    }

    /**
     * Marks the request delivered and adds the marker before posting, so both are set before the
     * delivery runnable can run.
     */
    fun deliverResponse(request: QueuedRequest, response: RequestResult, followUp: FollowUpTask) {
        request.markDelivered()
        request.addMarker("post-response")
        (payload as HandlerExecutor).execute(DeliveryRunnable(request, response, followUp, 3))
    }

    fun addRectangle(x: Float, y: Float, w: Float, h: Float) {
        (payload as ArrayList<Any?>).add(RectNode(x, y, w, h))
    }

    companion object {
        var debugLogging: Boolean = false

        /**
         * The loaded flag records that the class lookup was attempted, so a missing class is not
         * searched for again.
         */
        var ghostViewClass: Class<*>? = null
        var ghostViewLoaded: Boolean = false

        var ghostViewAddMethod: Method? = null
        var ghostViewRemoveLoaded: Boolean = false
        var ghostViewRemoveMethod: Method? = null

        /**
         * Shared helper whose payload holds the remote creator after the first successful load, so
         * later buttons reuse it.
         */
        val sDefault: SignInButtonHelper = SignInButtonHelper(1, false)
        @Volatile
        var sInstance: SignInButtonHelper? = null
        /**
         * Writes the context wrapper and a config carrying size and color into the creator's
         * parcel, makes the remote call, and unwraps the returned binder into a View, recycling
         * the reply after reading it. Any exception, including a null context, is rethrown as
         * CreatorException naming the size and color.
         */
        @Throws(CreatorException::class)
        fun createSignInButton(context: Context?, size: Int, color: Int): View {
            val helper = sDefault
            try {
                val config = ScopeListParcelable(1, size, color, null)
                val wrapper = RemoteObjectWrapper(context)
                val creator = helper.getRemoteCreator(context!!) as SignInButtonCreator
                val parcel = creator.zaa()
                zac.zad(parcel, wrapper)
                zac.zac(parcel, config)
                val reply = creator.zab(2, parcel)
                val result = RemoteObjectWrapper.fromBinder(reply.readStrongBinder())
                reply.recycle()
                return RemoteObjectWrapper.unwrap(result) as View
            } catch (e: Exception) {
                throw CreatorException(
                    CountryCounter.buildMessage("Could not get button with size ", size, color, " and color "),
                    e
                )
            }
        }

        /**
         * Looks the class up by name at most once; on failure it logs, still marks the lookup done
         * and leaves ghostViewClass null.
         */
        fun loadGhostViewClass() {
            if (!ghostViewLoaded) {
                try {
                    ghostViewClass = Class.forName("android.view.GhostView")
                } catch (e: ClassNotFoundException) {
                    Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e)
                }
                ghostViewLoaded = true
            }
        }
    }
}
