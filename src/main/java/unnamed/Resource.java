package unnamed;

/**
 * Wraps a loaded value together with its class and size.
 */
public interface Resource {

    /**
     * Class reported for the object get returns; it may be a supertype of the object's actual
     * class.
     */
    Class getResourceClass();

    /**
     * Get the wrapped resource.
     */
    Object get();

    /**
     * Returns the size of the wrapped resource.
     */
    int getSize();

    /**
     * Cleanup or recycle the resource.
     */
    void recycle();
}
