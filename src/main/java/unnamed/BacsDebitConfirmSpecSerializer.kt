/*
 * Reads and writes BacsDebitConfirmSpec as a structure with one optional, nullable field, apiPath.
 * Decoding loops over field indices, records which fields appeared in a bitmask and passes that
 * mask to the constructor. Encoding skips apiPath when it equals ApiPath.DEFAULT, unless the
 * encoder asks for defaults.
 */
package unnamed

object BacsDebitConfirmSpecSerializer : StructSerializer<BacsDebitConfirmSpec> {

    private val descriptor: StructDescriptor = GeneratedStructDescriptor(
        "com.stripe.android.ui.core.elements.BacsDebitConfirmSpec",
        this,
        1
    ).apply {
        addField("apiPath", true)
    }

    override fun decodeValue(decoder: ValueDecoder): BacsDebitConfirmSpec {
        var seen1 = 0
        var apiPath: ApiPath? = null
        val pd = descriptor
        val compositeDecoder = decoder.beginStruct(pd)
        while (true) {
            when (val index = compositeDecoder.decodeFieldIndex(pd)) {
                0 -> {
                    val current = compositeDecoder.decodeNullableField(
                        pd, 0, ApiPathSerializer, apiPath
                    ) as ApiPath?
                    apiPath = current
                    // Bit 0 marks apiPath as present, so the constructor can tell an omitted field
                    // from one that was read; after reading it, seen1 is 1.
                    seen1 = seen1 or (1 shl 0)
                }

                // -1 marks the end of the structure
                -1 -> break
                else -> throw UnexpectedFieldException(index)
            }
        }
        compositeDecoder.endStruct(pd)
        return BacsDebitConfirmSpec(seen1, apiPath)
    }

    override fun encodeValue(encoder: ValueEncoder, value: BacsDebitConfirmSpec) {
        val pd = descriptor
        val bd = encoder.beginStruct(pd)
        // An encoder set to write defaults always gets the field; otherwise it is written only
        // when apiPath differs from ApiPath.DEFAULT.
        if (bd.shouldEncodeDefault(pd, 0)) {
            bd.encodeNullableField(pd, 0, ApiPathSerializer, value.apiPath)
        } else {
            if (value.apiPath != ApiPath.DEFAULT) {
                bd.encodeNullableField(pd, 0, ApiPathSerializer, value.apiPath)
            }
        }

        bd.endStruct(pd)
    }

    override fun elementSerializers(): Array<FieldSerializer<*>> {
        return arrayOf(ApiPathSerializer)
    }

    override fun structDescriptor(): StructDescriptor {
        return descriptor
    }
}
