/*
 * Holds the editing state for one saved payment method. Construction derives display flags and a
 * title from the method and from the card's networks and expiry. It creates flows for the error,
 * the update status, the save checkbox and a pending card update, and merges them into
 * combinedFlow. handleAction starts coroutine tasks on uiScope or sets the checkbox, and
 * updateCard sends the pending update through updateExecutor.
 */
package unnamed

class PaymentMethodManager(enabled: Boolean,
                           @JvmField val isRemovable: Boolean,
                           @JvmField val displayableSavedPaymentMethod: DisplayableSavedMethod,
                           @JvmField val cardBrandFilter: CardBrandFilter,
                           @JvmField val addressCollectionMode: AddressCollectionMode,
                           @JvmField val isLiveMode: Boolean,
                           @JvmField val isSaving: Boolean,
                           allowSetAsDefault: Boolean,
                           @JvmField val removeExecutor: Function2<*, *, *>,
                           @JvmField val updateExecutor: suspend (PaymentMethodRecord, CardUpdateParams) -> Result<PaymentMethodRecord>,
                           @JvmField val setDefaultPaymentMethodExecutor: Function2<*, *, *>,
                           @JvmField val onSelected: Function1<String, Unit>,
                           @JvmField val onDismiss: Function0<Unit>):
    PaymentMethodEditor{

    @JvmField
    val stateHolder = EditStateHolder(1)

    @JvmField
    val uiScope = Scopes.of(MainDispatcherHolder.dispatcher + JobFactory.supervisorJob())

    /**
     * Seeded from expiryError during construction. That method reads only constructor properties,
     * which are already assigned when this runs.
     */
    @JvmField
    val errorFlow = StateFlows.mutable(expiryError())

    @JvmField
    val statusFlow = StateFlows.mutable(UpdateStatus.Idle)

    /**
     * Keeps the starting checkbox value while saveCheckedFlow changes.
     */
    @JvmField
    val initialSaveChecked: Boolean = isSaving

    @JvmField
    val saveCheckedFlow = StateFlows.mutable(isSaving)

    @JvmField
    val selectedFlow = StateFlows.mutable<CardUpdateParams?>(null)

    /**
     * A SepaDebitMethod never gets the set-as-default option, even when allowSetAsDefault is true.
     */
    @JvmField
    val shouldShowSetAsDefault: Boolean = allowSetAsDefault && displayableSavedPaymentMethod.savedMethod !is SepaDebitMethod

    @JvmField
    val hasMultipleBrands: Boolean

    init {
        // Brands of the card's networks that the filter accepts
        val networks = displayableSavedPaymentMethod.paymentMethod.card?.networks?.available as Iterable<String>?
        val brands = networks
            ?.map { BrandCodes.fromCode(it) }
            ?.filter { this.cardBrandFilter.isAccepted(it) }
        // Two or more accepted brands give true. A missing card or network list counts as zero,
        // which gives false.
        hasMultipleBrands = (brands?.size ?: 0) > 1
    }

    @JvmField
    val isExpired: Boolean

    init {
        val cardMethod = this.displayableSavedPaymentMethod.savedMethod as? CardMethod
        isExpired = if (cardMethod != null) {
            val card = cardMethod.card
            val expiryMonth = card.expiryMonth
            val expiryYear = card.expiryYear
            // A card that lacks the month or the year is not treated as expired, and neither is
            // any method that is not a CardMethod.
            expiryMonth != null && expiryYear != null && !ExpiryChecks.isValid(expiryMonth, expiryYear)
        } else {
            false
        }
    }

    @JvmField
    val manageLabel: ResolvableText?

    init {
        // Title resource chosen by the kind of saved payment method
        val savedMethod = displayableSavedPaymentMethod.savedMethod
        val titleRes: Int? = when (savedMethod) {
            is SepaDebitMethod -> PaymentSheetStrings.stripe_paymentsheet_manage_sepa_debit
            is BankAccountMethod -> PaymentSheetStrings.stripe_paymentsheet_manage_bank_account
            is CardMethod -> PaymentSheetStrings.stripe_paymentsheet_manage_card
            is DetailsMethod -> when (displayableSavedPaymentMethod.paymentMethod.details) {
                is BankAccountDetails -> PaymentSheetStrings.stripe_paymentsheet_manage_international_bank_account
                is CardDetails -> PaymentSheetStrings.stripe_paymentsheet_manage_card
                // Missing details give no title, but a details type other than the two above
                // throws.
                null -> null
                else -> throw NoWhenBranchMatchedException()
            }
            else -> {
                // Of the remaining method types, only UnsupportedMethod yields no title; any other
                // throws.
                if (savedMethod != UnsupportedMethod.INSTANCE) {
                    throw NoWhenBranchMatchedException()
                }
                null
            }
        }
        manageLabel = if (titleRes != null) ResolvableTexts.ofResource(titleRes) else null
    }

    @JvmField
    val sectionElement = EditSection(!enabled, false, false, SectionCallbacks(26))

    @JvmField
    val showsDefaultCheckbox: Boolean = allowSetAsDefault && !this.isSaving

    /**
     * True when the method is modifiable in the current mode, or under the same condition as
     * showsDefaultCheckbox.
     */
    @JvmField
    val showsSaveCheck: Boolean = this.displayableSavedPaymentMethod.isModifiable(this.isLiveMode) || allowSetAsDefault && !this.isSaving

    /**
     * Initializers and init blocks run top to bottom, so this and combinedFlow must stay below the
     * flows they read.
     */
    @JvmField
    val setAsDefaultFlow = FlowMaps.mapState(saveCheckedFlow, SaveCheckedMapper(this, 0))

    /**
     * The adapter is created on first access to the lazy value, not during construction.
     */
    @JvmField
    val lazyAdapter = lazy(AdapterInitializer(this, 0))

    @JvmField
    val combinedFlow: DerivedStateFlow

    init {
        // Combines the five flows into one state
        val combiner = StateCombiner(this, 0)
        // The flows are listed in the same order as the arguments to CombinedValue below; keep the
        // two in step.
        val flows = listOf<DataFlow>(errorFlow, statusFlow, saveCheckedFlow, setAsDefaultFlow, selectedFlow).toList().toTypedArray()
        val combined = CombinedFlow(10, flows, combiner)
        val current = CombinedValue(combiner, errorFlow, statusFlow, saveCheckedFlow, setAsDefaultFlow, selectedFlow)
        combinedFlow = DerivedStateFlow(combined, current)
    }

    fun expiryError(): ResolvableText? {
        val cardMethod = displayableSavedPaymentMethod.savedMethod as? CardMethod
        if (cardMethod != null) {
            val card = cardMethod.card
            val expiryMonth = card.expiryMonth
            val expiryYear = card.expiryYear
            // An expired card that can still be modified in the current mode starts without an
            // error.
            if (expiryMonth != null && expiryYear != null && !ExpiryChecks.isValid(expiryMonth, expiryYear) && !displayableSavedPaymentMethod.isModifiable(isLiveMode)) {
                return EditorErrors.expiredCard
            }
        }
        return null
    }

    fun handleAction(action: EditAction) {
        val isPrimary = action == PrimaryAction.INSTANCE
        val scope = uiScope
        if (isPrimary) {
            // Primary and secondary actions each hand a task built with this manager to
            // CoroutineLaunch.launch on uiScope and then return.
            CoroutineLaunch.launch(scope, null, null, PrimaryActionTask(this, null), 3)
            return
        }
        if (action == SecondaryAction.INSTANCE) {
            CoroutineLaunch.launch(scope, null, null, SecondaryActionTask(this, null), 3)
            return
        }
        // Any action other than the two singletons and CheckedChanged throws.
        if (action !is CheckedChanged) {
            throw NoWhenBranchMatchedException()
        }
        val checked = action.checked
        // Reads the value and retries compareAndSet until it succeeds, so the flow ends up holding
        // checked even if another writer changed it in between.
        do {
            val value = saveCheckedFlow.value
        } while (!saveCheckedFlow.compareAndSet(value, checked))
    }

    companion object {
        @JvmField
        val SET_DEFAULT_FAILED_MESSAGE: ResolvableText
        @JvmField
        val DEFAULT_PAYMENT_METHOD_FAILED_MESSAGE: ResolvableText
        @JvmField
        val CARD_UPDATES_FAILED_MESSAGE: ResolvableText

        init {
            val setDefaultFailedMessage = PaymentSheetStrings.stripe_paymentsheet_set_default_payment_method_failed_error_message
            SET_DEFAULT_FAILED_MESSAGE = ResolvableTexts.ofResource(setDefaultFailedMessage)
            DEFAULT_PAYMENT_METHOD_FAILED_MESSAGE = ResolvableTexts.ofResource(setDefaultFailedMessage)
            CARD_UPDATES_FAILED_MESSAGE = ResolvableTexts.ofResource(PaymentSheetStrings.stripe_paymentsheet_card_updates_failed_error_message)
        }

        // Applies the pending card update, clearing it once the update succeeds
        @JvmStatic
        suspend fun updateCard(manager: PaymentMethodManager): Result<PaymentMethodRecord>? {
            // With no pending update it returns null and does not call updateExecutor.
            val value = manager.selectedFlow.value as CardUpdateParams? ?: return null
            val result = manager.updateExecutor(manager.displayableSavedPaymentMethod.paymentMethod, value)
            // On failure the pending params remain in selectedFlow.
            if (result.isSuccess) {
                manager.selectedFlow.setValue(null)
            }
            return result
        }
    }
}
