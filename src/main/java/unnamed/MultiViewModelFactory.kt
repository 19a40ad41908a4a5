/*
 * Builds a view model by branching on an integer kind. Kinds 0 to 14 each have their own path, and
 * any other value builds the challenge view model. Each path casts the stored arg to the type it
 * expects and, where needed, reads the application and saved state handle from the extras. It then
 * wires providers and bindings into a small object graph, pulls concrete dependencies out with
 * get() and passes them to the view model constructor. The KClass overload hands off to
 * NumberPadder, the single-argument Class overload builds only kind 9, and the two-argument
 * overload holds every branch. Because arg and kind are fixed fields, one factory always takes the
 * same branch.
 */
package unnamed

import android.content.Context
import com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel
import com.stripe.android.paymentsheet.analytics.EventReporter
import com.stripe.android.shoppay.ShopPayActivityContract
import java.io.ByteArrayInputStream
import java.security.PublicKey
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/**
 * One factory type serving several view models; [kind] selects the view model that is built from [arg].
 */
class MultiViewModelFactory(@JvmField val arg: Any?, @JvmField val kind: Int) : ModelFactory {

    /**
     * An array of initializers maps to kind 8, where the two-argument create searches it for an
     * entry whose modelClass matches the requested class.
     */
    constructor(initializers: Array<ModelInitializer>) : this(initializers, 8)

    /**
     * EntryArgs pairs with kind 5, which copies key, options and enabled into an EntryConfig.
     */
    constructor(args: EntryArgs) : this(args, 5)

    /**
     * TextArgs pairs with kind 1, where the four fields are copied in order into a TextConfig.
     */
    constructor(args: TextArgs) : this(args, 1)

    /**
     * Google Pay launcher arguments select kind 7. Kinds 0, 2, 3, 4, 6, 10 to 14 and the challenge
     * path have no matching secondary constructor, so they are reached only through the primary
     * constructor with an explicit kind.
     */
    constructor(args: GooglePayLauncherArgs) : this(args, 7)

    /**
     * This provider selects kind 9, the only kind the single-argument create builds directly.
     */
    constructor(inputAddressViewModelSubcomponentBuilderProvider: InstanceSource<*>) :
        this(inputAddressViewModelSubcomponentBuilderProvider, 9)

    /**
     * Passes this factory, the requested class and the extras to NumberPadder.createForKClass and
     * returns its result unchanged; no branching on kind happens here.
     */
    override fun create(modelClass: KClass<*>, extras: ModelExtras): ScopedViewModel {
        return NumberPadder.createForKClass(this, modelClass, extras)
    }

    /**
     * Builds without extras. Only kind 9 is handled: it resolves a subcomponent builder through
     * the stored InstanceSource and feeds three of the component's values into InputAddressModel.
     */
    override fun create(modelClass: Class<*>): ScopedViewModel {
        when (kind) {
            9 -> {
                // get() on the InstanceSource must yield an AddressSubcomponentBuilder whose
                // component carries args, a store provider and an events provider; a different arg
                // or builder type fails these casts at runtime.
                val component = ((arg as InstanceSource<*>).get() as AddressSubcomponentBuilder).component
                // Each provider is resolved with get() here, so the model receives concrete store
                // and events objects rather than providers.
                return InputAddressModel(
                    component.args as AddressArgs,
                    (component.storeProvider as ValueProvider<*>).get() as AddressStore,
                    (component.eventsProvider as ValueProvider<*>).get() as AddressEvents
                )
            }
            else -> {
                // Every kind other than 9 reaches here, including kinds that the two-argument
                // overload supports.
                NumberPadder.rejectCreate(modelClass)
                // If rejectCreate returns normally, a NullPointerException is thrown, so this
                // method never completes without a model.
                throw NullPointerException()
            }
        }
    }

