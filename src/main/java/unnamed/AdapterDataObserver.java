/*
 * Abstract observer for adapter data changes: the general and invalidation hooks do nothing by
 * default, range changes fall back to onChanged, and subclasses must handle the rest.
 */
package unnamed;

public abstract class AdapterDataObserver {
    public void onChanged() {
    }

    public void onInvalidated() {
    }

    public void onRangeChanged(int i, int i2, Object obj) {
        onChanged();
    }

    public abstract void onDataSetChanged();

    public abstract void onRangeInserted(int i, int i2);

    public abstract void onRangeMoved(int i, int i2);

    public abstract void onRangeRemoved(int i, int i2);
}
