/*
 * Static setup fills a keyframe map that holds 1 from frame 0 to 499 and 0 from 500 to 999, all
 * with linear easing, and sets SCALE to 2.
 */
package unnamed;

import kotlin.Unit;

public abstract class EasingCurves {
    public static final float SCALE;

    static {
        KeyframeMap curveSource = KeyframeDefaults.empty;
        KeyframeMap curveMap = new KeyframeMap();
        Float one = 1.0F;
        ConfigArgs linearEasing = Easings.linear;
        curveMap.put(0, new Keyframe(one, linearEasing));
        curveMap.put(499, new Keyframe(one, linearEasing));
        Float smallScale = 0.0F;
        curveMap.put(500, new Keyframe(smallScale, linearEasing));
        curveMap.put(999, new Keyframe(smallScale, linearEasing));

        Unit unitValue = Unit.INSTANCE;
        SCALE = 2;
    }
}
