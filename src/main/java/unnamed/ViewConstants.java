/*
 * Holds a zero constant and the platform tap timeout in milliseconds, read once when the class
 * loads.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ViewConstants {
    public static final int NONE = 0;
    public static final long TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
}
