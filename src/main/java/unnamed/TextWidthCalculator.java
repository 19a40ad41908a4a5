/*
 * Measures a text's width with a paint and a direction code, computing the boring-layout metrics
 * and the width lazily and caching both. getWidth uses the metrics width when present and
 * otherwise the desired width rounded up. It adds half a pixel to a nonzero width when the text
 * carries either span marker type or the paint uses letter spacing.
 */
package unnamed;

import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

public final class TextWidthCalculator {
    public final int textDirection;
    /**
     * NaN means the width has not been computed yet.
     */
    public float cachedWidth = Float.NaN;
    public float desiredWidth = Float.NaN;
    public BoringLayout.Metrics metrics;
    /**
     * Kept separate from metrics so that a null result is also cached and measuring is not
     * repeated.
     */
    public boolean metricsComputed;
    public final TextPaint paint;
    public final CharSequence text;

    public TextWidthCalculator(CharSequence charSequence, TextPaint textPaint, int i) {
        this.text = charSequence;
        this.paint = textPaint;
        this.textDirection = i;
    }

    public final BoringLayout.Metrics getMetrics() {
        BoringLayout.Metrics metrics;
        if (!this.metricsComputed) {
            TextDirectionHeuristic heuristic = TextDirectionHelper.getHeuristic(this.textDirection);
            int i = Build.VERSION.SDK_INT;
            CharSequence charSequence = this.text;
            TextPaint textPaint = this.paint;
            // API 33 and above uses its own measuring helper; both helpers get the same text,
            // paint and direction heuristic.
            if (i >= 33) {
                metrics = MetricsApi33Helper.measure(charSequence, textPaint, heuristic);
            } else {
                metrics = MetricsLegacyHelper.measure(charSequence, textPaint, heuristic);
            }
            this.metrics = metrics;
            this.metricsComputed = true;
        }
        return this.metrics;
    }

    public final float getWidth() {
        float ceil;
        float f;
        if (Float.isNaN(this.cachedWidth)) {
            BoringLayout.Metrics metrics = getMetrics();
            if (metrics != null) {
                ceil = metrics.width;
            } else {
                // -1 marks missing metrics so that the next check falls back to the desired width.
                ceil = -1;
            }
            TextPaint textPaint = this.paint;
            CharSequence charSequence = this.text;
            if (ceil < 0.0f) {
                // Rounds up, so a desired width of 41.3 becomes 42.
                ceil = (float) Math.ceil(Layout.getDesiredWidth(charSequence, 0, charSequence.length(), textPaint));
            }
            // A zero width never receives the extra half.
            if (ceil != 0.0f) {
                if (charSequence instanceof Spanned) {
                    Spanned spanned = (Spanned) charSequence;
                    // Scanning from -1 returns less than the length when a span of that class
                    // starts or ends before the end, so any marker span adds the padding.
                    if (spanned.nextSpanTransition(-1, spanned.length(), SpanMarkerOne.class) != spanned.length() || spanned.nextSpanTransition(-1, spanned.length(), SpanMarkerTwo.class) != spanned.length()) {
                        // A width of 42 becomes 42.5, and that padded value is cached.
                        f = 0.5f;
                        this.cachedWidth = f + ceil;
                        return f + ceil;
                    }
                }
                if (textPaint.getLetterSpacing() != 0.0f) {
                    f = 0.5f;
                    this.cachedWidth = f + ceil;
                    return f + ceil;
                }
            }
            f = 0.0f;
            this.cachedWidth = f + ceil;
            return f + ceil;
        }
        return this.cachedWidth;
    }
}
