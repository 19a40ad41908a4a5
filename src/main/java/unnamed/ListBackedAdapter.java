/*
 * Abstract adapter that passes its backing list straight to AdapterBase.
 */
package unnamed;

import java.util.List;

public abstract class ListBackedAdapter extends AdapterBase {
    public ListBackedAdapter(List list) {
        super(list);
    }
}
