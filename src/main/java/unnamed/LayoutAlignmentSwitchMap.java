/*
 * Maps Layout.Alignment ordinals to switch case numbers: ALIGN_CENTER gets 1 and every other
 * alignment stays 0.
 */
package unnamed;

import android.text.Layout;

public abstract class LayoutAlignmentSwitchMap {
    public static final int[] $SwitchMap$android$text$Layout$Alignment;

    static {
        int[] switchMap = new int[Layout.Alignment.values().length];
        // A missing enum constant is ignored, which leaves its slot at 0.
        try {
            switchMap[Layout.Alignment.ALIGN_CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$android$text$Layout$Alignment = switchMap;
    }
}
