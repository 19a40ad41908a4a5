/*
 * Connects a pending completion to a shared ConnectionManager before the wrapped task runs.
 * execute() takes the manager's lock and records this task's completion source in the manager's
 * pendingCompletions list. It then attaches a CompletionListener to that source's task, bumps the
 * manager's connection counter, and hands the delegate to ConnectionManager.runTask. These steps
 * share the manager's lock, pending list and counter with any other code that uses the same
 * manager.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class CompletionTask extends BaseTask {
    public final TaskCompletionSource completionSource;

    public final BaseTask delegate;

    public final ConnectionManager connectionOwner;

    /**
     * Two different sources are in play: the completionSource parameter goes to the BaseTask
     * superclass, while the completionSource field holds origSource. Only the field is registered
     * and listened to in execute().
     */
    public CompletionTask(ConnectionManager managerRef, TaskCompletionSource completionSource, TaskCompletionSource origSource, BaseTask delegate) {
        super(completionSource);
        this.completionSource = origSource;
        this.delegate = delegate;
        this.connectionOwner = managerRef;
    }

    @Override
    public final void execute() {
        synchronized (this.connectionOwner.lock) {
            ConnectionManager manager = this.connectionOwner;
            final TaskCompletionSource finishEvent = this.completionSource;
            manager.pendingCompletions.add(finishEvent);
            finishEvent.getTask().addOnCompleteListener(new CompletionListener(6, manager, finishEvent));
            // getAndIncrement returns the value before the increment, so the message appears only
            // when the count was already at least 1: a count of 0 becomes 1 with no log, and a
            // count of 1 becomes 2 and logs.
            if (manager.connectionCount.getAndIncrement() > 0) {
               manager.logger.logDebug("Already connected to the service.");
            }

            ConnectionManager.runTask(manager, this.delegate);
         }
    }
}
