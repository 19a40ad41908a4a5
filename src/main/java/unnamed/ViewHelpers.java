/*
 * Static helpers calling two platform view APIs. Only setFrameContentVelocity swallows
 * LinkageError, so it does nothing where that method is missing at runtime.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

import androidx.core.widget.NestedScrollView;

public abstract class ViewHelpers {
    public static void setFrameContentVelocity(NestedScrollView nestedScrollView, float f) {
        try {
            nestedScrollView.setFrameContentVelocity(f);
            return;
        }
        catch (LinkageError linkageError) {
            return;
        }
    }

    public static void setStylusHandwritingEnabled(EditorInfo editorInfo, boolean bl) {
        editorInfo.setStylusHandwritingEnabled(bl);
    }
}
