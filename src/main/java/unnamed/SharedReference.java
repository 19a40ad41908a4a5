/*
 * Process-wide singleton exposing one AtomicReference, which starts as null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SharedReference {
   public final AtomicReference reference = new AtomicReference();
   public static final SharedReference INSTANCE = new SharedReference();
}
