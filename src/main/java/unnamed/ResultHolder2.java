/*
 * Wraps one MultiRoleAdapter reference, fixed at construction, as its source.
 */
package unnamed;

public final class ResultHolder2 {
    public final MultiRoleAdapter source;

    public ResultHolder2(MultiRoleAdapter multiRoleAdapter) {
        this.source = multiRoleAdapter;
    }
}
