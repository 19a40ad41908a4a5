/*
 * Holds a single shared DefaultValue, created when this class is initialized.
 */
package unnamed;

public abstract class DefaultInstance {
    public static final DefaultValue INSTANCE = new DefaultValue();
}
