/*
 * Measures and places children in a single horizontal row. measure hands the work to
 * RowColumnMeasureHelper, which calls back into this policy for child constraints, main and cross
 * axis sizes, horizontal arrangement and the final layout. The intrinsic methods are computed
 * here: children with weight 0 keep their own size, children with positive weight share the
 * remaining width in proportion to their weight, and children with negative weight are skipped
 * except that they still count towards the spacing gaps.
 */
package unnamed

class RowMeasurePolicy(
    val horizontalArrangement: HorizontalArrangement,
    val verticalAlignment: VerticalAlignment
) : MeasurePolicy, RowColumnPolicy {

    /**
     * i is the height offered to children. Weighted children must all fit at the size of the most
     * demanding one per unit of weight. Example: fixed child 50, weighted children 30 at weight 1
     * and 40 at weight 2, spacing 8 px: unit size max(30, 20) = 30, content 30 * 3 + 50 = 140,
     * plus 2 gaps of 8 gives 156.
     */
    override fun maxIntrinsicWidth(p: IntrinsicMeasureScope, list: List<Measurable>, i: Int): Int {
        val horizontalSpacing = p.roundToPx(horizontalArrangement.spacing)
        if (list.isEmpty()) {
            return 0
        }
        val size = list.size
        var maxWeightedSize = 0
        var fixedSize = 0
        var totalWeight = 0.0f
        for (index in 0 until size) {
            val child = list[index]
            val weight = RowColumnData.weight(RowColumnData.parentData(child))
            val childWidth = child.maxIntrinsicWidth(i)
            if (weight == 0.0f) {
                fixedSize += childWidth
            } else if (weight > 0.0f) {
                totalWeight += weight
                maxWeightedSize = Math.max(maxWeightedSize, Math.round(childWidth / weight))
            }
        }
        val contentSize = Math.round(maxWeightedSize * totalWeight) + fixedSize
        return (list.size - 1) * horizontalSpacing + contentSize
    }

    override fun placeHorizontally(i: Int, ints: IntArray, ints1: IntArray, ga: MeasureScope) {
        horizontalArrangement.arrange(ga, i, ints, ga.layoutDirection, ints1)
    }

    /**
     * Without prioritizing the width range passes straight through and height runs from 0 to
     * crossAxisMax. With it, both width bounds are capped at 262142 unless unbounded, and the
     * height bound is limited by what ConstraintsFactory.maxAllowedForSize allows for that width.
     */
    override fun createConstraints(mainAxisMin: Int, mainAxisMax: Int, crossAxisMax: Int, isPrioritizing: Boolean): Long {
        if (!isPrioritizing) {
            return ConstraintsFactory.create(mainAxisMin, mainAxisMax, 0, crossAxisMax)
        }
        val minWidth = Math.min(mainAxisMin, 262142)
        val maxWidth = if (mainAxisMax == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(mainAxisMax, 262142)
        // The height limit depends on how much room the width already takes
        val allowedHeight = ConstraintsFactory.maxAllowedForSize(if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth)
        val maxHeight = if (crossAxisMax != Int.MAX_VALUE) Math.min(allowedHeight, crossAxisMax) else Int.MAX_VALUE
        return ConstraintsFactory.create(minWidth, maxWidth, Math.min(allowedHeight, 0), maxHeight)
    }

    /**
     * Passes the constraint bounds, the spacing in pixels and an empty placeable array with one
     * slot per child.
     */
    override fun measure(ga: MeasureScope, list: List<Measurable>, l: Long): MeasureResult {
        return RowColumnMeasureHelper.measure(
            this,
            ConstraintsValues.minWidth(l),
            ConstraintsValues.minHeight(l),
            ConstraintsValues.maxWidth(l),
            ConstraintsValues.maxHeight(l),
            ga.roundToPx(horizontalArrangement.spacing),
            ga,
            list,
            arrayOfNulls<Placeable>(list.size),
            list.size
        )
    }

    /**
     * Same calculation as maxIntrinsicWidth, fed with each child's minimum intrinsic width.
     */
    override fun minIntrinsicWidth(p: IntrinsicMeasureScope, list: List<Measurable>, i: Int): Int {
        val horizontalSpacing = p.roundToPx(horizontalArrangement.spacing)
        if (list.isEmpty()) {
            return 0
        }
        val size = list.size
        var maxWeightedSize = 0
        var fixedSize = 0
        var totalWeight = 0.0f
        for (index in 0 until size) {
            val child = list[index]
            val weight = RowColumnData.weight(RowColumnData.parentData(child))
            val childWidth = child.minIntrinsicWidth(i)
            if (weight == 0.0f) {
                fixedSize += childWidth
            } else if (weight > 0.0f) {
                totalWeight += weight
                maxWeightedSize = Math.max(maxWeightedSize, Math.round(childWidth / weight))
            }
        }
        val contentSize = Math.round(maxWeightedSize * totalWeight) + fixedSize
        return (list.size - 1) * horizontalSpacing + contentSize
    }

    /**
     * Equality and hashCode use the same two fields, so equal policies hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowMeasurePolicy) return false
        if (horizontalArrangement != other.horizontalArrangement) return false
        return verticalAlignment == other.verticalAlignment
    }

    /**
     * i and i1 are the final width and height of the row; placement of the measured children
     * happens in PlacementLambda.
     */
    override fun createPlaceables(
        gs: Array<Placeable?>,
        ga: MeasureScope,
        ints: IntArray,
        i: Int,
        i1: Int
    ): MeasureResult {
        val placementBlock = PlacementLambda(gs, this, i1, ints, 3)
        return ga.layout(i, i1, EmptyPlacementBlockHolder, placementBlock)
    }

    /**
     * i is the width available. Gaps are reserved first, then each fixed child gets its max
     * intrinsic width capped by what is left, and weighted children split the remainder. Example:
     * i 200, three children, spacing 10: gaps use 20; a fixed child of 80 brings used width to
     * 100; weights 1 and 3 give a unit of round(100 / 4) = 25, so those children are asked for
     * their height at widths 25 and 75. The result is the tallest answer.
     */
    override fun minIntrinsicHeight(p: IntrinsicMeasureScope, list: List<Measurable>, i: Int): Int {
        val horizontalSpacing = p.roundToPx(horizontalArrangement.spacing)
        if (list.isEmpty()) {
            return 0
        }
        var usedWidth = Math.min((list.size - 1) * horizontalSpacing, i)
        val size = list.size
        var maxHeight = 0
        var totalWeight = 0.0f
        // Children without weight take their own width first
        for (index in 0 until size) {
            val child = list[index]
            val weight = RowColumnData.weight(RowColumnData.parentData(child))
            if (weight == 0.0f) {
                // With bounded i, usedWidth never exceeds i, so remaining is never negative.
                val remaining = if (i == Int.MAX_VALUE) Int.MAX_VALUE else i - usedWidth
                val childWidth = Math.min(child.maxIntrinsicWidth(Int.MAX_VALUE), remaining)
                usedWidth += childWidth
                maxHeight = Math.max(maxHeight, child.minIntrinsicHeight(childWidth))
            } else if (weight > 0.0f) {
                totalWeight += weight
            }
        }
        // 0 when nothing is weighted, which the next loop never reads; unbounded width leaves
        // weighted children unbounded too.
        val weightUnitSpace = if (totalWeight == 0.0f) {
            0
        } else if (i == Int.MAX_VALUE) {
            Int.MAX_VALUE
        } else {
            Math.round(Math.max(i - usedWidth, 0) / totalWeight)
        }
        // Weighted children share the remaining width
        val size1 = list.size
        for (index in 0 until size1) {
            val child = list[index]
            val weight = RowColumnData.weight(RowColumnData.parentData(child))
            if (weight > 0.0f) {
                maxHeight = Math.max(
                    maxHeight,
                    child.minIntrinsicHeight(if (weightUnitSpace != Int.MAX_VALUE) Math.round(weightUnitSpace * weight) else Int.MAX_VALUE)
                )
            }
        }
        return maxHeight
    }

    /**
     * Row main axis is width and cross axis is height; mainAxisSize below gives the width.
     */
    override fun crossAxisSize(g: Placeable): Int = g.height

    override fun hashCode(): Int =
        verticalAlignment.hashCode() + (horizontalArrangement.hashCode() * 31)

    /**
     * Mirrors minIntrinsicHeight but asks each child for its max intrinsic height at the width it
     * is given.
     */
    override fun maxIntrinsicHeight(p: IntrinsicMeasureScope, list: List<Measurable>, i: Int): Int {
        val horizontalSpacing = p.roundToPx(horizontalArrangement.spacing)
        if (list.isEmpty()) {
            return 0
        }
        var usedWidth = Math.min((list.size - 1) * horizontalSpacing, i)
        val size = list.size
        var maxHeight = 0
        var totalWeight = 0.0f
        // Children without weight take their own width first
        for (index in 0 until size) {
            val child = list[index]
            val weight = RowColumnData.weight(RowColumnData.parentData(child))
            if (weight == 0.0f) {
                val remaining = if (i == Int.MAX_VALUE) Int.MAX_VALUE else i - usedWidth
                val childWidth = Math.min(child.maxIntrinsicWidth(Int.MAX_VALUE), remaining)
                usedWidth += childWidth
                maxHeight = Math.max(maxHeight, child.maxIntrinsicHeight(childWidth))
            } else if (weight > 0.0f) {
                totalWeight += weight
            }
        }
        val weightUnitSpace = if (totalWeight == 0.0f) {
            0
        } else if (i == Int.MAX_VALUE) {
            Int.MAX_VALUE
        } else {
            Math.round(Math.max(i - usedWidth, 0) / totalWeight)
        }
        // Weighted children share the remaining width
        val size1 = list.size
        for (index in 0 until size1) {
            val child = list[index]
            val weight = RowColumnData.weight(RowColumnData.parentData(child))
            if (weight > 0.0f) {
                maxHeight = Math.max(
                    maxHeight,
                    child.maxIntrinsicHeight(if (weightUnitSpace != Int.MAX_VALUE) Math.round(weightUnitSpace * weight) else Int.MAX_VALUE)
                )
            }
        }
        return maxHeight
    }

    override fun mainAxisSize(g: Placeable): Int = g.width

    override fun toString(): String =
        "RowMeasurePolicy(horizontalArrangement=$horizontalArrangement, verticalAlignment=$verticalAlignment)"
}
