/*
 * Subclass of Lh1 adding nothing; the context passes straight to Lh1.
 */
package unnamed;

import android.content.Context;

public final class ContextBridge
extends Lh1 {
    public ContextBridge(Context context) {
        super(context);
    }
}
