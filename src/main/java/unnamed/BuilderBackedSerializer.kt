/*
 * Serializes values through a JSON encoder and decodes them in one of two ways chosen by kind.
 * With kind 0, a subclass supplies a builder that decodeImpl fills one indexed element at a time
 * and then converts with build. Any other kind reads the whole element and passes its text back to
 * the JSON instance for decoding. Encoding walks the value with IS0 and captures the produced
 * element through a callback before writing it.
 */
package unnamed

abstract class BuilderBackedSerializer(kind: Int) : lT0 {

    override fun d(): Y92 {
        return km2.b
    }

    override fun b(gh: Gh0, value: Any) {
        val encoder = ce1.n(gh)
        val json = encoder.d()
        lateinit var result: bS0
        // result is set only by the callback, so if g never invokes it, the next line throws an
        // uninitialized lateinit error.
        IS0(json, { result = it }, 1).g(km2.a, value)
        encoder.w(result)
    }

    override fun a(decoder: K00): Any? {
        return when (kind) {
            0 -> decodeImpl(decoder)
            else -> {
                val jsonDecoder = ce1.m(decoder)
                val element = jsonDecoder.l()
                val json = jsonDecoder.d()
                json.a(km2.a, dS0.b(element.toString()))
            }
        }
    }


    // abstract func to access builder functions
    abstract fun newBuilder(): Any
    abstract fun builderSize(builder: Any): Int
    abstract fun toBuilder(collection: Any): Any
    abstract fun build(builder: Any): Any
    abstract fun builderIterator(builder: Any): Iterator<Any>
    abstract fun sizeOf(collection: Any): Int
    abstract fun readElement(decoder: NJ, index: Int, builder: Any)

    open fun decodeImpl(decoder: K00): Any {
        val builder = newBuilder()
        // Indices are offset by the builder's starting size. A fresh builder of size 0 puts index
        // 2 at slot 2, while one of size 3 would put it at slot 5.
        val startIndex = builderSize(builder)
        var compositeDecoder = decoder.c(d())
        while (true) {
            val index = compositeDecoder.i(d())
            // -1 ends the element loop.
            if (index == -1) {
                break
            }
            readElement(compositeDecoder, startIndex + index, builder)
        }
        // The end call happens before build, so the builder is converted only after all elements
        // are read.
        compositeDecoder.a(d())
        return build(builder)
    }

    public val kind = kind
}
