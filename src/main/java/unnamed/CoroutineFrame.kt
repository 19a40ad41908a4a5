/*
 * A cancellable coroutine that delivers its result to the continuation
 * abstractCoroutineCompletion, which it also reports as its caller frame for stack traces.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

open class CoroutineFrame(@JvmField val abstractCoroutineCompletion: Continuation<Any?>, context: CoroutineContext) :
    BaseCoroutine(context, true), CoroutineStackFrame {

    final override fun isCancellable(): Boolean = true

    open fun onStart() {}

    /**
     * Null when the completion is not itself a stack frame.
     */
    final override fun getCallerFrame(): CoroutineStackFrame? = abstractCoroutineCompletion as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeIntercepted(obj: Any?) {
        // intercepted() routes the resume through the context's interceptor, whereas resumeDirect
        // resumes the completion within the current call.
        val continuation: Continuation<Any?> = abstractCoroutineCompletion.intercepted()
        DispatchSupport.resumeCancellable(CompletionStates.toResult(obj), continuation)
    }

    override fun resumeDirect(obj: Any?) {
        abstractCoroutineCompletion.resumeWith(CompletionStates.toResult(obj))
    }
}
