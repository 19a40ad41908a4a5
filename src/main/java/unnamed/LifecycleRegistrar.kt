package unnamed

import android.app.Activity
import android.app.Application

/**
 * Registers activity lifecycle callbacks on the given activity.
 */
abstract class LifecycleRegistrar {

    companion object {

        @JvmStatic
        fun registerLifecycleCallback(activity: Activity, callback: Application.ActivityLifecycleCallbacks) {
            // Needs API 29; the callbacks then cover only this activity.
            activity.registerActivityLifecycleCallbacks(callback)
        }
    }
}
