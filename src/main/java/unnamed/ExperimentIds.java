/*
 * Value type holding a clear and an encrypted byte array, compared, hashed and printed by array
 * content rather than by array identity.
 */
package unnamed;

import java.util.Arrays;

public final class ExperimentIds extends AbstractExperimentIds {
    public final byte[] clearBlob;
    public final byte[] encryptedBlob;

    public ExperimentIds(final byte[] array, final byte[] array2) {
        this.clearBlob = array;
        this.encryptedBlob = array2;
    }

    @Override
    public final boolean equals(final Object o) {
        // The same reference counts as equal without comparing contents.
        if (o != this) {
            if (!(o instanceof AbstractExperimentIds)) {
                return false;
            }
            final AbstractExperimentIds other = (AbstractExperimentIds)o;
            if (!Arrays.equals(this.clearBlob, ((ExperimentIds)other).clearBlob)) {
                return false;
            }
            if (!Arrays.equals(this.encryptedBlob, ((ExperimentIds)other).encryptedBlob)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // XORs the first array hash with 1000003, multiplies by 1000003, then XORs the second
        // hash. Content-equal arrays give equal hashes, matching equals. With both arrays null,
        // each hash is 0 and the result is 1000003 * 1000003 wrapped to int, which is -721379959.
        return (Arrays.hashCode(this.clearBlob) ^ 1000003) * 1000003 ^ Arrays.hashCode(this.encryptedBlob);
    }

    @Override
    public final String toString() {
        return "ExperimentIds{clearBlob=" + Arrays.toString(this.clearBlob) + ", encryptedBlob=" + Arrays.toString(this.encryptedBlob) + "}";
    }
}
