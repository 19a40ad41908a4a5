/*
 * Descriptor that always reports isInline as true and equals another InlineDescriptor when the
 * serial name, the type parameter descriptors, the element count and each element's serial name
 * and kind all match.
 */
package unnamed

class InlineDescriptor(
    serialName: String,
    generatedSerializer: FieldDescriptor?,
) : GeneratedTypeDescriptor(serialName, generatedSerializer, 1) {

    val inlineValue = true

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InlineDescriptor) {
            return false
        }
        return this.serialName == other.serialName &&
                other.isInline &&
                this.typeParameterDescriptors.contentEquals(other.typeParameterDescriptors) &&
                this.elementsCount == other.elementsCount &&
                (0 until this.elementsCount).all {
                    getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName &&
                            this.getElementDescriptor(it).kind == other.getElementDescriptor(it).kind
                }
    }

    /**
     * Scales the superclass hash by 31, so the hash comes only from what GeneratedTypeDescriptor
     * itself hashes.
     */
    override fun hashCode() =
        super.hashCode() * 31

    override val isInline: Boolean
        get() = inlineValue
}
