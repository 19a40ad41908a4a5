/*
 * Static helper that forwards a StaticLayout builder and a text direction value to
 * TextLayoutUtils.apply.
 */
package unnamed;

import android.text.StaticLayout;

import kotlin.jvm.JvmStatic;

public abstract class TextLayoutCompat {

    @JvmStatic
    public static final void applyBuilderConfig(StaticLayout.Builder builder, int textDirection) {
        TextLayoutUtils.apply(builder, textDirection);
    }
}
