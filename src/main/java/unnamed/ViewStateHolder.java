/*
 * Mutable StateHolder with an enabled flag, read and written through the interface methods, and
 * two value slots set through typed setters. The eight StateHandler fields have no accessors in
 * this class.
 */
package unnamed;

public final class ViewStateHolder implements StateHolder {

    public StateHandler pendingHandler;
    public StateHandler activeHandler;
    public StateHandler inputHandler;
    public StateHandler outputHandler;
    public StateHandler errorHandler;
    public StateHandler retryHandler;
    public StateHandler closeHandler;
    public StateHandler finishHandler;

    public Object firstValue;
    public Object secondValue;

    public boolean enabled;

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void setFirstValue(StateValue value) {
        // The setter accepts a StateValue but the field is typed Object.
        this.firstValue = value;
    }

    @Override
    public final void setSecondValue(StateValue value) {
        this.secondValue = value;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
