/*
 * MarkerType implementation with no state, exposed through one shared INSTANCE.
 */
package unnamed;

public final class SingletonHolder implements MarkerType {
    public static final SingletonHolder INSTANCE;

    public SingletonHolder() {
    }

    static {
        INSTANCE = new SingletonHolder();
    }
}
