package unnamed

import kotlin.jvm.internal.Ref

/**
 * Fetches a value from a SuspendValueSource and stores it in a Ref.
 */
class StateRefCollector(
    private val target: Ref.ObjectRef<Any>,
    private val source: SuspendValueSource,
) {
    suspend fun collect() {
        // Replaces whatever the ref held; nothing is stored if fetch throws.
        target.element = source.fetch()
    }
}
