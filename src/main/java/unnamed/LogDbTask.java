/*
 * Bundles many unrelated callbacks into one class. Where several uses share an interface, kind
 * picks the behaviour, and target holds the object that each method casts and acts on. Pairing a
 * kind with the wrong target type fails with ClassCastException at the cast. The execute branches
 * run SQLite work on an event store, each in one transaction that commits only if
 * setTransactionSuccessful is reached before endTransaction runs in the finally block.
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.drarovel.all_in_one.multiService.ui.verifyOtpForLogin.VerifyOtpForLogin;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivityOldTaxiDesign;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

public final class LogDbTask implements WindowInsetsListener, RequestErrorListener, DatabaseWork, Continuation, OnCompleteListener, RefreshListener, EventListener.Factory {
    /**
     * Only onComplete, onErrorResponse and execute branch on kind; the other methods ignore it.
     */
    public final int kind;
    public final Object target;

    public LogDbTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public EventListener create(Call call) {
        return _UtilJvmKt.b((EventListener) this.target, call);
    }

    @Override
    public void onRefresh() {
        WalletActivity.runCallApi((WalletActivity) this.target);
    }

    @Override
    public void onComplete(Task task) {
        // Kinds 8, 9 and 11 are handled explicitly. Every other kind treats target as a
        // ScheduledFuture and cancels it without interrupting a run already in progress.
        switch (kind) {
            case 8:
                VerifyOtpForLogin.onSignInComplete((VerifyOtpForLogin) target, task);
                return;
            case 9:
                IntentHelper.onTaskComplete((Intent) target);
                return;
            case 11:
                ResultHolder resultHolder = (ResultHolder) target;
                resultHolder.source.trySetResult(null);
                return;
            default:
                ((ScheduledFuture) target).cancel(false);
                return;
        }
    }

    @Override
    public void onErrorResponse(RequestError error) {
        // Only kind 1 goes to the current tracking screen; every other kind is logged through the
        // older design's screen.
        switch (kind) {
            case 1:
                TrackingActivity.logPolylineResult((TrackingActivity) target, error);
                return;
            default:
                TrackingActivityOldTaxiDesign.logPolyLine((TrackingActivityOldTaxiDesign) target, error);
                return;
        }
    }

    public void sendBytes(byte[] bArr) {
        ((ComponentHolder) target).dispatchRequest(new ByteRequest(bArr, Priority.DEFAULT, null), new MultiTaskListener(20));
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        InsetsHolder holder = (InsetsHolder) target;
        ArrayList entries = holder.entries;
        InsetsImpl impl = windowInsetsCompat.a;
        // The visible value unions the current insets of the two type masks. The stable value does
        // the same while ignoring visibility, so hidden bars still count.
        InsetsValues visible = InsetsValues.union(impl.getInsets(519), impl.getInsets(64));
        InsetsValues stable = InsetsValues.union(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64));
        // Work happens only when either value differs from the cached one, so repeated dispatches
        // with identical insets return at once.
        if (!visible.equals(holder.visibleInsets) || !stable.equals(holder.stableInsets)) {
            holder.visibleInsets = visible;
            holder.stableInsets = stable;
            // Entries are walked from last to first. The first one reached with any callbacks
            // makes the method throw the error built for its last index, after both cached values
            // have already been updated.
            for (int size = entries.size() - 1; size >= 0; size--) {
                ArrayList callbacks = ((InsetsEntry) entries.get(size)).callbacks;
                int last = callbacks.size() - 1;
                if (last >= 0) {
                    throw Throwables.forElement(last, callbacks);
                }
            }
        }
        return windowInsetsCompat;
    }

    @Override
    public Object then(Task task) {
        ((CountDownLatch) target).countDown();
        return null;
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 4:
                {
                    EventDatabase store = (EventDatabase) (MetricsLoader) target;
                    int ignored = MetricsReport.initMarker;
                    // The builder starts with an empty source list and an empty namespace, and the
                    // row mapper fills it while reading every dropped-event row.
                    MetricsBuilder builder = new MetricsBuilder();
                    builder.timeWindow = null;
                    builder.sources = new ArrayList<>();
                    builder.storageMetrics = null;
                    builder.namespace = "";
                    HashMap map = new HashMap<>();
                    SQLiteDatabase database = store.getDatabase();
                    database.beginTransaction();
                    MetricsReport report;
                    try {
                        report = (MetricsReport) EventDatabase.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                new String[0]), new DroppedRowMapper(store, map, builder, 19));
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return report;
                }
            case 5:
                {
                    EventDatabase store = (EventDatabase) (EventCleaner) target;
                    // Events older than the retention window are cut off. For example, a clock of
                    // 1,000,000 ms and retentionMs of 600,000 give a cutoff of 400,000, so an
                    // event stamped 399,999 is removed and one stamped 400,000 stays.
                    long cutoff = store.clock.getTime() - store.config.retentionMs;
                    SQLiteDatabase database = store.getDatabase();
                    database.beginTransaction();
                    int deleted;
                    try {
                        String[] args = {String.valueOf(cutoff)};
                        // Before deleting, each transport's expired count is recorded as a
                        // MESSAGE_TOO_OLD drop. The shared argument array and the open transaction
                        // keep the counted rows and the deleted rows the same.
                        Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                                args);
                        try {
                            while (cursor.moveToNext()) {
                                int count = cursor.getInt(0);
                                String transportName = cursor.getString(1);
                                store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName);
                            }
                        } finally {
                            cursor.close();
                        }
                        deleted = database.delete("events", "timestamp_ms < ?", args);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    // Returns the number of event rows removed, which is zero when none were older
                    // than the cutoff.
                    return deleted;
                }
            case 6:
                {
                    EventDatabase store = (EventDatabase) ((MetricsUploader) target).store;
                    SQLiteDatabase database = store.getDatabase();
                    database.beginTransaction();
                    try {
                        // Clearing the dropped counts and stamping the upload time share one
                        // transaction, so an error leaves both unchanged.
                        database.compileStatement("DELETE FROM log_event_dropped").execute();
                        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                                .execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return null;
                }
            default:
                {
                    ContextRescheduler rescheduler = (ContextRescheduler) target;
                    // Each context returned by the store's query is handed back to the scheduler
                    // with arguments 1 and false; an empty result schedules nothing.
                    for (EventContext context : (Iterable<EventContext>) ((EventDatabase) rescheduler.store).query(new MultiTaskListener(0))) {
                        rescheduler.scheduler.schedule(context, 1, false);
                    }
                    return null;
                }
        }
    }
}
