/*
 * Returns the shared ModelSerializer INSTANCE on every call, never a new serializer.
 */
package unnamed;

public final class SerializerProvider2 {
    public final KSerializer2 serializer() {
        return ModelSerializer.INSTANCE;
    }
}
