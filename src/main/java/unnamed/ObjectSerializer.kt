/*
 * Serializes plain strings: decode reads a string, encode casts the value to String and writes it,
 * and one shared primitive descriptor named kotlin.String describes both.
 */
package unnamed

object StringSerializer : KSerializer2 {
    val stringDescriptor: PrimitiveDescriptor = PrimitiveDescriptor("kotlin.String", PrimitiveKinds.stringKind)

    override fun decode(decoder: ValueDecoder): Any? = decoder.decodeString()

    /**
     * Serializes [value] into the given [encoder].
     */
    override fun encode(encoder: ValueEncoder, value: Any?) {
        // A value that is not a String fails here with ClassCastException, before anything is
        // written.
        val text = value as String
        encoder.encodeString(text)
    }

    override fun descriptor(): ValueDescriptor = stringDescriptor
}
