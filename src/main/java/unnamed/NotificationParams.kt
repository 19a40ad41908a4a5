package unnamed

import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log

import androidx.activity.result.ActivityResultRegistry

import com.flutterwave.raveandroid.rave_presentation.card.CardPaymentHandler
import com.flutterwave.raveandroid.rave_remote.ResultCallback
import com.flutterwave.raveandroid.rave_remote.responses.SaveCardResponse

import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import java.util.MissingFormatArgumentException

import kotlin.NoWhenBranchMatchedException

import org.json.JSONArray
import org.json.JSONException

class NotificationParams : AssetFetcherSource, ResourceLoaderFactory, RegistryProvider, MonthLabelFormatter, ViewModelCreator, ResultCallback<Any?>, ConfigFactory, TypefaceCallback, EventReceiver, DayFormatter, InstanceConstructor, ValueSource, ValueTransformer, TransitionEffectFactory, ComponentHolder {
	companion object {
		@JvmField
		val DEFAULT_HANDLER = DefaultHandler()

		@JvmField
		val DEFAULT_LISTENER = DefaultListener()

		@JvmStatic
		fun hasNotificationFlag(remoteMessage: Bundle): Boolean {
			// True when either the short "gcm.n.e" key or its "gcm.notification.e" form holds "1".
			return "1" == remoteMessage.getString("gcm.n.e") || "1" == remoteMessage.getString(
					"gcm.n.e".replace("gcm.n.", "gcm.notification.")
			)
		}

		@JvmStatic
		fun stripGcmPrefix(key: String): String {
			// Drops the six-character "gcm.n." prefix, e.g. "gcm.n.title" becomes "title"; other
			// keys are returned unchanged.
			return if (key.startsWith("gcm.n.")) key.substring(6) else key
		}
	}
	constructor(i: Int, z: Boolean) {
		type = i
	}

	constructor(o: Any?, i: Int) {
		type = i
		value = o
	}

	// Selects which of the implemented roles this instance serves.
	@JvmField
	val type: Int

	@JvmField
	var value: Any? = null

	/**
	 * Rejects arrays with fewer than 12 labels so getLabel can index any month.
	 */
	constructor(b: Array<CharSequence>?) {
		type = 28
		require(b != null) { "Label array cannot be null" }
		require(b.size >= 12) { "Label array is too short" }

		this.value = b
	}

	/**
	 * Reading a field makes the calendar compute its fields before format() starts setting
	 * DAY_OF_WEEK.
	 */
	constructor(b: Calendar) {
		this.type = 7
		b.get(Calendar.DAY_OF_WEEK)

		this.value = b
	}


	/**
	 * Copies the message so later changes to the caller's bundle don't affect these params.
	 */
	constructor(remoteMessage: Bundle) {
		type = 29
		value = Bundle(remoteMessage)
	}


	constructor(owner: BindingOwner, binding: SourceBinding) {
		type = 0
		value = binding
	}

	constructor(i: Int) {
		type = i
		when (i) {
			2 -> {
				value = Handler(Looper.getMainLooper())
			}
			22 -> {
				value = ResourceStore(29)
			}
			14 -> {
				value = StateCells.create(IdleState.INSTANCE)
			}
			26 -> {
				// 11 / 0.75 + 1 gives 15, enough for 11 entries under the default 0.75 load factor
				// without a resize.
				value = LinkedHashMap<Any?, Any?>((11 / 0.75f + 1.0f).toInt())
			}
			else -> {
				value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
					NodeProviderApi26(this)
				else
					NodeProviderCompat(this)
			}
		}
	}

	override fun createLoader(manager: AssetManager, s: String): ResourceFetcher {
		return AssetResourceFetcher(manager, s, 1)
	}

	override fun apply(): Any? {
		return value as ActivityResultRegistry
	}

	override fun getLabel(xu: CalendarMonth): CharSequence {
		val labels = value as Array<CharSequence>
		val date = SpannableStringBuilder()
		// Result is the month label, a space, then the year.
		date.append(labels[xu.month])
		date.append(" ")
		date.append(xu.year.toString())
		return date
	}

	fun onAction(i: Int, s1: NodeInfo, s2: String, bundle: Bundle?) = Unit

