/*
 * Immutable pair of a decompressor and an enabled flag; the decompressor goes through
 * Preconditions.checkNotNull before it is stored.
 */
package unnamed;

public final class DecompressorConfig {
    public final Decompressor decompressor;
    public final boolean enabled;

    public DecompressorConfig(final Decompressor decompressor, final boolean enabled) {
        Preconditions.checkNotNull(decompressor, "decompressor");
        this.decompressor = decompressor;
        this.enabled = enabled;
    }
}
