/*
 * Runs callbacks on a provided ExecutorService and ties each submitted task to a cancellation
 * token. The constructor builds combinedToken over ownToken plus one extra token, and isCancelled
 * and cancel act on combinedToken. submit registers every task with ownToken and attaches a
 * canceller that holds the task's Future.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class CancellableExecutor extends Worker2 {


    public final ExecutorProvider executors;


    public final CancellationToken ownToken = new CancellationToken(1);


    public final CancellationToken combinedToken;


    public CancellableExecutor(ExecutorProvider executors) {
        // combinedToken's child list holds ownToken and a new CancellationToken(0), in that order.
        CancelHandle[] tokens = {this.ownToken, new CancellationToken(0)};
        CancellationToken cancellationToken = new CancellationToken(1);
        List list = Arrays.asList(tokens);
        cancellationToken.children = new LinkedList<>(list);
        this.combinedToken = cancellationToken;
        this.executors = executors;
    }


    @Override
    public final boolean isCancelled() {
        return this.combinedToken.cancelled;
    }


    @Override
    public final void cancel() {
        this.combinedToken.cancel();
    }


    @Override
    public final CancelHandle submit(VoidCallback voidCallback) {
        // Once cancelled, no task is created and the shared COMPLETED handle is returned instead.
        if (this.combinedToken.cancelled) {
            return FlowActions.COMPLETED;
        }
        CancellableTask cancellableTask = new CancellableTask(this, voidCallback, 1);
        CancellationToken cancellationToken = this.ownToken;
        ExecutorService executorService = this.executors.executorService;
        // Throws NullPointerException if owner is null, before any task is built or submitted.
        this.executors.owner.getClass();

        TokenFuture tokenFuture = new TokenFuture(cancellableTask, cancellationToken);
        cancellationToken.add(tokenFuture);

        Future future = executorService.submit(tokenFuture);

        // The canceller is attached only after submit, because it needs the Future that submit
        // returns.
        tokenFuture.token.add(new FutureCanceller(tokenFuture, future));
        return tokenFuture;
    }
}
