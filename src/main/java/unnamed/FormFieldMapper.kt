/*
 * Converts one untyped argument according to the tag fixed at construction, so one class can act
 * as ten different one-argument functions over form field entries, address fields, expansion state
 * and payment details. Each branch casts p1 to the type that branch expects. Passing the wrong
 * kind of value for a tag therefore fails with ClassCastException rather than returning a default.
 */
package unnamed

class FormFieldMapper(val tag: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        when (this.tag) {
            0 -> {
                val formFieldValues = p1 as List<Pair<Any?, FieldValueEntry>>
                // An empty list skips the loop and yields true. Otherwise the first entry whose
                // isComplete is false ends the check with false.
                if (!formFieldValues.isEmpty()) {
                    val it = formFieldValues.iterator()
                    while (it.hasNext()) {
                        if (!it.next().second.isComplete) {
                            return false
                        }
                    }
                }
                return true
            }
            1 -> {
                val entry = p1 as FieldValueEntry
                // Incomplete entries map to null, so only completed values pass through.
                if (entry.isComplete) {
                    return entry.value
                }
                return null
            }
            2 -> {
                val entry = p1 as FieldValueEntry
                if (entry.isComplete) {
                    return entry.value
                }
                return null
            }
            3 -> {
                val formFieldValues = p1 as List<Pair<Handle, FieldValueEntry>>
                // If a handle appears twice, the later pair wins. Handles missing from the list
                // become null address parts.
                val map = formFieldValues.associate { it.first to it.second.value }
                return AddressParams(map[Handle.city], map[Handle.country], map[Handle.line1], map[Handle.line2], map[Handle.postalCode], map[Handle.state])
            }
            4 -> {
                return lG.I0(p1 as List<*>) as Handle
            }
            5 -> {
                return (p1 as ValueHolder).value
            }
            6 -> {
                val state = p1 as ExpansionState?
                if (state != null) {
                    return ExpansionState.withExpanded(state, false)
                }
                return null
            }
            7 -> {
                // The cast only checks the type, and this tag returns null in every case.
                p1 as ExpansionState?
                return null
            }
            8 -> {
                val scope = p1 as bc
                if (scope.c() as Boolean) {
                    return t00.e0(hi0.c(null, 3).a(hi0.b(null, null, 13)), hi0.d(null, 3))
                } else {
                    return t00.e0(hi0.c(null, 3), hi0.d(null, 3).a(hi0.f(13)))
                }
            }
            9 -> {
                p1 as bc
                return StepTransitions.transform
            }
            else -> {
                // Any tag outside 0 to 9, negatives included, lands here. Details that are not
                // ParcelableDetails, or that carry a null kind, report PaymentKind.Unknown.
                val source = p1 as PaymentDetailsSource
                val details = source.details()
                val parcelableDetails = details as? ParcelableDetails
                if (parcelableDetails != null) {
                    val kind = parcelableDetails.kind
                    if (kind != null) {
                        return kind
                    }
                }
                return PaymentKind.Unknown
            }
        }
    }
}
