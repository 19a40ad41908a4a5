/*
 * Shows a message on a TextInputLayout, or clears the error and turns error mode off when given
 * null.
 */
package unnamed

import com.google.android.material.textfield.TextInputLayout

internal class TextInputErrorBinder(
    val textInputLayout: TextInputLayout,
) : ErrorDisplay {
    override fun showError(error: String?) {
        // An empty string is still non-null, so it is set as the error rather than clearing it.
        if (error != null) {
            textInputLayout.error = error
        } else {
            textInputLayout.error = null
            // Only the null path disables error mode; setting a message leaves the current mode
            // alone.
            textInputLayout.isErrorEnabled = false
        }
    }
}
