/*
 * A layout modifier node that passes measurement straight through: it measures the child with the
 * incoming constraints and reports the child's width and height as its own. Placement is handed to
 * a PlacementBlock built with this node, and each of the four intrinsic-size queries is forwarded
 * to CountryCounter with this node as the first argument.
 */
package unnamed;

public final class ZIndexModifier extends ModifierNode implements LayoutModifierNode {

    public float zIndex;
    @Override
    public final MeasureResult measure(MeasureScope measureScope, LayoutMeasurable measurable, long l) {
        PlaceableResult placeable = measurable.measure(l);
        int width = placeable.width;
        int height = placeable.height;
        // Passing this, and not the current zIndex value, gives the block the node itself, so it
        // can read the field when placement runs.
        PlacementBlock alignment = new PlacementBlock(1, placeable, this);
        return measureScope.layout(width, height, EmptyPlacementBlockHolder.INSTANCE, alignment);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, LayoutMeasurable measurable, int i) {
        return CountryCounter.maxIntrinsicHeight(this, scope, measurable, i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, LayoutMeasurable measurable, int i) {
        return CountryCounter.maxIntrinsicWidth(this, scope, measurable, i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, LayoutMeasurable measurable, int i) {
        return CountryCounter.minIntrinsicHeight(this, scope, measurable, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, LayoutMeasurable measurable, int i) {
        return CountryCounter.minIntrinsicWidth(this, scope, measurable, i);
    }

    @Override
    public final String toString() {
        return TextSetter.appendWithSuffix(new StringBuilder("ZIndexModifier(zIndex="), zIndex, ')');
    }
}
