/*
 * Places two measured items side by side, with the second at the first one's width, and shifts one
 * of them down by offset.
 */
package unnamed

class PlacementLayoutLambda(
    @JvmField val height: Int,
    @JvmField val offset: Int,
    @JvmField val first: PlaceableResult,
    @JvmField val second: PlaceableResult
) : (PlacementReceiver) -> Unit {

    override fun invoke(layout: PlacementReceiver) {
        val b = first
        // With height 40 and first.size 30, first moves down by offset and second sits at y 0;
        // otherwise first stays at y 0 and second moves down.
        if (height > b.size) {
            PlacementReceiver.place(layout, b, 0, offset)
            PlacementReceiver.place(layout, second, b.width, 0)
        } else {
            PlacementReceiver.place(layout, b, 0, 0)
            PlacementReceiver.place(layout, second, b.width, offset)
        }
    }
}
