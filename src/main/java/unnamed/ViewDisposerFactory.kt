package unnamed

import androidx.compose.ui.platform.AbstractComposeView
import kotlin.jvm.internal.Ref

/**
 * Returns a disposer for the view's composition. A view that is not yet attached
 * gets its disposer installed by an attach listener.
 */
object ViewDisposerFactory : ViewDisposerContract {
    override fun bindDisposer(view: AbstractComposeView): () -> Unit {
        // An attached view binds to its tree's lifecycle right away; a missing lifecycle owner is
        // an error, not a deferral.
        if (view.isAttachedToWindow) {
            val lifecycle = ViewTreeOwners.findLifecycleOwner(view)?.lifecycle
            if (lifecycle != null) {
                return ViewLifecycleBindings.bind(view, lifecycle)
            } else {
                KP2.M("View tree for $view has no ViewTreeLifecycleOwner")
                throw NullPointerException()
            }
        }
        val disposerRef = Ref.ObjectRef<() -> Unit>()
        val attachListener = AttachDisposerListener(view, disposerRef)
        view.addOnAttachStateChangeListener(attachListener)
        // Stored in the ref that both the attach listener and the returned RefDisposer hold.
        disposerRef.element = IndexedLambda(27, view, attachListener)
        return RefDisposer(disposerRef)
    }
}
