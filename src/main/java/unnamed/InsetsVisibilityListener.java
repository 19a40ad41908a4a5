/*
 * Keeps a shared AtomicBoolean set to whether the IME type is among the controllable insets, and
 * updates it on each change callback.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean imeVisible;

    public InsetsVisibilityListener(AtomicBoolean atomicBoolean) {
        this.imeVisible = atomicBoolean;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        // True whenever the IME bit is set in typeMask, whatever other bits are present.
        this.imeVisible.set((typeMask & WindowInsets.Type.ime()) != 0);
    }
}
