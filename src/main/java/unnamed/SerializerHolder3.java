/*
 * serializer returns the shared SerializerImpl.SERIALIZER instance.
 */
package unnamed;

public final class SerializerHolder3 {
    public final KSerializer2 serializer() {
        return SerializerImpl.SERIALIZER;
    }
}
