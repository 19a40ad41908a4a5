/*
 * Runs a callback posted on an Android handler and allows it to be cancelled. dispose marks the
 * task and removes any pending posts of it from the handler.
 */
package unnamed;

import android.os.Handler;

public final class ScheduledTask implements Runnable, TaskHandle {
  public volatile boolean disposed;
  public final VoidCallback work;
  public final Handler handler;

  public ScheduledTask(VoidCallback work, Handler handler) {
    this.work = work;
    this.handler = handler;
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }

  @Override
  public void dispose() {
    disposed = true;
    handler.removeCallbacks(this);
  }

  @Override
  public void run() {
    try {
      work.call();
    } catch (Throwable ex) {
      IllegalStateException ie =
          new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", ex);
      RxPlugins.instance.get();

      Thread thread = Thread.currentThread();
      thread.getUncaughtExceptionHandler().uncaughtException(thread, ie);
    }
  }
}
