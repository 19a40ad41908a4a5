/*
 * Two int constants named for crop layouts, set at class initialization.
 */
package unnamed;

public abstract class LayoutResources {
    public static final int crop_image_activity;
    public static final int crop_image_view;

    static {
        crop_image_activity = 2131624227;
        crop_image_view = 2131624228;
    }
}
