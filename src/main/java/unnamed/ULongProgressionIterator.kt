package unnamed

/** An iterator over a progression of values of type `[ULong]` that starts at [ULong.MAX_VALUE]. */
internal class ULongProgressionIterator(last: ULong, step: Long) : ULongIterator() {
    private val finalElement = last

    /**
     * Empty when MAX_VALUE is already past last in the step's direction. With a positive step,
     * only last == MAX_VALUE is non-empty.
     */
    private var hasMore = if (step > 0) ULong.MAX_VALUE <= last else ULong.MAX_VALUE >= last

    /**
     * The step of the progression.
     */
    private val step = step.toULong()

    /**
     * When empty, next equals finalElement, so nextULong throws straight away.
     */
    private var next = if (hasMore) ULong.MAX_VALUE else finalElement

    override fun hasNext(): Boolean = hasMore

    /**
     * Returns the next element in the iteration.
     */
    override fun nextULong(): ULong {
        val value = next
        if (value == finalElement) {
            if (!hasMore) throw kotlin.NoSuchElementException()
            hasMore = false
        }
        else {
            // Adding wraps modulo 2^64, so a negative step stored as ULong still counts down.
            next += step
        }
        return value
    }
}
