/*
 * Holds every input to one text layout as a value type, so two requests with the same inputs
 * compare equal and have the same hash.
 */
package unnamed

class TextLayoutInput(
    @JvmField val text: StyledText,
    @JvmField val style: TextColor,
    @JvmField val placeholders: List<*>,
    @JvmField val maxLines: Int,
    @JvmField val softWrap: Boolean,
    @JvmField val overflow: Int,
    @JvmField val density: DisplayDensity,
    @JvmField val layoutDirection: DirectionMode,
    @JvmField val fontFamilyResolver: FontFamilyResolver,
    @JvmField val constraints: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextLayoutInput) {
            return false
        }
        // layoutDirection is compared by identity and the other fields by equals; the packed
        // constraints are compared through ParcelableSize.areEqual.
        return text == other.text && style == other.style && placeholders == other.placeholders && maxLines == other.maxLines && softWrap == other.softWrap && overflow == other.overflow && density == other.density && layoutDirection === other.layoutDirection && fontFamilyResolver == other.fontFamilyResolver && ParcelableSize.areEqual(constraints, other.constraints)
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 fold, with softWrap hashed to 1231 or 1237 as
        // Boolean.hashCode does; hashCode must include the same fields that equals compares.
        val iHashCodeE = (((ListHashing.mix(ObjectHashing.mix(text.hashCode() * 31, 31, style), 31, placeholders) + maxLines) * 31 + (if (softWrap) 1231 else 1237)) * 31 + overflow) * 31
        val iDensity = (density.hashCode() + iHashCodeE) * 31
        val iDirection = (layoutDirection.hashCode() + iDensity) * 31
        val iF = (fontFamilyResolver.hashCode() + iDirection) * 31
        // Folds the 64-bit constraints into an int by XOR-ing the high half with the low half, as
        // Long.hashCode does.
        return ((constraints ushr 32) xor constraints).toInt() + iF
    }

    override fun toString(): String {
        // Overflow codes 1 to 3 are shown by name (for example, 2 prints Ellipsis), and any other
        // code prints Invalid.
        val overflowName = when (overflow) {
            1 -> "Clip"
            2 -> "Ellipsis"
            3 -> "Visible"
            else -> "Invalid"
        }
        val sb = StringBuilder("TextLayoutInput(text=")
        sb.append(text)
        sb.append(", style=")
        sb.append(style)
        sb.append(", placeholders=")
        sb.append(placeholders)
        sb.append(", maxLines=")
        sb.append(maxLines)
        sb.append(", softWrap=")
        sb.append(softWrap)
        sb.append(", overflow=")
        sb.append(overflowName)
        sb.append(", density=")
        sb.append(density)
        sb.append(", layoutDirection=")
        sb.append(layoutDirection)
        sb.append(", fontFamilyResolver=")
        sb.append(fontFamilyResolver)
        sb.append(", constraints=")
        // Constraints are printed through ParcelableSize.asString rather than as a raw long.
        sb.append(ParcelableSize.asString(constraints))
        sb.append(')')
        return sb.toString()
    }
}
