/*
 * Adapts one pair of objects to many callback and helper roles. The constructor used decides what
 * the two fields hold, and each method casts them to the types its role needs, so a method works
 * only on an instance built for that role and otherwise throws ClassCastException. The roles
 * include forwarding to functions and listeners, and tracking pre- and post-layout records for
 * view holders backed by a pool. They also include a registry of subscriptions keyed by source
 * name, scope-based event filtering, launching and requesting in-app reviews, adapting remote-call
 * results, and failing pending results and tasks. The int constructor picks the backing
 * collections for the stateful roles.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.Window;

import com.flutterwave.raveandroid.rave_core.models.ErrorBody;
import com.flutterwave.raveandroid.rave_java_commons.ExecutorCallback;
import com.flutterwave.raveandroid.rave_remote.RemoteRepository;
import com.flutterwave.raveandroid.rave_remote.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.measurement.zzda;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.ResponseBody;

public final class CallbackWrapper implements ExecutorCallback, Transformer, ResultListener, ConfigFactory, Predicate, OnFailureListener, ErrorListener, Marker2 {
    /**
     * Together with source, its type is set by the constructor used, and methods cast it without
     * checks: a view-holder map for constructor value 6, for example, or a TaskCompletionSource
     * for the notifier constructor.
     */
    public final Object delegate;
    public final Object source;

    /**
     * The first argument is stored in source and the second in delegate, unlike the three-argument
     * constructor, which puts its first argument in delegate.
     */
    public CallbackWrapper(Object first, Object second) {
        this.source = first;
        this.delegate = second;
    }

    @Override
    public Object transform(Object message0) {
        // Requires source to be a Function1, while transformWith uses delegate as a Function2, so
        // an instance serving both needs both fields set to match.
        return ((Function1) source).invoke(message0);
    }

    @Override
    public Object transformWith(ReceiverScope type1, Object i) {
        return ((Function2) delegate).invoke(type1, i);
    }

    @Override
    public void forward(Disposable2 event) {
        ((ResultListener) delegate).forward(event);
    }

    /**
     * Stores the post-layout information for the given view holder and marks it with flag 8.
     */
    public void setInfo(androidx.recyclerview.widget.o viewHolder, ItemCallback info) {
        ViewHolderMap recordMap = (ViewHolderMap) delegate;
        ViewHolderInfo record = (ViewHolderInfo) recordMap.get(viewHolder);
        // The first call for a holder takes a record from the pool and stores it; later calls
        // reuse the stored record.
        if (record == null) {
            record = ViewHolderInfo.obtain();
            recordMap.put(viewHolder, record);
        }
        record.postInfo = info;
        // OR keeps bits already set: a record holding only pre-layout info (flags 4) becomes 12,
        // so consumeFlags can later return both.
        record.flags = 8 | record.flags;
    }

    /**
     * Synchronized on this instance, as findSubscribers is. The name list in delegate keeps
     * first-registration order without duplicates, and the returned list is the one stored in the
     * map, so adding to it changes the registry.
     */
    public synchronized List<Subscription> getOrCreateList(String sourceName) {
        if (!((ArrayList) delegate).contains(sourceName)) {
            ((ArrayList) delegate).add(sourceName);
        }

        List<Subscription> requests = ((HashMap<String, List<Subscription>>) source).get(sourceName);
        if (requests == null) {
            requests = new ArrayList<>();
            ((HashMap<String, List<Subscription>>) source).put(sourceName, requests);
        }

        return requests;
    }

    /**
     * Collects distinct subscriber classes, in name-registration order, whose subscription accepts
     * the event type (eventClass is the event class or a supertype) and whose subscriberClass is
     * subscriber or a subtype. For example, a subscription for Object events from class B is
     * returned for event String and subscriber A when B extends A.
     */
    public synchronized ArrayList<Object> findSubscribers(Class<?> event, Class<?> subscriber) {
        ArrayList<Object> listeners = new ArrayList<>();

        for (String sourceName : (ArrayList<String>) delegate) {

            List<Subscription> subscriptions = ((HashMap<String, List<Subscription>>) source).get(sourceName);
            if (subscriptions == null) {
                // A name with no stored list contributes nothing.
                continue;
            }

            for (Subscription subscription : subscriptions) {
                boolean match = subscription.eventClass.isAssignableFrom(event) && subscriber.isAssignableFrom(subscription.subscriberClass);
                // contains compares with equals, so a class matched through several names or
                // subscriptions is listed once.
                if (match && !listeners.contains(subscription.subscriberClass)) {
                    listeners.add(subscription.subscriberClass);
                }
            }
        }

        return listeners;
    }

    @Override
    public void reset() {
        final MarkableInputStream markableInputStream = (MarkableInputStream) delegate;
        synchronized (markableInputStream) {
            final byte[] buf = markableInputStream.buffer;
            markableInputStream.markLimit = buf.length;
        }
    }

    @Override
    public boolean test(Object event) {
        Event val = (Event) event;
        Scope scope = (Scope) source;

        Scope msgScope = val.scope;

        // Keys in the delegate list are rejected whatever their scope. Any other event passes when
        // either scope includes the other, so an event in a scope nested within this one, or
        // enclosing it, is accepted.
        if (!((List) delegate).contains(val.key)) {
            if (msgScope.includes(scope) || scope.includes(msgScope)) {
                return true;
            }
        }

        return false;
    }

    public void onEvent(String componentId, String event, Bundle params, long timestamp) {
        try {
            ((zzda) delegate).zze(componentId, event, params, timestamp);
        } catch (RemoteException e) {
            // A RemoteException from the interceptor is logged as a warning only when the runtime
            // exists; with no runtime it is dropped. In both cases nothing propagates to the
            // caller.
            final MeasurementRuntime runtime = ((AppMeasurementDynamiteService) source).a;
            if (runtime != null) {
                final MeasurementLogger logger = runtime.logger;
                MeasurementRuntime.checkInitialized(logger);
                logger.warning.logWithArg(e, "Event interceptor threw exception");
            }
        }
    }

    /**
     * Starts the dialog wrapper activity for the given review info, or completes at once when
     * there is nothing to show.
     */
    public Task launchDialog(Activity activity, ReviewResult n) {
        ReviewInfo reviewInfo = (ReviewInfo) n;
        // A no-op review completes at once with a null result and starts no activity.
        if (reviewInfo.noOp) {
            return Tasks.forResult(null);
        }
        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
        intent.putExtra("confirmation_intent", reviewInfo.pendingIntent);

        Window window = activity.getWindow();
        // The caller window's system UI visibility is passed along under window_flags.
        intent.putExtra("window_flags", window.getDecorView().getWindowSystemUiVisibility());
        final TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<Void>();
        Handler mainHandler = (Handler) source;
        // The completion source goes only to this receiver, together with the handler held in
        // source, which is a main-looper handler when built by the ReviewClient constructor.
        intent.putExtra("result_receiver", new TaskResultReceiver(mainHandler, taskCompletionSource, 0));
        activity.startActivity(intent);
        return taskCompletionSource.getTask();
    }

    /**
     * Consumes the information recorded for the given view holder under the given flag
     * (4 for pre-layout, 8 for post-layout) and returns it, or {@code null} if there is none.
     */
    public ItemCallback consumeFlags(androidx.recyclerview.widget.o viewHolder, int flags) {
        ViewHolderMap recordMap = (ViewHolderMap) delegate;

        // A negative index means the holder has no record, and null is returned.
        int index = recordMap.indexOfKey(viewHolder);
        if (index >= 0) {
            final ViewHolderInfo record = (ViewHolderInfo) recordMap.valueAt(index);
            if (record != null && ((record.flags & flags) != 0)) {
                // Only the requested bit is cleared. With flags 12 (pre and post info), consuming
                // 4 leaves 8 and keeps the record; a later consume of 8 leaves 0 and recycles it.
                record.flags &= ~flags;
                final ItemCallback result;
                if (flags == 4) {
                    result = record.preInfo;
                } else if (flags == 8) {
                    result = record.postInfo;
                } else {
                    throw new IllegalArgumentException("Must provide flag PRE or POST");
                }
                // once neither pre- nor post-layout information is left, the record is recycled
                if ((record.flags & 0xc) == 0) {
                    // The record leaves the map before its fields are reset and it goes back to
                    // the pool, so the map holds no pooled record.
                    recordMap.removeAt(index);
                    record.flags = 0;
                    record.preInfo = null;
                    record.postInfo = null;
                    ViewHolderInfo.POOL.release(record);
                }
                return result;
            }
        }
        return null;
    }

    /**
     * Clears flag 1 of the record kept for the given view holder.
     */
    public void clearAdded(androidx.recyclerview.widget.o viewHolder) {
        ViewHolderInfo record = (ViewHolderInfo) ((ViewHolderMap) delegate).get(viewHolder);
        if (record == null) {
            return;
        }
        // The record stays in the map even if this leaves its flags at 0; a missing record is
        // ignored.
        record.flags &= ~1;
    }

    /**
     * Removes the given view holder from the sparse array and drops its record.
     */
    public void removeViewHolder(androidx.recyclerview.widget.o viewHolder) {
        ItemSparseArray removed = (ItemSparseArray) source;

        // Searches from the end for the same instance (identity, not equals) and stops at the
        // first hit.
        for (int i = removed.size() - 1; i >= 0; i--) {
            if (viewHolder == removed.valueAt(i)) {
                Object[] values = removed.values;
                Object obj = values[i];
                Object deleted = AnimatorUtils.DELETED;
                if (obj != deleted) {
                    // The slot is marked with the DELETED sentinel and garbage is set instead of
                    // shifting entries; a slot already marked is left unchanged.
                    values[i] = deleted;
                    removed.garbage = true;
                }
                break;
            }
        }
        // The record is dropped and pooled whether or not the holder was found in the sparse
        // array.
        ViewHolderInfo info = (ViewHolderInfo) ((ViewHolderMap) delegate).remove(viewHolder);
        if (info != null) {
            info.flags = 0;
            info.preInfo = null;
            info.postInfo = null;
            ViewHolderInfo.POOL.release(info);
        }
    }

    @Override
    public void onResourceReady(BitmapRecycler controller1, Bitmap bitmap) {
        try {
            // When the stream recorded an IOException, the decoded bitmap is recycled and that
            // exception is rethrown unchecked through sneakyThrow; with no recorded exception the
            // bitmap is left alone.
            IOException exception = ((ExceptionTrackingStream) source).exception;
            if (exception != null) {
                if (bitmap != null) {
                    controller1.recycle(bitmap);
                }
                throw exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Task requestReview() {
        ReviewClient manager = (ReviewClient) delegate;
        String packageName = manager.packageName;
        PlayCoreLogger logger = ReviewClient.LOGGER;
        logger.log("requestInAppReview (%s)", packageName);
        ServiceConnectionManager connection = manager.service;

        // Without a service connection the task fails at once with status code -1. Its message
        // reads Review Error(-1): followed by the table's description and reference when -1 is a
        // known key, or by nothing otherwise.
        if (connection == null) {
            Object[] args = new Object[0];
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "Play Store app is either not installed or not the official version", args));
            }
            Locale locale = Locale.getDefault();
            Integer code = -1;
            HashMap messages = ReviewErrorCodes.ERROR_MESSAGES;
            Integer key = -1;
            String message = String.format(locale, "Review Error(%d): %s", code,
                    !messages.containsKey(key) ? ""
                    : StringUtils.concat((String) messages.get(key),
                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
                    (String) ReviewErrorCodes.ERROR_NAMES.get(key), ")"));
            Status status = new Status(-1, message, null, null);
            return Tasks.forException(new ReviewException(status));
        }

        // The same completion source is given twice to both the call and the runnable. The
        // runnable is posted to the connection's handler, and the returned task completes through
        // that source.
        TaskCompletionSource<ReviewInfo> completionSource = new TaskCompletionSource<>();
        ReviewRequestCall call = new ReviewRequestCall(manager, completionSource, completionSource);
        ServiceRequestRunnable runnable = new ServiceRequestRunnable(connection, completionSource, completionSource, call);
        connection.getHandler().post(runnable);
        return completionSource.getTask();
    }

    @Override
    public void onCallFailure(String message) {
        ((ResultCallback) delegate).onError(message);
    }

    @Override
    public void onError(Throwable error) {
        // The error hook runs before the listener is told. If the hook throws, the throwable goes
        // to throwIfFatal, and when that returns, both errors are passed on as one
        // CombinedException.
        try {
            ((ErrorConsumer) ((ErrorHookSource) source).onErrorHook).accept(error);
        } catch (Throwable e) {
            ExceptionUtils.throwIfFatal(e);
            error = new CombinedException(error, e);
        }

        ((ResultListener) delegate).onError(error);
    }

    @Override
    public void onFailure(Exception e) {
        ((TaskCompletionSource) delegate).setException(e);
        // The task fails first, then the notifier is called with the stored context.
        TaskFailureNotifier.notifyFailure((Context) source);
    }

    @Override
    public void onParseError(String message, String responseText) {
        ((ResultCallback) delegate).onError(message);
    }

    @Override
    public void onSuccess(Object data) {
        ((ResultListener) delegate).onSuccess(data);
    }

    @Override
    public void onSuccess(Object data, String responseTime) {
        ((ResultCallback) delegate).onSuccess(data);
    }

    public void failAll(Status status, boolean startedInitMessage) {
        HashMap<BasePendingResult<?>, Boolean> scopesCopy;
        // Each map is copied under its own lock, so the callbacks below run without holding either
        // lock and may change the maps.
        synchronized ((Map) delegate) {
            scopesCopy = new HashMap((Map) delegate);
        }
        HashMap<TaskCompletionSource<?>, Boolean> promisesCopy;
        synchronized ((Map) source) {
            promisesCopy = new HashMap((Map) source);
        }
        for (Map.Entry<BasePendingResult<?>, Boolean> entry : scopesCopy.entrySet()) {
            // Entries with value true always fail, while false entries fail only when
            // startedInitMessage is true; for example, a false entry survives failAll(status,
            // false).
            if (startedInitMessage || entry.getValue()) {
                entry.getKey().forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry<TaskCompletionSource<?>, Boolean> entry : promisesCopy.entrySet()) {
            if (startedInitMessage || entry.getValue()) {
                entry.getKey().trySetException(new ApiException(status));
            }
        }
    }

    /**
     * owner is only checked for null and is not kept.
     */
    public CallbackWrapper(TaskFailureNotifier owner, TaskCompletionSource taskCompletionSource, Context context) {
        this.delegate = taskCompletionSource;
        this.source = context;

        Objects.requireNonNull(owner);
    }

    /**
     * defaultBufferSize is not used; store goes to delegate and buffer to source.
     */
    public CallbackWrapper(Object store, Object buffer, boolean defaultBufferSize) {
        this.delegate = store;
        this.source = buffer;
    }

    public CallbackWrapper(ReviewClient client) {
        this.source = new Handler(Looper.getMainLooper());
        this.delegate = client;
    }

    /**
     * Chooses the backing objects for a role. Value 5 gives a bounded pool of 4 and a capacity map
     * of 16, and 6 gives the view-holder map and sparse array used by the layout methods. Value 9
     * gives two synchronized weak-key maps for failAll, and any other value an ArrayList and
     * HashMap for the subscription registry.
     */
    public CallbackWrapper(int v) {
        switch (v) {
            case 5:
                this.delegate = new BoundedPool(4);
                this.source = new CapacityMap(16);
                return;
            case 6:
                this.delegate = new ViewHolderMap(0);
                this.source = new ItemSparseArray(null);
                return;
            case 9:
                // Weak keys let entries go once a pending result or task is no longer referenced
                // elsewhere, and the synchronized wrappers are the objects failAll locks on.
                this.delegate = Collections.synchronizedMap(new WeakHashMap<>());
                this.source = Collections.synchronizedMap(new WeakHashMap<>());
                return;
            default:
                this.delegate = new ArrayList<>();
                this.source = new HashMap<>();
                return;
        }
    }

    @Override
    public void onError(ResponseBody errorData) {
        RemoteRepository remoteRepository = (RemoteRepository) source;
        try {
            // The body is parsed into an error body and its message is reported. An IOException
            // while reading, or a NullPointerException such as from a null parse result, falls
            // back to onParseError with the repository's parsing-error message.
            ErrorBody errorBody = remoteRepository.parseErrorJson(errorData.string());
            ((ResultCallback) delegate).onError(errorBody.getMessage());
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            try {
                // The first read may already have consumed the body, so a failing second read
                // passes an empty response text instead.
                onParseError(remoteRepository.errorParsingError, errorData.string());
            } catch (IOException ioException) {
                onParseError(remoteRepository.errorParsingError, "");
            }
        }
    }

    /**
     * The boolean is not used; keys become the exclusion list and scope the reference scope, both
     * read by test.
     */
    public CallbackWrapper(boolean ignored, List keys, Scope scope) {
        this.delegate = keys;
        this.source = scope;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so any Throwable, checked or not, is thrown
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
