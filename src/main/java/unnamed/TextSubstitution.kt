/*
 * Holds a text, its substituted form, whether the substitution is showing and an optional layout
 * cache, with equality over all four fields.
 */
package unnamed

class TextSubstitution(
    val text: String,
    var substitutedText: String
) {
    var isShowingSubstitution: Boolean = false

    var layoutCache: cu1Holder? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextSubstitution) return false
        if (text != other.text) return false
        if (substitutedText != other.substitutedText) return false
        if (isShowingSubstitution != other.isShowingSubstitution) return false
        if (layoutCache != other.layoutCache) return false
        return true
    }

    /**
     * Because equals and hashCode read the mutable fields, changing them alters the hash of an
     * instance already stored in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = NumberPadder.mixHash(result * 31, 31, substitutedText)
        result = result + if (isShowingSubstitution) 1231 else 1237
        result = result * 31 + (layoutCache?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextSubstitution(layoutCache=$layoutCache, isShowingSubstitution=$isShowingSubstitution)"
        // Note: "text" and "substitutedText" are NOT in toString
    }
}
