/*
 * A non-interactive form element that carries only mandate text built from the merchant name. Its
 * icon flows are always empty, and equality, hashing and the string form depend on the identifier
 * and the merchant name.
 */
package unnamed

internal class AuBecsMandateTextElement(
    override val identifier: IdentifierSpec,
    val merchantName: String?
) : ElementSpec {
    /**
     * A null merchant name is passed as an empty string, so the format argument array always has
     * exactly one entry. The text is built once, when the element is constructed.
     */
    val merchantNameState: ResourceText =
        ResolvableTexts.resolvableText(
            arrayOf<Any>(merchantName ?: ""),
            StringResources.stripe_au_becs_mandate,
            emptyList<Any>()
        )

    /**
     * Returns the same object on every read, so the mandate text never changes after construction.
     */
    override val mandateText: ResolvableText
        get() = merchantNameState

    override val isInteractive = false
    /**
     * Each read builds a new state flow holding an empty list; this getter and the leading one
     * never emit icons.
     */
    override val trailingIcons: ReadOnlyFlow
        get() = StateFlows.stateFlowOf(emptyList<Any>())
    override val leadingIcons: ReadOnlyFlow
        get() = StateFlows.stateFlowOf(emptyList<Any>())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuBecsMandateTextElement) return false
        // No controller is compared, which matches the hash and the string form, where it is fixed
        // at null.
        return identifier == other.identifier && merchantName == other.merchantName
    }

    // The trailing factor stands for the controller, which is always null.
    override fun hashCode(): Int =
        (identifier.hashCode() * 31 + (merchantName?.hashCode() ?: 0)) * 31

    override fun toString(): String =
        "AuBecsDebitMandateTextElement(identifier=$identifier, merchantName=$merchantName, controller=null)"
}
