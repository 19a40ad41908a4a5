/*
 * Returns the shared SerializerHolder.instance on every call.
 */
package unnamed;

public final class SerializerProvider3 {
    public final KSerializer2 serializer() {
        return SerializerHolder.instance;
    }
}
