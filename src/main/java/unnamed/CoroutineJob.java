/*
 * Declares a job contract that is also a CoroutineContext.Element, so an implementation can sit in
 * a coroutine context. Callers start, cancel, join and observe it, and completion callbacks return
 * a DisposableHandle that can be disposed.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.DisposableHandle;

public interface CoroutineJob extends CoroutineContext.Element {

    CancellationException getCancellationException();

    Sequence getChildren();

    ChildHandle attachChild(ChildJob child);

    void cancel(CancellationException cause);

    /**
     * Takes a Continuation and returns Object, the shape Kotlin uses for a suspending call made
     * from Java.
     */
    Object join(Continuation p1);

    DisposableHandle invokeOnCompletion(Function1 p1);

    DisposableHandle invokeOnCompletion(boolean p1, boolean p2, Function1 p3);

    boolean start();

    boolean isActive();

    boolean isCancelled();
}
