package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Holds one coroutine context and returns it unchanged. toString shows that context for debugging.
 */
public final class ContextScope implements CoroutineContextProvider {
    public final CoroutineContext coroutineContext;

    public ContextScope(CoroutineContext context) {
        this.coroutineContext = context;
    }

    @Override // unnamed.CoroutineContextProvider
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.coroutineContext + ")";
    }
}
