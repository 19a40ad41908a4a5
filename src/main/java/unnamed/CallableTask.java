/*
 * Records a local user write in the coordinator's write log and then applies it, packaged as a
 * Callable so the caller decides where it runs. Kind 0 treats state as one tree node and issues an
 * overwrite at the source path; any other kind treats state as a set of writes and issues a merge.
 * Both paths check that the timestamp exceeds the log's last write id, append a record, fold the
 * change into the visible writes, advance the last id, and return what applyOperation returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    public final int kind;
    public final SyncCoordinator owner;
    public final NodePath source;
    public final long timestamp;
    public final Iterable state;

    public CallableTask(final SyncCoordinator owner, final NodePath source, final Iterable ignored, final long timestamp, final Iterable state, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.timestamp = timestamp;
        this.state = state;
    }

    @Override
    public final Object call() {
        // The kind fixed at construction decides how state is cast, so a kind that does not match
        // the state object fails with a ClassCastException.
        switch (this.kind) {
            case 0: {
                final SyncCoordinator owner = this.owner;
                final WriteLog writeLog = (WriteLog) owner.writeLog;
                final TreeNode node = (TreeNode)this.state;
                final long timestamp = this.timestamp;
                final Long writeId = timestamp;
                Objects.requireNonNull(writeLog);
                // Write ids must strictly increase: with lastWriteId 5, a timestamp of 5 fails
                // this check and 6 passes.
                Assertions.check(timestamp > (long)writeLog.lastWriteId);
                ((ArrayList)writeLog.records).add(new WriteRecord(timestamp, this.source, node));
                writeLog.visibleWrites = ((WriteSet)writeLog.visibleWrites).withNode(this.source, node);
                // Advanced only after the record and the visible set are updated, so the next
                // task's check compares against this write.
                writeLog.lastWriteId = writeId;
                // The log is fully updated before the operation is applied.
                return SyncCoordinator.applyOperation(owner, new OverwriteOperation(OperationOrigin.LOCAL_USER, this.source, node));
            }
            default: {
                final WriteSet writes = (WriteSet)this.state;
                final SyncCoordinator owner = this.owner;
                final WriteLog writeLog = (WriteLog) owner.writeLog;
                final long timestamp = this.timestamp;
                final Long writeId = timestamp;
                Objects.requireNonNull(writeLog);
                Assertions.check(timestamp > (long)writeLog.lastWriteId);
                ((ArrayList)writeLog.records).add(new WriteRecord(timestamp, this.source, writes));
                writeLog.visibleWrites = ((WriteSet)writeLog.visibleWrites).withWrites(this.source, writes);
                writeLog.lastWriteId = writeId;
                return SyncCoordinator.applyOperation(owner, new MergeOperation(OperationOrigin.LOCAL_USER, this.source, writes));
            }
        }
    }
}
