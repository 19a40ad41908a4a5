/*
 * Adapts an Encoder2 of insets into ScrollMetrics by asking the insets for a size under the given
 * density and converting that size with density.toDp. Start values come from decodeSize and
 * decode, and end values come from encodeSize and encode, with the per-side ones taking a
 * LayoutSide. Equality covers both insets and density.
 */
package unnamed

class InsetsPaddingValues(
    val insets: Encoder2,
    val density: DensityInfo,
) : ScrollMetrics {
    override val start: Float
        get() = density.toDp(insets.decodeSize(density))
    override fun measureStart(v: LayoutSide): Float =
            density.toDp(insets.decode(density, v))

    override fun measureEnd(v: LayoutSide): Float =
        density.toDp(insets.encode(density, v))

    override val end: Float
        get() = density.toDp(insets.encodeSize(density))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsPaddingValues) return false
        return insets == other.insets && density == other.density
    }

    override fun hashCode(): Int {
        var result = insets.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String = "InsetsPaddingValues(insets=$insets, density=$density)"
}
