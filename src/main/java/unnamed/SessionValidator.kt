/*
 * Fetches the stored snapshot on the store's coroutine context and refreshes the holder when no
 * snapshot exists or its key differs.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class SessionValidator(private val holder: FieldOwner) {

    suspend fun validate() {
        val store = holder.store as ContextStore
        val o = FlowUtils.runWithContext(store.context as CoroutineContext, FetchStateTask(store, null))
        val snapshot = o as StateSnapshot?
        if (snapshot == null || holder.key != snapshot.key) {
            holder.refresh()
        }
    }
}
