/*
 * Holds two byte arrays, key and nonce, exactly as given, with no copy taken.
 */
package unnamed;

public final class ByteArrayPair {
    public final byte[] key;
    public final byte[] nonce;

    public ByteArrayPair(byte[] key, byte[] nonce) {
        this.key = key;
        this.nonce = nonce;
    }
}
