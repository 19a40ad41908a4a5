/*
 * Supplies one of two values for the launcher activity. Kind 0 builds a ViewModelFactory2 from the
 * activity's k and throws UninitializedPropertyAccessException while k is null. Any other kind
 * returns ActivityDefaults.from for the activity.
 */
package unnamed

import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity

class GooglePayLauncherSupplier(
    @JvmField val activity: GooglePayLauncherActivity,
    @JvmField val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        val kind = this.kind
        val launcherActivity = this.activity

        when (kind) {
            0 -> {
                val args = launcherActivity.k
                if (args == null) {
                    throw UninitializedPropertyAccessException("lateinit property args has not been initialized")
                }
                return ViewModelFactory2(args)
            }
            else -> {
                return ActivityDefaults.from(launcherActivity)
            }
        }
    }
}
