/*
 * Builds view models of several kinds, chosen by a kind code that each public constructor fixes
 * together with its two stored values. Kinds 0 and 1 are built in create(Class), and kinds 2 and 3
 * are built in create(Class, ModelExtras), which takes the Application and saved state from the
 * extras. For kinds 0 and 1 the extras overload hands back to ParcelIterables, and create(Class)
 * rejects the other kinds by reporting them as unsupported and throwing.
 */
package unnamed

import android.app.Application
import android.content.Context
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

/**
 * first and second hold values whose type depends on kind. Each branch casts them back, so they
 * must match the constructor that set kind.
 */
class ViewModelFactory2 private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : ViewModelFactoryContract {

    /**
     * Kind 0: both suppliers are invoked only when a model is created, once per create call.
     */
    constructor(contextSupplier: ValueSupplier, configSupplier: ValueSupplier) : this(0, contextSupplier, configSupplier)

    constructor(formElements: List<*>, formArguments: FormArgs) : this(1, formElements, formArguments)

    /**
     * Kind 2 stores the shared background dispatcher as second. It is later used as the
     * CoroutineContext for the repositories and the model.
     */
    constructor(args: LauncherArgs) : this(2, args, BackgroundDispatcher.instance)

    /**
     * Kind 3: argsSupplier is called at creation time to provide the screen arguments.
     */
    constructor(host: LaunchHost, argsSupplier: () -> Any?) : this(3, host, argsSupplier)

    /**
     * Delegates the KClass form to ParcelIterables, passing this factory along.
     */
    override fun create(kc: KClass<*>, js: ModelExtras): BaseViewModel {
        return ParcelIterables.createForKClass(this, kc, js)
    }

    override fun create(c: Class<*>): BaseViewModel {
        when (kind) {
            0 -> {
                val context = (first as ValueSupplier).invoke() as Context
                val config = (second as ValueSupplier).invoke() as SessionConfig
                // Each call builds its own DependencyGraph from the supplied context and config.
                val graph = DependencyGraph(ModuleBinding(29), NetworkModule(), AppModule(), context, config)
                return LauncherViewModel(
                    (graph.repositoryProvider as LazyProvider).get() as Repository,
                    graph.requestProvider as IndexedProvider,
                    graph.resultProvider as IndexedProvider
                )
            }
            1 -> {
                return FormViewModel(first as List<*>, second as FormArgs)
            }
            else -> {
                // Kinds 2 and 3 cannot be built without extras. unsupported(c) is reported and
                // then a NullPointerException is thrown.
                ParcelIterables.unsupported(c)
                throw NullPointerException()
            }
        }
    }

