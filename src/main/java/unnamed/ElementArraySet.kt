/*
 * Holds elements in the first size slots of an array, compared and hashed as an ordered sequence.
 * Lookup, equality, hashing and formatting all ignore slots at or beyond size.
 */
package unnamed

abstract class ElementArraySet {
    /**
     * Must be assigned before any method runs; entries past size are not read.
     */
    lateinit var elements: Array<Any?>
    var size: Int = 0

    /**
     * Scans linearly and returns the first matching index, or -1 if absent; a null argument
     * matches only null slots.
     */
    fun indexOf(element: Any?): Int {
        if (element == null) {
            for (i in 0 until size) {
                if (elements[i] == null) {
                    return i
                }
            }
        } else {
            for (i in 0 until size) {
                if (element == elements[i]) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Order-sensitive: [a, b] does not equal [b, a]. Any ElementArraySet subclass with equal
     * contents matches.
     */
    final override fun equals(other: Any?): Boolean {
        if (other is ElementArraySet && other.size == size) {
            for (i in 0 until size) {
                if (elements[i] != other.elements[i]) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Order-independent sum in which each element adds hash*31 and null adds 0, so [a, b] and [b,
     * a] hash alike, which equals still allows.
     */
    final override fun hashCode(): Int {
        var result = 0
        for (i in 0 until size) {
            result += (elements[i]?.hashCode() ?: 0) * 31
        }
        return result
    }

    final override fun toString(): String {
        val formatter = ElementFormatter(this, 6)
        return buildString {
            append("[")
            for (i in 0 until size) {
                if (i != 0) {
                    append(", ")
                }
                append(formatter.invoke(elements[i]) as CharSequence)
            }
            append("]")
        }
    }
}
