/*
 * Runnable whose action code decides what it does to its ScheduledTask: 0 calls update(false), and
 * any other value calls execute.
 */
package unnamed;

public final class SwitchRunnable implements Runnable {
   public final int action;
   public final ScheduledTask owner;

   public SwitchRunnable(ScheduledTask owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch(this.action) {
         case 0:
            this.owner.update(false);
            break;
         default:
            this.owner.execute();
      }
   }
}
