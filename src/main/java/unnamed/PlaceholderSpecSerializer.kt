/*
 * Converts PlaceholderSpec to and from a structured format with two elements, "api_path" and
 * "for". Serializing skips each element that equals its default unless the format asks for
 * defaults to be encoded. Deserializing accepts the elements in any order and records in a bitmask
 * which of them appeared. It then passes that mask, together with the possibly null values, to the
 * PlaceholderSpec constructor.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [PlaceholderSpec]. Both elements are optional; each one is written only when it
 * differs from its default or the format asks for defaults to be encoded.
 */
@OptIn(InternalSerializationApi::class)
internal object PlaceholderSpecSerializer : GeneratedSerializer<PlaceholderSpec> {
    /**
     * The element indices 0 and 1 set here are the numbers that serialize, deserialize and
     * childSerializers all rely on, so their order must stay in step.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.stripe.android.ui.core.elements.PlaceholderSpec", this, 2).apply {
            addElement("api_path", true)

            addElement("for", true)
        }

    override fun serialize(encoder: Encoder, value: PlaceholderSpec) {
        value.run {
            encoder.encodeStructure(descriptor) {
                // An api_path equal to ApiPath.create("placeholder") is left out, so a decoder
                // reading that output sees no element 0 and keeps apiPath null.
                if (shouldEncodeElementDefault(descriptor, 0) ||
                    apiPath != ApiPath.create("placeholder")
                ) {
                    encodeSerializableElement(descriptor, 0, ApiPath.serializer(), apiPath)
                }

                if (shouldEncodeElementDefault(descriptor, 1) ||
                    placeholderFor != PlaceholderFor.Unknown
                ) {
                    encodeSerializableElement(
                        descriptor,
                        1,
                        PlaceholderFor.serializer(),
                        placeholderFor
                    )
                }
            }
        }
    }

    override fun deserialize(decoder: Decoder): PlaceholderSpec {
        return decoder.decodeStructure(descriptor) {
            var apiPath: ApiPath? = null
            var placeholderFor: PlaceholderFor? = null
            // Bit 0 marks a decoded api_path, bit 1 a decoded "for" element.
            var seenProperties = 0

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    // decodeElementIndex returns elements in the order they appear in the input
                    // until DECODE_DONE. Passing previousValue lets a repeated element be decoded
                    // against the earlier value.
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        apiPath = decodeSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = ApiPath.serializer(),
                            previousValue = apiPath
                        )
                        seenProperties = seenProperties or 1
                    }

                    1 -> {
                        placeholderFor = decodeSerializableElement(
                            descriptor = descriptor,
                            index = 1,
                            deserializer = PlaceholderFor.serializer(),
                            previousValue = placeholderFor
                        )
                        seenProperties = seenProperties or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }

            // For input holding only "for", seenProperties is 2 and apiPath stays null; input
            // holding both elements gives 3.
            PlaceholderSpec(
                seenProperties,
                apiPath,
                placeholderFor
            )
        }
    }

    /**
     * Listed in descriptor order, with index 0 first and then index 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ApiPath.serializer(), PlaceholderFor.serializer())
}
