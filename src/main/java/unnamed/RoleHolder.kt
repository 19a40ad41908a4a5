/*
 * Packs many unrelated roles into one class: each constructor sets kind and stores the two objects
 * a role needs in first and second, and each method casts those fields back to the types its role
 * expects. The roles include HTTP/2 frame logging, building session requests, a guarded database
 * opener and a tag query, barcode row slots and extension decoding, dependency injection for
 * several payment screens, stream-listener delegation with call counters, image-picker permission
 * callbacks, and per-key list trimming. Only toString checks kind itself; every other method
 * assumes the instance was built by the constructor whose field layout it reads, and otherwise its
 * cast fails. Nothing links one role to another, so a change to one role's methods only has to
 * match its own constructor.
 */
package unnamed

import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.Paint
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Bundle
import android.util.Log
import androidx.cardview.widget.CardView
import androidx.work.impl.WorkDatabase_Impl
import com.flutterwave.raveandroid.di.components.DaggerRaveUiComponent
import com.flutterwave.raveandroid.di.components.FrancComponent
import com.flutterwave.raveandroid.di.components.UkComponent
import com.flutterwave.raveandroid.di.modules.FrancModule
import com.flutterwave.raveandroid.di.modules.FrancModule_ProvidesContractFactory
import com.flutterwave.raveandroid.di.modules.UkModule
import com.flutterwave.raveandroid.di.modules.UkModule_ProvidesContractFactory
import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyFragment
import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyFragment_MembersInjector
import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyPresenter_Factory
import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyPresenter_MembersInjector
import com.flutterwave.raveandroid.rave_presentation.ach.AchHandler_Factory
import com.flutterwave.raveandroid.rave_presentation.ach.AchHandler_MembersInjector
import com.flutterwave.raveandroid.rave_presentation.ach.AchPaymentManager
import com.flutterwave.raveandroid.rave_presentation.ach.AchPaymentManager_MembersInjector
import com.flutterwave.raveandroid.rave_presentation.data.PayloadEncryptor
import com.flutterwave.raveandroid.rave_presentation.di.DaggerRaveComponent
import com.flutterwave.raveandroid.rave_presentation.di.ach.AchComponent
import com.flutterwave.raveandroid.rave_presentation.di.ach.AchModule
import com.flutterwave.raveandroid.rave_presentation.di.ach.AchModule_ProvidesContractFactory
import com.flutterwave.raveandroid.rave_presentation.di.mpesa.MpesaComponent
import com.flutterwave.raveandroid.rave_presentation.di.mpesa.MpesaModule
import com.flutterwave.raveandroid.rave_presentation.di.mpesa.MpesaModule_ProvidesContractFactory
import com.flutterwave.raveandroid.rave_presentation.di.zm.ZmComponent
import com.flutterwave.raveandroid.rave_presentation.di.zm.ZmModule
import com.flutterwave.raveandroid.rave_presentation.di.zm.ZmModule_ProvidesContractFactory
import com.flutterwave.raveandroid.rave_presentation.francmobilemoney.FrancMobileMoneyHandler_MembersInjector
import com.flutterwave.raveandroid.rave_presentation.mpesa.MpesaHandler_Factory
import com.flutterwave.raveandroid.rave_presentation.mpesa.MpesaHandler_MembersInjector
import com.flutterwave.raveandroid.rave_presentation.mpesa.MpesaPaymentManager
import com.flutterwave.raveandroid.rave_presentation.mpesa.MpesaPaymentManager_MembersInjector
import com.flutterwave.raveandroid.rave_presentation.uk.UkHandler_MembersInjector
import com.flutterwave.raveandroid.rave_presentation.zmmobilemoney.ZambiaMobileMoneyPaymentManager
import com.flutterwave.raveandroid.rave_presentation.zmmobilemoney.ZambiaMobileMoneyPaymentManager_MembersInjector
import com.flutterwave.raveandroid.rave_presentation.zmmobilemoney.ZmMobileMoneyHandler_Factory
import com.flutterwave.raveandroid.rave_presentation.zmmobilemoney.ZmMobileMoneyHandler_MembersInjector
import com.flutterwave.raveandroid.rave_remote.RemoteRepository
import com.flutterwave.raveandroid.uk.UkFragment
import com.flutterwave.raveandroid.uk.UkFragment_MembersInjector
import com.flutterwave.raveandroid.uk.UkPresenter_Factory
import com.flutterwave.raveandroid.uk.UkPresenter_MembersInjector
import com.flutterwave.raveandroid.validators.AmountValidator
import com.flutterwave.raveandroid.validators.PhoneValidator
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import io.realm.internal.OsObjectStore
import java.io.IOException
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.Formatter
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.Pair

