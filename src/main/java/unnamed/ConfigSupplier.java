/*
 * Contract for any source that returns a ClientConfig when asked.
 */
package unnamed;

public interface ConfigSupplier {
    ClientConfig getConfig();
}
