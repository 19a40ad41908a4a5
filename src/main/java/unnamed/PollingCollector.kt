/*
 * Cycles through slots forever, writing each into the state one second apart until cancelled.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun PollingCollector(
    slots: List<CardFieldState>,
    showColorUnused: MutableState<CardFieldState>) {
    while (true) {
        for (slot in slots) {
            delay(1000)
            showColorUnused.value = slot
        }
    }
}
