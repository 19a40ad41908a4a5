/*
 * Each kind casts first, second and the call argument p1 to the types its body expects, so a
 * mismatched type throws ClassCastException when the lambda is called. Bodies that act for effect
 * return Unit, except kind 16, which returns null. Other bodies return a built value, a DAO insert
 * result or a Result from runCatching. The two secondary constructors fix kind 23 and kind 20 and
 * put their arguments in the slots those bodies read. Any unmatched kind, negatives and values
 * above 28 included, runs the switch-toggle body.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.address.AddressCache
import com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.address.AddressCacheDao_Impl
import com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.places.PlacesCache
import com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.places.PlacesCacheDao_Impl
import com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.prediction.PredictionCache
import com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.prediction.PredictionCacheDao_Impl
import com.firebase.ui.auth.KickoffActivity
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity
import com.stripe.android.paymentsheet.ui.PrimaryButton
import com.stripe.android.view.CountryTextInputLayout
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import okhttp3.internal.cache.DiskLruCache
import java.io.IOException

// One class for many small lambdas; kind selects which body runs.
class DispatchLambda(val kind: Int, val first: Any?, val second: Any?): (Any?) -> Any? {
	/**
	 * Stores uiState as first and the button holder as second, the order kind 23 reads them in.
	 */
	constructor(button: MutableValueSource, uiState: MutableValueSource) : this(23, uiState, button)
	/**
	 * The name argument is not stored; only spec and owner reach kind 20.
	 */
	constructor(spec: DefaultRequestSpec, owner: ClientOwner, name: String) : this(
		20,
		spec,
		owner
	)

	override fun invoke(p1: Any?): Any? {
		val first = this.first
		val second = this.second
		when (this.kind) {
			0 -> {
				val sink = first as ConfigSink
				val snapshot = second as MutableValueSource
				val input = p1 as ConfigInput
				// Pairs the input with the config of the snapshot's current value in one
				// ConfigEvent.
				sink.dispatch(ConfigEvent(input, (snapshot.value as ConfigSnapshot).config))
				return Unit
			}

			// Kinds 1, 26 and 28 pass the DAO, entity and connection straight to the matching
			// insertEntity and return its result.
			1 -> return AddressCacheDao_Impl.insertEntity(
				first as AddressCacheDao_Impl,
				second as AddressCache,
				p1 as DbConnection
			)

			2 -> {
				val response = first as SignInResponse
				val activity: Activity = second as AuthMethodPickerActivity
				val callback = p1 as SignInCallback
				KickoffActivity.G.i(response, callback)
				// The picker is finished right after the response and callback are passed on.
				activity.finish()
				return Unit
			}

			3 -> {
				val signIn = first as ProviderSignIn
				val activity: Activity = second as AuthMethodPickerActivity
				val callback = p1 as SignInCallback
				// Bundle.getString gives null when there is no email key, so the google.com user
				// may have no email; the sign-in token is then copied onto the response.
				val email = (signIn.extras as Bundle).getString("email")
				val user = ProviderUser("google.com", email, null, null, null)
				val builder = SignInResponseBuilder(user)
				builder.token = signIn.token
				val response = builder.build()
				KickoffActivity.G.i(response, callback)
				activity.finish()
				return Unit
			}

			4 -> {
				val entry = first as AutofillEntry
				val handler = second as AutofillHandler?
				val focusState = p1 as FocusInfo
				val bounds = entry.bounds
				val id = entry.id
				// Nothing happens until the entry has bounds and a handler exists; focus then
				// picks between entering and exiting the view.
				if (bounds != null && handler != null) {
					if (focusState.isFocused()) {
						val platform = handler as PlatformAutofill
						// The bounds are read again and a null here throws; edges are rounded,
						// e.g. left 10.4 becomes 10 and right 20.5 becomes 21.
						val current = entry.bounds
							?: throw IllegalStateException("requestAutofill called before onChildPositioned()")
						platform.manager.notifyViewEntered(
							platform.view,
							id,
							Rect(
								Math.round(current.left),
								Math.round(current.top),
								Math.round(current.right),
								Math.round(current.bottom)
							)
						)
					} else {
						val platform = handler as PlatformAutofill
						platform.manager.notifyViewExited(platform.view, id)
					}
				}
				return Unit
			}

			5 -> {
				val factory = first as PaymentOptionFactory
				val option = second as StoredPaymentOption
				val state = p1 as SheetState
				val json = option.json
				// A parse failure is logged and leaves the selection null, so a state is still
				// returned.
				val paymentMethod = try {
					val jsonObject = JSONObject(json)
					ModelParser(23).parse(jsonObject)
				} catch (e: Exception) {
					factory.logger.error("Failed to parse PaymentMethod", e)
					null
				}
				val selection = if (paymentMethod != null) {
					PaymentSelection(paymentMethod, option.primaryLabel, option.secondaryLabel, option.confirmed)
				} else {
					null
				}
				return PaymentOptionState(state, null, selection)
			}

			6 -> {
				val registration = first as ResultRegistration
				val callback = second as ResultCallback
				val result = p1 as Parcelable
				// Missing arguments produce a FailedResult instead of an exception, so the
				// callback runs once on either path.
				val arguments = registration.store.get(registration.key) as PendingArguments?
				val handled = if (arguments != null) {
					registration.mapper.map(arguments.configuration, arguments.source, arguments.options, result)
				} else {
					val error = IllegalStateException("Arguments should have been initialized before handling result!")
					FailedResult(error, ErrorMessages.of(error), GenericFailure.instance)
				}
				callback.invoke(handled)
				return Unit
			}

			7 -> {
				val context = first as Context
				val layout = second as CountryTextInputLayout
				val group = p1 as ViewGroup
				// Inflated with attachToRoot false, so the view is not added to group; the
				// layout's root must be a TextView or the cast throws.
				val view = LayoutInflater.from(context).inflate(layout.Z0, group, false)
				return view as TextView
			}
			8 -> {
				val layout = first as CountryTextInputLayout
				val errorMessage = second as String?
				val country = p1 as CountryEntry?
				layout.`setSelectedCountryCode$payments_core_release`(country?.code)
				if (country != null) {
					layout.setError(null)
					layout.setErrorEnabled(false)
				} else {
					layout.setError(errorMessage)
					layout.setErrorEnabled(true)
				}
				return Unit
			}
			9 -> {
				val handler = first as RecollectionHandler
				val configuration = second as SheetConfiguration
				val data = p1 as RecollectionData
				val appearance = configuration.appearance
				val liveMode = configuration.intent.isLiveMode()
				// Missing last digits become an empty string; the final flag is true when the
				// intent is not in live mode.
				val lastDigits = data.lastDigits ?: ""
				handler.launcher.launch(RecollectionArgs(lastDigits, data.brand, appearance, !liveMode), null)
				return Unit
			}

			10 -> return DiskLruCache.Editor.a(
				first as DiskLruCache,
				second as DiskLruCache.Editor,
				p1 as IOException
			)

			11 -> {
				val options = first as RadioOptions
				val selected = second as ValueSource
				// The stored number is truncated to an index, e.g. 2.7 gives 2.
				val index = (selected.value as Number).toInt()
				return options.source.itemAt(index)
			}

			12 -> {
				val measured = first as Ref.BooleanRef
				val total = second as Ref.IntRef
				val coordinates = p1 as LayoutCoords
				// Only the first layout pass adds its height.
				if (!measured.element) {
					// The mask keeps the low 32 bits of the size value before it is added.
					total.element += (coordinates.size() and 0xffffffffL).toInt()
					measured.element = true
				}
				return Unit
			}

			13 -> {
				val parser = first as ResponseParser
				val type = second as BodyType
				val body = p1 as String
				// A decode exception becomes a failed Result, so the caller gets a Result either
				// way.
				return runCatching { (parser.format as BodyDecoder).decode(type, body) }
			}

			14 -> {
				val key = first as String
				val viewModel = second as FlowViewModel
				val config = viewModel.config
				val ioContext = viewModel.ioContext
				val state = p1 as FlowState
				// The primary id is tested first, so a key matching both ids is handled as
				// primary. Mode ordinal picks the task: 0 local selection, 1 a key task, 2 remote
				// selection; ordinals 0 and 2 run on ioContext.
				if (TextMatch.matches(key, state.primaryId)) {
					when (ModeResolver.resolve(config).ordinal) {
						0 -> TaskLauncher.launch(Scopes.of(viewModel), ioContext, null, LocalSelectionTask(viewModel, false, null), 2)
						1 -> TaskLauncher.launch(Scopes.of(viewModel), null, null, PrimaryKeyTask(viewModel, key, null), 3)
						2 -> TaskLauncher.launch(Scopes.of(viewModel), ioContext, null, RemoteSelectionTask(viewModel, false, null), 2)
						else -> throw NoWhenBranchMatchedException()
					}
				} else if (TextMatch.matches(key, state.secondaryId)) {
					// Same mapping as above, but the selection tasks get true and the key task is
					// SecondaryKeyTask.
					when (ModeResolver.resolve(config).ordinal) {
						0 -> TaskLauncher.launch(Scopes.of(viewModel), ioContext, null, LocalSelectionTask(viewModel, true, null), 2)
						1 -> TaskLauncher.launch(Scopes.of(viewModel), null, null, SecondaryKeyTask(viewModel, null), 3)
						2 -> TaskLauncher.launch(Scopes.of(viewModel), ioContext, null, RemoteSelectionTask(viewModel, true, null), 2)
						else -> throw NoWhenBranchMatchedException()
					}
				} else {
					// A key matching neither id goes to OtherKeyTask whatever the mode.
					TaskLauncher.launch(Scopes.of(viewModel), null, null, OtherKeyTask(viewModel, key, null), 3)
				}
				return Unit
			}

			15 -> {
				val host = first as CallbackHost
				val pending = second as PendingRunnable
				host.handler.removeCallbacks(pending)
				return Unit
			}

			16 -> {
				val writer = first as SettingsWriter
				val value = second as String?
				val builder = p1 as EntryBuilder
				// The value, null included, is put under VALUE_KEY before fill runs with the same
				// builder.
				builder.put(SettingsWriter.VALUE_KEY, value)
				writer.fill(builder, value)
				return null
			}

			17 -> {
				@Suppress("UNCHECKED_CAST")
				val consumer = first as (Any?) -> Any?
				val annotations = second as LinkAnnotations
				val position = p1 as Int
				// Start and end are both the position, with tag URL; whatever rangeOf returns goes
				// to the consumer.
				consumer.invoke(annotations.rangeOf(position, position, "URL"))
				return Unit
			}

			18 -> {
				val viewModel = first as ToggleViewModel
				val current = second as ValueSource
				// Sends the negated value, e.g. true becomes false; the source itself is not
				// written here.
				val toggled = !(current.value as Boolean)
				viewModel.toggleState.swap(null, toggled)
				return Unit
			}

			19 -> {
				val view = first as View
				val holder = second as MutableValueSource
				val listener = GlobalLayoutWatcher(view, holder)
				// The listener stays registered; the returned DisposeAction is given the view and
				// the listener.
				view.viewTreeObserver.addOnGlobalLayoutListener(listener)
				return DisposeAction(4, view, listener)
			}

			20 -> {
				val spec = first as DefaultRequestSpec
				val owner = second as ClientOwner
				val builder = p1 as RequestBuilder
				builder.label = spec.label
				val mode = spec.mode
				if (mode != null) {
					// A null mode sets only the label; any non-null mode other than standard
					// throws.
					if (mode != RequestMode.standard) {
						throw NoWhenBranchMatchedException()
					}
					builder.origin = owner.settings().origin
					builder.cached = false
					builder.cached = true
					builder.retried = false
				}
				return Unit
			}

			21 -> {
				val registryRef = first as LazyRef
				val options = second as LauncherOptions
				val host = p1 as ActivityHost
				val launcher = (registryRef.get() as LauncherRegistry).launcher
				// A launcher already held by the registry wins; otherwise one is built from the
				// host and options.
				return if (launcher != null) RegisteredLauncher(launcher) else HostLauncher(host, options)
			}

			22 -> {
				val context = first as Context
				val coroutineContext = second as CoroutineContext
				val user = p1 as UserHandle?
				val key = user?.key
				return KeyedStore(context, key, coroutineContext)
			}

			23 -> {
				val buttonHolder = second as MutableValueSource
				val uiState = first as ValueSource
				val primaryButton = buttonHolder.value as PrimaryButton?
				if (primaryButton != null) {
					primaryButton.d(uiState.value as ButtonUiState)
				}
				return Unit
			}
			24 -> {
				val scope = first as LaunchScope
				val requester = second as RevealRequester
				val focusState = p1 as FocusInfo
				// Only gaining focus launches the reveal; losing focus does nothing.
				if (focusState.isFocused()) {
					TaskLauncher.launch(scope, null, null, RevealTask(requester, null), 3)
				}
				return Unit
			}
			25 -> {
				val controller = first as FieldController
				val focused = second as MutableValueSource
				val focusState = p1 as FocusInfo
				// The flow gets a value only when focus changed, while the holder is updated on
				// every call; e.g. stored false and now focused pushes true, and a repeat call
				// with true pushes nothing.
				if ((focused.value as Boolean) != focusState.isFocused()) {
					controller.focusFlow.swap(null, focusState.isFocused())
				}
				focused.value = focusState.isFocused()
				return Unit
			}

			26 -> return PlacesCacheDao_Impl.insertEntity(
				first as PlacesCacheDao_Impl,
				second as PlacesCache,
				p1 as DbConnection
			)

			27 -> {
				val callbacks = first as LifecycleCallbacks
				val owner = second as LifecycleHost
				val observer = ObserverAdapter(callbacks, 5)
				// The returned DisposeAction is given the lifecycle owner and the observer just
				// registered.
				owner.lifecycle.register(observer)
				return DisposeAction(7, owner, observer)
			}

			28 -> return PredictionCacheDao_Impl.insertEntity(
				first as PredictionCacheDao_Impl,
				second as PredictionCache,
				p1 as DbConnection
			)

			else -> {
				// Same flip as kind 18, applied to switchState.
				val viewModel = first as SwitchViewModel
				val current = second as MutableValueSource
				val toggled = !(current.value as Boolean)
				viewModel.switchState.swap(null, toggled)
				return Unit
			}
		}
	}
}
