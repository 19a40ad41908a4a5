/*
 * Registers a listener for one file with a shared per-directory observer, keeps it registered
 * until the emitter scope closes, and emits on the way. On the first run it adds the listener to
 * the observer for the file's canonical parent directory, sends one Unit, then suspends in
 * awaitClose with a close action built from the WatchHandle. label records where to resume: 1
 * after the send, 2 after awaitClose. scope and observer carry the scope and the handle across the
 * send suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class FileWatchLambda(
    val file: File,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var observer: WatchHandle? = null

    var label: Int = 0

    var scope: Any? = null

    /**
     * Builds a fresh instance for each invocation and stores the receiver as its scope, so
     * separate runs share no state.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = FileWatchLambda(file, completion as Continuation<Any?>)
        lambda.scope = value
        return lambda
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        return (create(receiver as EmitterScope, completion as Continuation<*>) as FileWatchLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val scope: EmitterScope
        val context: WatchHandle
        when (label) {
            0 -> {
                result.getOrThrow()
                scope = this.scope as EmitterScope
                val listener = CaseDispatchLambda(1, file, scope)
                // Throws NullPointerException when file has no parent, such as a bare root path.
                val parent = file.parentFile!!
                // Keying the map by the canonical path lets different spellings of the same
                // directory share one observer.
                val canonicalFile = parent.canonicalFile
                val path = canonicalFile.path
                // One observer per directory, started with its first listener
                synchronized(DirectoryObserver.LOCK) {
                    val map = DirectoryObserver.OBSERVERS
                    val watcher = map.getOrPut(path) { DirectoryObserver(path) }
                    watcher.listeners.add(listener)
                    if (watcher.listeners.size == 1) {
                        watcher.startWatching()
                    }
                }
                context = WatchHandle(1, path, listener)
                // State is saved before sending because a suspended send resumes through the label
                // 1 branch, which reads it back.
                this.scope = scope
                this.observer = context
                label = 1
                if ((scope as EmitterCoroutine<*>).channel.send(Unit, this) === suspended) {
                    return suspended
                }
            }
            1 -> {
                context = observer as WatchHandle
                scope = this.scope as EmitterScope
                result.getOrThrow()
            }
            2 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val unregister = MultiActionLambda(context, 1)
        // Fields are cleared before the final suspension because resuming at label 2 needs nothing
        // but the result.
        this.scope = null
        this.observer = null
        label = 2
        if (EmitterScopes.awaitClose(scope, unregister, this) === suspended) {
            return suspended
        }
        return Unit
    }
}
