/*
 * Switches a window's immersive mode on or off through the base class's system UI flag helpers.
 */
package unnamed;

import android.view.Window;

public final class ImmersiveWindowHelper extends ImmersiveWindowBase {
    public ImmersiveWindowHelper(Window window, MultiCallbackAdapter callbackAdapter) {
        super(window, callbackAdapter);
    }

    @Override
    public final void setImmersive(boolean z) {
        Window window = super.window;
        // Turning the mode off only clears system UI flag 16 and returns, which leaves the window
        // flags set by turning it on unchanged.
        if (!z) {
            clearSystemUiFlags(16);
            return;
        }
        // translucent navigation off, system bar backgrounds drawn by the window
        window.clearFlags(134217728);
        window.addFlags(Integer.MIN_VALUE);
        setSystemUiFlags(16);
    }
}
