/*
 * Combines two BoundedSize values into one whose upper bound, lower bound, measurement and
 * alignment are each the larger of the two results for the same constraints and layout direction.
 */
package unnamed

import kotlin.math.max

/**
 * A size whose every bound is the larger of the two included sizes.
 */
class UnionSize(val first: BoundedSize, val second: BoundedSize) : BoundedSize {

    override fun upperBound(constraints: Constraints): Int {
        // For upper bounds of 100 and 80, the union reports 100.
        return max(first.upperBound(constraints), second.upperBound(constraints))
    }

    override fun measure(constraints: Constraints, layoutDirection: lV0): Int {
        return max(first.measure(constraints, layoutDirection), second.measure(constraints, layoutDirection))
    }

    override fun lowerBound(constraints: Constraints): Int {
        return max(first.lowerBound(constraints), second.lowerBound(constraints))
    }

    override fun align(constraints: Constraints, layoutDirection: lV0): Int {
        return max(first.align(constraints, layoutDirection), second.align(constraints, layoutDirection))
    }
        override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // first and second are compared in order, so (a ∪ b) is not equal to (b ∪ a) even though
        // every bound is the same.
        if (other !is UnionSize) return false
        return other.first == first && other.second == second
    }

    override fun hashCode(): Int {
        return 31 * second.hashCode() + first.hashCode()
    }

    override fun toString() = "($first \u222a $second)"
}
