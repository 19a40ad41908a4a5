/*
 * Immutable holder for a single Picker reference, stored as given.
 */
package unnamed;

public final class WrappedSource {
    public final Picker source;

    public WrappedSource(final Picker source) {
        this.source = source;
    }
}
