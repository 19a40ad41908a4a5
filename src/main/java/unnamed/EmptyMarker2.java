/*
 * Exposes one shared instance of an empty ValueBase subclass.
 */
package unnamed;

public final class EmptyMarker2 extends ValueBase {
    public static final EmptyMarker2 INSTANCE = new EmptyMarker2();
}
