/*
 * Produces the text value for one animation frame from keyframe info whose start and end values
 * are TextDocuments. It first copies the frame timing into the target FrameInfo, giving it the
 * plain text strings as start and end values. It then fills output with text from source.value and
 * every style field from one keyframe document. The target and output objects are reused on each
 * call, so a previously returned document is overwritten by the next call.
 */
package unnamed;

import android.graphics.PointF;

public final class StyledTextEvaluator extends Holder {

    public final FrameInfo target;
    public final Holder source;
    public final TextDocument output;

    public StyledTextEvaluator(FrameInfo target, Holder source, TextDocument output) {
        super(23);
        this.target = target;
        this.source = source;
        this.output = output;
    }

    @Override
    public final Object unwrap(FrameInfo args) {

        float startFrame = args.startFrame;
        float endFrame = args.endFrame;
        String startText = ((TextDocument) args.startValue).text;
        String endText = ((TextDocument) args.endValue).text;
        float linearProgress = args.linearProgress;
        float interpolatedProgress = args.interpolatedProgress;
        float overallProgress = args.overallProgress;

        // target gets the same timing and progress as args, but with String start and end values
        // instead of documents.
        FrameInfo textFrame = this.target;
        textFrame.startFrame = startFrame;
        textFrame.endFrame = endFrame;
        textFrame.startValue = startText;
        textFrame.endValue = endText;
        textFrame.linearProgress = linearProgress;
        textFrame.interpolatedProgress = interpolatedProgress;
        textFrame.overallProgress = overallProgress;

        Holder callback = this.source;
        // The text comes from source.value, not from either keyframe; the cast requires source to
        // hold a String.
        String text = (String) callback.value;
        // Style is not blended. Progress 0.5, or even 0.999, uses the start document, and only
        // exactly 1.0 switches to the end document, so size and color jump at the end of the frame
        // range.
        TextDocument selected = interpolatedProgress == 1.0f ? (TextDocument) args.endValue : (TextDocument) args.startValue;

        String fontName = selected.fontName;
        float size = selected.size;
        int justification = selected.justification;
        int tracking = selected.tracking;
        float lineHeight = selected.lineHeight;
        float baselineShift = selected.baselineShift;
        int color = selected.color;
        int strokeColor = selected.strokeColor;
        float strokeWidth = selected.strokeWidth;
        boolean strokeOverFill = selected.strokeOverFill;
        PointF boxPosition = selected.boxPosition;
        PointF boxSize = selected.boxSize;

        TextDocument output = this.output;
        output.text = text;
        output.fontName = fontName;
        output.size = size;
        output.justification = justification;
        output.tracking = tracking;
        output.lineHeight = lineHeight;
        output.baselineShift = baselineShift;
        output.color = color;
        output.strokeColor = strokeColor;
        output.strokeWidth = strokeWidth;
        output.strokeOverFill = strokeOverFill;
        // boxPosition and boxSize are shared PointF references, so mutating them through output
        // also changes the selected keyframe document.
        output.boxPosition = boxPosition;
        output.boxSize = boxSize;

        return output;
    }
}