/** Multi-role holder; [kind] selects which role an instance plays. */
open class RoleHolder : AnalyticsMessageListener, DatabaseDriver, EventNamesRegistrar, AchComponent, MpesaComponent,
    ZmComponent, FrancComponent, UkComponent, ResponseCallback, PermissionRequestListener, StreamListener,
    StateListTrimmer, ItemMatcher {
    /**
     * Role selector fixed at construction; toString uses it to choose between the slot dump for
     * 15, the delegate text for 21 and the default text.
     */
    @JvmField
    val kind: Int

    /**
     * First object of the current role, whose type depends on kind: for example a Logger for 26, a
     * RequestExecutor for 18, a KeySelector for 22, or the delegate StreamListener that the
     * forwarding callbacks call.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second object of the current role, paired with first: for example the Level for 26, the
     * ApiRequestFactory for 18, the per-key count map for 22, or the slot array for 15.
     */
    @JvmField
    var second: Any? = null

    /**
     * Chains to the four-argument form with kind 5, so secondValue ends up in first and the driver
     * ends up in second.
     */
    constructor(secondValue: Any?, actual: DatabaseDriver, unused: Nothing? = null) : this(5, secondValue, actual, true)

    /**
     * Argument order here is second then first, the reverse of the four-argument form; swapping
     * them makes every later cast in the role fail.
     */
    constructor(kind: Int, secondValue: Any?, firstValue: Any?) {
        this.kind = kind
        this.first = firstValue
        this.second = secondValue
    }

    /**
     * Stores firstValue in first and secondValue in second, in parameter order.
     */
    constructor(kind: Int, firstValue: Any?, secondValue: Any?, flag: Boolean) {
        this.kind = kind
        this.first = firstValue
        this.second = secondValue
    }

    /**
     * Kind 12 layout read by inject(FrancMobileMoneyFragment): the UI component in second and the
     * module in first.
     */
    constructor(raveUiComponent: DaggerRaveUiComponent, francModule: FrancModule) {
        this.kind = 12
        this.second = raveUiComponent
        this.first = francModule
    }

    /**
     * Kind 13 layout read by inject(UkFragment), mirroring kind 12 with a UkModule in first.
     */
    constructor(raveUiComponent: DaggerRaveUiComponent, ukModule: UkModule) {
        this.kind = 13
        this.second = raveUiComponent
        this.first = ukModule
    }

    /**
     * Kind 24: first holds the owner, and second holds a CacheBundle that carries both factories,
     * a fresh EntryTracker and a new ConcurrentHashMap, so each instance starts with an empty
     * entry map.
     */
    constructor(owner: ResourceOwner?, keyFactory: KeyFactory?, valueFactory: ValueFactory?) {
        this.kind = 24
        val tracker = EntryTracker()
        val bundle = CacheBundle()
        bundle.keyFactory = keyFactory
        bundle.valueFactory = valueFactory
        bundle.tracker = tracker
        bundle.entries = ConcurrentHashMap<Any, Any>()
        this.first = owner
        this.second = bundle
    }

    /**
     * Kind 8 leaves both fields null, kind 26 builds the frame logger, and any other value builds
     * the buffers and MultiHandle that decodeExtensionRow reads.
     */
    constructor(i: Int) {
        this.kind = i
        when (i) {
            8 -> {
            }
            26 -> {
                // The level is FINE, so the log methods build text only when the
                // HttpClientTransport logger is enabled for FINE.
                val level = Level.FINE
                val logger = Logger.getLogger(HttpClientTransport::class.java.name)
                ArgumentChecks.checkNotNull(level, "level")
                this.second = level
                ArgumentChecks.checkNotNull(logger, "logger")
                this.first = logger
            }
            else -> {
                this.first = ExtensionBuffers()
                this.second = MultiHandle(1)
            }
        }
    }

    /**
     * Kind 18 layout used by synchronizeSession and fetchSessionReceipt.
     */
    constructor(requestExecutor: RequestExecutor?, apiRequestFactory: ApiRequestFactory) {
        this.kind = 18
        this.first = requestExecutor
        this.second = apiRequestFactory
    }

    /**
     * Kind 0: first is the database that getTagsForWorkSpecId queries, and second holds an
     * InsertionAdapter bound to the same database.
     */
    constructor(database: WorkDatabase_Impl?) {
        this.kind = 0
        this.first = database
        this.second = InsertionAdapter(database, 6)
        SharedStatement(database, 19)
    }

    /**
     * Kind 15 keeps a copy of the bounds plus one slot per row from minY to maxY inclusive; with
     * minY 10 and maxY 14 the array has 5 slots, and toIndex maps row 12 to index 2.
     */
    constructor(bounds: BarcodeBounds) {
        this.kind = 15
        this.first = BarcodeBounds(bounds)
        this.second = arrayOfNulls<CodewordEntry>(bounds.maxY - bounds.minY + 1)
    }

    /**
     * Kind 29: the list starts with one GaloisPolynomial built from the coefficient array {1}, so
     * it is never empty after construction.
     */
    constructor(field: GaloisField?) {
        this.kind = 29
        this.first = field
        val list = ArrayList<GaloisPolynomial>()
        this.second = list
        list.add(GaloisPolynomial(field, intArrayOf(1)))
    }

    /**
     * Kind 17 layout read by generateEventsForType: the query spec in first, and in second the
     * spec's params index, which is later compared with the event cache's index.
     */
    constructor(spec: QuerySpecification) {
        this.kind = 17
        this.first = spec
        this.second = spec.params.index
    }

    // Takes pairs of binary package prefixes: real name followed by shaded name.
    constructor(pairs: Array<String>) {
        // Kind 27: first and second become parallel byte arrays, where entry i of each comes from
        // the strings at positions 2i and 2i+1.
        this.kind = 27
        // An odd count would leave a real prefix without a shaded partner, so it is rejected
        // before any array is built.
        if (pairs.size % 2 != 0) {
            throw IllegalArgumentException("Provide pairs: real package name to shaded package name (you provided an odd number of strings; even number required)")
        }
        val charset = Charset.forName("US-ASCII")
        val count = pairs.size / 2
        this.first = arrayOfNulls<ByteArray>(count)
        this.second = arrayOfNulls<ByteArray>(count)
        for (index in 0 until count) {
            // index shl 1 is 2*index, and because that is even, pairIndex or 1 is 2*index+1; index
            // 1 reads pairs[2] and pairs[3].
            val pairIndex = index shl 1
            val real = pairs[pairIndex]
            val shaded = pairs[pairIndex or 1]
            // Dots are rejected because the prefixes must use binary-name form with slashes, such
            // as java/util/.
            if (real.contains(".") || shaded.contains(".")) {
                throw IllegalArgumentException(
                    CommonUtils.concat(
                        "Binary name prefixes are required (use slashes and dollars instead of dots to separate type name elements); they look like e.g. 'java/util/'. Violating entry: ",
                        real, " -> ", shaded
                    )
                )
            }
            val realPrefixes = this.first as Array<ByteArray?>
            val shadedPrefixes = this.second as Array<ByteArray?>
            realPrefixes[index] = real.toByteArray(charset)
            shadedPrefixes[index] = shaded.toByteArray(charset)
            // Both prefixes must have the same byte length in US-ASCII: java/util/ paired with
            // abcd/util/ passes at 10 bytes each, while java/ paired with ab/ throws.
            if (realPrefixes[index]!!.size != shadedPrefixes[index]!!.size) {
                throw IllegalArgumentException(
                    StringHelpers.concat("Pair [", real, " -> ", shaded, "] is invalid: Both strings must be the same length")
                )
            }
        }
    }

    /**
     * Kind 23: register stores items in the map in first, under keys produced by the resolver in
     * second.
     */
    constructor(resolver: KeyResolver?) {
        this.kind = 23
        this.first = ConcurrentHashMap<Any, Any>()
        this.second = resolver
    }

    /**
     * Kind 6 reads the MaterialCalendar attributes from the theme's materialCalendarStyle and
     * keeps the year style in first and the year-today style in second; the TypedArray is recycled
     * only after the last read.
     */
    constructor(context: Context) {
        this.kind = 6
        val array = context.obtainStyledAttributes(
            AttributeResolver.resolveOrThrow(
                MaterialAttrs.materialCalendarStyle, context,
                CalendarFragment::class.java.canonicalName
            ).data, MaterialStyleables.MaterialCalendar
        )
        DayItemStyle.create(context, array.getResourceId(MaterialStyleables.MaterialCalendar_dayStyle, 0))
        DayItemStyle.create(context, array.getResourceId(MaterialStyleables.MaterialCalendar_dayInvalidStyle, 0))
        DayItemStyle.create(context, array.getResourceId(MaterialStyleables.MaterialCalendar_daySelectedStyle, 0))
        DayItemStyle.create(context, array.getResourceId(MaterialStyleables.MaterialCalendar_dayTodayStyle, 0))
        val rangeFillColor = ResourceLookup.getColorStateList(context, array, MaterialStyleables.MaterialCalendar_rangeFillColor)
        this.first = DayItemStyle.create(context, array.getResourceId(MaterialStyleables.MaterialCalendar_yearStyle, 0))
        DayItemStyle.create(context, array.getResourceId(MaterialStyleables.MaterialCalendar_yearSelectedStyle, 0))
        this.second = DayItemStyle.create(context, array.getResourceId(MaterialStyleables.MaterialCalendar_yearTodayStyle, 0))
        Paint().color = rangeFillColor.defaultColor
        array.recycle()
    }

    /**
     * Kind 22: the selector in first maps items to keys for matches and trim, and the
     * LinkedHashMap in second is trim's scratch count per key.
     */
    constructor(selector: KeySelector?) {
        this.kind = 22
        this.first = selector
        this.second = LinkedHashMap<Any?, Int>()
    }

    /**
     * Kind 7 leaves first null, because setCardPadding reads only second.
     */
    constructor(cardView: CardView?) {
        this.kind = 7
        this.second = cardView
    }

    /**
     * Log methods of kind 26; each checks isLoggable2 first, so no message text is built when the
     * level is disabled.
     */
    fun logRstStream(logName: Int, streamId: Int, error: StreamErrorCode?) {
        if (isLoggable2()) {
            val msg = "${StringHelpers.directionName(logName)} RST_STREAM: streamId=$streamId errorCode=$error"
            (this.first as Logger).log(this.second as Level?, msg)
        }
    }

    /**
     * The payload is rendered by summarize, which shows at most 64 bytes and leaves b with its
     * content after the call.
     */
    fun logData(logName: Int, streamId: Int, b: DataBuffer, length: Int, inFinished: Boolean) {
        if (isLoggable2()) {
            val msg = StringBuilder()
            msg.append(StringHelpers.directionName(logName))
            msg.append(" DATA: streamId=")
            msg.append(streamId)
            msg.append(" endStream=")
            msg.append(inFinished)
            msg.append(" length=")
            msg.append(length)
            msg.append(" bytes=")
            msg.append(summarize(b))
            (this.first as Logger).log(this.second as Level?, msg.toString())
        }
    }

    /**
     * debugData is copied into a new DataBuffer because summarize takes a DataBuffer; length
     * reports the full size even when the printed bytes stop at 64.
     */
    fun logGoAway(logName: Int, lastStreamId: Int, errorCode: StreamErrorCode?, debugData: ByteSequence) {
        if (isLoggable2()) {
            val msg = StringBuilder()
            msg.append(StringHelpers.directionName(logName))
            msg.append(" GO_AWAY: lastStreamId=")
            msg.append(lastStreamId)
            msg.append(" errorCode=")
            msg.append(errorCode.toString())
            msg.append(" length=")
            msg.append(debugData.size())
            msg.append(" bytes=")
            val buf = DataBuffer()
            buf.write(debugData)
            msg.append(summarize(buf))
            (this.first as Logger).log(this.second as Level?, msg.toString())
        }
    }

    /**
     * Shared gate for every log method: asks the Logger in first whether the Level in second is
     * enabled.
     */
    fun isLoggable2(): Boolean {
        return (this.first as Logger).isLoggable(this.second as Level?)
    }

    /**
     * Only parameters whose bit is set in settings are printed, and the EnumMap lists them in
     * SettingParam declaration order, so two set bits give a two-entry map.
     */
    fun logSettings(logName: Int, settings: FrameSettings) {
        if (isLoggable2()) {
            val msg = StringBuilder()
            msg.append(StringHelpers.directionName(logName))
            msg.append(" SETTINGS: ack=false settings=")
            val em = EnumMap<SettingParam, Int>(SettingParam::class.java)
            for (setting in SettingParam.values()) {
                if (settings.isSet(setting.bit)) {
                    em[setting] = settings.values[setting.bit]
                }
            }
            msg.append(em.toString())
            (this.first as Logger).log(this.second as Level?, msg.toString())
        }
    }

    /**
     * The payload is printed as a decimal long rather than through summarize.
     */
    fun logPing(logName: Int, payload: Long) {
        if (isLoggable2()) {
            (this.first as Logger).log(
                this.second as Level?,
                "${StringHelpers.directionName(logName)} PING: ack=false bytes=$payload"
            )
        }
    }

    fun logWindowUpdate(logName: Int, streamId: Int, increment: Long) {
        if (isLoggable2()) {
            (this.first as Logger).log(
                this.second as Level?,
                "${StringHelpers.directionName(logName)} WINDOW_UPDATE: streamId=$streamId windowSizeIncrement=$increment"
            )
        }
    }

    /**
     * Kind 18: posts a body with three top-level entries (locale, a nested mobile map and
     * client_secret), decodes the reply with the SynchronizeSessionResponse serializer, and
     * returns the executor's Result as it is.
     */
    suspend fun synchronizeSession(
        configuration: SessionConfiguration,
        applicationId: String
    ): Result<SynchronizeSessionResponse> {
        val requestExecutor = this.first as RequestExecutor
        val apiRequestFactory = this.second as ApiRequestFactory
        val uri = "https://api.stripe.com/v1/financial_connections/sessions/synchronize"
        val keyProvider0 = SessionKeyProvider(configuration, 0)
        val keyProvider1 = SessionKeyProvider(configuration, 1)
        val md = RequestOptions(keyProvider0, keyProvider1)
        // toLanguageTag gives a BCP 47 tag for the current default locale, for example en-US, so
        // it is read again on each call.
        val language = Locale.getDefault().toLanguageTag()
        val pair = Pair("locale", language)
        // The mobile entry is a nested map of fixed flags; only applicationId changes between
        // calls.
        val pair2 = Pair("mobile", mapOf(Pair("fullscreen", true), Pair("hide_close_button", false), Pair("application_id", applicationId), Pair("mobile_sdk_type", "fc_lite")))
        val clientSecret = configuration.clientSecret
        val pair3 = Pair("client_secret", clientSecret)
        val apiRequest = apiRequestFactory.createPost(
            uri, md,
            mapOf(pair, pair2, pair3)
        )
        val serializer = SynchronizeSessionResponse.Companion.serializer()
        return requestExecutor.execute(apiRequest, serializer)
    }

    /**
     * Expects a non-null bundle: the !! on the name lookup throws NullPointerException otherwise,
     * although the verbose log above has already run.
     */
    override fun onMessageTriggered(id: Int, bundle: Bundle?) {
        val sb = StringBuilder("Analytics listener received message. ID: ")
        sb.append(id)
        sb.append(", Extras: ")
        sb.append(bundle)
        // 2 is Log.VERBOSE, so the message is written only when verbose logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", sb.toString(), null)
        }
        val string = bundle!!.getString("name")
        if (string != null) {
            val params = bundle.getBundle("params")
            // A missing params bundle becomes an empty one, so its _o lookup returns null and the
            // event goes to the receiver in second.
            val paramsOrEmpty = params ?: Bundle()
            // Events whose _o value is exactly clx go to the receiver in first; all others,
            // including those with no _o, go to second, and a null receiver drops the event.
            val receiver: EventReceiver? = if ("clx" == paramsOrEmpty.getString("_o")) {
                this.first as OriginEventReceiver?
            } else {
                this.second as BreadcrumbReceiver?
            }
            receiver?.onEvent(string, paramsOrEmpty)
        }
    }

    /**
     * Kind 18: a GET whose only parameter is client_secret; unlike synchronizeSession, it sends no
     * locale.
     */
    suspend fun fetchSessionReceipt(configuration: SessionConfiguration): Result<FinancialSession> {
        val apiRequestFactory = this.second as ApiRequestFactory
        val uri = "https://api.stripe.com/v1/link_account_sessions/session_receipt"
        val keyProvider0 = SessionKeyProvider(configuration, 0)
        val keyProvider1 = SessionKeyProvider(configuration, 1)
        val md = RequestOptions(keyProvider0, keyProvider1)
        val request = apiRequestFactory.createGet(
            uri,
            md,
            CommonUtils.singletonMap("client_secret", configuration.clientSecret)
        )
        val requestExecutor = this.first as RequestExecutor
        val serializer = FinancialSession.Companion.serializer()
        return requestExecutor.execute(request, serializer)
    }

    /**
     * Kind 0: returns each distinct tag stored for the given work spec id, or an empty list when
     * no rows match.
     */
    fun getTagsForWorkSpecId(id: String?): ArrayList<String?> {
        val statement = QueryStatement.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        statement.bindString(1, id)
        val database = this.first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor = database.query(statement, null)
        try {
            // Sized from cursor.count up front; column 0 is the only selected column.
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
            return list
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Reads a RealmInstance from second and does nothing when i is positive.
     */
    fun ensureTransaction(i: Int) {
        val realm = this.second as RealmInstance
        if (i <= 0) {
            // The value from OsObjectStore.b is read once outside a transaction and again inside
            // it, so OsObjectStore.c runs only if the value is still -1 while the transaction is
            // held; any other first value skips the transaction.
            val schemaVersion = OsObjectStore.b(realm.sharedRealm)
            if (schemaVersion == -1L) {
                realm.sharedRealm.beginTransaction()
                val schemaVersion2 = OsObjectStore.b(realm.sharedRealm)
                if (schemaVersion2 == -1L) {
                    OsObjectStore.c(realm.sharedRealm)
                }
                realm.sharedRealm.commitTransaction()
            }
        }
    }

    /**
     * Kind 7: stores the four offsets through d.set, then passes each side of c plus its offset to
     * CardView.c; with c.left 8 and left 4, the left value passed is 12.
     */
    fun setCardPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cv = this.second as CardView
        cv.d.set(left, top, right, bottom)
        val r = cv.c
        CardView.c(
            cv,
            r.left + left,
            r.top + top,
            r.right + right,
            r.bottom + bottom
        )
    }

    companion object {
        /**
         * Pattern passed to findGuardPattern to find where the extension starts.
         */
        @JvmField
        val EXTENSION_PATTERN = intArrayOf(1, 1, 2)

        /**
         * Reads every byte out of buffer and writes it straight back, so the caller sees the same
         * content; the result is hex() of all bytes up to 64, otherwise hex() of the first 64
         * followed by ..., so a 100-byte buffer shows only its first 64.
         */
        @JvmStatic
        fun summarize(buffer: DataBuffer): String {
            val size: Long = buffer.size
            // The bytes are read from a copy, so the caller's buffer keeps its content.
            val bytes = buffer.readAllBytes()
            buffer.write(bytes)
            val copy = DataBuffer()
            copy.write(bytes)
            if (size <= 64L) return copy.readAllBytes().hex()
            val prefix = copy.readBytes(minOf(size, 64L).toInt()).hex()
            return "$prefix..."
        }

        /**
         * Decodes through ImageDecoder with a HeaderDecodeListener built from i, i2 and options,
         * and throws IOException when the result is not an AnimatedImageDrawable, such as for a
         * still image.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedImage(
            source: ImageDecoder.Source,
            i: Int,
            i2: Int,
            options: DecodeOptions
        ): AnimatedImageResource {
            val decoded = ImageDecoder.decodeDrawable(source, HeaderDecodeListener(i, i2, options))
            if (decoded !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $decoded")
            }
            return AnimatedImageResource(decoded, 0)
        }
    }

    /**
     * Kind 23: an item whose key equals an earlier one replaces it, and a null key makes the
     * ConcurrentHashMap throw NullPointerException.
     */
    fun register(item: RegisteredItem) {
        val name = (this.second as KeyResolver).keyFor(item)
        (this.first as ConcurrentHashMap<Any?, Any?>)[name] = item
    }

    /**
     * Turns an absolute row into a slot index by subtracting minY; rows outside the bounds give
     * indexes outside the slot array.
     */
    fun toIndex(row: Int): Int {
        return row - (this.first as BarcodeBounds).minY
    }

    /**
     * Kind 15: returns the entry at row if present, otherwise the nearest filled slot within four
     * rows, checking the lower index before the higher at each distance; for an empty index 3
     * where only index 5 is filled, distance 1 checks 2 and 4, and distance 2 checks 1 and then
     * finds 5.
     */
    fun findNearestSlot(row: Int): CodewordEntry? {
        val target = (this.second as Array<CodewordEntry?>)[toIndex(row)]
        if (target != null) return target
        var offset = 1
        // Offsets 1 to 4 are tried, and each side is bounds-checked, so slots near either end of
        // the array search only inward.
        while (offset < 5) {
            var idx = toIndex(row)
            if (idx - offset >= 0) {
                val above = (this.second as Array<CodewordEntry?>)[toIndex(row) - offset]
                if (above != null) return above
            }
            idx = toIndex(row)
            if (idx + offset < (this.second as Array<CodewordEntry?>).size) {
                val below = (this.second as Array<CodewordEntry?>)[toIndex(row) + offset]
                if (below != null) return below
            }
            offset++
        }
        return null
    }

    /**
     * Kind 17: keeps only changes whose type matches eventType, sorts them with ChangeComparator,
     * then appends one DbEvent per change and registration to events, grouped by change; entries
     * are added only when eventType is 5.
     */
    fun generateEventsForType(
        events: ArrayList<DbEvent>,
        eventType: Int,
        changes: ArrayList<ViewChange>,
        registrations: List<ValueListenerRegistration>,
        eventCache: IndexedTree
    ) {
        val filteredChanges = ArrayList<ViewChange>()
        for (change in changes) {
            if (EventTypes.same(change.eventType, eventType)) {
                filteredChanges.add(change)
            }
        }
        // Sorting happens after filtering, so the comparator sees changes of only one type.
        Collections.sort(filteredChanges, ChangeComparator(this, 2))
        for (change in filteredChanges) {
            for (registration in registrations) {
                if (eventType == 5) {
                    val changeType = change.eventType
                    val indexedNode = change.indexedNode
                    val childKey = change.childKey
                    val eventChange: ViewChange
                    // Types 5 and 1 reuse the change as it is; any other type first checks that
                    // the event cache can serve this index, then builds a new ViewChange with the
                    // same type, node, key and old node.
                    if (!EventTypes.same(changeType, 5) && !EventTypes.same(changeType, 1)) {
                        val node = indexedNode.node
                        val index = this.second as NodeIndex
                        val cacheIndex = eventCache.index
                        // The cache must be indexed by PriorityOrder or by the index in second;
                        // any other index throws IllegalArgumentException.
                        if (cacheIndex != PriorityOrder.INSTANCE && cacheIndex != index) {
                            throw IllegalArgumentException("Index not available in IndexedNode!")
                        }
                        eventCache.ensureIndexed()
                        if (ObjectChecks.equal(eventCache.indexed, IndexedTree.FALLBACK)) {
                            eventCache.node.predecessorChildKey(childKey)
                        } else {
                            val indexed = eventCache.indexed
                            val entry = NamedTreeNode(childKey, node)
                            indexed.entries.predecessor(entry) as NamedTreeNode?
                        }
                        eventChange = ViewChange(changeType, indexedNode, childKey, change.oldIndexedNode)
                    } else {
                        eventChange = change
                    }
                    val spec = this.first as QuerySpecification
                    val repo = registration.repo
                    val path = spec.path
                    // Each snapshot's reference joins the registration's repo with the query path
                    // from first, so registrations on different repos get separate references.
                    val reference = DbReference(repo, path)
                    val snapshot = DbSnapshot(reference, eventChange.indexedNode)
                    events.add(DbEvent(registration, snapshot))
                }
            }
        }
    }

    /**
     * Kind 15 prints one line per slot and kind 21 names its delegate; every other kind uses the
     * default Object text.
     */
    override fun toString(): String {
        if (this.kind == 15) {
            val formatter: Formatter = Formatter()
            try {
                var current = 0
                for (entry in this.second as Array<CodewordEntry?>) {
                    if (entry == null) {
                        // An empty slot prints only its index; a filled slot prints index, row
                        // number and value, so slot 2 with row 5 and value 17 gives "  2:   5|
                        // 17".
                        formatter.format("%3d:    |   %n", current)
                        current++
                    } else {
                        formatter.format("%3d: %3d|%3d%n", current, entry.rowNumber, entry.value)
                        current++
                    }
                }
                return formatter.toString()
            } finally {
                // The Formatter is closed even if formatting throws; the string is produced in the
                // return before this block runs.
                formatter.close()
            }
        }
        if (this.kind != 21) {
            return super.toString()
        }
        val helper = ObjectFormatting.toStringHelper(this)
        helper.add(this.first as StreamListener, "delegate")
        return helper.toString()
    }

    /**
     * Counts the call as succeeded or failed on the tracer before passing the close to the
     * delegate in first, so the counters change even if the delegate throws.
     */
    override fun closed(status: CallStatus, progress: ProgressKind?, metadata: HeaderMetadata?) {
        val tracer = ((this.second as TracedCall).transport as TracedTransport).callTracer
        if (status.isOk()) {
            (tracer.callsSucceeded as Counter).increment()
        } else {
            (tracer.callsFailed as Counter).increment()
        }
        (this.first as StreamListener).closed(status, progress, metadata)
    }

    /**
     * Does not run the callback on the calling thread: it posts a CallbackRunnable for the
     * callback in first to the executor taken from the call in second; onFailure follows the same
     * path with the throwable in place of the response and a different trailing selector.
     */
    override fun onResponse(call: RemoteCall?, response: RemoteResponse?) {
        val executor = (this.second as ExecutorCall).callbackExecutor
        val callback = this.first as ResponseCallback
        executor.execute(CallbackRunnable(this, callback, response, 4))
    }

    /**
     * This and the other StreamListener methods below pass the call unchanged to the delegate in
     * first; only closed does extra work.
     */
    override fun messagesAvailable(producer: MessageSource?) {
        (this.first as StreamListener).messagesAvailable(producer)
    }

    override fun onFailure(call: RemoteCall?, e: Throwable?) {
        val executor = (this.second as ExecutorCall).callbackExecutor
        val callback = this.first as ResponseCallback
        executor.execute(CallbackRunnable(this, callback, e, 5))
    }

    // Keeps at most seven entries per key, dropping the rest.
    override fun trim(list: StateList) {
        // The count map is cleared on each call, so the limit applies only within the list passed
        // in, in iteration order: for nine entries with one key, the first seven stay and the last
        // two are removed.
        val bucket = this.second as LinkedHashMap<Any?, Int>
        bucket.clear()
        val stateTypesIterator = list.entries.iterator()
        while (stateTypesIterator.hasNext()) {
            val id = stateTypesIterator.next()
            val viewType = (this.first as KeySelector).keyOf(id)
            val currentBucket = bucket[viewType] ?: 0
            if (currentBucket == 7) {
                // Removing through the iterator, not through the list, avoids a
                // ConcurrentModificationException during the walk.
                stateTypesIterator.remove()
            } else {
                bucket[viewType] = currentBucket + 1
            }
        }
    }

    /**
     * Two items match when the selector in first gives them equal keys; Kotlin's == here calls
     * equals.
     */
    override fun matches(id1: Any?, id2: Any?): Boolean {
        val idEqualityUtil = this.first as KeySelector
        val viewType1 = idEqualityUtil.keyOf(id1)
        val viewType2 = idEqualityUtil.keyOf(id2)
        return viewType1 == viewType2
    }

    override fun headersRead(metadata: HeaderMetadata?) {
        (this.first as StreamListener).headersRead(metadata)
    }

    override fun onReady() {
        (this.first as StreamListener).onReady()
    }

    /**
     * Finds the extension start guard, then tries the MultiHandle in second; if that throws
     * ReaderFailure, it decodes two digits itself using the buffers in first, and throws
     * NotFoundFailure when two digits do not fit in the row or the parity check fails.
     */
    @Throws(NotFoundFailure::class)
    fun decodeExtensionRow(rowNumber: Int, rowOffset: Int, row: BitRow): DecodeResult {
        val guardCounters = IntArray(3)
        val extensionStartRange = UpcEanDecoding.findGuardPattern(row, rowOffset, false, EXTENSION_PATTERN, guardCounters)
        try {
            return (this.second as MultiHandle).decodeRow(rowNumber, row, extensionStartRange)
        } catch (e: ReaderFailure) {
            // Fall back to the two-digit extension.
            val buffers = this.first as ExtensionBuffers
            // The builder and counters live in first and are reused across calls, so they are
            // reset here before decoding; counters must have at least four slots.
            val result = buffers.builder as StringBuilder
            result.setLength(0)
            val counters = buffers.counters as IntArray
            counters[0] = 0
            counters[1] = 0
            counters[2] = 0
            counters[3] = 0
            val end = row.size
            // Digit decoding starts at the end of the guard, extensionStartRange[1].
            var position = extensionStartRange[1]
            var checkParity = 0
            var x = 0
            while (x < 2 && position < end) {
                val bestMatch = UpcEanDecoding.decodeDigit(row, counters, position, UpcEanDecoding.LEFT_AND_G_PATTERNS)
                // bestMatch % 10 is the digit, and adding 48 gives its ASCII character, so a match
                // of 13 appends '3'.
                result.append((bestMatch % 10 + 48).toChar())
                // Adding up the counters moves position past the digit just read.
                for (counter in counters) {
                    position += counter
                }
                // A match of 10 or more sets a parity bit: bit 1 for the first digit and bit 0 for
                // the second.
                if (bestMatch >= 10) {
                    checkParity = checkParity or (1 shl (1 - x))
                }
                // After the first digit only, position moves to the next set bit and then past its
                // run, to reach the start of the second digit.
                if (x != 1) {
                    position = row.nextUnset(row.nextSet(position))
                }
                x++
            }
            if (result.length != 2) {
                throw NotFoundFailure.getInstance()
            }
            // The two-digit value mod 4 must equal the parity bits: for 25, 25 % 4 is 1, so only
            // the second digit may have matched at 10 or above.
            if (Integer.parseInt(result.toString()) % 4 != checkParity) {
                throw NotFoundFailure.getInstance()
            }
            val resultString = result.toString()
            val metadata: EnumMap<ResultMetadataKey, Any>?
            if (resultString.length != 2) {
                metadata = null
            } else {
                metadata = EnumMap<ResultMetadataKey, Any>(ResultMetadataKey::class.java)
                // The issue number is stored as an integer, so 05 becomes 5.
                metadata[ResultMetadataKey.ISSUE_NUMBER] = Integer.valueOf(resultString)
            }
            // The left point is the middle of the guard and the right point is where decoding
            // stopped, both at height rowNumber.
            val left = (extensionStartRange[0] + extensionStartRange[1]) / 2.0f
            val y = rowNumber.toFloat()
            val points = arrayOf(PointResult(left, y), PointResult(position.toFloat(), y))
            val decoded = DecodeResult(resultString, null, points, BarcodeType.UPC_EAN_EXTENSION)
            if (metadata != null) {
                decoded.putAllMetadata(metadata)
            }
            return decoded
        }
    }

    /**
     * Passes the set to the listener registered under the name in first only when that name is
     * fiam, the registry holds a non-null listener for it, and the set is non-empty; in every
     * other case nothing happens.
     */
    override fun registerEventNames(set: Set<String>?) {
        val nVar = this.second as ConnectorRegistry
        val name = this.first as String
        val listeners = nVar.listeners as ConcurrentHashMap<String, ListenerWrapper>
        if (name.isNotEmpty()) {
            if (listeners.containsKey(name)) {
                if (listeners[name] != null) {
                    if (name == "fiam") {
                        if (set != null) {
                            if (set.isNotEmpty()) {
                                listeners[name]!!.registerEventNames(set)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the ACH handler from the presenter the module provides, fills its five dependencies
     * from the component in second, and only then hands it to the payment manager, so the manager
     * never receives a partly injected handler.
     */
    override fun inject(achPaymentManager: AchPaymentManager) {
        val achModule = this.first as AchModule
        val achPresenter = AchModule_ProvidesContractFactory.providesContract(achModule)
        val handler = AchHandler_Factory.newInstance(achPresenter)
        val raveComponent = this.second as DaggerRaveComponent
        AchHandler_MembersInjector.injectEventLogger(handler, raveComponent.eventLogger())
        AchHandler_MembersInjector.injectNetworkRequest(handler, raveComponent.remoteRepositoryProvider.get() as RemoteRepository)
        AchHandler_MembersInjector.injectTransactionStatusChecker(handler, raveComponent.transactionStatusChecker())
        AchHandler_MembersInjector.injectPayloadToJsonConverter(handler, raveComponent.payloadToJsonConverter())
        AchHandler_MembersInjector.injectPayloadEncryptor(handler, raveComponent.payloadEncryptorProvider.get() as PayloadEncryptor)
        AchPaymentManager_MembersInjector.injectPaymentHandler(achPaymentManager, handler)
    }

    /**
     * Same pattern for MpesaPaymentManager, with three dependencies: event logger, network request
     * and encryptor.
     */
    override fun inject(mpesaPaymentManager: MpesaPaymentManager) {
        val mpesaModule = this.first as MpesaModule
        val mpesaPresenter = MpesaModule_ProvidesContractFactory.providesContract(mpesaModule)
        val mpesaHandler = MpesaHandler_Factory.newInstance(mpesaPresenter)
        val raveComponent = this.second as DaggerRaveComponent
        MpesaHandler_MembersInjector.injectEventLogger(mpesaHandler, raveComponent.eventLogger())
        MpesaHandler_MembersInjector.injectNetworkRequest(mpesaHandler, raveComponent.remoteRepositoryProvider.get() as RemoteRepository)
        MpesaHandler_MembersInjector.injectPayloadEncryptor(mpesaHandler, raveComponent.payloadEncryptorProvider.get() as PayloadEncryptor)
        MpesaPaymentManager_MembersInjector.injectPaymentHandler(mpesaPaymentManager, mpesaHandler)
    }

    /**
     * Same pattern for ZambiaMobileMoneyPaymentManager, injecting the network request, the
     * encryptor and then the logger.
     */
    override fun inject(zambiaMobileMoneyPaymentManager: ZambiaMobileMoneyPaymentManager) {
        val zmModule = this.first as ZmModule
        val zmPresenter = ZmModule_ProvidesContractFactory.providesContract(zmModule)
        val zmMobileMoneyHandler = ZmMobileMoneyHandler_Factory.newInstance(zmPresenter)
        val raveComponent = this.second as DaggerRaveComponent
        ZmMobileMoneyHandler_MembersInjector.injectNetworkRequest(zmMobileMoneyHandler, raveComponent.remoteRepositoryProvider.get() as RemoteRepository)
        ZmMobileMoneyHandler_MembersInjector.injectPayloadEncryptor(zmMobileMoneyHandler, raveComponent.payloadEncryptorProvider.get() as PayloadEncryptor)
        ZmMobileMoneyHandler_MembersInjector.injectEventLogger(zmMobileMoneyHandler, raveComponent.eventLogger())
        ZambiaMobileMoneyPaymentManager_MembersInjector.injectPaymentHandler(zambiaMobileMoneyPaymentManager, zmMobileMoneyHandler)
    }

    /**
     * Kind 12: the presenter receives both its handler-level and presenter-level fields, and each
     * value is fetched from the component again rather than reused, then passed through
     * NullChecks.checkNotNull before injection.
     */
    override fun inject(francMobileMoneyFragment: FrancMobileMoneyFragment) {
        val francModule = this.first as FrancModule
        val francPresenter = FrancModule_ProvidesContractFactory.proxyProvidesContract(francModule)
        val francMobileMoneyPresenter = FrancMobileMoneyPresenter_Factory.newFrancMobileMoneyPresenter(francPresenter)
        val raveUiComponent = this.second as DaggerRaveUiComponent

        val logger = raveUiComponent.raveComponent.eventLogger()
        NullChecks.checkNotNull(logger, "Cannot return null from a non-@Nullable component method")
        FrancMobileMoneyHandler_MembersInjector.injectEventLogger(francMobileMoneyPresenter, logger)

        val repository = raveUiComponent.raveComponent.networkImpl()
        NullChecks.checkNotNull(repository, "Cannot return null from a non-@Nullable component method")
        FrancMobileMoneyHandler_MembersInjector.injectNetworkRequest(francMobileMoneyPresenter, repository)

        val encryptor = raveUiComponent.raveComponent.payloadEncryptor()
        NullChecks.checkNotNull(encryptor, "Cannot return null from a non-@Nullable component method")
        FrancMobileMoneyHandler_MembersInjector.injectPayloadEncryptor(francMobileMoneyPresenter, encryptor)

        val logger1 = raveUiComponent.raveComponent.eventLogger()
        NullChecks.checkNotNull(logger1, "Cannot return null from a non-@Nullable component method")
        FrancMobileMoneyPresenter_MembersInjector.injectEventLogger(francMobileMoneyPresenter, logger1)

        val repository1 = raveUiComponent.raveComponent.networkImpl()
        NullChecks.checkNotNull(repository1, "Cannot return null from a non-@Nullable component method")
        FrancMobileMoneyPresenter_MembersInjector.injectNetworkRequest(francMobileMoneyPresenter, repository1)

        // The validators are new instances on every injection, and the device id getter comes from
        // the UI component itself rather than from its raveComponent.
        FrancMobileMoneyPresenter_MembersInjector.injectAmountValidator(francMobileMoneyPresenter, AmountValidator())
        FrancMobileMoneyPresenter_MembersInjector.injectPhoneValidator(francMobileMoneyPresenter, PhoneValidator())
        FrancMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(francMobileMoneyPresenter, raveUiComponent.deviceIdGetter())
        val encryptor1 = raveUiComponent.raveComponent.payloadEncryptor()
        NullChecks.checkNotNull(encryptor1, "Cannot return null from a non-@Nullable component method")
        FrancMobileMoneyPresenter_MembersInjector.injectPayloadEncryptor(francMobileMoneyPresenter, encryptor1)
        FrancMobileMoneyFragment_MembersInjector.injectPresenter(francMobileMoneyFragment, francMobileMoneyPresenter)
    }

    /**
     * Kind 13: the same sequence as the franc injection without the phone validator; the presenter
     * is given to the fragment only after all its fields are set.
     */
    override fun inject(ukFragment: UkFragment) {
        val nested = UkModule_ProvidesContractFactory.proxyProvidesContract(this.first as UkModule)
        val handlerInstance = UkPresenter_Factory.newUkPresenter(nested)
        val raveUiComponent = this.second as DaggerRaveUiComponent

        val logger = raveUiComponent.raveComponent.eventLogger()
        NullChecks.checkNotNull(logger, "Cannot return null from a non-@Nullable component method")
        UkHandler_MembersInjector.injectEventLogger(handlerInstance, logger)

        val repository = raveUiComponent.raveComponent.networkImpl()
        NullChecks.checkNotNull(repository, "Cannot return null from a non-@Nullable component method")
        UkHandler_MembersInjector.injectNetworkRequest(handlerInstance, repository)

        val encryptor = raveUiComponent.raveComponent.payloadEncryptor()
        NullChecks.checkNotNull(encryptor, "Cannot return null from a non-@Nullable component method")
        UkHandler_MembersInjector.injectPayloadEncryptor(handlerInstance, encryptor)

        val logger1 = raveUiComponent.raveComponent.eventLogger()
        NullChecks.checkNotNull(logger1, "Cannot return null from a non-@Nullable component method")
        UkPresenter_MembersInjector.injectEventLogger(handlerInstance, logger1)

        val repository1 = raveUiComponent.raveComponent.networkImpl()
        NullChecks.checkNotNull(repository1, "Cannot return null from a non-@Nullable component method")
        UkPresenter_MembersInjector.injectNetworkRequest(handlerInstance, repository1)

        UkPresenter_MembersInjector.injectAmountValidator(handlerInstance, AmountValidator())
        UkPresenter_MembersInjector.injectDeviceIdGetter(handlerInstance, raveUiComponent.deviceIdGetter())

        val encryptor1 = raveUiComponent.raveComponent.payloadEncryptor()
        NullChecks.checkNotNull(encryptor1, "Cannot return null from a non-@Nullable component method")
        UkPresenter_MembersInjector.injectPayloadEncryptor(handlerInstance, encryptor1)
        UkFragment_MembersInjector.injectPresenter(ukFragment, handlerInstance)
    }

    /**
     * This and onPermissionPreviouslyDenied both request the permissions listed in first with the
     * same request code, 102.
     */
    override fun onNeedPermission() {
        val picker = this.second as ImagePickerActivity
        picker.requestPermissions(this.first as Array<String>, 102)
    }

    override fun onPermissionGranted() {
        val picker2 = this.second as ImagePickerActivity
        picker2.j()
    }

    override fun onPermissionPreviouslyDenied() {
        val picker4 = this.second as ImagePickerActivity
        picker4.requestPermissions(this.first as Array<String>, 102)
    }

    override fun onPermissionDisabled() {
        (this.second as ImagePickerActivity).G.b(
            PickerStrings.imagepicker_msg_no_write_external_storage_permission,
            ClickAction(this, 6)
        )
    }

    override fun open(fileName: String): DatabaseConnection {
        val manager = this.second as ConnectionManager
        // In-memory databases keep the :memory: name; any other name becomes an absolute path
        // under the app's database directory.
        val resolvedName = if (fileName == ":memory:") fileName else manager.configuration.context.getDatabasePath(fileName).absolutePath
        // The lock is read-only only for a file database opened before configuration has finished
        // or started.
        val isReadOnly = !manager.isConfigured && !manager.isInitializing && resolvedName != ":memory:"
        val openLock = OpenLock(resolvedName, isReadOnly)
        val lock = openLock.threadLock
        lock.lock()
        try {
            val fc = openLock.fileLock
            // A failure to take the file lock is rethrown as IllegalStateException naming the
            // resolved path, with the original exception as its cause.
            try {
                fc?.lock()
            } catch (e: Throwable) {
                throw IllegalStateException(
                    "Unable to open database '" + resolvedName + "'. Was a proper path / name used in Room's database builder?",
                    e
                )
            }
            try {
                // An open that arrives while isInitializing is true is refused before the driver
                // in first is called.
                if (manager.isInitializing) {
                    throw IllegalStateException(
                        "Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?"
                    )
                }
                val openHelper = (this.first as DatabaseDriver).open(resolvedName)
                // isInitializing is reset in finally, so a failed configuration does not make
                // later opens look recursive.
                if (!manager.isConfigured) {
                    try {
                        manager.isInitializing = true
                        ConnectionManager.configureDatabase(manager, openHelper)
                    } finally {
                        manager.isInitializing = false
                    }
                } else {
                    // Write-ahead logging gets synchronous NORMAL, and every other journal mode
                    // gets FULL.
                    if (manager.configuration.journalMode === JournalModeSetting.WRITE_AHEAD_LOGGING) {
                        SqlExec.execute("PRAGMA synchronous = NORMAL", openHelper)
                    } else {
                        SqlExec.execute("PRAGMA synchronous = FULL", openHelper)
                    }
                    ConnectionManager.configureConnection(openHelper)
                    manager.callback.onOpen(openHelper)
                }
                return openHelper
            } finally {
                // Closing the channel releases the file lock, and the reference is cleared even if
                // close throws; the thread lock is released last, in the outer finally.
                if (fc != null) {
                    val channel = fc.channel as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fc.channel = null
                        }
                    }
                }
            }
        } finally {
            lock.unlock()
        }
    }
}
