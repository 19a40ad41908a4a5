/*
 * Runs one of two state checks on work, chosen by the mode given at construction, and returns a
 * Boolean. Mode 0 reads the owner's work item and returns TRUE when the item should not run now,
 * either because it is not in state 1 or because it is too early. It returns FALSE when the item
 * may proceed. Any other mode reads the stored state through the owner's DAO. If that state is 1,
 * it moves the item to state 2, runs a statement bound to the item's id in a transaction, clears
 * flags and returns true; otherwise it returns false.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class WorkStateTask implements Callable {
    public final int mode;
    public final WorkContext owner;

    public WorkStateTask(WorkContext owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                WorkContext context = this.owner;
                WorkItem workItem = context.workItem;
                int state = workItem.state;
                String workId = workItem.id;
                Boolean result;
                // state 1 is the enqueued state
                if (state != 1) {
                    String tag = WorkTags.TAG;
                    WorkLogger.get().debug(tag, workId + " is not in ENQUEUED state. Nothing more to do");
                    result = Boolean.TRUE;
                } else {
                    // Periodic items, or items already attempted (for example runAttemptCount 2),
                    // are held back when the current time is before nextRunTime(). With now = 1000
                    // and nextRunTime() = 1500, this returns TRUE; with now = 1600 it falls
                    // through to FALSE.
                    if (workItem.isPeriodic() || workItem.state == 1 && workItem.runAttemptCount > 0) {
                        if (System.currentTimeMillis() < workItem.nextRunTime()) {
                            WorkLogger.get().debug(WorkTags.TAG,
                                    "Delaying execution for " + workId + " because it is being executed before schedule.");
                            return Boolean.TRUE;
                        }
                    }
                    result = Boolean.FALSE;
                }
                return result;
            }
            default: {
                WorkContext context = this.owner;
                WorkSpecDao dao = context.workSpecDao;
                String workSpecId = context.workSpecId;
                int state = dao.getState(workSpecId);
                boolean reset = true;
                // Only an item whose stored state is 1 is changed. Any other state leaves the
                // database untouched and returns false.
                if (state == 1) {
                    dao.setState(2, workSpecId);
                    J12 database = dao.database;
                    // Checked before the transaction begins.
                    database.assertNotSuspendingTransaction();
                    vp statementPool = dao.statementPool;
                    Er2 statement = statementPool.a();
                    statement.j(1, workSpecId);

                    try {
                        database.beginTransaction();

                        // The inner finally ends the transaction even if the statement throws, and
                        // the success mark is set only after the statement completes.
                        try {
                            statement.m();
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                    } finally {
                        // The outer finally passes the statement back through statementPool.j
                        // whether or not the transaction succeeded.
                        statementPool.j(statement);
                    }

                    // Runs after the transaction has finished, passing -256 with the same id.
                    dao.clearFlags(-256, workSpecId);
                } else {
                    reset = false;
                }

                return reset;
            }
        }
    }
}
