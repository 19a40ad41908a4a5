/*
 * Reads the default locale once, when the object is first initialized.
 */
package unnamed

import java.util.Locale

object DefaultLocale {

    init {
        Locale.getDefault()
    }
}
