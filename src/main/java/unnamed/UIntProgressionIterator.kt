/*
 * Iterates over UInt values using signed Int arithmetic on their bit patterns.
 */
package unnamed

// Iterates from UInt.MAX_VALUE towards the given last element by the given step
class UIntProgressionIterator(last: Int, step: Int) : Iterator<UInt> {
    private val finalElement = last
    /**
     * With a positive step, the iterator starts non-empty only when last, read as a UInt, equals
     * the maximum, as with last = -1.
     */
    private var hasNext: Boolean = if (step > 0) UInt.MAX_VALUE <= last.toUInt() else UInt.MAX_VALUE >= last.toUInt()
    private val step = step
    /**
     * UInt.MAX_VALUE.toInt() is -1.
     */
    private var next = if (hasNext) UInt.MAX_VALUE.toInt() else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): UInt {
        val value = next
        // Reaching the final element returns it once and clears hasNext, so any later call throws.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toUInt()
    }
}
