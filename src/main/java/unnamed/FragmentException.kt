/*
 * Unchecked exception base that keeps the Fragment involved alongside the message.
 */
package unnamed

import androidx.fragment.app.Fragment

abstract class FragmentException(val fragment: Fragment, message: String?) :
    RuntimeException(message)
