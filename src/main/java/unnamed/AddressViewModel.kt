/*
 * Holds the state for an address-entry form built from args.config. During construction it chooses
 * an initial address state from the config's initial country. It then seeds the sheet state with
 * the initial values only when that state is uninitialized, and builds an AddressFormController
 * around one address section whose values and status flows are mapped into further states. The
 * init block starts two jobs on the view model's scope and may set the loading flag, each
 * handleUserInput call starts another job, and attachDispatcher only stores the dispatcher it is
 * given.
 */
package unnamed

class AddressViewModel(
    val args: AddressArgs,
    val navigator: AutocompleteViewModel,
    val eventReporter: AddressEventReporter
) : ScopedViewModel(), AddressFormHost {

    /**
     * Null whenever config or its initialValues is null; toFormFieldValues gets null here, as it
     * does in formController.
     */
    val initialValues = args.config?.initialValues?.toFormFieldValues(null)

    val addressState = MutableStateFactory.create(
        run {
            val config = args.config
            val fieldConfig = config?.fieldConfig

            // Enabled only when the initial country, if known, is among the allowed
            // countries (or the supported ones when none are given)
            val allFieldsAreValid = if (config != null && fieldConfig != null && fieldConfig.enabled) {
                val initialAddress = config.initialValues
                if (initialAddress != null) {
                    val country = initialAddress.address?.country
                    if (country != null) {
                        val allowedCountries = config.allowedCountries.takeIf { it.isNotEmpty() }
                        (allowedCountries ?: SupportedCountries.codes).contains(country)
                    } else {
                        true
                    }
                } else {
                    false
                }
            } else {
                false
            }

            if (allFieldsAreValid) {
                InitializedState(false)
            } else {
                UninitializedState
            }
        }
    )

    val addressStateFlow = AddressStateFlow(addressState)

    /**
     * Must stay declared after addressState because it reads addressState.value once: the initial
     * values are kept only for UninitializedState, otherwise the sheet starts null.
     */
    val sheetState = MutableStateFactory.create(
        args.config?.initialValues.takeIf { addressState.value is UninitializedState }
    )
    val sheetStateHolder = sheetState

    override val addressElementHolder: AddressValuesElement = AddressValuesElement(
        initialRawAddress = args.config?.selectedValue,
        initialPrefillConfig = args.config?.excludedFields ?: emptySet()
    )

    val formController: AddressFormController = run {
        // Null here, for instance after addressState started initialized, falls back to
        // FieldValueDefaults.empty.
        val currentAddress = sheetStateHolder.value
        val initialFieldValues = if (currentAddress != null) {
            currentAddress.toFormFieldValues(null)
        } else {
            FieldValueDefaults.empty
        }
        val controller = AddressFormController()
        controller.initialValues = initialFieldValues
        // The controller receives this view model as host while construction is still running, so
        // fields declared further down are not assigned yet at this point.
        controller.host = this
        val identifier = IdentifierSpec.create("address")
        // Only a null list falls back to SupportedCountries.codes; an empty allowedCountries is
        // passed on as it is, unlike the emptiness check in addressState.
        val countryCodes = args.config?.allowedCountries ?: SupportedCountries.codes
        val requirement = when (args.config?.fieldConfig?.option) {
            FieldOption.HIDDEN -> FieldRequirement.HIDDEN
            FieldOption.OPTIONAL -> FieldRequirement.OPTIONAL
            FieldOption.REQUIRED -> FieldRequirement.REQUIRED
            // A missing fieldConfig or option is treated the same as OPTIONAL.
            null -> FieldRequirement.OPTIONAL
        }
        val callback = ControllerCallback(controller, 1)
        val element = AddressSectionElement(
            identifier,
            initialFieldValues,
            countryCodes,
            requirement = requirement,
            linkedElement = null,
            linkedValues = null,
            onAction = callback
        )
        controller.addressElement = element
        controller.elements = elementListOf(sectionOf(element, null))
        val values = mapState(element.controller.valuesFlow, FieldFlowMapper(6))
        controller.values = values
        // derivedValues is mapped from the already mapped values state, not from the element's
        // flow directly.
        controller.derivedValues = mapState(values, FieldFlowMapper(7))
        controller.status = mapState(element.controller.statusFlow, FieldFlowMapper(8))
        controller
    }

    val saveEnabled = MutableStateFactory.create(true)
    val saveEnabledState = saveEnabled
    val loadingState = MutableStateFactory.create(false)
    val loadingFlow = loadingState
    /**
     * Assigned only through attachDispatcher, which also accepts null.
     */
    var dispatcher: ActionDispatcher? = null
    var submitted = false

    /**
     * Reading either map before it is assigned throws UninitializedPropertyAccessException; the
     * constructor shown here does not assign them.
     */
    lateinit var fieldValues: LinkedHashMap<String, Any?>
    lateinit var fieldErrors: LinkedHashMap<String, String?>

    init {
        // The trailing 3 keeps the default context and start mode
        launchJob(scopeOf(this), null, null, LoadInitialAddressBlock(this, null), 3)
        launchJob(scopeOf(this), null, null, ObserveFormFieldsBlock(this, null), 3)

        // Only a non-null isChecked replaces the false that loadingState starts with.
        args.config?.initialValues?.isChecked?.let {
            loadingFlow.value = it
        }
    }

    override fun handleUserInput(text: String?) {
        // Each call hands the text to a new HandleUserInputBlock job on the view model's scope.
        launchJob(scopeOf(this), null, null, HandleUserInputBlock(this, text, null), 3)
    }

    override fun attachDispatcher(dispatcher: ActionDispatcher?) {
        this.dispatcher = dispatcher
    }
}
