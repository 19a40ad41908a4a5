/*
 * Abstract base whose subclasses serialize through PolymorphicSerializer, with a static Companion.
 */
package unnamed;

@SerializableWith(with = PolymorphicSerializer.class)
public abstract class PolymorphicBase {

    public static final SerializerCompanion Companion = new SerializerCompanion();
}
