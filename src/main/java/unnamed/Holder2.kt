/*
 * Holds one of several unrelated roles in a single object, chosen by which constructor builds it.
 * Each constructor stores role-specific objects in primary, secondary and busy, and each method
 * casts those fields back to its own role's types. A method therefore has to be called on an
 * instance built by the matching constructor. The roles include tracking requests, building a
 * Glide registry once, choosing a reflective instance factory, parsing a payment session JSON
 * response, relaying transport lifecycle events, emitting a single value on request, and
 * committing or draining a pending table. The companion also keeps a lazily created connectivity
 * singleton.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Trace
import com.google.android.libraries.places.api.Places
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.ScheduledFuture
import org.json.JSONException
import org.json.JSONObject
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * Multi-role holder: [kind] selects the role, and [primary], [secondary] and [busy]
 * are reused with a different meaning for each role.
 */
class Holder2 : LayoutCallback, ModelParser, ObjectProvider, RequestSource {
    /**
     * Only toString reads this value, to choose its format for 3, 11 and 14. Every other method
     * ignores it and relies on the caller to pick the right role.
     */
    val kind: Int

    /**
     * Fixed after construction. setFuture also uses it as its lock object, so it must be non-null
     * in that role.
     */
    val primary: Any?
    var secondary: Any? = null
    /**
     * Its meaning depends on the role. It is a recursion guard in get, a one-shot emitted mark in
     * requestItems, a shutdown-seen mark for transports, the unsafe-allocation switch in
     * newObjectConstructor, and the paused state printed for kind 11.
     */
    var busy: Boolean = false

    /**
     * General-purpose form that leaves busy false.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Same as the three-argument form, but also sets busy; DEFAULT is built this way with kind 1,
     * null fields and busy true.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?, busy: Boolean) {
        this.kind = kind
        this.busy = busy
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 11 builds the request-tracking pair used by untrack and toString. Every other kind gets
     * the table and task vector that drainTasks and commitTransaction consume.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                // Backed by a WeakHashMap, so membership in this set alone does not keep a request
                // reachable; secondary holds ordinary strong references.
                this.primary = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
                this.secondary = HashSet<Any?>()
            }
            else -> {
                this.primary = ScatterTable()
                // Starts with 16 empty slots; drainTasks reads content only up to the vector's
                // size, never the whole array.
                this.secondary = TaskVector(arrayOfNulls<Function0<Unit>>(16))
            }
        }
    }

    /**
     * Kind 0 connectivity role, created through getInstance. The same supplier chain and callback
     * (bound to this holder) go to whichever monitor suits the API level: CompositeHandler on API
     * 24 and later, LegacyConnectivityMonitor, which also takes the context, on older devices.
     */
    constructor(context: Context) {
        kind = 0
        secondary = HashSet<Any>()
        val a = ContextSupplier(context, 1)
        val b = MemoizedSupplier(a)
        val c = ConnectivityCallback(this)
        primary = if (Build.VERSION.SDK_INT >= 24) CompositeHandler(b, c) else LegacyConnectivityMonitor(context, b, c)
    }

    /**
     * Kind 3 role for newObjectConstructor: the map holds registered creators keyed by Type or
     * Class, flag enables the final unsafe-allocation fallback, and the list is handed to
     * AccessFilters.evaluate. toString prints the map for this kind.
     */
    constructor(map: Map<*, *>, flag: Boolean, list: List<*>) {
        kind = 3
        primary = map
        busy = flag
        secondary = list
    }

    /**
     * Kind 2 keeps the key, which getValueString returns, and the country set as secondary; busy
     * then records the outcome of the check below.
     */
    constructor(key: String, autocompleteCountries: Set<*>) {
        kind = 2
        busy = false
        // Records whether the Places SDK is present at runtime.
        busy = try {
            // Reading this field either succeeds, giving true, or throws an Exception that is
            // caught and gives false.
            Places.a
            true
        } catch (ex: Exception) {
            false
        }
        primary = key
        secondary = autocompleteCountries
    }

    /**
     * Kind 9 keeps only the configuration, the flag and onAction; the state and stream parameters
     * are accepted but not stored in any field.
     */
    constructor(
        config: SheetConfiguration,
        flag: Boolean,
        currentScreenFlow: ObservableState,
        buttonsEnabledFlow: ObservableState,
        progress: ProgressStream?,
        selectionFlow: SelectionSource,
        customPrimaryButtonUiStateFlow: StateStream,
        cvcCompleteFlow: StateStream,
        onAction: Function0<*>?
    ) {
        kind = 9
        primary = config
        busy = flag
        secondary = onAction
    }