	override fun create(c: Class<*>, extras: CreationArgs): ScreenViewModel {
		val application = CoreUtils.applicationOf(extras)
		val dependencies = value as ComponentDependencies
		var remoteModule = RemoteModule()
		var localModule = LocalModule(29)

		val applicationFactory = ValueFactory.of(application)
		// Each provider is cached, so a dependency shared by several factories is built once per
		// create call.
		val applicationProvider = ProviderCache.cached(DependencyFactory(applicationFactory, 1))
		val dependenciesFactory = ValueFactory.of(dependencies)
		val repositoryProvider = ProviderCache.cached(CombinedFactory(applicationProvider, dependenciesFactory, 1))
		val storeProvider = ProviderCache.cached(DependencyFactory(dependenciesFactory, 0))
		val remoteProvider = ProviderCache.cached(ModuleBindingFactory(remoteModule, SharedBindings.DEFAULT, 1))
		val localProvider = ProviderCache.cached(ModuleFactory(localModule, 2))
		var pairFactory = PairFactory(remoteProvider, localProvider, 1)
		var wrappedProvider = ProviderCache.cached(WrappingFactory(applicationProvider, 2))
		var tripleFactory = TripleFactory(applicationProvider, wrappedProvider, ProviderCache.cached(EmptyFactory.INSTANCE), 3)
		var compositeProvider = ProviderCache.cached(
				CompositeFactory(pairFactory, tripleFactory, localProvider, 1)
		)
		var useCaseProvider = ProviderCache.cached(
				WrappingFactory(compositeProvider, 1)
		)
		return ScreenViewModel(
				repositoryProvider.get() as DataRepository,
				storeProvider.get() as LocalStore,
				useCaseProvider.get() as UseCase, application
		)
	}


	override fun createConfig(): StyledConfig {
		val values = value as ConfigValues
		return StyledConfig(
				values.top as Measure, values.bottom as Measure, values.start as Measure, values.end as Measure,
				values.primaryStyle as StyleSpec, values.secondaryStyle as StyleSpec, values.behavior as BehaviorSpec
		)
	}

	override fun applyTypeface(typeface: Typeface?) {
		val renderer = value as CollapsingTextRenderer
		// The layout is recalculated only when the typeface actually changed.
		if (renderer.updateTypeface(typeface)) {
			renderer.recalculate(false)
		}
	}

	override fun logAnalyticsEvent(params: Bundle) {
		(value as AnalyticsLogger).logEvent("clx", "_ae", params)
	}

	/**
	 * Mutates the shared calendar, so concurrent calls on one instance interfere; i is a
	 * Calendar.DAY_OF_WEEK value.
	 */
	override fun format(i: Int): CharSequence {
		val calendar = value as Calendar
		calendar.set(Calendar.DAY_OF_WEEK, i)
		return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
	}

