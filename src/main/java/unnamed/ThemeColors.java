/*
 * Holds a shared, fully opaque light gray color as a packed int.
 */
package unnamed;

import android.graphics.Color;

public abstract class ThemeColors {
    public static final int lightGray = Color.rgb(245, 245, 245);
}
