/*
 * Serializer for DoubleArray that decodes into a growable sb0 buffer and encodes each element
 * through descriptor c.
 */
package unnamed

class DoubleArraySerializer(primitiveSerializer: lT0) : lL1<Any?, Any?, Any?>(primitiveSerializer) {
    override fun h(o: Any?): Int {
        val values = o as DoubleArray
        return values.size
    }

    override fun j(nj: NJ, i: Int, o: Any?) {
        val builder = o as sb0
        val d:Double = nj.A(c, i)
        // Calls jL1.c on the buffer before writing at position b, and b then moves to the next
        // slot.
        jL1.c(builder)
        builder.a[builder.b++] = d
    }

    override fun k(o: Any?): Any {
        val doubles = o as DoubleArray
        // Wraps the given array as the buffer with its length equal to the array size, then calls
        // b(10).
        return sb0().apply {
            a = doubles
            b = doubles.size
            b(10)
        }
    }

    override fun n(): Any {
        return DoubleArray(0)
    }

    override fun o(encoder: PJ, o: Any?, i: Int) {
        val values = o as DoubleArray
        for (index in 0 until i) encoder.q(c, index, values[index])
    }

    companion object {
        @JvmField
        val DEFAULT = DoubleArraySerializer(Bb0.a)
    }
}