	override fun construct(): Any? {
		val constructor = value as Constructor<*>
		try {
			return constructor.newInstance()
		} catch (e: InstantiationException) {
			throw RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe(constructor) + "' with no args", e)
		} catch (e: InvocationTargetException) {
			// Reports the constructor's own exception, not the reflection wrapper.
			throw RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe(constructor) + "' with no args", e.cause)
		} catch (e: IllegalAccessException) {
			val recordSupport = ReflectionSupport.recordSupport
			throw RuntimeException(
					"Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
					e
			)
		}
	}

	fun getFragmentAt(i: Int): NodeInfo? {
		return null
	}


	fun toJson(o: Any?): String {
		val writer = StringWriter()
		try {
			val format = (value as JsonFormat)
			val jsonWriter = JsonEmitter(writer, format.indent, format.lenient, format.htmlSafe, format.serializeNulls)
			jsonWriter.write(o)
			jsonWriter.finish()
			jsonWriter.out.flush()
		} catch (ignored: IOException) {
		}

		return writer.toString()
	}

	override fun getProvider(): ResolvedService? {
		val provider = (value as ValueProvider).get()
		return provider as ResolvedService?
	}

	override fun transform(av: ResolveContext?, o: Any?, o1: Any?): Any? {
		val element = o as ElementKey
		val resolved = (value as ResolveContext).resolve(av)
		return (o1 as Merger).merge(resolved, element)
	}

	/**
	 * Memory-cache hits show no transition; other origins share one lazily created fade effect.
	 */
	override fun getStrategy(z: DataOrigin): TransitionEffect {
		if (z == DataOrigin.MEMORY_CACHE) {
			return NoTransitionEffect.INSTANCE
		}
		value = value ?: FadeTransitionEffect(3)

		return value as FadeTransitionEffect;
	}

	fun getFragmentOrNull(i: Int): NodeInfo? {
		return null
	}

	override fun createFetcher(ps: LoaderRegistry): ResourceLoader {

		// Type 4 loads from an AssetManager; every other type expects a ResourceStore in value.
		return when (type) {

			4 -> {
				AssetResourceLoader(0, value as AssetManager, this)
			}
			else -> {
				StoreResourceLoader((value as ResourceStore))
			}
		}
	}

	/**
	 * Obtains the boolean value with associated with `key`.
	 *
	 * @param suffix suffix in GCM message that should be a boolean.
	 */
	fun getBoolean(suffix: String): Boolean {
		// A missing key gives null, which parses as false.
		val param: String? = getParam(suffix)
		// Do the conversion ourselves so that "1" also counts as true.
		return "1" == param || java.lang.Boolean.parseBoolean(param)
	}

	override fun onError(e: String) {
		val cardPaymentHandler = value as CardPaymentHandler
		// The progress indicator is hidden before the failure is reported.
		cardPaymentHandler.mCardInteractor.showProgressIndicator(false)
		cardPaymentHandler.mCardInteractor.onSavedCardRemoveFailed(e)
	}

	override fun onSuccess(responseData: Any?) {
		val saveCardResponse = responseData as SaveCardResponse
		val cardPaymentHandler = value as CardPaymentHandler
		// The progress indicator is hidden before the success is reported.
		cardPaymentHandler.mCardInteractor.showProgressIndicator(false)
		cardPaymentHandler.mCardInteractor.onSavedCardRemoveSuccessful()
	}

	fun onResult(i: Int, i1: Int, intent: Bundle?): Boolean {
		return false
	}


	fun registerProvider(c: Class<*>, n: ValueProvider) {
		val b = this.value as LinkedHashMap<Any, Any>;
		// Rejects a null provider before it is stored; a repeated class replaces the earlier
		// provider.
		CoreUtils.checkNotNull(n, "provider");
		b.put(c, n);
	}

	fun getState(): ProgressState {

		return (this.value as StateCell).value as ProgressState
	}

	/**
	 * Lock-free update: Cleared or Idle states are replaced, an Active state only by a higher
	 * level, a Locked state is kept, and any other state throws. Example: Active level 2 becomes
	 * newState at level 3, but stays at level 2 when newState is level 2.
	 */
	fun setState(newState: ProgressState) {
		val cell = this.value as StateCell

		var o: Any?
		var h: ProgressState
		do {
			o = cell.value
			h = o as ProgressState
			if (!(h is ClearedState || h == IdleState.INSTANCE)) {
				if (h !is ActiveState) {
					if (h !is LockedState) {
						throw NoWhenBranchMatchedException()
					}
					// Keeps the Locked state; the compare-and-set below writes back the same
					// value, so the loop ends unless another thread changed the cell.
					continue
				}

				// Equal or lower levels keep the current Active state.
				if (newState.level <= h.level) {
					continue
				}
			}
			h = newState
		} while (!cell.compareAndSet(o, h))
	}

	/**
	 * Obtains the integer value with associated with `key`.
	 * Returns <code>null</code> if the parsing to an integer fails.
	 *
	 * @param key
	 * suffix in GCM message that should be an int.
	 */
	public fun getInteger(key: String): Int? {
		val param: String? = getParam(key)
		// A missing or empty value gives null without logging.
		if (!TextUtils.isEmpty(param)) {
			try {
				return Integer.parseInt(param)
			} catch (e: NumberFormatException) {
				Log.w("NotificationParams", ("Couldn't parse value of " + stripGcmPrefix(key) + "(" + param
                + ") into an int"))
			}
		}
		return null
	}

	/**
	 * Obtains the JSON array in the GCM message that is associated with `key`.
	 * Returns <code>null</code> if the parsing to an array fails.
	 *
	 * @param suffix
	 * suffix in GCM message that should be JSON array.
	 */
	fun getJsonArray(suffix: String): JSONArray? {
		val param: String? = getParam(suffix)
		if (!TextUtils.isEmpty(param)) {
			try {
				return JSONArray(param)
			} catch (e: JSONException) {
				Log.w("NotificationParams", ("Malformed JSON for key " + stripGcmPrefix(suffix) + ": " + param
                + ", falling back to default"))
			}

		}
		return null
	}

	/**
	 * Obtains the value for `key` representing a message string in the GCM
	 * message. This takes into account whether or not the
	 * message has a localized version and returns the version specific to the
	 * device locale settings if available. Otherwise, it will return the
	 * non-localized version of the message. Returns null if neither could be
	 * found or the localized one could not be formatted.
	 *
	 * @param resources
	 * Resources to be used when retrieving localized strings.
	 * @param packageName
	 * Name of the package to look up localized string resources
	 * from.
	 * @param baseKey key for the message payload
	 */
	fun getLocalizedMessage(
        resources: Resources,
        packageName: String,
        baseKey: String
    ): String? {
		// If a non-localized version was sent, use that.
		var param: String? = getParam(baseKey)
		// Steps run in a fixed order: plain text, then loc_key, then resource lookup, then
		// optional loc_args.
		if (!TextUtils.isEmpty(param)) {
			return param
		}
		// No non-localized message available, so look for a localized one.
		val locKey: String? = getParam("${baseKey}_loc_key")
		if (TextUtils.isEmpty(locKey)) {
			return null
		}

		// Get the message text using the resource name specified in locKey, if possible.
		val resourceId = resources.getIdentifier(locKey, "string", packageName)
		// getIdentifier returns 0 when no string resource has that name.
		if (resourceId == 0) {
			Log.w(
                "NotificationParams",
                stripGcmPrefix(
                    "${baseKey}_loc_key"
                ) + " resource not found: $baseKey Default value will be used."
            )

			return null
		}

		val array = getJsonArray("${baseKey}_loc_args")
		val ss: Array<out String?>? = if (array != null) {
			Array(array.length()) {
				array.optString(it);
			}
		} else {
			null
		}

		if (ss == null) {
			// No args found, use the non-formatted resource.
			return resources.getString(resourceId)
		}

		// Fewer args than the format needs gives null rather than a partly formatted string.
		try {
			return resources.getString(resourceId, *ss)
		} catch (e: MissingFormatArgumentException) {
			Log.w(
                "NotificationParams", "Missing format argument for " + stripGcmPrefix(
                    baseKey
                ) + ": " + Arrays.toString(
                    ss
                ) + " Default value will be used.", e
            )
			return null
		}
	}

	/**
	 * Obtains the param in the GCM message that is associated with key,
	 * falling back to the "gcm.notification." form of a "gcm.n." key.
	 *
	 * @param baseKey
	 * base key in GCM message.
	 */
	fun getParam(baseKey: String): String? {

		// The exact key wins. A "gcm.n." key falls back to its "gcm.notification." form only when
		// the exact key is absent. Returns null when neither key is present.
		val value1 = value as Bundle;
		var actualKey: String = baseKey
		if (!value1.containsKey(actualKey)) {
			if (actualKey.startsWith("gcm.n.")) {
				val cnStyleKey = if (!actualKey.startsWith("gcm.n.")) {
					actualKey
				} else {
					actualKey.replace("gcm.n.", "gcm.notification.")
				}
				if (value1.containsKey(cnStyleKey)) {
					actualKey = cnStyleKey
				}
			}
		}

		return value1.getString(actualKey)
	}

	/**
	 * Returns a [Bundle] containing only the fields whose keys start with
	 * "google.c.a." or equal "from".
	 */

	fun filterExtras(): Bundle {
		val value1 = value as Bundle
		val filteredExtras = Bundle(value1)
		// Iterates the original's keys while removing from the copy, so the set being iterated is
		// never modified.
		for (key in value1.keySet()) {
			if (key.startsWith("google.c.a.") || key == "from") {
				continue
			}
			filteredExtras.remove(key)
		}
		return filteredExtras
	}
}
