/*
 * Builds an 1800 ms sprite animation that rotates one full turn toward -360 while the left trim,
 * the right trim and the scale change in step. All four value arrays share the six key times, so
 * each array must keep six entries in matching order. The start frame is applied only on Android N
 * and later.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.util.Log;

public final class SpriteStartAnimator extends AnimatedSprite {
    public final int startFrame;

    public SpriteStartAnimator(int startFrame) {
        super(1);
        this.startFrame = startFrame;
    }

    @Override
    public final ValueAnimator createAnimator() {
        float[] times = new float[] {0f, .25f, .50f, .51f, .75f, 1f};

        SpriteAnimatorBuilder builder = new SpriteAnimatorBuilder(this);

        // Going from -179 at 0.50 to -180 at 0.51 makes the halfway point a near-instant
        // one-degree step.
        Integer[] rotations = new Integer[] {0, -90, -179, -180, -270, -360};
        builder.addIntValues(times, SpriteProperties.ROTATION, rotations);

        Float[] ftrim_left = new Float[] {0f, .75f, .75f, .75f, 0f, 0f};
        builder.addFloatValues(times, SpriteProperties.TRIM_LEFT, ftrim_left);

        Float[] ftrim_right = new Float[] {0f, 0f, .75f, .75f, .75f, 0f};
        builder.addFloatValues(times, SpriteProperties.TRIM_RIGHT, ftrim_right);

        Float[] ascale = new Float[] {1f, .5f, 1f, 1f, .5f, 1f};
        builder.addFloatValues(times, SpriteProperties.SCALE, ascale);

        builder.duration = 1800;
        builder.applyKeyTimes(times);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (this.startFrame >= 0) {
                builder.startFrame = startFrame;
            } else {
                // A negative start frame is logged and replaced by 0.
                Log.w("SpriteAnimatorBuilder", "startFrame should always be non-negative");
                builder.startFrame = 0;
            }
        }
        return builder.build();
    }
}
