/*
 * Groups five int values in the ElasticDrawer array with named index constants 0 through 4, so
 * each constant selects its matching entry. For example, ElasticDrawer[ElasticDrawer_edMenuSize]
 * is the third element.
 */
package unnamed;

public abstract class ElasticDrawerAttrs {
    public static final int[] ElasticDrawer;
    public static final int ElasticDrawer_edMaxAnimationDuration;
    public static final int ElasticDrawer_edMenuBackground;
    public static final int ElasticDrawer_edMenuSize;
    public static final int ElasticDrawer_edPosition;
    public static final int ElasticDrawer_edTouchBezelSize;

    static {
        ElasticDrawer_edMaxAnimationDuration = 0;
        ElasticDrawer_edMenuBackground = 1;
        ElasticDrawer_edMenuSize = 2;
        ElasticDrawer_edPosition = 3;
        ElasticDrawer_edTouchBezelSize = 4;
        ElasticDrawer = new int[]{2130969164, 2130969165, 2130969166, 2130969167, 2130969168};
    }
}
