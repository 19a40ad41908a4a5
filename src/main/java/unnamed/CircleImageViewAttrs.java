/*
 * Attribute set for CircleImageView: the array lists four attribute ids.
 */
package unnamed;

public abstract class CircleImageViewAttrs {
    public static final int[] CircleImageView = { 2130968911, 2130968912, 2130968913, 2130968914 };

    /**
     * Each index constant gives an attribute's position in that array, so index 2 reads
     * civ_border_width.
     */
    public static final int CircleImageView_civ_border_color = 0;

    public static final int CircleImageView_civ_border_overlay = 1;
    public static final int CircleImageView_civ_border_width = 2;
    public static final int CircleImageView_civ_circle_background_color = 3;
}
