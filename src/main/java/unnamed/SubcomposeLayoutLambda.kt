/*
 * Computes the owner's shape outline for the current draw size and layout direction, then stores
 * it in the shared reference, where the caller reads it after invoking.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class SubcomposeLayoutLambda(
    val outlineRef: Ref.ObjectRef<ShapeOutline>,
    val owner: LayoutOwner,
    val scope: SubcomposeScope,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val shape = owner.shape
        val bounds = shape.createOutline(scope.drawScope.drawContext.size(), scope.getLayoutDirection(), scope)
        // Each call replaces any outline stored earlier.
        outlineRef.element = bounds
    }
}
