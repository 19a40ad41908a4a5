/*
 * Lays children out in wrapping rows: each child is measured once, placed left to right in the
 * current row, and a new row starts when the child plus horizontal spacing would exceed the
 * maximum width. Row contents, heights and top offsets are gathered through flushRow and handed to
 * FlowRowPlacementBlock for placement; intrinsic sizes fall back to MeasurePolicyDefaults.
 */
package unnamed

import kotlin.jvm.internal.Ref

class FlowRowMeasurePolicy(
    val horizontalSpacing: Float,
    val verticalSpacing: Float
) : MeasurePolicy {

    override fun measure(ga: MeasureScope, list: List<Measurable>, l: Long): MeasureResult {
        val rows = ArrayList<List<Placeable>>()
        val rowHeights = ArrayList<Int>()
        val rowPositions = ArrayList<Int>()
        val maxRowWidth = Ref.IntRef()
        val totalHeight = Ref.IntRef()
        val currentRow = ArrayList<Placeable>()
        val currentRowWidth = Ref.IntRef()
        val currentRowHeight = Ref.IntRef()
        // Built once from the parent's maximum width and reused for every child.
        val childConstraints = ConstraintsFactory.createDefault(ConstraintsValues.maxWidth(l), 0, 13)

        val size = list.size
        for (i in 0..<size) {
            val placeable = list[i].measure(childConstraints)
            val spacing = horizontalSpacing
            // Start a new row when the item does not fit into the current one
            if (!currentRow.isEmpty() &&
                ga.roundToPx(spacing) + currentRowWidth.element + placeable.width > ConstraintsValues.maxWidth(l)
            ) {
                // Example: max width 100, spacing 8 px, row width 60, child width 40 gives 8 + 60
                // + 40 = 108 > 100, so the row closes and the child opens the next one. A child
                // wider than the max still gets a row of its own, because the check needs a
                // non-empty row.
                flushRow(
                    rows,
                    totalHeight,
                    ga,
                    verticalSpacing,
                    currentRow,
                    rowHeights,
                    currentRowHeight,
                    rowPositions,
                    maxRowWidth,
                    currentRowWidth
                )
            }
            // Spacing goes only between items, so a row of n items holds n - 1 gaps.
            if (!currentRow.isEmpty()) {
                currentRowWidth.element = ga.roundToPx(spacing) + currentRowWidth.element
            }
            currentRow.add(placeable)
            currentRowWidth.element += placeable.width
            currentRowHeight.element = Math.max(currentRowHeight.element, placeable.height)
        }

        // Finalize the last row after the loop
        if (!currentRow.isEmpty()) {
            flushRow(
                rows,
                totalHeight,
                ga,
                verticalSpacing,
                currentRow,
                rowHeights,
                currentRowHeight,
                rowPositions,
                maxRowWidth,
                currentRowWidth
            )
        }

        // With a bounded max width the layout takes all of it; when unbounded it takes the widest
        // row but no less than minWidth, e.g. rows of 120 and 90 with minWidth 100 give 120.
        val width = if (ConstraintsValues.maxWidth(l) != Int.MAX_VALUE) {
            ConstraintsValues.maxWidth(l)
        } else {
            Math.max(maxRowWidth.element, ConstraintsValues.minWidth(l))
        }
        // Height is the stacked rows plus gaps, raised to minHeight; it is not clamped to
        // maxHeight.
        val height = Math.max(totalHeight.element, ConstraintsValues.minHeight(l))
        val placementBlock = FlowRowPlacementBlock(rows, ga, horizontalSpacing, width, rowPositions)
        return ga.layout(width, height, EmptyPlacementBlockHolder, placementBlock)
    }

    override fun maxIntrinsicWidth(p: IntrinsicMeasureScope, list: List<Measurable>, i: Int): Int =
        MeasurePolicyDefaults.maxIntrinsicWidth(this, p, list, i)

    override fun minIntrinsicWidth(p: IntrinsicMeasureScope, list: List<Measurable>, i: Int): Int =
        MeasurePolicyDefaults.minIntrinsicWidth(this, p, list, i)

    override fun minIntrinsicHeight(p: IntrinsicMeasureScope, list: List<Measurable>, i: Int): Int =
        MeasurePolicyDefaults.minIntrinsicHeight(this, p, list, i)

    override fun maxIntrinsicHeight(p: IntrinsicMeasureScope, list: List<Measurable>, i: Int): Int =
        MeasurePolicyDefaults.maxIntrinsicHeight(this, p, list, i)

    companion object {
        // Closes the current row: stores it (at the end of rows), records its height and top
        // offset, updates the widest row and resets the row counters.
        @JvmStatic
        fun flushRow(
            rows: ArrayList<List<Placeable>>,
            totalHeight: Ref.IntRef,
            ga: MeasureScope,
            verticalSpacing: Float,
            currentRow: ArrayList<Placeable>,
            rowHeights: ArrayList<Int>,
            currentRowHeight: Ref.IntRef,
            rowPositions: ArrayList<Int>,
            maxRowWidth: Ref.IntRef,
            currentRowWidth: Ref.IntRef
        ) {
            // Spacing is added before every row but the first. Rows of height 20 and 30 with 4 px
            // spacing get offsets 0 and 24 and a total of 54.
            if (!rows.isEmpty()) {
                val height = totalHeight.element
                totalHeight.element = ga.roundToPx(verticalSpacing) + height
            }
            // rows, rowHeights and rowPositions all run first-row-first.
            // currentRow is cleared below, so the stored list must not be currentRow itself.
            rows.add(CollectionsHelper.toList(currentRow))
            rowHeights.add(currentRowHeight.element)
            rowPositions.add(totalHeight.element)
            totalHeight.element += currentRowHeight.element
            maxRowWidth.element = Math.max(maxRowWidth.element, currentRowWidth.element)
            currentRow.clear()
            currentRowWidth.element = 0
            currentRowHeight.element = 0
        }
    }
}
