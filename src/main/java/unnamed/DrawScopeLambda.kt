/*
 * Places the captured layout result in the given scope at the point the state's alignment computes
 * from the result's size, the captured offset and left-to-right direction.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class DrawScopeLambda(
    val state: MessageExtension,
    val coordinates: PlaceableResult,
    val offset: Long
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val drawScope = p1 as PlaceScope
        val spec = state.alignment
        val result = coordinates
        val size = SizeUtils.intSize(result.width, result.height)
        PlaceScope.place(drawScope, result, spec.align(size, offset, LayoutDir.Ltr))
    }
}
