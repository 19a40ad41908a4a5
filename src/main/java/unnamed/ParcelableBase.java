/*
 * Fixes describeContents at 0 for every subclass, since it is final.
 */
package unnamed;

public abstract class ParcelableBase implements ParcelHolder {
    @Override
    public final int describeContents() {
        return 0;
    }
}
