/*
 * Maps the rectangle's top and bottom to line indices through the paragraph layout. It then passes
 * each covered line to the builder, with its left and right edges from the text layout and its top
 * and bottom from the paragraph layout.
 */
package unnamed;

import android.view.inputmethod.CursorAnchorInfo;

import kotlin.jvm.JvmStatic;

public abstract class CursorAnchorInfoKt {
    /** Adds the bounds of every text line that lies within the given vertical range. */
    @JvmStatic
    public static final CursorAnchorInfo.Builder addVisibleCharacterBounds(CursorAnchorInfo.Builder builder, TextLayout textLayout, RectBounds rectBounds) {
        // An empty rectangle adds nothing, and the builder is returned unchanged.
        if (!rectBounds.isEmpty()) {
            ParagraphLayout paragraphs = textLayout.paragraphs;
            int startLine = paragraphs.getLineForVerticalPosition(rectBounds.top);
            int endLine = paragraphs.getLineForVerticalPosition(rectBounds.bottom);
            if (startLine <= endLine) {
                while (true) {
                    CredentialUtils.addLineBounds(builder, textLayout.getLineLeft(startLine), paragraphs.getLineTop(startLine), textLayout.getLineRight(startLine), paragraphs.getLineBottom(startLine));
                    // The check comes before the increment, so the end line is included and the
                    // loop never steps past it.
                    if (startLine == endLine) {
                        break;
                    }
                    startLine++;
                }
            }
        }
        return builder;
    }
}
