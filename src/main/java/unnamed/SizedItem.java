/*
 * Item spec whose weight and maximum count are fixed at construction, while index and the cursor,
 * which starts at 0, stay mutable.
 */
package unnamed;

public final class SizedItem implements ItemSpec {

    public final int count;
    public final float weight;
    public int index;
    public int cursor;

    public SizedItem(int index, float weight, int maxCount) {
        this.index = index;
        this.count = maxCount;
        this.weight = weight;
    }
}
