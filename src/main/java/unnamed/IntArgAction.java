/*
 * Applies one integer step to a PageRequest's target: mode 0 moves to value, and any other mode
 * removes value.
 */
package unnamed;

public final class IntArgAction implements RequestAction {
    public final int mode;
    public final int value;

    /**
     * Takes value before mode, the reverse of the field order.
     */
    public IntArgAction(final int value, final int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final void apply(final PageRequest pageRequest) {
        switch (this.mode) {
            case 0: {
                pageRequest.target.moveTo(this.value);
                return;
            }
            default: {
                pageRequest.target.remove(this.value);
            }
        }
    }
}
