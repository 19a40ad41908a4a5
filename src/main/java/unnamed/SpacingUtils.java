/*
 * Returns half the distance derived from a size's width and height. It adds BASE_OFFSET in pixels
 * when includeOffset is set.
 */
package unnamed;

public abstract class SpacingUtils {
    public static final float BASE_OFFSET = 10;

    public static final float computeOffset(final PixelDensity density, final boolean includeOffset, final long size) {
        final float n2 = OffsetUtils.distance(ColorLuminance.combine(SizeOperations.width(size), SizeOperations.height(size))) / 2.0f;
        float n3;
        // If distance gives 100 and toPx(10) gives 30, the result is 80, or 50 without the offset.
        if (includeOffset) {
            n3 = density.toPx(BASE_OFFSET) + n2;
        }
        else {
            n3 = n2;
        }
        return n3;
    }
}
