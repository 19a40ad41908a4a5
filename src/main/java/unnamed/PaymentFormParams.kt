/*
 * Bundles the inputs of a payment method form and routes its user actions: selecting the method
 * calls onPaymentMethodSelected with selectedPaymentMethodCode, and a field change calls
 * onFormFieldChanged with the new value and that code. combinedState merges the processing and
 * incentive flows at construction; those two flows are not kept as fields.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class PaymentFormParams(
    selectedPaymentMethodCode: String,
    paymentMethodType: PaymentMethodType?,
    formElements: List<*>,
    onFormFieldChanged: Function2<*, *, *>?,
    controller: FormController?,
    onPaymentMethodSelected: Function1<*, *>?,
    config: FormConfig?,
    isEnabled: Boolean,
    processing: ProcessingState,
    paymentMethodIncentive: StateFlowSource,
    coroutineScope: ScopeHandle
) {
    val combinedState: CombinedStateFlow
    val config: FormConfig?
    val controller: FormController?
    val coroutineScope: ScopeHandle
    val formElements: List<*>
    val isEnabled: Boolean
    val onFormFieldChanged: FunctionReferenceImpl?
    val onPaymentMethodSelected: FunctionReferenceImpl?
    val paymentMethodType: PaymentMethodType?
    val selectedPaymentMethodCode: String

    init {
        this.selectedPaymentMethodCode = selectedPaymentMethodCode
        this.paymentMethodType = paymentMethodType
        this.formElements = formElements
        // The callbacks must be null or FunctionReferenceImpl instances, or these casts throw
        // ClassCastException.
        this.onFormFieldChanged = onFormFieldChanged as FunctionReferenceImpl?
        this.controller = controller
        this.onPaymentMethodSelected = onPaymentMethodSelected as FunctionReferenceImpl?
        this.config = config
        this.isEnabled = isEnabled
        this.coroutineScope = coroutineScope
        // Assigned after all other fields, so CaseDispatcher, which receives this, sees them
        // already set.
        this.combinedState = FlowCombiner.combine(
            processing,
            paymentMethodIncentive,
            CaseDispatcher(this, 13)
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun handleAction(qh: PaymentFormAction) {
        val code = this.selectedPaymentMethodCode
        // Throws if onPaymentMethodSelected is null when this action arrives, since the cast is to
        // a non-null type.
        if (qh == SelectPaymentMethod) {
            (this.onPaymentMethodSelected as Function1<Any?, Any?>).invoke(code)
        } else {
            if (qh !is FieldChange) {
                throw NoWhenBranchMatchedException()
            }
            val fieldValue = qh.fieldValue
            (this.onFormFieldChanged as Function2<Any?, Any?, Any?>).invoke(fieldValue, code)
        }
    }
}
