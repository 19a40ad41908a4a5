/*
 * Single-argument callback with two behaviors, chosen by which constructor built it. In mode 0 it
 * reacts to a focus event: it updates the error and focus states and reports a matched field spec.
 * In mode 1 it wraps a section item into a keyed composable and passes it to onValueChanged. The
 * same fields hold different types in each mode, and invoke casts them back to match.
 */
package unnamed

class FieldValueChangeHandler : Function1<Any?, Any?> {
    // 0: field value update, 1: wraps section content into a keyed composable
    val mode: Int
    val addressSpecField: Any?
    val onValueChanged: Function1<Any?, Any?>
    val rawValue: Any?
    val trigger: Any?
    val error: Any?
    val isFocused: Any?

    constructor(
        addressSpecField: FieldSpecRegistry,
        onValueChanged: Function1<Any?, Any?>,
        rawValue: MutableValueState,
        trigger: MutableValueState,
        error: MutableValueState,
        isFocused: MutableValueState
    ) {
        this.mode = 0
        this.addressSpecField = addressSpecField
        this.onValueChanged = onValueChanged
        this.rawValue = rawValue
        this.trigger = trigger
        this.error = error
        this.isFocused = isFocused
    }

    constructor(
        onValueChanged: Function1<Any?, Any?>,
        addressSpecField: SectionState,
        rawValue: Function1<Any?, Any?>,
        trigger: Function1<Any?, Any?>,
        error: Function1<Any?, Any?>,
        isFocused: Function1<Any?, Any?>
    ) {
        this.mode = 1
        this.onValueChanged = onValueChanged
        this.addressSpecField = addressSpecField
        this.rawValue = rawValue
        this.trigger = trigger
        this.error = error
        this.isFocused = isFocused
    }

    override operator fun invoke(value: Any?): Any? {
        // Any mode other than 0 takes the else branch. Each field must hold the type its
        // constructor stored, or the casts throw ClassCastException.
        when (mode) {
            0 -> {
                val registry = addressSpecField as FieldSpecRegistry
                val rawState = rawValue as ValueState
                val triggerState = trigger as ValueState
                val errorState = error as MutableValueState
                val focusState = isFocused as MutableValueState
                val newValue = value as FocusEvent
                val id = newValue.key.id
                // The state updates run when the event id equals the trigger text or the spec
                // matcher accepts it. The callback below runs only on a matcher hit.
                val z = FieldSpecs.matches(rawState.value as FieldSpec, triggerState.value as String, id)
                if (id == triggerState.value as String || z) {
                    val position = newValue.position
                    errorState.value = PackedRange(position)
                    focusState.value = newValue.payload
                }
                if (z) {
                    val spec = registry.findSpec(id)
                    // Nothing is reported when the registry has no spec for the id.
                    if (spec != null) {
                        onValueChanged.invoke(spec)
                    }
                }
                return Unit
            }
            else -> {
                val scope = addressSpecField as SectionState
                val first = rawValue as Function1<*, *>
                val second = trigger as Function1<*, *>
                val third = error as Function1<*, *>
                val fourth = isFocused as Function1<*, *>
                val item = value as SectionItem
                // The item and the section scope are combined with the four callbacks into the
                // content, which is wrapped with a fixed key and the flag true.
                val content = SectionItemContent(item, scope, first, second, third, fourth)
                val composable = KeyedComposable(900402308, content, true)
                onValueChanged.invoke(composable)
                return Unit
            }
        }
    }
}
