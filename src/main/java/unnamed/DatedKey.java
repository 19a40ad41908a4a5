/*
 * Serializable pair of a Date and a RevocationReason, suited for use as a key. equals and hashCode
 * both use the two fields, and either field may be null because Objects.equals and Objects.hash
 * accept nulls.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public final class DatedKey implements Serializable {
    public final Date date;
    public final RevocationReason key;

    public DatedKey(Date date, RevocationReason key) {
        this.date = date;
        this.key = key;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof DatedKey))
            return false;

        DatedKey datedKey = (DatedKey) o;
        return Objects.equals(date, datedKey.date) && Objects.equals(key, datedKey.key);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(date, key);
    }
}
