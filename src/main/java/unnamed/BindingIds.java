/*
 * Holds a single int resource id, which javac copies into every class that reads it.
 */
package unnamed;

/**
 * Resource ids.
 *
 */
public abstract class BindingIds {

    public static final int binding_reference=2131427680;

}
