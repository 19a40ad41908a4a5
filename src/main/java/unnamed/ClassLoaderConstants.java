/*
 * Holds one integer constant, set to zero in a static initializer that also fetches the class
 * loader.
 */
package unnamed;

public abstract class ClassLoaderConstants {
    public static final int NONE;

    static {
        NONE = 0;
        ClassLoaderConstants.class.getClassLoader();
    }
}
