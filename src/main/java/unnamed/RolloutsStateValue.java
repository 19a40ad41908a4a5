/*
 * Value object around a list of rollout assignments; equals, hashCode and toString are all derived
 * from that list.
 */
package unnamed;

import java.util.List;

public final class RolloutsStateValue extends RolloutsBase {
    public final List rolloutAssignments;

    public RolloutsStateValue(List rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RolloutsBase) {
            List other = ((RolloutsStateValue) o).rolloutAssignments;
            return this.rolloutAssignments.equals(other);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with a fixed constant keeps equal lists at equal hashes.
        return rolloutAssignments.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + rolloutAssignments + "}";
    }
}
