/*
 * Mutable singly linked node carrying an active flag and a timestamp.
 */
package unnamed;

public final class TimedNode {
    public boolean active;
    public long timestamp;
    public TimedNode next;
}
