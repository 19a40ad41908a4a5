/*
 * Callback that receives the current item list together with a separate list of updates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface ListCallback {
    void onItemsUpdated(ArrayList items, List updates);
}
