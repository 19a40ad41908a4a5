/*
 * Keeps a current context in SharedStore.localContext and falls back to the shared root when
 * nothing is stored there. attach installs the receiver and returns the context it replaced.
 * detach, called on the same receiver with that returned value, puts it back and logs a severe
 * message if the receiver was no longer the current one.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public class AttachedContext {

    public static final Logger logger = Logger.getLogger(
            AttachedContext.class.getName());

    public static final AttachedContext root = new AttachedContext();

    public static AttachedContext current() {
        AttachedContext current = (AttachedContext) SharedStore.localContext.get();
        return current != null ? current : root;
    }

    public final AttachedContext attach() {
        AttachedContext current = current();
        SharedStore.localContext.set(this);
        return current;
    }

    public final void detach(AttachedContext toAttach) {
        if (toAttach == null) {
            throw new NullPointerException("toAttach");
        }
        AttachedContext current = current();
        // The mismatch is only logged; the store is still overwritten with toAttach afterwards.
        if (current != this) {
            SharedStore.logger.log(Level.SEVERE, "Context was not attached when detaching",
                    new Throwable().fillInStackTrace());
        }
        if (toAttach != root) {
            SharedStore.localContext.set(toAttach);
        } else {
            // the root context is stored as null
            SharedStore.localContext.set(null);
        }
    }
}
