/*
 * Shared Condition whose test always passes, reached through the single INSTANCE.
 */
package unnamed;

public final class SingletonTrueCondition extends Condition {
    public static final SingletonTrueCondition INSTANCE = new SingletonTrueCondition();

    @Override // unnamed.Condition
    public final boolean test() {
        return true;
    }
}
