/*
 * Wraps a single name string set at construction, with no other behaviour.
 */
package unnamed;

public final class StringHolder {
    public final String name;

    public StringHolder(String name) {
        this.name = name;
    }
}
