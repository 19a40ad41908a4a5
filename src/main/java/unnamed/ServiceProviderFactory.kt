/*
 * Builds one of several payment, session, storage and location objects on demand, with the integer
 * i choosing which one get() returns. The dependency passed in holds a different type in each
 * case, and get() casts it to the type that case expects. The secondary constructor and the
 * companion's factory both create instances, each bound to a fixed index. Two branches share a
 * path that loads the publishable key settings from shared preferences and caches them in a static
 * instance. One branch calls get() on another ServiceProviderFactory to obtain its Context.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.ixromex.ats_sdk.AtsLocationServiceClass
import com.stripe.android.paymentsheet.analytics.EventReporter
import com.stripe.android.shoppay.ShopPayActivityContract
import kotlin.coroutines.CoroutineContext

class ServiceProviderFactory(
    val dependency: Any?,
    val i: Int
) : ServiceProvider {

    /**
     * owner is ignored, and provider becomes the dependency that get() will cast.
     */
    constructor(owner: Any?, provider: ServiceProvider, i: Int) : this(provider, i)

    companion object {

        @JvmStatic
        fun createPaymentConfigProvider(paymentConfiguration: PaymentConfigurationSource): PaymentConfigurationStoreProvider {
            // Binds the configuration source to case 3, so get() later wraps it in IndexedLambda.
            return PaymentConfigurationStoreProvider(paymentConfiguration, 3)
        }
    }

    // Builds the dependency selected by [i]
    override fun get(): Any {

        // If the dependency's type does not match what the branch for i expects, the cast fails
        // with ClassCastException. Any i outside 0 to 15, including a negative value, falls
        // through to the else branch.
        return when (i) {
            0 -> {
                SetHelpers.singletonSetOf("PaymentSheet.AddressController") as Set<*>
            }

            1 -> {
                val definitions = (dependency as DefinitionsProvider).get() as Set<*>
                // The list follows the iteration order of the provided set.
                val list = IterableHelpers.copyToList(definitions)
                DefinitionRegistry(list)
            }

            2 -> {
                ContextDefaults.primary
                val logger = PaymentLogger.instance
                ProvidedValues.requireNonNull(logger)
                logger
            }

            3 -> {
                IndexedLambda(
                    dependency as PaymentConfigurationComponent,
                    21
                )
            }

            4 -> {
                // Case 4 unpacks the screen inputs, builds a FormHelper, binds the model's methods
                // as callbacks, works out the save-option flags and assembles everything into a
                // FormScreenInteractor.
                val model = (dependency as FormScreenInputsProvider).get() as FormScreenInputs
                val formHelperFactory = model.formHelperFactory
                val coroutineScope = model.coroutineScope
                val paymentMetadata = model.paymentMetadata
                val eventReporter: EventReporter = model.eventReporter
                val requiresCustomer: Boolean = model.requiresCustomer
                // The negated requiresCustomer value goes to FormHelper and also appears as the
                // last BankFormArguments argument. For example, requiresCustomer true gives false
                // in both places.
                val inverted = !requiresCustomer
                val onSelectionUpdated = IndexedCallback(model, 27)
                val accountState = paymentMetadata.accountState
                // A new value store is created on each call, so two interactors never share form
                // values.
                val valueStore = FormValueStore()
                val fieldDependencies = formHelperFactory.fieldDependencies
                val factoryLambda = IndexedLambda(formHelperFactory, 22)
                val handlerRegistry = formHelperFactory.handlerRegistry
                val stateStore = formHelperFactory.stateStore
                val formHelper = FormHelper(
                    coroutineScope,
                    valueStore,
                    fieldDependencies,
                    paymentMetadata,
                    factoryLambda,
                    onSelectionUpdated,
                    handlerRegistry,
                    inverted,
                    eventReporter,
                    stateStore,
                    null
                )
                val selectedPaymentMethodCode = model.selectedPaymentMethodCode
                // Binds model.selectionHolder's set method as a one-argument callback, which
                // BankAccountHandler uses to change the current selection.
                val setSelection = MemberReference(
                    1,
                    model.selectionHolder,
                    SelectionHolder::class.java,
                    "set",
                    "set(Lcom/stripe/android/paymentsheet/model/PaymentSelection;)V",
                    0,
                    4
                )
                // Routes bank-account form analytics events to
                // eventReporter.onUsBankAccountFormEvent.
                val onBankFormEvent = MemberReference(
                    1,
                    model.eventReporter,
                    EventReporter::class.java,
                    "onUsBankAccountFormEvent",
                    "onUsBankAccountFormEvent(Lcom/stripe/android/paymentsheet/paymentdatacollection/ach/USBankAccountFormViewModel\$AnalyticsEvent;)V",
                    0,
                    5
                )
                // Together with updateError below, this lets the bank form drive the shared
                // primary button view model.
                val updatePrimaryButton = MemberReference(
                    1,
                    model.primaryButtonViewModel,
                    PrimaryButtonViewModel::class.java,
                    "updatePrimaryButton",
                    "updatePrimaryButton(Lkotlin/jvm/functions/Function1;)V",
                    0,
                    6
                )
                val updateError = MemberReference(
                    1,
                    model.primaryButtonViewModel,
                    PrimaryButtonViewModel::class.java,
                    "updateError",
                    "updateError(Lcom/stripe/android/core/strings/ResolvableString;)V",
                    0,
                    7
                )
                val handler = IndexedHandler(model, 14)
                val modelLambda = IndexedLambda(model, 23)
                val intent = paymentMetadata.intent
                val saveSettings = paymentMetadata.saveSettings
                val saveBehavior = paymentMetadata.saveBehavior
                // When saveBehavior is null, allowsSaving is treated as false.
                val supportsSaving = PaymentMethodSupport.supportsSaving(
                    selectedPaymentMethodCode,
                    saveSettings,
                    intent,
                    if (saveBehavior != null) saveBehavior.allowsSaving else false
                )
                PaymentMethodRegistry.defaultType
                val isLink = selectedPaymentMethodCode == "link"
                val accountStateReader = AccountStateReader(accountState)
                val bankAccountHandler = BankAccountHandler(setSelection, accountStateReader)
                // The save checkbox appears only when saving is supported and the method code is
                // not "link". For example, if saving is supported and the code is "link", the
                // result is false.
                val showCheckbox = supportsSaving && !isLink
                val eligibility = paymentMetadata.eligibility
                // This is true only when the intent is a SetupFlowIntent, and it goes to
                // BankFormArguments as the setup-flow flag.
                val isSetupFlow = intent is SetupFlowIntent
                val intentId = intent.id
                val clientSecret = intent.clientSecret()
                val billingConfiguration = paymentMetadata.billingConfiguration
                // Linked-account changes go through bankAccountHandler, which holds both the
                // selection setter and the account-state reader built above.
                val accountChange = ExtraMemberReference(
                    1,
                    bankAccountHandler,
                    BankAccountHandler::class.java,
                    "handleLinkedBankAccountChanged",
                    "handleLinkedBankAccountChanged(Lcom/stripe/android/paymentsheet/model/PaymentSelection\$New\$USBankAccount;)V",
                    0,
                    11
                )
                val currentAccountState = paymentMetadata.accountState
                // Like allowsSaving, showsSaveOption defaults to false when saveBehavior is null.
                val showsSaveOption = if (saveBehavior != null) saveBehavior.showsSaveOption else false
                val displayOptions = paymentMetadata.displayOptions
                val supplier = IndexedSupplier(25)
                // The arguments are positional, so their order must match BankFormArguments
                // exactly. The nulls and the false in the sixth position are passed as they are,
                // and "payment_element" is a fixed literal.
                val formArguments = BankFormArguments(
                    isLink,
                    currentAccountState,
                    eligibility,
                    null,
                    showCheckbox,
                    false,
                    isSetupFlow,
                    intentId,
                    clientSecret,
                    "payment_element",
                    billingConfiguration,
                    null,
                    null,
                    onBankFormEvent,
                    handler,
                    accountChange,
                    updatePrimaryButton,
                    supplier,
                    updateError,
                    modelLambda,
                    showsSaveOption,
                    displayOptions,
                    inverted
                )
                // The helper arguments and the form elements both come from the same selected
                // payment method code.
                val helperArguments = formHelper.createFormArguments(selectedPaymentMethodCode)
                val formElements = formHelper.formElements(selectedPaymentMethodCode)
                // This two-argument reference sends field value changes back to the FormHelper
                // built above, so the interactor and the helper stay linked.
                val onFieldValuesChanged = TwoArgMemberReference(
                    2,
                    formHelper,
                    FormHelper::class.java,
                    "onFormFieldValuesChanged",
                    "onFormFieldValuesChanged(Lcom/stripe/android/paymentsheet/forms/FormFieldValues;Ljava/lang/String;)V",
                    0,
                    7
                )
                val onFormInteraction = MemberReference(
                    1,
                    model.eventReporter,
                    EventReporter::class.java,
                    "onPaymentMethodFormInteraction",
                    "onPaymentMethodFormInteraction(Ljava/lang/String;)V",
                    0,
                    3
                )
                // The header depends on both the selected code and requiresCustomer.
                val formHeader = paymentMetadata.formHeaderFor(selectedPaymentMethodCode, requiresCustomer)
                val isLiveMode = intent.isLiveMode()
                // The view model's processing state is mapped through IndexedMapper(25) before the
                // interactor reads it.
                val processingState = StateHelpers.mapState(
                    model.primaryButtonViewModel.processingState,
                    IndexedMapper(25)
                )
                val accountStateFlow = StateFactory.create(accountState)
                // The interactor receives the account state only through this read-only wrapper.
                val readOnlyAccountState = ReadOnlyState(accountStateFlow)
                // The interactor uses the same model.coroutineScope that FormHelper was given.
                FormScreenInteractor(
                    selectedPaymentMethodCode,
                    helperArguments,
                    formElements,
                    onFieldValuesChanged,
                    formArguments,
                    onFormInteraction,
                    formHeader,
                    isLiveMode,
                    processingState,
                    readOnlyAccountState,
                    model.coroutineScope
                )
            }

            5 -> {
                (dependency as LaunchHandlerProvider).get() as LaunchHandler
            }

            6 -> {
                // The module's locationService property is cast to AtsLocationServiceClass, and
                // the cast fails if the property holds another type.
                val locationService = (dependency as LocationModule).locationService as AtsLocationServiceClass
                ProvidedValues.requireNonNull(locationService)
                locationService
            }

            7 -> {
                // Case 7 builds a PaymentFormDelegate from the manage-screen dependencies and
                // binds the selection setter and the removal callback to those same objects.
                val saver = (dependency as ManageScreenDependenciesProvider).get() as ManageScreenDependencies
                val paymentMethods = StateHelpers.readOnlyStateOf(saver.paymentMethods)
                val eventReporter: EventReporter = saver.eventReporter
                val coroutineScope = saver.coroutineScope
                val workContext: CoroutineContext = saver.workContext
                val uiContext: CoroutineContext = saver.uiContext
                val customerState = saver.customerState
                // The selection read here is taken when the delegate is built, while setSelection
                // writes back to the same holder.
                val selection = saver.selectionHolder.selection
                val selectionHolder = saver.selectionHolder
                val setSelection = MemberReference(
                    1,
                    selectionHolder,
                    SelectionHolder::class.java,
                    "set",
                    "set(Lcom/stripe/android/paymentsheet/model/PaymentSelection;)V",
                    0,
                    20
                )
                val removeAction = saver.removeAction
                val updater = PaymentMethodUpdater(saver, null)
                // This zero-argument reference calls saver.onPaymentMethodRemoved when the
                // delegate reports a removal.
                val onRemoved = NoArgMemberReference(
                    0,
                    saver,
                    ManageScreenDependencies::class.java,
                    "onPaymentMethodRemoved",
                    "onPaymentMethodRemoved()V",
                    0,
                    0
                )
                val listener = IndexedListener(saver, 1)
                // The processing flag is a fixed read-only false, so this delegate never sees a
                // processing state from this branch.
                val isProcessing = StateHelpers.readOnlyStateOf(false)
                PaymentFormDelegate(
                    paymentMethods,
                    eventReporter,
                    coroutineScope,
                    workContext,
                    uiContext,
                    customerState,
                    selection,
                    setSelection,
                    removeAction,
                    updater,
                    onRemoved,
                    listener,
                    isProcessing,
                    false
                )
            }

            8 -> {
                SessionIds.sessionId
                // Returns the string form of the session id as it is at the moment of the call.
                SessionIds.sessionId.toString()
            }

            9 -> {
                (dependency as SessionTrackerProvider).get() as SessionTracker
            }

            10 -> {
                val lazyRegistry = LazyProviders.lazyOf(dependency as RegistryProvider)
                IndexedFactory(lazyRegistry, 13)
            }

            11 -> {

                // Each call returns a new empty map, so nothing is shared between callers.
                LinkedHashMap<Any?, Any?>()

            }

            12 -> {
                // Uses the same path as the companion factory, binding the component to case 3.
                createPaymentConfigProvider(dependency as PaymentConfigurationComponent)
            }

            13 -> {

                // Case 13 returns the cached publishable key configuration and loads it from
                // preferences only the first time.
                val context = (dependency as ContextProvider).get() as Context

                var paymentConfiguration: PublishableKeyConfig? = null
                // Once the static instance is set, later calls skip the preferences read entirely.
                var current = PublishableKeyConfig.instance
                if (current == null) {
                    val storedPaymentInfo: SharedPreferences = PublishableKeyStore(context).prefs
                    val stripePublishableKey: String? =
                        storedPaymentInfo.getString("key_publishable_key", null)
                    if (stripePublishableKey != null) {
                        // Only the publishable key is required; the account id may be null.
                        val stripeAccountId = storedPaymentInfo.getString("key_account_id", null)
                        paymentConfiguration = PublishableKeyConfig(stripePublishableKey, stripeAccountId)
                    }
                    // With no cached instance and no stored key, this throws IllegalStateException
                    // instead of returning.
                    if (paymentConfiguration == null) {
                        throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                    }
                    // The loaded configuration is stored statically, so every later call to case
                    // 13 or the else branch reuses it.
                    PublishableKeyConfig.instance = paymentConfiguration
                    current = paymentConfiguration
                }
                current
            }

            14 -> {
                // The dependency here is another ServiceProviderFactory, and its get() result must
                // be a Context or the cast fails.
                val context = (dependency as ServiceProviderFactory).get() as Context
                val rd = PreferenceStore()

                // The editor is created once and kept on the PreferenceStore, together with the
                // private "m_prefrences" file it edits.
                rd.preferences =
                    context.getSharedPreferences(
                        "m_prefrences",
                        Context.MODE_PRIVATE
                    )
                rd.editor = rd.preferences.edit()
                rd
            }

            15 -> {
                val instance = (dependency as ShopPayContractProvider).get() as ShopPayActivityContract
                // Wraps the provided ShopPayActivityContract in a new ShopPayLauncher on each
                // call.
                ShopPayLauncher(instance)

            }

            else -> {

                // Repeats the case 13 lookup, so any i outside 0 to 15 also returns the shared
                // publishable key configuration or throws.
                val context = (dependency as ContextProvider).get() as Context

                var paymentConfiguration: PublishableKeyConfig? = null
                var current = PublishableKeyConfig.instance
                if (current == null) {
                    val storedPaymentInfo: SharedPreferences = PublishableKeyStore(context).prefs
                    val stripePublishableKey: String? =
                        storedPaymentInfo.getString("key_publishable_key", null)
                    if (stripePublishableKey != null) {
                        val stripeAccountId = storedPaymentInfo.getString("key_account_id", null)
                        paymentConfiguration = PublishableKeyConfig(stripePublishableKey, stripeAccountId)
                    }
                    if (paymentConfiguration == null) {
                        throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                    }
                    PublishableKeyConfig.instance = paymentConfiguration
                    current = paymentConfiguration
                }
                current
            }
        }
    }
}
