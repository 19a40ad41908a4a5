/*
 * Serializes LongArray as a sequence of long elements: writeContent encodes the first i values by
 * index, and decoding grows a LongArrayBuilder one element at a time through readElement, with
 * toBuilder seeding it from an existing array.
 */
package unnamed

public class LongArraySerializer(primitiveSerializer: ElementSerializer) :
    PrimitiveArraySerializerBase<Long, LongArray, LongArrayBuilder>(primitiveSerializer) {
    public companion object {
        @JvmField
        val instance: LongArraySerializer = LongArraySerializer(LongElementSerializer)
    }

    override fun getSize(collection: LongArray): Int {
        return collection.size
    }

    override fun readElement(nj: CompositeDecoder, i: Int, builder: LongArrayBuilder) {
        val dElement = nj.decodeLongElement(descriptor, i)
        PrimitiveArrayBuilder.ensureDefaultCapacity(builder)
        val lArr = builder.buffer
        // position is the next free slot; it is read, then bumped, so each decoded value lands
        // right after the previous one.
        val i3 = builder.position
        builder.position = i3 + 1
        lArr[i3] = dElement
    }

    override fun toBuilder(collection: LongArray): LongArrayBuilder {
        val builder = LongArrayBuilder()
        builder.buffer = collection
        builder.position = collection.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): LongArray = LongArray(0)

    override fun writeContent(pj: CompositeEncoder, longArr: LongArray, i: Int) {
        for (i2 in 0..<i) {
            pj.encodeLongElement(descriptor, i2, longArr[i2])
        }
    }
}