    /**
     * Kind 4 role for parseElementsSession, which reads params from primary, the flag from busy,
     * and casts secondary to a Function0 for the deferred-intent readers.
     */
    constructor(params: SessionParams, flag: Boolean) {
        kind = 4
        val callback = DefaultAction(25)
        primary = params
        busy = flag
        secondary = callback
    }

    /**
     * Kind 10 role for get(); the generated module parameter is not stored.
     */
    constructor(glide: com.bumptech.glide.a, modules: ArrayList<*>, generatedModule: GeneratedModule?) {
        kind = 10
        primary = glide
        secondary = modules
    }

    /**
     * Kind 8: primary is a new channel and secondary a job launched in scope that runs
     * ProcessingBlock with this holder; cancelOnBack cancels both.
     */
    constructor(scope: TaskScope, flag: Boolean, function: Function2<*, *, *>, handler: ResultHandler) {
        kind = 8
        busy = flag
        primary = ChannelFactory.create(-2, 4, OverflowPolicy.SUSPEND)
        secondary = SharedFunctions.launch(scope, null, null, ProcessingBlock(handler, function, this, null), 3)
    }

    /**
     * Kind 7 transport role: shutdownWithStatus sets busy, and onTerminated requires it to be set.
     */
    constructor(owner: TransportOwner, transport: ManagedTransport) {
        kind = 7
        secondary = owner
        busy = false
        primary = transport
    }

    /**
     * Kind 12 wraps a single value in primary.
     */
    constructor(value: Any) {
        kind = 12
        primary = value
    }

    /**
     * Searches the pointer changes held by secondary for the first one whose id equals token and
     * returns its pressed state. With changes for ids 1 (pressed) and 2 (released), token 2 gives
     * false, and token 3, having no match, also gives false.
     */
    fun isEntryEnabled(token: Long): Boolean {
        val items = (secondary as PointerBatch).changes as List<PointerChange>
        return items.find { item -> PointerIds.areEqual(item.id, token) }?.pressed ?: false
    }

    /**
     * Cancels the primary task with a CancellationException and the interrupt flag set, then
     * cancels the secondary job with no cause.
     */
    fun cancelOnBack() {
        (primary as CompletableTask).cancel(CancellationException("onBack cancelled"), true)
        (secondary as CancellableJob).cancel(null)
    }

    /**
     * Single-value producer: the first positive request emits secondary to the subscriber in
     * primary and then completes it. Once busy is set, every later call does nothing, including
     * calls with negative values.
     */
    override fun requestItems(value: Long) {
        if (!busy) {
            if (value < 0L) {
                throw IllegalStateException("n >= required but it was $value")
            }
            // A zero request leaves busy false, so a later positive request can still emit.
            if (value != 0L) {
                // Set before onNext, so a request made from inside onNext returns early instead of
                // emitting the value twice.
                busy = true
                val subscriber = primary as ValueSubscriber
                if (!subscriber.subscriptions.unsubscribed) {
                    val item = secondary
                    try {
                        subscriber.onNext(item)
                    } catch (e: Throwable) {
                        // Returning here means a subscriber whose onNext threw never receives
                        // onCompleted.
                        Checks.reportError(e, subscriber, item)
                        return
                    }
                    // Checked again because onNext may have unsubscribed; in that case completion
                    // is skipped.
                    if (!subscriber.subscriptions.unsubscribed) {
                        subscriber.onCompleted()
                        return
                    }
                }
            }
        }
    }

    /**
     * A null request counts as successfully untracked. Otherwise the request is removed from both
     * sets, and clear runs only when it was in at least one of them. A request in neither set
     * returns false and is left untouched.
     */
    fun untrack(request: TrackedRequest?): Boolean {
        if (request == null) return true

        // Both removals are separate statements, so a request held in both sets is always removed
        // from both.
        val removedFromPrimary = (primary as MutableCollection<TrackedRequest>).remove(request)
        val removedFromSecondary = (secondary as HashSet<TrackedRequest>).remove(request)
        return (removedFromPrimary || removedFromSecondary).also { if (it) request.clear() }
    }

