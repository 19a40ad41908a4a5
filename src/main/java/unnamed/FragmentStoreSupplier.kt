package unnamed

class FragmentStoreSupplier(@JvmField val fragment: HostedFragment, @JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // The store is the activity's, so the ViewModel is shared across the activity.
                return fragment.requireActivity().viewModelStore
            }
            else -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
        }
    }
}