    override fun create(c: Class<*>, js: ModelExtras): BaseViewModel = when (kind) {
        0, 1 -> ParcelIterables.createWithExtras(this, c, js)
        2 -> {
            val logger = Loggers.defaultLogger

            val application: Application = Utils.requireApplication(js)

            val args = this.first as LauncherArgs

            val environment = args.config().environment

            // The cached settings are used if present. Otherwise they are restored from stored
            // preferences and cached, and a missing publishable key throws IllegalStateException.
            // A stored key without an account id gives a null account id.
            var settings = PaymentSettings.instance
            if (settings == null) {
                val prefs = PaymentSettingsStore(application).prefs
                val storedKey = prefs.getString("key_publishable_key", null)
                settings = if (storedKey != null) {
                    val storedAccountId = prefs.getString("key_account_id", null)
                    PaymentSettings(storedKey, storedAccountId)
                } else {
                    null
                }
                if (settings == null) {
                    throw IllegalStateException(
                        "PaymentConfiguration was not initialized. Call PaymentConfiguration.init()."
                    )
                }
                PaymentSettings.instance = settings
            }
            val publishableKey = settings.publishableKey
            val accountId = settings.accountId

            val launcherName = "GooglePayLauncher"

            // productUsage is a one-element set naming the launcher. It is passed to both event
            // factories and to the API repository.
            val productUsage = SetUtils.singleton(launcherName)
            val requestFactory = EventRequestFactory(application, publishableKey, productUsage)
            val keyProvider = KeyProvider(publishableKey, 16)

            val context = second as CoroutineContext

            val apiRepository = ApiRepository(application, keyProvider, logger, context, productUsage, null, requestFactory, 31684)

            val applicationContext = application.applicationContext
            val dispatcher = BackgroundDispatcher.instance
            Utils.requireNonNull(dispatcher)
            val executor = EventExecutor(logger, dispatcher)
            val eventFactory = EventRequestFactory(applicationContext, ContextKeyProvider(applicationContext, 3), productUsage)
            val reporter = EventReporter(executor, eventFactory)

            val setupEnvironment = args.config().environment
            val addressSettings = args.config().billingAddress
            val required = addressSettings.isRequired
            val format = addressSettings.format
            val phoneRequired = addressSettings.isPhoneNumberRequired

            // Only ordinals 0 and 1 map to an address format. Any other ordinal throws
            // NoWhenBranchMatchedException.
            val addressFormat = when (format.ordinal) {
                0 -> AddressFormat.Min
                1 -> AddressFormat.Full
                else -> throw NoWhenBranchMatchedException()
            }

            val requirement = AddressRequirement(required, addressFormat, phoneRequired)
            val setup = GooglePaySetup(
                application,
                setupEnvironment,
                requirement,
                args.config().emailRequired,
                args.config().creditCardsAllowed,
                reporter,
                logger
            )
            val paymentsClient = PaymentsClientBuilder(application).build(environment)

            val options = RequestOptionsHolder(4, publishableKey, accountId)

            val launcherArgs = this.first as LauncherArgs

            // The confirm repository gets its own KeyProvider with the same publishable key, and
            // reuses apiRepository and the dispatcher context.
            val confirmRepository = ConfirmRepository(application, KeyProvider(publishableKey, 16), apiRepository, second as CoroutineContext)

            val credentials = ApiCredentials(publishableKey, accountId)
            val countryCode = args.config().merchantCountryCode
            val japan = Locale.JAPAN.country
            // The merchant country code is compared with Locale.JAPAN's country code, and the
            // result is passed to PaymentDataFactory.
            val isJapan = TextCompare.matches(countryCode, japan, true)
            val paymentDataFactory = PaymentDataFactory(credentials, isJapan, JsonDefaults.instance)

            val savedState = StateUtils.createSavedState(js)

            PayLauncherViewModel(paymentsClient, options, launcherArgs, apiRepository, confirmRepository, paymentDataFactory, setup, savedState, reporter, second as CoroutineContext)
        }
        else -> {
            // Kind 3 wires a ComponentGraph by hand. Its self, application and dependencies are
            // all set before the builder is fetched from builderProvider, which was created with
            // this graph.
            val application = Utils.requireApplication(js) as Application
            val module = ComponentModule(7)
            val graph = ComponentGraph()
            graph.self = graph
            graph.application = application
            graph.builderProvider = IndexedProvider(graph, 2)

            val store = DeviceStore.getInstance(application)

            val storeProvider = StoreProvider(module, store)
            graph.dependencies = DependencyBundle(module, storeProvider, 16)

            val builderProvider = graph.builderProvider as IndexedProvider

            val builder = builderProvider.get() as ComponentBuilder
            // The screen arguments come from the supplier at this point. The builder also receives
            // saved state from the extras and the launch host.
            val screenArgs = (second as Function0<*>).invoke() as ScreenArgs
            builder.args = screenArgs
            builder.savedState = StateUtils.createSavedState(js)
            builder.host = first as LaunchHost
            Utils.requireSet(builder.args, ScreenArgs::class.java)

            val componentGraph = builder.graph
            // The model takes its application and dependencies from the builder's graph, not from
            // the local graph variable.
            ScreenViewModel(
                builder.args, componentGraph.application as Application, componentGraph.dependencies as DependencyBundle,
                builder.savedState, builder.host
            )
        }
    }
}
