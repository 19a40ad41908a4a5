/*
 * Abstract base for a color space described by a name, a packed model value and a small id, with
 * subclasses supplying per-component ranges, conversion from XYZ and into other spaces, and
 * luminance. Construction rejects an empty name and any id outside -1..63, and equality compares
 * the model through PackedColorModel.areEqual.
 */
package unnamed

abstract class ColorSpace2(
    val name: String,
    val model: Long,
    val id: Int
) {
    init {
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }
        require(id in -1..MAX_ID) { "The id must be between -1 and $MAX_ID" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a subclass instance never equals a parent-class
        // instance even when every field is the same.
        if (null === other || javaClass !== other.javaClass) return false

        other as ColorSpace2

        if (id != other.id) return false
        if (name != other.name) return false
        return PackedColorModel.areEqual(model, other.model)
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    final override fun toString() = "$name (id=$id, model=${PackedColorModel.asString(model)})"

    abstract fun getMinValue(component: Int): Float

    abstract fun getMaxValue(component: Int): Float

    abstract fun fromXyz(x: Float, y: Float, z: Float): Long

    open fun isWideGamut() = false

    abstract fun getLuminance(r: Float, g: Float, b: Float): Float

    abstract fun convert(
        r: Float,
        g: Float,
        b: Float,
        a: Float,
        colorSpace: ColorSpace2
    ): Long

    companion object {
        const val MAX_ID = 63
    }
}