    override fun get(): Any {
        // busy is true only while createRegistry runs, so a nested get on the same holder fails
        // this check with IllegalStateException instead of recursing.
        check(!busy) {
            "Recursive Registry initialization! In your AppGlideModule and " +
                    "LibraryGlideModules, Make sure you're using the provided Registry rather " +
                    "calling glide.getRegistry()!"
        }

        // Begins a trace section that the finally block ends, keeping the section balanced even
        // when registry creation throws.
        Trace.beginSection(TraceNames.sectionName("Glide registry"))
        busy = true
        return try {
            RegistryInitializer.createRegistry(primary as com.bumptech.glide.a, secondary as ArrayList<*>)
        } finally {
            // Cleared in finally so a failed attempt does not block later calls.
            busy = false
            Trace.endSection()
        }
    }

    /**
     * Chooses how to instantiate a type. It tries, in order: the registered-creator check, EnumSet
     * and EnumMap, an accessible no-args constructor, built-in collection and map defaults,
     * interface or abstract errors, and finally unsafe allocation when checkForMissing and busy
     * are both true. Most failures come back as a FailingFactory carrying a message rather than
     * being thrown here.
     */
    fun newObjectConstructor(type: TypeDescriptor<*>, checkForMissing: Boolean): InstanceFactory {
        val t: Type = type.type
        val r: Class<*> = type.rawType
        val creators = primary as Map<*, *>
        // Registered creators can never be cast to a usable creator here.
        if (creators[t] != null) {
            throw ClassCastException()
        }
        if (creators[r] != null) {
            throw ClassCastException()
        }

        // Any EnumSet subclass matches through isAssignableFrom, but only EnumMap itself matches
        // by equality; both factories receive the full type t rather than r.
        val enumFactory: EnumCollectionFactory? = if (EnumSet::class.java.isAssignableFrom(r)) {
            EnumCollectionFactory(0, t)
        } else if (r == EnumMap::class.java) {
            EnumCollectionFactory(1, t)
        } else {
            null
        }
        if (enumFactory != null) {
            return enumFactory
        }

        AccessFilters.evaluate(secondary as List<*>)

        var noArgsFactory: InstanceFactory? = null
        // Abstract types skip the constructor lookup, and reflection reports interfaces as
        // abstract too; both fall through to getInstantiationError unless a built-in default
        // matches first.
        if (!Modifier.isAbstract(r.modifiers)) {
            val declaredConstructor: Constructor<*>? = try {
                r.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                null
            }
            if (declaredConstructor != null) {
                // When making the constructor accessible throws, the message is built here and
                // carried by FailingFactory variant 1 instead of being thrown to the caller.
                val failure: String? = try {
                    declaredConstructor.isAccessible = true
                    null
                } catch (e: Exception) {
                    "Failed making constructor '" + Reflection.describe(declaredConstructor) +
                            "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " +
                            e.message + Reflection.exceptionHint(e)
                }
                noArgsFactory = if (failure != null) {
                    FailingFactory(failure, 1)
                } else {
                    ReflectiveFactory(declaredConstructor, 16)
                }
            }
        }
        if (noArgsFactory != null) {
            return noArgsFactory
        }

        // The checks ask whether the default class fits the declared type. For a declared List,
        // ArrayList fits (10). For a Set, ArrayList does not fit but LinkedHashSet does (11). For
        // a Queue, only ArrayDeque fits (13). The first fit in the listed order wins.
        var builtIn: BuiltInFactory? = null
        when {
            Collection::class.java.isAssignableFrom(r) -> {
                when {
                    r.isAssignableFrom(ArrayList::class.java) -> builtIn = BuiltInFactory(10)
                    r.isAssignableFrom(LinkedHashSet::class.java) -> builtIn = BuiltInFactory(11)
                    r.isAssignableFrom(TreeSet::class.java) -> builtIn = BuiltInFactory(12)
                    r.isAssignableFrom(ArrayDeque::class.java) -> builtIn = BuiltInFactory(13)
                }
            }

            Map::class.java.isAssignableFrom(r) -> {
                var stringKeyed = false
                // String-keyed maps get variant 5. Map<String, Int> qualifies, and so does a raw,
                // non-parameterized Map. Map<Int, String> does not, so it falls to LinkedHashMap
                // (6).
                if (r.isAssignableFrom(TreeBackedMap::class.java)) {
                    stringKeyed = true
                    if (t is ParameterizedType) {
                        val typeArgs = t.actualTypeArguments
                        if (typeArgs.isEmpty() || TypeUtils.rawTypeOf(typeArgs[0]) != String::class.java) {
                            stringKeyed = false
                        }
                    }
                }

                if (stringKeyed) {
                    builtIn = BuiltInFactory(5)
                } else {
                    when {
                        r.isAssignableFrom(LinkedHashMap::class.java) -> builtIn = BuiltInFactory(6)
                        r.isAssignableFrom(TreeMap::class.java) -> builtIn = BuiltInFactory(7)
                        r.isAssignableFrom(ConcurrentHashMap::class.java) -> builtIn = BuiltInFactory(8)
                        r.isAssignableFrom(ConcurrentSkipListMap::class.java) -> builtIn = BuiltInFactory(9)
                    }
                }
            }
        }
        if (builtIn != null) {
            return builtIn
        }

        // Reached only when no earlier strategy produced a factory; interfaces and abstract
        // classes return variant 0 with their specific message.
        val message = getInstantiationError(r)
        if (message != null) {
            return FailingFactory(message, 0)
        }

        // Without checkForMissing the unsafe path is never tried, even if busy allows it.
        if (!checkForMissing) {
            return FailingFactory("Unable to create instance of $r; Register an InstanceCreator or a TypeAdapter for this type.", 2)
        }

        // busy acts as the unsafe-allocation switch from the kind 3 constructor; when it is off,
        // the refusal message gains an extra hint if the class declares no constructors at all.
        if (busy) {
            return ReflectiveFactory(r, 17)
        } else {
            var message = "Unable to create instance of $r; " +
                    "usage of JDK Unsafe is disabled. Registering an InstanceCreator " +
                    "or a TypeAdapter for this type, adding a no-args constructor, or " +
                    "enabling usage of JDK Unsafe may fix this problem."

            if (r.getDeclaredConstructors().isEmpty()) {
                message += " Or adjust your R8 configuration to keep the no-args constructor of the class."
            }

            return FailingFactory(message, 3)
        }
    }

