/*
 * Single-argument lambda whose kind selects the action: kind 0 writes StateValue(0) under valueKey
 * and IntSpan(0, 25) as the scope's range, kind 1 casts to TokenElement and returns true, and any
 * other kind ends in a thrown exception.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ActionFunction1(
    arity: Int,
    val kind: Int,
) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * Produces arity 1 and kind 2, which invoke sends to the else branch.
     */
    constructor(owner: CallbackOwner) : this(1, 2)

    override fun invoke(obj: Any?): Any? = when (kind) {
        0 -> {
            val scope = obj as SemanticsScope
            val key = PropertyKeys.valueKey
            key.setValue(scope, StateValue(0))
            PropertyAccessors.setRange(scope, IntSpan(0, 25))
            Unit
        }

        1 -> {
            obj as TokenElement
            true
        }

        else -> {
            ErrorHelpers.throwUnexpected(obj)
            throw NullPointerException()
        }
    }
}
