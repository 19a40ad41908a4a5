/*
 * A node of a doubly linked list whose links are volatile fields changed atomically through field
 * updaters; a closed marker in next reads as null. removeNode splices this node out by linking its
 * nearest live predecessor to its nearest live successor, and retries while either end turns out
 * to be removed.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal abstract class LinkedNode(nodeHandle: NodeHandle?) {

    @Volatile
    private var `_next$volatile`: Any? = null

    @Volatile
    private var `_prev$volatile`: Any? = nodeHandle

    fun getNext(): LinkedNode? {
        val nextValue = nextUpdater.get(this)
        return if (nextValue === ClosedMarker.CLOSED) {
            null
        } else {
            nextValue as LinkedNode?
        }
    }

    fun clearPrev() {
        prevUpdater.set(this, null)
    }

    abstract val isRemoved: Boolean

    fun removeNode() {
        // With no successor, or a closed link, there is nothing to splice around, so it returns at
        // once.
        if (getNext() == null) return

        retry@ while (true) {
            // Nearest previous node that is not removed
            var prev = prevUpdater.get(this) as LinkedNode?
            while (prev != null && prev.isRemoved) {
                prev = prevUpdater.get(prev) as LinkedNode?
            }

            // Nearest next node that is not removed, or the last one
            var removed: LinkedNode = getNext()!!
            while (removed.isRemoved) {
                // Stops at the last node even if that node is removed.
                removed = removed.getNext() ?: break
            }

            while (true) {
                val oldPrev = prevUpdater.get(removed)
                // A null prev on the successor stays null rather than being replaced.
                val newPrev = if (oldPrev == null) null else prev
                if (prevUpdater.compareAndSet(removed, oldPrev, newPrev)) {
                    if (prev != null) {
                        nextUpdater.set(prev, removed)
                    }

                    // Starts over if the successor is removed but still has a next node, or if the
                    // predecessor is removed.
                    if (!(removed.isRemoved && removed.getNext() != null || prev != null && prev.isRemoved)) {
                        return
                    }

                    continue@retry
                }
            }
        }
    }

    companion object {
        // The updaters look up the fields above by name
        @JvmField
        val nextUpdater: AtomicReferenceFieldUpdater<LinkedNode, Any> = AtomicReferenceFieldUpdater.newUpdater(
            LinkedNode::class.java, Any::class.java, "_next\$volatile"
        )

        @JvmField
        val prevUpdater: AtomicReferenceFieldUpdater<LinkedNode, Any> = AtomicReferenceFieldUpdater.newUpdater(
            LinkedNode::class.java, Any::class.java, "_prev\$volatile"
        )
    }
}
