/*
 * Runs one of two actions, and the constructor's parameter order picks which one. Kind 0 begins a
 * transition on the container. Kind 1 either completes at once, when any entry refuses to animate
 * to start, or registers a listener that animates back to the start.
 */
package unnamed

import android.util.Log
import android.view.ViewGroup

class FragmentAnimationAction : Function0<Unit> {
    val kind: Int
    val operation: androidx.fragment.app.g
    val container: ViewGroup
    val transition: Any?

    constructor(operation: androidx.fragment.app.g, container: ViewGroup, transition: Any?) {
        // The container-then-transition order marks kind 0, the transition-starting path in
        // invoke.
        kind = 0
        this.operation = operation
        this.container = container
        this.transition = transition
    }

    constructor(operation: androidx.fragment.app.g, transition: Any?, container: ViewGroup) {
        kind = 1
        this.operation = operation
        this.transition = transition
        this.container = container
    }

    override fun invoke() {
        if (kind != 0) {
            val effects = operation.c
            val transitionImpl = operation.f
            // Animating back to the start is only possible when every entry allows it.
            if (effects.any { !it.operation.canAnimateToStart }) {
                if (androidx.fragment.app.x.N(2)) {
                    Log.v("FragmentManager", "Completing animating immediately")
                }
                // The branch runs only when some entry matched, so effects[0] exists. A new signal
                // is handed to the fragment listener and then completed immediately.
                CompletionSignal().also {
                    transitionImpl.setListenerForFragment(
                        effects[0].operation.fragment,
                        transition,
                        it,
                        TaskRunnable2(operation, 19)
                    )
                }.complete()
            } else {
                if (androidx.fragment.app.x.N(2)) {
                    Log.v("FragmentManager", "Animating to start")
                }
                transitionImpl.setListenerForTransition(
                    operation.q!!,
                    TransitionStartAction(
                        25,
                        operation,
                        container
                    )
                )
            }
        } else {
            operation.f.beginTransition(container, transition)
        }
    }
}
