/*
 * Runnable that holds a dispatcher and a payload and calls dispatch with them when run, so the
 * call can be queued on another thread.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final TaskDispatcher target;
    public final int kind;
    public final TaskPayload argument;

    public DispatchTask(final TaskDispatcher target, final TaskPayload argument, final int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

  @Override
  public final void run() {
    // Every kind value reaches the same dispatch call with the stored argument.
    switch (this.kind) {
      case 0:
        this.target.dispatch(this.argument);
        break;
      default:
        this.target.dispatch(this.argument);
        break;
    }
  }
}
