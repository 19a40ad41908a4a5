/*
 * Sends a coroutine failure to the exception handler found in the context. It falls back to
 * ResolverUtils when the context has no handler or when the handler itself throws.
 */
package unnamed;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineExceptionHandling {
    public static final void handleCoroutineException(Throwable th, CoroutineContext coroutineContext) {
        // Unwraps a WrappedException so that the handler sees the underlying cause.
        if (th instanceof WrappedException) {
            th = ((WrappedException) th).cause;
        }
        try {
            ExceptionHandler exceptionHandler = (ExceptionHandler) coroutineContext.get(ExceptionHandlerKeys.KEY);
            if (exceptionHandler != null) {
                exceptionHandler.handleException(th);
                return;
            }
        } catch (Throwable th3) {
            // A different throwable from the handler is wrapped in a RuntimeException and combined
            // with the original through ExceptionsKt.a, so the fallback receives both.
            if (th != th3) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th3);
                ExceptionsKt.a(runtimeException, th);
                th = runtimeException;
            }
            ResolverUtils.handleUncaughtException(th, coroutineContext);
            return;
        }
        ResolverUtils.handleUncaughtException(th, coroutineContext);
    }
}
