/*
 * Marker interface that adds nothing to RemoteInterface.
 */
package unnamed;

public interface ExtendedBinding extends RemoteInterface {
}
