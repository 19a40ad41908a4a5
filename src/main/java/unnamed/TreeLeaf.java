package unnamed;

public final class TreeLeaf extends ValueTreeNode {
    public TreeLeaf(Object key, Object value, TreeNode l, TreeNode r) {
        super(key, value, l, r);
    }

    @Override
    public final ValueTreeNode replace(Object key, Object value, TreeNode l, TreeNode r) {
        if(key == null) {
            key = this.key;
        }

        if(value == null) {
            value = this.value;
        }

        if(l == null) {
            l = this.left;
        }

        if(r == null) {
            r = this.right;
        }

        return new TreeLeaf(key, value, l, r);
    }

    @Override
    public final boolean isLeaf() {
        return true;
    }

    @Override
    public final int getHeight() {
        return 1;
    }

    /**
     * Counts this node plus both subtrees, so both children must be non-null nodes.
     */
    @Override
    public final int size() {
        int lcount = this.left.size();
        int rcount = this.right.size();
        rcount += lcount + 1;
        return rcount;
    }
}
