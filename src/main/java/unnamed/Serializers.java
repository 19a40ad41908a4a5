/*
 * Returns the shared ValueSerializer instance as this type's serializer.
 */
package unnamed;

public final class Serializers {

    public final KSerializer2 serializer() {
        return ValueSerializer.INSTANCE;
    }
}
