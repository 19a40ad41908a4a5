/*
 * Runs a Runnable as a Callable whose cancellation can arrive before or after the Future running
 * it is attached. The inherited atomic slot holds the attached Future or one of two marker tasks:
 * FINISHED once call ends, INTERRUPTED once cancel wins. setFuture and cancel race on that slot
 * with compareAndSet, so whichever comes second sees the other's effect.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public final class CancellableRunner extends AtomicReference implements Callable, Disposable2 {
   public static final FutureTask FINISHED;
   public static final FutureTask INTERRUPTED;
   public final Runnable task;
   public Thread runner;

   public CancellableRunner(Runnable task) {
      super();
      this.task = task;
   }

   @Override
   public final Object call() {
      this.runner = Thread.currentThread();

      try {
         this.task.run();
      } finally {
         // Set inside finally, so a task that throws still stops later setFuture calls from
         // storing a Future.
         this.lazySet(FINISHED);
         this.runner = null;
      }
      return null;
   }

   @Override
   public final void cancel() {
      Future future = (Future)this.get();
      if (future != FINISHED && future != INTERRUPTED && this.compareAndSet(future, INTERRUPTED) && future != null) {
         // Interrupts the running thread only when the cancel comes from another thread, so a task
         // that cancels itself is not interrupted.
         future.cancel(this.runner != Thread.currentThread());
      }
   }

   public final void setFuture(Future future) {
      Future curr;
      do {
         curr = (Future)this.get();
         if (curr == FINISHED) {
            return;
         }

         // cancel ran before any Future was stored, so the new Future is cancelled at once instead
         // of being stored.
         if (curr == INTERRUPTED) {
            future.cancel(this.runner != Thread.currentThread());
            return;
         }
      } while (!this.compareAndSet(curr, future));
   }

   static {
      // The two markers are told apart only by identity, so they are compared with == and never by
      // their results.
      NoOpRunnable noOp = PaymentFieldCheck.NO_OP;
      FINISHED = new FutureTask(noOp, (Object)null);
      INTERRUPTED = new FutureTask(noOp, (Object)null);
   }
}
