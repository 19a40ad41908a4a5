/*
 * GlyphCheck that owns a TextPaint preset to text size 10, plus a static per-thread slot shared by
 * all instances.
 */
package unnamed;

import android.text.TextPaint;

public final class TextMeasurer implements GlyphCheck {

    public final TextPaint paint;
    public static final ThreadLocal PAINT_CACHE = new ThreadLocal<>();

    public TextMeasurer() {
        this.paint = new TextPaint();
        this.paint.setTextSize(10);
    }
}
