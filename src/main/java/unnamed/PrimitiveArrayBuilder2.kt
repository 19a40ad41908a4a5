/*
 * Buffers short values in a growable array whose first size slots are filled; values must be
 * assigned before ensureCapacity or toArray, and toArray returns a trimmed UShortArray copy.
 */
package unnamed

internal class PrimitiveArrayBuilder2 : PrimitiveArrayBuilder() {
    lateinit var values: ShortArray

    @JvmField
    var size = 0

    override fun getSize(): Int = size

    override fun ensureCapacity(capacity: Int) {
        if (values.size < capacity) {
            // Grow to at least twice the current capacity.
            val newSize = maxOf(capacity, values.size * 2)
            values = values.copyOf(newSize)
        }
    }

    override fun toArray(): Any = values.copyOf(size).asUShortArray()
}
