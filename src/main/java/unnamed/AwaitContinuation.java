/*
 * Suspend continuation tied to a ConfigSeed owner whose cancellation cause comes from the owner's
 * current state, not from the argument, when that state holds one.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class AwaitContinuation extends SuspendFunctionBase {
    public final ConfigSeed owner;

    public AwaitContinuation(ConfigSeed configSeed, Continuation continuation) {
        super(1, continuation);
        this.owner = configSeed;
    }

    @Override // unnamed.SuspendFunctionBase
    public final Throwable getCancellationCause(ConfigSeed configSeed) {
        Throwable cause;
        ConfigSeed configSeed2 = this.owner;
        configSeed2.getClass();
        Object obj = ConfigSeed.state.get(configSeed2);
        // Prefers an incomplete state's exception, then an exceptional completion's cause, and
        // only otherwise falls back to the argument's cancellation exception.
        return (!(obj instanceof IncompleteState) || (cause = ((IncompleteState) obj).getException()) == null) ? obj instanceof CompletedExceptionally ? ((CompletedExceptionally) obj).cause : configSeed.getCancellationException() : cause;
    }

    @Override // unnamed.SuspendFunctionBase
    public final String getDebugName() {
        return "AwaitContinuation";
    }
}
