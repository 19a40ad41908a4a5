/*
 * Provides one shared, zero-length int array, created during class initialization.
 */
package unnamed;

public abstract class IntArrays {
    public static final int[] EMPTY;

    static {
        new ArraysCompanion(0);
        EMPTY = new int[0];
    }
}
