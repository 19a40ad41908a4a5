// Stand-in for io.realm:realm-android-library (RealmResults): the objects a query found.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * A fixed list here, while Realm's results update as the data changes.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final List<E> objects;

    RealmResults(List<E> objects) {
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** Queries here run synchronously, so the results are always loaded. */
    public boolean load() {
        return true;
    }
}
