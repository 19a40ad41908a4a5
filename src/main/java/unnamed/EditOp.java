/*
 * Value object for one list edit, holding a numeric type, start and end positions and an optional
 * payload, with equality, hashing and a debug label built from those fields.
 */
package unnamed;

public final class EditOp {

    public int type;

    public int start;
    public int end;

    public Object payload;

    public final boolean equals(Object o) {
        if(this != o) {
            if(!(o instanceof EditOp)) {
                return false;
            }

            EditOp editOp = (EditOp) o;

            if(type != editOp.type) {
                return false;
            }

            // a move by one position equals the reverse move
            if(type == 8 && Math.abs(end - start) == 1 && end == editOp.start && start == editOp.end) {
                return true;
            }

            if(end != editOp.end || start != editOp.start) {
                return false;
            }

            // Payload is compared only once positions match; two null payloads count as equal.
            if(!(payload != null ? payload.equals(editOp.payload) : editOp.payload == null)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mixes only type, start and end, ignoring payload; type 1, start 2, end 5 gives (31 + 2) * 31
     * + 5 = 1028.
     */
    public final int hashCode() {
        return ((type * 31) + start) * 31 + end;
    }

    public final String toString() {
        // Labels types 1, 2, 4 and 8 as add, rm, up and mv and any other as ??, prefixed by the
        // identity hash in hex so distinct but equal ops can be told apart.
        return Integer.toHexString(System.identityHashCode(this)) + "[" + (type != 1 ? type != 2 ? type != 4 ? type != 8 ? "??" : "mv" : "up" : "rm" : "add") + ",s:" + start + "c:" + end + ",p:" + payload + "]";
    }
}
