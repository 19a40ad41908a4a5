/*
 * Provides one shared zero-length ByteSlice: empty backing array, offset 0, length 0.
 */
package unnamed;

public abstract class EmptyByteStreams {

    public static final ByteSlice EMPTY = new ByteSlice(new byte[0], 0, 0);
}
