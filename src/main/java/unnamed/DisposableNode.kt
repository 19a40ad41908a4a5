/*
 * Modifier node that holds at most one SharedHandle, swapping it on each refresh and releasing it
 * on detach.
 */
package unnamed

import kotlin.jvm.internal.Ref

class DisposableNode : ModifierNode(), NodeCapability, Refreshable {
    var disposableHandle: SharedHandle? = null
    var hasAttached: Boolean = false

    override fun shouldAutoInvalidate(): Boolean {
        return false
    }

    override fun onDetach() {
        val handle: SharedHandle? = disposableHandle
        if (handle != null) {
            handle.release()
        }
        // Cleared after release so a later detach or refresh does not release the same handle
        // again.
        disposableHandle = null
    }

    override fun refresh() {
        val handleRef = Ref.ObjectRef<SharedHandle?>()
        ChannelLogger.runObserved(this, HandleCollector(handleRef, this))
        // When hasAttached is false the collected handle is neither retained nor stored.
        val newHandle: SharedHandle? = handleRef.element
        // While attached, the old handle is released and the newly collected one retained.
        if (hasAttached) {
            val oldHandle: SharedHandle? = disposableHandle
            if (oldHandle != null) {
                oldHandle.release()
            }
            if (newHandle != null) {
                newHandle.retain()
            }
            disposableHandle = newHandle
        }
    }
}
