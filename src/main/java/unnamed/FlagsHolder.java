/*
 * Abstract FlagsBase subtype that adds only a NONE constant equal to 0.
 */
package unnamed;

public abstract class FlagsHolder extends FlagsBase {

    public static final int NONE = 0;
}