    /**
     * Compares the selection's start and end offsets. For example, start 5 and end 2 gives 1,
     * which toString shows as CROSSED; start 2 and end 5 gives 2 (NOT_CROSSED); equal offsets give
     * 3 (COLLAPSED).
     */
    fun compareState(): Int {
        val info = secondary as SelectionInfo
        val start = info.startOffset
        val end = info.endOffset
        return if (start < end) {
            2
        } else if (start > end) {
            1
        } else {
            3
        }
    }

    /**
     * Parses a session response into a SessionResponse. It returns null unless the payment method
     * preference object is present with the expected object type and an intent can be read from
     * it. Everything else is optional and falls back to empty lists, empty maps or null.
     */
    @Throws(JSONException::class)
    override fun parseElementsSession(json: JSONObject): ParsedResponse? {
        val preferenceJson = json.optJSONObject("payment_method_preference")
        // The preference object is passed through JsonValues' map conversion and back before use;
        // it is null when the key is absent.
        val preference = JsonValues.toJson(if (preferenceJson != null) JsonValues.toValueMap(preferenceJson) else null)
        val objectType = JsonValues.optStringOrNull(preference, "object")
        if (preference != null && "payment_method_preference" == objectType) {
            val countryCode = preference.optString("country_code")
            val unactivatedTypes = json.optJSONArray("unactivated_payment_method_types")
            val specs = json.optJSONArray("payment_method_specs")?.toString()
            val externalMethodData = json.optJSONArray("external_payment_method_data")?.toString()
            val orderedTypes = preference.optJSONArray("ordered_payment_method_types")
            val orderedWithWallets = json.optJSONArray("ordered_payment_method_types_and_wallets")
            // An absent array gives an empty list; otherwise every entry is read with getString in
            // index order.
            val orderedList: List<String> = if (orderedWithWallets != null) {
                (0 until orderedWithWallets.length()).map { orderedWithWallets.getString(it) }
            } else {
                emptyList()
            }

            val flagsJson = json.optJSONObject("flags")
            val flags: Map<SessionFlag, Boolean> = if (flagsJson != null) {
                val collected = LinkedHashMap<SessionFlag, Boolean>()
                val keys = flagsJson.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = flagsJson.get(key)
                    // Keys with no matching SessionFlag code, and values that are not Booleans,
                    // are dropped silently; toMap copies the result and keeps insertion order.
                    val flag = SessionFlag.entries.firstOrNull { it.code == key }
                    if (flag != null && value is Boolean) {
                        collected[flag] = value
                    }
                }
                collected.toMap()
            } else {
                emptyMap()
            }

            val sessionId = json.optString("session_id")
            val customerJson = json.optJSONObject("customer")
            // This flag chooses which customer array is read. Link details are parsed with null
            // results dropped, while plain payment_methods keeps every ModelReader result.
            val linkSpmEnabled = flags[SessionFlag.ELEMENTS_ENABLE_LINK_SPM] == true
            val customer: CustomerInfo? = if (customerJson != null) {
                val methods = if (linkSpmEnabled) {
                    val methodsJson = customerJson.optJSONArray("payment_methods_with_link_details")
                    if (methodsJson != null) {
                        (0 until methodsJson.length()).mapNotNull {
                            LinkPaymentMethodParser.parse(methodsJson.optJSONObject(it))
                        }
                    } else {
                        emptyList()
                    }
                } else {
                    val methodsJson = customerJson.optJSONArray("payment_methods")
                    if (methodsJson != null) {
                        (0 until methodsJson.length()).map {
                            ModelReader(23).read(methodsJson.optJSONObject(it))
                        }
                    } else {
                        emptyList()
                    }
                }

                // A session needs id, api_key, customer and a components object; without
                // components the session stays null, and the whole customer becomes null even when
                // methods were parsed.
                val sessionJson = customerJson.optJSONObject("customer_session")
                var session: CustomerSession? = null
                if (sessionJson != null) {
                    val id = sessionJson.optString("id")
                    if (id != null) {
                        val livemode = sessionJson.optBoolean("livemode")
                        val apiKey = sessionJson.optString("api_key")
                        if (apiKey != null) {
                            val apiKeyExpiry = sessionJson.optInt("api_key_expiry")
                            val customerId = sessionJson.optString("customer")
                            if (customerId != null) {
                                val componentsJson = sessionJson.optJSONObject("components")
                                val components: SessionComponents? = if (componentsJson == null) {
                                    null
                                } else {
                                    val mobileJson = componentsJson.optJSONObject("mobile_payment_element")
                                    // Features are read only when the mobile element is explicitly
                                    // enabled; otherwise DisabledMobileElement is used.
                                    val mobileFeatures = if (mobileJson != null && mobileJson.optBoolean("enabled")) {
                                        mobileJson.optJSONObject("features")
                                    } else {
                                        null
                                    }
                                    val mobile: MobileElementConfig = if (mobileFeatures != null) {
                                        val save = mobileFeatures.optString("payment_method_save")
                                        val remove = mobileFeatures.optString("payment_method_remove")
                                        val removeLast = mobileFeatures.optString("payment_method_remove_last")
                                        val setAsDefault = mobileFeatures.optString("payment_method_set_as_default")
                                        val redisplayCode = mobileFeatures.optString("payment_method_save_allow_redisplay_override")
                                        // Each feature is on only for the exact string "enabled";
                                        // an unknown redisplay code gives a null override.
                                        val redisplayOverride = RedisplayOverride.entries.firstOrNull { it.code == redisplayCode }
                                        EnabledMobileElement(
                                            save == "enabled",
                                            remove == "enabled",
                                            removeLast == "enabled",
                                            redisplayOverride,
                                            setAsDefault == "enabled"
                                        )
                                    } else {
                                        DisabledMobileElement
                                    }

                                    val sheetJson = componentsJson.optJSONObject("customer_sheet")
                                    // Stays DisabledSheet unless the sheet is enabled and has a
                                    // features object.
                                    var sheet: SheetConfig = DisabledSheet
                                    if (sheetJson != null && sheetJson.optBoolean("enabled")) {
                                        val sheetFeatures = sheetJson.optJSONObject("features")
                                        if (sheetFeatures != null) {
                                            val remove = sheetFeatures.optString("payment_method_remove")
                                            val removeLast = sheetFeatures.optString("payment_method_remove_last")
                                            val syncDefault = sheetFeatures.optString("payment_method_sync_default")
                                            sheet = EnabledSheet(
                                                remove == "enabled",
                                                removeLast == "enabled",
                                                syncDefault == "enabled"
                                            )
                                        }
                                    }
                                    SessionComponents(mobile, sheet)
                                }
                                if (components != null) {
                                    session = CustomerSession(id, livemode, apiKey, apiKeyExpiry, customerId, components)
                                }
                            }
                        }
                    }
                }

                if (session != null) {
                    val defaultMethod = customerJson.optString("default_payment_method")
                    // A blank default payment method id is stored as null.
                    CustomerInfo(methods, if (defaultMethod.isBlank()) null else defaultMethod, session)
                } else {
                    null
                }
            } else {
                null
            }

            val linkJson = json.optJSONObject("link_settings")
            val fundingSources = linkJson?.optJSONArray("link_funding_sources")
            val onAction = secondary as Function0<*>
            val flag = busy
            val params = primary as SessionParams
            // The intent object comes from the preference entry named by the params type, or
            // starts empty. Top-level fields are then merged into it; org.json's put with a null
            // value removes the key, so an absent array clears any copy already in the preference
            // entry.
            val intentJson = preference.optJSONObject(params.type) ?: JSONObject()
            if (orderedTypes != null) {
                intentJson.put("payment_method_types", orderedTypes)
            }
            intentJson.put("unactivated_payment_method_types", unactivatedTypes)
            intentJson.put("link_funding_sources", fundingSources)
            intentJson.put("country_code", countryCode)

            // Concrete intent params read the object directly. Deferred params choose a reader by
            // mode and pass the raw session id, the flag and onAction. Any other params subclass
            // throws NoWhenBranchMatchedException.
            val intent: SessionIntent? = when (params) {
                is PaymentIntentParams -> IntentReader(22).readIntent(intentJson)
                is SetupIntentParams -> SetupReader(0).read(intentJson)
                is DeferredIntentParams -> when (val mode = params.configuration.mode) {
                    is PaymentMode -> CompositeHandler(sessionId, mode, flag, onAction).readPaymentIntent(intentJson)
                    is SetupMode -> CompositeHandler(sessionId, mode, flag, onAction).readSetupIntent(intentJson)
                    else -> throw NoWhenBranchMatchedException()
                }
                else -> throw NoWhenBranchMatchedException()
            }

            val experimentsJson = json.optJSONObject("experiments_data")
            val experiments: ExperimentsData? = if (experimentsJson != null) {
                val arbId = experimentsJson.optString("arb_id")
                val assignmentsJson = experimentsJson.optJSONObject("experiment_assignments")
                // Only known experiment codes with String values are kept.
                val assignments: Map<Experiment, String> = if (assignmentsJson != null) {
                    val collected = LinkedHashMap<Experiment, String>()
                    val keys = assignmentsJson.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = assignmentsJson.get(key)
                        val experiment = Experiment.entries.firstOrNull { it.code == key }
                        if (experiment != null && value is String) {
                            collected[experiment] = value
                        }
                    }
                    collected.toMap()
                } else {
                    emptyMap()
                }
                ExperimentsData(arbId, assignments)
            } else {
                null
            }

