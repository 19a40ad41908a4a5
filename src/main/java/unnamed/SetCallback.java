/*
 * Callback contract that receives a Set through onSelectionChanged.
 */
package unnamed;

import java.util.Set;

public interface SetCallback {
    void onSelectionChanged(final Set p0);
}
