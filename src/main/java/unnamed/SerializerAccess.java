/*
 * Returns the shared SerialAdapter instance as the serializer.
 */
package unnamed;

public final class SerializerAccess {
    public final KSerializer2 serializer() {
        return SerialAdapter.INSTANCE;
    }
}
