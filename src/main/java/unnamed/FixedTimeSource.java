/*
 * TimeSource that always returns the value fixed at construction.
 */
package unnamed;

public final class FixedTimeSource implements TimeSource {
    public final long value;

    public FixedTimeSource(long value) {
        this.value = value;
    }

    @Override
    public long time() {
        return this.value;
    }
}
