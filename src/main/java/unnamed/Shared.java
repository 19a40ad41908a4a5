/*
 * Holds one SharedStore, created when the class loads and shared by all callers.
 */
package unnamed;

public abstract class Shared {
    public static final SharedStore STORE = new SharedStore();
}
