/*
 * Runnable whose kind picks between two actions on the target page loader. Kind 0 hands a shutdown
 * task to the loader's executor. Any other kind loads the page request directly on the thread
 * running this task.
 */
package unnamed;

public final class DeferredTask implements Runnable {
   public final int kind;

   public final DialogBuilders deferrable;
   public final PageRequest block;

   public DeferredTask(DialogBuilders deferrable, PageRequest block, int kind) {
      this.kind = kind;
      this.deferrable = deferrable;
      this.block = block;
   }

   @Override
   public final void run() {
      // The target is cast to PageLoader in both branches, so a target of any other type throws
      // ClassCastException.
      switch (this.kind) {
         case 0:
            ((PageLoader) this.deferrable.target).executor.execute(new ShutdownTask(this, 27));
            break;
         default:
            PageLoader pageLoader = (PageLoader) this.deferrable.target;
            PageDispatcher dispatcher = PageLoader.DEFAULT_DISPATCHER;

            pageLoader.load(this.block);
            break;
      }
   }
}
