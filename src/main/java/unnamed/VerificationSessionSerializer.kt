/*
 * Serializer for a two-element structure of type then state, whose descriptor is built once in
 * init. deserialize reads elements in whatever order the decoder reports them until it signals the
 * end, and records a seen mask. serialize always writes both elements in index order.
 */
package unnamed

object VerificationSessionSerializer : GeneratedSerializer<VerificationSession> {
    override val descriptor: SerialDescriptor

    init {
        // Both elements are added as non-optional, under index 0 for type and 1 for state.
        val serialDesc = PluginGeneratedSerialDescriptor("com.stripe.android.model.ConsumerSession.VerificationSession", VerificationSessionSerializer, 2)
        serialDesc.addElement("type", false)
        serialDesc.addElement("state", false)
        descriptor = serialDesc
    }

    override fun deserialize(decoder: Decoder): VerificationSession {
        val composite = decoder.beginStructure(descriptor)
        val serializers = VerificationSession.childSerializers
        // marker keeps the loop running until index -1; seen gains bit 1 for type and bit 2 for
        // state, so reading both gives 3.
        var marker: Int = 1
        var seen: Int = 0
        var type: SessionType? = null
        var state: SessionState? = null
        while (marker != 0) {
                val decodeElementIndex: Int = composite.decodeElementIndex(descriptor)
                when (decodeElementIndex) {
                    -1 -> {
                        marker = 0
                    }
                    0 -> {
                        // The earlier value is passed back in, so a repeated index decodes with
                        // the previous result available.
                        type = composite.decodeSerializableElement(descriptor, 0, serializers[0], type) as SessionType?
                        seen = seen or 1
                    }
                    1 -> {
                        state = composite.decodeSerializableElement(descriptor, 1, serializers[1], state) as SessionState?
                        seen = seen or 2
                    }
                    else -> {
                        // Any index other than -1, 0 or 1 aborts decoding.
                        throw UnknownFieldException(decodeElementIndex)
                    }
                }
        }
        composite.endStructure(descriptor)
        // The seen mask goes to the constructor with the values, for example 1 when only type was
        // present.
        return VerificationSession(seen, type, state)
    }

    override fun serialize(encoder: Encoder, value: VerificationSession) {
        val composite = encoder.beginStructure(descriptor)
        val serializers = VerificationSession.childSerializers
        composite.encodeSerializableElement(descriptor, 0, serializers[0], value.type)
        composite.encodeSerializableElement(descriptor, 1, serializers[1], value.state)
        composite.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = VerificationSession.childSerializers
        // Returns a new array of the two element serializers in index order.
        return arrayOf(serializers[0], serializers[1])
    }
}
