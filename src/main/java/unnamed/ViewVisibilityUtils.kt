/*
 * Holds shared view helpers and applies one visibility value to every view in a list.
 */
package unnamed

import android.view.View
import java.util.ArrayList

object ViewVisibilityUtils {
    @JvmField
    val helper = ViewHelper()

    // Created reflectively; stays null when the implementation cannot be instantiated.
    @JvmField
    val impl: ViewHelperImpl? = try {
        DefaultViewHelperImpl::class.java.getDeclaredConstructor().newInstance() as ViewHelperImpl
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun setViewsVisibility(i: Int, views: ArrayList<View>) {
        val it = views.iterator()
        while (it.hasNext()) {
            // The value goes straight to View.setVisibility, so it should be VISIBLE, INVISIBLE or
            // GONE.
            it.next().visibility = i
        }
    }
}
