/*
 * An IntIterator whose index field counts calls to nextInt; the catch in nextInt steps index back
 * and rethrows an out-of-range read as NoSuchElementException.
 */
package unnamed

import kotlin.collections.IntIterator
import kotlin.jvm.internal.Intrinsics

class ArrayIterator : IntIterator() {
    /**
     * Position of the next read, starting at 0.
     */
    var index = 0

    // No backing array is present, so construction always fails
    init {
        Intrinsics.checkNotNullParameter(null, "array")
    }

    override fun hasNext(): Boolean {
        throw NullPointerException()
    }

    override fun nextInt(): Int {
        try {
            index++
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
        throw NullPointerException()
    }
}
