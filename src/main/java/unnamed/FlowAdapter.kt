/*
 * Turns a source into a collectable flow; the kind code chosen at construction decides how
 * collection reaches the collector.
 */
package unnamed

import kotlin.coroutines.coroutineContext

public class FlowAdapter(
    private val source: Any?,
    private val kind: Int,
): CollectableFlow<Any?> {

    /**
     * A block source gets kind 5, so it falls to the else branch.
     */
    public constructor(block: suspend CollectorScope<Any?>.() -> Unit) : this(block, 5)

    override suspend fun collect(collector: FlowCollector2<Any?>) {
        when (kind) {
            0 -> (source as SourceFlow).collect(MappingCollector(collector, 0))
            1 -> (source as SourceFlow).collect(MappingCollector(collector, 1))
            2 -> for (item in (source as Iterable<*>)) {
                collector.emit(item)
            }
            // The source itself is emitted as a single value, even when null.
            3 -> collector.emit(source)
            4 -> (source as HotFlow).collect(MappingCollector(collector, 7))
            else -> {
                val scope = CollectorScope(collector, coroutineContext)
                try {
                    (source as suspend CollectorScope<Any?>.() -> Unit)(scope)
                } finally {
                    // Placed in finally so it runs even when the block throws.
                    scope.releaseIntercepted()
                }
            }
        }
    }
}
