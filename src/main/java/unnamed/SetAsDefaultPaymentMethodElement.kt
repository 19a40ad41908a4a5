/*
 * Payment form element for a set-as-default choice that is always valid, has no error message, and
 * derives its value from the save-for-future-use flow.
 */
package unnamed

data class SetAsDefaultPaymentMethodElement(val initialValue:Boolean,val saveForFutureUseCheckedFlow: Lk2,val setAsDefaultMatchesSaveForFutureUse:Boolean):PaymentElement {
    /**
     * When save-for-future-use is checked, the value is setAsDefaultMatchesSaveForFutureUse, and
     * otherwise it is initialValue. For example, with initial false, match true and the box
     * checked, the result is true.
     */
    val setAsDefaultFlow = saveForFutureUseCheckedFlow.mapAsStateFlow { isSaveForFutureUseSelected ->
        if (isSaveForFutureUseSelected) setAsDefaultMatchesSaveForFutureUse else initialValue
    }
    override val emptyState: ApiPath
        get() = ApiPath.U


    val config: ConfigState = ConfigState(initialValue, saveForFutureUseCheckedFlow, setAsDefaultMatchesSaveForFutureUse)

    override val valid: Boolean
        get() = true
    override val validationErrorMessage: ButtonText?
        get() = null

    override val showingField: Jk2
        get() {
            // Each read builds a new flow that is null while config.flow is false, and otherwise
            // takes setAsDefaultFlow's current value at mapping time.
            return config.flow.mapAsStateFlow{ isSelected ->
                if (!isSelected) {
                    return@mapAsStateFlow null
                }
                setAsDefaultFlow.value
            }
        }

    override val callbacks: Jk2
        get() {
            return stateFlowOf(emptyList<Any>())
        }
}
