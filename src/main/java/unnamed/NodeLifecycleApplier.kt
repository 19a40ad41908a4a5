/*
 * Compose operation that triggers the lifecycle callback of the applier's current node when it
 * executes.
 */
package unnamed

class NodeLifecycleApplier(intCount: Int, objectCount: Int, flags: Int) :
    ComposeOperation(intCount, objectCount, flags) {

    // The applier's current node must implement the lifecycle callback
    override fun execute(timestamp: Timestamp, applier: NodeApplier, slots: SlotEditor, tracker: RememberTracker) {
        val node = applier.currentNode()
        (node as NodeLifecycleCallback).handleLifecycle()
    }

    companion object {
        /**
         * Shared instance declared with zero int slots, zero object slots and flags 3.
         */
        @JvmField
        val instance = NodeLifecycleApplier(0, 0, 3)
    }
}
