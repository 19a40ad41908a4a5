/*
 * Composes a form field with a hand-built layout node whose children are either a read-only phone
 * display or an editable phone field, followed by an animated helper section. invoke first fills
 * the node from the measure policy, the local map, the composite key hash and the modifier, then
 * branches on showLabel. The editable branch caches its visibility toggle through the composer so
 * it survives recomposition. The R and p group calls must stay balanced in the order shown.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

/**
 * All inputs arrive through the constructor, and invoke only reads them.
 */
class AnimatedFieldVisibility(
    val modifier: ie1,
    val showLabel: Boolean,
    val fieldValue: FieldValueState2,
    val fieldState: PhoneNumberResult,
    val enabled: Boolean,
    val onValueChange: Function0<Unit>,
    val showHelper: Boolean,
    val helperState: FieldValueState2,
    val inputStage: InputStage,
    val isEditable: Boolean,
    val label: String,
    val isValid: Eg1,
    val errorMessage: StringResolvable,
    errorState: Eg1
) : Function3<wc, LJ, Int, Unit> {

    val errorState: Ik2 = errorState

    override fun invoke(scope: wc, composer: LJ, flags: Int) {
        // Column layout whose node is emitted by hand
        val measurePolicy = GG.a(Tf.c, Gt.J, composer, 0)
        val compositeKeyHash = composer.P
        val localMap = composer.m()
        val materialized = be1.X(composer, modifier)
        val constructor = xJ.b
        composer.V()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.e0()
        }
        U22.i(composer, measurePolicy, xJ.f)
        U22.i(composer, localMap, xJ.e)
        val setHash = xJ.g
        // The hash is written when O is set or when the stored value from G() differs from the
        // hash captured above.
        if (composer.O || composer.G() != compositeKeyHash) {
            Bc.y(compositeKeyHash, composer, compositeKeyHash, setHash)
        }
        U22.i(composer, materialized, xJ.d)
        val companion = fe1.a
        if (showLabel) {
            composer.R(-614465335)
            // A null text is shown as an empty string.
            val formattedPhone: String = fieldValue.text() ?: ""
            val input = fieldState.input
            val formatterHolder = fieldState.formatterHolder
            // The formatter provider is invoked here and again on the next line, so it runs twice
            // per composition.
            val stripped: String = tm2.W(input.value as String, (formatterHolder.provider.invoke() as PhoneFormatter).prefix())
            // If the provider's result is not a TransformingPhoneFormatter, or transform returns
            // null, the untransformed text is shown.
            val formatter = formatterHolder.provider.invoke() as? TransformingPhoneFormatter
            ReadOnlyPhoneField.render(
                enabled,
                formattedPhone,
                formatter?.transform(stripped) ?: stripped,
                androidx.compose.foundation.layout.a.l(companion, 0.0f, 8f, 0.0f, 0.0f, 13),
                onValueChange,
                composer,
                3072
            )
            composer.p(false)
        } else {
            composer.R(-614081369)
            // A null selection leaves the error index null.
            val selected = errorState.value as SelectedIndex?
            val error: Int? = selected?.index

            val visibleState = isValid
            val booleanValue = visibleState.value as Boolean

            // The second argument is 8 when showHelper is set and 0 otherwise.
            val paddedModifier = androidx.compose.foundation.layout.a.l(companion, 0.0f, if (showHelper) 8f else 0f, 0.0f, 0.0f, 13)

            composer.R(-573975128)
            val changed = composer.f(visibleState)
            var toggle = composer.G()
            // The cached toggle is reused unless f reports that visibleState changed or the slot
            // still holds EJ.a, and only then is a new StateToggle stored with b0.
            if (changed || toggle == EJ.a) {
                toggle = StateToggle(visibleState, 7)
                composer.b0(toggle)
            }
            @Suppress("UNCHECKED_CAST")
            val onToggle = toggle as Function0<Unit>
            composer.p(false)

            PhoneFieldContent.render(
                error, fieldValue, fieldState, helperState, inputStage, enabled, false, isEditable, showHelper, label,
                booleanValue, onToggle, paddedModifier, errorMessage, null, null, composer, 1573376, 0, 49152
            )
            composer.p(false)
        }

        // With showHelper false and stage InputtingRemainingFields, the helper is still visible.
        val visible = showHelper || inputStage == InputStage.InputtingRemainingFields
        val content = zT0.A0(-2051000163, HelperContent(0, showHelper), composer)
        androidx.compose.animation.a.b(JG.a, visible, null, null, null, null, content, composer, 1572870, 30)
        // Each R call is matched by a p(false) within its own branch, and this p(true) comes after
        // every child.
        composer.p(true)
    }
}
