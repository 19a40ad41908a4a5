/*
 * Sentinel node that sorts after every other node: both comparison methods return 0 only for the
 * same instance and 1 otherwise, and equals is identity. It is its own priority, has no children
 * and is never empty. updateChild returns itself for MAX_KEY and the empty node for any other key.
 */
package unnamed;

public final class MaxNode extends NodeBase {

    @Override
    public final TreeNode getPriority() {
        return this;
    }

    @Override
    public final boolean hasChild(NodeKey childKey) {
        return false;
    }

    @Override
    public final TreeNode updateChild(NodeKey childKey) {
        return childKey.equals(NodeKey.MAX_KEY) ? this : EmptyNodes.EMPTY_NODE;
    }

    @Override
    public final int compareTo(Object obj) {
        TreeNode node = (TreeNode) obj;
        if (node == this) {
            return 0;
        }
        return 1;
    }

    @Override
    public final int compareNodes(TreeNode node) {
        if (node == this) {
            return 0;
        }
        return 1;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final String toString() {
        return "<Max Node>";
    }
}
