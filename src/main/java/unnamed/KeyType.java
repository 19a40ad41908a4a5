/*
 * Serializable tag naming a key's use, with shared instances for signing and encryption. Equality
 * and hashing depend only on the wrapped string, so new instances match the constants.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class KeyType implements Serializable {
    public static final KeyType SIGNATURE = new KeyType("sig");
    public static final KeyType ENCRYPTION = new KeyType("enc");
    public final String value;

    public KeyType(String str) {
        this.value = str;
    }

    @Override
    public final String toString() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyType)) {
            return false;
        }
        // Compares the strings, so new KeyType("sig") equals SIGNATURE; a null value equals only
        // another null value.
        return Objects.equals(this.value, ((KeyType) obj).value);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.value);
    }
}