    /**
     * The suppression covers the unchecked cast of arg to Array<ModelInitializer> in kind 8 and
     * the Set<String> casts of provider results in later branches.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(modelClass: Class<*>, extras: ModelExtras): ScopedViewModel {
        // Every branch begins by casting arg to the type its kind expects, so a factory built with
        // a mismatched arg fails at that cast. Branches that call ExtrasUtils.requireApplication
        // or StateHandles.from rely on the extras carrying those values.
        return when (kind) {
            // Kind 0 delegates to another factory held as arg and passes the class and extras
            // through unchanged.
            0 -> (arg as ModelFactoryDelegate).create(modelClass, extras)
            1 -> {
                val textArgs = arg as TextArgs
                val first = textArgs.first
                val second = textArgs.second
                val third = textArgs.third
                val fourth = textArgs.fourth
                // The config takes the four TextArgs fields in their declared order.
                val config = TextConfig(first, second, third, fourth)
                TextViewModel(config)
            }
            2 -> {
                val context = arg as Context
                // FactoryLambda and FactoryAction both receive this factory itself as their first
                // argument, with the tags 9 and 1.
                val callback = FactoryLambda(this, 9)
                val sessionOwner = SessionOwner(context, callback)
                val action = FactoryAction(this, 1)
                ContextViewModel(action, sessionOwner)
            }
            3 -> {
                // Kind 3 reads the application and saved state from the extras before anything
                // else is built.
                val application = ExtrasUtils.requireApplication(extras)
                val stateHandle = StateHandles.from(extras)
                // EventFlows.create gets the arguments 0, 7 and null. The resulting events object
                // goes straight to the view model and is used nowhere else in the graph.
                val events = EventFlows.create(0, 7, null)
                // The embedded arguments are produced by invoking the stored source, so they are
                // computed when create runs rather than when the factory was built.
                val embeddedArgs = (arg as EmbeddedArgsSource).invoke() as EmbeddedArgs
                val dispatchers = DispatchersModule(29)
                val logging = LoggingModule()
                val component = EmbeddedComponent()
                // All four component fields are assigned before any sessionOwner() call or
                // provider lookup on the component, so those calls read a fully populated
                // component.
                component.args = embeddedArgs
                component.application = application
                component.workContextProvider = Cached.of(ModuleBinding(dispatchers, 2))
                val flagBinding = CoroutineBindings.flag
                component.loggerProvider = Cached.of(LoggerBinding(logging, flagBinding, 1))
                // sessionOwner() is called three times, once each for the service, client and api;
                // whether they share one owner depends on the component.
                val sessionOwner = component.sessionOwner()
                val service = SessionService(sessionOwner, 13)
                val sessionOwner1 = component.sessionOwner()
                val client = SessionClient(sessionOwner1)
                val sessionOwner2 = component.sessionOwner()
                val api = SessionApi(sessionOwner2)
                // The logger is read back through the loggerProvider field assigned above and
                // resolved with get().
                val logger = (component.loggerProvider as ValueProvider<*>).get() as LogSink
                EmbeddedViewModel(embeddedArgs, events, service, client, api, stateHandle, logger)
            }
            4 -> {
                // Kind 4 wires a customer sheet graph in which many bindings are shared.
                // resourcesBinding, wrappedBinding, pairBinding, tripleBinding and linkedBinding1
                // each feed several later bindings, so a change to one affects every consumer.
                val application = ExtrasUtils.requireApplication(extras)
                val sheetArgs = arg as CustomerSheetArgs
                val integration = sheetArgs.integration
                val settings = sheetArgs.settings
                val overrideValue = sheetArgs.overrideValue
                val stateHandle = StateHandles.from(extras)
                val configModule = ConfigModule(10)
                val applicationProvider = FixedProvider.of(application)
                // contextBinding and resourcesBinding both map over the same application provider
                // and are told apart by the tags 3 and 2.
                val contextBinding = MappedBinding(applicationProvider, 3)
                val integrationProvider = FixedProvider.of(integration)
                val settingsProvider = FixedProvider.of(settings)
                val cardBinding = CardBindings.instance
                val simpleBinding = SimpleBinding(8)
                val resourcesBinding = MappedBinding(applicationProvider, 2)
                val wrappedBinding = WrappedBinding(contextBinding, 1)
                val errorBinding = ErrorBindings.instance
                val tripleBinding = TripleBinding(resourcesBinding, wrappedBinding, errorBinding, 3)
                val brandBinding = BrandBindings.instance
                val pairBinding = PairBinding(simpleBinding, brandBinding, 1)
                val compositeBinding = CompositeBinding(resourcesBinding, wrappedBinding, brandBinding, errorBinding, tripleBinding, pairBinding, simpleBinding, 2)
                val linkedBinding = LinkedBinding(pairBinding, tripleBinding)
                val wrappedBinding0 = WrappedBinding(contextBinding, 0)
                val linkedBinding1 = LinkedBinding(tripleBinding, pairBinding)
                val baseBinding = StateHandles.baseBinding
                val indexedBinding14 = IndexedBinding(baseBinding, 14)
                val indexedBinding15 = IndexedBinding(baseBinding, 15)
                val wrappedBinding2 = WrappedBinding(contextBinding, 2)
                val defaultBinding = ExtrasUtils.defaultBinding
                val compositeBinding0 = CompositeBinding(compositeBinding, linkedBinding1, indexedBinding14, indexedBinding15, defaultBinding, wrappedBinding, wrappedBinding2, 0)
                val launcherFactory = LauncherFactoryImpl(4, cardBinding, errorBinding, false)
                val launcherFactoryProvider = FixedProvider.of(LauncherFactoryHolder(launcherFactory))
                // A null override becomes FixedProvider.absent instead of a wrapped null, so the
                // registry entry always gets a provider object.
                val overrideProvider = if (overrideValue == null) FixedProvider.absent else FixedProvider(overrideValue)
                val entry = RegistryEntry(compositeBinding0, launcherFactoryProvider, overrideProvider, contextBinding, 0)
                // The set binding receives a one-element list holding the registry entry, plus an
                // empty second list.
                val entries = ArrayList<Any?>(1)
                val noEntries = Collections.emptyList<Any?>()
                entries.add(entry)
                val setBinding = SetBinding(entries, noEntries)
                val moduleBinding = ModuleBinding(setBinding, 1)
                val stateHandleProvider = FixedProvider.of(stateHandle)
                val quadBinding = QuadBinding(moduleBinding, stateHandleProvider, linkedBinding1, brandBinding)
                val tripleBinding1 = TripleBinding(configModule, resourcesBinding, simpleBinding, linkedBinding1)
                val trioBinding = TrioBinding(wrappedBinding0, tripleBinding1, linkedBinding1, 2)
                // The model is obtained by wrapping the top binding in Cached.of and calling get()
                // once; none of the intermediate bindings is resolved directly in this branch.
                Cached.of(
                    CustomerSheetModelBinding(
                        applicationProvider, contextBinding, integrationProvider, settingsProvider, simpleBinding,
                        compositeBinding, linkedBinding, wrappedBinding0, quadBinding, trioBinding, linkedBinding1
                    )
                ).get() as CustomerSheetModel
            }
            5 -> {
                val entryArgs = arg as EntryArgs
                val key = entryArgs.key
                val options = entryArgs.options
                val enabled = entryArgs.enabled
                // The config takes key, options and enabled in that order.
                val config = EntryConfig(key, options, enabled)
                EntryViewModel(config)
            }
            6 -> {
                // The flow arguments come from invoking the stored source. Settings, key, enabled,
                // tracker, options, colorValue and instanceId are then passed individually into
                // FlowComponent together with the application and state handle.
                val flowArgs = (arg as FlowArgsSource).invoke() as FlowArgs
                val settings = flowArgs.settings
                val key = flowArgs.key
                val enabled = flowArgs.enabled
                val tracker = flowArgs.tracker
                val options = flowArgs.options
                val colorValue = flowArgs.colorValue
                val application = ExtrasUtils.requireApplication(extras)
                val instanceId = flowArgs.instanceId
                val stateHandle = StateHandles.from(extras)
                val logging = LoggingModule()
                val configModule = ConfigModule(10)
                val component = FlowComponent(logging, configModule, settings, key, enabled, colorValue, tracker, options, instanceId, application, stateHandle)
                (component.stateRestorerProvider.get() as StateRestorer).restore(flowArgs.initialState)
                // The initial state is restored before the scope is fetched and the view model is
                // built.
                val scope = component.scopeProvider.get() as ComponentScope
                FlowViewModel(component, scope)
            }
            7 -> {
                // Kind 7 builds the Google Pay launcher graph with logging fixed to false.
                val application = ExtrasUtils.requireApplication(extras)
                val stateHandle = StateHandles.from(extras)
                // Two lambdas over the same application, tagged 0 and 1, serve as the key and
                // account suppliers. Both the provider graph and the direct constructors below
                // reuse them.
                val keyLambda = ApplicationLambda(application, 0)
                val accountLambda = ApplicationLambda(application, 1)
                // Product usage is built from the single token GooglePayPaymentMethodLauncher and
                // cast to Set<String>.
                val productUsage = UsageTokens.of("GooglePayPaymentMethodLauncher") as Set<String>
                val launcherArgs = arg as GooglePayLauncherArgs
                val config = launcherArgs.config
                val filter = launcherArgs.filter
                val dispatchers = DispatchersModule(29)
                val logging = LoggingModule()
                val loggingEnabled = false
                val configProvider = FixedProvider.of(config)
                val applicationProvider = FixedProvider.of(application)
                val environmentProvider = Cached.of(MappedBinding(applicationProvider, 4))
                // The client provider combines the config with an environment provider derived
                // from the application under tag 4.
                val clientProvider = Cached.of(PairBinding(configProvider, environmentProvider, 3))
                val workContextProvider = Cached.of(ModuleBinding(dispatchers, 2))
                val loggingProvider = FixedProvider.of(loggingEnabled)
                val loggerProvider = Cached.of(LoggerBinding(logging, loggingProvider, 1))
                val keyProvider = FixedProvider.of(keyLambda)
                val accountProvider = FixedProvider.of(accountLambda)
                val filterProvider = FixedProvider.of(filter)
                // The repository binding takes the key, account, config and filter providers.
                val repositoryProvider = Cached.of(QuadBinding(keyProvider, accountProvider, configProvider, filterProvider, 2))
                val pairBinding = PairBinding(loggerProvider, workContextProvider, 1)
                val productUsageProvider = FixedProvider.of(productUsage)
                val requestProvider = Cached.of(TripleBinding(applicationProvider, keyProvider, productUsageProvider, 3))
                val analyticsProvider = Cached.of(PairBinding(pairBinding, requestProvider, 7))
                // The handler binding chains the application, config, logger, analytics and filter
                // providers. Analytics is itself built from the logger and work context pair plus
                // the request provider.
                val handlerProvider = Cached.of(ChainBinding(applicationProvider, configProvider, loggerProvider, analyticsProvider, filterProvider, 0))
                // From here on, providers are resolved with get(). workContextProvider and
                // loggerProvider are each read more than once, and each read feeds a different
                // constructor.
                val client = clientProvider.get() as GooglePayClient
                val keyOptions = KeyOptions(keyLambda, accountLambda)
                val workContext = workContextProvider.get() as CoroutineContext
                val requestFactory = RequestFactory(application, keyLambda, productUsage)
                val logger = loggerProvider.get() as LogSink
                val workContext1 = workContextProvider.get() as CoroutineContext
                // LoggedContext pairs a logger with a work context and is handed to SessionOwner
                // alongside the raw workContext and the request factory.
                val loggedContext = LoggedContext(logger, workContext1)
                val logger1 = loggerProvider.get() as LogSink
                val sessionOwner = SessionOwner(application, keyLambda, workContext, productUsage, requestFactory, loggedContext, logger1)
                val repository = repositoryProvider.get() as GooglePayRepository
                val handler = handlerProvider.get() as GooglePayHandler
                GooglePayLauncherModel(client, keyOptions, launcherArgs, sessionOwner, repository, handler, stateHandle)
            }
            8 -> {
                // Reflection.a turns the Java class into a ClassReference, which is then compared
                // with each initializer's modelClass using ==.
                val reference: ClassReference = Reflection.a(modelClass)
                val initializers = arg as Array<ModelInitializer>
                // The loop runs over a copy of the array, so it sees the initializers as they were
                // when the copy was taken.
                val copy = initializers.copyOf()
                var match: ModelInitializer? = null
                // The first initializer whose class matches wins, and later duplicates for the
                // same class are never consulted. For example, with entries for classes A, B and
                // A, a request for A uses the first entry.
                for (initializer in copy) {
                    if (initializer.modelClass == reference) {
                        match = initializer
                        break
                    }
                }
                // A missing match and an initializer that returns null both produce null here, and
                // both end in the same IllegalArgumentException.
                val model = match?.initializer?.invoke(extras) as ScopedViewModel?
                if (model == null) {
                    // The message appends the value of reference.b() to the fixed text.
                    throw IllegalArgumentException("No initializer set for given class " + reference.b())
                }
                model
            }
            // Kind 9 with extras goes to NumberPadder.createIgnoringExtras together with this
            // factory.
            9 -> NumberPadder.createIgnoringExtras(this, modelClass, extras)
            10 -> {
                // Kind 10 assembles PaymentFlowComponent field by field. Assignment order matters
                // because later bindings read fields such as stateHandleProvider,
                // applicationProvider and loggerBinding, which must already be set.
                val stateHandle = StateHandles.from(extras)
                val flowArgs = (arg as PaymentFlowArgsSource).invoke() as PaymentFlowArgs
                val key = flowArgs.key
                val settings = flowArgs.settings
                val application = ExtrasUtils.requireApplication(extras)
                val logging = LoggingModule()
                val component = PaymentFlowComponent()
                component.scopeProvider = Cached.of(CoroutineBindings.worker)
                component.stateHandleProvider = FixedProvider.of(stateHandle)
                val stateHandleProvider = component.stateHandleProvider
                // The state restorer maps over the state handle provider, read back from the
                // component, under tag 6.
                component.stateRestorerProvider = Cached.of(MappedBinding(stateHandleProvider, 6))
                component.settingsProvider = FixedProvider.of(settings)
                val settingsBinding = MappedBinding(component.settingsProvider, 8)
                // The selection holder depends on the state handle, the state restorer and a
                // binding over settings, so those three are set first.
                component.selectionHolderProvider = Cached.of(TrioBinding(component.stateHandleProvider, component.stateRestorerProvider, settingsBinding, 3))
                component.applicationProvider = FixedProvider.of(application)
                val loggerProvider = Cached.of(LoggerBinding(logging, LinkBindings.logging, 1))
                component.loggerProvider = loggerProvider
                val durationBinding = DurationBindings.instance
                // loggerBinding and contextBinding both include durationBinding, and that same
                // instance is reused in several later bindings.
                component.loggerBinding = PairBinding(loggerProvider, durationBinding, 1)
                component.contextBinding = TripleBinding(component.applicationProvider, durationBinding, loggerProvider, 4)
                val configurationBinding = IndexedBinding(component.applicationProvider, 9)
                component.configurationBinding = configurationBinding
                val configurationModule = ModuleBinding(configurationBinding, 3)
                component.configurationModule = configurationModule
                val coroutineBinding = CoroutineBindings.context
                component.requestBinding = TripleBinding(component.applicationProvider, configurationModule, coroutineBinding, 3)
                val keyBinding = MappedBinding(FixedProvider.of(key), 5)
                val wrapperBinding = ContextWrapperBinding(component.applicationProvider, 3)
                // Analytics combines nine inputs, among them the logger, context and request
                // bindings and keyBinding, which is built from flowArgs.key under tag 5.
                component.analyticsProvider = Cached.of(
                    com.stripe.android.paymentsheet.analytics.a(
                        component.applicationProvider, RequestBindings.executor, component.loggerBinding,
                        component.contextBinding, component.requestBinding, EventBindings.instance,
                        keyBinding, durationBinding, wrapperBinding
                    )
                )
                val compositeBinding = CompositeBinding(
                    component.applicationProvider, component.configurationModule, durationBinding, coroutineBinding,
                    component.requestBinding, component.loggerBinding, component.loggerProvider, 2
                )
                val pairBinding = PairBinding(component.loggerBinding, component.requestBinding, 7)
                component.groupProvider = Cached.of(
                    GroupBinding(compositeBinding, component.configurationBinding, component.loggerProvider, pairBinding, durationBinding, coroutineBinding, 1)
                )
                // handlerProvider and controllerProvider start as empty DeferredProvider instances
                // because the navigator, controller and handler bindings refer to each other. Each
                // is filled in with setDelegate once the bindings it needs exist.
                component.handlerProvider = DeferredProvider()
                val analyticsInstance = Cached.of(AnalyticsBindings.instance)
                component.controllerProvider = DeferredProvider()
                val controllerProvider = component.controllerProvider
                // navigatorBinding captures handlerProvider and controllerProvider while neither
                // has a delegate yet.
                val navigatorBinding = NavigatorBinding(
                    component.analyticsProvider, component.groupProvider, component.stateRestorerProvider,
                    component.selectionHolderProvider, component.handlerProvider, component.settingsProvider,
                    analyticsInstance, component.scopeProvider, controllerProvider
                )
                component.navigatorProvider = Cached.of(ModuleBinding(navigatorBinding, 7))
                val navigatorProvider = component.navigatorProvider
                // The controller's delegate takes navigatorProvider, which is why it can only be
                // set after the navigator provider is created above.
                DeferredProvider.setDelegate(
                    component.controllerProvider,
                    GroupBinding(
                        navigatorProvider, component.settingsProvider, component.selectionHolderProvider,
                        component.stateRestorerProvider, component.analyticsProvider, component.handlerProvider, 3
                    )
                )
                val linkBinding = GroupBinding(
                    component.settingsProvider, component.selectionHolderProvider, component.stateRestorerProvider,
                    component.navigatorProvider, component.analyticsProvider, component.handlerProvider, 2
                )
                val quadBinding = QuadBinding(component.selectionHolderProvider, component.settingsProvider, component.controllerProvider, linkBinding, 3)
                // The handler's delegate is set last, from quadBinding built over
                // controllerProvider and linkBinding. After this call both deferred providers have
                // delegates, and only then does any get() on the component run.
                DeferredProvider.setDelegate(component.handlerProvider, Cached.of(TrioBinding(quadBinding, component.scopeProvider, component.analyticsProvider)))
                (component.selectionHolderProvider.get() as SelectionHolder).restore(flowArgs.selection)
                (component.stateRestorerProvider.get() as StateRestorer).restore(flowArgs.initialState)
                // The selection and initial state are restored before the scope is read and the
                // view model is built.
                val scope = component.scopeProvider.get() as ComponentScope
                PaymentFlowViewModel(component, scope)
            }
            11 -> {
                // Kind 11 builds the payment launcher graph from arguments produced by invoking
                // the stored source.
                val launcherArgs = (arg as LauncherArgsSource).invoke() as LauncherArgs
                val application = ExtrasUtils.requireApplication(extras)
                val stateHandle = StateHandles.from(extras)
                val loggingEnabled = launcherArgs.loggingEnabled()
                val keyLambda = LauncherArgsLambda(launcherArgs, 0)
                val accountLambda = LauncherArgsLambda(launcherArgs, 1)
                val productUsage = launcherArgs.productUsage()
                val optionFlag = launcherArgs.optionFlag()
                val serviceModule = ServiceModule(22)
                val dispatchers = DispatchersModule(29)
                val logging = LoggingModule()
                val workContextProvider = Cached.of(ModuleBinding(dispatchers, 2))
                val loggingProvider = FixedProvider.of(loggingEnabled)
                val loggerProvider = Cached.of(LoggerBinding(logging, loggingProvider, 1))
                val applicationProvider = FixedProvider.of(application)
                val uiContextProvider = Cached.of(SimpleBinding(dispatchers, 5))
                val handlersProvider = Cached.of(ModuleBinding(serviceModule, 11))
                val keyProvider = FixedProvider.of(keyLambda)
                val productUsageProvider = FixedProvider.of(productUsage)
                val requestBinding = TripleBinding(applicationProvider, keyProvider, productUsageProvider, 3)
                // intentBinding and actionProvider both index into serviceModule over the
                // application, under tags 28 and 27.
                val intentBinding = IndexedBinding(serviceModule, applicationProvider, 28)
                val optionProvider = FixedProvider.of(optionFlag)
                val repositoryBinding = LauncherRepositoryBinding(
                    serviceModule, applicationProvider, loggingProvider, workContextProvider, uiContextProvider,
                    handlersProvider, requestBinding, keyProvider, productUsageProvider, intentBinding, optionProvider
                )
                val registryProvider = Cached.of(repositoryBinding)
                val actionProvider = Cached.of(IndexedBinding(serviceModule, applicationProvider, 27))
                val accountProvider = FixedProvider.of(accountLambda)
                val pairBinding = PairBinding(loggerProvider, workContextProvider, 1)
                val compositeBinding = CompositeBinding(applicationProvider, keyProvider, workContextProvider, productUsageProvider, requestBinding, pairBinding, loggerProvider, 2)
                // The payment and setup repository providers share the same five inputs, including
                // compositeBinding, and differ only in binding class.
                val paymentRepositoryProvider = Cached.of(RelayBinding(applicationProvider, keyProvider, compositeBinding, loggerProvider, workContextProvider))
                val setupRepositoryProvider = Cached.of(ChainBinding(applicationProvider, keyProvider, compositeBinding, loggerProvider, workContextProvider, 2))
                // usesIntent depends on the launcher argument type. Confirm arguments look at
                // their params: IntentConfirmParams gives true and SetupConfirmParams gives false.
                // Action and retrieve arguments give true, and setup arguments give false. Any
                // other subtype throws NoWhenBranchMatchedException before the view model is
                // built.
                val usesIntent = when (launcherArgs) {
                    is ConfirmLauncherArgs -> when (launcherArgs.confirmParams) {
                        is IntentConfirmParams -> true
                        is SetupConfirmParams -> false
                        else -> throw NoWhenBranchMatchedException()
                    }
                    is ActionLauncherArgs, is RetrieveLauncherArgs -> true
                    is SetupLauncherArgs -> false
                    else -> throw NoWhenBranchMatchedException()
                }
                // keyBinding pairs the key and account providers under tag 0 and is passed to the
                // view model as a binding rather than resolved.
                val keyBinding = PairBinding(keyProvider, accountProvider, 0)
                val workContext = workContextProvider.get() as CoroutineContext
                val requestFactory = RequestFactory(application, keyLambda, productUsage)
                val logger = loggerProvider.get() as LogSink
                val workContext1 = workContextProvider.get() as CoroutineContext
                val loggedContext = LoggedContext(logger, workContext1)
                val logger1 = loggerProvider.get() as LogSink
                val sessionOwner = SessionOwner(application, keyLambda, workContext, productUsage, requestFactory, loggedContext, logger1)
                val registry = registryProvider.get() as NextActionRegistry
                val actionHandler = actionProvider.get() as ActionHandler
                val handlers = handlersProvider.get() as Map<*, *>
                // The two repositories are passed wrapped by Cached.lazy rather than resolved with
                // get() like the registry, the action handler and the handlers map.
                val paymentRepository = Cached.lazy(paymentRepositoryProvider)
                val setupRepository = Cached.lazy(setupRepositoryProvider)
                val logger2 = loggerProvider.get() as LogSink
                val workContext2 = workContextProvider.get() as CoroutineContext
                val loggedContext1 = LoggedContext(logger2, workContext2)
                val requestFactory1 = RequestFactory(application, keyLambda, productUsage)
                // The UI context comes from the dispatchers binding with tag 5, separate from the
                // work context.
                val uiContext = uiContextProvider.get() as CoroutineContext
                // AppChecks.evaluate on the application supplies the last constructor argument.
                val instantApp = AppChecks.evaluate(application)
                PaymentLauncherViewModel(
                    usesIntent, sessionOwner, registry, actionHandler, keyBinding, handlers, paymentRepository,
                    setupRepository, loggedContext1, requestFactory1, uiContext, stateHandle, instantApp
                )
            }
            12 -> {
                // Kind 12 builds an account component, passing the application twice, and pulls
                // each dependency from the component's providers.
                val application = ExtrasUtils.requireApplication(extras)
                val stateHandle = StateHandles.from(extras)
                val accountArgs = (arg as AccountArgsSource).invoke() as AccountArgs
                val productUsage = accountArgs.productUsage
                val key = accountArgs.key
                val accountModule = AccountModule()
                val dispatchers = DispatchersModule(29)
                val logging = LoggingModule()
                val component = AccountComponent(accountModule, dispatchers, logging, application, application, stateHandle, productUsage, key)
                val accountStore = component.accountStoreProvider.get() as AccountStore
                // DisplayMode is fixed at 2 for this view model.
                val displayMode = DisplayMode(2)
                val sessionStore = component.sessionStoreProvider.get() as SessionStore
                val eventReporter = component.eventReporterProvider.get() as EventReporter
                val cardFilter = component.cardFilterProvider.get() as CardFilter
                val workContext = component.workContextProvider.get() as CoroutineContext
                val issueReporter = component.issueReporterProvider.get() as IssueReporter
                val logger = component.loggerProvider.get() as LogSink
                val workContext1 = component.workContextProvider.get() as CoroutineContext
                val loggedContext = LoggedContext(logger, workContext1)
                // The request context combines the application, the product usage and a
                // LoggedContext built from fresh logger and work context reads.
                val requestContext = RequestContext(application, productUsage, loggedContext)
                AccountViewModel(accountArgs, accountStore, displayMode, sessionStore, eventReporter, cardFilter, workContext, stateHandle, issueReporter, requestContext)
            }
            13 -> {
                // Kind 13 builds the payment sheet model, and most of the branch assembles the
                // confirmation registry from eight definitions.
                val application = ExtrasUtils.requireApplication(extras)
                val stateHandle = StateHandles.from(extras)
                val sheetArgs = (arg as PaymentSheetArgsSource).invoke() as PaymentSheetArgs
                val key = sheetArgs.key
                val configModule = ConfigModule(10)
                val dispatchers = DispatchersModule(29)
                val logging = LoggingModule()
                val paymentModule = PaymentModule(17)
                val featureModule = FeatureModule(14)
                val component = PaymentSheetComponent(configModule, dispatchers, logging, paymentModule, featureModule, application, stateHandle, key)
                val contextProvider = component.contextProvider
                // Tags 14 and 15 over contextProvider feed the intent confirmer, while tags 11 and
                // 3 further down feed the two method definitions.
                val indexedBinding14 = IndexedBinding(contextProvider, 14)
                val indexedBinding15 = IndexedBinding(contextProvider, 15)
                val launcherDeps = component.launcherDeps
                val productUsageProvider = component.productUsageProvider
                val launcherFactory = LauncherFactoryImpl(4, launcherDeps, productUsageProvider, false)
                val launcherFactoryProvider = FixedProvider.of(LauncherFactoryHolder(launcherFactory))
                val contextProvider1 = component.contextProvider
                val indexedBinding11 = IndexedBinding(contextProvider1, 11)
                val indexedBinding3 = IndexedBinding(contextProvider1, 3)
                val walletFactory = WalletFactoryImpl(component.argsProvider, component.paymentMethodBinding, component.repositoryBinding, component.loggerBinding)
                val walletFactoryProvider = FixedProvider.of(WalletFactoryHolder(walletFactory))
                val eventReporter = component.eventReporterProvider.get() as EventReporter
                val customerState = component.customerStateProvider.get() as CustomerStateHolder
                val cardFilter = component.cardFilterProvider.get() as CardFilter
                val workContextProvider = component.workContextProvider
                val workContext = workContextProvider.get() as CoroutineContext
                // customerId is null when the configuration has no customer, and SessionRestorer
                // receives that null.
                val customerId = sheetArgs.config.customer?.id
                val sessionRestorer = SessionRestorer(application, customerId, workContext)
                val logger = component.loggerProvider.get() as LogSink
                val workContext1 = workContextProvider.get() as CoroutineContext
                val issueReporter = component.issueReporterProvider.get() as IssueReporter
                // The list is sized for the eight definitions added below.
                val definitions = ArrayList<Any>(8)
                val configurationBinding = component.configurationBinding
                val keyLambda = ModuleBinding.keyLambda(configurationBinding)
                val workContext2 = workContextProvider.get() as CoroutineContext
                val productUsage = productUsageProvider.get() as Set<String>
                val keyLambda1 = ModuleBinding.keyLambda(configurationBinding)
                val productUsage1 = productUsageProvider.get() as Set<String>
                val requestFactory = RequestFactory(application, keyLambda1, productUsage1)
                val loggedContext = component.loggedContext()
                val logger1 = component.loggerProvider.get() as LogSink
                // This session owner is built from key lambdas over configurationBinding and from
                // fresh product usage reads, and it is used only to construct the intent
                // confirmer.
                val sessionOwner = SessionOwner(application, keyLambda, workContext2, productUsage, requestFactory, loggedContext, logger1)
                val tracker = PaymentSheetComponent.trackerOf(component)
                val flag = component.flagProvider.get() as Boolean
                val keyLambda2 = ModuleBinding.keyLambda(configurationBinding)
                val configLambda = ConfigLambda(configurationBinding, 4)
                val intentConfirmer = IntentConfirmer(sessionOwner, tracker, indexedBinding14, indexedBinding15, flag, keyLambda2, configLambda)
                // The launcher factory holder is read through value, not get(), from the provider
                // created above.
                val launcherHolder = launcherFactoryProvider.value as LauncherFactoryHolder
                val colorValue = sheetArgs.colorValue
                val launcherAdapter = LauncherFactoryAdapter(launcherHolder, colorValue, configurationBinding, 4)
                definitions.add(LauncherDefinition(intentConfirmer, launcherAdapter))
                val linkStore = component.linkStoreProvider.get() as LinkStore
                val linkCoordinator = component.linkCoordinatorProvider.get() as LinkCoordinator
                // The gate provider is assigned before build() runs. It indexes tag 6 into a group
                // binding over the logger, repository, link, work context and link gate inputs.
                val linkBuilder = LinkComponentBuilder(11, false)
                val gateProvider = Cached.of(
                    GroupBinding(
                        component.loggerBinding, component.repositoryBinding, component.linkBinding,
                        component.workContextProvider, component.loggerProvider, component.linkGateProvider, 5
                    )
                )
                linkBuilder.gateProvider = Cached.of(IndexedBinding(gateProvider, 6))
                val linkComponent = linkBuilder.build()
                definitions.add(LinkDefinition(linkCoordinator, linkComponent, linkStore))
                val defaultDispatchers = DispatchersModule.defaultInstance
                definitions.add(ContractDefinition(defaultDispatchers))
                val tracker1 = PaymentSheetComponent.trackerOf(component)
                // The two method definitions share the key but differ in their index binding and
                // in the extra byte argument, which only the first receives.
                definitions.add(MethodDefinition(key, indexedBinding11, tracker1, 0.toByte()))
                val tracker2 = PaymentSheetComponent.trackerOf(component)
                definitions.add(MethodDefinition(key, indexedBinding3, tracker2))
                val walletHolder = walletFactoryProvider.value as WalletFactoryHolder
                val walletAvailability = WalletAvailability(application)
                definitions.add(LauncherDefinition(walletHolder, walletAvailability))
                val sessionStore = component.sessionStoreProvider.get() as SessionStore
                val linkStore1 = component.linkStoreProvider.get() as LinkStore
                val accountStore = component.accountStoreProvider.get() as AccountStore
                definitions.add(LinkDefinition(sessionStore, linkStore1, accountStore))
                val contract = ShopPayActivityContract(key)
                definitions.add(ContractDefinition(contract))
                // The definitions are turned into a set: none gives an empty set, one gives a
                // singleton, and more gives an unmodifiable HashSet copy. With eight here the
                // third case applies, so duplicates by equals collapse and iteration follows
                // HashSet order, not the order of the add calls.
                val definitionSet: Set<Any> = if (definitions.isEmpty()) {
                    Collections.emptySet()
                } else if (definitions.size == 1) {
                    Collections.singleton(definitions[0])
                } else {
                    Collections.unmodifiableSet(HashSet(definitions))
                }
                // CollectionUtils.toList converts the set back into the list form the registry
                // takes, so the registry sees definitions in the set's iteration order.
                val definitionList = CollectionUtils.toList(definitionSet)
                val registry = ConfirmationRegistry(definitionList)
                val tracker3 = PaymentSheetComponent.trackerOf(component)
                val workContext3 = workContextProvider.get() as CoroutineContext
                // The coordinator shares the state handle with the model and gets its own tracker
                // and work context reads.
                val coordinator = ConfirmationCoordinator(registry, stateHandle, tracker3, workContext3)
                val productUsage2 = productUsageProvider.get() as Set<String>
                val loggedContext1 = component.loggedContext()
                val requestContext = RequestContext(application, productUsage2, loggedContext1)
                val tracker4 = PaymentSheetComponent.trackerOf(component)
                val selectionStore = component.selectionProvider.get() as SelectionStore
                PaymentSheetModel(
                    sheetArgs, eventReporter, customerState, cardFilter, sessionRestorer, logger, workContext1,
                    stateHandle, issueReporter, coordinator, requestContext, tracker4, selectionStore
                )
            }
            14 -> {
                // Kind 14 builds a lookup repository from a key and code pair taken from the
                // invoked arguments.
                val lookupArgs = (arg as LookupArgsSource).invoke() as LookupArgs
                val key = lookupArgs.key
                val code = lookupArgs.code
                val lookupKey = LookupKey(key, code)
                val application = ExtrasUtils.requireApplication(extras)
                val defaults = LookupDefaults.instance
                val dispatchers = DispatchersModule(29)
                val logging = LoggingModule()
                val workContextProvider = Cached.of(ModuleBinding(dispatchers, 2))
                val timeSource = TimeBindings.instance
                val loggerProvider = Cached.of(LoggerBinding(logging, timeSource, 1))
                val applicationProvider = FixedProvider.of(application)
                val mappedBinding = MappedBinding(applicationProvider, 11)
                val moduleBinding = ModuleBinding(mappedBinding, 13)
                val stateHandle = StateHandles.from(extras)
                // Two separate AppContextLambda instances with tag 9 are created, one for the
                // session owner and one for its request factory.
                val contextLambda = AppContextLambda(application, 9)
                val workContext = workContextProvider.get() as CoroutineContext
                // Product usage is an empty set, checked twice by ExtrasUtils.checkSet, and shared
                // by the request factory and the session owner.
                val productUsage = emptySet<String>()
                ExtrasUtils.checkSet(productUsage)
                val contextLambda1 = AppContextLambda(application, 9)
                ExtrasUtils.checkSet(productUsage)
                val requestFactory = RequestFactory(application, contextLambda1, productUsage)
                val logger = loggerProvider.get() as LogSink
                val workContext1 = workContextProvider.get() as CoroutineContext
                val loggedContext = LoggedContext(logger, workContext1)
                val logger1 = loggerProvider.get() as LogSink
                val sessionOwner = SessionOwner(application, contextLambda, workContext, productUsage, requestFactory, loggedContext, logger1)
                val repository = LookupRepository(sessionOwner, moduleBinding, lookupKey, defaults)
                // The view model receives a ServiceModule with tag 2 alongside the repository.
                val serviceModule = ServiceModule(2)
                LookupViewModel(lookupArgs, repository, serviceModule, stateHandle)
            }
            else -> {
                // Any kind not matched above, including negative values and values above 14,
                // builds the challenge view model from invoked challenge arguments.
                val challengeArgs = (arg as ChallengeArgsSource).invoke() as ChallengeArgs
                val application = ExtrasUtils.requireApplication(extras)
                val stateHandle = StateHandles.from(extras)
                val verbose = challengeArgs.verbose
                // The arguments lambda under tag 28 is used where other branches pass a key
                // lambda: in the request, composite and session bindings and in both request
                // factories.
                val argsLambda = ChallengeArgsLambda(challengeArgs, 28)
                val productUsage = challengeArgs.productUsage
                val instantApp = AppChecks.evaluate(application)
                val dispatchers = DispatchersModule(29)
                val logging = LoggingModule()
                val workContextProvider = Cached.of(ModuleBinding(dispatchers, 2))
                val verboseProvider = FixedProvider.of(verbose)
                val loggerProvider = Cached.of(LoggerBinding(logging, verboseProvider, 1))
                val applicationProvider = FixedProvider.of(application)
                val repositoryProvider = Cached.of(ChallengeBinding(applicationProvider, verboseProvider, workContextProvider))
                val codecProvider = Cached.of(EncoderBindings.instance)
                val argsProvider = FixedProvider.of(argsLambda)
                val productUsageProvider = FixedProvider.of(productUsage)
                val requestBinding = TripleBinding(applicationProvider, argsProvider, productUsageProvider, 3)
                val pairBinding = PairBinding(loggerProvider, workContextProvider, 1)
                val compositeBinding = CompositeBinding(applicationProvider, argsProvider, workContextProvider, productUsageProvider, requestBinding, pairBinding, loggerProvider, 2)
                val linkFactoryProvider = Cached.of(LinkBindings.factory)
                // The transaction binding groups the composite, pair and request bindings with the
                // link factory, logger and work context providers.
                val groupBinding = GroupBinding(compositeBinding, pairBinding, requestBinding, linkFactoryProvider, loggerProvider, workContextProvider, 6)
                val transactionProvider = Cached.of(groupBinding)
                val workContext = workContextProvider.get() as CoroutineContext
                val requestFactory = RequestFactory(application, argsLambda, productUsage)
                val logger = loggerProvider.get() as LogSink
                val workContext1 = workContextProvider.get() as CoroutineContext
                val loggedContext = LoggedContext(logger, workContext1)
                val logger1 = loggerProvider.get() as LogSink
                val sessionOwner = SessionOwner(application, argsLambda, workContext, productUsage, requestFactory, loggedContext, logger1)
                val logger2 = loggerProvider.get() as LogSink
                val workContext2 = workContextProvider.get() as CoroutineContext
                val loggedContext1 = LoggedContext(logger2, workContext2)
                val requestFactory1 = RequestFactory(application, argsLambda, productUsage)
                val repository = repositoryProvider.get() as ChallengeRepository
                val codec = codecProvider.get() as MessageCodec
                val transactionFactory = transactionProvider.get() as TransactionFactory
                val workContext3 = workContextProvider.get() as CoroutineContext
                // Live mode is read from the environment and passed to both the certificate
                // verifier and the device check.
                val liveMode = challengeArgs.environment.isLive()
                val transactionId = challengeArgs.transactionId
                val uiSettings = challengeArgs.options.appearance.uiSettings
                val sdkData = challengeArgs.sdkData
                val serverData = sdkData.serverData
                val directoryServerId = serverData.directoryServerId
                val dsCertificateData = serverData.dsCertificateData
                val rootCertsData = serverData.rootCertsData
                val serverKeyId = serverData.serverKeyId
                // The directory server certificate is parsed as X.509 from the string's bytes, and
                // toByteArray encodes with UTF-8 by default. Data that is not a valid certificate
                // makes generateCertificate throw a CertificateException.
                val factory = CertificateFactory.getInstance("X.509")
                val certificate = factory.generateCertificate(ByteArrayInputStream(dsCertificateData.toByteArray())) as X509Certificate
                // Only the public key of this certificate is kept for DirectoryServer.
                val publicKey: PublicKey = certificate.publicKey
                // Each root certificate string is parsed the same way with its own factory
                // instance. An empty list yields no root certificates, and any unparsable entry
                // aborts the whole creation.
                val rootCerts = rootCertsData.map { data ->
                    val rootFactory = CertificateFactory.getInstance("X.509")
                    rootFactory.generateCertificate(ByteArrayInputStream(data.toByteArray())) as X509Certificate
                }
                val directoryServer = DirectoryServer(directoryServerId, publicKey, rootCerts, serverKeyId)
                // The verbose flag that configured the logger also chooses the log mode: true
                // gives ON and false gives OFF.
                val logMode = if (verbose) LogMode.ON else LogMode.OFF
                val transactionIdHolder = TransactionIdHolder(transactionId)
                // The error reporter receives the transaction id through a holder and is then
                // shared by the verifier, the parser and the sender.
                val errorReporter = ChallengeErrorReporter(application, transactionIdHolder, workContext3, logMode)
                val certificateVerifier = CertificateVerifier(liveMode, directoryServer.rootCerts, errorReporter)
                val deviceCheck = DeviceCheck(liveMode)
                val messageParser = MessageParser(errorReporter)
                // workContext3 is shared by the error reporter, the sender and the timer, so all
                // three receive the same context object.
                val challengeSender = ChallengeSender(14, errorReporter, workContext3)
                val challengeTimer = ChallengeTimer(workContext3)
                // ChallengeConfig is filled through setters, and every field is assigned before
                // the config reaches the view model.
                val config = ChallengeConfig()
                config.transactionId = transactionId
                config.certificateVerifier = certificateVerifier
                config.deviceCheck = deviceCheck
                config.messageParser = messageParser
                config.challengeSender = challengeSender
                config.challengeTimer = challengeTimer
                config.uiSettings = uiSettings
                config.errorReporter = errorReporter
                config.logMode = logMode
                // A final work context read becomes the view model's own context argument.
                val workContext4 = workContextProvider.get() as CoroutineContext
                ChallengeViewModel(
                    challengeArgs, sessionOwner, loggedContext1, requestFactory1, repository, codec,
                    transactionFactory, config, workContext4, stateHandle, instantApp
                )
            }
        }
    }
}