            // Entries the parser rejects with null are dropped.
            val customMethodsJson = json.optJSONArray("custom_payment_method_data")
            val customMethods = if (customMethodsJson == null) {
                emptyList()
            } else {
                (0 until customMethodsJson.length()).mapNotNull {
                    SharedFunctions.parseCustomPaymentMethod(customMethodsJson.optJSONObject(it))
                }
            }

            val cardBrandJson = json.optJSONObject("card_brand_choice")
            val cardBrandChoice: CardBrandChoice? = if (cardBrandJson == null) {
                null
            } else {
                val networks = ArrayList<String>()
                val networksJson = cardBrandJson.optJSONArray("preferred_networks")
                if (networksJson != null) {
                    for (i in 0 until networksJson.length()) {
                        val network = networksJson.optString(i)
                        if (network != null) {
                            networks.add(network)
                        }
                    }
                }
                // Defaults to false when absent.
                val eligible = cardBrandJson.optBoolean("eligible", false)
                CardBrandChoice(networks.toList(), eligible)
            }

            val googlePayPreference = json.optString("google_pay_preference")
            val merchantCountry = json.optString("merchant_country")
            // Without a readable intent, everything parsed above is discarded and the method falls
            // through to return null.
            if (intent != null) {
                val disableSignup = linkJson != null && linkJson.optBoolean("link_mobile_disable_signup")
                val passthroughMode = linkJson != null && linkJson.optBoolean("link_passthrough_mode_enabled")
                val useAttestation = linkJson != null && linkJson.optBoolean("link_mobile_use_attestation_endpoints")
                val disableRux = linkJson != null && linkJson.optBoolean("link_mobile_disable_rux_in_flow_controller")
                val suppress2fa = linkJson != null && linkJson.optBoolean("link_mobile_suppress_2fa_modal")
                val linkModeCode = linkJson?.optString("link_mode")
                val linkMode = if (linkModeCode != null) {
                    LinkMode.entries.firstOrNull { it.code == linkModeCode }
                } else {
                    null
                }
                // Collects every Boolean entry in link settings, including the ones already read
                // into individual fields above.
                val linkFlags: Map<String, Boolean> = if (linkJson != null) {
                    val collected = LinkedHashMap<String, Boolean>()
                    val keys = linkJson.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = linkJson.get(key)
                        if (value is Boolean) {
                            collected[key] = value
                        }
                    }
                    collected.toMap()
                } else {
                    emptyMap()
                }
                val fundingList: List<String> = if (fundingSources != null) {
                    (0 until fundingSources.length()).map { fundingSources.getString(it) }
                } else {
                    emptyList()
                }
                val linkSettings = LinkSettings(
                    fundingList, passthroughMode, linkMode, linkFlags, disableSignup,
                    null, useAttestation, suppress2fa, disableRux
                )
                // Google Pay stays enabled unless the preference is exactly "disabled"; a missing
                // value reads as an empty string and therefore counts as enabled.
                val googlePayEnabled = googlePayPreference != "disabled"
                // A blank session id is replaced with a random UUID, so the response always
                // carries a non-blank id even though the deferred readers received the original
                // value.
                val resolvedSessionId = (if (sessionId.isBlank()) null else sessionId)
                    ?: UUID.randomUUID().toString()
                return SessionResponse(
                    linkSettings, specs, externalMethodData, intent, orderedList, flags, experiments,
                    customer, merchantCountry, cardBrandChoice, googlePayEnabled, null, customMethods,
                    resolvedSessionId
                )
            }
        }
        return null
    }

    fun setFuture(scheduledFuture: ScheduledFuture<*>) {
        // Locks on primary, so this check-and-store is atomic with respect to other code
        // synchronizing on the same object; once busy is set, the future is never stored.
        synchronized(primary!!) {
            if (!busy) {
                secondary = scheduledFuture
            }
        }
    }

    /**
     * Runs the state change on the owner's synchronization context instead of the calling thread,
     * passing whether the handshake completed.
     */
    fun notifyShutdown(handshakeComplete: Boolean) {
        val owner = (secondary as TransportOwner)
        val transport = (primary as ManagedTransport)

        owner.syncContext.execute(
            TransportStateTask(
                1, owner, transport,
                handshakeComplete
            )
        )
    }

    fun shutdownWithStatus(status: CallStatus) {
        val owner = (secondary as TransportOwner)
        owner.logger.log(2, "{0} SHUTDOWN with {1}", (primary as ManagedTransport).logId(), TransportOwner.describeStatus(status))
        // Set before scheduling the deferred task, and it must be set before onTerminated runs,
        // because onTerminated's state check requires it.
        busy = true
        owner.syncContext.execute(DeferredTask(7, this, status))
    }

    fun onTerminated() {
        // Calling this before shutdownWithStatus fails the state check with the given message.
        Checks.checkState("transportShutdown() must be called before transportTerminated().", busy)
        val owner = (secondary as TransportOwner)
        val logger = owner.logger
        val transport = primary as ManagedTransport
        logger.log(2, "{0} Terminated", transport.logId())
        // Drops the transport from the owner's registry by its log id before the final state
        // update is scheduled.
        owner.registry.byId.remove(transport.logId().id)
        val executor = owner.syncContext
        executor.execute(TransportStateTask(1, owner, transport, false))
        val iterator = owner.listeners.iterator()
        // With no registered listeners, the termination task is scheduled and the method returns
        // normally.
        if (!iterator.hasNext()) {
            executor.execute(TerminationTask(this, 1))
            return
        }
        // Registered listeners are never of a type that can be notified here.
        if (iterator.next() == null) {
            transport.getAttributes()
            throw NullPointerException()
        }
        throw ClassCastException()
    }

    /**
     * Returns the key stored by the kind 2 constructor.
     */
    fun getValueString(): String {
        return primary as String
    }

    /**
     * Kind 3 prints the creator map. Kind 11 adds the tracked request count and paused state. Kind
     * 14 describes the selection using compareState. Any other kind uses the default Object text,
     * for example numRequests=2 and isPaused=false for a kind 11 holder tracking two requests.
     */
    override fun toString(): String {
        val number: Int = kind
        if (number != 3) {
            return if (number == 11) {
                (super.toString() + "{numRequests=" + (primary as Set<*>).size + ", isPaused="
                        + busy + "}")
            } else if (number == 14) {
                val crossed = when (compareState()) {
                    1 -> "CROSSED"
                    2 -> "NOT_CROSSED"
                    3 -> "COLLAPSED"
                    else -> "null"
                }
                "SingleSelectionLayout(isStartHandle=${busy}, crossed=${crossed}, info=\n\t${secondary as SelectionInfo})"
            } else {
                super.toString()
            }
        }
        return (primary as Map<*, *>).toString()
    }

    companion object {
        /**
         * Volatile so the double-checked lock in getInstance publishes a fully constructed holder
         * to other threads.
         */
        @Volatile
        @JvmField
        var sInstance: Holder2? = null

        @JvmField
        val DEFAULT: Holder2 = Holder2(1, null, null, true)

        /**
         * Empties the table and resets busy before running the queued tasks in order, then empties
         * the vector.
         */
        @JvmStatic
        fun drainTasks(holder: Holder2) {
            (holder.primary as ScatterTable).clear()
            var i = 0
            holder.busy = false
            val tasks = holder.secondary as TaskVector
            // Read once before the loop; the do-while runs only when at least one task is queued.
            val count = tasks.size
            if (count > 0) {
                val content = tasks.content
                do {
                    (content[i] as Function0<*>).invoke()
                } while (++i < count)
            }
            tasks.clear()
        }

        /**
         * Copies each pending node's state from the current transaction's table into
         * node.committed, then empties the table, resets busy and discards queued tasks without
         * running them.
         */
        @JvmStatic
        fun commitTransaction(holder: Holder2) {
            val pending = holder.primary as ScatterTable
            val keys = pending.keys
            val metadata = pending.metadata
            // The metadata array has one more word than the number of groups scanned, so a
            // two-word array scans only group 0, and a one-word array scans nothing.
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    // Skip groups in which every slot is empty or deleted.
                    if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                        // Groups before the last have 8 slots, and the last group has 7. For
                        // example, with lastGroup 3 and group 1, group minus lastGroup is
                        // negative, its inverse has a clear sign bit and the shift gives 0, so 8
                        // slots; at group 3 the difference is 0, its inverse is -1, the shift
                        // gives 1, so 7 slots.
                        val slotsInGroup = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotsInGroup) {
                            // Only slots whose current low byte is below 128 are visited; the
                            // shift at the end of each iteration brings the next slot's byte down.
                            if ((0xffL and slots) < 128L) {
                                // Keys are laid out 8 per group, so group 2, slot 3 reads key 19.
                                val node = keys[(group shl 3) + slot] as TrackedNode
                                val state = (Transactions.current(node).pending as ScatterTable).get(node) as NodeState?
                                    ?: Failures.raise("committing a node that was not updated in the current transaction")
                                // A node missing from the current transaction's table raises a
                                // failure before any assignment, so nodes already visited keep
                                // their new committed state.
                                node.committed = state
                            }
                            slots = slots shr 8
                        }
                        // A partial group is always the last one, so the scan stops after it.
                        if (slotsInGroup != 8) {
                            break
                        }
                    }
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }
            pending.clear()
            holder.busy = false
            (holder.secondary as TaskVector).clear()
        }

        @JvmStatic
        fun getInstantiationError(rawType: Class<*>): String? {
            val precondition = rawType.getModifiers()

            val instantiationError: String?
            if (Modifier.isInterface(precondition)) {
                instantiationError =
                    "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + rawType.getName()
            } else if (Modifier.isAbstract(precondition)) {
                instantiationError =
                    "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + rawType.getName() + "\nSee " + "https://github.com/google/gson/blob/main/Troubleshooting.md#" + "r8-abstract-class"
            } else {
                instantiationError = null
            }

            return instantiationError
        }

        @JvmStatic
        fun getInstance(context: Context): Holder2 {
            // Double-checked locking on the class object creates the holder at most once; the
            // application context is stored instead of the caller's context.
            if (sInstance == null) {
                synchronized(Holder2::class.java) {
                    if (sInstance == null) {
                        sInstance = Holder2(context.applicationContext)
                    }
                }
            }
            return sInstance!!
        }
    }
}
