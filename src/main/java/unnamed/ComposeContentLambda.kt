/*
 * One class stands in for several composable content lambdas. The `kind` value decides how
 * `receiver` and `arg1` are cast and which UI call gets them. `arg2` is always the boolean flag.
 * `invoke` takes the composer and the changed-flags number, and it may skip before any branch
 * runs. The secondary constructor fixes `kind` at 4.
 */
package unnamed

internal class ComposeContentLambda(
    val kind: Int,
    val receiver: Any,
    val arg1: Any?,
    val arg2: Boolean,
) : Function2<Any?, Any?, Unit> {

    /**
     * The parameter order differs from the primary constructor: the row controller becomes
     * `receiver`, the identifier becomes `arg1` and the checked flag becomes `arg2`.
     */
    constructor(isChecked: Boolean, ui: RowController, block: IdentifierSpec) : this(4, ui, block, isChecked)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // `p1` must be the composer and `p2` a number; any other types throw ClassCastException.
        val composer = p1 as UiComposer
        // Nothing changed and the composer may skip: leave the group untouched
        if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        // The receiver is cast according to `kind`, so a receiver that doesn't match its kind
        // throws ClassCastException here.
        when (kind) {
            0 -> {
                val layout = receiver as ComposableBlock
                // `arg1` must be a no-argument function.
                layout.show(arg2, arg1 as Function0<Unit>, composer, 0)
            }
            1 -> {
                val bankForm = receiver as BankAccountForm
                val op = bankForm.bankController.labelResource
                // Focus value 7 is chosen only when `arg1` equals the form's own identifier. Any
                // other value, including null, gives 6.
                val focus = if (arg1 != bankForm.identifierSpec) 6 else 7
                TextFields.textField(op, arg2, focus, null, null, 0, 0, null, false, false, composer, 0, 1016)
            }
            2 -> {
                val cvcElement = receiver as CvcElement
                val controller = cvcElement.controller
                val mod = androidx.compose.ui.focus.a.b(
                    androidx.compose.foundation.layout.c.c(BaseModifier.empty, 1.0f),
                    arg1 as FocusTarget,
                )
                // This call gets the inverse of `arg2`, so true here becomes false for the
                // section.
                ElementViews.section(
                    controller,
                    !arg2,
                    cvcElement,
                    mod,
                    emptySet<Any>(),
                    null,
                    composer,
                    289856,
                )
            }
            3 -> {
                // `arg1` must be a callback that takes the new string.
                TextFields.callbackTextField(
                    receiver as InputFieldModel,
                    arg2,
                    arg1 as Function1<String, Unit>,
                    composer,
                    0,
                )
            }
            4 -> {
                val content = receiver as RowController
                // This is the branch the secondary constructor builds, and `arg1` is its
                // identifier.
                FieldRows.fieldRow(
                    arg2,
                    content,
                    emptySet<Any>(),
                    arg1 as IdentifierSpec,
                    null,
                    composer,
                    448,
                    16,
                )
            }
            else -> {
                val content = receiver as TextInputController
                val mapExtra = arg1 as IdentifierSpec
                // This is the same 7/6 choice as kind 1, but the test is against
                // `IdentifierSpec.finalField` rather than the form's identifier.
                val mapExtra2 = if (mapExtra == IdentifierSpec.finalField) 7
                                 else 6
                TextFields.textField(
                    content,
                    arg2,
                    mapExtra2,
                    null,
                    null,
                    0,
                    0,
                    null,
                    false,
                    false,
                    composer,
                    0,
                    1016,
                )
            }
        }
    }
}
