/*
 * Back-press handler that runs its stored callback.
 */
package unnamed

import android.window.OnBackInvokedCallback

class BackCallback(val mode:Int, val callback: (() -> Unit)?):OnBackInvokedCallback {
    override fun onBackInvoked() {
        // Mode 0 skips a null callback, while any other mode throws NullPointerException when the
        // callback is null.
        when(mode) {
            0 -> {
                callback?.invoke()
            }
            else -> {
                callback!!.invoke()
            }
        }
    }
}
