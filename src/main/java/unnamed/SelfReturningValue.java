/*
 * Parent-data node whose apply ignores density and the incoming value and returns the node itself.
 */
package unnamed;

public final class SelfReturningValue extends BaseModifierNode implements ParentDataNode {
    public NodeTarget target;

    @Override // unnamed.ParentDataNode
    public final Object apply(DensityScope density, Object obj) {
        return this;
    }
}
