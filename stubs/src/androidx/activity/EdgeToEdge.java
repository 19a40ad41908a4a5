/*
 * Stand-in for androidx.activity.EdgeToEdge (androidx.activity 1.8+), which the app calls (inlined, as
 * unnamed.SystemBarsHelper) but which the androidx.activity that aapt v1 can build here (1.2.4) lacks.
 * enable(): the window draws behind transparent system bars, as the library's does.
 */
package androidx.activity;

import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

public final class EdgeToEdge {
    private EdgeToEdge() {
    }

    public static void enable(ComponentActivity activity) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Unlike the library's enable, this stub leaves the bar icon colors unchanged and adds no
        // navigation bar scrim.
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
