/*
 * Runs one of three deferred actions picked by an integer kind. Two act on a ConnectionBridge:
 * reporting state 1, or delivering a null result to its client's result listener. The third hands
 * a ResultHandler a new ConnectionResult built with code 16.
 */
package unnamed;

public final class ActionTask extends BaseTask {
    public final Object target;
    public final int kind;

    @Override
    public void execute() {
        // Kinds 0 and 1 need target to be a ConnectionBridge, and any other kind needs a
        // ResultHandler, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                ((ConnectionBridge)target).reportState(1);
                break;
            case 1:
                ((ConnectionBridge)target).client.resultListener.deliver(null);
                break;
            default:
                final ConnectionResult result = new ConnectionResult(16, null);
                ((ResultHandler)target).handle(result);
        }
    }

    /**
     * The base class receives the second argument, while the target field keeps the first, which
     * is the object execute casts.
     */
    public ActionTask(final ConnectionBridge controller, final ConnectionBridge target, final int kind) {
        super(target);
        this.kind = kind;
        this.target = controller;
    }

    /**
     * Fixing kind at 2 sends execute to the default branch, so target is always used as a
     * ResultHandler here.
     */
    public ActionTask(final SessionController controller, final ResultHandler target) {
        super(controller);
        this.kind = 2;
        this.target = target;
    }
}
