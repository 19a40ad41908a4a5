/*
 * Exposes a BSB number text field as a form element, configured with the given banks and seeded
 * with the initial value; its value state combines the field's validation flow with its text flow.
 */
package unnamed

/**
 * Form element for the AU BECS debit BSB number field.
 */
class BankAccountForm(
  identifierSpec: IdentifierSpec,
  banks: List<Bank>,
  initialValue: String?
) : FormElement {
  val identifierSpec = identifierSpec

  val banks = banks

  val bankController: TextFieldElement

  val bankLabels: MappedState

  init {
    // Must be assigned before bankLabels, because bankLabels is mapped from this controller's text
    // flow.
    bankController = TextFieldElement(
      IdentifierSpec.fromKey("au_becs_debit[bsb_number]"),
      TextFieldController(
        BankTextConfig(banks),
        initialValue = initialValue
      )
    )

    bankLabels = StateUtils.map(
      bankController.controller.textFlow(),
      StateMapper(this, 13)
    )
  }

  override fun identifier(): IdentifierSpec {
    return identifierSpec
  }

  override fun controller(): ElementController? {
    return null
  }

  override fun isInteractive(): Boolean {
    return true
  }

  override fun valueState(): ObservableState {
    return StateUtils.combine(
      bankController.controller.validationFlow(),
      bankController.controller.textFlow(),
      StateCombiner(this, 1)
    )
  }

  /**
   * Contributes no identifiers; the state always holds an empty list.
   */
  override fun identifiersState(): ObservableState {
    return StateUtils.constant(emptyList())
  }
}
