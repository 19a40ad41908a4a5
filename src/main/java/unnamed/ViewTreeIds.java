/*
 * Holds a single int constant, view_tree_lifecycle_owner, referenced by name.
 */
package unnamed;

public abstract class ViewTreeIds {
    public static final int view_tree_lifecycle_owner = 2131430592;
}
