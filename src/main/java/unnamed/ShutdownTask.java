/*
 * Runs one deferred action, chosen by caseId, against target, which each branch casts to the type
 * it expects; a target of the wrong type fails with ClassCastException. Values 0 to 28 each pick
 * their own branch, and any other value treats the target as a Tooltip. Most branches make one or
 * two calls and return. The drag branch re-posts this same instance every animation frame while it
 * still has to scroll, branch 9 posts a follow-up that carries this instance, and branch 22 runs
 * another ShutdownTask inline.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Messenger;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ShutdownTask implements Runnable {
   /**
    * Fixed at construction, so each run of one instance takes the same branch.
    */
   public final int caseId;
   /**
    * Never replaced, so re-posting this instance repeats the action on the same object.
    */
   public final Object target;

   public ShutdownTask(Object target, int caseId) {
      this.caseId = caseId;
      this.target = target;
   }

   /**
    * Used by branch 16: the runnable goes to the executor first, then only the reset of remaining
    * to Integer.MAX_VALUE and resetState run while the task's lock is held.
    */
   private final void invoke_finishPendingTask() {
      ExecutorTask task = (ExecutorTask) this.target;
      task.executor.execute(task.runnable);
      synchronized (((ExecutorTask) this.target).lock) {
         ExecutorTask lockedTask = (ExecutorTask) this.target;
         lockedTask.remaining = Integer.MAX_VALUE;
         lockedTask.resetState();
      }
   }

   @Override
   public final void run() {
      switch (this.caseId) {
         case 0: {
            // The dispatcher is copied to a local before both holder fields are cleared, so the
            // closing status still reaches it even though the holder no longer refers to it.
            TransportHolder holder = (TransportHolder) ((TaskRunnable) this.target).payload;
            CallbackDispatcher dispatcher = holder.dispatcher;
            holder.activeTransport = null;
            holder.dispatcher = null;
            dispatcher.register(ConnectivityStatus.base.withDescription("InternalSubchannel closed transport due to address change"));
            return;
         }
         case 1: {
            // Drag auto-scroll tick: once helper.selected is null it does nothing and is not
            // re-posted, which ends the loop.
            ItemDragHelper helper = (ItemDragHelper) this.target;
            if (helper.selected != null) {
               long now = System.currentTimeMillis();
               long lastScroll = helper.lastScrollTime;
               // Long.MIN_VALUE marks that no scroll has started, so the first tick of an
               // overshoot passes an elapsed time of 0 and later ticks pass the milliseconds since
               // that first tick.
               long elapsed = lastScroll == Long.MIN_VALUE ? 0L : now - lastScroll;
               androidx.recyclerview.widget.m layoutManager = helper.recyclerView.getLayoutManager();
               if (helper.tempRect == null) {
                  helper.tempRect = new Rect();
               }

               View itemView = helper.selected.itemView;
               layoutManager.d(helper.tempRect, itemView);
               // Distance the dragged item sticks out past the padded edges, per axis.
               int scrollX;
               if (layoutManager.e()) {
                  // Leftward example: startX 10 and deltaX -30 give left -20; with tempRect.left 0
                  // and paddingLeft 8, scrollX is -28 and is kept because the drag moves left.
                  int left = (int) (helper.startX + helper.deltaX);
                  scrollX = left - helper.tempRect.left - helper.recyclerView.getPaddingLeft();
                  float deltaX = helper.deltaX;
                  if (!(deltaX < 0.0F) || scrollX >= 0) {
                     if (!(deltaX > 0.0F)) {
                        scrollX = 0;
                     } else {
                        // Rightward example: left 150, item width 200, tempRect.right 0, list
                        // width 320 and paddingRight 10 give 200 + 150 + 0 - 310 = 40; results of
                        // 0 or less, and a deltaX of exactly 0, give 0.
                        scrollX = helper.selected.itemView.getWidth() + left + helper.tempRect.right
                              - (helper.recyclerView.getWidth() - helper.recyclerView.getPaddingRight());
                        if (scrollX <= 0) {
                           scrollX = 0;
                        }
                     }
                  }
               } else {
                  scrollX = 0;
               }

               int scrollY = 0;
               // The vertical axis follows the same rules with top, bottom and heights: a negative
               // overshoot counts only while dragging up and a positive one only while dragging
               // down.
               if (layoutManager.f()) {
                  int top = (int) (helper.startY + helper.deltaY);
                  int overflowY = top - helper.tempRect.top - helper.recyclerView.getPaddingTop();
                  float deltaY = helper.deltaY;
                  if (!(deltaY < 0.0F) || overflowY >= 0) {
                     if (deltaY > 0.0F) {
                        overflowY = helper.selected.itemView.getHeight() + top + helper.tempRect.bottom
                              - (helper.recyclerView.getHeight() - helper.recyclerView.getPaddingBottom());
                        if (overflowY > 0) {
                           scrollY = overflowY;
                        }
                     }
                  } else {
                     scrollY = overflowY;
                  }
               }

               // Only non-zero overshoots go through interpolateOutOfBoundsScroll, with the item
               // size, raw overshoot, list size and elapsed time; its result is what scrollBy
               // receives.
               int finalScrollX = scrollX != 0
                     ? helper.scroller.interpolateOutOfBoundsScroll(helper.recyclerView, helper.selected.itemView.getWidth(), scrollX, helper.recyclerView.getWidth(), elapsed)
                     : scrollX;
               if (scrollY != 0) {
                  scrollY = helper.scroller.interpolateOutOfBoundsScroll(helper.recyclerView, helper.selected.itemView.getHeight(), scrollY, helper.recyclerView.getHeight(), elapsed);
               }

               // When neither axis needs scrolling, the marker is restored and the task is not
               // re-posted; otherwise the start time is recorded only on the first scrolling tick.
               if (finalScrollX == 0 && scrollY == 0) {
                  helper.lastScrollTime = Long.MIN_VALUE;
               } else {
                  if (helper.lastScrollTime == Long.MIN_VALUE) {
                     helper.lastScrollTime = now;
                  }

                  helper.recyclerView.scrollBy(finalScrollX, scrollY);
                  androidx.recyclerview.widget.o selected = helper.selected;
                  if (selected != null) {
                     helper.updateSelection(selected);
                  }

                  // Any queued scrollRunnable is removed before this instance is posted for the
                  // next animation frame.
                  helper.recyclerView.removeCallbacks(helper.scrollRunnable);
                  View recyclerView = helper.recyclerView;
                  WeakHashMap animatorMap = ViewSupport.animatorMap;
                  recyclerView.postOnAnimation(this);
               }
            }

            return;
         }
         case 2: {
            Object pendingValue;
            // pendingValue is read and reset to NOT_SET together under mDataLock, and
            // dispatchValue then runs outside the lock with the value taken.
            synchronized (((ObservableValue) this.target).mDataLock) {
               pendingValue = ((ObservableValue) this.target).pendingValue;
               ((ObservableValue) this.target).pendingValue = ObservableValue.NOT_SET;
            }

            ((ObservableValue) this.target).dispatchValue(pendingValue);
            return;
         }
         // Branches 3 and 6 only ask a channel to leave idle mode, reached through a ChannelHolder
         // here and through a SubchannelMonitor's owner in branch 6.
         case 3:
            ((ChannelContext) ((ChannelHolder) this.target).channel).exitIdleMode();
            return;
         case 4: {
            ChannelContext channel = (ChannelContext) this.target;
            // Without an activePicker this branch does nothing; with one, resolution is refreshed,
            // the picker's listener is cleared, and the state moves to IDLE before the in-use
            // check.
            if (channel.activePicker != null) {
               channel.refreshNameResolution(true);
               PickerHolder picker = channel.picker;
               picker.clearListener(null);
               channel.logger.log(2, "Entering IDLE state");
               channel.stateManager.gotoState(ChannelState.IDLE);
               IdleCheck idleCheck = channel.idleCheck;
               Object[] candidates = {channel.pending, picker};
               // Leaves idle mode again right away if something is still in use.
               for (int index = 0; index < 2; index++) {
                  Object candidate = candidates[index];
                  if (((Set) idleCheck.watched).contains(candidate)) {
                     channel.exitIdleMode();
                     return;
                  }
               }

               return;
            }

            return;
         }
         case 5: {
            ChannelContext channel = ((ChannelHelper) this.target).channel;
            // The resolver always starts, but rescheduleResolve runs only once the channel is
            // marked started.
            channel.resolverWrapper.start();
            if (channel.started) {
               channel.loadBalancer.rescheduleResolve();
            }

            return;
         }
         case 6:
            ((SubchannelMonitor) this.target).owner.exitIdleMode();
            return;
         case 7: {
            // The transport is not shut down inline; a TaskRunnable of kind 6 with the holder and
            // shutdownStatus is handed to the holder's executor.
            TransportHolder holder = ((SubchannelImpl) this.target).transportHolder;
            ConnectivityStatus status = ChannelContext.shutdownStatus;
            holder.executor.execute(new TaskRunnable(6, holder, status));
            return;
         }
         case 8: {
            // On timeout the connection is destroyed, a DeferredAction of kind 5 is posted, the
            // socket emits error with a timeout ConnectionError, and the manager fires
            // connect_timeout with timeoutMs, in that order.
            Logger logger = ConnectionManager.LOG;
            ConnectAttempt attempt = (ConnectAttempt) this.target;
            long timeoutMs = attempt.timeoutMs;
            logger.fine(String.format("connect attempt timed out after %d", Long.valueOf(timeoutMs)));
            attempt.connection.destroy();
            SocketClient socket = attempt.socket;
            ThreadUtils.post(new DeferredAction(socket, 5));
            socket.emit("error", new ConnectionError("timeout"));
            attempt.manager.fire("connect_timeout", timeoutMs);
            return;
         }
         case 9: {
            ConnectionManager manager = (ConnectionManager) ((ConnectionHolder) this.target).manager;
            if (!manager.closed) {
               ConnectionManager.LOG.fine("attempting reconnect");
               int attempts = manager.options.attempts;
               manager.fire("reconnect_attempt", attempts);
               manager.fire("reconnecting", attempts);
               // closed is checked again after both events fire, so a close that happens while
               // they run keeps the follow-up task from being posted.
               if (!manager.closed) {
                  MultiTypeHolder holder = new MultiTypeHolder(this, 27);
                  ThreadUtils.post(new TaskRunnable(14, manager, holder));
               }
            }

            return;
         }
         case 10: {
            ClientRemoval removal = (ClientRemoval) this.target;
            // The entry removed is the one keyed by the IBinder of the holder's Messenger.
            removal.registry.clients.remove(((Messenger) removal.holder.messenger).getBinder());
            return;
         }
         case 11:
            ((ViewGroup) this.target).setNestedScrollingEnabled(true);
            return;
         case 12:
            ((MotionLayout) this.target).P0.a();
            return;
         case 13: {
            QueueFiller filler = (QueueFiller) this.target;
            int size = filler.queue.size();
            // Brings the queue to a size of zero, adding or dropping entries as needed.
            if (size < 0) {
               int missing = 0 - size;
               for (int index = 0; index < missing; index++) {
                  Queue queue = filler.queue;
                  QueueItem item;
                  switch (filler.kind) {
                     case 0:
                        item = new PrimaryQueueItem(QueueDefaults.instance);
                        break;
                     default:
                        item = new SecondaryQueueItem(QueueDefaults.instance);
                        break;
                  }

                  queue.add(item);
               }
            } else if (size > 0) {
               // Polls once per counted entry, so a queue of 3 is polled 3 times and ends empty
               // unless entries are added meanwhile.
               for (int index = 0; index < size; index++) {
                  filler.queue.poll();
               }
            }

            return;
         }
         case 14:
            ((HolderRunner) this.target).holder.flush();
            return;
         case 15: {
            CounterUpdate update = (CounterUpdate) this.target;
            // For example, expected 1000 gives 2000; Math.max falls back to expected when doubling
            // overflows, as from 2^62 upward, so the new value is never below expected.
            long expected = update.expected;
            long increased = Math.max(2L * expected, expected);
            AtomicCounter counter = (AtomicCounter) update.counter;
            // If another update has already changed the counter, compareAndSet fails, nothing is
            // written and no warning is logged.
            if (counter.value.compareAndSet(expected, increased)) {
               AtomicCounter.LOG.log(Level.WARNING, "Increased {0} to {1}", new Object[]{counter.name, Long.valueOf(increased)});
            }

            return;
         }
         case 16:
            this.invoke_finishPendingTask();
            return;
         case 17: {
            IdleMonitor monitor = (IdleMonitor) this.target;
            // The timer field is cleared first; for example, lastActivity 1000 and now 61001
            // disconnect, while now 61000 or a disconnected monitor lead to keepAlive.
            monitor.timer = null;
            long now = System.currentTimeMillis();
            // Drops the connection after a minute without activity.
            if (monitor.isConnected() && now > monitor.lastActivity + 60000L) {
               monitor.disconnect("connection_idle");
            } else {
               monitor.keepAlive();
            }

            return;
         }
         case 18:
            // The target must be an Exception; it is rethrown, wrapped, on whichever thread runs
            // this task.
            throw new RuntimeException((Exception) this.target);
         case 19: {
            Reconnector reconnector = (Reconnector) this.target;
            // pending is cleared before the decision, and retry runs only when the backoff reports
            // ready.
            reconnector.pending = null;
            if (reconnector.backoff.isReady()) {
               reconnector.retry();
            }

            return;
         }
         case 20:
            ((ResolverUtils) ((ServiceHolder) this.target).registry).flush();
            return;
         case 21: {
            DrainTask drainTask = (DrainTask) this.target;
            // draining is set before signal, so anything reached from the drain signal already
            // sees it as true.
            drainTask.draining = true;
            drainTask.signal("drain");
            return;
         }
         // Runs the wrapped ShutdownTask synchronously on the current thread instead of posting
         // it.
         case 22:
            ((ShutdownTask) ((TaskWrapper) this.target).task).run();
            return;
         case 23: {
            RadialPickerLayout layout = (RadialPickerLayout) this.target;
            layout.F.setAmOrPmPressed(layout.P);
            layout.F.invalidate();
            return;
         }
         case 24: {
            // Connection setup: a message context is built from the entry, both token providers
            // are wrapped with factory executors, and user agent, application id and a cache
            // directory path go into ConnectionSettings.
            ConfigTask task = (ConfigTask) this.target;
            ConfigEntry entry = (ConfigEntry) task.entry;
            String name = entry.name;
            String value = entry.value;
            boolean flag = entry.flag;
            InAppMessageContext messageContext = new InAppMessageContext(name, 1, value, flag);
            ComponentFactory factory = (ComponentFactory) task.factory;
            Platform platform = factory.platform();
            ComponentLogger logger = factory.logger;
            TokenProvider authProvider = factory.authProvider;
            long lastWriteId = Long.MIN_VALUE;
            TaskExecutor authExecutor = factory.getExecutor();
            ProviderAdapter authAdapter = new ProviderAdapter(6, authProvider, authExecutor);
            SecondaryTokenProvider secondaryProvider = factory.secondaryProvider;
            TaskExecutor secondaryExecutor = factory.getExecutor();
            ProviderAdapter secondaryAdapter = new ProviderAdapter(6, secondaryProvider, secondaryExecutor);
            TaskExecutor connectionExecutor = factory.getExecutor();
            String userAgent = factory.userAgent;
            AppInstance app = factory.app;
            app.checkNotDeleted();
            String applicationId = app.options.applicationId;
            // getDir with mode 0 (MODE_PRIVATE) creates the app-private sslcache directory if it
            // is absent; only its absolute path is passed on.
            String absolutePath = ((Context) factory.platform().appContext).getApplicationContext().getDir("sslcache", 0)
                  .getAbsolutePath();
            ConnectionSettings settings = new ConnectionSettings(logger, authAdapter, secondaryAdapter, connectionExecutor, userAgent, applicationId, absolutePath);
            // The monitor is registered for background changes and stored as task.listener before
            // the token listeners, with flags 1 and 0, are added, and initialize runs only after
            // both.
            IdleMonitor connection = new IdleMonitor(settings, messageContext, task);
            ((AppInstance) platform.app).addBackgroundStateListener(new BackgroundListener(connection));
            task.listener = connection;
            TokenProvider tokenProvider = factory.authProvider;
            TaskExecutor authCallbackExecutor = (TaskExecutor) factory.executorHolder.executor;
            DelegatingAdapter authListener = new DelegatingAdapter(task);
            ((TokenSource) tokenProvider.source).addListener(new ListenerBinding(authCallbackExecutor, authListener, 1));
            SecondaryTokenProvider secondaryTokenProvider = factory.secondaryProvider;
            TaskExecutor secondaryCallbackExecutor = (TaskExecutor) factory.executorHolder.executor;
            TokenChangeAdapter secondaryListener = new TokenChangeAdapter(task);
            ((TokenSource) secondaryTokenProvider.source).addListener(new ListenerBinding(secondaryCallbackExecutor, secondaryListener, 0));
            ((IdleMonitor) task.listener).initialize();
            // The loader and the session map each get their own Cache.
            Cache sessionCache = new Cache();
            GutterAction dialogState = new GutterAction();
            dialogState.type = ConfirmDialogContent.Default;
            task.dialogState = dialogState;
            task.fieldState = new ItemState(2);
            Options options = new Options();
            task.options = new OptionSet(null, null, options, 16);
            Cache loaderCache = new Cache();
            SyncCallbackAdapter loaderCallback = new SyncCallbackAdapter(task, 5);
            task.loader = new SessionMap(factory, loaderCache, loaderCallback);
            EventCallbackAdapter sessionCallback = new EventCallbackAdapter(task);
            task.sessionMap = new SessionMap(factory, sessionCache, sessionCallback);
            ObjectPool pool = (ObjectPool) task.pool;
            List writes = Collections.EMPTY_LIST;
            HashMap serverValues = ErrorMapper.valuesFor((Config) task.config);
            for (Entry write : (List<Entry>) writes) {
               DialogBuilders onComplete = new DialogBuilders(0, task, write);
               long writeId = write.id;
               Writer path = write.path;
               if (lastWriteId >= writeId) {
                  throw new IllegalStateException("Write ids were not in order.");
               }

               if (write.isOverwrite()) {
                  if (pool.isLoggingEnabled()) {
                     pool.log(CountryCounter.concat(writeId, "Restoring overwrite with id "), null);
                  }

                  ((IdleMonitor) task.listener).sendWrite("p", path.wireFormat(), write.getOverwrite().toValue(true), null, onComplete);
                  Node overwrite = write.getOverwrite();
                  SessionMap lookupMap = (SessionMap) task.sessionMap;
                  Node resolved = ErrorMapper.resolveNode(overwrite, new SessionLookup(5, lookupMap, path, false), serverValues);
                  SessionMap sessionMap = (SessionMap) task.sessionMap;
                  Node original = write.getOverwrite();
                  long id = write.id;
                  Checks.verify("We shouldn't be persisting non-visible writes.", true);
                  List events = (List) ((Cache) sessionMap.cache).execute(new CallableTask(sessionMap, path, original, id, resolved, 0));
               } else {
                  if (pool.isLoggingEnabled()) {
                     pool.log(CountryCounter.concat(writeId, "Restoring merge with id "), null);
                  }

                  ((IdleMonitor) task.listener).sendWrite("m", path.wireFormat(), write.getMerge().toValue(), null, onComplete);
                  Merge resolved = ErrorMapper.resolveMerge(write.getMerge(), (SessionMap) task.sessionMap, path, serverValues);
                  SessionMap sessionMap = (SessionMap) task.sessionMap;
                  Merge original = write.getMerge();
                  long id = write.id;
                  List events = (List) ((Cache) sessionMap.cache).execute(new CallableTask(sessionMap, path, original, id, resolved, 1));
               }

               lastWriteId = writeId;
            }

            // Both authenticated and connected start as FALSE once setup ends.
            InfoKey authenticatedKey = InfoKeys.authenticated;
            Boolean notSet = Boolean.FALSE;
            task.updateInfo(authenticatedKey, notSet);
            task.updateInfo(InfoKeys.connected, notSet);
            return;
         }
         case 25: {
            GlideRequestManager manager = (GlideRequestManager) this.target;
            manager.tracker.untrack(manager);
            return;
         }
         case 26: {
            PageLoader loader = (PageLoader) this.target;
            // A finished loader leaves this run with no effect.
            if (!loader.isFinished) {
               loader.scheduler.scheduleNext();
            }

            return;
         }
         case 27: {
            ScopedTarget scopedTarget = (ScopedTarget) this.target;
            PageLoader loader = (PageLoader) scopedTarget.owner.pageLoader;
            PageRequest request = scopedTarget.request;
            Tag tag = PageLoader.DEFAULT_TAG;
            loader.loadPage(request);
            return;
         }
         case 28:
            ((DelegatingResolver) this.target).refresh();
            return;
         default: {
            Tooltip tooltip = (Tooltip) this.target;
            // With gravity 0 the popup is placed at the anchor's width and height; if the anchor
            // is not shown, only an error is logged.
            if (tooltip.anchor.isShown()) {
               PopupWindow popup = tooltip.popup;
               View anchor = tooltip.anchor;
               popup.showAtLocation(anchor, 0, anchor.getWidth(), tooltip.anchor.getHeight());
               if (tooltip.focusable) {
                  tooltip.focusView.requestFocus();
               }
            } else {
               int flags = Tooltip.defaultFlags;
               Log.e("Cf2", "Tooltip cannot be shown, root view is invalid or has been closed.");
            }

            return;
         }
      }
   }
}
