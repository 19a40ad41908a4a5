/*
 * Saves and restores handle state. restoreState merges the registry's bundle for the fixed key
 * into earlier restored state once. saveState adds each handle's non-empty bundle on top, so a
 * bundle replaces a restored entry under the same key.
 */
package unnamed

import android.os.Bundle

class SavedStateHandlesSaver(
    val savedStateRegistry: StateRegistry,
    viewModelStoreOwner: StoreOwner,
) : StateProvider {
    val handlesHolder: Lazy<SavedStateHandlesHolder> = lazy {
        savedStateHandlesHolder(viewModelStoreOwner)
    }

    var restored = false

    var restoredState: Bundle? = null

    override fun saveState(): Bundle = Bundle().apply {
        restoredState?.let { putAll(it) }
        for ((key, value) in handlesHolder.value.savedStateHandles) {
            val savedState = value.provider.saveState()
            if (savedState != Bundle.EMPTY) {
                putBundle(key, savedState)
            }
        }
        // Resetting the flag lets the next restoreState consume the registry again.
        restored = false
    }

    fun restoreState() {
        if (!restored) {
            val consumedState = savedStateRegistry.consumeRestoredStateForKey(
                "androidx.lifecycle.internal.SavedStateHandlesProvider"
            )
            // Merge what was restored before with what the registry hands back now.
            restoredState = Bundle().apply {
                this@SavedStateHandlesSaver.restoredState?.let { putAll(it) }
                consumedState?.let { putAll(it) }
            }
            restored = true
            // Reading the lazy value creates the holder only after restoredState is set.
            handlesHolder.value
        }
    }
}
