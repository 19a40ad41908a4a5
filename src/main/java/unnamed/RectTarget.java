package unnamed;

import android.graphics.Paint;

/**
 * A target that can override how its rectangle is drawn.
 */
public interface RectTarget {
    /**
     * Whether the target is currently shown.
     */
    boolean isShown();

    /**
     * Sets the {@link Paint} used to draw the rectangle.
     *
     * @param paint the paint to use.
     */
    void setRectColor(Paint paint);

    /**
     * Trigger a new render pass for this view.
     */
    void invalidate();
}
