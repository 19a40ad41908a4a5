/*
 * Re-exports four card view color resource ids from the generated R class as static int fields,
 * for background and shadow colors.
 */
package unnamed;

import com.drarovel.all_in_one.R;

public abstract class CardViewIds {
    public static final int cardview_dark_background = R.color.cardview_dark_background;
    public static final int cardview_light_background = R.color.cardview_light_background;
    public static final int cardview_shadow_end_color = R.color.cardview_shadow_end_color;
    public static final int cardview_shadow_start_color = R.color.cardview_shadow_start_color;
}
