/*
 * Form element for an OTP controller: it is always interactive, has no button text, and exposes an
 * empty text-field-id flow, with field values mapped from the controller's fieldValue through
 * ElementMapper(this, 14).
 */
package unnamed

data class OTPElement(
    override val identifier: ApiPath,
    val controller: OtpInputController
) : FormEntryElement {
    override fun buttonText(): ButtonText? = null

    override fun isInteractive(): Boolean = true

    override fun fieldValues(): ReadableFlow = FlowUtils.mapState(controller.fieldValue, ElementMapper(this, 14))

    override fun textFieldIds(): ReadableFlow = FlowUtils.stateOf(emptyList<Any?>())
}
