/*
 * Contract for turning an input byte array into an output byte array.
 */
package unnamed;

public interface ByteTransform {
    byte[] transform(int mode, byte[] input, int count);
}
