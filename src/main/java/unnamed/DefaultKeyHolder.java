/*
 * Wraps a y21 built with (1, false) and bases equality and hashing only on that delegate.
 */
package unnamed;

public final class DefaultKeyHolder extends aS0 {
    public final y21 delegate = new y21(1, false);

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof DefaultKeyHolder) && ((DefaultKeyHolder) obj).delegate.equals(this.delegate));
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
