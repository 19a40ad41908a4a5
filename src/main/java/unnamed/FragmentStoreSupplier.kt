/*
 * Supplies a value from the fragment's host activity on each call: kind 0 returns its
 * ViewModelStore, and any other kind returns its default creation extras. requireActivity throws
 * if the fragment is not attached.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentStoreSupplier(@JvmField val fragment: Fragment, @JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return fragment.requireActivity().viewModelStore
            }
            else -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
        }
    }
}
