/*
 * Routes lifecycle events to one of three targets, with the target type chosen by `kind`. Kind 0
 * passes the new state to a session and its states, kind 1 tracks started/stopped on a fragment,
 * and any other kind disposes a compose view on destroy.
 */
package unnamed

import androidx.compose.ui.platform.AbstractComposeView

public class LifecycleObserverAdapter(public val target: Any, public val kind: Int) :
    LifecycleEventListener {

    public override fun onEvent(source: LifecycleSource, event: LifecycleEvent) {
        when (kind) {
            0 -> {
                val session = target as AutocompleteSession
                // The session's own state is updated on every event, even when no listener is set.
                session.lifecycleState = event.getTargetState()

                val listener = session.listener
                // Individual states are updated and refreshed only while the session has a
                // listener.
                if (listener != null) {
                    // Each state gets the event's target state before `refresh` is called, so the
                    // refresh sees the new value.
                    for (state in ListCopies.toArrayList(session.states)) {
                        state.lifecycleState = event.getTargetState()
                        state.refresh()
                    }
                }
            }
            1 -> {
                val fragment = target as HostFragment
                // Events other than start and stop leave `started` unchanged.
                if (event == LifecycleEvent.ON_START) {
                    fragment.started = true
                } else if (event == LifecycleEvent.ON_STOP) {
                    fragment.started = false
                }
            }
            else -> {
                val composeView = target as AbstractComposeView
                if (event == LifecycleEvent.ON_DESTROY) {
                    // Only ON_DESTROY triggers this call; every other event is ignored for this
                    // target.
                    composeView.c()
                }
            }
        }
    }
}
