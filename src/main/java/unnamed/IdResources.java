/*
 * Holds int constants named for the views and options of an image crop screen. There are no
 * methods and no state beyond class initialization.
 */
package unnamed;

public abstract class IdResources {
    /**
     * Fields without an initializer are blank finals set in the static block, so they are not
     * constant expressions. Unlike center or oval, other classes read them at run time and cannot
     * use them as switch case labels.
     */
    public static final int CropOverlayView;
    public static final int CropProgressBar;
    public static final int ImageView_image;
    public static final int center = 2131427892;
    public static final int centerCrop = 2131427893;
    public static final int centerInside = 2131427894;
    public static final int cropImageView = 2131428001;
    public static final int crop_image_menu_crop;
    public static final int fitCenter = 2131428380;
    public static final int ic_flip_24;
    public static final int ic_flip_24_horizontally;
    public static final int ic_flip_24_vertically;
    public static final int ic_rotate_left_24;
    public static final int ic_rotate_right_24;
    public static final int off = 2131429144;
    public static final int on = 2131429149;
    public static final int onTouch = 2131429154;
    public static final int oval = 2131429216;
    public static final int rectangle = 2131429630;
    public static final int rectangleHorizontalOnly = 2131429631;
    public static final int rectangleVerticalOnly = 2131429632;

    static {
        // Each of the nine blank finals must be assigned exactly once here, so every one of these
        // assignments is required for compilation.
        CropOverlayView = 2131427347;
        CropProgressBar = 2131427348;
        ImageView_image = 2131427371;
        crop_image_menu_crop = 2131428002;
        ic_flip_24 = 2131428483;
        ic_flip_24_horizontally = 2131428484;
        ic_flip_24_vertically = 2131428485;
        ic_rotate_left_24 = 2131428486;
        ic_rotate_right_24 = 2131428487;
    }
}
