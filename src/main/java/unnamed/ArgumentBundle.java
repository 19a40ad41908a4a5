/*
 * Carries a resource id and its format arguments for a resource message, and always reports itself
 * as non-empty and retryable.
 */
package unnamed;

public final class ArgumentBundle extends ResourceMessage {
    public final int resourceId;
    public final Object[] args;
    public final boolean hasCause;

    @Override
    public final boolean canRetry(boolean z) {
        return true;
    }

    @Override
    public final Object[] getArgs() {
        return this.args;
    }

    @Override
    public final boolean hasCause() {
        return this.hasCause;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    /**
     * Flag bit 2 drops the arguments and bit 4 clears hasCause. For example, flags 6 give null
     * args and hasCause false, and flags 0 keep the args with hasCause true.
     */
    public ArgumentBundle(int i, int i2, Object[] objArr) {
        this((i2 & 2) != 0 ? null : objArr, i, (i2 & 4) == 0);
    }

    public ArgumentBundle(Object[] objArr, int i, boolean z) {
        super(i, objArr);
        this.resourceId = i;
        this.args = objArr;
        this.hasCause = z;
    }

    @Override
    public final int getResourceId() {
        return this.resourceId;
    }
}
