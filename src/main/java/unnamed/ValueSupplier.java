/*
 * Adds a no-argument get returning an object to the BaseSupplier contract.
 */
package unnamed;

public interface ValueSupplier extends BaseSupplier {
    Object get();
}
