/*
 * Minimal supplier contract: get takes no argument and returns an object.
 */
package unnamed;

public interface ObjectProvider {
    Object get();
}
