/*
 * Callback taking any number of untyped arguments and returning nothing.
 */
package unnamed;

public interface VarargCallback {
    void call(Object... args);
}
