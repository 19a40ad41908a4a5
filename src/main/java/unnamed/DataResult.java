/*
 * Immutable holder exposing a single DataState set at construction.
 */
package unnamed;

public final class DataResult {

    public final DataState state;

    public DataResult(CacheSource cache, DataState state) {
        this.state = state;
    }
}
