/*
 * Makes an activity draw edge to edge. The status bar is fully transparent and the navigation bar
 * gets a light or dark scrim. An implementation chosen by SDK level applies both styles, then
 * adjusts the window.
 */
package unnamed

import android.graphics.Color
import android.os.Build
import androidx.fragment.app.FragmentActivity

object SystemBarsHelper {
    /**
     * Light color of the navigation bar style.
     */
    @JvmField
    val lightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)

    /**
     * Dark color of the navigation bar style.
     */
    @JvmField
    val darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

    @JvmStatic
    fun applySystemBars(activity: FragmentActivity) {
        val detectDarkMode = DarkModeDetector.DEFAULT
        val statusBarStyle = SystemBarStyle(Color.TRANSPARENT, Color.TRANSPARENT, detectDarkMode)
        val navigationBarStyle = SystemBarStyle(lightScrim, darkScrim, detectDarkMode)

        val view = activity.window.decorView
        val statusBarIsDark = detectDarkMode.invoke(view.resources) as Boolean
        val navigationBarIsDark = detectDarkMode.invoke(view.resources) as Boolean

        // Pick the implementation that matches the running platform version.
        val impl: EdgeToEdgeImpl =
            if (android.os.Build.VERSION.SDK_INT >= 30) {
                // The checks run newest first, so each device gets the highest matching
                // implementation; e.g. SDK 27 falls through to EdgeToEdgeApi26 and anything below
                // 26 to EdgeToEdgeBase.
                EdgeToEdgeApi30()
            } else if (android.os.Build.VERSION.SDK_INT >= 29) {
                EdgeToEdgeApi29()
            } else if (android.os.Build.VERSION.SDK_INT >= 28) {
                EdgeToEdgeApi28()
            } else if (Build.VERSION.SDK_INT >= 26) {
                EdgeToEdgeApi26()
            } else {
                EdgeToEdgeBase()
            }
        val window = activity.window
        impl.configure(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark)

        impl.adjustWindow(activity.window)
    }
}
