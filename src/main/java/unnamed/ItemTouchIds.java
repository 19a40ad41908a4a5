/*
 * Holds one integer id constant, assigned once in the static initializer.
 */
package unnamed;

public abstract class ItemTouchIds {
    public static final int item_touch_helper_previous_elevation;

    static {
        item_touch_helper_previous_elevation = 2131428582;
    }
}
